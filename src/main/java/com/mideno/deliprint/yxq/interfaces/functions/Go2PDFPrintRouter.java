/*
 * Single-method contract that starts PDF printing from any Context, with no extra data.
 */
package com.mideno.deliprint.yxq.interfaces.functions;

import android.content.Context;

/*
* 前往PDF打印页面
* */
public interface Go2PDFPrintRouter {
    void start(Context context);
}
