/*
 * Shows one text page in a WebView, with the page chosen by the intent's "type" extra: "1"
 * registration agreement, "2" help, "3" about us, "4" privacy, "5" third-party policy. onCreate
 * sets the title and loads a fixed or configured URL for that type. When
 * CustomizedConstantsConfigure allows it and Contants.isHuaWei() is false, it also calls getRule.
 * getRule fetches config text and, for types "1" and "4", loads that HTML after getNewContent
 * widens its images. The WebViewClient shows a loading dialog when each page starts and dismisses
 * it when the page finishes.
 */
package com.mideno.deliprint.yxq.view;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.customized.CustomizedConstantsConfigure;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.http.MidenoService;
import com.mideno.deliprint.yxq.http.ParamUtil;
import com.mideno.deliprint.yxq.http.ServiceInterface;
import com.mideno.deliprint.yxq.language.Language;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.model.ConstanBO;
import com.mideno.deliprint.yxq.widget.LoadingDialog;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Iterator;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class RuleActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    /**
     * Found with findViewById in onCreate rather than bound by ButterKnife.
     */
    private WebView viewContent;
    /**
     * onCreate calls type.equals without a null check, so the launching intent must supply the
     * "type" extra.
     */
    String type, content;
    @BindView(R.id.content_ly)
    LinearLayout contentLy;
    /**
     * Config returned by get_config_list; it holds the protocol and privacy HTML.
     */
    ConstanBO info;


    /**
     * Parses the HTML with jsoup and sets each img to width 100% and height auto. The document is
     * then serialised, so a fragment comes back wrapped in html, head and body tags. For example,
     * an img with width 300 becomes width="100%" height="auto".
     */
    public static String getNewContent(String htmltext) {
        try {
            Log.e("TAG","4444444444444444444=="+htmltext);
            Document doc = org.jsoup.Jsoup.parse(htmltext);
            // stretch every image to the page width
            Iterator<Element> iterator = doc.select("img").iterator();
            while (iterator.hasNext()) {
                iterator.next().attr("width", "100%").attr("height", "auto");
            }
            htmltext = doc.toString();
            return htmltext;
        } catch (Exception e) {
            return htmltext;
        }
    }

    /**
     * Posts the config request with the language key and puts the returned HTML into the WebView;
     * it uses showLoading/dismissLoading, not the dialog methods further down.
     */
    private void getRule(){
        showLoading("");
        HashMap<String, Object> params = new HashMap<>();
        RequestParams requestParams = ParamUtil.requestParams(params);
        Language language= LanguageUtil.getLanguageNoDefault(this);
        int lan_id = language.getId();
        // Only language ids 0, 3 and 4 are sent as they are; any other id, for example 1, is
        // replaced by the language with id 2.
        if(lan_id!=0&&lan_id!=3&&lan_id!=4){
            language = LanguageUtil.getLanguageById(2);
        }
        MidenoService.postforLogin(this, requestParams, ServiceInterface.get_config_list, new MidenoService.Listener() {

            @Override
            public void onFinish(boolean isSuccess, String message, String data) {
                dismissLoading();
                // On failure only the loading indicator is dismissed and the current page stays.
                if (isSuccess) {
                    info = JSON.parseObject(data, ConstanBO.class);
                    // Only types "1" and "4" use the fetched text; whenever this runs, it replaces
                    // the page showing at that moment.
                    if (type.equals("1")) {
                        Log.e("TAG","33333333333333data=="+data+"isSuccess=="+isSuccess+"message=="+message);
                        viewContent.loadDataWithBaseURL(null,getNewContent(info.getUser_protocol()), "text/html", "UTF-8", null);
                    } else if (type.equals("4")) {
                        Log.e("TAG","4444==info.getPrivacy()=="+info.getPrivacy());
                        viewContent.loadDataWithBaseURL(null,getNewContent(info.getPrivacy()), "text/html", "UTF-8", null);
                    }
                }
            }
        },language.getDictKey());

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);
        ButterKnife.bind(this);
        viewContent = findViewById(R.id.view_content);
        // type picks the page below; content is read here and not used in the code shown.
        type = getIntent().getStringExtra("type");
        content = getIntent().getStringExtra("content");
        //WebSettings设置
        WebSettings mWebSettings = viewContent.getSettings();
        setSettings(mWebSettings);
        viewContent.setWebChromeClient(new MyWebChromeClient());
        viewContent.setWebViewClient(viewClient);
        // Only this path calls getRule; on the Contants.isHuaWei() path, fixed page URLs are
        // loaded instead.
        if(CustomizedConstantsConfigure.loadRuleFromApi()&&!Contants.isHuaWei()){
            getRule();
        }
        // The fixed page loads first, and a non-null configured URL loads after it, so the
        // configured URL is the one that ends up showing.
        if (type.equals("1")) {//用户协议
            name.setText(getString(R.string.registration_agreement));
            if(Contants.isHuaWei()){
                viewContent.loadUrl("http://m.label-docs.example/UserAgreement.html");
            }
            String url = CustomizedConstantsConfigure.getRuleContent(this,type);
            if(url!=null){
                viewContent.loadUrl(url);
            }
        } else if (type.equals("2")) {//使用帮助
            name.setText(getString(R.string.user_help));
            if(Contants.isHuaWei()){
                // The help URL carries the device type and the language key as query parameters,
                // so the page can be specific to both.
                viewContent.loadUrl("http://help-api.example/intro/intro_list?uuid=YOUR_INTRO_UUID&ex_file1="+DeviceManager.getInstance().getDeviceType()+"&lang="+LanguageUtil.getLanguageNoDefault(this).getDictKey());
            }else{
                viewContent.loadUrl("http://help-api.example/intro/intro_list?uuid=YOUR_INTRO_UUID&ex_file1="+DeviceManager.getInstance().getDeviceType()+"&lang="+LanguageUtil.getLanguageNoDefault(this).getDictKey());
            }


        } else if (type.equals("3")) {//关于我们
            // For "3" only the title is set; no page is loaded in this method.
            name.setText(getString(R.string.about_us));

        } else if (type.equals("4")) {//隐私政策
            name.setText(getString(R.string.privacy));
            if(Contants.isHuaWei()){
                viewContent.loadUrl("http://m.label-docs.example/PrivacyPolicy.html");
            }
            String url = CustomizedConstantsConfigure.getRuleContent(this,type);
            if(url!=null){
                viewContent.loadUrl(url);
            }
        }else if (type.equals("5")) {//第三方SDK协议（友盟）
            // Type "5" reuses the privacy title string.
            name.setText(getString(R.string.privacy));
            viewContent.loadUrl("https://www.umeng.com/page/policy");
        }
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Some settings are set twice, and the last call decides: the cache mode ends as
     * LOAD_NO_CACHE.
     */
    public void setSettings(WebSettings s) {
        s.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        s.setLoadWithOverviewMode(true);
        s.setBuiltInZoomControls(true);
        s.setUseWideViewPort(true);
        s.setSupportZoom(true);
        s.setJavaScriptCanOpenWindowsAutomatically(true);

        /**缓存设置*/
        s.setCacheMode(WebSettings.LOAD_DEFAULT);
        s.setGeolocationEnabled(true);
        /**enable database */
        s.setDatabaseEnabled(true);

        /**设置缓存*/

        s.setCacheMode(WebSettings.LOAD_NO_CACHE);
        s.setJavaScriptEnabled(true);
        s.setUseWideViewPort(true);
        // 设置可以访问文件
        s.setAllowFileAccess(true);
        // 支持缩放
        s.setSupportZoom(true);
        s.setLoadWithOverviewMode(true);


        /**enable DOM Storage API */
        s.setDomStorageEnabled(true);
    }

    /**
     * Pairs onPageStarted with onPageFinished so the loading dialog brackets each page load.
     */
    public WebViewClient viewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            dismissLoadingDialog();
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showLoadingDialog();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The default returns false, so the WebView follows links itself instead of handing
            // them to another app.
            return super.shouldOverrideUrlLoading(view, url);
        }


    };

    /**
     * Created on first show and reused after that, so repeated page loads show the same dialog.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void showLoadingDialog() {
        // Posted to the UI thread because a dialog may only be shown or dismissed there, whatever
        // thread calls this method.
        runOnUiThread(() -> {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(RuleActivity.this);
            }
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        });
    }

    @Override
    public void dismissLoadingDialog() {
        runOnUiThread(() -> {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        });
    }


    /**
     * When a page asks for a custom view, for example fullscreen video, the activity is locked to
     * portrait.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);


        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
        }
    }

}
