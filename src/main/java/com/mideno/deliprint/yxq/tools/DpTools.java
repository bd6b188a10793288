/*
 * Converts a dp value to whole pixels using the application's display metrics, truncating any
 * fraction, e.g. 10 dp at density 2.75 gives 27.
 */
package com.mideno.deliprint.yxq.tools;

import android.util.TypedValue;

import com.mideno.deliprint.yxq.base.MyApplication;

public class DpTools {

    public static int dp2px(int dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, MyApplication.context.getResources().getDisplayMetrics()));
    }
}
