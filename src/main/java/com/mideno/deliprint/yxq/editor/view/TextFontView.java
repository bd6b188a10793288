/*
 * Shows a font picker: a horizontal strip of languages over a two-column grid of fonts. The
 * languages come from the application's language list plus a trailing import entry. Tapping a
 * language rebuilds the shared ttfList, either from the server through AsyncHelper or, for the
 * import entry, from font files already saved under the app's external files folder. Tapping a
 * font that is already on disk reports it through the callback and moves the selection mark;
 * otherwise OkGo downloads it behind a progress dialog and it is selected on success. Every list
 * rebuild bumps ttfRequestId so that late server replies for an earlier choice are dropped.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.asynchttp.PageResponse;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.base.MyApplication;
import com.mideno.deliprint.yxq.editor.adapter.TTFAdapter;
import com.mideno.deliprint.yxq.editor.bean.TTF;
import com.mideno.deliprint.yxq.language.Language;
import com.mideno.deliprint.yxq.language.LanguageFontAdapter;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.mideno.deliprint.yxq.widget.LoadingRundDialog;
import com.mideno.deliprint.yxq.widget.StyleTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.talnovik.sdk.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.lzy.okgo.callback.FileCallback;
import com.mideno.deliprint.yxq.utils.DensityUtils;

public class TextFontView extends ConstraintLayout {
    /**
     * Language id of the import entry that getLanguageList appends; choosing it lists local font
     * files instead of querying the server.
     */
    public static final int IMPORT_FONT_FILE_ID = -2;

    private RecyclerView horizontalRecyclerView;
    private int width;
    private int height;
    private int radius;
    private String dictValue;
    private LanguageFontAdapter adapter;
    /**
     * Fonts whose download is in flight. downLoadTTF uses it to refuse a second download of the
     * same item, and the lifecycle observer cancels each one by its URL tag.
     */
    private final List<TTF> downList = new ArrayList<>();
    private TextStickerEditDialog.Callback callback;
    /**
     * Font id to mark as selected whenever a list is rebuilt; it is set by a tap, a finished
     * download or setData.
     */
    private int selectedFontID;
    private RecyclerView rcvTTF;
    private TTF selectTTF;
    private TTFAdapter ttfAdapter;
    private Context mContext;
    private LoadingRundDialog loadingDialog;
    private Button bnImportText;
    private final List<TTF> ttfList = new ArrayList<>();
    /**
     * Index into the list from getLanguageList of the chosen language; it starts at 0, so the
     * first chip is highlighted before any tap.
     */
    private int selectedPosition;
    /**
     * Generation counter: each list rebuild increments it, and getTTFList replies carrying an
     * older value are ignored.
     */
    private int ttfRequestId;

    public TextFontView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TextFontView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextFontView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TextFontView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_text_font, this);
        horizontalRecyclerView = findViewById(R.id.horizontal_recycler_view);
        rcvTTF = findViewById(R.id.recycle_view);
        bnImportText = findViewById(R.id.bn_import_text);
        // Cell width for the two-column grid is the screen width less the dp_64 margin, halved.
        // For a 1080 px screen where dp_64 resolves to 168 px, each cell is 456 px wide.
        width = (int) ((DensityUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp_64)) / 2f);
        height = context.getResources().getDimensionPixelSize(R.dimen.dp_48);
        radius = context.getResources().getDimensionPixelSize(R.dimen.dp_4);
        adapter = new LanguageFontAdapter();
        dictValue = LanguageUtil.getLanguageNoDefault(context).getDictValue();
        Log.d("textFont,", "dictValue:" + dictValue);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        horizontalRecyclerView.setLayoutManager(layoutManager);
        horizontalRecyclerView.setAdapter(adapter);
        adapter.setSelectLanguageId(LanguageUtil.getLanguage(context).getId());
        adapter.setNewData(getLanguageList());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored first so that backInterface repaints the chosen chip when
                // notifyDataSetChanged runs at the end of this handler.
                selectedPosition = position;
                Language language = getLanguageList().get(position);
                Log.d("textFont,", "language,id:" + language.getId());
                dictValue = LanguageUtil.getLanguageNoDefault(context).getDictValue();
                // Reset to just the default-font entry; getTTFList appends the server reply after
                // it and does not clear the list itself.
                ttfList.clear();
                // 添加默认字体
                TTF ttf = new TTF();
                ttf.setName(mContext.getString(R.string.default_font));
                ttf.setSelect(false);
                ttf.setId(-2);
                ttfList.add(ttf);
                ttfAdapter.notifyDataSetChanged();
                // Id -1 loads fonts for the app's current language, re-read into dictValue above,
                // rather than the tapped entry's own dict value.
                if (language.getId() == -1) {
                    getTTFList(context, dictValue);
                    bnImportText.setVisibility(GONE);
                    rcvTTF.setVisibility(VISIBLE);
                } else if (language.getId() == IMPORT_FONT_FILE_ID) {
                    // setSavePath clears ttfList again, so the default-font entry added above is
                    // not shown for imported files, and it sets the grid's visibility itself.
                    setSavePath();
                    bnImportText.setVisibility(VISIBLE);
                    bnImportText.setOnClickListener(importTextListener);
                } else {
                    getTTFList(context, language.getDictValue());
                    bnImportText.setVisibility(GONE);
                    rcvTTF.setVisibility(VISIBLE);
                }
                // Rebinds every language chip so backInterface moves the highlight to the new
                // selectedPosition.
                adapter.notifyDataSetChanged();
            }
        });
        ttfAdapter = new TTFAdapter(width, height, radius, downList);
        rcvTTF.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rcvTTF.setAdapter(ttfAdapter);
        ttfAdapter.setOnItemClickListener(clickListener);
        adapter.setItemSelectdCallBack(backInterface);
    }

    public LanguageFontAdapter.ItemSelectedCallBack backInterface = new LanguageFontAdapter.ItemSelectedCallBack() {
        @Override
        public void convert(BaseViewHolder holder, int position) {
            StyleTextView tv_title = holder.getView(R.id.tv_title);
            if (position == selectedPosition) {
                tv_title.setBackground(getResources().getDrawable(R.drawable.shape_solid_ff5f59_r_6));
            } else {
                tv_title.setBackground(getResources().getDrawable(R.drawable.shape_solid_ededed_r_6));
            }
        }
    };

    public BaseQuickAdapter.OnItemClickListener clickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            TTF item = (TTF) ttfAdapter.getItem(position);
            Log.d("font,", "item:" + item);
            if (item != null) {
                // The import flag is passed along because imported entries carry a local file path
                // as their download URL, as set in setSavePath.
                if (item.isFontDownload(getContext(), item.isImportFonts())) {
                    Log.d("font,", "callback:" + callback);
                    if (callback != null) {
                        callback.onTTF(item);
                    }
                    // The old selection is cleared and its row refreshed before the new item is
                    // marked, so only one cell shows as selected.
                    selectedFontID = item.getId();
                    if (selectTTF != null) {
                        Log.d("font,", "selectTTF.getId:" + selectTTF.getId());
                        selectTTF.setSelect(false);
                        ttfAdapter.notifyItemChanged(ttfList.indexOf(selectTTF));
                    }
                    item.setSelect(true);
                    selectTTF = item;
                    ttfAdapter.notifyItemChanged(ttfList.indexOf(selectTTF));
                } else {
                    // Not on disk yet: downLoadTTF fetches it and, on success, selects it the same
                    // way as the branch above.
                    downLoadTTF(item);
                }
            }
        }
    };

    private void downLoadTTF(final TTF item) {
        // A second tap on a font that is already downloading is ignored.
        if (downList.contains(item)) return;
        downList.add(item);
        showLoadingDialog();
        final File file = new File(item.getDownLoadPath(getContext()));
        // Tagging the request with the download URL lets the lifecycle observer cancel it through
        // OkGo's cancelTag.
        GetRequest<File> request = OkGo.<File>get(item.getDownloadUrl())
                .tag(item.getDownloadUrl());
        request.execute(new FileCallback(file.getParent(), file.getName()) {
            @Override
            public void downloadProgress(Progress progress) {
                if (loadingDialog != null) {
                    // fraction runs from 0 to 1; 0.37 becomes 37 percent.
                    loadingDialog.setProgress((int) (progress.fraction * 100));
                }
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                // Removes any file left under the sticker font folder named by the font id, then
                // frees the item so a later tap can retry.
                FileUtil.deleteFile(
                        new File(
                                Contants.PATH_STICKER_TTF_FILE,
                                item.getId() + ""
                        )
                );
                dismissLoadingDialog();
                downList.remove(item);
            }

            @Override
            public void onSuccess(Response<File> response) {
                dismissLoadingDialog();
                // The item leaves downList before selection; fontFile below is only logged.
                downList.remove(item);
                File fontFile = new File(Contants.PATH_STICKER_TTF_FILE, item.getId() + "");
                Log.d("font,", "fontFile:" + fontFile.getPath());
                Log.d("font,", "name:" + fontFile.getName());
                // Mirrors the downloaded branch of clickListener: report the font, remember its
                // id, clear the old mark, mark this item.
                if (ttfAdapter != null) {
                    if (callback != null) {
                        callback.onTTF(item);
                    }
                    selectedFontID = item.getId();
                    if (selectTTF != null) {
                        selectTTF.setSelect(false);
                        ttfAdapter.notifyItemChanged(ttfList.indexOf(selectTTF));
                    }
                    item.setSelect(true);
                    selectTTF = item;
                    ttfAdapter.notifyItemChanged(ttfList.indexOf(selectTTF));
                }
            }
        });

    }

    /**
     * Returns a new list on each call: the application's languages followed by the import entry,
     * whose dict value is "-2".
     */
    private List<Language> getLanguageList() {
        List<Language> languageList = new ArrayList<>();
        languageList.addAll(MyApplication.LANGUAGE_LIST);

        // 添加导入文件
        languageList.add(new Language(IMPORT_FONT_FILE_ID, getResources().getString(R.string.txt_add_file), "File", String.valueOf(IMPORT_FONT_FILE_ID)));

        return languageList;
    }

    private View.OnClickListener importTextListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Importing is delegated to the callback; this view only lists what setSavePath finds.
            if (callback != null) callback.onImportFonts(v);
        }
    };

    /**
     * Appends server fonts to ttfList without clearing it, so callers reset the list first, as the
     * language tap does.
     */
    public void getTTFList(Context context, String dictValue) {
        LogUtils.d(JSON.toJSONString(selectTTF) + ":" + selectedFontID);
        String value;
        // An empty dict value falls back to the app language's own.
        if (!dictValue.isEmpty()) {
            value = dictValue;
        } else {
            value = LanguageUtil.getLanguageNoDefault(context).getDictValue();
        }
        // Snapshot of the generation; if another rebuild bumps ttfRequestId before the reply, both
        // handlers return early. Example: tapping language A sets it to 5, then B sets it to 6;
        // A's late reply sees 5 != 6 and is dropped.
        final int requestId = ++ttfRequestId;
        AsyncHelper.getInstance().getTTFList(value, new ObjectResponseHandler<PageResponse<TTF>>() {
            @Override
            public void onSuccess(PageResponse<TTF> object) {
                if (requestId != ttfRequestId) return;
                if (object.getList() != null && !object.getList().isEmpty()) {
                    ttfList.addAll(object.getList());
                }
                // The system font, id -1, is placed last, after the default entry and any server
                // fonts.
                TTF ttf = new TTF();
                ttf.setName(getContext().getString(R.string.system_font_fixed));
                ttf.setId(-1);
                ttfList.add(ttf);
                // Marks every entry whose id equals selectedFontID and keeps the last match in
                // selectTTF; with selectedFontID -1, the system font just added is the one marked.
                for (TTF t : ttfList) {
                    if (Integer.valueOf(t.getId()).equals(selectedFontID)) {
                        t.setSelect(true);
                        selectTTF = t;
                    }
                }
                ttfAdapter.setNewData(ttfList);
                ttfAdapter.notifyDataSetChanged();
            }

            // On failure nothing is appended; the adapter is given the list as it stands and the
            // error is shown.
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (requestId != ttfRequestId) return;
                ttfAdapter.setNewData(ttfList);
                Toast.makeText(getContext(), error_msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Unlike getTTFList, this method clears and reseeds ttfList itself and shows the default entry
     * at once, before the reply arrives. Its increment of ttfRequestId makes any pending
     * getTTFList reply stale.
     */
    public void getTTFListV2(Context context, String dictValue) {
        LogUtils.d(JSON.toJSONString(selectTTF) + "2:" + selectedFontID);
        String value;
        if (!dictValue.isEmpty()) {
            value = dictValue;
        } else {
            value = LanguageUtil.getLanguageNoDefault(context).getDictValue();
        }
        ttfRequestId++;
        ttfList.clear();
        // 添加默认字体
        TTF ttf = new TTF();
        ttf.setName(getContext().getString(R.string.default_font));
        ttf.setSelect(false);
        ttf.setId(-2);
        ttfList.add(ttf);
        ttfAdapter.setNewData(ttfList);
        AsyncHelper.getInstance().getTTFList(value, new ObjectResponseHandler<PageResponse<TTF>>() {
            @Override
            public void onSuccess(PageResponse<TTF> object) {
                if (object.getList() != null && !object.getList().isEmpty()) {
                    ttfList.addAll(object.getList());
                }
                TTF ttf = new TTF();
                ttf.setName(getContext().getString(R.string.system_font_fixed));
                ttf.setSelect(false);
                ttf.setId(-1);
                ttfList.add(ttf);
                for (TTF t : ttfList) {
                    if (Integer.valueOf(t.getId()).equals(selectedFontID)) {
                        t.setSelect(true);
                        selectTTF = t;
                    }
                }
                ttfAdapter.setNewData(ttfList);
            }

            // On failure the grid keeps just the default entry set before the request.
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }


    public void setCallback(TextStickerEditDialog.Callback callback) {
        this.callback = callback;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<TTF> ttfList, int fontId) {
        this.selectedFontID = fontId;
        Language language;
        // Position 0 uses the app language; otherwise the chip at selectedPosition is used,
        // falling back to the app language if the index is out of range. When the import chip is
        // selected, its dict value "-2" is what gets sent.
        if (selectedPosition == 0) {
            language = LanguageUtil.getLanguageNoDefault(getContext());
        } else {
            try {
                language = getLanguageList().get(selectedPosition);
            } catch (Exception e) {
                language = LanguageUtil.getLanguageNoDefault(getContext());
            }
        }
        getTTFListV2(getContext(), language.getDictValue());
    }

    public void showLoadingDialog() {
        // Created once and reused for every download.
        if (loadingDialog == null) {
            loadingDialog = new LoadingRundDialog(getContext());
        }
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            // Progress is reset so the next download's dialog starts from 0.
            loadingDialog.setProgress(0);
            loadingDialog.dismiss();
        }
    }

    /**
     * Registers an observer that, on ON_DESTROY, hides the dialog, cancels each in-flight download
     * by its URL tag, empties downList and then unregisters itself.
     */
    public void setLifecycle(Lifecycle lifecycle) {
        if (lifecycle != null) {
            lifecycle.addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
                public void onCreate() {

                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    dismissLoadingDialog();
                    for (TTF ttf : downList) {
                        OkGo.getInstance().cancelTag(ttf.getDownloadUrl());
                    }
                    downList.clear();
                    lifecycle.removeObserver(this);
                }
            });
        }
    }

    /**
     * 列出已导入的字体文件
     */
    public void setSavePath() {
        // Bumping the generation keeps a pending server reply from appending server fonts into the
        // imported-file list.
        ttfRequestId++;
        ttfList.clear();
        // Imported fonts are listed from the app's external files folder at ttf/imfonts.
        String path = new File(getContext().getExternalFilesDir(null), "ttf/imfonts").getPath();
        ArrayList<File> list = FileUtil.getAllDataFileName(path);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                TTF ttf = new TTF();
                // Ids are list indexes starting at 0; the file path serves as both preview and
                // download URL, and the import flag marks the entry as local.
                ttf.setId(i);
                ttf.setName(list.get(i).getName());
                ttf.setPictureUrl(list.get(i).getPath());
                ttf.setDownloadUrl(list.get(i).getPath());
                ttf.setSelect(false);
                ttf.setImportFonts(true);
                ttfList.add(ttf);
            }
            ttfAdapter.setNewData(ttfList);
            ttfAdapter.notifyDataSetChanged();
            rcvTTF.setVisibility(VISIBLE);
        } else {
            // A null listing hides the grid; an empty one still shows it, with no cells.
            rcvTTF.setVisibility(GONE);
        }

    }

}
