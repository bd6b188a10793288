/*
 * Lists the app's languages and marks the saved one. When a row is tapped, it stores that
 * language, applies its locale and announces the change before closing. initView must run before
 * initData and initListener, because both dereference the adapter that initView creates.
 */
package com.mideno.deliprint.yxq.language;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.base.MyApplication;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.widget.HLineItemDecoration;

import org.greenrobot.eventbus.EventBus;

public class LanguageActivity extends InitActivity implements BaseQuickAdapter.OnItemClickListener {

    private LanguageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    public void initData() {
        // The selected id comes from LanguageUtil's cached choice, so it reflects the last stored
        // language; id -1 is the follow-system row.
        adapter.setSelectLanguageId(LanguageUtil.getLanguage(mContext).getId());
        adapter.setNewData(MyApplication.LANGUAGE_LIST);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            onBackPressed();
        });
    }

    @Override
    public void initView() {
        adapter = new LanguageAdapter();
        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        //添加分割线
        recyclerView.addItemDecoration(new HLineItemDecoration(1, getResources().getColor(R.color.color_ededed), HLineItemDecoration.LineType.Center));
    }

    @Override
    public void onEvent(EventBusEntity entity) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Language language = this.adapter.getItem(position);
        if (language != null) {
            LocalCache.setLanguage(mContext, language);
            // Clearing the cache after saving forces the next LanguageUtil.getLanguage call to
            // reload from LocalCache, so it returns this choice instead of the old cached value.
            LanguageUtil.language = null;
            LanguageUtil.setLanguage(mContext, language);
            // Posts the change on the default EventBus so subscribers can react; this happens
            // before the screen closes.
            EventBus.getDefault().post(new EventBusEntity("CHANGED_LANGUAGE"));
            finish();
        }
    }
}
