package com.mideno.deliprint.yxq.jobs.files;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.pages.tattoo.TattooPrintPrepareActivity;
import com.mideno.deliprint.yxq.print.TattooPrintIndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** J21: tattoo stencil: the index's tattoo entry, the A4 panel with the picture, the preview on tattoo paper, print. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// a phone-sized screen: the A4 panel (width x 1.414) must fit the window
@Config(qualifiers = "w360dp-h780dp")
public class TattooJobTest extends FileJobs {

    @Test
    public void stencilOnTattooPaper() throws Exception {
        printer = FileJobs.connectA4("AA:BB:CC:DD:EE:16");
        TattooPrintIndexActivity index = Robolectric.buildActivity(TattooPrintIndexActivity.class).setup().get();
        index.findViewById(R.id.view_tattoo_print).performClick();
        Intent prepareIntent = FileJobs.next(index, TattooPrintPrepareActivity.class);
        // the picture the album route hands over (Go2TattoPrintRouterImpl.start(activity, path))
        File picture = FileJobs.photo("tattoo.jpg", 300, 300);
        prepareIntent.putExtra("imagePath", picture.getPath());
        Activity prepare = Robolectric.buildActivity(TattooPrintPrepareActivity.class, prepareIntent).setup().get();
        Screens.idleUntil(1500, () -> false);
        Screens.shoot(prepare, "j21-prepare");
        prepare.findViewById(R.id.view_tv_next_step).performClick();
        byte[] dots = FileJobs.printedPage(prepare, printer, "j21-preview");
        int black = FileJobs.blackDots(dots);
        assertTrue("the stencil is printed: " + black + " of " + dots.length * 8, black > 0 && black < dots.length * 4);
    }
}
