/*
 * Models a text element in a sticker editor: its text and style fields are turned into an Android
 * StaticLayout, which is then drawn on screen, drawn for printing, and saved as sticker data.
 * initPaint is the one place where the layout is rebuilt. It reads textPaint, the text, the wrap
 * width and the line-spacing fields, rebuilds staticLayout, and moves the element matrix so a
 * vertical or re-oriented element stays in place. Most style setters follow the same steps:
 * compare the value, optionally push an undo entry, store the value, then call initPaint.
 * applyUndo and applyRedo send saved LayoutElement entries back through those setters. The print
 * path borrows the layout's paint for a thicker, non-antialiased stroke and restores the paint
 * afterwards.
 */
package com.galnotra.sticker.p.e;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ScaleXSpan;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.galnotra.sticker.p.a.StickerBean;
import com.galnotra.sticker.p.a.StickerBeanCompatibleMM;
import com.galnotra.sticker.element.bean.BaseElement;
import com.galnotra.sticker.element.bean.LayoutElement;
import com.galnotra.sticker.p.b.EditorView;
import com.galnotra.sticker.p.constant.DeviceConstant;
import com.galnotra.sticker.p.context.DeviceContextProxy;
import com.galnotra.sticker.p.tools.EditContext;
import com.galnotra.sticker.p.tools.EditorLogTools;
import com.galnotra.sticker.p.tools.MatrixTools;
import com.galnotra.sticker.u.MetricsPixels;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.MessageFormat;

/**
 * Every drawing and size query reads staticLayout. The constructor runs initPaint before
 * returning, so the layout exists for the whole life of the object.
 */
public class CharactersDrawView extends StickerTool implements InvertedColorable, RedBlackColorable {

    public static final String TAG = "CharactersDrawView";

    public static boolean IS_FIRST_INIT = true;

    /**
     * Holds every text style setting. staticLayout is built from this paint, so
     * staticLayout.getPaint() returns this same object. The drawing methods change it for one draw
     * and then restore it.
     */
    private final TextPaint textPaint;

    /**
     * Snapshot of the element bounds that setOrientation takes before rotating. The next initPaint
     * uses it to translate the element back to its old top-left corner, then sets it to null.
     */
    private RectF rectF;

    private Rect rect;

    /**
     * left, top, right and bottom are padding in pixels. They are added to getDrawConteWidth and
     * getDrawContentHeight and shifted into the canvas before the layout is drawn. Changing them
     * does not rebuild the layout.
     */
    private int left;

    private int top;

    private int right;

    private int bottom;

    /**
     * Wrap width of the layout in pixels. A value of zero or less makes initPaint measure the
     * content instead, capped at half the screen width. Resizing, undo and orientation changes
     * write this field directly.
     */
    private float dynamicWidth;

    /**
     * Text the user entered; it can be null or empty. When it is empty, initPaint lays out
     * mDefaultText instead. getText turns null into an empty string.
     */
    private String mText;

    private String mDefaultText;

    private int orientation;

    private float textSize;

    private Layout.Alignment mAlign;

    private TextView mTextView;

    private StaticLayout.Builder builder;

    private StaticLayout staticLayout;

    /**
     * Stays false until the first initPaint finishes. While false, vertical text gets its initial
     * -90 degree rotation and setOrientation does not rotate the matrix.
     */
    private boolean initialized;

    // 排版
    private int borderColor;

    /**
     * Line-spacing multiplier. initPaint only passes it to the layout when
     * useLineSpacingMultiplier is true; the pre-M constructor path also receives it.
     */
    private float mLineSpacingMultiplier;

    /**
     * Its meaning depends on useLineSpacingMultiplier. When the flag is true it is a pixel extra
     * that the M+ builder path does not read. When the flag is false it is a factor of the font
     * height: the extra is (mLineSpacing - 1) * fontHeight, so 1 adds nothing.
     */
    private float mLineSpacing;

    /**
     * Extra line spacing in pixels waiting to be applied. When dataVersion is 0, initPaint folds
     * it into mLineSpacing as a fraction of the font height and then resets it to zero.
     */
    private float mLineSpacingTemp;

    private float mLetterSpacing;

    private boolean fakeBoldText;

    private boolean mUnderline;

    private boolean mSkew;

    /**
     * Static, so one value applies to every instance. It chooses between the multiplier and
     * font-height-factor meanings of the spacing fields. The constructor, initPaint, both
     * serializers and setLineSpacing all read it, so it must not change while elements already
     * exist.
     */
    public static boolean useLineSpacingMultiplier;

    /**
     * Font id. isStandardizedFont treats -2 as the standardized font. The constructor starts at -2
     * when isNewVersion() is true, otherwise at -1.
     */
    private int mTypeface;

    /**
     * Path of a font file. updateTypeface loads it only when the file exists; otherwise it falls
     * back to the font chosen by mTypeface.
     */
    private String fontPath;

    /**
     * True means the layout wraps at dynamicWidth. False means initPaint replaces dynamicWidth
     * with the width of the whole text on one line, or with the previous layout height for
     * vertical text. setFontLength and setDrawAlpha switch it.
     */
    private boolean printingPaper;

    /**
     * The text argument becomes the default text and the entered text is "", so the element shows
     * this string until the user types.
     */
    public CharactersDrawView ( String text, float textSize, float dynamicWidth, int direction, int dataVersion ) {
        this("", text, textSize, dynamicWidth, direction, dataVersion);
    }

    /**
     * Passes a dynamicWidth of -1, so initPaint sizes the layout to its content.
     */
    public CharactersDrawView ( String defaultText, float textSize, int direction, int dataVersion ) {
        this("", defaultText, textSize, -1f, direction, dataVersion);
    }

    /**
     * Uses direction 0, which is Orientation.HORIZONTAL.
     */
    public CharactersDrawView ( String defaultText, float textSize, float dynamicWidth, int dataVersion ) {
        this(defaultText, textSize, dynamicWidth, 0, dataVersion);
    }

    public CharactersDrawView ( String defaultText, float textSize, int dataVersion ) {
        this("", defaultText, textSize, dataVersion);
    }

    public CharactersDrawView ( String text, String defaultText, float textSize, int dataVersion ) {
        this(text, defaultText, textSize, -1f, 0, dataVersion);
    }

    /**
     * Main constructor; all other constructors end here.
     */
    public CharactersDrawView (String text, String defaultText, float textSize, float dynamicWidth, int padding, int direction, int dataVersion ) {
        EditorLogTools.d(MessageFormat.format("新增文字组件->字号->字体大小:{0};行间距:{1};字间距:{2}", this.textSize, mLineSpacing, mLetterSpacing));

        mAlign = Layout.Alignment.ALIGN_CENTER;
        this.dataVersion = dataVersion;
        fontPath = null;
        if (isNewVersion()) {
            mTypeface = -2;
        } else {
            mTypeface =-1;
        }

        mDefaultText = "";
        borderColor = Color.BLACK;
        mLineSpacingMultiplier = 1;
        // Both defaults add no extra space. In multiplier mode the extra is 0. In factor mode it
        // is (1 - 1) * fontHeight = 0.
        if (useLineSpacingMultiplier) {
            mLineSpacing = 0;
        } else {
            mLineSpacing = 1;
        }

        mLetterSpacing = 0;
        fakeBoldText = false;
        mUnderline = false;
        mSkew = false;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // Only new-version data with a positive dataVersion starts with the default typeface set
        // here. initPaint then sets the typeface again through updateTypeface.
        if (isNewVersion()) {
            if (this.dataVersion > 0) {
                textPaint.setTypeface(EditContext.getDefaultTypeface());
            }
        }
        rect = new Rect();
        initialized = false;
        this.dynamicWidth = dynamicWidth;

        mText = text;
        mDefaultText = defaultText;
        this.orientation = direction;
        this.textSize = textSize;
        printingPaper = true;
        // Padding has to be set before initPaint so that the first getDrawConteWidth, used to
        // offset vertical text, includes it.
        setPadding(padding);

        // Builds the first staticLayout. With initialized still false, a vertical element gets
        // rotated here.
        initPaint();
        setLockFlags(false, false, true, false);
    }

    public CharactersDrawView (String text, String defaultText, float textSize, float dynamicWidth, int direction, int dataVersion ) {
        this(text, defaultText, textSize, dynamicWidth, 0, direction, dataVersion);
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * 获得传入的文本，为null时返回空字符串，与{@link #getMetricsFontContent()}不同
      * @return 传入的文本
     */
    public String getText() {
        return mText == null ? "" : mText;
    }

    public float getDynamicWidth() {
        return dynamicWidth;
    }

    public float getLetterSpacing() {
        return mLetterSpacing;
    }

    public float getLineSpacingExtra() {
        return mLineSpacing;
    }

    public float getLineSpacingMultiplier() {
        return mLineSpacingMultiplier;
    }

    /**
     * Calls initPaint because the rebuild copies paintColor into textPaint.
     */
    public void setTextColor ( @ColorInt int color ) {
        super.setPrintColor(color);
        initPaint();
    }

    /**
     * 设置边框颜色
     */
    public void setBorderColor ( @ColorInt int color ) {
        this.borderColor = color;
        initPaint();
    }

    /**
     * Changes only the padding fields. The layout is not rebuilt; the new values take effect
     * through the content size methods and the draw translations.
     */
    public void setPadding ( int paddingLeft, int paddingTop, int paddingRight, int paddingBottom ) {
        left = paddingLeft;
        top = paddingTop;
        right = paddingRight;
        bottom = paddingBottom;
    }

    public void setPadding ( int padding ) {
        setPadding(padding, padding, padding, padding);
    }

    /**
     * Same as the four-argument setPadding.
     */
    public void setPaddingPrice ( int paddingLeft, int paddingTop, int paddingRight, int paddingBottom ) {
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Does not call initPaint. The new version only affects the next rebuild and any later
     * isNewVersion or dataVersion checks.
     */
    public void setDataVersion ( int dataVersion ) {
        this.dataVersion = dataVersion;
    }

    /**
     * 是否为标准字体
     * */
    public boolean isStandardizedFont() {
        return mTypeface == -2;

    }

    public boolean isVerticalText() {
        return orientation == Orientation.VERTICAL;
    }

    public int getFontId() {
        return mTypeface;
    }

    public Layout.Alignment getAlignment() {
        return mAlign;
    }

    public boolean isFakeBoldText() {
        return fakeBoldText;
    }

    public boolean ismUnderline() {
        return mUnderline;
    }

    public boolean ismSkew() {
        return mSkew;
    }

    public String getFontPath() {
        return fontPath;
    }

    /**
     * Width of mDefaultText measured on a single line with textPaint, truncated to int. The
     * entered text is ignored, and null gives 0.
     */
    public int getMetricsFontContent() {
        Paint paint = this.textPaint;

        if (paint != null && mDefaultText != null) {
            return (int) paint.measureText(mDefaultText);
        }

        return 0;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    public StickerBean getStickerData() {
        // Builds the stored form in pixel units. Every call creates a new bean from the current
        // fields.
        StickerBean data = new StickerBean();
        data.setStickerType(0);

        data.setText(mText);
        data.setAlign(mAlign);
        data.setBold(fakeBoldText);
        data.setUnderline(mUnderline);
        data.setSkew(mSkew);
        data.setPaintColor(color2Hex(getPrintColor()));
        data.setInverted(inverted);
        // For new-version data the paint's actual text size is divided by getScale() rather than
        // storing textSize as is.
        if (isNewVersion()) {
            // 此处重新计算大小
            data.setTextSize(textPaint.getTextSize() / getScale());
        } else {
            data.setTextSize(textSize);
        }
        data.setExcel(isExcel());
        data.setExcelCol(excelCol());
        data.setExcels(excels());
        data.setExcelRow(excelRow());

        data.setLetterSpacing(mLetterSpacing);
        // In factor mode the saved value is converted to a pixel extra. For example, mLineSpacing
        // 1.5 with a 20 px font height gives (1.5 - 1) * 20 = 10.
        if (useLineSpacingMultiplier) {
            data.setLineSpacing(mLineSpacing);
            data.setLineSpacingMultiplier(mLineSpacingMultiplier);
        } else {
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float fontHeight = fontMetrics.descent - fontMetrics.ascent;
            data.setLineSpacing((mLineSpacing - 1) * fontHeight);
        }

        data.setTypeface(mTypeface);
        data.setAngle(Angle());

        data.setWidth(mWidth());
        data.setHeight(mHeight());

        // Takes the first two values of the unrotated corner array as the saved x and y.
        float[] point = getUnrotatedCorners();
        data.setX(point[0]);
        data.setY(point[1]);

        return data;
    }

    @Override
    public StickerBeanCompatibleMM getNewStickerDataByMM () {
        StickerBeanCompatibleMM data = new StickerBeanCompatibleMM();
        data.setStickerType(0);

        data.setText(mText);
        data.setAlign(mAlign);
        data.setBold(fakeBoldText);
        data.setUnderline(mUnderline);
        data.setSkew(mSkew);
        data.setPaintColor(color2Hex(getPrintColor()));
        data.setInverted(inverted);

        data.setTextSize(textSize);
        data.setExcel(isExcel());
        data.setExcelCol(excelCol());
        data.setExcels(excels());
        data.setExcelRow(excelRow());

        data.setLetterSpacing(mLetterSpacing);
        // In multiplier mode the extra is written as 0. In factor mode the factor is written as
        // line spacing with the multiplier fixed at 1, so neither form carries a pixel extra.
        if (useLineSpacingMultiplier) {
            data.setLineSpacing(0);
            data.setLineSpacingMultiplier(mLineSpacingMultiplier);
        } else {
            data.setLineSpacing(mLineSpacing);
            data.setLineSpacingMultiplier(1f);
        }

        data.setTypeface(mTypeface);
        data.setAngle(Angle());

        data.setWidth(mWidth() / DeviceConstant.getPxPerMM());
        data.setHeight(mHeight() / DeviceConstant.getPxPerMM());

        float[] point = getUnrotatedCorners();
        data.setX(point[0]);
        data.setY(point[1]);

        return data;
    }

    @Override
    public CharactersDrawView getStickerDraw () {
        CharactersDrawView view = new CharactersDrawView(mText, mDefaultText, textSize, dynamicWidth, orientation, dataVersion);
        // The matrix is copied after construction. It replaces any -90 degree rotation that the
        // copy's constructor applied to vertical text.
        view.setlMatrix(getlMatrix());
        view.setPadding(left, top, right, bottom);
        view.setAlignment(mAlign, false);
        view.setLetterSpacing(mLetterSpacing, false);
        // Passes the current mLineSpacing as the second argument, so multiplier mode keeps its
        // extra and factor mode keeps its factor. The pending temp value is copied separately on
        // the next line.
        view.setLineSpacing(mLineSpacingMultiplier, mLineSpacing, false);
        view.setLineSpacingTemp(mLineSpacingTemp);
        view.setTextBold(fakeBoldText, false);
        view.setUnderline(mUnderline, false);
        view.setSkew(mSkew, false);
        view.setTextColor(paintColor);
        view.setInverted(inverted);
        // setFont compares only the id. If the id equals the copy's constructor default, fontPath
        // is not copied by this call.
        view.setFont(mTypeface, fontPath, false);
        view.setExcel(isExcel());
        view.setExcelItemCount(excelCol());
        view.setTexts(excels());
        view.setTextIndex(excelRow());
        view.setLock(getLock());
        return view;
    }

    /*******************************内容相关************************************/
    /**
     * 重新加载静止的layout
     */
    public void setFontLength ( int width, boolean useFixedFontSize ) {
        dynamicWidth = width;
        printingPaper = useFixedFontSize;
        initPaint();
    }

    /**
     * 撤销使用固定内容宽度
     */
    public void useAdaptiveWidth () {
        String text = getText();
        if (TextUtils.isEmpty(text)) {
            text = mDefaultText;
        }
        if (TextUtils.isEmpty(text)) {
            text = " ";
        }
        // The two-character sequences backslash-n and backslash-r become real line breaks, as in
        // initPaint, so the measured text matches the text that is laid out.
        text = text.replace("\\" + "n", "\n");
        text = text.replace("\\" + "r", "\r");

        dynamicWidth = Layout.getDesiredWidth(text, 0, text.length(), textPaint);
        initPaint();
    }

    /**
     * 释放固定宽度
     */
    public void releaseFixedWidth () {
        if (staticLayout == null) {
            return;
        }

        CharSequence text = staticLayout.getText();
        StringBuilder sb = new StringBuilder(text.length() + staticLayout.getLineCount());
        for (int i = 0; i < staticLayout.getLineCount(); i++) {
            int start = staticLayout.getLineStart(i);
            int end = staticLayout.getLineEnd(i);
            sb.append(text, start, end);
            // Adds a break after every line except the last, unless the line already ends in '\n'.
            // The end == start check covers empty lines, where end - 1 would point before the
            // line.
            if (i < staticLayout.getLineCount() - 1 && (end == start || text.charAt(end - 1) != '\n')) {
                sb.append('\n');
            }
        }

        // sync updates to mText
        if (!TextUtils.isEmpty(mText)) {
            mText = sb.toString();
        }
        // -1 makes initPaint measure the rebuilt text, capped at half the screen width.
        dynamicWidth = -1;
        initPaint();
    }

    /**
     * 返回文本区域的内容宽度
     */
    @Override
    public int getContentWidth () {
        Paint paint = this.textPaint;
        if (paint == null || mDefaultText == null) {
            return 0;
        }

        return (int) paint.measureText(mDefaultText);
    }

    @Override
    public int getDrawContentHeight() {
        // Layout height plus top and bottom padding. It needs staticLayout, which the constructor
        // builds.
        return staticLayout.getHeight() + top + bottom;
    }

    @Override
    public int getDrawConteWidth() {
        // Wrap width plus left and right padding, truncated to int. For example, 120.7 + 4 + 4
        // gives 128.
        return (int) (dynamicWidth + left + right);
    }

    @Override
    public int getWidth() {
        float w = mWidth();
        Log.d("draw,", "vcx etWidth():"+w);
        return (int) w;
    }

    @Override
    public int getHeight() {
        float h = mHeight();
        Log.d("draw,", "uit getHeight():"+h);
        return (int) h;
    }

    @Override
    public boolean canScale () {
        return true;
    }

    @Override
    public boolean freeRatio () {
        return true;
    }

    @Override
    public float minPixels () {
        // Smallest width contentBorderScaling allows: one font height for vertical text, otherwise
        // the width of "0".
        return isVerticalText() ? getFontHeight() : Layout.getDesiredWidth("0", 0, 1, textPaint);
    }

    @Override
    public int getLocationX () {
        // For vertical text, returns the layout height plus the matrix X translation instead of
        // the superclass location.
        return isVerticalText() ? (int) (staticLayout.getHeight() + MatrixTools.getTransX(getlMatrix())) : super.getLocationX();
    }

    public float getFontHeight () {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent;
    }

    /**
     * Returns setTextSize's result, which is true only when an undo entry was pushed.
     */
    public boolean zoom (float diff, float unitSize) {
        // Versioned data moves through the EditContext.textSizes table by index, and diff is
        // truncated to an int. For example, index 3 with diff 1.7 gives index 4. An index outside
        // the table leaves the size unchanged and returns false.
        if (dataVersion > 0) {
            int index = EditContext.getTextSizeIndex(textSize);

            int newIndex = index + (int) diff;
            if (newIndex < 0 || newIndex > EditContext.textSizes.length - 1) {
                return false;
            }

            float textSize = EditContext.textSizes[newIndex];
            return setTextSize(textSize);
        } else {
            // Older data scales continuously. For example, size 20 with diff 2 and unitSize 1.5
            // becomes 23.
            return setTextSize(textSize + diff * unitSize);
        }
    }

    @Override
    public boolean canDrag(){
        return false;
    }


    @Override
    public boolean contentBorderScaling (float dx, float dy) {
        float delta = 0;
        float rotate = Angle();

        // Flip - 180°
        if (rotate > 180) {
            rotate -= 360;
        }

        // Orientated
        if (rotate >= -45 && rotate <= 45) {
            // Right
            delta += dx;
        } else if (rotate > 45 && rotate < 135) {
            // Bottom
            delta += dy;
        } else if (rotate >= 135 && rotate <= 180 || rotate >= -180 && rotate <= -135) {
            // Left
            delta -= dx;
        } else if (rotate > -135 && rotate < -45) {
            // Top
            delta -= dy;
        }

        // Calculate
        if (delta != 0 && dynamicWidth + delta >= minPixels()) {
            dynamicWidth += delta;
            initPaint();
            return true;
        }

        return false;
    }

    /**
     * Saves the current wrap width as an undo entry. Undo action 2 restores it.
     */
    public void recordWidth() {
        if (isEnabled()) {
            pushUndo(new LayoutElement(dynamicWidth));
        }
    }

    @Override
    public Drawable getContentDrawable () {
        return null;
    }

    @Override
    public StickerTool setDrawable ( @NonNull Drawable drawable ) {
        return null;
    }

    @Override
    public void applyMatrix ( Matrix m, boolean push ) {
        if (push && isEnabled()) {
            pushUndo(new LayoutElement(new Matrix(m)));
        }
    }

    @Override
    public StickerTool setDrawAlpha ( int alpha ) {
        if (alpha == 1) {
            this.printingPaper = false;
            initPaint();
        }
        return null;
    }

    /*******************************内容相关************************************/

    @Override
    public boolean applyUndo(BaseElement element) {
        if (element instanceof LayoutElement) {
            LayoutElement layoutElement = (LayoutElement) element;

            switch (layoutElement.getActionType()) {
                case 0: {
                    // matrix
                    if (layoutElement.getMatrixValue() != null) {
                        pushRedo(new LayoutElement(new Matrix(getlMatrix())));
                        setlMatrix(layoutElement.getMatrixValue());
                    }
                    return true;
                }
                case 1: {
                    // text
                    pushRedo(new LayoutElement(mText));
                    setText(layoutElement.getText(), false);
                    return true;
                }
                case 2: {
                    // width
                    pushRedo(new LayoutElement(dynamicWidth));
                    dynamicWidth = layoutElement.getSize();
                    initPaint();
                    return true;
                }
                case 3: {
                    // text size
                    pushRedo(new LayoutElement(3, textSize));
                    setTextSize(layoutElement.getSpacing(), false);
                    return true;
                }
                case 4: {
                    // alignment
                    pushRedo(new LayoutElement(mAlign));
                    setAlignment(layoutElement.getAlignment(), false);
                    return true;
                }
                case 5: {
                    // line spacing
                    pushRedo(new LayoutElement(mLineSpacing, mLineSpacingMultiplier));
                    setLineSpacing(layoutElement.getOffsetY(), layoutElement.getOffsetX(), false);
                    return true;
                }
                case 6: {
                    // typeface
                    pushRedo(new LayoutElement(mTypeface, fontPath));
                    setFont(layoutElement.getIndex(), layoutElement.getLabel(), false);
                    return true;
                }
                case 7: {
                    // letter spacing
                    pushRedo(new LayoutElement(7, mLetterSpacing));
                    setLetterSpacing(layoutElement.getSpacing(), false);
                    return true;
                }
                case 8: {
                    // bold
                    pushRedo(new LayoutElement(8, fakeBoldText));
                    setTextBold(layoutElement.isVisible(), false);
                    return true;
                }
                case 9: {
                    // underline
                    pushRedo(new LayoutElement(9, mUnderline));
                    setUnderline(layoutElement.isVisible(), false);
                    return true;
                }
                case 10: {
                    // skew
                    pushRedo(new LayoutElement(10, mSkew));
                    setSkew(layoutElement.isVisible(), false);

                    return true;
                }
                case 11: {
                    // orientation
                    pushRedo(new LayoutElement(orientation));
                    setOrientation(layoutElement.getCount(), false);
                    return true;
                }
                default:
                    break;
            }
        }
        return false;
    }

    @Override
    public boolean applyRedo(BaseElement element) {
        if (element instanceof LayoutElement) {
            LayoutElement layoutElement = (LayoutElement) element;

            switch (layoutElement.getActionType()) {
                case 0: {
                    if (layoutElement.getMatrixValue() != null) {
                        pushUndo(new LayoutElement(new Matrix(getlMatrix())));
                        setlMatrix(layoutElement.getMatrixValue());
                    }
                    return true;
                }
                case 1: {
                    setText(layoutElement.getText());
                    return true;
                }
                case 2: {
                    pushUndo(new LayoutElement(dynamicWidth));
                    dynamicWidth = layoutElement.getSize();
                    initPaint();
                    return true;
                }
                case 3: {
                    setTextSize(layoutElement.getSpacing());
                    return true;
                }
                case 4: {
                    setAlignment(layoutElement.getAlignment());
                    return true;
                }
                case 5: {
                    setLineSpacing(layoutElement.getOffsetY(), layoutElement.getOffsetX());
                    return true;
                }
                case 6: {
                    setFont(layoutElement.getIndex(), layoutElement.getLabel());
                    return true;
                }
                case 7: {
                    setLetterSpacing(layoutElement.getSpacing());
                    return true;
                }
                case 8: {
                    setTextBold(layoutElement.isVisible());
                    return true;
                }
                case 9: {
                    setUnderline(layoutElement.isVisible());
                    return true;
                }
                case 10: {
                    setSkew(layoutElement.isVisible());
                    return true;
                }
                case 11: {
                    setOrientation(layoutElement.getCount());
                    return true;
                }
                default:
                    break;
            }
        }
        return false;
    }

    @Override
    public void barcodeGeneration(@NonNull Canvas canvas) {
        canvas.save();

        canvas.concat(getlMatrix());

        drawInvertedBackground(canvas, getDrawConteWidth(), getDrawContentHeight(), isBuildBlackImageOnly() ? Color.BLACK : paintColor);

        canvas.translate(left, top);
        if (this.inverted) {
            // The layout's paint is the shared textPaint, so its color is saved and put back after
            // the temporary white or black draw. Without this the on-screen color would stay
            // changed.
            int color = staticLayout.getPaint().getColor();
            staticLayout.getPaint().setColor(Color.WHITE);
            staticLayout.draw(canvas);
            staticLayout.getPaint().setColor(color);
        } else {
            if (isBuildBlackImageOnly()) {
                int printColor = paintColor;
                staticLayout.getPaint().setColor(Color.BLACK);
                staticLayout.draw(canvas);
                staticLayout.getPaint().setColor(printColor);
            } else {
                staticLayout.draw(canvas);
            }

        }

        canvas.restore();
    }

    @Override
    public void drawPrintContent (Canvas canvas, EditorView view) {
        super.drawPrintContent(canvas, view);
        drawPrintContentV2(canvas, view);
    }

    /**
     * 绘制图形内容
     * @param canvas 目标画布
     * @param view 编辑视图
     */
    private void drawPrintContentV2 (Canvas canvas, EditorView view) {
        // Print scaling factor. It is dots per mm divided by 8 when the device asks for a scaled
        // image, otherwise 1. For example, 12 dots per mm gives 1.5. With a view scale of 2, ratio
        // is 1 / 2 * 1.5 = 0.75.
        float PPCM = DeviceContextProxy.getInstance().scaleImageWhenGetBitmapData() ? DeviceContextProxy.getInstance().getDotPerMM() / 8f : 1f;

        // 目标矩阵
        float ratio = 1f / view.getScale() * PPCM;

        RectF drawingRect = view.getDrawingBoardRect();

        float scale = getXDirectionScale(getlMatrix());

        // A near-zero X scale is replaced by 1, so the erosion step still gets a usable scale.
        if (Math.abs(scale) <= 0.0001f) {
            scale = 1;
        }

        float xScale = scale * ratio;

        // 保存画笔属性，绘制后还原
        TextPaint paint = staticLayout.getPaint();
        // These four paint fields are changed below. The finally block restores them so the editor
        // display is not left with print-only stroke or color.
        int originColor = paint.getColor();
        float originStrokeWidth = paint.getStrokeWidth();
        Paint.Style originStyle = paint.getStyle();
        boolean originAntiAlias = paint.isAntiAlias();


        canvas.save();
        try {
            if (this.inverted) {
                paint.setColor(Color.WHITE);
            } else if (isBuildBlackImageOnly()) {
                paint.setColor(Color.BLACK);
            }

            // Stroke thickening is chosen at xScale, the size the glyphs have on the output.
            applyPrintTextErosion(paint, xScale);

            // After this the canvas maps element coordinates straight onto the print image, with
            // the drawing-board origin as (0, 0).
            canvas.concat(createPrintContentScaleMatrix(drawingRect, ratio));

            drawInvertedBackground(canvas, getDrawConteWidth(), getDrawContentHeight(), isBuildBlackImageOnly() ? Color.BLACK : paintColor);
            canvas.translate(left, top);
            staticLayout.draw(canvas);
        } finally {
            canvas.restore();
            paint.setColor(originColor);
            paint.setStrokeWidth(originStrokeWidth);
            paint.setStyle(originStyle);
            paint.setAntiAlias(originAntiAlias);
        }
    }


    /**
     * 绘制图形内容
     * @param canvas 目标画布
     * @param view 编辑视图
     */
    private void drawPrintContentV1 (Canvas canvas, EditorView view) {
        float PPCM = DeviceContextProxy.getInstance().scaleImageWhenGetBitmapData() ? DeviceContextProxy.getInstance().getDotPerMM() / 8f : 1f;

        // 目标矩阵
        float ratio = 1f / view.getScale() * PPCM;

        RectF drawingRect = view.getDrawingBoardRect();

        // 转化用矩阵
        Matrix m = createPrintContentMatrix(drawingRect, ratio);
        float scale = getXDirectionScale(getlMatrix());

        if (Math.abs(scale) <= 0.0001f) {
            scale = 1;
        }

        float xScale = scale * ratio;
        Layout layout = createScaleLayout(xScale);

        canvas.save();

        canvas.concat(m);

        // The padding is multiplied by xScale because the matrix no longer scales, while the
        // layout is already at output size.
        canvas.translate(left * xScale, top * xScale);

        layout.draw(canvas);
        canvas.restore();
    }


    /**
     * 创建用于绘制图形内容的Matrix
     */
    private Matrix createPrintContentMatrix ( RectF drawingRect, float ratio ) {
        Matrix m = new Matrix(getlMatrix());

        float[] v = new float[9];
        m.getValues(v);

        float scale = getXDirectionScale(m);

        if (Math.abs(scale) > 0.0001f) {
            v[Matrix.MSCALE_X] /= scale;
            v[Matrix.MSKEW_X] /= scale;

            v[Matrix.MSKEW_Y] /= scale;
            v[Matrix.MSCALE_Y] /= scale;
        }

        // The translation is moved so the board's top-left is the origin, then scaled. For
        // example, X translation 150, board left 50 and ratio 0.75 give 75.
        v[Matrix.MTRANS_X] = (v[Matrix.MTRANS_X] - drawingRect.left) * ratio;
        v[Matrix.MTRANS_Y] = (v[Matrix.MTRANS_Y] - drawingRect.top) * ratio;

        m.setValues(v);

        return m;
    }

    /**
     * Keeps the element's full matrix and multiplies its linear part and board-relative
     * translation by ratio. For example, scale 2 at ratio 0.75 becomes 1.5.
     */
    private Matrix createPrintContentScaleMatrix ( RectF drawingRect, float ratio ) {
        Matrix m = new Matrix(getlMatrix());
        float[] v = new float[9];
        m.getValues(v);

        v[Matrix.MSCALE_X] *= ratio;
        v[Matrix.MSKEW_X] *= ratio;
        v[Matrix.MSKEW_Y] *= ratio;
        v[Matrix.MSCALE_Y] *= ratio;

        v[Matrix.MTRANS_X] = (v[Matrix.MTRANS_X] - drawingRect.left) * ratio;
        v[Matrix.MTRANS_Y] = (v[Matrix.MTRANS_Y] - drawingRect.top) * ratio;

        m.setValues(v);
        return m;
    }

    /**
     * 使用新的dpi创建一个相同配置的绘制layout
     */
    private StaticLayout createScaleLayout (float scale) {
        CharSequence text = staticLayout.getText();

        // 构建新的Paint对象
        Paint paint = staticLayout.getPaint();
        TextPaint pt = new TextPaint(paint);
        pt.setTextSize(paint.getTextSize() * scale);


        // 获得字体高度
        Paint.FontMetrics fontMetrics = pt.getFontMetrics();

        float fontHeight = fontMetrics.descent - fontMetrics.ascent;
        pt.setStrokeWidth(getStrokeWidthByRatio(calculateStrokeRatio(pt)));
        pt.setAntiAlias(false);
        pt.setStyle(Paint.Style.FILL_AND_STROKE);

        // 计算新的宽度
        int width = staticLayout.getWidth();
        float lineSpacingExtra;
        float lineSpacingMultiplier;
        int dynamicWidth;
        int sdk = Build.VERSION.SDK_INT;

        pt.setLetterSpacing(paint.getLetterSpacing());
        // In fixed-width mode the current wrap width is multiplied by scale and rounded up.
        // Otherwise the scaled text is measured on one line.
        if (printingPaper) {
            dynamicWidth = (int) Math.ceil(width * scale);
        } else {
            dynamicWidth = (int) Math.ceil(pt.measureText(text, 0, text.length()));
        }
        // 避免零长度长度异常
        dynamicWidth = Math.max(1, dynamicWidth);

        // Multiplier mode multiplies the multiplier by scale. Factor mode scales the pixel extra
        // instead. The pre-M branch below passes mLineSpacingMultiplier without scaling.
        if (useLineSpacingMultiplier) {
            lineSpacingMultiplier = mLineSpacingMultiplier * scale;
            lineSpacingExtra = 0;
        } else {
            lineSpacingMultiplier = 1;
            lineSpacingExtra = (mLineSpacing - 1) * fontHeight * scale;
        }

        // 构造layout
        if (sdk >= Build.VERSION_CODES.M) {
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), pt, dynamicWidth)
                    .setAlignment(mAlign)
                    .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                    .setIncludePad(true);

            // On API 28 and above, line height also includes fallback fonts, the same as in
            // initPaint.
            if (sdk >= Build.VERSION_CODES.P) {
                builder.setUseLineSpacingFromFallbacks(true);
            }

            return builder.build();
        } else {
            if (useLineSpacingMultiplier) {
                return new StaticLayout(text, pt, dynamicWidth, mAlign, mLineSpacingMultiplier, 0, true);
            } else {
                return new StaticLayout(text, pt, dynamicWidth, mAlign, 1, lineSpacingExtra, true);
            }
        }
    }


    /**
     * Maps the ink ratio to a stroke width in pixels: below 0.2 gives 0.6, below 0.3 gives 0.5,
     * below 0.5 gives 0.2, and anything else gives 0. For example, a ratio of 0.25 gives 0.5.
     */
    private float getStrokeWidthByRatio (float ratio) {
        // 笔画占比越小，描边越宽
        float width = 0;
        if (ratio < 0.2d) {
            width = 0.6f;
        } else if (ratio < 0.3d) {
            width = 0.5f;
        } else if (ratio < 0.5d) {
            width = 0.2f;
        }
        return width;
    }


    /**
     * 使用打印侵蚀
     * @param textPaint 要调整的画笔
     * @param xScale 横向缩放比例
     */
    private void applyPrintTextErosion(TextPaint textPaint, float xScale) {
        // Avoids dividing by a zero scale below.
        if (Math.abs(xScale) <= 0.0001f) {
            return;
        }

        TextPaint tmp = new TextPaint(textPaint);
        // calculateStrokeRatio resets the text size to 128, so the ratio depends on typeface and
        // style settings such as skew and fake bold, not on this size.
        tmp.setTextSize(textPaint.getTextSize() * xScale);

        float xRatio = calculateStrokeRatio(tmp);

        float strokeWidth = getStrokeWidthByRatio(xRatio);
        if (strokeWidth > 0) {
            // The canvas scales by xScale, so the stroke is divided by it first. For example, 0.5
            // at xScale 2 becomes 0.25 on the paint and 0.5 pixels on the output.
            textPaint.setStrokeWidth(strokeWidth / xScale);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }

        // 关闭抗锯齿
        textPaint.setAntiAlias(false);
    }

    // 种子字符；用于计算笔画比例的字符
    private static final String LETTER_SEED = "H";
    // 内边距
    private static final int PADDING = 4;

    /**
     * 使用渲染来计算当前字体的笔画面积占字符边界面积的比例
     * @param paint 当前画笔
     * @return 笔画像素数与字符边界面积之比
     */
    public static float calculateStrokeRatio ( TextPaint paint) {
        // 使用大字号渲染
        Paint calculatePaint = new TextPaint(paint);

        calculatePaint.setTextSize(128f);

        Rect bounds = new Rect();
        calculatePaint.getTextBounds(LETTER_SEED, 0, LETTER_SEED.length(), bounds);
        // An empty bounding box, for example from a font without this glyph, gives 0.
        // getStrokeWidthByRatio then treats that as the thinnest case.
        if (bounds.width() <= 0 || bounds.height() <= 0) {
            return 0;
        }

        // The bitmap is PADDING larger on every side so no ink is cut off at the edges.
        int w = bounds.width() + PADDING * 2;
        int h = bounds.height() + PADDING * 2;

        // 创建画布
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // clear canvas bitmap
        bitmap.eraseColor(Color.TRANSPARENT);

        // 使用标准渲染模式
        Paint scalePaint = new Paint(calculatePaint);
        scalePaint.setColor(Color.WHITE);
        // Plain FILL with no antialias or subpixel positioning, so each pixel is either fully
        // inked or empty.
        scalePaint.setStyle(Paint.Style.FILL);
        scalePaint.setAntiAlias(false);
        scalePaint.setSubpixelText(false);
        scalePaint.setLinearText(false);

        // +PADDING是位置要偏移一下才能显示全,第一个减去的是左边界, 第二个是上边界
        canvas.drawText(LETTER_SEED, PADDING - bounds.left, PADDING - bounds.top, scalePaint);

        // 提取像素数据
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        int blackPixels = 0;

        // 统计不透明像素
        for (int pixel : pixels) {
            // The unsigned shift takes the top byte of the ARGB value. Any non-zero alpha counts
            // as ink.
            int alpha = pixel >>> 24;
            if (alpha != 0) {
                blackPixels++;
            }
        }

        bitmap.recycle();

        // 计算比例
        int letterArea = bounds.width() * bounds.height();
        if (letterArea == 0) {
            return 0;
        }

        return (float) blackPixels / letterArea;
    }

    /*******************************内容布局相关（内容绘制，宽高计算）************************************/
    private void drawInvertedBackground(Canvas canvas, float width, float height, int defaultColor) {
        if (!inverted) {
            return;
        }

        Paint paint = new Paint();
        paint.setColor(defaultColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, width, height, paint);
    }

    /**
     * 添加字距：在字符之间插入按比例缩放的细空格。
     */
    public static CharSequence applyLetterSpacing(String str, float letterSpacing) {
        if (str != null && str.length() >= 2) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            for (int i = 0; i < str.length(); i++) {
                ssb.append(str.charAt(i));

                if (i != str.length() - 1) {
                    ssb.append("\u200A");
                    ssb.setSpan(new ScaleXSpan(letterSpacing), ssb.length() - 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            return ssb;
        }
        return str;
    }
    /*******************************内容布局相关（内容绘制，宽高计算）************************************/

    /*******************************一些辅助工具方法************************************/

    private boolean isHarmonyOS() {
        return android.os.Build.MANUFACTURER.equalsIgnoreCase("huawei") || android.os.Build.VERSION.INCREMENTAL.contains("Harmony");
    }

    /*******************************一些辅助工具方法************************************/


    /*******************************初始化方法************************************/
    public boolean setTypeface ( Typeface t ) {
        // t is not read. The typeface always comes from mTypeface and fontPath through
        // updateTypeface during the rebuild.
        initPaint();
        return true;
    }

    /**
     * Rebuilds textPaint and staticLayout from the current fields. It also adjusts the matrix for
     * vertical text and for a pending rectF. Every style change has to end here, or the drawn text
     * and the reported sizes fall out of step with the fields.
     */
    private void initPaint() {
        int SDK_INT = Build.VERSION.SDK_INT;
        textPaint.setLetterSpacing(mLetterSpacing);

        float value;
        // New-version data derives the paint size from textSize through calculateTextSize. Older
        // data uses textSize directly as the pixel size.
        if (isNewVersion()) {
            value = calculateTextSize(this.textSize);
        } else {
            value = this.textSize;
        }

        if (isNewVersion()) {
            EditorLogTools.d("新算法:" + value);
        } else {
            EditorLogTools.d("旧算法" + value);
        }
        textPaint.setTextSize(value);
        textPaint.setFakeBoldText(fakeBoldText);
        textPaint.setUnderlineText(mUnderline);

        // Skew -0.5 slants the glyphs for the italic-style option; 0 keeps them upright.
        textPaint.setTextSkewX(mSkew ? -0.5f : 0.0f);
        // A one-pixel fill-and-stroke without antialiasing makes the glyphs a little heavier and
        // pixel-sharp. The print path changes these same fields temporarily.
        textPaint.setStrokeWidth(1);
        textPaint.setAntiAlias(false);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        updateTypeface();
        String text;
        if (TextUtils.isEmpty(mText)) {
            text = mDefaultText;
            textPaint.setColor(paintColor);
        } else {
            text = mText;
            textPaint.setColor(paintColor);
        }
        // Empty text becomes one space, so the layout still has one line of height and a non-zero
        // first character for measuring.
        if (TextUtils.isEmpty(text)) {
            text = " ";
        }
        text = text.replace("\\" + "n", "\n");
        text = text.replace("\\" + "r", "\r");

        float defaultWidth = dynamicWidth;

        // Width of the first character only. In the else branch below, a given width is raised to
        // at least this, so one character always fits.
        float staticLength = Layout.getDesiredWidth(text, 0, 1, textPaint);
        // 未指定宽度时按内容宽度计算，最多为屏幕宽度的一半；否则至少容纳一个字符
        if (defaultWidth <= 0) {
            // For example, content 900 px wide on a 1080 px screen gives min(900, 540) = 540.
            defaultWidth = (int) Math.min(Layout.getDesiredWidth(text, 0, text.length(), textPaint), MetricsPixels.getWidthPixels() >> 1);
            dynamicWidth = defaultWidth;
        } else {
            dynamicWidth = Math.max(defaultWidth, staticLength);
        }
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;

        float lineSpacingExtra;
        float lineSpacingMultiplier = 1;
        if (useLineSpacingMultiplier) {
            lineSpacingMultiplier = mLineSpacingMultiplier;
            lineSpacingExtra = 0;
        } else {
            // 旧版数据需要换算行间距
            if (dataVersion == 0) {
                // Folds the pixel extra into the font-height factor. For example, factor 1, temp
                // 10 and font height 20 give 1.5, which is then snapped to the nearest preset by
                // EditContext.findNearLineSpacing. Zeroing temp stops it being added again on the
                // next rebuild.
                mLineSpacing =  EditContext.findNearLineSpacing(mLineSpacing + (mLineSpacingTemp / fontHeight));
                mLineSpacingTemp = 0;

                EditorLogTools.d("旧版数据转换的lineSpace:" + mLineSpacing);

            }
            // For example, factor 1.5 with a 20 px font height gives a 10 px extra per line.
            lineSpacingExtra = (mLineSpacing - 1) * fontHeight;
        }

        if (SDK_INT >= Build.VERSION_CODES.M) {
            if (printingPaper) {
                builder = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, (int) dynamicWidth)
                        .setAlignment(mAlign)
                        .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                        .setIncludePad(true);
            } else {
                // Without fixed width, horizontal text gets the width of the whole string on one
                // line. Vertical text reuses the previous layout's height, so a layout must
                // already exist.
                if (!isVerticalText()) {
                    dynamicWidth = textPaint.measureText(text);
                    Log.d(TAG, "横向:" + dynamicWidth);
                } else {
                    dynamicWidth = staticLayout.getHeight();

                    Log.d(TAG, String.format("竖直:%f,%d,%d,%d", dynamicWidth, staticLayout.getHeight(), left, right));
                }
                builder = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, (int) dynamicWidth)
                        .setAlignment(mAlign)
                        .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                        .setIncludePad(true);
            }
            if (SDK_INT >= Build.VERSION_CODES.P) {
                builder.setUseLineSpacingFromFallbacks(true);
            }
            staticLayout = builder.build();
        } else {
            // Before API 23 the raw mLineSpacingMultiplier and mLineSpacing go into the
            // constructor as multiplier and extra, not the derived lineSpacingExtra. The non-fixed
            // case is centre-aligned without include padding.
            if (printingPaper) {
                Log.d("charact,","width3333:"+dynamicWidth+",mLineSpacing:"+mLineSpacing+",i8:"+mLineSpacingMultiplier);
                staticLayout = new StaticLayout(text, 0, text.length(), textPaint, (int) defaultWidth, mAlign, mLineSpacingMultiplier, mLineSpacing, true);
            } else {
                dynamicWidth = textPaint.measureText(text);
                Log.d("charact,","dynamicWidth44444:"+dynamicWidth+",mLineSpacing:"+mLineSpacing+",i8:"+mLineSpacingMultiplier);
                staticLayout = new StaticLayout(text, 0, text.length(), textPaint, (int) dynamicWidth, Layout.Alignment.ALIGN_CENTER, mLineSpacingMultiplier, mLineSpacing, false);
            }
        }

        if (isVerticalText()) {
            // 竖排：首次旋转到位，之后保持原位置
            Matrix matrix = new Matrix(getlMatrix());
            // On the first build the text is turned -90 degrees about the origin, then moved down
            // by the content width so it stays below the origin. For example, with width 200 the
            // rotated box spans y -200..0 and is moved to 0..200.
            if (!initialized) {
                matrix.postRotate(-90, 0, 0);
                matrix.postTranslate(0, getDrawConteWidth());
            } else {
                // After an orientation change, the element is moved by the difference between the
                // saved rectF and rectF(matrix) on the left and top, so its corner does not jump.
                if (rectF != null) {
                    RectF currentRect = rectF(matrix);
                    matrix.postTranslate(rectF.left - currentRect.left, rectF.top - currentRect.top);
                }
            }

            setlMatrix(matrix);
        } else {
            if (initialized) {
                if (rectF != null) {
                    Matrix matrix = new Matrix(getlMatrix());
                    RectF currentRect = rectF(matrix);

                    // 保持原位置
                    matrix.postTranslate(rectF.left - currentRect.left, rectF.top - currentRect.top);
                    setlMatrix(matrix);
                }
            }
        }
        // Cleared so that the position is only restored once after setOrientation, not on every
        // later rebuild.
        rectF = null;

        initialized = true;

        EditorLogTools.d(MessageFormat.format("初始化文字组件画笔->fontSize:{0},textSize:{1};行间距:{2};字间距:{3}", textSize, value, mLineSpacing, mLetterSpacing));
    }

    /**
     * Picks the typeface. A font file is used when fontPath is set and the file exists. Otherwise
     * new-version data uses EditContext's default typeface for id -2 and null for any other id,
     * and older data always uses null.
     */
    private void updateTypeface() {
            if (TextUtils.isEmpty(fontPath)) {
                if (isNewVersion()) {
                    if (mTypeface==-2){
                        textPaint.setTypeface(EditContext.getDefaultTypeface());
                    }else {
                        textPaint.setTypeface(null);
                    }
                } else {
                    textPaint.setTypeface(null);
                }
                return;
            }

            File file = new File(fontPath);
            if (file.exists()) {
                // The font is loaded from the file again on every rebuild; no loaded Typeface is
                // kept.
                Typeface typeface = Typeface.createFromFile(fontPath);
                textPaint.setTypeface(typeface);
            } else {
                if (isNewVersion()) {
                    if (mTypeface==-2){
                        textPaint.setTypeface(EditContext.getDefaultTypeface());
                    }else {
                        textPaint.setTypeface(null);
                    }
                } else {
                    textPaint.setTypeface(null);
                }
            }
    }

    /*******************************初始化方法************************************/

    /*******************************修改属性（主要是修改组件，可记录undo）************************************/
    public boolean setText ( String str ) {
        return setText(str, true);
    }

    /**
     * Returns true only when the text changed and an undo entry was recorded. When push is false
     * the text still changes, but the result is false.
     */
    public boolean setText ( String str, boolean push ) {
        boolean enabled = push && isEnabled();

        if (!TextUtils.equals(mText, str)) {
            if (enabled) {
                pushUndo(new LayoutElement(mText));
            }

            mText = str;

            // Spreadsheet-bound elements also store the new text as their current cell text.
            if (isExcel()) {
                setCurrentText(str);
            }

            initPaint();
            return enabled;
        }
        return false;
    }

    public boolean setTextSize ( float size ) {
        return setTextSize(size, true);
    }

    /**
     * Non-positive sizes and unchanged sizes are ignored and return false.
     */
    public boolean setTextSize ( float size, boolean push ) {
        boolean enabled = push && isEnabled();
        if (textSize != size && size > 0) {
            if (enabled) {
                pushUndo(new LayoutElement(3, textSize));
            }

            textSize = size;
            initPaint();
            return enabled;
        }
        return false;
    }

    /**
     * 设置文本方向
     * @param orientation 1=纵向
     */
    public boolean setOrientation ( int orientation ) {
        return setOrientation(orientation, true);
    }

    /**
     * Switches between horizontal and vertical and keeps the element's top-left corner in place.
     */
    public boolean setOrientation ( int orientation, boolean push ) {
        boolean enabled = push && isEnabled();
        if (this.orientation != orientation) {
            if (enabled) {
                pushUndo(new LayoutElement(this.orientation));
            }
            // The bounds are saved before the matrix rotates. initPaint then translates the
            // element back to this corner.
            rectF = rectF();

            this.orientation = orientation;

            // Width and height swap when the text turns, so the new wrap width is the old content
            // height. For example, a 40 px tall layout with 4 px padding on top and bottom gives
            // 48.
            dynamicWidth = getDrawContentHeight();
            if (initialized) {
                Matrix matrix = new Matrix(getlMatrix());
                // The rotation is applied only after the first build; before that, initPaint's
                // first-build rotation handles vertical text.
                if (isVerticalText()) {
                    matrix.postRotate(-90, 0, 0);
                } else {
                    matrix.postRotate(90, 0, 0);
                }

                setlMatrix(matrix);
            }

            initPaint();
            return enabled;
        }
        return false;
    }

    public boolean setAlignment ( Layout.Alignment a ) {
        return setAlignment(a, true);
    }

    public boolean setAlignment ( Layout.Alignment a, boolean push ) {
        boolean enabled = push && isEnabled();
        if (mAlign != a) {
            if (enabled) {
                pushUndo(new LayoutElement(mAlign));
            }

            mAlign = a;
            initPaint();
            return enabled;
        }
        return false;
    }

    public boolean setFont ( int typeface, String path) {
        return setFont(typeface, path, true);
    }

    /**
     * Only the id is compared. Passing the same id with a different path changes nothing and
     * returns false.
     */
    public boolean setFont ( int typefaceIndex, String path, boolean push ) {
        boolean enabled = push && isEnabled();
        if (this.mTypeface != typefaceIndex) {
            if (enabled) {
                pushUndo(new LayoutElement(mTypeface, fontPath));
            }

            mTypeface = typefaceIndex;
            fontPath = path;
            initPaint();
            return enabled;
        }
        return false;
    }

    public boolean setLetterSpacing ( float spacing ) {
        return setLetterSpacing(spacing, true);
    }

    /**
     * Letter spacing goes to textPaint.setLetterSpacing on the rebuild. On Android that value is
     * in ems, not pixels.
     */
    public boolean setLetterSpacing ( float spacing, boolean push ) {
        boolean enabled = push && isEnabled();
        if (mLetterSpacing != spacing) {
            if (enabled) {
                pushUndo(new LayoutElement(7, mLetterSpacing));
            }
            mLetterSpacing = spacing;
            initPaint();
            return enabled;
        }
        return false;
    }

    public boolean setTextBold ( boolean fakeBoldText ) {
        return setTextBold(fakeBoldText, true);
    }

    /**
     * Fake bold goes to TextPaint.setFakeBoldText on the rebuild, and it also changes the ink
     * ratio measured for print erosion.
     */
    public boolean setTextBold ( boolean fakeBoldText, boolean push ) {
        boolean enabled = push && isEnabled();
        if (this.fakeBoldText != fakeBoldText) {
            if (enabled) {
                pushUndo(new LayoutElement(8, this.fakeBoldText));
            }
            this.fakeBoldText = fakeBoldText;
            initPaint();
            return enabled;
        }
        return false;
    }

    public boolean setUnderline ( boolean underline ) {
        return setUnderline(underline, true);
    }

    public boolean setUnderline ( boolean underline, boolean push ) {
        boolean enabled = push && isEnabled();
        if (mUnderline != underline) {
            if (enabled) {
                pushUndo(new LayoutElement(9, mUnderline));
            }
            mUnderline = underline;
            initPaint();
            return enabled;
        }
        return false;
    }

    public boolean setSkew ( boolean skew ) {
        return setSkew(skew, true);
    }

    /**
     * Skew true becomes a -0.5 text skew on the rebuild.
     */
    public boolean setSkew ( boolean skew, boolean push ) {
        boolean enabled = push && isEnabled();
        if (mSkew != skew) {
            if (enabled) {
                pushUndo(new LayoutElement(10, mSkew));
            }
            mSkew = skew;
            initPaint();
            return enabled;
        }
        return false;
    }

    /**
     * 设置行间距,mLineSpacingTemp用于存取textView实际line spacing extra
     */
    public boolean setLineSpacing ( float mLineSpacingMultiplier, float mLineSpacingTemp ) {
        return setLineSpacing(mLineSpacingMultiplier, mLineSpacingTemp, true);
    }

    /**
     * 设置行间距,mLineSpacingTemp用于存取textView实际line spacing extra
     */
    public boolean setLineSpacing ( float mLineSpacingMultiplier, float mLineSpacingTemp, boolean push ) {
        boolean enabled = push && isEnabled();
        if (this.mLineSpacingMultiplier == mLineSpacingMultiplier && mLineSpacing == mLineSpacingTemp) {
            return false;
        }
        if (enabled) {
            pushUndo(new LayoutElement(mLineSpacing, this.mLineSpacingMultiplier));
        }

        this.mLineSpacingTemp = mLineSpacingTemp;
        // Multiplier mode stores both values as given. Factor mode stores the first argument as
        // the font-height factor, and keeps the second only in mLineSpacingTemp. That value is
        // folded in on rebuild when dataVersion is 0.
        if (useLineSpacingMultiplier) {
            this.mLineSpacingMultiplier = mLineSpacingMultiplier;
            mLineSpacing = mLineSpacingTemp;
        } else {
            this.mLineSpacingMultiplier = mLineSpacingMultiplier;
            mLineSpacing = this.mLineSpacingMultiplier;
        }

        EditorLogTools.d(MessageFormat.format("间距设置:{0},{1}", mLineSpacing, this.mLineSpacingMultiplier));

        initPaint();
        return enabled;
    }

    /**
     * 设置layout的行间距
     */
    public boolean setLineSpacingExtra ( float extra ) {
        return setLineSpacing(mLineSpacingMultiplier, extra, true);
    }

    /**
     * 设置行间距倍数
     */
    public boolean setLineSpacingMultiplier ( float multiplier ) {
        return setLineSpacing(multiplier, mLineSpacing, true);
    }

    /**
     * 设置临时行间距并刷新画笔
     */
    public void setLineSpacingTemp (float mLineSpacingTemp) {
        this.mLineSpacingTemp = mLineSpacingTemp;
        initPaint();
    }
    /*******************************修改属性（主要是修改组件，可记录undo）************************************/

    @Retention(RetentionPolicy.SOURCE)
    public @interface Orientation {
        int HORIZONTAL = 0;
        int VERTICAL = 1;
    }

    /**
     * Same as setText(str, push), including its return value.
     */
    public boolean setTextContent(String str, boolean push) {
        return setText(str, push);
    }
}
