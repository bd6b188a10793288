package com.mideno.deliprint.yxq.view;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.model.DraftSticker;
import com.mideno.deliprint.yxq.model.DrawableDraftSticker;
import com.mideno.deliprint.yxq.model.LabelDraft;
import com.mideno.deliprint.yxq.model.ScanGoodsBO;
import com.mideno.deliprint.yxq.model.TextDraftSticker;
import com.mideno.deliprint.yxq.utils.CodeUtil;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.widget.LoadingRundDialog;
import com.google.zxing.BarcodeFormat;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import flying.exsticker.HorizontalExSticker;
import flying.sticker.BarcodeSticker;
import flying.sticker.BitmapStickerIcon;
import flying.sticker.Sticker;
import flying.sticker.StickerBottomHandler;
import flying.sticker.StickerDeleteHandler;
import flying.sticker.StickerDragHandler;
import flying.sticker.StickerTapHandler;
import flying.sticker.StickerZoomHandler;
import flying.sticker.TextSticker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HStickerActivity extends BaseActivity implements HorizontalExSticker.OnStickerOperateListener, HorizontalExSticker.OnStickerSelectListener {

    @BindView(R.id.horizontal_exsticker)
    HorizontalExSticker mExSticker;
    @BindView(R.id.lable_back)
    View lableBack;

    private int sticker_width = 0;
    public String sticker_name = "";
    private int sticker_height = 0;

    private String mPagerType = "2";
    private androidx.appcompat.app.AlertDialog.Builder saveDialogBuild;
    androidx.appcompat.app.AlertDialog saveDialog;
    private String frame_print = "0";
    private List<LabelDraft> drafts;

    private int width_space;
    private int pager_angle;



    /**
     * Shows the name dialog. finish picks saveToDraftFinish or saveToDraftNoFinish, and the field
     * starts with the current name and the cursor at its end.
     */
    public void saveLabelDialog(boolean finish){
        saveDialogBuild = new androidx.appcompat.app.AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_save, null);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        TextView cancle = (TextView) view.findViewById(R.id.cancle);
        EditText edit_tv = (EditText) view.findViewById(R.id.edit_tv);
        edit_tv.setText(sticker_name);
        edit_tv.setSelection(edit_tv.getText().length());
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDialog.dismiss();
                // The dialog is already dismissed, so an empty name only shows a toast and nothing
                // is saved.
                if (TextUtils.isEmpty(edit_tv.getText().toString())){
                    toast(getString(R.string.input_tem_name));
                    return;
                }
                if (finish){
                    saveToDraftFinish(edit_tv.getText().toString());
                }else{
                    saveToDraftNoFinish(edit_tv.getText().toString());

                }

            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveDialog.dismiss();
            }
        });
        saveDialogBuild.setView(view);
        saveDialogBuild.setCancelable(true);
        saveDialog = saveDialogBuild.show();
    }

    public void saveToDraftFinish(String sticker_name) {
        new AsyncTask<String, String, Long>() {
            @Override
            protected void onPreExecute() {
                // Selection is cleared and the stickers redrawn before the image is captured in
                // onPostExecute, so the picture is taken with no sticker selected.
                mExSticker.setSelect(false);
                mExSticker.redrawStickers();
                showLoading("请稍后");

            }

            @Override
            protected Long doInBackground(String... strings) {
                // The stored list is read each time; with nothing stored yet the read yields null
                // and an empty list is used.
                drafts = (List<LabelDraft>) SPUtil.readObject("SP_LABEL_DRAFTS");
                if (drafts == null) {
                    drafts = new ArrayList<>();
                }
                LabelDraft draft = new LabelDraft(sticker_width, sticker_height, sticker_name,mPagerType);
                for (Sticker s : mExSticker.getStickers()) {
                    if (s instanceof BarcodeSticker) {
                        // Only barcode and text stickers are saved. Any other sticker kind on the
                        // canvas is left out of the draft.
                        DraftSticker d = new DrawableDraftSticker(draft, s);
                        // Barcode stickers carry their size explicitly; text stickers do not.
                        d.setWidth(s.getWidth());
                        d.setHeight(s.getHeight());
                        draft.getDraftStickers().add(d);
                    } else if (s instanceof TextSticker) {
                        DraftSticker d = new TextDraftSticker(draft, s);
                        draft.getDraftStickers().add(d);
                    }
                }
                draft.setBackURL(mExSticker.getBackRUL());
                // frame_print can be null after showDraft copies it from an old draft, so it falls
                // back to "0".
                if (frame_print == null){
                    draft.setFrame_print("0");
                }else{
                    draft.setFrame_print(frame_print);
                }
                draft.setAngle(pager_angle);

                // a draft with the same name is replaced, the new one goes first
                List<LabelDraft> tempdrafts = new ArrayList<LabelDraft>();
                for (LabelDraft d : drafts) {
                    // TextUtils.equals treats two nulls as equal, so an unnamed draft also
                    // replaces an earlier unnamed one.
                    if (!TextUtils.equals(d.getLable_name(), sticker_name)) {
                        tempdrafts.add(d);
                    }
                }
                tempdrafts.add(0,draft);
                Log.e("result", JSON.toJSONString(tempdrafts));
                drafts.clear();
                drafts.addAll(tempdrafts);

                // The draft's time is the key handed to getLabelDraftFile to name its preview
                // image.
                return draft.getTime();

            }

            @Override
            protected void onPostExecute(Long result) {
                if (HStickerActivity.this == null) {
                    return;
                }
                // The image is not captured once the activity is finishing or destroyed, since its
                // views are going away.
                if (HStickerActivity.this.isDestroyed() || HStickerActivity.this.isFinishing()) {
                    return;
                }

                File picFile = FileUtil.getLabelDraftFile(result);
                // The two save paths differ only in this tag and the loading text.
                mExSticker.saveStickerImage(picFile, lableBack,mExSticker.getBackRUL(), 2, "LABEL_DRAFT_FINISH");
            }
        }.execute();
    }

    public void saveToDraftNoFinish(String sticker_name) {
        new AsyncTask<String, String, Long>() {
            @Override
            protected void onPreExecute() {
                mExSticker.setSelect(false);
                mExSticker.redrawStickers();
                showLoading("");

            }

            @Override
            protected Long doInBackground(String... strings) {
                drafts = (List<LabelDraft>) SPUtil.readObject("SP_LABEL_DRAFTS");
                if (drafts == null) {
                    drafts = new ArrayList<>();
                }
                LabelDraft draft = new LabelDraft(sticker_width, sticker_height, sticker_name,mPagerType);
                for (Sticker s : mExSticker.getStickers()) {
                    if (s instanceof BarcodeSticker) {
                        DraftSticker d = new DrawableDraftSticker(draft, s);
                        d.setWidth(s.getWidth());
                        d.setHeight(s.getHeight());
                        draft.getDraftStickers().add(d);
                    } else if (s instanceof TextSticker) {
                        DraftSticker d = new TextDraftSticker(draft, s);
                        draft.getDraftStickers().add(d);
                    }
                }
                draft.setBackURL(mExSticker.getBackRUL());
                if (frame_print == null){
                    draft.setFrame_print("0");
                }else{
                    draft.setFrame_print(frame_print);

                }
                draft.setAngle(pager_angle);

                List<LabelDraft> tempdrafts = new ArrayList<LabelDraft>();
                for (LabelDraft d : drafts) {
                    if (!TextUtils.equals(d.getLable_name(), sticker_name)) {
                        tempdrafts.add(d);
                    }
                }
                tempdrafts.add(0,draft);
                Log.e("result", JSON.toJSONString(tempdrafts));
                drafts.clear();
                drafts.addAll(tempdrafts);

                return draft.getTime();

            }

            @Override
            protected void onPostExecute(Long result) {
                if (HStickerActivity.this == null) {
                    return;
                }
                if (HStickerActivity.this.isDestroyed() || HStickerActivity.this.isFinishing()) {
                    return;
                }

                File picFile = FileUtil.getLabelDraftFile(result);
                mExSticker.saveStickerImage(picFile, lableBack, mExSticker.getBackRUL(),2, "LABEL_DRAFT");

            }
        }.execute();
    }

    /**
     * Each icon's action comes from its handler, not its drawable name: the delete image triggers
     * StickerTapHandler and the rihgt image triggers StickerDeleteHandler.
     */
    public void setRadius() {
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_delete),
                0);
        deleteIcon.setIconTouchHandler(new StickerTapHandler());

        BitmapStickerIcon scaleIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_zoom),
                3);
        scaleIcon.setIconTouchHandler(new StickerZoomHandler());

        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_rotate),
                1);
        rotateIcon.setIconTouchHandler(new StickerDragHandler());

        BitmapStickerIcon rihgtIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_rihgt),
                5);
        rihgtIcon.setIconTouchHandler(new StickerDeleteHandler());

        BitmapStickerIcon bottomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_bottom),
                4);
        bottomIcon.setIconTouchHandler(new StickerBottomHandler());
        mExSticker.setIcons(Arrays.asList(deleteIcon, scaleIcon,rotateIcon,rihgtIcon,bottomIcon));
    }

    /**
     * Restores a locally saved draft into the canvas, replacing every current sticker. Matrix
     * values are applied unscaled, unlike in showDraftNet.
     */
    public void showDraft(LabelDraft draft){
        Log.e("draft",JSON.toJSONString(draft));
        mExSticker.setBackURL(draft.getBackURL(),lableBack);

        frame_print = draft.getFrame_print();
        // The draft's angle is taken only while pager_angle is still 0, so a nonzero angle already
        // set on this activity wins.
        if (pager_angle==0){
            pager_angle = draft.getAngle();
        }
        mExSticker.getStickers().clear();
        for (DraftSticker sticker : draft.getDraftStickers()) {
            if (sticker instanceof DrawableDraftSticker) {
                // An image sticker with a saved file is rebuilt from that file together with its
                // barcode data; one without a path is rebuilt as a shape from its type, fill,
                // paint width and radius.
                if (!TextUtils.isEmpty(sticker.getPath())){
                    Bitmap bitmap = BitmapFactory.decodeFile(sticker.getPath());
                    BarcodeSticker drawableSticker = new BarcodeSticker(sticker.getHeight(), new BitmapDrawable(bitmap), Sticker.TYPE_IMAGE);
                    drawableSticker.getMatrix().setValues(sticker.getMartixValues());

                    drawableSticker.setType(sticker.getType());

                    DrawableDraftSticker draft_sticker = (DrawableDraftSticker) sticker;

                    drawableSticker.setData(draft_sticker.getCode());
                    drawableSticker.setFormat(draft_sticker.getCode_type());
                    drawableSticker.setText(draft_sticker.getCode_location());
                    if (draft_sticker.is_seq()) {
                        drawableSticker.setSeq(true);
                        drawableSticker.setSeqNum(draft_sticker.getSeq_num());
                    }

                    mExSticker.addSticker(drawableSticker);
                }else{
                    Sticker drawableSticker = new BarcodeSticker(sticker.getType(),sticker.is_fill(),sticker
                            .getPainWidth(),sticker.getRadius());
                    drawableSticker.getMatrix().setValues(sticker.getMartixValues());
                    mExSticker.addSticker(drawableSticker);

                }

            } else if (sticker instanceof TextDraftSticker) {
                TextDraftSticker text_sticker = (TextDraftSticker) sticker;
                TextSticker textSticker = new TextSticker(getApplicationContext(), text_sticker.getType());
                textSticker.setEditContent(text_sticker.getEditContent());
                textSticker.setTextSize(text_sticker.getTextSize());
                textSticker.setTextBold(text_sticker.isTextBold());
                textSticker.setTextGravity(text_sticker.getTextGravity());
                textSticker.setTextWidth(text_sticker.getWidth());

                if (text_sticker.is_seq()) {
                    textSticker.setSeq(true);
                    textSticker.setSeqNum(text_sticker.getSeq_num());
                    textSticker.setSeqBfNum(text_sticker.getSeq_bf_num());
                    textSticker.setSeqAfNum(text_sticker.getSeq_af_num());
                    textSticker.setSeqStNum(text_sticker.getSeq_st_num());
                }

                // a skew of -0.5 marks italic text
                if (text_sticker.getTextItalic()==-0.5f){
                    textSticker.setTextItalic(true);
                }
                textSticker.setLetterSpacing(text_sticker.getLetter_spacing());
                textSticker.setLineSpacing(0, text_sticker.getLine_spacing());
                // The custom font is applied only when its file exists locally. Otherwise the text
                // keeps the default typeface, and the font id and url are not copied either.
                if (!TextUtils.isEmpty(text_sticker.getTextTypefacePath())) {
                    Log.e("getTextTypefacePath()", text_sticker.getTextTypefacePath());
                    File file = new File(text_sticker.getTextTypefacePath());
                    if (file.exists()) {
                        Typeface mLogoTypeface = Typeface.createFromFile(text_sticker.getTextTypefacePath());
                        textSticker.setTypefacePath(text_sticker.getTextTypefacePath());
                        textSticker.setTypefaceId(text_sticker.getTextTypefaceId());
                        textSticker.setTypefaceUrl(text_sticker.getTextTypefaceUrl());
                        textSticker.setTypeface(mLogoTypeface);
                    }
                }
                textSticker.refresh();
                textSticker.getMatrix().setValues(sticker.getMartixValues());
                mExSticker.addSticker(textSticker);

            }
        }
    }

    private double screen_width = 0;
    /**
     * Restores a downloaded template, rescaling every sticker from the template's scale to this
     * screen width and filling barcode and texts from the scanned goods when present.
     */
    public void showDraftNet(LabelDraft draft){
        Log.e("draft",JSON.toJSONString(draft));

        // This extra may be absent; then nothing from scanned goods is substituted.
        ScanGoodsBO scanGoodsBO  = (ScanGoodsBO) this.getIntent().getSerializableExtra("scan_data_net");

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        screen_width = screenWidth-width_space;
        // Converts the stored scale to this screen. Example: scale 2.0, sticker_width 400 and
        // screen_width 1000 give 2.0 / 0.4 = 5.0. The cast to double keeps 400/1000 from becoming
        // 0; a sticker_width of 0 makes the divisor 0.0, so the result is infinite or NaN.
        double now_scale = draft.getScale()/((double)sticker_width / screen_width);
        Log.e("now_scale",""+now_scale);
        if (pager_angle==0){
            pager_angle = draft.getAngle();
        }
        if (!TextUtils.isEmpty(draft.getBackURL())){
            String  net_label =  Contants.PATH_NET_LABEL;
            String  backpath =net_label+"/"+draft.getBackgroud_id();
            File f=new File(backpath);
            // A cached background is shown at once, but it is still downloaded again below and
            // replaced when that succeeds. The download writes to the same directory and name,
            // which fills the cache for the next time.
            if (f.exists()){
                mExSticker.setBackURL(draft.getBackURL(),lableBack);
            }

            OkGo.<File>get(draft.getBackURL())
                    .tag(this)
                    .execute(new FileCallback( net_label, draft.getBackgroud_id()) {  //文件下载时，可以指定下载的文件目录和文件名
                        @Override
                        public void onSuccess(Response<File> response) {
                            // 下载文件成功
                            Log.e("加载背景图片—", response.body().getPath());
                            mExSticker.setBackURL(response.body().getPath(),lableBack);
                        }
                    });
        }
        frame_print = draft.getFrame_print();

        if (pager_angle==0){
            pager_angle = draft.getAngle();
        }
        mExSticker.getStickers().clear();
        for (DraftSticker sticker : draft.getDraftStickers()) {
            if (!TextUtils.isEmpty(sticker.getPath())){
                String  net_label =  Contants.PATH_NET_LABEL;
                // Image stickers are cached under PATH_NET_LABEL by sticker id, the same name the
                // download below writes to.
                String  pp =net_label+"/"+sticker.getSticker_id();

                // a scanned code replaces the template's barcode
                if (scanGoodsBO!=null&&!TextUtils.isEmpty(scanGoodsBO.getCode())&&sticker.getType()==1002){
                    Log.e("替换条码","11");
                    Bitmap b = CodeUtil.createBarcode(scanGoodsBO.getCode(), 300, 50, 0, BarcodeFormat.CODE_128);
                    BarcodeSticker barcodeSticker = new BarcodeSticker(200, new BitmapDrawable(b), Sticker.TYPE_BARCODE);
                    barcodeSticker.setData(scanGoodsBO.getCode());
                    barcodeSticker.getMatrix().setValues(matrixToscale(sticker.getMartixValues(),now_scale));
                    mExSticker.addStickerToEdge(barcodeSticker);
                }else{
                    File f=new File(pp);
                    if (f.exists()){
                        Log.e("stickerDraft.getPath()",pp);

                        Bitmap bitmap = BitmapFactory.decodeFile(pp);
                        Sticker s = new BarcodeSticker(sticker.getHeight(), new BitmapDrawable(bitmap), Sticker.TYPE_IMAGE);
                        s.getMatrix().setValues(matrixToscale(sticker.getMartixValues(),now_scale));
                        mExSticker.addSticker(s);
                    }else{
                        // The download runs asynchronously, so the sticker is added only when it
                        // finishes, possibly after later stickers. Only onSuccess is handled, so a
                        // failed download leaves this sticker out.
                        OkGo.<File>get(sticker.getPath())
                                .tag(this)
                                .execute(new FileCallback( net_label, sticker.getSticker_id()+"") {  //文件下载时，可以指定下载的文件目录和文件名
                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        // Rewrites the draft sticker's path to the local cache
                                        // file, so the draft object now points at the downloaded
                                        // copy.
                                        sticker.setPath(Contants.PATH_NET_LABEL+"/"+sticker.getSticker_id());
                                        Log.e("下载模板图片",sticker.getPath());

                                        Bitmap bitmap = BitmapFactory.decodeFile(sticker.getPath());
                                        Sticker s = new BarcodeSticker(sticker.getHeight(), new BitmapDrawable(bitmap), Sticker.TYPE_IMAGE);
                                        s.getMatrix().setValues(matrixToscale(sticker.getMartixValues(),now_scale));
                                        mExSticker.addSticker(s);
                                    }
                                });
                    }

                }


              }else{
                // Stickers with no path are shapes when their type is one of these; every other
                // type is rebuilt as text.
                if (sticker.getType() == Sticker.TYPE_SHAPE_RECT||
                        sticker.getType()==Sticker.TYPE_SHAPE_OVAL||
                        sticker.getType()==Sticker.TYPE_SHAPE_LINE||
                        sticker.getType()==Sticker.TYPE_SHAPE_TRIANGLE||
                        sticker.getType()==Sticker.TYPE_SHAPE_DIAMOND||
                        sticker.getType()==Sticker.TYPE_SHAPE_STAR||
                        sticker.getType()==Sticker.TYPE_SHAPE_ARROW){
                    Sticker drawableSticker = new BarcodeSticker(sticker.getType(),sticker.is_fill(),sticker
                            .getPainWidth(),sticker.getRadius());
                    drawableSticker.getMatrix().setValues(matrixToscale(sticker.getMartixValues(),now_scale));
                    mExSticker.addSticker(drawableSticker);
                }else{
                    TextSticker textSticker = new TextSticker(getApplicationContext(), sticker.getType());
                    // placeholder texts are filled from the scanned goods
                    if (scanGoodsBO!=null){
                        // Only these exact texts are replaced. Any other text is kept as stored,
                        // and with no scanned goods every text is kept.
                        if (sticker.getEditContent().equals("商品名称")){
                            textSticker.setEditContent(scanGoodsBO.getGoodsName());
                        }else if (sticker.getEditContent().equals("产地")){
                            textSticker.setEditContent(scanGoodsBO.getManuAddress());
                        }else if (sticker.getEditContent().equals("规格")){
                            textSticker.setEditContent(scanGoodsBO.getSpec());
                        }else if (sticker.getEditContent().equals("商标/品牌名称")){
                            textSticker.setEditContent(scanGoodsBO.getTrademark());
                        }else if (sticker.getEditContent().equals("售价")){
                            textSticker.setEditContent(scanGoodsBO.getPrice());
                        }else{
                            textSticker.setEditContent(sticker.getEditContent());
                        }

                    }else{
                        textSticker.setEditContent(sticker.getEditContent());

                    }

                    textSticker.setTextSize(sticker.getTextSize());
                    textSticker.setTextBold(sticker.isTextBold());
                    textSticker.setTextWidth(sticker.getWidth());
                    textSticker.setTextGravity(sticker.getTextGravity());

                    if (sticker.getTextItalic()==-0.5f){
                        textSticker.setTextItalic(true);
                    }
                    textSticker.setLetterSpacing(sticker.getLetter_spacing());
                    textSticker.setLineSpacing(0, sticker.getLine_spacing());
                    // Same rule as for local drafts: a missing font file leaves the default
                    // typeface and drops the font id and url.
                    if (!TextUtils.isEmpty(sticker.getTextTypefacePath())) {
                        Log.e("getTextTypefacePath()", sticker.getTextTypefacePath());
                        File file = new File(sticker.getTextTypefacePath());
                        if (file.exists()) {
                            Typeface mLogoTypeface = Typeface.createFromFile(sticker.getTextTypefacePath());
                            textSticker.setTypefacePath(sticker.getTextTypefacePath());
                            textSticker.setTypefaceId(sticker.getTextTypefaceId());
                            textSticker.setTypefaceUrl(sticker.getTextTypefaceUrl());
                            textSticker.setTypeface(mLogoTypeface);
                        }
                    }
                    textSticker.refresh();
                    textSticker.getMatrix().setValues(sticker.getMartixValues());
                    // The matrix that stays in effect is the one scaled by now_scale, the same as
                    // for image and shape stickers.
                    textSticker.getMatrix().setValues(matrixToscale(sticker.getMartixValues(),now_scale));
                    mExSticker.addSticker(textSticker);

                }

            }

        }
    }




    private LoadingRundDialog loadingDialog;


    @Override
    public void showLoadingDialog() {
        // The dialog is created once and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingRundDialog(this);
        }
        loadingDialog.show();
    }

}
