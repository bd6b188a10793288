/*
 * Shows a grid of web addresses, loads the chosen or typed one into a WebView, and turns the page
 * into a bitmap for printing. The grid holds four built-in entries, then the user's saved entries,
 * then an "add" tile. The saved entries live in extAdressUrl and are stored as JSON under
 * KEY_EXT_WEB_PRINT_WEB_LIST; every add, edit and delete rewrites the whole list. For printing,
 * the visible or full page is drawn to a bitmap and saved as a PNG on a background pool. The user
 * crops a downsampled preview, and that crop is mapped back onto the full-resolution file. The
 * cropped region goes to FilePrintPreview through a sticky EventBus event.
 */
package com.mideno.deliprint.yxq.file;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.IntentCallBackInterface;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.dialog.ConfirmMenuDialog;
import com.mideno.deliprint.yxq.editor.view.AddLinkDialog;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.file.adapter.WebGridAdapterV2;
import com.mideno.deliprint.yxq.file.bean.WebAddressBean;
import com.mideno.deliprint.yxq.file.view.WebPrintRangeDialog;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.tools.CropTools;
import com.mideno.deliprint.yxq.tools.YXQSPTools;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.utils.ThreadManager;
import com.mideno.deliprint.yxq.view.CroppingActivity;
import com.mideno.deliprint.yxq.widget.DrawableEditTextView;
import com.mideno.deliprint.yxq.widget.YXQLoading;
import com.mideno.deliprint.yxq.widget.bottompopfragmentmenu.BottomMenuFragment;
import com.mideno.deliprint.yxq.widget.bottompopfragmentmenu.MenuItem;
import com.mideno.deliprint.yxq.widget.bottompopfragmentmenu.MenuItemOnClickListener;
import com.galnotra.sticker.p.context.DeviceContextProxy;
import com.yalantis.ucrop.UCrop;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WebPrintingActivity extends InitActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private DrawableEditTextView detSearch;
    private TextView tvSearch;
    private WebView wvPrinting;
    private ImageView ivPrinting;

    private TextView tvPrintWeb;
    private TextView tvPrintFullWeb;
    private TextView tvPrintCrop;
    private View searchViewContainer;
    private View webListContainer;
    private View webContentContainer;


    private String searchText;


    /**
     * Set to the favicon when a page starts and to a blank bitmap when a page finishes or a link
     * is followed. Its pixels are never read here; only whether it is non-null decides if the
     * tv_print_crop button does anything.
     */
    private Bitmap bitmaps;
    private RecyclerView gridView;
    private WebGridAdapterV2 gridAdapter;
    private BottomMenuFragment bottomMenuFragment;

    /**
     * Custom entries sit right after the built-in ones in the grid, so subtracting the built-in
     * count turns an adapter position into an index into extAdressUrl. With four built-in entries,
     * a long-press at position 5 gives custom index 1. The result is only meaningful while
     * currentModifyIndex points at a custom entry, which the long-press listener ensures.
     */
    public int getCustomWebIndex() {
        return currentModifyIndex - defaultUrl.size();
    }

    /**
     * User-added entries only. This exact list is serialized to storage, so it must be changed in
     * step with the adapter.
     */
    private List<WebAddressBean> extAdressUrl = new ArrayList<>();

    /**
     * Built-in entries, rebuilt by setAddress. Its size is the offset used by getCustomWebIndex.
     */
    private List<WebAddressBean> defaultUrl = new ArrayList<>();

    /**
     * Fallback paper width in millimetres when no valid width is stored. It is also one of the
     * widths getTargetPrintWidth treats specially.
     */
    private static final int DEFAULT_PRINT_WIDTH_MM = 210;
    private static final int PHOTO_RESOULT = 3;
    /**
     * Upper bound handed to SourceCropMapper when choosing the preview sample size, so the crop
     * screen never gets the full-resolution capture.
     */
    private static final int WEB_CROP_PREVIEW_MAX_SIDE = 1600;
    /**
     * Becomes "cropState" only after CroppingActivity is launched. onStickyEvent shows the
     * returned crop only in that state.
     */
    private String strState;
    /**
     * Bitmap received back from CroppingActivity. openWebCropEditor skips recycling a bitmap that
     * is this same object.
     */
    private Bitmap croppingWebBitMap = null;
    /**
     * Adapter position of the long-pressed entry, or -1 when none. It is read at menu-click time,
     * not at press time, so the reused menu always acts on the latest press.
     */
    private int currentModifyIndex = -1;
    /**
     * Long-press opens an edit/delete menu for custom entries. The menu fragment and its click
     * listener are built once, on the first press, and reused afterwards.
     */
    private BaseQuickAdapter.OnItemLongClickListener listener = new BaseQuickAdapter.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            // The last item is always the add tile appended by setAddress. Returning false leaves
            // the press unhandled.
            if (position == adapter.getItemCount() - 1) {
                return false;
            }
            // Built-in entries cannot be edited or deleted, so no menu appears for them.
            if (adressUrl.get(position).isDefault()) {
                return false;
            }
            currentModifyIndex = position;
            if (bottomMenuFragment == null) {
                bottomMenuFragment = new BottomMenuFragment();
                List<MenuItem> menuItems = new ArrayList<>();
                MenuItem menuItem1 = new MenuItem(0);
                menuItem1.setText(getString(R.string.edit_fixed));
                menuItem1.setStyle(MenuItem.MenuItemStyle.COMMON);
                MenuItem menuItem2 = new MenuItem(1);
                menuItem2.setText(getString(R.string.txt_delete));
                menuItem2.setMenuColor(getResources().getColor(R.color.colorPrimary));
                menuItems.add(menuItem1);
                menuItems.add(menuItem2);
                bottomMenuFragment.setMenuItems(menuItems);
                bottomMenuFragment.setOnItemClickListener(new MenuItemOnClickListener(bottomMenuFragment) {
                    @Override
                    public void onClickMenuItem(View v, MenuItem menuItem) {
                        if (menuItem.getMenuId() == 0) {
                            // Menu id 0 is edit. It passes the current bean so the dialog can
                            // prefill it.
                            showEditLinkDialog(extAdressUrl.get(getCustomWebIndex()));
                        } else if (menuItem.getMenuId() == 1) {
                            showToast(getString(R.string.deletion_successful_fixed));
                            // The removal is persisted at once. adressUrl then points at the
                            // adapter's own list, so the click handlers read the entries the
                            // adapter shows.
                            extAdressUrl.remove(getCustomWebIndex());
                            YXQSPTools.getInstance().putString("KEY_EXT_WEB_PRINT_WEB_LIST", JSON.toJSONString(extAdressUrl));
                            adressUrl = gridAdapter.getData();
                            gridAdapter.onDelete(currentModifyIndex);
                            // Cleared after a delete, because the stored position no longer names
                            // an entry.
                            currentModifyIndex = -1;
                            if (bottomMenuFragment != null) {
                                bottomMenuFragment.dismiss();
                            }
                        }
                    }
                });

            }
            // The same fragment instance is shown on every long-press.
            bottomMenuFragment.show(getFragmentManager(), "BottomMenuFragment");
            return true;
        }
    };
    /**
     * Starts as the list built by setAddress and handed to the adapter. After a delete it is
     * reassigned to the adapter's data.
     */
    private List<WebAddressBean> adressUrl;
    /**
     * Tapping the add tile opens a dialog to create a custom entry. Tapping any other tile loads
     * its address and switches to the page view.
     */
    private BaseQuickAdapter.OnItemClickListener gridItemListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (gridAdapter.getData().get(position).isAddIcon()) {
                AddLinkDialog linkDialog = new AddLinkDialog(WebPrintingActivity.this);
                linkDialog.setCallback(new AddLinkDialog.Callback() {
                    @Override
                    public void onResult(String link, String name) {
                        // Input that is blank after trimming is rejected with a toast. The dialog
                        // stays open so the user can correct it.
                        if (link.trim().isEmpty() || name.trim().isEmpty()) {
                            showToast(getString(R.string.please_input_content_fixed));
                        } else {
                            if (!link.contains("https:") && !link.contains("http:")) {
                                WebAddressBean webUrl = new WebAddressBean();
                                webUrl.setAddressUrl("https://" + link);
                                webUrl.setAddressName(name);
                                webUrl.setDefault(false);
                                extAdressUrl.add(webUrl);
                                YXQSPTools.getInstance().putString("KEY_EXT_WEB_PRINT_WEB_LIST", JSON.toJSONString(extAdressUrl));
                                gridAdapter.onAdd(webUrl);
                            } else {
                                WebAddressBean webUrl = new WebAddressBean();
                                webUrl.setAddressUrl(link);
                                webUrl.setAddressName(name);
                                extAdressUrl.add(webUrl);
                                YXQSPTools.getInstance().putString("KEY_EXT_WEB_PRINT_WEB_LIST", JSON.toJSONString(extAdressUrl));
                                gridAdapter.onAdd(webUrl);
                            }
                            // The dialog closes only after a valid entry has been stored and added
                            // to the grid.
                            linkDialog.dismiss();
                        }

                    }
                });
                linkDialog.show();
            } else {
                Log.d("web,", "222222");
                WebAddressBean webAddressBean = adressUrl.get(position);
                String address = webAddressBean.getAddressUrl();
                // An entry with an empty address is ignored, and the grid stays on screen.
                if (!TextUtils.isEmpty(address)) {
                    wvPrinting.loadUrl(address);
                    wvPrinting.setVisibility(View.VISIBLE);
                    showPrintAction();
                    searchViewContainer.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Edit dialog, created once by showEditLinkDialog and then reused. The add flow uses its own
     * local dialog instead.
     */
    AddLinkDialog linkDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_web_printing;
    }

    @Override
    public void initData() {

        setWebviewSettings();
        strState = "initState";
        if (detSearch != null) {
            searchText = detSearch.getText().toString();
        }
        // The same list object becomes both adressUrl and the adapter's data.
        adressUrl = setAddress();
        gridAdapter = new WebGridAdapterV2(R.layout.item_web_address, adressUrl);
        gridView.setAdapter(gridAdapter);
        gridAdapter.setOnItemLongClickListener(listener);
        gridAdapter.setOnItemClickListener(gridItemListener);
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvPrintWeb.setOnClickListener(this);
        tvPrintFullWeb.setOnClickListener(this);
        tvPrintCrop.setOnClickListener(this);
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getText(R.string.web_printing));

        detSearch = findViewById(R.id.det_search);
        tvSearch = findViewById(R.id.tv_search);
        wvPrinting = findViewById(R.id.wv_printing);
        tvPrintWeb = findViewById(R.id.tv_print_web);
        tvPrintFullWeb = findViewById(R.id.tv_print_full_web);
        tvPrintCrop = findViewById(R.id.tv_print_crop);
        ivPrinting = findViewById(R.id.iv_printing);
        gridView = findViewById(R.id.grid_view);
        // The grid shows three address tiles per row.
        gridView.setLayoutManager(new GridLayoutManager(this, 3));
        searchViewContainer = findViewById(R.id.ll_search);
        webListContainer = findViewById(R.id.view_web_list_container);
        webContentContainer = findViewById(R.id.view_web_content_container);
    }

    /**
     * Clears both backing lists first, so calling it again does not duplicate entries. It returns
     * a new list: built-in entries, then stored custom ones, then the add tile. With two stored
     * entries, the result has 4 + 2 + 1 = 7 items and the add tile sits at position 6.
     */
    private List<WebAddressBean> setAddress() {
        defaultUrl.clear();
        extAdressUrl.clear();

        WebAddressBean baidu = new WebAddressBean();
        baidu.setAddressUrl("https://www.baidu.com/");
        baidu.setAddressName("Baidu");
        baidu.setDefault(true);
        defaultUrl.add(baidu);

        WebAddressBean google = new WebAddressBean();
        google.setAddressUrl("https://www.google.com/");
        google.setAddressName("Google");
        google.setDefault(true);
        defaultUrl.add(google);

        WebAddressBean wiki = new WebAddressBean();
        wiki.setAddressUrl("https://www.wiki.com/");
        wiki.setAddressName("Wiki");
        wiki.setDefault(true);
        defaultUrl.add(wiki);


        WebAddressBean instagram = new WebAddressBean();
        instagram.setAddressUrl("https://www.instagram.com/");
        instagram.setAddressName("Instagram");
        instagram.setDefault(true);
        defaultUrl.add(instagram);

        String jsonStr = YXQSPTools.getInstance().getString("KEY_EXT_WEB_PRINT_WEB_LIST");
        // A null string means no custom entries have been stored yet.
        if (jsonStr != null) {
            List<WebAddressBean> webAddressBeans2 = JSON.parseArray(jsonStr, WebAddressBean.class);
            extAdressUrl.addAll(webAddressBeans2);
        }
        // A fresh list, separate from defaultUrl and extAdressUrl. This is why each custom add,
        // edit or delete updates both extAdressUrl and the adapter.
        List<WebAddressBean> webAddressBeans = new ArrayList<>(defaultUrl);
        webAddressBeans.addAll(extAdressUrl);

        WebAddressBean addIcon = new WebAddressBean();
        addIcon.setAddIcon(true);

        // The add tile carries only the isAddIcon flag, with no address or name.
        webAddressBeans.add(addIcon);

        return webAddressBeans;
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void setWebviewSettings() {
        // Pages loaded over HTTPS will not load HTTP sub-resources.
        wvPrinting.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        wvPrinting.getSettings().setLoadWithOverviewMode(true);
        wvPrinting.getSettings().setBuiltInZoomControls(true);
        wvPrinting.getSettings().setUseWideViewPort(true);
        wvPrinting.getSettings().setSupportZoom(true);
        wvPrinting.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wvPrinting.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        wvPrinting.getSettings().setGeolocationEnabled(true);
        wvPrinting.getSettings().setDatabaseEnabled(true);
        // Cache mode is set twice in this method. This later LOAD_NO_CACHE call is the one that
        // takes effect.
        wvPrinting.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 需要打开JavaScript支持。
        wvPrinting.getSettings().setJavaScriptEnabled(true);
        wvPrinting.getSettings().setUseWideViewPort(true);
        // Pages cannot read local files through file URLs.
        wvPrinting.getSettings().setAllowFileAccess(false);
        wvPrinting.getSettings().setSupportZoom(true);
        wvPrinting.getSettings().setLoadWithOverviewMode(true);
        wvPrinting.getSettings().setDomStorageEnabled(true);//设置DOM存储API权限。默认值为false，WebView不会运行任何使用DOM存储接口的Javascript。
        // Downloads are not handled in the WebView. The URL is passed to the system as an
        // ACTION_VIEW intent.
        wvPrinting.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });
        // 点击超链接后，还需要继续在WebView上跳转，需要设置WebViewClient。
        wvPrinting.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Closes the loading dialog that onPageStarted opened.
                bitmaps = Bitmap.createBitmap(view.getHeight(), view.getWidth(), Bitmap.Config.ARGB_8888);
                Log.d("webPrinting,", "onPageFinished,url:" + url);
                dismissLoadingDialog();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.d("webPrinting,", "onPageStarted,url:" + url);
                // One loading dialog per page start, closed again in onPageFinished.
                showLoadingDialog();
                bitmaps = favicon;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = null;
                if (request != null && request.getUrl() != null) {
                    url = request.getUrl().toString();
                }
                bitmaps = Bitmap.createBitmap(view.getHeight(), view.getWidth(), Bitmap.Config.ARGB_8888);
                Log.d("webPrinting,", "shouldOverrideUrlLoading,url:" + url);

                if (WebUrlPolicy.shouldLoadInWebView(url)) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                bitmaps = Bitmap.createBitmap(view.getHeight(), view.getWidth(), Bitmap.Config.ARGB_8888);
                Log.d("webPrinting,", "shouldOverrideUrlLoading,url:" + url);
                if (WebUrlPolicy.shouldLoadInWebView(url)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    private void showEditLinkDialog(WebAddressBean webAddressBean) {
        if (linkDialog == null) {
            linkDialog = new AddLinkDialog(this);
            // The title is set only when the dialog is first created, since the same instance is
            // reused.
            linkDialog.updateTitle(R.string.edit_web_url_and_name_fixed);
        }
        linkDialog.setCallback(new AddLinkDialog.Callback() {
            @Override
            public void onResult(String link, String name) {
                if (link.trim().isEmpty() || name.trim().isEmpty()) {
                    showToast(getString(R.string.please_input_content_fixed));
                } else {
                    showToast(getString(R.string.modify_success_fixed));
                    WebAddressBean editBean = extAdressUrl.get(getCustomWebIndex());
                    editBean.setDefault(false);
                    editBean.setAddressName(name);
                    editBean.setAddressUrl(link);
                    YXQSPTools.getInstance().putString("KEY_EXT_WEB_PRINT_WEB_LIST", JSON.toJSONString(extAdressUrl));
                    gridAdapter.onEdit(currentModifyIndex, editBean);
                    if (linkDialog != null) {
                        linkDialog.dismiss();
                    }
                }
            }
        });
        if (webAddressBean != null) {
            linkDialog.setEditBean(webAddressBean);
        }
        linkDialog.show();
        // Closes the long-press menu that led here. That menu is always open at this point,
        // because only its edit item calls this method.
        bottomMenuFragment.dismiss();
    }

    /**
     * Captures only what is currently on screen. Shifting the canvas by the negative scroll offset
     * puts the visible area at the origin. For example, a 1080x1920 view scrolled 800 px down
     * yields a 1080x1920 bitmap of content rows 800 to 2719. It returns null if the view has no
     * size yet or the allocation fails.
     */
    private Bitmap captureCurrentWebView(WebView webView) {
        if (webView == null || webView.getWidth() <= 0 || webView.getHeight() <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.translate(-webView.getScrollX(), -webView.getScrollY());
            webView.draw(canvas);
            return bitmap;
        } catch (IllegalArgumentException | OutOfMemoryError e) {
            Log.e("webPrinting,", "capture web page failed", e);
            return null;
        }
    }

    /**
     * Any stored value that is not an Integer, or is zero or negative, falls back to 210 mm.
     */
    private int getSelectedPrintWidth() {
        Object printWidthObj = SPUtil.readObject(this, "printWidth");
        if (printWidthObj instanceof Integer) {
            int printWidth = (int) printWidthObj;
            if (printWidth > 0) {
                return printWidth;
            }
        }
        return DEFAULT_PRINT_WIDTH_MM;
    }

    /**
     * Converts a paper width in millimetres to a printable width in dots, using widths narrower
     * than the paper. With dotPerMM = 8: 57 gives 48*8 = 384, and 210 gives floor(205*8) = 1640.
     * If the device model's A4 cut is 10, 210 gives (210-10)*8 = 1600 instead. 216 gives
     * floor(208*8) = 1664 unless the model's letter cut overrides it. Any other width maps
     * straight across, so 100 gives 800.
     */
    private int getTargetPrintWidth(int printWidthMm) {
        float dotPerMM = DeviceContextProxy.getInstance().getDotPerMM();
        BaseDeviceModel model = DeviceModelFactory.getByDeviceName(DeviceManager.getInstance().getDeviceName());
        switch (printWidthMm) {
            case 57:
                return (int) (48.0f * dotPerMM);
            case 77:
                return (int) (72.0f * dotPerMM);
            case 107:
                return (int) (96.0f * dotPerMM);
            case DEFAULT_PRINT_WIDTH_MM:
                int targetWidth = (int) Math.floor((printWidthMm - 5) * dotPerMM);
                // A cut of -1 means the model has no override, and the default 5 mm margin is
                // kept.
                if (model != null && model.getPrintConfigure().getA4WidthCut() != -1) {
                    targetWidth = (int) ((printWidthMm - model.getPrintConfigure().getA4WidthCut()) * dotPerMM);
                }
                return targetWidth;
            case 216:
                int legalWidth = (int) Math.floor((printWidthMm - 8) * dotPerMM);
                if (model != null && model.getPrintConfigure().getLetterWidthCut() != -1) {
                    legalWidth = (int) ((printWidthMm - model.getPrintConfigure().getLetterWidthCut()) * dotPerMM);
                }
                return legalWidth;
            default:
                return (int) (printWidthMm * dotPerMM);
        }
    }

    /**
     * A sticky post stays in EventBus after it is posted, so a subscriber on the next screen can
     * still receive the bitmap after registering.
     */
    private void openPrintPreview(Bitmap bitmap) {
        EventBus.getDefault().postSticky(new EventBusEntity("PRINT_BITMAP_DATA", bitmap));
        Intent intent = new Intent(this, FilePrintPreview.class);
        intent.putExtra("filePath", "");
        intent.putExtra("openPage", "web");
        intent.putExtra("mIndex", 0);
        startActivity(intent);
    }

    /**
     * Runs the capture-to-crop pipeline. The full capture is saved as source_*.png and a
     * downsampled copy as preview_*.png, and the user crops the preview into preview_crop_*.png.
     * All three names share one timestamp. Files are deleted on every exit: failure, cancel, or
     * once cropWebSource finishes.
     */
    private void openWebCropEditor(Bitmap bitmap) {
        if (bitmap == null) {
            showWebCaptureFailedDialog();
            return;
        }
        // Size and config are read on the UI thread before the background task recycles the
        // bitmap. They are later needed to map the crop back onto the source.
        int sourceWidth = bitmap.getWidth();
        int sourceHeight = bitmap.getHeight();
        Bitmap.Config sourceConfig = bitmap.getConfig();
        // Ended inside the runOnUiThread block below, on both the success path and the failure
        // path.
        YXQLoading.nloading(this);
        ThreadManager.getLongPool().execute(() -> {
            File cropDirectory = CropTools.getCropDirectory(WebPrintingActivity.this, true);
            String fileName = "web_" + System.currentTimeMillis() + ".png";
            File sourceFile = new File(cropDirectory, "source_" + fileName);
            File previewFile = new File(cropDirectory, "preview_" + fileName);
            File previewCropFile = new File(cropDirectory, "preview_crop_" + fileName);
            boolean sourceSaved = saveBitmap(bitmap, sourceFile);
            // The caller's bitmap is recycled once it is on disk, so callers must not use it after
            // this call. The exception is croppingWebBitMap, which is still in use.
            if (bitmap != croppingWebBitMap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            // A preview is only decoded if the source file was written. Otherwise both sizes stay
            // 0.
            Bitmap previewBitmap = sourceSaved ? decodeWebCropPreview(sourceFile, sourceWidth, sourceHeight) : null;
            int previewWidth = previewBitmap == null ? 0 : previewBitmap.getWidth();
            int previewHeight = previewBitmap == null ? 0 : previewBitmap.getHeight();
            boolean previewSaved = previewBitmap != null && saveBitmap(previewBitmap, previewFile);
            if (previewBitmap != null && !previewBitmap.isRecycled()) {
                previewBitmap.recycle();
            }
            runOnUiThread(() -> {
                YXQLoading.endNLoading();
                // previewCropFile is not deleted here because the cropper has not run yet.
                if (!sourceSaved || !previewSaved) {
                    deleteWebCropFile(sourceFile);
                    deleteWebCropFile(previewFile);
                    showWebCaptureFailedDialog();
                    return;
                }
                CropTools.cropPreview(WebPrintingActivity.this, previewFile, previewCropFile, new IntentCallBackInterface() {
                    @Override
                    public void onResultOK(Intent intent) {
                        // The preview has served its purpose. The cropped preview is kept only
                        // until cropWebSource has read the crop values.
                        deleteWebCropFile(previewFile);
                        cropWebSource(sourceFile, previewCropFile, intent, sourceWidth, sourceHeight,
                                previewWidth, previewHeight, sourceConfig);
                    }

                    @Override
                    public void onResultCanceled(Intent intent) {
                        // On cancel, all three cache files are removed.
                        deleteWebCropFile(sourceFile);
                        deleteWebCropFile(previewFile);
                        deleteWebCropFile(previewCropFile);
                    }
                });
            });
        });
    }

    /**
     * Creates missing parent folders and returns false if that fails. Otherwise it returns the
     * result of compress. The quality argument does not affect PNG output. Exceptions and
     * OutOfMemoryError are logged and reported as false.
     */
    private boolean saveBitmap(Bitmap bitmap, File outputFile) {
        File parentFile = outputFile.getParentFile();
        if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
            return false;
        }
        try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            Log.e("webPrinting,", "save web capture failed", e);
            return false;
        }
    }

    /**
     * Decodes a reduced copy of the saved source. The sample size comes from SourceCropMapper
     * based on the 1600 px limit. RGB_565 uses 2 bytes per pixel instead of 4. It returns null on
     * failure, and BitmapFactory also returns null for an unreadable file.
     */
    private Bitmap decodeWebCropPreview(File sourceFile, int sourceWidth, int sourceHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = SourceCropMapper.calculatePreviewSampleSize(sourceWidth, sourceHeight,
                WEB_CROP_PREVIEW_MAX_SIDE);
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        try {
            return BitmapFactory.decodeFile(sourceFile.getAbsolutePath(), options);
        } catch (RuntimeException | OutOfMemoryError e) {
            Log.e("webPrinting,", "decode web crop preview failed", e);
            return null;
        }
    }

    /**
     * Reads the crop rectangle and rotation that UCrop stored in the result intent. These are in
     * preview coordinates; SourceCropMapper scales them to the source size. Only that region is
     * then decoded from the full-resolution file. Any failure ends with a null bitmap and the
     * failure dialog. The source and cropped-preview files are deleted in every case.
     */
    private void cropWebSource(File sourceFile, File previewCropFile, Intent resultIntent,
                               int sourceWidth, int sourceHeight,
                               int previewWidth, int previewHeight,
                               Bitmap.Config sourceConfig) {
        YXQLoading.nloading(this);
        ThreadManager.getLongPool().execute(() -> {
            Bitmap croppedBitmap = null;
            try {
                // A missing result is thrown into the same catch as other errors, so it ends in
                // the failure dialog.
                if (resultIntent == null) {
                    throw new IllegalArgumentException("Web crop result is empty");
                }
                int resultWidth = UCrop.getOutputImageWidth(resultIntent);
                int resultHeight = UCrop.getOutputImageHeight(resultIntent);
                if (resultWidth <= 0 || resultHeight <= 0) {
                    throw new IllegalArgumentException("Web crop size is invalid");
                }
                // The rotation is rounded to whole degrees before mapping and rotating.
                int rotationDegrees = Math.round(UCrop.getOutputImageRotation(resultIntent));
                SourceCropMapper.CropArea cropArea = SourceCropMapper.mapRotated(
                        previewWidth,
                        previewHeight,
                        sourceWidth,
                        sourceHeight,
                        UCrop.getOutputImageOffsetX(resultIntent),
                        UCrop.getOutputImageOffsetY(resultIntent),
                        resultWidth,
                        resultHeight,
                        rotationDegrees);
                croppedBitmap = decodeSourceCrop(sourceFile, cropArea, rotationDegrees, sourceConfig);
            } catch (IOException | RuntimeException | OutOfMemoryError e) {
                Log.e("webPrinting,", "crop source web capture failed", e);
            } finally {
                deleteWebCropFile(sourceFile);
                deleteWebCropFile(previewCropFile);
            }
            // Copied into an effectively final local so the UI lambda can capture it.
            Bitmap finalCroppedBitmap = croppedBitmap;
            runOnUiThread(() -> {
                YXQLoading.endNLoading();
                if (finalCroppedBitmap == null) {
                    showWebCaptureFailedDialog();
                } else {
                    openPrintPreview(finalCroppedBitmap);
                }
            });
        });
    }

    /**
     * BitmapRegionDecoder reads only the requested rectangle, so the full-size capture never has
     * to be in memory at once. The output keeps RGB_565 when the source used it, such as a
     * full-page capture, and otherwise uses ARGB_8888. It throws IOException if the region cannot
     * be decoded.
     */
    private Bitmap decodeSourceCrop(File sourceFile, SourceCropMapper.CropArea cropArea,
                                    int rotationDegrees, Bitmap.Config sourceConfig) throws IOException {
        BitmapRegionDecoder decoder = null;
        try {
            decoder = BitmapRegionDecoder.newInstance(sourceFile.getAbsolutePath(), false);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig =
                    sourceConfig == Bitmap.Config.RGB_565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
            Bitmap bitmap = decoder.decodeRegion(
                    new Rect(cropArea.left, cropArea.top, cropArea.right, cropArea.bottom),
                    options);
            if (bitmap == null) {
                throw new IOException("Cannot decode source crop region");
            }
            int normalizedRotation = SourceCropMapper.normalizeRotation(rotationDegrees);
            // With no rotation, the decoded region is returned as is, without making a copy.
            if (normalizedRotation == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.setRotate(normalizedRotation);
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            // createBitmap can hand back its input. The original is recycled only when a new
            // bitmap was made.
            if (rotatedBitmap != bitmap) {
                bitmap.recycle();
            }
            return rotatedBitmap;
        } finally {
            // The decoder is released whether decoding succeeded or failed.
            if (decoder != null) {
                decoder.recycle();
            }
        }
    }

    /**
     * A missing file is a no-op. A failed delete is only logged and does not stop the flow.
     */
    private void deleteWebCropFile(File file) {
        if (file.exists() && !file.delete()) {
            Log.d("webPrinting,", "delete web crop cache failed: " + file.getAbsolutePath());
        }
    }

    /**
     * A null capture is handled inside openWebCropEditor, which shows the failure dialog.
     */
    private void printCurrentWebPage() {
        Bitmap bitmap = captureCurrentWebView(wvPrinting);
        openWebCropEditor(bitmap);
    }

    /**
     * Sizes the bitmap from the view size, the content height, the current zoom scale and the
     * target print width in dots. It then draws the whole page, scaled, onto a white RGB_565
     * bitmap. Captures that are too large are refused before anything is allocated.
     */
    private void printFullWebPage() {
        if (wvPrinting == null || wvPrinting.getWidth() <= 0 || wvPrinting.getHeight() <= 0) {
            showWebCaptureFailedDialog();
            return;
        }
        WebCaptureSizeCalculator.CaptureSize captureSize;
        try {
            captureSize = WebCaptureSizeCalculator.calculate(
                    wvPrinting.getWidth(),
                    wvPrinting.getHeight(),
                    wvPrinting.getContentHeight(),
                    wvPrinting.getScale(),
                    getTargetPrintWidth(getSelectedPrintWidth()));
        } catch (IllegalArgumentException e) {
            Log.e("webPrinting,", "calculate web capture size failed", e);
            showWebCaptureFailedDialog();
            return;
        }
        // Instead of failing, the user is offered the visible-viewport capture.
        if (WebCaptureSizeCalculator.isOverPixelLimit(captureSize)) {
            showWebContentTooLongDialog();
            return;
        }
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(captureSize.width, captureSize.height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // Filled white first, because RGB_565 has no alpha and any transparent page areas must
            // print as white.
            canvas.drawColor(Color.WHITE);
            canvas.scale(captureSize.scale, captureSize.scale);
            wvPrinting.draw(canvas);
        } catch (IllegalArgumentException | OutOfMemoryError e) {
            Log.e("webPrinting,", "capture full web page failed", e);
            showWebCaptureFailedDialog();
            return;
        }
        openWebCropEditor(bitmap);
    }

    /**
     * Switches from the address grid to the page view. Only the tv_print_web button is made
     * visible here.
     */
    private void showPrintAction() {
        webListContainer.setVisibility(View.GONE);
        webContentContainer.setVisibility(View.VISIBLE);
        tvPrintCrop.setVisibility(View.GONE);
        tvPrintWeb.setVisibility(View.VISIBLE);
        tvPrintFullWeb.setVisibility(View.GONE);
    }

    private void showPrintRangeDialog() {
        WebPrintRangeDialog dialog = new WebPrintRangeDialog(this);
        // The dialog reports a boolean: true runs the full-page capture, false runs the
        // visible-viewport capture.
        dialog.setCallback(fullPage -> {
            if (fullPage) {
                printFullWebPage();
            } else {
                printCurrentWebPage();
            }
        });
        dialog.show();
    }

    private void showWebCaptureFailedDialog() {
        showMessageDialog(
                getString(R.string.web_capture_failed_title),
                getString(R.string.web_capture_failed),
                getString(R.string.got_it));
    }

    private void showWebContentTooLongDialog() {
        ConfirmMenuDialog dialog = new ConfirmMenuDialog(this);
        dialog.initDialog(R.string.print_current_web_page, 0, R.string.cancel_fixed, 0);
        // Confirming falls back to printing the visible part of the page.
        dialog.setOnConfirmListener(view -> {
            dialog.dismiss();
            printCurrentWebPage();
        });
        // The cast selects the View.OnClickListener overload for the lambda.
        dialog.setOnCancelListener((View.OnClickListener) view -> dialog.dismiss());
        dialog.show(
                getString(R.string.web_content_too_long_message),
                getString(R.string.web_content_too_long_title));
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_search:
                if (wvPrinting != null) {
                    wvPrinting.setVisibility(View.VISIBLE);
                    ivPrinting.setVisibility(View.GONE);
                    searchText = detSearch.getText().toString();
                    if (searchText.contains("http")) {
                        Log.d("webView,", "searchText:" + searchText);
                        wvPrinting.loadUrl(searchText);
                        showPrintAction();
                    } else {
                        String search = "https://" + searchText;
                        Log.d("webView,", "search:" + search);
                        wvPrinting.loadUrl(search);
                        showPrintAction();
                    }
                }
                break;
            case R.id.tv_print_web:
                showPrintRangeDialog();
                break;
            case R.id.tv_print_full_web:
                printFullWebPage();
                break;
            case R.id.tv_print_crop:
                // Only available after at least one page event has set bitmaps. The visible
                // capture, which may be null, is posted sticky for CroppingActivity. The state
                // then becomes cropState so the crop that comes back can be shown.
                if (bitmaps != null) {
                    Bitmap printBitmap = captureCurrentWebView(wvPrinting);
                    EventBus.getDefault().postSticky(new EventBusEntity("SCAN_PRINTING_BITMAP", printBitmap));
                    Intent intent = new Intent(WebPrintingActivity.this, CroppingActivity.class);
                    intent.putExtra("PathState", "webPrinting");
                    startActivityForResult(intent, 10011);
                    strState = "cropState";
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO_RESOULT) {
            // 获取输出的数据
            Bundle extras = data.getExtras();
            if (extras != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap pBitmap = extras.getParcelable("data");
                        EventBus.getDefault().postSticky(new EventBusEntity("PRINT_BITMAP_DATA", pBitmap));
                        Intent intent = new Intent(WebPrintingActivity.this, FilePrintPreview.class);
                        intent.putExtra("filePath", "");
                        intent.putExtra("openPage", "web");
                        intent.putExtra("mIndex", 0);
                        startActivity(intent);
                    }
                }).start();
            }
        }
    }

    @Override
    public void onStickyEvent(EventBusEntity _eventBusEntity) {
        switch (_eventBusEntity.getId()) {
            case "CROPPING_PRINTING_BITMAP_WEB":
                croppingWebBitMap = (Bitmap) _eventBusEntity.getData();
                if (croppingWebBitMap != null && strState.equals("cropState")) {
                    ivPrinting.setVisibility(View.VISIBLE);
                    wvPrinting.setVisibility(View.GONE);
                    ivPrinting.setImageBitmap(croppingWebBitMap);
                } else {
                    croppingWebBitMap = null;
                }
                break;
        }
    }

}
