/*
 * Searches cloud label templates by name and lists the matches. Each row caches its cover image
 * under PATH_NET_LABEL and pre-downloads the template's background and sticker files, replacing
 * their URLs in the parsed draft with local paths. Tapping a row sends that draft to
 * StickerActivity and closes this screen. The temlist field is shared by the search callback,
 * which replaces it, and the adapter, which reads it on every call.
 */
package com.mideno.deliprint.yxq.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.callback.FileCallback;

import com.alibaba.fastjson.JSON;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.http.MidenoService;
import com.mideno.deliprint.yxq.http.ParamUtil;
import com.mideno.deliprint.yxq.http.ServiceInterface;
import com.mideno.deliprint.yxq.model.LabelDraft;
import com.mideno.deliprint.yxq.model.TemBO;
import com.mideno.deliprint.yxq.model.TemContentBO;
import com.mideno.deliprint.yxq.utils.BitmapFlex;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchTemActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.eidt_seach)
    EditText eidtSeach;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.content_list)
    ListView contentList;
    @BindView(R.id.empty_ly)
    LinearLayout emptyLy;

    /**
     * The adapter reads this field on every call, so a list swapped in by getContent shows after
     * notifyDataSetChanged; it must stay non-null because getCount calls size().
     */
    List<TemContentBO> temlist = new ArrayList<>();

    LogoListAdapter temListAdapter;

    /**
     * Posts plat "1" and the search name; on success the response is parsed as a TemBO and its
     * data list replaces temlist. The loading indicator is dismissed whether or not the call
     * succeeded.
     */
    private void getContent(String name) {
        showLoading("加载中");
        HashMap<String, Object> params = new HashMap<>();
        params.put("plat", "1");
        params.put("name", name);
        MidenoService.postWithLoding(this, ParamUtil.requestParams(params), ServiceInterface.getCloudLable, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String info, String result) {
                if (success) {
                    TemBO temBO = JSON.parseObject(result, TemBO.class);
                    // The old list is emptied before the reference is replaced by the parsed list.
                    temlist.clear();
                    temlist = temBO.getDatalist();
                    // The empty layout is shown when the result list is null or has no entries.
                    if (temlist == null || temlist.size() < 1) {
                        emptyLy.setVisibility(View.VISIBLE);
                    } else {
                        emptyLy.setVisibility(View.GONE);
                    }
                    // keep a non-null list for the adapter and the next search
                    if (temlist == null) {
                        temlist = new ArrayList<>();
                    }
                    temListAdapter.notifyDataSetChanged();
                }
                dismissLoading();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchtem);
        ButterKnife.bind(this);
        temListAdapter = new LogoListAdapter();
        contentList.setAdapter(temListAdapter);
    }

    @OnClick({R.id.img_back, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.search:
                // Blank search text only shows a toast; no request is sent.
                if (TextUtils.isEmpty(eidtSeach.getText().toString())){
                    toast("请输入搜索内容");
                    return;
                }
                getContent(eidtSeach.getText().toString());
                break;
        }
    }

    private class LogoListAdapter extends BaseAdapter {

        public LogoListAdapter() {
        }

        @Override
        public int getCount() {
            return temlist.size();
        }

        @Override
        public Object getItem(int i) {
            return temlist.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0; nothing in this class looks rows up by id.
            return 0;
        }

        /**
         * Recycled row views keep their child views in a ViewHolder stored as the view's tag, so
         * findViewById runs only when a row is first inflated.
         */
        @Override
        public View getView(int position, View view, ViewGroup group) {
            final ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(SearchTemActivity.this).inflate(R.layout.item_net_templete, null);
                holder = new ViewHolder();
                holder.item_ly = view.findViewById(R.id.item_ly);
                holder.name = view.findViewById(R.id.lable_name);
                holder.size = view.findViewById(R.id.lable_spec);
                holder.logo = view.findViewById(R.id.iv_draft);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.name.setText(temlist.get(position).getLable_name());
            // Shows the size as width*height with an mm suffix; a 40 by 30 template reads
            // "40*30mm".
            holder.size.setText(temlist.get(position).getLable_width() + "*" + temlist.get(position).getLable_height() + "mm");
            // A fresh LabelDraft is parsed from the template's data on each bind, and the path
            // rewrites below change this instance, which the click listener captures.
            LabelDraft lable = JSON.parseObject(temlist.get(position).getData(), LabelDraft.class);
            String tmpPath = Contants.PATH_NET_LABEL;
            // The cover is cached as a file named by the template id; id 57 maps to
            // PATH_NET_LABEL/57.
            String downPath = tmpPath + "/" + temlist.get(position).getId();
            File downFile = new File(downPath);
            final String coverId = "" + temlist.get(position).getId();
            // Tagging the image with its template id lets the download callback check that the
            // recycled view still belongs to this row.
            holder.logo.setTag(coverId);
            if (downFile.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(downPath);
                if (bitmap != null) {
                    holder.logo.setImageBitmap(BitmapFlex.flex(bitmap, 0.6f, 0.6f));
                }
            } else {
                // Clears any cover left from the row this view last showed until the download
                // finishes.
                holder.logo.setImageDrawable(null);
                // The file is saved under the template id, so the next bind of this row takes the
                // cached branch above.
                OkGo.<File>get(temlist.get(position).getLable_cover()).tag(this).execute(new FileCallback(tmpPath, "" + temlist.get(position).getId()) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        Log.e("okGo_" + "logo", response.body().getPath());
                        Bitmap bitmap = BitmapFactory.decodeFile(response.body().getPath());
                        // The image is applied only if the view's tag still equals this row's id,
                        // so a late download never lands on a recycled row.
                        if (bitmap != null && coverId.equals(holder.logo.getTag())) {
                            holder.logo.setImageBitmap(BitmapFlex.flex(bitmap, 0.6f, 0.6f));
                        }
                    }
                });
            }
            // The background file is named by the draft's time; a cached file replaces backURL at
            // once, otherwise backURL changes to the local path only when the download completes.
            String backPath = tmpPath + "/" + lable.getTime();
            File backFile = new File(backPath);
            if (backFile.exists()) {
                Log.e("缓存加载背景", backPath);
                lable.setBackURL(backPath);
            } else if (!TextUtils.isEmpty(lable.getBackURL())) {//预下载背景
                OkGo.<File>get(lable.getBackURL()).tag(this).execute(new FileCallback(tmpPath, "" + lable.getTime()) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        Log.e("预下载背景", response.body().getPath());
                        lable.setBackURL(response.body().getPath());
                    }
                });
            }
            // Each sticker with a non-empty path is cached under its sticker id in the same
            // directory, using the same pattern as the background.
            for (int i = 0; i < lable.getDraftStickers().size(); i++) {
                if (!TextUtils.isEmpty(lable.getDraftStickers().get(i).getPath())) {
                    String stickerDir = Contants.PATH_NET_LABEL;
                    String stickersPath = stickerDir + "/" + lable.getDraftStickers().get(i).getSticker_id();
                    File stickerFile = new File(stickersPath);
                    if (stickerFile.exists()) {
                        Log.e("缓存加载素材" + i, stickersPath);
                        lable.getDraftStickers().get(i).setPath(stickersPath);
                    } else {//预下载素材预下载
                        // A copy of the index is needed because the anonymous callback can only
                        // capture effectively final locals.
                        int finalI = i;
                        OkGo.<File>get(lable.getDraftStickers().get(i).getPath()).tag(this).execute(new FileCallback(stickerDir, lable.getDraftStickers().get(i).getSticker_id()) {
                            @Override
                            public void onSuccess(Response<File> response) {
                                Log.e("预下载素材" + finalI, response.body().getPath());
                                lable.getDraftStickers().get(finalI).setPath(response.body().getPath());
                            }
                        });
                    }
                }
            }


            // The click passes the draft parsed in this bind, with whatever local paths were set
            // by then, plus the name and size as extras.
            holder.item_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent it = new Intent(SearchTemActivity.this, StickerActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing StickerActivity to the top and
                    // removes activities above it, and finish then closes this search screen.
                    it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    it.putExtra("LabelDraft", lable);
                    it.putExtra("name", temlist.get(position).getLable_name());
                    // Width and height arrive as strings and are parsed here, so a non-numeric
                    // value throws on the click.
                    it.putExtra("lable_width", Integer.valueOf(temlist.get(position).getLable_width()));
                    it.putExtra("lable_height", Integer.valueOf(temlist.get(position).getLable_height()));
                    it.putExtra("is_net", true);
                    startActivity(it);

                    finish();
                }
            });
            return view;
        }

        /**
         * Holds the four child views looked up once per inflated row.
         */
        public class ViewHolder {
            LinearLayout item_ly;
            TextView name;
            TextView size;
            ImageView logo;
        }
    }
}
