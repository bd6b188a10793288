/*
 * Drives the settings screen under Robolectric with native graphics, against a local test server
 * that is started once before the class runs. Each test opens settings from Home the way a user
 * does, then opens a row through tapRow. tapRow finds the row by its menu id in the adapter's
 * data, not by its position on screen. The tests cover the stored display unit and how the label
 * editor then shows the paper size in inches, the update dialog's text, logging out, and the pages
 * behind the privacy, agreement and about rows. Each served page is also fetched over HTTP to
 * check its heading.
 */
package com.mideno.deliprint.yxq.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.editor.LabelEditorActivity;
import com.mideno.deliprint.yxq.editor.LabelPaperActivity;
import com.mideno.deliprint.yxq.editor.view.UnitPxDialog;
import com.mideno.deliprint.yxq.home.fragment.HomeFragment;
import com.mideno.deliprint.yxq.home.fragment.MineFragment;
import com.mideno.deliprint.yxq.login.LoginActivity;
import com.mideno.deliprint.yxq.sys.AboutUsActivity;
import com.mideno.deliprint.yxq.sys.LeftRightTextMenu;
import com.mideno.deliprint.yxq.sys.LeftRightTextMenuAdapter;
import com.mideno.deliprint.yxq.sys.SystemSettingActivity;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.view.RuleActivity;
import com.mideno.deliprint.yxq.widget.AppUpdateDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/** Display unit, update check, privacy and agreement pages, about page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobTest {

    /**
     * Starting the server before any activity exists means the first request from the app already
     * has a server to reach. The same call later returns the server's base URL, as
     * privacyAgreementAndAbout uses it.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

    /** Settings as a user reaches it: Home, the Mine tab, the settings icon. */
    static SystemSettingActivity settings(HomeActivity home) throws Exception {
        Steps.tab(home, 2);
        Steps.tap(Steps.tabView(home, MineFragment.class, R.id.view_iv_setting_icon));
        return Steps.follow(home, SystemSettingActivity.class);
    }

    private static SystemSettingActivity settings() throws Exception {
        return settings(Steps.home());
    }

    /**
     * Rows are matched by LeftRightTextMenu id, so a reordered menu still finds the row. The ids
     * used here are 9 for the unit picker, 1 for the update check, 2 for privacy, 3 for the
     * agreement and 5 for about, as the tests' assertions show.
     */
    private static void tapRow(SystemSettingActivity s, int id) throws Exception {
        RecyclerView rows = s.findViewById(R.id.recycle_view);
        Steps.tap(rows, ((LeftRightTextMenuAdapter) rows.getAdapter()).getData(), m -> m.getId() == id);
    }

    /**
     * A plain GET. The URL is the assertion message, so a status other than 200 names the page
     * that failed. The whole body is read and decoded as UTF-8.
     */
    private static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void inchesReachTheEditor() throws Exception {
        HomeActivity home = Steps.home();
        SystemSettingActivity s = settings(home);
        Screens.shoot(s, "settings");
        // Row 9 opens the unit picker, which the test takes as the most recently shown dialog.
        tapRow(s, 9);
        Dialog d = Screens.latestDialog();
        assertTrue(d instanceof UnitPxDialog);
        Screens.shoot(s, "settings-unit");
        RecyclerView units = d.findViewById(R.id.rv_recycler);
        // The picker's rows are matched against the list mm, in. Choosing in must store unitText
        // and also update the settings row's right text, which the loop below checks.
        Steps.tap(units, java.util.Arrays.asList("mm", "in"), u -> u.equals("in"));
        assertEquals("in", SPUtil.readObject("unitText"));
        RecyclerView rows = s.findViewById(R.id.recycle_view);
        for (LeftRightTextMenu m : ((LeftRightTextMenuAdapter) rows.getAdapter()).getData()) {
            if (m.getId() == 9) assertEquals("in", m.getRightText());
        }
        // a new label: Home's Create label, the paper screen's OK, the editor names its size in inches
        Steps.tab(home, 0);
        Screens.idleUntil(1100, () -> false); // the app ignores a second tap within a second
        Steps.tap(Steps.tabView(home, HomeFragment.class, R.id.tv_add_label));
        LabelPaperActivity paper = Steps.follow(home, LabelPaperActivity.class);
        Steps.tap(paper, R.id.tv_sure);
        // The test waits up to 5000 ms for the intent the paper screen starts, then opens the
        // editor with that same intent. This way the width extra read below is exactly the one the
        // editor received.
        Intent open = Steps.next(paper, 5000);
        Activity editor = Steps.open(LabelEditorActivity.class, open);
        String size = ((TextView) editor.findViewById(R.id.tv_sub_title)).getText().toString();
        // The width extra is divided by 25.4 as millimetres, to two places; a width of 40 gives
        // 1.57. Locale.US keeps the decimal point a dot whatever the default locale is. The
        // subtitle must contain that figure and end in in.
        String inches = String.format(Locale.US, "%.2f", open.getIntExtra("width", 0) / 25.4);
        assertTrue(size + " names " + inches, size.endsWith("in") && size.contains(inches));
    }

    @Test
    public void updateCheckShowsTheNewVersion() throws Exception {
        SystemSettingActivity s = settings();
        tapRow(s, 1);
        // The update check is asynchronous, so the looper is idled for up to 10 seconds until the
        // update dialog is the latest one. The assertion after the wait fails the test if it never
        // appeared.
        Screens.idleUntil(10_000, () -> Screens.latestDialog() instanceof AppUpdateDialog);
        Dialog d = Screens.latestDialog();
        assertTrue(d instanceof AppUpdateDialog);
        Screens.shoot(s, "settings-update");
        // The version label only needs to end with the version name, whatever text the dialog puts
        // in front of it.
        assertTrue(((TextView) d.findViewById(R.id.version)).getText().toString().endsWith("V3.9.2"));
        assertEquals("Faster label editor and bug fixes.", ((TextView) d.findViewById(R.id.content)).getText().toString());
    }

    /** A signed-in user logs out from settings and is asked to log in again. */
    @Test
    public void logOut() throws Exception {
        // The token comes from a real sign-in on the test server, through SharedTemplateJobTest's
        // helper. Log-out therefore starts from a signed-in state, and afterwards it must start
        // LoginActivity and clear LocalCache.isLogin.
        LocalCache.setToken(Steps.app(), SharedTemplateJobTest.signIn("13800000005"), "");
        SystemSettingActivity s = settings();
        Steps.tap(s, R.id.tv_login_out);
        assertEquals(LoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertFalse(LocalCache.isLogin);
    }

    @Test
    public void privacyAgreementAndAbout() throws Exception {
        SystemSettingActivity s = settings();
        // Each rule row opens a RuleActivity. The URL its WebView was given is read from the
        // Robolectric shadow, and the page is then fetched separately to show the server really
        // serves it.
        tapRow(s, 2);
        RuleActivity privacy = Steps.follow(s, RuleActivity.class);
        Screens.shoot(privacy, "settings-privacy");
        String url = shadowOf((WebView) privacy.findViewById(R.id.view_content)).getLastLoadedUrl();
        // The privacy page must sit under the test server's base URL, so the page address follows
        // the configured server.
        assertEquals(TestServer.ensure() + "h5/PrivacyPolicy.html", url);
        assertTrue(fetch(url).contains("<h1>Privacy policy</h1>"));
        tapRow(s, 3);
        RuleActivity agreement = Steps.follow(s, RuleActivity.class);
        url = shadowOf((WebView) agreement.findViewById(R.id.view_content)).getLastLoadedUrl();
        assertTrue(fetch(url).contains("<h1>User agreement</h1>"));
        // Row 5 opens the about page, whose version text must end with a colon followed by the
        // version name.
        tapRow(s, 5);
        AboutUsActivity about = Steps.follow(s, AboutUsActivity.class);
        Screens.shoot(about, "settings-about");
        assertTrue(((TextView) about.findViewById(R.id.text_version)).getText().toString().endsWith(":2.0.9.1"));
    }
}
