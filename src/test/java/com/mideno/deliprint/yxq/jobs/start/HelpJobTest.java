package com.mideno.deliprint.yxq.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.home.LeftRightIconMenu;
import com.mideno.deliprint.yxq.home.LeftRightIconMenuAdapter;
import com.mideno.deliprint.yxq.home.fragment.HomeFragment;
import com.mideno.deliprint.yxq.home.fragment.MineFragment;
import com.mideno.deliprint.yxq.sys.AboutUsActivity;
import com.mideno.deliprint.yxq.view.CustomhelpActivity;
import com.mideno.deliprint.yxq.view.HtmlActivity;
import com.mideno.deliprint.yxq.view.pages.settings.DriverDownloadActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J30: help page from the banner and from Mine, phone support, driver download. */
@RunWith(RobolectricTestRunner.class)
public class HelpJobTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.ensure();
    }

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
        Steps.tabView(home, HomeFragment.class, R.id.iv_help).performClick();
        HtmlActivity banner = Steps.follow(home, HtmlActivity.class);
        assertEquals(home.getString(R.string.user_help), ((TextView) banner.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(page(banner).contains("<h1>Using the app</h1>"));

        // Mine: phone support and help; no WeChat service in English, no driver row without drivers
        View mine = Steps.fragment(home, MineFragment.class).getView();
        RecyclerView rows = mine.findViewById(R.id.recycle_view_2);
        List<LeftRightIconMenu> menu = ((LeftRightIconMenuAdapter) rows.getAdapter()).getData();
        List<Integer> ids = new ArrayList<>();
        for (LeftRightIconMenu m : menu) ids.add(m.getId());
        assertEquals(Arrays.asList(4, 5, 6), ids);
        Steps.tap(rows, menu, m -> m.getId() == 5);
        page(Steps.follow(home, HtmlActivity.class));
        Steps.tap(rows, menu, m -> m.getId() == 4);
        CustomhelpActivity support = Steps.follow(home, CustomhelpActivity.class);
        assertTrue(((TextView) support.findViewById(R.id.view_tv_email)).getText().length() > 0);
        support.findViewById(R.id.ly_gy).performClick();
        Steps.follow(support, AboutUsActivity.class);

        DriverDownloadActivity drivers = Robolectric.buildActivity(DriverDownloadActivity.class).setup().get();
        assertEquals(0, ((RecyclerView) drivers.findViewById(R.id.view_rv_list)).getAdapter().getItemCount());
    }
}
