package com.mideno.deliprint.yxq.jobs.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.contrarywind.view.WheelView;
import com.galnotra.sticker.p.b.EditorView;
import com.galnotra.sticker.p.context.DeviceContextProxy;
import com.galnotra.sticker.p.e.BarCodeDrawView;
import com.galnotra.sticker.p.e.CharactersDrawView;
import com.galnotra.sticker.p.e.DateDrawView;
import com.galnotra.sticker.p.e.PoorHandwritingDrawView;
import com.galnotra.sticker.p.e.QRCodeDrawView;
import com.galnotra.sticker.p.e.SerialNumberDrawView;
import com.galnotra.sticker.p.e.StickerDrawView;
import com.galnotra.sticker.p.e.StickerTool;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import com.mideno.deliprint.printer.StandInPrinter;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.editor.LabelEditorActivity;
import com.mideno.deliprint.yxq.editor.LabelEmojiActivity;
import com.mideno.deliprint.yxq.editor.LabelPaperActivity;
import com.mideno.deliprint.yxq.editor.LabelPrintActivity;
import com.mideno.deliprint.yxq.editor.OCRRecognizeActivity;
import com.mideno.deliprint.yxq.editor.ScanToQcodeActivity;
import com.mideno.deliprint.yxq.editor.adapter.EmojiAdapter;
import com.mideno.deliprint.yxq.language.LanguageUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Home, paper type, label size, editor, print. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelJobTest {

    /**
     * Runs once before the class's tests; the web API lists the editor uses (fonts, stickers) come
     * from this server.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

    /**
     * Builds one line per view (class name, size, whether shown, and a TextView's text), then
     * recurses into ViewGroup children one space deeper. Its only use is the failure message when
     * a tool's label cannot be found.
     */
    static String dump(View v, String ind) {
        StringBuilder b = new StringBuilder("\n" + ind + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " shown=" + v.isShown()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(dump(((ViewGroup) v).getChildAt(i), ind + " "));
        }
        return b.toString();
    }

    /** Hands the album picker's choice back as the picker library does, and drops the picker's own screen. */
    static void pick(Activity from, File image) throws Exception {
        // Waits up to a second for the editor to start the picker's screen, then discards that
        // start so later checks of started activities see only what follows.
        Screens.idleUntil(1000, () -> shadowOf(from).peekNextStartedActivity() != null);
        shadowOf(from).getNextStartedActivity();
        // A LocalMedia with only a real path and a PNG mime type is what this pick supplies to the
        // callback.
        LocalMedia media = new LocalMedia();
        media.setRealPath(image.getPath());
        media.setMimeType("image/png");
        // The listener stored in the selector config is called directly, so the editor receives
        // the choice through the same callback a real pick uses; the picker must have been opened
        // first for that listener to be set.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(media)));
    }

    /** Home's create label: the paper type dialog, its choice (gap or continuous) tapped and confirmed. */
    static void createLabel(Activity home, int paperType, String shot) throws Exception {
        // The tap opens the paper type dialog; the half second of app time lets it show before it
        // is looked up.
        Steps.tap(home, R.id.tv_add_label);
        Screens.idleUntil(500, () -> false);
        Dialog d = Screens.latestDialog();
        // paperType is a view id inside the dialog, such as R.id.ll_jxbq; the screenshot is taken
        // after the choice and before confirming.
        Steps.tap(d.findViewById(paperType));
        Screens.shoot(home, shot);
        Steps.tap(d.findViewById(R.id.confirm));
    }

    @Test
    public void createAndPrint() throws Exception {
        HomeActivity home = Steps.home();
        StandInPrinter printer = Steps.connect("P12_LABEL", "AA:BB:CC:DD:EE:06");
        Screens.shoot(home, "j6-home");
        createLabel(home, R.id.ll_jxbq, "j6-papertype");
        Activity paper = Steps.follow(home, LabelPaperActivity.class);
        Screens.shoot(paper, "j6-paper");
        Steps.tap(paper, R.id.tv_sure);
        Activity editor = Steps.follow(paper, LabelEditorActivity.class);
        Steps.editorReady(editor);
        Screens.shoot(editor, "j6-editor");
        // The editor board holds the stickers; its current sticker tool is the element each tool
        // just added or selected.
        EditorView board = editor.findViewById(R.id.spv_container);
        View decor = editor.getWindow().getDecorView();
        // text in a font from the web API's list, made bigger, turned and moved
        assertTrue(Steps.clickText(decor, editor.getString(R.string.lable_text)));
        // The text tool adds a text element and opens its dialog; the pause lets the dialog show
        // before it is read as the latest one.
        Screens.idleUntil(300, () -> false);
        Dialog textDialog = Screens.latestDialog();
        Steps.tap(textDialog.findViewById(R.id.tv_font));
        RecyclerView fonts = textDialog.findViewById(R.id.recycle_view);
        // The list must hold more than two rows and row 1 must be laid out, or tapRow would have
        // no view holder to tap.
        Screens.idleUntil(5000, () -> fonts.getAdapter().getItemCount() > 2 && fonts.findViewHolderForAdapterPosition(1) != null);
        Screens.shoot(editor, "j6-fonts");
        Steps.tapRow(fonts, 1, 0);
        CharactersDrawView text = (CharactersDrawView) board.getCurrentStickerTool();
        // Picking a listed font downloads it first, so the font id only changes to 1 once the
        // download from the server finishes.
        Screens.idleUntil(10_000, () -> text.getFontId() == 1);
        assertEquals("the listed font, downloaded", 1, text.getFontId());
        Steps.tap(textDialog.findViewById(R.id.tv_set));
        Steps.tap(textDialog.findViewById(R.id.tv_bold));
        Screens.save(textDialog.getWindow().getDecorView(), "j6-style");
        assertTrue("bold", text.isFakeBoldText());
        Steps.tap(textDialog.findViewById(R.id.iv_close));
        // The size before the tap, so a single itsv_add tap can be shown to grow the text.
        float size = text.getTextSize();
        Steps.tap(editor, R.id.itsv_add);
        assertTrue("bigger", text.getTextSize() > size);
        float[] m = new float[9];
        Steps.tap(editor, R.id.itsv_rotation);
        text.getlMatrix().getValues(m);
        // For a rotation by θ at scale s, MSKEW_Y is s·sin θ and MSCALE_X is s·cos θ, so atan2
        // gives θ whatever the scale; one rotation tap turns the text 45°, to within half a
        // degree.
        assertEquals(45, Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X])), 0.5);
        // The x translation after turning, the baseline for the move-right check.
        float x = m[Matrix.MTRANS_X];
        Steps.tap(editor, R.id.itsv_move);
        Dialog move = Screens.latestDialog();
        // tv_move opens the move page; one right-arrow tap has to raise the x translation.
        Steps.tap(move.findViewById(R.id.tv_move));
        Steps.tap(move.findViewById(R.id.iv_move_right));
        text.getlMatrix().getValues(m);
        assertTrue("moved right", m[Matrix.MTRANS_X] > x);
        Screens.shoot(editor, "j6-move");
        Steps.tap(move.findViewById(R.id.iv_close));
        // an image from the album
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // An all-black 120 x 60 PNG stands as the album image.
        Bitmap bmp = Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // With the album permission already granted, the image tool can go straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LabelEditorActivity.LOCATION_ANDROID13_ACCESS_ALBUM);
        int before = board.getStickerList().size();
        assertTrue(Steps.clickText(decor, editor.getString(R.string.lable_img)));
        pick(editor, photo);
        // Up to 10 s for the image to load and be added as one more sticker, the last in the
        // board's list.
        Screens.idleUntil(10_000, () -> board.getStickerList().size() == before + 1);
        assertTrue(board.getStickerList().getLast() instanceof StickerDrawView);
        // A dialog may follow the added image; it is closed only if one is showing.
        Dialog dd = Screens.latestDialog();
        if (dd != null) Steps.tap(dd.findViewById(R.id.iv_close));
        // Each of these tools adds one element; with the text added at the start and the serial
        // number later, the board reaches nine.
        for (int res : new int[]{R.string.lable_barcode, R.string.lable_qrcode, R.string.lable_time,
                R.string.lable_line, R.string.txt_shape}) {
            // On failure the message carries the action pager's view tree, showing which tool
            // labels it held.
            assertTrue(editor.getString(res) + dump(editor.findViewById(R.id.vp_action), ""), Steps.clickText(decor, editor.getString(res)));
            Screens.idleUntil(300, () -> false);
            Screens.shoot(editor, "j6-add-" + res);
            dd = Screens.latestDialog();
            StickerTool added = board.getCurrentStickerTool();
            // Line and shape open no content or format dialog, so they skip the content and format
            // steps.
            if (res != R.string.lable_line && res != R.string.txt_shape) {
                // barcode: an empty content keeps the editor open; each content is confirmed by OK
                if (res == R.string.lable_barcode) ContinuousJobTest.content(editor, dd, "", null);
                if (res != R.string.lable_time) ContinuousJobTest.content(editor, dd, "12345678", "j6-content-" + res);
                // a format: the wheel turned to the first (CODE_39) or fourth (yyyy-MM-dd) row, then OK
                Steps.tap(dd.findViewById(res == R.string.lable_time ? R.id.tv_format : R.id.tv_code));
                // The format wheel's dialog is now the latest one; its row is set directly rather
                // than by scrolling.
                Dialog formats = Screens.latestDialog();
                ((WheelView) formats.findViewById(R.id.format_view)).setCurrentItem(res == R.string.lable_time ? 3 : 0);
                Screens.shoot(editor, "j6-format-" + res);
                Steps.tap(formats.findViewById(R.id.tv_sure));
            }
            if (res == R.string.lable_barcode) {
                // The barcode keeps the content confirmed above and the type from wheel row 0.
                assertEquals("12345678", ((BarCodeDrawView) added).getText());
                assertEquals(BarCodeDrawView.BarCodeGenerateAlgorithm.CODE_39, ((BarCodeDrawView) added).getCodeType());
            }
            if (res == R.string.lable_qrcode) assertEquals("12345678", ((QRCodeDrawView) added).getText());
            // Row 3 of the time format wheel gives yyyy-MM-dd.
            if (res == R.string.lable_time) assertEquals("yyyy-MM-dd", ((DateDrawView) added).getTimeFormat());
            if (dd != null) Steps.tap(dd.findViewById(R.id.iv_close));
        }
        ((ViewPager2) editor.findViewById(R.id.vp_action)).setCurrentItem(1, false);
        // Page 1 of the action pager is shown without animation; the pause lets its tools lay out,
        // where the serial number's label sits.
        Screens.idleUntil(300, () -> false);
        assertTrue(Steps.clickText(decor, editor.getString(R.string.lable_num)));
        dd = Screens.latestDialog();
        if (dd != null) Steps.tap(dd.findViewById(R.id.iv_close));
        // delete the serial number, then undo brings it back
        int all = board.getStickerList().size();
        // the editor opens with a text; then text, image, barcode, QR code, date, line, shape and serial number
        assertEquals(9, all);
        // Delete removes the current element, which is the serial number just added.
        Steps.tap(editor, R.id.itsv_del);
        assertEquals(all - 1, board.getStickerList().size());
        Steps.tap(editor, R.id.itsv_undo);
        assertEquals(all, board.getStickerList().size());
        // OCR: the recognition service has no token here, the app says it failed and adds nothing
        assertTrue(Steps.clickText(decor, "OCR"));
        // The OCR tool also goes through the album picker, fed the same black image.
        pick(editor, photo);
        // After the pick the editor starts the OCR screen for a result; the test waits for that
        // start.
        Screens.idleUntil(5000, () -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        Intent toOcr = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The same start is also popped from the plain started-activity list, so a later follow
        // does not find the OCR screen.
        shadowOf(editor).getNextStartedActivity();
        // Robolectric does not open the started screen itself, so the OCR screen is built from the
        // editor's intent.
        Activity ocr = Robolectric.buildActivity(OCRRecognizeActivity.class, toOcr).setup().get();
        Steps.tap(ocr, R.id.iv_sure);
        Screens.idleUntil(5000, () -> ShadowToast.getLatestToast() != null);
        assertEquals(ocr.getString(R.string.ocr_fail), ShadowToast.getTextOfLatestToast());
        // The failed recognition leaves the board at its full count.
        assertEquals(all, board.getStickerList().size());
        ocr.finish();
        Steps.tap(editor, R.id.tv_print);
        Activity print = Steps.follow(editor, LabelPrintActivity.class);
        Screens.shoot(print, "j6-print");
        Steps.tap(print, R.id.tv_add);
        // Bytes from linking and earlier steps are dropped so only this job's headers are counted.
        printer.clearReceived();
        Steps.tap(print, R.id.tv_print);
        // the printer answers the status query: ready
        Screens.idleUntil(1000, () -> false);
        // The second of app time before it lets the app send its status query first; a single zero
        // byte is the reply.
        printer.notifyApp(new byte[]{0x00});
        // each label waits 30 s of the app's clock for a finish reply the stand-in doesn't send: 300 idle rounds of 100 ms, slow on a slow machine
        Screens.idleUntil(60_000, () -> Steps.count(printer.received(), Steps.GS_V_0) >= 2);
        // The wait above ends once two raster headers appear, one per label after the tv_add tap,
        // or after 60 s.
        byte[] got = printer.received();
        assertEquals("raster headers in " + got.length + " bytes", 2, Steps.count(got, Steps.GS_V_0));
        // the raster is the label at the printer's dots per mm, turned across the head: height across, width along
        int at = Steps.indexOf(got, Steps.GS_V_0);
        // Dots per mm come from the device context, so the checks below hold for whatever the
        // linked printer reports.
        float dots = DeviceContextProxy.getInstance().getDotPerMM();
        // Label height in mm times dots per mm should equal the row width in bytes times 8; rows
        // are whole bytes, so up to 8 dots may differ. At 8 dots a mm, 15 mm is 120 dots, 15
        // bytes.
        assertEquals(editor.getIntent().getIntExtra("height", 0) * dots, (got[at + 4] & 0xff) * 8, 8);
        // The row count is read little-endian from the two bytes at +6 and +7 and must match the
        // label width in dots to within one.
        assertEquals(editor.getIntent().getIntExtra("width", 0) * dots, got[at + 6] & 0xff | (got[at + 7] & 0xff) << 8, 1);
        // the print screen's paper direction and tail side, once printing ends: a side ticked and confirmed by OK
        Screens.idleUntil(60_000, () -> Screens.latestDialog() == null);
        // Each row holds the print screen's view to tap, the option in the dialog it opens, the
        // text view that shows the choice and the string it should then read.
        int[][] sides = {{R.id.bg_paper_direction, R.id.itsv_left, R.id.tv_paper_direction, R.string.txt_arrow_left},
                {R.id.bg_tail_direction, R.id.itsv_bottom, R.id.tv_tail_direction, R.string.tail_b}};
        for (int[] side : sides) {
            Steps.tap(print, side[0]);
            Dialog d = Screens.latestDialog();
            Steps.tap(d.findViewById(side[1]));
            Screens.shoot(print, "j6-side-" + side[0]);
            Steps.tap(d.findViewById(R.id.tv_sure));
            assertEquals(print.getString(side[3]), ((TextView) print.findViewById(side[2])).getText().toString());
        }
        printer.shutdown();
    }

    /** The size screen's common sizes: the P12's list shows, a tap fills the fields, the space above closes the sheet. */
    @Test
    public void commonSizePicked() throws Exception {
        HomeActivity home = Steps.home();
        StandInPrinter printer = Steps.connect("P12_LABEL", "AA:BB:CC:DD:EE:07");
        createLabel(home, R.id.ll_jxbq, "j6c-papertype");
        Activity paper = Steps.follow(home, LabelPaperActivity.class);
        Steps.tap(paper, R.id.tv_size);
        Dialog sizes = Screens.latestDialog();
        RecyclerView list = sizes.findViewById(R.id.recycle_view);
        Screens.shoot(paper, "j6c-sizes");
        // The P12's list holds ten common sizes.
        assertEquals(10, list.getAdapter().getItemCount());
        // Tapping the space above the sheet dismisses it, leaving no dialog.
        Steps.tap(sizes.findViewById(R.id.bg_space));
        assertTrue("the space closes the sheet", Screens.latestDialog() == null);
        Steps.tap(paper, R.id.tv_size);
        assertTrue(Steps.clickText(sizes.getWindow().getDecorView(), "40*15mm"));
        Screens.shoot(paper, "j6c-picked");
        // Picking 40*15mm fills width 40 and height 15.
        assertEquals("40 15", ((TextView) paper.findViewById(R.id.et_width)).getText() + " " + ((TextView) paper.findViewById(R.id.et_height)).getText());
        Steps.tap(paper, R.id.tv_sure);
        Activity editor = Steps.follow(paper, LabelEditorActivity.class);
        // The editor's subtitle shows the paper type and the picked size.
        assertEquals("Gap label:40*15mm", ((TextView) editor.findViewById(R.id.tv_sub_title)).getText().toString());
        printer.shutdown();
    }

    /** A gap label taller than the print screen's board box, 40 x 60 mm with a text at its bottom, prints whole. */
    @Test
    public void tallLabelPrintsWhole() throws Exception {
        HomeActivity home = Steps.home();
        StandInPrinter printer = Steps.connect("P12_LABEL", "AA:BB:CC:DD:EE:35");
        createLabel(home, R.id.ll_jxbq, "j6d-papertype");
        Activity paper = Steps.follow(home, LabelPaperActivity.class);
        // Each field is tapped before its text is set, then the width becomes 40 and the height
        // 60.
        for (int[] field : new int[][]{{R.id.et_width, 40}, {R.id.et_height, 60}}) {
            Steps.tap(paper, field[0]);
            ((EditText) paper.findViewById(field[0])).setText(String.valueOf(field[1]));
        }
        Steps.tap(paper, R.id.tv_sure);
        Activity editor = Steps.follow(paper, LabelEditorActivity.class);
        Steps.editorReady(editor);
        // a text, typed, then aligned to the label's bottom
        assertTrue(Steps.clickText(editor.getWindow().getDecorView(), editor.getString(R.string.lable_text)));
        Dialog text = Screens.latestDialog();
        Steps.tap(text.findViewById(R.id.et_input));
        ((EditText) text.findViewById(R.id.et_input)).setText("Best before 2028-03");
        // Closing the dialog keeps the typed text on the board.
        Steps.tap(text.findViewById(R.id.iv_close));
        Steps.tap(editor, R.id.itsv_move);
        Dialog move = Screens.latestDialog();
        // The align page's bottom gravity puts the text against the label's bottom edge.
        Steps.tap(move.findViewById(R.id.tv_align));
        Steps.tap(move.findViewById(R.id.iv_gravity_bottom));
        Steps.tap(move.findViewById(R.id.iv_close));
        Screens.save(editor.findViewById(R.id.spv_container), "j6d-editor-board");
        Steps.tap(editor, R.id.tv_print);
        Activity print = Steps.follow(editor, LabelPrintActivity.class);
        Screens.shoot(print, "j6d-print");
        Screens.save(print.findViewById(R.id.spv_container), "j6d-print-board");
        byte[] got = Steps.printed(printer, print);
        int at = Steps.indexOf(got, Steps.GS_V_0);
        // turned across the head: the label's 60 mm across (bytes of a row), its 40 mm along (rows), at 8 dots a mm
        int rowBytes = got[at + 4] & 0xff | (got[at + 5] & 0xff) << 8, rows = got[at + 6] & 0xff | (got[at + 7] & 0xff) << 8;
        // The 60 mm height is across the head: 60 × 8 = 480 dots, 60 bytes a row.
        assertEquals("dots across", 480, rowBytes * 8);
        // The 40 mm width runs along the paper: 40 × 8 = 320 rows.
        assertEquals("rows", 320, rows);
        // the bottom text's dots: in the label's last 10 mm, the raster's last 80 dots across
        int black = 0;
        // Dot data starts at at + 8, and row r's byte b sits at at + 8 + r × rowBytes + b. The
        // last 10 bytes of each row are its last 80 dots, which is the label's last 10 mm; more
        // than 100 set bits there means the bottom text was printed, not cut off.
        for (int row = 0; row < rows; row++) {
            for (int b = rowBytes - 10; b < rowBytes; b++) black += Integer.bitCount(got[at + 8 + row * rowBytes + b] & 0xff);
        }
        assertTrue("the bottom text's dots: " + black, black > 100);
        printer.shutdown();
    }

    /** A CODE_128 barcode that counts up by 1 a label, its content ending in a letter: both copies print. */
    @Test
    public void serialBarcodeWithLettersPrintsEveryCopy() throws Exception {
        HomeActivity home = Steps.home();
        StandInPrinter printer = Steps.connect("P12_LABEL", "AA:BB:CC:DD:EE:36");
        createLabel(home, R.id.ll_jxbq, "j6e-papertype");
        Activity paper = Steps.follow(home, LabelPaperActivity.class);
        Steps.tap(paper, R.id.tv_sure);
        Activity editor = Steps.follow(paper, LabelEditorActivity.class);
        Steps.editorReady(editor);
        assertTrue(Steps.clickText(editor.getWindow().getDecorView(), editor.getString(R.string.lable_barcode)));
        Screens.idleUntil(300, () -> false);
        Dialog barcode = Screens.latestDialog();
        // The content ends in a letter, so counting up has to leave the trailing B in place for
        // every copy.
        ContinuousJobTest.content(editor, barcode, "2024B", null);
        // seq_print turns on counting, and the step typed into seq_edit is 1.
        Steps.tap(barcode.findViewById(R.id.seq_print));
        Steps.tap(barcode.findViewById(R.id.seq_edit));
        ((EditText) barcode.findViewById(R.id.seq_edit)).setText("1");
        Screens.shoot(editor, "j6e-serial");
        Steps.tap(barcode.findViewById(R.id.iv_close));
        Steps.tap(editor, R.id.tv_print);
        Activity print = Steps.follow(editor, LabelPrintActivity.class);
        // tv_add adds a second copy, so two labels are sent.
        Steps.tap(print, R.id.tv_add);
        // One GS v 0 header per label, so two headers mean both copies printed.
        assertEquals("labels printed", 2, Steps.count(Steps.printed(printer, print), Steps.GS_V_0));
        printer.shutdown();
    }

    /** The tools' own screens: stickers, doodle, serial number, scan, and the text font's import. */
    @Test
    public void eachToolAddsAnElement() throws Exception {
        Steps.home();
        // The editor opens directly with a 50 x 30 size, skipping home's dialogs and the paper
        // screen; no printer is linked in this test.
        LabelEditorActivity editor = Steps.open(LabelEditorActivity.class,
                new Intent(Steps.app(), LabelEditorActivity.class).putExtra("width", 50).putExtra("height", 30));
        Steps.editorReady(editor);
        EditorView board = editor.findViewById(R.id.spv_container);
        View decor = editor.getWindow().getDecorView();
        Screens.save(board, "j6b-board");
        // the label begins beside the rulers (40 px ticks and their numbers, drawn in px), not under them
        assertTrue(board.getDrawingBoardRect().toString(), board.getDrawingBoardRect().left >= 76 && board.getDrawingBoardRect().top >= 84);
        // The starting count; each tool below should add exactly one element to it.
        int n = board.getStickerList().size();
        // stickers: one from the web API's first group
        assertTrue(Steps.clickText(decor, editor.getString(R.string.lable_tz)));
        LabelEmojiActivity stickers = Steps.followForResult(editor, LabelEmojiActivity.class);
        RecyclerView emoji = stickers.findViewById(R.id.rcv_emoji);
        // The wait needs the first sticker loaded (isOk), not just listed, before it is tapped.
        Screens.idleUntil(10_000, () -> emoji.getAdapter().getItemCount() > 0 && ((EmojiAdapter) emoji.getAdapter()).getItem(0).isOk());
        Screens.shoot(stickers, "j6b-stickers");
        Steps.tapRow(emoji, 0, 0);
        // handBack returns the sticker screen's result to the editor, which adds the picked
        // sticker.
        Steps.handBack(editor, stickers);
        Screens.idleUntil(10_000, () -> board.getStickerList().size() == n + 1);
        assertTrue(board.getCurrentStickerTool() instanceof StickerDrawView);
        // A dialog opens with the added sticker and is closed before the next tool.
        Steps.tap(Screens.latestDialog().findViewById(R.id.iv_close));
        // doodle: a dot, confirmed
        assertTrue(Steps.clickText(decor, editor.getString(R.string.lable_ty)));
        Dialog doodle = Screens.latestDialog();
        // A single tap on the doodle view draws a dot, enough for a doodle element once confirmed.
        Steps.tap(doodle.findViewById(R.id.graffiti_view));
        Screens.shoot(editor, "j6b-doodle");
        Steps.tap(doodle.findViewById(R.id.tv_sure));
        Screens.idleUntil(10_000, () -> board.getStickerList().size() == n + 2);
        assertTrue(board.getCurrentStickerTool() instanceof PoorHandwritingDrawView);
        // the text's font page: Add file, its import button; in Chinese the app asks where from, and a local file opens the font picker
        assertTrue(Steps.clickText(decor, editor.getString(R.string.lable_text)));
        Dialog text = Screens.latestDialog();
        Steps.tap(text.findViewById(R.id.tv_font));
        RecyclerView languages = text.findViewById(R.id.horizontal_recycler_view);
        // The last tab of the language row is the one that holds the import button.
        Steps.tapRow(languages, languages.getAdapter().getItemCount() - 1, 0);
        // The language is set to id 0 only around the import tap and reset to null right after.
        LanguageUtil.language = LanguageUtil.getLanguageById(0);
        Steps.tap(text.findViewById(R.id.bn_import_text));
        LanguageUtil.language = null;
        Dialog from = Screens.latestDialog();
        Screens.shoot(editor, "j6b-font-import");
        Steps.tap(from.findViewById(R.id.tv_file));
        // The local-file choice starts the system picker for a result; its intent is checked
        // without opening anything.
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Action and type are joined so a single assertion shows both.
        assertEquals(Intent.ACTION_GET_CONTENT + " font/*", picker.getAction() + " " + picker.getType());
        Steps.tap(text.findViewById(R.id.iv_close));
        // serial number: bigger through its dialog
        ((ViewPager2) editor.findViewById(R.id.vp_action)).setCurrentItem(1, false);
        // Page 1 of the pager holds the serial number tool; the pause lets it lay out.
        Screens.idleUntil(300, () -> false);
        assertTrue(Steps.clickText(decor, editor.getString(R.string.lable_num)));
        Dialog serial = Screens.latestDialog();
        SerialNumberDrawView number = (SerialNumberDrawView) board.getCurrentStickerTool();
        float size = number.getFontSize();
        // One tap on the larger-text button has to raise the serial number's font size.
        Steps.tap(serial.findViewById(R.id.iv_text_size_a));
        Screens.shoot(editor, "j6b-serial");
        assertTrue(number.getFontSize() > size);
        Steps.tap(serial.findViewById(R.id.iv_close));
        // scan: the camera delivers no frame here, the scanner reports what it read; added as a QR code
        shadowOf(Steps.app()).grantPermissions(android.Manifest.permission.CAMERA);
        assertTrue(Steps.clickText(decor, editor.getString(R.string.scan_print)));
        ScanToQcodeActivity scan = Steps.followForResult(editor, ScanToQcodeActivity.class);
        Screens.shoot(scan, "j6b-scan");
        // The scanner's success callback is called directly with a code, standing in for a read
        // frame.
        scan.onScanQRCodeSuccess("6901234567892");
        Steps.handBack(editor, scan);
        Dialog choice = Screens.latestDialog();
        // The first bitmap choice is picked and confirmed, which adds the code as a QR code
        // element.
        Steps.tap(choice.findViewById(R.id.bitmap_one));
        Screens.shoot(editor, "j6b-scan-choice");
        Steps.tap(choice.findViewById(R.id.tv_confirm));
        assertTrue(board.getCurrentStickerTool() instanceof QRCodeDrawView);
        // Five elements added: the sticker, the doodle, the text from the font page, the serial
        // number and the QR code.
        assertEquals(n + 5, board.getStickerList().size());
    }
}
