package com.mideno.deliprint.yxq.jobs.files;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.editor.ImageProcessingActivity;
import com.mideno.deliprint.yxq.file.FilePrintPreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** J16: a photo on an A4 printer: Home's image print row, the picker and crop, tone and text in ImageProcessingActivity, then FilePrintPreview prints it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoA4JobTest extends FileJobs {

    @Test
    public void toneTextAndPrint() throws Exception {
        printer = FileJobs.connectA4("AA:BB:CC:DD:EE:15");
        File photo = FileJobs.photo("photo.jpg", 400, 300);
        // Home's "Image print" row (menu 3): the user picks the photo and keeps it whole in the crop screen
        Steps.tapHomeMenu(home, 3);
        FileJobs.pick(home, photo);
        Steps.cropAll(home);
        ImageProcessingActivity edit = Steps.follow(home, ImageProcessingActivity.class);
        Screens.idleUntil(2000, () -> false);
        Steps.tap(edit, R.id.view_iv_adjust);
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
        byte[] dots = FileJobs.raster(FileJobs.printFromPreview(preview, printer), 206);
        int black = FileJobs.blackDots(dots);
        assertTrue("the photo's dark parts are printed: " + black + " of " + dots.length * 8, black > dots.length / 2 && black < dots.length * 6);
    }
}
