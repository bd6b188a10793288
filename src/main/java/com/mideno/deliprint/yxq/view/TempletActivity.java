/*
 * Shows a label template screen with two sources: drafts saved on the device and a cloud catalogue
 * fetched from the server. Drafts are read from shared preferences on a background task into the
 * drafts field and drawn by LabelScrapPaperAdapter. Cloud categories and templates sit in
 * temsortlist and temlist and are drawn by SortListAdapter and LogoListAdapter. Those adapters
 * read the fields on every call, so new data reaches the screen by reassigning a field and then
 * calling notifyDataSetChanged. Tapping a category calls getContent to refetch its templates, and
 * tapping a draft or template starts StickerActivity with the label data and closes this screen.
 * Cover, background and sticker files are cached by id under Contants.PATH_NET_LABEL and
 * downloaded with OkGo only when the local file is absent.
 */
package com.mideno.deliprint.yxq.View;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.http.MidenoService;
import com.mideno.deliprint.yxq.http.ParamUtil;
import com.mideno.deliprint.yxq.http.ServiceInterface;
import com.mideno.deliprint.yxq.model.LabelDraft;
import com.mideno.deliprint.yxq.model.TemBO;
import com.mideno.deliprint.yxq.model.TemContentBO;
import com.mideno.deliprint.yxq.model.TemSortBO;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.utils.BitmapFlex;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.view.StickerActivity;
import com.loopj.android.http.RequestParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TempletActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.top_ly)
    LinearLayout topLy;
    @BindView(R.id.net_ly)
    LinearLayout netLy;
    @BindView(R.id.sort_list)
    ListView sortList;
    @BindView(R.id.content_list)
    ListView contentList;
    @BindView(R.id.empty_ly)
    LinearLayout emptyLy;
    @BindView(R.id.net_empty_ly)
    LinearLayout netEmptyLy;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.draft_listview)
    ListView draftListview;
    /**
     * Saved drafts that back LabelScrapPaperAdapter; created in initData and later refilled in
     * place by getData, so the adapter keeps reading the same list instance.
     */
    private List<LabelDraft> drafts;
    SortListAdapter sortListAdapter;
    LogoListAdapter temListAdapter;

    /**
     * Last parsed server response; getSort and getContent both overwrite it.
     */
    TemBO temBO;
    /**
     * Category tabs for the left list; it starts as an empty list so SortListAdapter.getCount,
     * which has no null check, returns 0 before any response arrives.
     */
    List<TemSortBO> temsortlist = new ArrayList<>();
    /**
     * Templates of the selected category; each response replaces the list object rather than
     * refilling it, so it may become null, which LogoListAdapter.getCount treats as zero rows.
     */
    List<TemContentBO> temlist = new ArrayList<>();
    TextView netName;
    private LabelScrapPaperAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_templet);
        ButterKnife.bind(this);
        sortListAdapter = new SortListAdapter();
        temListAdapter = new LogoListAdapter();
        sortList.setAdapter(sortListAdapter);
        contentList.setAdapter(temListAdapter);
        // initData must run before getData, because the background task's completion writes into
        // drafts and mAdapter, which initData creates.
        initData();
        getData();
    }

    private void initData() {
        drafts = new ArrayList<>();
        mAdapter = new LabelScrapPaperAdapter();
        draftListview.setAdapter(mAdapter);
    }

    /**
     * Reads the stored draft list off the main thread, then copies it into drafts on the main
     * thread; a missing entry becomes an empty list, which makes the empty-state view visible.
     */
    public void getData() {
        new AsyncTask<String, String, String>() {
            private List<LabelDraft> loaded;

            @Override
            protected String doInBackground(String... strings) {
                // Unchecked cast of whatever is stored under SP_LABEL_DRAFTS, the same key
                // deleteDialog writes the remaining list back to.
                List<LabelDraft> data = (List<LabelDraft>) SPUtil.readObject("SP_LABEL_DRAFTS");
                if (data == null) {
                    data = new ArrayList<>();
                }
                // The result is handed over through the loaded field rather than the return value,
                // which is why doInBackground returns null.
                loaded = data;
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                if (TempletActivity.this != null) {
                    // isDestroyed exists only from API 17, so on older devices both checks are
                    // skipped and the list is updated even if the activity is finishing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                    }
                    // Clearing and refilling keeps the list instance the adapter already holds, so
                    // notifyDataSetChanged is enough to redraw.
                    drafts.clear();
                    drafts.addAll(loaded);
                    mAdapter.notifyDataSetChanged();
                    if (drafts.size() < 1) {
                        emptyLy.setVisibility(View.VISIBLE);
                    } else {
                        emptyLy.setVisibility(View.GONE);
                    }
                }
            }
        }.execute();
    }

    /**
     * Loads the category tabs together with a list of templates in one request, sending type and
     * plat but no type_id. On success it marks the first tab as selected, so SortListAdapter draws
     * that tab with the white background.
     */
    private void getSort() {
        showLoading("加载中");
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("type", "1");
        paramMap.put("plat", "1");
        RequestParams params = ParamUtil.requestParams(paramMap);
        MidenoService.postWithLoding(this, params, ServiceInterface.getCloudLable, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String message, String data) {
                if (isSuccess) {
                    // fastjson parses the data string into TemBO, which carries both the tab list
                    // and the item list.
                    temBO = JSON.parseObject(data, TemBO.class);
                    temsortlist = temBO.getTablist();
                    if (temsortlist != null && !temsortlist.isEmpty()) {
                        temsortlist.get(0).setSelect(true);
                    }
                    temlist = temBO.getDatalist();
                    // The cloud empty-state view is shown whenever the item list is null or has no
                    // entries, and hidden otherwise.
                    if (temlist == null || temlist.size() < 1) {
                        netEmptyLy.setVisibility(View.VISIBLE);
                    } else {
                        netEmptyLy.setVisibility(View.GONE);
                    }
                    sortListAdapter.notifyDataSetChanged();
                    temListAdapter.notifyDataSetChanged();
                    dismissLoading();
                } else {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Fetches templates for one category from the same endpoint as getSort, adding type_id. Only
     * temlist changes, so the tab list and its selection stay as they are. For example, tapping a
     * tab whose id is "7" posts type=1, type_id=7 and plat=1.
     */
    private void getContent(String id) {
        showLoading("加载中");
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("type", "1");
        paramMap.put("type_id", id);
        paramMap.put("plat", "1");
        RequestParams params = ParamUtil.requestParams(paramMap);
        MidenoService.postWithLoding(this, params, ServiceInterface.getCloudLable, new MidenoService.Listener() {

            @Override
            public void onFinish(boolean isSuccess, String message, String data) {
                if (isSuccess) {
                    temBO = JSON.parseObject(data, TemBO.class);
                    // The old list is emptied before the field is pointed at the new response's
                    // list; the adapter reads whichever list the field holds on its next call.
                    if (temlist != null) {
                        temlist.clear();
                    }
                    temlist = temBO.getDatalist();
                    if (temlist == null || temlist.size() < 1) {
                        netEmptyLy.setVisibility(View.VISIBLE);
                    } else {
                        netEmptyLy.setVisibility(View.GONE);
                    }
                    temListAdapter.notifyDataSetChanged();

                }
                // Placed outside the success branch so the loading indicator closes on both
                // outcomes.
                dismissLoading();
            }
        });
    }

    /**
     * Renders cloud templates from temlist. Besides binding text, each getView parses the
     * template's JSON into a LabelDraft and prefetches its cover, background and sticker files, so
     * the editor can open them from local paths.
     */
    private class LogoListAdapter extends BaseAdapter {
        public LogoListAdapter() {
        }

        @Override
        public int getCount() {
            return temlist == null ? 0 : temlist.size();
        }

        @Override
        public Object getItem(int position) {
            return temlist.get(position);
        }

        @Override
        public long getItemId(int i) {
            // Row ids are not used; every row reports 0.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder item;

            if (convertView == null) {
                // Rows are recycled through the ViewHolder tag, so every field below is set again
                // on each call, not only when the row is inflated.
                convertView = LayoutInflater.from(TempletActivity.this).inflate(R.layout.item_net_templete, null);
                item = new ViewHolder();
                item.item_ly = (LinearLayout) convertView.findViewById(R.id.item_ly);
                item.name = (TextView) convertView.findViewById(R.id.lable_name);
                item.size = (TextView) convertView.findViewById(R.id.lable_spec);
                item.logo = (ImageView) convertView.findViewById(R.id.iv_draft);
                convertView.setTag(item);
            } else {
                item = (ViewHolder) convertView.getTag();
            }
            item.name.setText(temlist.get(position).getLable_name());
            // Size is shown as width*height in millimetres; for example, a width of 40 and a
            // height of 30 give "40*30mm".
            item.size.setText(temlist.get(position).getLable_width() + "*" + temlist.get(position).getLable_height() + "mm");
            // A fresh LabelDraft is parsed on every bind. The click listener captures this
            // instance, so any local paths the downloads below write into it before the tap are
            // what StickerActivity receives.
            final LabelDraft lable = JSON.parseObject(temlist.get(position).getData(), LabelDraft.class);
            //加载缩略图
            final ViewHolder holder = item;
            // Each cover is cached as a file in PATH_NET_LABEL named by the template id.
            String lable_cover_path = Contants.PATH_NET_LABEL + "/" + temlist.get(position).getId();
            final String coverId = "" + temlist.get(position).getId();
            // Tagging the ImageView with the id lets a late download notice that the row was
            // recycled for another template and skip the stale image. Clearing the drawable first
            // stops the previous row's cover from showing in the meantime.
            holder.logo.setTag(coverId);
            holder.logo.setImageDrawable(null);

            if (new File(lable_cover_path).exists()) {
                Bitmap bp = BitmapFactory.decodeFile(lable_cover_path);
                if (bp != null) {
                    item.logo.setImageBitmap(BitmapFlex.flex(bp, 0.4F, 0.4F));
                }
            } else {
                // On a cache miss, FileCallback saves the download into PATH_NET_LABEL under the
                // template id, so the exists check above finds it on the next bind.
                OkGo.<File>get(temlist.get(position).getLable_cover()).tag(this).execute(new FileCallback(Contants.PATH_NET_LABEL, temlist.get(position).getId() + "") {
                    @Override
                    public void onSuccess(Response<File> response) {
                        Log.e("okGo_logo", response.body().getPath());
                        Bitmap bp = BitmapFactory.decodeFile(response.body().getPath());
                        if (bp != null && coverId.equals(holder.logo.getTag())) {
                            holder.logo.setImageBitmap(BitmapFlex.flex(bp, 0.4F, 0.4F));
                        }
                    }
                });
            }

            // The background is cached under its background id. If the file is already local,
            // backURL is pointed at it; otherwise it is downloaded and backURL is swapped to the
            // local path when the file arrives. An empty URL means nothing is fetched.
            String back_path = Contants.PATH_NET_LABEL + "/" + lable.getBackgroud_id();
            if (new File(back_path).exists()) {
                Log.e("缓存加载背景", back_path);
                lable.setBackURL(back_path);
            } else if (!TextUtils.isEmpty(lable.getBackURL())) {
                OkGo.<File>get(lable.getBackURL()).tag(this).execute(new FileCallback(Contants.PATH_NET_LABEL, lable.getBackgroud_id()) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        Log.e("预下载背景", response.body().getPath());
                        lable.setBackURL(response.body().getPath());
                    }
                });
            }

            //预下载模板素材
            for (int i = 0; i < lable.getDraftStickers().size(); i++) {
                // Each sticker with a non-empty path is resolved the same way, keyed by
                // sticker_id; finalI copies the loop index so the callback updates the matching
                // sticker.
                if (!TextUtils.isEmpty(lable.getDraftStickers().get(i).getPath())) {
                    final int finalI = i;
                    String sticker_path = Contants.PATH_NET_LABEL + "/" + lable.getDraftStickers().get(i).getSticker_id();
                    if (new File(sticker_path).exists()) {
                        Log.e("缓存加载素材" + finalI, sticker_path);
                        lable.getDraftStickers().get(finalI).setPath(sticker_path);
                    } else {
                        OkGo.<File>get(lable.getDraftStickers().get(i).getPath()).tag(this).execute(new FileCallback(Contants.PATH_NET_LABEL, lable.getDraftStickers().get(i).getSticker_id()) {
                            @Override
                            public void onSuccess(Response<File> response) {
                                Log.e("预下载素材" + finalI, response.body().getPath());
                                lable.getDraftStickers().get(finalI).setPath(response.body().getPath());
                            }
                        });
                    }
                }
            }

            // Passes the parsed draft, its name and its size to StickerActivity with is_net set,
            // then closes this screen. Integer.valueOf throws NumberFormatException here if the
            // width or height string is not numeric.
            item.item_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent in = new Intent(TempletActivity.this, StickerActivity.class);
                    // If a StickerActivity already exists in the task, the activities above it are
                    // cleared rather than a new one being stacked on top.
                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    in.putExtra("LabelDraft", lable);
                    in.putExtra("name", temlist.get(position).getLable_name());
                    in.putExtra("lable_width", Integer.valueOf(temlist.get(position).getLable_width()));
                    in.putExtra("lable_height", Integer.valueOf(temlist.get(position).getLable_height()));
                    in.putExtra("is_net", true);
                    startActivity(in);
                    finish();
                }
            });
            return convertView;
        }

        public class ViewHolder {
            LinearLayout item_ly;
            ImageView logo;
            TextView name;
            TextView size;
        }
    }

    /**
     * Renders the category tabs: the selected tab gets a white background and the others a light
     * grey one, and a tap loads that category's templates.
     */
    private class SortListAdapter extends BaseAdapter {
        public SortListAdapter() {
        }

        @Override
        public int getCount() {
            return temsortlist.size();
        }

        @Override
        public Object getItem(int position) {
            return temsortlist.get(position);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder item;

            if (convertView == null) {
                convertView = LayoutInflater.from(TempletActivity.this).inflate(R.layout.item_sortname, null);
                item = new ViewHolder();
                item.item_ly = (RelativeLayout) convertView.findViewById(R.id.item_ly);
                item.name = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(item);
            } else {
                item = (ViewHolder) convertView.getTag();
            }
            item.name.setText(temsortlist.get(position).getTab_name());
            if (temsortlist.get(position).isSelect()) {
                item.item_ly.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                item.item_ly.setBackgroundColor(Color.parseColor("#F3F3F3"));
            }

            item.item_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The fetch starts first, then the selection moves. Every flag is cleared and
                    // only the tapped tab is set, so exactly one tab is highlighted after the
                    // redraw.
                    getContent(temsortlist.get(position).getId());
                    for (int i = 0; i < temsortlist.size(); i++) {
                        temsortlist.get(i).setSelect(false);
                    }
                    temsortlist.get(position).setSelect(true);
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        public class ViewHolder {
            RelativeLayout item_ly;
            TextView name;
        }
    }

    /**
     * Renders saved drafts. Each row's thumbnail is decoded from the file
     * FileUtil.getLabelDraftFile returns for the draft's time value, and a tap either reopens the
     * draft or asks to delete it.
     */
    private class LabelScrapPaperAdapter extends BaseAdapter {
        public LabelScrapPaperAdapter() {
        }

        @Override
        public int getCount() {
            return drafts.size();
        }

        @Override
        public Object getItem(int position) {
            return drafts.get(position);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder item;

            if (convertView == null) {
                convertView = LayoutInflater.from(TempletActivity.this).inflate(R.layout.item_scrap_paper, null);
                item = new ViewHolder();
                item.item_ly = (LinearLayout) convertView.findViewById(R.id.item_ly);
                item.name = (TextView) convertView.findViewById(R.id.lable_name);
                item.size = (TextView) convertView.findViewById(R.id.lable_spec);
                item.ic_draft = (ImageView) convertView.findViewById(R.id.iv_draft);
                item.delete = (ImageView) convertView.findViewById(R.id.delete);
                convertView.setTag(item);
            } else {
                item = (ViewHolder) convertView.getTag();
            }
            if (drafts.get(position) != null) {
                File file = FileUtil.getLabelDraftFile(drafts.get(position).getTime());
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                item.ic_draft.setImageBitmap(BitmapFlex.flex(bitmap, 0.6f, 0.6f));
                item.name.setText(drafts.get(position).getLable_name());
                item.size.setText(drafts.get(position).getLable_width() + "*" + drafts.get(position).getLable_height() + "mm");
            }
            item.item_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent in = new Intent(TempletActivity.this, StickerActivity.class);
                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    in.putExtra("LabelDraft", drafts.get(position));
                    in.putExtra("name", drafts.get(position).getLable_name());
                    in.putExtra("lable_width", Integer.valueOf(drafts.get(position).getLable_width()));
                    in.putExtra("lable_height", Integer.valueOf(drafts.get(position).getLable_height()));
                    // The edit extra is set here, where the cloud template adapter sets is_net
                    // instead.
                    in.putExtra("edit", true);
                    startActivity(in);
                    finish();
                }
            });
            item.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at bind time; after a delete,
                    // notifyDataSetChanged rebinds every visible row, so the listeners pick up the
                    // shifted positions.
                    deleteDialog(position);
                }
            });
            return convertView;
        }

        public class ViewHolder {
            LinearLayout item_ly;
            TextView name;
            TextView size;
            ImageView ic_draft;
            ImageView delete;
        }
    }

    /**
     * Asks for confirmation before removing one draft. On confirm, the draft is removed from
     * memory, the whole remaining list is saved under the key getData reads, and the list and
     * empty-state view are refreshed. For example, deleting the only draft saves an empty list and
     * shows emptyLy.
     */
    public void deleteDialog(final int position) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("删除模板");
        normalDialog.setMessage("您确定要清除该模板吗?");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        drafts.remove(position);
                        SPUtil.saveObject("SP_LABEL_DRAFTS", drafts);
                        mAdapter.notifyDataSetChanged();
                        if (drafts.size() < 1) {
                            emptyLy.setVisibility(View.VISIBLE);
                        } else {
                            emptyLy.setVisibility(View.GONE);
                        }
                    }
                });
        // The negative button's handler is empty; AlertDialog dismisses itself when any of its
        // buttons is pressed.
        normalDialog.setNegativeButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // 显示
        AlertDialog dialog = normalDialog.create();
        dialog.show();
    }
}
