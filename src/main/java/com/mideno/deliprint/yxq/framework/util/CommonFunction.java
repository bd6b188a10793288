package com.mideno.deliprint.yxq.framework.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CommonFunction {

    private static CommonFunction instance;

    public static synchronized CommonFunction getInstance() {
        if (instance == null) {
            instance = new CommonFunction();
        }
        return instance;
    }

    /**
     * Shows view in a full-width popup over parent and returns it. position 1 puts it at the
     * bottom, any other value in the centre; while it shows, the window behind is dimmed to
     * bgAlpha and restored on dismiss.
     */
    public PopupWindow InitPopupWindow(final Activity activity, View view, View parent, int x, int y, int position, float bgAlpha, boolean focusable) {
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        setBackgroundAlpha(activity, bgAlpha);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(activity, 1f);
            }
        });
        popupWindow.showAtLocation(parent, position == 1 ? Gravity.BOTTOM : Gravity.CENTER, x, y);
        return popupWindow;
    }

    private void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
