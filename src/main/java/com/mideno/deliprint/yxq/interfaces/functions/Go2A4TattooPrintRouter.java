/*
 * Contract to start A4 tattoo printing with a transfer key, plus a check for whether the current
 * device supports it.
 */
package com.mideno.deliprint.yxq.interfaces.functions;

import android.app.Activity;

/*
* 前往纹身A4纸打印页面
* */
public interface Go2A4TattooPrintRouter {
    void start(Activity context, String transKey);
    boolean isCurrentDeviceSupport();
}
