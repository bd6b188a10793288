/*
 * Single-method contract that starts list printing from any Context, with no extra data.
 */
package com.mideno.deliprint.yxq.interfaces.functions;

import android.content.Context;

/*
* 从电子表格创建页面进入清单打印页
* */
public interface Go2ListPrintRouter {
    void start(Context context);
}
