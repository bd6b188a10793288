/*
 * Shows a two-pane picker, with logo types on the left and the logos of the selected type on the
 * right, and hands the tapped logo's id back to the caller as an activity result. onCreate binds
 * the views, attaches both adapters and calls getSort, whose single response fills both the type
 * list and the first set of logos. Tapping a type calls getContent, which refills logolist in
 * place so the content adapter keeps reading the same list object. Each logo row shows a file
 * cached under Contants.PATH_STICKER_LOGO and named by the logo id, and downloads it with OkGo
 * when that file is absent.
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
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmojoyListActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.content_list)
    ListView contentList;

    LogoListAdapter logoListAdapter;
    SortListAdapter sortListAdapter;
    @BindView(R.id.img_back)
    ImageView imgBack;
    /**
     * Holds the most recently parsed response; both getSort and getContent overwrite it.
     */
    LogoBO logoBo;
    /**
     * Backs SortListAdapter, which reads this field on every call, so getSort can safely replace
     * the reference instead of refilling the list.
     */
    List<LogoSortBO> logosortlist = new ArrayList<>();
    /**
     * Backs LogoListAdapter; it is only ever cleared and refilled, never reassigned.
     */
    List<LogoContentBO> logolist = new ArrayList<>();
    @BindView(R.id.sort_list)
    ListView sortList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logolist);
        // Binding has to come before the next lines touch title and the list views.
        ButterKnife.bind(this);
        title.setText(getString(R.string.lable_tz));
        sortListAdapter = new SortListAdapter();
        logoListAdapter = new LogoListAdapter();
        sortList.setAdapter(sortListAdapter);
        contentList.setAdapter(logoListAdapter);
        // No getContent call is needed for the first type, because getSort's response already
        // carries both the type list and a data list.
        getSort();
    }

    /**
     * Posts the type name to the same endpoint as getSort and replaces only the logo rows; the
     * type list and its selection stay as they are. On failure nothing changes, so the previous
     * logos stay visible.
     */
    private void getContent(String type_name) {
        Log.e("type_name",type_name);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type_name", type_name);
        MidenoService.postWithLoding(this, ParamUtil.requestParams(params), ServiceInterface.getLogoList, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String res) {
                if (isSuccess) {
                    logoBo = JSON.parseObject(res, LogoBO.class);
                    logolist.clear();
                    logolist.addAll(logoBo.getDatalist());
                    logoListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void getSort() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The parameter map is empty, so the server decides which logos arrive with the type list.
        MidenoService.postWithLoding(this, ParamUtil.requestParams(params), ServiceInterface.getLogoList, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String res) {
                if (isSuccess) {
                    logoBo = JSON.parseObject(res, LogoBO.class);

                    logosortlist = logoBo.getTypelist();
                    // The first type is highlighted whenever the list is not empty.
                    if (logosortlist != null && logosortlist.size() > 0) {
                        logosortlist.get(0).setSelect(true);
                    }
                    logolist.clear();
                    logolist.addAll(logoBo.getDatalist());
                    sortListAdapter.notifyDataSetChanged();
                    logoListAdapter.notifyDataSetChanged();
                    // dismissLoading runs on both branches, so a failed request clears it as well.
                    dismissLoading();
                } else {
                    dismissLoading();
                }
            }
        });
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Renders logolist rows, each with a name and a logo image that comes from the local cache or
     * from a download.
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
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new view is inflated only when there is no convertView, and its
            // ViewHolder travels with it as the view tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(EmojoyListActivity.this).inflate(R.layout.item_logocontent, null);
                holder = new ViewHolder();
                holder.item_ly = convertView.findViewById(R.id.item_ly);
                holder.name = convertView.findViewById(R.id.name);
                holder.logo = convertView.findViewById(R.id.logo);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ViewHolder item = holder;
            item.name.setText(logolist.get(position).getName());
            // Use the cached logo file if present, otherwise download it into the logo folder
            String path = Contants.PATH_STICKER_LOGO;
            // For a logo with id 42 this gives PATH_STICKER_LOGO + "/42", the same path the
            // download below writes to.
            final String name = path+"/"+logolist.get(position).getId();
            File file = new File(name);
            // Records which file this row now stands for; the download callback compares against
            // it before it touches the row.
            item.key = name;
            // Clearing the image and the listener first keeps a recycled row from showing or
            // acting on its previous logo while the new one loads, or if decoding fails.
            item.logo.setImageBitmap(null);
            item.item_ly.setOnClickListener(null);
            if (file.exists()) {
                Bitmap logobitmap = BitmapFactory.decodeFile(name);
                // A file that exists but does not decode leaves the row blank and unclickable.
                if (logobitmap != null) {
                    item.logo.setImageBitmap(logobitmap);
                    item.item_ly.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            // The id goes back as a string, with StickerActivity.INPUT_LOGO as the
                            // result code, and finish then closes the picker.
                            intent.putExtra("logo_id", ""+logolist.get(position).getId());
                            setResult(StickerActivity.INPUT_LOGO, intent);
                            finish();
                        }
                    });
                }
            } else {
                // Downloads the picture URL into the logo folder under the id as file name, so the
                // next getView for this logo takes the cached branch above. The request is tagged
                // with this adapter instance.
                OkGo.<File>get(logolist.get(position).getPicture()).tag(this).execute(new FileCallback(path, "" + logolist.get(position).getId()) {

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        // The callback writes to the captured holder only while it still shows
                        // the logo this getView call drew.
                        if (!name.equals(item.key)) {
                            // If the holder has since been recycled for another logo, this result
                            // is dropped so it cannot overwrite the newer row.
                            return;
                        }
                        Bitmap logobitmap = BitmapFactory.decodeFile(response.body().getPath());
                        item.logo.setImageBitmap(logobitmap);
                        item.item_ly.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The captured position may be stale if getContent has refilled
                                // the list since the row was drawn; the size check keeps get from
                                // throwing when the list has shrunk.
                                if (logolist != null && logolist.size() > position) {
                                    Intent intent = new Intent();
                                    intent.putExtra("logo_id", ""+logolist.get(position).getId());
                                    setResult(StickerActivity.INPUT_LOGO, intent);
                                    finish();
                                }
                            }
                        });
                    }
                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        float totalSize = progress.fraction;
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
            }

            return convertView;
        }

        /**
         * key holds the cached file path last assigned to the row by getView.
         */
        public class ViewHolder {
            TextView name;
            ImageView logo;
            LinearLayout item_ly;
            String key;
        }
    }

    /**
     * Renders the type names and tracks a single selected type through each LogoSortBO's select
     * flag.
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
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(EmojoyListActivity.this).inflate(R.layout.item_sortname, null);
                holder = new ViewHolder();
                holder.item_ly = convertView.findViewById(R.id.item_ly);
                holder.name = convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(logosortlist.get(position).getType_name());
            // The selected type is drawn white and all others light grey.
            if (logosortlist.get(position).isSelect()) {
                holder.item_ly.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                holder.item_ly.setBackgroundColor(Color.parseColor("#F3F3F3"));
            }
            holder.item_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against a position left over from before getSort replaced the list.
                    if (logosortlist.size() > position) {
                        getContent(logosortlist.get(position).getType_name());
                        // Clears every flag and then sets the tapped one, so exactly one type
                        // stays selected; tapping position 2 of four gives false, false, true,
                        // false.
                        for (int i = 0; i < logosortlist.size(); i++) {
                            logosortlist.get(i).setSelect(false);
                        }
                        logosortlist.get(position).setSelect(true);
                        // Only the colours redraw now; the new logos appear later, when
                        // getContent's callback notifies the other adapter.
                        notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }

        public class ViewHolder {
            TextView name;
            RelativeLayout item_ly;
        }
    }
}
