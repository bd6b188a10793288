package com.mideno.deliprint.yxq.jobs.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.tools.BitmapUtils;
import com.mideno.deliprint.yxq.tools.DocumentPrintHelper;
import com.mideno.deliprint.yxq.utils.BitmapFlex;
import com.mideno.deliprint.yxq.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The rules the file print jobs rest on: fitting a page to the paper, dithering to 1 bit, converting documents to PDF. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileRulesTest extends FileJobs {

    private static Bitmap gradient(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) {
            int g = 255 * x / (w - 1);
            for (int y = 0; y < h; y++) b.setPixel(x, y, Color.rgb(g, g, g));
        }
        return b;
    }

    /** A page is fitted into the paper's printable area, aspect kept, centred on white. */
    @Test
    public void pageFitsThePaperWidth() {
        Bitmap page = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.BLACK);
        // A4 at 8 dots/mm less a 4 mm cut: 1648 x 2296 dots
        Bitmap out = BitmapUtils.getResizedBitmap(RuntimeEnvironment.getApplication(), 1648, 2296, page, Color.WHITE, 0);
        assertEquals(1648, out.getWidth());
        assertEquals(2296, out.getHeight());
        int top = (2296 - 824) / 2;
        assertEquals(Color.BLACK, out.getPixel(0, top + 10));
        assertEquals(Color.BLACK, out.getPixel(1647, top + 10));
        assertEquals(Color.WHITE, out.getPixel(800, top - 10));
        assertEquals(Color.WHITE, out.getPixel(800, top + 824 + 10));
        // a tall page is bound by the height instead
        Bitmap tall = BitmapUtils.getResizedBitmap(RuntimeEnvironment.getApplication(), 1648, 2296, Bitmap.createBitmap(100, 400, Bitmap.Config.ARGB_8888), Color.WHITE, 0);
        assertEquals(Color.WHITE, tall.getPixel(10, 1000));
    }

    /** Floyd-Steinberg leaves only black and white dots, as dark on average as the grey it replaces. */
    @Test
    public void ditheringGivesOneBitWithTheToneKept() {
        Bitmap out = BitmapFlex.convertGreyImgByFloyd(gradient(256, 32));
        int[] blackPerQuarter = new int[4];
        for (int x = 0; x < 256; x++) {
            for (int y = 0; y < 32; y++) {
                int c = out.getPixel(x, y) | 0xFF000000;
                assertTrue("only black or white at " + x + "," + y + ": " + Integer.toHexString(c), c == Color.BLACK || c == Color.WHITE);
                if (c == Color.BLACK) blackPerQuarter[x / 64]++;
            }
        }
        int quarter = 64 * 32;
        assertTrue("darkest quarter mostly black", blackPerQuarter[0] > quarter * 3 / 4);
        assertTrue("light quarter mostly white", blackPerQuarter[3] < quarter / 4);
        assertTrue("mid tones are mixed", blackPerQuarter[1] > blackPerQuarter[2] && blackPerQuarter[2] > 0);
    }

    /** .docx goes to the web API and comes back as a PDF; a type it refuses, or an unknown one, gives null. */
    @Test
    public void documentConversionAndItsErrorPath() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getCacheDir(), "docs");
        dir.mkdirs();
        File docx = new File(dir, "report.docx");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(docx))) {
            zip.putNextEntry(new ZipEntry("word/document.xml"));
            zip.write(("<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>"
                    + "<w:p><w:r><w:t>Quarterly report</w:t></w:r></w:p></w:body></w:document>").getBytes(StandardCharsets.UTF_8));
        }
        File[] result = new File[1];
        boolean[] called = new boolean[1];
        DocumentPrintHelper.getPdfV2(app, docx, f -> { result[0] = f; called[0] = true; });
        Screens.idleUntil(20_000, () -> called[0]);
        assertNotNull("converted", result[0]);
        byte[] pdf = Files.readAllBytes(result[0].toPath());
        assertTrue(new String(pdf, 0, 5, StandardCharsets.US_ASCII).startsWith("%PDF"));

        // the server refuses an old binary .doc: the caller gets null, and no broken PDF is kept for the next try
        File doc = new File(dir, "old.doc");
        Files.write(doc.toPath(), new byte[]{(byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0});
        for (int attempt = 0; attempt < 2; attempt++) {
            called[0] = false;
            result[0] = new File("x");
            DocumentPrintHelper.getPdfV2(app, doc, f -> { result[0] = f; called[0] = true; });
            Screens.idleUntil(20_000, () -> called[0]);
            assertTrue(called[0]);
            assertNull("attempt " + attempt, result[0]);
        }

        File other = new File(dir, "data.bin");
        Files.write(other.toPath(), new byte[]{1, 2, 3});
        called[0] = false;
        DocumentPrintHelper.getPdfV2(app, other, f -> { result[0] = f; called[0] = true; });
        assertTrue("answered at once", called[0]);
        assertNull(result[0]);
    }

    /** A provider that names its file only by path (no display-name column): the name comes from that path. */
    @Test
    public void nameFromAProviderWithOnlyAPath() {
        Robolectric.setupContentProvider(PathOnlyProvider.class, "path.only");
        Uri uri = Uri.parse("content://path.only/files/7");
        assertEquals("notes.docx", FileUtil.fileFromUriPath(RuntimeEnvironment.getApplication().getContentResolver(), uri));
    }

    /** Answers every query with one row whose only column is the file's path. */
    public static class PathOnlyProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            c.addRow(new Object[]{"/storage/emulated/0/Download/notes.docx"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** A document whose name has no extension gets an answer too: null, as for any type it can't convert. */
    @Test
    public void aNameWithoutExtensionGetsAnAnswer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getCacheDir(), "docs");
        dir.mkdirs();
        File notes = new File(dir, "notes");
        Files.write(notes.toPath(), "Milk, bread, eggs".getBytes(StandardCharsets.UTF_8));
        File[] result = {new File("x")};
        boolean[] called = new boolean[1];
        DocumentPrintHelper.getPdfV2(app, notes, f -> { result[0] = f; called[0] = true; });
        assertTrue("answered at once", called[0]);
        assertNull(result[0]);
    }
}
