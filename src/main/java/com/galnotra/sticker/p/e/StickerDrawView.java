/*
 * Wraps a bitmap drawable as a sticker or picture element on a label: it sizes, draws, recolors,
 * desaturates, copies and serializes that bitmap. Drawing runs through barcodeGeneration. For
 * sticker-type bitmaps it builds a recolored or inverted copy through getRedBitmap and keeps that
 * copy in the redBitmap fields until the source bitmap, color or mode changes. The methods that
 * swap the drawable, change the color or inversion, or release the element first drop that copy
 * with releaseRedBitmap. Size is read lazily from the bitmap unless setSize supplies positive
 * values, and matrix changes are kept as DrawableElement entries that applyUndo and applyRedo move
 * between the undo and redo stacks.
 */
package com.galnotra.sticker.p.e;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.galnotra.sticker.p.a.StickerBean;
import com.galnotra.sticker.p.a.StickerBeanCompatibleMM;
import com.galnotra.sticker.element.bean.BaseElement;
import com.galnotra.sticker.element.bean.DrawableElement;
import com.galnotra.sticker.p.constant.DeviceConstant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class StickerDrawView extends StickerTool implements RedBlackColorable, InvertedColorable {
    public static final int TYPE_PICTURE = 2;

    public static final int TYPE_STICKER = 20;
    private static final int RED_BLACK_RENDER_MODE = 1;
    /**
     * Local drawing bounds from (0,0) to the content size; barcodeGeneration draws into it after
     * translating by padding, so padding is added outside these bounds.
     */
    private final Rect mRect = new Rect();
    private int padding;
    private int stickerType;
    private float concentration;
    private int mWidth;
    private int mHeight;
    private Drawable mDrawable;
    private String mImagPath;
    /**
     * Cache for the recolored copy: the copy plus the source object, its generation id, the color
     * and the colorize flag it was built from; a generation id of -1 means nothing is cached.
     */
    private Bitmap redBitmap;
    private Bitmap redBitmapSource;
    private int redBitmapSourceGenerationId;
    private int redBitmapColor;
    private boolean redBitmapColorizeNonWhite;

    public StickerDrawView(Drawable drawable) {
        stickerType = TYPE_PICTURE;
        concentration = 127;
        mWidth = 0;
        mHeight = 0;
        // Zero sizes make getmWidth and getmHeight read the real size from the bitmap on first
        // use.
        redBitmapSourceGenerationId = -1;
        redBitmapColor = Color.TRANSPARENT;


        // The drawable must be assigned before mRect.set, because the lazy size getters read it.
        mDrawable = drawable;
        mRect.set(0, 0, getmWidth(), getmHeight());
        setLockFlags(false, false, true, false);
    }

    private Bitmap getRedBitmap(Bitmap source, @ColorInt int color, boolean colorizeNonWhite, boolean inverted) {
        // The generation id changes whenever the source bitmap's pixels are modified, so an edited
        // bitmap with the same identity still misses the cache.
        int gen = source.getGenerationId();
        if (redBitmap != null && !redBitmap.isRecycled() && redBitmapSource == source && redBitmapSourceGenerationId == gen
                && redBitmapColor == color && redBitmapColorizeNonWhite == colorizeNonWhite) {
            return redBitmap;
        }
        // Recycles the previous copy before building a new one, so at most one recolored bitmap is
        // held at a time.
        releaseRedBitmap();
        // Copies to a mutable ARGB_8888 bitmap so setPixels can write into it, whatever the source
        // config is.
        redBitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        redBitmapSource = source;
        redBitmapSourceGenerationId = gen;
        redBitmapColor = color;
        redBitmapColorizeNonWhite = colorizeNonWhite;

        int w = redBitmap.getWidth();
        int h = redBitmap.getHeight();
        // Works one row at a time with a buffer of width ints rather than loading the whole image,
        // which keeps the extra memory to a single row.
        int[] pixels = new int[w];
        for (int y = 0; y < h; ++y) {
            redBitmap.getPixels(pixels, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; ++x) {
                if (inverted) {
                    pixels[x] = replacePixelForInverted(pixels[x], color, colorizeNonWhite);
                } else if (colorizeNonWhite) {
                    pixels[x] = replaceNonTransparentNonWhitePixel(pixels[x], color);
                } else {
                    pixels[x] = replaceDarkPixelWithColor(pixels[x], paintColor);
                }
            }
            redBitmap.setPixels(pixels, 0, w, 0, y, w, 1);
        }
        return redBitmap;
    }

    private void releaseRedBitmap() {
        if (redBitmap != null && !redBitmap.isRecycled()) {
            redBitmap.recycle();
        }
        // Resetting the key fields as well as the bitmap ensures the next getRedBitmap call can
        // never report a hit against a recycled copy.
        redBitmap = null;
        redBitmapSource = null;
        redBitmapSourceGenerationId = -1;
        redBitmapColor = Color.TRANSPARENT;
        redBitmapColorizeNonWhite = false;
    }

    static int replaceDarkPixelWithColor(int pixel, int color) {
        // Keeps the pixel's alpha and takes only the RGB of the color; for example pixel
        // 0x80000000 with color 0xFFFF0000 becomes 0x80FF0000, while light or fully transparent
        // pixels pass through unchanged.
        return isDarkPixel(pixel) ? (pixel & 0xff000000) | (color & 0x00ffffff) : pixel;
    }

    static int replaceNonTransparentNonWhitePixel(int pixel, @ColorInt int color) {
        // Any nonzero alpha counts as visible here, and white means exactly 0xFFFFFF in RGB, so
        // near-white pixels are still recolored.
        boolean opaque = (pixel >>> 24) != 0;
        boolean white = (pixel & 0x00ffffff) == 0x00ffffff;
        return opaque && !white ? (pixel & 0xff000000) | (color & 0x00ffffff) : pixel;
    }

    static int replacePixelForInverted(int pixel, @ColorInt int color, boolean colorizeNonWhite) {
        boolean transparent = colorizeNonWhite
                ? (pixel >>> 24) == 0 || (pixel & 0x00ffffff) == 0x00ffffff
                : !isDarkPixel(pixel);
        // Background pixels become the target color, fully opaque, so the inverted image gets a
        // solid colored field.
        if (transparent) {
            return 0xff000000 | (color & 0x00ffffff);
        }
        // The ink pixel's own RGB is ignored: alpha blends white over the target color. With red
        // 0xFFFF0000, alpha 255 gives white 0xFFFFFFFF, and alpha 128 gives red
        // (128*255+255*127)/255 = 255 and green (128*255+0)/255 = 128.
        int a = pixel >>> 24;
        int ia = 255 - a;
        int red = (a * 255 + ((color >> 16) & 0xff) * ia) / 255;
        int green = (a * 255 + ((color >> 8) & 0xff) * ia) / 255;
        int blue = (a * 255 + (color & 0xff) * ia) / 255;
        return 0xff000000 | (red << 16) | (green << 8) | blue;
    }

    // Non-transparent pixel whose weighted luminance (299/587/114) is low
    private static boolean isDarkPixel(int pixel) {
        // Luminance sums to at most 255*1000 = 255000; gray 128 gives 128000 and counts as dark,
        // gray 200 gives exactly 200000 and does not, and pure red gives 76245 and counts as dark.
        return (pixel >>> 24) != 0
                && ((pixel >> 16) & 0xff) * 299 + ((pixel >> 8) & 0xff) * 587 + (pixel & 0xff) * 114 < 200000;
    }

    public static boolean isStickerOrPictureType(int currentType) {
        // Accepts the two named constants plus the raw value 1.
        return currentType == 1 || currentType == TYPE_PICTURE || currentType == TYPE_STICKER;
    }

    static boolean supportsColorEffects(int stickerType) {
        // Only TYPE_STICKER gets recoloring and inversion; setStickerColor forces other types to
        // black.
        return stickerType == TYPE_STICKER;
    }

    @Override
    public boolean applyUndo(BaseElement baseElement) {
        if (baseElement instanceof DrawableElement) {
            DrawableElement drawableElement = (DrawableElement) baseElement;
            Log.d("label,", "action:" + drawableElement.getAction());
            // Only action 0 entries carry a matrix state. The current matrix is copied onto the
            // redo stack before the stored one is applied, so redo can restore it. A null matrix
            // still returns true and consumes the entry.
            if (drawableElement.getAction() == 0) {
                if (drawableElement.getMatrix() != null) {
                    pushRedo(new DrawableElement(new Matrix(getlMatrix())));
                    setlMatrix(drawableElement.getMatrix());
                }
                return true;
            }
        }
        return false;
    }

    public Drawable copyDrawable() {
        if (mDrawable == null) {
            return null;
        } else {
            // Assumes the drawable is a BitmapDrawable; the cast fails for any other drawable
            // type. The copy is mutable and keeps the source config, so later edits do not touch
            // the original.
            Bitmap bitmap = ((BitmapDrawable) mDrawable).getBitmap();
            Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
            return new BitmapDrawable(copy);
        }
    }

    @Override
    public boolean applyRedo(BaseElement baseElement) {
        if (baseElement instanceof DrawableElement) {
            DrawableElement drawableElement = (DrawableElement) baseElement;
            // Mirrors applyUndo: the current matrix goes onto the undo stack before the redo state
            // is applied.
            if (drawableElement.getAction() == 0) {
                if (drawableElement.getMatrix() != null) {
                    pushUndo(new DrawableElement(new Matrix(getlMatrix())));
                    setlMatrix(drawableElement.getMatrix());
                }

                return true;
            }
        }

        return false;
    }

    @Override
    public void barcodeGeneration(@NonNull Canvas canvas) {
        if (mDrawable != null) {
            // The save/restore pair confines the element matrix and the padding shift to this
            // element, so later elements draw with the caller's canvas state.
            canvas.save();
            canvas.concat(getlMatrix());
            canvas.translate((float) padding, (float) padding);
            mDrawable.setBounds(mRect);
            boolean inverted = supportsColorEffects(stickerType) && this.inverted;
            // Recoloring is needed only for sticker type, outside build-black-only mode, and when
            // the color is not plain black; black ink needs no change.
            boolean blackImageOperations = supportsColorEffects(stickerType) && !isBuildBlackImageOnly() && paintColor != Color.BLACK;
            // The exact-class check means subclasses always take the plain draw path, as do
            // drawables that are not bitmaps.
            if (getClass() == StickerDrawView.class && mDrawable instanceof BitmapDrawable) {
                if (!inverted && !blackImageOperations) {
                    mDrawable.draw(canvas);
                } else {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) mDrawable;
                    // Copies the drawable's paint so its alpha and other settings also apply to
                    // the recolored bitmap.
                    Paint paint = new Paint(bitmapDrawable.getPaint());
                    // In build-black-only mode blackImageOperations is false, so this branch runs
                    // only for inversion and renders it in black.
                    int targetColor = isBuildBlackImageOnly() ? Color.BLACK : paintColor;
                    Bitmap redBitmap = getRedBitmap(bitmapDrawable.getBitmap(), targetColor, false, inverted);
                    // A null source rect draws the whole cached bitmap scaled into mRect, matching
                    // the plain draw path.
                    canvas.drawBitmap(redBitmap, (Rect) null, mRect, paint);
                }
            } else {
                mDrawable.draw(canvas);
            }
            canvas.restore();
        }
    }

    @Override
    public void applyMatrix(Matrix matrix, boolean recordUndo) {
        // Only pushes a copy of the given matrix as an undo entry; this method applies no
        // transform itself.
        if (recordUndo && isEnabled()) {
            pushUndo(new DrawableElement(new Matrix(matrix)));
        }
    }

    public byte[] toPngBytes() {
        if (mDrawable == null) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) mDrawable).getBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the output. The result is
            // null when there is no drawable, the bitmap is recycled, or writing fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            byte[] bytes = out.toByteArray();
            out.close();
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isLocalPath() {
        // A null path counts as local; any path containing the substring "http" anywhere counts as
        // remote.
        return mImagPath == null || !mImagPath.contains("http");
    }

    @Override
    public int getContentWidth() {
        return mWidth;
    }

    @Override
    public int getDrawConteWidth() {
        // Padding is added on both sides; a 200 px wide image with padding 10 gives 220.
        return mWidth + 2 * padding;
    }

    @Override
    public int getDrawContentHeight() {
        return mHeight + 2 * padding;
    }

    @Override
    public int getHeight() {
        Log.d("draw,", "mHeigth:" + mHeight);
        return 90;
    }

    public String getImagPath() {
        return mImagPath;
    }

    @Override
    public StickerBeanCompatibleMM getNewStickerDataByMM() {
        StickerBeanCompatibleMM dataBean = new StickerBeanCompatibleMM();
        dataBean.setStickerType(stickerType);
        dataBean.setAngle(Angle());
        // Sizes here are divided by DeviceConstant.getPxPerMM() to get millimetres, whereas
        // getStickerData stores the same values unconverted.
        dataBean.setWidth(mWidth() / DeviceConstant.getPxPerMM());
        dataBean.setHeight(mHeight() / DeviceConstant.getPxPerMM());

        // The first two values from getUnrotatedCorners are stored as the x and y position.
        float[] positions = getUnrotatedCorners();
        dataBean.setX(positions[0]);
        dataBean.setY(positions[1]);
        dataBean.setPicPath(mImagPath);
        dataBean.setPaintColor(color2Hex(getPrintColor()));
        dataBean.setInverted(inverted);

        dataBean.setExcel(isExcel());
        dataBean.setExcelCol(excelCol());
        dataBean.setExcels(excels());
        dataBean.setExcelRow(excelRow());
        return dataBean;
    }

    @Override
    public StickerBean getStickerData() {
        StickerBean dataBean = new StickerBean();
        dataBean.setStickerType(stickerType);
        dataBean.setAngle(Angle());
        dataBean.setWidth(mWidth());
        dataBean.setHeight(mHeight());
        float[] positions = getUnrotatedCorners();
        dataBean.setX(positions[0]);
        dataBean.setY(positions[1]);
        dataBean.setPicPath(mImagPath);
        dataBean.setPaintColor(color2Hex(getPrintColor()));
        dataBean.setInverted(inverted);

        dataBean.setExcel(isExcel());
        dataBean.setExcelCol(excelCol());
        dataBean.setExcels(excels());
        dataBean.setExcelRow(excelRow());
        return dataBean;
    }

    public int getStickerType() {
        return stickerType;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    public int getmHeight() {
        // Reads the size from the bitmap only while the stored height is zero or negative; after
        // that the stored value is kept, even if the drawable changes later.
        if (mHeight <= 0 && mDrawable != null) {
            Bitmap bitmap = ((BitmapDrawable) mDrawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                mHeight = bitmap.getHeight();
            }
        }
        return mHeight;
    }

    public int getmWidth() {
        if (mWidth <= 0 && mDrawable != null) {
            Bitmap bitmap = ((BitmapDrawable) mDrawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                mWidth = bitmap.getWidth();
            }
        }
        return mWidth;
    }

    @Override
    public @NonNull
    Drawable getContentDrawable() {
        return mDrawable;
    }

    @Override
    protected void onInvertedChanged() {
        // Inversion is not part of the cache key, so the cached copy must be dropped whenever it
        // changes.
        releaseRedBitmap();
    }

    @Override
    public void release() {
        super.release();
        releaseRedBitmap();
        // Only the reference is dropped; the drawable's bitmap is not recycled here.
        if (mDrawable != null) {
            mDrawable = null;
        }
    }

    public boolean setConcentration(float concentration) {
        if (mDrawable != null) {
            // Records the current matrix as an undo entry before filtering. The method always
            // returns true, even when there is no drawable.
            pushUndo(new DrawableElement(new Matrix(getlMatrix())));
            setMConcentr(concentration);
        }
        return true;
    }

    public void setEbd(int padding) {
        this.padding = padding;
    }

    public void setImagPath(String imagPath) {
        mImagPath = imagPath;
    }

    public void setMConcentr(float concentration) {
        if (mDrawable != null) {
            Bitmap temp = ((BitmapDrawable) mDrawable).getBitmap();
            ColorMatrix colorMatrix = new ColorMatrix();
            // The filter works on the image as last filtered, so the ratio is taken against the
            // density applied last; saturations multiply, so the result matches the new density.
            colorMatrix.setSaturation((float) 1 * concentration / this.concentration);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            Bitmap result = Bitmap.createBitmap(temp.getWidth(), temp.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(temp, 0, 0, paint);
            BitmapDrawable filtered = new BitmapDrawable(result);
            // The new drawable keeps the old drawable's alpha and the current bounds, so the swap
            // does not change how the element looks apart from saturation.
            filtered.setAlpha(mDrawable.getAlpha());
            // The cached copy was built from the old bitmap, so it is recycled before the new one
            // replaces it.
            releaseRedBitmap();
            mDrawable = filtered;
            mDrawable.setBounds(mRect);
            this.concentration = concentration;
        }
    }


    @Override
    public void setPrintColor(@ColorInt int color) {
        setStickerColor(color);
    }

    public void setSize(int width, int height) {
        // Non-positive values are ignored, so the lazy bitmap size stays in effect.
        if (width > 0 && height > 0) {
            mWidth = width;
            mHeight = height;
            mRect.set(0, 0, width, height);
        }
    }

    public void setStickerColor(@ColorInt int color) {
        // Non-sticker types always print in black.
        if (!supportsColorEffects(stickerType)) {
            color = Color.BLACK;
        }
        // The cache is dropped only on a real color change, so setting the same color again keeps
        // the built copy.
        if (paintColor != color) {
            releaseRedBitmap();
        }
        super.setPrintColor(color);
    }

    public void setStickerType(int type) {
        stickerType = type;
    }

    @Override
    public StickerDrawView getStickerDraw() {
        // The drawable is copied through copyDrawable, but the density is copied as a plain field,
        // not through setMConcentr, because the copied bitmap is already filtered.
        StickerDrawView stickerDrawView = new StickerDrawView(copyDrawable());
        stickerDrawView.setImagPath(mImagPath);
        stickerDrawView.setlMatrix(getlMatrix());
        stickerDrawView.setEbd(padding);
        stickerDrawView.setSize(mWidth, mHeight);
        stickerDrawView.concentration = concentration;
        // The type has to be set before setStickerColor, otherwise the default picture type would
        // force the color to black.
        stickerDrawView.setStickerType(stickerType);
        stickerDrawView.setStickerColor(paintColor);
        stickerDrawView.setInverted(inverted);
        stickerDrawView.setLock(getLock());
        return stickerDrawView;
    }

    @Override
    public @NonNull
    StickerDrawView setDrawAlpha(int alpha) {
        if (mDrawable != null) {
            mDrawable.setAlpha(alpha);
        }
        return this;
    }

    @Override
    public StickerDrawView setDrawable(@NonNull Drawable drawable) {
        // Drops the cached copy of the old bitmap. The bounds are then rebuilt from the lazy
        // getters, which keep any size already stored.
        releaseRedBitmap();
        mDrawable = drawable;
        mRect.set(0, 0, getmWidth(), getmHeight());
        return this;
    }

    /**
     * A picture from this device has to be uploaded before the label is saved.
     */
    public boolean needUpload() {
        // A null path also returns true.
        return isLocalPath();
    }

    public byte[] getImageData() {
        // Same PNG bytes as toPngBytes, and null in the same cases.
        return toPngBytes();
    }
}
