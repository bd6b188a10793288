/*
 * Checks template sharing between two accounts against the local test server. One phone number
 * signs in and creates a template through the server's JSON API, and the share text naming it is
 * put on the clipboard. A second account then signs in before Home opens. Home is expected to show
 * OpenTemplateDialog, and its Open button must start the matching editor with the template in the
 * panelData extra. The call helper posts JSON with an optional JWTToken header and fails unless
 * the reply code is 1000; signIn uses it to turn a phone number into an auth token.
 */
package com.mideno.deliprint.yxq.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnotra.sticker.p.a.StickerData;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.dialog.OpenTemplateDialog;
import com.mideno.deliprint.yxq.editor.LabelEditorActivity;
import com.mideno.deliprint.yxq.view.HContinuousPaperActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A template shared as text by one user opens in another user's label editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharedTemplateJobTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

    /**
     * Runs after every test, so a token stored by one test is not seen by the next one in the same
     * process.
     */
    @After
    public void signOut() {
        LocalCache.setUnLogin(RuntimeEnvironment.getApplication());
    }

    /**
     * Paths are relative to the server's beekeyjiang/ prefix. A null token sends no JWTToken
     * header, as the login call needs.
     */
    private static JSONObject call(String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestServer.ensure() + "beekeyjiang/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("JWTToken", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JSONObject reply = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // Any code other than 1000 fails the test with the whole reply as the message, so
            // callers can read data without checking the code.
            assertEquals(reply.toString(), 1000, reply.getIntValue("code"));
            return reply;
        }
    }

    static String signIn(String phone) throws Exception {
        // The validation code is fixed at 1234, and the token returned is data.authToken.
        return call("user/mobileLogin", null, "{\"mobilePhone\":\"" + phone + "\",\"validateCode\":\"1234\"}")
                .getJSONObject("data").getString("authToken");
    }

    @Test
    public void sharedTextOpensTheTemplate() throws Exception {
        String sharer = signIn("13800000001");
        // The stickers field is itself a JSON string holding the sticker array, hence the doubled
        // escaping. Its single text sticker reads 2.50, which the editor check below expects.
        JSONObject doc = call("cloudFolder/addCloudDoc", sharer, "{\"parentId\":0,\"folderName\":\"shop price\",\"width\":40,"
                + "\"height\":30,\"scale\":8,\"stickers\":\"[{\\\"type\\\":0,\\\"text\\\":\\\"2.50\\\",\\\"textSize\\\":12}]\"}")
                .getJSONObject("data");
        // The part that matters is the marker ⊙fileType_id⊙, built from the created document's
        // reply. The words around it may be anything, as shareText shows.
        String text = "【图片(40*30)】 ,复制这条信息⊙" + doc.getIntValue("fileType") + "_" + doc.getLongValue("id") + "⊙,打开👉APP👈";

        Context app = RuntimeEnvironment.getApplication();
        // The second account's token is stored before Home starts, so the shared template is
        // opened by a different user than the one who made it.
        LocalCache.setToken(app, signIn("13800000002"), "");
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("share", text));
        HomeActivity home = Steps.home();
        // The dialog appears only after work the test does not control, so the looper is idled for
        // up to 10 seconds. If the dialog is still missing after that, the next assertion fails.
        Screens.idleUntil(10_000, () -> Screens.latestDialog() instanceof OpenTemplateDialog);
        OpenTemplateDialog dialog = (OpenTemplateDialog) Screens.latestDialog();
        assertTrue("the template dialog opens", dialog != null);
        Screens.shoot(home, "shared-template");
        Steps.tap(dialog.findViewById(R.id.tv_open));
        LabelEditorActivity editor = Steps.follow(home, LabelEditorActivity.class);
        StickerData data = (StickerData) editor.getIntent().getSerializableExtra("panelData");
        assertEquals("shop price", data.getFolderName());
        assertEquals(40, data.getWidth());
        assertEquals("2.50", data.getStickers().get(0).getText());
        // Once the template has been opened, the clipboard's text must be empty.
        assertEquals("", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A shared continuous-paper template (type 1): the dialog names its size, Open starts the continuous-paper editor. */
    @Test
    public void sharedContinuousPaperTemplate() throws Exception {
        String sharer = signIn("13800000003");
        // The reply from the create call is not read. The yunId comes from the first entry of the
        // sharer's list in folder 0, so the test relies on the new template being first there.
        call("userTemp/addYumTemp", sharer, "{\"name\":\"tape\",\"width\":50,\"height\":20,\"scale\":\"8\","
                + "\"paperType\":1,\"androidContent\":\"[]\"}");
        long yunId = call("userTemp/getUserYUNList", sharer, "{\"folderId\":0}")
                .getJSONObject("data").getJSONArray("list").getJSONObject(0).getLongValue("yunId");

        Context app = RuntimeEnvironment.getApplication();
        LocalCache.setToken(app, signIn("13800000004"), "");
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("share", "⊙1_" + yunId + "⊙"));
        HomeActivity home = Steps.home();
        Screens.idleUntil(10_000, () -> Screens.latestDialog() instanceof OpenTemplateDialog);
        OpenTemplateDialog dialog = (OpenTemplateDialog) Screens.latestDialog();
        assertTrue("the template dialog opens", dialog != null);
        // The dialog names the template's width*height in millimetres.
        assertEquals("50*20mm", ((TextView) dialog.findViewById(R.id.tv_image_size)).getText().toString());
        Steps.tap(dialog.findViewById(R.id.tv_open));
        // The test only inspects the started intent, meaning its target class and the width in
        // panelData. It never opens the continuous-paper screen.
        Intent paper = Steps.next(home, 10_000);
        assertEquals(HContinuousPaperActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals(50, ((StickerData) paper.getSerializableExtra("panelData")).getWidth());
    }

    /** The clipboard text that is and isn't a template. */
    @Test
    public void shareText() {
        assertTrue(OpenTemplateDialog.isTemplateShareText("【图片(40*30)】 ,复制这条信息⊙2_1024⊙,打开👉APP👈"));
        assertTrue(OpenTemplateDialog.isTemplateShareText("⊙1_77⊙"));
        assertFalse(OpenTemplateDialog.isTemplateShareText("2_1024"));
        assertFalse(OpenTemplateDialog.isTemplateShareText("⊙2_⊙"));
        assertFalse(OpenTemplateDialog.isTemplateShareText("⊙x_12⊙"));
        assertFalse(OpenTemplateDialog.isTemplateShareText("⊙99999999999_1⊙"));
        assertFalse(OpenTemplateDialog.isTemplateShareText(null));
    }
}
