/*
 * A TextView that shows one compound drawable on a chosen side and swaps between a normal and a
 * checked image as its check state changes. init reads sizes, padding, side, both drawables, the
 * initial state and a glyph stroke weight from XML, then applies them through setCheck and
 * setTextWeight. The check state is stored, so setDrawable and isCheck stay in line with what is
 * shown.
 */
package com.mideno.deliprint.yxq.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.mideno.deliprint.yxq.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DrawableTextView extends AppCompatTextView {

    /**
     * Shown while check is true; drawable is shown otherwise.
     */
    private Drawable checkDrawable;
    private Drawable drawable;

    private int dbWidth = 0;
    private int dbHeight = 0;
    private int dbPadding = 0;
    private float textWeight = 0;
    private boolean check = false;

    /**
     * Source-only side constants for the location attribute; values outside 0 to 3 remove all
     * compound drawables.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DrawableLocation {
        int START = 0;
        int TOP = 1;
        int END = 2;
        int BOTTOM = 3;
    }

    private int dbLocation = DrawableLocation.START;

    public DrawableTextView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public DrawableTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DrawableTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {


        if (attrs != null) {

            // Attribute indices: 6 width, 4 height, 1 padding, 5 location, 2 normal drawable, 3
            // checked drawable, 0 initial check, 7 text weight.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);

            dbWidth = typedArray.getDimensionPixelSize(6, 0);
            dbHeight = typedArray.getDimensionPixelSize(4, 0);
            dbPadding = typedArray.getDimensionPixelSize(1, 0);
            dbLocation = typedArray.getInt(5, 0);

            drawable = typedArray.getDrawable(2);
            checkDrawable = typedArray.getDrawable(3);

            check = typedArray.getBoolean(0, false);
            textWeight = typedArray.getFloat(7, 0);

            typedArray.recycle();
        }


        setCheck(check);
        setTextWeight();

    }


    private void setCheckDrawable(Drawable checkDrawable) {

        if (checkDrawable != null) {
            // Custom bounds need both sizes positive; setCompoundDrawables does not size the
            // drawable itself.
            if (dbHeight > 0 && dbWidth > 0) {
                checkDrawable.setBounds(0, 0, dbWidth, dbHeight);
            } else {
                checkDrawable.setBounds(0, 0, checkDrawable.getIntrinsicWidth(), checkDrawable.getIntrinsicHeight());
            }

            // Padding depends on the text present at this call; later setText calls do not change
            // it.
            if (!TextUtils.isEmpty(getText())) {
                setCompoundDrawablePadding(dbPadding);
            } else {
                setCompoundDrawablePadding(0);
            }

        } else {
            setCompoundDrawablePadding(0);
        }

        if (dbLocation == DrawableLocation.START) {
            setCompoundDrawables(checkDrawable, null, null, null);
        } else if (dbLocation == DrawableLocation.TOP) {
            setCompoundDrawables(null, checkDrawable, null, null);
        } else if (dbLocation == DrawableLocation.END) {
            setCompoundDrawables(null, null, checkDrawable, null);
        } else if (dbLocation == DrawableLocation.BOTTOM) {
            setCompoundDrawables(null, null, null, checkDrawable);
        } else {
            setCompoundDrawables(null, null, null, null);
        }
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * 设置图片状态
     */
    public void setCheck(boolean check) {
        // Stores the state first, so isCheck and a later setDrawable both use it.
        this.check = check;
        setSelected(check);
        Drawable drawableCheck;
        if (check) {
            drawableCheck = checkDrawable;
        } else {
            drawableCheck = drawable;
        }
        setCheckDrawable(drawableCheck);
    }

    /**
     * 设置图片
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        // Re-applies the current state, so the new drawable appears only while unchecked.
        setCheck(check);
    }

    /**
     * 设置文字笔触宽度
     */
    public void setTextWeight(float weight) {
        this.textWeight = weight;
        setTextWeight();
        invalidate();
    }

    private void setTextWeight() {
        Paint paint = getPaint();
        // A stroke added to the fill thickens each glyph by textWeight pixels of outline.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(textWeight);
    }
}
