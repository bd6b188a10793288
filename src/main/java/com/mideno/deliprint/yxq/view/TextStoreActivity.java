/*
 * Shows a two-column grid of fonts loaded from the server and lets the user pick one to add to a
 * locally stored font list. The list loads once when the screen opens and again on each
 * pull-to-refresh; both paths call getTtf, which replaces the ttfs contents and notifies the
 * adapter. Tapping a grid cell passes the font at that position to addTextStore. addTextStore
 * merges the font into the saved list, posts a REFRESH_TTFS event on the default EventBus and
 * closes the screen.
 */
package com.mideno.deliprint.yxq.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.http.MidenoService;
import com.mideno.deliprint.yxq.http.ParamUtil;
import com.mideno.deliprint.yxq.http.ServiceInterface;
import com.mideno.deliprint.yxq.model.TextFontBO;
import com.mideno.deliprint.yxq.utils.NetWorkImageLoader;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lzy.okgo.callback.FileCallback;

/**
 * 字体商店
 */
public class TextStoreActivity extends BaseActivity {
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshView;

    /**
     * The adapter is built over ttfs, and the item click handler indexes ttfs by position, so ttfs
     * must stay in step with what the grid shows.
     */
    StoreAdapter mAdapter;
    List<TextFontBO> ttfs = new ArrayList<>();
    private int currentTtfPage = 1;
    /**
     * Posts a request with an empty parameter map. The listener always stops the refresh spinner
     * and always notifies the adapter. Only on success does it clear ttfs and refill it from the
     * JSON array in data, so a failed refresh leaves the previous fonts on screen.
     */
    public void getTtf() {
        Map<String, Object> map = new HashMap<>();

        MidenoService.post(this, ParamUtil.requestParams(map), ServiceInterface.getFontList, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean Suc, String Str, String data) {
                refreshView.setRefreshing(false);
                if (Suc) {
                    List<TextFontBO> dataList = JSON.parseArray(data, TextFontBO.class);
                    ttfs.clear();
                    ttfs.addAll(dataList);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_textstore);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getString(R.string.Font_library));
        // getTtf later changes ttfs in place and then calls notifyDataSetChanged on this adapter.
        mAdapter = new StoreAdapter(ttfs);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                addTextStore(ttfs.get(position));
            }
        });
        recycleView.setLayoutManager(new GridLayoutManager(this, 2));
        recycleView.setAdapter(mAdapter);
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTtf();
            }
        });
        // Posted to the view rather than run here, so the spinner is switched on and the first
        // load starts after the current setup has finished.
        refreshView.post(new Runnable() {
            @Override
            public void run() {
                refreshView.setRefreshing(true);
                getTtf();
            }
        });
    }

    /**
     * Reads the saved font list, adds bo when it is new, saves the list, posts a REFRESH_TTFS
     * event and always closes the screen, whether or not anything was added.
     */
    private void addTextStore(TextFontBO bo) {
        List<TextFontBO> textFontBOS = (List<TextFontBO>) SPUtil.readObject(Contants.SP_LIST_TEXTTYPE);
        boolean has = false;
        if (textFontBOS != null) {
            for (int i = 0; i < textFontBOS.size(); i++) {
                // A font whose id is -1 never matches a saved entry. Each call with such a font
                // appends it again.
                if (bo.getId() != -1) {
                    if (bo.getId() == (textFontBOS.get(i).getId())) {
                        has = true;
                        break;
                    }
                }
            }
            if (!has) {
                textFontBOS.add(bo);
            }
        } else {
            // When no list is saved yet, the new list starts with two entries before bo: a
            // selected entry named with the default font string, and an unselected entry named
            // with the font library string.
            textFontBOS = new ArrayList<>();
            TextFontBO normal = new TextFontBO();
            normal.setName(getString(R.string.default_font));
            normal.setSelect(true);
            textFontBOS.add(normal);
            TextFontBO manger = new TextFontBO();
            manger.setName(getString(R.string.Font_library));
            manger.setSelect(false);
            textFontBOS.add(manger);
            textFontBOS.add(bo);
        }
        // The toast shows only when bo was added. A duplicate still leads to a save, an event and
        // finish.
        if (!has){
            ToastUtil.showShort(TextStoreActivity.this,"Add sucess");
        }
        SPUtil.saveObject(Contants.SP_LIST_TEXTTYPE, textFontBOS);
        EventBus.getDefault().post(new EventBusEntity("REFRESH_TTFS"));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public class StoreAdapter extends BaseQuickAdapter<TextFontBO, BaseViewHolder> {

        public StoreAdapter(@Nullable List<TextFontBO> data) {
            super(R.layout.item_textstore, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TextFontBO item) {
            RelativeLayout text_view = helper.getView(R.id.text_view);
            ImageView siv = helper.getView(R.id.iv_typeface);
            TextView text_view_name = helper.getView(R.id.text_view_name);
            TextView text_name = helper.getView(R.id.text_name);
            TextView type = helper.getView(R.id.type);
            // With a picture URL, the image is shown and the name overlay is hidden. Without one,
            // the overlay shows the font name instead. The lower label gets the name in both
            // cases.
            if (!TextUtils.isEmpty(item.getPicture())) {
                Log.e("mideno,", "getPicture:" + item.getPicture());
                NetWorkImageLoader.loadNetworkImage(null, item.getPicture(), siv);
                // Each bind of a row that has a picture starts a download of that picture into
                // PATH_STICKER_TTF_IMG, stored under the font id as the file name. Success is only
                // logged.
                OkGo.<File>get(item.getPicture())
                        .tag(this)
                        .execute(new FileCallback(Contants.PATH_STICKER_TTF_IMG, item.getId() + "") {

                            @Override
                            public void onSuccess(Response<File> response) {
                                Log.e("response", response.body().toString());
                            }
                        });

                text_view_name.setVisibility(View.GONE);
            }else {
                text_view_name.setVisibility(View.VISIBLE);
                text_view_name.setText(item.getName());
            }
            text_name.setText(item.getName());
        }


    }

    /**
     * The back icon closes the screen. The click is wired in TextStoreActivity_ViewBinding.
     */
    @OnClick(R.id.iv_include_back)
    public void onViewClicked() {
        finish();
    }
}
