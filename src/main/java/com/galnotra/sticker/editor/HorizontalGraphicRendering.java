/*
 * Lays out a print-area rectangle (bRectF) inside a parent rectangle and draws it with its
 * contents. rectangle() derives a scale mLeast from the parent minus margins and sizes the area as
 * contentWidth and contentHeight times 5 times that scale. It places the area 15 dp from the left
 * at the top margin and reports it to GraphicInterface. setPrintAreaLength can then override the
 * right edge, and printAreaDraw re-applies that override before the fill, template colour and
 * drawable, then passes the canvas to RenderingInterface. initRect enables relayout from
 * setmLeast, while init and setExtent relayout whenever they are called.
 */
package com.galnotra.sticker.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.ColorInt;

/**
 * <pre>
 *     desc   :图片绘画
 * </pre>
 */
public class HorizontalGraphicRendering {
    /**
     * Same value that setExtentNew assigns to contentHeight when the editor height entry is 10.
     */
    public static final int Height12ContentHeight = 16;
    private static final String TAG = "HorizontalGraphicRendering";
    private final Paint mPaint = new Paint();
    //缩放矩阵区域
    private final RectF bRectF = new RectF();
    //初始矩阵
    private final RectF cRectF = new RectF();
    private final Paint cheekPaint = new Paint();
    //虚线
    private PathEffect effects;
    private int mLeft, mTop, mRight, mBottom, contentWidth, contentHeight;
    private int[] mEditorArray;
    /**
     * True from initRect until the next rectangle() call, which reports it and then clears it.
     */
    private boolean drawStatus;
    private float mLeast;
    /**
     * True while mLeast is computed from the parent; setmLeast with a nonzero value turns it off.
     */
    private boolean leastState;
    private boolean mDottedLine;
    private GraphicInterface graphicInterface;
    private Context context;
    private float mWidth, mHeight;
    /**
     * Set by initRect; setmLeast relayouts only when it is true.
     */
    private boolean extent;
    /**
     * Absolute x of the right edge, not a width; 0 means no override.
     */
    private float areaLength;
    private RenderingInterface renderingInterface;
    /**
     * Used as the corner radius of every rounded rectangle drawn here.
     */
    private int positionX;
    private OnLengthChangeListener onLengthChangeListener;
    private Drawable mDrawable;
    /**
     * 0 means no template colour, so fully transparent black cannot serve as one.
     */
    private int templateColor;
    
    public HorizontalGraphicRendering(int[] editorArray, Context context) {
        effects = new DashPathEffect(new float[]{5, 10}, 0);
        drawStatus = false;
        mLeast = 0;
        leastState = true;
        extent = false;
        mWidth = 0;
        mHeight = 0;
        this.context = context;
        mEditorArray = editorArray;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        cheekPaint.setColor(Color.RED);
        cheekPaint.setStyle(Paint.Style.STROKE);
        cheekPaint.setPathEffect(effects);
        contentWidth = 35;
        contentHeight = 19;
        cheekPaint.setStrokeWidth(5);
        
    }
    
    public float getAreaLength() {
        return areaLength;
    }
    
    public float getPrintAreaLength() {
        if (bRectF == null) {
            return 0;
        }
        // The right edge, which may be the overridden print length rather than the computed width.
        return bRectF.right;
    }
    
    public void getRenderingBitMap(RenderingInterface renderingInterface) {
        this.renderingInterface = renderingInterface;
    }
    
    public RectF getbRectF() {
        return bRectF;
    }
    
    public float getmHeight() {
        return mHeight;
    }
    
    public float getmLeast() {
        return mLeast;
    }
    
    public void init(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
        rectangle();
    }
    
    public void initRect(RectF rectF, int left, int top, int right, int bottom) {
        drawStatus = true;
        extent = true;
        cRectF.set(rectF);
        // init runs the first layout, so the flags set above are already seen by it.
        init(left, top, right, bottom);
    }
    
    public boolean isDrawStatus() {
        return !drawStatus;
    }
    
    public void printAreaDraw(Canvas canvas) {
        printAreaDraw(canvas, true);
    }
    
    public synchronized void rectangle() {
        
        if (leastState) {
            // Truncated to one decimal. A 600 by 400 parent with no margins gives 600/280 ≈ 2.14
            // and 400/152 ≈ 2.63, so mLeast is 2.1.
            mLeast = (int) (Math.min(
                    (cRectF.width() - mLeft - mRight) / (contentWidth * 8),
                    (cRectF.height() - mTop - mBottom) / (contentHeight * 8)) * 10) / 10f;
        }
        // Size uses a factor of 5 while the scale used 8, so with 2.1 the area is 367.5 by 199.5.
        mWidth = contentWidth * 5 * mLeast;
        mHeight = contentHeight * 5 * mLeast;
        bRectF.left = (cRectF.width() - mWidth) / 2;
        int marginLeft = 15;
        // 15 dp converted to pixels through the display metrics; this is the final left edge. The
        // size depends only on the content size and mLeast, and the editor array is just
        // forwarded.
        float left = TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginLeft,
                        context.getResources().getDisplayMetrics());
        bRectF.left = left;
        bRectF.right = bRectF.left + mWidth;
        bRectF.top = mTop;
        bRectF.bottom = bRectF.top + mHeight;
        
        if (graphicInterface != null) {
            graphicInterface.rendering(drawStatus, bRectF, mEditorArray);
        }
        drawStatus = false;
    }
    
    public void setDottedLineState(boolean dottedLineState) {
        mDottedLine = dottedLineState;
    }
    
    public void setExtent(int[] editorArray) {
        this.mEditorArray = editorArray;
        rectangle();
    }
    
    public void setExtentNew(int[] editorArray, int[] primaryColumn) {
        mEditorArray = editorArray;
        // contentHeight changes only for a height entry of 10; otherwise it keeps its previous
        // value, including an earlier 16.
        if (editorArray[1] == 10) {
            contentHeight = 16;
        }
        rectangle();
    }
    
    public void setGraphicInterface(GraphicInterface graphicInterface) {
        this.graphicInterface = graphicInterface;
    }
    
    public void setOnLengthChangeListener(OnLengthChangeListener onLengthChangeListener) {
        this.onLengthChangeListener = onLengthChangeListener;
    }
    
    public void setPaintColor(@ColorInt int paintColor) {
        mPaint.setColor(paintColor);
    }
    
    public void setPositionX(int positionX) {
        this.positionX = positionX;
    }
    
    public void setPrintAreaLength(float areaLength) {
        this.areaLength = areaLength;
        // Sets the right edge directly; the listener receives the current mHeight and the new
        // length.
        bRectF.right = areaLength;
        if (onLengthChangeListener != null) {
            onLengthChangeListener.onChange(mHeight, areaLength);
        }
    }
    
    public void setTemplateColor(int templateColor) {
        this.templateColor = templateColor;
    }
    
    public void setmDrawable(Drawable mDrawable) {
        this.mDrawable = mDrawable;
    }
    
    public void setmLeast(float mLeast) {
        this.mLeast = mLeast;
        leastState = mLeast == 0;
        if (extent) {
            rectangle();
        }
    }
    
    public void updateBRecF() {
        // Re-applies the override after rectangle() has reset the right edge to the computed
        // width.
        bRectF.right = areaLength;
    }
    
    public void printAreaDraw(Canvas canvas, boolean isDraw) {
        if (mDrawable == null && templateColor == 0) {
            if (mDottedLine) {
                // Drawn before the fill, so the fill paints over the inner half of the dashed
                // stroke.
                canvas.drawRect(bRectF, cheekPaint);
            }
            if (areaLength != 0) {
                // Writes the override into bRectF, so it persists after this call.
                bRectF.right = areaLength;
                canvas.drawRoundRect(bRectF, positionX, positionX, mPaint);
            } else {
                canvas.drawRoundRect(bRectF, positionX, positionX, mPaint);
            }
        } else {
            if (areaLength != 0) {
                bRectF.right = areaLength;
            }
            // isDraw false skips only the template fill; the drawable is still drawn.
            if (templateColor != 0 && isDraw) {
                Paint templatePaint = new Paint();
                templatePaint.setStyle(Paint.Style.FILL);
                templatePaint.setColor(templateColor);
                canvas.drawRoundRect(bRectF, positionX, positionX, templatePaint);
            }
            if (mDrawable != null) {
                mDrawable.setBounds(0, 0, (int) bRectF.width(), (int) bRectF.height());
                canvas.save();
                canvas.translate(bRectF.left, bRectF.top);
                mDrawable.draw(canvas);
                canvas.restore();
            }
        }
        
        if (renderingInterface != null) {
            // Runs after all drawing in either branch, so the callback draws on top.
            renderingInterface.getBitMapRender(canvas);
        }
    }
    
    public float getScale() {
        // Always 0 here, unlike GraphicRendering.getScale.
        return 0;
    }
    
    public interface GraphicInterface {
        void rendering(boolean drawStatus, RectF bRectF, int[] mEditorArray);
    }
    
    public interface OnLengthChangeListener {
        void onChange(float mHeight, float areaLength);
    }
    
    public interface RenderingInterface {
        void getBitMapRender(Canvas canvas);
    }
}
