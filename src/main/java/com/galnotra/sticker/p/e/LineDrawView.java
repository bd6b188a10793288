/*
 * Draws a straight line sticker, solid or dashed and horizontal or vertical, from two sizes:
 * mLineWidth is the thickness and mViewWidth the length, and both are multiplied by
 * DeviceConstant.getPxPerMM() to get the drawn box. Each setter stores the previous value as a
 * PathEffectElement undo entry tagged by action (0 matrix, 1 thickness, 2 length, 3 dash effect).
 * applyUndo pushes the current value to redo before restoring the old one, and applyRedo reapplies
 * values through the same setters. barcodeGeneration paints the line through the local matrix, and
 * the two getters build pixel-based or millimetre-based sticker records.
 */
package com.galnotra.sticker.p.e;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.galnotra.sticker.element.bean.BaseElement;
import com.galnotra.sticker.element.bean.PathEffectElement;
import com.galnotra.sticker.p.a.StickerBean;
import com.galnotra.sticker.p.a.StickerBeanCompatibleMM;
import com.galnotra.sticker.p.constant.DeviceConstant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LineDrawView extends StickerTool implements RedBlackColorable {

    @Retention(RetentionPolicy.SOURCE)
    public @interface LineDirection {
        int HORIZONTAL = 0;
        int VERTICAL = 1;
    }

    /**
     * Uses FILL style; its color is switched to black for black-only builds during
     * barcodeGeneration and reset to the print color afterwards.
     */
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null means a solid line; the sticker records store it as type 0 (solid) or 1 (dashed).
     */
    private PathEffect mDashLinePath;
    private final int mLineDirection;
    private float mLineWidth;
    private float mViewWidth;

    /**
     * Returns a new 24-on, 24-off effect on every call, and setPathEffect compares by reference,
     * so setIsDashLine(true) on an already dashed line still counts as a change and can push an
     * undo entry.
     */
    public DashPathEffect getDashLinePath() {
        return new DashPathEffect(new float[]{24, 24}, 0);
    }

    /**
     * dataVersion is kept because setLineWidth(float) scales its input by getScale() when
     * dataVersion is below 1.
     */
    public LineDrawView(int lineDirection, float lineWidth, float viewWidth, int dataVersion) {
        mLineDirection = lineDirection;
        mLineWidth = lineWidth;
        mViewWidth = viewWidth;
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setColor(getPrintColor());
        this.dataVersion = dataVersion;
        setBorderPadding(30);
        setLockFlags(false, false, false, false);
        // The third fixed flag is set only for horizontal lines and the fourth only for vertical
        // ones; the lock flags are all cleared.
        setFixedFlags(false, false, lineDirection == LineDirection.HORIZONTAL, lineDirection == LineDirection.VERTICAL, false);
    }

    /**
     * For each action, the current value is pushed as a redo entry before the stored value is
     * restored. The setters are called with pushUndo false so that undoing does not add a new undo
     * entry.
     */
    @Override
    public boolean applyUndo(BaseElement element) {
        if (element instanceof PathEffectElement) {
            final int action = ((PathEffectElement) element).getAction();
            if (action == 0) {
                if (((PathEffectElement) element).getMatrix() != null) {
                    // The current matrix is copied so that later changes to the live matrix do not
                    // alter the saved redo state.
                    pushRedo(new PathEffectElement(new Matrix(getlMatrix())));
                    setlMatrix(((PathEffectElement) element).getMatrix());
                }
                return true;
            } else if (action == 1) {
                pushRedo(new PathEffectElement(1, mLineWidth));
                setLineWidth(((PathEffectElement) element).getWidth(), false);
                return true;
            } else if (action == 2) {
                pushRedo(new PathEffectElement(2, mViewWidth));
                setViewWidth(((PathEffectElement) element).getWidth(), false);
                return true;
            } else if (action == 3) {
                // The saved effect may be null, in which case undo turns the line back to solid.
                pushRedo(new PathEffectElement(mDashLinePath));
                setPathEffect(((PathEffectElement) element).getPathEffect(), false);
                return true;
            }
        }
        return false;
    }

    /**
     * Stores mViewWidth as it stands as an action-2 undo entry without changing it, so it must run
     * before the width changes for undo to return to that value.
     */
    public void notifyViewWidthChanged() {
        if (isEnabled()) {
            pushUndo(new PathEffectElement(2, mViewWidth));
        }
    }

    /**
     * Redo goes through the setters with undo enabled, so each redone change puts a matching entry
     * back on the undo stack. A matrix is reapplied with updateLocalMatrix(..., true).
     */
    @Override
    public boolean applyRedo(BaseElement element) {
        if (element instanceof PathEffectElement) {
            final int action = ((PathEffectElement) element).getAction();
            if (action == 0) {
                if (((PathEffectElement) element).getMatrix() != null) {
                    updateLocalMatrix(((PathEffectElement) element).getMatrix(), true);
                }
                return true;
            } else if (action == 1) {
                setLineWidth(((PathEffectElement) element).getWidth(), true);
                return true;
            } else if (action == 2) {
                setViewWidth(((PathEffectElement) element).getWidth());
                return true;
            } else if (action == 3) {
                setPathEffect(((PathEffectElement) element).getPathEffect());
                return true;
            }
        }
        return false;
    }

    public boolean setViewWidth(float viewWidth) {
        return setViewWidth(viewWidth, true);
    }

    /**
     * Across a vertical line the width is its thickness, and along a horizontal line it is its
     * length. Example: horizontal, thickness 0.5, length 40, 8 px per mm gives width 320 and
     * height 4.
     */
    @Override
    public int getDrawConteWidth() {
        return (int) ((mLineDirection == LineDirection.VERTICAL ? mLineWidth : mViewWidth) * DeviceConstant.getPxPerMM());
    }

    @Override
    public int getDrawContentHeight() {
        return (int) ((mLineDirection == LineDirection.HORIZONTAL ? mLineWidth : mViewWidth)* DeviceConstant.getPxPerMM());
    }

    /**
     * Holds the object's lock so that the paint's shared color and effect are not changed while
     * drawing. The finally block restores the print color even if drawing throws.
     */
    @Override
    public void barcodeGeneration(@NonNull final Canvas canvas) {
        synchronized (this) {
            mLinePaint.setColor(isBuildBlackImageOnly() ? Color.BLACK : getPrintColor());
            try {
                canvas.save();
                canvas.concat(getlMatrix());
                mLinePaint.setPathEffect(mDashLinePath);

                if (mLineDirection == LineDirection.HORIZONTAL) {
                    // The stroke is as wide as the whole box and is drawn along its centre, so it
                    // fills the box. Example: height 4 gives a stroke of 4 at y = 2, which covers
                    // 0 to 4.
                    mLinePaint.setStrokeWidth(getDrawContentHeight());
                    canvas.drawLine(0, getDrawContentHeight() >> 1, getDrawConteWidth(), getDrawContentHeight() >> 1, mLinePaint);
                } else {
                    mLinePaint.setStrokeWidth(getDrawConteWidth());
                    canvas.drawLine(getDrawConteWidth() >> 1, 0, getDrawConteWidth() >> 1, getDrawContentHeight(), mLinePaint);
                }
                canvas.restore();
            } finally {
                mLinePaint.setColor(getPrintColor());
            }
        }
    }

    /**
     * Only records a copy of the given matrix for undo, and only when pushUndo is set and the view
     * is enabled; it does not apply the matrix.
     */
    @Override
    public void applyMatrix(Matrix matrix, boolean pushUndo) {
        if (pushUndo) if (isEnabled()) pushUndo(new PathEffectElement(new Matrix(matrix)));
    }

    @Override
    public Drawable getContentDrawable() {
        return null;
    }

    @Override
    public StickerTool setDrawAlpha(int alpha) {
        return null;
    }

    @Override
    public StickerTool setDrawable(@NonNull Drawable drawable) {
        return null;
    }

    /**
     * Vertical lines get 90 added so that both directions share one table, and anything over 180
     * wraps to the negative side. Example: a vertical line at 120 degrees becomes 210, then -150,
     * so the length changes by -dx.
     */
    @Override
    public boolean contentBorderScaling(float dx, float dy) {
        // project the drag onto the line's own axis, depending on its rotation
        float deltaAngle = Angle();
        if (mLineDirection == LineDirection.VERTICAL) deltaAngle += 90;
        if (deltaAngle > 180) deltaAngle -= 360;
        float dDistance = 0;
        if ((deltaAngle >= -45 && deltaAngle <= 45)) {
            dDistance = dDistance + dx;
        } else if (deltaAngle > 45 && deltaAngle < 135) {
            dDistance = dDistance + dy;
        } else if ((deltaAngle >= 135 && deltaAngle <= 180) || (deltaAngle >= -180 && deltaAngle <= -135)) {
            dDistance = dDistance - dx;
        } else if (deltaAngle > -135 && deltaAngle < -45) {
            dDistance = dDistance - dy;
        }
        // New-version data stores the length in millimetres, so the drag in pixels is divided by
        // pixels per mm; older data adds the pixels directly. Example: a 16 px drag at 8 px/mm
        // adds 2. The change is rejected when there is no drag or the result would fall below
        // minPixels().
        float mViewWidthNew = mViewWidth + (isNewVersion() ? dDistance / DeviceConstant.getPxPerMM() : dDistance);
        if (dDistance != 0 && mViewWidthNew >= minPixels()) {
            if (isNewVersion()) {
                float dpi = dDistance / DeviceConstant.getPxPerMM();
                mViewWidth = mViewWidth + dpi;
            } else {
                mViewWidth += dDistance;
            }
            return true;
        }
        return false;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    /**
     * Older data (dataVersion below 1) multiplies the input by getScale() before storing it.
     */
    public boolean setLineWidth(float lineWidth) {
        if (dataVersion >= 1)
            return setLineWidth(lineWidth, true);
        else
            return setLineWidth(lineWidth * getScale(), true);
    }

    /**
     * Pixel-based record with sticker type 8: the thickness is converted to pixels, while the size
     * comes from mWidth() and mHeight() unchanged.
     */
    @Override
    public StickerBean getStickerData() {
        StickerBean stickerBean = new StickerBean();
        stickerBean.setStickerType(8);
        stickerBean.setType(mDashLinePath == null ? 0 : 1);//type  0 是实线 1 是虚线
        stickerBean.setAngle(Angle());
        stickerBean.setWidth(mWidth());
        stickerBean.setHeight(mHeight());
        float[] xy = getUnrotatedCorners();
        stickerBean.setX(xy[0]);
        stickerBean.setY(xy[1]);
        stickerBean.setLine(mLineWidth * DeviceConstant.getPxPerMM());
        stickerBean.setExcel(isExcel());
        stickerBean.setExcelCol(excelCol());
        stickerBean.setExcels(excels());
        stickerBean.setExcelRow(excelRow());
        stickerBean.setPaintColor(color2Hex(getPrintColor()));
        return stickerBean;
    }

    /**
     * Millimetre-based record: the width and height are divided by pixels per mm, and the
     * thickness is stored as is.
     */
    @Override
    public StickerBeanCompatibleMM getNewStickerDataByMM() {
        StickerBeanCompatibleMM stickerBean = new StickerBeanCompatibleMM();
        stickerBean.setStickerType(8);

        stickerBean.setType(mDashLinePath == null ? 0 : 1);//type  0 是实线 1 是虚线
        stickerBean.setAngle(Angle());
        stickerBean.setWidth(mWidth() / DeviceConstant.getPxPerMM());
        stickerBean.setHeight(mHeight() / DeviceConstant.getPxPerMM());
        float[] xy = getUnrotatedCorners();
        stickerBean.setX(xy[0]);
        stickerBean.setY(xy[1]);
        stickerBean.setLine(mLineWidth);
        stickerBean.setExcel(isExcel());
        stickerBean.setExcelCol(excelCol());
        stickerBean.setExcels(excels());
        stickerBean.setExcelRow(excelRow());
        stickerBean.setPaintColor(color2Hex(getPrintColor()));
        return stickerBean;
    }

    @Override
    public StickerTool getStickerDraw() {
        // The copy shares the same PathEffect object, and the matrix is applied with undo off so
        // the copy starts with an empty history.
        LineDrawView lineDrawView = new LineDrawView(mLineDirection, mLineWidth, mViewWidth, dataVersion);
        lineDrawView.mDashLinePath = mDashLinePath;
        lineDrawView.updateLocalMatrix(getlMatrix(), false);
        lineDrawView.setLock(getLock());
        lineDrawView.setPrintColor(getPrintColor());
        return lineDrawView;
    }

    /**
     * The shortest allowed length is ten times the thickness, for example 5 for a 0.5 thickness.
     */
    @Override
    public float minPixels() {
        return mLineWidth * 10;
    }

    public boolean setIsDashLine(boolean isDashLine) {
        return setIsDashLine(isDashLine, true);
    }

    public boolean setIsDashLine(boolean isDashLine, boolean pushUndo) {
        return setPathEffect(isDashLine ? getDashLinePath() : null, pushUndo);
    }

    public PathEffect getPathEffect() {
        return mDashLinePath;
    }

    public boolean setPathEffect(PathEffect pathEffect) {
        return setPathEffect(pathEffect, true);
    }

    @Override
    public int getContentWidth() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    /**
     * Returns true only when the value changed and an undo entry was pushed. An unchanged value
     * returns false and records nothing, and setPathEffect and setLineWidth follow the same
     * pattern.
     */
    public boolean setViewWidth(float viewWidth, boolean pushUndo) {
        pushUndo = pushUndo && isEnabled();
        if (mViewWidth != viewWidth) {
            if (pushUndo) pushUndo(new PathEffectElement(2, mViewWidth));
            mViewWidth = viewWidth;
            return pushUndo;
        }
        return false;
    }

    public boolean setPathEffect(PathEffect pathEffect, boolean pushUndo) {
        pushUndo = pushUndo && isEnabled();
        // Compares references, not effect contents.
        if (mDashLinePath != pathEffect) {
            if (pushUndo) pushUndo(new PathEffectElement(mDashLinePath));
            mDashLinePath = pathEffect;
            return pushUndo;
        }
        return false;
    }

    public boolean setLineWidth(float lineWidth, boolean pushUndo) {
        pushUndo = pushUndo && isEnabled();
        if (mLineWidth != lineWidth) {
            if (pushUndo) pushUndo(new PathEffectElement(1, mLineWidth));
            mLineWidth = lineWidth;
            return pushUndo;
        }
        return false;
    }
}
