/*
 * Single-method contract that starts the cloud documents service from any Context.
 */
package com.mideno.deliprint.yxq.interfaces.functions;

import android.content.Context;

/*
* 前往云文档的服务
* */
public interface Go2CloudDocumentsRouter {
    void start(Context context);
}
