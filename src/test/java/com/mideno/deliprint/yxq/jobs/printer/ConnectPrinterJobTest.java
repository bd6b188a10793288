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
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.mideno.deliprint.printer.StandInPrinter;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.base.PermissionActivity;
import com.mideno.deliprint.yxq.view.ScanAndConnectDialog;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.device.RemoteDevice;
import com.mideno.deliprint.yxq.home.fragment.HomeFragment;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.widget.BatteryView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

/**
 * Home's printer card → location, then Bluetooth scan/connect permission on the permission screen, then
 * enabling Bluetooth → the scan dialog lists both printers in range → a tap on one connects → the card shows it
 * connected with its battery; the card again shows the linked printer, whose "disconnect" drops it. At the next
 * start Home reconnects the last printer by itself.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConnectPrinterJobTest extends PrinterJobs {
    private StandInPrinter other;

    @After
    public void shutOther() {
        if (other != null) other.shutdown();
    }

    @Test
    public void cardPermissionsScanTapConnect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SPUtil.put(app, "user_agree", true);
        PrinterJobs.forgetLink();
        PrinterJobs.phoneOn();
        // two printers in range, each advertising while it is on
        printer = new StandInPrinter("A1_BARS", "AA:BB:CC:DD:EE:11");
        other = new StandInPrinter("P12_BARS", "AA:BB:CC:DD:EE:13");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);

        HomeActivity home = Steps.home();
        Steps.tap(PrinterJobs.card(home).findViewById(R.id.tv_connect_status));
        // location first, then (Android 12 on) scan and connect: each asked on the permission screen, allowed by the user
        PrinterJobs.allow(home, HomeFragment.LOCATION_PERMISSION, "j1-permission");
        PrinterJobs.allow(home, HomeFragment.BLUETOOTH_PERMISSION_ANDROID12, null);
        Intent enable = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        printer.advertise();
        other.advertise();
        shadowOf(home).receiveResult(enable, Activity.RESULT_OK, null);

        ScanAndConnectDialog dialog = (ScanAndConnectDialog) Screens.latestDialog();
        assertNotNull("scan dialog shown", dialog);
        // each redraw hands the adapter a new list: read the adapter's, not the empty one it had at first
        Screens.idleUntil(10_000, () -> dialog.adapter.getData().size() == 2);
        assertEquals("both printers listed", 2, dialog.adapter.getData().size());
        Screens.shoot(home, "j1-scan");
        Steps.tap(dialog.deviceListView, dialog.adapter.getData(), r -> "A1_BARS".equals(r.getDevice().getBleName()));
        Screens.idleUntil(5000, () -> printer.gatt() != null);
        printer.acceptBle();
        Screens.idleUntil(5000, () -> DeviceManager.getInstance().isNewConnected());
        // Home asks for the battery a second (app's clock) after connecting; the printer answers 80 %
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        printer.notifyApp(new byte[]{0, 80});
        Screens.idleUntil(2000, () -> batteryShown(PrinterJobs.card(home)));
        View card = PrinterJobs.card(home);
        assertTrue("battery ring in its connected colours", batteryShown(card));
        assertEquals(home.getString(R.string.connected_ble), ((TextView) card.findViewById(R.id.tv_connect_status)).getText().toString());
        // the card names the printer by its series' display name
        assertEquals("A1", ((TextView) card.findViewById(R.id.view_tv_device_name)).getText().toString());
        assertTrue(DeviceManager.getInstance().getBlePort().isConnected());

        // the card again (after the fast-click guard): the dialog shows the linked printer; "disconnect" drops it
        Screens.idleUntil(1100, () -> false);
        Steps.tap(card.findViewById(R.id.tv_connect_status));
        Screens.idleUntil(500, () -> false);
        Dialog linked = Screens.latestDialog();
        assertEquals("A1_BARS", ((TextView) linked.findViewById(R.id.tv_name)).getText().toString());
        Screens.shoot(home, "j1-linked");
        Steps.tap(linked.findViewById(R.id.disconnect));
        assertFalse(DeviceManager.getInstance().getBlePort().isConnected());
        Screens.idleUntil(3000, () -> !DeviceManager.getInstance().isNewConnected());
        Screens.idleUntil(1000, () -> false);
        TextView status = PrinterJobs.card(home).findViewById(R.id.tv_connect_status);
        assertEquals(home.getString(R.string.go_connect), status.getText().toString());
    }

    /** Location refused in the system prompt: the next tap on Connect offers the app's settings page instead. */
    @Test
    public void refusedLocationOffersSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SPUtil.put(app, "user_agree", true);
        PrinterJobs.forgetLink();
        PrinterJobs.phoneOn();
        HomeActivity home = Steps.home();
        View connect = PrinterJobs.card(home).findViewById(R.id.tv_connect_status);
        Steps.tap(connect);
        PermissionActivity screen = Steps.followForResult(home, PermissionActivity.class);
        ShadowActivity.PermissionsRequest prompt = shadowOf(screen).getLastRequestedPermission();
        int[] refused = new int[prompt.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, refused);
        Steps.handBack(home, screen);

        Screens.idleUntil(1100, () -> false); // the fast-click guard
        Steps.tap(connect);
        Dialog ask = Screens.latestDialog();
        assertEquals(home.getString(R.string.request_permission_dialog_title_fixed),
                ((TextView) ask.findViewById(R.id.view_tv_message_title)).getText().toString());
        Screens.shoot(home, "j1-permission-settings");
        Steps.tap(ask.findViewById(R.id.view_tv_confirm));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    /**
     * Two printers switched on one after the other shortly before the scan's 10 s end: the later one, found within
     * a second of the list's last redraw, is listed once the scan stops.
     */
    @Test
    public void printerFoundJustBeforeScanEndsIsListed() throws Exception {
        PrinterJobs.forgetLink();
        PrinterJobs.phoneReady();
        printer = new StandInPrinter("A1_BARS", "AA:BB:CC:DD:EE:11");
        other = new StandInPrinter("P12_BARS", "AA:BB:CC:DD:EE:13");
        HomeActivity home = Steps.home();
        ShadowBluetoothLeScanner scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        Steps.tap(PrinterJobs.card(home).findViewById(R.id.tv_connect_status));
        ScanAndConnectDialog dialog = (ScanAndConnectDialog) Screens.latestDialog();
        assertNotNull("scan dialog shown", dialog);
        // the dialog's scan starts on a worker thread and stops 10 s (app's clock) later
        for (int i = 0; i < 300 && scanner.getActiveScans().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        long end = SystemClock.uptimeMillis() + 10_000;
        // each is first seen half a second after it is switched on: A1 at 600 ms before the end, P12 300 ms later
        idleTo(end - 1100);
        printer.advertise();
        idleTo(end - 800);
        other.advertise();
        idleTo(end + 500);
        assertTrue("scan stopped", scanner.getActiveScans().isEmpty());
        assertEquals("both printers listed", 2, dialog.adapter.getData().size());
        Screens.shoot(home, "j1-scan-end");
    }

    private static void idleTo(long uptime) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(uptime - SystemClock.uptimeMillis()));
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
}
