package com.mideno.deliprint.yxq.jobs.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.device.RemoteDeviceListActivity;
import com.mideno.deliprint.yxq.home.fragment.HomeFragment;
import com.mideno.deliprint.yxq.view.materials.MaterialsListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Home's Materials tab lists the web API's categories and pictures; a picture picked goes to the A4 print preview and prints. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaterialsJobTest extends FileJobs {

    @Test
    public void pickAPictureAndPrint() throws Exception {
        HomeActivity home = Steps.home();
        // the model chosen on Home's model button (before connecting: a switch while connected disconnects):
        // the S8 from the web API's list, whose series has the materials library
        Steps.tap(Steps.tabView(home, HomeFragment.class, R.id.tv_remote_device));
        RemoteDeviceListActivity models = Steps.followForResult(home, RemoteDeviceListActivity.class);
        RecyclerView list = models.findViewById(R.id.recycle_view);
        Screens.idleUntil(10_000, () -> list.getAdapter().getItemCount() == 4);
        Steps.tapRow(list, 3, 0);
        Steps.handBack(home, models);
        shadowOf(home).clearNextStartedActivities();
        assertTrue("Materials tab", Steps.clickText(home.findViewById(R.id.tab_layout), home.getString(R.string.material)));
        Screens.idleUntil(500, () -> false);
        // the A4 printer links while the Materials tab shows: its grid turns from 4 to 2 columns, a new adapter
        printer = FileJobs.linkA4("AA:BB:CC:DD:EE:24");
        RecyclerView categories = Steps.tabView(home, MaterialsListFragment.class, R.id.view_rv_materials_classification);
        RecyclerView pictures = Steps.tabView(home, MaterialsListFragment.class, R.id.view_rv_materials_list);
        // the 4-column adapter already holds the two pictures: wait for the link's new columns too
        GridLayoutManager grid = (GridLayoutManager) pictures.getLayoutManager();
        Screens.idleUntil(10_000, () -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == 2
                && grid.getSpanCount() == 2);
        assertEquals("two columns for the A4 printer", 2, grid.getSpanCount());
        assertEquals("the web API's category", 1, categories.getAdapter().getItemCount());
        assertEquals("its two pictures", 2, pictures.getAdapter().getItemCount());
        Screens.shoot(home, "j24-materials");
        Steps.tapRow(pictures, 0, 0);

        byte[] dots = FileJobs.printedPage(home, printer, "j24-preview");
        int black = FileJobs.blackDots(dots);
        assertTrue("the picture is printed: " + black + " of " + dots.length * 8, black > 0);
    }
}
