/*
 * Exercises Home under Robolectric. It checks what the printer card, drafts list and function menu
 * show for the default model and for an A4 model, where taps lead, which tabs exist for which
 * flags, and that a destroyed Home is gone from the connect callbacks. State is seeded through
 * SPUtil or LocalCache before Steps.home() opens the screen, so Home builds with it. Screens
 * started by taps are not opened; each is checked through the shadow's queue of started intents.
 * Two tests call the model and tab builders directly to pin the rules that the screen tests rely
 * on.
 */
package com.mideno.deliprint.yxq.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.context.connect.DeviceConnectContext;
import com.mideno.deliprint.yxq.context.proxy.GlobalDeviceContextImpl;
import com.mideno.deliprint.yxq.device.RemoteDevice;
import com.mideno.deliprint.yxq.dialog.MessageDialogStyleOne;
import com.mideno.deliprint.yxq.editor.view.SwitchWidthDialog;
import com.mideno.deliprint.yxq.factory.device.impl.BaseDeviceSeriesStyle;
import com.mideno.deliprint.yxq.home.HomeMenu;
import com.mideno.deliprint.yxq.home.HomeMenuAdapter;
import com.mideno.deliprint.yxq.home.LocalRecordAdapter;
import com.mideno.deliprint.yxq.home.fragment.HomeFragment;
import com.mideno.deliprint.yxq.home.fragment.MineFragment;
import com.mideno.deliprint.yxq.login.LoginActivity;
import com.mideno.deliprint.yxq.model.LabelDraft;
import com.mideno.deliprint.yxq.template.CloudTemplateActivity;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.widget.CameraPermissionDialog;
import com.mideno.deliprint.yxq.view.StickerActivity;
import com.mideno.deliprint.yxq.view.fragment.CloudFragment;
import com.mideno.deliprint.yxq.view.materials.MaterialsListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/** Home: printer card, paper buttons, drafts, the function menu of the chosen model, tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobTest {

    /**
     * Starts the test server once for the class, before any Home loads remote data.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

    /**
     * Flattens menus to their ids in order, so a whole menu compares as one list.
     */
    private static List<Integer> ids(List<HomeMenu> menus) {
        List<Integer> ids = new ArrayList<>();
        for (HomeMenu m : menus) ids.add(m.getId());
        return ids;
    }

    @Test
    public void homeShowsItsPartsAndSwitchesTabs() throws Exception {
        // Saved before Home opens; the wait below expects exactly this one draft in the list.
        ArrayList<LabelDraft> drafts = new ArrayList<>();
        drafts.add(new LabelDraft(40, 30, "draft one", "1"));
        SPUtil.saveObject("SP_LABEL_DRAFTS", drafts);
        HomeActivity home = Steps.home();
        View page = Steps.fragment(home, HomeFragment.class).getView();
        RecyclerView menu = page.findViewById(R.id.home_menu);
        // The menu and the drafts list fill asynchronously, so the test idles until each has data
        // before reading it. The 5000 and 3000 are timeouts in milliseconds.
        Screens.idleUntil(5000, () -> ((HomeMenuAdapter) menu.getAdapter()).getData().size() > 0);
        RecyclerView records = page.findViewById(R.id.recycle_view);
        Screens.idleUntil(3000, () -> ((LocalRecordAdapter) records.getAdapter()).getData().size() == 1);
        Screens.shoot(home, "home");

        // no printer connected; the app's default model P15 makes labels on fixed-width paper
        assertEquals("P15", ((TextView) page.findViewById(R.id.tv_remote_device)).getText().toString());
        assertEquals(home.getString(R.string.go_connect), ((TextView) page.findViewById(R.id.tv_connect_status)).getText().toString());
        // The size row stays gone for P15, in line with its fixed-width paper.
        assertEquals(View.GONE, page.findViewById(R.id.rl_s_size).getVisibility());
        List<HomeMenu> menus = ((HomeMenuAdapter) menu.getAdapter()).getData();
        // The same two-entry menu that menuFollowsTheModel expects for P12.
        assertEquals(Arrays.asList(HomeMenu.ID_CLOUD_FILES, HomeMenu.ID_CLOUD_TEMPLATE), ids(menus));
        List<LabelDraft> shown = ((LocalRecordAdapter) records.getAdapter()).getData();
        assertEquals("draft one", shown.get(0).getLable_name());

        // the draft opens in the editor; the menu row "Cloud file" asks a guest to log in
        Steps.tap(records, shown, d -> true);
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // screen that the latest tap started.
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(StickerActivity.class.getName(), edit.getComponent().getClassName());
        // The width 40 is the draft's first constructor argument, carried to the editor under the
        // extra "lable_width".
        assertEquals(40, edit.getIntExtra("lable_width", 0));
        // A condition that is never true just idles the looper for the full 1100 ms, past the
        // one-second guard. Without this wait the menu tap would be ignored, and no login intent
        // would be queued.
        Screens.idleUntil(1100, () -> false); // the app ignores a second tap within a second
        Steps.tap(menu, menus, m -> m.getId() == HomeMenu.ID_CLOUD_FILES);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // cloud templates: a tip first, then the templates
        Steps.tap(page.findViewById(R.id.tv_cloud_template));
        // Read right after the tap, so the tip dialog must be shown at once.
        Dialog tip = Screens.latestDialog();
        assertTrue(tip instanceof MessageDialogStyleOne);
        Screens.shoot(home, "home-template-tip");
        Steps.tap(tip.findViewById(R.id.view_tv_confirm));
        // Confirming the tip, rather than the original tap, is what queues the templates screen.
        assertEquals(CloudTemplateActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // scan: without the camera permission the app asks first
        Screens.idleUntil(1100, () -> false);
        Steps.tap(page.findViewById(R.id.tv_scan));
        Dialog camera = Screens.latestDialog();
        assertTrue(camera instanceof CameraPermissionDialog);
        Screens.shoot(home, "home-camera");
        // Cancelling must close the permission dialog; nothing more is asserted about scanning.
        Steps.tap(camera.findViewById(R.id.dialog_cancel));
        assertTrue(!camera.isShowing());

        // English, no materials for P15: Home, Creative templates, Mine
        CommonTabLayout tabs = home.findViewById(R.id.tab_layout);
        // Three tab views for P15 in English; tabsFollowTheFlags pins how the tab count follows
        // the flags.
        assertEquals(3, tabs.getChildCount());
        ViewPager pager = home.findViewById(R.id.view_pager);
        Steps.tab(home, 1);
        // Both Steps.tab and a tap on a tab view move the ViewPager, and each move is checked
        // through getCurrentItem.
        assertEquals(1, pager.getCurrentItem());
        // An idle of one second with no condition lets the creative page render before its
        // screenshot.
        Screens.idleUntil(1000, () -> false);
        Screens.shoot(home, "home-creative");
        Steps.tap(tabs.getChildAt(2));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(Steps.fragment(home, MineFragment.class).isVisible());
        Screens.shoot(home, "home-mine");
        Steps.tap(tabs.getChildAt(0));
        assertEquals(0, pager.getCurrentItem());
        // a guest logs in from Mine
        Steps.tap(tabs.getChildAt(2));
        // Checked as a guest: the login tap on Mine starts LoginActivity.
        Steps.tap(Steps.tabView(home, MineFragment.class, R.id.tv_login));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Home closed: the printer connection events let it go. */
    @Test
    public void aClosedHomeIsLetGo() throws Exception {
        // The controller, not Steps.home(), builds Home here so the test can drive pause, stop and
        // destroy itself. The user_agree flag is stored first so that Home starts.
        SPUtil.put(RuntimeEnvironment.getApplication(), "user_agree", true);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.pause().stop().destroy();
        // callBacks is private, so reflection reads the set of the DeviceConnectContext singleton.
        // After destroy it must not hold this Home, or the singleton would keep the closed screen
        // reachable.
        Field callBacks = DeviceConnectContext.class.getDeclaredField("callBacks");
        callBacks.setAccessible(true);
        assertFalse(((Set<?>) callBacks.get(DeviceConnectContext.getInstance())).contains(home.get()));
    }

    /** An A4 printer prints on several paper widths: the user picks one on Home. */
    @Test
    public void switchPaperWidth() throws Exception {
        // S8 is stored as the remote device before Home opens, so the card, width button and tabs
        // are built for that model.
        LocalCache.setRemoteDevice(RuntimeEnvironment.getApplication(), new RemoteDevice("S8"));
        HomeActivity home = Steps.home();
        View page = Steps.fragment(home, HomeFragment.class).getView();
        Steps.tap(page.findViewById(R.id.bt_switch_width));
        Dialog widths = Screens.latestDialog();
        assertTrue(widths instanceof SwitchWidthDialog);
        Screens.shoot(home, "home-s8-width");
        // Picking 57 mm stores the integer 57 under "printWidth". It also sets the width label to
        // the paper_width string followed by 57.
        Steps.tap(widths.findViewById(R.id.tv_57mm));
        assertEquals(57, SPUtil.readObject(home, "printWidth"));
        assertEquals(home.getString(R.string.paper_width) + "57", ((TextView) page.findViewById(R.id.tv_width)).getText().toString());
        // the A4 printer has a materials tab
        Steps.tab(home, 1);
        assertTrue(Steps.fragment(home, MaterialsListFragment.class).isVisible());
        Screens.idleUntil(1000, () -> false);
        Screens.shoot(home, "home-s8-materials");
    }

    /** Which tabs Home shows: materials by device style, creative templates by language and series. */
    @Test
    public void tabsFollowTheFlags() throws Exception {
        HomeActivity home = Steps.home();
        // HomeViewsContext is an inner class, so it is built on the open Home; the first flag adds
        // materials and the second adds creative templates. Traced: (true,true) gives 4 tabs with
        // materials at 1 and creative at 2, (true,false) gives 3 with Mine at 2, and (false,false)
        // gives 2 with Mine at 1.
        HomeActivity.HomeViewsContext all = home.new HomeViewsContext(true, true);
        assertEquals(4, all.getSize());
        assertTrue(all.getFragmentWrapperByIndex(1).getFragment() instanceof MaterialsListFragment);
        assertTrue(all.getFragmentWrapperByIndex(2).getFragment() instanceof CloudFragment);
        HomeActivity.HomeViewsContext noCreative = home.new HomeViewsContext(true, false);
        assertEquals(3, noCreative.getSize());
        assertTrue(noCreative.getFragmentWrapperByIndex(2).getFragment() instanceof MineFragment);
        HomeActivity.HomeViewsContext bare = home.new HomeViewsContext(false, false);
        assertEquals(2, bare.getSize());
        assertTrue(bare.getFragmentWrapperByIndex(1).getFragment() instanceof MineFragment);
        // refreshContext reports a change. A context built with (true,true) and refreshed to
        // (false,true) returns true; a context built with (false,false) and refreshed to the same
        // flags returns false.
        assertTrue(all.refreshContext(false, true));
        assertEquals(false, bare.refreshContext(false, false));

        // A fresh GlobalDeviceContextImpl answers by model name: S8 has the materials list and P12
        // does not, matching the materials tab seen in switchPaperWidth.
        GlobalDeviceContextImpl devices = new GlobalDeviceContextImpl();
        assertTrue(devices.getEnableMaterialsList("S8"));
        assertEquals(false, devices.getEnableMaterialsList("P12"));
    }

    /** The function menu per model: label printers get cloud files and templates, A4 printers the file jobs. */
    @Test
    public void menuFollowsTheModel() {
        // getAbilities is static and keyed by model name. P12 gets only the two cloud entries, as
        // Home showed for P15, and S8 gets ids 10, 3, 12, 11 and 13 in that order.
        assertEquals(Arrays.asList(HomeMenu.ID_CLOUD_FILES, HomeMenu.ID_CLOUD_TEMPLATE), ids(BaseDeviceSeriesStyle.getAbilities("P12", "", RuntimeEnvironment.getApplication())));
        assertEquals(Arrays.asList(10, 3, 12, 11, 13), ids(BaseDeviceSeriesStyle.getAbilities("S8", "", RuntimeEnvironment.getApplication())));
    }
}
