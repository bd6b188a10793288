/*
 * Covers the account flows: signing in by SMS code from Mine, logging out and deleting the account
 * from Settings, a stored token the server rejects, and features that send a guest to login. Tests
 * either walk the login screen as a user, typing through the type helper, or sign in directly with
 * Jobs.signIn and then check where the app sends them. Login state is read back from
 * LocalCache.isLogin and from the token stored under the preference key token. Each test starts
 * signed out because of the base class's fresh setup.
 */
package com.mideno.deliprint.yxq.jobs.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.editor.LabelEditorActivity;
import com.mideno.deliprint.yxq.login.LoginActivity;
import com.mideno.deliprint.yxq.sys.LeftRightTextMenu;
import com.mideno.deliprint.yxq.sys.SystemSettingActivity;
import com.mideno.deliprint.yxq.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** Sign in with an SMS code from Mine, log out, delete the account, token expiry, login-gated features. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginJobTest extends Jobs {

    /** Types into a field of the screen after tapping it, as a user does. */
    private static void type(android.app.Activity screen, int id, String text) throws Exception {
        // The tap comes first, so the field is touched as a user would touch it before its text is
        // set.
        Steps.tap(screen, id);
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The login screen opens on e-mail login outside Chinese; its "Mobile login" switches to the phone and an SMS code. */
    @Test
    public void smsCodeLoginFromMineStoresTokenAndMineShowsTheAccount() throws Exception {
        // The login entry on Mine opens LoginActivity.
        LoginActivity login = Jobs.fromMine(Jobs.mine(Steps.home()), R.id.tv_login, LoginActivity.class);
        TextView change = login.findViewById(R.id.tv_login_type_change);
        assertEquals(login.getString(R.string.txt_mobile_login), change.getText().toString());
        // The third-party sign-in block stays hidden because none is configured.
        assertFalse("no social sign-in is configured", login.findViewById(R.id.view_third_party_login).isShown());

        // After the switch, the label offers e-mail login and the account field asks for a phone
        // number.
        Steps.tap(change);
        assertEquals(login.getString(R.string.txt_email_login), change.getText().toString());
        assertEquals(login.getString(R.string.login_phone), ((TextView) login.findViewById(R.id.et_account)).getHint().toString());
        type(login, R.id.et_account, "13800000001");
        Steps.tap(login, R.id.tv_auth_code);
        // Requesting a code disables the button while its countdown runs; the wait covers the
        // server's answer.
        Screens.idleUntil(10_000, () -> !login.findViewById(R.id.tv_auth_code).isEnabled());
        assertFalse("code requested, countdown running", login.findViewById(R.id.tv_auth_code).isEnabled());
        type(login, R.id.et_psw, "123456");
        // Ticks the agreement box before logging in.
        Steps.tap(login, R.id.tv_check_agreement);
        Screens.shoot(login, "login-sms");
        Steps.tap(login, R.id.tv_login);

        // A successful login starts Home and finishes itself; Home is then switched to Mine so the
        // account can be read.
        HomeActivity back = Jobs.mine(Steps.follow(login, HomeActivity.class));
        assertTrue(login.isFinishing());
        assertTrue(LocalCache.isLogin);
        // The token is stored under the preference key token, and an empty value there means none.
        assertFalse(SPUtil.get(login, "token", "").toString().isEmpty());
        TextView name = Jobs.mineView(back, R.id.tv_account_name);
        // The account name loads after the screen appears; the test server's user names start with
        // user.
        Screens.idleUntil(10_000, () -> name.getText().toString().startsWith("user"));
        assertTrue(name.getText().toString(), name.getText().toString().startsWith("user"));
        // Once signed in, the login entry is hidden.
        assertEquals(View.GONE, Jobs.mineView(back, R.id.tv_login).getVisibility());
    }

    private static SystemSettingActivity settings() throws Exception {
        return Jobs.fromMine(Jobs.mine(Steps.home()), R.id.view_iv_setting_icon, SystemSettingActivity.class);
    }

    @Test
    public void logOutAndDeleteAccountSendToLogin() throws Exception {
        // Keeps the first token to compare with the one issued after the account is deleted.
        String token = Jobs.signIn("bob@example.com");
        SystemSettingActivity settings = settings();
        Steps.tap(settings, R.id.tv_login_out);
        // Logging out starts login at once, clears the login flag and leaves an empty token.
        assertEquals(LoginActivity.class.getName(), Steps.next(settings, 0).getComponent().getClassName());
        assertFalse(LocalCache.isLogin);
        assertEquals("", SPUtil.get(settings, "token", "").toString());

        Jobs.signIn("bob@example.com");
        settings = settings();
        RecyclerView rows = settings.findViewById(R.id.recycle_view);
        @SuppressWarnings("unchecked") List<LeftRightTextMenu> items = ((BaseQuickAdapter<LeftRightTextMenu, ?>) rows.getAdapter()).getData();
        // Taps the settings row whose menu id is 4, which brings up the delete-account
        // confirmation checked below.
        Steps.tap(rows, items, row -> row.getId() == 4);
        android.app.Dialog confirm = Screens.latestDialog();
        assertNotNull("delete-account confirmation", confirm);
        Screens.shoot(settings, "delete-account");
        Steps.tap(confirm.findViewById(R.id.confirm));
        // Confirming the deletion starts login within ten seconds and clears the login flag.
        assertEquals(LoginActivity.class.getName(), Steps.next(settings, 10_000).getComponent().getClassName());
        assertFalse(LocalCache.isLogin);
        // The deleted account's token no longer opens anything: signing in again makes a new user.
        assertFalse(token.equals(Jobs.signIn("bob@example.com")));
    }

    @Test
    public void expiredTokenSendsALoggedInScreenToLogin() throws Exception {
        // Seeds tokens the server rejects before the app starts.
        LocalCache.setToken(Steps.app(), "expired-token", "expired-refresh");
        HomeActivity home = Jobs.mine(Steps.home());
        // Opening Mine with such a token leads to login within ten seconds and signs the app out.
        assertEquals(LoginActivity.class.getName(), Steps.next(home, 10_000).getComponent().getClassName());
        assertFalse(LocalCache.isLogin);
    }

    @Test
    public void loginGatedFeaturesSendAGuestToLogin() throws Exception {
        HomeActivity home = Jobs.mine(Steps.home());
        // Row 0, My files, needs an account, so a guest is sent straight to login.
        Jobs.tapMineRow(home, 0);
        assertEquals(LoginActivity.class.getName(), Steps.next(home, 0).getComponent().getClassName());

        LabelEditorActivity editor = Jobs.editor();
        // Saving a label also needs an account, and the login intent is tagged with type save.
        Steps.tap(editor, R.id.tv_save);
        Intent login = Steps.next(editor, 0);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("save", login.getStringExtra("type"));

        // Signed in by e-mail code from there, login returns to the editor instead of opening Home.
        LoginActivity screen = Steps.open(LoginActivity.class, login);
        type(screen, R.id.et_account, "gate@example.com");
        type(screen, R.id.et_psw, "123456");
        Steps.tap(screen, R.id.tv_check_agreement);
        Steps.tap(screen, R.id.tv_login);
        // The login screen finishes itself after signing in; because it was started for saving, it
        // starts no other screen.
        Screens.idleUntil(10_000, screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertTrue(LocalCache.isLogin);
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
