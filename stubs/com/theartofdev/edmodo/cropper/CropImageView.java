// Stand-in for Android-Image-Cropper 2.x (com.theartofdev.edmodo.cropper) CropImageView, not served
// here: shows a bitmap fitted into the view with a crop rectangle the user drags by its corners,
// edges or middle (keeping a fixed aspect ratio when one is set); the rectangle is kept in bitmap
// pixels and getCroppedImage() cuts it out.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows one bitmap scaled to fit the view and centred, dims everything outside a crop window, and
 * draws thirds guide lines and a border over that window. The window is stored in bitmap pixels,
 * and imageMatrix maps it to the screen for drawing and for hit-testing touches. A touch near an
 * edge or corner resizes the window, a touch inside it moves it, and a fixed aspect ratio is
 * restored after each drag step. getCropRect, getCropPoints and getCroppedImage read the window
 * back in bitmap pixels. In this stub the view is a plain View with no rotation, flip or zoom,
 * unlike the library's 2.x CropImageView, which is a FrameLayout holding an image view and a
 * separate crop overlay and can rotate and auto-zoom the image.
 */
public class CropImageView extends View {

    private static final int NONE = 0, MOVE = 1, LEFT = 2, TOP = 4, RIGHT = 8, BOTTOM = 16;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix imageMatrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final float touchSlop;
    private final float minSize;

    private Bitmap bitmap;
    /** The crop window in bitmap pixels. */
    private final RectF cropRect = new RectF();
    private int dragEdges = NONE;
    private boolean fixAspectRatio;
    private int aspectRatioX = 1, aspectRatioY = 1;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        minSize = 40 * density;
        dimPaint.setColor(0x88000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStrokeWidth(2 * density);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setColor(0x88FFFFFF);
        guidePaint.setStrokeWidth(density);
    }

    /** Shows the bitmap with the crop window over all of it. */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            resetCropRect();
        } else {
            cropRect.setEmpty();
        }
        requestLayout();
        updateMatrix();
        invalidate();
    }

    /** Whether resizing the crop window keeps the aspect ratio set by setAspectRatio. */
    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        if (bitmap != null) {
            resetCropRect();
            invalidate();
        }
    }

    /** Sets the width:height ratio of the crop window and fixes it. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        setFixedAspectRatio(true);
    }

    /** The whole bitmap, or with a fixed aspect ratio the largest centred window of that ratio. */
    private void resetCropRect() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        if (!fixAspectRatio) {
            cropRect.set(0, 0, w, h);
            return;
        }
        float ratio = (float) aspectRatioX / aspectRatioY;
        float cw = Math.min(w, h * ratio);
        float ch = cw / ratio;
        cropRect.set((w - cw) / 2f, (h - ch) / 2f, (w + cw) / 2f, (h + ch) / 2f);
    }

    /** The crop window in bitmap pixels. */
    public Rect getCropRect() {
        if (bitmap == null) return null;
        Rect rect = new Rect();
        cropRect.round(rect);
        rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return rect;
    }

    /** Sets the crop window in bitmap pixels (clipped to the bitmap). */
    public void setCropRect(Rect rect) {
        if (bitmap == null || rect == null) return;
        cropRect.set(rect);
        cropRect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    /** The corners of the crop window in bitmap pixels: left-top, right-top, right-bottom, left-bottom (x, y each). */
    public float[] getCropPoints() {
        // This stub never rotates the image, so the four points are just the rectangle's corners
        // in the listed order. The library maps the corners back through its rotation, so its
        // points can form a turned quadrilateral.
        Rect r = getCropRect();
        if (r == null) return new float[8];
        return new float[]{r.left, r.top, r.right, r.top, r.right, r.bottom, r.left, r.bottom};
    }

    /** A new bitmap holding the pixels inside the crop window. */
    public Bitmap getCroppedImage() {
        Rect r = getCropRect();
        if (r == null || r.isEmpty()) return null;
        // The cut is taken straight from the bitmap that was set, with no rotation or flip applied
        // first. The library's 2.x view applies its current rotation before it returns the crop.
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (bitmap != null) {
            float bw = bitmap.getWidth(), bh = bitmap.getHeight();
            if (widthMode == MeasureSpec.UNSPECIFIED) width = (int) bw;
            if (heightMode == MeasureSpec.UNSPECIFIED) height = (int) bh;
            float scale = Math.min(width / bw, height / bh);
            if (widthMode != MeasureSpec.EXACTLY) width = Math.min(width, Math.round(bw * scale));
            if (heightMode != MeasureSpec.EXACTLY) height = Math.min(height, Math.round(bh * scale));
        } else {
            if (widthMode != MeasureSpec.EXACTLY) width = 0;
            if (heightMode != MeasureSpec.EXACTLY) height = 0;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        imageMatrix.reset();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        float scale = Math.min(getWidth() / bw, getHeight() / bh);
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate((getWidth() - bw * scale) / 2f, (getHeight() - bh * scale) / 2f);
        imageMatrix.invert(inverse);
    }

    private float scale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return values[Matrix.MSCALE_X] == 0 ? 1 : values[Matrix.MSCALE_X];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(image);
        RectF crop = new RectF(cropRect);
        imageMatrix.mapRect(crop);
        canvas.drawRect(image.left, image.top, image.right, crop.top, dimPaint);
        canvas.drawRect(image.left, crop.bottom, image.right, image.bottom, dimPaint);
        canvas.drawRect(image.left, crop.top, crop.left, crop.bottom, dimPaint);
        canvas.drawRect(crop.right, crop.top, image.right, crop.bottom, dimPaint);
        for (int i = 1; i < 3; i++) {
            float x = crop.left + crop.width() * i / 3f;
            float y = crop.top + crop.height() * i / 3f;
            canvas.drawLine(x, crop.top, x, crop.bottom, guidePaint);
            canvas.drawLine(crop.left, y, crop.right, y, guidePaint);
        }
        canvas.drawRect(crop, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                RectF crop = new RectF(cropRect);
                imageMatrix.mapRect(crop);
                float x = event.getX(), y = event.getY();
                dragEdges = NONE;
                boolean insideY = y > crop.top - touchSlop && y < crop.bottom + touchSlop;
                boolean insideX = x > crop.left - touchSlop && x < crop.right + touchSlop;
                if (insideY && Math.abs(x - crop.left) < touchSlop) dragEdges |= LEFT;
                if (insideY && Math.abs(x - crop.right) < touchSlop) dragEdges |= RIGHT;
                if (insideX && Math.abs(y - crop.top) < touchSlop) dragEdges |= TOP;
                if (insideX && Math.abs(y - crop.bottom) < touchSlop) dragEdges |= BOTTOM;
                if (dragEdges == NONE && crop.contains(x, y)) dragEdges = MOVE;
                lastX = x;
                lastY = y;
                if (dragEdges != NONE && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return dragEdges != NONE;
            }
            case MotionEvent.ACTION_MOVE: {
                if (dragEdges == NONE) return false;
                float s = scale();
                float dx = (event.getX() - lastX) / s;
                float dy = (event.getY() - lastY) / s;
                lastX = event.getX();
                lastY = event.getY();
                drag(dx, dy, minSize / s);
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragEdges = NONE;
                return true;
            default:
                return false;
        }
    }

    private void drag(float dx, float dy, float min) {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        if (dragEdges == MOVE) {
            dx = Math.max(-cropRect.left, Math.min(dx, w - cropRect.right));
            dy = Math.max(-cropRect.top, Math.min(dy, h - cropRect.bottom));
            cropRect.offset(dx, dy);
            return;
        }
        min = Math.min(min, Math.min(w, h));
        if ((dragEdges & LEFT) != 0) cropRect.left = Math.max(0, Math.min(cropRect.left + dx, cropRect.right - min));
        if ((dragEdges & RIGHT) != 0) cropRect.right = Math.min(w, Math.max(cropRect.right + dx, cropRect.left + min));
        if ((dragEdges & TOP) != 0) cropRect.top = Math.max(0, Math.min(cropRect.top + dy, cropRect.bottom - min));
        if ((dragEdges & BOTTOM) != 0) cropRect.bottom = Math.min(h, Math.max(cropRect.bottom + dy, cropRect.top + min));
        if (fixAspectRatio) keepAspectRatio(w, h);
    }

    /**
     * Brings the window dragged by dragEdges back to the fixed ratio: the dragged side decides the
     * size, the edges opposite the dragged ones stay put (the middle when neither of a pair is
     * dragged), and the window shrinks as needed to stay inside the bitmap.
     */
    private void keepAspectRatio(float w, float h) {
        float ratio = (float) aspectRatioX / aspectRatioY;
        boolean horizontal = (dragEdges & (LEFT | RIGHT)) != 0;
        boolean vertical = (dragEdges & (TOP | BOTTOM)) != 0;
        float width = cropRect.width(), height = cropRect.height();
        if (horizontal && !vertical) {
            height = width / ratio;
        } else if (vertical && !horizontal) {
            width = height * ratio;
        } else if (width / ratio > height) {
            height = width / ratio;
        } else {
            width = height * ratio;
        }
        float cx = cropRect.centerX(), cy = cropRect.centerY();
        float maxWidth = (dragEdges & LEFT) != 0 ? cropRect.right
                : (dragEdges & RIGHT) != 0 ? w - cropRect.left : 2 * Math.min(cx, w - cx);
        float maxHeight = (dragEdges & TOP) != 0 ? cropRect.bottom
                : (dragEdges & BOTTOM) != 0 ? h - cropRect.top : 2 * Math.min(cy, h - cy);
        float fit = Math.min(1f, Math.min(maxWidth / width, maxHeight / height));
        width *= fit;
        height *= fit;
        if ((dragEdges & LEFT) != 0) {
            cropRect.left = cropRect.right - width;
        } else if ((dragEdges & RIGHT) != 0) {
            cropRect.right = cropRect.left + width;
        } else {
            cropRect.left = cx - width / 2f;
            cropRect.right = cx + width / 2f;
        }
        if ((dragEdges & TOP) != 0) {
            cropRect.top = cropRect.bottom - height;
        } else if ((dragEdges & BOTTOM) != 0) {
            cropRect.bottom = cropRect.top + height;
        } else {
            cropRect.top = cy - height / 2f;
            cropRect.bottom = cy + height / 2f;
        }
    }
}
