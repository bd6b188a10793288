/*
 * Records finger strokes as paths, each with its own Paint built at the moment the finger goes
 * down, and draws them in order into a separate layer. The eraser is a stroke whose paint clears
 * pixels in that layer. Undo and redo move strokes between two lists, and a new stroke empties the
 * redo list. The listener learns whether undo and redo are possible after each finished stroke,
 * undo, redo or restore.
 */
package flying.graffiti;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Free drawing pad: each finger stroke becomes a GraffitiStroke drawn with the pen (width and
 * colour) or the eraser, which clears what is under it. Strokes can be undone and redone and the
 * list handed out and restored.
 */
public class GraffitiView extends View {

    /**
     * Strokes in drawing order; later strokes paint over earlier ones.
     */
    private final List<GraffitiStroke> strokes = new ArrayList<>();
    /**
     * Stack of undone strokes, with the last entry redone first. It is emptied by each new stroke
     * and by setDrawPathList.
     */
    private final List<GraffitiStroke> undone = new ArrayList<>();
    /**
     * Not null only between a down and the matching up or cancel.
     */
    private GraffitiStroke currentStroke;
    /**
     * False by default, so the pad ignores touches until drawing is enabled.
     */
    private boolean graffitiable;
    private boolean eraserMode;
    private float paintWidth = 5f;
    private float eraserWidth = 20f;
    private int paintColor = Color.BLACK;
    private OnPathChangeListener onPathChangeListener;

    public GraffitiView(Context context) {
        this(context, null);
    }

    public GraffitiView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GraffitiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Strokes go to their own layer so the eraser clears only drawing, not the background.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (GraffitiStroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        // Compositing the layer back applies the eraser's cleared pixels only to the strokes.
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!graffitiable) {
            // Returning false on the down means this view gets none of the rest of that gesture.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentStroke = new GraffitiStroke();
                // The paint is fixed when the stroke starts, so width, colour or eraser changes
                // apply only from the next stroke on.
                currentStroke.paint = newPaint();
                currentStroke.path = new Path();
                currentStroke.path.moveTo(x, y);
                currentStroke.points.add(new PathPoint(x, y));
                // The stroke joins the list at once, so it draws live while the finger moves.
                strokes.add(currentStroke);
                // Starting a stroke throws away the redo history.
                undone.clear();
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move can arrive without a stroke if drawing was enabled mid-gesture; it is
                // then ignored.
                if (currentStroke != null) {
                    currentStroke.path.lineTo(x, y);
                    currentStroke.points.add(new PathPoint(x, y));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentStroke != null) {
                    // One recorded point means no move arrived. A path made of only a moveTo draws
                    // nothing, so a tiny segment gives the round cap something to draw.
                    if (currentStroke.points.size() == 1) {
                        // A tap leaves a dot.
                        currentStroke.path.lineTo(x + 0.1f, y + 0.1f);
                    }
                    currentStroke = null;
                    invalidate();
                    // The listener is told only when a stroke ends, not when it starts.
                    notifyPathChange();
                }
                return true;
            default:
                return true;
        }
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        if (eraserMode) {
            paint.setStrokeWidth(eraserWidth);
            // CLEAR erases whatever earlier strokes drew under the path within the strokes' layer.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setStrokeWidth(paintWidth);
            paint.setColor(paintColor);
        }
        return paint;
    }

    private void notifyPathChange() {
        if (onPathChangeListener != null) {
            onPathChangeListener.onPathChange(canUndo(), canRedo());
        }
    }

    public void setGraffitiable(boolean graffitiable) {
        this.graffitiable = graffitiable;
    }

    /**
     * Pen width in pixels; switches back to the pen.
     */
    public void setPaintWidth(float width) {
        paintWidth = width;
        eraserMode = false;
    }

    /**
     * Pen colour from a colour resource id; switches back to the pen.
     */
    public void setPaintColor(int colorRes) {
        paintColor = ContextCompat.getColor(getContext(), colorRes);
        eraserMode = false;
    }

    /**
     * Switches to the eraser with the given width in pixels.
     */
    public void useEraser(float width) {
        eraserWidth = width;
        eraserMode = true;
    }

    public void setEraserWidth(float width) {
        // Unlike useEraser, this does not switch to the eraser.
        eraserWidth = width;
    }

    public boolean isEraserMode() {
        return eraserMode;
    }

    public boolean hasDrawing() {
        return !strokes.isEmpty();
    }

    public boolean canUndo() {
        // Same test as hasDrawing.
        return !strokes.isEmpty();
    }

    public boolean canRedo() {
        return !undone.isEmpty();
    }

    public void undo() {
        if (canUndo()) {
            // Moves the newest stroke to the redo stack. With strokes [s1, s2], undo gives [s1],
            // and redo puts s2 back.
            undone.add(strokes.remove(strokes.size() - 1));
            invalidate();
            notifyPathChange();
        }
    }

    public void redo() {
        if (canRedo()) {
            strokes.add(undone.remove(undone.size() - 1));
            invalidate();
            notifyPathChange();
        }
    }

    public List<GraffitiStroke> getDrawPathList() {
        // The list is new, but the stroke objects are the same ones the pad draws.
        return new ArrayList<>(strokes);
    }

    /**
     * Restores strokes handed out by getDrawPathList; null starts an empty pad.
     */
    @SuppressWarnings("unchecked")
    public void setDrawPathList(@Nullable List list) {
        strokes.clear();
        undone.clear();
        if (list != null) {
            // Unchecked cast: every element must be a GraffitiStroke, or iterating in onDraw
            // throws ClassCastException.
            strokes.addAll((List<GraffitiStroke>) list);
        }
        invalidate();
        notifyPathChange();
    }

    public void setOnPathChangeListener(OnPathChangeListener listener) {
        this.onPathChangeListener = listener;
    }

    public interface OnPathChangeListener {
        void onPathChange(boolean undoEnable, boolean redoEnable);
    }
}
