package com.mideno.deliprint.yxq.jobs.label;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.mideno.deliprint.printer.StandInPrinter;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.context.connect.DeviceConnectContext;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceWrapper;

import org.robolectric.RuntimeEnvironment;

import java.util.Set;

/** Connects the stand-in printer the way the connect dialog does (as PrinterConnectTest), once Home has set up the printer layer. */
final class LabelPrinter {
    private LabelPrinter() {
    }

    /** Drops the printer an earlier test in this JVM left linked, as the user would. */
    static void disconnect() throws Exception {
        if (DeviceManager.getInstance().isNewConnected()) {
            DeviceManager.getInstance().activeDisconnect();
            Screens.idleUntil(3000, () -> !DeviceManager.getInstance().isNewConnected());
        }
    }

    static StandInPrinter connect(String name, String mac) throws Exception {
        // the app's crash handler ends the process (the test JVM) on a worker thread's exception: report it instead
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION);
        disconnect();
        StandInPrinter printer = new StandInPrinter(name, mac);
        printer.advertise();
        DeviceConnectContext.ScanDeviceRecord[] found = new DeviceConnectContext.ScanDeviceRecord[1];
        boolean[] connected = new boolean[1];
        DeviceConnectContext.getInstance().addCallback(new DeviceConnectContext.DeviceConnectCallBack() {
            @Override public void onStartScan() { }
            @Override public void onStopScan() { }
            @Override public void onConnect() { connected[0] = true; }
            @Override public void onDisConnect() { }
            @Override public void onConnectError(int errorCode, boolean autoConnectFlag, String msg) { }
            @Override public void onDeviceFound(Set<DeviceConnectContext.ScanDeviceRecord> devices) {
                for (DeviceConnectContext.ScanDeviceRecord r : devices) {
                    if (name.equals(r.getDevice().getBleName())) found[0] = r;
                }
            }
        });
        DeviceConnectContext.getInstance().scan(false);
        Screens.idleUntil(5000, () -> found[0] != null);
        assertNotNull("scan found the stand-in", found[0]);
        DeviceConnectContext.getInstance().stopScan(2);
        assertTrue(DeviceConnectContext.getInstance().connectDevice(new DeviceWrapper(found[0].getDevice().getBluetoothDevice())));
        Screens.idleUntil(5000, () -> printer.gatt() != null);
        printer.acceptBle();
        Screens.idleUntil(5000, () -> connected[0]);
        assertTrue("connected: callback " + connected[0] + ", port " + DeviceManager.getInstance().getPrinterP850().isConnected(),
                DeviceManager.getInstance().getPrinterP850().isConnected() || DeviceManager.getInstance().isConnected());
        return printer;
    }
}
