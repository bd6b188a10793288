/*
 * Shows a two-column grid of page labels for an Excel-backed sticker and returns the page the user
 * taps. The labels come from a sticky "PREVIEW_STICKER_LIST" event: the first sticker in that list
 * whose excel() is true supplies one page per text entry. The sticker size, scale and preselected
 * page arrive as extras handled in onNewIntent. The adapter is created in initView, and
 * initListener, onSickyEvent and onNewIntent all dereference it, so they rely on initView having
 * run first.
 */
package com.mideno.deliprint.yxq.editor;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.editor.adapter.ExcelStickerAdapter;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.galnotra.sticker.p.e.StickerTool;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ExcelStickerActivity extends InitActivity {
    private ExcelStickerAdapter adapter;

    /**
     * Packs the extras that onNewIntent reads back; the keys must match on both sides.
     */
    public static Intent getIntent(Activity activity, int page, int width, int height, float scale) {
        Intent intent = new Intent(activity, ExcelStickerActivity.class);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        intent.putExtra("scale", scale);
        intent.putExtra("page", page);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_excel_sticker;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        // Returns the tapped page under "page" with RESULT_OK, then closes through onBackPressed.
        adapter.setCallback(page -> {
            Intent intent = new Intent();
            intent.putExtra("page", page);
            setResult(RESULT_OK, intent);
            onBackPressed();
        });
    }

    @Override
    public void initView() {

        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        adapter = new ExcelStickerAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStickyEvent(EventBusEntity entity) {
        switch (entity.getId()) {
            case "PREVIEW_STICKER_LIST":
                // A null payload still reaches the adapter below, and the page list stays empty.
                LinkedList<StickerTool> stickerTools = (LinkedList<StickerTool>) entity.getData();
                List<String> pageList = new ArrayList<>();
                if (stickerTools != null) {
                    // only the first excel sticker defines the pages
                    for (StickerTool stickerTool : stickerTools) {
                        if (stickerTool.excel()) {
                            for (int i = 0; i < stickerTool.getTextCount(); i++) {
                                // Labels are 1-based: a sticker with getTextCount() of 3 gives
                                // "1P", "2P", "3P".
                                pageList.add(MessageFormat.format("{0}P", i+1));
                            }
                            break;
                        }
                    }
                }
                // The full sticker list goes to the adapter, not only the Excel sticker that
                // produced the labels.
                adapter.setStickers(stickerTools);
                adapter.setNewData(pageList);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Defaults used when an extra is absent: width 30, height 12, page 0, scale 0.
            int width = intent.getIntExtra("width", 30);
            int height = intent.getIntExtra("height", 12);
            int page = intent.getIntExtra("page", 0);
            float scale = intent.getFloatExtra("scale", 0);
            adapter.setSize(width, height);
            adapter.setScale(scale);
            adapter.setSelectIndex(page);
        }
    }
}
