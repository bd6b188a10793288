/*
 * Draws a one-dimensional barcode sticker from a precomputed module array and its human-readable
 * text, and keeps its size, font size, text position and content editable with undo and redo. On
 * each draw the modules are painted as whole-pixel bars into a scratch bitmap. That bitmap is
 * stretched horizontally to the sticker width and drawn on the caller's canvas under the sticker
 * matrix, followed by the text. EAN-8, EAN-13, UPC-A and UPC-E use fixed module layouts with split
 * digit groups, while the other types draw one centred line of text above, below or not at all.
 * The textPaint size is shared state; drawing, getTextBaselineOffset and measureTextWidth reset it
 * from mFontSize before measuring. The editing setters push the prior state onto the undo stack
 * only when asked to record and the sticker is enabled, and applyUndo restores through those same
 * setters without recording.
 */
package com.galnotra.sticker.p.e;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.galnotra.sticker.p.constant.DeviceConstant;
import com.galnotra.sticker.p.context.DeviceContextProxy;
import com.galnotra.sticker.p.a.StickerBean;
import com.galnotra.sticker.p.a.StickerBeanCompatibleMM;
import com.galnotra.sticker.element.bean.BaseElement;
import com.galnotra.sticker.element.bean.TransformElement;
import com.galnotra.sticker.p.tools.BarCodeTools;
import com.galnotra.sticker.p.tools.EditContext;
import com.galnotra.sticker.p.tools.EditorLogTools;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.MessageFormat;

/**
 * <ul>
 * <li>description: 一维条码组件,生成并绘制一维条码,根据文字位置裁剪</li>
 * </ul>
 */
public class BarCodeDrawView extends StickerTool {
    private static final String TAG = "BarCodeDrawView";

    /**
     * 条形码类型
     */
    @BarCodeGenerateAlgorithm
    private int codeType;
    /**
     * 编码后的数组
     */
    private boolean[] mEncode;
    /**
     * 已去除回车换行的文本
     */
    private String mText;
    /**
     * Local TextPosition value; the four fixed-layout types ignore it, and setTextPosition refuses
     * to change it for them.
     */
    private int textPosition = TextPosition.BOTTOM;

    /**
     * Reused by every draw and reset each time, so it only ever holds the horizontal stretch from
     * the bitmap width to mWidth.
     */
    private final Matrix mMatrix = new Matrix();
    // 实际生成的条形码的宽
    private float mWidth;
    // 文字高度+实际生成的条形码的高
    private float mHeight;
    /**
     * 文字高度
     */
    private float textHeight;
    /**
     * Scratch x position in canvas pixels, recomputed before each piece of text in
     * barcodeGeneration.
     */
    private float startX;
    /**
     * Ratio of mWidth to the integer-width bitmap, set during each draw and used both for the
     * bitmap and for placing text.
     */
    private float scaleX;
    /**
     * 每一个黑条的宽度
     */
    private int barUnit;
    /**
     * 左侧留白
     */
    private int quietZone;

    /**
     * Canvas over mBitmap; both are created anew on every draw that has modules.
     */
    private Canvas mCancas;
    /**
     * Scratch bitmap holding the bars, recycled at the end of each draw; getWidth and getHeight
     * read it and return 0 until the first draw creates it.
     */
    private Bitmap mBitmap;

    /**
     * 画笔
     */
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Logical font size; the size actually set on the paint may be derived from it by
     * calculateTextSize when the data is a newer version.
     */
    private float mFontSize = 60;
    /**
     * Step between candidate sizes in findFontSize; a size is tested as mFontSize plus a whole
     * number of steps.
     */
    private float fontStep = 1;
    /**
     * 数据集中的字号版本
     */
    private int dataVersion;

    /**
     * Defaults the text to below the bars.
     */
    public BarCodeDrawView(int codeType, String text, boolean[] encode, float width, float height, float fontSize, int dataVersion) {
        this(codeType, text, encode, width, height, fontSize, TextPosition.BOTTOM, dataVersion);
    }

    /**
     * text must not be null, because replace is called on it. The caller's encode array is stored
     * as given, so later edits to that array change what is drawn.
     */
    public BarCodeDrawView(@BarCodeGenerateAlgorithm int codeType, String text, boolean[] encode, float width, float height, float fontSize, @TextPosition int textPosition, int dataVersion) {
        super();
        this.mFontSize = fontSize;
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(paintColor);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // The paint must be sized before minTextWidth and minPixels below, since both measure with
        // it.
        setTextSize();

        this.codeType = codeType;
        this.mEncode = encode;
        mText = text.replace("\r\n", "");// 回车等特殊字符要替换
        this.textPosition = textPosition;
        // Width and height only grow here: a requested size smaller than the text needs is raised
        // to the measured minimum.
        mWidth = Math.max(width, minTextWidth());
        mHeight = Math.max(height, minPixels());
        this.dataVersion = dataVersion;
        setLockFlags(false, false, true, false);
    }

    public int getCodeType() {
        return codeType;
    }

    /**
     * Keeps textPaint in step with the stored print color, since bars and text are both drawn with
     * textPaint.
     */
    public void setBarCodeColor(@ColorInt int styleColor) {
        super.setPrintColor(styleColor);
        textPaint.setColor(this.paintColor);
    }

    /**
     * Cloud 0 maps to bottom and 1 to top, and any other value hides the text; localType2cloudType
     * reverses this, so a round trip keeps the position.
     */
    public static int cloudType2localType(int type) {
        switch (type) {
        case 0:
            return TextPosition.BOTTOM;
        case 1:
            return TextPosition.TOP;
        default:
            return TextPosition.NONE;
        }
    }

    /**
     * Unknown local values fall back to cloud 2, the same value used for no text.
     */
    public static int localType2cloudType(int type) {
        switch (type) {
        case TextPosition.TOP:
            return 1;
        case TextPosition.NONE:
            return 2;
        case TextPosition.BOTTOM:
            return 0;
        default:
            return 2;
        }
    }

    /**
     * Full line height of the current paint size; with an ascent of -45 and a descent of 12 this
     * is 57.
     */
    public float getMetrics() {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent;
    }

    @Override
    public float minPixels() {
        // Height floor of one and a half text lines, so at least half a line of bar height is left
        // beside the text band; with a line height of 57 this is 85.5.
        return 1.5f * getMetrics();
    }

    /**
     * Smallest sticker width at the current paint size. For the fixed layouts it scales one digit
     * group up to the whole symbol, using the module counts that barcodeGeneration draws; for
     * UPC-A, five digits sit over 35 of 113 modules, so the group width is multiplied by 113/35.
     */
    private float minTextWidth() {
        float minWidth = 0;
        switch (codeType) {
        case BarCodeGenerateAlgorithm.UPC_A: {
            float minTextWidth = Layout.getDesiredWidth("12345", textPaint);
            minWidth = minTextWidth * 113 / 35;
            break;
        }
        case BarCodeGenerateAlgorithm.UPC_E: {
            float minTextWidth = Layout.getDesiredWidth("123456", textPaint);
            minWidth = minTextWidth * 69 / 42;
            break;
        }
        case BarCodeGenerateAlgorithm.EAN_8:
            float minTextWidth = Layout.getDesiredWidth("1234", textPaint);
            minWidth = minTextWidth * 81 / 28;
            break;
        case BarCodeGenerateAlgorithm.EAN_13:
            float minTextWidth1 = Layout.getDesiredWidth("123456", textPaint);
            minWidth = minTextWidth1 * 113 / 42;
            break;
        case BarCodeGenerateAlgorithm.CODE_39:
            //加上两侧的*
            minWidth = Layout.getDesiredWidth("**" + mText, textPaint);
            // Besides fitting the text, every module must get at least 3 pixels.
            minWidth = Math.max(mEncode.length * 3, minWidth);
            break;
        default:
            // measureTextWidth also resets the paint size from mFontSize, while the fixed-layout
            // cases above measure at whatever size the paint holds.
            minWidth = Math.max(mEncode.length * 3, measureTextWidth());
            break;
        }


        return minWidth;
    }

    /**
     * Sets the paint to the size that mFontSize would give and tests whether the height holds one
     * and a half text lines. On failure the previous paint size is put back; on success the new
     * size stays on the paint.
     */
    private boolean isAvailableFontSize() {
        float oldSize = textPaint.getTextSize();
        float newSize = dataVersion > 0 ? calculateTextSize(mFontSize) : mFontSize;
        textPaint.setTextSize(newSize);
        boolean result = mHeight > getMetrics() * 1.5;
        if (!result) {
            textPaint.setTextSize(oldSize);
        }
        return result;
    }

    /**
     * 检查当前字号下文字是否能放进条码的宽高
     *
     * @param newFontSize
     * @return
     */
    private boolean fitsWidth(float newFontSize) {
        // The stored size is swapped for newFontSize during the check and restored after it, so
        // the caller always gets the paint back at the stored size.
        float oldFontSize = mFontSize;
        // The same width rules as minTextWidth are applied at the candidate size, but as strict
        // comparisons, and the default case ignores the 3-pixels-per-module floor.
        mFontSize = newFontSize;
        setTextSize();
        // Width is only checked once the height test has passed; a failed height check leaves
        // result false.
        boolean result = isAvailableFontSize();
        if (result) {
            switch (codeType) {
            case BarCodeGenerateAlgorithm.UPC_A: {
                float minTextWidth = Layout.getDesiredWidth("12345", textPaint);
                result = mWidth > minTextWidth * 113 / 35;
                break;
            }
            case BarCodeGenerateAlgorithm.UPC_E: {
                float minTextWidth = Layout.getDesiredWidth("123456", textPaint);
                result = mWidth > minTextWidth * 69 / 42;
                break;
            }
            case BarCodeGenerateAlgorithm.EAN_8:
                float minTextWidth = Layout.getDesiredWidth("1234", textPaint);
                result = mWidth > minTextWidth * 81 / 28;
                break;
            case BarCodeGenerateAlgorithm.EAN_13:
                float minTextWidth1 = Layout.getDesiredWidth("123456", textPaint);
                result = mWidth > minTextWidth1 * 113 / 42;
                break;
            case BarCodeGenerateAlgorithm.CODE_39:
                //加上两侧的*
                float minTextWidth2 = Layout.getDesiredWidth("**" + mText, textPaint);
                result = mWidth > Math.max(mEncode.length * 3, minTextWidth2);
                break;
            default:
                float minTextWidth3 = Layout.getDesiredWidth(mText, textPaint);
                result = mWidth > minTextWidth3;
                break;
            }
        }
        mFontSize = oldFontSize;
        setTextSize();
        return result;
    }

    /**
     * isNewVersion decides whether the paint gets the calculated size or mFontSize itself, and the
     * choice is logged on every call.
     */
    public void setTextSize() {
        float newFontSize = isNewVersion() ? calculateTextSize(this.mFontSize) : this.mFontSize;

        EditorLogTools.d(MessageFormat.format("一维码组件;字体大小:{0},实际大小{1}。", this.mFontSize, newFontSize));

        textPaint.setTextSize(newFontSize);
    }

    /**
     * 二分查找可用字号
     *
     * @param targetSize
     * @return
     */
    public float findFontSize(float targetSize) {
        // Searches the offsets 0 to high between mFontSize and the target for the largest one that
        // fitsWidth accepts. With mFontSize 20, target 30, step 1 and sizes fitting up to 25:
        // offset 5 fits, 8 fails, 6 fails, so mid ends at 5 and the result is 25. If the target is
        // at least one step below mFontSize, high is negative, the loop is skipped and mFontSize
        // comes back.
        int high = (int) ((targetSize - mFontSize) / fontStep);
        int low = 0;
        int mid = low;
        while (low <= high) {
            mid = (low + high) / 2;
            // Each probe calls fitsWidth, which swaps mFontSize and re-measures, so a search costs
            // several paint resizes.
            if (fitsWidth(mFontSize + mid * fontStep)) {
                //向右查找
                int next = mid + 1;
                // After a success, mid holds the previous low, and it is updated as the search
                // moves right; a later failure steps mid back to one below the failed offset.
                mid = low;
                low = next;
                continue;
            }
            //向左查找
            mid--;
            high = mid;
        }
        // If every probe failed, mid has gone negative and the clamp returns mFontSize unchanged.
        float finalSize = mFontSize + Math.max(mid, 0) * fontStep;
        return finalSize;
    }

    /**
     * 按条码类型绘制条码及其文字
     *
     * @param canvas 目标画布
     */
    @Override
    public synchronized void barcodeGeneration(@NonNull Canvas canvas) {
        // Everything below is drawn in the sticker's local coordinates and clipped to its
        // truncated integer content size; restore at the end undoes both.
        canvas.save();
        canvas.concat(getlMatrix());
        int cWidth = getDrawConteWidth();
        int cHeight = getDrawContentHeight();

        canvas.clipRect(0, 0, cWidth, cHeight);
        // 保存画笔颜色，绘制后恢复，避免影响其他组件
        int printColor = paintColor;
        // Only the paint used for this draw is forced to black; the stored paintColor is kept in
        // printColor and restored at the end.
        if (this.isBuildBlackImageOnly()) {
            textPaint.setColor(Color.BLACK);
        }
        // With a null or empty module array nothing is drawn, but the color and canvas state are
        // still restored.
        if (null != this.mEncode && this.mEncode.length > 0) {
            // The paint is re-sized before textHeight is taken, so any measuring done since the
            // last draw cannot leave the text at the wrong size.
            setTextSize();
            textHeight = getMetrics();
            if (codeType == BarCodeGenerateAlgorithm.UPC_A) {
                // The width is split into whole module units and the remainder is dropped; the
                // bitmap is later stretched back to mWidth. With a content width of 400, barUnit
                // is 3, quietZone 27 and the bitmap 339 wide, so scaleX is about 1.18. A content
                // width under 113 makes barUnit 0 and the bitmap width 0, which
                // Bitmap.createBitmap rejects with IllegalArgumentException.
                barUnit = getDrawConteWidth() / 113;
                this.quietZone = 9 * barUnit;
                // 实际生成的条形码的宽度
                int width = 113 * barUnit;
                mBitmap = Bitmap.createBitmap(width, getDrawContentHeight(), Bitmap.Config.ARGB_8888);
                mCancas = new Canvas(mBitmap);
                textPaint.setTextAlign(Paint.Align.CENTER);
                for (int j = 0; j < mEncode.length; j++) {
                    if (mEncode[j]) {
                        // Data modules 10 to 84, except the centre guard 45 to 49, stop a full
                        // text height above the bottom. Guard modules stop half a text height
                        // above it, so they reach into the digit row. With a height of 200 and
                        // textHeight 57, data bars end at 143 and guard bars at 171.
                        if (j >= 10 && j <= 84 && (j <= 44 || j >= 50)) {
                            mCancas.drawRect(quietZone + (barUnit * j), 0, quietZone + (barUnit * (j + 1)), mBitmap.getHeight() - (int) Math.ceil(textHeight), textPaint);
                        } else {
                            mCancas.drawRect(quietZone + (barUnit * j), 0, quietZone + (barUnit * (j + 1)), mBitmap.getHeight() - (int) Math.ceil(textHeight / 2), textPaint);
                        }
                    }
                }
                // The bars were drawn at integer widths, so the bitmap is stretched only in x to
                // land exactly on mWidth.
                mMatrix.reset();
                scaleX = mWidth / mBitmap.getWidth();
                mMatrix.postScale(scaleX, 1);
                canvas.drawBitmap(mBitmap, mMatrix, textPaint);
                textPaint.setTextAlign(Paint.Align.RIGHT);
                startX = quietZone * scaleX;
                // The leading digit is right-aligned 4 pixels left of the quiet-zone edge, with
                // its baseline at the top of the text band. UPC-A drawing needs at least 12
                // characters in mText, or substring throws StringIndexOutOfBoundsException.
                canvas.drawText(mText.substring(0, 1), startX - 4, getDrawContentHeight() - textHeight + getTextBaselineOffset(), textPaint);
                textPaint.setTextAlign(Paint.Align.CENTER);
                // Each five-digit group is centred over 35 modules. With barUnit 3, quietZone 27
                // and scaleX about 1.18, this group starts at about 67.3 and is centred at about
                // 129.2.
                startX = (quietZone + barUnit * 10) * scaleX;
                canvas.drawText(mText.substring(1, 6), startX + ((barUnit * 35 * scaleX) / 2f), getDrawContentHeight() - textHeight + getTextBaselineOffset(), textPaint);
                startX = (quietZone + barUnit * 50) * scaleX;
                canvas.drawText(mText.substring(6, 11), startX + ((barUnit * 35 * scaleX) / 2f), getDrawContentHeight() - textHeight + getTextBaselineOffset(), textPaint);
                textPaint.setTextAlign(Paint.Align.LEFT);
                // The check digit is left-aligned 4 pixels to the right of module 95, the end of
                // the bars.
                startX = (quietZone + barUnit * 95) * scaleX;
                canvas.drawText(mText.substring(11, 12), startX + 4, getDrawContentHeight() - textHeight + getTextBaselineOffset(), textPaint);
            } else if (codeType == BarCodeGenerateAlgorithm.UPC_E) {
                // UPC-E spans 69 units with a 9-unit quiet zone; a content width of 300 gives
                // barUnit 4, quietZone 36 and a bitmap 276 wide.
                barUnit = getDrawConteWidth() / 69;
                this.quietZone = 9 * barUnit;
                // 实际生成的条形码的宽度
                int width = 69 * barUnit;

                mBitmap = Bitmap.createBitmap(width, getDrawContentHeight(), Bitmap.Config.ARGB_8888);
                mCancas = new Canvas(mBitmap);
                textPaint.setTextAlign(Paint.Align.CENTER);
                for (int j = 0; j < mEncode.length; j++) {
                    if (mEncode[j]) {
                        // Only modules 3 to 45 are shortened; the start guard and the trailing
                        // guard modules reach into the text band.
                        if (j >= 3 && j <= 45) {
                            mCancas.drawRect(quietZone + (barUnit * j), 0, quietZone + (barUnit * (j + 1)), mBitmap.getHeight() - (int) Math.ceil(textHeight), textPaint);
                        } else {
                            mCancas.drawRect(quietZone + (barUnit * j), 0, quietZone + (barUnit * (j + 1)), mBitmap.getHeight() - (int) Math.ceil(textHeight / 2), textPaint);
                        }
                    }
                }
                mMatrix.reset();
                scaleX = mWidth / mBitmap.getWidth();
                mMatrix.postScale(scaleX, 1);
                canvas.drawBitmap(mBitmap, mMatrix, textPaint);
                textPaint.setTextAlign(Paint.Align.RIGHT);
                startX = quietZone * scaleX;
                canvas.drawText(mText.substring(0, 1), startX - 4, getDrawContentHeight() - textHeight + getTextBaselineOffset(), textPaint);
                textPaint.setTextAlign(Paint.Align.CENTER);
                // The six middle digits are centred over the 42 modules that start at module 3.
                // UPC-E drawing needs at least 8 characters in mText.
                startX = (quietZone + barUnit * 3) * scaleX;
                canvas.drawText(mText.substring(1, 7), startX + ((barUnit * 42 * scaleX) / 2f), getDrawContentHeight() - textHeight + getTextBaselineOffset(), textPaint);

                textPaint.setTextAlign(Paint.Align.LEFT);
                // The last digit is placed just past module 51, the end of the bars.
                startX = (quietZone + barUnit * (42 + 3 + 6)) * scaleX;
                canvas.drawText(mText.substring(7, 8), startX + 4, getDrawContentHeight() - textHeight + getTextBaselineOffset(), textPaint);
            } else if (codeType == BarCodeGenerateAlgorithm.EAN_8) {
                // EAN-8 spans 81 units with a 7-unit quiet zone.
                barUnit = getDrawConteWidth() / 81;
                this.quietZone = 7 * barUnit;
                // 实际生成的条形码的宽度
                int width = 81 * barUnit;
                mBitmap = Bitmap.createBitmap(width, getDrawContentHeight(), Bitmap.Config.ARGB_8888);
                mCancas = new Canvas(mBitmap);
                textPaint.setTextAlign(Paint.Align.CENTER);
                for (int j = 0; j < mEncode.length; j++) {
                    if (mEncode[j]) {
                        // 文字区域的竖条缩短，起始、中间和结束的护线保持长条
                        if (j >= 3 && j <= 63 && (j <= 30 || j >= 35)) {
                            mCancas.drawRect(quietZone + (barUnit * j), 0, quietZone + (barUnit * (j + 1)), mBitmap.getHeight() - (int) Math.ceil(textHeight), textPaint);
                        } else {
                            mCancas.drawRect(quietZone + (barUnit * j), 0, quietZone + (barUnit * (j + 1)), mBitmap.getHeight() - (int) Math.ceil(textHeight / 2), textPaint);
                        }
                    }
                }
                mMatrix.reset();
                scaleX = mWidth / mBitmap.getWidth();
                mMatrix.postScale(scaleX, 1);
                canvas.drawBitmap(mBitmap, mMatrix, textPaint);
                textPaint.setTextAlign(Paint.Align.CENTER);
                // The two four-digit groups are centred over modules 3 to 30 and 35 to 62. EAN-8
                // has no digit outside the bars, and drawing needs at least 8 characters.
                startX = (quietZone + barUnit * 3) * scaleX;
                canvas.drawText(mText.substring(0, 4), startX + ((barUnit * 28 * scaleX) / 2f), getDrawContentHeight() - textHeight + getTextBaselineOffset(), textPaint);
                startX = (quietZone + barUnit * 35) * scaleX;
                canvas.drawText(mText.substring(4, 8), startX + ((barUnit * 28 * scaleX) / 2f), getDrawContentHeight() - textHeight + getTextBaselineOffset(), textPaint);
            } else if (codeType == BarCodeGenerateAlgorithm.EAN_13) {
                // EAN-13 uses the same 113-unit width and 9-unit quiet zone as UPC-A, so the width
                // arithmetic there applies here too.
                barUnit = getDrawConteWidth() / 113;
                this.quietZone = 9 * barUnit;
                // 实际生成的条形码的宽度
                int width = 113 * barUnit;
                mBitmap = Bitmap.createBitmap(width, getDrawContentHeight(), Bitmap.Config.ARGB_8888);
                mCancas = new Canvas(mBitmap);
                textPaint.setTextAlign(Paint.Align.CENTER);
                for (int j = 0; j < mEncode.length; j++) {
                    if (mEncode[j]) {
                        // Data modules 3 to 91 are shortened, except the centre guard 45 to 49.
                        if (j >= 3 && j <= 91 && (j <= 44 || j >= 50)) {
                            mCancas.drawRect(quietZone + (barUnit * j), 0, quietZone + (barUnit * (j + 1)), mBitmap.getHeight() - (int) Math.ceil(textHeight), textPaint);
                        } else {
                            mCancas.drawRect(quietZone + (barUnit * j), 0, quietZone + (barUnit * (j + 1)), mBitmap.getHeight() - (int) Math.ceil(textHeight / 2), textPaint);
                        }
                    }
                }
                mMatrix.reset();
                scaleX = mWidth / mBitmap.getWidth();
                mMatrix.postScale(scaleX, 1);
                canvas.drawBitmap(mBitmap, mMatrix, textPaint);

                textPaint.setTextAlign(Paint.Align.RIGHT);
                startX = quietZone * scaleX;
                // The first digit is drawn outside the bars, to the left of the quiet zone, and
                // the two six-digit groups follow. EAN-13 drawing needs at least 13 characters.
                canvas.drawText(mText.substring(0, 1), startX - 4, getDrawContentHeight() - textHeight + getTextBaselineOffset(), textPaint);
                textPaint.setTextAlign(Paint.Align.CENTER);
                startX = (quietZone + barUnit * 3) * scaleX;
                canvas.drawText(mText.substring(1, 7), startX + ((barUnit * 42 * scaleX) / 2f), getDrawContentHeight() - textHeight + getTextBaselineOffset(), textPaint);
                startX = (quietZone + barUnit * 50) * scaleX;
                canvas.drawText(mText.substring(7, 13), startX + ((barUnit * 42 * scaleX) / 2f), getDrawContentHeight() - textHeight + getTextBaselineOffset(), textPaint);

            } else {
                // 宽度不能小于设备可打印的最小条码宽度
                int minwidth = BarCodeTools.getMinWidth(1, mEncode.length, DeviceConstant.getCurrentPanelSize()[0], DeviceConstant.getCurrentPageSize()[0], DeviceContextProxy.getInstance().getDotPerMM());
                // The device minimum width is only enforced when a page width is known, and
                // raising it here changes mWidth for good, not only for this draw.
                if (DeviceConstant.getCurrentPageSize()[0] != 0 && mWidth < minwidth) {
                    mWidth = minwidth;
                }

                // Each module gets the same whole number of pixels; 300 pixels over 67 modules
                // gives barUnit 4, a 268-wide bitmap and scaleX about 1.12. A content width
                // smaller than the module count makes barUnit 0, and the zero-width bitmap makes
                // createBitmap throw IllegalArgumentException.
                barUnit = getDrawConteWidth() / mEncode.length;
                // 实际生成的条形码的宽度
                mBitmap = Bitmap.createBitmap(barUnit * mEncode.length, getDrawContentHeight(), Bitmap.Config.ARGB_8888);
                mCancas = new Canvas(mBitmap);
                textPaint.setTextAlign(Paint.Align.CENTER);
                for (int j = 0; j < mEncode.length; j++) {
                    if (mEncode[j]) {
                        // With top text the bars start below a text band of ceil(textHeight)
                        // pixels; with bottom text they stop that far above the bottom.
                        if (textPosition == TextPosition.TOP) {
                            // 顶部显示文字
                            mCancas.drawRect(j * barUnit, (int) Math.ceil(textHeight), (j + 1) * barUnit, mBitmap.getHeight(), textPaint);
                        } else if (textPosition == TextPosition.BOTTOM) {
                            mCancas.drawRect(j * barUnit, 0, (j + 1) * barUnit, mBitmap.getHeight() - (int) Math.ceil(textHeight), textPaint);
                        } else {
                            // NONE, or any value other than TOP and BOTTOM, fills the full height,
                            // and no text is drawn below.
                            mCancas.drawRect(j * barUnit, 0, (j + 1) * barUnit, mBitmap.getHeight(), textPaint);
                        }
                    }
                }
                mMatrix.reset();
                if (!mBitmap.isRecycled()) {
                    scaleX = mWidth / mBitmap.getWidth();
                    mMatrix.postScale(scaleX, 1);
                    canvas.drawBitmap(mBitmap, mMatrix, textPaint);
                }
                textPaint.setTextAlign(Paint.Align.CENTER);
                if (textPosition == TextPosition.TOP) {
                    if (codeType == BarCodeGenerateAlgorithm.CODE_39) {
                        // The baseline offset alone places the text so that its ascent starts at y
                        // = 0. CODE_39 text is shown between asterisks, matching the extra width
                        // reserved in minTextWidth.
                        canvas.drawText("*" + mText + "*", mWidth / 2f, getTextBaselineOffset(), textPaint);
                    } else {
                        canvas.drawText(mText, mWidth / 2f, getTextBaselineOffset(), textPaint);
                    }

                } else if (textPosition == TextPosition.BOTTOM) {
                    if (codeType == BarCodeGenerateAlgorithm.CODE_39) {
                        canvas.drawText("*" + mText + "*", mWidth / 2f, getDrawContentHeight() - textHeight + getTextBaselineOffset(), textPaint);
                    } else {
                        canvas.drawText(mText, mWidth / 2f, getDrawContentHeight() - textHeight + getTextBaselineOffset(), textPaint);
                    }

                }

            }
            // The bitmap is rebuilt on every draw, so it is freed as soon as it has been drawn;
            // the mBitmap field still refers to it afterwards.
            if (!mBitmap.isRecycled()) {
                mBitmap.recycle();
            }

        }
        // Undoes the black override from isBuildBlackImageOnly before the canvas state is
        // restored.
        textPaint.setColor(printColor);
        canvas.restore();
    }

    @Override
    public int getContentWidth() {
        return 0;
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
     * 记录矩阵变换，配合撤销使用
     *
     * @param sub
     * @param isTransActive
     */
    @Override
    public void applyMatrix(Matrix sub, boolean isTransActive) {
        // Records a copy of the given matrix, so later changes to sub do not alter the undo entry.
        if (isTransActive && isEnabled()) {
            pushUndo(new TransformElement(new Matrix(sub)));
        }
    }

    /**
     * Action types are 0 matrix, 1 size, 2 content, 3 font size and 4 text position. Each case
     * saves the current state as a redo entry and then restores through a setter with record
     * false, so undoing does not push a new undo entry.
     */
    @Override
    public boolean applyUndo(@NonNull BaseElement action) {
        if (action instanceof TransformElement) {
            TransformElement oldAction = (TransformElement) action;
            int actionType = oldAction.getActionType();
            switch (actionType) {
            case 0:
                if (oldAction.getMatrix() != null) {
                    pushRedo(new TransformElement(new Matrix(getlMatrix())));
                    setlMatrix(oldAction.getMatrix());
                }
                return true;
            case 1:
                // For size entries, the width and height travel in the offset fields of
                // TransformElement.
                pushRedo(new TransformElement(mWidth, mHeight));
                setSize(oldAction.getOffsetX(), oldAction.getOffsetY(), false);
                return true;
            case 2:
                // The module array is stored by reference, along with the text and code type.
                pushRedo(new TransformElement(mText, this.mEncode, this.codeType));
                setCodeContent(oldAction.getText(), oldAction.getFlags(), oldAction.getIndex(), false);
                return true;
            case 3:
                pushRedo(new TransformElement(mFontSize));
                setFontSize(oldAction.getSize(), false);
                return true;
            case 4:
                pushRedo(new TransformElement(textPosition));
                setTextPosition(oldAction.getMode(), false);
                return true;

            default:
                return false;

            }
        }
        return false;
    }

    /**
     * Redo goes through the recording setters, so each redo pushes an undo entry again when the
     * sticker is enabled; matrix entries use updateLocalMatrix instead.
     */
    @Override
    public boolean applyRedo(@NonNull BaseElement action) {
        if (action instanceof TransformElement) {
            TransformElement redoAction = (TransformElement) action;
            int actionType = redoAction.getActionType();
            switch (actionType) {
            case 0:
                if (redoAction.getMatrix() != null) {
                    updateLocalMatrix(redoAction.getMatrix(), true);
                }
                return true;
            case 1:
                setSize(redoAction.getOffsetX(), redoAction.getOffsetY());
                return true;
            case 2:
                setCodeContent(redoAction.getText(), redoAction.getFlags(), redoAction.getIndex());
                return true;
            case 3:
                setFontSize(redoAction.getSize(), true);
                return true;
            case 4:
                setTextPosition(redoAction.getMode());
                return true;

            default:
                return false;

            }
        }
        return false;
    }

    /**
     * Maps a screen drag onto the sticker's own axes by rotation quadrant; at 90 degrees, dx is
     * rawDY and dy is -rawDX. The size is then clamped to the text width and height minimums.
     * Nothing is pushed to undo here, and the return value says whether the size changed.
     */
    @Override
    public boolean contentBorderScaling(float rawDX, float rawDY) {
        float dx = 0, dy = 0;
        float currentRotation = Angle();
        // 根据旋转角度把拖动偏移换算到组件自身的坐标方向
        if (currentRotation >= -45 && currentRotation <= 45) {
            dx += rawDX;
            dy += rawDY;
        } else if (currentRotation > 45 && currentRotation < 135) {
            dx += rawDY;
            dy -= rawDX;
        } else if ((currentRotation >= 135 && currentRotation <= 180) || (currentRotation >= -180 && currentRotation <= -135)) {
            dx -= rawDX;
            dy -= rawDY;
        } else if (currentRotation > -135 && currentRotation < -45) {
            dx -= rawDY;
            dy += rawDX;
        }
        // The clamp can make dx positive even when the drag is zero, if the current width is
        // already below the minimum.
        if (mWidth + dx < minTextWidth()) {
            dx = minTextWidth() - mWidth;
        }
        if (mHeight + dy < minPixels()) {
            dy = minPixels() - mHeight;
        }
        if (dx != 0 || dy != 0) {
            mWidth += dx;
            mHeight += dy;
            return true;
        }
        return false;
    }

    /**
     * Snapshots the current size onto the undo stack; contentBorderScaling changes size without
     * recording, so this is how such a resize becomes undoable.
     */
    public void recordSize() {
        if (isEnabled()) {
            pushUndo(new TransformElement(mWidth, mHeight));
        }
    }

    /**
     * Resets the paint size from mFontSize first, so the measurement does not depend on earlier
     * probes.
     */
    public float measureTextWidth() {
        setTextSize();
        return Layout.getDesiredWidth(mText, textPaint);
    }

    public String getText() {
        return mText;
    }

    public float getFontSize() {
        return mFontSize;
    }

    public float getFontStep() {
        return fontStep;
    }

    public void setFontStep(float fontStep) {
        this.fontStep = fontStep;
    }

    /**
     * Truncates the float width, and this truncated value is what the module arithmetic in
     * barcodeGeneration divides.
     */
    @Override
    public int getDrawConteWidth() {
        return (int) mWidth;
    }

    @Override
    public int getDrawContentHeight() {
        return (int) mHeight;
    }

    /**
     * Reports the size of the bitmap from the last draw, not the sticker size.
     */
    @Override
    public int getWidth() {
        if (null == mBitmap) {
            return 0;
        }
        return mBitmap.getWidth();
    }

    @Override
    public int getHeight() {
        if (null == mBitmap) {
            return 0;
        }
        return mBitmap.getHeight();
    }

    /**
     * Serialises the sticker as type 4, with its position taken from the first two values of the
     * unrotated corners and the text position converted to the cloud encoding. For newer data the
     * saved text size is the actual paint size divided by the current scale; otherwise it is the
     * stored mFontSize.
     */
    @Override
    public StickerBean getStickerData() {
        StickerBean stickerData = new StickerBean();
        stickerData.setStickerType(4);
        stickerData.setAngle(Angle());
        stickerData.setWidth(mWidth() );
        stickerData.setHeight( mHeight());
        stickerData.setPaintColor(color2Hex(this.getPrintColor()));
        float[] point = getUnrotatedCorners();

        stickerData.setX(point[0]);
        stickerData.setY(point[1]);
        stickerData.setCodeFormat(codeType);
        stickerData.setText(mText);
        if (isNewVersion()) {
            stickerData.setTextSize(this.textPaint.getTextSize() / this.getScale());
        } else {
            stickerData.setTextSize(mFontSize);
        }

        stickerData.setExcel(isExcel());
        stickerData.setExcelCol(excelCol());
        stickerData.setExcels(excels());
        stickerData.setExcelRow(excelRow());

        // 本地文字位置转换为云端类型
        stickerData.setType(localType2cloudType(textPosition));
        return stickerData;
    }

    @Override
    public StickerBeanCompatibleMM getNewStickerDataByMM() {
        StickerBeanCompatibleMM stickerData = new StickerBeanCompatibleMM();
        stickerData.setStickerType(4);
        stickerData.setAngle(Angle());
        // Width and height are converted from pixels to millimetres, but the text size is always
        // the stored mFontSize, whatever the data version.
        stickerData.setWidth(mWidth() / DeviceConstant.getPxPerMM());
        stickerData.setHeight(mHeight() / DeviceConstant.getPxPerMM());

        float[] point = getUnrotatedCorners();

        stickerData.setX(point[0]);
        stickerData.setY(point[1]);
        stickerData.setCodeFormat(codeType);
        stickerData.setText(mText);
        stickerData.setTextSize(mFontSize);
        stickerData.setPaintColor(color2Hex(this.getPrintColor()));

        stickerData.setExcel(isExcel());
        stickerData.setExcelCol(excelCol());
        stickerData.setExcels(excels());
        stickerData.setExcelRow(excelRow());
        stickerData.setType(localType2cloudType(textPosition));
        return stickerData;
    }

    @Override
    public StickerTool getStickerDraw() {
        // The copy is built through the constructor, so its size is clamped again to the minimums
        // at its own paint size, and it shares this sticker's module array.
        BarCodeDrawView view = new BarCodeDrawView(codeType, mText, mEncode, mWidth, mHeight, mFontSize, textPosition, dataVersion);
        view.fontStep = fontStep;
        view.setlMatrix(getlMatrix());
        view.setExcel(isExcel());
        view.setExcelItemCount(excelCol());
        view.setTexts(excels());
        view.setTextIndex(excelRow());
        view.setBarCodeColor(paintColor);
        view.setLock(getLock());
        return view;
    }

    public int getTextPosition() {
        return textPosition;
    }

    /**
     * The four fixed-layout types place their digits themselves, so only the other types accept
     * TOP, BOTTOM or NONE.
     */
    public boolean supportsTextPosition() {
        return codeType != BarCodeGenerateAlgorithm.EAN_8 && codeType != BarCodeGenerateAlgorithm.EAN_13 && codeType != BarCodeGenerateAlgorithm.UPC_E && codeType != BarCodeGenerateAlgorithm.UPC_A;
    }

    /**
     * Resets the paint size, then returns the distance from the top of the text band to the
     * baseline. Because ascent is negative, the sum equals -ascent: with ascent -45 and descent 12
     * it is 28.5 + 16.5 = 45.
     */
    public float getTextBaselineOffset() {
        setTextSize();
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // 文字在文字高度内垂直居中的基线位置
        return (fontMetrics.descent - fontMetrics.ascent) / 2 + (Math.abs(fontMetrics.ascent) - fontMetrics.descent) / 2;
    }

    /**
     * Replaces mWidth with the bitmap width that BarCodeTools computes from the module count, the
     * current width and the device metrics.
     */
    public synchronized void optimizeBarCodeSize() {
        mWidth = BarCodeTools.generateBarCodeByEncodeV2(mEncode.length, getDrawConteWidth(),
                DeviceConstant.getCurrentPanelSize()[0],
                DeviceConstant.getCurrentPageSize()[0],
                DeviceContextProxy.getInstance().getDotPerMM()).getBitmapWidth();

    }

    /**
     * Newer data uses the size as given; older data multiplies it by the millimetre scale first.
     * Both paths record the change.
     */
    public boolean setFontSize(float fontSize, float sticker_mm_scale) {
        if (dataVersion > 0) {
            return setFontSize(fontSize, true);
        } else {
            return setFontSize(fontSize * sticker_mm_scale, true);
        }
    }

    /**
     * With newer data, diff moves an index through EditContext.textSizes, truncated to an int, so
     * an index of 3 with a diff of 1.7 selects index 4. An index outside the table returns false
     * and changes nothing. Older data adds diff straight to the size.
     */
    public boolean zoom(float diff, float sticker_mm_scale) {
        if (dataVersion > 0) {
            int newTextSizeIndex = EditContext.getTextSizeIndex(mFontSize) + (int) diff;
            if (newTextSizeIndex < 0 || newTextSizeIndex > EditContext.textSizes.length - 1) {
                return false;
            }
            return setFontSize(EditContext.textSizes[newTextSizeIndex], sticker_mm_scale);
        } else {
            return setFontSize(mFontSize + diff, sticker_mm_scale);
        }

    }

    public boolean setSize(float maxWidth, float size) {
        return setSize(maxWidth, size, true);
    }

    public boolean setCodeContent(String date, boolean[] encodes, int type) {
        return setCodeContent(date, encodes, type, true);
    }

    public boolean setTextPosition(int textPosition) {
        return setTextPosition(textPosition, true);
    }

    /**
     * Returns true only when the change was recorded, so a change made while the sticker is
     * disabled, or with record false, still returns false.
     */
    public boolean setTextPosition(int textPosition, boolean record) {
        boolean consume = false;
        record = (record && isEnabled());
        if (this.textPosition != textPosition && supportsTextPosition()) {
            if (record) {
                pushUndo(new TransformElement(this.textPosition));
            }
            this.textPosition = textPosition;
            consume = record;

        }
        return consume;
    }

    /**
     * Only a change of text or code type counts; a new module array with the same text and type is
     * ignored. Width and height may grow to the new minimums but never shrink.
     */
    public boolean setCodeContent(String data, boolean[] encode, int type, boolean record) {
        boolean consume = false;
        record = (record && isEnabled());
        if (!TextUtils.equals(mText, data) || this.codeType != type) {
            if (record) {
                pushUndo(new TransformElement(mText, this.mEncode, this.codeType));
            }
            this.codeType = type;
            //回车等特殊字符要替换
            mText = data.replace("\r\n", "");
            this.mEncode = encode;
            mWidth = Math.max(mWidth, minTextWidth());
            mHeight = Math.max(mHeight, minPixels());
            consume = record;
            //EXCEL模板里面一维码的内容需要进行实时修改
            if (isExcel()) {
                // The Excel current text receives data as passed in, before the CRLF removal
                // applied to mText.
                setCurrentText(data);
            }
        }
        return consume;
    }

    /**
     * Sizes are taken as given, with no minimum clamp, and compared exactly as floats.
     */
    public boolean setSize(float maxWidth, float size, boolean record) {
        boolean consume = false;
        record = (record && isEnabled());
        if (mWidth != maxWidth || mHeight != size) {
            if (record) {
                pushUndo(new TransformElement(mWidth, mHeight));
            }

            mWidth = maxWidth;
            mHeight = size;
            consume = record;
        }
        return consume;
    }

    /**
     * Returns whether an undo entry was pushed, not only whether the size changed.
     */
    public boolean setFontSize(float fontSize, boolean record) {

        if (dataVersion > 0) {
            // Newer data only accepts sizes within the first and last entries of
            // EditContext.textSizes, and it skips the fit checks used for older data.
            if (fontSize > EditContext.textSizes[EditContext.textSizes.length - 1] || fontSize < EditContext.textSizes[0]) {
                return false;// 超过最大字号或者低于最小字号需要拦截
            }
            record = (record && isEnabled());
            if (mFontSize != fontSize) {
                if (record) {
                    pushUndo(new TransformElement(mFontSize));
                }
                this.mFontSize = fontSize;
                return record;
            }
            return false;
        }

        // For older data, a size that is too wide for the current box is replaced by the largest
        // fitting size between the current one and the request. With a current size of 20, a
        // request of 30 and sizes fitting up to 25, the stored size becomes 25.
        if (mFontSize != fontSize && isAvailableFontSize() && !fitsWidth(fontSize)) {
            //字号放不下时查找可用字号
            fontSize = findFontSize(fontSize);
        }
        boolean consume = false;
        // The final size is checked again, so a request that fits nothing, such as one that fails
        // the height test, leaves mFontSize unchanged.
        if (mFontSize != fontSize && fitsWidth(fontSize)) {
            if (record) {
                pushUndo(new TransformElement(mFontSize));
            }
            this.mFontSize = fontSize;
            consume = record;
        }
        return consume;
    }

    /**
     * Local encoding: NONE is 0, TOP is 1 and BOTTOM is 2. These differ from the cloud values, so
     * conversion goes through cloudType2localType and localType2cloudType.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TextPosition.NONE, TextPosition.TOP, TextPosition.BOTTOM,})
    public @interface TextPosition {
        int NONE = 0, TOP = 1, BOTTOM = 2;
    }

    /**
     * 条形码编码类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({BarCodeGenerateAlgorithm.CODABAR, BarCodeGenerateAlgorithm.CODE_39, BarCodeGenerateAlgorithm.CODE_93, BarCodeGenerateAlgorithm.CODE_128, BarCodeGenerateAlgorithm.ITF, BarCodeGenerateAlgorithm.EAN_8, BarCodeGenerateAlgorithm.EAN_13, BarCodeGenerateAlgorithm.UPC_A, BarCodeGenerateAlgorithm.UPC_E})
    public @interface BarCodeGenerateAlgorithm {
        // These values are saved as the sticker's code format, so changing one changes how
        // existing saved stickers are read.
        int ITF = 8;
        int EAN_8 = 6;
        int EAN_13 = 7;
        int UPC_A = 14;
        int UPC_E = 15;
        int CODE_39 = 2;
        int CODE_93 = 3;
        int CODE_128 = 4;
        int CODABAR = 1;
    }

    /**
     * Returns the text with CRLF pairs removed, not the original input.
     */
    public String getRawContent() {
        return getText();
    }
}
