/*
 * Keeps an ordered list of stickers, draws them above the layout's children, and lets the user
 * pick, drag, pinch-zoom and rotate the topmost sticker under a finger. A touch down records the
 * finger point, a copy of the sticker's matrix (downMatrix) and the pivot, distance and angle of
 * the gesture. Each later move rebuilds the sticker's matrix from that copy instead of adding to
 * the previous frame. currentMode is set on down or on a second finger down and cleared on any
 * release; it decides what a move does. In icon mode the touched icon's handler calls back into
 * the public actions such as zoomAndRotateSticker, handleBottomMove, handleTap or applyMode, and
 * the listener, when set, hears each add, move, zoom, flip, delete and clear.
 */
package flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Canvas of stickers: draws them in list order, selects the one touched, drags it, scales and
 * rotates it with two fingers or the icons around it; the icons' touch handlers call back into
 * the public actions here (delete, zoom-and-rotate, stretch, flip).
 */
public class StickerView extends FrameLayout {

    // Places for addSticker(sticker, position, offsetX); bits may be combined.
    public static final int POSITION_CENTER = 1;
    /**
     * setStickerPosition tests only the TOP, BOTTOM and LEFT or RIGHT bits, so POSITION_CENTER (1)
     * matches none of them and falls through to the centring branch on both axes.
     */
    public static final int POSITION_TOP = 1 << 1;
    public static final int POSITION_LEFT = 1 << 2;
    public static final int POSITION_RIGHT = 1 << 3;
    public static final int POSITION_BOTTOM = 1 << 4;

    // Directions for applyMode / flip
    public static final int FLIP_HORIZONTALLY = 1;
    /**
     * flip tests these with a bitwise and, so passing 3 mirrors the sticker both ways in one call.
     */
    public static final int FLIP_VERTICALLY = 1 << 1;

    /**
     * currentMode values: DRAG is set on every touch down and becomes ICON when an icon is hit,
     * ZOOM_WITH_TWO_FINGER is set when a second finger lands inside the current sticker, CLICK is
     * set on a release that barely moved, and NONE follows any release.
     */
    private static final int ACTION_MODE_NONE = 0;
    private static final int ACTION_MODE_DRAG = 1;
    private static final int ACTION_MODE_ZOOM_WITH_TWO_FINGER = 2;
    private static final int ACTION_MODE_ICON = 3;
    private static final int ACTION_MODE_CLICK = 4;

    /**
     * Two releases closer together than this many milliseconds make the second one a double tap,
     * provided it is a click on a sticker.
     */
    private static final int DEFAULT_MIN_CLICK_DELAY_TIME = 200;
    /**
     * Lower limit, in the sticker's own units, for the edge position used by the edge stretches,
     * so a finger dragged past the opposite edge cannot shrink the sticker to nothing or mirror
     * it.
     */
    private static final float MIN_STRETCH_SIZE = 10f;

    /**
     * Draw order is list order, so the last sticker is drawn on top and is the first one
     * findHandlingSticker checks.
     */
    private final ArrayList<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>(6);

    private final Paint borderPaint = new Paint();
    private final RectF stickerRect = new RectF();

    /**
     * sizeMatrix is scratch for transformSticker, downMatrix is the current sticker's matrix
     * copied at touch down, and moveMatrix is rebuilt from downMatrix on every move before it is
     * handed to the sticker.
     */
    private final Matrix sizeMatrix = new Matrix();
    private final Matrix downMatrix = new Matrix();
    private final Matrix moveMatrix = new Matrix();

    /**
     * Buffers reused on every frame and touch: bitmapPoints holds the four mapped corners, bounds
     * the unmapped ones, and point and tmp are scratch for centre mapping and hit tests.
     */
    private final float[] bitmapPoints = new float[8];
    private final float[] bounds = new float[8];
    private final float[] point = new float[2];
    private final PointF currentCenterPoint = new PointF();
    private final float[] tmp = new float[2];
    /**
     * Pivot for scaling and rotating. It holds the sticker's mapped centre after a one-finger down
     * and the midpoint of the first two fingers after a second finger lands. Both
     * calculateMidPoint overloads overwrite and return this same object.
     */
    private PointF midPoint = new PointF();

    /**
     * Largest movement in pixels, on each axis, between down and up that still counts as a click
     * instead of a drag.
     */
    private final int touchSlop;

    private BitmapStickerIcon currentIcon;
    private float downX;
    private float downY;
    /**
     * Gesture start values. They are the distance and angle from midPoint to the finger on a
     * one-finger down, or between the two fingers on a second finger down. A move scales by
     * newDistance / oldDistance and rotates by newRotation - oldRotation.
     */
    private float oldDistance = 0f;
    private float oldRotation = 0f;
    /**
     * The current sticker's own width and height, saved when an icon is touched; the edge
     * stretches divide by them to get their scale ratios.
     */
    private float downWidth;
    private float downHeight;

    private int currentMode = ACTION_MODE_NONE;

    /**
     * The current sticker. Touch down chooses it, addSticker, replace and setCurrentSticker set
     * it, and removing it clears it; every icon action works on it.
     */
    private Sticker handlingSticker;

    /**
     * While locked, touches go to FrameLayout's default handling and no border or icons are drawn.
     */
    private boolean locked;
    private boolean constrained;
    private boolean select = true;
    private boolean showIcons = true;
    private boolean showBorder = true;

    /**
     * Optional; every callback site checks it for null first.
     */
    private OnStickerOperationListener onStickerOperationListener;

    /**
     * Time of the previous release of any kind, in milliseconds, compared against
     * minClickDelayTime to detect a double tap.
     */
    private long lastClickTime = 0;
    private int minClickDelayTime = DEFAULT_MIN_CLICK_DELAY_TIME;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Platform touch slop scaled for the screen density; onTouchUp compares the finger's
        // travel against it.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.BLACK);
        borderPaint.setAlpha(160);
        // A ViewGroup does not draw itself by default; this turns its own drawing on so invalidate
        // repaints the stickers.
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Fits each sticker again once the size is known, because transformSticker does nothing
        // while the width or height is 0.
        for (int i = 0; i < stickers.size(); i++) {
            Sticker sticker = stickers.get(i);
            if (sticker != null) {
                transformSticker(sticker);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first and stickers afterwards, so stickers appear above any child
        // views.
        super.dispatchDraw(canvas);
        drawStickers(canvas);
    }

    protected void drawStickers(Canvas canvas) {
        for (int i = 0; i < stickers.size(); i++) {
            Sticker sticker = stickers.get(i);
            if (sticker != null) {
                sticker.draw(canvas);
            }
        }

        // Border and icons are drawn only for the current sticker, and only when the view is
        // unlocked, selection is on and at least one of border or icons is enabled.
        if (handlingSticker != null && !locked && select && (showBorder || showIcons)) {
            // bitmapPoints then holds the mapped corners in the order left-top, right-top,
            // left-bottom, right-bottom as x,y pairs.
            getStickerPoints(handlingSticker, bitmapPoints);

            float x1 = bitmapPoints[0];
            float y1 = bitmapPoints[1];
            float x2 = bitmapPoints[2];
            float y2 = bitmapPoints[3];
            float x3 = bitmapPoints[4];
            float y3 = bitmapPoints[5];
            float x4 = bitmapPoints[6];
            float y4 = bitmapPoints[7];

            if (showBorder) {
                canvas.drawLine(x1, y1, x2, y2, borderPaint);
                canvas.drawLine(x1, y1, x3, y3, borderPaint);
                canvas.drawLine(x2, y2, x4, y4, borderPaint);
                canvas.drawLine(x4, y4, x3, y3, borderPaint);
            }

            if (showIcons) {
                // Angle of the bottom edge measured from right-bottom to left-bottom. An unrotated
                // sticker gives atan2(0, positive) = 0 degrees, so the icons turn together with
                // the sticker.
                float rotation = calculateRotation(x4, y4, x3, y3);
                for (int i = 0; i < icons.size(); i++) {
                    BitmapStickerIcon icon = icons.get(i);
                    // An icon whose position matches none of these cases is drawn with whatever x,
                    // y and matrix it already has.
                    switch (icon.getPosition()) {
                        case BitmapStickerIcon.LEFT_TOP:
                            configIconMatrix(icon, x1, y1, rotation);
                            break;
                        case BitmapStickerIcon.RIGHT_TOP:
                            configIconMatrix(icon, x2, y2, rotation);
                            break;
                        case BitmapStickerIcon.LEFT_BOTTOM:
                            configIconMatrix(icon, x3, y3, rotation);
                            break;
                        case BitmapStickerIcon.RIGHT_BOTTOM:
                            configIconMatrix(icon, x4, y4, rotation);
                            break;
                        case BitmapStickerIcon.BOTTOM_CENTER:
                            configIconMatrix(icon, (x3 + x4) / 2, (y3 + y4) / 2, rotation);
                            break;
                        case BitmapStickerIcon.RIGHT_CENTER:
                            configIconMatrix(icon, (x2 + x4) / 2, (y2 + y4) / 2, rotation);
                            break;
                    }
                    icon.draw(canvas, borderPaint);
                }
            }
        }
    }

    /**
     * Rotates the icon bitmap about its own centre and then moves that centre onto (x, y). For
     * example, a 40 by 40 icon placed at (100, 200) is translated by (80, 180). x and y are also
     * stored for the hit test in findCurrentIconTouched.
     */
    protected void configIconMatrix(@NonNull BitmapStickerIcon icon, float x, float y, float rotation) {
        icon.setX(x);
        icon.setY(y);
        icon.getMatrix().reset();
        icon.getMatrix().postRotate(rotation, icon.getWidth() / 2f, icon.getHeight() / 2f);
        icon.getMatrix().postTranslate(x - icon.getWidth() / 2f, y - icon.getHeight() / 2f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (locked) {
            return super.onInterceptTouchEvent(ev);
        }
        // On down, the view takes the event from its children only when the finger lands on an
        // icon of the current sticker or on any sticker. downX and downY are set first because
        // both searches read them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            return findCurrentIconTouched() != null || findHandlingSticker() != null;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        // The masked action separates ACTION_POINTER_DOWN and ACTION_POINTER_UP from the pointer
        // index bits.
        int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on a down that hit nothing lets the event reach views below, and
                // the view gets no more events of this gesture.
                if (!onTouchDown(event)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Second finger: the distance, angle and pivot are taken between fingers 0 and 1.
                // Zoom mode starts only when the second finger is inside the current sticker and
                // no icon lies under the first touch-down point.
                oldDistance = calculateDistance(event);
                oldRotation = calculateRotation(event);
                midPoint = calculateMidPoint(event);
                if (handlingSticker != null && isInStickerArea(handlingSticker, event.getX(1),
                        event.getY(1)) && findCurrentIconTouched() == null) {
                    currentMode = ACTION_MODE_ZOOM_WITH_TWO_FINGER;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                handleCurrentMode(event);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            // Lifting either finger ends zoom mode. Moves of the remaining finger then do nothing
            // until the next down, because the mode is NONE.
            case MotionEvent.ACTION_POINTER_UP:
                if (currentMode == ACTION_MODE_ZOOM_WITH_TWO_FINGER && handlingSticker != null) {
                    if (onStickerOperationListener != null) {
                        onStickerOperationListener.onStickerZoomFinished(handlingSticker);
                    }
                }
                currentMode = ACTION_MODE_NONE;
                break;
        }
        return true;
    }

    protected boolean onTouchDown(@NonNull MotionEvent event) {
        // Every gesture starts as a drag. The sticker's centre and the finger's distance and angle
        // from it are stored, so an icon drag can scale and rotate about the centre (see
        // zoomAndRotateSticker).
        currentMode = ACTION_MODE_DRAG;
        downX = event.getX();
        downY = event.getY();

        midPoint = calculateMidPoint();
        oldDistance = calculateDistance(midPoint.x, midPoint.y, downX, downY);
        oldRotation = calculateRotation(midPoint.x, midPoint.y, downX, downY);

        // An icon hit keeps the current sticker even when the finger is also over another sticker.
        // Otherwise the topmost sticker under the finger becomes current, or null if there is
        // none.
        currentIcon = findCurrentIconTouched();
        if (currentIcon != null) {
            currentMode = ACTION_MODE_ICON;
            if (handlingSticker != null) {
                downWidth = handlingSticker.getWidth();
                downHeight = handlingSticker.getHeight();
            }
            // The icon's own handler decides what the touch does; some handlers call back into
            // this view.
            currentIcon.onTouchDown(this, event);
        } else {
            handlingSticker = findHandlingSticker();
        }

        if (handlingSticker != null) {
            // Every later move starts again from this copy, so transformations from move to move
            // do not accumulate.
            downMatrix.set(handlingSticker.getMatrix());
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerTouchedDown(handlingSticker);
            }
        }

        // Touching empty space clears the current sticker and reports onStickersCleared, then the
        // view declines the gesture.
        if (currentIcon == null && handlingSticker == null) {
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickersCleared();
            }
            invalidate();
            return false;
        }
        invalidate();
        return true;
    }

    protected void onTouchUp(@NonNull MotionEvent event) {
        long currentTime = System.currentTimeMillis();

        // Icon release is passed to the icon only when both the icon and a current sticker exist;
        // this is where the delete and flip handlers act.
        if (currentMode == ACTION_MODE_ICON && currentIcon != null && handlingSticker != null) {
            currentIcon.onTouchUp(this, event);
        }

        // A drag that stayed within the slop on both axes becomes a click. If the previous release
        // was less than minClickDelayTime ago, a double tap is reported too. With the default of
        // 200, releases at 1000 and 1150 ms report a click and then a click plus a double tap.
        if (currentMode == ACTION_MODE_DRAG
                && Math.abs(event.getX() - downX) < touchSlop
                && Math.abs(event.getY() - downY) < touchSlop
                && handlingSticker != null) {
            currentMode = ACTION_MODE_CLICK;
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerClicked(handlingSticker);
                if (currentTime - lastClickTime < minClickDelayTime) {
                    onStickerOperationListener.onStickerDoubleTapped(handlingSticker);
                }
            }
        }

        // Reached only while the mode is still DRAG. A click has already switched the mode to
        // CLICK, so it does not also report a finished drag.
        if (currentMode == ACTION_MODE_DRAG && handlingSticker != null) {
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerDragFinished(handlingSticker);
            }
        }

        currentMode = ACTION_MODE_NONE;
        // Set for every release, including drags and icon actions, so the next click is measured
        // from it.
        lastClickTime = currentTime;
        invalidate();
    }

    protected void handleCurrentMode(@NonNull MotionEvent event) {
        switch (currentMode) {
            case ACTION_MODE_NONE:
            case ACTION_MODE_CLICK:
                break;
            case ACTION_MODE_DRAG:
                if (handlingSticker != null) {
                    // The translation is the total offset since touch down, applied to the saved
                    // matrix. For example, a down at (100, 100) and a move to (130, 90) give
                    // postTranslate(30, -10) on downMatrix, not on the previous frame.
                    moveMatrix.set(downMatrix);
                    moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    handlingSticker.setMatrix(moveMatrix);
                    // The centre is clamped after the matrix is set, and the clamp shifts the
                    // sticker's matrix in place.
                    if (constrained) {
                        constrainSticker(handlingSticker);
                    }
                    if (onStickerOperationListener != null) {
                        // Each drag move reports both onStickerMoved and onStickerDrag.
                        onStickerOperationListener.onStickerMoved(handlingSticker);
                        onStickerOperationListener.onStickerDrag(handlingSticker);
                    }
                }
                break;
            case ACTION_MODE_ZOOM_WITH_TWO_FINGER:
                if (handlingSticker != null) {
                    float newDistance = calculateDistance(event);
                    float newRotation = calculateRotation(event);

                    // Scales by the ratio of the finger distances and rotates by the change of the
                    // finger angle, both about the midpoint saved on the second finger down.
                    // Fingers that go from 100 px to 150 px apart scale the saved matrix by 1.5.
                    moveMatrix.set(downMatrix);
                    moveMatrix.postScale(newDistance / oldDistance, newDistance / oldDistance, midPoint.x,
                            midPoint.y);
                    moveMatrix.postRotate(newRotation - oldRotation, midPoint.x, midPoint.y);
                    handlingSticker.setMatrix(moveMatrix);
                    if (onStickerOperationListener != null) {
                        onStickerOperationListener.onStickerRotating(handlingSticker, handlingSticker.getCurrentAngle());
                    }
                }
                break;
            case ACTION_MODE_ICON:
                if (handlingSticker != null && currentIcon != null) {
                    currentIcon.onTouchMove(this, event);
                }
                break;
        }
    }

    /**
     * Icon drag: scales and rotates the current sticker about its centre so that its corner
     * follows the finger.
     */
    public void dragCurrentSticker(@NonNull MotionEvent event) {
        zoomAndRotateSticker(handlingSticker, event);
    }

    public void zoomAndRotateSticker(@Nullable Sticker sticker, @NonNull MotionEvent event) {
        if (sticker != null) {
            // midPoint, oldDistance and oldRotation come from onTouchDown: the sticker's centre
            // and the first finger's distance and angle from it. A finger that starts 50 px from
            // the centre and is now 75 px away scales by 1.5, and turning it 30 degrees about the
            // centre rotates the sticker 30 degrees.
            float newDistance = calculateDistance(midPoint.x, midPoint.y, event.getX(), event.getY());
            float newRotation = calculateRotation(midPoint.x, midPoint.y, event.getX(), event.getY());

            moveMatrix.set(downMatrix);
            moveMatrix.postScale(newDistance / oldDistance, newDistance / oldDistance, midPoint.x,
                    midPoint.y);
            moveMatrix.postRotate(newRotation - oldRotation, midPoint.x, midPoint.y);
            sticker.setMatrix(moveMatrix);
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerRotating(sticker, sticker.getCurrentAngle());
            }
        }
    }

    /**
     * Icon drag: scales the current sticker about its centre so that its corner follows the
     * finger, keeping its angle.
     */
    public void zoomCurrentSticker(@NonNull MotionEvent event) {
        if (handlingSticker != null) {
            // Same scale as zoomAndRotateSticker, but without a postRotate, so the angle stays as
            // it was at touch down and no rotation callback is sent.
            float newDistance = calculateDistance(midPoint.x, midPoint.y, event.getX(), event.getY());
            moveMatrix.set(downMatrix);
            moveMatrix.postScale(newDistance / oldDistance, newDistance / oldDistance, midPoint.x,
                    midPoint.y);
            handlingSticker.setMatrix(moveMatrix);
        }
    }

    /**
     * Right-edge icon drag: widens or narrows the current sticker along its own x axis. A text
     * sticker rewraps to the new width; any other sticker is stretched.
     */
    public void handleDeleteMove(@NonNull MotionEvent event) {
        if (handlingSticker == null) {
            return;
        }
        // The finger mapped into the sticker's own coordinates, so its x is measured along the
        // sticker's own x axis whatever its rotation.
        float[] local = toStickerPoint(handlingSticker, event.getX(), event.getY());
        if (handlingSticker instanceof TextSticker) {
            // The text width is the finger's local x, at least 10, truncated to an int; a local x
            // of 3 gives 10.
            int width = (int) Math.max(MIN_STRETCH_SIZE, local[0]);
            ((TextSticker) handlingSticker).setTextWidth(width).resizeText();
        } else if (downWidth > 0) {
            // Ratio of the wanted width to the width at touch down. For example, downWidth 200 and
            // a local x of 300 give sx 1.5. This is skipped while downWidth is 0, which avoids
            // dividing by zero.
            stretch(Math.max(MIN_STRETCH_SIZE, local[0]) / downWidth, 1f);
        }
        invalidate();
    }

    /**
     * Bottom-edge icon drag: makes the current sticker taller or shorter along its own y axis.
     */
    public void handleBottomMove(@NonNull MotionEvent event) {
        if (handlingSticker == null || downHeight <= 0) {
            return;
        }
        // Maps through downMatrix, so the stretch is measured against the shape at touch down and
        // does not compound from frame to frame. downHeight 100 and a local y of 40 give sy 0.4.
        Matrix inverse = new Matrix();
        downMatrix.invert(inverse);
        float[] local = new float[]{event.getX(), event.getY()};
        inverse.mapPoints(local);
        stretch(1f, Math.max(MIN_STRETCH_SIZE, local[1]) / downHeight);
        invalidate();
    }

    /**
     * Scales the sticker in its own coordinates from the state it had at touch down, keeping its
     * left-top corner in place.
     */
    private void stretch(float sx, float sy) {
        moveMatrix.set(downMatrix);
        // preScale acts in the sticker's local space before its existing transform. The local
        // origin therefore stays fixed and the stretch follows the sticker's rotation; a postScale
        // would scale along the view's axes instead.
        moveMatrix.preScale(sx, sy);
        handlingSticker.setMatrix(moveMatrix);
    }

    /**
     * The view point in the sticker's own units: through its current matrix for a text sticker
     * (which rewraps instead of stretching), else through the matrix it had at touch down.
     */
    private float[] toStickerPoint(@NonNull Sticker sticker, float x, float y) {
        Matrix inverse = new Matrix();
        (sticker instanceof TextSticker ? sticker.getMatrix() : downMatrix).invert(inverse);
        float[] pts = new float[]{x, y};
        inverse.mapPoints(pts);
        return pts;
    }

    /**
     * Delete icon tap: removes the current sticker.
     */
    public void handleTap() {
        removeCurrentSticker();
    }

    /**
     * Flip icon release: mode bits 1 horizontal, 2 vertical.
     */
    public void applyMode(int mode) {
        flip(handlingSticker, mode);
    }

    protected void constrainSticker(@NonNull Sticker sticker) {
        // Only the centre is kept inside the view, so up to half of the sticker can still lie
        // outside. Each axis is corrected on its own: a centre at (-20, 50) in a 300 by 400 view
        // is moved by (20, 0).
        float moveX = 0;
        float moveY = 0;
        int width = getWidth();
        int height = getHeight();
        sticker.getMappedCenterPoint(currentCenterPoint, point, tmp);
        if (currentCenterPoint.x < 0) {
            moveX = -currentCenterPoint.x;
        }
        if (currentCenterPoint.x > width) {
            moveX = width - currentCenterPoint.x;
        }
        if (currentCenterPoint.y < 0) {
            moveY = -currentCenterPoint.y;
        }
        if (currentCenterPoint.y > height) {
            moveY = height - currentCenterPoint.y;
        }
        sticker.getMatrix().postTranslate(moveX, moveY);
    }

    @Nullable
    protected BitmapStickerIcon findCurrentIconTouched() {
        // Icons are hit-tested only while they would be drawn: a current sticker exists and both
        // selection and icons are on.
        if (handlingSticker == null || !select || !showIcons) {
            return null;
        }
        for (BitmapStickerIcon icon : icons) {
            // A hit is a touch-down point within twice the icon radius of the icon centre placed
            // by the last draw, compared as squared distances. The first icon in list order wins,
            // and a radius of 30 accepts touches up to 60 px away.
            float x = icon.getX() - downX;
            float y = icon.getY() - downY;
            float distancePow2 = x * x + y * y;
            if (distancePow2 <= Math.pow(icon.getIconRadius() + icon.getIconRadius(), 2)) {
                return icon;
            }
        }
        return null;
    }

    /**
     * The topmost sticker under the touch-down point.
     */
    @Nullable
    protected Sticker findHandlingSticker() {
        // Walks from the end of the list because later stickers are drawn on top.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (isInStickerArea(stickers.get(i), downX, downY)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    protected boolean isInStickerArea(@NonNull Sticker sticker, float downX, float downY) {
        // Reuses tmp; the sticker's own contains test decides the hit.
        tmp[0] = downX;
        tmp[1] = downY;
        return sticker.contains(tmp);
    }

    @NonNull
    protected PointF calculateMidPoint(@Nullable MotionEvent event) {
        // With fewer than two pointers the midpoint is (0, 0) rather than a finger position.
        if (event == null || event.getPointerCount() < 2) {
            midPoint.set(0, 0);
            return midPoint;
        }
        float x = (event.getX(0) + event.getX(1)) / 2;
        float y = (event.getY(0) + event.getY(1)) / 2;
        midPoint.set(x, y);
        return midPoint;
    }

    @NonNull
    protected PointF calculateMidPoint() {
        if (handlingSticker == null) {
            midPoint.set(0, 0);
            return midPoint;
        }
        // The sticker's centre mapped to view pixels; point and tmp are scratch buffers.
        handlingSticker.getMappedCenterPoint(midPoint, point, tmp);
        return midPoint;
    }

    protected float calculateRotation(@Nullable MotionEvent event) {
        if (event == null || event.getPointerCount() < 2) {
            return 0f;
        }
        return calculateRotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
    }

    protected float calculateRotation(float x1, float y1, float x2, float y2) {
        // Angle in degrees from the second point to the first, between -180 and 180. Because y
        // grows downwards on screen, a growing angle turns clockwise.
        double x = x1 - x2;
        double y = y1 - y2;
        double radians = Math.atan2(y, x);
        return (float) Math.toDegrees(radians);
    }

    protected float calculateDistance(@Nullable MotionEvent event) {
        // 0 with fewer than two pointers, the same guard as calculateRotation(event).
        if (event == null || event.getPointerCount() < 2) {
            return 0f;
        }
        return calculateDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
    }

    protected float calculateDistance(float x1, float y1, float x2, float y2) {
        double x = x1 - x2;
        double y = y1 - y2;
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Scales a sticker larger than the view down to fit half of it and centres it; a sticker that
     * already has a position keeps it.
     */
    protected void transformSticker(@Nullable Sticker sticker) {
        // Does nothing before layout; onSizeChanged calls it again once the size is known.
        if (sticker == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float width = getWidth();
        float height = getHeight();
        float stickerWidth = sticker.getCurrentWidth();
        float stickerHeight = sticker.getCurrentHeight();
        // A sticker that fits inside the view on both axes is left as it is.
        if (stickerWidth <= width && stickerHeight <= height) {
            return;
        }
        sizeMatrix.set(sticker.getMatrix());
        // Half of the scale that would just fit the sticker. A 2000 by 1000 sticker in a 1000 by
        // 800 view gets min(0.5, 0.8) / 2 = 0.25 and becomes 500 by 250, scaled about its current
        // mapped centre.
        float scale = Math.min(width / stickerWidth, height / stickerHeight) / 2;
        sticker.getMappedCenterPoint(currentCenterPoint, point, tmp);
        sizeMatrix.postScale(scale, scale, currentCenterPoint.x, currentCenterPoint.y);
        sticker.setMatrix(sizeMatrix);
        invalidate();
    }

    public void flipCurrentSticker(int direction) {
        flip(handlingSticker, direction);
    }

    /**
     * Mirrors the sticker about its centre: direction bits 1 horizontally, 2 vertically.
     */
    public void flip(@Nullable Sticker sticker, int direction) {
        if (sticker != null) {
            // preScale acts before the existing transform, so this pivot is read in the sticker's
            // own coordinates and the mirror follows the sticker's rotation.
            sticker.getCenterPoint(midPoint);
            if ((direction & FLIP_HORIZONTALLY) > 0) {
                sticker.getMatrix().preScale(-1, 1, midPoint.x, midPoint.y);
                // The flag toggles on each flip, so two horizontal flips restore both the matrix
                // and the flag.
                sticker.setFlippedHorizontally(!sticker.isFlippedHorizontally());
            }
            if ((direction & FLIP_VERTICALLY) > 0) {
                sticker.getMatrix().preScale(1, -1, midPoint.x, midPoint.y);
                sticker.setFlippedVertically(!sticker.isFlippedVertically());
            }
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerFlipped(sticker);
            }
            invalidate();
        }
    }

    public void flip(@Nullable Sticker sticker) {
        flip(sticker, FLIP_HORIZONTALLY);
    }

    /**
     * Turns the sticker about its centre by the given degrees.
     */
    public void rotateSticker(@Nullable Sticker sticker, float degrees) {
        if (sticker != null) {
            // postRotate about the mapped centre turns the sticker in view coordinates while its
            // centre stays in place.
            PointF center = sticker.getMappedCenterPoint();
            sticker.getMatrix().postRotate(degrees, center.x, center.y);
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerRotating(sticker, sticker.getCurrentAngle());
            }
            invalidate();
        }
    }

    /**
     * Moves the sticker by the given offsets in view pixels.
     */
    public void moveSticker(@Nullable Sticker sticker, int offsetX, int offsetY) {
        if (sticker != null) {
            // postTranslate works in view pixels, so the move ignores the sticker's rotation and
            // scale.
            sticker.getMatrix().postTranslate(offsetX, offsetY);
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerMoved(sticker);
            }
            invalidate();
        }
    }

    public boolean replace(@Nullable Sticker sticker) {
        return replace(sticker, true);
    }

    /**
     * Puts the sticker in the current one's place, fitted into the current one's width and
     * height, optionally keeping the current one's rotation.
     */
    public boolean replace(@Nullable Sticker sticker, boolean needStayState) {
        // Needs a current sticker and a non-null replacement; otherwise nothing changes and false
        // is returned.
        if (handlingSticker != null && sticker != null) {
            float width = getWidth();
            float height = getHeight();
            if (needStayState) {
                // The new sticker takes the current one's matrix and both flip flags, so it
                // appears in the same pose.
                sticker.setMatrix(handlingSticker.getMatrix());
                sticker.setFlippedVertically(handlingSticker.isFlippedVertically());
                sticker.setFlippedHorizontally(handlingSticker.isFlippedHorizontally());
            } else {
                handlingSticker.getMatrix().reset();
                // Offsets and scale are taken from the current sticker's size and its drawable's
                // intrinsic size along the view's shorter side, and half the scale is used. A 1080
                // by 1920 view and a drawable 540 wide give a scaleFactor of 2, applied as 1 about
                // the view centre.
                float offsetX = (width - handlingSticker.getWidth()) / 2f;
                float offsetY = (height - handlingSticker.getHeight()) / 2f;
                sticker.getMatrix().postTranslate(offsetX, offsetY);
                float scaleFactor;
                if (width < height) {
                    scaleFactor = width / handlingSticker.getDrawable().getIntrinsicWidth();
                } else {
                    scaleFactor = height / handlingSticker.getDrawable().getIntrinsicHeight();
                }
                sticker.getMatrix().postScale(scaleFactor / 2f, scaleFactor / 2f, width / 2f, height / 2f);
            }
            // The new sticker takes the old one's slot, so the draw order and hit order stay the
            // same.
            int index = stickers.indexOf(handlingSticker);
            stickers.set(index, sticker);
            handlingSticker = sticker;
            invalidate();
            return true;
        }
        return false;
    }

    public boolean remove(@Nullable Sticker sticker) {
        // The listener hears about the deletion only when the sticker was in the list. The current
        // selection is dropped only when it was this sticker.
        if (stickers.contains(sticker)) {
            stickers.remove(sticker);
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerDeleted(sticker);
            }
            if (handlingSticker == sticker) {
                handlingSticker = null;
            }
            invalidate();
            return true;
        }
        return false;
    }

    public boolean removeCurrentSticker() {
        return remove(handlingSticker);
    }

    public void removeAllStickers() {
        // Only the current sticker gets release(); the other stickers are simply dropped from the
        // list. onStickersCleared is reported even when the list was already empty.
        stickers.clear();
        if (handlingSticker != null) {
            handlingSticker.release();
            handlingSticker = null;
        }
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickersCleared();
        }
        invalidate();
    }

    @NonNull
    public StickerView addSticker(@NonNull Sticker sticker) {
        return addSticker(sticker, POSITION_CENTER, 0);
    }

    /**
     * Adds the sticker at a place given by POSITION_* bits; offsetX is added to x. The sticker
     * becomes the current one. Before the view is laid out it is added once the size is known.
     */
    public StickerView addSticker(@NonNull final Sticker sticker, final int position, final int offsetX) {
        // Before layout the width and height are 0. Until the posted Runnable runs, the sticker is
        // not in the list and getStickerCount does not count it.
        if (ViewCompat.isLaidOut(this)) {
            addStickerImmediately(sticker, position, offsetX);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    addStickerImmediately(sticker, position, offsetX);
                }
            });
        }
        return this;
    }

    protected void addStickerImmediately(@NonNull Sticker sticker, int position, int offsetX) {
        // Only a sticker with an untouched matrix is placed and fitted; one that already has a
        // transform keeps it. Placement comes first, then offsetX, then fitting about the new
        // centre.
        if (isIdentity(sticker.getMatrix())) {
            setStickerPosition(sticker, position);
            sticker.getMatrix().postTranslate(offsetX, 0);
            transformSticker(sticker);
        }
        // The new sticker becomes current and, being last in the list, is drawn on top.
        handlingSticker = sticker;
        stickers.add(sticker);
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    private static boolean isIdentity(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        return v[Matrix.MTRANS_X] == 0 && v[Matrix.MTRANS_Y] == 0 && matrix.isIdentity();
    }

    protected void setStickerPosition(@NonNull Sticker sticker, int position) {
        float width = getWidth();
        float height = getHeight();
        // The free space on each axis is split. TOP leaves a quarter of it above the sticker,
        // BOTTOM three quarters, and anything else half. A view 800 high and a sticker 200 high
        // give y values of 150, 450 or 300.
        float offsetScaleX = width - sticker.getCurrentWidth();
        float offsetScaleY = height - sticker.getCurrentHeight();
        if ((position & POSITION_TOP) > 0) {
            offsetScaleY /= 4f;
        } else if ((position & POSITION_BOTTOM) > 0) {
            offsetScaleY *= 3f / 4f;
        } else {
            offsetScaleY /= 2f;
        }
        if ((position & POSITION_LEFT) > 0) {
            offsetScaleX = 0;
        } else if ((position & POSITION_RIGHT) > 0) {
            offsetScaleX = 0;
        } else {
            offsetScaleX /= 2f;
        }
        // Negative free space, from a sticker larger than the view, is clamped to 0. Such a
        // sticker starts at the left-top edge and transformSticker then shrinks it.
        sticker.getMatrix().postTranslate(Math.max(0, offsetScaleX), Math.max(0, offsetScaleY));
    }

    /**
     * The sticker's corners on the view as x,y pairs (left-top, right-top, left-bottom,
     * right-bottom).
     */
    public void getStickerPoints(@Nullable Sticker sticker, @NonNull float[] dst) {
        // A null sticker yields all zero points, so callers always get a filled array.
        if (sticker == null) {
            java.util.Arrays.fill(dst, 0);
            return;
        }
        // bounds receives the unmapped corners, and dst receives the same corners mapped through
        // the sticker's matrix.
        sticker.getBoundPoints(bounds);
        sticker.getMappedPoints(dst, bounds);
    }

    /**
     * Right edge of the rightmost sticker, in view pixels; 0 without stickers.
     */
    public float getLastLocationX() {
        float right = 0;
        // Reads each sticker's mapped bound, so rotation and scale count; a result of 0 also
        // covers stickers lying entirely left of the view.
        for (Sticker sticker : stickers) {
            RectF bound = sticker.getMappedBound();
            if (bound.right > right) {
                right = bound.right;
            }
        }
        return right;
    }

    /**
     * Whether any part of the sticker lies inside the view.
     */
    public boolean isInView(@Nullable Sticker sticker) {
        if (sticker == null) {
            return false;
        }
        stickerRect.set(sticker.getMappedBound());
        // RectF.intersects needs a real overlap, so a sticker that only touches the view's edge is
        // not counted as in view.
        return RectF.intersects(stickerRect, new RectF(0, 0, getWidth(), getHeight()));
    }

    /**
     * Whether the view has been given its size.
     */
    public boolean isReady() {
        return getWidth() > 0 && getHeight() > 0;
    }

    public void swapLayers(int oldPos, int newPos) {
        if (stickers.size() >= oldPos && stickers.size() >= newPos) {
            // Swapping list positions changes which sticker is drawn on top and which is hit
            // first.
            Collections.swap(stickers, oldPos, newPos);
            invalidate();
        }
    }

    public boolean isNoneSticker() {
        return getStickerCount() == 0;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    @NonNull
    public ArrayList<Sticker> getStickers() {
        // Returns the list itself, not a copy; changes made through it send no listener calls and
        // trigger no redraw.
        return stickers;
    }

    @Nullable
    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    public void setCurrentSticker(@Nullable Sticker sticker) {
        // Icon and edge actions then act on this sticker, and it gets the border on the next draw.
        handlingSticker = sticker;
        invalidate();
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * A locked view ignores touches and draws no border or icons.
     */
    @NonNull
    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
        return this;
    }

    public boolean isEditable() {
        return !locked;
    }

    public boolean isConstrained() {
        return constrained;
    }

    /**
     * A constrained view keeps each dragged sticker's centre inside it.
     */
    @NonNull
    public StickerView setConstrained(boolean constrained) {
        this.constrained = constrained;
        // postInvalidate can be called from a thread other than the UI thread.
        postInvalidate();
        return this;
    }

    /**
     * Whether a sticker is selected and shown with its border and icons.
     */
    public boolean isStickerSelected() {
        return select && handlingSticker != null && !locked;
    }

    public void setSelect(boolean select) {
        // Turning selection off hides the border and icons and also stops icons from being
        // hit-tested.
        this.select = select;
        invalidate();
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * With icons hidden, findCurrentIconTouched returns null, so only drags and two-finger zooms
     * remain.
     */
    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    @NonNull
    public StickerView setOnStickerOperationListener(@Nullable OnStickerOperationListener onStickerOperationListener) {
        this.onStickerOperationListener = onStickerOperationListener;
        return this;
    }

    @Nullable
    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public int getMinClickDelayTime() {
        return minClickDelayTime;
    }

    /**
     * Read in onTouchUp; a larger value makes double taps easier to trigger.
     */
    public StickerView setMinClickDelayTime(int minClickDelayTime) {
        this.minClickDelayTime = minClickDelayTime;
        return this;
    }

    @NonNull
    public List<BitmapStickerIcon> getIcons() {
        return icons;
    }

    public void setIcons(@NonNull List<BitmapStickerIcon> icons) {
        // Copies the given icons into the view's own list, so later changes to the caller's list
        // do not affect the view.
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /**
     * Callbacks for what happens to the stickers of the view.
     */
    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);

        /**
         * degree is the sticker's getCurrentAngle after the change; this is sent on two-finger
         * moves, icon zoom-and-rotate and rotateSticker.
         */
        void onStickerRotating(@NonNull Sticker sticker, float degree);

        /**
         * Sent on every one-finger drag move together with onStickerDrag, and also by moveSticker.
         */
        void onStickerMoved(@NonNull Sticker sticker);

        /**
         * Sent by the edge icon handlers on release; the sticker is null when no sticker is
         * current.
         */
        void onStickerTouchFinished(@Nullable Sticker sticker);

        /**
         * Called both by removeAllStickers and when a touch down lands on neither a sticker nor an
         * icon.
         */
        void onStickersCleared();

        void onStickerDrag(@NonNull Sticker sticker);
    }
}
