/*
 * Holds a text label and renders it onto a canvas. Setters store the text and style settings, and
 * resizeText copies the style onto the TextPaint. layoutText then builds a StaticLayout at the
 * wrap width and sets the box the background fills, and draw applies the sticker matrix and paints
 * the background and the layout. Most setters only store a value, so the caller must call
 * resizeText, refresh or layoutText before the change shows. refresh also rebuilds a numbering
 * sticker's text from its prefix, start and suffix, and many methods are aliases that forward to
 * another setter or getter.
 */
package flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Text laid out by a StaticLayout within a wrap width, with the label text settings (size, bold,
 * italic skew, underline, alignment, letter and line spacing, font file) and the serial-number
 * parts (prefix, start number, suffix) of a numbering sticker.
 */
public class TextSticker extends Sticker {

    /**
     * Values for align. layoutText lays out any other value as left (ALIGN_NORMAL).
     */
    public static final int ALIGN_CENTER = 0;
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_RIGHT = 2;

    /**
     * Horizontal skew given to the paint for italic. A negative skew slants the glyph tops to the
     * right.
     */
    private static final float ITALIC_SKEW = -0.5f;
    private static final int DEFAULT_TEXT_WIDTH = 300;
    private static final float DEFAULT_TEXT_SIZE = 40f;

    private final Context context;
    private final TextPaint textPaint;
    private Drawable drawable;
    /**
     * Rebuilt by every layoutText call. It is already set before any draw or getHeight, because
     * the constructor lays out once.
     */
    private StaticLayout staticLayout;
    /**
     * Box from (0,0) to the laid-out width and the layout height. layoutText sets it, and draw
     * uses it as the background's bounds.
     */
    private final Rect realBounds = new Rect();

    private String text = "";
    private String editContent = "";
    /**
     * When non-empty, getDisplayText returns this in place of text.
     */
    private String displayText;
    /**
     * This field is public, so it can change without touching the paint; resizeText copies it onto
     * the paint.
     */
    public float textSize = DEFAULT_TEXT_SIZE;
    private boolean bold;
    private boolean italic;
    private boolean underline;
    private int align = ALIGN_LEFT;
    private int textWidth = DEFAULT_TEXT_WIDTH;
    private float letterSpacing;
    private float lineSpacingExtra = 0f;
    private float lineSpacingMultiplier = 1.0f;
    private Typeface typeface;
    private String typefacePath;
    private String typefaceId;
    private String typefaceUrl;
    private boolean fromScan;
    private boolean createdBySelection;
    private long time;
    private String timeFormat = "yyyy-MM-dd HH:mm";
    /**
     * setMinWidth and setMaxWidth apply these bounds only when they are called; setTextWidth
     * itself does not clamp.
     */
    private int minWidth;
    private int maxWidth = Integer.MAX_VALUE;


    public TextSticker(@NonNull Context context) {
        this(context, TYPE_TEXT);
    }

    /**
     * The constructor ends with layoutText so that staticLayout and realBounds are valid before
     * the first draw or getHeight.
     */
    public TextSticker(@NonNull Context context, int type) {
        this.context = context;
        this.type = type;
        drawable = new ColorDrawable(Color.TRANSPARENT);
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(textSize);
        layoutText();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // save and restore keep the sticker matrix from carrying over to later drawing on the same
        // canvas.
        canvas.save();
        canvas.concat(getMatrix());
        if (drawable != null) {
            // Bounds are set again on every draw, because setDrawable may have replaced the
            // background and each layout changes realBounds.
            drawable.setBounds(realBounds);
            drawable.draw(canvas);
        }
        staticLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        // Returns the stored wrap width, not the laid-out width, which layoutText raises to at
        // least 1.
        return textWidth;
    }

    @Override
    public int getHeight() {
        return staticLayout == null ? 0 : staticLayout.getHeight();
    }

    @Override
    public void release() {
        super.release();
        drawable = null;
    }

    @NonNull
    @Override
    public TextSticker setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        // Alpha goes only to the paint, so it fades the text but not the background drawable.
        textPaint.setAlpha(alpha);
        return this;
    }

    @NonNull
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    /**
     * Background drawn behind the text.
     */
    @Override
    public TextSticker setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    /**
     * Applies the text settings to the paint and lays the text out again.
     */
    public TextSticker resizeText() {
        // All paint settings must be in place before layoutText, because StaticLayout measures
        // with the paint when it is built.
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(bold);
        textPaint.setTextSkewX(italic ? ITALIC_SKEW : 0f);
        textPaint.setUnderlineText(underline);
        textPaint.setLetterSpacing(letterSpacing);
        textPaint.setTypeface(typeface);
        layoutText();
        return this;
    }

    public void layoutText() {
        Layout.Alignment alignment;
        if (align == ALIGN_CENTER) {
            alignment = Layout.Alignment.ALIGN_CENTER;
        } else if (align == ALIGN_RIGHT) {
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
        } else {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        }
        // StaticLayout needs a positive width, so a wrap width of 0 or below is laid out at 1
        // pixel.
        int width = Math.max(1, textWidth);
        // Null text lays out as empty, giving one empty line whose height still comes from the
        // paint's font metrics.
        String content = text == null ? "" : text;
        // With includepad false, the height leaves out the extra font padding above the first line
        // and below the last.
        staticLayout = new StaticLayout(content, textPaint, width, alignment, lineSpacingMultiplier,
                lineSpacingExtra, false);
        realBounds.set(0, 0, width, staticLayout.getHeight());
    }

    /**
     * Rebuilds the shown text (a numbering sticker shows prefix + number + suffix) and lays it
     * out.
     */
    public TextSticker refresh() {
        // For a numbering sticker, prefix "No.", start "7" and suffix "" give the text "No.7".
        // Other stickers keep their text as it is.
        if (isSeq()) {
            text = getSeqPrefix() + getSeqStart() + getSeqSuffix();
        }
        return resizeText();
    }

    /**
     * Width in pixels of one line of the text with the current paint.
     */
    public float measureText(String s) {
        // Measures the whole string as one run. measureWidth is the method that splits on line
        // breaks.
        return s == null ? 0 : textPaint.measureText(s);
    }

    public float measureTextWidth(String s) {
        return measureText(s);
    }

    /**
     * Width in pixels of the widest line of the text drawn at the given size, with the other
     * paint settings unchanged; rounded up, so a wrap width cut to int still fits the line.
     */
    public float measureWidth(float size) {
        // Works on a copy of the paint, so the size change touches neither the sticker's own paint
        // nor its layout.
        TextPaint paint = new TextPaint(textPaint);
        paint.setTextSize(size);
        float max = 0;
        if (text != null) {
            // Limit -1 keeps trailing empty lines, which measure 0 and leave the maximum
            // unchanged. For "ab\nabcd" the result is the width of "abcd".
            for (String line : text.split("\n", -1)) {
                max = Math.max(max, paint.measureText(line));
            }
        }
        // Rounds up, so 120.3 becomes 121.
        return (float) Math.ceil(max);
    }

    /**
     * Wrap width that puts every character on its own line: the widest character.
     */
    public int getVerticalWidth() {
        float max = 0;
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                // Uses the current paint, so size and typeface changes count only after they reach
                // the paint, as setTextSize and setTypeface do at once and resizeText does for the
                // rest.
                max = Math.max(max, textPaint.measureText(text, i, i + 1));
            }
        }
        return (int) Math.ceil(max);
    }

    /**
     * The text's own box in sticker units.
     */
    public Rect getBounds() {
        // Returns the field itself. Any change a caller makes lasts only until the next layoutText
        // resets it.
        return realBounds;
    }

    public Layout getLayout() {
        return staticLayout;
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public Context getContext() {
        return context;
    }

    @Nullable
    public String getText() {
        return text;
    }

    @NonNull
    public TextSticker setText(@Nullable String text) {
        // Only stores the text and leaves displayText as it is. Call resizeText, layoutText or
        // setTextAndFit to lay it out.
        this.text = text;
        return this;
    }

    public String getEditContent() {
        return editContent;
    }

    /**
     * The content the user typed; it is also what the sticker shows.
     */
    public TextSticker setEditContent(String editContent) {
        // Also clears displayText, so getDisplayText falls back to this content.
        this.editContent = editContent;
        this.text = editContent;
        this.displayText = null;
        return this;
    }

    public String getDisplayText() {
        // A null or empty displayText falls back to text.
        return TextUtils.isEmpty(displayText) ? text : displayText;
    }

    /**
     * Text shown in place of the content, e.g. a scanned or Excel value.
     */
    public TextSticker setDisplayText(String displayText) {
        this.displayText = displayText;
        // Also replaces text, so the next layout shows this value, while editContent keeps what
        // was typed.
        this.text = displayText;
        return this;
    }

    public float getTextSize() {
        return textSize;
    }

    @NonNull
    public TextSticker setTextSize(float size) {
        // Updates both the field and the paint, but the layout keeps its old size until layoutText
        // runs.
        this.textSize = size;
        textPaint.setTextSize(size);
        return this;
    }

    public TextSticker setFontSize(float size) {
        return setTextSize(size);
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    @NonNull
    public TextSticker setTextColor(int color) {
        // Colour is kept only in the paint, so it survives resizeText, which never sets colour.
        textPaint.setColor(color);
        return this;
    }

    public boolean isTextBold() {
        return bold;
    }

    public TextSticker setTextBold(boolean bold) {
        // Only stored here; resizeText applies it to the paint as fake bold.
        this.bold = bold;
        return this;
    }

    public boolean isBold() {
        return bold;
    }

    public TextSticker setBold(boolean bold) {
        return setTextBold(bold);
    }

    /**
     * Skew used for italic: -0.5 when italic, 0 otherwise.
     */
    public float getTextItalic() {
        return italic ? ITALIC_SKEW : 0f;
    }

    public TextSticker setTextItalic(boolean italic) {
        this.italic = italic;
        return this;
    }

    public float getItalic() {
        return getTextItalic();
    }

    public TextSticker setItalic(boolean italic) {
        return setTextItalic(italic);
    }

    public float getTextSkewX() {
        return getTextItalic();
    }

    public boolean isUnderline() {
        return underline;
    }

    public TextSticker setUnderline(boolean underline) {
        this.underline = underline;
        return this;
    }

    /**
     * 0 centre, 1 left, 2 right.
     */
    public int getTextGravity() {
        return align;
    }

    public TextSticker setTextGravity(int gravity) {
        // Not range-checked. Values other than 0 and 2 lay out left-aligned.
        this.align = gravity;
        return this;
    }

    public int getAlign() {
        return align;
    }

    public TextSticker setAlign(int align) {
        return setTextGravity(align);
    }

    public int getTextAlign() {
        return align;
    }

    public int getTextWidth() {
        return textWidth;
    }

    /**
     * Width the text wraps at, in sticker units.
     */
    public TextSticker setTextWidth(int width) {
        // Stored without checking minWidth or maxWidth, and used from the next layout on.
        this.textWidth = width;
        return this;
    }

    public TextSticker setWrapWidth(int width) {
        return setTextWidth(width);
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    /**
     * Extra space between letters in ems, as Paint.setLetterSpacing.
     */
    public TextSticker setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
        return this;
    }

    public float getCharSpacing() {
        return letterSpacing;
    }

    public TextSticker setCharSpacing(float spacing) {
        return setLetterSpacing(spacing);
    }

    /**
     * Line spacing multiplier, as StaticLayout's spacingMult.
     */
    public float getLineSpacing() {
        return lineSpacingMultiplier;
    }

    public float getLineSpacingMultiplier() {
        return lineSpacingMultiplier;
    }

    public float getLineSpacingExtra() {
        return lineSpacingExtra;
    }

    @NonNull
    public TextSticker setLineSpacing(float add, float multiplier) {
        // The parameters come extra spacing first, then multiplier, which is the reverse of the
        // field order.
        lineSpacingMultiplier = multiplier;
        lineSpacingExtra = add;
        return this;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    @NonNull
    public TextSticker setTypeface(@Nullable Typeface typeface) {
        // Sets the paint as well as the field. Null puts back the paint's default typeface.
        this.typeface = typeface;
        textPaint.setTypeface(typeface);
        return this;
    }

    public String getTypefacePath() {
        return typefacePath;
    }

    public String getTextTypefacePath() {
        return typefacePath;
    }

    public void setTypefacePath(String typefacePath) {
        // Only records the font file path; no typeface is loaded here.
        this.typefacePath = typefacePath;
    }

    public void setFontPath(String path) {
        setTypefacePath(path);
    }

    public void setTtfPath(String path) {
        setTypefacePath(path);
    }

    public String getTypefaceId() {
        return typefaceId;
    }

    public String getTextTypefaceId() {
        return typefaceId;
    }

    public void setTypefaceId(String typefaceId) {
        this.typefaceId = typefaceId;
    }

    public void setFontId(String id) {
        setTypefaceId(id);
    }

    public String getTypefaceUrl() {
        return typefaceUrl;
    }

    public String getTextTypefaceUrl() {
        return typefaceUrl;
    }

    public void setTypefaceUrl(String typefaceUrl) {
        this.typefaceUrl = typefaceUrl;
    }

    public void setFontUrl(String url) {
        setTypefaceUrl(url);
    }

    public boolean isFromScan() {
        return fromScan;
    }

    public void setFromScan(boolean fromScan) {
        this.fromScan = fromScan;
    }

    public boolean isCreatedBySelection() {
        return createdBySelection;
    }

    public void setCreatedBySelection(boolean createdBySelection) {
        this.createdBySelection = createdBySelection;
    }

    public String getSeqBfNum() {
        return getSeqPrefix();
    }

    public void setSeqBfNum(String seqBfNum) {
        setSeqPrefix(seqBfNum);
    }

    public String getSeqAfNum() {
        return getSeqSuffix();
    }

    public void setSeqAfNum(String seqAfNum) {
        setSeqSuffix(seqAfNum);
    }

    public String getSeqStNum() {
        return getSeqStart();
    }

    public void setSeqStNum(String seqStNum) {
        setSeqStart(seqStNum);
    }

    public String getSerialPrefix() {
        return getSeqPrefix();
    }

    public void setSerialPrefix(String prefix) {
        // Forwards through setSeqBfNum to the same numbering prefix that getSerialPrefix reads.
        setSeqBfNum(prefix);
    }

    public String getSerialSuffix() {
        return getSeqSuffix();
    }

    public void setSerialSuffix(String suffix) {
        setSeqAfNum(suffix);
    }

    public String getSerialStart() {
        return getSeqStart();
    }

    public void setSerialStart(String start) {
        setSeqStNum(start);
    }

    /**
     * How many labels the numbering runs over.
     */
    public int getSerialCount() {
        return getSeqNum();
    }

    public void setSerialCount(int count) {
        setSeqNum(count);
    }

    public void setSerialEnabled(boolean enabled) {
        setSeq(enabled);
    }

    public void setColumnData(List<String> data) {
        setExcelValues(data);
    }

    public void setDataValue(String value) {
        // Same as setDisplayText: replaces the shown text but does not lay it out.
        setDisplayText(value);
    }

    /**
     * Shows the text and lays it out again.
     */
    public TextSticker setTextAndFit(String text) {
        // The text is set first so that resizeText lays out the new value.
        setText(text);
        return resizeText();
    }

    public TextSticker setWidth(int width) {
        return setTextWidth(width);
    }

    public TextSticker setAlignment(int alignment) {
        return setTextGravity(alignment);
    }

    public TextSticker setTextValue(String text) {
        return setText(text);
    }

    public TextSticker setTextAlign(int align) {
        return setTextGravity(align);
    }

    public TextSticker applyStyle() {
        return resizeText();
    }

    public TextSticker layoutContent() {
        layoutText();
        return this;
    }

    public TextSticker update() {
        return refresh();
    }

    public TextSticker updateDisplay() {
        return refresh();
    }

    public int getSingleCharWidth() {
        return getVerticalWidth();
    }

    /**
     * Narrowest wrap width the text may be given.
     */
    public TextSticker setMinWidth(int minWidth) {
        this.minWidth = minWidth;
        // Widens the wrap width when it is below the new minimum: a width of 300 with a minimum of
        // 400 becomes 400. A wider width is kept, and the text is not laid out again.
        if (getTextWidth() < minWidth) {
            setTextWidth(minWidth);
        }
        return this;
    }

    /**
     * Widest wrap width the text may be given, e.g. the canvas width.
     */
    public TextSticker setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        // Narrows the wrap width when it is above the new maximum: a width of 300 with a maximum
        // of 250 becomes 250. The text is not laid out again.
        if (getTextWidth() > maxWidth) {
            setTextWidth(maxWidth);
        }
        return this;
    }

    public void setMaxTextWidth(int maxWidth) {
        setMaxWidth(maxWidth);
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public String getStartText() {
        return getSeqStart();
    }

    public void setStartText(String start) {
        setSeqStart(start);
    }

    public String getBeforeText() {
        return getSeqPrefix();
    }

    public void setBeforeText(String prefix) {
        setSeqPrefix(prefix);
    }

    public String getAfterText() {
        return getSeqSuffix();
    }

    public void setAfterText(String suffix) {
        setSeqSuffix(suffix);
    }

    public void setSerialFlag(boolean serial) {
        setSeq(serial);
    }

    public long getTime() {
        return time;
    }

    /**
     * A time sticker shows the time in its format.
     */
    public void setTime(long time) {
        this.time = time;
        // Only the text changes; the layout still needs refresh or resizeText.
        this.text = formatTime(time);
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
        // Reformats the stored time, which stays 0 until setTime is called. So before that, it
        // formats the epoch instant in the default zone.
        this.text = formatTime(time);
    }

    /**
     * The current time in the sticker's format.
     */
    public String getNowTime() {
        // Uses the same pattern as the sticker but does not change its text or stored time.
        return formatTime(System.currentTimeMillis());
    }

    private String formatTime(long millis) {
        // Creates a new formatter on each call, using the default locale and time zone. An invalid
        // pattern makes SimpleDateFormat throw IllegalArgumentException.
        return new java.text.SimpleDateFormat(timeFormat, java.util.Locale.getDefault()).format(new java.util.Date(millis));
    }
}
