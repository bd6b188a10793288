/*
 * Lets the user pick an emoji image and returns its local file path together with its remote
 * picture URL. On start it loads the emoji groups for the current language, selects the first
 * group and loads that group's emoji. Tapping a group reloads the emoji grid for it. Tapping an
 * emoji whose isOk() is true reuses the cached file if present, otherwise downloads it into the
 * cache first. The result is delivered through the private setResult, which also finishes the
 * activity. Downloads are tagged with this activity so onDestroy can cancel them.
 */
package com.mideno.deliprint.yxq.editor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.editor.adapter.EmojiAdapter;
import com.mideno.deliprint.yxq.editor.adapter.EmojiGroupAdapter;
import com.mideno.deliprint.yxq.editor.bean.Emoji;
import com.mideno.deliprint.yxq.editor.bean.EmojiGroup;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.util.List;

import com.lzy.okgo.callback.FileCallback;
import com.mideno.deliprint.yxq.utils.DensityUtils;

public class LabelEmojiActivity extends InitActivity {
    private EmojiAdapter emojiAdapter;
    private EmojiGroupAdapter emojiGroupAdapter;

    /**
     * Shows the loading dialog until the group's emoji list returns. On failure the grid is
     * cleared with null rather than left showing the previous group.
     */
    private void getEmoji(long code) {
        showLoadingDialog();
        AsyncHelper.getInstance().getEmojiList(code, new ObjectResponseHandler<List<Emoji>>() {
            @Override
            public void onFailure(int code, String msg) {
                dismissLoadingDialog();
                emojiAdapter.setNewData(null);
            }

            @Override
            public void onSuccess(List<Emoji> data) {
                dismissLoadingDialog();
                emojiAdapter.setNewData(data);
            }
        });
    }

    private void getEmojiGroup() {
        showLoadingDialog();
        // The group list is requested with the dictionary value of the app language, so different
        // languages can receive different groups.
        AsyncHelper.getInstance().getEmojiGroupList(LanguageUtil.getLanguageNoDefault(mContext).getDictValue(), new ObjectResponseHandler<List<EmojiGroup>>() {
            @Override
            public void onFailure(int code, String msg) {
                dismissLoadingDialog();
                emojiGroupAdapter.setNewData(null);
            }

            @Override
            public void onSuccess(List<EmojiGroup> data) {
                dismissLoadingDialog();
                emojiGroupAdapter.setNewData(data);
                // Runs even when the list is null or empty, before the guard below.
                emojiGroupAdapter.setSelect(0);
                if (data != null && !data.isEmpty()) {
                    // Only the first group is loaded automatically; the others load on tap.
                    getEmoji(data.get(0).getId());
                }
            }
        });
    }

    public static void start(Activity activity) {
        // Request code 0 identifies this picker's result in the caller's onActivityResult.
        activity.startActivityForResult(new Intent(activity, LabelEmojiActivity.class), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_label_emoji;
    }

    @Override
    public void initData() {
        getEmojiGroup();
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        emojiGroupAdapter.setOnItemClickListener((adapter, view, position) -> {
            EmojiGroup emojiGroup = emojiGroupAdapter.getItem(position);
            if (emojiGroup != null) {
                // Marks the group as selected before the request, so the highlight changes even if
                // loading the emoji then fails.
                emojiGroupAdapter.setSelect(position);
                getEmoji(emojiGroup.getId());
            }
        });
        emojiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Emoji emoji = emojiAdapter.getItem(position);
                if (emoji != null) {
                    // Emoji whose isOk() is false are ignored without any message.
                    if (emoji.isOk()) {
                        // The cache path is keyed by the emoji id, so a file downloaded earlier is
                        // reused without a network request.
                        File file = new File(LocalCache.getEmojiLocalPath(mContext, emoji.getId()));
                        if (file.exists()) {
                            setResult(file.getAbsolutePath(), emoji.getPictureUrl());
                        } else {
                            showLoadingDialog();
                            // download the emoji into the local cache first
                            ((GetRequest) OkGo.get(emoji.getPictureUrl())
                                    .tag(LabelEmojiActivity.this))
                                    .execute(new FileCallback(file.getParent(), file.getName()) {
                                        @Override
                                        public void onError(Response<File> response) {
                                            // On a download error no result is set and the
                                            // activity stays open for another choice.
                                            super.onError(response);
                                            LabelEmojiActivity.this.dismissLoadingDialog();
                                        }

                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            LabelEmojiActivity.this.dismissLoadingDialog();
                                            // The path comes from the downloaded file in the
                                            // response, while the second value is still the remote
                                            // URL.
                                            LabelEmojiActivity.this.setResult(response.body().getAbsolutePath(), emoji.getPictureUrl());
                                        }
                                    });
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels downloads started with this activity as their tag, so their callbacks do not run
        // after the activity is destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void initView() {
        RecyclerView gRecyclerView = findViewById(R.id.rcv_emoji_group);
        RecyclerView eRecyclerView = findViewById(R.id.rcv_emoji);
        // Space left for the emoji grid: the screen width minus the dp_180 dimension. For example,
        // a 1080 px screen where dp_180 is 540 px leaves 540 px, or 135 px per cell after the
        // division below.
        int screenWidth = DensityUtils.getScreenWidth(mContext) - getResources().getDimensionPixelSize(R.dimen.dp_180);

        emojiAdapter = new EmojiAdapter(screenWidth / 4);
        emojiGroupAdapter = new EmojiGroupAdapter();

        gRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        gRecyclerView.setAdapter(emojiGroupAdapter);

        // Four columns, matching the division by 4 used to size the emoji cells.
        eRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        eRecyclerView.setAdapter(emojiAdapter);
    }

    /**
     * "path" holds the local file and "truepath" holds the remote URL. The method finishes the
     * activity right after setting RESULT_OK.
     */
    private void setResult(String path, String trUePath) {
        Intent intent = new Intent();
        intent.putExtra("path", path);
        intent.putExtra("truepath", trUePath);
        setResult(RESULT_OK, intent);
        finish();
    }
}
