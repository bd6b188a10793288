package com.mideno.deliprint.yxq.jobs.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.device.RemoteDevice;
import com.mideno.deliprint.yxq.device.RemoteDeviceListActivity;
import com.mideno.deliprint.yxq.home.HomeMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A P12 linked, Home's model button → RemoteDeviceListActivity lists the web API's models → the user picks the A4
 * model S8 and confirms the switch → the P12 is unlinked, S8 is stored, and Home's card, menu and paper-width switch
 * follow the S8 (no P12 left behind).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChooseModelJobTest extends PrinterJobs {

    @Test
    public void listChooseAndHomeFollows() throws Exception {
        PrinterJobs.phoneReady();
        PrinterJobs.forgetLink();
        HomeActivity home = Steps.home();
        // Assigns the printer field inherited from PrinterJobs, linked over BLE under the name
        // P12_MODEL.
        printer = PrinterJobs.linkBle("P12_MODEL", "AA:BB:CC:DD:EE:61");
        Screens.idleUntil(1500, () -> false);
        // Home's menu ids with the P12 linked, kept for the final assertion that the S8 menu
        // differs.
        List<Integer> before = menuIds(PrinterJobs.card(home).findViewById(R.id.home_menu));

        Steps.tap(PrinterJobs.card(home).findViewById(R.id.tv_remote_device));
        RemoteDeviceListActivity models = Steps.followForResult(home, RemoteDeviceListActivity.class);
        RecyclerView list = models.findViewById(R.id.recycle_view);
        // The list loads from the web API; the test waits up to 10 s for exactly four entries.
        Screens.idleUntil(10_000, () -> list.getAdapter().getItemCount() == 4);
        assertEquals(4, list.getAdapter().getItemCount());
        Screens.shoot(models, "j2-models");
        @SuppressWarnings("unchecked")
        List<RemoteDevice> items = ((BaseQuickAdapter<RemoteDevice, ?>) list.getAdapter()).getData();
        // Taps the row whose model name is S8, wherever it sits in the list.
        Steps.tap(list, items, m -> "S8".equals(m.getModelName()));
        // switching the model while a printer is linked asks first
        Dialog ask = Screens.latestDialog();
        assertNotNull("switch confirmation", ask);
        Screens.shoot(models, "j2-confirm");
        Steps.tap(ask.findViewById(R.id.view_tv_confirm));
        // The chosen model comes back in the result intent as the serializable extra named device.
        assertEquals("S8", ((RemoteDevice) shadowOf(models).getResultIntent().getSerializableExtra("device")).getModelName());
        // Delivers that result to Home as the answer to its request, which is what updates the
        // card.
        Steps.handBack(home, models);
        Screens.idleUntil(1500, () -> false);

        assertFalse("the P12 is unlinked", DeviceManager.getInstance().isNewConnected());
        // Once the P12 is unlinked, the device name is the empty string rather than the P12's
        // name.
        assertEquals("no old printer name left", "", DeviceManager.getInstance().getDeviceName());
        assertEquals("S8", DeviceManager.getInstance().getDeviceType());
        View card = PrinterJobs.card(home);
        assertEquals("S8", ((TextView) card.findViewById(R.id.tv_remote_device)).getText().toString());
        // The paper-width row is shown once S8 is the stored model.
        assertEquals(View.VISIBLE, card.findViewById(R.id.rl_s_size).getVisibility());
        assertNotEquals(before, menuIds(card.findViewById(R.id.home_menu)));
    }

    /**
     * Collects the ids in adapter order; list equality is order-sensitive, so a reordered menu
     * also counts as changed.
     */
    private static List<Integer> menuIds(RecyclerView menu) {
        List<Integer> ids = new ArrayList<>();
        for (Object m : ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData()) {
            ids.add(((HomeMenu) m).getId());
        }
        return ids;
    }
}
