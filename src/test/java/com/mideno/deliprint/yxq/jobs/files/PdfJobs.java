package com.mideno.deliprint.yxq.jobs.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.deliprint.printer.StandInPrinter;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.context.commend.HomeCommendContext;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Inflater;

/** Steps of the PDF and document jobs: a PDF made for the run, list taps, a page-by-page print. */
final class PdfJobs {
    private PdfJobs() {
    }

    /** An A4 PDF: each page has a black frame 20 pt in from the edges, its number, and as many 60 pt squares as its number. */
    static File pdf(String name, int pages) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (PDDocument doc = new PDDocument()) {
            for (int p = 1; p <= pages; p++) {
                PDPage page = new PDPage(PDRectangle.A4);
                doc.addPage(page);
                try (PDPageContentStream c = new PDPageContentStream(doc, page)) {
                    c.setLineWidth(8);
                    c.addRect(20, 20, PDRectangle.A4.getWidth() - 40, PDRectangle.A4.getHeight() - 40);
                    c.stroke();
                    for (int i = 0; i < p; i++) c.addRect(100 + i * 120, 400, 60, 60);
                    c.fill();
                    c.beginText();
                    c.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD), 40);
                    c.newLineAtOffset(100, 700);
                    c.showText("Page " + p);
                    c.endText();
                }
            }
            doc.save(f);
        }
        return f;
    }

    /** Taps row position of a list as a user does, once the list has the data. */
    static void tapRow(Activity screen, int listId, int position) throws Exception {
        RecyclerView list = screen.findViewById(listId);
        // the data, not the item count: an empty list still shows its empty view as an item
        Screens.idleUntil(20_000, () -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > position);
        Steps.tapRow(list, position, 0);
    }

    /** Each page raster the printer got (1F 10, bytes per row, rows, deflated length, deflated dots), as rows of rowBytes. */
    static List<byte[][]> rasters(byte[] got, int rowBytes) throws Exception {
        List<byte[][]> pages = new ArrayList<>();
        for (int at = 0; at + 10 < got.length; at++) {
            if (got[at] != 0x1F || got[at + 1] != 0x10) continue;
            assertEquals("bytes per row", rowBytes, (got[at + 2] & 0xFF) << 8 | got[at + 3] & 0xFF);
            int rows = (got[at + 4] & 0xFF) << 8 | got[at + 5] & 0xFF;
            int len = (got[at + 6] & 0xFF) << 24 | (got[at + 7] & 0xFF) << 16 | (got[at + 8] & 0xFF) << 8 | got[at + 9] & 0xFF;
            Inflater inflater = new Inflater();
            inflater.setInput(got, at + 10, len);
            byte[][] page = new byte[rows][rowBytes];
            for (byte[] row : page) inflater.inflate(row);
            pages.add(page);
            at += 9 + len;
        }
        return pages;
    }

    /** The first and last dot column with any black dot. */
    static int[] inkColumns(byte[][] page) {
        int first = Integer.MAX_VALUE, last = -1;
        for (byte[] row : page) {
            for (int x = 0; x < row.length * 8; x++) {
                if ((row[x / 8] >> (7 - x % 8) & 1) != 0) {
                    first = Math.min(first, x);
                    last = Math.max(last, x);
                }
            }
        }
        return new int[]{first, last};
    }

    /** Clicks print; after each page the X8 reports it printed (AA). Returns all bytes received. */
    static byte[] printPages(View printButton, StandInPrinter printer, int pages) throws Exception {
        printer.clearReceived();
        Steps.tap(printButton);
        byte[] got = new byte[0];
        for (int p = 0; p < pages; p++) {
            got = FileJobs.awaitJob(printer, got.length + 100);
            printer.notifyApp(new byte[]{(byte) 0xAA});
        }
        Screens.idleUntil(10_000, () -> !HomeCommendContext.getInstance().getPrinting());
        assertTrue("job ended", !HomeCommendContext.getInstance().getPrinting());
        return printer.received();
    }
}
