/*
 * Builds a reusable Android dialog from one inflated layout: a title row, a message area with an
 * icon and a progress bar, and a bar of up to three buttons. It is configured through chained
 * setters that each return the dialog. The main constructor inflates the layout, records display
 * metrics and then looks up every child view, so the view fields are set before any setter runs.
 * Widths and heights given to the size setters are in dp and converted with the display metrics,
 * while padding and progress-bar sizes are raw pixels. Button clicks go to a boolean callback that
 * decides whether the dialog dismisses itself.
 */
package com.mideno.deliprint.yxq.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.annotation.StyleRes;

import com.mideno.deliprint.yxq.R;

/**
 * Every child view is resolved once at construction; each setter changes those views directly and
 * returns this, so calls can be chained before or after show.
 */
public class CommonDialog extends Dialog {
    private static final String TAG = "CommonDialog";

    private TextView tv_title;
    private TextView tv_msg;
    private Button btn_left;
    private Button btn_center;
    private Button btn_right;
    private ProgressBar pb_loading;
    private ImageView iv_icon;
    private LinearLayout ll_msg;
    private LinearLayout ll_btn;
    private LinearLayout ll_padding;
    private LinearLayout ll_rootView;
    private LinearLayout ll_title;
    /**
     * Display width in pixels, read in the constructor before initViews uses it to size the
     * dialog.
     */
    private int screenWidth;
    private int screenHeight;
    private int densityDpi;
    /**
     * Pixels per dp for the display, e.g. 3.0 on a 480 dpi screen; initViews uses it with
     * screenWidth to turn the width back into dp.
     */
    private float density;

    public CommonDialog(@NonNull Context context) {
        this(context, R.style.CommonDialog);
    }

    /**
     * Button callback: returning true dismisses the dialog after the click, and returning false
     * leaves it open, e.g. to keep it up while input is invalid.
     */
    public interface OnClickListener {
         boolean onClick();
    }


    /**
     * Every findViewById here needs the content view, so this must run after setContentView.
     */
    private void initViews() {
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        ll_msg = (LinearLayout) findViewById(R.id.ll_msg);
        ll_btn = (LinearLayout) findViewById(R.id.ll_btn);
        ll_rootView = (LinearLayout) findViewById(R.id.ll_rootView);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        btn_left = (Button) findViewById(R.id.btn_left);
        btn_center = (Button) findViewById(R.id.btn_center);
        btn_right = (Button) findViewById(R.id.btn_right);
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        ll_padding = (LinearLayout) findViewById(R.id.ll_padding);
        // Sets the default width to 80% of the screen. Dividing by density turns pixels into dp
        // because setWidth expects dp: 1080 px at density 3 gives 360 dp, then 288 dp after the
        // 0.8 factor, which setWidth turns back into 864 px.
        this.setWidth((int)(this.screenWidth / this.density * 0.8));
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast, e.g. 10 dp at density 2.75
     * gives 27.5 + 0.5, which is cast to 28 px.
     */
    public int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns whatever the center button currently shows, either the layout's default or the last
     * non-empty text given to a setter.
     */
    public String getCenterText() {
        return this.btn_center.getText().toString();
    }

    public String getLeftText() {
        return this.btn_left.getText().toString();
    }

    public String getRightText() {
        return this.btn_right.getText().toString();
    }

    /**
     * GONE removes the whole ll_btn bar from layout so it takes no space; the setOnClick variants
     * make it visible again.
     */
    public CommonDialog hideBottom() {
        ll_btn.setVisibility(View.GONE);
        return this;
    }

    /**
     * Hides ll_msg, the container that setMessage, setCenterView and setIconBitmap act on; the
     * center button is not touched.
     */
    public CommonDialog hideCenter() {
        ll_msg.setVisibility(View.GONE);
        return this;
    }

    public CommonDialog hideLoading() {
        pb_loading.setVisibility(View.GONE);
        return this;
    }

    /**
     * Hides ll_title; setTitle with a non-empty title shows it again.
     */
    public CommonDialog hideTop() {
        ll_title.setVisibility(View.GONE);
        return this;
    }

    /**
     * Inverse of dp2px with the same half-up rounding, e.g. 28 px at density 2.75 gives 10.18 +
     * 0.5, which is cast to 10 dp.
     */
    public int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * Colors ll_rootView, the same container whose size setWidth and setHeight control, not the
     * dialog window.
     */
    public CommonDialog setBackgroundColor(@ColorInt int color) {
        ll_rootView.setBackgroundColor(color);
        return this;
    }

    public CommonDialog setBackgroundResource(int id) {
        ll_rootView.setBackgroundResource(id);
        return this;
    }


    /**
     * A positive height is in dp, e.g. 48 becomes 144 px at density 3. MATCH_PARENT (-1) and
     * WRAP_CONTENT (-2) pass through unchanged, and 0 or any other non-positive value falls back
     * to WRAP_CONTENT. setCenterHeight, setTitleHeight, setHeight and setWidth use the same rule
     * for their containers.
     */
    public CommonDialog setBottomHeight(int height) {
        ViewGroup.LayoutParams params = ll_btn.getLayoutParams();
        if (height > 0) {
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) height,  getContext().getResources().getDisplayMetrics());
        } else {
            if (height != ViewGroup.LayoutParams.WRAP_CONTENT && height != ViewGroup.LayoutParams.MATCH_PARENT) {
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            params.height = height;
        }
        // Setting the params back requests a new layout pass; changing the height field alone
        // would not take effect until something else lays the view out again.
        ll_btn.setLayoutParams(params);
        return this;
    }

    /**
     * Replaces all children of ll_btn with the single given view.
     */
    public CommonDialog setBottomView(View view) {
        ll_btn.removeAllViews();
        ll_btn.addView(view);
        return this;
    }

    public CommonDialog setCenterBackground(@DrawableRes int id) {
        btn_center.setBackgroundResource(id);
        return this;
    }

    /**
     * Same dp and fallback rules as setBottomHeight, applied to ll_msg.
     */
    public CommonDialog setCenterHeight(int height) {
        ViewGroup.LayoutParams params = ll_msg.getLayoutParams();
        if (height > 0) {
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) height,  getContext().getResources().getDisplayMetrics());
        } else {
            if (height != ViewGroup.LayoutParams.WRAP_CONTENT && height != ViewGroup.LayoutParams.MATCH_PARENT) {
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            params.height = height;
        }
        ll_msg.setLayoutParams(params);
        return this;
    }

    /**
     * Values are raw pixels, not dp, and apply to ll_padding.
     */
    public CommonDialog setCenterPadding(@Px int left, @Px int top, @Px int right, @Px int bottom) {
        ll_padding.setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * Null leaves the center button untouched. An empty string makes the button visible but keeps
     * its existing text, so "" shows the layout's default label.
     */
    public CommonDialog setCenterText(String text) {
        if (text != null) {
            btn_center.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(text)) {
                btn_center.setText(text);
            }
        }
        return this;
    }

    /**
     * Replaces all children of ll_msg with view but does not change ll_msg's visibility, so it
     * stays hidden after hideCenter or an empty setMessage.
     */
    public CommonDialog setCenterView(View view) {
        ll_msg.removeAllViews();
        ll_msg.addView(view);
        return this;
    }

    /**
     * Height of the outer container, using the same dp and fallback rules as setBottomHeight.
     */
    public CommonDialog setHeight(int height) {
        ViewGroup.LayoutParams params = ll_rootView.getLayoutParams();
        if (height > 0) {
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) height,  getContext().getResources().getDisplayMetrics());
        } else {
            if (height != ViewGroup.LayoutParams.WRAP_CONTENT && height != ViewGroup.LayoutParams.MATCH_PARENT) {
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            params.height = height;
        }
        ll_rootView.setLayoutParams(params);
        return this;
    }


    /**
     * Makes ll_msg visible as well as the icon, undoing an earlier hideCenter or empty setMessage.
     */
    public CommonDialog setIconBitmap(@DrawableRes int id) {
        ll_msg.setVisibility(View.VISIBLE);
        iv_icon.setVisibility(View.VISIBLE);
        iv_icon.setImageResource(id);
        return this;
    }

    public CommonDialog setLeftBackground(@DrawableRes int id) {
        btn_left.setBackgroundResource(id);
        return this;
    }

    /**
     * Same null and empty rules as setCenterText, applied to the left button.
     */
    public CommonDialog setLeftText(String text) {
        if (text != null) {
            btn_left.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(text)) {
                btn_left.setText(text);
            }
        }
        return this;
    }

    /**
     * A null or empty message hides all of ll_msg, including anything else placed in it; a
     * non-empty one shows both the container and tv_msg.
     */
    public CommonDialog setMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            ll_msg.setVisibility(View.GONE);
        } else {
            ll_msg.setVisibility(View.VISIBLE);
            tv_msg.setVisibility(View.VISIBLE);
            tv_msg.setText(message);
        }
        return this;
    }

    /**
     * Wraps Dialog.setCancelable so the call can be chained; with false the back key no longer
     * cancels the dialog.
     */
    public CommonDialog setOnCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    /**
     * A null listener still installs a handler that just dismisses, so null gives a plain close
     * button; a non-null listener decides through its return value. The null check on btn_center
     * skips wiring when the layout has no such view.
     */
    public CommonDialog setOnCenterClick(final OnClickListener centerClickListener) {
        if (this.btn_center != null) {
            this.btn_center.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (centerClickListener != null) {
                        if (centerClickListener.onClick()) {
                            CommonDialog.this.dismiss();
                        }
                    } else {
                        CommonDialog.this.dismiss();
                    }
                }
            });
        }
        return this;
    }

    /**
     * Single-button mode: shows the bar and the center button and hides left and right. Visibility
     * is set before setCenterText, so null text still leaves the center button visible with its
     * layout text.
     */
    public CommonDialog setOnClick(String centerText, final OnClickListener centerListener) {
        ll_btn.setVisibility(View.VISIBLE);
        btn_right.setVisibility(View.GONE);
        btn_left.setVisibility(View.GONE);
        btn_center.setVisibility(View.VISIBLE);
        setCenterText(centerText);
        setOnCenterClick(centerListener);
        return this;
    }

    /**
     * Same dismiss rules as setOnCenterClick, applied to the left button.
     */
    public CommonDialog setOnLeftClick(final OnClickListener leftClickListener) {
        if (this.btn_left != null) {
            this.btn_left.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (leftClickListener != null) {
                        if (leftClickListener.onClick()) {
                            CommonDialog.this.dismiss();
                        }
                    } else {
                        CommonDialog.this.dismiss();
                    }
                }
            });
        }
        return this;
    }

    /**
     * Right-button counterpart of setOnCenterClick.
     */
    public CommonDialog setOnRightClick(final OnClickListener rightClickListener) {
        if (this.btn_right != null) {
            this.btn_right.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (rightClickListener != null) {
                        if (rightClickListener.onClick()) {
                            CommonDialog.this.dismiss();
                        }
                    } else {
                        CommonDialog.this.dismiss();
                    }
                }
            });
        }
        return this;
    }

    /**
     * Wraps Dialog.setCanceledOnTouchOutside; passing true also makes the dialog cancelable, as
     * that platform method does.
     */
    public CommonDialog setOnTouchOutsideDimiss(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * Width and height are raw pixels or LayoutParams constants; unlike setWidth, they are not
     * converted from dp.
     */
    public CommonDialog setProgressLoadingSize(@Px int width, @Px int height) {
        ViewGroup.LayoutParams lp = pb_loading.getLayoutParams();
        lp.width = width;
        lp.height = height;
        pb_loading.setLayoutParams(lp);
        return this;
    }


    public CommonDialog setRightBackground(@DrawableRes int id) {
        this.btn_right.setBackgroundResource(id);
        return this;
    }


    public CommonDialog setRightText(String text) {
        if (text != null) {
            btn_right.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(text)) {
                btn_right.setText(text);
            }
        }
        return this;
    }


    /**
     * Shows ll_title first and hides it again for a null or empty title, so its visibility always
     * follows the argument; a hidden title keeps its old text.
     */
    public CommonDialog setTitle(String title) {
        ll_title.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(title)) {
            ll_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
        }
        return this;
    }


    public CommonDialog setTitleHeight(int height) {
        ViewGroup.LayoutParams params = ll_title.getLayoutParams();
        if (height > 0) {
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) height,  getContext().getResources().getDisplayMetrics());
        } else {
            if (height != ViewGroup.LayoutParams.WRAP_CONTENT && height != ViewGroup.LayoutParams.MATCH_PARENT) {
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            params.height = height;
        }
        ll_title.setLayoutParams(params);
        return this;
    }


    /**
     * Replaces ll_title's children with view without changing its visibility.
     */
    public CommonDialog setTopView(View view) {
        ll_title.removeAllViews();
        ll_title.addView(view);
        return this;
    }


    /**
     * initViews calls this with the default 80% width, so a caller overrides that default by
     * calling it after construction; e.g. 300 becomes 900 px at density 3.
     */
    public CommonDialog setWidth(int width) {
        ViewGroup.LayoutParams params = ll_rootView.getLayoutParams();
        if (width > 0) {
            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) width,  getContext().getResources().getDisplayMetrics());
        } else {
            if (width != ViewGroup.LayoutParams.WRAP_CONTENT && width != ViewGroup.LayoutParams.MATCH_PARENT) {
                width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            params.width = width;
        }
        ll_rootView.setLayoutParams(params);
        return this;
    }


    @Override
    public void show() {
        super.show();
    }


    /**
     * Only pb_loading changes; containers hidden by hideCenter or setMessage are not reopened.
     */
    public CommonDialog showLoading() {
        pb_loading.setVisibility(View.VISIBLE);
        return this;
    }


    /**
     * scaledDensity includes the user's font-size preference, e.g. 14 sp at 3.0 × 1.15 gives 48.3
     * + 0.5, which is cast to 48 px.
     */
    public int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }


    /**
     * Order matters: setContentView must come before initViews so findViewById finds the children.
     * The metrics must also be read before initViews, because its setWidth call divides
     * screenWidth by density, and with density still 0 that division would not give a usable
     * width.
     */
    public CommonDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.common_dialog_layout);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        density = context.getResources().getDisplayMetrics().density;
        initViews();
    }


    /**
     * Only null is filtered here, so the color is applied even for empty text, and setCenterText
     * then keeps the old label.
     */
    public CommonDialog setCenterText(String text, @ColorInt int textColor) {
        if (text != null) {
            this.btn_center.setTextColor(textColor);
            setCenterText(text);
        }
        return this;
    }

    public CommonDialog setLeftText(String text, @ColorInt int textColor) {
        if (text != null) {
            setLeftText(text);
            this.btn_left.setTextColor(textColor);
        }
        return this;
    }

    public CommonDialog setRightText(String text, @ColorInt int textColor) {
        if (text != null) {
            setRightText(text);
            this.btn_right.setTextColor(textColor);
        }
        return this;
    }

    /**
     * size goes to TextView.setTextSize(float), which reads it as sp.
     */
    public CommonDialog setTitle(String title, @ColorInt int color, float size) {
        ll_title.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(title)) {
            ll_title.setVisibility(View.GONE);
        } else {
            tv_title.setTextColor(color);
            tv_title.setTextSize(size);
            tv_title.setText(title);
        }
        return this;
    }


    /**
     * The listener is attached only for non-null text; with null text nothing changes, including
     * the click handler.
     */
    public CommonDialog setCenterText(final String text, @ColorInt int textColor, final OnClickListener listener) {
        if (text != null) {
            this.btn_center.setTextColor(textColor);
            setCenterText(text);
            setOnCenterClick(listener);
        }
        return this;
    }

    public CommonDialog setLeftText(final String text, @ColorInt int textColor, final OnClickListener listener) {
        if (text != null) {
            setLeftText(text);
            setOnLeftClick(listener);
            this.btn_left.setTextColor(textColor);
        }
        return this;
    }

    public CommonDialog setMessage(final String message, @ColorInt int color, float size) {
        if (TextUtils.isEmpty(message)) {
            ll_msg.setVisibility(View.GONE);
        } else {
            ll_msg.setVisibility(View.VISIBLE);
            tv_msg.setVisibility(View.VISIBLE);
            tv_msg.setTextColor(color);
            tv_msg.setTextSize(size);
            tv_msg.setText(message);
        }
        return this;
    }

    public CommonDialog setRightText(final String text, @ColorInt int textColor, final OnClickListener listener) {
        if (text != null) {
            setRightText(text);
            setOnRightClick(listener);
            this.btn_right.setTextColor(textColor);
        }
        return this;
    }

    /**
     * Two-button mode: left and right are shown and center is hidden. Null texts keep the buttons
     * visible with their layout text, and null listeners make them plain close buttons.
     */
    public CommonDialog setOnClick(String leftText, OnClickListener leftListener, String rightText, OnClickListener rightListener) {
        ll_btn.setVisibility(View.VISIBLE);
        btn_right.setVisibility(View.VISIBLE);
        btn_left.setVisibility(View.VISIBLE);
        btn_center.setVisibility(View.GONE);
        setLeftText(leftText);
        setRightText(rightText);
        setOnLeftClick(leftListener);
        setOnRightClick(rightListener);
        return this;
    }


    /**
     * Resolves both string resources and delegates to the String constructor; an unknown id makes
     * getString throw Resources.NotFoundException.
     */
    public CommonDialog(Context context, int titleResId, int msgResId) {
        this(context, context.getString(titleResId), context.getString(msgResId));
    }


    public CommonDialog setCenterText(String text, OnClickListener listener) {
        if (text != null) {
            setCenterText(text);
            setOnCenterClick(listener);
        }
        return this;
    }



    /**
     * textSizeSp is widened to float and read as sp by setTextSize.
     */
    public CommonDialog setLeftText(String text, @ColorInt int textColor, int textSizeSp) {
        if (text != null) {
            setLeftText(text, textColor);
            this.btn_left.setTextSize(textSizeSp);
        }
        return this;
    }

    public CommonDialog setRightText(String text, OnClickListener listener) {
        if (text != null) {
            setRightText(text);
            setOnRightClick(listener);
        }
        return this;
    }

    /**
     * Goes through this(context), so the layout and views exist before the title and message are
     * applied. Empty parts are hidden, while non-empty ones only get their text and keep the
     * layout's visibility.
     */
    public CommonDialog (final Context context, String title, String message) {
        this(context);
        if (TextUtils.isEmpty(title)) {
            ll_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
        }
        if (TextUtils.isEmpty(message)) {
            ll_msg.setVisibility(View.GONE);
        } else {
            tv_msg.setText(message);
        }
    }


    public CommonDialog setCenterText(String text, @ColorInt int textColor, int textSizeSp) {
        if (text != null) {
            setCenterText(text, textColor);
            this.btn_center.setTextSize(textSizeSp);
        }
        return this;
    }


    public CommonDialog setLeftText(String text, @ColorInt int textColor, int textSizeSp, OnClickListener listener) {
        if (text != null) {
            setLeftText(text, textColor, listener);
            this.btn_left.setTextSize(textSizeSp);
        }
        return this;
    }


    public CommonDialog setRightText(String text, @ColorInt int textColor, int textSizeSp) {
        if (text != null) {
            setRightText(text, textColor);
            this.btn_right.setTextSize(textSizeSp);
        }
        return this;
    }


    /**
     * gravity takes Gravity constants and places the text inside tv_title.
     */
    public CommonDialog setTitle(String title, @ColorInt int textColor, float textSizeSp, int gravity) {
        ll_title.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(title)) {
            ll_title.setVisibility(View.GONE);
        } else {
            tv_title.setTextColor(textColor);
            tv_title.setTextSize(textSizeSp);
            tv_title.setGravity(gravity);
            tv_title.setText(title);
        }
        return this;
    }

    public CommonDialog setCenterText(String text, @ColorInt int textColor, int textSizeSp, OnClickListener listener) {
        if (text != null) {
            setCenterText(text, textColor, listener);
            this.btn_center.setTextSize(textSizeSp);
        }
        return this;
    }

    /**
     * Same result as setLeftText(text) followed by setOnLeftClick, but skipped entirely for null
     * text.
     */
    public CommonDialog setLeftText(String text, OnClickListener listener) {
        if (text != null) {
            this.btn_left.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(text)) {
                this.btn_left.setText(text);
            }
            setOnLeftClick(listener);
        }
        return this;
    }

    public CommonDialog setMessage(final String message, @ColorInt int color, float size, int gravity) {
        if (TextUtils.isEmpty(message)) {
            ll_msg.setVisibility(View.GONE);
        } else {
            ll_msg.setVisibility(View.VISIBLE);
            tv_msg.setVisibility(View.VISIBLE);
            tv_msg.setTextColor(color);
            tv_msg.setTextSize(size);
            tv_msg.setGravity(gravity);
            tv_msg.setText(message);
        }
        return this;
    }


    public CommonDialog setRightText(String text, @ColorInt int textColor, int textSizeSp, OnClickListener listener) {
        if (text != null) {
            setRightText(text, textColor, listener);
            this.btn_right.setTextSize(textSizeSp);
        }
        return this;
    }


    /**
     * Three-button mode: the bar and all buttons are made visible before the texts and listeners
     * are applied in turn.
     */
    public CommonDialog setOnClick(String leftText, OnClickListener leftListener, String centerText, OnClickListener centerListener, String rightText, OnClickListener rightListener) {
        ll_btn.setVisibility(View.VISIBLE);
        btn_right.setVisibility(View.VISIBLE);
        btn_left.setVisibility(View.VISIBLE);
        btn_center.setVisibility(View.VISIBLE);
        setLeftText(leftText);
        setRightText(rightText);
        setCenterText(centerText);
        setOnLeftClick(leftListener);
        setOnRightClick(rightListener);
        setOnCenterClick(centerListener);
        return this;
    }
}
