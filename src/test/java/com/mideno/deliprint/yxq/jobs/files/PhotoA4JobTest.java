package com.mideno.deliprint.yxq.jobs.files;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.SeekBar;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.editor.ImageProcessingActivity;
import com.mideno.deliprint.yxq.file.FilePrintPreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** J16: a photo on an A4 printer: tone and text in ImageProcessingActivity, then FilePrintPreview prints it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoA4JobTest extends FileJobs {

    @Test
    public void toneTextAndPrint() throws Exception {
        printer = FileJobs.connectA4("AA:BB:CC:DD:EE:15");
        File photo = FileJobs.photo("photo.jpg", 400, 300);
        // what HomeFragment's album callback starts (ImageProcessingActivity.start) with the picked, cropped photo
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ImageProcessingActivity.class)
                .putExtra("imageFilePath", photo.getPath());
        ImageProcessingActivity edit = Robolectric.buildActivity(ImageProcessingActivity.class, start).setup().get();
        Screens.idleUntil(3000, () -> false);
        SeekBar lum = (SeekBar) ((android.view.ViewGroup) edit.findViewById(R.id.view_adjust_container)).findViewWithTag(1);
        assertNotNull("brightness bar", lum);
        lum.setProgress(200);
        edit.findViewById(R.id.view_add_text).performClick();
        Screens.shoot(edit, "j16-image-processing");
        edit.findViewById(R.id.view_iv_goto_print).performClick();

        FilePrintPreview preview = Steps.follow(edit, FilePrintPreview.class);
        Screens.idleUntil(1000, () -> false);
        Screens.shoot(preview, "j16-preview");
        assertNotNull("the preview shows the processed page",
                ((android.widget.ImageView) preview.findViewById(R.id.iv_set_bit)).getDrawable());
        byte[] dots = FileJobs.raster(FileJobs.printFromPreview(preview, printer), 206);
        int black = FileJobs.blackDots(dots);
        assertTrue("the photo's dark parts are printed: " + black + " of " + dots.length * 8, black > dots.length / 2 && black < dots.length * 6);
    }
}
