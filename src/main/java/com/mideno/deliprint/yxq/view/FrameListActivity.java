/*
 * Lets the user pick a sticker frame by category. The left list holds the categories and the right
 * list the frames of the selected one, and both are filled from the get_border_list service. The
 * first request returns both lists; tapping a category asks again with its type_name and replaces
 * only the frames. Each frame image is cached on disk under Contants.PATH_STICKER_FRAME, named by
 * its id, and downloaded when missing. Tapping a frame whose image is loaded returns its id and
 * print flag through setResult, with StickerActivity.INPUT_FRAME as the result code, and closes
 * the activity.
 */
package com.mideno.deliprint.yxq.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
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
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.http.MidenoService;
import com.mideno.deliprint.yxq.http.ParamUtil;
import com.mideno.deliprint.yxq.http.ServiceInterface;
import com.mideno.deliprint.yxq.model.LogoBO;
import com.mideno.deliprint.yxq.model.LogoContentBO;
import com.mideno.deliprint.yxq.model.LogoSortBO;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FrameListActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.sort_list)
    ListView sortList;
    @BindView(R.id.content_list)
    ListView contentList;
    /**
     * The adapters read logosortlist and logolist on every call, so the callbacks can swap in new
     * list objects and then just notify.
     */
    SortListAdapter sortListAdapter;
    LogoListAdapter logoListAdapter;
    List<LogoSortBO> logosortlist = new ArrayList<>();
    List<LogoContentBO> logolist = new ArrayList<>();
    LogoBO logoBo;

    private void getSort() {
        // The loading indicator is dismissed on both branches of the callback, so a failed request
        // does not leave it showing.
        showLoading("");
        MidenoService.postWithLoding(FrameListActivity.this, ParamUtil.requestParams(new HashMap<String, Object>()), ServiceInterface.get_border_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String data) {
                if (success) {
                    logoBo = (LogoBO) JSON.parseObject(data, LogoBO.class);
                    logosortlist = logoBo.getTypelist();
                    // The first category is highlighted whenever the list is not empty.
                    if(logosortlist!=null&&logosortlist.size()>0) {
                        logosortlist.get(0).setSelect(true);
                    }
                    logolist = logoBo.getDatalist();
                    sortListAdapter.notifyDataSetChanged();//刷新listview
                    logoListAdapter.notifyDataSetChanged();//刷新listview
                    dismissLoading();
                }else {
                    dismissLoading();
                }
            }
        });
    }

    private void getContent(String type_name) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("type_name", type_name);
        MidenoService.postWithLoding(FrameListActivity.this, ParamUtil.requestParams(map), ServiceInterface.get_border_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String data) {
                if (success) {
                    logoBo = (LogoBO) JSON.parseObject(data, LogoBO.class);
                    // clear() empties the list the adapter was showing; the field then points to
                    // the new response's list. On failure nothing changes and the previous
                    // category's frames stay listed.
                    logolist.clear();
                    logolist = logoBo.getDatalist();
                    logoListAdapter.notifyDataSetChanged();//刷新listview

                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logolist);
        ButterKnife.bind(this);
        title.setText(getString(R.string.lable_bk));
        // The adapters are set before getSort runs, because its callback notifies them.
        sortListAdapter = new SortListAdapter();
        logoListAdapter = new LogoListAdapter();
        sortList.setAdapter(sortListAdapter);
        contentList.setAdapter(logoListAdapter);
        getSort();

    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Binds frame rows from logolist: the name, an image from the disk cache or the network, and a
     * click that returns the frame.
     */
    private class LogoListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return logolist.size();
        }

        @Override
        public Object getItem(int position) {
            return logolist.get(position);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0; the lists do not use stable ids.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder item;
            // Rows are recycled: the holder is created once per inflated view and reused through
            // the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(FrameListActivity.this).inflate(R.layout.item_logocontent, null);
                item = new ViewHolder();
                item.item_ly = convertView.findViewById(R.id.item_ly);
                item.name = convertView.findViewById(R.id.name);
                item.logo = convertView.findViewById(R.id.logo);
                convertView.setTag(item);
            } else {
                item = (ViewHolder) convertView.getTag();
            }
            item.name.setText(logolist.get(position).getName());
            String path = Contants.PATH_STICKER_FRAME;
            // FileCallback below saves the download to this same path, the folder plus the frame
            // id, so a frame fetched once is read from disk on later binds.
            String filename = path + "/" + logolist.get(position).getId();
            // The tag records which frame this row now shows; a late download compares against it
            // before touching the row.
            item.logo.setTag(filename);

            File file = new File(filename);
            if (file.exists()) {
                Bitmap logo = BitmapFactory.decodeFile(filename);
                if (logo != null) {
                    item.logo.setImageBitmap(logo);
                    item.item_ly.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.putExtra("frame_id",""+logolist.get(position).getId());
                            intent.putExtra("frame_print",""+logolist.get(position).getIs_print());
                            // StickerActivity.INPUT_FRAME is passed as the result code, not a
                            // request code; the caller reads frame_id and frame_print from the
                            // intent.
                            setResult(StickerActivity.INPUT_FRAME, intent);
                            finish();
                        }
                    });
                }
            } else {
                // Clearing the image and click target stops a recycled row from showing or
                // returning the frame it held before, until this frame's file arrives.
                item.logo.setImageBitmap(null);
                item.item_ly.setOnClickListener(null);
                OkGo.<File>get(logolist.get(position).getPicture_show()).tag(this).execute(new FileCallback(path, logolist.get(position).getId() + "") {
                    @Override
                    public void onSuccess(Response<File> response) {
                        Log.e("okGo_logo",response.body().getPath());
                        // For example, a row bound to frame 12 is scrolled and rebound to frame
                        // 30, so its tag becomes the path ending in /30. When frame 12's download
                        // finishes, the tags differ and the row is left alone, while the file
                        // stays on disk for the next bind of frame 12.
                        if (!filename.equals(item.logo.getTag())) {
                            return;
                        }
                        Bitmap logo = BitmapFactory.decodeFile(response.body().getPath());
                        item.logo.setImageBitmap(logo);
                        // The row only becomes selectable once its image is in place.
                        item.item_ly.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.putExtra("frame_id",""+logolist.get(position).getId());
                                intent.putExtra("frame_print",logolist.get(position).getIs_print());
                                Log.e("frame_print",""+logolist.get(position).getIs_print());
                                setResult(StickerActivity.INPUT_FRAME, intent);
                                finish();
                            }
                        });
                    }
                });
            }
            return convertView;
        }
        public class ViewHolder {
            LinearLayout item_ly;
            TextView name;
            ImageView logo;
        }
    }

    /**
     * Binds category rows from logosortlist and handles category selection.
     */
    private class SortListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return logosortlist.size();
        }

        @Override
        public Object getItem(int position) {
            return logosortlist.get(position);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder item;
            if (convertView == null) {
                convertView = LayoutInflater.from(FrameListActivity.this).inflate(R.layout.item_sortname, null);
                item = new ViewHolder();
                item.item_ly = convertView.findViewById(R.id.item_ly);
                item.name = convertView.findViewById(R.id.name);
                convertView.setTag(item);
            } else {
                item = (ViewHolder) convertView.getTag();
            }
            item.name.setText(logosortlist.get(position).getType_name());
            // The selected category is drawn white and the others light grey.
            if (logosortlist.get(position).isSelect()) {
                item.item_ly.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                item.item_ly.setBackgroundColor(Color.parseColor("#F3F3F3"));
            }
            item.item_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The frames are requested first, but the list only changes when the response
                    // arrives; the highlight below updates at once.
                    getContent(logosortlist.get(position).getType_name());
                    // Clearing every flag before setting the clicked one keeps at most one
                    // category selected.
                    for (int i = 0; i < logosortlist.size(); i++) {
                        logosortlist.get(i).setSelect(false);
                    }
                    logosortlist.get(position).setSelect(true);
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


}
