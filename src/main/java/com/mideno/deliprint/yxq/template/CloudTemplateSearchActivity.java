/*
 * Searches cloud templates by text and lists the matches. A search starts from the field's
 * keyboard action (onResult) or the confirm button. Both drop focus, hide the keyboard and send
 * the text to findTemplateBySearch, whose result replaces the list. A tap on a result opens
 * CloudTemplateDetailActivity with its id and closes this page, and any touch outside the field
 * hides the keyboard.
 */
package com.mideno.deliprint.yxq.template;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.framework.util.KeyBoardUtils;
import com.mideno.deliprint.yxq.template.adapter.TemplateCloudAdapter;
import com.mideno.deliprint.yxq.template.bean.Template;
import com.mideno.deliprint.yxq.widget.DrawableEditTextView;

import java.util.List;
import java.util.Objects;

import com.mideno.deliprint.yxq.utils.DensityUtils;

/**
 *  搜索模板页面
 */
public class CloudTemplateSearchActivity extends InitActivity implements BaseQuickAdapter.OnItemClickListener {

    private TemplateCloudAdapter templateCloudAdapter;
    private DrawableEditTextView etSearch;
    private ImageView ivClear;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_template_search;
    }

    private void getCloudTemplate(String searchTxt){
        // A failed request leaves the previous results in place; a success replaces them, and an
        // empty result shows the empty view.
        AsyncHelper.getInstance().findTemplateBySearch(searchTxt, new ObjectResponseHandler<List<Template>>() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(List<Template> templates) {
                templateCloudAdapter.setNewData(templates);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked on ACTION_DOWN only, so one tap outside the field dismisses the keyboard once;
        // the event still goes on to super so the tapped view also gets it.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Rect rect = new Rect();
            etSearch.getGlobalVisibleRect(rect);
            if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                etSearch.clearFocus();
                KeyBoardUtils.hideKeyboard(etSearch);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initData() {
        // Focuses the field and raises the keyboard as soon as the page opens.
        etSearch.requestFocus();
        KeyBoardUtils.showKeyboard(etSearch);
    }

    @Override
    public void initListener() {
        templateCloudAdapter.setOnItemClickListener(this);
        etSearch.setCallback(new DrawableEditTextView.Callback() {
            @Override
            public void onClear(boolean visible) {
                ivClear.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onResult(String input) {
                // Same steps as the confirm button, using the text the field passes in.
                etSearch.clearFocus();
                KeyBoardUtils.hideKeyboard(etSearch);
                getCloudTemplate(input);
            }

            @Override
            public void onInput(String input) {

            }
        });
        ivClear.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    @Override
    public void initView() {
        templateCloudAdapter=new TemplateCloudAdapter();
        // Same item size as the main template list: screen width less dp_176, by dp_76.
        templateCloudAdapter.setSize(DensityUtils.getScreenWidth(this)-getResources().getDimensionPixelSize(R.dimen.dp_176),
                getResources().getDimensionPixelSize(R.dimen.dp_76));

        RecyclerView recycle_view = findViewById(R.id.recycle_view);
        recycle_view.setLayoutManager(new LinearLayoutManager(this));
        recycle_view.setAdapter(templateCloudAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_default, null);
        templateCloudAdapter.setEmptyView(emptyView);

        // initListener sets callbacks on these views and on templateCloudAdapter, so they must be
        // assigned here before it runs.
        etSearch = findViewById(R.id.et_search);
        ivClear = findViewById(R.id.iv_clear);
    }

    @Override
    public void onClick(int id) {
        switch (id){
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.iv_clear:
                etSearch.setText("");
                break;

            case R.id.tv_sure:
                etSearch.clearFocus();
                KeyBoardUtils.hideKeyboard(etSearch);
                // requireNonNull throws if the field returns no Editable; an empty string is sent
                // as is.
                getCloudTemplate(Objects.requireNonNull(etSearch.getText()).toString());
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CloudTemplateDetailActivity.start(mActivity, templateCloudAdapter.getData().get(position).getId());
        // Finishing removes the search page from the back stack, so back from the detail page
        // skips it.
        finish();
    }
}
