package com.mideno.deliprint.yxq.jobs.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.login.LoginActivity;
import com.mideno.deliprint.yxq.sys.SystemSettingActivity;
import com.mideno.deliprint.yxq.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J26: sign in with an e-mail code from Mine, social sign-in cancelled, log out, delete the account, token expiry. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest extends Jobs {

    @Test
    public void codeLoginFromMineStoresTokenAndMineShowsTheAccount() throws Exception {
        HomeActivity home = Jobs.mine(Steps.home());
        Jobs.mineView(home, R.id.tv_login).performClick();
        LoginActivity login = Steps.follow(home, LoginActivity.class);

        TextView account = login.findViewById(R.id.et_account);
        account.setText("ann@example.com");
        login.findViewById(R.id.tv_auth_code).performClick();
        Screens.idleUntil(10_000, () -> !login.findViewById(R.id.tv_auth_code).isEnabled());
        assertFalse("code requested, countdown running", login.findViewById(R.id.tv_auth_code).isEnabled());

        ((TextView) login.findViewById(R.id.et_psw)).setText("123456");
        login.findViewById(R.id.tv_check_agreement).performClick();
        login.findViewById(R.id.tv_login).performClick();
        HomeActivity back = Jobs.mine(Steps.follow(login, HomeActivity.class));
        assertTrue(login.isFinishing());
        assertTrue(LocalCache.isLogin);
        assertFalse(SPUtil.get(login, "token", "").toString().isEmpty());

        TextView name = Jobs.mineView(back, R.id.tv_account_name);
        Screens.idleUntil(10_000, () -> name.getText().toString().startsWith("user"));
        assertTrue(name.getText().toString(), name.getText().toString().startsWith("user"));
        assertEquals(View.GONE, Jobs.mineView(back, R.id.tv_login).getVisibility());
        Jobs.mineView(back, R.id.iv_logo).performClick();
        assertEquals("com.mideno.deliprint.yxq.account.AccountInfoActivity",
                Steps.next(back, 0).getComponent().getClassName());
    }

    @Test
    public void socialLoginsAreCancelled() throws Exception {
        for (String pkg : new String[]{"com.tencent.mm", "com.tencent.mobileqq"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(Steps.app().getPackageManager()).installPackage(info);
        }
        LoginActivity login = Steps.open(LoginActivity.class, new Intent(Steps.app(), LoginActivity.class));
        login.findViewById(R.id.tv_check_agreement).performClick();
        for (int id : new int[]{R.id.iv_wechat_login, R.id.iv_qq_login}) {
            ShadowToast.reset();
            login.findViewById(id).performClick();
            Screens.idleUntil(500, () -> false);
            assertEquals(login.getString(R.string.txt_auth_error), ShadowToast.getTextOfLatestToast());
        }
        assertFalse(LocalCache.isLogin);
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
    }

    private static void settingsRow(SystemSettingActivity settings, int rowId) {
        RecyclerView list = findList(settings.getWindow().getDecorView());
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            com.mideno.deliprint.yxq.sys.LeftRightTextMenu row = (com.mideno.deliprint.yxq.sys.LeftRightTextMenu) adapter.getItem(i);
            if (row != null && row.getId() == rowId) {
                settings.onItemClick(adapter, list, i);
                return;
            }
        }
        throw new AssertionError("no settings row " + rowId);
    }

    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findList(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void logOutAndDeleteAccountSendToLogin() throws Exception {
        String token = Jobs.signIn("bob@example.com");
        SystemSettingActivity settings = Steps.open(SystemSettingActivity.class, new Intent(Steps.app(), SystemSettingActivity.class));
        settings.findViewById(R.id.tv_login_out).performClick();
        assertEquals(LoginActivity.class.getName(), Steps.next(settings, 0).getComponent().getClassName());
        assertFalse(LocalCache.isLogin);
        assertEquals("", SPUtil.get(settings, "token", "").toString());

        Jobs.signIn("bob@example.com");
        settings = Steps.open(SystemSettingActivity.class, new Intent(Steps.app(), SystemSettingActivity.class));
        settingsRow(settings, 4);
        android.app.Dialog confirm = Screens.latestDialog();
        assertNotNull("delete-account confirmation", confirm);
        confirm.findViewById(R.id.confirm).performClick();
        assertEquals(LoginActivity.class.getName(), Steps.next(settings, 10_000).getComponent().getClassName());
        assertFalse(LocalCache.isLogin);
        // The deleted account's token no longer opens anything: signing in again makes a new user.
        assertFalse(token.equals(Jobs.signIn("bob@example.com")));
    }

    @Test
    public void expiredTokenSendsALoggedInScreenToLogin() throws Exception {
        LocalCache.setToken(Steps.app(), "expired-token", "expired-refresh");
        HomeActivity home = Jobs.mine(Steps.home());
        assertEquals(LoginActivity.class.getName(), Steps.next(home, 10_000).getComponent().getClassName());
        assertFalse(LocalCache.isLogin);
    }

    @Test
    public void loginGatedFeaturesSendAGuestToLogin() throws Exception {
        HomeActivity home = Jobs.mine(Steps.home());
        Jobs.tapMineRow(home, 0);
        assertEquals(LoginActivity.class.getName(), Steps.next(home, 0).getComponent().getClassName());

        Intent label = new Intent(Steps.app(), com.mideno.deliprint.yxq.editor.LabelEditorActivity.class).putExtra("width", 40).putExtra("height", 30);
        android.app.Activity editor = Steps.open(com.mideno.deliprint.yxq.editor.LabelEditorActivity.class, label);
        editor.findViewById(R.id.tv_save).performClick();
        Intent login = Steps.next(editor, 0);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("save", login.getStringExtra("type"));

        // Signed in from there, login returns to the editor instead of opening Home.
        LoginActivity screen = Steps.open(LoginActivity.class, login);
        ((TextView) screen.findViewById(R.id.et_account)).setText("gate@example.com");
        ((TextView) screen.findViewById(R.id.et_psw)).setText("123456");
        screen.findViewById(R.id.tv_check_agreement).performClick();
        screen.findViewById(R.id.tv_login).performClick();
        Screens.idleUntil(10_000, screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertTrue(LocalCache.isLogin);
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
