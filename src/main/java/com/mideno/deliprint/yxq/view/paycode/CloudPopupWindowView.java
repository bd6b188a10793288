/*
 * A PopupWindow subclass whose three constructors pass straight to PopupWindow. Only the
 * context-and-attributes constructor also calls initView, which does nothing.
 */
package com.mideno.deliprint.yxq.view.paycode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

public class CloudPopupWindowView extends PopupWindow {
    public CloudPopupWindowView(Context context) {
        super(context);
    }

    public CloudPopupWindowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CloudPopupWindowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initView(){

    }
}
