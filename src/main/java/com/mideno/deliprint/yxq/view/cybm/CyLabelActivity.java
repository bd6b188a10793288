/*
 * An Android screen for browsing cloud label templates through a two-level category strip.
 * onCreate wires two horizontal category rows and two lists, then getCyClass loads the top-level
 * categories and auto-selects the first one (and its first child, if it has any). Choosing a
 * category calls getContent, which fills the side list with template groups. Choosing a group
 * fills the template list, whose rows cache cover, background and sticker files under
 * Contants.PATH_NET_LABEL and open LabelDetialActivity on tap. The four lists are read directly by
 * their adapters, so every change to them must be followed by notifyDataSetChanged on the matching
 * adapter.
 */
package com.mideno.deliprint.yxq.view.cybm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.http.MidenoService;
import com.mideno.deliprint.yxq.http.ParamUtil;
import com.mideno.deliprint.yxq.http.ServiceInterface;
import com.mideno.deliprint.yxq.model.CyClass;
import com.mideno.deliprint.yxq.model.CyTemBO;
import com.mideno.deliprint.yxq.model.DraftSticker;
import com.mideno.deliprint.yxq.model.LabelDraft;
import com.mideno.deliprint.yxq.model.TemContentBO;
import com.mideno.deliprint.yxq.utils.BitmapFlex;
import com.mideno.deliprint.yxq.view.LabelDetialActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CyLabelActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.top_recycle_view)
    RecyclerView topRecycleView;
    @BindView(R.id.sort_list)
    ListView sortList;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.content_list)
    ListView contentList;
    @BindView(R.id.net_ly)
    LinearLayout netLy;
    /**
     * Backing list of the top category row; it is always mutated in place because the adapter
     * holds this same object.
     */
    private List<CyClass> mClasses = new ArrayList<>();
    private CyClassAdapter adapter;
    /**
     * Template groups for the current category; getContent replaces the reference, which works
     * because SortListAdapter reads this field on every call.
     */
    private List<CyTemBO> temSortList = new ArrayList<>();
    private String type_id;
    private SortListAdapter sortListAdapter;
    private LogoListAdapter temListAdapter;
    /**
     * Templates of the selected group, shown by LogoListAdapter; it is cleared and refilled, never
     * reassigned.
     */
    private List<TemContentBO> temlist = new ArrayList<>();
    /**
     * Backing list of the second-level row, shared by reference with chinld_adapter, so it must be
     * cleared and refilled rather than replaced.
     */
    private List<CyClass> child_list = new ArrayList<>();
    private CyClassAdapter chinld_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cylabel);
        ButterKnife.bind(this);
        sortListAdapter = new SortListAdapter();
        temListAdapter = new LogoListAdapter();
        sortList.setAdapter(sortListAdapter);
        contentList.setAdapter(temListAdapter);
        //一级分类
        adapter = new CyClassAdapter(mClasses);

        // Clears the selection flags on both levels, marks the clicked category, and rebuilds the
        // child row. For example, if the clicked category has three children, they become
        // child_list, child 0 is selected and its id is loaded; with no children, the category's
        // own id is loaded and the second row is hidden.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < mClasses.size(); i++) {
                    mClasses.get(i).setSelect(false);
                }
                for (int i = 0; i < child_list.size(); i++) {
                    child_list.get(i).setSelect(false);
                }
                mClasses.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
                // Cleared in place because chinld_adapter keeps a reference to this exact list.
                child_list.clear();

                if (mClasses.get(position).getChild_list() != null && mClasses.get(position).getChild_list().size() >= 1) {
                    child_list.addAll(mClasses.get(position).getChild_list());
                    // The entries are the same objects held by the parent's child list, so this
                    // selection flag is stored on the model and persists.
                    child_list.get(0).setSelect(true);
                    recycleView.setVisibility(View.VISIBLE);
                    getContent(child_list.get(0).getId());
                } else {
                    getContent(mClasses.get(position).getId());
                    recycleView.setVisibility(View.GONE);
                }
                // Refreshes the child row even when it is hidden, so it shows the right items when
                // it becomes visible again.
                chinld_adapter.notifyDataSetChanged();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        topRecycleView.setLayoutManager(manager);
        topRecycleView.setAdapter(adapter);
        //二级分类
        chinld_adapter = new CyClassAdapter(child_list);
        // A second-level click moves the selection to the tapped child and reloads the templates
        // for that child's id; the parent row is left unchanged.
        chinld_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < child_list.size(); i++) {
                    child_list.get(i).setSelect(false);
                }
                child_list.get(position).setSelect(true);
                getContent(child_list.get(position).getId());
                chinld_adapter.notifyDataSetChanged();
            }
        });
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(manager2);

        recycleView.setAdapter(chinld_adapter);

        getCyClass();//获取一级标签
    }

    /**
     * 获取一级标签
     */
    public void getCyClass() {
        // Posts an empty parameter map and, on success, parses obj as a JSON array of CyClass.
        // When success is false, nothing changes on screen.
        MidenoService.post(this, ParamUtil.requestParams(new HashMap<>()), ServiceInterface.get_cytype_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String mes, String obj) {
                if (success) {
                    List<CyClass> list = JSON.parseArray(obj, CyClass.class);
                    mClasses.clear();
                    mClasses.addAll(list);
                    // The size check skips the default selection when the server returns an empty
                    // array.
                    if (mClasses != null && mClasses.size() > 0) {
                        mClasses.get(0).setSelect(true);
                        adapter.notifyDataSetChanged();
                        // The first category gets the same default handling as a click: its first
                        // child is selected when it has children, otherwise the category itself is
                        // loaded.
                        if (mClasses.get(0).getChild_list() != null && mClasses.get(0).getChild_list().size() >= 1) {
                            //有二级标签就先默认选择第一个二级标签
                            child_list.addAll(mClasses.get(0).getChild_list());
                            child_list.get(0).setSelect(true);
                            chinld_adapter.notifyDataSetChanged();
                            recycleView.setVisibility(View.VISIBLE);
                            getContent(child_list.get(0).getId());
                        } else {
                            getContent(mClasses.get(0).getId());
                            recycleView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

    }

    /**
     * The left column of template groups. Each row shows the group's spe_name, and the selected
     * row is drawn with different background and text colours.
     */
    private class SortListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return temSortList.size();
        }

        @Override
        public Object getItem(int i) {
            return temSortList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final SortListAdapter.ViewHolder viewHolder;
            // Rows are recycled. The ViewHolder is stored as the view's tag on first inflation and
            // read back on reuse.
            if (view == null) {
                view = LayoutInflater.from(CyLabelActivity.this).inflate(R.layout.item_cy_sortname, null);
                viewHolder = new SortListAdapter.ViewHolder();
                viewHolder.item_ly = view.findViewById(R.id.item_ly);
                viewHolder.name = view.findViewById(R.id.name);
                view.setTag(viewHolder);
            } else {
                viewHolder = (SortListAdapter.ViewHolder) view.getTag();
            }
            viewHolder.name.setText(temSortList.get(i).getSpe_name());
            if (temSortList.get(i).isSelect()) {
                viewHolder.item_ly.setBackgroundColor(Color.parseColor("#F5F5F5"));
                viewHolder.name.setTextColor(Color.parseColor("#FF5F59"));
            } else {
                viewHolder.item_ly.setBackgroundColor(Color.parseColor("#ffffff"));
                viewHolder.name.setTextColor(Color.parseColor("#333333"));
            }
            // The listener is reattached on every bind, so a recycled row always acts on its
            // current index i.
            viewHolder.item_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting a group copies its the_list into temlist, moves the selection flag
                    // to this group alone, and refreshes both lists.
                    temlist.clear();
                    temlist.addAll(temSortList.get(i).getThe_list());
                    for (int j = 0; j < temSortList.size(); j++) {
                        temSortList.get(j).setSelect(false);
                    }
                    temSortList.get(i).setSelect(true);
                    notifyDataSetChanged();
                    temListAdapter.notifyDataSetChanged();
                }
            });
            return view;
        }

        public class ViewHolder {
            RelativeLayout item_ly;
            TextView name;
        }
    }


    /**
     * The template list. Each bind parses the template's data JSON into a LabelDraft and starts
     * caching that draft's files, so most of this work runs again every time a row scrolls into
     * view.
     */
    private class LogoListAdapter extends BaseAdapter {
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
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final ViewHolder viewHolder;
            if (view == null) {
                view = LayoutInflater.from(CyLabelActivity.this).inflate(R.layout.item_cy_templete, null);
                viewHolder = new ViewHolder();
                viewHolder.item_ly = view.findViewById(R.id.item_ly);
                viewHolder.view_num = view.findViewById(R.id.view_num);
                viewHolder.print_num = view.findViewById(R.id.print_num);
                viewHolder.logo = view.findViewById(R.id.iv_draft);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.view_num.setText(temlist.get(i).getView_count());
            viewHolder.print_num.setText(temlist.get(i).getPrint_count());
            // This parsed instance is captured by the download callbacks and by the click listener
            // below.
            final LabelDraft lable = JSON.parseObject(temlist.get(i).getData(), LabelDraft.class);
            //缓存logo
            String logo_dir = Contants.PATH_NET_LABEL;
            // The cover is cached in a file named after the template id; for example, id 15 maps
            // to PATH_NET_LABEL + "/15".
            final String path = logo_dir + "/" + temlist.get(i).getId();
            File logo_file = new File(path);
            // Tagging the image with its path lets the async download check that the row still
            // shows the same template. Clearing the bitmap removes a stale image left over from a
            // recycled row.
            viewHolder.logo.setTag(path);
            viewHolder.logo.setImageBitmap(null);
            if (logo_file.exists()) {
                //加载logo
                Bitmap bmp = BitmapFactory.decodeFile(path);
                // decodeFile returns null for an unreadable file, in which case the image stays
                // blank.
                if (bmp != null) {
                    viewHolder.logo.setImageBitmap(BitmapFlex.flex(bmp, 0.4f, 0.4f));
                }
            } else {
                //预下载logo
                OkGo.<File>get(temlist.get(i).getLable_cover())
                        .tag(this)
                        .execute(new FileCallback(logo_dir, temlist.get(i).getId() + "") {
                            @Override
                            public void onSuccess(Response<File> response) {
                                Log.e("okGo_logo", response.body().getPath());
                                Bitmap bmp = BitmapFactory.decodeFile(response.body().getPath());
                                // If the row was recycled for another template before the download
                                // finished, its tag no longer matches and the bitmap is not
                                // applied.
                                if (bmp != null && path.equals(viewHolder.logo.getTag())) {
                                    viewHolder.logo.setImageBitmap(BitmapFlex.flex(bmp, 0.4f, 0.4f));
                                }
                            }
                        });
            }
            //预下载背景模块
            String back_dir = Contants.PATH_NET_LABEL;
            // The background is cached under its backgroud_id. When the file exists, backURL is
            // rewritten to the local path; otherwise it is downloaded, but only when a URL is
            // present.
            String back_path = back_dir + "/" + lable.getBackgroud_id();

            File back_file = new File(back_path);
            if (back_file.exists()) {
                //加载背景模块
                Log.e("缓存加载背景", back_path);
                lable.setBackURL(back_path);
            } else {
                if (!TextUtils.isEmpty(lable.getBackURL())) {
                    OkGo.<File>get(lable.getBackURL())
                            .tag(this)
                            .execute(new FileCallback(back_dir, lable.getBackgroud_id()) {
                                @Override
                                public void onSuccess(Response<File> response) {
                                    Log.e("预下载背景", response.body().getPath());
                                    // Once the download finishes, backURL on this parsed draft is
                                    // updated to point at the local file.
                                    lable.setBackURL(response.body().getPath());
                                }
                            });
                }
            }
            //预下载素材库
            for (int j = 0; j < lable.getDraftStickers().size(); j++) {
                if (!TextUtils.isEmpty(lable.getDraftStickers().get(j).getPath())) {
                    Log.e("getPath", lable.getDraftStickers().get(j).getPath());
                    final int finalJ = j;
                    String sticker_dir = Contants.PATH_NET_LABEL;
                    String sticker_path = sticker_dir + "/" + lable.getDraftStickers().get(j).getSticker_id();

                    File sticker_file = new File(sticker_path);
                    if (sticker_file.exists()) {
                        //加载素材库
                        Log.e("缓存加载素材" + j, sticker_path);
                        lable.getDraftStickers().get(j).setPath(sticker_path);
                    } else {
                        OkGo.<File>get(lable.getDraftStickers().get(j).getPath())
                                .tag(this)
                                .execute(new FileCallback(sticker_dir, lable.getDraftStickers().get(j).getSticker_id()) {
                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        Log.e("预下载素材" + finalJ, response.body().getPath());
                                    }
                                });
                    }
                }
            }
            // Tapping a template stores its is_print value on the parsed draft, then opens the
            // detail screen. The template itself, its name, its width, height and angle as Integer
            // extras, and the cymb and is_net flags are passed along.
            viewHolder.item_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lable.setFrame_print(temlist.get(i).getIs_print());
                    Intent intent = new Intent(CyLabelActivity.this, LabelDetialActivity.class);
                    // With FLAG_ACTIVITY_CLEAR_TOP, an existing LabelDetialActivity in the task is
                    // brought forward and the activities above it are finished.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The cast requires TemContentBO to be Serializable; otherwise it throws
                    // ClassCastException on tap.
                    intent.putExtra("tempBo", (Serializable) temlist.get(i));
                    intent.putExtra("name", temlist.get(i).getLable_name());
                    intent.putExtra("lable_width", Integer.valueOf(temlist.get(i).getLable_width()));
                    intent.putExtra("lable_height", Integer.valueOf(temlist.get(i).getLable_height()));
                    intent.putExtra("angle", Integer.valueOf(temlist.get(i).getAngle()));
                    intent.putExtra("cymb", true);
                    intent.putExtra("is_net", true);
                    startActivity(intent);
                }
            });
            return view;
        }

        public class ViewHolder {
            LinearLayout item_ly;
            TextView view_num;
            TextView print_num;
            ImageView logo;
        }
    }

    /**
     * 获取标签模板列表
     *
     * @param type_id 标签类型
     */
    private void getContent(String type_id) {
        // Sends type_id together with plat set to "1", using the loading variant of the post. On
        // success, the first returned group is selected and its templates fill temlist. An empty
        // result leaves both lists empty.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type_id", type_id);
        map.put("plat", "1");
        MidenoService.postWithLoding(this, ParamUtil.requestParams(map), ServiceInterface.get_cloud_lable_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String mes, String obj) {
                if (success) {
                    List<CyTemBO> list = JSON.parseArray(obj, CyTemBO.class);
                    // Replacing the reference is enough for SortListAdapter, because it reads
                    // temSortList on every call instead of holding a copy.
                    temSortList = list;
                    temlist.clear();
                    if (temSortList.size() > 0) {
                        temSortList.get(0).setSelect(true);
                        temlist.addAll(temSortList.get(0).getThe_list());
                    }
                    sortListAdapter.notifyDataSetChanged();
                    temListAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * The back arrow simply closes this screen.
     */
    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }


    /**
     * Serves both category rows, each instance with its own backing list. A selected entry gets a
     * highlighted name and a visible underline; the others are greyed with no underline.
     */
    public class CyClassAdapter extends BaseQuickAdapter<CyClass, BaseViewHolder> {

        public CyClassAdapter(@Nullable List<CyClass> data) {
            super(R.layout.item_classsort, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CyClass cyClass) {
            TextView textView = helper.getView(R.id.sort_name);
            View line = helper.getView(R.id.sort_line);
            textView.setText(cyClass.getName());
            if (cyClass.isSelect()) {
                textView.setTextColor(Color.parseColor("#FF5F59"));
                line.setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(Color.parseColor("#666666"));
                line.setVisibility(View.GONE);
            }
        }
    }
}
