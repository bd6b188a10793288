/*
 * Drives two photo print jobs through the app's screens and checks the dots that each A4 printer
 * receives. Each test picks a photo from Home's image print row (menu 3), keeps it whole in the
 * crop, goes on from ImageProcessingActivity to FilePrintPreview and prints, then cuts the
 * received bytes down to rows of dots. The first test uses the A4 link from FileJobs and also
 * raises brightness and adds text. The second connects an X8_pro itself and measures how much of a
 * solid red area stays white.
 */
package com.mideno.deliprint.yxq.jobs.files;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.printer.StandInPrinter;
import com.mideno.deliprint.yxq.context.connect.DeviceConnectContext;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.model.local.DeviceWrapper;
import com.mideno.deliprint.yxq.editor.ImageProcessingActivity;
import com.mideno.deliprint.yxq.file.FilePrintPreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** A photo on an A4 printer: Home's image print row, the picker and crop, tone and text in ImageProcessingActivity, then FilePrintPreview prints it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoA4JobTest extends FileJobs {

    @Test
    public void toneTextAndPrint() throws Exception {
        // The printer is kept in the inherited field, and printFromPreview reads the job from it
        // later.
        printer = FileJobs.connectA4("AA:BB:CC:DD:EE:15");
        File photo = FileJobs.photo("photo.jpg", 400, 300);
        // Home's "Image print" row (menu 3): the user picks the photo and keeps it whole in the crop screen
        Steps.tapHomeMenu(home, 3);
        FileJobs.pick(home, photo);
        Steps.cropAll(home);
        ImageProcessingActivity edit = Steps.follow(home, ImageProcessingActivity.class);
        // The condition is never true, so this only gives the editor its full 2000 ms before its
        // views are touched.
        Screens.idleUntil(2000, () -> false);
        Steps.tap(edit, R.id.view_iv_adjust);
        // The adjust panel's bars are found by an Integer tag, and tag 1 is the brightness bar;
        // the next two asserts prove that tapping adjust laid it out and did not just create it.
        SeekBar lum = (SeekBar) ((ViewGroup) edit.findViewById(R.id.view_adjust_container)).findViewWithTag(1);
        assertNotNull("brightness bar", lum);
        assertTrue("the brightness bar shows", lum.isShown() && lum.getWidth() > 0);
        // the user drags the brightness bar up
        lum.setProgress(200);
        Steps.tap(edit, R.id.view_add_text);
        Screens.shoot(edit, "j16-image-processing");
        Steps.tap(edit, R.id.view_iv_goto_print);

        FilePrintPreview preview = Steps.follow(edit, FilePrintPreview.class);
        Screens.idleUntil(1000, () -> false);
        Screens.shoot(preview, "j16-preview");
        assertNotNull("the preview shows the processed page", ((ImageView) preview.findViewById(R.id.iv_set_bit)).getDrawable());
        // The raster is cut at 206 bytes a row.
        byte[] dots = FileJobs.raster(FileJobs.printFromPreview(preview, printer), 206);
        int black = FileJobs.blackDots(dots);
        // This is a window on the dark share: with 1000 bytes (8000 dots), black must lie between
        // 500 and 6000, so between 6.25% and 75% of the dots.
        assertTrue("the photo's dark parts are printed: " + black + " of " + dots.length * 8, black > dots.length / 2 && black < dots.length * 6);
    }

    /** A red photo on a pro A4 printer (indexed conversion): printed as red's gray, about 30% white, not as blue's (about 11%). */
    @Test
    public void redPhotoOnProPrinter() throws Exception {
        home = Steps.home();
        shadowOf(Steps.app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        // Any earlier link is dropped before connecting, so the check at the 20 s wait concerns
        // only the pro printer.
        Steps.disconnect();
        printer = new StandInPrinter("X8_pro", "AA:BB:CC:DD:EE:47");
        printer.advertise();
        printer.acceptSpp();
        assertTrue(DeviceConnectContext.getInstance().connectDevice(new DeviceWrapper(printer.device())));
        Screens.idleUntil(20_000, () -> DeviceManager.getInstance().isNowDeviceConnected());
        assertTrue("SPP link to the pro A4 printer", DeviceManager.getInstance().isNowDeviceConnected());
        // The PNG is written at quality 100 and is lossless, so every pixel of the 400 x 300
        // picture stays pure red.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "red.png");
        Bitmap red = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Steps.tapHomeMenu(home, 3);
        FileJobs.pick(home, photo);
        Steps.cropAll(home);
        ImageProcessingActivity edit = Steps.follow(home, ImageProcessingActivity.class);
        Screens.idleUntil(2000, () -> false);
        Steps.tap(edit, R.id.view_iv_goto_print);
        FilePrintPreview preview = Steps.follow(edit, FilePrintPreview.class);
        Screens.idleUntil(1000, () -> false);
        Screens.shoot(preview, "j16-pro-preview");
        byte[] got = FileJobs.printFromPreview(preview, printer);
        int at = 0;
        while (at + 10 < got.length && !(got[at] == 0x1F && got[at + 1] == 0x10)) at++;
        // Bytes per row follow the header, high byte first: 0x01 0x02 gives 258.
        int rowBytes = (got[at + 2] & 0xFF) << 8 | got[at + 3] & 0xFF;
        byte[] dots = FileJobs.raster(got, rowBytes);
        // the photo's area: the rows and bytes holding black dots
        int top = -1, bottom = -1, left = rowBytes, right = -1;
        for (int i = 0; i < dots.length; i++) {
            if (dots[i] == 0) continue;
            // With rowBytes 100, i = 1234 is row 12, column 34.
            int row = i / rowBytes, col = i % rowBytes;
            if (top < 0) top = row;
            bottom = row;
            left = Math.min(left, col);
            right = Math.max(right, col);
        }
        assertTrue("the photo is printed", top >= 0);
        int black = 0, all = 0;
        // Two rows are dropped at the top and bottom and the edge columns are left out, so edge
        // bytes that are only partly covered don't skew the ratio.
        for (int row = top + 2; row <= bottom - 2; row++) {
            for (int col = left + 1; col < right; col++) {
                black += Integer.bitCount(dots[row * rowBytes + col] & 0xFF);
                all += 8;
            }
        }
        // For example, 5600 black of 8000 counted gives 0.3 white, inside the asserted 0.2 to 0.4.
        float white = 1f - (float) black / all;
        assertTrue("red prints as its gray (76 of 255), about 30% white: " + white, white > 0.2f && white < 0.4f);
    }
}
