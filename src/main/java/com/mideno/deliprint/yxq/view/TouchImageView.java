/*
 * Fits a mutable copy of a bitmap into the view, centred at the largest scale that shows all of
 * it, and maps each touch through the inverse matrix into bitmap pixels. While the finger moves, a
 * preview line is drawn in view coordinates. On lift, the same stroke is painted white into the
 * bitmap at a width scaled back to bitmap pixels. Before each painted stroke a copy goes on an
 * undo stack of at most ten, and a listener hears every move and the lift.
 */
package com.mideno.deliprint.yxq.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.LinkedList;

/**
 * The image of the eraser screen. A finger drawn over it paints the stroke white into a copy of
 * the bitmap; each stroke can be undone.
 */
public class TouchImageView extends AppCompatImageView {

    public interface OnBrushListener {
        void onBrushMove(float x, float y, float radius);

        void onBrushUp();
    }

    /**
     * Beyond this count the oldest snapshot is dropped; each one is a full ARGB copy of the
     * bitmap.
     */
    private static final int MAX_UNDO = 10;

    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix imageMatrix = new Matrix();
    private final Matrix inverse = new Matrix();
    /**
     * Full-bitmap snapshots taken before each stroke; undo puts the latest back in as the edited
     * bitmap.
     */
    private final LinkedList<Bitmap> undoStack = new LinkedList<>();
    /**
     * The current stroke in view pixels, used only for the live preview; bitmapPath holds it in
     * bitmap pixels and is non-null only while a stroke is in progress.
     */
    private final Path viewPath = new Path();
    private final Paint previewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private Path bitmapPath;
    private float brushWidth = 40f;
    private OnBrushListener onBrushListener;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // MATRIX scale type lets setImageMatrix decide the placement; fitImage relies on it.
        setScaleType(ScaleType.MATRIX);
        erasePaint.setColor(Color.WHITE);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        // The preview copies colour, style, caps and joins; its width is set on each draw.
        previewPaint.set(erasePaint);
    }

    /**
     * Starts editing a mutable copy of the bitmap.
     */
    public void setEditBitmap(Bitmap source) {
        undoStack.clear();
        // Edits go into this copy, so the caller's bitmap stays as it was; the undo history
        // restarts.
        bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        setImageBitmap(bitmap);
        fitImage();
    }

    public Bitmap getEditBitmap() {
        return bitmap;
    }

    /**
     * Brush width in view pixels.
     */
    public void setBrushWidth(float brushWidth) {
        this.brushWidth = brushWidth;
    }

    public float getBrushWidth() {
        return brushWidth;
    }

    public void setOnBrushListener(OnBrushListener onBrushListener) {
        this.onBrushListener = onBrushListener;
    }

    public boolean canUndo() {
        return !undoStack.isEmpty();
    }

    public void undo() {
        if (undoStack.isEmpty()) {
            return;
        }
        bitmap = undoStack.removeLast();
        setImageBitmap(bitmap);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        // Before layout the size is zero; onSizeChanged calls this again once the size is known.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Example: a 1080x1080 view and a 2000x1000 bitmap give scale min(0.54, 1.08) = 0.54, an
        // image of 1080x540 moved down by (1080 - 540) / 2 = 270.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        // The inverse turns touch points back into bitmap pixels; in the example, view point (540,
        // 540) maps to (1000, 500).
        imageMatrix.invert(inverse);
        setImageMatrix(imageMatrix);
    }

    private float[] toBitmap(float x, float y) {
        float[] pts = {x, y};
        inverse.mapPoints(pts);
        return pts;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // Without a bitmap the touch is not consumed and goes on to views behind.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        float[] p = toBitmap(x, y);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                bitmapPath = new Path();
                bitmapPath.moveTo(p[0], p[1]);
                viewPath.reset();
                viewPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (bitmapPath != null) {
                    bitmapPath.lineTo(p[0], p[1]);
                    viewPath.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (bitmapPath != null) {
                    // A tiny extra segment gives a tap without movement some length, so the round
                    // cap paints a dot.
                    bitmapPath.lineTo(p[0] + 0.1f, p[1]);
                    commitStroke();
                }
                if (onBrushListener != null) {
                    onBrushListener.onBrushUp();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled stroke is dropped without touching the bitmap.
                bitmapPath = null;
                viewPath.reset();
                if (onBrushListener != null) {
                    onBrushListener.onBrushUp();
                }
                invalidate();
                return true;
            default:
                // Other actions, such as a second finger, are consumed but change nothing.
                return true;
        }
        if (onBrushListener != null) {
            // The listener gets view coordinates and half the brush width, matching the preview
            // line's thickness.
            onBrushListener.onBrushMove(x, y, brushWidth / 2f);
        }
        invalidate();
        return true;
    }

    private void commitStroke() {
        // The snapshot is taken before painting, so undo restores the state before this stroke.
        undoStack.addLast(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        if (undoStack.size() > MAX_UNDO) {
            undoStack.removeFirst();
        }
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // The matrix scales x and y alike, so MSCALE_X is the fit scale; zero is replaced by 1 to
        // avoid dividing by it.
        float scale = values[Matrix.MSCALE_X] == 0 ? 1 : values[Matrix.MSCALE_X];
        // Keeps the painted stroke as wide on screen as the preview: 40 view px at scale 0.54 is
        // about 74 bitmap px.
        erasePaint.setStrokeWidth(brushWidth / scale);
        new Canvas(bitmap).drawPath(bitmapPath, erasePaint);
        // Clearing the path ends the preview, so the next draw shows the painted bitmap.
        bitmapPath = null;
        viewPath.reset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The preview shows only while a stroke is in progress, in view coordinates at the
        // view-pixel width.
        if (bitmapPath != null) {
            previewPaint.setStrokeWidth(brushWidth);
            canvas.drawPath(viewPath, previewPaint);
        }
    }
}
