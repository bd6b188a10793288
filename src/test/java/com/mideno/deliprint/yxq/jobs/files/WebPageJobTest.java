package com.mideno.deliprint.yxq.jobs.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Screens;
import com.mideno.deliprint.yxq.Steps;
import com.mideno.deliprint.yxq.TestServer;
import com.mideno.deliprint.yxq.file.WebPrintingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * J19: a web page served on this machine, captured whole at the A4 print width (Robolectric's
 * WebView draws nothing, so the capture is blank), cropped, previewed and printed on the A4 printer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class WebPageJobTest extends FileJobs {

    @Test
    public void captureCropAndPrint() throws Exception {
        printer = FileJobs.connectA4("AA:BB:CC:DD:EE:19");
        WebPrintingActivity web = Robolectric.buildActivity(WebPrintingActivity.class).setup().get();
        String page = TestServer.ensure() + "h5/help";
        ((EditText) web.findViewById(R.id.det_search)).setText(page);
        web.findViewById(R.id.tv_search).performClick();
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

        web.findViewById(R.id.tv_print_web).performClick();
        Screens.latestDialog().findViewById(R.id.tv_full_page).performClick();
        Steps.cropAll(web);
        byte[] dots = FileJobs.printedPage(web, printer, "j19-preview");
        assertEquals("the blank capture prints white", 0, FileJobs.blackDots(dots));
    }
}
