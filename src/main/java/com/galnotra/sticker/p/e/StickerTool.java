/*
 * Abstract base for an editable sticker that keeps a local transform (lMatrix) and a content
 * matrix (mMatrix), and derives from them the sticker's center, corners, rotation angle, scale,
 * bounds and hit testing, with the flip flags reordering the corner points. Subclasses supply the
 * content size, the drawable, how a matrix is applied, the bitmap drawing and what undo or redo of
 * a BaseElement does, while this class keeps the two capped stacks that feed those calls. It also
 * carries per-sticker settings such as lock state, edge locks, fixed flags, print color, inversion
 * and barcode type, plus a list of texts walked by an index for multi-row data. Static helpers
 * convert between millimetres, pixels and text sizes through DeviceConstant's pixels per
 * millimetre, and bitmaps are rendered by posting work to the main thread.
 */
package com.galnotra.sticker.p.e;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnotra.sticker.element.bean.BaseElement;
import com.galnotra.sticker.p.a.StickerBean;
import com.galnotra.sticker.p.a.StickerBeanCompatibleMM;
import com.galnotra.sticker.p.b.EditorView;
import com.galnotra.sticker.p.constant.DeviceConstant;
import com.galnotra.sticker.p.tools.TimerTools;
import com.galnotra.sticker.u.GeometryUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Most geometry getters read the shared scratch arrays and lMatrix, so a value read from one call
 * is only valid until the next getter call on the same instance.
 */
public abstract class StickerTool implements TimerTools.TimeCallBack {
    public final static String TAG = "StickerTool";
    private static int version;

    /**
     * Scales a size by 50/3600, then by 25.4 (millimetres per inch), then by the device's pixels
     * per millimetre; for example textSize 72 with 8 px/mm gives 72 × 0.013889 = 1.0, × 25.4 =
     * 25.4, × 8 = 203.2 pixels.
     */
    public static float calculateTextSize(float textSize) {
        return  textSize * (50f/3600f) * 25.4F * DeviceConstant.getPxPerMM();
    }
    /**
     * Divides a pixel size by the pixel length of one typographic point, since 0.35277778 is
     * 25.4/72 millimetres; with 8 px/mm one point is 2.822 px, so 28.22 px gives a font size of
     * about 10.
     */
    public static float calculateFontSize(float textSize) {
        return  textSize*1f/(0.35277778f*DeviceConstant.getPxPerMM());
    }

    public static void setVersion(int version) {
        StickerTool.version = version;
    }

    public static int getVersion() {
        return version;
    }

    /**
     * Only a stored version of exactly 1 counts as new; the default 0 and every other value return
     * false.
     */
    public static boolean isNewVersion(){
        if(getVersion()==1){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Both conversions depend on DeviceConstant.getPxPerMM(), so px2mm divides by zero if that
     * value is zero; at 8 px/mm, 10 mm maps to 80 px and back.
     */
    public static float mm2px(float convertValue) {
        return DeviceConstant.getPxPerMM() * convertValue;
    }

    public static float px2mm(float convertValue) {
        return convertValue / DeviceConstant.getPxPerMM();
    }


    /**
     * Source-only annotations that just group int constants; they add nothing at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StickerMode {
        int MODE_0 = 0;
        int MODE_1 = 1;
    }

    /**
     * Each flag is a distinct single bit, so several can be combined with OR and tested with AND.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StickerFlag {
        int FLAG_1 = 0b1;
        int FLAG_2 = 0b10;
        int FLAG_3 = 0b100;
        int FLAG_4 = 0b1000;
        int FLAG_5 = 0b10000;
        int FLAG_6 = 0b100000;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface StickerValue {
        int VALUE_0 = 0;
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
        int VALUE_6 = 6;
        int VALUE_7 = 7;
        int VALUE_8 = 8;
        int VALUE_9 = 9;
    }

    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }

    /**
     * Bound to the main looper, so work posted through it, such as requestBitmap's drawing, runs
     * on the UI thread whichever thread asks.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by each view's getType(), so at most one EditDrawView per type is kept.
     */
    private final SparseArray<EditDrawView> drawViewSparseArray = new SparseArray<>();
    /**
     * Both stacks hold at most 100 elements; the newest entry sits at the end and the oldest is
     * dropped first when the cap is hit.
     */
    private final LinkedList<BaseElement> undoStack = new LinkedList<>();
    private final LinkedList<BaseElement> redoStack = new LinkedList<>();
    /**
     * When false, pushes to both stacks are ignored and canUndo and canRedo report false, so undo
     * and redo do nothing.
     */
    private boolean enabled = true;
    /**
     * Shared by every getter that reads a matrix value, which overwrites it on each call.
     */
    private final float[] matrixValues = new float[9];
    /**
     * Scratch buffers for containsMappedPoint, reused on each call so concurrent calls would
     * overwrite each other's values.
     */
    private final float[] mappedCorners = new float[8];
    private final float[] mappedPoint = new float[2];
    private final float[] cornerPoints = new float[8];
    private final float[] baseCorners = new float[8];
    private final RectF mRectF = new RectF();
    /**
     * The sticker's local transform (translate, rotate, scale) from content space to the editor;
     * most geometry getters read it.
     */
    private final Matrix lMatrix = new Matrix();
    /**
     * Applied after lMatrix when the two are combined in getCombinedMatrix.
     */
    private final Matrix mMatrix = new Matrix();

    private boolean lockLeft = false;
    private boolean lockTop = false;
    private boolean lockRight = false;
    private boolean lockBottom = false;
    private boolean fixedRatio = false;
    private boolean fixedPosition = false;
    private boolean fixedAngle = false;
    private boolean fixedScale = false;
    private boolean fixedSize = false;
    private boolean visible = false;
    /**
     * Starts at 1, which isLocked reports as locked; only 0 counts as unlocked, so any other value
     * is neither.
     */
    private int lock = 1;
    /**
     * Pushed outward on every side of the content box when fillCornersWithPadding is asked for
     * padding, which widens the hit area in containsMappedPoint.
     */
    private float borderPadding = 20f;
    private float scale = 1f;
    protected int paintColor = Color.BLACK;
    private boolean mFreeRatio = false;
    private String groupId;
    private boolean excel;
    private int excelItemCount;
    private int textIndex;
    /** Position of this sticker's bean in the saved label, set when a label is restored. */
    private int stickerIndex;
    private List<String> texts;
    private EditDrawView rightTopDeleteView;
    private int mBarcodeType;
    private boolean flipX;
    private boolean flipY;
    protected int dataVersion;
    protected boolean inverted;

    private boolean buildBlackImageOnly = false;

    public int defaultTypeFace = -2;

    public Matrix getlMatrix() {
        return lMatrix;
    }

    /**
     * Maps the content midpoint through lMatrix; for content 200 × 100 and a pure translate of
     * (50, 30) the result is (150, 80).
     */
    public PointF getCenter() {
        PointF center = new PointF();
        float[] tempPoint = new float[2];
        float[] tempArray = new float[2];
        computeCenter(center, tempPoint, tempArray);
        return center;
    }

    public PointF getCenterOf(Matrix matrix) {
        PointF center = new PointF();
        float[] tempPoint = new float[2];
        float[] tempArray = new float[2];
        computeCenterOf(matrix, center, tempPoint, tempArray);
        return center;
    }

    /**
     * Length of the mapped x unit vector, so rotation cancels out; scale 2 rotated 30° gives
     * MSCALE_X 1.732 and MSKEW_Y 1.0, and sqrt(3 + 1) = 2.
     */
    public float getXDirectionScale(@NonNull Matrix matrix) {
        return (float) Math.sqrt(Math.pow(this.getMatrixValueByIndex(matrix, Matrix.MSCALE_X), 2.0) + Math.pow(this.getMatrixValueByIndex(matrix, Matrix.MSKEW_Y), 2.0));
    }

    public float[] mapPoint(float withWidth, float withHeight) {
        float[] origin = new float[]{withWidth, withHeight};
        return this.setPoints(origin);
    }

    public float minPixels() {
        return 100.0F;
    }

    public boolean isBuildBlackImageOnly() {
        return this.buildBlackImageOnly;
    }

    /**
     * Copies all nine values into the shared matrixValues array and returns one, so callers must
     * use the result before the next such call.
     */
    public float getMatrixValueByIndex(@NonNull Matrix matrix, int index) {
        matrix.getValues(this.matrixValues);
        return this.matrixValues[index];
    }

    public float[] mapPointWithMatrix(float withWidth, float withHeight, Matrix matrix) {
        float[] origin = new float[]{withWidth, withHeight};
        return this.setPoints(matrix, origin);
    }

    /**
     * Masks off the alpha byte so only RGB is printed; 0xFF112233 becomes "#112233".
     */
    protected String color2Hex(int value) {
        value &= 16777215;
        return String.format("#%06X", new Object[]{value});
    }

    public float[] setPoints(Matrix matrix, @NonNull float[] origin) {
        float[] target = new float[origin.length];
        matrix.mapPoints(target, origin);
        return target;
    }

    /**
     * For a rotation by θ with scale s, MSCALE_X is s·cosθ and MSKEW_X is −s·sinθ, so atan2 yields
     * −θ and the negation returns θ; at 30° and scale 2, atan2(−1, 1.732) is −30°, giving 30.
     */
    public float getAngle(@NonNull Matrix matrix) {
        float px = this.getMatrixValueByIndex(matrix, Matrix.MSKEW_X);
        float py = this.getMatrixValueByIndex(matrix, Matrix.MSCALE_X);
        double radian = Math.atan2(px, py);
        double angle = Math.toDegrees(-radian);
        return (float) angle;
    }

    public float getScaleY() {
        this.lMatrix.getValues(this.matrixValues);
        return this.matrixValues[Matrix.MSCALE_Y];
    }

    public float getScaleX() {
        this.lMatrix.getValues(this.matrixValues);
        return this.matrixValues[Matrix.MSCALE_X];
    }

    public float Angle() {
        return this.getAngle(this.lMatrix);
    }

    public int excelRow() {
        return this.textIndex;
    }

    public void setStickerIndex(int stickerIndex) {
        this.stickerIndex = stickerIndex;
    }

    public void setTextIndex(int value) {
        this.textIndex = value;
    }

    public List<String> excels() {
        return this.texts;
    }

    public boolean isExcel() {
        return this.excel;
    }

    public int excelCol() {
        return this.excelItemCount;
    }

    public float getTranslateX() {
        this.lMatrix.getValues(this.matrixValues);
        return this.matrixValues[Matrix.MTRANS_X];
    }

    public float getTranslateY() {
        this.lMatrix.getValues(this.matrixValues);
        return matrixValues[Matrix.MTRANS_Y];
    }

    /**
     * Drops the sticker's rotation and scale, keeping it where it is.
     */
    public void resetDefault() {
        // Keeps only the translation, so the mapped origin corner stays in place while rotation
        // and scale are removed; the flip flags are separate fields and stay as they were.
        Matrix matrix = new Matrix();
        matrix.setTranslate(getTranslateX(), getTranslateY());
        setlMatrix(matrix);
    }

    public StickerTool setFlipX(boolean value) {
        this.flipX = value;
        return this;
    }

    public StickerTool setFlipY(boolean value) {
        this.flipY = value;
        return this;
    }

    public boolean isFlipX() {
        return flipX;
    }

    public boolean isFlipY() {
        return flipY;
    }

    /**
     * Content width times the rotation-independent x scale; for example 200 px at scale 1.5 gives
     * 300.
     */
    public float mWidth() {
        return this.getDrawConteWidth() * this.getXDirectionScale(this.lMatrix);
    }

    public float mHeight() {
        return this.getDrawContentHeight() * this.getXDirectionScale(this.lMatrix);
    }

    public float[] getOriginPoint() {
        return this.mapPoint(0.0F, 0.0F);
    }

    public boolean contentBorderScaling(float withWidth, float withHeight) {
        return true;
    }

    /**
     * Views are stored by type, and a later view of a type already present replaces the earlier
     * one in the SparseArray.
     */
    public StickerTool setSparseArray(EditDrawView... drawViews) {
        if (drawViews != null) {
            int count = drawViews.length;

            for(int index = 0; index < count; ++index) {
                EditDrawView drawView = drawViews[index];
                this.drawViewSparseArray.append(drawView.getType(), drawView);
            }
        }

        return this;
    }

    public EditDrawView getDrawView(int index) {
        return this.drawViewSparseArray.get(index);
    }

    public SparseArray<EditDrawView> getDrawViewSparseArray() {
        return this.drawViewSparseArray;
    }

    public boolean containsPoint(float withWidth, float withHeight) {
        float[] origin = new float[]{withWidth, withHeight};
        return this.containsMappedPoint(origin);
    }

    /**
     * Hit test in editor coordinates: the padded corners are mapped through the combined matrix,
     * then the corners and the point are both turned back by the sticker angle so the box becomes
     * axis-aligned before a plain bounds check.
     */
    public boolean containsMappedPoint(@NonNull float[] origin) {
        Matrix cMat = new Matrix();
        // Rotating about the origin is enough because the corners and the point get the same
        // rotation, which keeps their relative position.
        cMat.setRotate(-this.Angle());
        this.fillCornersWithPadding(this.cornerPoints, true);
        // Writes the mapped corners into baseCorners; cornerPoints still holds the unmapped,
        // padded content corners.
        this.setPoints(this.getCombinedMatrix(), this.baseCorners, this.cornerPoints);
        cMat.mapPoints(this.mappedCorners, this.baseCorners);
        cMat.mapPoints(this.mappedPoint, origin);
        // After the counter-rotation the corners form an upright rectangle, so its bounding box
        // equals the box itself and contains() is an exact test.
        GeometryUtil.computeBounds(this.mRectF, this.mappedCorners);
        return this.mRectF.contains(this.mappedPoint[0], this.mappedPoint[1]);
    }

    public boolean freeRatio() {
        return this.mFreeRatio;
    }

    public void setFreeRatio(boolean value) {
        this.mFreeRatio = value;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean value) {
        this.visible = value;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public float getScale() {
        return this.scale;
    }

    public float getXDirectionScale() {
        return this.getXDirectionScale(this.lMatrix);
    }


    /**
     * Indices 0 to 3 are the left, top, right and bottom locks and 4 to 8 are ratio, position,
     * angle, scale and size; any other index returns false.
     */
    public boolean getFlagAt(int index) {
        switch (index) {
            case 0:
                return this.lockLeft;
            case 1:
                return this.lockTop;
            case 2:
                return this.lockRight;
            case 3:
                return this.lockBottom;
            case 4:
                return this.fixedRatio;
            case 5:
                return this.fixedPosition;
            case 6:
                return this.fixedAngle;
            case 7:
                return this.fixedScale;
            case 8:
                return this.fixedSize;
            default:
                return false;
        }
    }

    @NonNull
    public RectF getContentRect() {
        RectF rect = new RectF();
        this.fillContentRect(rect);
        return rect;
    }


    /**
     * Turns the local matrix back by its angle about the sticker center and returns only the
     * mapped content origin as two floats, not all four corners.
     */
    public float[] getUnrotatedCorners() {
        Matrix matrix = new Matrix(this.lMatrix);
        PointF center = this.getCenter();
        float rotation = this.Angle();
        matrix.postRotate(-rotation, center.x, center.y);
        return this.mapPointWithMatrix(0.0F, 0.0F, matrix);
    }

    /**
     * Differs from !isLocked(): a lock value of 2 is neither locked nor unlocked.
     */
    public boolean isUnlocked() {
        return this.lock == 0;
    }

    /**
     * Empties both history stacks and the view map and recycles the content bitmap, so the sticker
     * should not be drawn after this call.
     */
    public void release() {
        this.undoStack.clear();
        this.redoStack.clear();
        this.drawViewSparseArray.clear();
        Drawable drawable = this.getContentDrawable();
        if (drawable != null) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

    }

    @NonNull
    public float[] getFilledCorners() {
        float[] corners = new float[8];
        this.fillCorners(corners);
        return corners;
    }

    /**
     * Maps the unpadded, flip-ordered content corners through lMatrix only; the content matrix is
     * not applied here, unlike containsMappedPoint.
     */
    @NonNull
    public float[] getCorners() {
        float[] corners = new float[8];
        float[] filledCorners = this.getFilledCorners();
        this.setPoints(corners, filledCorners);
        return corners;
    }

    public int getTextCount() {
        return this.texts != null ? this.texts.size() : 0;
    }

    /**
     * True while another text follows the current index; with three texts, index 1 gives true and
     * index 2 gives false, and a null list gives false.
     */
    public boolean hasNextText() {
        return this.texts != null && this.textIndex < this.texts.size() - 1;
    }

    public abstract int getDrawConteWidth();

    public abstract int getDrawContentHeight();

    public abstract int getWidth();

    public abstract int getHeight();

    public  abstract  int  getContentWidth();

    public int getLocationYi() {
        float[] matrixValues = new float[9];
        this.getlMatrix().getValues(matrixValues);
        return (int) ((int) matrixValues[Matrix.MTRANS_X] + this.getHeight() * matrixValues[Matrix.MSCALE_X]);
    }

    /**
     * Translation plus width times MSCALE_X, truncated to int; with translate x 40.7, width 100
     * and scale 1.5 this is 40 + 150 = 190.
     */
    public int getLocationX() {
        float[] matrixValues = new float[9];
        this.getlMatrix().getValues(matrixValues);
        return (int) ((int) matrixValues[Matrix.MTRANS_X] + this.getWidth() * matrixValues[Matrix.MSCALE_X]);
    }

    // Largest of the translated y and the y offsets by height, width and both.
    public int getLocationY() {
        float[] matrixValues = new float[9];
        this.getlMatrix().getValues(matrixValues);
        int top = (int) matrixValues[Matrix.MTRANS_Y];
        float topValue = top;
        int byHeight = (int) (this.getHeight() * matrixValues[Matrix.MSCALE_X] + topValue);
        int byWidth = (int) (this.getWidth() * matrixValues[Matrix.MSKEW_Y] + topValue);
        int byBoth = (int) (topValue + (this.getHeight() * matrixValues[Matrix.MSCALE_X] + this.getWidth() * matrixValues[Matrix.MSKEW_Y]));
        int result = Math.max(top, byHeight);
        result = Math.max(result, byWidth);
        return Math.max(result, byBoth);
    }

    @NonNull
    public RectF rectF(Matrix matrix) {
        RectF mappedRect = new RectF();
        RectF contentRect = this.getContentRect();
        this.rectF(matrix, mappedRect, contentRect);
        return mappedRect;
    }

    @NonNull
    public RectF rectF() {
        RectF mappedRect = new RectF();
        RectF contentRect = this.getContentRect();
        this.rectF(mappedRect, contentRect);
        return mappedRect;
    }

    @NonNull
    public float[] setPoints(@NonNull float[] origin) {
        float[] target = new float[origin.length];
        this.lMatrix.mapPoints(target, origin);
        return target;
    }

    /**
     * The caller passes the output point and both scratch arrays, so repeated calls allocate
     * nothing; getCenter is the allocating form.
     */
    public void computeCenter(@NonNull PointF center, @NonNull float[] tempPoint, @NonNull float[] tempArray) {
        this.getPoint(center);
        tempArray[0] = center.x;
        tempArray[1] = center.y;
        this.setPoints(tempPoint, tempArray);
        center.set(tempPoint[0], tempPoint[1]);
    }

    public void computeCenterOf(@NonNull Matrix matrix, @NonNull PointF center, @NonNull float[] tempPoint, @NonNull float[] tempArray) {
        this.getPoint(center);
        tempArray[0] = center.x;
        tempArray[1] = center.y;
        this.setPoints(matrix, tempPoint, tempArray);
        center.set(tempPoint[0], tempPoint[1]);
    }

    public void getPoint(@NonNull PointF point) {
        point.set(1.0F * this.getDrawConteWidth() / 2.0F, 1.0F * this.getDrawContentHeight() / 2.0F);
    }

    public void fillContentRect(@NonNull RectF rect) {
        rect.set(0.0F, 0.0F, this.getDrawConteWidth(), this.getDrawContentHeight());
    }

    public void rectF(@NonNull RectF mappedRect, @NonNull RectF contentRect) {
        this.rectF(this.lMatrix, mappedRect, contentRect);
    }

    public void rectF(Matrix matrix, @NonNull RectF mappedRect, @NonNull RectF contentRect) {
        matrix.mapRect(mappedRect, contentRect);
    }

    public void setPoints(@NonNull float[] target, @NonNull float[] origin) {
        this.lMatrix.mapPoints(target, origin);
    }

    public void setPoints(Matrix matrix, @NonNull float[] target, @NonNull float[] origin) {
        matrix.mapPoints(target, origin);
    }

    public void fillCorners(@NonNull float[] points) {
        this.fillCornersWithPadding(points, false);
    }

    /**
     * Writes four x,y pairs in the order top-left, top-right, bottom-left, bottom-right of the
     * content box, each pushed outward by the padding when requested.
     */
    public void fillCornersWithPadding(@NonNull float[] points, boolean includePadding) {
        float leftX = 0;
        float topY = 0;
        float width = this.getDrawConteWidth();
        float height = this.getDrawContentHeight();
        float padding = includePadding ? this.borderPadding : 0.0F;
        // Flipping X swaps which side counts as left, and flipping Y swaps top and bottom, so the
        // same slot always names the visually same corner after mapping.
        if(isFlipX()){
            if(isFlipY()) {
                points[0] = width + padding;
                points[1] = height + padding;
                points[2] = leftX - padding;
                points[3] = height + padding;
                points[4] = width + padding;
                points[5] = topY - padding;
                points[6] = leftX - padding;
                points[7] = topY - padding;
            }else{
                points[0] = width + padding;
                points[1] = topY - padding;
                points[2] = leftX - padding;
                points[3] = topY - padding;
                points[4] = width + padding;
                points[5] = height + padding;
                points[6] = leftX - padding;
                points[7] = height + padding;
            }
        }else{
                if(isFlipY()) {
                    points[0] = leftX - padding;
                    points[1] = height + padding;
                    points[2] = width + padding;
                    points[3] = height + padding;
                    points[4] = leftX - padding;
                    points[5] = topY - padding;
                    points[6] = width + padding;
                    points[7] = topY - padding;
                }else{
                    points[0] = leftX - padding;
                    points[1] = topY - padding;
                    points[2] = width + padding;
                    points[3] = topY - padding;
                    points[4] = leftX - padding;
                    points[5] = height + padding;
                    points[6] = width + padding;
                    points[7] = height + padding;
                }
        }
    }

    public abstract void applyMatrix(Matrix matrix, boolean updateContent);

    /**
     * Passes the current local matrix to applyMatrix before copying localMatrix in; Android's
     * Matrix.set with null resets lMatrix to identity.
     */
    public void updateLocalMatrix(@Nullable Matrix localMatrix, boolean updateContent) {
        this.applyMatrix(this.lMatrix, updateContent);
        this.lMatrix.set(localMatrix);
    }

    public void setLock(int value) {
        this.lock = value;
    }

    public int getLock() {
        return this.lock;
    }

    public void setlMatrix(@Nullable Matrix localMatrix) {
        this.updateLocalMatrix(localMatrix, false);
    }

    public boolean isLocked() {
        return this.lock == 1;
    }

    /**
     * setConcat(mMatrix, lMatrix) maps a point through lMatrix first and then mMatrix, giving
     * content-to-screen coordinates including the content transform.
     */
    public Matrix getCombinedMatrix() {
        Matrix combined = new Matrix();
        combined.setConcat(this.mMatrix, this.lMatrix);
        return combined;
    }

    public void setContentMatrix(Matrix contentMatrix) {
        this.mMatrix.set(contentMatrix);
    }

    public abstract Drawable getContentDrawable();

    public StickerTool getStickerDraw() {
        return this;
    }


    @NonNull
    public PointF getPoint() {
        PointF point = new PointF();
        this.getPoint(point);
        return point;
    }

    public void setBorderPadding(float value) {
        this.borderPadding = value;
    }

    @Override
    public void onTimeTick(Date date) {
    }

    /**
     * Null elements and pushes while disabled are dropped; with 100 entries already stored, the
     * oldest is removed first so the size stays 100.
     */
    public void pushUndo(BaseElement element) {
        if (this.enabled) {
            if (element != null) {
                if (this.undoStack.size() >= 100) {
                    this.undoStack.removeFirst();
                }

                this.undoStack.addLast(element);
            }
        }
    }

    public void onTouchCancel(MotionEvent event) {
    }

    public void onTouchDown(MotionEvent event) {
    }

    public void onDoubleTap(MotionEvent event) {
    }

    public void onTouchMove(MotionEvent event) {
    }

    public void onTouchUp(MotionEvent event) {
    }

    public void onFocusChanged(boolean focus) {
    }


    public abstract StickerTool setDrawable(@NonNull Drawable drawable);

    public abstract StickerTool setDrawAlpha(int value);

    protected void onInvertedChanged() {

    }

    /**
     * Pops the newest entry and lets the subclass apply it; the entry is not moved onto the redo
     * stack here, so callers must use pushRedo for that.
     */
    public boolean undo() {
        if (this.canUndo()) {
            BaseElement element = this.undoStack.removeLast();
            if (element != null) {
                return this.applyUndo(element);
            }
        }

        return false;
    }

    public boolean canUndo() {
        return this.enabled && !this.undoStack.isEmpty();
    }

    public abstract boolean applyUndo(BaseElement element);

    public void pushRedo(BaseElement element) {
        if (this.enabled) {
            if (element != null) {
                if (this.redoStack.size() >= 100) {
                    this.redoStack.removeFirst();
                }

                this.redoStack.addLast(element);
            }
        }
    }

    /**
     * Mirrors undo on the redo stack: the newest entry is removed and handed to applyRedo, and
     * false is returned when disabled or empty.
     */
    public boolean redo() {
        if (this.canRedo()) {
            BaseElement element = this.redoStack.removeLast();
            if (element != null) {
                return this.applyRedo(element);
            }
        }

        return false;
    }

    public boolean canRedo() {
        return this.enabled && !this.redoStack.isEmpty();
    }

    public abstract boolean applyRedo(BaseElement element);

    public boolean canDrag() {
        return true;
    }

    public boolean canScale() {
        return true;
    }

    /**
     * Also gates pushes, so edits made while disabled leave no history.
     */
    public void setState(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract  void   barcodeGeneration(@NonNull   Canvas canvas);
    /**
     * Drawing is deferred to the main thread and the callback gets the bitmap there; if the
     * callback is null nothing is allocated or drawn.
     */
    public void requestBitmap(StickerTool.BitmapCallback callback) {
        this.mHandler.post(() -> {
            if (callback != null) {
                // Sized from the unscaled content dimensions, so the bitmap ignores lMatrix; a
                // zero width or height makes Bitmap.createBitmap throw.
                Bitmap bitmap = Bitmap.createBitmap(this.getDrawConteWidth(), this.getDrawContentHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                barcodeGeneration(canvas);
                callback.onBitmap(bitmap);
            }

        });
    }

    /**
     * Returns true and runs onInvertedChanged only when the value actually changes; setting the
     * current value again does nothing.
     */
    public boolean setInverted(boolean inverted) {
        if (this.inverted == inverted) {
            return false;
        } else {
            this.inverted = inverted;
            this.onInvertedChanged();
            return true;
        }
    }


    public boolean isLockLeft() {
        return this.lockLeft;
    }

    public boolean isLockTop() {
        return this.lockTop;
    }

    public boolean isLockRight() {
        return this.lockRight;
    }

    public boolean isLockBottom() {
        return this.lockBottom;
    }

    public boolean isFixedRatio() {
        return this.fixedRatio;
    }

    public boolean isFixedPosition() {
        return this.fixedPosition;
    }

    public boolean isFixedAngle() {
        return this.fixedAngle;
    }

    public boolean isFixedScale() {
        return this.fixedScale;
    }

    public boolean isFixedSize() {
        return this.fixedSize;
    }


    public void setGroupId(String value) {
        this.groupId = value;
    }

    public int getPrintColor() {
        return this.paintColor;
    }

    public boolean isRedSticker(){
        return this.paintColor == Color.RED;
    }
    public void setPrintColor(int value) {
        this.paintColor = value;
    }

    public EditDrawView  getRightTopDeleteView(){
        return  rightTopDeleteView ;
    }
    public void setRightTopDeleteView(EditDrawView editDrawView) {
        rightTopDeleteView =  editDrawView;
    }

    public void setScale(float value) {
        this.scale = value;
    }

    public boolean isInverted() {
        return this.inverted;
    }

    /**
     * Chainable: sets all five fixed flags at once, so any flag not meant to change must be passed
     * with its current value.
     */
    public StickerTool setFixedFlags(boolean fixedScale, boolean fixedRatio, boolean fixedPosition, boolean fixedAngle, boolean fixedSize) {
        this.fixedScale = fixedScale;
        this.fixedRatio = fixedRatio;
        this.fixedPosition = fixedPosition;
        this.fixedAngle = fixedAngle;
        this.fixedSize = fixedSize;
        return this;
    }

    public void setTexts(List<String> texts) {
        this.texts = texts;
    }

    public StickerBean getStickerData() {
        return null;
    }

    public StickerBeanCompatibleMM getNewStickerDataByMM() {
        return null;
    }

    public void setExcel(boolean value) {
        this.excel = value;
    }

    public void setExcelItemCount(int value) {
        this.excelItemCount = value;
    }


    /**
     * Chainable: replaces all four edge locks in one call.
     */
    public StickerTool setLockFlags(boolean left, boolean top, boolean right, boolean bottom) {
        this.lockLeft = left;
        this.lockTop = top;
        this.lockRight = right;
        this.lockBottom = bottom;
        return this;
    }

    /**
     * Reads the text at textIndex, falling back to an empty string when the list is null or the
     * index is outside it.
     */
    public String getCurrentText() {
        return (this.texts != null && this.textIndex >= 0 && this.textIndex < this.texts.size()) ? this.texts.get(this.textIndex) : "";
    }

    public void setCurrentText(String text) {
        this.setTextAt(this.textIndex, text);
    }

    public String getTextAt(int index) {
        return this.texts != null && index >= 0 && index < this.texts.size() ? this.texts.get(index) : "";
    }

    /**
     * Out-of-range indices and a null list are ignored, so this never grows the list; only
     * existing slots are replaced.
     */
    public void setTextAt(int index, String text) {
        if (this.texts != null && index >= 0 && index < this.texts.size()) {
            this.texts.set(index, text);
        }

    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void drawPrintContent(Canvas canvas, EditorView editorView) {

    }




    public int getBarcodeType() {
        return this.mBarcodeType;
    }
    public void setBarcodeType(int barcodeType) {
        this.mBarcodeType = barcodeType;
    }
    public void  setBuildBlackImageOnly(boolean  buildBlackImage){
        this.buildBlackImageOnly = buildBlackImage;
    };
    public void setDefaultTypeFace(int  defaultTypeFace){
        this.defaultTypeFace = defaultTypeFace;
    }

    // The screens' names for the Excel rows above

    public String getExcelContent() {
        return getCurrentText();
    }

    public void setExcelData(List<String> texts) {
        setTexts(texts);
    }

    public void setExcelIndex(int index) {
        setTextIndex(index);
    }

    public boolean excel() {
        return isExcel();
    }

    public int getExcelPageCount() {
        return getTextCount();
    }
}
