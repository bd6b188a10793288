/*
 * Hosts a full-screen doodle pad in a dialog: the user draws on a GraffitiView with a pen or an
 * eraser, sets the stroke width with a seek bar, and on confirm gets back a bitmap snapshot plus
 * the stroke list. An existing sticker's strokes can be loaded through setGraffitiSticker, and
 * that same sticker is handed back with the result so the caller can replace it. Each show resets
 * the tool to the pen, and the view's path-change listener keeps the undo and redo buttons in
 * step.
 */
package com.mideno.deliprint.yxq.editor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.BaseDialog;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;
import com.galnotra.sticker.p.e.PoorHandwritingDrawView;

import flying.graffiti.GraffitiStroke;
import flying.graffiti.GraffitiView;

import java.util.List;

// 涂鸦画板
public class GraffitiCanvasDialog extends BaseDialog {

    /**
     * Bound in initViews and read by every other method, so initViews must have run before
     * setGraffitiSticker, setPanType or onClick.
     */
    private GraffitiView graffitiView;
    private DrawableTextView tvUndo;
    private DrawableTextView tvRedo;
    private DrawableTextView tvPan;
    private DrawableTextView tvEraser;
    private AutoSeekBar autoSeekBar;

    private Callback callback;
    /**
     * Sticker whose strokes are being edited, or null for a fresh drawing; it is passed back
     * unchanged as oldSticker in the result.
     */
    private PoorHandwritingDrawView sticker;

    public GraffitiCanvasDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    public void initViews() {
        super.initViews();
        graffitiView = findViewById(R.id.graffiti_view);
        tvUndo = findViewById(R.id.tv_undo);
        tvRedo = findViewById(R.id.tv_redo);
        tvPan = findViewById(R.id.tv_pan);
        tvEraser = findViewById(R.id.tv_eraser);

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        tvUndo.setOnClickListener(this);
        tvRedo.setOnClickListener(this);
        tvPan.setOnClickListener(this);
        tvEraser.setOnClickListener(this);

        autoSeekBar = findViewById(R.id.seek_bar);
        //画笔宽度
        autoSeekBar.setSeekBar(100, 1, 1);
        // Starting stroke width of 30, which show applies to the pen through setPanType.
        autoSeekBar.setProgress(30);
        autoSeekBar.setProgressColor(Color.parseColor("#ff5f59"));
        autoSeekBar.setProgressHeight(getContext().getResources().getDimensionPixelSize(R.dimen.dp_3));
        autoSeekBar.setThumbRadius(getContext().getResources().getDimensionPixelSize(R.dimen.dp_12));
        autoSeekBar.setThumbStyle(Paint.Style.FILL);
        autoSeekBar.setThumbColor(getContext().getResources().getColor(R.color.color_ff5f59));
        autoSeekBar.setThumbOutStyle(Paint.Style.FILL);
        autoSeekBar.setThumbOutColor(getContext().getResources().getColor(R.color.color_ff5f59));
        autoSeekBar.setTextColor(Color.WHITE);
        autoSeekBar.setProgressBackgroundColor(getContext().getResources().getColor(R.color.color_cccccc));
        autoSeekBar.setThumbStrokeWidth(0);
        autoSeekBar.setShowProgressChangedListener(progress -> progress + "");
        autoSeekBar.setListener(new AutoSeekBar.OnProgressListener() {
            @Override
            public void onProgressChanged(int preProgress, int progress) {

            }

            @Override
            public void onStartTouch(int progress) {

            }

            @Override
            public void onStopTouch(int progress) {
                // Width is applied only when the finger lifts, to whichever tool is active, so
                // dragging alone changes nothing on the canvas.
                if (!graffitiView.isEraserMode()) {
                    graffitiView.setPaintWidth(progress);
                } else {
                    graffitiView.useEraser(progress);
                }
            }
        });
    }


    @Override
    public int setLayoutResId() {
        return R.layout.dialog_graffiti_canvas;
    }

    @Override
    public void initData() {
        super.initData();
        // Fills the whole window and ignores back and outside taps, so only cancel or sure close
        // it.
        setGravity(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        graffitiView.setGraffitiable(true);
        // The view reports undo and redo availability after each path change, and setUnRedo
        // mirrors it on the buttons.
        graffitiView.setOnPathChangeListener(this::setUnRedo);
    }


    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(int id) {
        switch (id) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_pan:
                setPanType(true);
                break;
            case R.id.tv_eraser:
                setPanType(false);
                break;
            case R.id.tv_redo:
                graffitiView.redo();
                break;
            case R.id.tv_undo:
                graffitiView.undo();
                break;
            case R.id.tv_sure:
                // Nothing is returned when the canvas is empty or no callback is set, but the
                // dialog still closes.
                if (graffitiView.hasDrawing() && callback != null) {
                    // The snapshot has the view's current on-screen size in pixels and is made by
                    // rendering the view into an ARGB_8888 bitmap.
                    Bitmap bitmap = Bitmap.createBitmap(graffitiView.getWidth(), graffitiView.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    graffitiView.draw(canvas);
                    callback.onResult(sticker, bitmap, graffitiView.getDrawPathList());
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Loads the sticker's saved stroke list into the canvas, or passes null when starting a new
     * drawing.
     */
    public void setGraffitiSticker(PoorHandwritingDrawView sticker) {
        this.sticker = sticker;
        if (sticker != null) {
            graffitiView.setDrawPathList(sticker.getArrayList());
        } else {
            graffitiView.setDrawPathList(null);
        }
    }

    /**
     * true selects the pen and false the eraser; both take their width from the seek bar's current
     * value, and the two tool buttons are always checked opposite each other.
     */
    public void setPanType(boolean isPan) {
        if (isPan) {
            graffitiView.setPaintWidth(autoSeekBar.getProgress());
            //画笔颜色
            graffitiView.setPaintColor(R.color.black);
        } else {
            graffitiView.useEraser(autoSeekBar.getProgress());
        }
        tvEraser.setCheck(!isPan);
        tvPan.setCheck(isPan);
    }

    /**
     * Called from the path-change listener; each button's check state shows whether that action is
     * possible.
     */
    public void setUnRedo(boolean undoEnable, boolean redoEnable) {
        tvUndo.setCheck(undoEnable);
        tvRedo.setCheck(redoEnable);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show, so each opening starts in pen mode at the seek bar width.
        setPanType(true);
    }

    /**
     * oldSticker is the sticker given to setGraffitiSticker, or null for a new drawing; list is
     * the stroke list read from the view at confirm time.
     */
    public interface Callback {
        // 结束后数据回调
        void onResult(PoorHandwritingDrawView oldSticker, Bitmap bitmap, List<GraffitiStroke> list);
    }
}
