/*
 * Drives the cloud-template screens end to end, each test starting from Home after the base
 * class's fresh start, with the class-wide test server running. One test walks the label-size
 * groups, searches for a size, opens a template's detail and hands it to the label editor. Another
 * switches the unit to inches in Settings and reads a detail's size. A third picks another printer
 * model from the model list and checks that its name heads the screen. Lists are read through the
 * base's rows and reloaded helpers, which wait up to a timeout for the adapter data to meet a
 * condition.
 */
package com.mideno.deliprint.yxq.jobs.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.device.RemoteDevice;
import com.mideno.deliprint.yxq.device.RemoteDeviceListActivity;
import com.mideno.deliprint.yxq.editor.LabelEditorActivity;
import com.mideno.deliprint.yxq.sys.LeftRightTextMenu;
import com.mideno.deliprint.yxq.sys.LeftRightTextMenuAdapter;
import com.mideno.deliprint.yxq.sys.SystemSettingActivity;
import com.mideno.deliprint.yxq.template.CloudTemplateActivity;
import com.mideno.deliprint.yxq.template.CloudTemplateDetailActivity;
import com.mideno.deliprint.yxq.template.CloudTemplateSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

/** Cloud templates from Home, by label size, search, detail, use in the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudTemplateJobTest extends Jobs {

    @Test
    public void bySizeSearchDetailAndUseInTheEditor() throws Exception {
        // Taps the cloud-template entry on Home's first tab, clicks the got-it button of the
        // dialog that must show, then follows the screen that was started; a null button text
        // would skip the dialog step.
        CloudTemplateActivity cloud = Jobs.fromHome(Steps.home(), R.id.tv_cloud_template,
                Steps.app().getString(R.string.got_it), CloudTemplateActivity.class);
        // Waits up to ten seconds for the size groups' adapter to hold a row; rows returns the
        // adapter's own data list, not a copy of it.
        List<?> sizes = Jobs.rows(cloud, R.id.rcv_group, 10_000);
        assertFalse("label sizes listed", sizes.isEmpty());
        List<?> templates = Jobs.rows(cloud, R.id.recycle_view, 10_000);
        assertFalse("templates of the first size", templates.isEmpty());
        // Taps the last group, index sizes.size() - 1 (3 when there are four sizes), so a
        // different size than the first is chosen whenever more than one is listed.
        Steps.tapRow(cloud, R.id.rcv_group, sizes.size() - 1);
        // the first size's templates still show: wait for the last size's
        Jobs.reloaded(cloud.findViewById(R.id.recycle_view), templates, 10_000);
        Screens.shoot(cloud, "cloud-templates");

        Steps.tap(cloud, R.id.tv_search);
        CloudTemplateSearchActivity search = Steps.follow(cloud, CloudTemplateSearchActivity.class);
        Steps.tap(search, R.id.et_search);
        ((TextView) search.findViewById(R.id.et_search)).setText("50x30");
        // tv_sure runs the search for 50x30.
        Steps.tap(search, R.id.tv_sure);
        List<?> found = Jobs.rows(search, R.id.recycle_view, 10_000);
        // Exactly one template on the test server matches 50x30.
        assertEquals(1, found.size());
        Screens.shoot(search, "cloud-template-search");
        // Opens that single result.
        Steps.tapRow(search, R.id.recycle_view, 0);

        CloudTemplateDetailActivity detail = Steps.follow(search, CloudTemplateDetailActivity.class);
        TextView name = detail.findViewById(R.id.tv_name);
        // The name fills in only after the detail loads, so the test waits for non-empty text
        // before comparing it.
        Screens.idleUntil(10_000, () -> name.getText().length() > 0);
        assertEquals("Price tag 50x30", name.getText().toString());
        Screens.shoot(detail, "cloud-template-detail");
        Steps.tap(detail, R.id.tv_sure);
        // The intent the detail started is read without opening it; the editor gets the chosen
        // template under the extra key template.
        Intent editor = Steps.next(detail, 0);
        assertEquals(LabelEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.hasExtra("template"));
        // Opening the editor with that intent checks that it starts on the passed template.
        Steps.open(LabelEditorActivity.class, editor);
    }

    /** With inches chosen in Settings, a template's detail names its size in inches. */
    @Test
    public void detailNamesTheSizeInInches() throws Exception {
        HomeActivity home = Jobs.mine(Steps.home());
        Steps.tap(Jobs.mineView(home, R.id.view_iv_setting_icon));
        SystemSettingActivity settings = Steps.follow(home, SystemSettingActivity.class);
        RecyclerView rows = settings.findViewById(R.id.recycle_view);
        // Finds the unit-conversion row in the settings adapter's data by its menu id, then taps
        // that row.
        Steps.tap(rows, ((LeftRightTextMenuAdapter) rows.getAdapter()).getData(), m -> m.getId() == LeftRightTextMenu.ID_SYS_UNIT_CONVERSION);
        // The unit dialog lists mm then in, and the predicate picks in.
        Steps.tap((RecyclerView) Screens.latestDialog().findViewById(R.id.rv_recycler), Arrays.asList("mm", "in"), u -> u.equals("in"));
        Steps.tab(home, 0);
        Screens.idleUntil(1100, () -> false); // the app ignores a second tap within a second
        CloudTemplateActivity cloud = Jobs.fromHome(home, R.id.tv_cloud_template,
                Steps.app().getString(R.string.got_it), CloudTemplateActivity.class);
        // The result is unused: the call only waits for the first templates to load before row 0
        // is tapped.
        Jobs.rows(cloud, R.id.recycle_view, 10_000);
        Steps.tapRow(cloud, R.id.recycle_view, 0);
        CloudTemplateDetailActivity detail = Steps.follow(cloud, CloudTemplateDetailActivity.class);
        TextView size = detail.findViewById(R.id.tv_size);
        Screens.idleUntil(10_000, () -> size.getText().length() > 0);
        Screens.shoot(detail, "cloud-template-detail-inches");
        // Accepts text such as 1.5in * 2in: digits or dots followed by in, a spaced asterisk, then
        // the height in the same form; a millimetre size fails the pattern.
        assertTrue(size.getText() + " in inches", size.getText().toString().matches("[0-9.]+in \\* [0-9.]+in"));
    }

    /** Tapping the model name picks another printer model, whose name then heads the list. */
    @Test
    public void modelNamePicksAnotherModel() throws Exception {
        CloudTemplateActivity cloud = Jobs.fromHome(Steps.home(), R.id.tv_cloud_template,
                Steps.app().getString(R.string.got_it), CloudTemplateActivity.class);
        // Waits for the size groups so that the screen has loaded before the model name is tapped.
        Jobs.rows(cloud, R.id.rcv_group, 10_000);
        Steps.tap(cloud, R.id.tv_device);
        // The model list is opened for a result, which handBack below passes back to the cloud
        // screen.
        RemoteDeviceListActivity models = Steps.followForResult(cloud, RemoteDeviceListActivity.class);
        RecyclerView list = models.findViewById(R.id.recycle_view);
        // Waits for more than one model, so there is another one to pick.
        Screens.idleUntil(10_000, () -> list.getAdapter().getItemCount() > 1);
        @SuppressWarnings("unchecked")
        List<RemoteDevice> items = (List<RemoteDevice>) Jobs.data(list);
        // Taps the row whose model name is S8.
        Steps.tap(list, items, m -> "S8".equals(m.getModelName()));
        Steps.handBack(cloud, models);
        // The condition never holds, so this is a fixed 1.5-second wait before the screenshot and
        // the check.
        Screens.idleUntil(1_500, () -> false);
        Screens.shoot(cloud, "cloud-templates-model");
        assertEquals("S8", ((TextView) cloud.findViewById(R.id.tv_device)).getText().toString());
    }
}
