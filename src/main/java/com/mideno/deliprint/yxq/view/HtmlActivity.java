/*
 * Opens a page in a WebView. start packs the title and URL into the intent, initView configures
 * the WebView and a progress bar fed by page events, and initData shows the title and loads the
 * URL. Back first walks the WebView's history, and onDestroy stops and frees the WebView.
 */
package com.mideno.deliprint.yxq.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.databinding.ActivityHtmlBinding;

/**
 * Shows a web page (help, course) in a WebView under a title bar; the title and URL come with
 * the intent.
 */
public class HtmlActivity extends InitActivity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    private ActivityHtmlBinding binding;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        // Starting an activity from a non-activity context, such as the application, needs a new
        // task or the start fails.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_html;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        ViewGroup content = findViewById(android.R.id.content);
        binding = ActivityHtmlBinding.bind(content.getChildAt(0));
        WebSettings s = binding.webView.getSettings();
        // JavaScript and DOM storage let script-driven pages run; wide viewport with overview mode
        // fits the page width to the screen.
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setSupportZoom(true);
        // Pinch zoom works while the on-screen zoom buttons stay hidden.
        s.setBuiltInZoomControls(true);
        s.setDisplayZoomControls(false);
        s.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar shows when a page starts and hides when it finishes; the chrome client
                // below moves it as loading goes on.
                binding.progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.progress.setVisibility(View.GONE);
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                binding.progress.setProgress(newProgress);
                // At 100 the bar hides even if onPageFinished has not arrived yet.
                binding.progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String url = getIntent().getStringExtra(EXTRA_URL);
        binding.tvTitle.setText(title);
        // Without a URL the page stays blank, but the title is still set.
        if (url != null) {
            binding.webView.loadUrl(url);
        }
    }

    @Override
    public void initListener() {
        binding.ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(int viewId) {
        if (viewId == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through the pages opened inside the help first.
        if (binding != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            // The WebView is stopped and destroyed before super, while the activity is being torn
            // down.
            binding.webView.stopLoading();
            binding.webView.destroy();
        }
        super.onDestroy();
    }
}
