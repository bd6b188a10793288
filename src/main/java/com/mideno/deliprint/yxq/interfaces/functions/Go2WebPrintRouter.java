/*
 * Single-method contract that starts web page printing from any Context, with no extra data.
 */
package com.mideno.deliprint.yxq.interfaces.functions;

import android.content.Context;

/*
* 前往网页打印页面
* */
public interface Go2WebPrintRouter {
    void start(Context context);
}
