/*
 * Exercises the scan screen by feeding it barcode pictures through the album picker instead of the
 * camera. One helper renders an EAN-13 code into a PNG in the cache directory. Another opens the
 * scan screen from Home, picks that file and returns the next activity the screen starts within 10
 * s. The tests check four outcomes: a known code opens its template detail, a code scanned for a
 * caller comes back as a result, an unknown code opens the goods result screen, and a file that is
 * not an image leaves the scan screen open.
 */
package com.mideno.deliprint.yxq.jobs.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.template.CloudTemplateDetailActivity;
import com.mideno.deliprint.yxq.view.ScanActivity;
import com.mideno.deliprint.yxq.view.ScanResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** A barcode picture given to the scan screen opens its template, or the goods result screen when the web API has none. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanJobTest extends Jobs {

    @Before
    public void camera() {
        // Camera permission is granted before each test so the scan screen does not stop at a
        // permission request.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** An EAN-13 picture of code, as a phone photo of a product would give. */
    private static File barcode(String code) throws Exception {
        // ZXing checks the EAN-13 check digit, so a 13-digit code with a wrong one makes encode
        // throw; the matrix can be wider than the requested 400, so the loops use its own size.
        BitMatrix m = new MultiFormatWriter().encode(code, BarcodeFormat.EAN_13, 400, 160);
        // The PNG is built with the JVM's own imaging classes and written by ImageIO; each set
        // module becomes a black pixel and every other one a white pixel.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // The file name carries the code, so each code used here gets its own file in the cache
        // directory.
        File f = new File(Steps.app().getCacheDir(), "code_" + code + ".png");
        javax.imageio.ImageIO.write(img, "png", f);
        return f;
    }

    /** From Home's scan button, the user picks a photo of the code from the album. */
    private static Intent scan(String code, String screen) throws Exception {
        ScanActivity scan = Jobs.fromHome(Steps.home(), R.id.tv_scan, null, ScanActivity.class);
        // A null screen name skips the screenshot, as the unknown-code test does.
        if (screen != null) Screens.shoot(scan, screen);
        Steps.tap(scan, R.id.scan_image);
        Jobs.pickImage(scan, barcode(code));
        // Steps.next waits up to 10 s for the activity the scan screen starts after decoding and
        // returns its intent.
        return Steps.next(scan, 10_000);
    }

    @Test
    public void aKnownCodeOpensItsTemplate() throws Exception {
        Intent next = scan("6901234567892", "scan");
        assertEquals(CloudTemplateDetailActivity.class.getName(), next.getComponent().getClassName());
        // The template detail receives the code's template as the long extra id; 0 here would mean
        // the extra is missing.
        assertEquals(101L, next.getLongExtra("id", 0));
    }

    /** Scanning for a caller (the payment card's link), a code that has a template still goes back to the caller. */
    @Test
    public void aCodeScannedForACallerGoesBack() throws Exception {
        // Started directly with the TYPE_SCAN_CODE type extra, the screen acts for a caller, so a
        // decoded code should end it with a result rather than open a screen.
        ScanActivity scan = Steps.open(ScanActivity.class, new Intent(Steps.app(), ScanActivity.class).putExtra("type", ScanActivity.TYPE_SCAN_CODE));
        Steps.tap(scan, R.id.scan_image);
        Jobs.pickImage(scan, barcode("6901234567892"));
        Screens.idleUntil(10_000, scan::isFinishing);
        // This is the same known code as in the first test, yet nothing starts; the code comes
        // back as the code extra with RESULT_OK.
        assertNull(org.robolectric.Shadows.shadowOf(scan).peekNextStartedActivity());
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(scan).getResultCode());
        assertEquals("6901234567892", org.robolectric.Shadows.shadowOf(scan).getResultIntent().getStringExtra("code"));
    }

    @Test
    public void anUnknownCodeOpensTheGoodsResult() throws Exception {
        Intent next = scan("1234567890128", null);
        assertEquals(ScanResultActivity.class.getName(), next.getComponent().getClassName());
        // The unknown code is passed on unchanged as scan_result, and the result screen is then
        // opened with that intent for its screenshot.
        assertEquals("1234567890128", next.getStringExtra("scan_result"));
        ScanResultActivity result = Steps.open(ScanResultActivity.class, next);
        Screens.shoot(result, "scan-result");
    }

    @Test
    public void anUnreadablePictureKeepsTheScanScreen() throws Exception {
        File broken = new File(Steps.app().getCacheDir(), "broken.png");
        java.nio.file.Files.write(broken.toPath(), "not a picture".getBytes());
        ScanActivity scan = Jobs.fromHome(Steps.home(), R.id.tv_scan, null, ScanActivity.class);
        Steps.tap(scan, R.id.scan_image);
        Jobs.pickImage(scan, broken);
        // The condition never holds, so this only runs the looper for a second, giving a failed
        // decode time to act.
        Screens.idleUntil(1000, () -> false);
        // A picture that cannot be decoded must neither finish the screen nor start another
        // activity.
        assertFalse(scan.isFinishing());
        assertNull(org.robolectric.Shadows.shadowOf(scan).peekNextStartedActivity());
    }
}
