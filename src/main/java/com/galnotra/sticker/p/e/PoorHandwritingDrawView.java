/*
 * Shows a bitmap as a movable sticker: it is drawn through the local matrix inside mRect and
 * tinted with paintColor unless that color is black. The size is read lazily from the bitmap on
 * first use or set directly through setDrawableSize, and mRect is rebuilt from it. Undo and redo
 * track only matrix changes, as DrawableElement action 0. The records carry picPath, and getData
 * encodes the bitmap as PNG. The size, copy and data paths cast mDrawable to BitmapDrawable, so
 * any other Drawable type makes them throw ClassCastException.
 */
package com.galnotra.sticker.p.e;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.galnotra.sticker.element.bean.BaseElement;
import com.galnotra.sticker.element.bean.DrawableElement;
import com.galnotra.sticker.p.a.StickerBean;
import com.galnotra.sticker.p.a.StickerBeanCompatibleMM;
import com.galnotra.sticker.p.constant.DeviceConstant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PoorHandwritingDrawView extends StickerTool implements RedBlackColorable {
    /**
     * Drawing bounds of (0, 0, width, height), rebuilt whenever the drawable or its size is set.
     */
    private final Rect mRect = new Rect();
    /**
     * A raw list that is only copied in by setArrayList and handed out by getArrayList.
     */
    private final List arrayList = new ArrayList();
    private Drawable mDrawable;
    private int mWidth = 0;
    private int mHeight = 0;
    private String picPath;
    /**
     * No code in this class assigns padding, so it stays 0 and adds nothing to the translate or
     * the draw size.
     */
    private int padding;

    /**
     * The size getters run here, so the drawable must be a BitmapDrawable or null. The third lock
     * flag is the only one set.
     */
    public PoorHandwritingDrawView(Drawable mDrawable) {
        this.mDrawable = mDrawable;
        mRect.set(0, 0, getmWidth(), getmHeight());
        setLockFlags(false, false, true, false);
    }

    @Override
    public boolean applyUndo(BaseElement element) {
        if (element instanceof DrawableElement) {
            if (((DrawableElement) element).getAction() == 0) {
                if (((DrawableElement) element).getMatrix() != null) {
                    pushRedo(new DrawableElement(new Matrix(getlMatrix())));
                    setlMatrix(((DrawableElement) element).getMatrix());
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike applyUndo, this pushes a copy of the current matrix straight onto the undo stack
     * before restoring the redo matrix.
     */
    @Override
    public boolean applyRedo(BaseElement element) {
        if (element instanceof DrawableElement) {
            if (((DrawableElement) element).getAction() == 0) {
                if (((DrawableElement) element).getMatrix() != null) {
                    pushUndo(new DrawableElement(new Matrix(getlMatrix())));
                    setlMatrix(((DrawableElement) element).getMatrix());
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void barcodeGeneration(@NonNull Canvas targetCanvas) {
        if (mDrawable != null) {
            targetCanvas.save();
            targetCanvas.concat(getlMatrix());
            targetCanvas.translate(this.padding, this.padding);
            mDrawable.setBounds(mRect);
            int currentColor = paintColor;
            // SRC_IN keeps the drawable's alpha but replaces its colors with paintColor. Black
            // clears any earlier filter so the bitmap shows its own colors.
            if (currentColor != Color.BLACK) {//不等于默认黑色
                mDrawable.setColorFilter(new PorterDuffColorFilter(currentColor, PorterDuff.Mode.SRC_IN));
            } else {
                mDrawable.setColorFilter(null);
            }
            mDrawable.draw(targetCanvas);
            targetCanvas.restore();
        }
    }

    @Override
    public void applyMatrix(Matrix matrix, boolean pushUndo) {
        if (pushUndo) if (isEnabled()) pushUndo(new DrawableElement(new Matrix(matrix)));
    }

    public List getArrayList() {
        return this.arrayList;
    }

    /**
     * Caches the bitmap width once; after mWidth is positive, later bitmap changes are not read
     * again.
     */
    @Override
    public int getContentWidth() {
        if (mWidth <= 0 && mDrawable != null) {
            Bitmap bitmap = ((BitmapDrawable) mDrawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled())
                mWidth = bitmap.getWidth();
        }
        return mWidth;
    }

    /**
     * Returns null when there is no drawable, the bitmap is missing or recycled, or the stream
     * throws. PNG is lossless, so the full bitmap is kept.
     */
    public byte[] getData() {
        if (mDrawable == null) return null;
        Bitmap bitmap = ((BitmapDrawable) mDrawable).getBitmap();
        if (bitmap == null || bitmap.isRecycled()) return null;
        try {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bao);
            byte bts[] = bao.toByteArray();
            bao.close();
            return bts;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * The drawn box is the bitmap size plus padding on both sides.
     */
    @Override
    public int getDrawConteWidth() {
        return this.mWidth + padding * 2;
    }

    @Override
    public int getDrawContentHeight() {
        return this.mHeight + padding * 2;
    }

    public String getPicPath() {
        return this.picPath;
    }

    /**
     * Logs the intrinsic height on every call.
     */
    @Override
    public int getHeight() {

        if (mDrawable != null)
            Log.d("draw,","mDrawable.getIntrinsicHeight() :"+ mDrawable.getIntrinsicHeight());
        return  mDrawable == null ? 0 : mDrawable.getIntrinsicHeight();

    }

    /**
     * Adds the matrix translation to the width scaled by MSCALE_X and ignores the skew entries.
     * Example: translation 100, width 50 and scale 2 give 200.
     */
    @Override
    public int getLocationX() {
        float[] matrixValues = new float[9];
        getlMatrix().getValues(matrixValues);
        int xLocation = (int) matrixValues[Matrix.MTRANS_X];
        xLocation += getDrawConteWidth() * matrixValues[Matrix.MSCALE_X];
        return xLocation;
    }

    /**
     * Millimetre-based record with sticker type 1: the width and height are divided by pixels per
     * mm.
     */
    @Override
    public StickerBeanCompatibleMM getNewStickerDataByMM() {
        StickerBeanCompatibleMM stickerBean = new StickerBeanCompatibleMM();
        stickerBean.setStickerType(1);
        stickerBean.setAngle(Angle());
        stickerBean.setWidth(mWidth() / DeviceConstant.getPxPerMM());
        stickerBean.setHeight(mHeight() / DeviceConstant.getPxPerMM());
        float[] xy = getUnrotatedCorners();
        stickerBean.setX(xy[0]);
        stickerBean.setY(xy[1]);
        stickerBean.setPicPath(this.picPath);
        stickerBean.setExcel(isExcel());
        stickerBean.setExcelCol(excelCol());
        stickerBean.setExcels(excels());
        stickerBean.setExcelRow(excelRow());
        stickerBean.setPaintColor(color2Hex(paintColor));
        return stickerBean;
    }


    @Override
    public StickerBean getStickerData() {
        StickerBean stickerBean = new StickerBean();
        stickerBean.setStickerType(1);
        stickerBean.setPaintColor(color2Hex(paintColor));
        stickerBean.setAngle(Angle());
        stickerBean.setWidth(mWidth());
        stickerBean.setHeight(mHeight());
        float[] xy = getUnrotatedCorners();
        stickerBean.setX(xy[0]);
        stickerBean.setY(xy[1]);
        stickerBean.setPicPath(this.picPath);
        stickerBean.setExcel(isExcel());
        stickerBean.setExcelCol(excelCol());
        stickerBean.setExcels(excels());
        stickerBean.setExcelRow(excelRow());
        return stickerBean;
    }


    @Override
    public int getWidth() {
        if (mDrawable == null) return 0;
        Log.d("draw,","mDrawable.getIntrinsicWidth():"+ mDrawable.getIntrinsicWidth());
        return  mDrawable.getIntrinsicWidth();

    }

    /**
     * Same lazy read as getmWidth: the bitmap height is fetched only while mHeight is 0 or less,
     * then cached.
     */
    public int getmHeight() {
        if (this.mHeight <= 0 && this.mDrawable != null) {
            Bitmap bitmap = ((BitmapDrawable) mDrawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                this.mHeight = bitmap.getHeight();
            }
        }
        return this.mHeight;
    }

    public int getmWidth() {
        if (this.mWidth <= 0 && this.mDrawable != null) {
            Bitmap bitmap = ((BitmapDrawable) mDrawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                this.mWidth = bitmap.getWidth();
            }
        }
        return this.mWidth;
    }

    @NonNull
    @Override
    public Drawable getContentDrawable() {
        return this.mDrawable;
    }

    /**
     * Makes a mutable copy of the bitmap so that a cloned sticker does not share pixel memory with
     * this one.
     */
    public Drawable newDrawable() {
        if (this.mDrawable == null) return null;
        Bitmap bitmap = ((BitmapDrawable) mDrawable).getBitmap();
        return new BitmapDrawable(bitmap.copy(bitmap.getConfig(), true));
    }

    /**
     * Drops the reference without recycling the bitmap.
     */
    @Override
    public void release() {
        super.release();
        if (mDrawable != null) mDrawable = null;
    }

    /**
     * A null or empty argument just clears the list; otherwise its elements are copied in.
     */
    public void setArrayList(List arrayList) {
        this.arrayList.clear();
        if (arrayList != null && !arrayList.isEmpty()) this.arrayList.addAll(arrayList);
    }

    /**
     * Non-positive sizes are ignored, so the previous size and bounds remain.
     */
    public void setDrawableSize(int w, int h) {
        if (w > 0 && h > 0) {
            this.mWidth = w;
            this.mHeight = h;
            mRect.set(0, 0, w, h);
        }
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    @Override
    public PoorHandwritingDrawView getStickerDraw() {
        // The size is set after construction so that it overrides whatever the constructor read
        // lazily from the copied bitmap.
        PoorHandwritingDrawView poorHandwritingDrawView = new PoorHandwritingDrawView(newDrawable());
        poorHandwritingDrawView.setlMatrix(getlMatrix());
        poorHandwritingDrawView.setPicPath(picPath);
        poorHandwritingDrawView.setDrawableSize(mWidth, mHeight);
        poorHandwritingDrawView.setPrintColor(paintColor);
        poorHandwritingDrawView.setLock(getLock());
        return poorHandwritingDrawView;
    }

    @NonNull
    @Override
    public PoorHandwritingDrawView setDrawAlpha(int alpha) {
        if (mDrawable != null) {
            mDrawable.setAlpha(alpha);
        }
        return this;
    }

    /**
     * The cached mWidth and mHeight are kept if already positive, so a new drawable of a different
     * size is drawn in the old bounds until setDrawableSize is called.
     */
    @Override
    public PoorHandwritingDrawView setDrawable(@NonNull Drawable drawable) {
        mDrawable = drawable;
        mRect.set(0, 0, getmWidth(), getmHeight());
        return this;
    }

    /**
     * The picture's uploaded address is kept as its path.
     */
    public String getImageUrl() {
        return getPicPath();
    }

    /**
     * getImageUrl, setImageUrl, getUploadedPath and setUploadedPath all read or write the one
     * picPath field.
     */
    public void setImageUrl(String imageUrl) {
        setPicPath(imageUrl);
    }

    public String getUploadedPath() {
        return getPicPath();
    }

    public void setUploadedPath(String uploadedPath) {
        setPicPath(uploadedPath);
    }
}
