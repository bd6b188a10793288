package com.mideno.deliprint.yxq.jobs.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.EditText;

import com.mideno.deliprint.printer.StandInPrinter;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.context.commend.HomeCommendContext;
import com.mideno.deliprint.yxq.context.connect.DeviceConnectContext;
import com.mideno.deliprint.yxq.model.local.DeviceWrapper;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.file.FilePrintPreview;
import com.mideno.deliprint.yxq.HomeActivity;
import android.net.Uri;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import com.talnovik.sdk.spp.SppPortContext;
import org.robolectric.util.ReflectionHelpers;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.Inflater;

/**
 * Base of the file print job tests: the web API stand-in started for the class, the printer released after each test;
 * and their shared steps: an A4 printer (X8, SPP) connected as the app connects it, and run-time inputs.
 */
public abstract class FileJobs {
    protected StandInPrinter printer;
    /** The Home screen connectA4 opened: the jobs start from its menu rows. */
    static HomeActivity home;

    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

    /** Home opened (it sets up the printer layer and the editor's device context), then the A4 printer linked. */
    static StandInPrinter connectA4(String mac) throws Exception {
        home = Steps.home();
        return linkA4(mac);
    }

    /** An A4 printer (X8, SPP) linked as the connect dialog links it, once Home is open. */
    static StandInPrinter linkA4(String mac) throws Exception {
        shadowOf(Steps.app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        // the link an earlier test in this JVM left is dropped first
        Steps.disconnect();
        StandInPrinter printer = new StandInPrinter("X8_TEST", mac);
        printer.advertise();
        printer.acceptSpp();
        // the connect dialog's pick
        assertTrue(DeviceConnectContext.getInstance().connectDevice(new DeviceWrapper(printer.device())));
        Screens.idleUntil(20_000, () -> DeviceManager.getInstance().isNowDeviceConnected());
        assertTrue("SPP link to the A4 printer", DeviceManager.getInstance().isNowDeviceConnected());
        assertTrue(DeviceManager.getInstance().isA4Printer());
        return printer;
    }

    /** The picture the user picks in the photo picker the screen opened. */
    static void pick(Activity from, File picture) throws Exception {
        Screens.idleUntil(3000, () -> shadowOf(from).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadowOf(from).getNextStartedActivityForResult();
        assertTrue("a picker opened", picker != null);
        shadowOf(from).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** A photo-like picture: grey gradient with a black disc, written as a JPEG. */
    static File photo(String name, int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Paint p = new Paint();
        for (int x = 0; x < w; x++) {
            p.setColor(Color.rgb(255 * x / w, 255 * x / w, 255 * x / w));
            c.drawLine(x, 0, x, h, p);
        }
        p.setColor(Color.BLACK);
        c.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 4f, p);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return f;
    }

    /** Next activity the screen started, asserted to be of the given type. */
    static Intent next(Activity from, Class<?> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + type.getSimpleName() + ", got " + i, i != null && type.getName().equals(i.getComponent().getClassName()));
        return i;
    }

    /** Waits until the printer has received at least n bytes, every page raster begun in them whole, and writes have paused. */
    static byte[] awaitJob(StandInPrinter printer, int n) throws InterruptedException {
        int[] last = {-1};
        Screens.idleUntil(120_000, () -> {
            byte[] got = printer.received();
            // a pause alone can fall between two of the job's 512-byte writes when its thread gets no CPU for a poll
            boolean done = got.length >= n && got.length == last[0] && rastersWhole(got);
            last[0] = got.length;
            return done;
        });
        return printer.received();
    }

    /** Whether each raster header (1F 10, bytes per row, rows, deflated length) in the bytes is followed by all its deflated bytes. */
    public static boolean rastersWhole(byte[] got) {
        for (int at = 0; at + 1 < got.length; at++) {
            if (got[at] != 0x1F || got[at + 1] != 0x10) continue;
            if (at + 10 > got.length) return false;
            at += 9 + ((got[at + 6] & 0xFF) << 24 | (got[at + 7] & 0xFF) << 16 | (got[at + 8] & 0xFF) << 8 | got[at + 9] & 0xFF);
            if (at >= got.length) return false;
        }
        return true;
    }

    /** The page raster the printer got: 1F 10, bytes per row, rows, deflated length, then the deflated dots. */
    public static byte[] raster(byte[] got, int expectedRowBytes) throws Exception {
        int at = 0;
        while (at + 10 < got.length && !(got[at] == 0x1F && got[at + 1] == 0x10)) at++;
        assertTrue("raster header in " + got.length + " bytes", at + 10 < got.length);
        int rowBytes = (got[at + 2] & 0xFF) << 8 | got[at + 3] & 0xFF;
        int rows = (got[at + 4] & 0xFF) << 8 | got[at + 5] & 0xFF;
        int len = (got[at + 6] & 0xFF) << 24 | (got[at + 7] & 0xFF) << 16 | (got[at + 8] & 0xFF) << 8 | got[at + 9] & 0xFF;
        assertEquals("bytes per row: the width printed at 8 dots/mm", expectedRowBytes, rowBytes);
        Inflater inflater = new Inflater();
        inflater.setInput(got, at + 10, len);
        byte[] dots = new byte[rowBytes * rows];
        assertEquals(dots.length, inflater.inflate(dots));
        return dots;
    }

    public static int blackDots(byte[] dots) {
        int black = 0;
        for (byte b : dots) black += Integer.bitCount(b & 0xFF);
        return black;
    }

    /** Prints from the file print preview: the X8 answers the status query the button sends first, then reports the page printed. */
    static byte[] printFromPreview(Activity preview, StandInPrinter printer) throws Exception {
        printer.clearReceived();
        Steps.tap(preview, R.id.tv_print_now);
        Screens.idleUntil(1000, () -> false);
        printer.notifyApp("OK".getBytes());
        byte[] job = awaitJob(printer, 100);
        // the printer reports the page printed (AA): the screen ends the job
        printer.notifyApp(new byte[]{(byte) 0xAA});
        Screens.idleUntil(10_000, () -> !HomeCommendContext.getInstance().getPrinting());
        assertTrue("job ended", !HomeCommendContext.getInstance().getPrinting());
        return job;
    }

    /** Types an end page past the document's last into the print preview: a toast says so and the field shows the last page. */
    static void endPastLast(Activity preview, int last) throws Exception {
        EditText end = preview.findViewById(R.id.et_end);
        Steps.tap(end);
        end.setText(String.valueOf(last + 6));
        assertEquals("the range ends at the last page", String.valueOf(last), end.getText().toString());
        assertEquals("The end page is past the document's last page", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the file print preview the screen started, shows it and prints from it: the page's dots the printer got. */
    static byte[] printedPage(Activity from, StandInPrinter printer, String shot) throws Exception {
        FilePrintPreview preview = Steps.follow(from, FilePrintPreview.class);
        Screens.idleUntil(1000, () -> false);
        Screens.shoot(preview, shot);
        return raster(printFromPreview(preview, printer), 206);
    }

    /** The user's disconnect, so the next test connects afresh (the app's singletons outlive a test). */
    @After
    public void release() throws InterruptedException {
        // the screens a test opened stay alive under Robolectric: they stop listening to the app's events as when the user
        // leaves them (and an earlier preview no longer takes the printer's replies), so a later preview gets the page
        // posted for it (a preview takes the page event and removes it)
        Map<Object, ?> subscribers = ReflectionHelpers.getField(EventBus.getDefault(), "typesBySubscriber");
        for (Object s : new ArrayList<>(subscribers.keySet())) {
            if (s instanceof Activity) EventBus.getDefault().unregister(s);
            if (s instanceof SppPortContext.SppCommendHandler) SppPortContext.getInstance().unregisterCommendHandler((SppPortContext.SppCommendHandler) s);
        }
        if (printer == null) return;
        DeviceManager.getInstance().activeDisconnect();
        // the app's SPP reader polls on the app's clock: it runs out and sees it is stopped before the next test links
        // again (else it reads the next link's first byte and ends, and that link's replies fail: Read end dead)
        Screens.idleUntil(1000, () -> false);
        printer.shutdown();
    }
}
