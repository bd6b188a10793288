/*
 * Contract that starts ordinary image printing from a Context with a transfer key.
 */
package com.mideno.deliprint.yxq.interfaces.functions;

import android.content.Context;

/*
* 前往普通图片打印页面
* */
public interface Go2DefaultImagePrintRouter {
    void start(Context context, String transKey);
}
