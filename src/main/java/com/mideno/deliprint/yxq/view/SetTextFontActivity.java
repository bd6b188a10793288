/*
 * Lists the fonts the server offers, lets the user download those not yet on the device, and
 * returns the chosen font to the caller. getFont fetches the list, puts a default entry at index 0
 * and refreshes FontAdapter. Each row is drawn by checking whether a file named after the font id
 * exists under Contants.PATH_STICKER_TTF_FILE. Downloads run through OkGo and keep their state and
 * progress on the TextFontBO itself, so recycled rows redraw correctly. is_download blocks leaving
 * while a download runs, and picking a font sets result StickerActivity.SET_TEXT_FONT with the
 * font object.
 */
package com.mideno.deliprint.yxq.View;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mideno.deliprint.yxq.Base.BaseActivity;
import com.mideno.deliprint.yxq.Base.Contants;
import com.mideno.deliprint.yxq.Http.MidenoService;
import com.mideno.deliprint.yxq.Http.ParamUtil;
import com.mideno.deliprint.yxq.Http.ServiceInterface;
import com.mideno.deliprint.yxq.Model.TextFontBO;
import com.mideno.deliprint.yxq.R;
import com.loopj.android.http.RequestParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SetTextFontActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * The list starts empty, so the adapter shows no rows until the server list arrives. getFont
     * replaces the reference, and the adapter reads the field again on each call.
     */
    List<TextFontBO> list = new ArrayList<>();
    FontAdapter adapter;
    /**
     * This is the id of the font in use, compared against each row's id; the value "-1" marks the
     * default entry at index 0.
     */
    private String now_font_id;
    private int now_position;
    /**
     * True while a download runs. One flag is shared by all rows, so it turns false when any
     * download finishes or fails.
     */
    private boolean is_download;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settextfont);
        ButterKnife.bind(this);
        adapter = new FontAdapter();
        listview.setAdapter(adapter);
        // Callers must supply this extra, because getView calls equals on it when drawing row 0.
        now_font_id = getIntent().getStringExtra("font_id");

        getFont();
    }

    private void getFont() {
        showLoading("加载中...");
        HashMap<String, Object> paramMap = new HashMap<>();
        RequestParams params = ParamUtil.requestParams(paramMap);
        MidenoService.postWithLoding2(this, params, ServiceInterface.getFontList, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String message, String data) {
                if (isSuccess) {
                    // The parsed list replaces the empty one. The default entry is then put at
                    // index 0, so server fonts start at position 1.
                    list = JSON.parseArray(data, TextFontBO.class);
                    // the first entry is the built-in default font
                    TextFontBO info = new TextFontBO();
                    info.setName("默认字体");
                    list.add(0, info);

                    adapter.notifyDataSetChanged();

                    dismissLoading();
                } else {
                    dismissLoading();
                }
            }
        });
    }


    @OnClick(R.id.img_back)
    public void onViewClicked() {
        // Leaving is refused while any download runs; the same check guards the system back key
        // below.
        if (is_download) {
            toast("下载字体中，请勿中途退出");
        } else {
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        if (is_download) {
            toast("下载字体中，请勿中途退出");
        } else {
            finish();
        }
    }

    private class FontAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, and nothing here relies on stable ids.
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            final ViewHolder vh;
            // Rows are recycled: a holder is made once for each inflated view and found again
            // later through the view's tag.
            if (view == null) {
                view = LayoutInflater.from(SetTextFontActivity.this).inflate(R.layout.item_textfont, null);
                vh = new ViewHolder();

                vh.item_ly = view.findViewById(R.id.item_ly);
                vh.mProgressBar = view.findViewById(R.id.progress_bar_download);
                vh.mProTv = view.findViewById(R.id.progress_bar_download_tv);
                vh.status = view.findViewById(R.id.status);
                vh.load = view.findViewById(R.id.load);
                vh.name = view.findViewById(R.id.name);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }

            vh.name.setText(list.get(position).getName());
            // The holder records which position it now shows. Download callbacks compare this with
            // their own position and skip view updates once the view has been reused for another
            // row.
            vh.position = position;
            // Progress visibility comes from the list entry, not the view, so a recycled view
            // shows the state of its current row.
            vh.mProgressBar.setVisibility(list.get(position).is_download() ? View.VISIBLE : View.GONE);
            vh.mProTv.setVisibility(list.get(position).is_download() ? View.VISIBLE : View.GONE);
            // A one-element array lets the click listener below read the path; it stays null for
            // row 0.
            final String[] ttfFilePath = {null};
            if (position != 0) {
                // The font file is named by the font id alone, so id 12 gives
                // PATH_STICKER_TTF_FILE + "/12". The download below uses the same directory and
                // name.
                ttfFilePath[0] = Contants.PATH_STICKER_TTF_FILE + "/" + list.get(position).getId();
                // A file on disk counts as downloaded, so the status label shows in place of the
                // download button.
                if (new File(ttfFilePath[0]).exists()) {

                    if (list.get(position).getId().equals(now_font_id)) {
                        vh.status.setText("当前字体");
                        vh.status.setTextColor(Color.parseColor("#FF5F59"));
                    } else {
                        // Among downloaded fonts that are not in use, an entry still marked as
                        // downloading shows that state instead of the use prompt.
                        if (list.get(position).is_download()) {
                            vh.status.setText("下载中");
                            vh.status.setTextColor(Color.parseColor("#999999"));
                        } else {
                            vh.status.setText("点击使用");
                            vh.status.setTextColor(Color.parseColor("#4DB4FF"));
                        }
                    }

                    vh.status.setVisibility(View.VISIBLE);
                    vh.load.setVisibility(View.GONE);
                } else {
                    vh.status.setVisibility(View.GONE);
                    vh.load.setVisibility(View.VISIBLE);
                }
                vh.load.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vh.mProgressBar.setVisibility(View.VISIBLE);
                        vh.mProTv.setVisibility(View.VISIBLE);
                        vh.status.setVisibility(View.GONE);
                        vh.status.setText("下载中");
                        vh.status.setTextColor(Color.parseColor("#999999"));
                        // The state is set on the list entry and the shared flag before the
                        // request starts, so rows redrawn mid-download and the back checks see it
                        // at once.
                        list.get(position).setIs_download(true);
                        is_download = true;
                        list.get(position).setPostion(position);
                        // The request is tagged with this click listener, and the file is saved
                        // into the font directory under the font id.
                        OkGo.<File>get(list.get(position).getFont_url())
                                .tag(this)
                                .execute(new FileCallback(Contants.PATH_STICKER_TTF_FILE, "" + list.get(position).getId()) {
                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        Log.e("okGo_logo", response.body().getPath());
                                        // The flag and entry are cleared before the position
                                        // check, so the state is right even when the view now
                                        // shows another row; only the view updates are skipped.
                                        is_download = false;
                                        list.get(position).setIs_download(false);
                                        if (vh.position != position) {
                                            return;
                                        }
                                        vh.status.setText("点击使用");
                                        vh.status.setTextColor(Color.parseColor("#4DB4FF"));
                                        vh.mProgressBar.setVisibility(View.GONE);
                                        vh.mProTv.setVisibility(View.GONE);
                                        vh.load.setVisibility(View.GONE);
                                        vh.status.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void downloadProgress(Progress progress) {
                                        super.downloadProgress(progress);
                                        // fraction runs from 0 to 1, so 0.457 becomes 45.7 and is
                                        // shown as 45%.
                                        float dLProgress = progress.fraction * 100;
                                        // Progress is stored on the entry even when the view
                                        // belongs to another row, so a later redraw of this row
                                        // starts from it.
                                        list.get(position).setProgress((int) dLProgress);
                                        if (vh.position != position) {
                                            return;
                                        }
                                        vh.mProgressBar.setProgress((int) dLProgress);
                                        vh.mProTv.setText((int) dLProgress + "%");
                                    }

                                    @Override
                                    public void onError(Response<File> response) {
                                        super.onError(response);
                                        // On failure the flags are reset and the progress views
                                        // hidden. The status label stays hidden and the download
                                        // button stays visible, so the user can try again.
                                        is_download = false;
                                        list.get(position).setIs_download(false);
                                        if (vh.position == position) {
                                            vh.mProgressBar.setVisibility(View.GONE);
                                            vh.mProTv.setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                    }
                                });
                    }
                });
            } else {
                // Row 0 has no file; it counts as the current font when now_font_id is "-1".
                if (now_font_id.equals("-1")) {
                    vh.status.setText("当前字体");
                    vh.status.setTextColor(Color.parseColor("#FF5F59"));
                } else {
                    vh.status.setText("点击使用");
                    vh.status.setTextColor(Color.parseColor("#4DB4FF"));
                }

                vh.status.setVisibility(View.VISIBLE);
                vh.load.setVisibility(View.GONE);
            }


            vh.item_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The default entry can always be chosen, because it needs no file.
                    if (position == 0) {
                        Intent in = new Intent();
                        in.putExtra("textfont", list.get(position));
                        setResult(StickerActivity.SET_TEXT_FONT, in);
                        finish();
                    } else if (new File(ttfFilePath[0]).exists()) {
                        // Choosing a font whose download is still running is refused. postion was
                        // recorded on the entry when that download started.
                        if (list.get(position).getPostion() == position && is_download) {
                            toast("字体下载中");
                        } else {
                            // The chosen font goes back as a serializable extra with result code
                            // SET_TEXT_FONT from StickerActivity.
                            Intent in = new Intent();
                            in.putExtra("textfont", list.get(position));
                            setResult(StickerActivity.SET_TEXT_FONT, in);
                            finish();
                        }
                    } else {
                        toast("请先下载字体");
                    }
                }
            });
            return view;

        }

        /**
         * Holds one row's views plus the position it last showed; the download callbacks use that
         * position to detect recycling.
         */
        public class ViewHolder {
            int position;
            TextView status;
            TextView name;
            TextView load;
            ProgressBar mProgressBar;
            TextView mProTv;
            RelativeLayout item_ly;
        }
    }

}
