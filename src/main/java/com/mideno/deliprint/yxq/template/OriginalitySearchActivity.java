/*
 * Searches cloud label templates by keyword for the connected device model, lists the results, and
 * opens the label editor for a tapped template. A search from the keyboard action or the confirm
 * button replaces the list's data with the server's results. Tapping a result converts the
 * template into a `StickerData` and an editor `Intent`, which `getTTFList` launches. Before
 * launching, it checks whether a font used by the stickers is downloaded; if not, it offers to
 * download it, open with the default font, or cancel. `initListener` and `initData` use the views
 * that `initView` looks up, so `initView` has to run before them.
 */
package com.mideno.deliprint.yxq.template;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.asynchttp.PageResponse;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.d100.Test;
import com.mideno.deliprint.yxq.device.RemoteDevice;
import com.mideno.deliprint.yxq.editor.LabelEditorActivity;
import com.mideno.deliprint.yxq.editor.bean.TTF;
import com.mideno.deliprint.yxq.framework.util.KeyBoardUtils;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.template.adapter.TemplateOrinaSearchAdapter;
import com.mideno.deliprint.yxq.widget.DrawableEditTextView;
import com.mideno.deliprint.yxq.widget.LoadingRundDialog;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.galnotra.sticker.p.a.StickerBean;
import com.galnotra.sticker.p.a.StickerBeanCompatibleMM;
import com.galnotra.sticker.p.a.StickerData;
import com.lzy.okgo.callback.FileCallback;
import com.mideno.deliprint.yxq.utils.DensityUtils;
import com.mideno.deliprint.yxq.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Besides item taps, `onClick(int)` switches on the ids of the views that `initListener` registers
 * with `setOnClickListener(this)`.
 */
public class OriginalitySearchActivity extends InitActivity implements
        BaseQuickAdapter.OnItemClickListener {
    private TemplateOrinaSearchAdapter templateCloudAdapter;
    private RemoteDevice remoteDevice;
    private ImageView ivClear;
    private DrawableEditTextView etSearch;
    private String menuId;
    LoadingRundDialog loadingDialog;
    /**
     * Refilled from the server on every `getTTFList` call, which clears it first, so fonts from an
     * earlier tap never carry over.
     */
    final List<TTF> ttfList = new ArrayList<>();
    androidx.appcompat.app.AlertDialog.Builder qrcodeDialogBuild;
    /**
     * Assigned by `show()` in `getTTFList`; the dialog's button listeners dismiss it through this
     * field, so it must hold the dialog currently on screen.
     */
    androidx.appcompat.app.AlertDialog qrCodeDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_template_search;
    }

    /**
     * Queries by the device model name and the keyword. On success, `setNewData` replaces the
     * whole list, so each search discards the previous results. On failure nothing changes and the
     * old results stay visible.
     */
    private void getCloudTemplate(String str) {
        AsyncHelper.getInstance().findTempleByAnykeyWord(remoteDevice.getModelName(), str, null, 0, new ObjectResponseHandler<List<Test>>() {
            @Override
            public void onSuccess(List<Test> list) {
                templateCloudAdapter.setNewData(list);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Override
    public void dismissLoadingDialog() {
        if (null != loadingDialog) {
            // Resetting the progress to 0 makes the next `showLoadingDialog` start from zero
            // rather than from the last download's percentage.
            loadingDialog.setProgress(0);
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each touch-down outside the search box's visible rectangle, the box loses focus and
        // the keyboard closes. The event still goes to `super`, so the tapped view handles it as
        // usual.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Rect rect = new Rect();
            etSearch.getGlobalVisibleRect(rect);
            if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                etSearch.clearFocus();
                KeyBoardUtils.hideKeyboard(etSearch);
            }
        }
        return super.dispatchTouchEvent(event);

    }

    /**
     * Fetches the font list for the current app language and looks for a font used by the
     * stickers. Only when a match exists and is not yet downloaded does it show the choice dialog;
     * in every other case it starts the editor directly.
     */
    public void getTTFList(Context context, final StickerData data, final Intent intent) {
        ttfList.clear();
        AsyncHelper.getInstance().getTTFList(LanguageUtil.getLanguageNoDefault(context).getDictValue(), new ObjectResponseHandler<PageResponse<TTF>>() {
            @Override
            public void onSuccess(PageResponse<TTF> data1) {
                if (data1.getList() != null && !data1.getList().isEmpty()) {
                    ttfList.addAll(data1.getList());
                }
                TTF selectedtTF = null;
                int typefaceId = 0;
                // Every sticker is checked against every font, and later matches overwrite earlier
                // ones. Example: if the stickers use typefaces 3 and 5 and both are in the list,
                // the font with id 5 is the one chosen.
                for (int i = 0; data.getStickers() != null && i < data.getStickers().size(); i++) {
                    for (int j = 0; j < ttfList.size(); j++) {
                        if (ttfList.get(j).getId() == (data.getStickers().get(i).getTypeface())) {
                            selectedtTF = ttfList.get(j);
                            typefaceId = data.getStickers().get(i).getTypeface();
                        }
                    }
                }
                if (selectedtTF != null) {
                    selectedtTF.setId(typefaceId);
                    if (!selectedtTF.isDownload(OriginalitySearchActivity.this)) {
                        // The anonymous click listener below needs an effectively final reference,
                        // because `selectedtTF` is reassigned inside the loop.
                        final TTF finalTtf = selectedtTF;
                    qrcodeDialogBuild = new androidx.appcompat.app.AlertDialog.Builder(OriginalitySearchActivity.this);
                    View inflate = LayoutInflater.from(OriginalitySearchActivity.this).inflate(R.layout.dialog_ttf, null);
                    TextView cancle = (TextView) inflate.findViewById(R.id.cancle);
                    Button btn_default = (Button) inflate.findViewById(R.id.btn_default);
                    Button btn_download = (Button) inflate.findViewById(R.id.btn_download);
                    btn_default.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The "default" choice opens the editor without downloading, so the
                            // template shows with whatever font the editor falls back to.
                            qrCodeDialog.dismiss();
                            startActivity(intent);
                        }
                    });
                    btn_download.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showLoadingDialog();
                            // The font's local download path is split into its parent folder and
                            // file name, which is the form `FileCallback` takes for where to save.
                            File file = new File(finalTtf.getDownLoadPath(OriginalitySearchActivity.this));
                            ((GetRequest) OkGo.get(finalTtf.getDownloadUrl()).tag(finalTtf.getDownloadUrl())).execute(new FileCallback(file.getParent(), file.getName()) {
                                @Override
                                public void downloadProgress(Progress progress) {
                                    float fileSize3 = progress.fraction;
                                    if (loadingDialog != null) {
                                        // The fraction runs from 0 to 1 and is scaled to a
                                        // percentage. Example: 0.42 becomes 42.
                                        loadingDialog.setProgress((int) (fileSize3 * 100));
                                    }
                                }

                                @Override
                                public void onSuccess(Response<File> response) {
                                    // The editor opens only after the font file has been saved.
                                    dismissLoadingDialog();
                                    startActivity(intent);
                                }


                                @Override
                                public void onError(Response<File> response) {
                                    super.onError(response);
                                    // Deletes the file named after the font id in the sticker font
                                    // folder and hides the progress dialog; the editor is not
                                    // opened in this case.
                                    FileUtil.deleteFile(new File(Contants.PATH_STICKER_TTF_FILE, finalTtf.getId() + ""));
                                    dismissLoadingDialog();
                                }
                            });
                            // The choice dialog closes as soon as the download starts, and the
                            // loading dialog shown above tracks its progress.
                            qrCodeDialog.dismiss();
                        }
                    });
                    cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            qrCodeDialog.dismiss();
                        }
                    });
                    qrcodeDialogBuild.setView(inflate);
                    // The user can dismiss the dialog with back or an outside tap, which, like
                    // "cancel", leaves the editor unopened.
                    qrcodeDialogBuild.setCancelable(true);
                    qrCodeDialog = qrcodeDialogBuild.show();
                    } else {
                        startActivity(intent);
                    }
                }else {
                    startActivity(intent);
                }

            }

            // If the font list cannot be fetched, the editor opens with the default font.
            @Override
            public void onFailure(int code, String msg) {
                startActivity(intent);
            }
        });
    }


    @Override
    public void initData() {
        // The search box gets focus and the keyboard on entry, so the user can type immediately.
        etSearch.requestFocus();
        KeyBoardUtils.showKeyboard(etSearch);
    }

    @Override
    public void initListener() {
        templateCloudAdapter.setOnItemClickListener(this);
        etSearch.setCallback(new DrawableEditTextView.Callback() {
            @Override
            public void onInput(String str) {

            }

            @Override
            public void onClear(boolean clear) {
                // The clear icon is visible only while the field reports there is text to clear.
                ivClear.setVisibility(clear ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onResult(String keyword) {
                etSearch.clearFocus();
                KeyBoardUtils.hideKeyboard(etSearch);
                // An empty keyword only closes the keyboard and sends no request.
                if (!TextUtils.isEmpty(keyword)) {
                    getCloudTemplate(keyword);
                }
            }
        });
        ivClear.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);

    }

    @Override
    public void initView() {
        templateCloudAdapter = new TemplateOrinaSearchAdapter();
        int s = getResources().getDimensionPixelSize(R.dimen.dp_176);
        // Each item is the screen width minus the `dp_176` dimension wide, and `dp_76` high.
        // Example: on a 1080 px screen where `dp_176` resolves to 528 px, items are 552 px wide.
        templateCloudAdapter.setSize(DensityUtils.getScreenWidth(OriginalitySearchActivity.this) -s, getResources().getDimensionPixelSize(R.dimen.dp_76));
        RecyclerView recycleView = (RecyclerView) findViewById(R.id.recycle_view);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(templateCloudAdapter);
        View empty_view = LayoutInflater.from(this).inflate(R.layout.empty_default, null);
        // The empty view shows while the adapter has no data, including before the first search.
        templateCloudAdapter.setEmptyView(empty_view);
        etSearch = (DrawableEditTextView) findViewById(R.id.et_search);
        ivClear = (ImageView) findViewById(R.id.iv_clear);
        // Supplies the model name that `getCloudTemplate` filters by.
        remoteDevice = LocalCache.getRemoteDevice(this);
        // Menu id passed in the launching intent
        Intent _intent = getIntent();
        if (null != _intent) {
            menuId = _intent.getStringExtra("menuId");
        }
    }

    @Override
    public void onClick(int v) {
        switch (v) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_sure:
                etSearch.clearFocus();
                KeyBoardUtils.hideKeyboard(etSearch);
                // `requireNonNull` throws if the field's text is `null`; otherwise, as in
                // `onResult`, only non-empty text triggers a search.
                if (!TextUtils.isEmpty(Objects.requireNonNull(etSearch.getText()).toString())) {
                    getCloudTemplate(Objects.requireNonNull(etSearch.getText()).toString());
                }
                break;
            case R.id.iv_clear:
                etSearch.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Builds the editor's input from the tapped template: size, scale, ids, name and sticker
        // lists parsed from JSON.
        Test testTemplate = (Test) templateCloudAdapter.getData().get(position);
        StickerData stickerData = new StickerData();
        // Templates with app version 0 get two adjustments: content mentioning "centerX" is
        // flagged as iOS, and a non-positive scale becomes 1.0. Example: version 0 with scale 0
        // ends at 1.0, because the later positive-scale check does not apply.
        if (testTemplate.getAppVersion() == 0) {
            if (testTemplate.getContent().contains("centerX")) {
                stickerData.setiOS(true);
            }
            if (testTemplate.getScale() <= 0) {
                stickerData.setScale(1.0F);
            }
        }
        // If no scale has been set yet, the template's own scale is copied here.
        if (stickerData.getScale() <= 0) {
            stickerData.setScale(testTemplate.getScale());
        }
        stickerData.setAppVersion(testTemplate.getAppVersion());
        stickerData.setNoNeed2Update(true);
        stickerData.setHeight((int)testTemplate.getHeight());
        stickerData.setWidth((int)testTemplate.getWidth());
        // The template's own scale is kept whenever it is positive.
        if (testTemplate.getScale() > 0) {
            stickerData.setScale(testTemplate.getScale());
        }
        stickerData.setTempleId(testTemplate.getTemplateId());
        stickerData.setParentId(testTemplate.getMenuId());
        // Both the id and the parent id take the template's menu id.
        stickerData.setId(testTemplate.getMenuId());
        stickerData.setFolderName(testTemplate.getName());
        // The template content must be a JSON array of sticker beans; a second list is parsed from
        // `contentMm` only when that field is present.
        stickerData.setStickerBeanList(new Gson().fromJson(testTemplate.getContent(), new TypeToken<List<StickerBean>>() {
        }.getType()));
        if (testTemplate.getContentMm() != null) {
            stickerData.setStickerBeanListMM(new Gson().fromJson(testTemplate.getContentMm(), new com.google.gson.reflect.TypeToken<List<StickerBeanCompatibleMM>>() {
            }.getType()));
        }
        // The loop stops at the first type-10 sticker, since one is enough to set the flag.
        if (stickerData.getStickers() != null) {
            for (StickerBean stickerBean : stickerData.getStickers()) {
                // sticker type 10 is a table
                if (stickerBean.getStickerType() == 10) {
                    stickerData.setHasTable(true);
                    break;
                }
            }
        }
        Intent intent = new Intent(mActivity, LabelEditorActivity.class);
        intent.putExtra("panelData", stickerData);
        intent.putExtra("creativeTemplate", testTemplate);
        intent.putExtra("isDialog", "isDialog");
       // The editor is not started here; `getTTFList` starts it once the font check finishes, or
       // never if the user cancels or the download fails.
       getTTFList(this, stickerData, intent);
    }

    @Override
    public void showLoadingDialog() {
        // Created on first use and then reused, so every download shows progress in the same
        // dialog.
        if (null == loadingDialog) {
            loadingDialog = new LoadingRundDialog(this);

        }
        loadingDialog.show();
    }
}
