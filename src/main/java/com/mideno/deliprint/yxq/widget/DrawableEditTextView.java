/*
 * An EditText that shows one drawable on a chosen side of its text and switches between a normal
 * and a checked image. It also passes text changes, focus changes and the keyboard's done or
 * search action to a single Callback. Sizes, padding, side, both drawables, the initial check
 * state and a stroke weight for the glyphs are read from XML in init, and then applied through
 * setCheck and setTextWeight. setCheckDrawable is the single place that gives the drawable its
 * bounds and attaches it.
 */
package com.mideno.deliprint.yxq.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.mideno.deliprint.yxq.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DrawableEditTextView extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener, TextView.OnEditorActionListener {

    /**
     * Shown while checked; drawable is shown otherwise.
     */
    private Drawable checkDrawable;
    private Drawable drawable;
    private Callback callback;

    /**
     * Custom bounds are used only when both dbWidth and dbHeight are positive; otherwise the
     * drawable's intrinsic size applies.
     */
    private int dbWidth = 0;
    private int dbHeight = 0;
    private int dbPadding = 0;
    private float textWeight = 0;
    private boolean check = false;

    /**
     * Source-only constants for the side given by the location attribute; any other value removes
     * all compound drawables.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DrawableLocation {
        int START = 0;
        int TOP = 1;
        int END = 2;
        int BOTTOM = 3;
    }

    private int dbLocation = DrawableLocation.START;

    /**
     * Each constructor calls init after super, so the base EditText is set up before attributes
     * are read and listeners attached.
     */
    public DrawableEditTextView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public DrawableEditTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DrawableEditTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    /**
     * Returns "" for both null and empty input, so callbacks never receive null.
     */
    private String formatNullString(String message) {
        if (TextUtils.isEmpty(message)) {
            return "";
        }
        return message;
    }


    private void init(Context context, AttributeSet attrs) {


        if (attrs != null) {

            // Attribute indices used below: 6 width, 4 height, 1 padding, 5 location, 2 normal
            // drawable, 3 checked drawable, 0 initial check, 7 text weight.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableEditTextView);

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


        // Applies the initial drawable and glyph stroke before the listeners are registered.
        setCheck(check);
        setTextWeight();

        // The view listens to itself; an outside call to setOnFocusChangeListener or
        // setOnEditorActionListener replaces these, and the Callback then stops getting those
        // events.
        addTextChangedListener(this);
        setOnFocusChangeListener(this);
        setOnEditorActionListener(this);

    }


    /**
     * setCompoundDrawables draws nothing without bounds, so bounds are set first; with dbWidth 24
     * and dbHeight 0, the intrinsic size is used instead.
     */
    private void setCheckDrawable(Drawable checkDrawable) {

        if (checkDrawable != null) {
            if (dbHeight > 0 && dbWidth > 0) {
                checkDrawable.setBounds(0, 0, dbWidth, dbHeight);
            } else {
                checkDrawable.setBounds(0, 0, checkDrawable.getIntrinsicWidth(), checkDrawable.getIntrinsicHeight());
            }

            // Padding is only chosen here, from the text at the time of the call; typing later
            // does not change it.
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

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (callback != null) {
            callback.onInput(formatNullString(s.toString()));
            // onClear receives true only while the field has focus and holds text, for example to
            // show a clear button.
            callback.onClear(this.isFocused() && !TextUtils.isEmpty(s.toString()));
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Done and search are consumed only when a callback exists; otherwise false lets the
        // default editor handling run.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (callback != null) {
                callback.onResult(formatNullString(getText().toString()));
                return true;
            }
        }
        return false;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (callback != null) {
            // Gaining focus with text reports true; losing focus always reports false.
            callback.onClear(b && !TextUtils.isEmpty(getText().toString()));
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setCheck(boolean check) {
        // Marks the view selected and shows the checked or normal drawable; the check field itself
        // is not updated here.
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
        // Shows the new drawable at once, whatever the current selected state.
        setCheckDrawable(this.drawable);
    }

    /**
     * 设置文字笔触宽度
     */
    public void setTextWeight(float weight) {
        this.textWeight = weight;
        setTextWeight();
        invalidate();
    }

    /**
     * FILL_AND_STROKE with a nonzero stroke width draws each glyph outline as well as its fill,
     * which thickens the text.
     */
    private void setTextWeight() {
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(textWeight);
    }


    public interface Callback {
        void onInput(String value);

        void onResult(String value);

        void onClear(boolean clean);
    }
}
