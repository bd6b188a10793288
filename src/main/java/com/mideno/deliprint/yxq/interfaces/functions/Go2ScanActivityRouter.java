/*
 * Single-method contract that opens QR code scanning and needs an Activity to start.
 */
package com.mideno.deliprint.yxq.interfaces.functions;

import android.app.Activity;

/*
* 前往二维码扫描页面
* */
public interface Go2ScanActivityRouter {
    void start(Activity activity);
}
