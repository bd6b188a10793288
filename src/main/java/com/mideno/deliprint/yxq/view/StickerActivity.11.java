package com.mideno.deliprint.yxq.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import callback.FileDownloadCallback;

import com.alibaba.fastjson.JSON;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.dialog.common.CommonInputDialogStyleOne;
import com.mideno.deliprint.yxq.editor.view.BarCodeStickerV2Dialog;
import com.mideno.deliprint.yxq.model.DraftSticker;
import com.mideno.deliprint.yxq.model.DrawableDraftSticker;
import com.mideno.deliprint.yxq.model.LabelDraft;
import com.mideno.deliprint.yxq.model.ScanGoodsBO;
import com.mideno.deliprint.yxq.model.TextDraftSticker;
import com.mideno.deliprint.yxq.utils.CodeUtil;
import com.mideno.deliprint.yxq.utils.DensityUtil;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.google.zxing.BarcodeFormat;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import flying.exsticker.ExSticker;
import flying.sticker.BitmapStickerIcon;
import flying.sticker.Sticker;
import flying.sticker.k_2;
import flying.sticker.l_2;
import flying.sticker.m;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StickerActivity extends BaseActivity implements ExSticker.g_2, ExSticker.h_2, CommonInputDialogStyleOne.Callback<Boolean>, BarCodeStickerV2Dialog.BarCodeStickerV2InputFilter {
    @BindView(R.id.exsticker)
    ExSticker mExSticker;
    @BindView(R.id.lable_back)
    View lableBack;
    @BindView(R.id.canvas_ly)
    RelativeLayout canvasLy;
    /**
     * A width of 0d means the canvas has not been measured; setLabelSize checks for it.
     */
    private double screen_width = 0d;
    private double screen_height = 0d;
    private int sticker_width = 0;
    private int sticker_height = 0;
    private List<LabelDraft> drafts;
    private int width_space;
    private String frame_print = "0";
    int maxWidth = 0;
    int maxHeight = 0;
    private String mPagerType = "1";
    private int pager_angle;

    /**
     * Builds a draft from the current canvas off the UI thread, puts it first in the list, then
     * hands it to L tagged "LABEL_DRAFT_FINISH". It matches saveToDraftNoFinish except for that
     * tag and the loading text.
     */
    public void saveToDraftFinish(String sticker_name) {
        AsyncTask<String, String, Long> task = new AsyncTask<String, String, Long>() {
            @Override
            protected void onPreExecute() {
                // onPreExecute runs on the UI thread before doInBackground, so the selection is
                // cleared before the stickers are read.
                mExSticker.setSelect(false);
                mExSticker.H();
                showLoading("请稍后");
            }

            @Override
            protected Long doInBackground(String... voids) {
                //保存到本地草稿
                drafts = (List<LabelDraft>) SPUtil.readObject("SP_LABEL_DRAFTS");
                // Nothing stored yet gives null, so saving starts from an empty list.
                if (null == drafts) {
                    drafts = new ArrayList<>();
                }

                LabelDraft draft = new LabelDraft(sticker_width, sticker_height, sticker_name, mPagerType);
                for (int i = 0; i < mExSticker.getStickers().size(); i++) {
                    Sticker sticker = mExSticker.getStickers().get(i);
                    // Only c_2 and k_2 stickers are written to the draft; any other Sticker type
                    // is left out.
                    if (sticker instanceof flying.sticker.c_2) {
                        DraftSticker d = new DrawableDraftSticker(draft, sticker);
                        // Only drawable stickers store width and height explicitly.
                        d.setWidth(sticker.M());
                        d.setHeight(sticker.s());
                        draft.getDraftStickers().add(d);
                    } else if (sticker instanceof k_2) {
                        DraftSticker d = new TextDraftSticker(draft, sticker);
                        draft.getDraftStickers().add(d);
                    }
                }
                draft.setBackURL(mExSticker.getBackRUL());
                // frame_print can be null after showDraft copies it from a draft, so it falls back
                // to "0".
                if (frame_print == null) {
                    draft.setFrame_print("0");
                } else {
                    draft.setFrame_print(frame_print);

                }
                draft.setAngle(pager_angle);
                List<LabelDraft> newDrafts = new ArrayList<>();
                // Any stored draft with the same name is dropped so the new one replaces it.
                // TextUtils.equals counts two nulls as equal, so an unnamed draft replaces an
                // earlier unnamed one. For example, [A, B, C] saved as B becomes [B', A, C].
                for (LabelDraft item : drafts) {
                    if (!TextUtils.equals(item.getLable_name(), sticker_name)) {
                        newDrafts.add(item);
                    }
                }
                //新草稿放在最前面
                newDrafts.add(0, draft);

                Log.e("result", JSON.toJSONString(newDrafts));
                drafts.clear();
                drafts.addAll(newDrafts);

                // The draft's time is passed to onPostExecute, where FileUtil.getLabelDraftFile
                // turns it into the image file for this draft.
                return draft.getTime();
            }

            @Override
            protected void onPostExecute(Long time) {
                if (null == StickerActivity.this) return;

                // The task can outlive the activity, so its views are not touched once it is
                // finishing or destroyed.
                if (StickerActivity.this.isDestroyed() || StickerActivity.this.isFinishing()) {
                    return;
                }
                File imageFile = FileUtil.getLabelDraftFile(time);
                // Page type "2" and "3" map to 2 and 3. Every other value, including null, maps to
                // 1.
                if (("2").equals(mPagerType)) {
                    mExSticker.L(imageFile, lableBack, mExSticker.getBackRUL(), 2, "LABEL_DRAFT_FINISH");
                } else if (("3").equals(mPagerType)) {
                    mExSticker.L(imageFile, lableBack, mExSticker.getBackRUL(), 3, "LABEL_DRAFT_FINISH");
                } else {
                    mExSticker.L(imageFile, lableBack, mExSticker.getBackRUL(), 1, "LABEL_DRAFT_FINISH");
                }


            }
        };
        task.execute();
    }

    /**
     * Same as saveToDraftFinish, but the tag is "LABEL_DRAFT" and the loading text is empty.
     */
    public void saveToDraftNoFinish(String sticker_name) {
        AsyncTask<String, String, Long> task = new AsyncTask<String, String, Long>() {
            @Override
            protected void onPreExecute() {
                mExSticker.setSelect(false);
                mExSticker.H();
                showLoading("");
            }

            @Override
            protected Long doInBackground(String... voids) {
                //保存到本地草稿
                drafts = (List<LabelDraft>) SPUtil.readObject("SP_LABEL_DRAFTS");
                if (null == drafts) {
                    drafts = new ArrayList<>();
                }

                LabelDraft draft = new LabelDraft(sticker_width, sticker_height, sticker_name, mPagerType);
                for (int i = 0; i < mExSticker.getStickers().size(); i++) {
                    Sticker sticker = mExSticker.getStickers().get(i);
                    if (sticker instanceof flying.sticker.c_2) {
                        DraftSticker d = new DrawableDraftSticker(draft, sticker);
                        d.setWidth(sticker.M());
                        d.setHeight(sticker.s());
                        draft.getDraftStickers().add(d);
                    } else if (sticker instanceof k_2) {
                        DraftSticker d = new TextDraftSticker(draft, sticker);
                        draft.getDraftStickers().add(d);
                    }
                }
                draft.setBackURL(mExSticker.getBackRUL());
                if (frame_print == null) {
                    draft.setFrame_print("0");
                } else {
                    draft.setFrame_print(frame_print);
                }
                draft.setAngle(pager_angle);
                List<LabelDraft> newDrafts = new ArrayList<>();
                for (LabelDraft item : drafts) {
                    if (!TextUtils.equals(item.getLable_name(), sticker_name)) {
                        newDrafts.add(item);
                    }
                }
                //新草稿放在最前面
                newDrafts.add(0, draft);

                Log.e("result", JSON.toJSONString(newDrafts));
                drafts.clear();
                drafts.addAll(newDrafts);

                return draft.getTime();
            }

            @Override
            protected void onPostExecute(Long time) {
                if (null == StickerActivity.this) return;

                if (StickerActivity.this.isDestroyed() || StickerActivity.this.isFinishing()) {
                    return;
                }
                File imageFile = FileUtil.getLabelDraftFile(time);
                if (("2").equals(mPagerType)) {
                    mExSticker.L(imageFile, lableBack, mExSticker.getBackRUL(), 2, "LABEL_DRAFT");
                } else if (("3").equals(mPagerType)) {
                    mExSticker.L(imageFile, lableBack, mExSticker.getBackRUL(), 3, "LABEL_DRAFT");
                } else {
                    mExSticker.L(imageFile, lableBack, mExSticker.getBackRUL(), 1, "LABEL_DRAFT");
                }
            }
        };
        task.execute();
    }

    /**
     * 将标签尺寸设置到画布中
     */
    public void setLabelSize() {
        // A zero width means the view has not been measured yet. Waiting for the first layout pass
        // makes canvasLy report real sizes. The listener removes itself first so it fires only
        // once.
        if (screen_width == 0d) {
            mExSticker.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            mExSticker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            DisplayMetrics dm = getResources().getDisplayMetrics();
                            // Usable width for the label. For example, 1080 px wide, width_space
                            // 40 and padding 20 on each side give 1000.
                            screen_width = dm.widthPixels - width_space - mExSticker.getPaddingLeft() - mExSticker.getPaddingRight();
                            // 300 dp of height is kept back from the label area.
                            screen_height = dm.heightPixels - DensityUtil.dip2px(StickerActivity.this, 300);
                            maxHeight = canvasLy.getHeight();
                            maxWidth = canvasLy.getWidth();
                            notifyLabelView();
                        }
                    });

        } else {
            notifyLabelView();
        }

    }


    /**
     * Each icon pairs a drawable and a position value with the handler set through a1. All five
     * are then handed to the canvas together.
     */
    public void setRadius() {
        BitmapStickerIcon rightTopIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_delete), 0);
        rightTopIcon.a1(new flying.sticker.b_2());

        BitmapStickerIcon rightBottomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_zoom), 3);
        rightBottomIcon.a1(new m());

        BitmapStickerIcon leftTopIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_rotate), 1);
        leftTopIcon.a1(new flying.sticker.h_2());

        BitmapStickerIcon leftBottomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_rihgt), 5);
        leftBottomIcon.a1(new flying.sticker.g_2());

        BitmapStickerIcon leftCentorIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_bottom), 4);
        leftCentorIcon.a1(new l_2());

        mExSticker.setIcons(Arrays.asList(rightTopIcon, rightBottomIcon, leftTopIcon, leftBottomIcon, leftCentorIcon));
    }

    /**
     * 展现模板，将模板恢复成可编辑状态
     *
     * @param draft
     */
    public void showDraft(LabelDraft draft) {
        Log.e("draft", JSON.toJSONString(draft));
        mExSticker.setBackURL(draft.getBackURL(), lableBack);
        this.frame_print = draft.getFrame_print();
        // An angle that is already set wins over the draft's. 0 counts as unset, so a stored angle
        // of 0 cannot be told apart from no angle.
        if (pager_angle == 0) {
            pager_angle = draft.getAngle();
        }
        // The canvas is cleared first so restored stickers are not added on top of existing ones.
        mExSticker.getStickers().clear();
        for (DraftSticker d : draft.getDraftStickers()) {
            if (d instanceof DrawableDraftSticker) {
                //图片/条码处理
                if (!TextUtils.isEmpty(d.getPath())) {
                    //判断文件是否存在
                    if (!FileUtil.existsFile(d.getPath())) {
                        toast("图片未找到");
                        return;
                    }
                    Bitmap bp = BitmapFactory.decodeFile(d.getPath());
                    flying.sticker.c_2 drawableSticker = new flying.sticker.c_2(d.getHeight(), new BitmapDrawable(bp), Sticker.J);
                    drawableSticker.D().setValues(d.getMartixValues());
                    drawableSticker.R0(d.getType());
                    DrawableDraftSticker drawableDraftSticker = (DrawableDraftSticker) d;
                    drawableSticker.F0(drawableDraftSticker.getCode());
                    drawableSticker.H0(drawableDraftSticker.getCode_type());
                    drawableSticker.G0(drawableDraftSticker.getCode_location());
                    //设置序列号
                    if (drawableDraftSticker.is_seq()) {
                        drawableSticker.c0(true);
                        drawableSticker.h0(drawableDraftSticker.getSeq_num());
                    }
                    mExSticker.o(drawableSticker);
                } else {
                    // A drawable draft with no path is a shape, rebuilt from its type, fill, paint
                    // width and radius.
                    Sticker drawableSticker = new flying.sticker.c_2(d.getType(), d.is_fill(), d.getPainWidth(), d.getRadius());
                    drawableSticker.D().setValues(d.getMartixValues());
                    mExSticker.o(drawableSticker);
                }
            } else if (d instanceof TextDraftSticker) {
                TextDraftSticker drawableDraftSticker = (TextDraftSticker) d;
                k_2 textSticker = new k_2(getApplicationContext(), drawableDraftSticker.getType());
                textSticker.l1(drawableDraftSticker.getEditContent());
                textSticker.Z0(drawableDraftSticker.getTextSize());
                textSticker.U0(drawableDraftSticker.isTextBold());
                textSticker.m1(drawableDraftSticker.getTextGravity());
                textSticker.h1(drawableDraftSticker.getWidth());
                if (drawableDraftSticker.is_seq()) {
                    textSticker.c0(true);
                    textSticker.h0(drawableDraftSticker.getSeq_num());
                    textSticker.g0(drawableDraftSticker.getSeq_bf_num());
                    textSticker.f0(drawableDraftSticker.getSeq_af_num());
                    textSticker.j0(drawableDraftSticker.getSeq_st_num());
                }
                //判断是否斜体
                if (drawableDraftSticker.getTextItalic() == -0.5f) {
                    textSticker.V0(true);
                }
                textSticker.X0(drawableDraftSticker.getLetter_spacing());
                textSticker.Y0(0, drawableDraftSticker.getLine_spacing());

                if (!TextUtils.isEmpty(drawableDraftSticker.getTextTypefacePath())) {
                    Log.e("getTextTypefacePath()", drawableDraftSticker.getTextTypefacePath());
                    File file = new File(drawableDraftSticker.getTextTypefacePath());
                    // The font is applied only if its file still exists. Otherwise the sticker
                    // keeps the default typeface and drops the font path, id and url.
                    if (file.exists()) {
                        Typeface textTypeface = Typeface.createFromFile(drawableDraftSticker.getTextTypefacePath());

                        textSticker.q1(drawableDraftSticker.getTextTypefacePath());
                        textSticker.p1(drawableDraftSticker.getTextTypefaceId());
                        textSticker.r1(drawableDraftSticker.getTextTypefaceUrl());
                        textSticker.u1(textTypeface);
                    }
                }


                textSticker.K0();
                // The saved matrix is applied after the text settings.
                textSticker.D().setValues(d.getMartixValues());
                mExSticker.o(textSticker);
            }
        }


    }

    /**
     * 展现模板，将模板恢复成可编辑状态
     *
     * @param draft
     */
    public void showDraftNet(LabelDraft draft) {
        Log.e("draft", JSON.toJSONString(draft));
        ScanGoodsBO scan_data = (ScanGoodsBO) getIntent().getSerializableExtra("scan_data_net");
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Unlike setLabelSize, this width does not subtract the canvas padding.
        screen_width = dm.widthPixels - width_space;
        // Ratio of the draft's saved scale to the current label-to-screen ratio. For example,
        // scale 2, sticker_width 500 and screen_width 1000 give 2 / 0.5 = 4. sticker_width must
        // already be set, since 0 makes the divisor 0 and now_scale infinite.
        double now_scale = draft.getScale() / (sticker_width / screen_width);
        Log.e("now_scale", now_scale + "");

        if (pager_angle == 0) {
            pager_angle = draft.getAngle();
        }
        //模板背景
        if (!TextUtils.isEmpty(draft.getBackURL())) {
            final String PATH_NET_LABEL = Contants.PATH_NET_LABEL;
            String background_path = PATH_NET_LABEL + "/" + draft.getBackgroud_id();
            // A cached background is shown at once. The download still runs and sets the
            // background again on success, keyed by backgroud_id.
            if (new File(background_path).exists()) {
                mExSticker.setBackURL(draft.getBackURL(), lableBack);
            }
            OkGo.<File>get(draft.getBackURL())
                    .tag(this)
                    .execute(new FileDownloadCallback(PATH_NET_LABEL, draft.getBackgroud_id()) {
                        @Override
                        public void onSuccess(Response<File> response) {
                            Log.e("加载背景图片—", response.body().getPath());
                            mExSticker.setBackURL(response.body().getPath(), lableBack);
                        }
                    });

        }
        this.frame_print = draft.getFrame_print();
        if (pager_angle == 0) {
            pager_angle = draft.getAngle();
        }
        mExSticker.getStickers().clear();
        for (DraftSticker d : draft.getDraftStickers()) {
            //图片/条码处理
            if (!TextUtils.isEmpty(d.getPath())) {

                final String PATH_NET_LABEL = Contants.PATH_NET_LABEL;
                String sticker_path = PATH_NET_LABEL + "/" + d.getSticker_id();
                // When scan data carries a code, a path sticker of type 1002 is rebuilt as a fresh
                // 300x100 CODE_128 barcode of that code. Only the scaled matrix is kept from the
                // draft, and it is added through p instead of o.
                if (scan_data != null && !TextUtils.isEmpty(scan_data.getCode()) && d.getType() == 1002) {
                    Log.e("替换条码", "11");
                    Bitmap bp = CodeUtil.createBarcode(scan_data.getCode(), 300, 100, 0, BarcodeFormat.CODE_128);
                    flying.sticker.c_2 sticker = new flying.sticker.c_2(200, new BitmapDrawable(bp), Sticker.w);
                    sticker.F0(scan_data.getCode());
                    sticker.D().setValues(matrixToscale(d.getMartixValues(), now_scale));
                    mExSticker.p(sticker);
                    continue;
                }
                // An image already cached under its sticker_id is decoded directly instead of
                // downloaded.
                if (new File(sticker_path).exists()) {
                    Log.e("stickerDraft.getPath()", sticker_path);
                    Bitmap bp = BitmapFactory.decodeFile(sticker_path);
                    Sticker sticker = new flying.sticker.c_2(d.getHeight(), new BitmapDrawable(bp), Sticker.J);
                    sticker.D().setValues(matrixToscale(d.getMartixValues(), now_scale));
                    mExSticker.o(sticker);
                    continue;
                }

                // With no cached file, the image is downloaded and the loop moves on without
                // waiting. These stickers are added when each download finishes, so their order
                // can differ from the draft's order.
                OkGo.<File>get(d.getPath())
                        .tag(this)
                        .execute(new FileDownloadCallback(PATH_NET_LABEL, d.getSticker_id() + "") {
                            @Override
                            public void onSuccess(Response<File> response) {
                                // The path is pointed at the cached copy so the decode below and
                                // any later read use the local file.
                                d.setPath(PATH_NET_LABEL + "/" + d.getSticker_id());
                                Log.e("下载模板图片", d.getPath());
                                Bitmap bp = BitmapFactory.decodeFile(d.getPath());
                                Sticker sticker = new flying.sticker.c_2(d.getHeight(), new BitmapDrawable(bp), Sticker.J);
                                sticker.D().setValues(matrixToscale(d.getMartixValues(), now_scale));
                                mExSticker.o(sticker);
                            }
                        });
                continue;
            }
            // These shape types are rebuilt without an image. Every other type falls through to a
            // text sticker.
            if (d.getType() == Sticker.z || d.getType() == Sticker.K || d.getType() == Sticker.A || d.getType() == Sticker.B || d.getType() == Sticker.C || d.getType() == Sticker.D || d.getType() == Sticker.F) {
                Sticker drawableSticker = new flying.sticker.c_2(d.getType(), d.is_fill(), d.getPainWidth(), d.getRadius());
                drawableSticker.D().setValues(matrixToscale(d.getMartixValues(), now_scale));
                mExSticker.o(drawableSticker);
                continue;

            }
            k_2 textSticker = new k_2(getApplicationContext(), d.getType());
            if (scan_data != null) {
                // Only these exact placeholder texts are swapped for goods fields; any other text
                // is kept as saved.
                if (d.getEditContent().equals("商品名称")) {
                    textSticker.l1(scan_data.getGoodsName());
                } else if (d.getEditContent().equals("产地")) {
                    textSticker.l1(scan_data.getManuAddress());
                } else if (d.getEditContent().equals("规格")) {
                    textSticker.l1(scan_data.getSpec());
                } else if (d.getEditContent().equals("商标/品牌名称")) {
                    textSticker.l1(scan_data.getTrademark());
                } else if (d.getEditContent().equals("售价")) {
                    textSticker.l1(scan_data.getPrice());
                } else {
                    textSticker.l1(d.getEditContent());
                }
            } else {
                textSticker.l1(d.getEditContent());
            }

            textSticker.Z0(d.getTextSize());
            textSticker.U0(d.isTextBold());
            textSticker.h1(d.getWidth());
            textSticker.m1(d.getTextGravity());
            //判断是否斜体
            if (d.getTextItalic() == -0.5f) {
                textSticker.V0(true);
            }
            textSticker.X0(d.getLetter_spacing());
            textSticker.Y0(0, d.getLine_spacing());

            if (!TextUtils.isEmpty(d.getTextTypefacePath())) {
                Log.e("getTextTypefacePath()", d.getTextTypefacePath());
                File file = new File(d.getTextTypefacePath());
                if (file.exists()) {
                    Typeface textTypeface = Typeface.createFromFile(d.getTextTypefacePath());

                    textSticker.q1(d.getTextTypefacePath());
                    textSticker.p1(d.getTextTypefaceId());
                    textSticker.r1(d.getTextTypefaceUrl());
                    textSticker.u1(textTypeface);
                }
            }
            textSticker.K0();
            textSticker.D().setValues(d.getMartixValues());
            textSticker.D().setValues(matrixToscale(d.getMartixValues(), now_scale));
            mExSticker.o(textSticker);

        }
    }
}
