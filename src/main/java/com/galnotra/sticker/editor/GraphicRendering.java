/*
 * Sizes a rectangle (bRectF) inside a parent rectangle (cRectF) and draws it. The width and height
 * are the editor array's two entries, each times 8 and times a scale; the scale is either computed
 * from the parent minus padding or set by the caller. The rectangle is then centred across the
 * parent or pinned to the left padding. initRect fixes the parent and padding and runs the first
 * layout, and setExtent and setScale relayout only after that. Shape, colour and corner settings
 * take effect at the next draw, and each layout hands its result to the optional GraphicInterface.
 */
package com.galnotra.sticker.editor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.ColorInt;

import com.galnotra.sticker.p.context.DeviceContextProxy;

/**
 * <pre>
 *     desc   : 图片绘画
 * </pre>
 */
public class GraphicRendering {
    
    private static final String TAG = "GraphicRendering";
    /**
     * Fill paint used when no drawable is set; white until setPaintColor changes it.
     */
    private final Paint mPaint = new Paint();
    /**
     * Computed rectangle in the parent's own coordinate space: layout offsets it from zero, not
     * from cRectF.left.
     */
    private final RectF bRectF = new RectF();
    /**
     * Parent bounds copied in by initRect; only its width and height are read.
     */
    private final RectF cRectF = new RectF();
    private final Paint cheekPaint = new Paint();
    //虚线
    private PathEffect effects;
    private GraphicInterface graphicInterface;
    public static final int SHAPE_RECTANGLE = 0;//矩形
    public static final int SHAPE_CIRCLE = 1;
    public static final int FIT_XY_AND_LAYOUT_CENTER = 0;
    public static final int FIT_WIDTH_AND_LAYOUT_START = 1;
    private float[] dottedLinePaddings;
    private int[] mEditorArray;
    private Drawable mDrawable;
    private int leftPadding, topPadding, rightPadding, bottomPadding;
    private int mLayoutType;
    /**
     * True from initRect until the next layout, which passes it to the listener and then clears
     * it.
     */
    private boolean initialLayout;
    private float scale;//m值 底线绘制方格缩放率
    private boolean mDottedLine;
    private int cornerRadius;//p值
    private int renderShape;//渲染样式
    private boolean autoScale;//M值 默认
    /**
     * Set once by initRect and never cleared; setExtent and setScale relayout only when it is
     * true.
     */
    private boolean rectInitialized;
    
    public GraphicRendering(int[] editorArray) {
        renderShape = SHAPE_RECTANGLE;
        initialLayout = false;
        scale = 0;
        autoScale = true;
        rectInitialized = false;
        mLayoutType = FIT_XY_AND_LAYOUT_CENTER;
        // Dash pattern of 5 px drawn and 10 px skipped, starting at phase 0.
        effects = new DashPathEffect(new float[]{5, 10}, 0);
        mEditorArray = editorArray;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        // The colour getter on DeviceContextProxy has no fallback, so DeviceContextProxy.init must
        // run before this object is constructed.
        cheekPaint.setColor(DeviceContextProxy.getInstance().getGraphicRenderingCheckColor());
        cheekPaint.setStyle(Paint.Style.STROKE);
        cheekPaint.setPathEffect(effects);
        cheekPaint.setStrokeWidth(5);
        
    }
    
    private void getLayoutScaleByMin() {
        float layoutWidth = cRectF.width() - leftPadding - rightPadding;//可用宽度
        float layoutHeight = cRectF.height() - topPadding - bottomPadding;//可用高度
        float mW = layoutWidth / (mEditorArray[0] * 8);
        float mH = layoutHeight / (mEditorArray[1] * 8);
        // Truncated to three decimals, so a ratio of 1.23456 becomes 1.234.
        scale = (int) (Math.min(mW, mH) * 1000) / 1000f;
    }
    
    private void getLayoutScaleByWidth() {
        if (mLayoutType == FIT_XY_AND_LAYOUT_CENTER) {
            float layoutWidth = cRectF.width() - leftPadding - rightPadding;//可用宽度
            float layoutHeight = cRectF.height() - topPadding - bottomPadding;//可用高度
            float mW = layoutWidth / (mEditorArray[0] * 8);
            float mH = layoutHeight / (mEditorArray[1] * 8);
            // Truncated to one decimal. With 400 by 300 available and editor {40, 30}, mW =
            // 400/320 = 1.25 and mH = 300/240 = 1.25, giving 1.2, so the result is 384 by 288.
            scale = (int) (Math.min(mW, mH) * 10) / 10f;
        } else {
            float layoutWidth = cRectF.width() - leftPadding - rightPadding;//可用宽度
            // Width only and not truncated, so the height that follows may exceed the parent.
            scale = layoutWidth / (mEditorArray[0] * 8);
        }
    }
    
    public void initRect(RectF rect, int leftPadding, int topPadding, int rightPadding,
                         int bottomPadding) {
        initialLayout = true;
        rectInitialized = true;
        // set copies the values, so later changes to the caller's rect do not move this layout.
        cRectF.set(rect);
        // setPadding relayouts, so the first layout happens here, after initialLayout has been
        // set.
        setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
    }
    
    /**
     * 重新布局
     */
    public synchronized void relayout() {
        layoutByWidth();
    }
    
    //设置边距
    public void setPadding(int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
        this.leftPadding = leftPadding;
        this.topPadding = topPadding;
        this.rightPadding = rightPadding;
        this.bottomPadding = bottomPadding;
        // This relayouts even before initRect; in that case the automatic scale is computed from
        // an empty parent.
        relayout();
    }
    
    public void draw(Canvas canvas) {
        if (mDrawable != null) {
            Log.d(TAG, "mDrawable1:" + mDrawable);
            // Bounds start at 0,0 and the canvas is translated to bRectF's corner; save and
            // restore keep that translation from reaching later drawing on the same canvas.
            mDrawable.setBounds(0, 0, (int) bRectF.width(), (int) bRectF.height());
            canvas.save();
            canvas.translate(bRectF.left, bRectF.top);
            mDrawable.draw(canvas);
            canvas.restore();
        } else {
            if (renderShape == SHAPE_CIRCLE) {
                float radius = (bRectF.right - bRectF.left) / 2;
                canvas.drawRoundRect(bRectF, radius, radius, mPaint);
            } else {
                canvas.drawRoundRect(bRectF, cornerRadius, cornerRadius, mPaint);
            }
            
            //是否划虚线
            if (mDottedLine) {
                // Rectangle outlines keep square corners and do not use cornerRadius.
                float radius = 0;
                if (renderShape == SHAPE_CIRCLE) {
                    radius = (bRectF.right - bRectF.left) / 2;
                }
                // Read as left, top, right and bottom insets, so the array needs at least four
                // entries; the copy leaves bRectF itself unchanged.
                if (dottedLinePaddings != null) {
                    RectF r = new RectF(bRectF);
                    r.left += dottedLinePaddings[0];
                    r.top += dottedLinePaddings[1];
                    r.right -= dottedLinePaddings[2];
                    r.bottom -= dottedLinePaddings[3];
                    canvas.drawRoundRect(r, radius, radius, cheekPaint);
                } else {
                    canvas.drawRoundRect(bRectF, radius, radius, cheekPaint);
                }
            }
        }
    }
    
    public float[] getCenterPointInParent() {
        float bCenterX = bRectF.centerX();
        float bCenterY = bRectF.centerY();
        return new float[]{bCenterX, bCenterY};
    }
    
    public float getScale() {
        return scale;
    }
    
    /**
     * Returns the live field, so a caller that changes it changes the next layout.
     */
    public RectF getParentRectF() {
        return cRectF;
    }
    
    public RectF getbRectF() {
        return bRectF;
    }
    
    public boolean isInitialLayoutDone() {
        // True once a layout has followed initRect, and also before initRect was ever called.
        return !initialLayout;
    }
    
    public synchronized void layoutByWidth() {
        // With a scale fixed by setScale, the caller's value is used unchanged.
        if (autoScale) {
            getLayoutScaleByWidth();
        }
        float absW, absH;
        if (mLayoutType == FIT_XY_AND_LAYOUT_CENTER) {
            absW = scale * (mEditorArray[0] * 8);
            absH = scale * (mEditorArray[1] * 8);
            // Centred on the parent's full width, ignoring left and right padding; a parent 400
            // wide with absW 384 gives left 8. The top still follows topPadding.
            bRectF.left = (cRectF.width() - absW) / 2;
            bRectF.right = bRectF.left + absW;
            bRectF.top = topPadding;
            bRectF.bottom = bRectF.top + absH;
        } else {
            absW = scale * (mEditorArray[0] * 8);
            absH = scale * (mEditorArray[1] * 8);
            bRectF.left = leftPadding;
            bRectF.right = bRectF.left + absW;
            bRectF.top = topPadding;
            bRectF.bottom = bRectF.top + absH;
        }
        if (graphicInterface != null) {
            // The listener receives the live bRectF and array, not copies.
            graphicInterface.onLayoutChanged(initialLayout, bRectF, mEditorArray);
        }
        // Cleared after the callback, so only the first layout after initRect reports true.
        initialLayout = false;
    }
    
    /**
     * 是否绘制虚线
     *
     * @param dottedLineState 是否绘制虚线
     */
    public void setDottedLineState(boolean dottedLineState, float[] dottedLinePaddings) {
        mDottedLine = dottedLineState;
        this.dottedLinePaddings = dottedLinePaddings;
    }
    
    /**
     * 设置渲染坐标（宽,高）
     *
     * @param extent 渲染矩形宽
     */
    public void setExtent(int[] extent) {
        this.mEditorArray = extent;
        if (rectInitialized) {
            relayout();
        }
    }
    
    public void setGraphicInterface(GraphicInterface graphicInterface) {
        this.graphicInterface = graphicInterface;
    }
    
    public void setLayoutType(int layout) {
        // Takes effect at the next relayout and does not trigger one.
        mLayoutType = layout;
    }
    
    /**
     * 设置M值，为0时自动计算
     *
     * @param scale 缩放率
     */
    public void setScale(float scale) {
        this.scale = scale;
        // Zero restores automatic scaling; any other value is used directly by every later layout.
        autoScale = scale == 0;
        if (rectInitialized) {
            relayout();
        }
    }
    
    /**
     * 设置P值
     */
    public void setCornerRadius(int radius) {
        // Used only for the rectangle shape, because the circle shape derives its radius from the
        // width.
        this.cornerRadius = radius;
    }
    
    public void setPaintColor(@ColorInt int paintColor) {
        mPaint.setColor(paintColor);
    }
    
    public void setRenderShapeType(int renderShape) {
        this.renderShape = renderShape;
    }
    
    public void setmDrawable(Drawable mDrawable) {
        this.mDrawable = mDrawable;
    }
    
    //布局和结果回调
    public interface GraphicInterface {
        void onLayoutChanged(boolean initialLayout, RectF bRectF, int[] mEditorArray);
    }
}
