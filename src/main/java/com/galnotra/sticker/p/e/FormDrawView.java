/*
 * Shape sticker that draws a rectangle, rounded rectangle, circle or oval outline, using a stored
 * width, height and line width, through the sticker's local matrix. Size, line width, dash effect,
 * shape type and matrix change through setters. When the sticker is enabled and the value really
 * changes, these setters push the previous value as a ShapeElement undo entry. applyUndo pushes
 * the current value as a redo entry and restores the stored one without recording undo, while
 * applyRedo reapplies the value through the recording setters. Border drags resize the shape
 * through contentBorderScaling, and two exporters save the shape in pixel or millimetre units.
 */
package com.galnotra.sticker.p.e;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.galnotra.sticker.p.a.StickerBean;
import com.galnotra.sticker.p.a.StickerBeanCompatibleMM;
import com.galnotra.sticker.element.bean.BaseElement;
import com.galnotra.sticker.element.bean.ShapeElement;
import com.galnotra.sticker.p.constant.DeviceConstant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 形状标签，增加形状和尺寸的调整。
 *
 */

public class FormDrawView extends StickerTool implements RedBlackColorable {
    /**
     * Source-only int constants, stored in shapeType and exported as the bean's type. Any other
     * value makes barcodeGeneration draw nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShapeType {
        int RECT = 0;
        int ROUND_RECT = 1;
        int CIRCLE = 2;
        int OVAL = 3;
    }

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mWidth;
    private float mHeight;
    /**
     * Line width as given, not in pixels. getFrameWidth turns it into the stroke width, and
     * minPixels multiplies it by 10.
     */
    private float mLineWidth;
    private int shapeType;
    /**
     * Chooses how the line width is scaled: a value of 1 or above uses pixels per millimetre, and
     * a lower value uses the sticker scale.
     */
    private int dataVersion;
    private PathEffect pathEffect;

    public FormDrawView(float size, int dataVersion) {
        this(ShapeType.RECT, size, dataVersion);
    }

    public FormDrawView(int type, float size, int dataVersion) {
        // 10 is the line width used when none is given.
        this(type, size, 10.0F, dataVersion);
    }

    public FormDrawView(float size, float lineWidth, int dataVersion) {
        this(ShapeType.RECT, size, lineWidth, dataVersion);
    }

    public FormDrawView(int type, float size, float lineWidth, int dataVersion) {
        this(type, size, size, lineWidth, dataVersion);
    }

    public FormDrawView(int type, float w, float h, float lineWidth, int dataVersion) {
        shapeType = type;
        mWidth = w;
        mHeight = h;
        mLineWidth = lineWidth;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(getPrintColor());
        this.dataVersion = dataVersion;
        setBorderPadding(30);
        setLockFlags(false, false, true, false);
    }

    @Override
    public boolean applyRedo(BaseElement element) {
        if (element instanceof ShapeElement) {
            ShapeElement shapeElement = ((ShapeElement) element);
            // Each case reapplies the stored value through a setter that records undo, so the
            // redone change can be undone again. Unknown actions and other element types return
            // false.
            switch (shapeElement.getAction()) {
                case 0:
                    if (shapeElement.getMatrixValue() != null) {
                        updateLocalMatrix(shapeElement.getMatrixValue(), true);
                    }
                    return true;
                case 1:
                    setSize(shapeElement.getOffsetX(), shapeElement.getOffsetY());
                    return true;
                case 2:
                    setShapeWidth(shapeElement.getSizeX());
                    return true;
                case 3:
                    setPathEffect(shapeElement.getPathEffect());
                    return true;
                case 4:
                    // Unlike the undo path, only the type is applied here. setShapeType still
                    // shrinks an equal-sided shape's height to 3/4 when the new type is OVAL.
                    setShapeType(shapeElement.getIndex());
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean applyUndo(BaseElement element) {
        if (element instanceof ShapeElement) {
            ShapeElement shapeElement = ((ShapeElement) element);
            // Each case first pushes the current value as a redo entry and then restores the
            // stored value with undo recording off, so undoing never creates a new undo entry.
            switch (shapeElement.getAction()) {
                case 0:
                    if (shapeElement.getMatrixValue() != null) {
                        // The current matrix is copied, so later transforms leave the redo entry
                        // unchanged.
                        pushRedo(new ShapeElement(new Matrix(getlMatrix())));
                        setlMatrix(shapeElement.getMatrixValue());
                    }
                    return true;
                case 1:
                    pushRedo(new ShapeElement(mWidth, mHeight));
                    setSize(shapeElement.getOffsetX(), shapeElement.getOffsetY(), false);
                    return true;
                case 2:
                    pushRedo(new ShapeElement(mLineWidth));
                    setShapeWidth(shapeElement.getSizeX(), false);
                    return true;
                case 3:
                    pushRedo(new ShapeElement(pathEffect));
                    setPathEffect(shapeElement.getPathEffect(), false);
                    return true;
                case 4:
                    pushRedo(new ShapeElement(shapeType));
                    setShapeType(shapeElement.getIndex(), false);
                    // The undo entry holds the previous type and size, because switching to OVAL
                    // can change the height.
                    setSize(shapeElement.getOffsetX(), shapeElement.getOffsetY(), false);
                    return true;
            }
        }
        return false;
    }

    @Override
    public void barcodeGeneration(@NonNull Canvas canvas) {
        // Synchronized on the sticker, so the temporary paint colour change cannot leak into
        // another synchronized draw of the same object.
        synchronized (this) {
            // Black-only builds draw in black. The finally block restores the print colour even if
            // drawing throws.
            mLinePaint.setColor(isBuildBlackImageOnly() ? Color.BLACK : getPrintColor());
            try {
                canvas.save();
                canvas.concat(getlMatrix());
                mLinePaint.setPathEffect(pathEffect);
                // Each shape is inset by half the stroke so the stroke stays within the width and
                // height. With a frame width of 4 and a width of 100, the rectangle runs from 2 to
                // 98, and the stroke covers 0 to 100.
                mLinePaint.setStrokeWidth(getFrameWidth());
                if (shapeType == ShapeType.RECT) {
                    canvas.drawRect(getFrameWidth() / 2, getFrameWidth() / 2, mWidth - getFrameWidth() / 2, mHeight - getFrameWidth() / 2, mLinePaint);
                } else if (shapeType == ShapeType.ROUND_RECT) {
                    // The corner radius is a fixed 60 on both axes, whatever the size or line
                    // width.
                    int round = 60;
                    canvas.drawRoundRect(getFrameWidth() / 2, getFrameWidth() / 2, mWidth - getFrameWidth() / 2, mHeight - getFrameWidth() / 2, round, round, mLinePaint);
                } else if (shapeType == ShapeType.CIRCLE) {
                    // The circle uses only the width: its centre is (w/2, w/2) and its radius is
                    // (w - frame)/2. A width of 100 with a frame of 4 gives a radius of 48.
                    canvas.drawCircle(mWidth / 2, mWidth / 2, (mWidth - getFrameWidth()) / 2, mLinePaint);
                } else if (shapeType == ShapeType.OVAL) {
                    canvas.drawOval(getFrameWidth() / 2, getFrameWidth() / 2, mWidth - getFrameWidth() / 2, mHeight - getFrameWidth() / 2, mLinePaint);
                }
                canvas.restore();
            } finally {
                mLinePaint.setColor(getPrintColor());
            }
        }
    }

    public boolean setSize(float w, float h) {
        return setSize(w, h, true);
    }

    @Override
    public void applyMatrix(Matrix matrix, boolean isUndo) {
        // Pushes a copy of the given matrix, so later changes to the caller's object leave the
        // entry intact. This happens only when isUndo is set and the sticker is enabled.
        if (isUndo && isEnabled())
            pushUndo(new ShapeElement(new Matrix(matrix)));
    }

    @Override
    public boolean contentBorderScaling(float dx, float dy) {
        float newWidth = 0;
        float newHeight = 0;
        // The drag deltas are mapped to width and height by the sticker's rotation, in four
        // 90-degree bands. For example, at 90 degrees a dx of 10 and a dy of 5 give a height
        // change of -10 and a width change of +5.
        float angle = Angle();
        if (angle >= -45 && angle <= 45) {//右边界
            newWidth = newWidth + dx;
            newHeight = newHeight + dy;
        } else if (angle > 45 && angle < 135) {//上边界
            newHeight = newHeight - dx;
            newWidth = newWidth + dy;
        } else if ((angle >= 135 && angle <= 180) || (angle >= -180 && angle <= -135)) {//左边界
            newHeight = newHeight - dy;
            newWidth = newWidth - dx;
        } else if (angle > -135 && angle < -45) {//下边界
            newHeight = newHeight + dx;
            newWidth = newWidth - dy;
        }

        // A change that would take a side below minPixels is cut so the side lands exactly on it.
        // A line width of 2 gives a minimum of 20, so a width of 25 with a change of -10 ends at
        // 20.
        if (mWidth + newWidth < minPixels()) {
            newWidth = minPixels() - mWidth;
        }
        if (mHeight + newHeight < minPixels()) {
            newHeight = minPixels() - mHeight;
        }
        // Circles keep their height equal to their width, so only the width change counts for
        // them. The method returns false when both changes end up zero, and it records no undo
        // entry.
        if (newWidth != 0 || newHeight != 0) {
            mWidth = mWidth + newWidth;
            if (shapeType == ShapeType.CIRCLE) {
                mHeight = mWidth;
            } else {
                mHeight = mHeight + newHeight;
            }
            return true;
        }
        return false;
    }

    public DashPathEffect getDefaultDashPathEffect() {
        // Dashes and gaps are 24 units each, starting at phase 0.
        return new DashPathEffect(new float[]{24, 24}, 0);
    }

    @Override
    public StickerTool setDrawAlpha(int alpha) {
        return null;
    }

    @Override
    public StickerTool setDrawable(@NonNull Drawable drawable) {
        return null;
    }

    @Override
    public Drawable getContentDrawable() {
        return null;
    }

    @Override
    public int getContentWidth() {
        return 0;
    }

    @Override
    public int getDrawConteWidth() {
        return (int) mWidth;
    }

    @Override
    public int getDrawContentHeight() {
        // Circles report their width as their height, which matches how barcodeGeneration draws
        // them.
        return (int) (shapeType == ShapeType.CIRCLE ? mWidth : mHeight);
    }

    @Override
    public int getWidth() {
        Log.d("draw,", "getWidth:" + 0);
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    public float getFrameWidth() {
        // Stroke width in pixels. For example, a line width of 0.5 at 8 pixels per millimetre
        // gives 4 when dataVersion is 1 or above. Lower versions multiply by the sticker scale
        // instead.
        return mLineWidth * (dataVersion >= 1 ? DeviceConstant.getPxPerMM() : getScale());
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    @Override
    public StickerBeanCompatibleMM getNewStickerDataByMM() {
        StickerBeanCompatibleMM stickerBeanNewMM = new StickerBeanCompatibleMM();
        // Both exporters write sticker type 9 and store the shape type as the bean's type.
        stickerBeanNewMM.setStickerType(9);
        stickerBeanNewMM.setType(shapeType);
        stickerBeanNewMM.setAngle(Angle());
        // In millimetre export, width and height are divided by pixels per millimetre while the
        // line width is saved unchanged, which is the reverse of getStickerData.
        stickerBeanNewMM.setWidth(mWidth() / DeviceConstant.getPxPerMM());
        stickerBeanNewMM.setHeight(mHeight() / DeviceConstant.getPxPerMM());
        // The first two values of getUnrotatedCorners are saved as x and y.
        float[] center = getUnrotatedCorners();
        stickerBeanNewMM.setX(center[0]);
        stickerBeanNewMM.setY(center[1]);
        stickerBeanNewMM.setLine(mLineWidth);
        stickerBeanNewMM.setExcel(isExcel());
        stickerBeanNewMM.setExcelCol(excelCol());
        stickerBeanNewMM.setExcels(excels());
        stickerBeanNewMM.setExcelRow(excelRow());
        stickerBeanNewMM.setPaintColor(color2Hex(getPrintColor()));
        return stickerBeanNewMM;
    }

    @Override
    public StickerBean getStickerData() {
        StickerBean stickerBean = new StickerBean();
        stickerBean.setStickerType(9);
        stickerBean.setType(shapeType);
        stickerBean.setAngle(Angle());
        stickerBean.setWidth(mWidth());
        stickerBean.setHeight(mHeight());
        float[] center = getUnrotatedCorners();
        stickerBean.setX(center[0]);
        stickerBean.setY(center[1]);
        // This pixel format multiplies the line width by pixels per millimetre, while width and
        // height are saved as they are.
        stickerBean.setLine(mLineWidth * DeviceConstant.getPxPerMM());
        stickerBean.setExcel(isExcel());
        stickerBean.setExcelCol(excelCol());
        stickerBean.setExcels(excels());
        stickerBean.setExcelRow(excelRow());
        stickerBean.setPaintColor(color2Hex(getPrintColor()));
        return stickerBean;
    }

    @Override
    public StickerTool getStickerDraw() {
        // The copy keeps this sticker's dataVersion and scale, so its line width is read the same
        // way. The path effect object is shared with the copy, not cloned.
        FormDrawView drawView = new FormDrawView(shapeType, mWidth, mHeight, mLineWidth, dataVersion);
        drawView.setScale(getScale());
        drawView.pathEffect = pathEffect;
        drawView.setlMatrix(getlMatrix());
        drawView.setLock(getLock());
        drawView.setPrintColor(getPrintColor());
        return drawView;
    }

    public boolean setShapeType(int shapeType) {
        return setShapeType(shapeType, true);
    }

    public boolean setPathEffect(PathEffect effect) {
        return setPathEffect(effect, true);
    }

    @Override
    public float minPixels() {
        // The smallest allowed side is ten line widths, so a line width of 2 gives 20.
        return mLineWidth * 10;
    }

    public int getShapeType() {
        return shapeType;
    }

    public PathEffect getPathEffect() {
        return pathEffect;
    }

    public boolean setShapeWidth(float width) {
        return setShapeWidth(width, true);
    }

    /**
     * Undo is recorded only when requested and the sticker is enabled. The result is true only
     * when the size changed and an entry was pushed, so an unchanged size and an unrecorded change
     * both return false. The other undoable setters below follow the same rule.
     */
    public boolean setSize(float w, float h, boolean undo) {
        undo = undo && isEnabled();
        if (mWidth != w || mHeight != h) {
            if (undo) {
                pushUndo(new ShapeElement(mWidth, mHeight));
            }
            mWidth = w;
            mHeight = h;
            return undo;
        }
        return false;
    }

    public boolean setShapeType(int shapeType, boolean undo) {
        undo = undo && isEnabled();
        if (this.shapeType != shapeType) {
            if (undo) {
                pushUndo(new ShapeElement(this.shapeType, mWidth, mHeight));
            }
            // Switching a shape with equal sides to oval sets its height to 3/4 of its width, so
            // 200x200 becomes 200x150. The undo entry records the previous type and size.
            if (shapeType == ShapeType.OVAL) {
                if (mHeight == mWidth) {
                    mHeight = mWidth * 3f / 4f;
                }
            }
            this.shapeType = shapeType;
            return undo;
        }
        return false;
    }

    public boolean setPathEffect(PathEffect effect, boolean undo) {
        undo = undo && isEnabled();
        // Effects are compared by reference, so a new DashPathEffect with the same intervals still
        // counts as a change.
        if (pathEffect != effect) {
            if (undo) {
                pushUndo(new ShapeElement(pathEffect));
            }
            pathEffect = effect;
            return undo;
        }
        return false;
    }

    public boolean setShapeWidth(float width, boolean undo) {
        undo = undo && isEnabled();
        if (mLineWidth != width) {
            if (undo) {
                pushUndo(new ShapeElement(mLineWidth));
            }
            mLineWidth = width;
            return undo;
        }
        return false;
    }

    public void saveSize() {
        // contentBorderScaling records no undo entry, so calling this before a drag keeps the
        // earlier size restorable.
        if (isEnabled()) {
            pushUndo(new ShapeElement(mWidth, mHeight));
        }
    }

}
