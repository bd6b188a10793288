package com.mideno.deliprint.yxq.jobs.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.deliprint.printer.StandInPrinter;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.base.PermissionActivity;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.device.RemoteDevice;
import com.mideno.deliprint.yxq.home.fragment.HomeFragment;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.widget.BatteryView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * J1: Home's printer card → location, then Bluetooth scan/connect permission, then enabling
 * Bluetooth → the scan dialog lists the stand-in → a tap connects → the card shows it connected
 * with its battery; the dialog's "disconnect" drops it. At the next start Home reconnects the
 * last printer by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectPrinterJobTest extends PrinterJobs {

    @Test
    public void cardPermissionsScanTapConnect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SPUtil.put(app, "user_agree", true);
        PrinterJobs.forgetLink();
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        printer = new StandInPrinter("A1_TEST", "AA:BB:CC:DD:EE:11");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.idleUntil(500, () -> false);
        HomeFragment fragment = PrinterJobs.homeFragment(home);
        TextView status = fragment.getView().findViewById(R.id.tv_connect_status);
        status.performClick();
        grant(home, HomeFragment.LOCATION_PERMISSION);
        grant(home, HomeFragment.BLUETOOTH_PERMISSION_ANDROID12);
        Intent enable = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        printer.advertise();
        shadowOf(home).receiveResult(enable, Activity.RESULT_OK, null);

        Dialog dialog = Screens.latestDialog();
        assertNotNull("scan dialog shown", dialog);
        RecyclerView list = dialog.findViewById(R.id.view_device_list);
        BaseQuickAdapter<?, ?> found = (BaseQuickAdapter<?, ?>) list.getAdapter();
        Screens.idleUntil(5000, () -> found.getData().size() > 0);
        assertEquals(1, found.getData().size());
        PrinterJobs.tapRow(list, 0);
        Screens.idleUntil(5000, () -> printer.gatt() != null);
        printer.acceptBle();
        Screens.idleUntil(5000, () -> DeviceManager.getInstance().isNewConnected());
        // Home asks for the battery a second (app's clock) after connecting; the printer answers 80 %
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        printer.notifyApp(new byte[]{0, 80});
        // Home rebuilds its tabs when the connected printer changes: read the current card
        View card = PrinterJobs.homeFragment(home).getView();
        Screens.idleUntil(2000, () -> batteryShown(card));
        assertTrue("battery ring in its connected colours", batteryShown(card));
        status = card.findViewById(R.id.tv_connect_status);
        assertEquals(home.getString(R.string.connected_ble), status.getText().toString());
        // the card names the printer by its series' display name
        assertEquals("A1", ((TextView) card.findViewById(R.id.view_tv_device_name)).getText().toString());
        assertTrue(DeviceManager.getInstance().getBlePort().isConnected());

        // the card again (after the fast-click guard): the dialog shows the connected printer;
        // "disconnect" drops it
        Screens.idleUntil(1100, () -> false);
        status.performClick();
        Screens.idleUntil(500, () -> false);
        Screens.latestDialog().findViewById(R.id.disconnect).performClick();
        assertFalse(DeviceManager.getInstance().getBlePort().isConnected());
        // the Bluetooth stack then reports the link down (Robolectric's does not by itself)
        printer.broadcastLinkDown();
        Screens.idleUntil(3000, () -> !DeviceManager.getInstance().isNewConnected());
        Screens.idleUntil(1000, () -> false);
        status = PrinterJobs.homeFragment(home).getView().findViewById(R.id.tv_connect_status);
        assertEquals(home.getString(R.string.go_connect), status.getText().toString());
    }

    @Test
    public void lastPrinterReconnectsAtStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SPUtil.put(app, "user_agree", true);
        // what the app stored at the last connect: the printer's name and the chosen model
        LocalCache.setDeviceName(app, "P12_TEST");
        LocalCache.setRemoteDevice(app, new RemoteDevice("P12"));
        shadowOf(app).grantPermissions(HomeFragment.BLUETOOTH_PERMISSION_ANDROID12);
        printer = new StandInPrinter("P12_TEST", "AA:BB:CC:DD:EE:12");
        printer.advertise();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.idleUntil(5000, () -> printer.gatt() != null);
        assertNotNull("Home's own scan connects the last printer", printer.gatt());
        printer.acceptBle();
        Screens.idleUntil(5000, () -> DeviceManager.getInstance().isNewConnected());
        Screens.idleUntil(1000, () -> false);
        TextView status = PrinterJobs.homeFragment(home).getView().findViewById(R.id.tv_connect_status);
        assertEquals(home.getString(R.string.connected_ble), status.getText().toString());
    }

    /** Whether the card's battery ring is drawn in its connected colours. */
    static boolean batteryShown(View card) {
        try {
            java.lang.reflect.Field f = BatteryView.class.getDeclaredField("connected");
            f.setAccessible(true);
            return f.getBoolean(card.findViewById(R.id.view_battery));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Answers the PermissionActivity the fragment started: the user grants every permission asked. */
    private static void grant(HomeActivity home, String[] permissions) {
        Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(PermissionActivity.class.getName(), asked.getComponent().getClassName());
        assertEquals(java.util.Arrays.asList(permissions), java.util.Arrays.asList(asked.getStringArrayExtra("permissions")));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(PermissionActivity.GRANTED_PERMISSIONS, permissions));
    }
}
