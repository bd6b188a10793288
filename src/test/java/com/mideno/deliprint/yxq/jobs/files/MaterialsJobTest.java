package com.mideno.deliprint.yxq.jobs.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.printer.StandInPrinter;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.device.RemoteDeviceListActivity;
import com.mideno.deliprint.yxq.file.FilePrintPreview;
import com.mideno.deliprint.yxq.home.fragment.HomeFragment;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.view.materials.MaterialsListFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** J24: Home's Materials tab lists the web API's categories and pictures; a picture picked goes to the A4 print preview and prints. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaterialsJobTest {
    private StandInPrinter printer;

    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

    @After
    public void tearDown() {
        FileJobs.release(printer);
    }

    @Test
    public void pickAPictureAndPrint() throws Exception {
        SPUtil.put(RuntimeEnvironment.getApplication(), "user_agree", true);
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeScreen.get();
        Screens.idleUntil(500, () -> false);
        // the model chosen on Home's model button (before connecting: a switch while connected disconnects):
        // the S8 from the web API's list, whose series has the materials library; then the A4 printer is connected
        MediaJobs.fragment(home, HomeFragment.class).getView().findViewById(R.id.tv_remote_device).performClick();
        Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(RemoteDeviceListActivity.class.getName(), open.getComponent().getClassName());
        RemoteDeviceListActivity models = Robolectric.buildActivity(RemoteDeviceListActivity.class, open).setup().get();
        RecyclerView list = models.findViewById(R.id.recycle_view);
        Screens.idleUntil(10_000, () -> list.getAdapter().getItemCount() == 4);
        MediaJobs.layout(list);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(home).receiveResult(open, Activity.RESULT_OK, shadowOf(models).getResultIntent());
        shadowOf(home).clearNextStartedActivities();
        // Home is behind the connect screens while the printer connects
        homeScreen.pause();
        printer = FileJobs.connectA4("AA:BB:CC:DD:EE:24");
        homeScreen.resume();
        assertTrue("Materials tab", MediaJobs.clickText(home.findViewById(R.id.tab_layout), home.getString(R.string.material)));
        Screens.idleUntil(500, () -> false);
        View tab = MediaJobs.fragment(home, MaterialsListFragment.class).getView();
        RecyclerView categories = tab.findViewById(R.id.view_rv_materials_classification);
        RecyclerView pictures = tab.findViewById(R.id.view_rv_materials_list);
        Screens.idleUntil(10_000, () -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == 2);
        assertEquals("the web API's category", 1, categories.getAdapter().getItemCount());
        assertEquals("its two pictures", 2, pictures.getAdapter().getItemCount());
        Screens.shoot(home, "j24-materials");
        MediaJobs.layout(pictures);
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();

        Screens.idleUntil(10_000, () -> shadowOf(home).peekNextStartedActivity() != null);
        FilePrintPreview preview = Robolectric.buildActivity(FilePrintPreview.class, FileJobs.next(home, FilePrintPreview.class)).setup().get();
        Screens.idleUntil(2000, () -> false);
        Screens.shoot(preview, "j24-preview");
        byte[] dots = FileJobs.raster(FileJobs.printFromPreview(preview, printer), 206);
        int black = FileJobs.blackDots(dots);
        assertTrue("the picture is printed: " + black + " of " + dots.length * 8, black > 0);
    }
}
