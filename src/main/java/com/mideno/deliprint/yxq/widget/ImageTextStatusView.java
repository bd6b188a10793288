/*
 * Draws one line of text with an optional image at the start, top, end or bottom, and swaps the
 * text, the text color and the image when a checked state turns on, following a bit-mask model.
 * Values come from XML attributes in init, from single setters, or in bulk from a Builder through
 * setBuilder. onMeasure picks the text for the current state and measures it. It then sizes the
 * view from the compound paddings, builds a one-line ellipsized StaticLayout, and has
 * calculatePosition store the image and text offsets that onDraw translates the canvas by. Many
 * setters and setBuilder end in updateDrawable or updateTextPaint, which request a layout or a
 * redraw only after onDraw has run once and set mIsInit.
 */
package com.mideno.deliprint.yxq.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.mideno.deliprint.yxq.R;

import java.lang.annotation.Retention;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import static java.lang.annotation.RetentionPolicy.SOURCE;

/**
 * Extends plain View, so text measuring, layout and drawing are all done here rather than
 * inherited from a text widget.
 */
public class ImageTextStatusView extends View {
    /**
     * Bit flags for what the checked state swaps: bit 0 the text, bit 1 the text color, bit 2 the
     * image. The combined values are their ORs, so TEXT_DRAWABLE is 1 | 4 = 5 and ALL is 7. The
     * image bit is tested with statusModel >= 4, which works because only 4 to 7 contain that bit.
     */
    public static final int NONE = 0;                       //不改变
    public static final int TEXT = 1;                       //文字改变
    public static final int TEXTCOLOR = 1 << 1;             //文字颜色改变
    public static final int TEXT_TEXTCOLOR = 3;             //文字和文字颜色改变
    public static final int DRAWABLE = 1 << 2;              //图片改变
    public static final int TEXT_DRAWABLE = 5;              //文字、图片改变
    public static final int TEXTCOLOR_DRAWABLE = 1 << 1 | 1 << 2;  //文字颜色、图片改变
    public static final int ALL = 7;                             //全部改变
    /**
     * Source-only annotation that lets lint flag ints outside these eight values when passed to
     * setStatusModel; it has no effect at run time.
     */
    @IntDef(value = {NONE, TEXT, TEXTCOLOR, TEXT_TEXTCOLOR, DRAWABLE, TEXT_DRAWABLE, TEXTCOLOR_DRAWABLE, ALL})
    @Retention(SOURCE)
    public @interface StatusModel {
    }
    /**
     * Image side relative to the text; calculatePosition switches on it, and each
     * getCompoundPadding method adds image space only for its own side.
     */
    public static final int START = 0;              //起始位置
    public static final int TOP = 1;                //顶部位置
    public static final int END = 2;                //结尾位置
    public static final int BOTTOM = 3;             //底部位置
    @IntDef(value = {START, TOP, END, BOTTOM})
    @Retention(SOURCE)
    public @interface DrawableLocation {
    }
    /**
     * Alignment of the image-and-text block inside the view, set only from android:gravity in init
     * and read by the four calculate*Position methods.
     */
    public static final int GRAVITY_START_CENTER_VERTICAL = 0;          //圖片位置始終垂直方向
    public static final int GRAVITY_TOP_CENTER_HORIZONTAL = 1;          //圖片位置始終水平方向
    public static final int GRAVITY_END_CENTER_VERTICAL = 2;
    public static final int GRAVITY_BOTTOM_CENTER_HORIZONTAL = 3;
    public static final int GRAVITY_CENTER = 4;
    @IntDef(value = {GRAVITY_START_CENTER_VERTICAL, GRAVITY_TOP_CENTER_HORIZONTAL, GRAVITY_END_CENTER_VERTICAL, GRAVITY_BOTTOM_CENTER_HORIZONTAL, GRAVITY_CENTER})
    @Retention(SOURCE)
    public @interface Gravity {
    }
    //图片的位置
    private int drawableLocation = START;
    //图片的宽度
    private int drawableWidth;
    //图片的高度
    private int drawableHeight;
    //图片与文字的间距
    private int drawablePadding;
    //图片
    private Drawable drawable;
    //选中的图片
    private Drawable statusDrawable;
    //状态改变模式
    private int statusModel = NONE;
    //文字
    private CharSequence text;
    //选中状态下的文字
    private CharSequence statusText;
    //文字颜色
    private int textColor;
    //选中状态下的文字颜色
    private int statusTextColor;
    //文字大小
    private int textSize;
    //文字样式 0正常 1加粗 2斜体 3加粗并且是斜体
    private int textStyle;
    //整体显示对齐方式，使其能够在元素包含组件中正确定位，0-4分别对应常量
    private int gravity = GRAVITY_START_CENTER_VERTICAL;
    //true 时候代表图片和文字之间紧挨着，false代表相隔最远的边距
    private boolean drawableNearText = false;
    /**
     * One paint serves measuring in onMeasure and drawing in onDraw; size and style are set by
     * updateTextPaint and setBuilder, while onDraw resets the color on every frame from the
     * checked state.
     */
    private TextPaint textPaint;
    //当前的状态 选中、未选中
    private boolean mChecked = false;
    //状态监听
    private onCheckChangeListener onCheckChangeListener;
    //View的默认大小
    private int width, height;
    /**
     * Becomes true at the end of the first onDraw; until then updateDrawable and updateTextPaint
     * change fields without requesting a layout or redraw.
     */
    private boolean mIsInit = false;
    /**
     * Canvas offsets (x, y) of the image's top-left corner, written by the calculate*Position
     * methods at the end of onMeasure and read in onDraw.
     */
    private final float[] mDrawablePosition = new float[2];
    /**
     * Canvas offsets (x, y) of the text layout's top-left corner, filled and used the same way as
     * mDrawablePosition.
     */
    private final float[] mTextPosition = new float[2];
    /**
     * Single-line layout of the text for the current state, rebuilt in every onMeasure. onDraw,
     * isWrapContentHeight, isWrapContentWidth and the position methods all dereference it, so they
     * depend on a measure pass having run first.
     */
    private Layout mLayout;
    /**
     * Image chosen for the current frame in onDraw: statusDrawable while checked with the image
     * bit set, drawable otherwise.
     */
    private Drawable mDrawable = null;
    /**
     * When true, performClick flips the checked state before normal click handling.
     */
    private boolean autoClickCheck = false;
    /**
     * Each of the three constructors passes to init, which applies XML attributes only when attrs
     * is given and otherwise keeps the field defaults.
     */
    public ImageTextStatusView(@NonNull @NotNull Context context) {
        super(context);
        init(context, null);
    }
    public ImageTextStatusView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    public ImageTextStatusView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
    /**
     * Reads attributes, replaces null texts with empty strings, sizes the images, creates the
     * paint and makes the view clickable. updateTextPaint needs textPaint to exist, and because
     * mIsInit is still false neither update call requests a layout or redraw here.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTextStatusView);
            // Falls back to START when absent; the value is not checked against the four
            // constants, so an unknown one reaches the default case in calculatePosition and
            // leaves the offsets unchanged.
            drawableLocation = typedArray.getInt(R.styleable.ImageTextStatusView_drawableLocation, START);
            // When the attribute is absent, height is -1 and width and padding are 0. Width and
            // height are later replaced by intrinsic sizes in updateDrawable; drawablePadding keeps 0.
            drawableWidth = (int) typedArray.getDimension(R.styleable.ImageTextStatusView_drawableWidth, 0);
            drawableHeight = (int) typedArray.getDimension(R.styleable.ImageTextStatusView_drawableHeight, -1);
            drawablePadding = (int) typedArray.getDimension(R.styleable.ImageTextStatusView_drawablePadding, 0);
            // Either image may be null; the compound paddings then reserve no image space in the
            // state that would show it.
            drawable = typedArray.getDrawable(R.styleable.ImageTextStatusView_android_drawable);
            statusDrawable = typedArray.getDrawable(R.styleable.ImageTextStatusView_statusDrawable);
            // Defaults to 0, which is NONE, so without the attribute checking changes no text,
            // color or image.
            statusModel = typedArray.getInt(R.styleable.ImageTextStatusView_statusModel, 0);
            text = typedArray.getString(R.styleable.ImageTextStatusView_android_text);
            statusText = typedArray.getString(R.styleable.ImageTextStatusView_statusText);
            textColor = typedArray.getColor(R.styleable.ImageTextStatusView_android_textColor, Color.BLACK);
            statusTextColor = typedArray.getColor(R.styleable.ImageTextStatusView_statusTextColor, Color.BLACK);
            // Stays at -1 when the attribute is absent, and at 0 when the view is built without
            // attributes; updateTextPaint hands the value to the paint as it is.
            textSize = (int) typedArray.getDimension(R.styleable.ImageTextStatusView_android_textSize, -1);
            textStyle = typedArray.getInt(R.styleable.ImageTextStatusView_android_textStyle, 0);
            drawableNearText = typedArray.getBoolean(R.styleable.ImageTextStatusView_drawableNearText, false);
            // android:gravity flags map onto the 0..4 GRAVITY constants: center gives GRAVITY_CENTER,
            // bottom the bottom one, top or center_horizontal the top one, and otherwise right or
            // end gives the end one and anything else (or no gravity) the start one.
            int flags = typedArray.getInt(R.styleable.ImageTextStatusView_android_gravity, 0);
            // Example: center_vertical|end gives vertical CENTER_VERTICAL and, after the
            // horizontal mask drops the relative-direction bit, horizontal RIGHT. That is not
            // CENTER, BOTTOM, TOP or CENTER_HORIZONTAL, so the result is
            // GRAVITY_END_CENTER_VERTICAL.
            int horizontal = flags & android.view.Gravity.HORIZONTAL_GRAVITY_MASK, vertical = flags & android.view.Gravity.VERTICAL_GRAVITY_MASK;
            gravity = (horizontal | vertical) == android.view.Gravity.CENTER ? GRAVITY_CENTER
                    : vertical == android.view.Gravity.BOTTOM ? GRAVITY_BOTTOM_CENTER_HORIZONTAL
                    : vertical == android.view.Gravity.TOP || horizontal == android.view.Gravity.CENTER_HORIZONTAL ? GRAVITY_TOP_CENTER_HORIZONTAL
                    : horizontal == android.view.Gravity.RIGHT ? GRAVITY_END_CENTER_VERTICAL : GRAVITY_START_CENTER_VERTICAL;
            autoClickCheck = typedArray.getBoolean(R.styleable.ImageTextStatusView_autoClickCheck, false);
            // Returns the TypedArray to the framework's pool; no attribute may be read from it
            // after this.
            typedArray.recycle();
        }
        // An empty string replaces null because measureTextWidth and makeNewLayout call methods on
        // the text, for example text.length(), without checking it.
        if (text == null) {
            text = "";
        }
        if (statusText == null) {
            statusText = "";
        }
        // Fills drawableWidth and drawableHeight from intrinsic sizes when they are not positive
        // and sets both images' bounds.
        updateDrawable(false);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        updateTextPaint(false);
        // An empty listener still marks the view clickable, so taps reach performClick and can
        // toggle the checked state when autoClickCheck is on.
        setOnClickListener(v -> {

        });
    }
    /**
     * Top inset for the text: the top padding plus the image height and gap when the image sits on
     * top. While checked with the image bit set, the status image is the one drawn, so its
     * presence decides; otherwise drawable's does. Example: paddingTop 8, drawableHeight 24 and
     * drawablePadding 4 give 36, or just 8 when checked in ALL mode with a null statusDrawable.
     */
    public int getCompoundPaddingTop() {
        if (drawableLocation == TOP && mChecked && statusModel >= DRAWABLE) {
            return getPaddingTop() + ((statusDrawable == null) ? 0 : drawableHeight + drawablePadding);
        } else if (drawableLocation == TOP && drawable != null) {
            return getPaddingTop() + drawableHeight + drawablePadding;
        }
        return getPaddingTop();
    }
    /**
     * Bottom counterpart of getCompoundPaddingTop, reserving drawableHeight + drawablePadding
     * below the text when the image is at the bottom, under the same checked-state rule.
     */
    public int getCompoundPaddingBottom() {
        if (drawableLocation == BOTTOM && mChecked && statusModel >= DRAWABLE) {
            return getPaddingBottom() + ((statusDrawable == null) ? 0 : drawableHeight + drawablePadding);
        } else if (drawableLocation == BOTTOM && drawable != null) {
            return getPaddingBottom() + drawableHeight + drawablePadding;
        }
        return getPaddingBottom();
    }
    /**
     * Start inset: reserves drawableWidth + drawablePadding when the image is at the start,
     * choosing between statusDrawable and drawable as getCompoundPaddingTop does. onMeasure uses
     * it to size a non-exact width.
     */
    public int getCompoundPaddingStart() {
        if (drawableLocation == START && mChecked && statusModel >= DRAWABLE) {
            return getPaddingStart() + ((statusDrawable == null) ? 0 : drawableWidth + drawablePadding);
        } else if (drawableLocation == START && drawable != null) {
            return getPaddingStart() + drawableWidth + drawablePadding;
        }
        return getPaddingStart();
    }
    /**
     * End counterpart of getCompoundPaddingStart, for an image placed after the text.
     */
    public int getCompoundPaddingEnd() {
        if (drawableLocation == END && mChecked && statusModel >= DRAWABLE) {
            return getPaddingEnd() + ((statusDrawable == null) ? 0 : drawableWidth + drawablePadding);
        } else if (drawableLocation == END && drawable != null) {
            return getPaddingEnd() + drawableWidth + drawablePadding;
        }
        return getPaddingEnd();
    }
    /**
     * Draws from state prepared elsewhere: the offsets and mLayout come from the last onMeasure,
     * and only the image and the text color are chosen here on each frame.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // statusModel >= 4 selects DRAWABLE, TEXT_DRAWABLE, TEXTCOLOR_DRAWABLE and ALL, the values
        // whose image bit is set.
        if (mChecked && statusModel >= 4) {
            mDrawable = statusDrawable;
        } else {
            mDrawable = drawable;
        }
        // These four models are the ones with the text-color bit; the color is set on every frame
        // because one paint serves both states.
        if (mChecked && (statusModel == TEXTCOLOR || statusModel == TEXT_TEXTCOLOR || statusModel == TEXTCOLOR_DRAWABLE || statusModel == ALL)) {
            textPaint.setColor(statusTextColor);
        } else {
            textPaint.setColor(textColor);
        }
        // The image is drawn inside save and restore, so its offset is undone before the text
        // offset is applied from the view's origin; with no image only the text offset is applied.
        if (mDrawable != null) {
            canvas.save();
            canvas.translate(mDrawablePosition[0], mDrawablePosition[1]);
            mDrawable.draw(canvas);
            canvas.restore();
            canvas.translate(mTextPosition[0], mTextPosition[1]);
        } else {
            canvas.translate(mTextPosition[0], mTextPosition[1]);
        }
        // mLayout comes from the last onMeasure, so the text drawn is the one chosen for the state
        // at that time; setChecked requests a new layout when the text has to change.
        mLayout.draw(canvas);
        // Marks the first completed draw; from here on the update helpers request a layout or
        // redraw.
        if (!mIsInit) {
            mIsInit = true;
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.P)
    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // Only an AT_MOST spec limits how wide the text may be measured; for EXACTLY and
        // UNSPECIFIED the limit is Float.MAX_VALUE, so the text keeps its full natural width.
        float maxWidth = widthMode == View.MeasureSpec.AT_MOST ? widthSpecSize : Float.MAX_VALUE;
        int textWidth = measureTextWidth(maxWidth);
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSpecSize;
        } else {
            // Example: paddingStart 10, a start image 24 wide with a gap of 4, text 60 and
            // paddingEnd 10 give 10 + 28 + 60 + 10 = 108.
            width = getCompoundPaddingStart() + textWidth + getCompoundPaddingEnd();
            // A top or bottom image adds no horizontal inset, so the view must still fit the image
            // plus side paddings. With paddings of 8, an image 48 wide and text 30 wide, the width
            // becomes max(46, 64) = 64.
            if (drawableLocation == TOP || drawableLocation == BOTTOM) {
                width = Math.max(width, getPaddingStart() + drawableWidth + getPaddingEnd());
            }
            // getSuggestedMinimumWidth covers android:minWidth and the background's minimum width.
            width = Math.max(width, getSuggestedMinimumWidth());
            if (widthMode == View.MeasureSpec.AT_MOST) {
                width = Math.min(widthSpecSize, width);
            }
        }
        // The layout is built at the text width, not the view width, so mLayout.getWidth() equals
        // textWidth and the position methods can place the text box as a unit.
        makeNewLayout(textWidth);
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        } else {
            if (mLayout != null) {
                // Example: a START image 24 high, no vertical padding and a 19-pixel layout give
                // max(0 + 19 + 0, 24) = 24. The compound paddings add image height only for TOP
                // and BOTTOM images, so drawableHeight also serves as a floor.
                height = getCompoundPaddingTop() + mLayout.getHeight() + getCompoundPaddingBottom();
                height = Math.max(height, drawableHeight);
            }
            if (heightMode == View.MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSpecSize);
            }
        }
        // The positions read the width and height fields, so this runs after both are final.
        calculatePosition();
        // When the size matches the current one, a redraw is posted so the new positions are
        // used.
        setMeasuredDimension(width, height);
        if (getWidth() == width && getHeight() == height) {
            postInvalidate();
        }
    }
    /**
     * Returns the pixel width of the text for the current state, capped at max. The status text
     * replaces text only while checked, with the text bit set, and when the two differ.
     */
    private int measureTextWidth(float max) {
        CharSequence text = this.text;
        //判断是否需要显示选中状态的文字
        if ((statusModel == TEXT || statusModel == TEXT_TEXTCOLOR || statusModel == TEXT_DRAWABLE || statusModel == ALL)
                && !TextUtils.equals(text, this.statusText) && mChecked) {
            text = this.statusText;
        }
        // A fresh Metrics object is filled on each call; its width field is already a whole number
        // of pixels.
        BoringLayout.Metrics metrics = BoringLayout.isBoring(text, textPaint, new BoringLayout.Metrics());
        float textWidth;
        // A non-null result means single-line text that BoringLayout can handle. Both paths are
        // limited by max.
        if (metrics != null) {
            textWidth = Math.min(metrics.width, max);
        } else {
            // getDesiredWidth gives the widest line's unwrapped width as a float, and ceil rounds
            // it up so no glyph is cut; for example 57.3 becomes 58.
            textWidth = (float) Math.ceil(Layout.getDesiredWidth(text, textPaint));
            textWidth = Math.min((int) textWidth, max);
        }
        return (int) textWidth;
    }
    /**
     * Builds mLayout for the state-dependent text at the given width. The text choice repeats the
     * test in measureTextWidth, so the layout holds exactly the text that was measured; changing
     * one test without the other would give the layout a width meant for different text.
     */
    private void makeNewLayout(int width) {
        CharSequence text = this.text;
        //判断是否需要显示选中状态的文字
        if ((statusModel == TEXT || statusModel == TEXT_TEXTCOLOR || statusModel == TEXT_DRAWABLE || statusModel == ALL)
                && !TextUtils.equals(text, this.statusText) && mChecked) {
            text = this.statusText;
        }
        // StaticLayout.Builder exists from API 23; older versions use the deprecated constructor
        // with matching alignment, spacing, padding, end ellipsis and ellipsis width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // At most one line, ellipsized at the end, so text wider than width, such as under an
            // AT_MOST cap below its natural width, ends in an ellipsis. includePad adds the font's
            // extra top and bottom space to the layout height.
            mLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                    .setLineSpacing(0f, 1f)
                    .setIncludePad(true)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .setEllipsizedWidth(width)
                    .setMaxLines(1)
                    .build();
        } else {
            mLayout = new StaticLayout(text, 0, text.length(), textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1, 0, true, TextUtils.TruncateAt.END, width);
        }
    }
    /**
     * Fills mDrawablePosition and mTextPosition for the current image side. An unknown
     * drawableLocation reaches default and leaves both arrays as the last measure left them, which
     * is 0,0 before any measure.
     */
    private void calculatePosition() {
        switch (drawableLocation) {
            case START:
                calculateStartPosition();
                break;
            case TOP:
                calculateTopPosition();
                break;
            case END:
                calculateEndPosition();
                break;
            case BOTTOM:
                calculateBottomPosition();
                break;
            default:
                break;
        }
    }
    /**
     * Places the image below the text. With a bottom gravity or no spare height, the first three
     * branches stack text over image against the bottom padding; the rest use the spare height
     * according to gravity. Every >> 1 halves an int and rounds down, so a negative difference
     * from content larger than the view rounds toward minus infinity: -5 >> 1 is -3.
     */
    private void calculateBottomPosition() {
        float centerDrawableLeft;
        float centerDrawableTop;
        float centerTextLeft;
        float centerTextTop;
        if (gravity == GRAVITY_BOTTOM_CENTER_HORIZONTAL || (isWrapContentHeight() && (isWrapContentWidth() || gravity == GRAVITY_CENTER || gravity == GRAVITY_TOP_CENTER_HORIZONTAL))) {
            // Stacked and horizontally centered at the bottom. Example: width 100, height 60,
            // paddingBottom 4, a 24 by 24 image, gap 4 and a 50 by 19 layout put the image at (38,
            // 32) and the text at (25, 9).
            centerDrawableLeft = (width - drawableWidth) >> 1;
            centerDrawableTop = height - getPaddingBottom() - drawableHeight;
            centerTextLeft = (width - mLayout.getWidth()) >> 1;
            centerTextTop = height - getPaddingBottom() - drawableHeight - drawablePadding - mLayout.getHeight();
        } else if (isWrapContentHeight() && gravity == GRAVITY_START_CENTER_VERTICAL) {
            // Start-aligned column in which the narrower item is centered on the wider one. With
            // layout 50 and image 24, the image is inset (50 - 24) >> 1 = 13 from paddingStart and
            // the text not at all.
            centerDrawableLeft = getPaddingStart() + (Math.max(mLayout.getWidth() - drawableWidth, 0) >> 1);
            centerDrawableTop = height - getPaddingBottom() - drawableHeight;
            centerTextLeft = getPaddingStart() + (Math.max(drawableWidth - mLayout.getWidth(), 0) >> 1);
            centerTextTop = height - getPaddingBottom() - drawableHeight - drawablePadding - mLayout.getHeight();
        } else if (isWrapContentHeight() && gravity == GRAVITY_END_CENTER_VERTICAL) {
            // Mirror of the start column against the end padding.
            centerDrawableLeft = width - getPaddingEnd() - drawableWidth - (Math.max(mLayout.getWidth() - drawableWidth, 0) >> 1);
            centerDrawableTop = height - getPaddingBottom() - drawableHeight;
            centerTextLeft = width - getPaddingEnd() - mLayout.getWidth() - (Math.max(drawableWidth - mLayout.getWidth(), 0) >> 1);
            centerTextTop = height - getPaddingBottom() - drawableHeight - drawablePadding - mLayout.getHeight();
        } else if (gravity == GRAVITY_TOP_CENTER_HORIZONTAL) {
            // Spare height with top gravity: text at the top padding, and the image just below it
            // when drawableNearText, otherwise at the bottom padding.
            centerTextTop = getPaddingTop();
            if (drawableNearText) {
                centerDrawableTop = getPaddingTop() + mLayout.getHeight() + drawablePadding;
            } else {
                centerDrawableTop = height - getPaddingBottom() - drawableHeight;
            }
            centerDrawableLeft = (width - drawableWidth) >> 1;
            centerTextLeft = (width - mLayout.getWidth()) >> 1;
        } else if ((gravity == GRAVITY_CENTER) || (isWrapContentWidth() && (gravity == GRAVITY_START_CENTER_VERTICAL || gravity == GRAVITY_END_CENTER_VERTICAL))) {
            // Center, or a narrow view with start or end gravity. Near: text, gap and image form
            // one block centered vertically; height 100, layout 19, gap 4 and image 24 put the
            // text at (100 - 47) >> 1 = 26 and the image at 49. Apart: the image sits at the
            // bottom, and min lifts the centered text so it ends at least the gap above the image.
            if (drawableNearText) {
                centerTextTop = (height - mLayout.getHeight() - drawablePadding - drawableHeight) >> 1;
                centerDrawableTop = centerTextTop + drawablePadding + mLayout.getHeight();
            } else {
                centerDrawableTop = height - getPaddingBottom() - drawableHeight;
                centerTextTop = Math.min((height - mLayout.getHeight()) >> 1, height - getPaddingBottom() - drawablePadding - drawableHeight - mLayout.getHeight());
            }
            centerDrawableLeft = (width - drawableWidth) >> 1;
            centerTextLeft = (width - mLayout.getWidth()) >> 1;
        } else if (gravity == GRAVITY_START_CENTER_VERTICAL) {
            // Same vertical placement as the center branch, with the start-aligned column used
            // horizontally.
            if (drawableNearText) {
                centerTextTop = (height - mLayout.getHeight() - drawablePadding - drawableHeight) >> 1;
                centerDrawableTop = centerTextTop + drawablePadding + mLayout.getHeight();
            } else {
                centerDrawableTop = height - getPaddingBottom() - drawableHeight;
                centerTextTop = Math.min((height - mLayout.getHeight()) >> 1, height - getPaddingBottom() - drawablePadding - drawableHeight - mLayout.getHeight());
            }
            centerDrawableLeft = getPaddingStart() + (Math.max(mLayout.getWidth() - drawableWidth, 0) >> 1);
            centerTextLeft = getPaddingStart() + (Math.max(drawableWidth - mLayout.getWidth(), 0) >> 1);
        } else if (gravity == GRAVITY_END_CENTER_VERTICAL) {
            // Same vertical placement as the center branch, with the end-aligned column used
            // horizontally.
            if (drawableNearText) {
                centerTextTop = (height - mLayout.getHeight() - drawablePadding - drawableHeight) >> 1;
                centerDrawableTop = centerTextTop + drawablePadding + mLayout.getHeight();
            } else {
                centerDrawableTop = height - getPaddingBottom() - drawableHeight;
                centerTextTop = Math.min((height - mLayout.getHeight()) >> 1, height - getPaddingBottom() - drawablePadding - drawableHeight - mLayout.getHeight());
            }
            centerDrawableLeft = width - getPaddingEnd() - drawableWidth - (Math.max(mLayout.getWidth() - drawableWidth, 0) >> 1);
            centerTextLeft = width - getPaddingEnd() - mLayout.getWidth() - (Math.max(drawableWidth - mLayout.getWidth(), 0) >> 1);
        } else {
            centerDrawableLeft = 0;
            centerDrawableTop = 0;
            centerTextLeft = 0;
            centerTextTop = 0;
        }
        mTextPosition[0] = centerTextLeft;
        mTextPosition[1] = centerTextTop;
        mDrawablePosition[0] = centerDrawableLeft;
        mDrawablePosition[1] = centerDrawableTop;
    }
    /**
     * Places the image after the text on one row. With end gravity or no spare width, the first
     * three branches butt the image against the end padding with the text the gap before it; the
     * later branches use spare width according to gravity and drawableNearText.
     */
    private void calculateEndPosition() {
        float centerDrawableLeft;
        float centerDrawableTop;
        float centerTextLeft;
        float centerTextTop;
        if (gravity == GRAVITY_END_CENTER_VERTICAL || (isWrapContentWidth() && (isWrapContentHeight() || gravity == GRAVITY_CENTER || gravity == GRAVITY_START_CENTER_VERTICAL))) {
            // Example: width 120, paddingEnd 6, an image 24 wide, gap 4 and layout 50 put the
            // image's left edge at 120 - 6 - 24 = 90 and the text's at 90 - 4 - 50 = 36, both
            // centered vertically.
            centerDrawableLeft = width - getPaddingEnd() - drawableWidth;
            centerDrawableTop = (height - drawableHeight) >> 1;
            centerTextLeft = width - getPaddingEnd() - drawableWidth - drawablePadding - mLayout.getWidth();
            centerTextTop = (height - mLayout.getHeight()) >> 1;
        } else if (isWrapContentWidth() && gravity == GRAVITY_TOP_CENTER_HORIZONTAL) {
            // Narrow view with top gravity: both start at paddingTop, and the shorter item is
            // centered on the taller one. For example, layout 19 and image 24 move the text down
            // (24 - 19) >> 1 = 2.
            centerDrawableLeft = width - getPaddingEnd() - drawableWidth;
            centerDrawableTop = getPaddingTop() + (Math.max(mLayout.getHeight() - drawableHeight, 0) >> 1);
            centerTextLeft = width - getPaddingEnd() - drawableWidth - drawablePadding - mLayout.getWidth();
            centerTextTop = getPaddingTop() + (Math.max(drawableHeight - mLayout.getHeight(), 0) >> 1);
        } else if (isWrapContentWidth() && gravity == GRAVITY_BOTTOM_CENTER_HORIZONTAL) {
            // Bottom counterpart: the shorter item is lifted from the bottom padding by half the
            // height difference.
            centerDrawableLeft = width - getPaddingEnd() - drawableWidth;
            centerDrawableTop = height - getPaddingBottom() - drawableHeight - (Math.max(mLayout.getHeight() - drawableHeight, 0) >> 1);
            centerTextLeft = width - getPaddingEnd() - drawableWidth - drawablePadding - mLayout.getWidth();
            centerTextTop = height - getPaddingBottom() - mLayout.getHeight() - (Math.max(drawableHeight - mLayout.getHeight(), 0) >> 1);
        } else if (gravity == GRAVITY_START_CENTER_VERTICAL) {
            // Start gravity with spare width: the text sits at paddingStart; the image follows it
            // after the gap when drawableNearText, otherwise it sits against the end padding.
            if (drawableNearText) {
                centerDrawableLeft = getPaddingStart() + mLayout.getWidth() + drawablePadding;
            } else {
                centerDrawableLeft = width - getPaddingEnd() - drawableWidth;
            }
            centerDrawableTop = (height - drawableHeight) >> 1;
            centerTextLeft = getPaddingStart();
            centerTextTop = (height - mLayout.getHeight()) >> 1;
        } else if ((gravity == GRAVITY_CENTER) || (isWrapContentHeight() && (gravity == GRAVITY_BOTTOM_CENTER_HORIZONTAL || gravity == GRAVITY_TOP_CENTER_HORIZONTAL))) {
            // Center, or a short view with top or bottom gravity. Near: text, gap and image are
            // centered as one block; width 200, layout 50, gap 4 and image 24 put the text at (200
            // - 78) >> 1 = 61 and the image at 115. Apart: the image is pinned to the end padding.
            if (drawableNearText) {
                centerTextLeft = (width - drawableWidth - drawablePadding - mLayout.getWidth()) >> 1;
                centerDrawableLeft = centerTextLeft + drawablePadding + mLayout.getWidth();
            } else {
                centerDrawableLeft = width - getPaddingEnd() - drawableWidth;
                // The text is centered horizontally, with its right edge capped at drawablePadding
                // before the drawable's left edge.
                centerTextLeft = Math.min((width - mLayout.getWidth()) >> 1, width - getPaddingEnd() - drawablePadding - drawableWidth - mLayout.getWidth());
            }
            centerDrawableTop = (height - drawableHeight) >> 1;
            centerTextTop = (height - mLayout.getHeight()) >> 1;
        } else if (gravity == GRAVITY_TOP_CENTER_HORIZONTAL) {
            // Same horizontal rules as the center branch, with the rows aligned to the top padding
            // as in the narrow top case.
            if (drawableNearText) {
                centerTextLeft = (width - drawableWidth - drawablePadding - mLayout.getWidth()) >> 1;
                centerDrawableLeft = centerTextLeft + drawablePadding + mLayout.getWidth();
            } else {
                centerDrawableLeft = width - getPaddingEnd() - drawableWidth;
                centerTextLeft = Math.min((width - mLayout.getWidth()) >> 1, width - getPaddingEnd() - drawablePadding - drawableWidth - mLayout.getWidth());
            }
            centerDrawableTop = getPaddingTop() + (Math.max(mLayout.getHeight() - drawableHeight, 0) >> 1);
            centerTextTop = getPaddingTop() + (Math.max(drawableHeight - mLayout.getHeight(), 0) >> 1);
        } else if (gravity == GRAVITY_BOTTOM_CENTER_HORIZONTAL) {
            // Same horizontal rules as the center branch, with the rows aligned to the bottom
            // padding.
            if (drawableNearText) {
                centerTextLeft = (width - drawableWidth - drawablePadding - mLayout.getWidth()) >> 1;
                centerDrawableLeft = centerTextLeft + drawablePadding + mLayout.getWidth();
            } else {
                centerDrawableLeft = width - getPaddingEnd() - drawableWidth;
                centerTextLeft = Math.min((width - mLayout.getWidth()) >> 1, width - getPaddingEnd() - drawablePadding - drawableWidth - mLayout.getWidth());
            }
            centerDrawableTop = height - getPaddingBottom() - drawableHeight - (Math.max(mLayout.getHeight() - drawableHeight, 0) >> 1);
            centerTextTop = height - getPaddingBottom() - mLayout.getHeight() - (Math.max(drawableHeight - mLayout.getHeight(), 0) >> 1);
        } else {
            centerDrawableLeft = 0;
            centerDrawableTop = 0;
            centerTextLeft = 0;
            centerTextTop = 0;
        }
        mTextPosition[0] = centerTextLeft;
        mTextPosition[1] = centerTextTop;
        mDrawablePosition[0] = centerDrawableLeft;
        mDrawablePosition[1] = centerDrawableTop;
    }
    /**
     * Places the image above the text, the vertical mirror of calculateBottomPosition. With top
     * gravity or no spare height, image then text are stacked from paddingTop; otherwise the spare
     * height is used according to gravity and drawableNearText.
     */
    private void calculateTopPosition() {
        float centerDrawableLeft;
        float centerDrawableTop;
        float centerTextLeft;
        float centerTextTop;
        if (gravity == GRAVITY_TOP_CENTER_HORIZONTAL || (isWrapContentHeight() && (isWrapContentWidth() || gravity == GRAVITY_CENTER || gravity == GRAVITY_BOTTOM_CENTER_HORIZONTAL))) {
            // Example: width 100, paddingTop 4, a 24 by 24 image, gap 4 and a 50 by 19 layout put
            // the image at (38, 4) and the text at (25, 32).
            centerDrawableLeft = (width - drawableWidth) >> 1;
            centerDrawableTop = getPaddingTop();
            centerTextLeft = (width - mLayout.getWidth()) >> 1;
            centerTextTop = getPaddingTop() + drawableHeight + drawablePadding;
        } else if (isWrapContentHeight() && gravity == GRAVITY_START_CENTER_VERTICAL) {
            // Start-aligned column stacked from paddingTop, with the narrower item centered on the
            // wider one; the next branch is its mirror at the end padding.
            centerDrawableLeft = getPaddingStart() + (Math.max(mLayout.getWidth() - drawableWidth, 0) >> 1);
            centerDrawableTop = getPaddingTop();
            centerTextLeft = getPaddingStart() + (Math.max(drawableWidth - mLayout.getWidth(), 0) >> 1);
            centerTextTop = getPaddingTop() + drawableHeight + drawablePadding;
        } else if (isWrapContentHeight() && gravity == GRAVITY_END_CENTER_VERTICAL) {
            centerDrawableLeft = width - getPaddingEnd() - drawableWidth - (Math.max(mLayout.getWidth() - drawableWidth, 0) >> 1);
            centerDrawableTop = getPaddingTop();
            centerTextLeft = width - getPaddingEnd() - mLayout.getWidth() - (Math.max(drawableWidth - mLayout.getWidth(), 0) >> 1);
            centerTextTop = getPaddingTop() + drawableHeight + drawablePadding;
        } else if (gravity == GRAVITY_BOTTOM_CENTER_HORIZONTAL) {
            // Bottom gravity: the text sits on the bottom padding. Near puts the image the gap
            // above it; apart puts the image at the top padding, and max keeps the text at least
            // the gap below the image.
            centerTextTop = height - getPaddingBottom() - mLayout.getHeight();
            if (drawableNearText) {
                centerDrawableTop = centerTextTop - drawablePadding - drawableHeight;
            } else {
                centerDrawableTop = getPaddingTop();
                centerTextTop = Math.max(centerDrawableTop + drawablePadding + drawableHeight, height - getPaddingBottom() - mLayout.getHeight());
            }
            centerDrawableLeft = (width - drawableWidth) >> 1;
            centerTextLeft = (width - mLayout.getWidth()) >> 1;
        } else if ((gravity == GRAVITY_CENTER) || (isWrapContentWidth() && (gravity == GRAVITY_START_CENTER_VERTICAL || gravity == GRAVITY_END_CENTER_VERTICAL))) {
            // Center, or a narrow view with start or end gravity. Near centers image, gap and text
            // vertically as one block. Apart pins the image to the top and centers the text unless
            // that would bring it within the gap. Example: paddingTop 0, image 24, gap 4, height
            // 100 and layout 19 put the text at max(28, 40) = 40.
            if (drawableNearText) {
                centerDrawableTop = (height - drawableHeight - drawablePadding - mLayout.getHeight()) >> 1;
                centerTextTop = centerDrawableTop + drawableHeight + drawablePadding;
            } else {
                centerDrawableTop = getPaddingTop();
                centerTextTop = Math.max(centerDrawableTop + drawablePadding + drawableHeight, (height - mLayout.getHeight()) >> 1);
            }
            centerDrawableLeft = (width - drawableWidth) >> 1;
            centerTextLeft = (width - mLayout.getWidth()) >> 1;
        } else if (gravity == GRAVITY_START_CENTER_VERTICAL) {
            // Vertical placement as in the center branch, with the column aligned to paddingStart;
            // the next branch does the same against the end padding.
            centerDrawableLeft = getPaddingStart() + (Math.max(mLayout.getWidth() - drawableWidth, 0) >> 1);
            if (drawableNearText) {
                centerDrawableTop = (height - drawableHeight - drawablePadding - mLayout.getHeight()) >> 1;
                centerTextTop = centerDrawableTop + drawableHeight + drawablePadding;
            } else {
                centerDrawableTop = getPaddingTop();
                centerTextTop = Math.max(centerDrawableTop + drawablePadding + drawableHeight, (height - mLayout.getHeight()) >> 1);
            }
            centerTextLeft = getPaddingStart() + (Math.max(drawableWidth - mLayout.getWidth(), 0) >> 1);
        } else if (gravity == GRAVITY_END_CENTER_VERTICAL) {
            centerDrawableLeft = width - getPaddingEnd() - drawableWidth - (Math.max(mLayout.getWidth() - drawableWidth, 0) >> 1);
            if (drawableNearText) {
                centerDrawableTop = (height - drawableHeight - drawablePadding - mLayout.getHeight()) >> 1;
                centerTextTop = centerDrawableTop + drawableHeight + drawablePadding;
            } else {
                centerDrawableTop = getPaddingTop();
                centerTextTop = Math.max(centerDrawableTop + drawablePadding + drawableHeight, (height - mLayout.getHeight()) >> 1);
            }
            centerTextLeft = width - getPaddingEnd() - mLayout.getWidth() - (Math.max(drawableWidth - mLayout.getWidth(), 0) >> 1);
        } else {
            centerDrawableLeft = 0;
            centerDrawableTop = 0;
            centerTextLeft = 0;
            centerTextTop = 0;
        }
        mTextPosition[0] = centerTextLeft;
        mTextPosition[1] = centerTextTop;
        mDrawablePosition[0] = centerDrawableLeft;
        mDrawablePosition[1] = centerDrawableTop;
    }
    /**
     * Places the image before the text on one row, mirroring calculateEndPosition. With start
     * gravity or no spare width, the image sits on paddingStart and the text follows after the
     * gap; otherwise gravity and drawableNearText decide how the spare width is used.
     */
    private void calculateStartPosition() {
        float centerDrawableLeft = 0f;
        float centerDrawableTop = 0f;
        float centerTextLeft = 0f;
        float centerTextTop = 0f;
        if (gravity == GRAVITY_START_CENTER_VERTICAL || (isWrapContentWidth() && (isWrapContentHeight() || gravity == GRAVITY_CENTER || gravity == GRAVITY_END_CENTER_VERTICAL))) {
            // Example: paddingStart 8, a 24 by 24 image, gap 4, height 40 and a 50 by 19 layout
            // put the image at (8, 8) and the text at (36, 10).
            centerDrawableLeft = getPaddingStart();
            centerDrawableTop = (height - drawableHeight) >> 1;
            centerTextLeft = getPaddingStart() + drawablePadding + drawableWidth;
            centerTextTop = (height - mLayout.getHeight()) >> 1;
        } else if (isWrapContentWidth() && gravity == GRAVITY_TOP_CENTER_HORIZONTAL) {
            // Narrow view with top gravity: image, gap and text are centered horizontally as a
            // block and aligned to paddingTop, with the shorter item centered on the taller one.
            centerDrawableLeft = (width - drawableWidth - drawablePadding - mLayout.getWidth()) >> 1;
            centerDrawableTop = getPaddingTop() + (Math.max(mLayout.getHeight() - drawableHeight, 0) >> 1);
            centerTextLeft = centerDrawableLeft + drawablePadding + drawableWidth;
            centerTextTop = getPaddingTop() + (Math.max(drawableHeight - mLayout.getHeight(), 0) >> 1);
        } else if (isWrapContentWidth() && gravity == GRAVITY_BOTTOM_CENTER_HORIZONTAL) {
            // Bottom counterpart of the previous branch, aligned to the bottom padding.
            centerDrawableLeft = (width - drawableWidth - drawablePadding - mLayout.getWidth()) >> 1;
            centerDrawableTop = height - drawableHeight - getPaddingBottom() - (Math.max(mLayout.getHeight() - drawableHeight, 0) >> 1);
            centerTextLeft = centerDrawableLeft + drawablePadding + drawableWidth;
            centerTextTop = height - mLayout.getHeight() - getPaddingBottom() - (Math.max(drawableHeight - mLayout.getHeight(), 0) >> 1);
        } else if (gravity == GRAVITY_END_CENTER_VERTICAL) {
            // End gravity: the text sits against the end padding, with the image directly before
            // it when drawableNearText and otherwise at paddingStart.
            if (drawableNearText) {
                centerDrawableLeft = width - getPaddingEnd() - mLayout.getWidth() - drawablePadding - drawableWidth;
            } else {
                centerDrawableLeft = getPaddingStart();
            }
            centerDrawableTop = (height - drawableHeight) >> 1;
            centerTextLeft = width - getPaddingEnd() - mLayout.getWidth();
            centerTextTop = (height - mLayout.getHeight()) >> 1;
        } else if ((gravity == GRAVITY_CENTER) || (isWrapContentHeight() && (gravity == GRAVITY_TOP_CENTER_HORIZONTAL || gravity == GRAVITY_BOTTOM_CENTER_HORIZONTAL))) {
            // Center, or a short view with top or bottom gravity. Apart: the image sits at
            // paddingStart, and max keeps the centered text from coming within the gap of it. With
            // width 200, layout 50, paddingStart 0, image 24 and gap 4 that gives max(28, 75) =
            // 75.
            if (drawableNearText) {
                centerDrawableLeft = (width - mLayout.getWidth() - drawableWidth - drawablePadding) >> 1;
                centerTextLeft = centerDrawableLeft + drawableWidth + drawablePadding;
            } else {
                centerDrawableLeft = getPaddingStart();
                centerTextLeft = Math.max(centerDrawableLeft + drawableWidth + drawablePadding, (width - mLayout.getWidth()) >> 1);
            }
            centerDrawableTop = (height - drawableHeight) >> 1;
            centerTextTop = (height - mLayout.getHeight()) >> 1;
        } else if (gravity == GRAVITY_TOP_CENTER_HORIZONTAL) {
            // Same horizontal rules as the center branch, with the rows aligned to the top
            // padding.
            if (drawableNearText) {
                centerDrawableLeft = (width - mLayout.getWidth() - drawableWidth - drawablePadding) >> 1;
                centerTextLeft = centerDrawableLeft + drawableWidth + drawablePadding;
            } else {
                centerDrawableLeft = getPaddingStart();
                centerTextLeft = Math.max(centerDrawableLeft + drawableWidth + drawablePadding, (width - mLayout.getWidth()) >> 1);
            }
            centerDrawableTop = getPaddingTop() + (Math.max(mLayout.getHeight() - drawableHeight, 0) >> 1);
            centerTextTop = getPaddingTop() + (Math.max(drawableHeight - mLayout.getHeight(), 0) >> 1);
        } else if (gravity == GRAVITY_BOTTOM_CENTER_HORIZONTAL) {
            // Same horizontal rules as the center branch, with the rows aligned to the bottom
            // padding.
            if (drawableNearText) {
                centerDrawableLeft = (width - mLayout.getWidth() - drawableWidth - drawablePadding) >> 1;
                centerTextLeft = centerDrawableLeft + drawableWidth + drawablePadding;
            } else {
                centerDrawableLeft = getPaddingStart();
                centerTextLeft = Math.max(centerDrawableLeft + drawableWidth + drawablePadding, (width - mLayout.getWidth()) >> 1);
            }
            centerDrawableTop = height - drawableHeight - getPaddingBottom() - (Math.max(mLayout.getHeight() - drawableHeight, 0) >> 1);
            centerTextTop = height - mLayout.getHeight() - getPaddingBottom() - (Math.max(drawableHeight - mLayout.getHeight(), 0) >> 1);
        } else {
            centerDrawableLeft = 0;
            centerDrawableTop = 0;
            centerTextLeft = 0;
            centerTextTop = 0;
        }
        mTextPosition[0] = centerTextLeft;
        mTextPosition[1] = centerTextTop;
        mDrawablePosition[0] = centerDrawableLeft;
        mDrawablePosition[1] = centerDrawableTop;
    }
    /**
     * The toggle happens before super.performClick, so the check-change listener fires first and a
     * click listener already sees the new checked state.
     */
    @Override
    public boolean performClick() {
        if (autoClickCheck) {
            toggle();
        }
        return super.performClick();
    }
    /**
     * Flips the state through setChecked, so the change listener is notified.
     */
    public void toggle() {
        setChecked(!mChecked);
    }
    public boolean isChecked() {
        return mChecked;
    }
    /**
     * Changes the state and notifies the listener; the two-argument form with notify false changes
     * it silently.
     */
    public void setChecked(boolean checked) {
        setChecked(checked, true);
    }
    /**
     * Does nothing when the state is unchanged, so repeated calls neither redraw nor notify. When
     * the model has the text bit and the texts differ, the shown text changes, so a new measure
     * and layout are requested. Otherwise a redraw is posted, in which onDraw picks the color and
     * image for the new state. The listener is then called directly on the caller's thread.
     */
    public void setChecked(boolean checked, boolean notify) {
        if (checked != mChecked) {
            mChecked = checked;
            if ((statusModel == TEXT || statusModel == TEXT_TEXTCOLOR || statusModel == TEXT_DRAWABLE || statusModel == ALL)
                    && !TextUtils.equals(text, statusText)) {
                requestLayout();
            } else {
                postInvalidate();
            }
            if (onCheckChangeListener != null && notify) {
                onCheckChangeListener.onCheckChanged(mChecked);
            }
        }
    }
    /**
     * Replaces any earlier listener; null removes it.
     */
    public void setOnCheckChangeListener(final ImageTextStatusView.onCheckChangeListener listener) {
        onCheckChangeListener = listener;
    }
    /**
     * Applies only the values present in the builder. Changes to image size, gap, texts, text
     * style or text size that differ from the current values mark a relayout. The paint is then
     * refreshed directly, and updateDrawable recomputes image sizes and bounds and, after the
     * first draw, requests a layout or a redraw.
     */
    public void setBuilder(Builder builder) {
        boolean isLayout = false;
        if (builder.isDrawableLocation()) {
            drawableLocation = builder.getDrawableLocation();
        }
        if (builder.isStatusModel()) {
            statusModel = builder.getStatusModel();
        }
        if (builder.isDrawableWidth()) {
            // Compared before assigning so that an equal width does not force a relayout; a value
            // of 0 or less is replaced in updateDrawable by the intrinsic width when an image
            // exists.
            if (builder.getDrawableWidth() != drawableWidth) {
                drawableWidth = builder.getDrawableWidth();
                isLayout = true;
            }
        }
        if (builder.isDrawableHeight()) {
            if (builder.getDrawableHeight() != drawableHeight) {
                drawableHeight = builder.getDrawableHeight();
                isLayout = true;
            }
        }
        // A builder that stored null here clears the image, because presence is tested with
        // containsKey.
        if (builder.isDrawable()) {
            drawable = builder.getDrawable();
        }
        if (builder.isStatusDrawable()) {
            statusDrawable = builder.getStatusDrawable();
        }
        if (builder.isDrawablePadding()) {
            if (drawablePadding != builder.getDrawablePadding()) {
                drawablePadding = builder.getDrawablePadding();
                isLayout = true;
            }
        }
        // TextUtils.equals compares contents, so an equal text in another CharSequence object
        // causes no relayout.
        if (builder.isText()) {
            if (!TextUtils.equals(text, builder.getText())) {
                text = builder.getText();
                isLayout = true;
            }
        }
        if (builder.isStatusText()) {
            if (!TextUtils.equals(statusText, builder.getStatusText())) {
                statusText = builder.getStatusText();
                isLayout = true;
            }
        }
        if (builder.isTextStyle()) {
            if (textStyle != builder.getTextStyle()) {
                textStyle = builder.getTextStyle();
                isLayout = true;
            }
        }
        if (builder.isTextSize()) {
            if (textSize != builder.getTextSize()) {
                textSize = builder.getTextSize();
                isLayout = true;
            }
        }
        if (builder.isTextColor()) {
            textColor = builder.getTextColor();
        }
        if (builder.isStatusTextColor()) {
            statusTextColor = builder.getStatusTextColor();
        }
        //checked状态下，只要文字显示的内容、图片一个变了，就需要更新布局，否则仅刷新View即可
        if (builder.isChecked() && mChecked != builder.getChecked()) {
            // Any model other than NONE marks a relayout when the two texts differ, or when
            // exactly one of drawable and statusDrawable is null.
            mChecked = builder.getChecked();
            if (statusModel != NONE) {
               if (!TextUtils.equals(text, statusText)) {
                   isLayout = true;
               } else {
                   if ((drawable == null && statusDrawable != null) ||
                           (drawable != null && statusDrawable == null)) {
                       isLayout = true;
                   }
               }
            }
            // This path has no notify flag: the listener is called whenever the builder changes
            // the state.
            if (onCheckChangeListener != null) {
                onCheckChangeListener.onCheckChanged(mChecked);
            }
        }
        // The same four paint settings as updateTextPaint, applied without its own layout or
        // redraw request so that updateDrawable below issues a single one.
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(textStyle == 1 || textStyle == 3);
        textPaint.setTextSkewX(textStyle == 2 || textStyle == 3 ? -0.25f : 0f);
        updateDrawable(isLayout);
    }
    /**
     * Accepts null, after which no image is drawn or reserved in the states that use drawable.
     * Positive drawableWidth and drawableHeight values are kept, so the new image is scaled into
     * the existing size rather than taking its intrinsic size.
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        updateDrawable(true);
    }
    /**
     * A value of 0 or less lets updateDrawable take the intrinsic height of drawable, or of
     * statusDrawable when drawable is null.
     */
    public void setDrawableHeight(int drawableHeight) {
        if (drawableHeight != this.drawableHeight) {
            this.drawableHeight = drawableHeight;
            updateDrawable(true);
        }
    }
    /**
     * Requests a layout pass, since positions and compound paddings are computed in onMeasure.
     */
    public void setDrawableLocation(@DrawableLocation int drawableLocation) {
        this.drawableLocation = drawableLocation;
        requestLayout();
    }
    /**
     * A relayout is requested because the gap enters both the compound paddings and the positions.
     */
    public void setDrawablePadding(int drawablePadding) {
        if (this.drawablePadding != drawablePadding) {
            this.drawablePadding = drawablePadding;
            updateDrawable(true);
        }
    }
    /**
     * Same rules as setDrawableHeight, applied to the width.
     */
    public void setDrawableWidth(int drawableWidth) {
        if (drawableWidth != this.drawableWidth) {
            this.drawableWidth = drawableWidth;
            updateDrawable(true);
        }
    }
    /**
     * Passes false, so after the first draw only a redraw follows; sizes may still be taken from
     * this image when drawableWidth or drawableHeight is not positive and drawable is null.
     */
    public void setStatusDrawable(Drawable drawable) {
        statusDrawable = drawable;
        updateDrawable(false);
    }
    /**
     * Triggers a redraw only; mLayout and the positions are recomputed at the next measure pass.
     */
    public void setStatusModel(@StatusModel int model) {
        this.statusModel = model;
        invalidate();
    }
    /**
     * The paint is reset to textColor here, but onDraw sets statusTextColor on it every frame
     * while the model and checked state call for it.
     */
    public void setStatusTextColor(int statusTextColor) {
        this.statusTextColor = statusTextColor;
        updateTextPaint(false);
    }
    /**
     * Null becomes an empty string, as in init, and a text with equal content requests nothing.
     * Unlike the paint and image setters, this one requests a layout even before the first draw.
     */
    public void setText(CharSequence text) {
        if (text == null) {
            text = "";
        }
        if (!TextUtils.equals(text, this.text)) {
            this.text = text;
            requestLayout();
        }
    }
    /**
     * Only a redraw follows, since the color enters no size.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTextPaint(false);
    }
    /**
     * The size is in pixels and goes to TextPaint.setTextSize; it changes the text metrics, so a
     * relayout is requested after the first draw.
     */
    public void setTextSize(int textSize) {
        if (this.textSize != textSize) {
            this.textSize = textSize;
            updateTextPaint(true);
        }
    }
    /**
     * 1 and 3 turn on fake bold, 2 and 3 skew the glyphs, and other values clear both; any change
     * requests a relayout after the first draw.
     */
    public void setTextStyle(int textStyle) {
        if (this.textStyle != textStyle) {
            this.textStyle = textStyle;
            updateTextPaint(true);
        }
    }
    /**
     * True when the height leaves no room beyond image, gap, text and vertical paddings stacked
     * together, a sum that counts both heights even for START and END images. Example: 24 + 19 + 4
     * + 8 + 8 = 63, so a view 60 high counts as wrapped and one 100 high does not.
     */
    private boolean isWrapContentHeight() {
        return height <= drawableHeight + mLayout.getHeight() + drawablePadding + getPaddingTop() + getPaddingBottom();
    }
    /**
     * Horizontal counterpart: true when the width is at most the image width, gap, text width and
     * side paddings summed, whatever side the image is on.
     */
    private boolean isWrapContentWidth() {
        return width <= drawableWidth + mLayout.getWidth() + drawablePadding + getPaddingStart() + getPaddingEnd();
    }
    /**
     * Takes effect on the next performClick.
     */
    public void setAutoClickCheck(boolean auto) {
        autoClickCheck = auto;
    }
    /**
     * Fills missing image sizes and applies them as bounds, then requests a layout when isLayout
     * is true or a redraw otherwise, but only after the first draw.
     */
    private void updateDrawable(boolean isLayout) {
        //未指定尺寸时优先取原图片的尺寸，没有原图片时取状态图片的尺寸
        if (drawableWidth <= 0 && drawable != null) {
            drawableWidth = drawable.getIntrinsicWidth();
        } else if (drawableWidth <= 0 && statusDrawable != null) {
            drawableWidth = statusDrawable.getIntrinsicWidth();
        }
        if (drawableHeight <= 0 && drawable != null) {
            drawableHeight = drawable.getIntrinsicHeight();
        } else if (drawableHeight <= 0 && statusDrawable != null) {
            drawableHeight = statusDrawable.getIntrinsicHeight();
        }
        // Bounds start at 0,0 because onDraw moves the canvas to mDrawablePosition before drawing;
        // both images get the same size, so swapping them does not change the drawn size.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        if (statusDrawable != null) {
            statusDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        //当尺寸发生了更新时，那么就需要更新布局
        if (mIsInit && isLayout) {
            requestLayout();
        } else if (mIsInit) {
            invalidate();
        }
    }
    /**
     * Copies color, size and style into the shared paint; isLayout chooses between requestLayout
     * and invalidate, and neither happens before the first draw.
     */
    private void updateTextPaint(boolean isLayout) {
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(textStyle == 1 || textStyle == 3);
        // A negative skew slants the glyphs forward to imitate italic; 0 removes the slant.
        textPaint.setTextSkewX(textStyle == 2 || textStyle == 3 ? -0.25f : 0f);
        if (mIsInit && isLayout) {
            requestLayout();
        } else if (mIsInit){
            invalidate();
        }
    }
    /**
     * Called with the new state by setChecked when notify is true, and by setBuilder whenever the
     * builder changes the state.
     */
    public interface onCheckChangeListener {
        void onCheckChanged(boolean isChecked);
    }
    /**
     * Collects optional settings in a map keyed by field name; setBuilder applies a setting only
     * when its key is present, so an unset field keeps the view's current value.
     */
    public static final class Builder {
        private Map<String, Object> params;
        /**
         * A fresh map per builder; values stay until overwritten, so one builder can be applied
         * again.
         */
        public Builder() {
            params = new HashMap<>();
        }
        /**
         * The int and boolean getters unbox the stored value, so calling one whose key was never
         * set throws NullPointerException; check the matching is* method first.
         */
        public boolean getChecked() {
            return (boolean) params.get("checked");
        }
        public Drawable getDrawable() {
            // Object getters return null for an absent key, the same as for a stored null;
            // isDrawable tells the two cases apart.
            return (Drawable) params.get("drawable");
        }
        public int getDrawableHeight() {
            return (int) params.get("drawableHeight");
        }
        public int getDrawableLocation() {
            return (int) params.get("drawableLocation");
        }
        public int getDrawablePadding() {
            return (int) params.get("drawablePadding");
        }
        public int getDrawableWidth() {
            return (int) params.get("drawableWidth");
        }
        public Drawable getStatusDrawable() {
            return (Drawable) params.get("statusDrawable");
        }
        public int getStatusModel() {
            return (int) params.get("statusModel");
        }
        public CharSequence getStatusText() {
            return (CharSequence) params.get("statusText");
        }
        public int getStatusTextColor() {
            return (int) params.get("statusTextColor");
        }
        public CharSequence getText() {
            return (CharSequence) params.get("text");
        }
        public int getTextColor() {
            return (int) params.get("textColor");
        }
        public int getTextSize() {
            return (int) params.get("textSize");
        }
        public int getTextStyle() {
            return (int) params.get("textStyle");
        }
        /**
         * Reports whether a checked value was set, not the value itself; getChecked returns the
         * value.
         */
        public boolean isChecked() {
            return params.containsKey("checked");
        }
        public boolean isDrawable() {
            return params.containsKey("drawable");
        }
        public boolean isDrawableHeight() {
            return params.containsKey("drawableHeight");
        }
        public boolean isDrawableLocation() {
            return params.containsKey("drawableLocation");
        }
        public boolean isDrawablePadding() {
            return params.containsKey("drawablePadding");
        }
        public boolean isDrawableWidth() {
            return params.containsKey("drawableWidth");
        }
        public boolean isStatusDrawable() {
            return params.containsKey("statusDrawable");
        }
        public boolean isStatusModel() {
            return params.containsKey("statusModel");
        }
        public boolean isStatusText() {
            return params.containsKey("statusText");
        }
        public boolean isStatusTextColor() {
            return params.containsKey("statusTextColor");
        }
        public boolean isText() {
            return params.containsKey("text");
        }
        public boolean isTextColor() {
            return params.containsKey("textColor");
        }
        public boolean isTextSize() {
            return params.containsKey("textSize");
        }
        public boolean isTextStyle() {
            return params.containsKey("textStyle");
        }
        public void setChecked(boolean checked) {
            params.put("checked", checked);
        }
        /**
         * Storing null counts as set, so setBuilder will clear the view's image.
         */
        public void setDrawable(Drawable drawable) {
            params.put("drawable", drawable);
        }
        public void setDrawableHeight(int height) {
            params.put("drawableHeight", height);
        }
        public void setDrawableLocation(int location) {
            params.put("drawableLocation", location);
        }
        public void setDrawablePadding(int padding) {
            params.put("drawablePadding", padding);
        }
        public void setDrawableWidth(int width) {
            params.put("drawableWidth", width);
        }
        public void setStatusDrawable(Drawable statusDrawable) {
            params.put("statusDrawable", statusDrawable);
        }
        public void setStatusModel(int statusModel) {
            params.put("statusModel", statusModel);
        }
        /**
         * Null is stored as an empty string, matching how the view stores its texts.
         */
        public void setStatusText(CharSequence statusText) {
            if (statusText == null) {
                statusText = "";
            }
            params.put("statusText", statusText);
        }
        public void setStatusTextColor(int statusTextColor) {
            params.put("statusTextColor", statusTextColor);
        }
        public void setText(CharSequence text) {
            if (text == null) {
                text = "";
            }
            params.put("text", text);
        }
        public void setTextColor(int textColor) {
            params.put("textColor", textColor);
        }
        /**
         * Pixels, as in the view's setTextSize.
         */
        public void setTextSize(int textSize) {
            params.put("textSize", textSize);
        }
        /**
         * Same 0 to 3 encoding as the view's textStyle.
         */
        public void setTextStyle(int textStyle) {
            params.put("textStyle", textStyle);
        }
    }
}
