package com.mideno.deliprint.yxq.jobs.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.device.RemoteDevice;
import com.mideno.deliprint.yxq.device.RemoteDeviceListActivity;
import com.mideno.deliprint.yxq.home.HomeMenu;
import com.mideno.deliprint.yxq.utils.SPUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * J2: Home's model button → RemoteDeviceListActivity lists the web API's models → choosing the
 * A4 model S8 stores it, and Home's menu and paper-width switch follow.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseModelJobTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

    @Test
    public void listChooseAndHomeFollows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SPUtil.put(app, "user_agree", true);
        PrinterJobs.forgetLink();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.idleUntil(500, () -> false);
        View card = PrinterJobs.homeFragment(home).getView();
        RecyclerView menu = card.findViewById(R.id.home_menu);
        List<Integer> before = menuIds(menu);

        card.findViewById(R.id.tv_remote_device).performClick();
        Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(RemoteDeviceListActivity.class.getName(), open.getComponent().getClassName());
        RemoteDeviceListActivity models = Robolectric.buildActivity(RemoteDeviceListActivity.class, open).setup().get();
        RecyclerView list = models.findViewById(R.id.recycle_view);
        Screens.idleUntil(10_000, () -> list.getAdapter().getItemCount() == 4);
        assertEquals(4, list.getAdapter().getItemCount());
        PrinterJobs.layout(list);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(models).getResultCode());
        assertEquals("S8", ((RemoteDevice) shadowOf(models).getResultIntent().getSerializableExtra("device")).getModelName());
        shadowOf(home).receiveResult(open, Activity.RESULT_OK, shadowOf(models).getResultIntent());
        Screens.idleUntil(500, () -> false);

        assertEquals("S8", DeviceManager.getInstance().getDeviceType());
        // Home rebuilds its tabs on a model change: read the current card
        card = PrinterJobs.homeFragment(home).getView();
        menu = card.findViewById(R.id.home_menu);
        assertEquals("S8", ((android.widget.TextView) card.findViewById(R.id.tv_remote_device)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.rl_s_size).getVisibility());
        assertNotEquals(before, menuIds(menu));
    }

    private static List<Integer> menuIds(RecyclerView menu) {
        List<Integer> ids = new ArrayList<>();
        for (Object m : ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData()) {
            ids.add(((HomeMenu) m).getId());
        }
        return ids;
    }
}
