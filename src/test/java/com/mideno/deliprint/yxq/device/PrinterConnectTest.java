package com.mideno.deliprint.yxq.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.mideno.deliprint.printer.StandInPrinter;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.context.connect.DeviceConnectContext;
import com.mideno.deliprint.yxq.kits.PrintOptions;
import com.mideno.deliprint.yxq.model.local.DeviceWrapper;
import com.talnovik.sdk.OnPrinterL11StatusListener;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Connects to the stand-in printer over BLE the way the connect dialog does (scan through
 * DeviceConnectContext, connectDevice), prints a label bitmap with the label print screen's
 * DeviceManager.print overload, and checks the raster the printer received; then the printer
 * reports no paper, and a print after the link is gone is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterConnectTest {
    private static final String NAME = "P12_TEST";
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    private StandInPrinter printer;

    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

    @After
    public void tearDown() throws Exception {
        if (printer != null) printer.shutdown();
        Steps.disconnect();
    }

    @Test
    public void connectPrintAndErrors() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        printer = new StandInPrinter(NAME, MAC);
        printer.advertise();
        // Home sets up the printer layer; its own start-up scan finds no stored printer to reconnect
        Steps.home();

        // the connect dialog: scan, pick the printer, connect
        List<String> events = new ArrayList<>();
        DeviceConnectContext.ScanDeviceRecord[] found = new DeviceConnectContext.ScanDeviceRecord[1];
        DeviceConnectContext.getInstance().addCallback(new DeviceConnectContext.DeviceConnectCallBack() {
            @Override public void onStartScan() { events.add("scan"); }
            @Override public void onStopScan() { events.add("stop"); }
            @Override public void onConnect() { events.add("connected"); }
            @Override public void onDisConnect() { events.add("disconnected"); }
            @Override public void onConnectError(int errorCode, boolean autoConnectFlag, String msg) { events.add("error " + errorCode); }
            @Override public void onDeviceFound(Set<DeviceConnectContext.ScanDeviceRecord> devices) {
                for (DeviceConnectContext.ScanDeviceRecord r : devices) {
                    if (NAME.equals(r.getDevice().getBleName())) found[0] = r;
                }
            }
        });
        DeviceConnectContext.getInstance().scan(false);
        Screens.idleUntil(5000, () -> found[0] != null);
        assertNotNull("scan found the stand-in " + events, found[0]);
        DeviceConnectContext.getInstance().stopScan(2);
        assertTrue(DeviceConnectContext.getInstance().connectDevice(new DeviceWrapper(found[0].getDevice().getBluetoothDevice())));
        Screens.idleUntil(5000, () -> printer.gatt() != null);
        assertNotNull("the app opened a GATT connection", printer.gatt());
        printer.acceptBle();
        Screens.idleUntil(5000, () -> events.contains("connected"));
        assertTrue(events.toString(), events.contains("connected"));
        assertTrue(DeviceManager.getInstance().getBlePort().isConnected());
        assertTrue(DeviceManager.getInstance().isNewConnected());
        assertEquals(NAME, DeviceManager.getInstance().getDeviceName());

        // a label: 96 x 40 dots, white with a black frame and a diagonal
        Bitmap label = Bitmap.createBitmap(96, 40, Bitmap.Config.ARGB_8888);
        label.eraseColor(Color.WHITE);
        for (int x = 0; x < 96; x++) {
            label.setPixel(x, 0, Color.BLACK);
            label.setPixel(x, 39, Color.BLACK);
            label.setPixel(x, x * 39 / 95, Color.BLACK);
        }
        for (int y = 0; y < 40; y++) {
            label.setPixel(0, y, Color.BLACK);
            label.setPixel(95, y, Color.BLACK);
        }
        printer.clearReceived();
        boolean printed = DeviceManager.getInstance().print(label, 2, 40, 96, 0, 1, 1, new PrintOptions());
        assertTrue("the printer answered the job", printed);
        byte[] got = printer.received();
        byte[] raster = raster(label);
        byte[] header = {0x1D, 0x76, 0x30, 0, 12, 0, 40, 0};
        int at = Steps.indexOf(got, header);
        assertTrue("GS v 0 header for 96 x 40 in " + got.length + " bytes", at >= 0);
        assertArrayEquals(raster, Arrays.copyOfRange(got, at + header.length, at + header.length + raster.length));

        // the printer reports no paper: the BLE port hands it to the status listener
        List<String> status = new ArrayList<>();
        DeviceManager.getInstance().getBlePort().setOnPrinterL11StatusListener(new OnPrinterL11StatusListener() {
            @Override public void onOutPaper() { status.add("no paper"); }
            @Override public void onLowVal() { status.add("low"); }
            @Override public void onOverHeat() { status.add("hot"); }
            @Override public void onOpenCover() { status.add("cover open"); }
            @Override public void onCloseCover() { status.add("cover closed"); }
        });
        printer.reportStatus(1);
        printer.reportStatus(2);
        assertEquals(Arrays.asList("no paper", "cover open"), status);

        // the link goes away: printing is refused and nothing reaches the printer
        DeviceManager.getInstance().activeDisconnect();
        Screens.idleUntil(2000, () -> !DeviceManager.getInstance().getBlePort().isConnected());
        assertFalse(DeviceManager.getInstance().getBlePort().isConnected());
        printer.clearReceived();
        assertFalse(DeviceManager.getInstance().print(label, 2, 40, 96, 0, 1, 1, new PrintOptions()));
        assertEquals(0, printer.received().length);
    }

    @Test
    public void x4FirstPageCarriesPaperTypeAndDensity() throws Exception {
        Steps.home();
        // an X4 (no model data) prints through the X4 protocol
        printer = Steps.connect("X4_TEST", "AA:BB:CC:DD:EE:02");
        Bitmap label = Bitmap.createBitmap(96, 40, Bitmap.Config.ARGB_8888);
        label.eraseColor(Color.BLACK);
        printer.clearReceived();
        // first page of one, density 5 of the X4's five steps, gap paper
        assertTrue("the printer answered the job", DeviceManager.getInstance().print(label, 5, 40, 96, 0, 1, 2, new PrintOptions()));
        byte[] got = printer.received();
        // gap paper (1f 80 01 20), then density 5 (12 23 05)
        assertArrayEquals(new byte[]{0x1F, (byte) 0x80, 1, 0x20, 0x12, 0x23, 5}, Arrays.copyOf(got, 7));
    }

    /** 1 bit per dot, MSB first, rows padded to bytes; white and transparent are 0. */
    private static byte[] raster(Bitmap b) {
        int rowBytes = (b.getWidth() + 7) / 8;
        byte[] out = new byte[rowBytes * b.getHeight()];
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                int c = b.getPixel(x, y);
                if (c != Color.WHITE && c != 0) out[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
            }
        }
        return out;
    }
}
