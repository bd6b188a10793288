/*
 * Single-method contract that starts the cloud templates service from any Context.
 */
package com.mideno.deliprint.yxq.interfaces.functions;

import android.content.Context;

/*
* 前往云模板的服务
* */
public interface Go2CloudTemplateRouter {
    void start(Context context);
}
