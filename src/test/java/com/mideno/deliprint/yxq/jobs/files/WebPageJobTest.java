package com.mideno.deliprint.yxq.jobs.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.file.WebPrintingActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.deliprint.yxq.file.bean.WebAddressBean;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * From Home's web print row, a web page served on this machine, captured whole at the A4 print width (Robolectric's
 * WebView draws nothing, so the capture is blank), cropped, previewed and printed on the A4 printer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebPageJobTest extends FileJobs {

    @Test
    @SuppressWarnings("unchecked")
    public void captureCropAndPrint() throws Exception {
        printer = FileJobs.connectA4("AA:BB:CC:DD:EE:19");
        // Home's web print row (menu 11); the add tile's link dialog is looked at and cancelled
        Steps.tapHomeMenu(home, 11);
        WebPrintingActivity web = Steps.follow(home, WebPrintingActivity.class);
        RecyclerView sites = web.findViewById(R.id.grid_view);
        Steps.tap(sites, ((BaseQuickAdapter<WebAddressBean, ?>) sites.getAdapter()).getData(), WebAddressBean::isAddIcon);
        Screens.shoot(web, "j19-web-list");
        Steps.tap(Screens.latestDialog().findViewById(R.id.tv_cancel));
        String page = TestServer.ensure() + "h5/help";
        ((EditText) web.findViewById(R.id.det_search)).setText(page);
        Steps.tap(web, R.id.tv_search);
        WebView wv = web.findViewById(R.id.wv_printing);
        ShadowWebView view = shadowOf(wv);
        assertEquals(page, view.getLastLoadedUrl());
        // Robolectric's WebView fetches nothing: the page's load is reported as a WebView reports it
        view.performSuccessfulPageLoadClientCallbacks();
        Screens.idleUntil(500, () -> false);
        // it hands its frame to a page engine that keeps none and stays 0 x 0: it gets the size its container was laid out at
        View box = web.findViewById(R.id.view_web_content_container);
        assertTrue(box.getHeight() > 0);
        ReflectionHelpers.setField(wv, "mRight", box.getWidth());
        ReflectionHelpers.setField(wv, "mBottom", box.getHeight());

        Steps.tap(web, R.id.tv_print_web);
        Screens.shoot(web, "j19-web-page");
        Steps.tap(Screens.latestDialog().findViewById(R.id.tv_full_page));
        Steps.cropAll(web);
        byte[] dots = FileJobs.printedPage(web, printer, "j19-preview");
        assertEquals("the blank capture prints white", 0, FileJobs.blackDots(dots));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anAddedHttpSiteLoadsAsTyped() throws Exception {
        printer = FileJobs.connectA4("AA:BB:CC:DD:EE:29");
        Steps.tapHomeMenu(home, 11);
        WebPrintingActivity web = Steps.follow(home, WebPrintingActivity.class);
        RecyclerView sites = web.findViewById(R.id.grid_view);
        List<WebAddressBean> tiles = ((BaseQuickAdapter<WebAddressBean, ?>) sites.getAdapter()).getData();
        // the user adds a site whose link already names its scheme, then taps its new tile
        Steps.tap(sites, tiles, WebAddressBean::isAddIcon);
        Dialog add = Screens.latestDialog();
        String page = TestServer.ensure() + "h5/help";
        ((EditText) add.findViewById(R.id.et_adress)).setText(page);
        ((EditText) add.findViewById(R.id.et_adress_name)).setText("Help");
        Steps.tap(add.findViewById(R.id.tv_confirm));
        Steps.tap(sites, tiles, site -> "Help".equals(site.getAddressName()));
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.wv_printing)).getLastLoadedUrl());
    }
}
