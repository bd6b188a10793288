package com.mideno.deliprint.yxq.jobs.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import com.mideno.deliprint.printer.StandInPrinter;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.file.KreaVersionSaveActivity;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.view.AddLableAllActivity;
import com.mideno.deliprint.yxq.view.PrintPreViewActivity;
import com.mideno.deliprint.yxq.view.StickerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** J9: legacy editor: a text sticker, saved as a local draft, then preview and print. */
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
        StandInPrinter printer = Steps.connect("P12_DRAFT", "AA:BB:CC:DD:EE:09");
        // as Home's paper dialog opens it for continuous paper
        Activity size = Steps.open(AddLableAllActivity.class,
                new Intent(home, AddLableAllActivity.class).putExtra("pager_type", "2"));
        size.findViewById(R.id.btn_add).performClick();
        Activity editor = Steps.follow(size, StickerActivity.class);
        editor.findViewById(R.id.add_text).performClick();
        Screens.idleUntil(500, () -> false);
        Screens.shoot(editor, "j9-editor");
        Dialog d = Screens.latestDialog();
        if (d != null) d.dismiss();

        editor.findViewById(R.id.ly_save).performClick();
        Dialog save = Screens.latestDialog();
        assertNotNull("save dialog", save);
        ((EditText) save.findViewById(R.id.et_input)).setText("draft one");
        save.findViewById(R.id.tv_save).performClick();
        Screens.idleUntil(10_000, () -> SPUtil.readObject("SP_LABEL_DRAFTS") != null);
        List<?> drafts = (List<?>) SPUtil.readObject("SP_LABEL_DRAFTS");
        assertEquals(1, drafts.size());
        // listed on Home, and reopened from there
        RecyclerView list = home.findViewById(R.id.recycle_view);
        Screens.idleUntil(5000, () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        Screens.idleUntil(1000, () -> false);
        list.getChildAt(0).performClick();
        Activity reopened = Steps.follow(home, StickerActivity.class);
        assertEquals("draft one", reopened.getIntent().getStringExtra("name"));
        // and under offline files
        assertTrue(Steps.clickText(home.getWindow().getDecorView(), home.getString(R.string.off_line)));
        Activity offline = Steps.follow(home, KreaVersionSaveActivity.class);
        RecyclerView saved = offline.findViewById(R.id.recycle_view_new);
        Screens.idleUntil(5000, () -> saved.getChildCount() == 1);
        Screens.shoot(offline, "j9-offline");
        saved.getChildAt(0).performClick();
        assertEquals("draft one", Steps.follow(offline, StickerActivity.class).getIntent().getStringExtra("name"));

        editor.findViewById(R.id.btn_print).performClick();
        Activity preview = Steps.follow(editor, PrintPreViewActivity.class);
        printer.clearReceived();
        preview.findViewById(R.id.btn_print).performClick();
        Screens.idleUntil(20_000, () -> printer.received().length > 0);
        assertTrue(printer.received().length > 0);
        printer.shutdown();
    }
}
