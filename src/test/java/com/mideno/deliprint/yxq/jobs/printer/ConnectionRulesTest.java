/*
 * Tests DeviceConnectContext and DeviceManager against a StandInPrinter. Each test advertises a
 * printer and connects it, either directly through connectDevice or through Home's card and scan
 * dialog, then checks port state, the bytes the printer received, dialog text or the events list.
 * setUp readies the printer layer through PrinterJobs and registers a callback on
 * DeviceConnectContext's singleton that turns connect, disconnect and error into strings in
 * events. tearDown shuts the printer down and forgets the link so the next test starts unlinked.
 * TestServer.ensure runs once, before any test in the class.
 */
package com.mideno.deliprint.yxq.jobs.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mideno.deliprint.printer.StandInPrinter;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.context.connect.DeviceConnectContext;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.kits.PrintOptions;
import com.mideno.deliprint.yxq.model.local.DeviceWrapper;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.view.ScanAndConnectDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * The rules the connect job rests on: which transport a printer gets (classic SPP for the models
 * whose model data says so, else BLE GATT) and an SPP link taking job after job, a refused connection, a low
 * battery, a lost link.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionRulesTest {
    private StandInPrinter printer;
    /**
     * Filled in arrival order by the callback from setUp. Tests only use contains on it, so they
     * check whether an entry appeared, not how many times.
     */
    private final List<String> events = new ArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SPUtil.put(app, "user_agree", true);
        PrinterJobs.printerLayer(app);
        // Scan and device-found callbacks are left empty. The error callback drops its code, flag
        // and message, so tests see only that some error happened.
        DeviceConnectContext.getInstance().addCallback(new DeviceConnectContext.DeviceConnectCallBack() {
            @Override public void onStartScan() { }
            @Override public void onStopScan() { }
            @Override public void onConnect() { events.add("connected"); }
            @Override public void onDisConnect() { events.add("disconnected"); }
            @Override public void onConnectError(int errorCode, boolean autoConnectFlag, String msg) { events.add("error"); }
            @Override public void onDeviceFound(Set<DeviceConnectContext.ScanDeviceRecord> devices) { }
        });
    }

    @After
    public void tearDown() throws Exception {
        if (printer != null) printer.shutdown();
        PrinterJobs.forgetLink();
    }

    @Test
    public void sppModelConnectsOverRfcomm() throws Exception {
        // U4 has model data with the SPP transport: an RFCOMM socket, no GATT
        printer = new StandInPrinter("U4_TEST", "AA:BB:CC:DD:EE:21");
        printer.advertise();
        printer.acceptSpp();
        // A true result from connectDevice does not show that the port is open, so the next line
        // polls the SPP port for up to 8 s.
        assertTrue(DeviceConnectContext.getInstance().connectDevice(new DeviceWrapper(printer.device())));
        Screens.idleUntil(8000, () -> DeviceManager.getInstance().getSppPort().isConnected());
        assertTrue("SPP port open", DeviceManager.getInstance().getSppPort().isConnected());
        assertNull("no GATT connection for an SPP model", printer.gatt());
        assertEquals("U4_TEST", DeviceManager.getInstance().getDeviceName());

        // job after job on the same link, each sent from its own worker thread as the print screens send them
        Bitmap label = Bitmap.createBitmap(96, 40, Bitmap.Config.ARGB_8888);
        label.eraseColor(Color.BLACK);
        // These are arrays because the worker lambda can capture only effectively final locals.
        // The worker writes sent[j], and the main thread reads it after join.
        boolean[] sent = new boolean[2];
        int[] got = new int[2];
        for (int job = 0; job < 2; job++) {
            // Holds a copy of the loop counter, because job changes and cannot be captured by the
            // lambda.
            int j = job;
            Thread worker = new Thread(() -> sent[j] = DeviceManager.getInstance().print(label, 2, 40, 96, 0, 1, 1, 0, 0, 1, new PrintOptions()));
            worker.start();
            // The join is bounded at 10 s. If the worker is still running after that, sent[j]
            // stays false and the assertion below fails.
            worker.join(10_000);
            Screens.idleUntil(3000, () -> false); // the user prints again a little later
            // No clearReceived happens between jobs, so this length includes every byte received
            // so far.
            got[j] = printer.received().length;
        }
        assertTrue("both jobs sent", sent[0] && sent[1]);
        // Since the counts add up, got[1] covers both jobs. For equal jobs of 500 bytes each, got
        // is [500, 1000], and 1000 >= 2 * 500 holds only if the second job arrived in full.
        assertTrue("the second job reached the printer: " + Arrays.toString(got), got[0] > 0 && got[1] >= 2 * got[0]);
    }

    @Test
    public void refusedConnectionShowsConnectionFailed() throws Exception {
        PrinterJobs.phoneOn();
        printer = new StandInPrinter("A1_REFUSE", "AA:BB:CC:DD:EE:25");
        printer.advertise();
        printer.refuseBle();
        HomeActivity home = Steps.home();
        Steps.tap(PrinterJobs.card(home).findViewById(R.id.tv_connect_status));
        ScanAndConnectDialog dialog = (ScanAndConnectDialog) Screens.latestDialog();
        // The refusing printer is the only one advertising, so row 0 tapped next is that printer.
        Screens.idleUntil(5000, () -> dialog.adapter.getItemCount() > 0);
        Steps.tapRow(dialog.deviceListView, 0, 0);
        // the app retries a GATT error 133 four times, then gives up
        Screens.idleUntil(8000, () -> events.contains("error"));
        // The extra half second lets the dialog put up its error text after the callback has
        // fired.
        Screens.idleUntil(500, () -> false);
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.connection_fail), ((TextView) dialog.findViewById(R.id.view_title_error)).getText().toString());
        assertFalse(DeviceManager.getInstance().isNewConnected());
    }

    @Test
    public void lowBatteryTipThenLostLinkShowsGoConnect() throws Exception {
        // Home is built directly, and the link is made through connectDevice, so no scan dialog is
        // involved.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        printer = new StandInPrinter("A1_RULES", "AA:BB:CC:DD:EE:22");
        printer.advertise();
        assertTrue(DeviceConnectContext.getInstance().connectDevice(new DeviceWrapper(printer.device())));
        Screens.idleUntil(5000, () -> printer.gatt() != null);
        printer.acceptBle();
        Screens.idleUntil(5000, () -> events.contains("connected"));
        // Home asks for the battery a second (app's clock) after connecting; the printer answers 20 %
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // Index 1 carries the level: 20 here, below the level that gets the tip. In the connect
        // test, 80 gets no tip.
        printer.notifyApp(new byte[]{0, 20});
        // Built from the same string resource with "20", so the search matches the exact text the
        // dialog shows.
        String tip = home.getString(R.string.only_s_battery_left_please_charge_soon, "20");
        Screens.idleUntil(2000, () -> PrinterJobs.shownDialogWith(tip) != null);
        assertNotNull("low battery tip", PrinterJobs.shownDialogWith(tip));

        // the printer switches off: the GATT link drops (and the phone reports the link down)
        printer.dropBle();
        Screens.idleUntil(3000, () -> !DeviceManager.getInstance().isNewConnected());
        // After the link drops, there is one more second for the card to redraw before its text is
        // read.
        Screens.idleUntil(1000, () -> false);
        View card = PrinterJobs.homeFragment(home).getView();
        assertEquals(home.getString(R.string.go_connect), ((TextView) card.findViewById(R.id.tv_connect_status)).getText().toString());
        assertFalse("battery ring back to its not-connected colours", ConnectPrinterJobTest.batteryShown(card));
    }

    @Test
    public void otherDeviceDisconnectingLeavesPrinterConnected() throws Exception {
        printer = new StandInPrinter("A1_OTHER", "AA:BB:CC:DD:EE:26");
        printer.advertise();
        assertTrue(DeviceConnectContext.getInstance().connectDevice(new DeviceWrapper(printer.device())));
        Screens.idleUntil(5000, () -> printer.gatt() != null);
        printer.acceptBle();
        Screens.idleUntil(5000, () -> events.contains("connected"));
        // headphones paired with the phone disconnect; the printer link stays up
        BluetoothDevice headphones = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("11:22:33:44:55:66");
        // The test passes only if the app's disconnect handling checks which device dropped,
        // rather than reacting to every ACL_DISCONNECTED.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, headphones));
        Screens.idleUntil(500, () -> false);
        // events.toString is the failure message, so a failure shows what was recorded.
        assertFalse(events.toString(), events.contains("disconnected"));
        assertTrue(DeviceManager.getInstance().isNewConnected());
    }
}
