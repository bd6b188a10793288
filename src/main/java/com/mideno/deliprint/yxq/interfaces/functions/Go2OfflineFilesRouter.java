/*
 * Single-method contract that opens the offline files page from any Context.
 */
package com.mideno.deliprint.yxq.interfaces.functions;

import android.content.Context;

/*
* 前往离线文件页面
* */
public interface Go2OfflineFilesRouter {
    void start(Context activity);

}
