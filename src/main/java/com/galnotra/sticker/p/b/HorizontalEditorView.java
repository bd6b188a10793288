/*
 * Hosts an editable print area of stickers: stickerList holds every sticker in drawing order, with
 * the last one on top, and stickerToolList holds the selected subset. mMatrix maps content
 * coordinates to view pixels for drawing, hit tests and handle lookup. Touch input flows from
 * onTouchEvent into the down, move and up handlers, where gestureState chooses between dragging a
 * handle, moving a sticker, pinch zoom and panning, and where taps become single, double or
 * long-press callbacks. Most editing methods act on mStickerTool or on the selection, push each
 * reported change as a ToolGroup onto undoStack, and undo and redo move groups between the stacks
 * and replay them through applyOperation. After content changes the print length kept by
 * HorizontalGraphicRendering is recomputed from the rightmost sticker, export methods draw the
 * print area into bitmaps without the screen zoom, and methods that go through mHandler take
 * effect later on the main thread, in posting order.
 */
package com.galnotra.sticker.p.b;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnotra.sticker.R;
import com.galnotra.sticker.p.a.StickerBean;
import com.galnotra.sticker.p.a.StickerData;
import com.galnotra.sticker.p.a.ToolAndView;
import com.galnotra.sticker.element.bean.ToolGroup;
import com.galnotra.sticker.p.callback.InitializationInterface;
import com.galnotra.sticker.p.callback.ItemSelectionListener;
import com.galnotra.sticker.p.callback.PositionScaleListener;
import com.galnotra.sticker.p.callback.OperationsListener;
import com.galnotra.sticker.p.callback.StateChangeListener;
import com.galnotra.sticker.p.callback.StickerAcceptor;
import com.galnotra.sticker.p.callback.StickerListListener;
import com.galnotra.sticker.p.callback.StickerMoveCheck;
import com.galnotra.sticker.p.callback.StickerResizeCheck;
import com.galnotra.sticker.p.callback.StickerSelectionCheck;
import com.galnotra.sticker.p.callback.TouchEventFilter;
import com.galnotra.sticker.editor.GuideLines;
import com.galnotra.sticker.editor.HorizontalGraphicRendering;
import com.galnotra.sticker.editor.RulerDrawing;
import com.galnotra.sticker.p.e.BarCodeDrawView;
import com.galnotra.sticker.p.e.CharactersDrawView;
import com.galnotra.sticker.p.e.DateDrawView;
import com.galnotra.sticker.p.e.EditDrawView;
import com.galnotra.sticker.p.e.FormDrawView;
import com.galnotra.sticker.p.e.LineDrawView;
import com.galnotra.sticker.p.e.PoorHandwritingDrawView;
import com.galnotra.sticker.p.e.QRCodeDrawView;
import com.galnotra.sticker.p.e.SerialNumberDrawView;
import com.galnotra.sticker.p.e.StickerDrawView;
import com.galnotra.sticker.p.e.StickerTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class HorizontalEditorView extends PrintEditFrame {
    /**
     * Blank margin, in millimetres, that getLastLocationX adds to the right of the rightmost
     * sticker; at 20 px per mm it becomes 80 px.
     */
    private static final float CONTENT_HORIZONTAL_BLANK_MM = 4.0F;
    /**
     * Shortest print length in millimetres. constrainCanvasLength turns it into a pixel floor for
     * the area length, and getCanvasLengthMM reports no less than this.
     */
    public static final float MIN_CANVAS_WIDTH_MM = 20.0F;
    private static final String TAG = "EditorView";
    private ItemSelectionListener editModeListener;
    private Bitmap bitmapData;
    private int bottom;
    private OperationsListener historyListener;
    /**
     * Latest print rectangle handed to the rendering callback set up in init; written on every
     * callback, default or not.
     */
    public RectF deRect;
    private GuideLines wireframeDrawer;
    /**
     * 当前按住的贴纸控制点视图
     */
    private EditDrawView editDrawView;
    private HorizontalGraphicRendering graphicRendering;
    private StickerSelectionCheck clickListener;
    private InitializationInterface initializedData;
    /**
     * True while a handle or the touched sticker is being dragged. It makes
     * updateCanvasAfterContentChange only redraw and updateCanvasLength return at once, so the
     * print length does not change in the middle of a gesture; onTouchEventDown and onTouchEventUp
     * clear it.
     */
    private boolean isStickerTransforming;
    private StickerResizeCheck longPressListener;
    private StateChangeListener excelRowListener;
    private int left;
    private StickerMoveCheck doubleTapListener;
    private Canvas mCanvas;
    private int mColor;
    private Drawable mDrawable;
    /**
     * 当前选中的贴纸对象
     */
    private StickerTool mStickerTool;
    /**
     * 记录按下时的触摸事件
     */
    private MotionEvent motionEvent;
    /**
     * When true, a content change that alters the print length also shifts the canvas through
     * positionCanvas; when false the view keeps its current offset.
     */
    private boolean positionCanvasOnContentLengthChange;
    private int positionX;
    private int right;
    private RulerDrawing rulerDrawing;
    private TouchEventFilter touchUpListener;
    private PositionScaleListener magnificationListener;
    private StickerListListener selectionListener;
    private int templateColor;
    private int top;
    private int blackSize = 2;
    /**
     * 目标打印宽度像素，大于0时按此宽度缩放输出位图
     */
    private int targetPrintWidthPx = 0;
    /**
     * Handler on the main looper. Many public methods post their work here, so callers see the
     * effect only after control returns to the loop; removeAllHandlerCallBacks drops everything
     * still queued.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 撤销栈
     */
    private final LinkedList<ToolGroup> undoStack = new LinkedList<>();
    /**
     * 重做栈
     */
    private final LinkedList<ToolGroup> redoStack = new LinkedList<>();
    /**
     * 存储所有贴纸对象的链表
     */
    private final LinkedList<StickerTool> stickerList = new LinkedList<>();
    /**
     * 当前选中的贴纸对象链表
     */
    private final LinkedList<StickerTool> stickerToolList = new LinkedList<>();
    /**
     * 当前编辑模式：1 单选，2 多选
     */
    private int editMode = 1;
    /**
     * 当前手势状态：-1 拖动控制点，0 空闲，1 按下，2 移动贴纸，3 双指缩放，4 拖动画布
     */
    private int gestureState = 0;
    /**
     * 双指缩放开始时的两指间距
     */
    private float pinchBaseScale = 1.0F;
    /**
     * 双指缩放的中心点
     */
    private final PointF pointF = new PointF();
    /**
     * Snapshot of mMatrix taken at touch-down; pans and pinches are rebuilt from it plus the total
     * change since down.
     */
    private final Matrix downMatrix = new Matrix();
    /**
     * Canvas matrix from content coordinates to view pixels. applyMatrix replaces it and passes it
     * to the ruler and to each sticker; dispatchDraw installs it on the canvas, and handle hit
     * tests map through it.
     */
    private final Matrix mMatrix = new Matrix();
    /**
     * Local matrix of the touched sticker at touch-down: the base for every drag step, and the
     * state handed to applyMatrix when a drag ends or when resetCurrentSticker falls back to it.
     */
    private final Matrix stickerDownMatrix = new Matrix();
    /**
     * Scratch matrix shared by many methods; each use starts by setting it from a source matrix,
     * so its value carries no meaning from one call to the next.
     */
    private final Matrix workMatrix = new Matrix();
    /**
     * 记录点击次数，用于识别双击
     */
    private int tapCount = 0;
    /**
     * 记录上一次点击的时间戳
     */
    private long lastTapTime = 0L;
    /**
     * 是否绘制控制点
     */
    private boolean showContentLines = true;
    /**
     * 是否绘制外边框
     */
    private boolean showOutline = true;
    /**
     * Set on touch-down when the touched sticker was already the last selected one, or was just
     * taken out of a multi-selection; only then does a lift without drag count as a click, long
     * press or double tap.
     */
    private boolean reselectPending = false;
    /**
     * 是否处理画布触摸
     */
    private boolean mSlide = true;
    private boolean clipState = true;
    /**
     * While false, addUndoRecord and addRedoRecord drop their groups and canUndo and canRedo
     * report false; setOperable also passes the flag to every sticker.
     */
    private boolean operable = true;
    /**
     * Recomputed on each draw by drawContent: true when any sticker reports isExcel.
     */
    private boolean excelPresent = false;
    /**
     * 虚线绘制
     */
    private boolean mDottedLine = false;
    private float textSize = 30.0F;
    private final Paint mPaint = new Paint();
    private final RectF mRectF = new RectF();
    /**
     * 默认控制点视图（编号0-8）
     */
    private final SparseArray<EditDrawView> drawViewSparseArray = new SparseArray<>();
    /**
     * Paper size array handed to the rendering helper; index 1 is read as the label height in
     * millimetres by getCanvasPxPerMM, getPrintSize and buildStickerData. setPaperSize and
     * setPaperSizeNew swap in a new array.
     */
    private int[] editorArray = {20, 15};
    /**
     * Single-tap callback posted 500 ms after a qualifying tap in onTouchEventUp. With a
     * double-tap listener set, a second tap on the same sticker before it fires removes it and
     * takes the double-tap branch instead; otherwise it clears tapCount and reports mStickerTool
     * to clickListener.
     */
    public final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            tapCount = 0;
            if (clickListener != null) {
                clickListener.canSelectSticker(mStickerTool);
            }
        }
    };

    public HorizontalEditorView(@NonNull Context context) {
        this(context, null);
    }

    public HorizontalEditorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalEditorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor ends here; init runs after the superclass constructor so the styled
     * attributes and the rendering helper are ready before the first layout.
     */
    public HorizontalEditorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private float getScale() {
        return graphicRendering.getScale();
    }

    /**
     * Clamps an x coordinate, the right end of the content, so the print area is at least
     * MIN_CANVAS_WIDTH_MM long. Pixels per millimetre come from the label height over
     * editorArray[1]: a 300 px label of 15 mm gives 20 px/mm, so the floor is left + 400. With
     * either value not positive the input is returned unchanged.
     */
    private float constrainCanvasLength(float contentLength) {
        float rulerLengthMm = editorArray[1];
        float labelHeightPx = graphicRendering.getmHeight();
        if (rulerLengthMm <= 0f || labelHeightPx <= 0f) {
            return contentLength;
        }
        float minAreaLength = getRenderingRect().left
                + labelHeightPx * MIN_CANVAS_WIDTH_MM / rulerLengthMm;
        return Math.max(contentLength, minAreaLength);
    }

    /**
     * Corner points come back in content coordinates; mapping them through mMatrix puts them in
     * view pixels, which is what the guide drawer works in.
     */
    private void drawAScale(StickerTool tool, Canvas canvas) {
        if (tool != null) {
            float[] bPoints = new float[8];
            getToolCorners(tool, bPoints);
            mMatrix.mapPoints(bPoints);
            wireframeDrawer.setCorners(bPoints);
            wireframeDrawer.drawGuides(canvas);
        }
    }

    /**
     * 绘制选中贴纸的外框和控制点
     */
    private void drawTextWireframe(StickerTool t, Canvas canvas) {
        // The canvas already carries mMatrix from dispatchDraw, so the corners stay in content
        // coordinates. The array does not go round the box in order: the outline visits corners 1,
        // 2, 4, 3, and corner 4 lies opposite corner 1.
        if (t != null) {
            float[] bPoints = new float[8];
            getToolCorners(t, bPoints);
            float x1 = bPoints[0];
            float y1 = bPoints[1];
            float x2 = bPoints[2];
            float y2 = bPoints[3];
            float x3 = bPoints[4];
            float y3 = bPoints[5];
            float x4 = bPoints[6];
            float y4 = bPoints[7];
            if (showOutline) {
                Path path = new Path();
                path.moveTo(x1, y1);
                path.lineTo(x2, y2);
                path.lineTo(x4, y4);
                path.lineTo(x3, y3);
                path.close();
                canvas.drawPath(path, mPaint);
            }
            if (showContentLines) {
                // Angle in degrees of the edge from corner 3 to corner 4, used to turn handles
                // with the sticker; when corner 4 lies straight to the right of corner 3 it is 0,
                // straight below it is 90.
                float rotateX = angleBetween(x4, y4, x3, y3);
                // When isUnlocked reports true, only handle type 9 is drawn, at corner 4, and the
                // method returns before any of the flag-driven handles.
                if (t.isUnlocked()) {
                    Log.d("stick,", "111width:" + x4 + ",height:" + y4 + ",rotateX:" + rotateX);
                    drawContentLine(canvas, t, 9, x4, y4, rotateX);
                    return;
                }
                // From here each flag adds one handle: types 0, 1, 3 and 2 sit on corners 1, 2, 3
                // and 4, while types 7, 4, 5 and 6 sit on the midpoints of edges 1-3, 1-2, 2-4 and
                // 3-4.
                if (t.isLockLeft()) {
                    Log.d("stick,", "222m:" + x1 + ",n:" + y1 + ",rotateX:" + rotateX);
                    drawContentLine(canvas, t, 0, x1, y1, rotateX);
                }
                if (t.isLockTop()) {
                    Log.d("stick,", "333o:" + x2 + ",x:" + y2 + ",rotateX:" + rotateX);
                    drawContentLine(canvas, t, 1, x2, y2, rotateX);
                }
                if (t.isLockBottom()) {
                    Log.d("stick,", "444z:" + x3 + ",y:" + y3 + ",rotateX:" + rotateX);
                    drawContentLine(canvas, t, 3, x3, y3, rotateX);
                }
                if (t.isLockRight()) {
                    Log.d("stick,", "555width:" + x4 + ",height:" + y4 + ",rotateX:" + rotateX);
                    drawContentLine(canvas, t, 2, x4, y4, rotateX);
                }
                if (t.isFixedScale()) {
                    float m = (x1 + x3) / 2;
                    float n = (y1 + y3) / 2;
                    Log.d("stick,", "666(m + z) / 2.0F:" + m + ",(n + y) / 2.0F:" +
                            n + ",rotateX:" + rotateX);
                    drawContentLine(canvas, t, 7, m, n, rotateX);
                }
                if (t.isFixedRatio()) {
                    float m = (x1 + x2) / 2;
                    float n = (y1 + y2) / 2;
                    Log.d("stick,", "777(m + o) / 2.0F:" + m + ",(n + x) / 2.0F:" +
                            n + ",rotateX:" + rotateX);
                    drawContentLine(canvas, t, 4, m, n, rotateX);
                }
                if (t.isFixedPosition()) {
                    float m = (x2 + x4) / 2;
                    float n = (y2 + y4) / 2;
                    Log.d("stick,", "888(o + width) / 2.0F:" + m + ",(x + height) / 2.0F:" +
                            n + ",rotateX:" + rotateX);
                    drawContentLine(canvas, t, 5, m, n, rotateX);
                }
                if (t.isFixedAngle()) {
                    float m = (x3 + x4) / 2;
                    float n = (y3 + y4) / 2;
                    Log.d("stick,", "999(z + width) / 2.0F:" + m + ",(y + height) / 2.0F:" +
                            n + ",rotateX:" + rotateX);
                    drawContentLine(canvas, t, 6, m, n, rotateX);
                }
                // Corners 1 and 4 are opposite, so their midpoint is the centre of the box; handle
                // type 8 sits there.
                if (t.isFixedSize()) {
                    float m = (x1 + x4) / 2;
                    float n = (y1 + y4) / 2;
                    Log.d("stick,", "1000(m + width) / 2.0F:" + m + ",(n + height) / 2.0F:" +
                            n + ",rotateX:" + rotateX);
                    drawContentLine(canvas, t, 8, m, n, rotateX);
                }
            }
        }
    }

    /**
     * Output scale for the saved bitmap. With a target width set, the print area edge that becomes
     * the bitmap width is stretched to that width. useHeight=true picks the height, which the 90° turn in
     * getSaveBitMapData makes the width. A 240 px tall area with target 384 gives 1.6. Without a
     * target, or with a zero-length edge, the scale is 1 / getLeast().
     */
    private float getBitmapScale(boolean useHeight) {
        // A zero or negative target skips straight to the 1 / getLeast() fallback.
        if (targetPrintWidthPx > 0) {
            float length;
            if (useHeight) {
                length = this.getRenderingRect().height();
            } else {
                length = this.getRenderingRect().width();
            }
            if (length > 0) {
                return targetPrintWidthPx / length;
            }
        }
        return 1.0F / getLeast();
    }

    /**
     * Label height in pixels divided by its height in millimetres from editorArray[1]; 300 px over
     * 15 mm gives 20.
     */
    private float getCanvasPxPerMM() {
        return graphicRendering.getmHeight() / editorArray[1];
    }

    /**
     * Reads the styled attributes, each margin falling back to the shared padding, then builds the
     * helpers. The rendering helper is created only after the drawable, colour and positionX are
     * read, because it receives them here. Without attributes the margins and positionX stay 0 and
     * mDrawable stays null.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.rsas);
            int padding = array.getDimensionPixelSize(R.styleable.rsas_padding, 0);
            left = array.getDimensionPixelSize(R.styleable.rsas_left, padding);
            Log.d("horizontal,", "left:" + left);
            top = array.getDimensionPixelSize(R.styleable.rsas_top, padding);
            Log.d("horizontal,", "top:" + top);
            right = array.getDimensionPixelSize(R.styleable.rsas_right, padding);
            Log.d("horizontal,", "right:" + right);
            bottom = array.getDimensionPixelSize(R.styleable.rsas_bottom, padding);
            mDrawable = array.getDrawable(R.styleable.rsas_drawable);
            mColor = array.getColor(R.styleable.rsas_color, Color.WHITE);
            positionX = array.getDimensionPixelSize(R.styleable.rsas_positionX, 0);
            array.recycle();
        }
        wireframeDrawer = new GuideLines();
        rulerDrawing = new RulerDrawing();
        // 初始化打印区域绘制处理器
        graphicRendering = new HorizontalGraphicRendering(editorArray, getContext());
        graphicRendering.setmDrawable(mDrawable);
        graphicRendering.setPaintColor(mColor);
        graphicRendering.setPositionX(positionX);
        graphicRendering.setDottedLineState(mDottedLine);
        // Called by the rendering helper when it lays out the print rectangle; isDefault decides
        // whether stickers follow the move and which listener method receives mRectF and the new
        // rectangle.
        graphicRendering.setGraphicInterface((isDefault, deRect, editArray) -> {
            RectF old = new RectF();
            this.deRect = deRect;
            // 打印区域变化时，将已有贴纸随区域平移
            if (!stickerList.isEmpty() && !isDefault) {
                // The old rectangle must be read from the ruler before rulerDrawing.setRectF below
                // overwrites it, or the shift would always be zero. A left edge moving from 100 to
                // 140 moves every sticker 40 px right, so stickers keep their place relative to
                // the print area.
                old.set(rulerDrawing.getRectF());
                for (StickerTool t : stickerList) {
                    workMatrix.set(t.getlMatrix());
                    workMatrix.postTranslate(deRect.left - old.left, deRect.top - old.top);
                    t.setlMatrix(workMatrix);
                }
                invalidate();
            }
            // 更新打印区域矩形和边界
            rulerDrawing.setRectF(deRect);
            rulerDrawing.setGridSizes(editArray);
            if (initializedData != null) {
                if (isDefault) {
                    initializedData.defaultPrintData(HorizontalEditorView.this, mRectF, deRect);
                } else {
                    initializedData.addDefaultPrintData(HorizontalEditorView.this, mRectF, deRect);
                }
            }
        });
        // Outline paint for the selection frame: a thin red stroke until setStrokeStyle changes
        // it.
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.RED);
    }

    /**
     * Posted to the main thread. Each serial-number sticker steps its row index back, and the view
     * redraws after each sticker whose step succeeded.
     */
    public void refreshSerialLayout() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (StickerTool tool : stickerList) {
                    if (tool instanceof SerialNumberDrawView) {
                        boolean success = ((SerialNumberDrawView) tool)
                                .decrementRowIndex();
                        if (success) {
                            invalidate();
                        }
                    }
                }
            }
        });
    }

    /**
     * Posted counterpart that steps each serial-number sticker's row index forward, redrawing
     * after each success.
     */
    public void refreshSerialDisplay() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (StickerTool tool : stickerList) {
                    if (tool instanceof SerialNumberDrawView) {
                        boolean success = ((SerialNumberDrawView) tool)
                                .incrementRowIndex();
                        if (success) {
                            invalidate();
                        }
                    }
                }
            }
        });
    }

    /**
     * Posted. Moves every Excel-bound sticker that is not already on the given row to it and lets
     * the acceptor check each one.
     */
    public void setExcelRow(final int row, final StickerAcceptor acceptor) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Starts true and is ANDed with the acceptor's answers, so one rejected sticker
                // suppresses the redraw; with no acceptor, or no sticker needing a move, the view
                // always redraws.
                boolean hasModification = true;
                for (StickerTool tool : stickerList) {
                    if (tool.isExcel()) {
                        if (row != tool.excelRow()) {
                            tool.setTextIndex(row);
                            if (acceptor != null) {
                                hasModification &= acceptor.acceptSticker(tool, row);
                            }
                        }
                        continue;
                    }
                    // Serial-number stickers only go to the acceptor with the row; its answer is
                    // ignored and their own index is not changed here.
                    if (tool instanceof SerialNumberDrawView && acceptor != null) {
                        acceptor.acceptSticker(tool, row);
                    }
                }
                if (hasModification) {
                    invalidate();
                }
            }
        });
    }

    /**
     * Posted. Excel-bound stickers step back one row but never below 0; serial-number stickers are
     * offered their row index minus one through the acceptor. Redraw rules match setExcelRow.
     */
    public void decrementSerial(final StickerAcceptor acceptor) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean hasModification = true;
                for (StickerTool tool : stickerList) {
                    if (tool.isExcel()) {
                        int current = tool.excelRow();
                        if (current > 0) {
                            current--;
                            tool.setTextIndex(current);
                            if (acceptor != null) {
                                boolean success = acceptor.acceptSticker(tool, current);
                                hasModification &= success;
                            }
                        }
                        continue;
                    }
                    if (tool instanceof SerialNumberDrawView) {
                        int number = ((SerialNumberDrawView) tool).getRowIndex();
                        if (acceptor != null) {
                            acceptor.acceptSticker(tool, number - 1);
                        }
                    }
                }
                if (hasModification) {
                    invalidate();
                }
            }
        });
    }

    /**
     * After a 100 ms delay, replaces everything on the canvas with the stickers getStickerDraw
     * returns for each entry, each moved by (x, y) and bound to the current canvas matrix. Both
     * lists are cleared even for a null or empty input, but only a non-empty input triggers a
     * redraw.
     */
    public void getLabelData(final LinkedList<StickerTool> list, final float x, final float y) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stickerList.clear();
                stickerToolList.clear();
                if (list != null && !list.isEmpty()) {
                    for (StickerTool tool : list) {
                        StickerTool s = tool.getStickerDraw();
                        workMatrix.set(s.getlMatrix());
                        workMatrix.postTranslate(x, y);
                        s.setlMatrix(workMatrix);
                        s.setContentMatrix(mMatrix);
                        stickerList.add(s);
                    }
                    Log.d("edtior,", "stickerList2222:" + stickerList.size());
                    invalidate();
                }
            }
        }, 100);
    }

    /**
     * Posted. Excel-bound stickers move to the next row only while hasNextText reports more;
     * serial-number stickers are offered their row index plus one. Redraw rules match
     * decrementSerial.
     */
    public void incrementSerial(final StickerAcceptor acceptor) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean hasModification = true;
                for (StickerTool tool : stickerList) {
                    if (tool.isExcel()) {
                        int nextRow = tool.excelRow();
                        if (tool.hasNextText()) {
                            nextRow++;
                            tool.setTextIndex(nextRow);
                            if (acceptor != null) {
                                boolean success = acceptor.acceptSticker(tool, nextRow);
                                hasModification &= success;
                            }
                        }
                        continue;
                    }

                    if (tool instanceof SerialNumberDrawView) {
                        int current = ((SerialNumberDrawView) tool).getRowIndex();
                        if (acceptor != null) {
                            acceptor.acceptSticker(tool, current + 1);
                        }
                    }
                }

                if (hasModification) {
                    invalidate();
                }
            }
        });
    }

    /**
     * Posted; redraws after each serial-number sticker that accepts the index.
     */
    public void setSerialRowIndex(final int rowIndex) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (StickerTool tool : stickerList) {
                    if (tool instanceof SerialNumberDrawView
                            && ((SerialNumberDrawView) tool).setRowIndex(rowIndex)) {
                        invalidate();
                    }
                }
            }
        });
    }

    /**
     * 触摸事件按下处理
     * 用于识别点击位置的贴纸，初始化编辑模式
     */
    private void onTouchEventDown(MotionEvent e) {
        // Sets the gesture to 1 (pressed, not yet decided) and captures what every later move is
        // measured against. One is a copy of this event, since the system may reuse the dispatched
        // object. The other is downMatrix, the canvas matrix at touch-down. Moves apply the total
        // offset since down to these snapshots rather than adding up small steps.
        Log.d(TAG, "onTouchEventDown2,event2:" + e);
        isStickerTransforming = false;
        gestureState = 1;
        // 超过1秒未再次点击则重新计数
        if (System.currentTimeMillis() - lastTapTime > 1000) {
            tapCount = 0;
        }
        lastTapTime = System.currentTimeMillis();
        // 记录触摸事件副本
        if (motionEvent != null) {
            motionEvent.recycle();
        }
        motionEvent = MotionEvent.obtain(e);
        // 保存当前矩阵状态用于后续操作
        downMatrix.set(mMatrix);

        Log.d(TAG, "X---->" + e.getX());
        Log.d(TAG, "y---->" + e.getY());

        // 查找点击位置上的控制点
        ToolAndView toolAndView = findStickerAt(e.getX(), e.getY());
        // findStickerAt looks only at handles of selected stickers, and it runs first, so a handle
        // wins over any sticker body under the same point.
        if (toolAndView != null) {
            editDrawView = toolAndView.getView();
            mStickerTool = toolAndView.getTool();
        } else {
            editDrawView = null;
            this.mStickerTool = null;
        }

        // 处理控制点的触摸按下
        if (editDrawView != null && mStickerTool != null) {
            // Handle drag: the sticker moves to the end of both lists, which draws it last and
            // puts it last in the order findStickerAt and stickerAtPoint search.
            gestureState = -1;
            // 将选中的贴纸提升到顶层
            stickerList.remove(mStickerTool);
            stickerList.addLast(mStickerTool);
            stickerToolList.remove(mStickerTool);
            stickerToolList.addLast(mStickerTool);
            // 保存贴纸的初始位置矩阵
            stickerDownMatrix.set(mStickerTool.getlMatrix());
            // The handle view takes its own start point from this event; later moves and the lift
            // reach it through onTouchEventMove and onTouchEventUp.
            editDrawView.setTouchDownPosition(this, e);
        } else {
            // 处理贴纸选择状态
            reselectPending = false;
            // On a body hit, stickerDownMatrix keeps the sticker's matrix at touch-down. A drag adds its
            // offset to this copy, and onTouchEventUp records it for undo.
            mStickerTool = stickerAtPoint(e.getX(), e.getY());
            if (mStickerTool != null) {
                stickerDownMatrix.set(mStickerTool.getlMatrix());
                // 检查是否重复选择同一贴纸
                if (!stickerToolList.isEmpty() && mStickerTool == stickerToolList.getLast()) {
                    // Returning here skips the tapCount reset and the removal of mRunnable at the
                    // end, which is what lets a second tap on the same sticker reach the
                    // double-tap branch in onTouchEventUp.
                    reselectPending = true;
                    invalidate();
                    return;
                }
                // 如果是单选模式，清除之前的选择
                if (editMode == 1) {
                    // Single mode: the old selection is dropped and reported before the touched
                    // sticker is added back as the only one.
                    stickerToolList.clear();
                    if (selectionListener != null) {
                        selectionListener.onStickersUpdated(stickerToolList, false);
                    }
                } else if (stickerToolList.remove(mStickerTool)) {
                    // Multi mode: touching an already selected sticker removes it here and re-adds
                    // it below at the end, and the pending flag lets a plain tap deselect it on
                    // lift.
                    reselectPending = true;
                }
                // 将选中的贴纸添加到选中列表
                stickerToolList.addLast(mStickerTool);
                // 将选中的贴纸移到列表末尾（顶层）
                stickerList.remove(mStickerTool);
                stickerList.addLast(mStickerTool);
            } else {
                // Touching empty canvas clears the selection; onTouchEventUp then reports it and
                // handles the mode switch.
                stickerToolList.clear();
            }
            // 通知选中贴纸列表变化
            if (selectionListener != null) {
                selectionListener.onStickersUpdated(stickerToolList, true);
            }
        }
        // Any touch that gets here ends a double-tap sequence and cancels a pending single-tap
        // callback.
        tapCount = 0;
        mHandler.removeCallbacks(mRunnable);
        // 重绘视图
        invalidate();
    }

    /**
     * 触摸事件移动处理
     * 处理单指移动、双指缩放和画布拖动等手势
     */
    private void onTouchEventMove(MotionEvent event) {
        Log.d("edtior,", "onTouchEventMove,this.aaa:" + gestureState);
        switch (gestureState) {
            // -1: a handle is held and the handle view computes the change itself. Without a view
            // the gesture drops to idle.
            case -1:
                // 拖动控制点，事件交给控制点视图
                if (editDrawView != null) {
                    isStickerTransforming = true;
                    editDrawView.onTouchEventMove(this, event);
                } else {
                    gestureState = 0;
                }
                break;
            // 1: nothing chosen yet. Moving more than 10 view pixels on either axis from the down
            // point picks a sticker drag if a sticker body was hit, otherwise a canvas pan; an 8
            // px wobble stays a tap.
            case 1:
                // 手势尚未确定，移动超过阈值后判断是移动贴纸还是拖动画布
                if (Math.abs(event.getX() - motionEvent.getX()) > 10f || Math.abs(event.getY() -
                        motionEvent.getY()) > 10F) {
                    if (mStickerTool != null) {
                        gestureState = 2;
                        // The view-pixel offset is divided by the canvas zoom to get content
                        // units: at zoom 2 a 40 px finger move is a 20 unit sticker move.
                        workMatrix.set(stickerDownMatrix);
                        workMatrix.postTranslate(ratio(event.getX() - motionEvent.getX(),
                                        getCanvasScaleX()),
                                ratio(event.getY() - motionEvent.getY(), getCanvasScaleY()));
                    } else {
                        gestureState = 4;
                        workMatrix.set(downMatrix);
                        workMatrix.postTranslate(event.getX() - motionEvent.getX(),
                                event.getY() - motionEvent.getY());
                        applyMatrix(workMatrix);
                        if (magnificationListener != null) {
                            // Listeners get the total offset since touch-down, not the step since
                            // the previous event.
                            magnificationListener.onOffsetChanged(event.getX() - motionEvent.getX(),
                                    event.getY() - motionEvent.getY());
                        }
                    }
                }
                break;
            // 2: sticker drag. Each event rebuilds the position from stickerDownMatrix and the
            // total offset, so small steps do not add up rounding; setStickerMatrix leaves locked
            // stickers where they are.
            case 2:
                // 单指拖动贴纸
                if (Math.abs(event.getX() - motionEvent.getX()) > 0f ||
                        Math.abs(event.getY() - motionEvent.getY()) > 0f) {
                    isStickerTransforming = true;
                    workMatrix.set(stickerDownMatrix);
                    workMatrix.postTranslate(ratio(event.getX() - motionEvent.getX(), getCanvasScaleX()),
                            ratio(event.getY() - motionEvent.getY(), getCanvasScaleY()));
                    setStickerMatrix(mStickerTool, workMatrix);
                }
                break;
            case 3:
                // 双指缩放画布
                float scale = getPinchSpacing(event) / pinchBaseScale;
                // The zoom factor is the current finger spacing over the spacing when the second
                // finger went down. It is applied to downMatrix around the midpoint saved at that
                // time. Fingers moving from 200 px apart to 300 px apart give 1.5.
                workMatrix.set(downMatrix);
                workMatrix.postScale(scale, scale, pointF.x, pointF.y);
                applyMatrix(workMatrix);
                if (magnificationListener != null) {
                    magnificationListener.onScaleChanged(getCanvasScaleX());
                }
                break;
            // 4: canvas pan, rebuilt from downMatrix on every event like the sticker drag.
            case 4:
                // 单指拖动画布
                if (Math.abs(event.getX() - motionEvent.getX()) > 0f ||
                        Math.abs(event.getY() - motionEvent.getY()) > 0f) {
                    workMatrix.set(downMatrix);
                    workMatrix.postTranslate(event.getX() - motionEvent.getX(),
                            event.getY() - motionEvent.getY());
                    applyMatrix(workMatrix);
                    if (magnificationListener != null) {
                        magnificationListener.onOffsetChanged(event.getX() - motionEvent.getX(),
                                event.getY() - motionEvent.getY());
                    }
                }
                break;
            // 0 and any other state ignore moves; after ACTION_POINTER_UP the gesture stays idle
            // until the next ACTION_DOWN.
            default:
                break;
        }
    }

    /**
     * 触摸事件抬起处理
     * 处理贴纸的点击、长按、双击和移动结束
     */
    private void onTouchEventUp(MotionEvent event) {
        isStickerTransforming = false;
        // 如果点击位置没有选中任何内容
        if (mStickerTool == null && editDrawView == null) {
            // Nothing was under the finger at down: the selection is cleared and reported, the
            // event goes to touchUpListener, and multi mode falls back to single. This runs before
            // the switch, so it also follows a canvas pan or a pinch that began on empty space.
            Log.d("edtior,", "this.mStickerTool == null && this.editDrawView == null");
            stickerToolList.clear();
            if (selectionListener != null) {
                selectionListener.onStickersUpdated(stickerToolList, false);
            }
            if (touchUpListener != null) {
                touchUpListener.acceptTouch(event);
            }
            // 多选模式下点击空白处切换回单选模式
            if (editMode == 2) {
                editMode = 1;
                if (editModeListener != null) {
                    editModeListener.onItemSelected(1);
                }
            }
        }
        Log.d("edtior,", "onTouchEventUp3,gestureState:" + gestureState);
        switch (gestureState) {
            case -1:
                // Lets the handle finish its change, then recomputes the print length, since a
                // resize can move the rightmost edge; isStickerTransforming was cleared above, so
                // the update is not skipped.
                if (editDrawView != null) {
                    editDrawView.onTouchEventUp(this, event);
                    if (this.graphicRendering != null) {
                        this.updateCanvasAfterContentChange(getLastLocationX());
                    }
                }
                break;
            case 1:
                // 1: a lift with no drag, handled only when reselectPending was set at down. With
                // a long-press listener, more than 800 ms from down to up is a long press; with a
                // double-tap listener, a tap while tapCount is set is a double tap; otherwise
                // multi mode deselects, and single mode starts the 500 ms single-tap timer and
                // sets tapCount to 1.
                if (mStickerTool != null && reselectPending) {
                    if (longPressListener != null && event.getEventTime() - event.getDownTime() >
                            800) {
                        longPressListener.canResizeSticker(mStickerTool);
                        tapCount = 0;
                    } else if (doubleTapListener != null && tapCount > 0) {
                        tapCount = 0;
                        mHandler.removeCallbacks(mRunnable);
                        doubleTapListener.canMoveSticker(mStickerTool);
                    } else if (editMode == 2) {
                        stickerToolList.remove(mStickerTool);
                        tapCount = 0;
                        reselectPending = false;
                        if (selectionListener != null) {
                            selectionListener.onStickersUpdated(stickerToolList, false);
                        }
                    } else {
                        if (clickListener != null) {
                            mHandler.postDelayed(mRunnable, 500);
                        }
                        tapCount = 1;
                    }
                }
                break;
            case 2:
                Log.d(TAG, "\u6a2a\u5411\u8fde\u7eed\u7eb8\u624b\u52bf\u62ac\u8d77");
                if (mStickerTool != null) {
                    // stickerDownMatrix still holds the matrix from touch-down, so the sticker records its
                    // position from before the drag.
                    addUndoRecord(new ToolGroup(0, mStickerTool));
                    mStickerTool.applyMatrix(stickerDownMatrix, true);
                }
                // 贴纸移动结束后更新打印区的总长度
                if (this.graphicRendering != null) {
                    // The drag is over, so the print length is recomputed from the new sticker
                    // positions.
                    this.updateCanvasAfterContentChange(getLastLocationX());
                }
                break;
            default:
                break;
        }
        // Every lift returns the gesture to idle and redraws.
        gestureState = 0;
        invalidate();
    }

    /**
     * Shifts the canvas horizontally so the print area, from its left edge to areaLength, is
     * centred when narrower than the view, or has its right end on the view's right edge when
     * wider. Before layout the width is 0, so it retries after layout using the area length
     * current at that time.
     */
    private void positionCanvas(float areaLength) {
        if (getWidth() <= 0) {
            post(() -> positionCanvas(graphicRendering.getAreaLength()));
            return;
        }

        float[] printArea = new float[]{
                getRenderingRect().left,
                0f,
                areaLength,
                0f
        };
        mMatrix.mapPoints(printArea);
        float printWidth = printArea[2] - printArea[0];
        // A view 1000 px wide with a 600 px print area gives a target left of 200; with a 1500 px
        // area the target is -500, which puts the right end at 1000.
        float targetCenterX = printWidth < getWidth() ? (getWidth() - printWidth) / 2f : getWidth() - printWidth;
        float offsetX = targetCenterX - printArea[0];
        workMatrix.set(mMatrix);
        workMatrix.postTranslate(offsetX, 0f);
        applyMatrix(workMatrix);
    }

    /**
     * Converts a view-pixel distance into content units at the given zoom.
     */
    private float ratio(float distance, float scale) {
        return distance / scale;
    }

    /**
     * Bitmap filtering is used only when no target print width is set.
     */
    private boolean shouldFilterBitmap() {
        return targetPrintWidthPx <= 0;
    }

    /**
     * 设置贴纸的局部矩阵，锁定的贴纸不处理
     */
    private void setStickerMatrix(StickerTool t, Matrix matrix) {
        if (t == null || matrix == null) {
            return;
        }
        if (isLocked(t)) {
            return;
        }
        t.setlMatrix(matrix);
        invalidate();
    }

    /**
     * Sets the print length from the content's right end, clamped by constrainCanvasLength.
     * Float.compare means the canvas is shifted only when the clamped length actually changed and
     * shifting is enabled; during a drag it only redraws.
     */
    private void updateCanvasAfterContentChange(float contentLength) {
        if (isStickerTransforming) {
            invalidate();
            return;
        }

        float previousAreaLength = graphicRendering.getAreaLength();
        float constrainedLength = constrainCanvasLength(contentLength);
        graphicRendering.setPrintAreaLength(constrainedLength);
        if (positionCanvasOnContentLengthChange
                && Float.compare(previousAreaLength, constrainedLength) != 0) {
            positionCanvas(constrainedLength);
        }
        invalidate();
    }

    /**
     * The same length update without the redraw and without moving the canvas.
     */
    private void updateCanvasLength(float contentLength) {
        if (isStickerTransforming) {
            return;
        }
        graphicRendering.setPrintAreaLength(constrainCanvasLength(contentLength));
    }

    /**
     * Distance in view pixels between the first two pointers; 0 with fewer than two.
     */
    protected float getPinchSpacing(@Nullable MotionEvent e) {
        return e != null && e.getPointerCount() >= 2
                ? this.distance(e.getX(0), e.getY(0), e.getX(1), e.getY(1)) : 0.0F;
    }

    /**
     * Every sticker on the canvas and in both history stacks gets release, once for each place it
     * appears. Null entries and empty groups are skipped, and all the lists end up empty.
     */
    public void releaseAll() {
        // The selection holds stickers that are also in stickerList, so it is only cleared, not
        // released.
        stickerToolList.clear();
        for (StickerTool tool : stickerList) {
            tool.release();
        }
        stickerList.clear();
        for (ToolGroup group : undoStack) {
            if (group.isEmpty()) {
                continue;
            }
            for (StickerTool t : group.getToolList()) {
                if (t != null) {
                    t.release();
                }
            }
        }
        undoStack.clear();
        for (ToolGroup group : redoStack) {
            if (group.isEmpty()) {
                continue;
            }
            for (StickerTool t : group.getToolList()) {
                if (t != null) {
                    t.release();
                }
            }
        }
        redoStack.clear();
    }

    /**
     * 添加贴纸到画布，并自动放置、记录到撤销栈
     *
     * @param stickerTool 要添加的贴纸工具
     * @param offset      大于0时作为水平放置位置
     */
    public void addSticker(StickerTool stickerTool, float offset) {
        // Always places the sticker automatically; whether undo is recorded follows isOperable
        // through the three-argument overload.
        this.addSticker(stickerTool, offset, true);
    }

    /**
     * Only removes mStickerTool from the selection; mStickerTool itself stays set, so the
     * single-sticker setters still act on it.
     */
    public void deselectCurrentSticker() {
        if (mStickerTool != null) {
            stickerToolList.remove(mStickerTool);
            invalidate();
            if (selectionListener != null) {
                selectionListener.onStickersUpdated(stickerToolList, false);
            }
        }
    }

    /**
     * 在主线程应用变换矩阵
     *
     * @param matrix 要应用的变换矩阵
     */
    public void postMatrix(final Matrix matrix) {
        // The matrix is read only when the task runs, where applyMatrix copies it into mMatrix;
        // changes made to it before then are what gets applied.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                applyMatrix(matrix);
            }
        });
    }

    /**
     * Pattern shared by the *Selection setters: each selected text sticker that reports a change
     * joins one type 0 group, so a single undo reverts them together; with no change nothing is
     * recorded or redrawn. Only the multiplier is scaled by getLeast() here.
     */
    public void setLineSpacingSelection(float addSp, float multiple) {
        LinkedList<StickerTool> list = new LinkedList<>();
        for (StickerTool tool : stickerToolList) {
            if (tool instanceof CharactersDrawView) {
                boolean changed = ((CharactersDrawView) tool).setLineSpacing(addSp,
                        getLeast() * multiple);

                if (changed) {
                    list.add(tool);
                }
            }
        }

        if (!list.isEmpty()) {
            this.addUndoRecord(new ToolGroup(0, list));
            invalidate();
        }
    }

    /**
     * Pattern for the single-sticker setters: act only when mStickerTool has the matching type,
     * and record one type 0 group only when the sticker reports a change. In multi mode
     * mStickerTool may be just one of several selected stickers.
     */
    public void setBoldCurrent(boolean bold) {
        if (mStickerTool instanceof CharactersDrawView) {
            boolean changed = ((CharactersDrawView) mStickerTool).setTextBold(bold);
            if (changed) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                invalidate();
            }
        }
    }

    public void setFontSelection(int position, String fontName) {
        LinkedList<StickerTool> list = new LinkedList<>();
        for (StickerTool tool : stickerToolList) {
            if (tool instanceof CharactersDrawView) {
                boolean canSetFont = ((CharactersDrawView) tool).setFont(position, fontName);
                if (canSetFont) {
                    list.add(tool);
                }
            }
        }
        if (!list.isEmpty()) {
            this.addUndoRecord(new ToolGroup(0, list));
            invalidate();
        }
    }

    /**
     * Unlike the other *Selection setters it ends with notifyStickerContentChanged, so the print
     * length is recomputed as well as redrawn.
     */
    public void setBoldSelection(boolean bold) {
        LinkedList<StickerTool> list = new LinkedList<>();
        for (StickerTool tool : stickerToolList) {
            if (tool instanceof CharactersDrawView) {
                boolean changed = ((CharactersDrawView) tool).setTextBold(bold);
                if (changed) {
                    list.add(tool);
                }
            }
        }

        if (!list.isEmpty()) {
            this.addUndoRecord(new ToolGroup(0, list));
            notifyStickerContentChanged();
        }
    }

    /**
     * Display density times the getLeast() factor.
     */
    public float getDensityScale() {
        return getResources().getDisplayMetrics().density * this.getLeast();
    }

    public void setSkew(boolean isSkew) {
        if (mStickerTool instanceof CharactersDrawView) {
            boolean changed = ((CharactersDrawView) mStickerTool).setSkew(isSkew);
            if (changed) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                notifyStickerContentChanged();
            }
        }
    }

    public void setSkewSelection(boolean skew) {
        LinkedList<StickerTool> list = new LinkedList<>();
        for (StickerTool tool : stickerToolList) {
            if (tool instanceof CharactersDrawView) {
                boolean canSetSkew = ((CharactersDrawView) tool).setSkew(skew);
                if (canSetSkew) {
                    list.add(tool);
                }
            }
        }
        if (!list.isEmpty()) {
            this.addUndoRecord(new ToolGroup(0, list));
            invalidate();
        }
    }

    /**
     * 应用变换矩阵到画布和所有贴纸
     *
     * @param matrix 要应用的变换矩阵
     */
    public void applyMatrix(Matrix matrix) {
        // Copies the matrix into mMatrix, hands mMatrix to the ruler and to every sticker, then
        // redraws. Callers may reuse the argument afterwards, as is done with workMatrix.
        mMatrix.set(matrix);
        // 通知标尺更新矩阵和缩放
        rulerDrawing.setMatrix(mMatrix);
        rulerDrawing.setScale(getCanvasScaleX());
        // 将新矩阵应用到所有贴纸
        for (int i = 0; i < stickerList.size(); i++) {
            StickerTool tool = stickerList.get(i);
            if (tool != null) {
                tool.setContentMatrix(mMatrix);
            }
        }
        invalidate();
    }

    /**
     * Redo is possible only with a group on the redo stack and while the view is operable.
     */
    public boolean canRedo() {
        return !redoStack.isEmpty() && isOperable();
    }

    /**
     * Appends to the end of undoStack, the end undo reads from, and hands both stacks to the
     * history listener. A null group, or any group while not operable, is dropped.
     */
    public void addUndoRecord(ToolGroup group) {
        if (group == null || !isOperable()) {
            return;
        }
        undoStack.addLast(group);
        if (historyListener != null) {
            historyListener.onOperationsUpdated(undoStack, redoStack);
        }
    }

    /**
     * Mirror of addUndoRecord for the redo stack; undo feeds it.
     */
    public void addRedoRecord(ToolGroup group) {
        if (group == null || !isOperable()) {
            return;
        }
        redoStack.addLast(group);
        if (historyListener != null) {
            historyListener.onOperationsUpdated(undoStack, redoStack);
        }
    }

    @Override
    public boolean contentBorderScaling(float dx, float dy) {
        // Resizes the current sticker from a border drag of (dx, dy) view pixels and returns
        // whether anything changed. The listed types resize themselves through their own
        // contentBorderScaling when not locked; every other type is scaled here about corner 1.
        StickerTool mStickerTool = this.mStickerTool;
        if (mStickerTool != null) {
            if (!(mStickerTool instanceof CharactersDrawView) && !(mStickerTool instanceof LineDrawView)
                    && !(mStickerTool instanceof BarCodeDrawView) && !(mStickerTool instanceof QRCodeDrawView)
                    && !(mStickerTool instanceof DateDrawView) && !(mStickerTool instanceof SerialNumberDrawView)
                    && !(mStickerTool instanceof FormDrawView)) {
                float[] points = new float[8];
                getToolCorners(mStickerTool, points);
                float mWidth = this.mStickerTool.mWidth();
                Log.d("da,", "abb,Width:" + mWidth);
                float mHeight = this.mStickerTool.mHeight();
                Log.d("da,", "abb,Height:" + mHeight);
                // Turns the drag into a fraction of the sticker's size: width 100, zoom 2 and dx
                // 40 give 40 / 2 / 100 = 0.2, a factor of 1.2.
                float scaleX = dx / getCanvasScaleX() / mWidth;
                float scaleY = dy / getCanvasScaleY() / mHeight;
                if (this.mStickerTool.freeRatio()) {
                    // 自由比例：各方向分别限制最小尺寸
                    if ((scaleX + 1.0F) * mWidth < this.mStickerTool.minPixels()) {
                        // Free ratio: each axis is clamped on its own so it never falls below
                        // minPixels. Width 100 with minPixels 20 and scaleX -0.9 would give 10, so
                        // scaleX becomes 20 / 100 - 1 = -0.8.
                        scaleX = this.mStickerTool.minPixels() / mWidth - 1.0F;
                        Log.d("da,", "abb,aba:" + scaleX);
                    }
                    if ((scaleY + 1.0F) * mHeight < this.mStickerTool.minPixels()) {
                        scaleY = this.mStickerTool.minPixels() / mHeight - 1.0F;
                        Log.d("da,", "abb,asd:" + scaleY);
                    }
                } else {
                    // 等比例：取一个统一的缩放量
                    float min;
                    // Fixed ratio: when both shrink the stronger shrink wins, with opposite signs
                    // the larger magnitude wins, and otherwise the larger value wins; that one
                    // value is then used on both axes.
                    if (scaleX < 0.0F && scaleY < 0.0F) {
                        min = Math.min(scaleX, scaleY);
                        Log.d("da,", "abb,abas1:" + min);
                    } else if (scaleX > 0.0F && scaleY < 0.0F || scaleX < 0.0F && scaleY > 0.0F) {
                        if (Math.abs(scaleX) > Math.abs(scaleY)) {
                            Log.d("da,", "abb,abas3:" + scaleX);
                            min = scaleX;
                        } else {
                            Log.d("da,", "abb,abas4:" + scaleY);
                            min = scaleY;
                        }
                    } else {
                        min = Math.max(scaleX, scaleY);
                        Log.d("da,", "abb,abas2:" + min);
                    }
                    // If either axis would fall below minPixels the change becomes 0 instead of
                    // being clamped, so the sticker keeps its size.
                    if (!(mWidth * (scaleX + 1.0F) < this.mStickerTool.minPixels())
                            && !(mHeight * (scaleY + 1.0F) < this.mStickerTool.minPixels())) {
                        scaleY = min;
                    } else {
                        scaleY = 0.0F;
                    }
                    scaleX = scaleY;
                }
                // Zero on both axes means no change, and false is returned.
                if (scaleX != 0.0F || scaleY != 0.0F) {
                    workMatrix.set(this.mStickerTool.getlMatrix());
                    // The factors go on top of the current local matrix with corner 1 as the fixed
                    // point.
                    workMatrix.postScale(scaleX + 1.0F, scaleY + 1.0F, points[0], points[1]);
                    setStickerMatrix(this.mStickerTool, workMatrix);
                    return true;
                }
            } else if (!isLocked(mStickerTool) && this.mStickerTool.contentBorderScaling(dx, dy)) {
                Log.d("da,", "abb,mStickerTool.ga(dx, dy):");
                invalidate();
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the margins and lays out the print area with them; onLayout passes the same fields
     * again when the view bounds change.
     */
    public void setPrintMargins(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        graphicRendering.init(left, top, right, bottom);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the print area and stickers appear above them.
        super.dispatchDraw(canvas);
        mCanvas = canvas;
        canvas.save();
        // setMatrix replaces the canvas matrix outright instead of combining with it; the save and
        // restore around this put the previous one back.
        canvas.setMatrix(mMatrix);
        // 绘制打印区域
        graphicRendering.printAreaDraw(canvas);
        // 绘制所有贴纸
        drawContent(canvas);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * 绘制所有贴纸，并为选中的贴纸绘制外框
     */
    protected void drawContent(Canvas canvas) {
        // Stickers are drawn in list order, so the last one is on top; that is why moving a
        // sticker to the end of stickerList raises it. A selected sticker's frame is drawn right
        // after it and can be covered by later stickers.
        boolean hasExcel = false;
        for (StickerTool stickerTool : stickerList) {
            if (stickerTool == null) {
                continue;
            }
            stickerTool.barcodeGeneration(canvas);
            if (stickerToolList.contains(stickerTool)) {
                drawTextWireframe(stickerTool, canvas);
            }
            if (stickerTool.isExcel()) {
                hasExcel = true;
            }
        }
        // The Excel state is reported on every draw, changed or not.
        if (excelRowListener != null) {
            excelRowListener.onStateChanged(hasExcel);
        }
        setExcelPresent(hasExcel);
    }

    /**
     * 在指定位置绘制贴纸的控制点
     *
     * @param canvas      绘制画布
     * @param stickerTool 贴纸对象
     * @param whichEdges  控制点编号
     * @param x           控制点中心x坐标
     * @param y           控制点中心y坐标
     * @param rotation    旋转角度
     */
    protected void drawContentLine(Canvas canvas, StickerTool stickerTool, int whichEdges, float x,
                                   float y, float rotation) {
        // Handle lookup: the sticker's own view first; failing that, the default of the same type,
        // whose getStickerDraw result is handed to the sticker through setSparseArray. With no
        // default of that type the handle is skipped.
        EditDrawView drawView = stickerTool.getDrawView(whichEdges);
        if (drawView == null) {
            drawView = drawViewSparseArray.get(whichEdges);
            if (drawView == null) {
                return;
            } else {
                drawView = drawView.getStickerDraw();
                stickerTool.setSparseArray(drawView);
            }
        }
        drawView.setCenterX(x);
        drawView.setCenterY(y);
        Matrix matrix = new Matrix();
        // Rotation is about the handle's own centre, applied before the move, and only for views
        // whose isShowScale is true.
        if (drawView.isShowScale()) {
            matrix.postRotate(rotation, drawView.getDrawConteWidth() >> 1, drawView
                    .getDrawContentHeight() >> 1);
        }
        // Moves the handle so its centre lands on (x, y); >> 1 halves the size in whole pixels, so
        // a width of 25 gives an offset of 12.
        matrix.postTranslate(x - (drawView.getDrawConteWidth() >> 1), y - (drawView
                .getDrawContentHeight() >> 1));
        drawView.setlMatrix(matrix);
        drawView.barcodeGeneration(canvas);
    }

    public void setSerialNumber(String pre, String aft) {
        if (mStickerTool instanceof SerialNumberDrawView) {
            boolean changed = ((SerialNumberDrawView) mStickerTool).setPrefixAndSuffix(pre, aft);
            if (changed) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                invalidate();
            }
        }
    }

    public int getBlackSize() {
        return blackSize;
    }

    /**
     * Length of the content from the print area's left edge to getLastLocationX, in millimetres,
     * never under 20. With left 50, last x 650 and 20 px/mm it is 30; a last x of 300 gives 12.5,
     * reported as 20.
     */
    public float getCanvasLengthMM() {
        float mmPerPx = getCanvasPxPerMM();
        if (mmPerPx <= 0f) {
            return MIN_CANVAS_WIDTH_MM;
        }
        float contentRight = getLastLocationX();
        float contentLengthMm = (contentRight - getRenderingRect().left) / mmPerPx;
        return Math.max(MIN_CANVAS_WIDTH_MM, contentLengthMm);
    }

    /**
     * Blank margin in pixels: 4 mm at 20 px/mm is 80 px.
     */
    public float getContentHorizontalBlankPx() {
        return CONTENT_HORIZONTAL_BLANK_MM * getCanvasPxPerMM();
    }

    public int getEditMode() {
        return this.editMode;
    }

    public Bitmap getDataBitMap() {
        return getDataBitMap(false);
    }

    /**
     * Collects each sticker's bean with x and y made relative to the print area's top-left corner;
     * stickers left of or above the area get negative values.
     */
    public List<StickerBean> getDrawViewSparseArray() {
        List<StickerBean> list = new ArrayList<>();
        float left = getRenderingRect().left;
        float top = getRenderingRect().top;
        for (StickerTool tool : stickerList) {
            StickerBean stickerData = tool.getStickerData();
            stickerData.setX(stickerData.getX() - left);
            stickerData.setY(stickerData.getY() - top);
            list.add(stickerData);
        }
        return list;
    }

    public Bitmap getDrawableBitmap() {
        // Requires mDrawable to be a BitmapDrawable; another drawable type fails with a
        // ClassCastException and null with a NullPointerException.
        return ((BitmapDrawable) mDrawable).getBitmap();
    }

    /**
     * @return 打印纸张的尺寸
     */
    public int[] getEditorArray() {
        return editorArray;
    }

    /**
     * 获取贴纸列表中最后一个贴纸的X坐标
     */
    public float getFinalLocationWide() {
        // Returns the x position of the last sticker in drawing order, the top-most one, which
        // need not be the rightmost; 0 when the canvas is empty.
        float locationWidth = 0;
        Log.d("edtior,", "stickerList1111:" + stickerList.size());
        if (stickerList.size() != 0) {
            Log.d("edtior,", "stickerList:" + stickerList.size());
            StickerTool t = stickerList.get(stickerList.size() - 1);
            locationWidth = t.getLocationX();
        }
        return locationWidth;
    }

    public Bitmap getImageBitmap() {
        Bitmap bitmapData = this.bitmapData;
        if (bitmapData != null) {
            return bitmapData;
        }
        return null;
    }

    /**
     * 设置外框画笔
     *
     * @param paintWidth 画笔宽度
     * @param color      画笔颜色
     */
    public void setStrokeStyle(int paintWidth, int color) {
        mPaint.setStrokeWidth(paintWidth);
        mPaint.setColor(color);
    }

    /**
     * 获取所有贴纸中最大的X坐标，加上右侧留白
     */
    public float getLastLocationX() {
        // Starts at the print area's left edge, so an empty canvas, or stickers left of the area,
        // give left plus the blank margin. With left 50, stickers at 300 and 420 and an 80 px
        // margin the result is 500.
        float leftPosition = getRenderingRect().left;
        Log.d("edtior,", "getLastLocationX111:" + stickerList.size());
        for (StickerTool tool : stickerList) {
            if (leftPosition < tool.getLocationX()) {
                leftPosition = tool.getLocationX();
            }
        }
        return leftPosition + getContentHorizontalBlankPx();
    }

    /**
     * 获取选中贴纸中最大的Y坐标，最小为10
     */
    public float getLastLocationY() {
        // Looks only at selected stickers and starts at 10, so an empty selection gives 10.
        float maxLocation = 10;
        for (StickerTool tool : stickerToolList) {
            if (maxLocation < tool.getLocationY()) {
                maxLocation = tool.getLocationY();
            }
        }
        return maxLocation;
    }

    /**
     * Scale factor kept by the rendering helper. Millimetre and point values from the setters are
     * multiplied by it before reaching stickers, and exported bitmaps are divided by it unless a
     * target width is set.
     */
    public float getLeast() {
        return graphicRendering.getmLeast();
    }

    /**
     * 返回打印尺寸（单位：mm）
     *
     * @return float[]{高度, 长度}
     */
    public float[] getPrintSize() {
        // Index 0 is the height from editorArray[1], index 1 the content length from
        // getCanvasLengthMM, both in millimetres.
        float[] floats = new float[2];
        floats[0] = editorArray[1];
        floats[1] = getCanvasLengthMM();
        return floats;
    }

    public RectF getRenderingRect() {
        return graphicRendering.getbRectF();
    }

    public Bitmap getSaveBitMapData(boolean drawPrintArea) {
        return getSaveBitMapData(drawPrintArea, true);
    }

    /**
     * Returns the live list, so changes to it change what is drawn and hit-tested.
     */
    public LinkedList<StickerTool> getStickerList() {
        return stickerList;
    }

    public LinkedList<StickerTool> getStickerToolList() {
        return stickerToolList;
    }

    public void setWidthCurrent(float width) {
        if (mStickerTool instanceof LineDrawView) {
            boolean changed = ((LineDrawView) mStickerTool).setLineWidth(width * getLeast());
            if (changed) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                invalidate();
            }
        }
    }

    /**
     * 查找选中贴纸上位于指定位置的控制点
     */
    protected ToolAndView findStickerAt(float x, float y) {
        // Selected stickers are searched in selection order, handle types 0 through 8 on each; the
        // first hit wins.
        for (StickerTool tool : stickerToolList) {
            for (int i = 0; i <= 8; i++) {
                EditDrawView view = getHandleView(tool, i);
                if (isHandleHit(view, x, y)) {
                    return new ToolAndView(tool, view);
                }
            }
        }
        return null;
    }

    /**
     * It equals the zoom only while mMatrix holds no rotation or skew.
     */
    public float getCanvasScaleX() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public void setSerialNumber(long start, long step) {
        if (mStickerTool instanceof SerialNumberDrawView) {
            boolean changed = ((SerialNumberDrawView) mStickerTool).setStartAndInterval(start,
                    step);
            if (changed) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                invalidate();
            }
        }
    }

    /**
     * The millimetre value is scaled by getLeast() and passed as the text size.
     */
    public void setCharacterWidthSelection(float widthMm) {
        LinkedList<StickerTool> list = new LinkedList<>();
        for (StickerTool tool : stickerToolList) {
            if (tool instanceof CharactersDrawView) {
                boolean changed = ((CharactersDrawView) tool).setTextSize(this
                        .getLeast() * widthMm);

                if (changed) {
                    list.add(tool);
                }
            }
        }

        if (!list.isEmpty()) {
            this.addUndoRecord(new ToolGroup(0, list));
            invalidate();
        }
    }

    public boolean isDrawStatus() {
        return graphicRendering.isDrawStatus();
    }

    public boolean isExcelPresent() {
        return excelPresent;
    }

    public boolean isOperable() {
        return operable;
    }

    public boolean ismSlide() {
        return mSlide;
    }

    /**
     * Direction, in degrees from -180 to 180, of the vector from (x2, y2) to (x1, y1); from (0, 0)
     * to (10, 10) it is 45.
     */
    protected float angleBetween(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y1 - y2, x1 - x2));
    }

    /**
     * 从顶层开始查找包含指定点的贴纸
     */
    protected StickerTool stickerAtPoint(float x, float y) {
        // Searches from the end of the list, top-most first, so overlapping stickers resolve to
        // the one drawn last.
        for (int i = stickerList.size() - 1; i >= 0; i--) {
            if (hitTestSticker(stickerList.get(i), x, y)) {
                return stickerList.get(i);
            }
        }
        return null;
    }

    @Override
    public void lock() {
        // Sets lock state 0 on each selected sticker; isLocked treats a getLock() of 0 as locked,
        // and setStickerMatrix, setGravity and setTranslate skip locked stickers.
        if (stickerToolList.isEmpty()) {
            return;
        }
        for (StickerTool tool : stickerToolList) {
            tool.setLock(0);
        }
        invalidate();
    }

    public void setCharacterWidthCurrent(float widthMm) {
        if (mStickerTool instanceof CharactersDrawView) {
            boolean changed = ((CharactersDrawView) mStickerTool).setTextSize(widthMm * getLeast());
            if (changed) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                notifyStickerContentChanged();
            }
        }
    }

    public void setLineSpacingExtraCurrent(float extra) {
        if (mStickerTool instanceof CharactersDrawView) {
            boolean changed = ((CharactersDrawView) mStickerTool)
                    .setLineSpacingExtra(extra * getLeast());
            if (changed) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                notifyStickerContentChanged();
            }
        }
    }

    public void setLineSpacingExtraSelection(float extra) {
        LinkedList<StickerTool> list = new LinkedList<>();
        for (StickerTool tool : stickerToolList) {
            if (tool instanceof CharactersDrawView) {
                boolean changed = ((CharactersDrawView) tool).setLineSpacingExtra(this
                        .getLeast() * extra);

                if (changed) {
                    list.add(tool);
                }
            }
        }

        if (!list.isEmpty()) {
            this.addUndoRecord(new ToolGroup(0, list));
            invalidate();
        }
    }

    public void setFormLineStyle(int style) {
        if (mStickerTool instanceof FormDrawView) {
            boolean changed = ((FormDrawView) mStickerTool).setShapeType(style);
            if (changed) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                invalidate();
            }
        }
    }

    public void moveDownCurrentItem() {
        // Moves the current sticker to the front of both lists: it is drawn first, under all
        // others, and stickerAtPoint reaches it last.
        StickerTool mStickerTool = this.mStickerTool;
        if (mStickerTool != null) {
            stickerList.remove(mStickerTool);
            stickerList.addFirst(this.mStickerTool);
            stickerToolList.remove(this.mStickerTool);
            stickerToolList.addFirst(this.mStickerTool);
            invalidate();
        }
    }

    @Override
    public void onTouchBegin(MotionEvent event) {
        // Forwards the event to the current sticker's onTouchDown.
        if (mStickerTool != null) {
            mStickerTool.onTouchDown(event);
        }
    }

    public void setLineSpacingMultiplierCurrent(float multiplier) {
        if (mStickerTool instanceof CharactersDrawView) {
            boolean changed = ((CharactersDrawView) mStickerTool)
                    .setLineSpacingMultiplier(multiplier);
            if (changed) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                invalidate();
            }
        }
    }

    public void setFormLineWidth(float width) {
        if (mStickerTool instanceof FormDrawView) {
            boolean changed = ((FormDrawView) mStickerTool).setShapeWidth(width * getLeast());
            if (changed) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                invalidate();
            }
        }
    }

    public void setLineSpacingMultiplierSelection(float multiplier) {
        LinkedList<StickerTool> list = new LinkedList<>();
        for (StickerTool tool : stickerToolList) {
            if (tool instanceof CharactersDrawView) {
                boolean changed = ((CharactersDrawView) tool).setLineSpacingMultiplier(multiplier);
                if (changed) {
                    list.add(tool);
                }
            }
        }

        if (!list.isEmpty()) {
            this.addUndoRecord(new ToolGroup(0, list));
            invalidate();
        }
    }

    public void setLineSpacingCurrent(float addSp, float multiple) {
        if (mStickerTool instanceof CharactersDrawView) {
            boolean changed = ((CharactersDrawView) mStickerTool)
                    .setLineSpacing(addSp, multiple * getLeast());
            if (changed) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                invalidate();
            }
        }
    }

    /**
     * 贴纸内容变化后重新计算画布长度和位置
     */
    public void notifyStickerContentChanged() {
        updateCanvasAfterContentChange(getLastLocationX());
    }

    @Override
    public void onTouchEnd(MotionEvent event) {
        if (mStickerTool != null) {
            // Forwards the event to the current sticker's onDoubleTap.
            mStickerTool.onDoubleTap(event);
        }
    }

    public void setLineDashEffect(PathEffect dash) {
        if (mStickerTool instanceof LineDrawView) {
            boolean changed = ((LineDrawView) mStickerTool).setPathEffect(dash);
            if (changed) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                invalidate();
            }
        }
    }

    public void onDelete() {
        // Records a type 2 group, which applyOperation treats as a removal, before the selected
        // stickers leave the canvas; the print length is then recomputed without them.
        if (stickerToolList.isEmpty()) {
            return;
        }
        this.addUndoRecord(new ToolGroup(2, stickerToolList));
        stickerList.removeAll(stickerToolList);
        stickerToolList.clear();
        this.notifyStickerContentChanged();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs only when the bounds change. mRectF takes the bounds as given, in the parent's
        // coordinates, and the guides, ruler and print rectangle are sized from it.
        if (changed) {
            mRectF.left = l;
            mRectF.top = t;
            mRectF.right = r;
            mRectF.bottom = b;
            wireframeDrawer.setSize(mRectF.width(), mRectF.height());
            rulerDrawing.setSize(mRectF.width(), mRectF.height());
            graphicRendering.initRect(mRectF, left, top, right, bottom);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With sliding off, this view's own gesture handling is skipped entirely.
        if (!this.mSlide) {
            return super.onTouchEvent(event);
        } else {
            // The superclass still sees every event; its answer is ignored and this branch always
            // consumes the event.
            super.onTouchEvent(event);
            // 更新线框和标尺的触摸状态
            wireframeDrawer.updateTouchState(event);
            rulerDrawing.updateTouchState(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    onTouchEventDown(event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    onTouchEventUp(event);
                    break;
                // A second finger switches to pinch zoom whatever the gesture was before.
                case MotionEvent.ACTION_POINTER_DOWN:
                    // 进入双指缩放，记录起始间距和中心点
                    gestureState = 3;
                    // pinchBaseScale holds a distance in pixels, not a scale. The pinch is applied
                    // to downMatrix, which was taken at the first finger's ACTION_DOWN.
                    pinchBaseScale = getPinchSpacing(event);
                    pointF.set(midPoint(event));
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting any finger but the last ends the pinch; moves are then ignored until
                    // a new touch-down.
                    gestureState = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    onTouchEventMove(event);
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    @Override
    public void onTouchMove(MotionEvent event) {
        // Forwards the event to the current sticker's onTouchUp.
        if (mStickerTool != null) {
            mStickerTool.onTouchUp(event);
        }
    }

    public void setDate(long time, String format, boolean realTime) {
        if (mStickerTool instanceof DateDrawView) {
            // Unlike the other setters this one redraws even when nothing changed.
            if (((DateDrawView) mStickerTool).setTime(time, format, realTime)) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                notifyStickerContentChanged();
            }
            invalidate();
        }
    }

    /**
     * Passes the value to a barcode sticker's setTextPosition.
     */
    public void setBarCodeType(int barCodeType) {
        if (mStickerTool instanceof BarCodeDrawView) {
            boolean changed = ((BarCodeDrawView) mStickerTool).setTextPosition(barCodeType);
            if (changed) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                invalidate();
            }
        }
    }

    public void setFontSize(float size) {
        // Applies only to a date sticker; the size is scaled by getLeast().
        if (mStickerTool instanceof DateDrawView) {
            boolean changed = ((DateDrawView) mStickerTool).setFontSize(size * getLeast());
            if (changed) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                notifyStickerContentChanged();
            }
        }
    }

    @Override
    public void rotation(float deg) {
        // rotateTool reports true for every non-null sticker, so the group holds each non-null
        // selected sticker.
        if (!stickerToolList.isEmpty()) {
            LinkedList<StickerTool> list = new LinkedList<>();
            for (StickerTool tool : stickerToolList) {
                if (rotateTool(tool, deg)) {
                    list.addLast(tool);
                }
            }
            if (!list.isEmpty()) {
                this.addUndoRecord(new ToolGroup(0, list));
            }
            list.clear();
        }
    }

    public void setSerialNumberText(String text) {
        if (mStickerTool instanceof SerialNumberDrawView) {
            // SerialNumberDrawView has no whole-text setter; the text goes to its prefix.
            boolean changed = ((SerialNumberDrawView) mStickerTool).setPrefix(text);
            if (changed) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                invalidate();
            }
        }
    }

    /**
     * 复制画布上所有贴纸，坐标转换为相对打印区域
     */
    public LinkedList<StickerTool> copyStickersForExport() {
        // Clears the selection first so no frame is drawn, then returns the getStickerDraw result
        // for each sticker with its matrix moved by minus the print area's top-left, making that
        // corner the origin.
        stickerToolList.clear();
        invalidate();
        LinkedList<StickerTool> list = new LinkedList<>();
        for (StickerTool stickerTool : stickerList) {
            StickerTool t = stickerTool.getStickerDraw();
            list.add(t);
            workMatrix.set(t.getlMatrix());
            workMatrix.postTranslate(-getRenderingRect().left, -getRenderingRect().top);
            t.setlMatrix(workMatrix);
        }
        return list;
    }

    public void setLetterSpacingSelection(float multiple) {
        LinkedList<StickerTool> list = new LinkedList<>();
        for (StickerTool tool : stickerToolList) {
            if (tool instanceof CharactersDrawView) {
                boolean changed = ((CharactersDrawView) tool).setLetterSpacing(multiple);
                if (changed) {
                    list.add(tool);
                }
            }
        }

        if (!list.isEmpty()) {
            this.addUndoRecord(new ToolGroup(0, list));
            invalidate();
        }
    }

    public void fontChangeHandling(int size, String fontPath) {
        if (mStickerTool instanceof CharactersDrawView) {
            boolean changed = ((CharactersDrawView) mStickerTool).setFont(size, fontPath);
            if (changed) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                notifyStickerContentChanged();
            }
        }
    }

    public void setUnderline(boolean underline) {
        if (mStickerTool instanceof CharactersDrawView) {
            boolean changed = ((CharactersDrawView) mStickerTool).setUnderline(underline);
            if (changed) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                notifyStickerContentChanged();
            }
        }
    }

    public void setUnderlineSelection(boolean underline) {
        LinkedList<StickerTool> list = new LinkedList<>();
        for (StickerTool tool : stickerToolList) {
            if (tool instanceof CharactersDrawView) {
                boolean changed = ((CharactersDrawView) tool).setUnderline(underline);
                if (changed) {
                    list.add(tool);
                }
            }
        }

        if (!list.isEmpty()) {
            this.addUndoRecord(new ToolGroup(0, list));
            invalidate();
        }
    }

    /**
     * 获取选中贴纸共同的对齐方式，不一致时返回null
     */
    public Layout.Alignment getSelectedAlignment() {
        Layout.Alignment selected = null;
        for (StickerTool tool : stickerToolList) {
            Layout.Alignment alignment;
            if (tool instanceof CharactersDrawView) {
                alignment = ((CharactersDrawView) tool).getAlignment();
            } else if (tool instanceof DateDrawView) {
                alignment = ((DateDrawView) tool).getAlignment();
            } else if (tool instanceof SerialNumberDrawView) {
                alignment = ((SerialNumberDrawView) tool).getAlignment();
            } else {
                alignment = null;
            }
            // Stickers without an alignment are skipped; if none of the selected stickers has one
            // the result is null.
            if (alignment == null) {
                continue;
            }
            if (selected == null) {
                selected = alignment;
                continue;
            }
            if (alignment != selected) {
                return null;
            }
        }
        return selected;
    }

    /**
     * The canvas argument is replaced by one on a new ARGB_8888 bitmap the size of the print area,
     * so pixels nothing draws on stay transparent.
     */
    public Bitmap saveBitMap(Canvas canvas) {
        Bitmap bitmap = Bitmap.createBitmap((int) getRenderingRect().width(), (int) getRenderingRect().height(),
                Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.translate(-getRenderingRect().left, -getRenderingRect().top);
        graphicRendering.printAreaDraw(canvas);
        for (StickerTool tool : stickerList) {
            if (tool != null) {
                tool.barcodeGeneration(canvas);
            }
        }
        Matrix matrix = new Matrix();
        // Turns the image a quarter turn and shrinks it by getLeast(): a 600 x 240 area with
        // getLeast() 2 becomes 120 x 300.
        matrix.postRotate(-270.0F);
        matrix.postScale(1.0F / getLeast(), 1.0F / getLeast());
        return Bitmap.createBitmap(bitmap, 0, 0, (int) getRenderingRect().width(), (int) getRenderingRect().height(),
                matrix, true);
    }

    public float getCanvasScaleY() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        return values[Matrix.MSCALE_Y];
    }

    public void setAlign(Layout.Alignment alignment) {
        // Each text, date or serial-number sticker that accepts the alignment joins a single undo
        // group.
        LinkedList<StickerTool> list = new LinkedList<>();
        for (StickerTool tool : stickerToolList) {
            if (tool instanceof CharactersDrawView) {
                if (((CharactersDrawView) tool).setAlignment(alignment)) {
                    list.add(tool);
                }
            } else if (tool instanceof DateDrawView) {
                if (((DateDrawView) tool).setAlignment(alignment)) {
                    list.add(tool);
                }
            } else if (tool instanceof SerialNumberDrawView
                    && ((SerialNumberDrawView) tool).setAlignment(alignment)) {
                list.add(tool);
            }
        }
        if (!list.isEmpty()) {
            this.addUndoRecord(new ToolGroup(0, list));
            invalidate();
        }
    }

    public void setAreaLength(float length) {
        // Sets the print length at once, without redrawing or moving the canvas, and not at all
        // during a drag.
        updateCanvasLength(length);
    }

    /**
     * 在主线程按指定长度更新画布
     *
     * @param length 内容长度
     */
    public void setBackgroundLength(final float length) {
        Log.d("contin,", "length:" + length);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                updateCanvasAfterContentChange(length);
            }
        });
    }

    public void setEditModeListener(ItemSelectionListener listener) {
        this.editModeListener = listener;
    }

    public void setBitMap(Bitmap bitmap) {
        // A null or recycled bitmap clears the drawable.
        if (bitmap != null && !bitmap.isRecycled()) {
            setmDrawable(new BitmapDrawable(getResources(), bitmap));
        } else {
            setmDrawable(null);
        }
    }

    public void setBlackSize(int blackSize) {
        this.blackSize = blackSize;
    }

    public void setHistoryListener(OperationsListener l) {
        this.historyListener = l;
    }

    public void setClipState(boolean clipState) {
        this.clipState = clipState;
    }

    public void setContent(String content, boolean[] bars, int type) {
        if (mStickerTool instanceof BarCodeDrawView) {
            boolean changed = ((BarCodeDrawView) mStickerTool).setCodeContent(content, bars, type);
            if (changed) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                invalidate();
            }
        }
    }

    /**
     * 编辑模式
     */
    public void setEditMode(int editMode) {
        if (editMode != this.editMode) {
            // Leaving multi mode with a selection clears it; switching into multi mode keeps what
            // is selected. The listener hears only real changes.
            if (!stickerToolList.isEmpty() && this.editMode == 2) {
                stickerToolList.clear();
                invalidate();
            }
            this.editMode = editMode;
            if (editModeListener != null) {
                editModeListener.onItemSelected(editMode);
            }
        }
    }

    public void setDefaultSize(float textSize) {
        this.textSize = textSize;
    }

    public void setDottedLine(boolean dottedLine) {
        this.mDottedLine = dottedLine;
        graphicRendering.setDottedLineState(mDottedLine);
    }

    public void setDrawViewSparseArray(EditDrawView... editDrawViews) {
        // Each view is stored under its own getType() key, so a later view of the same type
        // replaces an earlier one.
        if (editDrawViews != null) {
            for (EditDrawView editDrawView : editDrawViews) {
                drawViewSparseArray.append(editDrawView.getType(), editDrawView);
            }
        }
    }

    /**
     * 对齐选中的贴纸，只有一个贴纸时相对打印区域对齐
     *
     * @param gravity 对齐方式
     */
    public void setGravity(int gravity) {
        LinkedList<StickerTool> list = new LinkedList<>();
        RectF temp = null;
        // First pass: keeps unlocked selected stickers and finds the reference box. For an edge
        // gravity it is the sticker whose edge lies furthest that way; for a centre gravity it is
        // widened to span all of them on that axis.
        for (StickerTool tool : stickerToolList) {
            if (tool == null || isLocked(tool)) {
                continue;
            }
            list.add(tool);
            RectF value = tool.rectF();
            if (temp == null) {
                temp = value;
                continue;
            }
            switch (gravity) {
                case Gravity.LEFT:
                    if (value.left < temp.left) {
                        temp = value;
                    }
                    break;
                case Gravity.RIGHT:
                    if (value.right > temp.right) {
                        temp = value;
                    }
                    break;
                case Gravity.TOP:
                    if (value.top < temp.top) {
                        temp = value;
                    }
                    break;
                case Gravity.BOTTOM:
                    if (value.bottom > temp.bottom) {
                        temp = value;
                    }
                    break;
                case Gravity.CENTER_VERTICAL:
                    if (value.top < temp.top) {
                        temp.top = value.top;
                    }
                    if (value.bottom > temp.bottom) {
                        temp.bottom = value.bottom;
                    }
                    break;
                case Gravity.CENTER_HORIZONTAL:
                    if (value.left < temp.left) {
                        temp.left = value.left;
                    }
                    if (value.right > temp.right) {
                        temp.right = value.right;
                    }
                    break;
                default:
                    break;
            }
        }
        if (list.isEmpty()) {
            return;
        }
        // A single sticker aligns to the print area instead of to itself.
        if (list.size() == 1) {
            temp = graphicRendering.getbRectF();
        }
        float lx = 0;
        float ly = 0;
        // Second pass: each sticker moves only along the gravity's axis. LEFT with lefts 40 and 70
        // leaves the first in place and moves the second by -30. Gravity values outside the six
        // cases move nothing but still record an undo group.
        for (StickerTool tool : list) {
            RectF rectF = tool.rectF();
            switch (gravity) {
                case Gravity.LEFT:
                    lx = temp.left - rectF.left;
                    ly = 0;
                    break;
                case Gravity.RIGHT:
                    lx = temp.right - rectF.right;
                    ly = 0;
                    break;
                case Gravity.TOP:
                    lx = 0;
                    ly = temp.top - rectF.top;
                    break;
                case Gravity.BOTTOM:
                    lx = 0;
                    ly = temp.bottom - rectF.bottom;
                    break;
                case Gravity.CENTER_VERTICAL:
                    lx = 0;
                    ly = temp.centerY() - rectF.centerY();
                    break;
                case Gravity.CENTER_HORIZONTAL:
                    lx = temp.centerX() - rectF.centerX();
                    ly = 0;
                    break;
                default:
                    break;
            }
            workMatrix.set(tool.getlMatrix());
            workMatrix.postTranslate(lx, ly);
            tool.updateLocalMatrix(workMatrix, true);
        }
        this.addUndoRecord(new ToolGroup(0, list));
        invalidate();
    }

    public void setClickListener(StickerSelectionCheck clickListener) {
        this.clickListener = clickListener;
    }

    public void setInitializedData(InitializationInterface l) {
        this.initializedData = l;
    }

    public void setExcelPresent(boolean excelPresent) {
        this.excelPresent = excelPresent;
    }

    public void setOperable(boolean operable) {
        this.operable = operable;
        for (StickerTool tool : stickerList) {
            tool.setState(operable);
        }
    }

    public void setLongPressListener(StickerResizeCheck l) {
        longPressListener = l;
    }

    public void setExcelRowListener(StateChangeListener listener) {
        this.excelRowListener = listener;
    }

    public void setLeast(float least) {
        graphicRendering.setmLeast(least);
    }

    public void setShowOutline(boolean showOutline) {
        this.showOutline = showOutline;
    }

    public void setDoubleTapListener(StickerMoveCheck listener) {
        this.doubleTapListener = listener;
    }

    public void setMagnification(PositionScaleListener magnificationListener) {
        this.magnificationListener = magnificationListener;
    }

    public void setOnLengthChangeListener(HorizontalGraphicRendering.OnLengthChangeListener listener) {
        if (graphicRendering != null) {
            graphicRendering.setOnLengthChangeListener(listener);
        }
    }

    public void setPaperSize(int[] array) {
        // Replaces the shared array, so later reads of editorArray see the new height.
        editorArray = array;
        graphicRendering.setExtent(array);
    }

    public void setPaperSizeNew(int[] array, int[] size) {
        editorArray = array;
        graphicRendering.setExtentNew(array, size);
    }

    public void setPositionCanvasOnContentLengthChange(boolean positionCanvasOnContentLengthChange) {
        this.positionCanvasOnContentLengthChange = positionCanvasOnContentLengthChange;
    }

    public void setPositionX(int positionX) {
        this.positionX = positionX;
        graphicRendering.setPositionX(positionX);
    }

    /**
     * 设置图片贴纸是否保持比例
     *
     * @param isProportionDraw 是否保持比例
     */
    public void setProportionDraw(boolean isProportionDraw) {
        if (mStickerTool == null) {
            return;
        }
        if (mStickerTool instanceof StickerDrawView) {
            // Only image stickers take this; keeping proportions means turning free ratio off.
            mStickerTool.setFreeRatio(!isProportionDraw);
        }
    }

    public void setRealTime(boolean realTime) {
        if (mStickerTool != null) {
            if (mStickerTool instanceof DateDrawView) {
                ((DateDrawView) mStickerTool).setReadTime(realTime);
            }
        }
    }

    /**
     * 重置画布矩阵并通知缩放和平移
     */
    public void setScale(float x, float y) {
        // Resets the canvas to identity, so the reported scale is 1; x and y are passed to the
        // listener as the offset but are not applied to the matrix.
        applyMatrix(new Matrix());
        Log.d("contin,", "sk:" + this.magnificationListener);
        if (magnificationListener != null) {
            magnificationListener.onScaleChanged(getCanvasScaleX());
            Log.d("contin,", "scale:" + x + ",scalel:" + y);
            magnificationListener.onOffsetChanged(x, y);
        }
    }

    public void setTouchUpListener(TouchEventFilter listener) {
        this.touchUpListener = listener;
    }

    public void setSelectionListener(StickerListListener l) {
        this.selectionListener = l;
    }

    public void setSlide(boolean mSlide) {
        this.mSlide = mSlide;
    }

    /**
     * 在主线程替换画布上的贴纸列表
     */
    public void setStickerList(final LinkedList<StickerTool> list) {
        // Posted. Adopts the given objects as they are, without getStickerDraw or any translation,
        // and clears the selection.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                stickerList.clear();
                stickerToolList.clear();
                if (list != null && !list.isEmpty()) {
                    stickerList.addAll(list);
                }
                invalidate();
            }
        });
    }

    public void setTargetPrintWidthPx(int targetPrintWidthPx) {
        // Above 0 it turns on width scaling in getBitmapScale and turns off bitmap filtering.
        this.targetPrintWidthPx = targetPrintWidthPx;
    }

    public void setTemplateColor(int templateColor) {
        this.templateColor = templateColor;
        graphicRendering.setTemplateColor(templateColor);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    public float getDefaultScaledSize() {
        // Default text size times getLeast(); 30 with getLeast() 2 gives 60.
        return textSize * getLeast();
    }

    public void setTextSize(float textSizeSp) {
        if (mStickerTool instanceof BarCodeDrawView) {
            boolean changed = ((BarCodeDrawView) mStickerTool).setFontSize(textSizeSp, this
                    .getLeast());
            if (changed) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                invalidate();
            }
        }
    }

    /**
     * 复制画布上所有的贴纸
     */
    public LinkedList<StickerTool> copyStickers() {
        // Clears the selection and returns getStickerDraw results in drawing order, with positions
        // left as they are.
        stickerToolList.clear();
        invalidate();
        LinkedList<StickerTool> list = new LinkedList<>();
        for (StickerTool stickerTool : stickerList) {
            StickerTool t = stickerTool.getStickerDraw();
            list.add(t);
        }
        return list;
    }

    public void setTranslate(float x, float y) {
        LinkedList<StickerTool> list = new LinkedList<>();
        for (StickerTool tool : stickerToolList) {
            if (tool == null || isLocked(tool)) {
                continue;
            }
            workMatrix.set(tool.getlMatrix());
            // Offsets are scaled by getLeast() and divided by the canvas zoom: x 10 with
            // getLeast() 2 at zoom 4 moves the sticker 5 units.
            workMatrix.postTranslate(this.getLeast() * ratio(x, this.getCanvasScaleX()), this.getLeast() *
                    ratio(y, this.getCanvasScaleY()));
            tool.updateLocalMatrix(workMatrix, true);
            list.add(tool);
        }
        if (!list.isEmpty()) {
            this.addUndoRecord(new ToolGroup(0, list));
            invalidate();
        }
    }

    public StickerData buildStickerData() {
        Log.d("contin,", "textData:" + getDefaultScaledSize());
        StickerData data = new StickerData();
        // Scale is getLeast(), width the default text size scaled by it and cut to an int, and
        // height the label height in millimetres.
        data.setScale(getLeast());
        data.setWidth((int) getDefaultScaledSize());
        data.setHeight(editorArray[1]);
        data.setStickerBeanList(getDrawViewSparseArray());
        return data;
    }

    /**
     * 复制单个贴纸并添加到画布
     *
     * @param tool 要复制的贴纸
     * @return 复制后的贴纸对象，null 表示复制失败
     */
    public StickerTool duplicateSticker(StickerTool tool) {
        if (tool != null) {
            StickerTool newTool = tool.getStickerDraw();
            workMatrix.set(newTool.getlMatrix());
            // The duplicate sits 30 units right of and below the source and is added without
            // automatic placement or an undo record; it becomes the current, selected sticker, and
            // callers record the type 1 group themselves.
            workMatrix.postTranslate(30, 30);
            newTool.setlMatrix(workMatrix);
            this.addSticker(newTool, 0, false, false);
            return newTool;
        } else {
            return null;
        }
    }

    public void setmColor(int mColor) {
        this.mColor = mColor;
        graphicRendering.setPaintColor(mColor);
    }

    public void setmDrawable(Drawable mDrawable) {
        this.mDrawable = mDrawable;
        graphicRendering.setmDrawable(mDrawable);
        // The redraw is posted to the main looper, so it runs on the main thread whichever thread
        // calls this.
        mHandler.post(this::invalidate);
    }

    public boolean isSelectMode() {
        return this.editMode == 1;
    }

    public void setSerialNumberTextSize(float fontSize) {
        if (mStickerTool instanceof SerialNumberDrawView) {
            boolean changed = ((SerialNumberDrawView)
                    mStickerTool).setFontSize(fontSize, getLeast());
            if (changed) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                invalidate();
            }
        }
    }

    @Override
    public void unLock() {
        if (stickerToolList.isEmpty()) {
            return;
        }
        for (StickerTool tool : stickerToolList) {
            // Sets lock state 1 on each selected sticker, the counterpart of the 0 that lock()
            // sets.
            tool.setLock(1);
        }
        invalidate();
    }

    public void updateBRecF() {
        graphicRendering.updateBRecF();
    }

    public void setSerialNumberFormat(String format) {
        if (mStickerTool instanceof SerialNumberDrawView) {
            // SerialNumberDrawView has no format setting; the format goes to its suffix.
            boolean changed = ((SerialNumberDrawView) mStickerTool).setSuffix(format);
            if (changed) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                invalidate();
            }
        }
    }

    /**
     * 返回画布的x方向平移量
     */
    public float xCoordinate() {
        float[] values = new float[9];
        this.mMatrix.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    /**
     * 返回画布的y方向平移量
     */
    public float yCoordinate() {
        float[] values = new float[9];
        this.mMatrix.getValues(values);
        return values[Matrix.MTRANS_Y];
    }

    public void setSerialNumberTime(long startTime) {
        if (mStickerTool instanceof SerialNumberDrawView) {
            boolean changed = ((SerialNumberDrawView) mStickerTool).setStartNumber(startTime);
            if (changed) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                invalidate();
            }
        }
    }

    public void zoom(float multiple) {
        // Text, barcode, date and serial-number stickers each get the multiplier and getLeast();
        // the ones that report a change form one undo group.
        LinkedList<StickerTool> list = new LinkedList<>();
        for (StickerTool tool : stickerToolList) {
            if (tool instanceof CharactersDrawView) {
                if (((CharactersDrawView) tool).zoom(multiple, this.getLeast())) {
                    list.add(tool);
                }
            } else if (tool instanceof BarCodeDrawView) {
                if (((BarCodeDrawView) tool).zoom(multiple, this.getLeast())) {
                    list.add(tool);
                }
            } else if (tool instanceof DateDrawView) {
                if (((DateDrawView) tool).zoom(multiple, this.getLeast())) {
                    list.add(tool);
                }
            } else if (tool instanceof SerialNumberDrawView
                    && ((SerialNumberDrawView) tool).zoom(multiple, this.getLeast())) {
                list.add(tool);
            }
        }

        if (!list.isEmpty()) {
            this.addUndoRecord(new ToolGroup(0, list));
            invalidate();
        }
    }

    public void setSerialNumberMinTime(long time) {
        if (mStickerTool instanceof SerialNumberDrawView) {
            boolean changed = ((SerialNumberDrawView) mStickerTool).setIntervalNumber(time);
            if (changed) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                invalidate();
            }
        }
    }

    /**
     * 记录撤销后将当前贴纸恢复为默认状态
     */
    @Override
    public void resetCurrentSticker() {
        // The undo group is built before the sticker is reset.
        this.addUndoRecord(new ToolGroup(0, mStickerTool));
        StickerTool mStickerTool = this.mStickerTool;
        if (mStickerTool instanceof CharactersDrawView) {
            ((CharactersDrawView) mStickerTool).resetDefault();
        } else if (mStickerTool instanceof LineDrawView) {
            ((LineDrawView) mStickerTool).resetDefault();
        } else if (mStickerTool instanceof BarCodeDrawView) {
            ((BarCodeDrawView) mStickerTool).resetDefault();
        } else if (mStickerTool instanceof QRCodeDrawView) {
            ((QRCodeDrawView) mStickerTool).resetDefault();
        } else if (mStickerTool instanceof DateDrawView) {
            ((DateDrawView) mStickerTool).resetDefault();
        } else if (mStickerTool instanceof FormDrawView) {
            ((FormDrawView) mStickerTool).resetDefault();
        } else if (mStickerTool instanceof SerialNumberDrawView) {
            ((SerialNumberDrawView) mStickerTool).resetDefault();
        } else if (mStickerTool != null) {
            // Types without their own reset record stickerDownMatrix, the matrix from the last touch-down,
            // through applyMatrix.
            mStickerTool.applyMatrix(stickerDownMatrix, true);
        }
    }

    protected float distance(float x1, float y1, float x2, float y2) {
        double x = x1 - x2;
        double y = y1 - y2;
        // Euclidean distance, computed in double and narrowed at the end.
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 添加贴纸到画布，是否记录撤销取决于当前是否可操作
     *
     * @param stickerTool  要添加的贴纸工具
     * @param offset       大于0时作为水平放置位置
     * @param autoPosition 是否自动放置到初始位置
     */
    public void addSticker(StickerTool stickerTool, float offset, boolean autoPosition) {
        this.addSticker(stickerTool, offset, autoPosition, isOperable());
    }

    @Override
    public void onEditAction() {
    }

    /**
     * 重置画布矩阵
     */
    @Override
    public void resetCanvasMatrix() {
        applyMatrix(new Matrix());
        if (magnificationListener != null) {
            magnificationListener.onScaleChanged(getCanvasScaleX());
            magnificationListener.onOffsetChanged(0.0F, 0.0F);
        }
    }

    public boolean isLocked(StickerTool tool) {
        // A null sticker is never locked; only lock state 0 counts as locked.
        if (tool == null) {
            return false;
        }
        return tool.getLock() == 0;
    }

    /**
     * 旋转当前贴纸
     *
     * @param deg 旋转角度（单位：度）
     */
    @Override
    public void onRotateCurrent(float deg) {
        if (rotateTool(mStickerTool, deg)) {
            // The record depends only on rotateTool's result, which is true whenever mStickerTool
            // is set.
            this.addUndoRecord(new ToolGroup(0, mStickerTool));
        }
    }

    @Override
    public void deputySticker() {
        // The duplicate is recorded as type 1, so undo takes it off the canvas and redo puts it
        // back.
        StickerTool tool = duplicateSticker(mStickerTool);
        if (tool != null) {
            this.addUndoRecord(new ToolGroup(1, tool));
        }
    }

    public Bitmap getDataBitMap(boolean drawPrintArea) {
        return getDataBitMap(drawPrintArea, true);
    }

    public void getLabelData(int rowIndex, final LinkedList<StickerTool> list, final float x, final float y) {
        // Runs at once rather than posted. A rowIndex above 0 is also set on every serial-number
        // sticker; the rest matches the delayed (list, x, y) overload.
        stickerList.clear();
        stickerToolList.clear();
        if (list != null && !list.isEmpty()) {
            for (StickerTool tool : list) {
                StickerTool s = tool.getStickerDraw();
                workMatrix.set(s.getlMatrix());
                workMatrix.postTranslate(x, y);
                s.setlMatrix(workMatrix);
                s.setContentMatrix(mMatrix);
                if (s instanceof SerialNumberDrawView && rowIndex > 0) {
                    ((SerialNumberDrawView) s).setRowIndex(rowIndex);
                }
                stickerList.add(s);
            }
            invalidate();
        }
    }

    public Bitmap getSaveBitMapData(boolean drawPrintArea, boolean fillTemplate) {
        return getSaveBitMapData(drawPrintArea, fillTemplate, false);
    }

    @Override
    public void deputySelectedSticker() {
        if (stickerToolList.isEmpty()) {
            return;
        }
        LinkedList<StickerTool> list = new LinkedList<>();
        // Works on a snapshot because duplicateSticker adds to stickerToolList, and in single mode
        // clears it first; iterating the live list while it changes would throw. In single mode
        // only the last duplicate ends up selected.
        LinkedList<StickerTool> toolList = new LinkedList<>(stickerToolList);
        for (StickerTool tool : toolList) {
            StickerTool newTool = duplicateSticker(tool);
            if (newTool != null) {
                list.addLast(newTool);
            }
        }
        if (!list.isEmpty()) {
            this.addUndoRecord(new ToolGroup(1, list));
        }
        list.clear();
        toolList.clear();
    }

    @Override
    public void removeCurrentItem() {
        if (mStickerTool != null) {
            stickerToolList.remove(mStickerTool);
            stickerList.remove(mStickerTool);
            this.addUndoRecord(new ToolGroup(2, mStickerTool));
            notifyStickerContentChanged();
        }
    }

    @Override
    public void onExtraEditAction() {
    }

    @Override
    public void clearAllItem() {
        if (!stickerList.isEmpty()) {
            this.addUndoRecord(new ToolGroup(2, stickerList));
            stickerToolList.clear();
            stickerList.clear();
            this.notifyStickerContentChanged();
        }
    }

    protected PointF midPoint(@Nullable MotionEvent e) {
        PointF point = new PointF();
        // Midpoint of the first two pointers, or (0, 0) with fewer than two.
        if (e != null && e.getPointerCount() >= 2) {
            point.set((e.getX(0) + e.getX(1)) / 2.0F, (e.getY(0) + e.getY(1)) / 2.0F);
            return point;
        } else {
            point.set(0.0F, 0.0F);
            return point;
        }
    }

    public void setTextData(int rotation) {
        if (mStickerTool instanceof CharactersDrawView) {
            CharactersDrawView view = (CharactersDrawView) mStickerTool;
            Log.d(TAG, "before rotate:" + view.getDynamicWidth());
            // An orientation change can alter the text's extent, so the print length is
            // recomputed.
            if (view.setOrientation(rotation)) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                Log.d(TAG, "after rotate:" + view.getDynamicWidth());
                notifyStickerContentChanged();
            }
        }
    }

    public void setQrContent(String data, boolean[][] content, int quiet) {
        if (mStickerTool instanceof QRCodeDrawView) {
            boolean changed = ((QRCodeDrawView) mStickerTool)
                    .updateCode(data, content, quiet);
            if (changed) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                notifyStickerContentChanged();
            }
        }
    }

    /**
     * 添加贴纸到画布
     *
     * @param stickerTool  要添加的贴纸工具
     * @param offset       大于0时作为水平放置位置，否则按网格放置
     * @param autoPosition 是否自动放置到初始位置
     * @param recordUndo   是否记录到撤销栈
     */
    public void addSticker(StickerTool stickerTool, float offset, boolean autoPosition, boolean recordUndo) {
        Log.d("horixontal,", "addSticker:");
        if (stickerTool != null) {
            // The new sticker becomes current and is appended last, so it draws on top.
            mStickerTool = stickerTool;
            stickerList.add(stickerTool);
            // 单选模式只选中新贴纸
            if (isSelectMode()) {
                stickerToolList.clear();
            }
            // Appended to the selection; in multi mode the earlier selection stays alongside it.
            stickerToolList.addLast(stickerTool);
            if (!autoPosition) {
                invalidate();
            } else {
                RectF rect = graphicRendering.getbRectF();
                workMatrix.set(stickerTool.getlMatrix());
                // 图片类贴纸超出打印区域时缩小
                if (stickerTool instanceof StickerDrawView ||
                        stickerTool instanceof PoorHandwritingDrawView) {
                    // Image and handwriting stickers larger than the print area are shrunk about
                    // the origin to fit: a 400 x 480 image in a 600 x 240 area gets min(1.5, 0.5)
                    // = 0.5. Factors of 1 or more, or not above 0, leave the size alone.
                    stickerTool.getDrawContentHeight();
                    float rectMin = Math.min(rect.width() / stickerTool.getDrawConteWidth(),
                            rect.height() / stickerTool.getDrawContentHeight());
                    Log.d("horixontal,", "rectMin:" + rectMin);
                    if (rectMin < 1 && rectMin > 0) {
                        workMatrix.postScale(rectMin, rectMin, 0, 0);
                    }
                }
                // 按30像素网格错开放置
                int index = stickerList.size() - 1;
                // Without an offset, new stickers are staggered on a 30 px grid. A 600 x 240 area
                // gives 20 columns and 8 rows; the tenth sticker, index 9, goes to column 9 and
                // row 1, that is left + 270 and top + 30. x is also capped at three quarters of
                // the view's right edge.
                int wideCount = (int) (this.getRenderingRect().width() / 30);
                int highCount = (int) (this.getRenderingRect().height() / 30);
                int x = index % wideCount;
                int y = index % highCount;
                if (offset > 0) {
                    // With an offset, it is added to x, and y moves down by the print area's top
                    // plus half the space left over by the sticker's height capped at 167.
                    int contentHeight = stickerTool.getDrawContentHeight();
                    int realHeight = contentHeight > 167 ? 167 : contentHeight;
                    workMatrix.postTranslate(offset, rect.top + (rect.height() - realHeight) / 2.0F);
                } else {
                    workMatrix.postTranslate(Math.min(rect.left + x * 30, mRectF.right * 3.0F / 4.0F),
                            rect.top + y * 30);
                }
                setStickerMatrix(stickerTool, workMatrix);
            }
            // Runs even without automatic placement, so the print length follows the new content.
            notifyStickerContentChanged();
            if (recordUndo) {
                this.addUndoRecord(new ToolGroup(1, stickerTool));
            }
            if (selectionListener != null) {
                selectionListener.onStickersUpdated(stickerToolList, true);
            }
        }
    }

    /**
     * Like getSaveBitMapData but without the quarter turn: the print area is drawn on white into
     * RGB_565 and scaled by 1 / getLeast() with filtering on.
     */
    public Bitmap getDataBitMap(boolean drawPrintArea, boolean fillTemplate) {
        Bitmap bitmap = Bitmap.createBitmap((int) getRenderingRect().width(), (int) getRenderingRect().height(),
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        RectF rect = graphicRendering.getbRectF();
        canvas.translate(-rect.left, -rect.top);
        canvas.drawColor(Color.WHITE);
        if (drawPrintArea) {
            graphicRendering.printAreaDraw(canvas, fillTemplate);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        for (StickerTool tool : stickerList) {
            if (tool != null) {
                tool.barcodeGeneration(canvas);
            }
        }
        Matrix matrix = new Matrix();
        Log.d("least,", "leastNum:" + 1.0F / getLeast());
        matrix.postScale(1.0F / getLeast(), 1.0F / getLeast());
        return Bitmap.createBitmap(bitmap, 0, 0, (int) getRenderingRect().width(), (int) getRenderingRect().height(),
                matrix, true);
    }

    public void setStrokeStyle(int paintWidth, int color, PathEffect effect) {
        mPaint.setStrokeWidth(paintWidth);
        mPaint.setColor(color);
        mPaint.setPathEffect(effect);
    }

    /**
     * Renders the print area without screen zoom, turns it 90° and scales it for output. The
     * bitmap uses RGB_565, so it has no alpha and starts out white. When drawPrintArea is true the print area
     * background is drawn with fillTemplate passed on; otherwise only white is drawn.
     */
    public Bitmap getSaveBitMapData(boolean drawPrintArea, boolean fillTemplate, boolean blackImageOnly) {
        Bitmap bitmap = Bitmap.createBitmap((int) getRenderingRect().width(), (int) getRenderingRect().height(),
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        RectF rect = graphicRendering.getbRectF();
        canvas.translate(-rect.left, -rect.top);
        canvas.drawColor(Color.WHITE);
        if (drawPrintArea) {
            graphicRendering.printAreaDraw(canvas, fillTemplate);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        for (StickerTool tool : stickerList) {
            if (tool != null) {
                // Each sticker's own flag is saved, replaced with the requested one for this
                // render only, and restored in finally even if drawing throws.
                boolean buildBlackImageOnly = tool.isBuildBlackImageOnly();
                try {
                    tool.setBuildBlackImageOnly(blackImageOnly);
                    tool.barcodeGeneration(canvas);
                } finally {
                    tool.setBuildBlackImageOnly(buildBlackImageOnly);
                }
            }
        }
        Matrix matrix = new Matrix();
        // The quarter turn makes the print area's height the bitmap's width, which is why
        // getBitmapScale is asked for the height.
        matrix.postRotate(-270.0F);
        float bitmapScale = getBitmapScale(true);
        matrix.postScale(bitmapScale, bitmapScale);
        return Bitmap.createBitmap(bitmap, 0, 0, (int) getRenderingRect().width(), (int) getRenderingRect().height(),
                matrix, shouldFilterBitmap());
    }

    /**
     * 判断点是否落在贴纸内
     *
     * @param stickerTool 贴纸
     * @param inX         触摸点X坐标
     * @param inY         触摸点Y坐标
     * @return 是否选中
     */
    protected boolean hitTestSticker(@NonNull StickerTool stickerTool, float inX, float inY) {
        return stickerTool.containsMappedPoint(new float[]{inX, inY});
    }

    public void setDashLineCurrent(boolean isDash) {
        if (mStickerTool instanceof LineDrawView) {
            boolean changed = ((LineDrawView) mStickerTool).setIsDashLine(isDash);
            if (changed) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                invalidate();
            }
        }
    }

    public boolean canUndo() {
        // Same rule as canRedo, for the undo stack.
        return !undoStack.isEmpty() && isOperable();
    }

    public boolean redo() {
        // The group returns to the undo stack before it is replayed forward.
        if (canRedo()) {
            ToolGroup group = redoStack.removeLast();
            if (group != null) {
                addUndoRecord(group);
                applyOperation(group, false);
                return true;
            }
        }
        return false;
    }

    public void setShowContentLines(boolean showContentLines) {
        this.showContentLines = showContentLines;
    }

    /**
     * 绕贴纸中心旋转
     */
    public boolean rotateTool(StickerTool tool, float deg) {
        if (tool != null) {
            // The current matrix is handed to applyMatrix before turning, the same way
            // onTouchEventUp hands over the pre-drag matrix.
            tool.applyMatrix(tool.getlMatrix(), true);
            PointF center = tool.getCenter();
            workMatrix.set(tool.getlMatrix());
            // Turns about the sticker's own centre; setStickerMatrix leaves a locked sticker as it
            // is, while true is still returned.
            workMatrix.postRotate(deg, center.x, center.y);
            setStickerMatrix(tool, workMatrix);
            return true;
        }
        return false;
    }

    /**
     * 获取贴纸指定编号的控制点视图，没有自定义时使用默认视图
     */
    public EditDrawView getHandleView(StickerTool tool, int index) {
        EditDrawView view;
        // A type missing from the sticker's own array means the sticker has no such handle, even
        // if a default exists; a present but empty entry falls back to the default view.
        if (tool.getDrawViewSparseArray().indexOfKey(index) >= 0) {
            view = tool.getDrawView(index);
            if (view == null) {
                view = drawViewSparseArray.get(index);
            }
        } else {
            view = null;
        }
        return view;
    }

    public boolean undo() {
        // The group moves to the redo stack before it is replayed backwards.
        if (canUndo()) {
            ToolGroup group = undoStack.removeLast();
            if (group != null) {
                addRedoRecord(group);
                applyOperation(group, true);
                return true;
            }
        }
        return false;
    }

    public void setTextData(String text) {
        if (mStickerTool instanceof CharactersDrawView) {
            boolean changed = ((CharactersDrawView) mStickerTool).setText(text);
            if (changed) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                notifyStickerContentChanged();
            }
        }
    }

    public void setLetterSpacingCurrent(float multiple) {
        if (mStickerTool instanceof CharactersDrawView) {
            boolean changed = ((CharactersDrawView) mStickerTool).setLetterSpacing(multiple);
            if (changed) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                notifyStickerContentChanged();
            }
        }
    }

    /**
     * 判断触摸点是否落在控制点的半径范围内
     */
    public boolean isHandleHit(EditDrawView view, float x, float y) {
        if (view == null) {
            return false;
        }
        float[] mapped = new float[2];
        PointF center = view.getCenter();
        // The handle centre is in content coordinates and is mapped to view pixels, and the radius
        // is scaled by the zoom to match. Radius 20 at zoom 1.5 allows 30 px, so a touch 25 px
        // away hits. Comparing squared distances avoids a square root.
        mMatrix.mapPoints(mapped, new float[]{center.x, center.y});
        float[] corners = new float[8];
        view.fillCorners(corners);
        view.setPoints(corners, corners);
        float dx = mapped[0] - x;
        float dy = mapped[1] - y;
        return dx * dx + dy * dy <= Math.pow(view.getRadius() * getCanvasScaleX(), 2.0);
    }

    public void setAlignmentCurrent(Layout.Alignment alignment) {
        if (mStickerTool instanceof CharactersDrawView) {
            boolean changed = ((CharactersDrawView) mStickerTool).setAlignment(alignment);
            if (changed) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                invalidate();
            }
        } else if (mStickerTool instanceof DateDrawView) {
            boolean changed = ((DateDrawView) mStickerTool).setAlignment(alignment);
            if (changed) {
                this.addUndoRecord(new ToolGroup(0, mStickerTool));
                invalidate();
            }
        } else if (mStickerTool instanceof SerialNumberDrawView
                && ((SerialNumberDrawView) mStickerTool).setAlignment(alignment)) {
            this.addUndoRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    /**
     * 执行撤销或重做
     *
     * @param group  操作记录：类型0修改，1添加，2删除
     * @param isUndo true 撤销，false 重做
     */
    private void applyOperation(ToolGroup group, boolean isUndo) {
        if (group != null && !group.isEmpty()) {
            // Type 0 edits are undone or redone by each sticker itself.
            if (group.getType() == 0) {
                if (!group.isEmpty()) {
                    for (StickerTool tool : group.getToolList()) {
                        if (isUndo) {
                            tool.undo();
                            continue;
                        }
                        tool.redo();
                    }
                }
            } else {
                LinkedList<StickerTool> list = group.getToolList();
                // Undoing an add or redoing a delete removes the stickers; the other two cases
                // append them to the end of stickerList, on top of everything, whatever their
                // earlier place. The selection is left as it is.
                if (group.getType() == 1 && isUndo || group.getType() == 2 && !isUndo) {
                    stickerList.removeAll(list);
                } else {
                    stickerList.addAll(list);
                }
            }
            invalidate();
        }
    }

    /**
     * Runs at once rather than posted; both lists are cleared even for a null or empty input, and
     * only a non-empty input triggers a redraw.
     */
    public void getLabelData(final LinkedList<StickerTool> list, final float originalScale, final float translateX,
                             final float translateY, final float currentX, final float currentY) {
        stickerList.clear();
        stickerToolList.clear();
        // Moves the canvas matrix directly by (currentX, currentY) on top of its current value, so repeated
        // calls add up.
        mMatrix.postTranslate(currentX, currentY);

        if (list != null && !list.isEmpty()) {
            for (StickerTool tool : list) {
                StickerTool s = tool.getStickerDraw();
                workMatrix.set(s.getlMatrix());
                // Copies are scaled by getLeast() / originalScale about the origin, then moved to (translateX, translateY).
                // With getLeast() 8 and originalScale 4, each sticker doubles in size.
                float scale = getLeast() / originalScale;
                workMatrix.postScale(scale, scale);
                workMatrix.postTranslate(translateX, translateY);
                s.setlMatrix(workMatrix);
                s.setContentMatrix(mMatrix);
                stickerList.add(s);
            }
            invalidate();
        }
    }

    public void getLabelData(final LinkedList<StickerTool> list, long delayMillis) {
        // After the given delay, adopts the objects as they are and, when there are any, sets the
        // print length from them without moving the canvas; it redraws even when the list is
        // empty.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stickerList.clear();
                stickerToolList.clear();
                if (list != null && !list.isEmpty()) {
                    stickerList.addAll(list);
                    updateCanvasLength(getLastLocationX());
                }
                invalidate();
            }
        }, delayMillis);
    }

    /**
     * 清理所有待执行的任务
     */
    public void removeAllHandlerCallBacks() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public void getToolCorners(@Nullable StickerTool tool, @NonNull float[] target) {
        // A null sticker gives eight zeros.
        if (tool == null) {
            Arrays.fill(target, 0f);
        } else {
            float[] localCorners = new float[8];
            // Local corners are filled first, then mapped into target by the sticker.
            tool.fillCorners(localCorners);
            tool.setPoints(target, localCorners);
        }
    }

    public void setImgConcentration(float imgConcentration) {
    }

    // The continuous-paper screens' names for the actions above

    public void setDateCurrent(long time, String format, boolean realTime) {
        // Alias: forwards to setDate with the same arguments.
        setDate(time, format, realTime);
    }

    public void setFontSizeCurrent(float size) {
        setFontSize(size);
    }

    public void onDuplicateSelection() {
        // Alias for deputySelectedSticker.
        deputySelectedSticker();
    }

    public void onReset() {
        // Alias: resets the canvas matrix, not any sticker.
        resetCanvasMatrix();
    }

    public void setTypefacePath(int index, String fontPath) {
        // Alias: forwards index and path to fontChangeHandling.
        fontChangeHandling(index, fontPath);
    }

    public void setItalicCurrent(boolean italic) {
        // Alias: italic maps to the text sticker's skew setting.
        setSkew(italic);
    }

    public void setUnderlineCurrent(boolean underline) {
        setUnderline(underline);
    }

    public Layout.Alignment getSelectionAlignment() {
        return getSelectedAlignment();
    }

    public StickerData getStickerData() {
        return buildStickerData();
    }
}
