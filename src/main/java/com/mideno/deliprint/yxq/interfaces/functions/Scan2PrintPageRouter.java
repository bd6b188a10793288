/*
 * Single-method contract that starts its page from any Context, taking no other data.
 */
package com.mideno.deliprint.yxq.interfaces.functions;

import android.content.Context;

/*
* 扫码进入打印页面
* */
public interface Scan2PrintPageRouter {
    void start(Context context);
}
