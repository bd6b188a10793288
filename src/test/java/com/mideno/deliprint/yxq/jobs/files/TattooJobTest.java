package com.mideno.deliprint.yxq.jobs.files;

import static org.junit.Assert.assertTrue;



import com.mideno.deliprint.printer.StandInPrinter;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.pages.tattoo.TattooPrintPrepareActivity;
import com.mideno.deliprint.yxq.print.TattooPrintIndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


/** Tattoo stencil: Home's tattoo row, the index's tattoo entry, a picture added to the A4 panel, the preview on tattoo paper, print. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TattooJobTest extends FileJobs {

    /** The A4 panel with its picture, its next step, the preview on tattoo paper and the print: the dots printed. */
    static byte[] stencil(TattooPrintPrepareActivity prepare, StandInPrinter printer, String panelShot, String previewShot) throws Exception {
        Screens.idleUntil(1500, () -> false);
        Screens.shoot(prepare, panelShot);
        Steps.tap(prepare, R.id.view_tv_next_step);
        return FileJobs.printedPage(prepare, printer, previewShot);
    }

    @Test
    public void stencilOnTattooPaper() throws Exception {
        printer = FileJobs.connectA4("AA:BB:CC:DD:EE:16");
        Steps.tapHomeMenu(home, 13);
        TattooPrintIndexActivity index = Steps.follow(home, TattooPrintIndexActivity.class);
        Screens.shoot(index, "j21-index");
        Steps.tap(index, R.id.view_tattoo_print);
        TattooPrintPrepareActivity prepare = Steps.follow(index, TattooPrintPrepareActivity.class);
        Screens.idleUntil(1000, () -> false);
        // the user adds a picture from the album, kept whole in the crop screen
        Steps.tap(prepare, R.id.view_add_image);
        FileJobs.pick(prepare, FileJobs.photo("tattoo.jpg", 300, 300));
        Steps.cropAll(prepare);
        byte[] dots = stencil(prepare, printer, "j21-prepare", "j21-preview");
        int black = FileJobs.blackDots(dots);
        assertTrue("the stencil is printed: " + black + " of " + dots.length * 8, black > 0 && black < dots.length * 4);
    }
}
