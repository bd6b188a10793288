package com.mideno.deliprint.yxq.jobs.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.galnotra.sticker.p.e.DateDrawView;
import com.galnotra.sticker.p.e.SerialNumberDrawView;

import com.mideno.deliprint.printer.StandInPrinter;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.editor.LabelEditorActivity;
import com.mideno.deliprint.yxq.editor.LabelPrintActivity;
import com.mideno.deliprint.yxq.view.ScanAndConnectDialog;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The rules the label jobs rest on: serial number steps, date formats, density reaching the printer, no printer no print. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelRulesTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

    @Test
    public void densityReachesThePrinterNothingPrintsUnconnected() throws Exception {
        HomeActivity home = Steps.home();
        // The editor opens for a 40 by 12 label, with the sizes passed as the width and height
        // extras.
        Activity editor = Steps.open(LabelEditorActivity.class,
                new Intent(home, LabelEditorActivity.class).putExtra("width", 40).putExtra("height", 12));
        Steps.editorReady(editor);
        Steps.tap(editor, R.id.tv_print);
        Activity print = Steps.follow(editor, LabelPrintActivity.class);
        // no printer (Bluetooth, location and their permissions on): print asks for one instead
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Bluetooth is on, BLE is reported present and location is in high-accuracy mode, so the
        // only thing the print press can find missing is a linked printer.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(print.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        Settings.Secure.putInt(print.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        Steps.tap(print, R.id.tv_print);
        // Waits up to 1000 ms for any dialog; the assertion then requires it to be the
        // scan-and-connect one.
        Screens.idleUntil(1000, () -> Screens.latestDialog() != null);
        assertTrue(Screens.latestDialog() instanceof ScanAndConnectDialog);
        Screens.latestDialog().dismiss();
        // a printer whose protocol carries density (P15 protocol: 31 112 2 n; low is 2)
        StandInPrinter printer = Steps.connect("X1_DENSITY", "AA:BB:CC:DD:EE:61");
        ((AutoSeekBar) print.findViewById(R.id.sb_density)).setProgress(1);
        // The condition never holds, so this idles the full 1200 ms and lets pending work run
        // before the second print press.
        Screens.idleUntil(1200, () -> false);
        Steps.tap(print, R.id.tv_print);
        Screens.idleUntil(1000, () -> false);
        printer.notifyApp(new byte[]{0x00});
        // Waits up to 20 s for the GS_V_0 sequence, which marks a finished label here, to show up
        // in what the printer received.
        Screens.idleUntil(20_000, () -> Steps.indexOf(printer.received(), Steps.GS_V_0) >= 0);
        assertTrue(Steps.indexOf(printer.received(), new byte[]{31, 112, 2, 2}) >= 0);
        Screens.idleUntil(1000, () -> false);
        // A second GS_V_0 would mean the earlier press without a printer had queued a job that
        // then ran once the printer linked.
        assertEquals("one label: the press without a printer left no job behind", 1, Steps.count(printer.received(), Steps.GS_V_0));
        printer.shutdown();
    }

    @Test
    public void serialNumberStepsByRow() {
        SerialNumberDrawView serial = new SerialNumberDrawView("A", "B", 100, 5, 0);
        assertEquals("A100B", serial.getStickerData().getText());
        serial.incrementRowIndex();
        serial.incrementRowIndex();
        // Two row steps of 5 from 100 give 100 + 2 × 5 = 110; one step back then gives 105.
        assertEquals("A110B", serial.getStickerData().getText());
        assertTrue(serial.decrementRowIndex());
        assertEquals("A105B", serial.getStickerData().getText());
        serial.setRowIndex(0);
        // Row 0 is the floor: decrement answers false and the text stays at the start value, 100.
        assertFalse("never below the start", serial.decrementRowIndex());
        assertEquals("A100B", serial.getStickerData().getText());
    }

    @Test
    public void dateFormats() {
        // The expected strings come from SimpleDateFormat in the JVM's default zone and locale, so
        // the comparisons hold in any zone.
        long t = 1709647620000L;
        DateDrawView date = new DateDrawView(t, "yyyy-MM-dd", 30, 200, 0);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(t)), date.getTimeString());
        date.setTime(t, "HH:mm");
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(t)), date.getTimeString());
        date.setTime(t, "");
        assertEquals("an empty format falls back", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t)), date.getTimeString());
        long before = System.currentTimeMillis();
        // A time of 0 is replaced by the current time, so the stored time cannot be earlier than
        // the clock reading taken just before.
        date.setTime(0, "yyyy");
        assertTrue("no time means now", date.getTime() >= before);
    }

    @Test
    public void undoBringsTheDateFormatBack() {
        long t = 1709647620000L;
        DateDrawView date = new DateDrawView(t, "yyyy-MM-dd", 30, 200, 0);
        date.setTime(t, "HH:mm");
        // Undo answers true and restores the pattern from before the setTime call, so the text is
        // rendered with yyyy-MM-dd again.
        assertTrue(date.undo());
        assertEquals("yyyy-MM-dd", date.getTimeFormat());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(t)), date.getTimeString());
    }
}
