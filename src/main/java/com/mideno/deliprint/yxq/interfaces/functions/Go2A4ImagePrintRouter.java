/*
 * Contract to start A4 image printing with a transfer key, plus a check for whether the current
 * device supports it.
 */
package com.mideno.deliprint.yxq.interfaces.functions;

import android.app.Activity;

/*
* 前往A4 图像打印页面
* */
public interface Go2A4ImagePrintRouter {
    void start(Activity context, String transKey);
    boolean isCurrentDeviceSupport();
}
