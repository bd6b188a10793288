package com.mideno.deliprint.yxq.jobs.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.mideno.deliprint.printer.StandInPrinter;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.device.LocalDevice;
import com.mideno.deliprint.yxq.view.PrintPreViewActivity;
import com.mideno.deliprint.yxq.widget.LoadingDialog;
import com.yalantis.ucrop.UCrop;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Home's image print: pick a photo, crop it, preview, print on the label printer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {SilentRingtone.Manager.class, SilentRingtone.Tone.class})
public class ImagePrintJobTest {

    // Runs once before any test in the class, so each test finds the test server ready.
    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

    @Test
    public void photoPrint() throws Exception {
        HomeActivity home = Steps.home();
        StandInPrinter printer = Steps.connect("P50_PHOTO", "AA:BB:CC:DD:EE:15");
        // The condition is never true, so this just runs the app's clock for the full 1000 ms and
        // lets the new link settle before the picker opens.
        Screens.idleUntil(1000, () -> false);
        File photo = photo("photo.png");

        // clickText reports whether a view showing that text was found and tapped; the tap starts
        // the picker, whose intent is taken next.
        assertTrue(Steps.clickText(home.getWindow().getDecorView(), home.getString(R.string.home_tpdy)));
        Intent pick = shadowOf(home).getNextStartedActivity();
        // The picker's intent is answered with RESULT_OK and a file URI, as if the user had chosen
        // the photo.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Steps.cropAll(home);

        Activity preview = Steps.follow(home, PrintPreViewActivity.class);
        Screens.shoot(preview, "j15-preview");
        // Bytes sent while linking are dropped, so the wait below only sees what the print job
        // sends.
        printer.clearReceived();
        Steps.tap(preview, R.id.btn_print);
        // Any byte at all counts as the print arriving; the wait gives up after 20 s of app time,
        // and the assertion then fails.
        Screens.idleUntil(20_000, () -> printer.received().length > 0);
        assertTrue(printer.received().length > 0);
        printer.shutdown();
    }

    @Test
    public void aTransposedPhotoIsTurnedUpright() throws Exception {
        HomeActivity home = Steps.home();
        StandInPrinter printer = Steps.connect("P50_PHOTO", "AA:BB:CC:DD:EE:15");
        Screens.idleUntil(1000, () -> false);
        // a camera photo stored sideways and mirrored: its EXIF tag says TRANSPOSE, the mark sits top left
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "transposed.jpg");
        // Landscape 240 x 120 with a 60 x 30 black block at x 0..59, y 0..29. TRANSPOSE mirrors
        // across the main diagonal, so pixel (x, y) becomes (y, x): upright the picture is 120 x
        // 240 and the block covers x 0..29, y 0..59.
        Bitmap bmp = Bitmap.createBitmap(240, 120, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.WHITE);
        for (int x = 0; x < 60; x++) for (int y = 0; y < 30; y++) bmp.setPixel(x, y, Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Quality 100 keeps JPEG smearing small, so the dark and light thresholds checked
            // below still hold at the sampled pixels.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_TRANSPOSE));
        // The orientation tag is written into the file itself, and only the tag changes, so the
        // stored pixels stay sideways.
        exif.saveAttributes();

        assertTrue(Steps.clickText(home.getWindow().getDecorView(), home.getString(R.string.home_tpdy)));
        Intent pick = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The app turns the picture before it starts the crop screen, so the test waits for that
        // start rather than a fixed time.
        Screens.idleUntil(20_000, () -> shadowOf(home).peekNextStartedActivity() != null);
        // The crop screen's input URI names the file the app wrote, which is what the crop screen
        // would show.
        Uri input = shadowOf(home).getNextStartedActivity().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        // the crop screen gets the upright picture: turned to 120 x 240, the mark still top left
        Bitmap upright = BitmapFactory.decodeFile(input.getPath());
        assertEquals(120, upright.getWidth());
        assertEquals(240, upright.getHeight());
        // (10, 20) lies inside the turned block (x below 30, y below 60); a red channel under 80
        // means dark, over 180 means white, which leaves room for JPEG noise.
        assertTrue("the mark is top left", Color.red(upright.getPixel(10, 20)) < 80);
        assertTrue("the bottom right is white", Color.red(upright.getPixel(110, 230)) > 180);
        printer.shutdown();
    }

    @Test
    public void aPhotoPrintOnAnL50Ends() throws Exception {
        HomeActivity home = Steps.home();
        // A copy-on-write list, because the handler may add from a worker thread while the test
        // thread reads it in the wait below.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Uncaught exceptions from any thread are collected instead of ending the run, so a crash
        // in the print job becomes an assertion failure.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        // Any link left from an earlier test is dropped first, so the L50 is the only device.
        Steps.disconnect();
        // an L50 linked as the device list links it
        StandInPrinter printer = new StandInPrinter("L50_PHOTO", "AA:BB:CC:DD:EE:16");
        printer.acceptSpp();
        // The link is made through DeviceManager directly, not Steps.connect, then the test waits
        // until the manager reports it connected.
        DeviceManager.getInstance().connect(new LocalDevice("L50_PHOTO", "AA:BB:CC:DD:EE:16"));
        Screens.idleUntil(20_000, () -> DeviceManager.getInstance().isConnected());
        File photo = photo("l50.png");
        assertTrue(Steps.clickText(home.getWindow().getDecorView(), home.getString(R.string.home_tpdy)));
        Intent pick = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Steps.cropAll(home);

        Activity preview = Steps.follow(home, PrintPreViewActivity.class);
        Steps.tap(preview, R.id.btn_print);
        // the picture job runs to its end: no crash, and its loading dialog closes
        Screens.idleUntil(20_000, () -> !crashes.isEmpty()
                || ShadowDialog.getLatestDialog() instanceof LoadingDialog && !ShadowDialog.getLatestDialog().isShowing());
        // The wait ends early on a crash, so this assertion prints the collected exceptions
        // instead of timing out on the dialog.
        assertTrue("no crash: " + crashes, crashes.isEmpty());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog && !ShadowDialog.getLatestDialog().isShowing());
        // the user's disconnect, so the next test links afresh; the SPP reader runs out on the app's clock
        Steps.disconnect();
        Screens.idleUntil(1000, () -> false);
        printer.shutdown();
    }

    @Test
    public void aPhotoPrintOnAP11Goes12mmWide() throws Exception {
        HomeActivity home = Steps.home();
        // A P50 is linked first so home's image print can go ahead; the P11 replaces it later on
        // the preview.
        StandInPrinter p50 = Steps.connect("P50_PHOTO", "AA:BB:CC:DD:EE:15");
        Screens.idleUntil(1000, () -> false);
        File photo = photo("p11.png");
        assertTrue(Steps.clickText(home.getWindow().getDecorView(), home.getString(R.string.home_tpdy)));
        Intent pick = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Steps.cropAll(home);

        Activity preview = Steps.follow(home, PrintPreViewActivity.class);
        // on the preview the user links a P11 instead
        StandInPrinter printer = Steps.connect("P11_PHOTO", "AA:BB:CC:DD:EE:17");
        Screens.idleUntil(1000, () -> false);
        printer.clearReceived();
        Steps.tap(preview, R.id.btn_print);
        // the raster command GS v 0 m, then its width in bytes: 12 mm at 8 dots a mm is 12 bytes
        int[] at = {-1};
        // A one-element array lets the lambda store the found index, since a lambda can only
        // capture effectively final locals; the wait also needs at least five bytes from the
        // header on, so at[0] + 4 can be read.
        Screens.idleUntil(20_000, () -> (at[0] = Steps.indexOf(printer.received(), Steps.GS_V_0)) >= 0
                && printer.received().length > at[0] + 4);
        assertTrue("a raster was sent", at[0] >= 0);
        // Only the low width byte is checked; 12 is below 256, so the high byte would be zero.
        assertEquals(12, printer.received()[at[0] + 4]);
        printer.shutdown();
        p50.shutdown();
    }

    /** The photo placed for a run: white, 240 x 120, with a black bar across its middle. */
    private static File photo(String name) throws Exception {
        // PNG is lossless, so the bar's edges stay exact: 200 x 40 black at x 20..219, y 40..79.
        // Any earlier file of the same name in the cache dir is overwritten.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bmp = Bitmap.createBitmap(240, 120, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.WHITE);
        for (int x = 20; x < 220; x++) for (int y = 40; y < 80; y++) bmp.setPixel(x, y, Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }
}
