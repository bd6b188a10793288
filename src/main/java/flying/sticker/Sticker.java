/*
 * Holds a sticker's placement as a single Matrix that maps local units to the view. Width, height
 * and drawing come from subclasses. Geometry helpers read that matrix to give mapped corners, the
 * bounding box, centre, scale and angle. contains uses them to hit-test rotated stickers. The rest
 * of the class stores label data: type, file path, lock and edit flags, sequence numbering and
 * Excel column values, several reachable under more than one accessor name.
 */
package flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * One item on a sticker canvas: its content is laid out in local units from (0,0) to
 * (getWidth(), getHeight()) and placed on the view by its matrix. It also carries the label data
 * the editors keep with each sticker (type, image path, sequence numbering, Excel column).
 */
public abstract class Sticker {

    // Kinds of sticker. 0 is a plain image added from a file; 1002 is the barcode id the label
    // templates use.
    public static final int TYPE_NONE = 0;
    public static final int DEFAULT_TYPE = TYPE_NONE;
    public static final int TYPE_TEXT = 1000;
    public static final int TYPE_IMAGE = 1001;
    public static final int TYPE_BARCODE = 1002;
    /**
     * Aliases share the same numbers, so a type set through one name matches checks written with
     * another.
     */
    public static final int BARCODE = TYPE_BARCODE;
    public static final int IMAGE = 1001;
    public static final int TEXT = TYPE_TEXT;
    public static final int TYPE_QRCODE = 1003;
    public static final int TYPE_QR_CODE = TYPE_QRCODE;
    public static final int QRCODE = TYPE_QRCODE;
    public static final int QRCODE_TYPE = TYPE_QRCODE;
    public static final int TYPE_TIME = 1004;
    public static final int TYPE_TIME_TEXT = TYPE_TIME;
    public static final int TYPE_SERIAL = 1005;
    public static final int TYPE_SERIAL_TEXT = TYPE_SERIAL;
    public static final int TYPE_NUMBER = TYPE_SERIAL;
    public static final int SEQUENCE = TYPE_SERIAL;
    public static final int TYPE_INPUT_TEXT = 1006;
    public static final int TYPE_OCR_TEXT = 1007;
    public static final int TYPE_LOGO = 1008;
    public static final int TYPE_FRAME = 1009;
    public static final int TYPE_DASHED_LINE = 1010;

    // Shapes drawn by BarcodeSticker(type, solid, borderWidth, cornerRadius).
    public static final int TYPE_RECTANGLE = 2001;
    public static final int TYPE_ROUNDED_RECTANGLE = 2002;
    public static final int TYPE_ROUND_RECTANGLE = TYPE_ROUNDED_RECTANGLE;
    public static final int TYPE_OVAL = 2003;
    public static final int TYPE_ELLIPSE = TYPE_OVAL;
    public static final int TYPE_CIRCLE = 2004;
    public static final int TYPE_HORIZONTAL_LINE = 2005;
    public static final int TYPE_VERTICAL_LINE = 2006;
    public static final int TYPE_LINE = 2007;
    public static final int TYPE_RECT_1 = TYPE_RECTANGLE;
    public static final int TYPE_RECT_2 = TYPE_ROUNDED_RECTANGLE;
    public static final int TYPE_RECT_3 = TYPE_OVAL;
    public static final int TYPE_RECT_4 = TYPE_CIRCLE;
    public static final int TYPE_RECT_5 = TYPE_HORIZONTAL_LINE;
    public static final int TYPE_RECT_6 = TYPE_VERTICAL_LINE;
    public static final int TYPE_SHAPE_RECT = TYPE_RECTANGLE;
    public static final int TYPE_SHAPE_OVAL = TYPE_OVAL;
    public static final int TYPE_SHAPE_LINE = TYPE_LINE;
    public static final int RECTANGLE = TYPE_RECTANGLE;
    public static final int ROUNDED_RECTANGLE = TYPE_ROUNDED_RECTANGLE;
    public static final int OVAL = TYPE_OVAL;
    public static final int CIRCLE = TYPE_CIRCLE;
    public static final int HORIZONTAL_LINE = TYPE_HORIZONTAL_LINE;
    public static final int VERTICAL_LINE = TYPE_VERTICAL_LINE;
    public static final int NORMOL_RAGTANLE_TYPE = TYPE_RECTANGLE;
    public static final int RAGTANLE_TYPE = TYPE_ROUNDED_RECTANGLE;
    public static final int ONE_CIRCLE_TYPE = TYPE_OVAL;
    public static final int DOUBLE_CIRCLE_TYPE = TYPE_CIRCLE;
    /**
     * DASHLINE_TYPE is the plain line, 2007, while ROUND_DASHLINE_TYPE is TYPE_DASHED_LINE, 1010.
     */
    public static final int DASHLINE_TYPE = TYPE_LINE;
    public static final int ROUND_DASHLINE_TYPE = TYPE_DASHED_LINE;
    public static final int TYPE_SHAPE_TRIANGLE = 2008;
    public static final int TYPE_SHAPE_DIAMOND = 2009;
    public static final int TYPE_SHAPE_STAR = 2010;
    public static final int TYPE_SHAPE_ARROW = 2011;

    /**
     * Public and set directly; TYPE_NONE until changed.
     */
    public int type = TYPE_NONE;

    /**
     * Scratch buffers reused by getMatrixValue and contains. Their contents are valid only until
     * the next such call on the same sticker.
     */
    private final float[] matrixValues = new float[9];
    private final float[] unrotatedWrapperCorner = new float[8];
    private final float[] unrotatedPoint = new float[2];
    private final float[] boundPoints = new float[8];
    private final float[] mappedBounds = new float[8];
    private final RectF trappedRect = new RectF();
    /**
     * Final: setMatrix copies into this object, and getMatrix and getTransform hand it out live.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Flip flags only change the corner order in getBoundPoints.
     */
    private boolean isFlippedHorizontally;
    private boolean isFlippedVertically;

    private String filePath;
    private boolean locked;
    private boolean editable = true;
    private boolean seq;
    private int seqNum;
    /**
     * Step between numbers, 1 unless set.
     */
    private int seqStep = 1;
    private String seqPrefix = "";
    private String seqStart = "";
    private String seqSuffix = "";
    private boolean excel;
    private String[] excelData;
    /**
     * -1 until a column is set.
     */
    private int excelCol = -1;

    public boolean isFlippedHorizontally() {
        return isFlippedHorizontally;
    }

    @NonNull
    public Sticker setFlippedHorizontally(boolean flippedHorizontally) {
        isFlippedHorizontally = flippedHorizontally;
        return this;
    }

    public boolean isFlippedVertically() {
        return isFlippedVertically;
    }

    @NonNull
    public Sticker setFlippedVertically(boolean flippedVertically) {
        isFlippedVertically = flippedVertically;
        return this;
    }

    /**
     * The live matrix; changes to it move the sticker.
     */
    @NonNull
    public Matrix getMatrix() {
        return matrix;
    }

    public Sticker setMatrix(Matrix matrix) {
        // Copies the values, so later changes to the argument do not move this sticker.
        this.matrix.set(matrix);
        return this;
    }

    public Matrix getTransform() {
        // Same live object as getMatrix.
        return matrix;
    }

    public int getType() {
        return type;
    }

    public abstract void draw(@NonNull Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Sticker setDrawable(@NonNull Drawable drawable);

    @NonNull
    public abstract Drawable getDrawable();

    @NonNull
    public abstract Sticker setAlpha(@IntRange(from = 0, to = 255) int alpha);

    public float[] getBoundPoints() {
        float[] points = new float[8];
        getBoundPoints(points);
        return points;
    }

    /**
     * Local corners as x,y pairs: left-top, right-top, left-bottom, right-bottom; a flip swaps
     * them so the mapped points keep their screen meaning.
     */
    public void getBoundPoints(@NonNull float[] points) {
        // For a 100 x 50 sticker flipped horizontally, the left-top slot holds (100, 0) and the
        // right-top slot holds (0, 0).
        if (!isFlippedHorizontally) {
            if (!isFlippedVertically) {
                points[0] = 0f;
                points[1] = 0f;
                points[2] = getWidth();
                points[3] = 0f;
                points[4] = 0f;
                points[5] = getHeight();
                points[6] = getWidth();
                points[7] = getHeight();
            } else {
                points[0] = 0f;
                points[1] = getHeight();
                points[2] = getWidth();
                points[3] = getHeight();
                points[4] = 0f;
                points[5] = 0f;
                points[6] = getWidth();
                points[7] = 0f;
            }
        } else {
            if (!isFlippedVertically) {
                points[0] = getWidth();
                points[1] = 0f;
                points[2] = 0f;
                points[3] = 0f;
                points[4] = getWidth();
                points[5] = getHeight();
                points[6] = 0f;
                points[7] = getHeight();
            } else {
                points[0] = getWidth();
                points[1] = getHeight();
                points[2] = 0f;
                points[3] = getHeight();
                points[4] = getWidth();
                points[5] = 0f;
                points[6] = 0f;
                points[7] = 0f;
            }
        }
    }

    @NonNull
    public float[] getMappedBoundPoints() {
        float[] dst = new float[8];
        // The flip-aware corners mapped through the matrix into view coordinates.
        getMappedPoints(dst, getBoundPoints());
        return dst;
    }

    @NonNull
    public float[] getMappedPoints(@NonNull float[] src) {
        float[] dst = new float[src.length];
        matrix.mapPoints(dst, src);
        return dst;
    }

    public void getMappedPoints(@NonNull float[] dst, @NonNull float[] src) {
        matrix.mapPoints(dst, src);
    }

    @NonNull
    public RectF getBound() {
        RectF bound = new RectF();
        getBound(bound);
        return bound;
    }

    public void getBound(@NonNull RectF dst) {
        // Local rectangle from (0, 0) to (getWidth(), getHeight()), before the matrix.
        dst.set(0, 0, getWidth(), getHeight());
    }

    /**
     * The sticker's bounding box on the view.
     */
    @NonNull
    public RectF getMappedBound() {
        RectF dst = new RectF();
        getMappedBound(dst, getBound());
        return dst;
    }

    public void getMappedBound(@NonNull RectF dst, @NonNull RectF bound) {
        // mapRect returns the axis-aligned box around the transformed corners. A 100 x 100 sticker
        // turned 45 degrees gives a box about 141 wide.
        matrix.mapRect(dst, bound);
    }

    @NonNull
    public PointF getCenterPoint() {
        PointF center = new PointF();
        getCenterPoint(center);
        return center;
    }

    public void getCenterPoint(@NonNull PointF dst) {
        // A 100 x 50 sticker has its centre at (50, 25).
        dst.set(getWidth() * 1f / 2, getHeight() * 1f / 2);
    }

    @NonNull
    public PointF getMappedCenterPoint() {
        PointF pointF = getCenterPoint();
        // The returned point is reused to hold the mapped result.
        getMappedCenterPoint(pointF, new float[2], new float[2]);
        return pointF;
    }

    public void getMappedCenterPoint(@NonNull PointF dst, @NonNull float[] mappedPoints, @NonNull float[] src) {
        getCenterPoint(dst);
        src[0] = dst.x;
        src[1] = dst.y;
        getMappedPoints(mappedPoints, src);
        dst.set(mappedPoints[0], mappedPoints[1]);
    }

    public float getCurrentScale() {
        return getMatrixScale(matrix);
    }

    public float getCurrentHeight() {
        // Size on the view: a 50-high sticker at scale 1.5 is 75 high.
        return getMatrixScale(matrix) * getHeight();
    }

    public float getCurrentWidth() {
        return getMatrixScale(matrix) * getWidth();
    }

    /**
     * Uniform scale of the matrix, e.g. 2 for a sticker shown at twice its size, whatever its
     * rotation.
     */
    public float getMatrixScale(@NonNull Matrix matrix) {
        // MSCALE_X is s·cos θ and MSKEW_Y is s·sin θ, so the root gives s. At scale 2 and 90
        // degrees, the values are 0 and 2, and the result is 2.
        return (float) Math.sqrt(Math.pow(getMatrixValue(matrix, Matrix.MSCALE_X), 2) + Math.pow(
                getMatrixValue(matrix, Matrix.MSKEW_Y), 2));
    }

    /**
     * Rotation in degrees, -180..180.
     */
    public float getCurrentAngle() {
        return getMatrixAngle(matrix);
    }

    public float getMatrixAngle(@NonNull Matrix matrix) {
        // MSKEW_X is -s·sin θ, so negating atan2(MSKEW_X, MSCALE_X) gives θ. At 90 degrees,
        // atan2(-1, 0) is -90, and the result is 90.
        return (float) Math.toDegrees(-(Math.atan2(getMatrixValue(matrix, Matrix.MSKEW_X),
                getMatrixValue(matrix, Matrix.MSCALE_X))));
    }

    public float getMatrixValue(@NonNull Matrix matrix, @IntRange(from = 0, to = 9) int valueIndex) {
        // Reads into the shared matrixValues buffer.
        matrix.getValues(matrixValues);
        return matrixValues[valueIndex];
    }

    public boolean contains(float x, float y) {
        return contains(new float[]{x, y});
    }

    /**
     * Tests the point against the sticker's own rectangle by undoing its rotation first, so a
     * rotated sticker is hit only inside its outline.
     */
    public boolean contains(@NonNull float[] point) {
        // Corners and the point are both turned back by the sticker's angle, which makes the
        // outline axis-aligned. The test then becomes a plain rectangle check.
        Matrix tempMatrix = new Matrix();
        tempMatrix.setRotate(-getCurrentAngle());
        getBoundPoints(boundPoints);
        getMappedPoints(mappedBounds, boundPoints);
        tempMatrix.mapPoints(unrotatedWrapperCorner, mappedBounds);
        tempMatrix.mapPoints(unrotatedPoint, point);
        // The box around the un-rotated corners is the sticker outline itself, not a wider
        // bounding box.
        trapToRect(trappedRect, unrotatedWrapperCorner);
        return trappedRect.contains(unrotatedPoint[0], unrotatedPoint[1]);
    }

    private static void trapToRect(@NonNull RectF r, @NonNull float[] array) {
        r.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY,
                Float.NEGATIVE_INFINITY);
        for (int i = 1; i < array.length; i += 2) {
            // Rounding to 0.1 absorbs float error from rotating there and back. For example,
            // 99.99996 becomes 100.0, so points on the edge still count.
            float x = Math.round(array[i - 1] * 10) / 10.f;
            float y = Math.round(array[i] * 10) / 10.f;
            r.left = (x < r.left) ? x : r.left;
            r.top = (y < r.top) ? y : r.top;
            r.right = (x > r.right) ? x : r.right;
            r.bottom = (y > r.bottom) ? y : r.bottom;
        }
        // sort puts left below right and top below bottom.
        r.sort();
    }

    /**
     * Does nothing here; DrawableSticker overrides it to drop its drawable.
     */
    public void release() {
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getImagePath() {
        // getImagePath and getFilePath share one field.
        return filePath;
    }

    public void setImagePath(String imagePath) {
        this.filePath = imagePath;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isSeqPrint() {
        return seq;
    }

    public void setSeqPrint(boolean seq) {
        this.seq = seq;
    }

    /**
     * isSeq and isSeqPrint read the same flag.
     */
    public boolean isSeq() {
        return seq;
    }

    public void setSeq(boolean seq) {
        this.seq = seq;
    }

    public int getSeqNum() {
        return seqNum;
    }

    public void setSeqNum(int seqNum) {
        this.seqNum = seqNum;
    }

    public int getSeqStep() {
        return seqStep;
    }

    public void setSeqStep(int seqStep) {
        this.seqStep = seqStep;
    }

    public String getSeqPrefix() {
        return seqPrefix;
    }

    /**
     * Text before the number of a numbering sticker.
     */
    public void setSeqPrefix(String seqPrefix) {
        // Null becomes "", so the getter never returns null.
        this.seqPrefix = seqPrefix == null ? "" : seqPrefix;
    }

    public String getSeqStart() {
        return seqStart;
    }

    /**
     * Start number, kept as typed so leading zeros stay.
     */
    public void setSeqStart(String seqStart) {
        this.seqStart = seqStart == null ? "" : seqStart;
    }

    public String getSeqSuffix() {
        return seqSuffix;
    }

    /**
     * Text after the number of a numbering sticker.
     */
    public void setSeqSuffix(String seqSuffix) {
        this.seqSuffix = seqSuffix == null ? "" : seqSuffix;
    }

    public boolean isExcel() {
        return excel;
    }

    public boolean isExcelBound() {
        return excel;
    }

    public void setExcel(boolean excel) {
        this.excel = excel;
    }

    /**
     * Values of the bound Excel column, one per label.
     */
    public String[] getExcelData() {
        return excelData;
    }

    public void setExcelData(String[] excelData) {
        this.excelData = excelData;
    }

    public String[] getDataList() {
        // Every Excel accessor reads or writes the one excelData field.
        return excelData;
    }

    public void setRowValues(String[] values) {
        this.excelData = values;
    }

    public void setColumnData(String[] values) {
        this.excelData = values;
    }

    public String[] getExcelValues() {
        return excelData;
    }

    public void setExcelValues(String[] values) {
        this.excelData = values;
    }

    public void setExcelValues(List<String> values) {
        // A null list clears the data to null. Otherwise the values are copied into a new array.
        this.excelData = values == null ? null : values.toArray(new String[0]);
    }

    public int getExcelCol() {
        return excelCol;
    }

    public void setExcelCol(int excelCol) {
        this.excelCol = excelCol;
    }
}
