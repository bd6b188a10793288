package com.mideno.deliprint.yxq.view;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.model.DraftSticker;
import com.mideno.deliprint.yxq.model.LabelDraft;
import com.mideno.deliprint.yxq.model.TemContentBO;
import com.mideno.deliprint.yxq.model.TemSortBO;
import com.mideno.deliprint.yxq.model.TextFontBO;
import com.mideno.deliprint.yxq.utils.BitmapFlex;
import com.mideno.deliprint.yxq.utils.NetWorkImageLoader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.renvefen.common.easypermissions.EasyPermissions;

import download.FileDownloadCallback;
import flying.exsticker.HorizontalExSticker;
import util.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class HStickerActivity extends BaseActivity implements HorizontalExSticker.OnStickerOperateListener, HorizontalExSticker.OnStickerSelectListener {

    @BindView(R.id.horizontal_exsticker)
    HorizontalExSticker mExSticker;
    private List<TemSortBO> temsortlist = new ArrayList<>();
    private List<TemContentBO> temlist = new ArrayList<>();

    /**
     * Null or empty messages are dropped; posting to the UI thread lets this be called from any
     * thread.
     */
    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            runOnUiThread(() -> showToastText(msg));
        }
    }

    @Override
    public void onClick() {
    }

    public static String[] LOCATION_PERMISSION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    // 检查当前app是否拥有定位权限
    public void hasLocationPermissions(EasyPermissions.Callback callback) {
        // Request code 1001 identifies this location request in the permission result.
        requestPermission(callback, 1001, LOCATION_PERMISSION);
    }

   /**
    * Timer task for repeated nudging of the selected sticker; it runs off the main thread, so all
    * view work is posted to the UI thread.
    */
   class LongClickTask extends TimerTask {
        int orientation;

        public LongClickTask(int orientation) {
            this.orientation = orientation;
        }

        @Override
        public void run() {
            try {
                HStickerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ticks do nothing while no sticker is selected, so a held button after
                        // deselection has no effect.
                        if (mExSticker.getStickerSelectStatus()) {
                            // 0: left, 1: up, 2: right, 3: down
                            if (orientation == 0) {
                                // Each tick shifts by 5 in one axis; negative values go left or
                                // up.
                                mExSticker.moveCurrentSticker(-5, 0);
                            } else if (orientation == 1) {
                                mExSticker.moveCurrentSticker(0, -5);
                            } else if (orientation == 2) {
                                mExSticker.moveCurrentSticker(5, 0);
                            } else if (orientation == 3) {
                                mExSticker.moveCurrentSticker(0, 5);
                            }
                            // Called after every move, including when orientation is outside 0 to
                            // 3 and nothing moved.
                            setPrintLength();
                        }
                    }
                });
            } catch (Exception e) {
                toast("e=" + e.getMessage());
            }
        }
    }

    @Override
    public void onBubbleCancel() {
    }

    private class LogoListAdapter extends BaseAdapter {

        public LogoListAdapter() {
        }

        @Override
        public int getCount() {
            return temlist.size();
        }

        @Override
        public Object getItem(int position) {
            return temlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(HStickerActivity.this).inflate(R.layout.item_net_templete, null);
                holder = new ViewHolder();
                holder.item_ly = convertView.findViewById(R.id.item_ly);
                holder.name = convertView.findViewById(R.id.lable_name);
                holder.size = convertView.findViewById(R.id.lable_spec);
                holder.angle = convertView.findViewById(R.id.lable_angle);
                holder.logo = convertView.findViewById(R.id.iv_draft);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(temlist.get(position).getLable_name());
            holder.size.setText(temlist.get(position).getLable_width() + "*" + temlist.get(position).getLable_height() + "mm");
            // Only the exact strings "90", "270" and "180" map to a rotation label; null or any
            // other value shows "normal".
            if (temlist.get(position).getAngle() != null && temlist.get(position).getAngle().equals("90")) {
                holder.angle.setText("+90°");
            } else if (temlist.get(position).getAngle() != null && temlist.get(position).getAngle().equals("270")) {
                holder.angle.setText("-90°");
            } else if (temlist.get(position).getAngle() != null && temlist.get(position).getAngle().equals("180")) {
                holder.angle.setText("+180°");
            } else {
                holder.angle.setText("normal");
            }
            // Parsed fresh on every bind, so the path updates below go only to this local object.
            LabelDraft lable = JSON.parseObject(temlist.get(position).getData(), LabelDraft.class);
            // Cover images are cached under the label id in PATH_NET_LABEL; the background uses
            // the label time and stickers use their sticker id in the same folder, so these keys
            // must not collide.
            String pathName = Contants.PATH_NET_LABEL + "/" + temlist.get(position).getId();
            if (new File(pathName).exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(pathName);
                if (bitmap != null){
                    holder.logo.setImageBitmap(BitmapFlex.flex(bitmap, 0.4f, 0.4f));
                }
            } else {
                // On a cache miss the cover is downloaded to the same name checked above, so later
                // binds take the local branch.
                OkGo.<File>get(temlist.get(position).getLable_cover()).tag(this).execute(new FileDownloadCallback(Contants.PATH_NET_LABEL, "" + temlist.get(position).getId()) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        Log.e("okGo_logo", response.body().getPath());
                        Bitmap bitmap = BitmapFactory.decodeFile(response.body().getPath());
                        if (bitmap != null){
                            holder.logo.setImageBitmap(BitmapFlex.flex(bitmap, 0.4f, 0.4f));
                        }
                    }
                });
            }
            // A cached background file wins over the remote URL; with no cache and an empty URL,
            // backURL is left unchanged.
            String pathName2 = Contants.PATH_NET_LABEL + "/" + lable.getTime();
            if (new File(pathName2).exists()) {
                Log.e("缓存加载背景", pathName2);
                lable.setBackURL(pathName2);
            } else if (!TextUtils.isEmpty(lable.getBackURL())) {
                OkGo.<File>get(lable.getBackURL()).tag(this).execute(new FileDownloadCallback(Contants.PATH_NET_LABEL, "" + lable.getTime()) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        Log.e("预下载背景", response.body().getPath());
                        lable.setBackURL(response.body().getPath());
                    }
                });
            }
            for (int i = 0; i < lable.getDraftStickers().size(); i++) {
                // Stickers with an empty path have nothing to load and are skipped.
                if (!TextUtils.isEmpty(lable.getDraftStickers().get(i).getPath())) {
                    String path = Contants.PATH_NET_LABEL + "/" + lable.getDraftStickers().get(i).getSticker_id();
                    if (new File(path).exists()) {
                        Log.e("缓存加载素材" + i, path);
                        lable.getDraftStickers().get(i).setPath(path);
                    } else {
                        // The anonymous callback can only capture an effectively final copy of the
                        // loop index.
                        int finalI = i;
                        OkGo.<File>get(lable.getDraftStickers().get(i).getPath()).tag(this).execute(new FileDownloadCallback(Contants.PATH_NET_LABEL, lable.getDraftStickers().get(i).getSticker_id()) {
                            @Override
                            public void onSuccess(Response<File> response) {
                                Log.e("预下载素材" + finalI, response.body().getPath());
                                lable.getDraftStickers().get(finalI).setPath(response.body().getPath());
                            }
                        });
                    }
                }
            }
            holder.item_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMakeDialog(temlist.get(position));
                }
            });
            return convertView;
        }

        public class ViewHolder {
            LinearLayout item_ly;
            TextView name;
            TextView size;
            TextView angle;
            ImageView logo;
        }

    }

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
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(HStickerActivity.this).inflate(R.layout.item_sortname, null);
                holder = new ViewHolder();
                holder.item_ly = convertView.findViewById(R.id.item_ly);
                holder.name = convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(temsortlist.get(position).getSpe_name());
            // The grey background marks the single selected category; all others are white.
            if (temsortlist.get(position).isSelect()) {
                holder.item_ly.setBackgroundColor(Color.parseColor("#F3F3F3"));
            } else {
                holder.item_ly.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            holder.item_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The content request uses the tapped category name before the selection flags
                    // are reset.
                    getContent(temsortlist.get(position).getSpe_name());
                    // Clearing every flag first keeps at most one category selected.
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
     * Font picker cells: the font library entry, the default font, and downloadable fonts shown as
     * preview images.
     */
    public class TypefaceAdapter extends BaseQuickAdapter<TextFontBO, BaseViewHolder> {
        //layoutResId:每个item的资源文件id
        public TypefaceAdapter(@Nullable List<TextFontBO> data) {
            super(R.layout.item_typeface, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TextFontBO bo) {
            RelativeLayout ll_content = helper.getView(R.id.ll_content);
            TextView textView = helper.getView(R.id.textname);
            ImageView iv_typeface = helper.getView(R.id.iv_typeface);
            ImageView img_download = helper.getView(R.id.img_download);
            if (bo.isSelect()) {
                ll_content.setBackgroundResource(R.drawable.bg_texttype2);
            } else {
                ll_content.setBackgroundResource(R.drawable.bg_texttype1);
            }
            // This check runs after the selection background is set, so the font library entry
            // always ends with bg_texttype3 whatever its select flag.
            if (bo.getName() != null && bo.getName().equals(getString(R.string.Font_library))) {
                iv_typeface.setVisibility(View.GONE);
                img_download.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                textView.setText(getString(R.string.Font_library));
                ll_content.setBackgroundResource(R.drawable.bg_texttype3);
            } else if (bo.getName() != null && bo.getName().equals(getString(R.string.default_font))) {
                iv_typeface.setVisibility(View.GONE);
                img_download.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                textView.setText(getString(R.string.default_font));
            } else {
                iv_typeface.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                // Two previews fit per row: (screen width - dp_64) / 2, e.g. a 1080 px screen with
                // dp_64 at 192 px gives 444 px.
                int width = (int) ((ScreenUtils.getScreenWidth(HStickerActivity.this) - HStickerActivity.this.getResources().getDimension(R.dimen.dp_64)) / 2);
                int height = HStickerActivity.this.getResources().getDimensionPixelSize(R.dimen.dp_48);
                int radius = HStickerActivity.this.getResources().getDimensionPixelSize(R.dimen.dp_4);
                NetWorkImageLoader.loadImageNetworkText(HStickerActivity.this, bo.getPicture(), iv_typeface, width, height, radius);

                // A font counts as downloaded when a file named by its id exists in
                // PATH_STICKER_TTF_FILE; otherwise the download icon is shown.
                String filePath = Contants.PATH_STICKER_TTF_FILE + "/" + bo.getId();
                File fileTTF = new File(filePath);
                if (!fileTTF.exists()) {
                    img_download.setVisibility(View.VISIBLE);
                } else {
                    img_download.setVisibility(View.GONE);
                }
            }
        }
    }
}
