package com.mideno.deliprint.yxq.jobs.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.deliprint.pdf.ShadowPdfProcessor;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.editor.ExcelListActivity;
import com.mideno.deliprint.yxq.editor.PdfPreProcessingActivity;
import com.mideno.deliprint.yxq.editor.PdfProcessingActivity;
import com.mideno.deliprint.yxq.file.FilePrintPreviewV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.List;

/** From Home's PDF print row, a PDF imported into the PDF list, its pages in PdfProcessingActivity, a size, then pages 2-3 printed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowPdfProcessor.class)
public class PdfJobTest extends FileJobs {

    private static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        // the next screen is started from a worker thread; the app's other starts (the picker) are passed over
        Screens.idleUntil(20_000, () -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            if (i != null && i.getComponent() == null) shadowOf(from).getNextStartedActivity();
            return i != null && i.getComponent() != null;
        });
        T screen = Steps.follow(from, type);
        Screens.idleUntil(500, () -> false);
        return screen;
    }

    private static int black(byte[][] page) {
        int n = 0;
        for (byte[] row : page) n += FileJobs.blackDots(row);
        return n;
    }

    @Test
    public void chosenPagesOfAPdf() throws Exception {
        printer = FileJobs.connectA4("AA:BB:CC:DD:EE:17");
        // the PDF list as Home's PDF print row (menu 7) starts it: the X8's Home has no such row (its menu: documents,
        // image, scan, web, tattoo), the label printers that have it print through this same list and preview
        ExcelListActivity list = Steps.open(ExcelListActivity.class,
                new Intent(Steps.app(), ExcelListActivity.class).putExtra("pdf", "pdf"));
        // its import button, the import dialog's local files, the picked PDF
        Steps.tap(list, R.id.tv_import);
        assertTrue("local files in the import dialog",
                Steps.clickText(Screens.latestDialog().getWindow().getDecorView(), list.getString(R.string.local_files_fixed)));
        Screens.idleUntil(1000, () -> false);
        ShadowActivity.IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
        shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(PdfJobs.pdf("three.pdf", 3))));
        Screens.idleUntil(1000, () -> false);
        Screens.shoot(list, "j17-pdf-list");
        PdfJobs.tapRow(list, R.id.recycle_view, 0);

        PdfProcessingActivity pages = open(list, PdfProcessingActivity.class);
        TextView page = pages.findViewById(R.id.tv_page);
        Screens.idleUntil(20_000, () -> "1/3".contentEquals(page.getText()));
        Steps.tap(pages, R.id.img_add);
        assertEquals("2/3", page.getText().toString());
        Screens.shoot(pages, "j17-pages");
        Steps.tap(pages, R.id.but_editing);

        PdfPreProcessingActivity size = open(pages, PdfPreProcessingActivity.class);
        Screens.shoot(size, "j17-size");
        Steps.tap(size, R.id.view_tv_next_step);
        // the preview sets its button holder's size on every layout, asking for the next one: frames
        // then come only as the clock moves (as on a device, one a vsync), not one after another at once
        ShadowChoreographer.setPaused(true);

        FilePrintPreviewV2 preview = open(size, FilePrintPreviewV2.class);
        EditText end = preview.findViewById(R.id.et_end);
        assertEquals("3", end.getText().toString());
        FileJobs.endPastLast(preview, 3);
        ((EditText) preview.findViewById(R.id.et_start)).setText("2");
        Screens.shoot(preview, "j17-preview");
        byte[] got = PdfJobs.printPages(preview.findViewById(R.id.tv_print_now), printer, 2);
        // pages 2 and 3 only, each scaled to the 100 mm paper width (800 dots at 8 dots/mm)
        List<byte[][]> printed = PdfJobs.rasters(got, 100);
        assertEquals(2, printed.size());
        for (byte[][] p : printed) {
            int[] ink = PdfJobs.inkColumns(p);
            assertTrue("the page frame spans the paper: columns " + ink[0] + "-" + ink[1], ink[0] < 80 && ink[1] > 720);
        }
        assertTrue("page 3 (three squares) has more black than page 2", black(printed.get(1)) > black(printed.get(0)));
    }

    @Test
    public void deletedPdfStaysOffTheList() throws Exception {
        Intent start = new Intent(Steps.app(), ExcelListActivity.class).putExtra("pdf", "pdf");
        ExcelListActivity list = Steps.open(ExcelListActivity.class, start);
        Steps.tap(list, R.id.tv_import);
        assertTrue("local files in the import dialog",
                Steps.clickText(Screens.latestDialog().getWindow().getDecorView(), list.getString(R.string.local_files_fixed)));
        Screens.idleUntil(1000, () -> false);
        ShadowActivity.IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
        shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(PdfJobs.pdf("old.pdf", 1))));
        Screens.idleUntil(1000, () -> false);
        // Manage, the PDF's row checked, Delete
        Steps.tap(list, R.id.iv_edit);
        PdfJobs.tapRow(list, R.id.recycle_view, 0);
        Steps.tap(list, R.id.tv_delete);
        // the PDF list opened again reads the files kept: the deleted one is not among them
        ExcelListActivity again = Steps.open(ExcelListActivity.class, start);
        assertEquals(0, ((BaseQuickAdapter<?, ?>) ((RecyclerView) again.findViewById(R.id.recycle_view)).getAdapter()).getData().size());
    }
}
