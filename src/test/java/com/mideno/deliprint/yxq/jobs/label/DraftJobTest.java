package com.mideno.deliprint.yxq.jobs.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSON;

import com.mideno.deliprint.printer.StandInPrinter;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.file.KreaVersionSaveActivity;
import com.mideno.deliprint.yxq.home.LocalRecordAdapter;
import com.mideno.deliprint.yxq.jobs.files.FileJobs;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.view.AddLableAllActivity;
import com.mideno.deliprint.yxq.view.FrameListActivity;
import com.mideno.deliprint.yxq.view.PrintPreViewActivity;
import com.mideno.deliprint.yxq.view.StickerActivity;

import flying.exsticker.ExSticker;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** Legacy editor on continuous paper: a date and a text, saved as a local draft, then preview and print on a P50. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {SilentRingtone.Manager.class, SilentRingtone.Tone.class})
public class DraftJobTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

    @Test
    public void draftAndPrint() throws Exception {
        // German, one of the languages Home lists offline files for
        SPUtil.put(RuntimeEnvironment.getApplication(), "language", JSON.toJSONString(LanguageUtil.getLanguageById(5)));
        LanguageUtil.language = null;
        HomeActivity home = Steps.home();
        StandInPrinter printer = Steps.connect("P50_DRAFT", "AA:BB:CC:DD:EE:09");
        // Home's create label, continuous paper: a P50 sizes it first
        LabelJobTest.createLabel(home, R.id.ll_lxbq, "j9-papertype");
        Activity size = Steps.follow(home, AddLableAllActivity.class);
        Steps.tap(size, R.id.tv_width);
        ((EditText) size.findViewById(R.id.tv_width)).setText("40");
        Screens.shoot(size, "j9-size");
        Steps.tap(size, R.id.btn_add);
        Activity editor = Steps.follow(size, StickerActivity.class);
        Screens.idleUntil(500, () -> false);
        if (editor.findViewById(R.id.ly_guide_czsm).isShown()) Steps.tap(editor, R.id.ly_guide_czsm);
        ExSticker canvas = editor.findViewById(R.id.exsticker);
        // a date: the time dialog shows, its confirm adds the date
        Steps.tap(editor, R.id.add_time);
        Dialog time = Screens.latestDialog();
        assertNotNull("add_time shows the time dialog", time);
        Screens.shoot(editor, "j9-time");
        Steps.tap(time.findViewById(R.id.confirm));
        assertEquals(1, canvas.getStickers().size());
        // a text, typed in the edit panel
        Steps.tap(editor, R.id.add_text);
        Steps.tap(editor, R.id.text_edit);
        ((EditText) editor.findViewById(R.id.text_edit)).setText("Apples 2.99/kg");
        Screens.shoot(editor, "j9-text");
        Steps.tap(editor, R.id.confirm);
        assertEquals(2, canvas.getStickers().size());
        Screens.idleUntil(500, () -> false);
        Screens.shoot(editor, "j9-editor");
        // the paper's length as the editor counts it: the canvas height over its width's dots per mm
        float length = canvas.getHeight() / (canvas.getWidth() / 40f);

        Steps.tap(editor, R.id.ly_save);
        Dialog save = Screens.latestDialog();
        assertNotNull("save dialog", save);
        Steps.tap(save.findViewById(R.id.et_input));
        ((EditText) save.findViewById(R.id.et_input)).setText("draft one");
        Screens.shoot(editor, "j9-save");
        Steps.tap(save.findViewById(R.id.tv_save));
        Screens.idleUntil(10_000, () -> SPUtil.readObject("SP_LABEL_DRAFTS") != null);
        List<?> drafts = (List<?>) SPUtil.readObject("SP_LABEL_DRAFTS");
        assertEquals(1, drafts.size());
        // listed on Home, and reopened from there
        RecyclerView list = home.findViewById(R.id.recycle_view);
        // the draft comes from a worker thread; until then the list's one row is its empty view
        Screens.idleUntil(10_000, () -> ((LocalRecordAdapter) list.getAdapter()).getData().size() == 1 && list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        Screens.idleUntil(1000, () -> false);
        Steps.tapRow(list, 0, 0);
        Activity reopened = Steps.follow(home, StickerActivity.class);
        assertEquals("draft one", reopened.getIntent().getStringExtra("name"));
        Screens.idleUntil(1000, () -> false);
        Screens.shoot(reopened, "j9-reopened");
        Steps.tap(editor, R.id.btn_print);
        Activity preview = Steps.follow(editor, PrintPreViewActivity.class);
        Screens.idleUntil(1000, () -> false);
        assertEquals("the copies field shows the count the screen starts from", "1",
                ((EditText) preview.findViewById(R.id.print_num)).getText().toString());
        Screens.shoot(preview, "j9-preview");
        byte[] dots = printed(printer, preview);
        int rows = dots.length / 40, black = FileJobs.blackDots(dots);
        System.out.println("legacy print: editor " + length + ", picture 40 x " + rows / 8f + " mm, " + black + " black dots");
        // the label's length as the editor shows it, and its contents
        assertEquals(length, rows / 8f, 2);
        assertTrue("the label's contents are printed", black > 100);
        // back from the preview, which the system then ends (else it prints the next preview's label too)
        Steps.tap(preview, R.id.img_back);
        assertTrue(preview.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(preview);
        // and under offline files
        assertTrue(Steps.clickText(home.getWindow().getDecorView(), home.getString(R.string.off_line)));
        Activity offline = Steps.follow(home, KreaVersionSaveActivity.class);
        RecyclerView saved = offline.findViewById(R.id.recycle_view_new);
        Screens.idleUntil(5000, () -> saved.getChildCount() == 1);
        Screens.shoot(offline, "j9-offline");
        Steps.tapRow(saved, 0, 0);
        Activity again = Steps.follow(offline, StickerActivity.class);
        assertEquals("draft one", again.getIntent().getStringExtra("name"));
        // a frame from the web API's list, around the label
        ExSticker framed = again.findViewById(R.id.exsticker);
        int before = framed.getStickers().size();
        Steps.tap(again, R.id.add_bk);
        FrameListActivity frames = Steps.followForResult(again, FrameListActivity.class);
        ListView frameRows = frames.findViewById(R.id.content_list);
        Screens.idleUntil(10_000, () -> frameRows.getChildCount() > 0 && ((ImageView) frameRows.getChildAt(0).findViewById(R.id.logo)).getDrawable() != null);
        Screens.shoot(frames, "j9-frames");
        Steps.tap(frameRows.getChildAt(0));
        Steps.handBack(again, frames);
        assertEquals(before + 1, framed.getStickers().size());
        Screens.shoot(again, "j9-framed");
        Screens.save(framed, "j9-framed-board");
        // the frame prints as its edge, the date and text inside it as they printed without it
        Steps.tap(again, R.id.btn_print);
        byte[] frame = printed(printer, Steps.follow(again, PrintPreViewActivity.class));
        int rows2 = frame.length / 40, inside = 0;
        for (int y = rows2 / 6; y < rows2 * 5 / 6; y++) for (int x = 7; x < 33; x++) inside += Integer.bitCount(frame[y * 40 + x] & 0xff);
        System.out.println("framed print: " + rows2 + " rows, " + inside + " black dots inside the frame");
        assertTrue("the frame's left edge is dark", (frame[rows2 / 2 * 40 + 4] & 0xff) == 0xff);
        assertEquals("inside the frame: the label's contents only", black, inside, black / 5);
        printer.shutdown();

    }

    /** A width longer than a number holds leaves the size screen open; the width typed next makes the label. */
    @Test
    public void sizeTooLong() throws Exception {
        HomeActivity home = Steps.home();
        StandInPrinter printer = Steps.connect("P50_SIZE", "AA:BB:CC:DD:EE:49");
        LabelJobTest.createLabel(home, R.id.ll_lxbq, "j9-size-papertype");
        Activity size = Steps.follow(home, AddLableAllActivity.class);
        EditText width = size.findViewById(R.id.tv_width);
        Steps.tap(width);
        width.setText("99999999999");
        Screens.shoot(size, "j9-size-long");
        assertTrue("the size screen stays", !size.isFinishing());
        width.setText("40");
        Steps.tap(size, R.id.btn_add);
        Intent next = Steps.next(size, 1000);
        assertEquals(StickerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(40, next.getIntExtra("lable_width", 0));
        printer.shutdown();
    }

    /** Prints from the preview on the P50 and returns its picture's dots, 40 mm (40 bytes) a row. */
    private static byte[] printed(StandInPrinter printer, Activity preview) throws Exception {
        printer.clearReceived();
        Steps.tap(preview, R.id.btn_print);
        // a P50 takes its picture as 1F 10, bytes per row and rows (2 each, high first), length (4), then deflated dots
        byte[] head = {0x1F, 0x10};
        Screens.idleUntil(20_000, () -> Steps.indexOf(printer.received(), head) >= 0 && FileJobs.rastersWhole(printer.received()));
        Screens.idleUntil(2000, () -> false);
        // the label's 40 mm across the head
        return FileJobs.raster(printer.received(), 40);
    }
}
