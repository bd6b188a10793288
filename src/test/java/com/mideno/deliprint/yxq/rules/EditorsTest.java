/*
 * Exercises the sticker canvas and LabelEditorActivity as the app drives them. canvas builds a
 * StickerView with a fixed icon set, laid out at 800x1000. touch sends one down, move, up gesture
 * and then draws the view. The canvas test then saves stickers as a LabelDraft in SPUtil plus an
 * image through StickerIo, and rebuilds them on a new canvas. Two tests check barcode bitmaps from
 * CodeUtil, by scanning one with ZXing and by reading pixels of another. The editor tests open
 * LabelEditorActivity with a paper size in millimetres, then check its EditorView board's bitmap
 * size and its undo of an added sticker and of a shape change.
 */
package com.mideno.deliprint.yxq.rules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galnotra.sticker.p.b.EditorView;
import com.galnotra.sticker.p.context.DeviceContextProxy;
import com.galnotra.sticker.p.e.BarCodeDrawView;
import com.galnotra.sticker.p.e.CharactersDrawView;
import com.galnotra.sticker.p.e.FormDrawView;
import com.galnotra.sticker.p.e.QRCodeDrawView;
import com.galnotra.sticker.p.e.StickerTool;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.editor.LabelEditorActivity;
import com.mideno.deliprint.yxq.editor.bean.StickerAction;
import com.mideno.deliprint.yxq.model.DraftSticker;
import com.mideno.deliprint.yxq.model.DrawableDraftSticker;
import com.mideno.deliprint.yxq.model.LabelDraft;
import com.mideno.deliprint.yxq.model.TextDraftSticker;
import com.mideno.deliprint.yxq.utils.CodeUtil;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.mideno.deliprint.yxq.utils.SPUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import flying.sticker.BarcodeSticker;
import flying.sticker.BitmapStickerIcon;
import flying.sticker.Sticker;
import flying.sticker.StickerBottomHandler;
import flying.sticker.StickerIo;
import flying.sticker.StickerTapHandler;
import flying.sticker.StickerView;
import flying.sticker.StickerZoomHandler;
import flying.sticker.TextSticker;

/** The two label editors as the app drives them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorsTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

    /**
     * All three events share one down time, with the move at 10 ms and the up at 20 ms. Equal
     * start and end points make a tap. The view is then drawn once onto a throwaway bitmap of its
     * own size, as a screen would be after a gesture.
     */
    private static void touch(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** A sticker canvas with the activities' delete and zoom icons, laid out at 800x1000. */
    private static StickerView canvas(Activity host) {
        // Icon gravity 0 is the left-top corner and 3 the right-bottom, which the delete and zoom
        // taps below rely on. Without measure and layout the view would be 0x0, and the bitmap
        // touch creates from its size could not be made.
        StickerView view = new StickerView(host);
        BitmapStickerIcon delete = new BitmapStickerIcon(ContextCompat.getDrawable(host, R.drawable.icon_sticker_delete), 0);
        delete.setIconTouchHandler(new StickerTapHandler());
        BitmapStickerIcon zoom = new BitmapStickerIcon(ContextCompat.getDrawable(host, R.drawable.icon_sticker_zoom), 3);
        zoom.setIconTouchHandler(new StickerZoomHandler());
        view.setIcons(Arrays.asList(delete, zoom));
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 1000);
        return view;
    }

    @Test
    public void stickerViewEditsSavesAndRestores() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StickerView view = canvas(host);
        TextSticker text = new TextSticker(host, Sticker.TYPE_TEXT).setEditContent("Label 1").setTextSize(60).setTextWidth(300).resizeText();
        view.addSticker(text);
        BarcodeSticker barcode = new BarcodeSticker(200, new BitmapDrawable(
                CodeUtil.createBarcode("123456", 300, 100, 0, BarcodeFormat.CODE_128)), Sticker.TYPE_BARCODE);
        barcode.setData("123456");
        barcode.setFormat("CODE128");
        view.addSticker(barcode);
        // The sticker added last is the current one.
        assertSame(barcode, view.getCurrentSticker());

        // drag the barcode off the text, then tap the text to select it
        PointF c = barcode.getMappedCenterPoint();
        // dy is half of both heights plus 20 px. That is the centre distance at which two
        // unrotated boxes, one above the other, have a 20 px gap, so the tap at the text's centre
        // picks the text.
        float dy = (barcode.getCurrentHeight() + text.getCurrentHeight()) / 2 + 20;
        touch(view, c.x, c.y, c.x, c.y + dy);
        // The drag must move the barcode's centre by dy, within half a pixel.
        assertEquals(c.y + dy, barcode.getMappedCenterPoint().y, 0.5f);
        PointF t = text.getMappedCenterPoint();
        touch(view, t.x, t.y, t.x, t.y);
        assertSame(text, view.getCurrentSticker());

        // the zoom icon at the right-bottom corner, dragged twice as far from the centre
        float width = text.getCurrentWidth();
        float[] p = new float[8];
        view.getStickerPoints(text, p);
        // p holds the four corners as x,y pairs, and p[6],p[7] is the right-bottom corner. The
        // finger ends at centre + 2*(corner - centre), twice the corner's distance from the
        // centre, so the width should double, within 1 px.
        touch(view, p[6], p[7], 2 * p[6] - t.x, 2 * p[7] - t.y);
        assertEquals(2 * width, text.getCurrentWidth(), 1f);

        // save as the sticker activities do: the draft list in SPUtil, the canvas image through StickerIo
        LabelDraft draft = new LabelDraft(40, 30, "rules", "1");
        for (Sticker s : view.getStickers()) {
            // each sticker's image file is named by the time it is saved: let the paused clock move
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2));
            // Barcodes become DrawableDraftSticker, which keeps an image path and the code. Texts
            // become TextDraftSticker. The restore loop below tells them apart by that class.
            draft.getDraftStickers().add(s instanceof BarcodeSticker ? new DrawableDraftSticker(draft, s) : new TextDraftSticker(draft, s));
        }
        SPUtil.saveObject("SP_LABEL_DRAFTS", new ArrayList<>(Arrays.asList(draft)));
        Bitmap image = Bitmap.createBitmap(800, 1000, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(image));
        // The whole 800x1000 canvas is saved to the file named by the draft's time. It is read
        // back to check that it decodes at full width.
        File imageFile = StickerIo.saveBitmap(FileUtil.getLabelDraftFile(draft.getTime()), image);
        assertEquals(800, decode(imageFile.getPath()).getWidth());

        // restore as showDraft does, into a new canvas
        StickerView restored = canvas(host);
        List<LabelDraft> drafts = (List<LabelDraft>) SPUtil.readObject("SP_LABEL_DRAFTS");
        for (DraftSticker d : drafts.get(0).getDraftStickers()) {
            Sticker s;
            if (d instanceof DrawableDraftSticker) {
                // A restored barcode is rebuilt from its saved image and height as TYPE_IMAGE, not
                // TYPE_BARCODE, and its code data is set again.
                BarcodeSticker b = new BarcodeSticker(d.getHeight(), new BitmapDrawable(decode(d.getPath())), Sticker.TYPE_IMAGE);
                b.setData(d.getCode());
                s = b;
            } else {
                TextDraftSticker td = (TextDraftSticker) d;
                // A text is rebuilt from its type, content, size and width. The saved matrix
                // values set next then put each sticker back where it was, at its scale.
                s = new TextSticker(host, td.getType()).setEditContent(td.getEditContent()).setTextSize(td.getTextSize()).setTextWidth(td.getWidth()).refresh();
            }
            s.getMatrix().setValues(d.getMartixValues());
            restored.addSticker(s);
        }
        assertEquals(2, restored.getStickerCount());
        TextSticker text2 = (TextSticker) restored.getStickers().get(0);
        BarcodeSticker barcode2 = (BarcodeSticker) restored.getStickers().get(1);
        assertEquals("Label 1", text2.getText());
        assertEquals("123456", barcode2.getData());
        // Each matrix must match its original to within 0.01, and the barcode image must keep its
        // width, so a save and restore leaves the layout unchanged.
        assertArrayEquals(values(text.getMatrix()), values(text2.getMatrix()), 0.01f);
        assertArrayEquals(values(barcode.getMatrix()), values(barcode2.getMatrix()), 0.01f);
        assertEquals(((BitmapDrawable) barcode.getDrawable()).getBitmap().getWidth(),
                ((BitmapDrawable) barcode2.getDrawable()).getBitmap().getWidth());

        // select the text, then tap the delete icon at its left-top corner
        touch(restored, t.x, t.y, t.x, t.y);
        restored.getStickerPoints(text2, p);
        touch(restored, p[0], p[1], p[0], p[1]);
        assertEquals(Arrays.asList(barcode2), restored.getStickers());
    }

    /** The legacy editor's barcode (300 x 50 asked) of a text longer than 300 modules keeps every bar: it scans whole. */
    @Test
    public void longBarcodeScansWhole() throws Exception {
        String content = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        Bitmap code = CodeUtil.createBarcode(content, 300, 50, 2, BarcodeFormat.CODE_128);
        // printed on a white label, with room around it
        Bitmap label = Bitmap.createBitmap(code.getWidth() + 40, code.getHeight() + 40, Bitmap.Config.ARGB_8888);
        label.eraseColor(Color.WHITE);
        new Canvas(label).drawBitmap(code, 20, 20, null);
        int[] px = new int[label.getWidth() * label.getHeight()];
        label.getPixels(px, 0, label.getWidth(), 0, 0, label.getWidth(), label.getHeight());
        BinaryBitmap scan = new BinaryBitmap(new GlobalHistogramBinarizer(new RGBLuminanceSource(label.getWidth(), label.getHeight(), px)));
        // decode throws NotFoundException when no code is found, which fails the test. A code with
        // missing bars would also fail to match the content.
        assertEquals(content, new MultiFormatReader().decode(scan).getText());
    }

    /** The text put above a barcode is drawn whole inside the picture: its top row is still white. */
    @Test
    public void textAboveBarcodeIsNotCutOff() {
        Bitmap code = CodeUtil.createBarcode("HELLO 123", 300, 50, 1, BarcodeFormat.CODE_128);
        int darkInTopRow = 0;
        int darkAboveCode = 0;
        // the code is 50 rows high, drawn under the text with 10 white rows below it
        for (int y = 0; y < code.getHeight() - 60; y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if ((code.getPixel(x, y) & 0xFF) < 128) {
                    darkAboveCode++;
                    if (y == 0) darkInTopRow++;
                }
            }
        }
        assertTrue("the text is drawn", darkAboveCode > 0);
        assertEquals("no glyph runs past the top edge", 0, darkInTopRow);
    }

    @Test
    public void bottomIconDragKeepsTheTextHeightAtTheFinger() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StickerView view = canvas(host);
        // the sticker activity's bottom-centre icon, which stretches the height
        BitmapStickerIcon bottom = new BitmapStickerIcon(ContextCompat.getDrawable(host, R.drawable.icon_sticker_bottom), 4);
        bottom.setIconTouchHandler(new StickerBottomHandler());
        view.setIcons(Arrays.asList(bottom));
        TextSticker text = new TextSticker(host, Sticker.TYPE_TEXT).setEditContent("Label 1").setTextSize(60).setTextWidth(300).resizeText();
        view.addSticker(text);
        view.draw(new Canvas(Bitmap.createBitmap(800, 1000, Bitmap.Config.ARGB_8888)));
        float[] p = new float[8];
        view.getStickerPoints(text, p);
        float x = (p[4] + p[6]) / 2, y = (p[5] + p[7]) / 2;
        // the finger pulls the icon 80 px down and holds still there for a second move event
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both moves go to the same point. The second must not stretch the height again, so the
        // bottom edge has to end 80 px lower, at the finger.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + 80, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + 80, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + 80, 0));
        view.getStickerPoints(text, p);
        // p[5] is the left-bottom corner's y, which must equal the finger's y within 1 px.
        assertEquals("the bottom edge stays under the finger", y + 80, p[5], 1f);
    }

    /** BitmapFactory.decodeFile, which the activities use, needs java.io opened to Robolectric. */
    private static Bitmap decode(String path) throws Exception {
        // The stream is closed after decoding. decodeStream returns null for data it cannot read,
        // and the caller then fails on that null.
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static float[] values(Matrix m) {
        // Android matrices hold nine values in row order. Copying them out lets two matrices be
        // compared with assertArrayEquals and a tolerance.
        float[] v = new float[9];
        m.getValues(v);
        return v;
    }

    @Test
    public void labelEditorRendersAtPaperSizeTimesDotsPerMm() throws Exception {
        Steps.home(); // hands the editor its device context, as in the app
        Intent intent = new Intent(Steps.app(), LabelEditorActivity.class)
                .putExtra("width", 40).putExtra("height", 30);
        // The width and height extras are the paper size in millimetres, checked below against the
        // bitmap's size in dots.
        LabelEditorActivity editor = Steps.open(LabelEditorActivity.class, intent);
        EditorView board = editor.findViewById(R.id.spv_container);
        int before = board.getStickerList().size();
        for (int type : new int[]{0, 4, 3}) { // text, barcode, QR code
            editor.onStickerActionClick(new StickerAction(type, "", 0));
        }
        // Only the tail after before is checked, so stickers the board already held when the
        // editor opened are ignored; the three must appear in the order they were clicked.
        List<?> added = board.getStickerList().subList(before, board.getStickerList().size());
        assertEquals(Arrays.asList(CharactersDrawView.class, BarCodeDrawView.class, QRCodeDrawView.class),
                Arrays.asList(added.get(0).getClass(), added.get(1).getClass(), added.get(2).getClass()));

        // The label bitmap is the paper size times dots per millimetre, within 1 px for rounding.
        // At 8 dots per mm, 40x30 paper gives 320x240.
        float dots = DeviceContextProxy.getInstance().getDotPerMM();
        Bitmap label = board.getDataBitMap(true);
        assertEquals(40 * dots, label.getWidth(), 1f);
        assertEquals(30 * dots, label.getHeight(), 1f);
        // another paper, as a new intent sets it
        board.setPaperSize(new int[]{50, 20});
        // The new paper size is applied through resetView before the next bitmap is taken.
        board.resetView();
        Bitmap other = board.getDataBitMap(true);
        assertEquals(50 * dots, other.getWidth(), 1f);
        assertEquals(20 * dots, other.getHeight(), 1f);
        int dark = 0;
        int[] px = new int[label.getWidth() * label.getHeight()];
        label.getPixels(px, 0, label.getWidth(), 0, 0, label.getWidth(), label.getHeight());
        for (int c : px) {
            // A pixel counts when it is nearly opaque (alpha over 200) and dark in blue (under
            // 100). More than a fiftieth of the 40x30 label's pixels must count, so the three
            // elements were really drawn on it.
            if ((c & 0xFF) < 100 && (c >>> 24) > 200) dark++;
        }
        assertTrue("elements drawn: " + dark, dark > px.length / 50);
    }

    @Test
    public void undoOfAnAddedStickerLeavesItUnselected() throws Exception {
        Steps.home();
        LabelEditorActivity editor = Steps.open(LabelEditorActivity.class,
                new Intent(Steps.app(), LabelEditorActivity.class).putExtra("width", 40).putExtra("height", 30));
        Steps.editorReady(editor);
        EditorView board = editor.findViewById(R.id.spv_container);
        editor.onStickerActionClick(new StickerAction(8, "", 0)); // a line, selected as it is added
        StickerTool line = board.getCurrentStickerTool();
        assertTrue(board.getStickerToolList().contains(line));
        // The dialog shown when the line is added is closed before the editor's undo button is
        // tapped.
        Steps.tap(Screens.latestDialog().findViewById(R.id.iv_close));
        Steps.tap(editor, R.id.itsv_undo);
        assertFalse(board.getStickerList().contains(line));
        assertFalse("its handles and delete control are gone with it", board.getStickerToolList().contains(line));
    }

    @Test
    public void undoOfAnOvalSwitchBringsBackTheSquare() throws Exception {
        Steps.home();
        LabelEditorActivity editor = Steps.open(LabelEditorActivity.class,
                new Intent(Steps.app(), LabelEditorActivity.class).putExtra("width", 40).putExtra("height", 30));
        Steps.editorReady(editor);
        EditorView board = editor.findViewById(R.id.spv_container);
        editor.onStickerActionClick(new StickerAction(9, "", 0)); // a square rectangle, its dialog open
        FormDrawView shape = (FormDrawView) board.getCurrentStickerTool();
        // A new rectangle starts square. Oval sets the height to three quarters of the width in
        // integer maths, so a side of 200 gives 150. Undo must bring back RECT and the square
        // height.
        int side = shape.getDrawConteWidth();
        assertEquals(side, shape.getDrawContentHeight());
        Steps.tap(Screens.latestDialog().findViewById(R.id.tv_oval));
        assertEquals(side * 3 / 4, shape.getDrawContentHeight());
        Steps.tap(Screens.latestDialog().findViewById(R.id.iv_close));
        Steps.tap(editor, R.id.itsv_undo);
        assertEquals(FormDrawView.ShapeType.RECT, shape.getShapeType());
        assertEquals(side, shape.getDrawContentHeight());
    }
}
