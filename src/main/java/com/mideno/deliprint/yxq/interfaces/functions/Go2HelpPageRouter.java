/*
 * Single-method contract that opens help and needs an Activity, not just a Context.
 */
package com.mideno.deliprint.yxq.interfaces.functions;

import android.app.Activity;

/*
* 前往帮助页面
* */
public interface Go2HelpPageRouter {
    void start(Activity activity);
}
