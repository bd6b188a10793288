/*
 * Shows the label drafts saved in shared preferences and opens the tapped one in a sticker editor.
 * initView creates the adapter and list, initListener attaches the back and row click handlers,
 * and initData reads the drafts on a background thread. The read result is handed back to the UI
 * thread before the adapter is updated.
 */
package com.mideno.deliprint.yxq.view;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.home.LocalRecordAdapter;
import com.mideno.deliprint.yxq.model.LabelDraft;
import com.mideno.deliprint.yxq.utils.FastClickUtil;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.utils.ThreadManager;

import java.util.List;

import com.mideno.deliprint.yxq.utils.DensityUtils;

public class ScrapPaperActivity extends InitActivity {

    /**
     * Created in initView and used by initListener, so initView must run before initListener or
     * the click setup dereferences null.
     */
    private LocalRecordAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scrap_paper;
    }

    @Override
    public void initData() {
        getLocalRecordData();
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            onBackPressed();
        });
        adapter.setOnItemClickListener((BaseQuickAdapter, v, position) -> {
            LabelDraft localRecord = adapter.getItem(position);
            if (localRecord != null) {
                // A rapid repeat tap is dropped here, so a double tap does not start the editor
                // twice.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                Intent it ;
                // A pager type of "3" opens HStickerActivity, which the log marks as continuous
                // paper; every other value, including null, opens StickerActivity.
                if ("3".equals(localRecord.getPager_type())) {
                    Log.d("HStickerActivity,", "连续纸打印");
                    it = new Intent(mActivity, HStickerActivity.class);
                }else {
                    it = new Intent(mActivity, StickerActivity.class);
                }
                it.putExtra("LabelDraft", localRecord);
                it.putExtra("pager_type", localRecord.getPager_type());
                it.putExtra("name", localRecord.getLable_name());
                // Width and height are stored as strings and parsed here, so a non-numeric value
                // throws NumberFormatException on the click.
                it.putExtra("lable_width", Integer.valueOf(localRecord.getLable_width()));
                it.putExtra("lable_height", Integer.valueOf(localRecord.getLable_height()));
                it.putExtra("edit", true);
                startActivity(it);
            }
        });
    }

    @Override
    public void initView() {
        adapter = new LocalRecordAdapter();
        // Each row is the screen width minus dp_24 wide and dp_100 high; on a 1080 px screen where
        // dp_24 resolves to 72 px, rows are 1008 px wide.
        adapter.setSize(DensityUtils.getScreenWidth(this)- getResources().getDimensionPixelSize(R.dimen.dp_24) ,getResources().getDimensionPixelSize(R.dimen.dp_100));
        RecyclerView _rv = (RecyclerView) findViewById(R.id.recycle_view);
        _rv.setLayoutManager(new LinearLayoutManager(mContext));
        _rv.setAdapter(adapter);
        // The adapter shows this inflated view in place of rows when it holds no drafts.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void setStatusBar() {
        // In full-screen mode the root view is made to fit the system windows instead of applying
        // the base status bar styling.
        if (!fullScreen()) {
            super.setStatusBar();
        } else {
            setRootViewFitsSystemWindows(true,true);
        }
    }

    private void getLocalRecordData() {
        // The stored object is read off the UI thread and cast unchecked to a draft list.
        ThreadManager.getSinglePool().execute(() -> setLocalRecordData((List<LabelDraft>) SPUtil.readObject("SP_LABEL_DRAFTS")));
    }

    private void setLocalRecordData(List<LabelDraft> list) {
        // Adapter changes must happen on the UI thread, so the list is posted back before
        // setNewData.
        mActivity.runOnUiThread(() -> adapter.setNewData(list));
    }
}
