/*
 * A sticker that draws a Drawable under its transformation matrix. It serves two uses: shape
 * stickers (rectangle, rounded rectangle, oval, circle and line variants) whose drawables are
 * built in the shape constructor, and barcode stickers whose drawable comes from a caller or a
 * file. Barcode stickers keep their content, a format name and the encoded module bits. setFormat
 * encodes as soon as it is called. generateBarcode re-encodes CODE128 only and rescales the matrix
 * so modules stay at least as wide as BarCodeTools allows for the current panel, page and dots per
 * millimetre. Size comes from the drawable's intrinsic size, and draw uses the bounds fixed at
 * construction.
 */
package flying.sticker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.utils.PolygonDrawUtil;
import com.galnotra.sticker.p.constant.DeviceConstant;
import com.galnotra.sticker.p.context.DeviceContextProxy;
import com.galnotra.sticker.p.model.BarCodeModel;
import com.galnotra.sticker.p.tools.BarCodeTools;
import com.galnotra.sticker.p.tools.MatrixTools;
import com.google.zxing.BarcodeFormat;
import com.renvefen.zxing.helper.Code128Encoder;
import com.talnovik.sdk.LogUtils;

import java.util.Arrays;

public class BarcodeSticker extends Sticker {
    private String data;
    private String text;
    private int rotation = -1;
    private int alignment = -1;
    private int borderWidth;
    /**
     * Module pattern from the most recent successful encode, null until setFormat or
     * generateBarcode encodes. Only its length is used here, to ask BarCodeTools for minimum
     * widths.
     */
    private boolean[] encodedBits;
    private boolean solid;//ture 实心，false 空心
    private int cornerRadius;
    private double scale = -1;
    private Rect bounds;
    private Drawable drawable;
    private boolean locked = false;
    /**
     * Encoder used by setFormat; generateBarcode creates its own instance instead.
     */
    private Code128Encoder encoder = new Code128Encoder();
    private final Paint scratchPaint = new Paint();
    /**
     * Buffer that mapPoints overwrites with the sticker's unmapped corner points before mapping
     * them into the caller's array.
     */
    private final float[] scratchPoints = new float[8];

    private String format;//当前的条形码的格式

    public boolean isSolid() {
        return solid;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isSolidFlag() {
        return solid;
    }

    /**
     * Calls on the same sticker are serialized. Nothing changes unless type is TYPE_BARCODE,
     * format is "CODE128" and the data can be normalized. Because the switch reads format, it must
     * be set before calling on a barcode sticker.
     */
    public synchronized void generateBarcode() {
        if (type == TYPE_BARCODE) {
            String encodeData = null;
            // These locals shadow the fields; the stored encodedBits is assigned explicitly below.
            Code128Encoder encoder = new Code128Encoder();
            BarcodeFormat zxingFormat;
            boolean[] encodedBits;
            // Only CODE128 barcodes are regenerated here
            switch (format) {
                case "CODE128":
                    zxingFormat = BarcodeFormat.CODE_128;
                    break;
                default:
                    zxingFormat=null;
                    break;
            }
            if (zxingFormat == null) {
                return;
            }
            // If the encoder cannot normalize the data for CODE128, both the stored bits and the
            // matrix stay as they were.
            encodeData = encoder.normalizeContents(data, zxingFormat);
            if (encodeData == null) {
                return;
            }
            // The bits are stored in the field as well, so getMinWidth and getBarWidthRatio see
            // the new module count.
            encodedBits = this.encodedBits = encoder.encode(encodeData, zxingFormat);
            Matrix matrix = getMatrix();
            // Only the X scale is read, because the new matrix applies one uniform factor to both
            // axes.
            float scale = MatrixTools.getScaleX(matrix);
            float tX = MatrixTools.getTransX(matrix);
            float tY = MatrixTools.getTransY(matrix);
            // On-screen width, worked out as intrinsic drawable width times the current scale.
            float width = getWidth() * scale;
            BarCodeModel barCode = BarCodeTools.generateBarCodeByEncodeV2(encodedBits.length, (int) width
                    , DeviceConstant.getCurrentPanelSize()[0]
                    , DeviceConstant.getCurrentPageSize()[0], DeviceContextProxy.getInstance().getDotPerMM());
            Matrix matrix1 = getMatrix();
            // Example: an intrinsic width of 200 at scale 0.5 gives width 100; with a bitmap width
            // of 250 this yields 100 / 250 * 0.5 = 0.2.
            float widthSale = width / barCode.getBitmapWidth() * scale;
            float ratio = BarCodeTools.getMinWidthRatio(1, encodedBits.length, DeviceConstant.getCurrentPanelSize()[0]
                    , DeviceConstant.getCurrentPageSize()[0], DeviceContextProxy.getInstance().getDotPerMM());
            // Raises the factor to the device minimum for this module count, so with a ratio of
            // 0.3 the 0.2 above becomes 0.3.
            if (widthSale < ratio) {
                widthSale = ratio;
            }
            // setScale replaces the whole matrix, so the translation read earlier is added back
            // afterwards to keep the sticker where it was.
            matrix1.setScale(widthSale, widthSale);
            matrix1.postTranslate(tX, tY);
            setMatrix(matrix1);
        }
    }

    @Override
    @NonNull
    public BarcodeSticker setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        // Alpha goes straight to the drawable, so a drawable must be present.
        drawable.setAlpha(alpha);
        return this;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * setFormat encodes whatever data holds at this moment, so call setData or setCode first;
     * otherwise encodedBits reflects the old content.
     */
    public void setFormat(String format) {
        this.format = format;
        if (format != null) {
            BarcodeFormat zxingFormat = null;
            switch (format) {
                case "CODE128":
                    zxingFormat = BarcodeFormat.CODE_128;
                    break;
                case "CODE39":
                    zxingFormat = BarcodeFormat.CODE_39;
                    break;
                case "EAN8":
                    zxingFormat = BarcodeFormat.EAN_8;
                    break;
                case "EAN13":
                    zxingFormat = BarcodeFormat.EAN_13;
                    break;
                case "ITF-14":
                    zxingFormat = BarcodeFormat.ITF;
                    break;
                case "UPC-A":
                    zxingFormat = BarcodeFormat.UPC_A;
                    break;
                // An unrecognized name is still stored, but encodedBits keeps whatever an earlier
                // encode left.
                default:
                    break;
            }
            if (zxingFormat != null) {
                encodedBits = encoder.encode(data, zxingFormat);
            }
        }
    }

    @Override
    @NonNull
    public BarcodeSticker setDrawable(@NonNull final Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public void setSolid(boolean solid) {
        this.solid = solid;
        // The drawable must be a GradientDrawable. Only the fill color changes here; the shape and
        // size are left alone.
        GradientDrawable gradientDrawable = (GradientDrawable) this.drawable;
        if (solid) {
            // Solid fills opaque black; hollow fills fully transparent, leaving only what the
            // drawable draws beyond its fill.
            gradientDrawable.setColor(Color.parseColor("#000000"));
        } else {
            gradientDrawable.setColor(Color.parseColor("#00000000"));
        }
        drawable = gradientDrawable;
    }

    /**
     * Changes only the flag, without recoloring the drawable as setSolid does.
     */
    public void setSolidFlag(boolean solid) {
        this.solid = solid;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    @Override
    public int getWidth() {
        // No drawable, for example after release or for a type the shape constructor does not
        // build, gives a width of 0.
        if (drawable == null)
            return 0;

        return drawable.getIntrinsicWidth();
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        GradientDrawable gradientDrawable = (GradientDrawable) this.drawable;
        // The drawable must be a GradientDrawable; the radius is applied to it directly.
        gradientDrawable.setCornerRadius(cornerRadius);
        drawable = gradientDrawable;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    /**
     * Changes which branches generateBarcode and the width helpers take, but does not rebuild the
     * drawable.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public void release() {
        super.release();
        // After release, getWidth and getHeight return 0.
        if (drawable != null) {
            drawable = null;
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // save and restore confine the concatenated matrix to this sticker's drawing.
        canvas.save();
        canvas.concat(getMatrix());
        // The drawable is drawn in the bounds fixed at construction, in sticker-local coordinates
        // before the matrix.
        drawable.setBounds(bounds);
        drawable.draw(canvas);
        // Refreshes points with the four mapped corners each time the sticker is drawn.
        mapPoints(this, points);
        float x1 = points[0], y1 = points[1];
        float x2 = points[2], y2 = points[3];
        float x3 = points[4], y3 = points[5];
        float x4 = points[6], y4 = points[7];
        canvas.restore();
    }

    public float[] getPoints() {
        // Returns the live array, which the next draw overwrites.
        return points;
    }

    public Paint getScratchPaint() {
        return scratchPaint;
    }

    public float[] getScratchPoints() {
        return scratchPoints;
    }

    public String getData() {
        return data;
    }

    public com.google.zxing.BarcodeFormat getZxingFormat() {
        // CODE_128 is the result for any name not matched below.
        com.google.zxing.BarcodeFormat barcodeFormat = com.google.zxing.BarcodeFormat.CODE_128;
        switch (getFormat()) {
            case "CODE128":
                barcodeFormat = com.google.zxing.BarcodeFormat.CODE_128;
                break;
            case "CODE39":
                barcodeFormat = com.google.zxing.BarcodeFormat.CODE_39;
                break;
            case "UPC-A":
                barcodeFormat = com.google.zxing.BarcodeFormat.UPC_A;
                break;
            case "EAN8":
                barcodeFormat = com.google.zxing.BarcodeFormat.EAN_8;
                break;
            case "EAN13":
            // Both spellings map to EAN_13 here, but setFormat encodes only "EAN13".
            case "EAN_13":
                barcodeFormat = com.google.zxing.BarcodeFormat.EAN_13;
                break;
            case "ITF-14":
                barcodeFormat = com.google.zxing.BarcodeFormat.ITF;
        }
        return barcodeFormat;
    }

    public String getText() {
        return text;
    }

    @Override
    @NonNull
    public Drawable getDrawable() {
        return drawable;
    }

    public String getFormat() {
        return format;
    }

    /**
     * The format name, e.g. "CODE128" or "EAN8".
     */
    public String getCodeType() {
        return format;
    }

    public boolean solid() {
        return solid;
    }

    public String getCode() {
        return data;
    }

    public void setCode(String code) {
        this.data = code;
    }

    public void setCodeContent(String code) {
        this.data = code;
    }

    public void setCodeType(String format) {
        setFormat(format);
    }

    public void setCodeFormat(String format) {
        setFormat(format);
    }

    /**
     * Returns 0 unless this is a barcode with encoded bits. Otherwise it returns BarCodeTools'
     * minimum width ratio for the module count.
     */
    public float getBarWidthRatio() {
        float widthRatio = 0;
        if (type == TYPE_BARCODE && encodedBits != null) {
            widthRatio = BarCodeTools.getMinWidthRatio(1, encodedBits.length, DeviceConstant.getCurrentPanelSize()[0]
                    , DeviceConstant.getCurrentPageSize()[0], DeviceContextProxy.getInstance().getDotPerMM());
            // Floors the ratio at 0.2: a computed 0.15 becomes 0.2, while 0.35 is kept.
            widthRatio = widthRatio < 0.2f ? 0.2f : widthRatio;
        }
        return widthRatio;
    }

    @Override
    public int getHeight() {
        if (drawable == null)
            return 0;

        return drawable.getIntrinsicHeight();
    }

    public float getMinWidth() {
        // Returns 0 unless this is a barcode with encoded bits. The width comes from BarCodeTools
        // for one unit per module across encodedBits.length modules.
        float width = 0;
        if (type == TYPE_BARCODE && encodedBits != null) {
            width = BarCodeTools.getMinWidth(1, encodedBits.length, DeviceConstant.getCurrentPanelSize()[0]
                    , DeviceConstant.getCurrentPageSize()[0], DeviceContextProxy.getInstance().getDotPerMM());
        }
        return width;
    }

    public int getAlignment() {
        return alignment;
    }

    public int getRotation() {
        return rotation;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public Rect getBounds() {
        return bounds;
    }

    public double getScale() {
        return scale;
    }

    /**
     * Builds a shape drawable for the listed shape types. Any other type, including TYPE_BARCODE,
     * leaves drawable null, so the sticker has zero size.
     */
    public BarcodeSticker(int type, boolean solid, int borderWidth, int cornerRadius) {
        super();
        this.cornerRadius = cornerRadius;
        this.solid = solid;
        this.type = type;
        this.borderWidth = borderWidth;
        if (type == TYPE_RECTANGLE) {
            drawable = PolygonDrawUtil.drawRagtangle(40, 40, solid);
        } else if (type == TYPE_ROUNDED_RECTANGLE) {
            drawable = PolygonDrawUtil.drawRagtangle(40, 40, cornerRadius, solid);
        } else if (type == TYPE_OVAL) {
            drawable = PolygonDrawUtil.drawOval(60, 30, solid);
        } else if (type == TYPE_CIRCLE) {
            drawable = PolygonDrawUtil.drawCircle(40, solid);
        } else if (type == TYPE_HORIZONTAL_LINE) {
            // Horizontal and vertical lines are always built solid, whatever the solid argument
            // says.
            drawable = PolygonDrawUtil.drawRagtangle(40, 1, 1, true);
        } else if (type == TYPE_VERTICAL_LINE) {
            drawable = PolygonDrawUtil.drawRagtangle(1, 40, 1, true);
        } else if (type == TYPE_LINE) {
            drawable = PolygonDrawUtil.drawRagtangle(20, 1, 0, solid);
        }
        // Bounds match the intrinsic size. They become an empty 0×0 rect when no drawable was
        // built.
        bounds = new Rect(0, 0, getWidth(), getHeight());
    }

    /**
     * A null sticker zeroes dst. Otherwise the sticker's bound points go into scratchPoints and
     * are then mapped into dst, which needs at least 8 floats.
     */
    public void mapPoints(@Nullable Sticker sticker, @NonNull float[] dst) {
        if (sticker == null) {
            Arrays.fill(dst, 0);
            return;
        }
        sticker.getBoundPoints(scratchPoints);
        sticker.getMappedPoints(dst, scratchPoints);
    }

    /**
     * Four x,y corner pairs in mapped coordinates, refreshed by draw.
     */
    private final float[] points = new float[8];

    public BarcodeSticker(Drawable drawable) {
        super();
        this.drawable = drawable;
        // Bounds are fixed here from the intrinsic size; later changes to the drawable's size do
        // not update them.
        this.bounds = new Rect(0, 0, getWidth(), getHeight());
    }

    public BarcodeSticker(Drawable drawable, float targetWidth) {
        super();
        this.drawable = drawable;
        this.bounds = new Rect(0, 0, getWidth(), getHeight());
        // Example: an intrinsic width of 200 with a target of 100 gives a uniform scale of 0.5.
        float scaleRatio = targetWidth / getWidth();
        Matrix matrix = getMatrix();
        matrix.setScale(scaleRatio, scaleRatio);
        setMatrix(matrix);
    }

    public BarcodeSticker(int targetHeight, Drawable drawable) {
        this(drawable);
        // The target height is halved: a target of 300 with an intrinsic height of 50 gives 300 /
        // 2 / 50 = 3.0. Dividing by 2.0f keeps the result from being truncated.
        float scaleRatio = targetHeight / 2.0f / getHeight();
        Matrix matrix = getMatrix();
        matrix.setScale(scaleRatio, scaleRatio);
        setMatrix(matrix);
    }

    public BarcodeSticker(String filePath) {
        // Drawable.createFromPath returns null when the file cannot be decoded, which leaves the
        // sticker with zero size.
        this(Drawable.createFromPath(filePath));
        setFilePath(filePath);
    }

    public BarcodeSticker(String filePath, float targetWidth, int type) {
        this(filePath);
        this.type = type;
        float scaleRatio = targetWidth / getWidth();
        Matrix matrix = getMatrix();
        matrix.setScale(scaleRatio, scaleRatio);
        setMatrix(matrix);
    }

    public BarcodeSticker(int targetHeight, Drawable drawable, int type) {
        this(drawable);
        this.type = type;
        float scaleRatio;
        // Line types always get a fixed scale of 10 instead of one derived from height.
        if (type == TYPE_HORIZONTAL_LINE || type == TYPE_VERTICAL_LINE) {
            scaleRatio = 10;
        } else {
            scaleRatio = targetHeight / 2.0f / getHeight();
        }
        if (this.type == TYPE_BARCODE && encodedBits != null) {
            float widthRatio = BarCodeTools.getMinWidthRatio(1, encodedBits.length, DeviceConstant.getCurrentPanelSize()[0]
                    , DeviceConstant.getCurrentPageSize()[0], DeviceContextProxy.getInstance().getDotPerMM());
            LogUtils.d("最小缩放比例:" + widthRatio);
            if (scaleRatio < widthRatio) {
                scaleRatio = widthRatio;
            }
        }
        Matrix matrix = getMatrix();
        matrix.setScale(scaleRatio, scaleRatio);
        setMatrix(matrix);
    }

    public BarcodeSticker(Drawable drawable, float targetWidth, int type) {
        this(drawable);
        this.type = type;
        float scaleRatio = targetWidth / getWidth();
        Matrix matrix = getMatrix();
        matrix.setScale(scaleRatio, scaleRatio);
        setMatrix(matrix);
    }

    public BarcodeSticker(int targetHeight, Drawable drawable, int type, int borderWidth) {
        this(drawable);
        this.type = type;
        // Border width is only stored; the drawable and bounds are not rebuilt to reflect it.
        this.borderWidth = borderWidth;
        float scaleRatio = targetHeight / 2.0f / getHeight();
        Matrix matrix = getMatrix();
        matrix.setScale(scaleRatio, scaleRatio);
        setMatrix(matrix);
    }

    public BarcodeSticker(int targetHeight, Drawable drawable, int type, int borderWidth, int cornerRadius) {
        this(drawable);
        this.type = type;
        // The corner radius is only recorded here; unlike setCornerRadius, it is not applied to
        // the drawable.
        this.cornerRadius = cornerRadius;
        this.borderWidth = borderWidth;
        float scaleRatio = targetHeight / 2.0f / getHeight();
        Matrix matrix = getMatrix();
        matrix.setScale(scaleRatio, scaleRatio);
        setMatrix(matrix);
    }

    public BarcodeSticker(int targetHeight, String filePath, int type) {
        this(filePath);
        this.type = type;
        float scaleRatio = targetHeight / 2.0f / getHeight();
        Matrix matrix = getMatrix();
        matrix.setScale(scaleRatio, scaleRatio);
        setMatrix(matrix);
    }

}
