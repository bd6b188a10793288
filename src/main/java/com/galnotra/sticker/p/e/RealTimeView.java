/*
 * Shows the current time as text that refreshes on each tick from the shared TimerTools instance.
 * Each tick formats the date and rebuilds a StaticLayout sized to the text, and the draw size
 * getters read that layout. The view registers in its constructor and unregisters in release. It
 * keeps no undo history, ignores matrices and draws nothing in barcodeGeneration.
 */
package com.galnotra.sticker.p.e;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.annotation.NonNull;

import com.galnotra.sticker.element.bean.BaseElement;
import com.galnotra.sticker.p.constant.PaperEnum;
import com.galnotra.sticker.p.tools.TimerTools;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description
 * 实时时间动态绘制
 */

public class RealTimeView extends StickerTool implements TimerTools.TimeCallBack {

    private PaperEnum mPaperType;
    private SimpleDateFormat mDateFormat;
    private String mReadTimeString;
    private final TextPaint textPaint;
    private String mTimeFormat;
    private int mTimeOffsetSeconds;

    private StaticLayout staticLayout;
    private StaticLayout.Builder builder;

    /**
     * Registers for timer ticks; the layout stays null until the first tick, so size queries
     * before it report zero.
     */
    public RealTimeView(PaperEnum paperType) {
        mPaperType = paperType;
        textPaint = new TextPaint();
        // Default pattern with a 24-hour clock; this SimpleDateFormat constructor uses the default
        // locale and time zone.
        mTimeFormat = "yyyy-MM-dd HH:mm:ss";
        mDateFormat = new SimpleDateFormat(mTimeFormat);
        // Registering keeps this instance referenced by the timer until release removes it.
        TimerTools.getInstance().addCallBack(this);
    }

    @Override
    public boolean applyUndo(BaseElement baseElement) {
        // No edits are recorded here, so undo and redo entries are never consumed.
        return false;
    }

    @Override
    public boolean applyRedo(BaseElement baseElement) {
        return false;
    }

    @Override
    public void barcodeGeneration(@NonNull Canvas canvas) {


    }

    @Override
    public void applyMatrix(Matrix matrix, boolean addToUndo) {

    }

    @Override
    public int getDrawConteWidth() {
        return staticLayout == null ? 0 : staticLayout.getWidth();
    }

    @Override
    public int getDrawContentHeight() {
        return staticLayout == null ? 0 : staticLayout.getHeight();
    }

    @Override
    public int getContentWidth() {
        return 0;
    }

    /**
     * 当前贴纸上内容的绘制高度
     */
    @Override
    public int getHeight() {
        return (int) mHeight();
    }

    /**
     * 当前贴纸内容绘制的宽度
     */
    @Override
    public int getWidth() {
        return (int) mWidth();
    }

    @Override
    public void onTimeTick(Date date) {
        mReadTimeString = mDateFormat.format(date);
        // Below API level M no layout is ever built, so the size getters report zero there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Layout width is the measured width of the formatted string, so the layout is just as
            // wide as the text.
            builder = StaticLayout.Builder.obtain(mReadTimeString, 0, mReadTimeString.length(), textPaint, (int)textPaint.measureText(mReadTimeString))
                    .setIncludePad(true);
            staticLayout = builder.build();
        }
    }

    @Override
    public Drawable getContentDrawable() {
        return null;
    }

    @Override
    public void release() {
        super.release();
        // Stops further ticks after the base release.
        TimerTools.getInstance().removeCallBack(this);
    }

    @Override
    public StickerTool setDrawAlpha(int alpha) {
        return null;
    }

    @Override
    public StickerTool setDrawable(@NonNull Drawable drawable) {
        return null;
    }
}
