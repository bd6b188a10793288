/*
 * Drives the profile screen through one signed-in session: it sets a nickname, picks a gender,
 * confirms a birthday and uploads an avatar. After each edit it waits until the account screen
 * shows the saved value. Each edit screen opens from a tap on the account screen, is followed as
 * an activity started for a result, and is then handed back so the account screen receives that
 * result. The avatar is a one-colour bitmap written to the cache directory and given to the image
 * picker. The test then checks the stored picture address and samples pixels on both the profile
 * and Me screens.
 */
package com.mideno.deliprint.yxq.jobs.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.account.AccountInfoActivity;
import com.mideno.deliprint.yxq.account.EditGenderActivity;
import com.mideno.deliprint.yxq.account.EditNickNameActivity;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.editor.view.DateSelectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;

/** Avatar, nickname, gender and birthday saved to the web API and shown again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobTest extends Jobs {

    @Test
    public void profileEditsAreSavedAndShownAgain() throws Exception {
        // Everything after this depends on the signed-in session; the Me tab is opened from Home,
        // and its logo leads to the account screen.
        Jobs.signIn("me@example.com");
        AccountInfoActivity account = Jobs.fromMine(Jobs.mine(Steps.home()), R.id.iv_logo, AccountInfoActivity.class);
        TextView nick = account.findViewById(R.id.tv_nickname);

        Steps.tap(nick);
        // The nickname screen is started for a result, and handBack below returns that result to
        // the account screen; the wait on the label depends on that hand-back.
        EditNickNameActivity nickName = Steps.followForResult(account, EditNickNameActivity.class);
        Steps.tap(nickName, R.id.et_input);
        ((TextView) nickName.findViewById(R.id.et_input)).setText("Ann");
        Screens.shoot(nickName, "profile-nickname");
        Steps.tap(nickName, R.id.tv_sure);
        Steps.handBack(account, nickName);
        // The label changes only after the save comes back, so the test polls for up to 10 s, and
        // the assert that follows reports a timeout as a failure.
        Screens.idleUntil(10_000, () -> "Ann".contentEquals(nick.getText()));
        assertEquals("Ann", nick.getText().toString());

        Steps.tap(account, R.id.tv_sex);
        EditGenderActivity gender = Steps.followForResult(account, EditGenderActivity.class);
        Steps.tap(gender, R.id.tv_female);
        Screens.shoot(gender, "profile-gender");
        Steps.tap(gender, R.id.tv_sure);
        Steps.handBack(account, gender);
        TextView sex = account.findViewById(R.id.tv_sex);
        // The expected text is the app's own string resource, so the check holds in whatever
        // locale the resources resolve to.
        Screens.idleUntil(10_000, () -> account.getString(R.string.nv).contentEquals(sex.getText()));
        assertEquals(account.getString(R.string.nv), sex.getText().toString());

        // The date dialog opens on today (no birthday yet); the user confirms the date it shows.
        Steps.tap(account, R.id.tv_birthday);
        DateSelectDialog date = (DateSelectDialog) Screens.latestDialog();
        assertNotNull(date);
        String shown = ((TextView) date.findViewById(R.id.tv_date)).getText().toString();
        // The expected text is today's date formatted as year-month-day with dashes, the same text
        // the birthday label must show once the date is confirmed.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), shown);
        Screens.shoot(account, "profile-birthday");
        Steps.tap(date.findViewById(R.id.tv_sure));
        TextView birthday = account.findViewById(R.id.tv_birthday);
        // shown is captured before confirming, so the label is compared with exactly the date the
        // dialog displayed.
        Screens.idleUntil(10_000, () -> shown.contentEquals(birthday.getText()));
        assertEquals(shown, birthday.getText().toString());

        // The avatar goes to the file host through the Qiniu SDK, pointed at the stand-in.
        File picture = new File(Steps.app().getCacheDir(), "me.png");
        // Filling a 64×64 bitmap with one opaque colour means any pixel of the loaded avatar,
        // including the centre that shows samples, can be compared with that colour.
        Bitmap bmp = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFF2E7D32);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the colour survives the trip through the file; the quality
            // argument is ignored for PNG.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Steps.tap(account, R.id.bg_head_pic);
        Jobs.pickImage(account, picture);
        // The upload goes over the network, so this wait allows 20 s, twice the others; it ends
        // once the cached account picture address is set.
        Screens.idleUntil(20_000, () -> LocalCache.getAccountPic() != null);
        String url = LocalCache.getAccountPic();
        assertNotNull("avatar stored on the account", url);
        // The account answers the avatar as its address on the file host; Profile, then Me, show it.
        assertTrue(url, url.startsWith(TestServer.ensure() + "files/crop_"));
        ImageView logo = account.findViewById(R.id.iv_logo);
        Screens.idleUntil(10_000, () -> shows(logo, 0xFF2E7D32));
        assertTrue("Profile shows the new picture", shows(logo, 0xFF2E7D32));
        Screens.shoot(account, "profile");
        // Going back to Home and its Me tab checks the second place the account logo appears.
        HomeActivity home = Jobs.mine(Steps.home());
        ImageView me = Jobs.mineView(home, R.id.iv_logo);
        Screens.idleUntil(10_000, () -> shows(me, 0xFF2E7D32));
        assertTrue("Me shows the new picture", shows(me, 0xFF2E7D32));
        Screens.shoot(home, "profile-me");
    }

    /** Whether the image view shows a loaded picture of this colour at its centre. */
    private static boolean shows(ImageView v, int colour) {
        // An empty view or one without a BitmapDrawable counts as not showing the picture yet,
        // which keeps the polling going instead of throwing.
        if (!(v.getDrawable() instanceof BitmapDrawable)) return false;
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        // Only the centre pixel is compared; a uniform picture keeps its colour at the centre
        // after scaling.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2) == colour;
    }
}
