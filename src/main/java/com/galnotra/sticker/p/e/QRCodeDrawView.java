/*
 * Draws a 2D code sticker from a grid of booleans, where each true module becomes a filled square.
 * Drawing paints the grid into an offscreen bitmap at an integer cell size, then scales that
 * bitmap to mWidth under the sticker's matrix. The height always follows from the grid's aspect
 * ratio. Matrix, width and code changes are recorded as GridElement snapshots, and their action
 * value selects what applyUndo and applyRedo restore: 0 for the matrix, 1 for the width and 2 for
 * the code. The state is also exported to pixel and millimetre sticker beans and copied into new
 * instances.
 */
package com.galnotra.sticker.p.e;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galnotra.sticker.p.a.StickerBean;
import com.galnotra.sticker.p.a.StickerBeanCompatibleMM;
import com.galnotra.sticker.element.bean.BaseElement;
import com.galnotra.sticker.element.bean.GridElement;
import com.galnotra.sticker.p.constant.DeviceConstant;
import com.galnotra.sticker.p.context.DeviceContextProxy;
import com.galnotra.sticker.p.tools.BarCodeTools;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description
 * 绘制二维码控件
 */

public class QRCodeDrawView extends StickerTool implements RedBlackColorable {
    /**
     * 二维码绘制的宽度
     */
    private float mWidth;

    /**
     * Offscreen grid image; its width also feeds getContentWidth, which reports 300 until the
     * first draw.
     */
    private Bitmap mBitmap;
    private Canvas canvas;
    /**
     * Shared by the grid drawing and the final bitmap draw, so barcodeGeneration swaps its color
     * and restores it around each render.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();

    private int codeFormat;
    /**
     * Rows of modules; every row is read with the length of row 0, so rows are expected to be
     * equal in length.
     */
    private boolean[][] mCodeData;
    private String text;

    public QRCodeDrawView(int codeFormat, String text, boolean[][] mCodeData, float width) {
        this.codeFormat = codeFormat;
        this.text = text;
        this.mCodeData = mCodeData;
        // Width is raised to at least 3 pixels per column, so a 25-column grid starts no narrower
        // than 75.
        this.mWidth = Math.max(width, getMinCodeWidth());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getPrintColor());
        setLockFlags(false, false, true, false);
    }


    /**
     * Each branch first pushes the current state to the redo stack, then restores the snapshot
     * with recording off so the undo itself creates no new undo entry; an action 0 entry without a
     * matrix is still reported as handled.
     */
    @Override
    public boolean applyUndo(BaseElement baseElement) {
        if (baseElement instanceof GridElement) {
            GridElement gridElement = (GridElement) baseElement;
            int action = gridElement.getAction();
            if (action == 0) {
                if (gridElement.getMatrixValue() != null) {
                    pushRedo(new GridElement(new Matrix(getlMatrix())));
                    setlMatrix(gridElement.getMatrixValue());
                }
                return true;
            } else if (action == 1) {
                pushRedo(new GridElement(mWidth));
                updateWidth(gridElement.getSize(), false);
                return true;
            } else if (action == 2) {
                pushRedo(new GridElement(text, mCodeData, codeFormat));
                updateCode(gridElement.getText(), gridElement.getFlags(), gridElement.getIndex(), false);
                return true;
            }
        }
        return false;
    }

    /**
     * Redo goes through the recording paths for width and code, so the reapplied change lands back
     * on the undo stack; any other element type returns false.
     */
    @Override
    public boolean applyRedo(BaseElement baseElement) {
        if (baseElement instanceof GridElement) {
            GridElement gridElement = (GridElement) baseElement;
            int action = gridElement.getAction();
            if (action == 0) {
                if (gridElement.getMatrixValue() != null) {
                    updateLocalMatrix(gridElement.getMatrixValue(), true);
                }
                return true;
            } else if (action == 1) {
                updateWidth(gridElement.getSize());
                return true;
            } else if (action == 2) {
                updateCode(gridElement.getText(), gridElement.getFlags(), gridElement.getIndex());
                return true;
            }
        }
        return false;
    }

    /**
     * Columns of row 0 times 3; zero for a null or empty grid or a null first row.
     */
    public float getMinCodeWidth() {
        if (mCodeData != null && mCodeData.length > 0) {
            boolean[] booleans = mCodeData[0];
            return booleans == null ? 0 : booleans.length * 3;
        }
        return 0f;
    }

    public int getCodeFormat() {
        return codeFormat;
    }

    /**
     * Source-only int constants for the values held in codeFormat.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CodeGenerateAlgorithm {
        int AZTEC = 0;
        int QR_CODE = 11;
        int DATA_MATRIX = 5;
        int PDF_417 = 10;
    }

    /**
     * Snapshots the current width so a following change can be undone; nothing is recorded while
     * the view is disabled.
     */
    public void recordWidth() {
        if (isEnabled()) {
            pushUndo(new GridElement(mWidth));
        }
    }

    /**
     * 使用图形绘制二维码
     * @param canvas 用于绘制二维码的画布
     */
    public void barCodeV1(@NonNull Canvas canvas) {
        canvas.save();
        canvas.concat(getlMatrix());
        if (null != mCodeData && mCodeData.length > 0) {
            boolean[] booleans = mCodeData[0];
            if (null != booleans && booleans.length > 0) {
                // BarCodeTools derives a minimum from the column count and the current panel, page
                // and dot density values; the width is only raised to it when a page width is set,
                // and the raise persists in mWidth.
                int minWidth = BarCodeTools.getMinWidth(2, booleans.length, DeviceConstant.getCurrentPanelSize()[0], DeviceConstant.getCurrentPageSize()[0], DeviceContextProxy.getInstance().getDotPerMM());
                if (DeviceConstant.getCurrentPageSize()[0] != 0) {
                    if (mWidth < minWidth) {
                        mWidth = minWidth;
                    }
                }
                int w = mCodeData[0].length;
                int h = mCodeData.length;
                // Integer division floors the cell size, e.g. width 100 over 21 columns gives 4,
                // an 84-pixel bitmap, and a later scale of 100/84 to fill the width.
                int cellSize = getDrawConteWidth() / w;
                // A new bitmap and canvas are allocated on every call.
                mBitmap = Bitmap.createBitmap(w * cellSize, h * cellSize, Bitmap.Config.ARGB_8888);
                this.canvas = new Canvas(mBitmap);
                for (int i = 0; i < h; i++) {
                    for (int j = 0; j < w; j++) {
                        if (mCodeData[i][j]) {
                            this.canvas.drawRect(j * cellSize, i * cellSize, (j + 1) * cellSize, (i + 1) * cellSize, paint);
                        }
                    }
                }
                // The scale is uniform, so the drawn height is the bitmap height times mWidth over
                // its width.
                matrix.reset();
                float scale = mWidth / mBitmap.getWidth();
                matrix.postScale(scale, scale);
                canvas.drawBitmap(mBitmap, matrix, paint);
            }
        }
        // Pairs with the save above on every path, including an empty grid.
        canvas.restore();
    }


    /**
     * 使用图形绘制二维码
     * @param canvas 用于绘制二维码的画布
     */
    public void barCodeV2(@NonNull Canvas canvas) {
        canvas.save();
        canvas.concat(getlMatrix());

        if (null != mCodeData && mCodeData.length != 0) {
            boolean[] booleans = mCodeData[0];
            if (null != booleans && booleans.length != 0) {
                // Cells are sized against at least 300 pixels, e.g. width 120 over 25 columns
                // still gives 12-pixel cells and a 300-pixel bitmap, which is then scaled down to
                // the width.
                int w = booleans.length;
                int h = mCodeData.length;
                //使用300的基础尺寸获取单位大小，以模块作为单位
                int cellSize = Math.max(1, Math.max(300, getDrawConteWidth()) / w);
                //初始化 Bitmap
                int expectedWidth = w * cellSize;
                int expectedHeight = h * cellSize;

                // The bitmap is reused and cleared when its size is unchanged, and replaced,
                // recycling the old one, when the size changed or it was already recycled.
                if (mBitmap == null || mBitmap.getWidth() != expectedWidth || mBitmap.getHeight() != expectedHeight || mBitmap.isRecycled()) {
                    if (mBitmap != null && !mBitmap.isRecycled()) {
                        mBitmap.recycle();
                    }
                    mBitmap = Bitmap.createBitmap(expectedWidth, expectedHeight, Bitmap.Config.ARGB_8888);
                } else {
                    mBitmap.eraseColor(Color.TRANSPARENT);
                }
                Canvas bitmapCanvas = new Canvas(mBitmap);

                paint.setStyle(Paint.Style.FILL);
                paint.setAntiAlias(false); // 方块绘制关闭抗锯齿

                for (int i = 0; i < h; i++) {
                    int top = i * cellSize;
                    int bottom = top + cellSize;
                    for (int j = 0; j < w; j++) {
                        if (mCodeData[i][j]) {
                            int left = j * cellSize;
                            bitmapCanvas.drawRect(left, top, left + cellSize, bottom, paint);
                        }
                    }
                }
                // 绘制到屏幕/父容器 Canvas
                float scaleX = mWidth / mBitmap.getWidth();
                float scaleY = scaleX;
                float drawHeight = mBitmap.getHeight() * scaleY;
                // Destination starts at the matrix origin, mWidth wide and as tall as the uniform
                // scale gives.
                RectF dst = new RectF(0, 0, mWidth, drawHeight);
                canvas.drawBitmap(mBitmap, null, dst, paint);
                // Restored here because this path returns early.
                canvas.restore();
                return;
            }
        }
        canvas.restore();
    }

    @Override
    public void barcodeGeneration(@NonNull Canvas canvas) {
        // Locks this instance, the same monitor as the synchronized optimizeBarCodeSize, so the
        // width is not replaced mid-draw.
        synchronized (QRCodeDrawView.this) {
            // Black-only builds draw in black; the finally block puts the print color back even if
            // drawing throws.
            paint.setColor(isBuildBlackImageOnly() ? Color.BLACK : getPrintColor());
            try {
                barCodeV1(canvas);
            } finally {
                paint.setColor(getPrintColor());
            }
        }
    }

    @Override
    public void applyMatrix(Matrix matrix, boolean addToUndo) {
        // Only records a copy of the given matrix for undo, so later edits to the caller's matrix
        // stay out of the history; this method does not apply the matrix.
        if (addToUndo && isEnabled()) {
            pushUndo(new GridElement(new Matrix(matrix)));
        }
    }

    @Override
    public boolean contentBorderScaling(float moveWidth, float moveHeight) {
        float ImageWidth = 0f;
        float ImageHeight = 0f;
        // Drag deltas are mapped into the sticker's own axes by rotation quadrant, e.g. at 90
        // degrees a vertical drag of 10 widens the code by 10 and a horizontal drag enters the
        // local height negated.
        float Angle = Angle();
        if (Angle >= -45.0f && Angle <= 45) {
            ImageWidth = ImageWidth + moveWidth;
            ImageHeight = ImageHeight + moveHeight;
        } else if (Angle > 45f && Angle < 135f) {
            ImageWidth = moveHeight + ImageWidth;
            ImageHeight = ImageHeight - moveWidth;
        } else if ((Angle >= 135 && Angle <= 180) || (Angle >= -180 && Angle <= -135)) {
            ImageWidth = ImageWidth - moveWidth;

            ImageHeight = ImageHeight - moveHeight;
        } else if (Angle > -135f && Angle < -45) {
            ImageWidth = ImageWidth - moveHeight;
            ImageHeight = ImageHeight + moveWidth;
        }

        // Shrinking stops at the minimum: at width 80 with minimum 75, a delta of -10 becomes -5.
        if ((mWidth + ImageWidth) < getMinCodeWidth()) {
            ImageWidth = getMinCodeWidth() - mWidth;
        }

        // Only the width is applied; the local height delta only counts toward reporting a change,
        // since height is derived from the width.
        if ((ImageWidth != 0f || ImageHeight != 0f) && null != mCodeData && mCodeData.length > 0) {
            boolean[] booleans = mCodeData[0];
            if (null != booleans && booleans.length > 0) {
                mWidth = mWidth + ImageWidth;
                return true;
            }
        }
        return false;
    }

    public boolean updateCode(String text, boolean[][] codeData, int codeFormat) {
        return updateCode(text, codeData, codeFormat, true);
    }

    public boolean updateWidth(float newWidth) {
        return updateWidth(newWidth, true);
    }


    /**
     * 当前二维码图形的宽度
     */
    @Override
    public int getContentWidth() {
        // 300 before any bitmap exists, the same base size barCodeV2 uses.
        return mBitmap == null ? 300 : mBitmap.getWidth();
    }

    /**
     * 当前二维码绘制的实际宽度
     */
    @Override
    public int getDrawConteWidth() {
        return (int) mWidth;
    }

    /**
     * 当前二维码绘制的高度，按二维码数据的宽高比由绘制宽度换算
     */
    @Override
    public int getDrawContentHeight() {
        if (null != mCodeData && mCodeData.length > 0) {
            boolean[] booleans = mCodeData[0];
            if (null != booleans && booleans.length > 0) {
                // Here h holds the column count and w the row count, so height is mWidth times
                // rows over columns, e.g. width 100 with 20 rows and 25 columns gives 80; without
                // data it falls back to a square.
                int h = booleans.length;
                int w = mCodeData.length;
                float height = mWidth / ((h * 1.00000000f) / w);
                return (int) height;
            }
        }
        return (int) mWidth;
    }

    /**
     * 贴纸数据（毫米单位）
     */
    @Override
    public StickerBeanCompatibleMM getNewStickerDataByMM() {
        StickerBeanCompatibleMM stickerBeanCompatibleMM = new StickerBeanCompatibleMM();
        stickerBeanCompatibleMM.setStickerType(3);
        stickerBeanCompatibleMM.setAngle(Angle());
        // Width and height are converted from pixels with the device's pixels per millimetre,
        // while x and y are taken unconverted from the first point of the unrotated corners.
        stickerBeanCompatibleMM.setWidth(mWidth() / DeviceConstant.getPxPerMM());
        stickerBeanCompatibleMM.setHeight(mHeight() / DeviceConstant.getPxPerMM());
        float[] floats = getUnrotatedCorners();
        stickerBeanCompatibleMM.setX(floats[0]);
        stickerBeanCompatibleMM.setY(floats[1]);
        stickerBeanCompatibleMM.setCodeFormat(codeFormat);
        stickerBeanCompatibleMM.setText(text);
        stickerBeanCompatibleMM.setExcel(isExcel());
        stickerBeanCompatibleMM.setExcelCol(excelCol());
        stickerBeanCompatibleMM.setExcels(excels());
        stickerBeanCompatibleMM.setExcelRow(excelRow());
        stickerBeanCompatibleMM.setPaintColor(color2Hex(getPrintColor()));
        return stickerBeanCompatibleMM;
    }

    /**
     * 贴纸数据
     */
    @Override
    public StickerBean getStickerData() {
        StickerBean stickerBean = new StickerBean();
        stickerBean.setStickerType(3);
        stickerBean.setAngle(Angle());
        // Same fields as the millimetre version, with sizes kept in pixels.
        stickerBean.setWidth(mWidth());
        stickerBean.setHeight(mHeight());
        float[] floats = getUnrotatedCorners();
        stickerBean.setX(floats[0]);
        stickerBean.setY(floats[1]);
        stickerBean.setCodeFormat(codeFormat);
        stickerBean.setText(text);
        stickerBean.setExcel(isExcel());
        stickerBean.setExcelCol(excelCol());
        stickerBean.setExcels(excels());
        stickerBean.setExcelRow(excelRow());
        stickerBean.setPaintColor(color2Hex(getPrintColor()));
        return stickerBean;
    }

    /**
     * 实例化一个当前贴纸的模型
     */
    @Override
    public StickerTool getStickerDraw() {
        // The copy shares this grid array rather than cloning it, and its constructor re-applies
        // the minimum width.
        QRCodeDrawView qrCodeView = new QRCodeDrawView(this.codeFormat, text, mCodeData, mWidth);
        qrCodeView.setlMatrix(getlMatrix());
        qrCodeView.setExcel(isExcel());
        qrCodeView.setExcelItemCount(excelCol());
        qrCodeView.setTexts(excels());
        qrCodeView.setTextIndex(excelRow());
        qrCodeView.setLock(getLock());
        qrCodeView.setPrintColor(getPrintColor());
        return qrCodeView;
    }

    @Override
    public int getHeight() {
        return getDrawContentHeight();
    }

    @Override
    public int getWidth() {
        return getDrawConteWidth();
    }


    @Override
    public float minPixels() {
        if (null != mCodeData) {
            // Minimum is 3 pixels per row, while getMinCodeWidth counts columns.
            return mCodeData.length * 3;
        }
        return super.minPixels();
    }

    /**
     * 依据当前的二维码数据优化二维码大小
     */
    public synchronized void optimizeBarCodeSize() {
        // Requires a non-null grid; the width becomes the bitmap width BarCodeTools computes from
        // the row count, the current width and the panel, page and dot density values.
        mWidth = BarCodeTools.generateQRCodeByEncodeV2(mCodeData.length, getDrawConteWidth(), DeviceConstant.getCurrentPanelSize()[0], DeviceConstant.getCurrentPageSize()[0], DeviceContextProxy.getInstance().getDotPerMM()).getBitmapWidth();
    }


    @Override
    public void setPrintColor(int color) {
        super.setPrintColor(color);
        // Keeps the drawing paint in step with the stored color.
        paint.setColor(color);
    }

    public boolean updateCode(String text, boolean[][] codeData, int codeFormat, boolean needRecord) {
        boolean record = false;
        if (needRecord && isEnabled()) {
            record = true;
        }
        // Only text and format are compared, so new grid data with the same text and format is
        // ignored and returns false.
        if (TextUtils.equals(this.text, text) && this.codeFormat == codeFormat) {
            return false;
        }
        if (record) {
            // The undo snapshot keeps the old grid array reference alongside the old text and
            // format.
            pushUndo(new GridElement(this.text, mCodeData, this.codeFormat));
        }
        this.codeFormat = codeFormat;
        this.text = text;
        mCodeData = codeData;
        // Width only grows to meet the new grid's minimum; it never shrinks here.
        mWidth = Math.max(mWidth, getMinCodeWidth());
        if (isExcel()) {
            setCurrentText(text);
        }
        // The result means an undo entry was pushed, not that the code changed; an unrecorded
        // change returns false.
        return record;
    }

    public boolean updateWidth(float newWidth, boolean needRecord) {
        boolean record = false;
        if (needRecord && isEnabled()) {
            record = true;
        }
        // No minimum is enforced here, unlike contentBorderScaling.
        if (mWidth != newWidth) {
            if (record) {
                pushUndo(new GridElement(mWidth));
            }
            mWidth = newWidth;
            return record;
        }
        return false;
    }

    public String getText() {
        return text;
    }

    @Override
    public Drawable getContentDrawable() {
        return null;
    }

    @Override
    public StickerTool setDrawAlpha(int alpha) {
        // Returns null rather than this.
        return null;
    }

    @Override
    public StickerTool setDrawable(@NonNull Drawable drawable) {
        return null;
    }


    /**
     * Same as updateCode with the caller's recording flag.
     */
    public boolean setQrCodeContent(String text, boolean[][] codeData, int codeFormat, boolean needRecord) {
        return updateCode(text, codeData, codeFormat, needRecord);
    }

    public int getQrCodeType() {
        return getCodeFormat();
    }
}
