package com.mideno.deliprint.yxq.gallery.editimage.view.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that places its picture with a base matrix chosen by the display type and keeps a
 * second (user) matrix for zoom and pan on top of it.
 */
public class ImageViewTouchBase extends AppCompatImageView {

    public enum DisplayType {
        /** The picture keeps its own size (shrunk if larger than the view), centred. */
        NONE,
        /** The picture is scaled up or down to fit the view, centred. */
        FIT_TO_SCREEN,
        /** The picture is only scaled down to fit, centred. */
        FIT_IF_BIGGER
    }

    protected final Matrix baseMatrix = new Matrix();
    protected final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private DisplayType displayType = DisplayType.FIT_TO_SCREEN;

    public ImageViewTouchBase(Context context) {
        this(context, null);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayType(DisplayType type) {
        if (type != displayType) {
            displayType = type;
            suppMatrix.reset();
            updateBaseMatrix();
        }
    }

    public DisplayType getDisplayType() {
        return displayType;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        suppMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            updateBaseMatrix();
        }
    }

    protected void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (drawable == null || viewWidth == 0 || viewHeight == 0) {
            setImageMatrix(getImageViewMatrix());
            return;
        }
        float w = drawable.getIntrinsicWidth();
        float h = drawable.getIntrinsicHeight();
        float fit = Math.min(viewWidth / w, viewHeight / h);
        float scale;
        switch (displayType) {
            case FIT_TO_SCREEN:
                scale = fit;
                break;
            case FIT_IF_BIGGER:
            case NONE:
            default:
                scale = Math.min(1f, fit);
                break;
        }
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate((viewWidth - w * scale) / 2f, (viewHeight - h * scale) / 2f);
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * The matrix that maps picture pixels to view coordinates: base placement, then zoom/pan.
     */
    public Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return new Matrix(displayMatrix);
    }

    /**
     * Where the picture is drawn, in view coordinates; null without a picture.
     */
    public RectF getBitmapRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageViewMatrix().mapRect(rect);
        return rect;
    }
}
