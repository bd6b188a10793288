package com.mideno.deliprint.yxq.jobs.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.mideno.deliprint.printer.StandInPrinter;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.context.connect.DeviceConnectContext;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceWrapper;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The rules the connect job rests on: the model's name picks the transport (BLE GATT for P12,
 * classic SPP for U4), and a link the printer drops leaves the app disconnected.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionRulesTest {
    private StandInPrinter printer;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrinterJobs.printerLayer(app);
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
    public void sppModelU4ConnectsOverRfcommNotGatt() throws Exception {
        printer = new StandInPrinter("U4_TEST", "AA:BB:CC:DD:EE:21");
        printer.advertise();
        printer.acceptSpp();
        assertTrue(DeviceConnectContext.getInstance().connectDevice(new DeviceWrapper(printer.device())));
        Screens.idleUntil(8000, () -> DeviceManager.getInstance().getSppPort().isConnected());
        assertTrue("SPP port open", DeviceManager.getInstance().getSppPort().isConnected());
        assertNull("no GATT connection for an SPP model", printer.gatt());
        assertEquals("U4_TEST", DeviceManager.getInstance().getDeviceName());
    }

    @Test
    public void bleModelConnectsOverGattThenLosesTheLink() throws Exception {
        printer = new StandInPrinter("P12_RULES", "AA:BB:CC:DD:EE:22");
        printer.advertise();
        assertTrue(DeviceConnectContext.getInstance().connectDevice(new DeviceWrapper(printer.device())));
        Screens.idleUntil(5000, () -> printer.gatt() != null);
        assertFalse("no RFCOMM socket for a BLE model", DeviceManager.getInstance().getSppPort().isConnected());
        printer.acceptBle();
        Screens.idleUntil(5000, () -> events.contains("connected"));
        assertTrue(events.toString(), DeviceManager.getInstance().isNewConnected());

        events.clear();
        printer.dropBle();
        Screens.idleUntil(5000, () -> !events.isEmpty());
        // a dropped GATT link comes back from the port as a failed connection
        assertEquals("the app learns the link is gone", "error", events.get(0));
        assertFalse(DeviceManager.getInstance().isNewConnected());
        assertFalse(DeviceManager.getInstance().getBlePort().isConnected());
    }
}
