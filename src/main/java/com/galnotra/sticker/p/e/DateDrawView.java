/*
 * Draws a formatted date or time as a text sticker on the label canvas, with its own font,
 * spacing, style, alignment and width settings. Every setter stores the new value and then calls
 * initTextPaint, which formats the time, configures the shared TextPaint and rebuilds the
 * StaticLayout that drawing and sizing read. Changes made through the setters can push the
 * previous value onto the undo stack as a TextElement tagged with an action number, and applyUndo
 * and applyRedo switch on that number to restore it. The sticker can also follow the clock through
 * onTimeTick, and it exports its state to a StickerBean in pixels or to a StickerBeanCompatibleMM
 * in millimetres.
 */
package com.galnotra.sticker.p.e;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.galnotra.sticker.p.a.StickerBean;
import com.galnotra.sticker.p.a.StickerBeanCompatibleMM;
import com.galnotra.sticker.element.bean.BaseElement;
import com.galnotra.sticker.element.bean.TextElement;
import com.galnotra.sticker.p.constant.DeviceConstant;
import com.galnotra.sticker.p.context.DeviceContextProxy;
import com.galnotra.sticker.p.tools.EditContext;
import com.galnotra.sticker.u.MetricsPixels;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateDrawView extends StickerTool implements RedBlackColorable, InvertedColorable {

    /**
     * Local-cache key for the real-time flag; setReadTime writes it and the short constructor
     * reads it, so a new sticker starts with the last choice made.
     */
    public static final String REAL_TIME_KEY = "DateDrawView_SP_READ_TIME_KEY";

    /**
     * When true, onTimeTick replaces mTime with each tick's time, so the sticker shows the current
     * clock instead of a fixed moment.
     */
    private boolean isReadTime = false;

    /**
     * Epoch milliseconds to format; initTextPaint replaces zero or negative values with the
     * current time.
     */
    private long mTime;
    private String mTimeFormat;

    private float fontScale = 1.0f;
    private Layout.Alignment alignment;
    private String fontPath;
    private int fontIndex;
    private float fontSize;
    private float lineSpacingMultiplier;
    private float lineSpacing;
    private float letterSpacing;
    private boolean bold;
    private boolean underline;
    private boolean italic;

    /**
     * Layout width in pixels; zero or less makes initTextPaint measure the whole string and store
     * that width instead.
     */
    private float width;


    /**
     * Formatted text derived from mTime and mTimeFormat, rebuilt on each initTextPaint call.
     */
    private String timeStr;
    private final TextPaint textPaint;

    /**
     * Built by initTextPaint in the constructor, so it is set before any sizing or drawing call
     * that reads it.
     */
    private StaticLayout staticLayout;
    private int paddingTop;
    private int paddingLeft;
    private int paddingRight;
    private int paddingBottom;

    /**
     * Uses zero padding and reads the real-time flag from the local cache, defaulting to false
     * when nothing is stored.
     */
    public DateDrawView(long time, String timeFormat, float fontSize, float width, int dataVersion) {
        this(time, timeFormat, fontSize, width, 0, DeviceContextProxy.getInstance().getLocalCache().getBoolean(REAL_TIME_KEY, false),dataVersion);
    }

    /**
     * The default font size of 80 set below is overwritten by the fontSize argument before the
     * first initTextPaint, so only the argument takes effect.
     */
    public DateDrawView(long time, String timeFormat, float fontSize, float width, int padding, boolean isReadTime, int dataVersion) {
        this.dataVersion = dataVersion;
        this.alignment = Layout.Alignment.ALIGN_CENTER;
        this.fontPath = null;
        this.fontIndex = -1;
        this.fontSize = 80;
        this.lineSpacingMultiplier = 1f;
        this.lineSpacing = 0;
        this.letterSpacing = 0;
        this.bold = false;
        this.underline = false;
        this.italic = false;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.width = width;
        this.mTime = time;
        this.mTimeFormat = timeFormat;
        this.isReadTime = isReadTime;
        this.fontSize = fontSize;
        // Padding must be set before initTextPaint so the sizes derived from the layout include
        // it.
        setPadding(padding);
        initTextPaint();
        this.setLockFlags(false, false, true, false);
    }

    /**
     * Also persists the flag, so the choice carries over to stickers built with the short
     * constructor.
     */
    public void setReadTime(boolean isReadTime) {
        this.isReadTime = isReadTime;
        DeviceContextProxy.getInstance().getLocalCache().setBoolean(REAL_TIME_KEY, isReadTime);
    }

    public boolean isReadTime() {
        return isReadTime;
    }

    /**
     * Uses the layout's text height as the smallest width a border drag may shrink to, falling
     * back to the parent value while no layout exists.
     */
    @Override
    public float minPixels() {
        Layout layout = staticLayout;
        return layout != null ? layout.getHeight() : super.minPixels();
    }

    /**
     * Records the current width as an action 2 undo entry, so a resize that follows can be undone;
     * nothing is recorded while the sticker is disabled.
     */
    public void recordWidth() {
        if (isEnabled()) {
            pushUndo(new TextElement(2, this.width));
        }
    }

    @Override
    public int getWidth() {
        if (this.width == 0) {
            return 0;
        }
        Log.d("draw,", "date getWidth():" + this.width);
        return (int) this.width;
    }

    /**
     * Returns a fixed height, independent of the text layout; getDrawContentHeight gives the
     * laid-out height.
     */
    @Override
    public int getHeight() {
        Log.d("draw,", "date getHeight(): 125 ");
        return 200;
    }

    @Override
    public int getContentWidth() {
        if (this.width == 0) {
            return 0;
        }
        Log.d("draw,", "date getWidth():" + this.width);
        return (int) this.width;
    }

    /**
     * Height of the laid-out text plus top and bottom padding, the area barcodeGeneration fills
     * when inverted.
     */
    @Override
    public int getDrawContentHeight() {
        final int drawHeight = staticLayout.getHeight();
        return drawHeight + paddingTop + paddingBottom;
    }

    @Override
    public int getDrawConteWidth() {
        return (int) (width + paddingLeft + paddingRight);
    }

    /**
     * Applies the same padding to all four sides.
     */
    public void setPadding(int padding) {
        setPadding(padding, padding, padding, padding);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }

    /**
     * Ignored unless real time is on; otherwise the tick's time replaces mTime and the layout is
     * rebuilt with the new text.
     */
    @Override
    public void onTimeTick(Date date) {
        if (!isReadTime) return;
        mTime = date.getTime();
        initTextPaint();
    }

    /**
     * Each case first pushes the current value onto the redo stack, then restores the recorded one
     * with pushUndo false, so undoing does not add a new undo entry. Case 1 restores both the time
     * and the format. Case 3 reads the size from getSpacing(). Cases 8 to 10 read
     * the flag from isVisible().
     */
    @Override
    public boolean applyUndo(BaseElement task) {
        if (task instanceof TextElement) {
            TextElement textElement = (TextElement) task;
            switch (textElement.getAction()) {
                case 0:
                    // A task without a matrix changes nothing but still counts as handled.
                    if (textElement.getMatrix() != null) {
                        pushRedo(new TextElement(new Matrix(getlMatrix())));
                        setlMatrix(textElement.getMatrix());
                    }
                    return true;
                case 1:
                    // The current time and format go onto the redo stack before the recorded pair
                    // is restored without recording undo.
                    pushRedo(new TextElement(mTime, mTimeFormat));
                    setTime(textElement.getIndex(), textElement.getText(), false);
                    return true;
                case 2:
                    // Width is restored directly rather than through a setter, so initTextPaint
                    // must follow to rebuild the layout at that width.
                    pushRedo(new TextElement(width));
                    this.width = textElement.getSize();
                    initTextPaint();
                    return true;
                case 3:
                    pushRedo(new TextElement(3, fontSize));
                    setFontSize(textElement.getSpacing(), false);
                    return true;
                case 4:
                    pushRedo(new TextElement(alignment));
                    setAlignment(textElement.getAlignment(), false);
                    return true;
                case 5:
                    pushRedo(new TextElement(lineSpacing, lineSpacingMultiplier));
                    this.setLineSpacings(textElement.getOffsetY(), textElement.getOffsetX(), false);
                    return true;
                case 6:
                    pushRedo(new TextElement(fontIndex, fontPath));
                    this.setTypeface(textElement.getCount(), textElement.getLabel(), false);
                    return true;
                case 7:
                    pushRedo(new TextElement(7, letterSpacing));
                    this.setLetterSpacing(textElement.getSpacing(), false);
                    return true;
                case 8:
                    pushRedo(new TextElement(8, bold));
                    this.setBold(textElement.isVisible(), false);
                    return true;
                case 9:
                    pushRedo(new TextElement(9, underline));
                    this.setUnderline(textElement.isVisible(), false);
                    return true;
                case 10:
                    pushRedo(new TextElement(10, italic));
                    this.setItalic(textElement.isVisible(), false);
                    return true;
            }
        }
        return false;
    }

    /**
     * Unlike undo, most cases call the public setters with recording on, so each redo pushes the
     * value it replaces onto the undo stack when the sticker is enabled; cases 0 and 2 push it by
     * hand.
     */
    @Override
    public boolean applyRedo(BaseElement task) {
        if (task instanceof TextElement) {
            TextElement textTask = (TextElement) task;
            switch (textTask.getAction()) {
                case 0:
                    if (textTask.getMatrix() != null) {
                        pushUndo(new TextElement(new Matrix(getlMatrix())));
                        setlMatrix(textTask.getMatrix());
                    }
                    return true;
                case 1:
                    setTime(textTask.getIndex(), textTask.getText());
                    return true;
                case 2:
                    // The width is set directly like in applyUndo, so the previous width is pushed
                    // by hand and the layout is rebuilt afterwards.
                    pushUndo(new TextElement(width));
                    this.width = textTask.getSize();
                    initTextPaint();
                    return true;
                case 3:
                    setFontSize(textTask.getSpacing());
                    return true;
                case 4:
                    setAlignment(textTask.getAlignment());
                    return true;
                case 5:
                    setLineSpacings(textTask.getOffsetY(), textTask.getOffsetX());
                    return true;
                case 6:
                    setTypeface(textTask.getCount(), textTask.getLabel());
                    return true;
                case 7:
                    setLetterSpacing(textTask.getSpacing());
                    return true;
                case 8:
                    setBold(textTask.isVisible());
                    return true;
                case 9:
                    setUnderline(textTask.isVisible());
                    return true;
                case 10:
                    setItalic(textTask.isVisible());
                    return true;
            }
        }
        return false;
    }

    /**
     * Only records a copy of the incoming matrix for undo when the change is final and the sticker
     * is enabled; the matrix itself is not applied here.
     */
    @Override
    public void applyMatrix(Matrix matrix, boolean deep) {
        if (deep && isEnabled()) {
            pushUndo(new TextElement(new Matrix(matrix)));
        }
    }

    /**
     * Turns a border drag into a width change along the sticker's own horizontal axis, so the
     * screen axis used depends on the rotation.
     */
    @Override
    public boolean contentBorderScaling(float x, float y) {
        // Angles above 180 are shifted into the range -180 to 180; for example 270 becomes -90,
        // which falls in the range -135 to -45, so the offset is minus y.
        float angle = Angle();
        if (angle > 180) {
            angle = angle - 360;
        }
        float offset = 0;
        if (angle >= -45 && angle <= 45) {
            offset += x;
        } else if (angle > 45 && angle < 135) {
            offset += y;
        } else if (angle >= 135 && angle <= 180 || (angle >= -180 && angle <= -135)) {
            offset -= x;
        } else if ((angle > -135 && angle < -45)) {
            offset -= y;
        }

        // The new width must stay at least the layout height from minPixels; with width 100, a
        // height of 40 and an offset of -70 the result 30 is refused and false is returned.
        if (offset != 0
                && (this.width + offset >= minPixels())) {
            this.width = this.width + offset;
            initTextPaint();
            return true;
        }
        return false;
    }

    public long getTime() {
        return mTime;
    }

    public boolean setTime(long time, String timeFormat) {
        return setTime(time, timeFormat, true);
    }

    /**
     * Returns true only when the value changed and an undo entry was recorded, and false when both
     * time and format already match. TextUtils.equals also treats two null formats as equal.
     */
    public boolean setTime(long mTime, String mTimeFormat, boolean pushUndo) {
        final boolean pushDo = pushUndo && isEnabled();
        if (this.mTime == mTime && TextUtils.equals(this.mTimeFormat, mTimeFormat)) return false;
        if (pushDo) {
            pushUndo(new TextElement(this.mTime, this.mTimeFormat));
        }
        this.mTime = mTime;
        this.mTimeFormat = mTimeFormat;
        initTextPaint();
        return pushDo;
    }

    public Layout.Alignment getAlignment() {
        return alignment;
    }

    public boolean setAlignment(Layout.Alignment alignment) {
        return setAlignment(alignment, true);
    }

    /**
     * Rebuilds all derived text state from the fields: fills default time and format, formats the
     * string, configures the paint and lays it out. Every setter depends on this call.
     */
    @SuppressLint("SimpleDateFormat")
    private void initTextPaint() {
        if (TextUtils.isEmpty(mTimeFormat)) {
            // An empty or null format falls back to a year-month-day hour-minute pattern, which is
            // written back to the field so it is also exported.
            mTimeFormat = "yyyy-MM-dd HH:mm";
        }
        if (mTime <= 0) {
            mTime = System.currentTimeMillis();
        }
        timeStr = new SimpleDateFormat(mTimeFormat).format(new Date(mTime));
        final int sdk = Build.VERSION.SDK_INT;
        textPaint.setLetterSpacing(letterSpacing);
        // In the new data version the stored font size passes through calculateTextSize before
        // use; otherwise it is used as the raw paint size.
        textPaint.setTextSize(StickerTool.isNewVersion() ? calculateTextSize(fontSize) : fontSize);
        textPaint.setFakeBoldText(bold);
        textPaint.setColor(paintColor);
        textPaint.setUnderlineText(underline);
        // Italic is drawn as a horizontal skew of 0.5 rather than with an italic typeface.
        textPaint.setTextSkewX(italic ? 0.5f : 0);
        // A font file is loaded only when a path is set, the index is above zero and the file
        // exists; otherwise the default editor typeface is used in the new version, or the
        // platform default (null) in the old one.
        if (!TextUtils.isEmpty(fontPath) && fontIndex > 0) {
            if (new File(fontPath).exists()) {
                Typeface typeface = Typeface.createFromFile(fontPath);
                textPaint.setTypeface(typeface);
            } else {
                if (StickerTool.isNewVersion()) {
                    textPaint.setTypeface(EditContext.getDefaultTypeface());
                } else {
                    textPaint.setTypeface(null);
                }
            }
        } else {
            if (StickerTool.isNewVersion()) {
                textPaint.setTypeface(EditContext.getDefaultTypeface());
            } else {
                textPaint.setTypeface(null);
            }
        }
        // A single space stands in for an empty string so the one-character measurement below
        // always has a character to measure.
        String content = TextUtils.isEmpty(timeStr) ? " " : timeStr;
        float minWidth = width;
        // Measures only the first character, so an explicit width is raised to at least one glyph;
        // for example a width of 5 with a 30-pixel first glyph becomes 30.
        float desiredWidth = Layout.getDesiredWidth(content, 0, 1, textPaint);
        if (minWidth <= 0) {
            //自动宽度测量
            minWidth = (int) Math.min(Layout.getDesiredWidth(content, 0, content.length(), textPaint), MetricsPixels.getWidthPixels());
            this.width = minWidth;
        } else {
            this.width = Math.max(minWidth, desiredWidth);
        }

        // API 23 and later use the builder without font padding; API 28 and later also take line
        // spacing from fallback fonts, and older devices use the deprecated constructor with the
        // same settings.
        if (sdk >= Build.VERSION_CODES.M) {
            final StaticLayout.Builder layoutBuilder = StaticLayout.Builder.obtain(
                    content,
                    0,
                    content.length(),
                    textPaint,
                    (int) minWidth)
                    .setAlignment(alignment)
                    .setLineSpacing(lineSpacing, lineSpacingMultiplier)
                    .setIncludePad(false);
            if (sdk >= Build.VERSION_CODES.P) {
                layoutBuilder.setUseLineSpacingFromFallbacks(true);
            }
            staticLayout = layoutBuilder.build();
        } else {
            staticLayout = new StaticLayout(
                    content,
                    0,
                    content.length(),
                    textPaint,
                    (int) minWidth,
                    alignment,
                    lineSpacingMultiplier,
                    lineSpacing,
                    false);
        }

    }

    /**
     * Returns true only when the alignment changed and the old one was recorded for undo; an equal
     * alignment leaves everything untouched.
     */
    public boolean setAlignment(Layout.Alignment alignment, boolean pushUndo) {
        final boolean pushRedo = pushUndo && isEnabled();
        if (this.alignment != alignment) {
            if (pushRedo) {
                pushUndo(new TextElement(this.alignment));
            }
            this.alignment = alignment;
            initTextPaint();
            return pushRedo;
        }
        return false;
    }

    public String getFontPath() {
        return fontPath;
    }

    public int getFontIndex() {
        return fontIndex;
    }

    public boolean setTypeface(int createType, String fontPath) {
        return setTypeface(createType, fontPath, true);
    }

    /**
     * Only the index is compared, so a call with the same index but a different path changes
     * nothing and returns false.
     */
    public boolean setTypeface(int createType, String fontPath, boolean pushUndo) {
        final boolean pushRedo = pushUndo && isEnabled();
        if (this.fontIndex != createType) {
            if (pushRedo) {
                pushUndo(new TextElement(this.fontIndex, this.fontPath));
            }
            this.fontIndex = createType;
            this.fontPath = fontPath;
            initTextPaint();
            return pushRedo;
        }
        return false;
    }

    public float getFontSize() {
        return fontSize;
    }

    public boolean setFontSize(float fontSize) {
        return setFontSize(fontSize, true);
    }

    /**
     * Zero, negative and unchanged sizes are ignored and return false; the old size is recorded
     * under action 3 before it is replaced.
     */
    public boolean setFontSize(float fontSize, boolean pushUndo) {
        final boolean pushRedo = pushUndo && isEnabled();
        if (this.fontSize != fontSize && fontSize > 0) {
            if (pushRedo) {
                pushUndo(new TextElement(3, this.fontSize));
            }
            this.fontSize = fontSize;
            initTextPaint();
            return pushRedo;
        }
        return false;
    }

    public float getLineSpacingMultiplier() {
        return lineSpacingMultiplier;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    /**
     * The parameter shadows the field, so this keeps the current multiplier and passes the new
     * spacing.
     */
    public boolean setLineSpacing(float lineSpacing) {
        return setLineSpacings(lineSpacingMultiplier, lineSpacing, true);
    }

    /**
     * Keeps the current extra spacing and passes the new multiplier.
     */
    public boolean setLineSpacingMultiplier(float lineSpacingMultiplier) {
        return setLineSpacings(lineSpacingMultiplier, lineSpacing, true);
    }

    public boolean setLineSpacings(float lineSpacingMultiplier, float lineSpacing) {
        return setLineSpacings(lineSpacingMultiplier, lineSpacing, true);
    }

    /**
     * Applies the pair together and records both previous values in one undo entry when either
     * differs.
     */
    public boolean setLineSpacings(float lineSpacingMultiplier, float lineSpacing, boolean pushUndo) {
        final boolean pushRedo = pushUndo && isEnabled();
        if (this.lineSpacingMultiplier != lineSpacingMultiplier || this.lineSpacing != lineSpacing) {
            if (pushRedo) {
                pushUndo(new TextElement(this.lineSpacing, this.lineSpacingMultiplier));
            }
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            this.lineSpacing = lineSpacing;
            initTextPaint();
            return pushRedo;
        }
        return false;
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public boolean setLetterSpacing(float letterSpacing) {
        return setLetterSpacing(letterSpacing, true);
    }

    /**
     * The value is passed straight to TextPaint.setLetterSpacing, which measures it in ems.
     */
    public boolean setLetterSpacing(float letterSpacing, boolean pushUndo) {
        final boolean pushRedo = pushUndo && isEnabled();
        if (this.letterSpacing != letterSpacing) {
            if (pushRedo) {
                pushUndo(new TextElement(7, this.letterSpacing));
            }
            this.letterSpacing = letterSpacing;
            initTextPaint();
            return pushRedo;
        }
        return false;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean setBold(boolean bold) {
        return setBold(bold, true);
    }

    /**
     * Bold is applied as fake bold on the paint, so it works with any typeface.
     */
    public boolean setBold(boolean bold, boolean pushUndo) {
        final boolean pushRedo = pushUndo && isEnabled();
        if (this.bold != bold) {
            if (pushRedo) {
                pushUndo(new TextElement(8, this.bold));
            }
            this.bold = bold;
            initTextPaint();
            return pushRedo;
        }
        return false;
    }

    public boolean isUnderline() {
        return underline;
    }

    public boolean setUnderline(boolean underline) {
        return setUnderline(underline, true);
    }

    public boolean setUnderline(boolean underline, boolean pushUndo) {
        final boolean pushRedo = pushUndo && isEnabled();
        if (this.underline != underline) {
            if (pushRedo) {
                pushUndo(new TextElement(9, this.underline));
            }
            this.underline = underline;
            initTextPaint();
            return pushRedo;
        }
        return false;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean setItalic(boolean italic) {
        return setItalic(italic, true);
    }

    public boolean setItalic(boolean italic, boolean pushUndo) {
        final boolean pushRedo = pushUndo && isEnabled();
        if (this.italic != italic) {
            if (pushRedo) {
                pushUndo(new TextElement(10, this.italic));
            }
            this.italic = italic;
            initTextPaint();
            return pushRedo;
        }
        return false;
    }

    /**
     * Returns an empty string before any text has been formatted.
     */
    public String getTimeString() {
        return timeStr == null ? "" : timeStr;
    }

    public String getTimeFormat() {
        return mTimeFormat == null ? "" : mTimeFormat;
    }

    /**
     * The canvas state is saved and restored around the drawing, so the sticker's matrix and
     * padding translation do not leak to later drawing.
     */
    @Override
    public void barcodeGeneration(@NonNull Canvas canvas) {
        canvas.save();
        canvas.concat(getlMatrix());
        // In inverted mode the padded content area is filled first: black for black-only output,
        // otherwise the print colour.
        drawInvertedBackground(canvas, getDrawConteWidth(), getDrawContentHeight(),
                isBuildBlackImageOnly() ? Color.BLACK : paintColor);
        canvas.translate(paddingLeft, paddingTop);
        // Inverted text is drawn white over the filled background, and the paint colour is
        // restored afterwards so later layouts and exports keep the print colour.
        if (this.inverted) {
            int printColor = textPaint.getColor();
            textPaint.setColor(Color.WHITE);
            staticLayout.draw(canvas);
            textPaint.setColor(printColor);
        } else if (isBuildBlackImageOnly()) {
            int printColor = textPaint.getColor();
            textPaint.setColor(Color.BLACK);
            staticLayout.draw(canvas);
            textPaint.setColor(printColor);
        } else {
            staticLayout.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void setPrintColor(@ColorInt int printColor) {
        applyPrintColor(printColor);
    }

    /**
     * The new colour only reaches the paint through initTextPaint, so the layout is rebuilt after
     * the parent stores it.
     */
    public void applyPrintColor(@ColorInt int printColor) {
        super.setPrintColor(printColor);
        initTextPaint();
    }

    /**
     * Draws nothing unless the sticker is inverted; w and h come from the padded content size.
     */
    private void drawInvertedBackground(Canvas canvas, float w, float h, @ColorInt int paintColor) {
        if (inverted) {
            Paint paint = new Paint();
            paint.setColor(paintColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0, 0, w, h, paint);
        }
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
     * With a positive data version the size steps through the fixed EditContext.textSizes list, so
     * a direction of 1 moves to the next listed size and a step past either end returns false.
     */
    public boolean zoom(float direction, float offset) {
        if (this.dataVersion > 0) {
            int index = EditContext.getTextSizeIndex(fontSize) + (int) direction;
            if (index < 0 || index > EditContext.textSizes.length - 1) {
                return false;
            }
            float value = EditContext.textSizes[index];
            return setFontSize(value);
        } else {
            // Older data scales freely: 20 plus a direction of -1 times an offset of 2 gives 18,
            // and a result of zero or below is rejected by setFontSize.
            return setFontSize(fontSize + direction * offset);
        }
    }

    @Override
    public boolean freeRatio() {
        return true;
    }

    @Override
    public boolean canDrag() {
        return false;
    }

    /**
     * Exports the sticker as type 5 in pixels, with x and y taken from the first corner of the
     * unrotated bounds.
     */
    @Override
    public StickerBean getStickerData() {
        StickerBean bean = new StickerBean();
        bean.setStickerType(5);
        bean.setTimeFormat(mTimeFormat);
        bean.setAngle(Angle());
        bean.setWidth(mWidth());
        bean.setHeight(mHeight());
        float[] unrotatedCorners = getUnrotatedCorners();
        bean.setX(unrotatedCorners[0]);
        bean.setY(unrotatedCorners[1]);
        bean.setTimestamp(mTime);
        bean.setText(timeStr);
        bean.setAlign(alignment);
        bean.setBold(bold);
        bean.setUnderline(underline);
        bean.setSkew(italic);
        bean.setPaintColor(color2Hex(getPrintColor()));
        bean.setInverted(inverted);
        // In the new version the exported size is the paint's actual size divided by the current
        // scale, not the stored fontSize.
        if (isNewVersion()) {
            bean.setTextSize(textPaint.getTextSize() / getScale());
        } else {
            bean.setTextSize(fontSize);
        }
        bean.setExcel(isExcel());
        bean.setExcelCol(excelCol());
        bean.setExcels(excels());
        bean.setExcelRow(excelRow());
        bean.setLetterSpacing(letterSpacing);
        bean.setLineSpacing(lineSpacing);
        bean.setTypeface(fontIndex);
        bean.setRealTime(isReadTime);
        return bean;
    }

    @Override
    public StickerBeanCompatibleMM getNewStickerDataByMM() {
        StickerBeanCompatibleMM bean = new StickerBeanCompatibleMM();
        bean.setStickerType(5);
        bean.setTimeFormat(mTimeFormat);
        bean.setAngle(Angle());
        // Width and height are converted to millimetres; at 8 pixels per millimetre a 400-pixel
        // width exports as 50. The text size here is always the stored fontSize.
        bean.setWidth(mWidth() / DeviceConstant.getPxPerMM());
        bean.setHeight(mHeight() / DeviceConstant.getPxPerMM());
        float[] unrotatedCorners = getUnrotatedCorners();
        bean.setX(unrotatedCorners[0]);
        bean.setY(unrotatedCorners[1]);
        bean.setTimestamp(mTime);
        bean.setText(timeStr);
        bean.setAlign(alignment);
        bean.setBold(bold);
        bean.setUnderline(underline);
        bean.setSkew(italic);
        bean.setPaintColor(color2Hex(getPrintColor()));
        bean.setInverted(inverted);
        bean.setTextSize(fontSize);
        bean.setExcel(isExcel());
        bean.setExcelCol(excelCol());
        bean.setExcels(excels());
        bean.setExcelRow(excelRow());
        bean.setLetterSpacing(letterSpacing);
        bean.setLineSpacing(lineSpacing);
        bean.setTypeface(fontIndex);
        bean.setRealTime(isReadTime);
        return bean;
    }

    @Override
    public boolean canScale() {
        return true;
    }

    /**
     * Builds a copy that starts from this sticker's time, format, size and width; since the width
     * is already positive, the copy keeps it rather than measuring its own.
     */
    @Override
    public DateDrawView getStickerDraw() {
        DateDrawView stickerDraw = new DateDrawView(mTime, mTimeFormat, fontSize, width, this.dataVersion);
        stickerDraw.setlMatrix(getlMatrix());
        stickerDraw.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
        // Setters are called with recording off, so the copy starts with no undo history;
        // unchanged values such as the font size return early without a rebuild.
        stickerDraw.setAlignment(this.alignment, false);
        stickerDraw.setFontSize(this.fontSize, false);
        stickerDraw.setLetterSpacing(letterSpacing, false);
        stickerDraw.setLineSpacings(this.lineSpacingMultiplier, this.lineSpacing, false);
        stickerDraw.setBold(this.bold, false);
        stickerDraw.setUnderline(this.underline, false);
        stickerDraw.setItalic(this.italic, false);
        stickerDraw.setTypeface(this.fontIndex, this.fontPath, false);
        stickerDraw.applyPrintColor(this.paintColor);
        stickerDraw.setInverted(this.inverted);
        // This also writes the flag to the local cache, the same as a user change would.
        stickerDraw.setReadTime(this.isReadTime);
        stickerDraw.setLock(this.getLock());
        return stickerDraw;
    }
}
