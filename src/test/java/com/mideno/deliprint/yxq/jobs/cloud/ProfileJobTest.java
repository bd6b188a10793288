package com.mideno.deliprint.yxq.jobs.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.account.AccountInfoActivity;
import com.mideno.deliprint.yxq.account.EditGenderActivity;
import com.mideno.deliprint.yxq.account.EditNickNameActivity;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.editor.view.DateSelectDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;

/** J27: avatar, nickname, gender and birthday saved to the web API and shown again. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

    @Before
    public void fresh() throws Exception {
        Jobs.fresh();
    }

    /** Runs the edit screen the account screen opened for a result, then hands its result back. */
    private static <T extends Activity> T edit(AccountInfoActivity account, Class<T> type) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        return Jobs.open(type, request.intent);
    }

    private static void back(AccountInfoActivity account, Activity editor) throws Exception {
        Screens.idleUntil(10_000, editor::isFinishing);
        assertTrue(editor.isFinishing());
        shadowOf(account).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void profileEditsAreSavedAndShownAgain() throws Exception {
        Jobs.signIn("me@example.com");
        HomeActivity home = Jobs.mine(Jobs.home());
        Jobs.mineView(home, R.id.iv_logo).performClick();
        AccountInfoActivity account = Jobs.follow(home, AccountInfoActivity.class);
        TextView nick = account.findViewById(R.id.tv_nickname);

        account.findViewById(R.id.tv_nickname).performClick();
        EditNickNameActivity nickName = edit(account, EditNickNameActivity.class);
        ((TextView) nickName.findViewById(R.id.et_input)).setText("Ann");
        nickName.findViewById(R.id.tv_sure).performClick();
        back(account, nickName);
        Screens.idleUntil(10_000, () -> "Ann".contentEquals(nick.getText()));
        assertEquals("Ann", nick.getText().toString());

        account.findViewById(R.id.tv_sex).performClick();
        EditGenderActivity gender = edit(account, EditGenderActivity.class);
        gender.findViewById(R.id.tv_female).performClick();
        gender.findViewById(R.id.tv_sure).performClick();
        back(account, gender);
        TextView sex = account.findViewById(R.id.tv_sex);
        Screens.idleUntil(10_000, () -> account.getString(R.string.nv).contentEquals(sex.getText()));
        assertEquals(account.getString(R.string.nv), sex.getText().toString());

        account.findViewById(R.id.tv_birthday).performClick();
        DateSelectDialog date = (DateSelectDialog) Screens.latestDialog();
        assertNotNull(date);
        date.setDate(new SimpleDateFormat("yyyy-MM-dd").parse("1990-05-17"));
        date.findViewById(R.id.tv_sure).performClick();
        TextView birthday = account.findViewById(R.id.tv_birthday);
        Screens.idleUntil(10_000, () -> "1990-05-17".contentEquals(birthday.getText()));
        assertEquals("1990-05-17", birthday.getText().toString());

        // The avatar goes to the file host through the Qiniu SDK, pointed at the stand-in.
        File picture = new File(Jobs.app().getCacheDir(), "me.png");
        Bitmap bmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFF2E7D32);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        account.findViewById(R.id.bg_head_pic).performClick();
        Jobs.pickImage(account, picture);
        Screens.idleUntil(20_000, () -> LocalCache.getAccountPic() != null);
        String key = LocalCache.getAccountPic();
        assertNotNull("avatar stored on the account", key);
        try (InputStream in = new URL(TestServer.ensure() + "files/" + key).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }
}
