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

import callback.FileDownloadCallback;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.dialog.common.CommonInputDialogStyleOne;
import com.mideno.deliprint.yxq.editor.view.BarCodeStickerV2Dialog;
import com.mideno.deliprint.yxq.model.DraftSticker;
import com.mideno.deliprint.yxq.model.LabelDraft;
import com.mideno.deliprint.yxq.model.TemContentBO;
import com.mideno.deliprint.yxq.model.TemSortBO;
import com.mideno.deliprint.yxq.model.TextFontBO;
import com.mideno.deliprint.yxq.utils.BitmapFlex;
import com.mideno.deliprint.yxq.utils.NetWorkImageLoader;
import com.mideno.deliprint.yxq.widget.LoadingRundDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.renvefen.common.easypermissions.EasyPermissions;

import flying.exsticker.ExSticker;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import screen.ScreenUtil;

public class StickerActivity extends BaseActivity
        implements
        ExSticker.OnStickerEditListener,
        ExSticker.OnStickerSelectListener,
        CommonInputDialogStyleOne.Callback<Boolean>,
        BarCodeStickerV2Dialog.BarCodeStickerV2InputFilter {

    public static String[] LOCATION_PERMISSION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private LoadingRundDialog loadingDialog;
    
    @BindView(R.id.exsticker)
    ExSticker mExSticker;

    private List<TemSortBO> temsortlist = new ArrayList<TemSortBO>();//模板分类列表
    private List<TemContentBO> temlist = new ArrayList<TemContentBO>();//模板内容列表
            

    @Override
    public void showLoadingDialog() {
        // The dialog is created once and then reused on every later call.
        if (loadingDialog == null) {
            loadingDialog = new LoadingRundDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void showToast(String res) {
        if (!TextUtils.isEmpty(res)) {
            // Posted to the UI thread, so this can be called from a background thread. Null or
            // empty messages are dropped.
            runOnUiThread(() -> showToastOnUi(res));
        }
    }

    public void hasLocationPermissions(EasyPermissions.Callback callbacks) {
        // Request code 1001 identifies this location request in the permission result.
        requestPermission(callbacks, 1001, LOCATION_PERMISSION);
    }

    /**
     * Both paths are made canonical first, so ".." parts and symbolic links are resolved before
     * comparing. The separator is appended so "/a/bc" is not taken as inside "/a/b". The directory
     * itself does not count as inside it. Any IOException gives false.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
    

    @Override
    public void onResult(String string, Boolean aBoolean) {
        // The dialog is dismissed first, even when the name is empty and nothing is saved.
        saveDialog.dismiss();
        if (TextUtils.isEmpty(string)) {
            toast(getString(R.string.input_tem_name));
        } else {
            // Unboxing a null flag would throw, so the dialog must pass true or false. True saves
            // as finished, false as unfinished.
            if (aBoolean) {
                saveToDraftFinish(string);
            } else {
                saveToDraftNoFinish(string);
            }
        }
    }

    @Override
    public void onBubbleCancel() {

    }

    @Override
    public void onClick() {

    }

    CommonInputDialogStyleOne<Boolean> saveDialog;

    //按键计时器
    class LongClickTask extends TimerTask {
        int orientation;

        public LongClickTask(int orientation) {
            this.orientation = orientation;
        }

        @Override
        public void run() {
            try {
                // A TimerTask runs on the timer thread, so the sticker is moved on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing moves unless a sticker is selected. Orientation 0 moves left, 1
                        // up, 2 right and 3 down, each by 5. Any other value does nothing.
                        if (mExSticker.getStickerSelectStatus()) {
                            if (orientation == 0) {
                                mExSticker.moveSticker(-5, 0);
                            } else if (orientation == 1) {
                                mExSticker.moveSticker(0, -5);
                            } else if (orientation == 2) {
                                mExSticker.moveSticker(5, 0);
                            } else if (orientation == 3) {
                                mExSticker.moveSticker(0, 5);
                            }
                            // The displayed length is refreshed after every step of the move.
                            setLxLength();
                        }
                    }
                });
            } catch (Exception e) {
                toast("e=" +e.getMessage());
            }
        }
    }

    //字体库Adapter
    public class TypefaceAdapter extends BaseQuickAdapter<TextFontBO, BaseViewHolder> {

        public TypefaceAdapter(@Nullable List<TextFontBO> data) {
            super(R.layout.item_typeface, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, TextFontBO item) {
            RelativeLayout rlContent = helper.getView(R.id.ll_content);
            TextView textname = helper.getView(R.id.textname);
            ImageView ivTypeface = helper.getView(R.id.iv_typeface);
            ImageView imgDownload = helper.getView(R.id.img_download);

            // The selection background is set first. The Font_library branch below then replaces
            // it with bg_texttype3, so that entry never shows the selected state.
            if (item.isSelect()) {
                rlContent.setBackgroundResource(R.drawable.bg_texttype2);
            } else {
                rlContent.setBackgroundResource(R.drawable.bg_texttype1);
            }

            // Names are compared with localized strings, so these two special entries are matched
            // in the current language. A null name falls through to the network-font branch.
            if (item.getName() != null && item.getName().equals(getString(R.string.Font_library))) {
                ivTypeface.setVisibility(View.GONE);
                imgDownload.setVisibility(View.GONE);
                textname.setVisibility(View.VISIBLE);
                textname.setText(getString(R.string.Font_library));
                rlContent.setBackgroundResource(R.drawable.bg_texttype3);
            } else if (item.getName() != null && item.getName().equals(getString(R.string.default_font))) {
                ivTypeface.setVisibility(View.GONE);
                imgDownload.setVisibility(View.GONE);
                textname.setVisibility(View.VISIBLE);
                textname.setText(getString(R.string.default_font));
            } else {
                ivTypeface.setVisibility(View.VISIBLE);
                textname.setVisibility(View.GONE);

                // The width is in pixels: screen width minus dp_64, halved. For example, a 1080 px
                // screen at density 3 gives (1080 - 192) / 2 = 444.
                int w = (int) ((ScreenUtil.getScreenWidth(StickerActivity.this) - getResources().getDimension(R.dimen.dp_64)) / 2);
                int h = getResources().getDimensionPixelSize(R.dimen.dp_48);
                int radius1 = getResources().getDimensionPixelSize(R.dimen.dp_4);
                NetWorkImageLoader.loadImageNetworkText(StickerActivity.this, item.getPicture(), ivTypeface, w, h, radius1);
                // A font counts as downloaded when something exists at PATH_STICKER_TTF_FILE/<id>.
                // Only then is the download icon hidden.
                String dir = Contants.PATH_STICKER_TTF_FILE + "/" + item.getId();
                File file = new File(dir);
                if (file.exists()) {
                    imgDownload.setVisibility(View.GONE);
                } else {
                    imgDownload.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * 网络模板列表适配器
     */
    private class LogoListAdapter extends BaseAdapter {
        public LogoListAdapter() {

        }

        public int getCount() {
            return temlist.size();
        }

        public Object getItem(int i) {
            return temlist.get(i);
        }

        /**
         * Every row reports id 0, so item ids cannot tell rows apart.
         */
        public long getItemId(int i) {
            return 0;
        }

        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Rows are inflated only when there is no recycled view. Otherwise the stored holder
            // is reused.
            if (view == null) {
                view = LayoutInflater.from(StickerActivity.this).inflate((int) R.layout.item_net_templete, (ViewGroup) null);
                viewHolder = new ViewHolder();
                viewHolder.item_ly = (LinearLayout) view.findViewById(R.id.item_ly);
                viewHolder.name = (TextView) view.findViewById(R.id.lable_name);
                viewHolder.size = (TextView) view.findViewById(R.id.lable_spec);
                viewHolder.angle = (TextView) view.findViewById(R.id.lable_angle);
                viewHolder.logo = (ImageView) view.findViewById(R.id.iv_draft);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.name.setText(temlist.get(position).getLable_name());
            // Size is shown as width*height in mm, for example "40*30mm".
            viewHolder.size.setText(temlist.get(position).getLable_width() + "*" + temlist.get(position).getLable_height() + "mm");
            // Only "90", "270" and "180" get a label. Null or any other value shows "normal".
            if (temlist.get(position).getAngle() != null && temlist.get(position).getAngle().equals("90")) {
                viewHolder.angle.setText("+90°");
            } else if (temlist.get(position).getAngle() != null && temlist.get(position).getAngle().equals("270")) {
                viewHolder.angle.setText("-90°");
            } else if (temlist.get(position).getAngle() != null && temlist.get(position).getAngle().equals("180")) {
                viewHolder.angle.setText("+180°");
            } else {
                viewHolder.angle.setText("normal");
            }

            LabelDraft lable = JSON.parseObject(temlist.get(position).getData(), LabelDraft.class);
            String dir = Contants.PATH_NET_LABEL;
            String dir2 = Contants.PATH_NET_LABEL + "/" + temlist.get(position).getId();
            File file = new File(dir2);
            // The template id comes from the server data and is joined into a file path. So the
            // path is checked before anything is read from it or saved to it.
            boolean coverInDir = isInsideDir(dir, dir2);
            if (!coverInDir) {
                Log.e("okGo_logo", "invalid cover name");
            } else if (file.exists()) {  //文件已存在,存在则读缓存图片
                Bitmap decodeFile = BitmapFactory.decodeFile(dir2);
                if (decodeFile != null) {
                    viewHolder.logo.setImageBitmap(BitmapFlex.flex(decodeFile, 0.4f, 0.4f));
                }
            } else { //文件不存在，则先下载保存到本地，再从本地文件显示
                // Copies of the holder and position that the download callback reads when the file
                // arrives.
                ViewHolder viewHolder2 = viewHolder;
                int position2 = position;
                ((GetRequest) OkGo.get(temlist.get(position2).getLable_cover())
                        .tag( this))
                        .execute(new FileDownloadCallback(dir, temlist.get(position2).getId() + "") {
                            @Override
                            public void onSuccess(Response<File> response) {
                                Log.e("okGo_logo", response.body().getPath());
                                Bitmap decodeFile2 = BitmapFactory.decodeFile(response.body().getPath());
                                if (decodeFile2 != null) {
                                    viewHolder2.logo.setImageBitmap(BitmapFlex.flex(decodeFile2, 0.4f, 0.4f));
                                }
                            }
                        });
            }
            String dir3 = Contants.PATH_NET_LABEL;
            String labelFilepath = dir3 + "/" + lable.getTime();
            File file2 = new File(labelFilepath);
            String url = lable.getBackURL();
            // This check guards both branches. If the path falls outside the directory, the
            // background is neither taken from the cache nor downloaded, and backURL is left as it
            // was.
            boolean backInDir = isInsideDir(dir3, labelFilepath);
            if (backInDir && file2.exists()) {//文件已存在,则使用缓存路径
                Log.e("缓存加载背景", labelFilepath);
                lable.setBackURL(labelFilepath);
            } else if (backInDir && !TextUtils.isEmpty(url)) {//文件不存在，则先下载保存到本地
                ((GetRequest) OkGo.get(lable.getBackURL())
                        .tag( this))
                        .execute(new FileDownloadCallback(dir3, lable.getTime() + "") {
                            @Override
                            public void onSuccess(Response<File> response) {
                                Log.e("预下载背景", response.body().getPath());
                                lable.setBackURL(response.body().getPath());
                            }
                        });
            }

            // Only stickers with a non-empty path are cached. Cached files are stored under their
            // sticker id, not under the file name in the URL.
            for (int i2 = 0; i2 < lable.getDraftStickers().size(); i2++) {
                if (!TextUtils.isEmpty(lable.getDraftStickers().get(i2).getPath())) {
                    String dir4 = Contants.PATH_NET_LABEL;
                    String stickerFilepath = dir4 + "/" + lable.getDraftStickers().get(i2).getSticker_id();
                    File file3 = new File(stickerFilepath);
                    int finalI = i2;
                    // Each sticker id is checked on its own. A bad id only skips that sticker, and
                    // the loop goes on with the rest.
                    if (!isInsideDir(dir4, stickerFilepath)) {
                        Log.e("预下载素材" + finalI, "invalid sticker name");
                    } else if (file3.exists()) {//文件已存在,则使用缓存路径
                        Log.e("缓存加载素材" + finalI, stickerFilepath);
                        lable.getDraftStickers().get(finalI).setPath(stickerFilepath);
                    } else {//文件不存在，则先下载保存到本地
                        ((GetRequest) OkGo.get(lable.getDraftStickers().get(finalI).getPath())
                                .tag( this))
                                .execute(new FileDownloadCallback(dir4, lable.getDraftStickers().get(finalI).getSticker_id()) {
                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        Log.e("预下载素材" + finalI, response.body().getPath());
                                        lable.getDraftStickers().get(finalI).setPath(response.body().getPath());
                                    }
                                });
                    }
                }
            }

            viewHolder.item_ly.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    showMakeDialog(StickerActivity.this.temlist.get(position));
                }
            });

            return view;
        }

        
        public class ViewHolder {
            TextView angle;
            LinearLayout item_ly;
            ImageView logo;
            TextView name;
            TextView size;

            ViewHolder() {
            }
        }
    }

    /**
     * 模板分类列表适配器
     */
    private class SortListAdapter extends BaseAdapter {
        public SortListAdapter() {

        }

        public int getCount() {
            return temsortlist.size();
        }

        public Object getItem(int i) {
            return temsortlist.get(i);
        }

        public long getItemId(int i) {
            return 0;
        }

        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                view = LayoutInflater.from(StickerActivity.this).inflate(R.layout.item_sortname, null);
                viewHolder = new ViewHolder();
                viewHolder.item_ly = (RelativeLayout) view.findViewById(R.id.item_ly);
                viewHolder.name = (TextView) view.findViewById(R.id.name);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.name.setText(temsortlist.get(position).getSpe_name());
            if (StickerActivity.this.temsortlist.get(position).isSelect()) {
                // The selected category gets a light grey background and the others white.
                viewHolder.item_ly.setBackgroundColor(Color.parseColor("#F3F3F3"));
            } else {
                viewHolder.item_ly.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

            viewHolder.item_ly.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Content for the tapped category is requested first. Then only that entry is
                    // marked selected and the list is redrawn.
                    getContent(temsortlist.get(position).getSpe_name());
                    for (int i = 0; i < temsortlist.size(); i++) {
                        temsortlist.get(i).setSelect(false);
                    }
                    temsortlist.get(position).setSelect(true);
                    SortListAdapter.this.notifyDataSetChanged();
                }
            });
            return view;
        }

        
        public class ViewHolder {
            RelativeLayout item_ly;
            TextView name;

            ViewHolder() {
            }
        }
    }

}
