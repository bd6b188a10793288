/*
 * Drives the help features end to end under Robolectric with native graphics. It goes from the
 * help icon on Home's tab to the tutorial web page, then through the Mine tab's menu to the same
 * page, customer service with About us, and the driver download list. Each address the checks
 * reach is built on the base that TestServer.ensure() returns, and the class starts that server
 * once before its test runs. page() both asserts which address the WebView loaded and fetches that
 * address over HTTP, so the asserted text comes from the served body. The single test runs its
 * steps in order, each screen followed from the one before it.
 */
package com.mideno.deliprint.yxq.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.dialog.ConfirmMessageDialog;
import com.mideno.deliprint.yxq.home.LeftRightIconMenu;
import com.mideno.deliprint.yxq.home.LeftRightIconMenuAdapter;
import com.mideno.deliprint.yxq.home.fragment.HomeFragment;
import com.mideno.deliprint.yxq.home.fragment.MineFragment;
import com.mideno.deliprint.yxq.model.local.setting.DriversBO;
import com.mideno.deliprint.yxq.sys.AboutUsActivity;
import com.mideno.deliprint.yxq.view.CustomhelpActivity;
import com.mideno.deliprint.yxq.view.HtmlActivity;
import com.mideno.deliprint.yxq.view.pages.settings.DriverDownloadActivity;
import com.mideno.deliprint.yxq.view.pages.settings.adapter.DriverDownloadAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Help page from the banner and from Mine, phone support, driver download. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpJobTest {

    /**
     * Runs once per class, before the test builds any address on the server's base.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

    /**
     * Reads the address the help screen's WebView last loaded and requires it to be the tutorial
     * page for model P15 with language 1; any other address fails here before any network call.
     * The page body is then fetched directly and decoded as UTF-8, and try-with-resources closes
     * the stream.
     */
    private static String page(HtmlActivity html) throws Exception {
        String url = shadowOf((WebView) html.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(TestServer.ensure() + "usingTutorials?deviceModel=P15&language=1", url);
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void helpSupportAndDrivers() throws Exception {
        HomeActivity home = Steps.home();
        // tabView finds the help icon inside Home's tab fragment. The banner screen it opens must
        // carry the user help title and serve the tutorial heading.
        Steps.tap(Steps.tabView(home, HomeFragment.class, R.id.iv_help));
        HtmlActivity banner = Steps.follow(home, HtmlActivity.class);
        assertEquals(home.getString(R.string.user_help), ((TextView) banner.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(page(banner).contains("<h1>Using the app</h1>"));
        Screens.shoot(banner, "help");

        // Mine: phone support, help, PC drivers (no WeChat service in English)
        Steps.tab(home, 2);
        // The Mine fragment's second list; its adapter data is the menu that the taps below select
        // from by id.
        View mine = Steps.fragment(home, MineFragment.class).getView();
        RecyclerView rows = mine.findViewById(R.id.recycle_view_2);
        List<LeftRightIconMenu> menu = ((LeftRightIconMenuAdapter) rows.getAdapter()).getData();
        List<Integer> ids = new ArrayList<>();
        for (LeftRightIconMenu m : menu) ids.add(m.getId());
        // Ids in display order. The taps below show that 4 opens customer service, 5 the help
        // page, and 7 the driver download; 6 is not tapped in this test.
        assertEquals(Arrays.asList(4, 5, 7, 6), ids);
        Steps.tap(rows, menu, m -> m.getId() == 5);
        // Row 5 must load the same tutorial address; page() runs only for its assertions, and its
        // returned text is discarded.
        page(Steps.follow(home, HtmlActivity.class));

        // customer service, and About us from there shows the app's version
        Steps.tap(rows, menu, m -> m.getId() == 4);
        CustomhelpActivity support = Steps.follow(home, CustomhelpActivity.class);
        // Only that some email text is shown is checked, not its value.
        assertTrue(((TextView) support.findViewById(R.id.view_tv_email)).getText().length() > 0);
        Screens.shoot(support, "help-support");
        Steps.tap(support, R.id.ly_gy);
        AboutUsActivity about = Steps.follow(support, AboutUsActivity.class);
        // Only the suffix after the label's colon is compared, so the localized prefix does not
        // matter.
        assertTrue(((TextView) about.findViewById(R.id.text_version)).getText().toString().endsWith(":2.0.9.1"));
        Screens.shoot(about, "help-about");

        // driver download: the S8's driver per platform; a tap copies its address, which the web API serves
        Steps.tap(rows, menu, m -> m.getId() == 7);
        DriverDownloadActivity drivers = Steps.follow(home, DriverDownloadActivity.class);
        RecyclerView list = drivers.findViewById(R.id.view_rv_list);
        List<DriversBO> items = ((DriverDownloadAdapter) list.getAdapter()).getData();
        // Four entries, header rows included. The tap picks the first non-header row with platform
        // 0, which the expected address shows to be the Windows driver.
        assertEquals(4, items.size());
        Screens.shoot(drivers, "help-drivers");
        Steps.tap(list, items, d -> !d.isShowHeader() && d.getTargetPlatform() == 0);
        String url = TestServer.ensure() + "files/drivers/S8-driver-windows.zip";
        // The tap has two effects checked here: the address becomes the first item of the primary
        // clip, and a ConfirmMessageDialog shows that same address as its message.
        ClipboardManager clipboard = (ClipboardManager) drivers.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(Screens.latestDialog() instanceof ConfirmMessageDialog);
        assertEquals(url, ((TextView) Screens.latestDialog().findViewById(R.id.view_tv_message)).getText().toString());
        Screens.shoot(drivers, "help-driver-copied");
        // getResponseCode makes the connection, so a 200 proves the copied address is really
        // served.
        HttpURLConnection download = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, download.getResponseCode());
    }
}
