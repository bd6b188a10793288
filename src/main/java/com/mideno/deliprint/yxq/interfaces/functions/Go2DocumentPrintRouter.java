/*
 * Single-method contract that starts document printing from any Context, with no extra data.
 */
package com.mideno.deliprint.yxq.interfaces.functions;

import android.content.Context;

/*
* 前往文档打印功能
* */
public interface Go2DocumentPrintRouter {
    void start(Context context);
}
