/*
 * Imports a generated .xlsx through the editor's Excel element and follows its data into the
 * label. The file is picked through the import dialog's local-files entry, its columns are checked
 * on the detail screen, and its data rows become pages whose thumbnail and selection drive the
 * editor's text. The workbook helper writes a zip with one worksheet entry of inline-string cells.
 * The dark helper counts dark pixels to tell a drawn thumbnail from a blank one. The list, detail
 * and pages screens are opened for a result and handed back innermost first, so each result
 * reaches the screen that asked for it.
 */
package com.mideno.deliprint.yxq.jobs.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.galnotra.sticker.p.b.EditorView;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.editor.ExcelDetailActivity;
import com.mideno.deliprint.yxq.editor.ExcelListActivity;
import com.mideno.deliprint.yxq.editor.ExcelStickerActivity;
import com.mideno.deliprint.yxq.editor.LabelEditorActivity;
import com.mideno.deliprint.yxq.editor.bean.ExcelColData;
import com.mideno.deliprint.yxq.editor.view.ImportFileDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** An .xlsx file imported from the editor's Excel element fills label fields from its rows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExcelJobTest extends Jobs {

    /** A one-sheet workbook of inline strings; the third row has an empty cell and one beyond the header. */
    private static File workbook() throws Exception {
        // Four rows: the header, then Tea with a price, Cake with an empty price, and Milk with a
        // third cell beyond the two header columns.
        String[][] rows = {{"Name", "Price"}, {"Tea", "3.50"}, {"Cake", ""}, {"Milk", "2.00", "extra"}};
        StringBuilder sheet = new StringBuilder("<worksheet xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"><sheetData>");
        // Row numbers in the sheet are one-based, so array row 0 is written as r="1".
        for (int r = 0; r < rows.length; r++) {
            sheet.append("<row r=\"").append(r + 1).append("\">");
            for (int c = 0; c < rows[r].length; c++) {
                // A cell reference is the column letter plus the row number: c = 1 in array row 1
                // gives B2.
                sheet.append("<c r=\"").append((char) ('A' + c)).append(r + 1).append("\" t=\"inlineStr\"><is><t>")
                        .append(rows[r][c]).append("</t></is></c>");
            }
            sheet.append("</row>");
        }
        sheet.append("</sheetData></worksheet>");
        // The file goes to the app's cache dir as prices.xlsx, and FileOutputStream overwrites any
        // earlier file of that name.
        File f = new File(Steps.app().getCacheDir(), "prices.xlsx");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(f))) {
            // The zip holds only this entry, so every value travels as an inline string inside the
            // sheet itself.
            zip.putNextEntry(new ZipEntry("xl/worksheets/sheet1.xml"));
            zip.write(sheet.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return f;
    }

    /**
     * Counts every pixel whose red channel is below 100 out of 255 as dark; 0 means nothing dark
     * was drawn.
     */
    private static int dark(Bitmap shot) {
        int n = 0;
        for (int x = 0; x < shot.getWidth(); x++) for (int y = 0; y < shot.getHeight(); y++) if (Color.red(shot.getPixel(x, y)) < 100) n++;
        return n;
    }

    @Test
    public void importAnXlsxAndFillLabelFieldsFromItsRows() throws Exception {
        // The Excel flow runs as a signed-in user.
        Jobs.signIn("excel@example.com");
        Steps.home();
        LabelEditorActivity editor = Jobs.editor();
        // clickText finds the Excel element by its label text in the editor's view tree and
        // reports whether it clicked it.
        assertTrue("the Excel element shows", Steps.clickText(editor.getWindow().getDecorView(), editor.getString(R.string.lable_excel)));
        ExcelListActivity list = Steps.followForResult(editor, ExcelListActivity.class);

        Steps.tap(list, R.id.tv_import);
        ImportFileDialog from = (ImportFileDialog) Screens.latestDialog();
        Screens.shoot(list, "excel-import");
        // The local-files entry starts a GET_CONTENT picker for a result, and the test answers
        // that picker below.
        assertTrue("local files offered", Steps.clickText(from.getWindow().getDecorView(), list.getString(R.string.local_files_fixed)));
        // The condition never holds, so this is a fixed one-second wait before the started picker
        // is read.
        Screens.idleUntil(1_000, () -> false);
        ShadowActivity.IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Answers the picker with a file URI of the workbook, as if the user had chosen it.
        shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(workbook())));
        // Waits up to 20 seconds for the import to read the file and list it.
        List<?> files = Jobs.rows(list, R.id.recycle_view, 20_000);
        assertEquals(1, files.size());

        Steps.tapRow(list, R.id.recycle_view, 0);
        ExcelDetailActivity detail = Steps.followForResult(list, ExcelDetailActivity.class);
        // Each row of the detail list is one column of the sheet.
        @SuppressWarnings("unchecked") List<ExcelColData> columns = (List<ExcelColData>) Jobs.rows(detail, R.id.recycle_view, 10_000);
        // The header row names the fields; each later row gives one value a field, cells beyond the header dropped.
        assertEquals(2, columns.size());
        assertEquals("Name", columns.get(0).getName());
        assertEquals(Arrays.asList("Tea", "Cake", "Milk"), columns.get(0).getData());
        // The empty cell is kept as an empty string, so both columns hold three values in row
        // order.
        assertEquals(Arrays.asList("3.50", "", "2.00"), columns.get(1).getData());

        Screens.shoot(detail, "excel-detail");
        // Tapping import on the detail sends the columns back; the detail is handed to the list
        // first and then the list to the editor, so each result reaches its opener.
        Steps.tap(detail, R.id.tv_import);
        Steps.handBack(list, detail);
        Steps.handBack(editor, list);

        Steps.tap(editor, R.id.iv_panel_excel);
        ExcelStickerActivity pages = Steps.followForResult(editor, ExcelStickerActivity.class);
        // Three data rows give three pages, labelled 1P to 3P, and the header row gives none.
        assertEquals(Arrays.asList("1P", "2P", "3P"), Jobs.rows(pages, R.id.recycle_view, 5_000));
        // A fixed one-second wait lets the page thumbnails draw before the screenshot.
        Screens.idleUntil(1000, () -> false);
        Screens.shoot(pages, "excel-pages");
        // getChildAt(1) is the second row laid out, which is page 2 here because the list shows
        // from its top.
        EditorView thumb = ((RecyclerView) pages.findViewById(R.id.recycle_view)).getChildAt(1).findViewById(R.id.spv_container);
        // Saves the thumbnail view to a file and decodes it back so its pixels can be read.
        Bitmap shot = BitmapFactory.decodeFile(Screens.save(thumb, "excel-page-2").getPath());
        // page 2's thumbnail shows its label: the board with the page's texts (dark pixels on the grey box)
        assertEquals(3, thumb.getStickerList().size());
        assertTrue("page 2's thumbnail shows its label", dark(shot) > 0);
        // page 2 is the second data row: the editor's Excel text shows Cake
        Steps.tapRow(pages, R.id.recycle_view, 1);
        Steps.handBack(editor, pages);
        EditorView board = editor.findViewById(R.id.spv_container);
        // The editor applies the choice after the result arrives, so the test waits up to two
        // seconds for a sticker reading Cake.
        Screens.idleUntil(2000, () -> board.getStickerList().stream().anyMatch(t -> "Cake".equals(t.getCurrentText())));
        assertTrue(board.getStickerList().stream().anyMatch(t -> "Cake".equals(t.getCurrentText())));
    }
}
