/*
 * Hosts a label editing canvas. A GraphicRendering lays out the drawing board, and the view keeps
 * an ordered list of sticker tools that it draws from bottom to top. Touches become selection,
 * dragging, control-point editing, canvas panning or pinch zoom. The many setters act on the
 * current tool (mStickerTool) or on the selection list (stickerToolList), and when the tool
 * reports a change they push a ToolGroup onto the undo stack, which undo() and redo() move between
 * two stacks. One view matrix, mMatrix, is shared by drawing, hit testing and every tool's content
 * matrix, while the export methods redraw the board off screen, crop it to the board rectangle and
 * rescale it for printing.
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
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import com.galnotra.sticker.model.LabelPrintPair;
import com.galnotra.sticker.p.a.StickerBean;
import com.galnotra.sticker.p.a.StickerBeanCompatibleMM;
import com.galnotra.sticker.p.a.StickerData;
import com.galnotra.sticker.p.a.ToolAndView;
import com.galnotra.sticker.element.bean.ToolGroup;
import com.galnotra.sticker.p.callback.InitializationInterface;
import com.galnotra.sticker.p.callback.ItemSelectionListener;
import com.galnotra.sticker.p.callback.OperationsListener;
import com.galnotra.sticker.p.callback.StickerAcceptor;
import com.galnotra.sticker.p.callback.StickerListListener;
import com.galnotra.sticker.p.callback.StickerSelectionCheck;
import com.galnotra.sticker.p.callback.StickerMoveCheck;
import com.galnotra.sticker.p.callback.StateChangeListener;
import com.galnotra.sticker.p.callback.StickerResizeCheck;
import com.galnotra.sticker.p.callback.TouchEventFilter;
import com.galnotra.sticker.p.callback.PositionScaleListener;
import com.galnotra.sticker.p.constant.DeviceConstant;
import com.galnotra.sticker.p.context.DeviceContextProxy;
import com.galnotra.sticker.editor.GraphicRendering;
import com.galnotra.sticker.editor.RulerDrawing;
import com.galnotra.sticker.editor.GuideLines;
import com.galnotra.sticker.p.e.BarCodeDrawView;
import com.galnotra.sticker.p.e.CharactersDrawView;
import com.galnotra.sticker.p.e.DateDrawView;
import com.galnotra.sticker.p.e.EditDrawView;
import com.galnotra.sticker.p.e.FormDrawView;
import com.galnotra.sticker.p.e.InvertedColorable;
import com.galnotra.sticker.p.e.LineDrawView;
import com.galnotra.sticker.p.e.PoorHandwritingDrawView;
import com.galnotra.sticker.p.e.QRCodeDrawView;
import com.galnotra.sticker.p.e.RedBlackColorable;
import com.galnotra.sticker.p.e.SerialNumberDrawView;
import com.galnotra.sticker.p.e.StickerDrawView;
import com.galnotra.sticker.p.e.StickerTool;
import com.galnotra.sticker.p.tools.EditorLogTools;
import com.galnotra.sticker.p.tools.MatrixTools;
import com.galnotra.sticker.tools.ImageToolsImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class EditorView extends PrintEditFrame {

    public static final String TAG = "EditorView";

    /**
     * Hit test used by findToolAt. The raw touch point is wrapped in a two-element array, and the
     * tool decides containment against its own mapped shape. Subclasses can override this to
     * change what counts as a hit.
     */
    protected boolean hitTestTool(@NonNull StickerTool hitTool, float hitTestX, float hitTestY) {
        return hitTool.containsMappedPoint(new float[]{hitTestX, hitTestY});
    }

    // 全局事件监听器
    private InitializationInterface initListener; // 初始化监听器
    private TouchEventFilter touchUpListener; // 触摸抬起监听器
    private ItemSelectionListener modeListener; // 模式选择监听器
    private OperationsListener historyListener; // 历史操作监听器
    /**
     * Told from drawStickers on every frame whether any tool on the board reports isExcel().
     */
    private StateChangeListener excelListener; // Excel状态监听器
    private StickerListListener stickerListListener; // 贴纸列表监听器
    /**
     * Receives the pan offset in screen pixels during canvas drags and the view zoom (getXScale)
     * during pinch and resetView.
     */
    private PositionScaleListener moveListener; // 位置缩放监听器

    // 绘制操作监听器
    private StickerSelectionCheck tapListener; // 点击监听器
    /**
     * Called from onTouchEventUp when the already selected tool is tapped a second time while
     * tapCount is still 1, that is, on a double tap.
     */
    private StickerMoveCheck itemEditListener; // 编辑监听器
    /**
     * Called from onTouchEventUp when the finger stayed down for more than 800 ms on the already
     * selected tool.
     */
    private StickerResizeCheck longPressListener; // 长按监听器

    /**
     * Template for the per-tool delete control. drawControlPoint gives each tool its own copy
     * through getStickerDraw the first time the tool's frame is drawn.
     */
    private EditDrawView topRightDeleteView; // 右上角删除视图
    private GuideLines guideLines; // 引导线
    private RulerDrawing rulerDrawing; // 标尺绘制

    // 定义常量，用于表示旧的和新的重做撤销版本
    public final static int REDO_UNDO_OLD = 0; // 旧的重做撤销版本
    /**
     * With this version, any new record that is not a replayed redo clears the redo stack. With
     * REDO_UNDO_OLD, the redo stack is kept when new records arrive.
     */
    public final static int REDO_UNDO_NEW = 1; // 新的重做撤销版本


    // Rendering
    private GraphicRendering graphicRendering; // 图形渲染对象
    /**
     * Page size handed to GraphicRendering and DeviceConstant. getPxPerMM divides the board width
     * by element 0, so a 400 px board with the default 50 gives 8. setPaperSize replaces the
     * reference and does not copy the array.
     */
    private int[] editorArray = {50, 30}; // 标签尺寸（宽、高）
    /**
     * A value of 1 makes limitDrawShape clip to a circle; any other value clips to the board
     * rectangle.
     */
    private int renderShape = 0; // 渲染形状，默认为方形
    /**
     * When true, a drag that starts off every sticker still enters the sticker-drag state instead
     * of panning. updateMatrix ignores a null tool, so in that case nothing moves.
     */
    private boolean onlyChildTouchAble = false; // 是否只能触摸子元素，默认为false
    /**
     * When false, any event with more than one pointer goes only to the superclass, which turns
     * pinch zoom off.
     */
    private boolean scanAble = true; // 是否允许多指操作，默认为true
    private boolean cropContentOutSideCanvas = false;
    /**
     * Read only by addOperationRecord to decide whether the redo stack is cleared.
     */
    private int redoUndoVersion = REDO_UNDO_OLD; // 重做撤销版本，默认为旧版本
    private Drawable mDrawable; // Drawable对象，用于绘制背景等
    private int mColor; // 颜色值，用于绘制颜色等
    private boolean showRuler = true; // 是否显示标尺，默认为true
    private int cornerRadius; // 圆角半径
    /**
     * Stored so the dotted-line state can be pushed into the renderer during init.
     */
    private boolean mDottedLine = false; // 是否使用虚线，默认为false
    private float[] mDottedLinePaddings;

    /**
     * Set by the first board callback that runs while initListener is present, so the default-data
     * callback fires at most once.
     */
    public boolean inited = false; // 是否已初始化，默认为false

    // 贴纸与操作记录
    private final LinkedList<ToolGroup> undoStack = new LinkedList<>(); // 撤销栈
    /**
     * Receives records popped from the undo stack, which may be merged first. Redo pops from the
     * end.
     */
    private final LinkedList<ToolGroup> redoStack = new LinkedList<>(); // 重做栈
    /**
     * Z-order of every tool on the board. The last element is drawn on top, and findToolAt scans
     * from the end so the topmost tool wins.
     */
    private final LinkedList<StickerTool> stickerList = new LinkedList<>(); // 贴纸列表
    /**
     * Current selection. The last element is the primary one that a second tap acts on, and
     * findControlAt only looks at control views of tools in this list.
     */
    private final LinkedList<StickerTool> stickerToolList = new LinkedList<>(); // 选中的贴纸列表
    /**
     * 1 is single selection, where tapping a tool replaces the selection. 2 is multi selection,
     * where taps toggle membership. A tap on empty board drops back to 1.
     */
    private int editMode = 1; // 编辑模式，1为单选，2为多选，默认为单选
    /**
     * Gesture state: 0 is idle, 1 is finger down and not yet moved, 2 is dragging a sticker, 3 is
     * a pinch, 4 is panning the canvas, and -1 is a finger on a control view.
     */
    private int touchState = 0; // 触摸状态，默认为无触摸
    /**
     * Finger distance captured when the second pointer goes down. The pinch scale is the current
     * distance divided by this value, so 300 px over a base of 200 px gives 1.5.
     */
    private float zoomBase = 1; // 缩放基准，默认为1
    /**
     * Midpoint of the two fingers at the second pointer's down. It is the pivot of the pinch
     * scale.
     */
    private final PointF pointF = new PointF(); // 双指缩放的中心点
    /**
     * Screen transform for pan and zoom. dispatchDraw applies it to the canvas, isPointInControl
     * maps through it, and undo(Matrix) hands it to every tool as its content matrix.
     */
    private final Matrix mMatrix = new Matrix(); // 矩阵对象，用于变换操作
    /**
     * Snapshot of mMatrix at the first finger's down. Pan and pinch rebuild from it on each move,
     * so deltas are measured from the start of the gesture instead of piling up per event.
     */
    private final Matrix downMatrix = new Matrix(); // 按下时的矩阵对象
    /**
     * The touched tool's local matrix at the moment of touch down. It is the base for drag moves,
     * and onTouchEventUp and onScaleEnd pass it to applyMatrix.
     */
    private final Matrix stickerDownMatrix = new Matrix(); // 按下时的贴纸矩阵对象
    /**
     * Scratch matrix shared by many methods. It is always set from a source matrix before use and
     * only touched on the main thread.
     */
    private final Matrix workMatrix = new Matrix(); // 工作矩阵对象
    /**
     * Posts work to the main looper. Several batch methods run their loops through it, so their
     * effects land after the calling method returns.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()); // 主线程消息处理器
    /**
     * Becomes 1 after a first tap on the selected tool. A second tap while it is still 1 goes to
     * itemEditListener instead of scheduling mRunnable.
     */
    private int tapCount = 0; // 点击次数，默认为0
    /**
     * A down arriving more than 1000 ms after the previous down resets tapCount, which bounds the
     * double-tap window.
     */
    private long lastTapTime = 0L; // 上次点击时间，默认为0
    private boolean controlsVisible = true; // 控件是否可见，默认为true
    private boolean outlineVisible = true; // 轮廓是否可见，默认为true
    /**
     * True when the down hits the tool that is already primary, or re-touches a tool in multi
     * mode. onTouchEventUp only runs tap, long-press and deselect logic when it is set.
     */
    private boolean tapPending = false; // 是否有待处理的点击，默认为false
    private boolean touchAble = true; // 是否可触摸，默认为true
    /**
     * When false, dispatchDraw clips the stickers to the board shape; when true, stickers may draw
     * past the board edge.
     */
    private boolean cropContentOutsideCanvas = true; // 为false时将内容裁剪到画布范围内，默认为true
    private boolean editable = true; // 是否可编辑，默认为true
    private boolean excelPresent = false; // 是否存在Excel，默认为false
    /**
     * Tool the setters act on. Touch down, addSticker and the copy paths set it; deleteCurrent and
     * a down on empty board clear it.
     */
    private StickerTool mStickerTool; // 当前贴纸
    /**
     * Control view under the finger at touch down. While it is non-null the gesture is in state -1
     * and moves and ups are delegated to it.
     */
    private EditDrawView editDrawView; // 编辑绘制视图对象
    /**
     * Private copy of the down event made with MotionEvent.obtain and recycled on the next down.
     * Move deltas are measured from its coordinates.
     */
    private MotionEvent motionEvent; // 按下时的触摸事件
    private float defaultSize = 30; // 默认大小
    /**
     * Stroke used for selection outlines: a 1 px red line by default, changed by setFramePaint.
     */
    private final Paint mPaint = new Paint(); // 画笔对象，用于绘制选中框
    /**
     * Layout bounds in the parent's coordinates, filled in onLayout. It bounds the guide lines and
     * ruler and limits where addSticker may place a sticker.
     */
    private final RectF mRectF = new RectF(); // 视图布局区域
    /**
     * Control-view prototypes keyed by their type, registered through setDrawViewSparseArray.
     * drawControlPoint copies one per tool, and getControlView falls back to the shared prototype.
     */
    private final SparseArray<EditDrawView> drawViewSparseArray = new SparseArray<>(); // 控制点视图稀疏数组

    /**
     * Board insets taken from XML in init or from setBoardPadding. onLayout passes them to the
     * renderer whenever the bounds change.
     */
    private int paddingTop;
    private int paddingBottom;
    private int paddingLeft;
    private int paddingRight;

    // 单击延时回调
    public final Runnable mRunnable = new Runnable() {
        // Runs 500 ms after a single tap on the selected tool. It reports that tool to tapListener
        // and resets tapCount. A second tap inside the window removes it before it runs.
        @Override
        public void run() {
            tapCount = 0;
            if (tapListener != null) {
                tapListener.canSelectSticker(mStickerTool);
            }
        }
    };


    public EditorView(@NonNull Context context) {
        this(context, null);
    }

    public EditorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor chains here. init runs after the field initializers, so the lists,
     * matrices and handler exist before the board callback is installed.
     */
    public EditorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    // 初始化方法，接收Context和AttributeSet两个参数
    private void init(Context context, AttributeSet attrs) {
        // 如果传入的AttributeSet不为空
        if (attrs != null) {
            // 获取自定义属性的TypedArray
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.rsa);
            // 统一内边距
            int paddingAll = a.getDimensionPixelSize(R.styleable.rsa_dp, 0);
            // 各方向内边距，未设置时使用统一内边距
            paddingTop = a.getDimensionPixelSize(R.styleable.rsa_a, paddingAll);
            paddingBottom = a.getDimensionPixelSize(R.styleable.rsa_p1, paddingAll);
            paddingLeft = a.getDimensionPixelSize(R.styleable.rsa_pa, paddingAll);
            paddingRight = a.getDimensionPixelSize(R.styleable.rsa_pt, paddingAll);
            // 背景图
            mDrawable = a.getDrawable(R.styleable.rsa_sp);
            // 背景颜色
            mColor = a.getColor(R.styleable.rsa_vsa, Color.WHITE);
            cornerRadius = a.getDimensionPixelSize(R.styleable.rsa_ptas, 0);
            // 释放TypedArray
            a.recycle();
        }
        //  引导线
        guideLines = new GuideLines();
        // 设置标尺绘制
        rulerDrawing = new RulerDrawing();
        //  设置图形渲染
        graphicRendering = new GraphicRendering(editorArray);
        // The attribute values, or the field defaults when attrs is null, are pushed into the
        // renderer before any layout happens.
        graphicRendering.setmDrawable(mDrawable);
        graphicRendering.setPaintColor(mColor);
        graphicRendering.setCornerRadius(cornerRadius);
        graphicRendering.setDottedLineState(mDottedLine, mDottedLinePaddings);
        // Runs whenever the renderer settles a board rectangle. Unless fit is true, every sticker
        // is shifted by how far the board's top-left corner moved, so stickers keep their place on
        // the label; a board whose left edge moves from 40 to 60 moves every sticker 20 px right.
        graphicRendering.setGraphicInterface((fit, boardRect, gridSizes) -> {
            RectF old = new RectF();
            if (!stickerList.isEmpty() && !fit) {
                // The previous board rectangle is read from the ruler before the ruler is given
                // the new one just below. Doing these in the other order would make the shift
                // zero.
                old.set(rulerDrawing.getRectF());
                for (StickerTool stickerTool : stickerList) {
                    workMatrix.set(stickerTool.getlMatrix());
                    workMatrix.postTranslate(boardRect.left - old.left, boardRect.top - old.top);
                    stickerTool.setlMatrix(workMatrix);
                }
                invalidate();
            }
            rulerDrawing.setRectF(boardRect);
            rulerDrawing.setGridSizes(gridSizes);
            // Fires the init callback once. fit picks defaultPrintData and otherwise
            // addDefaultPrintData. If no listener is set yet, the callback fires on a later board
            // update.
            if (initListener != null && !inited) {
                inited = true;
                if (fit) {
                    initListener.defaultPrintData(this, mRectF, boardRect);
                } else {
                    initListener.addDefaultPrintData(this, mRectF, boardRect);
                }
            }
        });
        //  设置画笔
        mPaint.setAntiAlias(true); // 默认抗锯齿开启
        mPaint.setStrokeWidth(1); // 设置笔触宽度为1
        mPaint.setStyle(Paint.Style.STROKE); // 设置画笔风格为描边
        mPaint.setColor(Color.RED); // 设置画笔颜色为红色
    }


    /**
     * Used by undo(). When the popped record is an add (type 1) whose tools all share one group
     * id, add records with that same id directly beneath it on the undo stack are popped too. For
     * example, adds of A, B and C in group g pushed separately merge into one type-1 record [A, B,
     * C], so a single undo removes the group. Any other record comes back unchanged.
     */
    private ToolGroup mergeGroupAddRecords(ToolGroup current) {
        String mergeGroupId = getAddOperationGroupId(current);
        if (mergeGroupId == null) {
            return current;
        }
        // Works on a new list, so the tool list of the popped record is not modified.
        LinkedList<StickerTool> mergeList = new LinkedList<>(current.getToolList());
        while (true) {
            if (undoStack.isEmpty()) {
                break;
            }
            ToolGroup last = undoStack.getLast();
            if (!mergeGroupId.equals(getAddOperationGroupId(last))) {
                break;
            }
            undoStack.removeLast();
            // Older records lie deeper in the stack, so prepending their tools keeps the tools in
            // the order they were added.
            mergeList.addAll(0, last.getToolList());
        }
        return new ToolGroup(1, mergeList);
    }

    /**
     * Returns the group id shared by every tool in an add record. It returns null for other record
     * types, an empty record, a null tool, a tool without an id, or tools with differing ids.
     */
    private String getAddOperationGroupId(ToolGroup record) {
        if (record == null || record.getType() != 1 || record.isEmpty()) {
            return null;
        }
        String groupId = null;
        for (StickerTool tool : record.getToolList()) {
            if (tool == null || tool.getGroupId() == null || tool.getGroupId().isEmpty()) {
                return null;
            }
            if (groupId == null) {
                groupId = tool.getGroupId();
            } else if (!groupId.equals(tool.getGroupId())) {
                return null;
            }
        }
        return groupId;
    }

    /**
     * Straight-line distance, computed in double and then narrowed to float.
     */
    protected float getDistance(float x1, float y1, float x2, float y2) {
        double dx = x1 - x2;
        double dy = y1 - y2;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Renders one tool in black-only mode on a bitmap the size of the view, clipped to the board
     * shape. It crops the board rectangle scaled by scale, recolors it red when the tool is a red
     * sticker, and draws the result at the target's origin.
     */
    private void drawProcessedStickerToTarget(Canvas canvas, StickerTool stickerTool, float scale) {
        Bitmap drawBitMap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas stickerCanvas = new Canvas(drawBitMap);
        limitDrawShape(stickerCanvas);
        // The finally block clears the black-only flag even if generation throws, so later screen
        // draws of the tool are not left in black-only mode.
        try {
            stickerTool.setBuildBlackImageOnly(true);
            stickerTool.barcodeGeneration(stickerCanvas);
        } finally {
            stickerTool.setBuildBlackImageOnly(false);
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // createBitmap with a matrix makes the output the board size times scale; a 400x240 board
        // at 0.5 becomes 200x120.
        drawBitMap = Bitmap.createBitmap(drawBitMap, (int) getDrawingBoardRect().left, (int) getDrawingBoardRect().top, (int) getDrawingBoardRect().width(), (int) getDrawingBoardRect().height(), matrix, true);
        if (stickerTool.isRedSticker()) {
            drawBitMap = ImageToolsImpl.fastBlack2Red(drawBitMap);
        }
        canvas.drawBitmap(drawBitMap, 0f, 0f, null);
    }

    /**
     * Without generation the target is simply filled white. With it, the renderer's background is
     * drawn off screen, clipped to the board, cropped and scaled to the same size as the sticker
     * layers.
     */
    private void drawBitmapBackgroundToTarget(Canvas targetCanvas, boolean isGenerateBitmap, float scale) {
        if (!isGenerateBitmap) {
            targetCanvas.drawColor(Color.WHITE);
            return;
        }

        // 创建一个与View尺寸相同的Bitmap对象，用于存储画布背景
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // 创建一个Canvas对象，用于在Bitmap上绘制内容
        Canvas backgroundCanvas = new Canvas(bitmap);
        // 限制画布的绘制范围为画板区域
        limitDrawShape(backgroundCanvas);
        graphicRendering.draw(backgroundCanvas);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap bitmapCut = Bitmap.createBitmap(bitmap, (int) getDrawingBoardRect().left,
                (int) getDrawingBoardRect().top, (int) getDrawingBoardRect().width(), (int) getDrawingBoardRect().height(), matrix, true);
        targetCanvas.drawBitmap(bitmapCut, 0f, 0f, null);
    }

    /**
     * Overload without padding; see getDataBitMap(boolean, float[]).
     */
    public Bitmap getDataBitMap(boolean isGenerateBitmap) {
        return this.getDataBitMap(isGenerateBitmap, null);
    }

    /**
     * Builds two print bitmaps from the same tools. The first has each tool drawn normally; the
     * second has each tool drawn with the black-only flag set. Both are cropped to the board and
     * scaled by 1 / getScale() * des, and the pair is marked with color format 1 when any red
     * sticker exists.
     */
    public LabelPrintPair getDataBitMapV2(boolean isGenerateBitmap, float[] padding) {
        Bitmap drawBitMap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas drawCanvasRed = new Canvas(drawBitMap);

        Bitmap drawBitMapBlack = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas drawCanvasBlack = new Canvas(drawBitMapBlack);

        // Ratio of the device's dots per mm to 8. A 12 dots per mm device gives 1.5, so with
        // getScale() of 2 the output factor is 0.75.
        float des = DeviceContextProxy.getInstance().getDotPerMM() / 8;

        float padLeft;
        float padTop;
        float padRight;
        float padBottom;
        // Padding comes in millimetres (left, top, right, bottom) and becomes output pixels
        // through the same factor; 2 mm at 8 px per mm, scale 2 and des 1.5 gives 12 px.
        if (padding != null) {
            padLeft = padding[0] * DeviceConstant.getPxPerMM() / getScale() * des;
            padTop = padding[1] * DeviceConstant.getPxPerMM() / getScale() * des;
            padRight = padding[2] * DeviceConstant.getPxPerMM() / getScale() * des;
            padBottom = padding[3] * DeviceConstant.getPxPerMM() / getScale() * des;
        } else {
            padLeft = 0;
            padTop = 0;
            padRight = 0;
            padBottom = 0;
        }

        limitDrawShape(drawCanvasRed);
        limitDrawShape(drawCanvasBlack);
        // Both canvases get the same background, so the two bitmaps line up pixel for pixel.
        if (isGenerateBitmap) {
            graphicRendering.draw(drawCanvasRed);
            graphicRendering.draw(drawCanvasBlack);
        } else {
            drawCanvasRed.drawColor(Color.WHITE);
            drawCanvasBlack.drawColor(Color.WHITE);
        }
        boolean hasRed = false;
        for (StickerTool next : stickerList) {
            if (next != null) {
                if (next.isRedSticker()) {
                    hasRed = true;
                }
                next.barcodeGeneration(drawCanvasRed);
            }
        }

        for (StickerTool next : stickerList) {
            if (next != null) {
                // Each tool is drawn with the flag set and has it cleared straight after, so
                // screen rendering is unaffected.
                next.setBuildBlackImageOnly(true);
                next.barcodeGeneration(drawCanvasBlack);
                next.setBuildBlackImageOnly(false);
            }
        }

        Matrix matrix = new Matrix();
        matrix.postScale(1f / getScale() * des, 1f / getScale() * des);

        Bitmap dBitMap2 = Bitmap.createBitmap(drawBitMap, (int) getDrawingBoardRect().left,
                (int) getDrawingBoardRect().top, (int) getDrawingBoardRect().width(), (int) getDrawingBoardRect().height(), matrix, true);
        Bitmap drawBitMapBlack3 = Bitmap.createBitmap(drawBitMapBlack, (int) getDrawingBoardRect().left,
                (int) getDrawingBoardRect().top, (int) getDrawingBoardRect().width(), (int) getDrawingBoardRect().height(), matrix, true);

        // Pads with a white border. The scaled content is drawn at (padLeft, padTop) and the new
        // size is truncated to whole pixels.
        if (padding != null) {
            int newWidth = (int) (dBitMap2.getWidth() + padLeft + padRight);
            int newHeight = (int) (dBitMap2.getHeight() + padTop + padBottom);
            Bitmap paddedRedBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
            Canvas paddedRedCanvas = new Canvas(paddedRedBitmap);
            paddedRedCanvas.drawColor(Color.WHITE);
            paddedRedCanvas.drawBitmap(dBitMap2, padLeft, padTop, null);

            Bitmap paddedBlackBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
            Canvas paddedBlackCanvas = new Canvas(paddedBlackBitmap);
            paddedBlackCanvas.drawColor(Color.WHITE);
            paddedBlackCanvas.drawBitmap(drawBitMapBlack3, padLeft, padTop, null);
            drawBitMapBlack3 = paddedBlackBitmap;
            dBitMap2 = paddedRedBitmap;
        }

        LabelPrintPair pair = new LabelPrintPair(dBitMap2, drawBitMapBlack3);
        // Only the presence of a red sticker decides the format; without one the pair keeps its
        // default format.
        if (hasRed) {
            pair.setColorFormat(1);
        }
        return pair;
    }

    /**
     * Overload without padding; see getDataBitMapV3(boolean, float[]).
     */
    public Bitmap getDataBitMapV3(boolean isGenerateBitmap) {
        return this.getDataBitMapV3(isGenerateBitmap, null);
    }

    /**
     * @param padding left, top, right, bottom（毫米）
     */
    public Bitmap getDataBitMapV3(boolean isGenerateBitmap, float[] padding) {
        float des = 1f;
        if (DeviceContextProxy.getInstance().scaleImageWhenGetBitmapData()) {
            des = DeviceContextProxy.getInstance().getDotPerMM() / 8;
        }
        float scale = 1f / getScale() * des;

        float ptop = 0, pright = 0, pbottom = 0, pleft = 0;

        if (padding != null) {
            pleft = padding[0] * DeviceConstant.getPxPerMM() / getScale() * des;
            ptop = padding[1] * DeviceConstant.getPxPerMM() / getScale() * des;
            pright = padding[2] * DeviceConstant.getPxPerMM() / getScale() * des;
            pbottom = padding[3] * DeviceConstant.getPxPerMM() / getScale() * des;
        }

        // The small bias lifts products that land just under a whole number, such as 383.99997, to
        // 384 before the int cast truncates.
        int drawWidth = (int) (getDrawingBoardRect().width() * scale + 0.001);
        int drawHeight = (int) (getDrawingBoardRect().height() * scale + 0.001);

        Bitmap drawBitMap = Bitmap.createBitmap(drawWidth, drawHeight, Bitmap.Config.ARGB_8888);
        Iterator<StickerTool> it = stickerList.iterator();
        Canvas drawCanvas = new Canvas(drawBitMap);
        drawBitmapBackgroundToTarget(drawCanvas, isGenerateBitmap, scale);
        while (it.hasNext()) {
            StickerTool next = it.next();
            if (next != null) {
                // Text tools render their own print form onto the output canvas, given this view
                // so they can read its geometry. Every other tool goes through a separate
                // off-screen pass each.
                if (next instanceof CharactersDrawView) {
                    next.drawPrintContent(drawCanvas, this);
                } else {
                    drawProcessedStickerToTarget(drawCanvas, next, scale);
                }
            }
        }

        // Adds a white margin the same way as the other export paths, with the content offset by
        // the left and top padding.
        if (padding != null) {
            Bitmap paddedRedBitmap = Bitmap.createBitmap((int) (drawBitMap.getWidth() + pleft + pright), (int) (drawBitMap.getHeight() + ptop + pbottom), Bitmap.Config.ARGB_8888);
            Canvas paddedRedCanvas = new Canvas(paddedRedBitmap);
            paddedRedCanvas.drawColor(Color.WHITE);
            paddedRedCanvas.drawBitmap(drawBitMap, pleft, ptop, null);
            drawBitMap = paddedRedBitmap;
        }

        return drawBitMap;
    }

    public boolean hasRedElement() {
        return false;
    }

    /**
     * Single-bitmap export. Background and every tool are drawn on a view-size bitmap clipped to
     * the board, then the board rectangle is cropped and scaled by 1 / getScale() * des, and white
     * padding is added when requested.
     */
    public Bitmap getDataBitMap(boolean isGenerateBitmap, float[] padding) {
        // 创建一个与View尺寸相同的Bitmap对象，用于存储画布内容
        Bitmap drawBitMap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // 创建一个Canvas对象，用于在Bitmap上绘制内容
        Canvas drawCanvas = new Canvas(drawBitMap);

        float top = 0, right = 0, bottom = 0, left = 0;

        float des = 1f;
        // Without device scaling, des stays 1, so the output is simply the board at scale 1 /
        // getScale().
        if (DeviceContextProxy.getInstance().scaleImageWhenGetBitmapData()) {
            des = DeviceContextProxy.getInstance().getDotPerMM() / 8;
        }

        if (padding != null) {
            left = padding[0] * DeviceConstant.getPxPerMM() / getScale() * des;
            top = padding[1] * DeviceConstant.getPxPerMM() / getScale() * des;
            right = padding[2] * DeviceConstant.getPxPerMM() / getScale() * des;
            bottom = padding[3] * DeviceConstant.getPxPerMM() / getScale() * des;
        }

        // 限制画布的绘制范围为画板区域
        limitDrawShape(drawCanvas);
        // 如果需要生成位图背景
        if (isGenerateBitmap) {
            // 绘制画布背景
            graphicRendering.draw(drawCanvas);

        } else {
            // 否则，绘制全白背景
            drawCanvas.drawColor(Color.WHITE);
        }

        // 遍历所有的贴纸
        for (StickerTool stickerTool : stickerList) {
            if (stickerTool != null) {
                // 绘制贴纸
                stickerTool.barcodeGeneration(drawCanvas);
            }
        }

        // 创建一个缩放矩阵，用于还原编辑器的缩放并按打印密度缩放
        Matrix matrix = new Matrix();
        matrix.postScale(1f / getScale() * des, 1f / getScale() * des);
        // 从Bitmap中裁剪出画板区域的矩形范围，并应用缩放矩阵
        Bitmap dBitMap2 = Bitmap.createBitmap(drawBitMap,
                (int) getDrawingBoardRect().left, (int) getDrawingBoardRect().top,
                (int) getDrawingBoardRect().width(), (int) getDrawingBoardRect().height(), matrix, true);

        if (padding != null) {
            Bitmap paddedBitmap = Bitmap.createBitmap((int) (dBitMap2.getWidth() + left + right), (int) (dBitMap2.getHeight() + top + bottom), Bitmap.Config.ARGB_8888);
            Canvas newCanvas = new Canvas(paddedBitmap);
            newCanvas.drawColor(Color.WHITE);
            newCanvas.drawBitmap(dBitMap2, left, top, null);
            dBitMap2 = paddedBitmap;
        }

        // 返回裁剪后的Bitmap
        return dBitMap2;
    }

    public void setRedoUndoVersion(int redoUndoVersion) {
        this.redoUndoVersion = redoUndoVersion;
    }

    /**
     * Draws two things at the given point: the tool's delete view, created from the template on
     * first use and placed at an offset of one tool width and height, then the control view for
     * index. The control view comes from the tool, or from a copy of the prototype stored on the
     * tool. When no prototype exists for index, only the delete view is drawn.
     */
    protected void drawControlPoint(Canvas canvas, StickerTool tool, int index, float x, float y, float rotateAngle) {
        EditDrawView editDrawView = tool.getRightTopDeleteView();
        if (topRightDeleteView != null && editDrawView == null) {
            editDrawView = topRightDeleteView.getStickerDraw();
            tool.setRightTopDeleteView(editDrawView);
            editDrawView.setSize(topRightDeleteView.getmWidth(), topRightDeleteView.getmHeight());
        }

        if (editDrawView != null) {
            editDrawView.setCenterX(x);
            editDrawView.setCenterY(y);
            Matrix matrix = new Matrix();
            // Only views that report isShowScale follow the frame's rotation; they rotate about
            // their own center, with >> 1 halving the integer content size.
            if (editDrawView.isShowScale()) {
                matrix.postRotate(rotateAngle, editDrawView.getDrawConteWidth() >> 1, editDrawView.getDrawContentHeight() >> 1);
            }
            // Places the delete view so its center lands at (x minus tool width, y minus tool
            // height), relative to whichever point this call received.
            matrix.postTranslate(x - tool.mWidth() - (editDrawView.getDrawConteWidth() >> 1), y - tool.mHeight() - (editDrawView.getDrawContentHeight() >> 1));
            editDrawView.setlMatrix(matrix);
            editDrawView.barcodeGeneration(canvas);
        }

        // Each tool keeps its own copy of a control view, so centers set here do not overwrite
        // another tool's view.
        EditDrawView stickerDraw = tool.getDrawView(index);
        if (stickerDraw == null) {
            stickerDraw = drawViewSparseArray.get(index);
            if (stickerDraw == null) {
                return;
            }
            stickerDraw = stickerDraw.getStickerDraw();
            tool.setSparseArray(stickerDraw);
        }

        Log.d("editor,","sc:"+x );
        Log.d("editor,","z:"+y);

        // The stored center is what isPointInControl later hit tests against, so it must be set on
        // every draw.
        stickerDraw.setCenterX(x);
        stickerDraw.setCenterY(y);

        Matrix matrix = new Matrix();
        if (stickerDraw.isShowScale()) {
            matrix.postRotate(rotateAngle, stickerDraw.getDrawConteWidth() >> 1, stickerDraw.getDrawContentHeight() >> 1);
        }
        matrix.postTranslate(x - (stickerDraw.getDrawConteWidth() >> 1), y - (stickerDraw.getDrawContentHeight() >> 1));
        stickerDraw.setlMatrix(matrix);
        stickerDraw.barcodeGeneration(canvas);
    }

    public StickerTool getCurrentStickerTool() {
        return mStickerTool;
    }

    /**
     * Like the setters that follow, this acts on mStickerTool only when it is the right type. A
     * history record of type 0 is pushed, and the view redrawn, only when the tool's setter
     * returns true, meaning it reported a change.
     */
    public void setCurrentTextStyle(boolean typeface) {
        if (mStickerTool instanceof CharactersDrawView && ((CharactersDrawView) mStickerTool).setUnderline(typeface)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    public void setCurrentSerialText(String prefix, String suffix) {
        if (mStickerTool instanceof SerialNumberDrawView && ((SerialNumberDrawView) mStickerTool).setPrefixAndSuffix(prefix, suffix)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    public void setCurrentText(String text) {
        if (mStickerTool instanceof CharactersDrawView && ((CharactersDrawView) mStickerTool).setText(text)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    public void setCurrentCharacterMode(int mode) {
        if (mStickerTool instanceof CharactersDrawView && ((CharactersDrawView) mStickerTool).setOrientation(mode)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    public void setCurrentFormCell(int shapeType) {
        if (mStickerTool instanceof FormDrawView && ((FormDrawView) mStickerTool).setShapeType(shapeType)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    public void setCurrentFormLineWidth(float lineWidth) {
        if (mStickerTool instanceof FormDrawView && ((FormDrawView) mStickerTool).setShapeWidth(lineWidth)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    public void setCurrentTextBold(boolean bold) {
        if (mStickerTool instanceof CharactersDrawView && ((CharactersDrawView) mStickerTool).setTextBold(bold)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    public void setCurrentFontSize(float fontSize) {
        EditorLogTools.d("文字组件->设置字号:" + fontSize);
        if (mStickerTool instanceof CharactersDrawView && ((CharactersDrawView) mStickerTool).setTextSize(fontSize)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    /**
     * Alignment applies to text, date and serial tools, tried in that order; any other tool type
     * is left untouched.
     */
    public void setCurrentAlignment(Layout.Alignment alignment) {
        if (mStickerTool instanceof CharactersDrawView) {
            if (((CharactersDrawView) mStickerTool).setAlignment(alignment)) {
                addOperationRecord(new ToolGroup(0, mStickerTool));
                invalidate();
            }
        } else if (mStickerTool instanceof DateDrawView) {
            if (((DateDrawView) mStickerTool).setAlignment(alignment)) {
                addOperationRecord(new ToolGroup(0, mStickerTool));
                invalidate();
            }
        } else if (mStickerTool instanceof SerialNumberDrawView && ((SerialNumberDrawView) mStickerTool).setAlignment(alignment)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    public void setCurrentSerialStart(long start) {
        if (mStickerTool instanceof SerialNumberDrawView && ((SerialNumberDrawView) mStickerTool).setStartNumber(start)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    public void setCurrentSerialInterval(long interval) {
        if (mStickerTool instanceof SerialNumberDrawView && ((SerialNumberDrawView) mStickerTool).setIntervalNumber(interval)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    public void setSerialStartAndInterval(long start, long interval) {
        if (mStickerTool instanceof SerialNumberDrawView && ((SerialNumberDrawView) mStickerTool).setStartAndInterval(start, interval)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    public void setSerialFontSize(float fontSize) {
        // The current board scale is passed along, so the tool can relate the size to board
        // pixels.
        if (mStickerTool instanceof SerialNumberDrawView && ((SerialNumberDrawView) mStickerTool).setFontSize(fontSize, getScale())) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    public void setCurrentSerialPrefix(String prefix) {
        if (mStickerTool instanceof SerialNumberDrawView && ((SerialNumberDrawView) mStickerTool).setPrefix(prefix)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    public void setCurrentSerialSuffix(String suffix) {
        if (mStickerTool instanceof SerialNumberDrawView && ((SerialNumberDrawView) mStickerTool).setSuffix(suffix)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    /**
     * Returns each tool's bean with x and y made relative to the board's top-left corner, except
     * for beans of sticker type 10. A tool at x = 140 on a board whose left edge is 40 is stored
     * with x = 100. Serial tools also copy their bold state into the bean.
     */
    public List<StickerBean> getDrawViewSparseArray() {
        List<StickerBean> list = new ArrayList<>();
        float defaultLeft = getDrawingBoardRect().left;
        float defaultTop = getDrawingBoardRect().top;
        for (int i = 0; i < stickerList.size(); i++) {
            StickerTool localStickerTool = stickerList.get(i);
            StickerBean stickerData = localStickerTool.getStickerData();
            if (stickerData.getStickerType() != 10) {
                stickerData.setX(stickerData.getX() - defaultLeft);
                stickerData.setY(stickerData.getY() - defaultTop);
            }
            if (localStickerTool instanceof SerialNumberDrawView) {
                stickerData.setBold(((SerialNumberDrawView) localStickerTool).isBold());
            }
            list.add(stickerData);
        }
        return list;
    }

    /**
     * Same as getDrawViewSparseArray, but positions are also divided by pixels per mm; (140 - 40)
     * / 8 gives 12.5. Tools that return no bean are logged by class name and skipped. The center
     * fields are then derived from x, y and the bean's own width and height.
     */
    public List<StickerBeanCompatibleMM> getDrawViewSparseArrayInMM() {
        List<StickerBeanCompatibleMM> list = new ArrayList<>();
        float defaultLeft = getDrawingBoardRect().left;
        float defaultTop = getDrawingBoardRect().top;
        for (int i = 0; i < stickerList.size(); i++) {
            StickerTool localStickerTool = stickerList.get(i);
            StickerBeanCompatibleMM stickerData = localStickerTool.getNewStickerDataByMM();
            if (stickerData == null) {
                Log.d("编辑器", localStickerTool.getClass().getSimpleName());
                continue;
            }
            if (stickerData.getStickerType() != 10) {
                stickerData.setX((stickerData.getX() - defaultLeft) / DeviceConstant.getPxPerMM());
                stickerData.setY((stickerData.getY() - defaultTop) / DeviceConstant.getPxPerMM());
            }
            if (localStickerTool instanceof SerialNumberDrawView) {
                stickerData.setBold(((SerialNumberDrawView) localStickerTool).isBold());
            }
            stickerData.setCenterX(stickerData.getX() + stickerData.getWidth() / 2f);
            stickerData.setCenterY(stickerData.getY() + stickerData.getHeight() / 2f);
            list.add(stickerData);
        }
        return list;
    }

    /**
     * Bundles board scale, page size and both bean lists. The two lists are built by separate
     * calls, one from getStickerData and one from getNewStickerDataByMM.
     */
    public StickerData getSaveData() {
        StickerData stickerData = new StickerData();
        stickerData.setScale(getScale());
        stickerData.setWidth(editorArray[0]);
        stickerData.setHeight(editorArray[1]);
        stickerData.setStickerBeanList(getDrawViewSparseArray());
        stickerData.setStickerBeanListMM(getDrawViewSparseArrayInMM());
        return stickerData;
    }

    /**
     * Posted to the main looper. It sets the row index on every serial tool and redraws once for
     * each tool that reports a change.
     */
    public void setSequenceIndex(int sequenceIndex) {
        mHandler.post(() -> {
            for (StickerTool next : stickerList) {
                if ((next instanceof SerialNumberDrawView) && ((SerialNumberDrawView) next).setRowIndex(sequenceIndex)) {
                    invalidate();
                }
            }
        });
    }

    /**
     * Posted to the main looper. Excel tools that have a next row advance to it and report the new
     * row to acceptor. Serial tools only report their row plus one; they are not changed here and
     * their acceptor result is ignored. Any false from an Excel acceptance suppresses the redraw,
     * and without an acceptor the view always redraws.
     */
    public void incrementSerialNumbers(StickerAcceptor acceptor) {
        mHandler.post(() -> {
            boolean refresh = true;
            for (StickerTool tool : stickerList) {
                if (tool.isExcel()) {
                    int row = tool.excelRow();
                    if (tool.hasNextText()) {
                        row++;
                        tool.setTextIndex(row);
                        if (acceptor != null) {
                            refresh &= acceptor.acceptSticker(tool, row);
                        }
                    }
                } else if (tool instanceof SerialNumberDrawView) {
                    int row = ((SerialNumberDrawView) tool).getRowIndex();
                    if (acceptor != null) {
                        acceptor.acceptSticker(tool, row + 1);
                    }
                }
            }
            if (refresh) {
                invalidate();
            }
        });
    }

    /**
     * Mirror of incrementSerialNumbers. Excel rows stop at 0, and serial tools are reported with
     * their row minus one.
     */
    public void decrementSerialNumbers(StickerAcceptor acceptor) {
        mHandler.post(() -> {
            boolean refresh = true;
            for (StickerTool tool : stickerList) {
                if (tool.isExcel()) {
                    int row = tool.excelRow();
                    if (row > 0) {
                        row--;
                        tool.setTextIndex(row);
                        if (acceptor != null) {
                            refresh &= acceptor.acceptSticker(tool, row);
                        }
                    }
                } else if (tool instanceof SerialNumberDrawView) {
                    int row = ((SerialNumberDrawView) tool).getRowIndex();
                    if (acceptor != null) {
                        acceptor.acceptSticker(tool, row - 1);
                    }
                }
            }
            if (refresh) {
                invalidate();
            }
        });
    }

    /**
     * Posted to the main looper. It jumps every Excel tool to currentIndex, skipping tools already
     * on that row, and reports currentIndex for serial tools. The redraw rules are the same as in
     * incrementSerialNumbers.
     */
    public void applyExcelRows(int currentIndex, StickerAcceptor acceptor) {
        mHandler.post(() -> {
            boolean refresh = true;
            Iterator<StickerTool> it = stickerList.iterator();
            while (it.hasNext()) {
                StickerTool next = it.next();
                if (next.isExcel()) {
                    if (currentIndex != next.excelRow()) {
                        next.setTextIndex(currentIndex);
                        if (acceptor != null) {
                            refresh &= acceptor.acceptSticker(next, currentIndex);
                        }
                    }
                } else if (next instanceof SerialNumberDrawView) {
                    if (acceptor != null) {
                        acceptor.acceptSticker(next, currentIndex);
                    }
                }
            }
            if (refresh) {
                invalidate();
            }
        });
    }

    public void setQrCodeContent(String stringTiny, boolean[][] bitMatrix, int errorLevel) {
        if (mStickerTool instanceof QRCodeDrawView && ((QRCodeDrawView) mStickerTool).updateCode(stringTiny, bitMatrix, errorLevel)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    /**
     * Applies to any tool implementing InvertedColorable and redraws on change. No history record
     * is pushed.
     */
    public void setTextInverted(boolean isInverted) {
        if (mStickerTool instanceof InvertedColorable && ((InvertedColorable) mStickerTool).setInverted(isInverted)) {
            invalidate();
        }
    }

    /**
     * Only image tools are affected. Proportional drawing is stored as the inverse of freeRatio,
     * which contentBorderScaling reads to choose free or locked aspect scaling.
     */
    public void setProportionDraw(boolean isProportionDraw) {
        if (mStickerTool != null && mStickerTool instanceof StickerDrawView) {
            mStickerTool.setFreeRatio(!isProportionDraw);
        }
    }

    /**
     * Only date tools are affected. No history record is pushed and no redraw is requested.
     */
    public void setRealTime(boolean isRealTime) {
        if (mStickerTool != null && mStickerTool instanceof DateDrawView) {
            ((DateDrawView) mStickerTool).setReadTime(isRealTime);
        }
    }

    /**
     * Barcode tools are tried first, then serial tools, both with the same ascent and descent
     * pair.
     */
    public void setTextSize(float ascent, float descent) {
        if (mStickerTool instanceof BarCodeDrawView && ((BarCodeDrawView) mStickerTool).setFontSize(ascent, descent)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        } else if (mStickerTool instanceof SerialNumberDrawView && ((SerialNumberDrawView) mStickerTool).setFontSize(ascent, descent)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    public void setContent(String content, boolean[] bounds, int maxLength) {
        if (mStickerTool instanceof BarCodeDrawView && ((BarCodeDrawView) mStickerTool).setCodeContent(content, bounds, maxLength)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    public void setDateFontSize(float fontSize) {
        if (mStickerTool instanceof DateDrawView && ((DateDrawView) mStickerTool).setFontSize(fontSize)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    /**
     * The progress value is multiplied by the board scale before being handed to the image tool.
     */
    public void setImgConcentration(float progress) {
        if (mStickerTool instanceof StickerDrawView && ((StickerDrawView) mStickerTool).setConcentration(progress * getScale())) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    public void onBoldChange(boolean bold) {
        if (mStickerTool instanceof SerialNumberDrawView && ((SerialNumberDrawView) mStickerTool).setBold(bold)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    /**
     * The type checks run in order, so a class that is both a text tool and RedBlackColorable
     * takes the text branch. The color change is never recorded in history.
     */
    public void onColorChange(int color) {
        if (mStickerTool instanceof CharactersDrawView) {
            ((CharactersDrawView) mStickerTool).setTextColor(color);
            invalidate();
        } else if (mStickerTool instanceof BarCodeDrawView) {
            ((BarCodeDrawView) mStickerTool).setBarCodeColor(color);
            invalidate();
        } else if (mStickerTool instanceof RedBlackColorable) {
            ((RedBlackColorable) mStickerTool).setPrintColor(color);
            invalidate();
        }
    }

    public void setIsDashLine(boolean isDashLine) {
        if (mStickerTool instanceof LineDrawView && ((LineDrawView) mStickerTool).setIsDashLine(isDashLine)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    public void setIsDashLine(PathEffect effect) {
        if (mStickerTool instanceof LineDrawView && ((LineDrawView) mStickerTool).setPathEffect(effect)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    public void setTypeface(Typeface typeface) {
        if (mStickerTool instanceof CharactersDrawView && ((CharactersDrawView) mStickerTool).setTypeface(typeface)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    /**
     * Multi-selection variant. One type-0 record holds only the selected text tools that actually
     * changed, so a single undo reverts them together.
     */
    public void setSelectedTextStyle(boolean underline) {
        LinkedList<StickerTool> redoList = new LinkedList<>();
        for (StickerTool tool : stickerToolList) {
            if ((tool instanceof CharactersDrawView) && ((CharactersDrawView) tool).setUnderline(underline)) {
                redoList.add(tool);
            }
        }
        if (!redoList.isEmpty()) {
            addOperationRecord(new ToolGroup(0, redoList));
            invalidate();
        }
    }


    public void setSelectedTextBold(boolean bold) {
        LinkedList<StickerTool> redoList = new LinkedList<>();
        for (StickerTool tool : stickerToolList) {
            if ((tool instanceof CharactersDrawView) && ((CharactersDrawView) tool).setTextBold(bold)) {
                redoList.add(tool);
            }
        }
        if (!redoList.isEmpty()) {
            addOperationRecord(new ToolGroup(0, redoList));
            invalidate();
        }
    }

    public void setSelectedFont(int index, String fontPath) {
        LinkedList<StickerTool> redoList = new LinkedList<>();
        for (StickerTool tool : stickerToolList) {
            if ((tool instanceof CharactersDrawView) && ((CharactersDrawView) tool).setFont(index, fontPath)) {
                redoList.add(tool);
            }
        }
        if (!redoList.isEmpty()) {
            addOperationRecord(new ToolGroup(0, redoList));
            invalidate();
        }
    }

    public void setFont(int index, String fontPath) {
        if (mStickerTool instanceof CharactersDrawView && ((CharactersDrawView) mStickerTool).setFont(index, fontPath)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    /**
     * Acts on mStickerTool only, not on the selection list.
     */
    public void setSelectedLineWidth(float lineWidth) {
        if (mStickerTool instanceof LineDrawView && ((LineDrawView) mStickerTool).setLineWidth(lineWidth)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    /**
     * The renderer gets the insets now. onLayout passes the stored values again the next time the
     * bounds change.
     */
    public void setBoardPadding(int paddingTop, int paddingBottom, int paddingLeft, int paddingRight) {
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        graphicRendering.setPadding(paddingTop, paddingBottom, paddingLeft, paddingRight);
    }


    public void setRenderShapeType(int type) {
        this.renderShape = type;
        graphicRendering.setRenderShapeType(type);
    }

    public void setCornerRadius(int radius) {
        this.cornerRadius = radius;
        graphicRendering.setCornerRadius(radius);
    }

    /**
     * Read by dispatchDraw on every frame; the ruler is drawn last, in screen space.
     */
    public void setShowRuler(boolean showRuler) {
        this.showRuler = showRuler;
    }

    public void setRulerDrawingStep(int step) {
        this.rulerDrawing.setDrawStep(step);
    }

    public void setGraphicRenderingLayoutType(int layoutType) {
        graphicRendering.setLayoutType(layoutType);
    }

    /**
     * Only reacts to real bound changes. mRectF takes the parent-relative bounds, guides and ruler
     * are sized, and the renderer lays out the board, which can trigger the board callback set in
     * init. The resulting board size is published to DeviceConstant as whole pixels.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            mRectF.left = left;
            mRectF.top = top;
            mRectF.right = right;
            mRectF.bottom = bottom;
            guideLines.setSize(mRectF.width(), mRectF.height());
            rulerDrawing.setSize(mRectF.width(), mRectF.height());
            graphicRendering.initRect(mRectF, paddingTop, paddingBottom, paddingLeft, paddingRight);
            DeviceConstant.setCurrentPanelSize(new int[]{(int) graphicRendering.getbRectF().width(),
                    (int) graphicRendering.getbRectF().height()});
        }
    }

    public void updateCurrentPanelSize() {
        DeviceConstant.setCurrentPanelSize(new int[]{(int) graphicRendering.getbRectF().width(),
                (int) graphicRendering.getbRectF().height()});
    }

    /**
     * Resizes the current tool from a drag on a control view. Text, line, code, date, serial and
     * form tools resize themselves unless locked. For other tools the drag is turned into a
     * relative size change: calcX is divided by the view zoom, then by the width. A 40 px drag at
     * zoom 2 on a 200 px wide tool gives 0.1, a scale of 1.1 about the first corner.
     */
    @Override
    public boolean contentBorderScaling(float calcX, float calcY) {
        if (mStickerTool == null) {
            return false;
        }
        if (mStickerTool instanceof CharactersDrawView
                || mStickerTool instanceof LineDrawView
                || mStickerTool instanceof BarCodeDrawView
                || mStickerTool instanceof QRCodeDrawView
                || mStickerTool instanceof DateDrawView
                || mStickerTool instanceof SerialNumberDrawView
                || mStickerTool instanceof FormDrawView) {
            if (!isToolLocked(mStickerTool) && mStickerTool.contentBorderScaling(calcX, calcY)) {
                invalidate();
                return true;
            }
            return false;
        }

        float[] points = new float[8];
        getToolCorners(mStickerTool, points);
        float mWidth = mStickerTool.mWidth();
        float mHeight = mStickerTool.mHeight();
        float xChange = calcX / getXScale() / mWidth;
        float yChange = (calcY / getYScale()) / mHeight;
        // Free ratio scales each axis on its own but clamps it at minPixels; a 200 px width with a
        // change of -0.95 and a minimum of 20 is clamped to -0.9.
        if (mStickerTool.freeRatio()) {
            if ((1 + xChange) * mWidth < mStickerTool.minPixels()) {
                xChange = (mStickerTool.minPixels() / mWidth) - 1;
            }
            if ((1 + yChange) * mHeight < mStickerTool.minPixels()) {
                yChange = (mStickerTool.minPixels() / mHeight) - 1;
            }
        } else {
            boolean equalScale;
            float reckon;

            // The angle is truncated to an int, so only whole values such as exactly 90 match a
            // case; 89.6 becomes 89 and falls to default.
            int rotateAngle = (int) MatrixTools.getRotateAngle(mStickerTool.getlMatrix());
            if (Math.abs(xChange) >= Math.abs(yChange)) {
                equalScale = true;
            } else {
                equalScale = false;
            }

            // Locked aspect uses the larger of the two relative changes. Its sign is then chosen
            // by the rotation case, so a drag toward the outside of the rotated frame grows the
            // tool.
            float calc = equalScale ? xChange : yChange;

            switch (rotateAngle) {
                case -135:
                case -90: {
                    reckon = equalScale ? (calcX > 0 ? -Math.abs(calc) : Math.abs(calc)) : (calcY > 0 ? Math.abs(calc) : -Math.abs(calc));
                    if ((1 + reckon) * mWidth < mStickerTool.minPixels() || (1 + reckon) * mHeight < mStickerTool.minPixels()) {
                        reckon = 0;
                    }
                    break;
                }
                case 90: {
                    reckon = equalScale ? (calcX > 0 ? Math.abs(calc) : -Math.abs(calc)) : (calcY > 0 ? -Math.abs(calc) : Math.abs(calc));
                    if ((1 + reckon) * mWidth < mStickerTool.minPixels() || (1 + reckon) * mHeight < mStickerTool.minPixels()) {
                        reckon = 0;
                    }
                    break;
                }
                case 135:
                case 180: {
                    // At 135 and 180 degrees the tool grows whenever either delta is negative,
                    // since dragging left or up then moves away from the pivot.
                    reckon = calcX < 0 || calcY < 0 ? Math.abs(calc) : -Math.abs(calc);
                    if ((1 + reckon) * mWidth < mStickerTool.minPixels() || (1 + reckon) * mHeight < mStickerTool.minPixels()) {
                        reckon = 0;
                    }
                    break;
                }
                default: {
                    // Unrotated: when both axes shrink, the stronger shrink wins; with opposite
                    // signs, the larger magnitude wins; otherwise the larger growth wins, so 0.1
                    // and 0.3 give 0.3. This case checks minPixels against the separate axis
                    // changes rather than the merged value.
                    if (xChange < 0 && yChange < 0) {
                        reckon = Math.min(xChange, yChange);
                    } else if ((xChange > 0 && yChange < 0) || (xChange < 0 && yChange > 0)) {
                        reckon = Math.abs(xChange) > Math.abs(yChange) ? xChange : yChange;
                    } else {
                        reckon = Math.max(xChange, yChange);
                    }

                    if ((1 + xChange) * mWidth < mStickerTool.minPixels() || (1 + yChange) * mHeight < mStickerTool.minPixels()) {
                        reckon = 0;
                    }
                }
            }
            xChange = reckon;
            yChange = reckon;
        }
        // updateMatrix leaves a locked tool's matrix as it is, yet true is still returned here
        // whenever a change was computed.
        if (xChange != 0 || yChange != 0) {
            workMatrix.set(mStickerTool.getlMatrix());
            workMatrix.postScale(1 + xChange, 1 + yChange, points[0], points[1]);
            updateMatrix(mStickerTool, workMatrix);
            return true;
        }
        return false;
    }

    /**
     * Board width in pixels per unit of editorArray[0]; 400 px over 50 gives 8. dispatchDraw
     * publishes it on every frame. A zero editorArray[0] yields infinity through float division
     * rather than an exception.
     */
    public float getPxPerMM() {
        Log.d("EditorView", "画布宽度" + graphicRendering.getbRectF().width() + ",标签宽度:" + editorArray[0] + "标签宽度*8=" + editorArray[0] * 8);
        return (graphicRendering.getbRectF().width()) / editorArray[0];
    }


    // 触摸事件分发，打印日志后交给父类处理
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 打印日志
        Log.d(TAG, "dispatchTouchEvent,event,Action:" + event.getAction());

        // 执行父类的dispatchTouchEvent方法
        return super.dispatchTouchEvent(event);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 打印调试信息，输出方法名和事件类型
        Log.d(TAG, "onInterceptTouchEvent,ev,Action:" + ev.getAction());
        // 调用父类的onInterceptTouchEvent方法，进行事件分发
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Once touch is allowed, the superclass still sees the event for its own handling, but its
     * result is ignored and true is returned so this view keeps the whole gesture. Guides and
     * ruler see every event before the gesture logic runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d(TAG, "onTouchEvent,event,Action:" + event.getAction());
        if (!touchAble) {
            return super.onTouchEvent(event);
        }
        if (event.getPointerCount() > 1 && !scanAble) {
            return super.onTouchEvent(event);
        }
        super.onTouchEvent(event);
        guideLines.updateTouchState(event);
        rulerDrawing.updateTouchState(event);
        int actionMasked = event.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            onTouchEventDown(event);
        } else if (actionMasked != MotionEvent.ACTION_CANCEL && actionMasked != MotionEvent.ACTION_UP) {
            Log.d(TAG, "onTouchEvent,action:" + actionMasked);
            if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                // 第二根手指按下，进入缩放
                touchState = 3;
                // Pinch starts from the current finger spacing and midpoint; the state set just
                // above makes later moves scale instead of drag.
                zoomBase = getPinchDistance(event);
                pointF.set(getPointerCenter(event));
            } else if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
                // Lifting one of two fingers ends the pinch with state 0, so the remaining finger
                // does nothing until a new down.
                touchState = 0;
            } else if (actionMasked == MotionEvent.ACTION_MOVE) {
                onTouchEventMove(event);
            }
        } else {
            // UP and CANCEL both end the gesture the same way.
            onTouchEventUp(event);
        }
        return true;
    }


    /**
     * Starts a gesture. It records the down event and view matrix, then looks for a control view
     * of a selected tool first and a tool under the finger second, updating the selection and
     * z-order to match.
     */
    private void onTouchEventDown(@NonNull MotionEvent event) {
        Log.d(TAG, "onTouchEventDown2,getAction:" + event.getAction());
        touchState = 1;

        // Tap tracking resets when more than a second has passed since the previous down.
        if (System.currentTimeMillis() - lastTapTime > 1000) {
            tapCount = 0;
        }
        lastTapTime = System.currentTimeMillis();
        // The previous copy is recycled before the new one is taken, so only one obtained event is
        // held at a time.
        if (motionEvent != null) {
            motionEvent.recycle();
        }
        motionEvent = MotionEvent.obtain(event);
        downMatrix.set(mMatrix);

        Log.d(TAG, "X---->" + event.getX());
        Log.d(TAG, "y---->" + event.getY());

        ToolAndView toolAndView = findControlAt(event.getX(), event.getY());
        if (toolAndView != null) {
            editDrawView = toolAndView.getView();
            mStickerTool = toolAndView.getTool();
        } else {
            editDrawView = null;
            mStickerTool = null;
        }

        if (editDrawView != null && mStickerTool != null) {
            Log.d(TAG, "editDrawView != null---->");

            // 按在控制点上
            touchState = -1;
            // Touching a control brings its tool to the top of the z-order and makes it the
            // primary selection.
            stickerList.remove(mStickerTool);
            stickerList.addLast(mStickerTool);
            stickerToolList.remove(mStickerTool);
            stickerToolList.addLast(mStickerTool);
            stickerDownMatrix.set(mStickerTool.getlMatrix());
            editDrawView.setTouchDownPosition(this, event);
        } else {
            tapPending = false;
            mStickerTool = findToolAt(event.getX(), event.getY());
            if (mStickerTool != null) {
                stickerDownMatrix.set(mStickerTool.getlMatrix());
                // A down on the tool that is already primary returns early and skips the tap reset
                // at the end. That keeps tapCount and any scheduled mRunnable alive, which is what
                // lets the following up be recognized as a second tap.
                if (!stickerToolList.isEmpty() && mStickerTool == stickerToolList.getLast()) {
                    Log.d(TAG, "editDrawView stickerToolList");

                    tapPending = true;
                    invalidate();
                    return;
                }
                // Single mode clears the selection first, and listeners hear the cleared list. In
                // multi mode a tool that was already selected is removed and then re-added below
                // as primary; the actual toggle-off happens on up through tapPending.
                if (editMode == 1) {
                    Log.d(TAG, "stickerToolList.clear()");

                    stickerToolList.clear();
                    if (stickerListListener != null) {
                        Log.d(TAG, "sl.f(this.stickerToolList, false)");

                        stickerListListener.onStickersUpdated(stickerToolList, false);
                    }
                } else if (stickerToolList.remove(mStickerTool)) {
                    Log.d(TAG, "stickerToolList.remove");

                    tapPending = true;
                }
                stickerToolList.addLast(mStickerTool);
                stickerList.remove(mStickerTool);
                stickerList.addLast(mStickerTool);
            } else {
                // A down on empty board clears the selection; onTouchEventUp also resets mode and
                // notifies.
                stickerToolList.clear();
            }
            if (stickerListListener != null) {
                Log.d(TAG, "this.sl != null");

                stickerListListener.onStickersUpdated(stickerToolList, true);
            }
        }
        // Any down other than the early return above cancels a pending single tap.
        tapCount = 0;
        mHandler.removeCallbacks(mRunnable);
        invalidate();
    }

    /**
     * Applies a move according to touchState. State 1 only turns into a drag once the finger has
     * moved more than 10 px on either axis from the down point, so small jitter still counts as a
     * tap.
     */
    private void onTouchEventMove(@NonNull MotionEvent event) {
        Log.d(TAG, "aaa:" + touchState);
        switch (touchState) {
            case 1:
                // 按下后移动超过阈值才开始拖动
                if (Math.abs(event.getX() - motionEvent.getX()) > 10.0F ||
                        Math.abs(event.getY() - motionEvent.getY()) > 10.0F) {
                    if (onlyChildTouchAble) {
                        touchState = 2;
                        workMatrix.set(stickerDownMatrix);
                        // Finger travel is divided by the view zoom, so the sticker follows the
                        // finger; 30 px of travel at zoom 2 moves the sticker 15 units in board
                        // space.
                        workMatrix.postTranslate(divideByScale(event.getX() - motionEvent.getX(), getXScale()),
                                divideByScale(event.getY() - motionEvent.getY(), getYScale()));
                        updateMatrix(mStickerTool, workMatrix);
                    } else if (mStickerTool != null) {
                        touchState = 2;
                        workMatrix.set(stickerDownMatrix);
                        workMatrix.postTranslate(divideByScale(event.getX() - motionEvent.getX(), getXScale()),
                                divideByScale(event.getY() - motionEvent.getY(), getYScale()));
                        updateMatrix(mStickerTool, workMatrix);
                    } else {
                        touchState = 4;
                        workMatrix.set(downMatrix);
                        // Canvas panning uses raw screen pixels, because the offset is applied to
                        // the view matrix itself.
                        workMatrix.postTranslate(event.getX() - motionEvent.getX(), event.getY() - motionEvent.getY());
                        undo(workMatrix);
                        if (moveListener != null) {
                            moveListener.onOffsetChanged(event.getX() - motionEvent.getX(), event.getY() - motionEvent.getY());
                        }
                    }
                }
                break;
            case 3:
                float newDist = getPinchDistance(event);
                // Scale is relative to the matrix captured at the first finger's down, so repeated
                // moves do not compound; fingers moving from 200 to 300 px apart give 1.5 at any
                // point in the gesture.
                float scalez = newDist / zoomBase;

                workMatrix.set(downMatrix);

                workMatrix.postScale(scalez, scalez, pointF.x, pointF.y);
                undo(workMatrix);

                if (moveListener != null) {
                    moveListener.onScaleChanged(getXScale());
                }
                break;
            case 4:
                if (Math.abs(event.getX() - motionEvent.getX()) > 0.0F ||
                        Math.abs(event.getY() - motionEvent.getY()) > 0.0F) {
                    workMatrix.set(downMatrix);
                    workMatrix.postTranslate(event.getX() - motionEvent.getX(), event.getY() - motionEvent.getY());
                    undo(workMatrix);
                    if (moveListener != null) {
                        moveListener.onOffsetChanged(event.getX() - motionEvent.getX(), event.getY() - motionEvent.getY());
                    }
                }
                break;
            case 2:
                if (Math.abs(event.getX() - motionEvent.getX()) > 0.0F ||
                        Math.abs(event.getY() - motionEvent.getY()) > 0.0F) {
                    workMatrix.set(stickerDownMatrix);
                    workMatrix.postTranslate(divideByScale(event.getX() - motionEvent.getX(), getXScale()),
                            divideByScale(event.getY() - motionEvent.getY(), getYScale()));
                    updateMatrix(mStickerTool, workMatrix);
                }
                break;
            // Control-view gestures are handed to the view; without one the gesture drops to idle.
            case -1:
                if (editDrawView != null) {
                    editDrawView.onTouchEventMove(this, event);
                } else {
                    touchState = 0;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Converts screen pixels into board units for the given zoom; 30 at zoom 1.5 gives 20.
     */
    private float divideByScale(float value, float scale) {
        return value / scale;
    }

    /**
     * Ends a gesture. An up with neither a tool nor a control hit clears the selection, forwards
     * the event to touchUpListener and drops back to single mode. Otherwise the state decides
     * between tap handling, committing a drag, or finishing a control-view gesture, and the state
     * always returns to 0.
     */
    private void onTouchEventUp(@NonNull MotionEvent event) {
        if (mStickerTool == null && editDrawView == null) {
            stickerToolList.clear();
            if (stickerListListener != null) {
                stickerListListener.onStickersUpdated(stickerToolList, false);
            }
            if (touchUpListener != null) {
                touchUpListener.acceptTouch(event);
            }
            if (editMode == 2) {
                editMode = 1;
                if (modeListener != null) modeListener.onItemSelected(1);
            }
        }

        switch (touchState) {
            case 1:
                if (mStickerTool != null && tapPending) {
                    // Long press is measured from the gesture's own down time and wins over
                    // double-tap detection.
                    if (longPressListener != null && (event.getEventTime() - event.getDownTime()) > 800) {
                        longPressListener.canResizeSticker(mStickerTool);
                        tapCount = 0;
                        break;
                    } else if (itemEditListener != null && tapCount > 0) {
                        tapCount = 0;
                        mHandler.removeCallbacks(mRunnable);
                        itemEditListener.canMoveSticker(mStickerTool);
                        break;
                    } else {
                        // In multi mode a short tap on a tool that was already selected removes it
                        // from the selection.
                        if (editMode == 2) {
                            stickerToolList.remove(mStickerTool);
                            tapCount = 0;
                            tapPending = false;
                            if (stickerListListener != null) {
                                stickerListListener.onStickersUpdated(stickerToolList, false);
                            }
                        } else {
                            mHandler.removeCallbacks(mRunnable);
                            // A single tap is only reported after 500 ms, so a second tap can
                            // cancel it and go to itemEditListener instead.
                            if (tapListener != null) mHandler.postDelayed(mRunnable, 500);
                            tapCount = 1;
                        }
                    }
                }
                break;
            case 2:
                if (mStickerTool != null) {
                    // The history record is pushed before the tool receives its down-time matrix
                    // through applyMatrix.
                    addOperationRecord(new ToolGroup(0, mStickerTool));
                    mStickerTool.applyMatrix(stickerDownMatrix, true);
                }
                break;

            case -1:
                if (editDrawView != null) {
                    editDrawView.onTouchEventUp(this, event);
                }
                break;
            default:
                break;
        }
        touchState = 0;
        invalidate();
    }

    /**
     * Applies a history record in either direction. Type 0 records ask each tool for its own undo
     * or redo. Undoing an add (type 1) or redoing a delete (type 2) removes the tools from the
     * board and the selection. The opposite cases append the tools to the end of stickerList, so
     * restored tools return on top.
     */
    private void undo(ToolGroup bitmapRecord, boolean isUndo) {
        if (bitmapRecord != null && !bitmapRecord.isEmpty()) {
            if (bitmapRecord.getType() == 0) {
                if (!bitmapRecord.isEmpty()) {
                    for (StickerTool tool : bitmapRecord.getToolList()) {
                        if (isUndo) {
                            tool.undo();
                        } else {
                            tool.redo();
                        }
                    }
                }
            } else {
                LinkedList<StickerTool> tools = bitmapRecord.getToolList();
                if (bitmapRecord.getType() == 1 && isUndo || bitmapRecord.getType() == 2 && !isUndo) {
                    stickerList.removeAll(tools);
                    stickerToolList.removeAll(tools);
                } else {
                    stickerList.addAll(tools);
                }
            }

            invalidate();
        }
    }

    /**
     * Pan offset of the view matrix in screen pixels, read straight from its translate entry.
     */
    public float getTranslateX() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    public float getTranslateY() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        return values[Matrix.MTRANS_Y];
    }


    public void setTapListener(StickerSelectionCheck tapListener) {
        this.tapListener = tapListener;
    }

    public void setOnItemEditListener(StickerMoveCheck itemEditListener) {
        this.itemEditListener = itemEditListener;
    }

    public void setLongPressListener(StickerResizeCheck longPressListener) {
        this.longPressListener = longPressListener;
    }

    public void setOutlineVisible(boolean outlineVisible) {
        this.outlineVisible = outlineVisible;
    }

    /**
     * Children draw first through the superclass, then the board and stickers under mMatrix. On N
     * and newer, setMatrix replaces the canvas matrix outright; older versions concatenate.
     * Restoring before the selection guides matters because their corners are already mapped
     * through mMatrix, and the ruler is drawn last in screen space.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.save();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            canvas.setMatrix(mMatrix);
        } else {
            canvas.concat(mMatrix);
        }
        graphicRendering.draw(canvas);
        // Pixels per unit are republished on every frame, so other code reading DeviceConstant
        // sees the current board size.
        DeviceConstant.setPxPerMM(getPxPerMM());

        if (!cropContentOutsideCanvas) {
            limitDrawShape(canvas);
        }
        drawStickers(canvas);
        canvas.restore();
        if (mStickerTool != null) {
            drawSelectedFrame(mStickerTool, canvas);
        }
        if (showRuler) {
            rulerDrawing.drawRuler(canvas);
        }
    }

    /**
     * Draws tools from bottom to top and draws each selected tool's frame right after it, so a
     * tool above can cover a lower tool's frame. The Excel flag is recomputed on every frame and
     * pushed to the listener and to excelPresent.
     */
    protected void drawStickers(Canvas canvas) {
        boolean hasExcel = false;
        Iterator<StickerTool> it = stickerList.iterator();
        while (it.hasNext()) {
            StickerTool sticker = it.next();
            if (sticker != null) {
                sticker.barcodeGeneration(canvas);
                if (stickerToolList.contains(sticker)) {
                    drawToolFrame(sticker, canvas);
                }
                if (sticker.isExcel()) {
                    hasExcel = true;
                }
            }
        }
        if (excelListener != null) {
            excelListener.onStateChanged(hasExcel);
        }
        setExcelPresent(hasExcel);
    }


    public void setTopRightDeleteView(EditDrawView editDrawView) {
        this.topRightDeleteView = editDrawView;
    }

    public EditDrawView getTopRightDeleteView() {
        return topRightDeleteView;
    }

    /**
     * The default size of 30 multiplied by the board scale; at scale 2 this gives 60.
     */
    public float getDefaultScaledSize() {
        return defaultSize * getScale();
    }

    /**
     * Maps the tool's corners through mMatrix, because it runs after the canvas is restored, and
     * hands them to the guide lines.
     */
    private void drawSelectedFrame(StickerTool stickerTool, Canvas canvas) {
        if (stickerTool != null) {
            float[] points = new float[8];
            getToolCorners(stickerTool, points);
            mMatrix.mapPoints(points);
            guideLines.setCorners(points);
            guideLines.drawGuides(canvas);
        }
    }

    /**
     * Draws the outline and control views of one selected tool in board coordinates. The path goes
     * through corners 1, 2, 4, 3, which fixes how fillCorners orders the points. An unlocked tool
     * shows only control 9 at corner 4. Otherwise each flag adds its control at a corner or an
     * edge midpoint, such as index 4 halfway between corners 1 and 2.
     */
    private void drawToolFrame(StickerTool stickerTool, Canvas canvas) {
        if (stickerTool != null) {
            float[] vertices = new float[8];
            // 获取贴纸顶点
            getToolCorners(stickerTool, vertices); // 调用getToolCorners()方法获取贴纸的顶点坐标
            float x1 = vertices[0];
            float y1 = vertices[1];
            float x2 = vertices[2];
            float y2 = vertices[3];
            float x3 = vertices[4];
            float y3 = vertices[5];
            float x4 = vertices[6];
            float y4 = vertices[7];
            if (outlineVisible) {
                Path framePath = new Path();
                framePath.moveTo(x1, y1);
                framePath.lineTo(x2, y2);
                framePath.lineTo(x4, y4);
                framePath.lineTo(x3, y3);
                framePath.close();
                canvas.drawPath(framePath, mPaint);

            }
            if (controlsVisible) {
                // Every control uses the angle of the edge from corner 4 to corner 3. atan2 of
                // that edge gives 0 degrees for an unrotated frame only if corner 4 lies to the
                // right of corner 3.
                float rotation = getAngleBetween(x4, y4, x3, y3);
                if (stickerTool.isUnlocked()) {
                    drawControlPoint(canvas, stickerTool, 9, x4, y4, rotation);
                } else {
                    if (stickerTool.isLockLeft()) {
                        drawControlPoint(canvas, stickerTool, 0, x1, y1, rotation);
                    }
                    if (stickerTool.isLockTop()) {
                        drawControlPoint(canvas, stickerTool, 1, x2, y2, rotation);
                    }
                    if (stickerTool.isLockBottom()) {
                        drawControlPoint(canvas, stickerTool, 3, x3, y3, rotation);
                    }
                    if (stickerTool.isLockRight()) {
                        drawControlPoint(canvas, stickerTool, 2, x4, y4, rotation);
                    }
                    if (stickerTool.isFixedScale()) {
                        drawControlPoint(canvas, stickerTool, 7, (x1 + x3) / 2f, (y1 + y3) / 2f, rotation);
                    }
                    if (stickerTool.isFixedRatio()) {
                        drawControlPoint(canvas, stickerTool, 4, (x1 + x2) / 2f, (y1 + y2) / 2f, rotation);
                    }
                    if (stickerTool.isFixedPosition()) {
                        drawControlPoint(canvas, stickerTool, 5, (x2 + x4) / 2f, (y2 + y4) / 2f, rotation);
                    }
                    if (stickerTool.isFixedAngle()) {
                        drawControlPoint(canvas, stickerTool, 6, (x3 + x4) / 2f, (y3 + y4) / 2f, rotation);
                    }
                    if (stickerTool.isFixedSize()) {
                        drawControlPoint(canvas, stickerTool, 8, (x1 + x4) / 2f, (y1 + y4) / 2f, rotation);
                    }
                }
            }
        }
    }

    // 旋转方法，接收StickerTool和角度作为参数，返回boolean类型的值
    public boolean rotateByAngle(StickerTool tool, float angle) {
        // 如果StickerTool不为空
        if (tool != null) {
            // The tool receives its current matrix through applyMatrix before the rotation is
            // built. The rotation then pivots on the tool's center and goes through updateMatrix,
            // and true is returned for any non-null tool.
            tool.applyMatrix(tool.getlMatrix(), true);
            // 获取StickerTool的中心点
            PointF centerPoint = tool.getCenter();
            // 设置工作矩阵为StickerTool的局部矩阵
            workMatrix.set(tool.getlMatrix());
            // 以中心点为基准点，按照指定角度旋转工作矩阵
            workMatrix.postRotate(angle, centerPoint.x, centerPoint.y);
            // 更新StickerTool的矩阵
            updateMatrix(tool, workMatrix);
            Log.d(TAG, "当前旋转角度:" + MatrixTools.getRotateAngle(workMatrix));
            // 返回true
            return true;
        }
        // 如果StickerTool为空，直接返回false
        return false;
    }

    /**
     * Single gate for tool moves, scales and rotations. Locked tools, those with lock 0, are left
     * untouched, and any accepted change triggers a redraw.
     */
    private void updateMatrix(StickerTool tool, Matrix matrix) {
        if (tool != null && matrix != null) {
            if (isToolLocked(tool)) {
                return;
            }
            tool.setlMatrix(matrix);
            invalidate();
        }
    }

    // 复制贴纸并偏移后添加到画布
    public StickerTool rotateByAngle(StickerTool tool) {
        if (tool != null) {
            StickerTool copy = tool.getStickerDraw();
            workMatrix.set(copy.getlMatrix());
            workMatrix.postTranslate(30.0F, 30.0F);
            copy.setlMatrix(workMatrix);
            addSticker(copy, false, false, false);
            return copy;
        }
        return null;
    }

    /**
     * Distance between the first two pointers, or 0 for a missing event or a single pointer.
     */
    protected float getPinchDistance(@Nullable MotionEvent event) {
        if (event == null || event.getPointerCount() < 2) {
            return 0;
        }
        return getDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
    }

    /**
     * 计算两点连线相对水平方向的角度
     *
     * @param x1 点1的x坐标
     * @param y1 点1的y坐标
     * @param x2 点2的x坐标
     * @param y2 点2的y坐标
     * @return 角度，范围为-180到180度
     */
    protected float getAngleBetween(float x1, float y1, float x2, float y2) {
        // Because atan2 is given (y1 - y2, x1 - x2), the angle is that of the vector from point 2
        // to point 1; (10, 0) against (0, 0) gives 0, and (0, 10) against (0, 0) gives 90.
        return (float) Math.toDegrees(Math.atan2(y1 - y2, x1 - x2));
    }

    /**
     * Midpoint of the first two pointers; a missing event or a single pointer gives (0, 0).
     */
    protected PointF getPointerCenter(@Nullable MotionEvent event) {
        PointF point = new PointF();
        if (event == null || event.getPointerCount() < 2) {
            point.set(0, 0);
        } else {
            float x = (event.getX(0) + event.getX(1)) / 2;
            float y = (event.getY(0) + event.getY(1)) / 2;
            point.set(x, y);
        }
        return point;
    }

    /**
     * Fills points with the tool's four corners as x,y pairs. fillCorners gives raw corners, and
     * setPoints turns them into the output array. A null tool yields eight zeros.
     */
    public void getToolCorners(@Nullable StickerTool tool, @NonNull float[] points) {
        if (tool == null) {
            Log.d("editor,", "Arrays.fill");

            Arrays.fill(points, 0);
        } else {
            float[] temps = new float[8];
            tool.fillCorners(temps);
            tool.setPoints(points, temps);
        }
    }

    /**
     * Scale owned by the renderer, which relates board pixels to label units. It is separate from
     * the gesture zoom returned by getXScale.
     */
    public float getScale() {
        return graphicRendering.getScale();
    }

    /**
     * Reads the scale entry of mMatrix. It equals the zoom because gestures only ever pan and
     * uniformly scale this matrix and never rotate it.
     */
    public float getXScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public float getYScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        return values[Matrix.MSCALE_Y];
    }


    public int getEditMode() {
        return editMode;
    }


    /**
     * Screen density multiplied by the board scale; density 3 at scale 2 gives 6.
     */
    public float getDisplayScale() {
        return getResources().getDisplayMetrics().density * getScale();
    }


    /**
     * Returns null when the tool's flag for this index is off. Otherwise it returns the tool's own
     * copy, falling back to the shared prototype, which is not copied here.
     */
    public EditDrawView getControlView(StickerTool tool, int flag) {
        EditDrawView view = null;
        if (tool.getFlagAt(flag)) {
            view = tool.getDrawView(flag);
            if (view == null) {
                view = drawViewSparseArray.get(flag);
            }
        }
        return view;
    }

    // 判断给定点是否落在控制点的感应半径内
    public boolean isPointInControl(EditDrawView point, float x, float y) {
        if (point == null) {
            return false;
        }
        float[] loc = new float[2];
        // 获取控制点的中心点
        PointF center = point.getCenter();
        // 将控制点的中心点映射到屏幕上
        mMatrix.mapPoints(loc, new float[]{center.x, center.y});
        float[] points = new float[8];
        point.fillCorners(points);
        point.setPoints(points, points);
        // 计算x方向的坐标差值
        float keyX = loc[0] - x;
        // 计算y方向的坐标差值
        float keyY = loc[1] - y;
        // 判断给定点是否在控制点的感应范围内
        return keyX * keyX + keyY * keyY <= Math.pow(point.getRadius() * getXScale(), 2);
    }


    /**
     * Walks the selection in list order and checks control indices 0 to 8 before each tool's
     * delete view. The first hit wins.
     */
    protected ToolAndView findControlAt(float x, float y) {
        for (StickerTool tool : stickerToolList) {
            for (int i = 0; i <= 8; ++i) {
                EditDrawView point = getControlView(tool, i);
                if (isPointInControl(point, x, y)) {
                    return new ToolAndView(tool, point);
                }
            }
            if (tool.getRightTopDeleteView() != null) {
                if (isPointInControl(tool.getRightTopDeleteView(), x, y)) {
                    return new ToolAndView(tool, tool.getRightTopDeleteView());
                }
            }
        }
        return null;
    }

    /**
     * Scans from the top of the z-order down, so overlapping tools resolve to the one drawn last.
     */
    protected StickerTool findToolAt(float x, float y) {
        for (int i = stickerList.size() - 1; i >= 0; --i) {
            if (hitTestTool(stickerList.get(i), x, y)) {
                return stickerList.get(i);
            }
        }
        return null;
    }

    public RectF getDrawingBoardRect() {
        return graphicRendering.getbRectF();
    }

    public boolean isLandscape() {
        return graphicRendering.isInitialLayoutDone();
    }

    /**
     * Changes only the outline stroke width and color; a path effect set earlier stays in place.
     */
    public void setFramePaint(int width, int color) {
        mPaint.setStrokeWidth(width);
        mPaint.setColor(color);
    }

    public void setFramePaint(int width, int color, PathEffect effect) {
        mPaint.setStrokeWidth(width);
        mPaint.setColor(color);
        mPaint.setPathEffect(effect);
    }

    public void setControlsVisible(boolean controlsVisible) {
        this.controlsVisible = controlsVisible;
    }

    public void setDottedLine(boolean isDottedLine) {
        this.mDottedLine = isDottedLine;
        graphicRendering.setDottedLineState(isDottedLine, null);
    }

    public void setDottedLine(boolean isDottedLine, float[] paddings) {
        this.mDottedLine = isDottedLine;
        this.mDottedLinePaddings = paddings;
        graphicRendering.setDottedLineState(isDottedLine, paddings);
    }

    public void setDefaultSize(float defaultSize) {
        this.defaultSize = defaultSize;
    }

    public int[] getEditorArray() {
        return editorArray;
    }

    /**
     * Convenience form that leaves the published panel size alone.
     */
    public void setPaperSize(int[] editorArray) {
        setPaperSize(editorArray, false);
    }

    /**
     * Stores the array reference itself, passes it to the renderer and DeviceConstant, and
     * republishes the panel size only on request.
     */
    public void setPaperSize(int[] editorArray, boolean updateDeviceConstant) {
        this.editorArray = editorArray;
        graphicRendering.setExtent(editorArray);
        DeviceConstant.setCurrentPageSize(editorArray);
        if (updateDeviceConstant) {
            DeviceConstant.setCurrentPanelSize(new int[]{(int) graphicRendering.getbRectF().width(),
                    (int) graphicRendering.getbRectF().height()});
        }
    }

    /**
     * A null or recycled bitmap removes the background drawable rather than wrapping it.
     */
    public void setBitMap(Bitmap bitMap) {
        if (bitMap == null || bitMap.isRecycled()) {
            setmDrawable(null);
        } else {
            setmDrawable(new BitmapDrawable(getResources(), bitMap));
        }
    }

    /**
     * The redraw is posted to the main looper. The field and the renderer are set right away on
     * the calling thread.
     */
    public void setmDrawable(Drawable mDrawable) {
        this.mDrawable = mDrawable;
        graphicRendering.setmDrawable(mDrawable);
        mHandler.post(this::invalidate);
    }

    public void setmColor(int mColor) {
        this.mColor = mColor;
        graphicRendering.setPaintColor(mColor);
    }

    public void setCropContentOutSideCanvas(boolean cropContentOutSideCanvas) {
        this.cropContentOutSideCanvas = cropContentOutSideCanvas;
    }

    public int getRenderShape() {
        return renderShape;
    }

    public boolean isSingleMode() {
        return editMode == 1;
    }

    public boolean isOnlyChildTouchAble() {
        return onlyChildTouchAble;
    }

    public void setOnlyChildTouchAble(boolean onlyChildTouchAble) {
        this.onlyChildTouchAble = onlyChildTouchAble;
    }

    public boolean isScanAble() {
        return scanAble;
    }

    public void setScanAble(boolean scanAble) {
        this.scanAble = scanAble;
    }

    /**
     * Leaving multi mode with tools selected clears the selection. The mode listener fires only
     * when the mode really changes.
     */
    public void setEditMode(int editMode) {
        if (editMode != this.editMode) {
            if (!stickerToolList.isEmpty()) {
                if (this.editMode == 2) {
                    stickerToolList.clear();
                    invalidate();
                }
            }
            this.editMode = editMode;
            if (modeListener != null) modeListener.onItemSelected(editMode);
        }
    }

    public void setCropContentOutsideCanvas(boolean cropContentOutsideCanvas) {
        this.cropContentOutsideCanvas = cropContentOutsideCanvas;
    }

    public void setScale(float scale) {
        graphicRendering.setScale(scale);
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Pushes the state into every tool on the board. The same flag also gates history, because
     * addOperationRecord, addRedoRecord, canUndo and canRedo all require it.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        for (StickerTool tool : stickerList) {
            tool.setState(editable);
        }
    }


    public boolean isTouchAble() {
        return touchAble;
    }

    public void setTouchAble(boolean touchAble) {
        this.touchAble = touchAble;
    }

    public void setExcelListener(StateChangeListener excelListener) {
        this.excelListener = excelListener;
    }

    public boolean isExcelPresent() {
        return excelPresent;
    }

    public void setExcelPresent(boolean excelPresent) {
        this.excelPresent = excelPresent;
    }

    public void setStickerListListener(StickerListListener stickerListListener) {
        this.stickerListListener = stickerListListener;
    }

    public void setTouchUpListener(TouchEventFilter touchUpListener) {
        this.touchUpListener = touchUpListener;
    }

    public void setMoveListener(PositionScaleListener moveListener) {
        this.moveListener = moveListener;
    }

    public void setModeListener(ItemSelectionListener
                                        modeListener) {
        this.modeListener = modeListener;
    }

    public void setHistoryListener(OperationsListener listener) {
        this.historyListener = listener;
    }

    public void setInitListener(InitializationInterface initListener) {
        this.initListener = initListener;
    }

    /**
     * Ignored for a null record or a non-editable view. addRedo is true only when redo() replays a
     * record, which keeps the redo stack intact in the new version. The listener receives the live
     * stacks, not copies.
     */
    public void addOperationRecord(ToolGroup redoRecord, boolean addRedo) {
        if (redoRecord != null && isEditable()) {
            undoStack.addLast(redoRecord);
            if (redoUndoVersion == REDO_UNDO_NEW && !addRedo) {
                Log.d("EditorView", "新增了一条操作记录，而且不是重做记录，清除重做记录");
                redoStack.clear();
            }
            if (historyListener != null) {
                historyListener.onOperationsUpdated(undoStack, redoStack);
            }
        }
    }

    /**
     * Pushes onto the redo stack under the same editable check; only undo() calls it.
     */
    public void addRedoRecord(ToolGroup record) {
        if (record != null && isEditable()) {
            redoStack.addLast(record);
            if (historyListener != null) {
                historyListener.onOperationsUpdated(undoStack, redoStack);
            }
        }
    }

    public void addOperationRecord(ToolGroup redoRecord) {
        addOperationRecord(redoRecord, false);
    }

    public boolean canUndo() {
        return !undoStack.isEmpty() && isEditable();
    }

    public boolean canRedo() {
        return !redoStack.isEmpty() && isEditable();
    }

    /**
     * Moves the newest redo record back onto the undo stack, marked as a replay so the redo stack
     * is not cleared, and then re-applies it.
     */
    public boolean redo() {
        if (canRedo()) {
            ToolGroup bitmapRecord = redoStack.removeLast();
            if (bitmapRecord != null) {
                addOperationRecord(bitmapRecord, true);
                undo(bitmapRecord, false);
                return true;
            }
        }
        return false;
    }

    /**
     * Pops the newest record and merges adjacent add records of one group before pushing it to the
     * redo stack. Merging first means a later redo restores the whole group at once. The record is
     * then reverted.
     */
    public boolean undo() {
        if (canUndo()) {
            ToolGroup bitmapRecord = undoStack.removeLast();
            if (bitmapRecord != null) {
                bitmapRecord = mergeGroupAddRecords(bitmapRecord);
                addRedoRecord(bitmapRecord);
                undo(bitmapRecord, true);
                return true;
            }
        }
        return false;
    }

    /**
     * Calls release on every tool on the board and in both history stacks, then empties all four
     * lists. No listener is told and no redraw is requested.
     */
    public void clearAll() {
        stickerToolList.clear();
        for (StickerTool sticker : stickerList) {
            sticker.release();
        }
        stickerList.clear();
        for (ToolGroup group : undoStack) {
            if (!group.isEmpty()) {
                for (StickerTool drawer : group.getToolList()) {
                    if (drawer != null) {
                        drawer.release();
                    }
                }
            }
        }
        undoStack.clear();
        for (ToolGroup group : redoStack) {
            if (!group.isEmpty()) {
                for (StickerTool t : group.getToolList()) {
                    if (t != null) {
                        t.release();
                    }
                }
            }
        }
        redoStack.clear();
    }

    /**
     * True when any tool is an image tool or a handwriting tool.
     */
    public boolean hasImage() {
        if (stickerList == null) {
            return false;
        }
        for (StickerTool stickerTool : stickerList) {
            if (stickerTool instanceof StickerDrawView) {
                return true;
            }
            if (stickerTool instanceof PoorHandwritingDrawView) {
                return true;
            }
        }
        return false;
    }

    /**
     * Posted to the main looper. It calls incrementRowIndex on every serial tool and redraws for
     * each one that reports a change.
     */
    public void refreshSerialBold() {
        mHandler.post(() -> {
            for (StickerTool serialOrDateStickerView : stickerList) {
                if (serialOrDateStickerView instanceof SerialNumberDrawView) {
                    if (((SerialNumberDrawView) serialOrDateStickerView).incrementRowIndex()) {
                        invalidate();
                    }
                }
            }
        });
    }

    /**
     * Posted counterpart of refreshSerialBold that calls decrementRowIndex.
     */
    public void refreshSerialVisible() {
        mHandler.post(() -> {
            for (StickerTool serialOrDateStickerView : stickerList) {
                if (serialOrDateStickerView instanceof SerialNumberDrawView) {
                    if (((SerialNumberDrawView) serialOrDateStickerView).decrementRowIndex()) {
                        invalidate();
                    }
                }
            }
        });
    }


    /**
     * Sets the tool's scale to the board scale first, then adds it with centering and a history
     * record when editable.
     */
    public void addSticker(StickerTool
                                   tool) {
        tool.setScale(getScale());
        addSticker(tool, true);
    }

    public void addSticker(StickerTool
                                   tool, boolean isCenter) {
        addSticker(tool, isCenter, isEditable(), false);
    }

    /**
     * Adds tool on top of the z-order and makes it current and selected, replacing the selection
     * in single mode. With isCenter, large image or handwriting content is first shrunk to fit the
     * board. New stickers are then staggered by 30 px steps from the board's top-left corner.
     */
    public void addSticker(StickerTool tool, boolean isCenter, boolean recordOperation, boolean isNonSpread) {
        if (tool != null) {
            this.mStickerTool = tool;
            stickerList.add(tool);
            if (isSingleMode()) {
                stickerToolList.clear();
            }
            stickerToolList.addLast(tool);
            if (!isCenter) {
                invalidate();
            } else {
                RectF rectF = graphicRendering.getbRectF();
                workMatrix.set(tool.getlMatrix());
                if (tool instanceof StickerDrawView || tool instanceof PoorHandwritingDrawView) {
                    // Only shrinking is applied, pivoting at the origin before the translation; a
                    // 600 px wide image on a 300 px board gets 0.5.
                    float scale = Math.min(rectF.width() / tool.getDrawConteWidth(), rectF.height() / tool.getDrawContentHeight());
                    if (scale < 1 && scale > 0) {
                        workMatrix.postScale(scale, scale, 0, 0);
                    }
                }
                // 依次错开放置新贴纸
                int index = stickerList.size() - 1;
                int controlableMargin = 30;
                int insertMax = (int) (getDrawingBoardRect().width() / 30.0F);
                int rowCount = (int) (getDrawingBoardRect().height() / 30.0F);
                int deltaX = controlableMargin * (index % insertMax);
                int deltaY = controlableMargin * (index % rowCount);
                if (isNonSpread) {
                    deltaX = 0;
                    deltaY = 0;
                }
                float posX = rectF.left + deltaX;
                // The left edge is capped at three quarters of the view's right bound, so
                // staggering cannot push a sticker off to the right.
                float posXMax = mRectF.right * 3 / 4f;
                posX = Math.min(posX, posXMax);
                float posY = rectF.top + deltaY;
                workMatrix.postTranslate(posX, posY);
                // Goes through updateMatrix, so a tool added while locked keeps its incoming
                // matrix and is not positioned.
                updateMatrix(tool, workMatrix);
            }
            // Adds are type-1 records, which undo removes again and which mergeGroupAddRecords can
            // combine by group id.
            if (recordOperation) {
                addOperationRecord(new ToolGroup(1, tool));
            }
            if (stickerListListener != null) {
                stickerListListener.onStickersUpdated(stickerToolList, true);
            }
        }
    }

    /**
     * Drops every pending posted task, including batch updates, delayed restores and a scheduled
     * single tap.
     */
    public void removeAllHandlerCallBacks() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Deselects the current tool but keeps it on the board and keeps it as mStickerTool.
     */
    public void removeSelectedFromList() {
        if (mStickerTool != null) {
            stickerToolList.remove(mStickerTool);
            invalidate();
            if (stickerListListener != null) {
                stickerListListener.onStickersUpdated(stickerToolList, false);
            }
        }
    }

    /**
     * Lock value 0 means locked; lock() sets 0 and unLock() sets 1 on each selected tool.
     */
    public boolean isToolLocked(StickerTool tool) {
        return tool != null && tool.getLock() == 0;
    }

    /**
     * The type-2 record is built from the selection before the selection is cleared; undo appends
     * those tools back onto the board.
     */
    @Override
    public void deleteSelected() {
        if (!stickerToolList.isEmpty()) {
            addOperationRecord(new ToolGroup(2, stickerToolList));
            stickerList.removeAll(stickerToolList);
            stickerToolList.clear();
            invalidate();
        }
    }

    @Override
    public void deleteAll() {
        if (!stickerList.isEmpty()) {
            addOperationRecord(new ToolGroup(2, stickerList));
            stickerToolList.clear();
            stickerList.clear();
            invalidate();
        }
    }

    /**
     * Removes the current tool from the board and the selection and then records the deletion, so
     * undo can put it back on top.
     */
    @Override
    public void deleteCurrent() {
        if (mStickerTool != null) {
            stickerToolList.remove(mStickerTool);
            stickerList.remove(mStickerTool);
            addOperationRecord(new ToolGroup(2, mStickerTool));
            mStickerTool = null;
            invalidate();
        }
    }

    /**
     * Records the current tool, then lets each tool type store its new size. Image and other tools
     * receive their down-time matrix through applyMatrix instead.
     */
    @Override
    public void onScaleEnd() {
        addOperationRecord(new ToolGroup(0, mStickerTool));
        if (mStickerTool instanceof CharactersDrawView) {
            ((CharactersDrawView) mStickerTool).recordWidth();
        } else if (mStickerTool instanceof LineDrawView) {
            ((LineDrawView) mStickerTool).notifyViewWidthChanged();
        } else if (mStickerTool instanceof BarCodeDrawView) {
            ((BarCodeDrawView) mStickerTool).recordSize();
        } else if (mStickerTool instanceof QRCodeDrawView) {
            ((QRCodeDrawView) mStickerTool).recordWidth();
        } else if (mStickerTool instanceof DateDrawView) {
            ((DateDrawView) mStickerTool).recordWidth();
        } else if (mStickerTool instanceof FormDrawView) {
            ((FormDrawView) mStickerTool).saveSize();
        } else if (mStickerTool instanceof SerialNumberDrawView) {
            ((SerialNumberDrawView) mStickerTool).recordBoxWidth();
        } else if (mStickerTool != null) {
            mStickerTool.applyMatrix(stickerDownMatrix, true);
        }
    }

    @Override
    public void onScaleStart() {
    }

    /**
     * An identity matrix brings the view back to zoom 1 with no pan, and the listener is told both
     * values.
     */
    @Override
    public void resetView() {
        undo(new Matrix());
        if (moveListener != null) {
            moveListener.onScaleChanged(getXScale());
            moveListener.onOffsetChanged(0f, 0f);
        }
    }

    @Override
    public void onStickerTouchDown(MotionEvent event) {
        if (mStickerTool != null) {
            mStickerTool.onTouchDown(event);
        }
    }

    /**
     * Records only when rotateByAngle succeeds, which is whenever a current tool exists.
     */
    @Override
    public void rotateCurrent(float degree) {
        if (rotateByAngle(mStickerTool, degree)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
        }
    }

    /**
     * Rotates each selected tool about its own center and records all of them as one type-0 group.
     */
    @Override
    public void rotation(float angle) {
        if (!stickerToolList.isEmpty()) {
            LinkedList<StickerTool> redoList = new LinkedList<>();
            for (StickerTool stickerTool : stickerToolList) {
                if (rotateByAngle(stickerTool, angle)) {
                    redoList.addLast(stickerTool);
                }
            }
            if (!redoList.isEmpty()) {
                addOperationRecord(new ToolGroup(0, redoList));
            }
            redoList.clear();
        }
    }

    /**
     * Records the copy as a type-1 add, so undo removes it.
     */
    @Override
    public void copyCurrent() {
        StickerTool copy = rotateByAngle(mStickerTool);
        if (copy != null) {
            addOperationRecord(new ToolGroup(1, copy));
        }
    }

    @Override
    public void onStickerDoubleTap(MotionEvent event) {
        if (mStickerTool != null) {
            mStickerTool.onDoubleTap(event);
        }
    }

    @Override
    public void unLock() {
        if (!stickerToolList.isEmpty()) {
            for (StickerTool stickerTool : stickerToolList) {
                stickerTool.setLock(1);
            }
            invalidate();
        }
    }

    @Override
    public void lock() {
        if (!stickerToolList.isEmpty()) {
            for (StickerTool stickerTool : stickerToolList) {
                stickerTool.setLock(0);
            }
            invalidate();
        }
    }

    @Override
    public void onStickerTouchUp(MotionEvent event) {
        if (mStickerTool != null) {
            mStickerTool.onTouchUp(event);
        }
    }

    /**
     * Iterates a snapshot because each copy goes through addSticker, which changes stickerToolList
     * in the middle of the loop. All the copies go into one add record.
     */
    @Override
    public void copySelected() {
        if (!stickerToolList.isEmpty()) {
            LinkedList<StickerTool> redoList = new LinkedList<>();
            LinkedList<StickerTool> temp = new LinkedList<>(stickerToolList);
            for (StickerTool stickerTool : temp) {
                StickerTool copy = rotateByAngle(stickerTool);
                if (copy != null) {
                    redoList.addLast(copy);
                }
            }
            if (!redoList.isEmpty()) {
                addOperationRecord(new ToolGroup(1, redoList));
            }
            redoList.clear();
            temp.clear();
        }
    }

    /**
     * Sends the current tool to the bottom of the z-order and to the front of the selection list,
     * so it stops being the primary selection.
     */
    public void moveDownCurrentItem() {
        if (mStickerTool != null) {
            stickerList.remove(mStickerTool);
            stickerList.addFirst(mStickerTool);
            stickerToolList.remove(mStickerTool);
            stickerToolList.addFirst(mStickerTool);
            invalidate();
        }
    }

    /**
     * Registers control-view prototypes keyed by getType. SparseArray.append also handles keys
     * given out of order, and a repeated type replaces the earlier entry.
     */
    public void setDrawViewSparseArray(EditDrawView... data) {
        if (data != null) {
            for (EditDrawView key : data) {
                drawViewSparseArray.append(key.getType(), key);
            }
        }
    }

    public void setCurrentLetterSpacing(float letterSpacing) {
        if (mStickerTool instanceof CharactersDrawView && ((CharactersDrawView) mStickerTool).setLetterSpacing(letterSpacing)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    public void setSelectedLetterSpacing(float letterSpacing) {
        LinkedList<StickerTool> redoList = new LinkedList<>();
        for (StickerTool tool : stickerToolList) {
            if (tool instanceof CharactersDrawView && ((CharactersDrawView) tool).setLetterSpacing(letterSpacing)) {
                redoList.add(tool);
            }
        }
        if (!redoList.isEmpty()) {
            addOperationRecord(new ToolGroup(0, redoList));
            invalidate();
        }
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (mStickerTool instanceof CharactersDrawView && ((CharactersDrawView) mStickerTool).setLineSpacingMultiplier(multiplier)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    public void setCurrentLineSpacingMultiplier(float multiplier) {
        if (mStickerTool instanceof CharactersDrawView && ((CharactersDrawView) mStickerTool).setLineSpacingMultiplier(multiplier)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    public void setSelectedLineSpacingMultiplier(float multiplier) {
        LinkedList<StickerTool> redoList = new LinkedList<>();
        for (StickerTool tool : stickerToolList) {
            if (tool instanceof CharactersDrawView && ((CharactersDrawView) tool).setLineSpacingMultiplier(multiplier)) {
                redoList.add(tool);
            }
        }
        if (!redoList.isEmpty()) {
            addOperationRecord(new ToolGroup(0, redoList));
            invalidate();
        }
    }

    /**
     * The extra spacing is multiplied by the board scale before being handed to the text tool.
     */
    public void setLineSpacingExtra(float spacingExtra) {
        if (mStickerTool instanceof CharactersDrawView && ((CharactersDrawView) mStickerTool).setLineSpacingExtra(spacingExtra * getScale())) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    public void setSelectedLineSpacingExtra(float spacingExtra) {
        LinkedList<StickerTool> redoList = new LinkedList<>();
        for (StickerTool tool : stickerToolList) {
            if (tool instanceof CharactersDrawView && ((CharactersDrawView) tool).setLineSpacingExtra(getScale() * spacingExtra)) {
                redoList.add(tool);
            }
        }
        if (!redoList.isEmpty()) {
            addOperationRecord(new ToolGroup(0, redoList));
            invalidate();
        }
    }

    public void setCurrentLineSpacing(float lineSpacing, float lineSpacingExtra) {
        if (mStickerTool instanceof CharactersDrawView && ((CharactersDrawView) mStickerTool).setLineSpacing(lineSpacing, lineSpacingExtra * getScale())) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    public void setSelectedLineSpacing(float lineSpacing, float lineSpacingExtra) {
        LinkedList<StickerTool> redoList = new LinkedList<>();
        for (StickerTool tool : stickerToolList) {
            if (tool instanceof CharactersDrawView && ((CharactersDrawView) tool).setLineSpacing(lineSpacing, getScale() * lineSpacingExtra)) {
                redoList.add(tool);
            }
        }
        if (!redoList.isEmpty()) {
            addOperationRecord(new ToolGroup(0, redoList));
            invalidate();
        }
    }

    /**
     * Selection variant that goes through the text tools' zoom with the board scale, not
     * setTextSize.
     */
    public void setSelectedFontSize(float fontSize) {
        LinkedList<StickerTool> redoList = new LinkedList<>();
        for (StickerTool tool : stickerToolList) {
            if (tool instanceof CharactersDrawView && ((CharactersDrawView) tool).zoom(fontSize, getScale())) {
                redoList.add(tool);
            }
        }
        if (!redoList.isEmpty()) {
            addOperationRecord(new ToolGroup(0, redoList));
            invalidate();
        }
    }

    public void setCurrentSkew(boolean isSkew) {
        if (mStickerTool instanceof CharactersDrawView && ((CharactersDrawView) mStickerTool).setSkew(isSkew)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    /**
     * Redraws even when setTime reports no change; the history record is still pushed only on
     * change.
     */
    public void setCurrentDateFormat(long baseTime, String format, boolean isReadTime) {
        if (mStickerTool instanceof DateDrawView) {
            if (((DateDrawView) mStickerTool).setTime(baseTime, format, isReadTime)) {
                addOperationRecord(new ToolGroup(0, mStickerTool));
            }
            invalidate();
        }
    }

    public void setSelectedSkew(boolean isSkew) {
        LinkedList<StickerTool> redoList = new LinkedList<>();
        for (StickerTool tool : stickerToolList) {
            if (tool instanceof CharactersDrawView && ((CharactersDrawView) tool).setSkew(isSkew)) {
                redoList.add(tool);
            }
        }
        if (!redoList.isEmpty()) {
            addOperationRecord(new ToolGroup(0, redoList));
            invalidate();
        }
    }

    /**
     * The type value is handed to the barcode tool's setTextPosition.
     */
    public void setCurrentBarcodeType(int type) {
        if (mStickerTool instanceof BarCodeDrawView && ((BarCodeDrawView) mStickerTool).setTextPosition(type)) {
            addOperationRecord(new ToolGroup(0, mStickerTool));
            invalidate();
        }
    }

    /**
     * Applies the zoom step to every selected text, barcode, date and serial tool, passing the
     * board scale. The changed ones share one type-0 record.
     */
    public void zoom(float zoom) {
        LinkedList<StickerTool> redoList = new LinkedList<>();
        for (StickerTool tool : stickerToolList) {
            if (tool instanceof CharactersDrawView) {
                if (((CharactersDrawView) tool).zoom(zoom, getScale())) {
                    redoList.add(tool);
                }
            } else if (tool instanceof BarCodeDrawView) {
                if (((BarCodeDrawView) tool).zoom(zoom, getScale())) {
                    redoList.add(tool);
                }
            } else if (tool instanceof DateDrawView) {
                if (((DateDrawView) tool).zoom(zoom, getScale())) {
                    redoList.add(tool);
                }
            } else if (tool instanceof SerialNumberDrawView && ((SerialNumberDrawView) tool).zoom(zoom, getScale())) {
                redoList.add(tool);
            }
        }
        if (!redoList.isEmpty()) {
            addOperationRecord(new ToolGroup(0, redoList));
            invalidate();
        }
    }

    /**
     * Returns the alignment shared by every selected text, date or serial tool, or null when they
     * differ or none of these tools is selected.
     */
    public Layout.Alignment getSelectedAlignment() {
        Layout.Alignment alignment = null;
        for (StickerTool stickerTool : stickerToolList) {
            Layout.Alignment temp = null;
            if (stickerTool instanceof CharactersDrawView) {
                temp = ((CharactersDrawView) stickerTool).getAlignment();
            } else if (stickerTool instanceof DateDrawView) {
                temp = ((DateDrawView) stickerTool).getAlignment();
            } else if (stickerTool instanceof SerialNumberDrawView) {
                temp = ((SerialNumberDrawView) stickerTool).getAlignment();
            }

            if (temp == null) {
                continue;
            }
            if (alignment == null) {
                alignment = temp;
            } else {
                if (temp != alignment) {
                    return null;
                }
            }
        }
        return alignment;
    }


    public void setSelectedAlignment(Layout.Alignment alignment) {
        LinkedList<StickerTool> redoList = new LinkedList<>();
        for (StickerTool tool : stickerToolList) {
            if (tool instanceof CharactersDrawView) {
                if (((CharactersDrawView) tool).setAlignment(alignment)) {
                    redoList.add(tool);
                }
            } else if (tool instanceof DateDrawView) {
                if (((DateDrawView) tool).setAlignment(alignment)) {
                    redoList.add(tool);
                }
            } else if (tool instanceof SerialNumberDrawView) {
                if (((SerialNumberDrawView) tool).setAlignment(alignment)) {
                    redoList.add(tool);
                }
            }
        }
        if (!redoList.isEmpty()) {
            addOperationRecord(new ToolGroup(0, redoList));
            invalidate();
        }
    }

    /**
     * First pass: collect unlocked selected tools and find the edge they align to. For LEFT, TOP,
     * RIGHT and BOTTOM the target is the extreme tool's rectangle. For the two center modes the
     * target grows to span the whole group. With a single tool the board rectangle is the target,
     * so one tool aligns to the board.
     */
    public void alignTools(int alignment) {
        LinkedList<StickerTool> redoList = new LinkedList<>();
        Iterator<StickerTool> iterator = stickerToolList.iterator();
        RectF target = null;
        while (iterator.hasNext()) {
            StickerTool tool = iterator.next();
            if (tool == null || isToolLocked(tool)) {
                continue;
            }
            redoList.add(tool);
            RectF rectF = tool.rectF();
            if (target == null) {
                target = rectF;
                continue;
            }
            if (alignment == Gravity.RIGHT) {
                if (rectF.right > target.right) {
                    target = rectF;
                }
            } else if (alignment == Gravity.LEFT) {
                if (rectF.left < target.left) {
                    target = rectF;
                }
            } else if (alignment == Gravity.BOTTOM) {
                if (rectF.bottom > target.bottom) {
                    target = rectF;
                }
            } else if (alignment == Gravity.TOP) {
                if (rectF.top < target.top) {
                    target = rectF;
                }
            } else if (alignment == Gravity.CENTER_VERTICAL) {
                // 上下居中
                if (rectF.top < target.top) {
                    target.top = rectF.top;
                }
                if (rectF.bottom > target.bottom) {
                    target.bottom = rectF.bottom;
                }
            } else if (alignment == Gravity.CENTER_HORIZONTAL) {
                // 左右居中
                if (rectF.left < target.left) {
                    target.left = rectF.left;
                }
                if (rectF.right > target.right) {
                    target.right = rectF.right;
                }
            }
        }

        if (!redoList.isEmpty()) {
            if (redoList.size() == 1) {
                target = graphicRendering.getbRectF();
            }
            float ox, oy;
            ox = oy = 0;
            // Second pass: each tool moves only along the chosen axis. For LEFT with lefts 50, 20
            // and 80 the target is 20, so the shifts are -30, 0 and -60.
            for (StickerTool tool : redoList) {
                RectF rectF = tool.rectF();
                if (alignment == Gravity.RIGHT) {
                    oy = 0;
                    ox = target.right - rectF.right;
                } else if (alignment == Gravity.LEFT) {
                    oy = 0;
                    ox = target.left - rectF.left;
                } else if (alignment == Gravity.BOTTOM) {
                    ox = 0;
                    oy = target.bottom - rectF.bottom;
                } else if (alignment == Gravity.TOP) {
                    ox = 0;
                    oy = target.top - rectF.top;
                } else if (alignment == Gravity.CENTER_VERTICAL) {
                    // 上下居中
                    oy = target.centerY() - rectF.centerY();
                    ox = 0;
                } else if (alignment == Gravity.CENTER_HORIZONTAL) {
                    // 左右居中
                    ox = target.centerX() - rectF.centerX();
                    oy = 0;
                }
                workMatrix.set(tool.getlMatrix());
                workMatrix.postTranslate(ox, oy);
                // Writes the matrix through the tool's own updateLocalMatrix; locked tools were
                // already left out of the first pass.
                tool.updateLocalMatrix(workMatrix, true);
            }
            addOperationRecord(new ToolGroup(0, redoList));
            invalidate();
        }
    }

    /**
     * Moves every unlocked selected tool by (x, y) times board scale over zoom, so x = 5 at scale
     * 2 and zoom 1 moves 10 px. All moved tools share one type-0 record.
     */
    public void setMove(float x, float y) {
        Log.d("prin,", "setMove,a:" + x);
        Log.d("prin,", "setMove,l:" + y);
        LinkedList<StickerTool> list = new LinkedList<>();
        Iterator<StickerTool> iterator = this.stickerToolList.iterator();
        while (iterator.hasNext()) {
            StickerTool tool = iterator.next();
            if (tool != null && !isToolLocked(tool)) {
                workMatrix.set(tool.getlMatrix());
                workMatrix.postTranslate(getScale() * divideByScale(x, getXScale()),getScale() * divideByScale(y, getYScale()));
                tool.updateLocalMatrix(workMatrix, true);
                list.add(tool);
            }
        }
        if (!list.isEmpty()) {
            addOperationRecord(new ToolGroup(0, list));
            invalidate();
        }
    }

    /**
     * Clears the selection and returns copies made with getStickerDraw, shifted so the board's
     * top-left corner becomes the origin. The tools on the board keep their matrices.
     */
    public LinkedList<StickerTool> exportStickers() {
        stickerToolList.clear();
        invalidate();

        LinkedList<StickerTool> redoList = new LinkedList<>();
        Iterator<StickerTool> iterator = stickerList.iterator();
        while (iterator.hasNext()) {
            StickerTool next = iterator.next();
            StickerTool copy = next.getStickerDraw();
            redoList.add(copy);
            workMatrix.set(copy.getlMatrix());
            workMatrix.postTranslate(-getDrawingBoardRect().left, -getDrawingBoardRect().top);
            copy.setlMatrix(workMatrix);
        }
        return redoList;
    }

    /**
     * Clears the selection and returns copies without any offset, still in board-view coordinates.
     */
    public LinkedList<StickerTool> copyStickers() {
        stickerToolList.clear();
        invalidate();
        LinkedList<StickerTool> list = new LinkedList<>();
        for (StickerTool tool : stickerList) {
            list.add(tool.getStickerDraw());
        }
        return list;
    }

    /**
     * Posted to the main looper. It replaces the board contents with the given tools themselves,
     * not copies, and leaves history untouched.
     */
    public void setStickerList(LinkedList<StickerTool> list) {
        mHandler.post(() -> {
            stickerList.clear();
            stickerToolList.clear();
            if (list != null && !list.isEmpty()) {
                stickerList.addAll(list);
            }
            invalidate();
        });
    }

    /**
     * Same as setStickerList, but run after delay milliseconds.
     */
    public void restoreStickers(LinkedList<StickerTool> stickerList, long delay) {
        mHandler.postDelayed(() -> {
            this.stickerList.clear();
            stickerToolList.clear();
            if (stickerList != null && !stickerList.isEmpty()) {
                this.stickerList.addAll(stickerList);
            }
            invalidate();
        }, delay);
    }

    /**
     * Runs immediately. It puts offset copies of the given tools on the board, gives them the
     * current view matrix, and when startNumber is positive sets that row on serial copies.
     */
    public void restoreSerialStickers(int startNumber, LinkedList<StickerTool> stickerList, float translateX, float translateY) {
        this.stickerList.clear();
        this.stickerToolList.clear();
        if (stickerList != null && !stickerList.isEmpty()) {
            Iterator<StickerTool> iterator = stickerList.iterator();
            while (iterator.hasNext()) {
                StickerTool next = iterator.next();
                StickerTool copy = next.getStickerDraw();
                workMatrix.set(copy.getlMatrix());
                workMatrix.postTranslate(translateX, translateY);
                copy.setlMatrix(workMatrix);
                copy.setContentMatrix(mMatrix);
                if (copy instanceof SerialNumberDrawView && startNumber > 0) {
                    ((SerialNumberDrawView) copy).setRowIndex(startNumber);
                }
                this.stickerList.add(copy);
            }
            invalidate();
        }
    }

    /**
     * Despite the name, this replaces the view's pan and zoom. The ruler and every tool receive
     * the new matrix, so drawing and hit tests stay in step; gestures and resetView all go through
     * here.
     */
    public void undo(Matrix matrix) {
        mMatrix.set(matrix);
        rulerDrawing.setMatrix(mMatrix);
        rulerDrawing.setScale(getXScale());
        for (int i = 0; i < stickerList.size(); i++) {
            StickerTool stickerTool = stickerList.get(i);
            if (stickerTool != null) {
                stickerTool.setContentMatrix(mMatrix);
            }
        }
        invalidate();
    }

    /**
     * Posted form of undo(Matrix), for callers that are not on the main thread.
     */
    public void postUndo(Matrix matrix) {
        mHandler.post(() -> undo(matrix));
    }

    /**
     * Returns the live selection list, so changes made by the caller affect the editor directly.
     */
    public LinkedList<StickerTool> getStickerToolList() {
        return stickerToolList;
    }

    public LinkedList<StickerTool> getStickerList() {
        return stickerList;
    }

    /**
     * Runs 100 ms later on the main looper. It replaces the board with copies of the given tools,
     * each offset and given the current view matrix, and redraws only when the list is non-empty.
     */
    public void restoreStickersDelayed(LinkedList<StickerTool> stickerList, float translateX, float translateY) {
        mHandler.postDelayed(() -> {
            this.stickerList.clear();
            stickerToolList.clear();
            if (stickerList != null && !stickerList.isEmpty()) {
                Iterator<StickerTool> iterator = stickerList.iterator();
                while (iterator.hasNext()) {
                    StickerTool next = iterator.next();
                    StickerTool copy = next.getStickerDraw();
                    boolean isBarCode = copy instanceof BarCodeDrawView;
                    boolean isQrCode = copy instanceof QRCodeDrawView;
                    workMatrix.set(copy.getlMatrix());
                    workMatrix.postTranslate(translateX, translateY);
                    copy.setlMatrix(workMatrix);
                    copy.setContentMatrix(mMatrix);
                    this.stickerList.add(copy);
                }
                invalidate();
            }
        }, 100);
    }

    /**
     * Runs immediately. The view matrix is shifted by (currentX, currentY), and each copy is
     * scaled about the origin by the current board scale over originalScale, then offset; going
     * from scale 2 to 3 gives 1.5.
     */
    public void restoreStickersScaled(LinkedList<StickerTool> stickerList, float originalScale, float translateX, float translateY, float currentX, float currentY) {
        this.stickerList.clear();
        stickerToolList.clear();
        mMatrix.postTranslate(currentX, currentY);
        if (stickerList != null && !stickerList.isEmpty()) {
            Iterator<StickerTool> iterator = stickerList.iterator();
            while (iterator.hasNext()) {
                StickerTool next = iterator.next();
                StickerTool copy = next.getStickerDraw();
                workMatrix.set(copy.getlMatrix());
                float scale = getScale();
                scale /= originalScale;
                workMatrix.postScale(scale, scale);
                workMatrix.postTranslate(translateX, translateY);
                copy.setlMatrix(workMatrix);
                copy.setContentMatrix(mMatrix);
                this.stickerList.add(copy);
            }
            invalidate();
        }
    }

    /**
     * Export without the rendered background and without padding.
     */
    public Bitmap getDataBitMap() {
        return getDataBitMap(false);
    }

    /**
     * Clips the canvas to the board shape. The circle is centered on the renderer's center point
     * with a radius of half the board width.
     */
    public void limitDrawShape(Canvas canvas) {
        if (renderShape == 1) {
            // 圆形画布
            Path path = new Path();
            float[] centerPointInParent = graphicRendering.getCenterPointInParent();
            path.addCircle(centerPointInParent[0], centerPointInParent[1], graphicRendering.getbRectF().width() / 2.0F,
                    Path.Direction.CCW);
            canvas.clipPath(path);
        } else {
            canvas.clipRect(graphicRendering.getbRectF());
        }
    }


    // The screens' names for the actions above

    public void deleteCurrentSticker() {
        // Same action as deleteCurrent.
        deleteCurrent();
    }

    public void removeCurrentSticker() {
        deleteCurrent();
    }

    public void setCurrentTextSkew(boolean isSkew) {
        setCurrentSkew(isSkew);
    }

    public void clearBoard() {
        clearAll();
    }

    /**
     * Alias of isEditable.
     */
    public boolean isJi() {
        return isEditable();
    }

    /**
     * Alias of setEditable, which also updates every tool's state.
     */
    public void setJi(boolean editable) {
        setEditable(editable);
    }

    /**
     * Alias of restoreStickersDelayed, with its fixed 100 ms delay.
     */
    public void addStickers(LinkedList<StickerTool> stickerList, float translateX, float translateY) {
        restoreStickersDelayed(stickerList, translateX, translateY);
    }

    /**
     * Alias of restoreStickers.
     */
    public void loadStickers(LinkedList<StickerTool> stickerList, int delay) {
        restoreStickers(stickerList, delay);
    }

    /**
     * Alias of setScale, which goes straight to the renderer.
     */
    public void setRenderScale(float scale) {
        setScale(scale);
    }

    /**
     * Alias of incrementSerialNumbers.
     */
    public void nextExcelPage(StickerAcceptor acceptor) {
        incrementSerialNumbers(acceptor);
    }

    /**
     * Alias of decrementSerialNumbers.
     */
    public void preExcelPage(StickerAcceptor acceptor) {
        decrementSerialNumbers(acceptor);
    }

    /**
     * Alias of applyExcelRows, with page as the row index.
     */
    public void setExcelPage(int page, StickerAcceptor acceptor) {
        applyExcelRows(page, acceptor);
    }
}
