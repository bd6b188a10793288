/*
 * Contract that takes a Context, a tattoo-printer flag and a paper type to start label creation.
 */
package com.mideno.deliprint.yxq.interfaces.functions;

import android.content.Context;

/*
* 进入创作标签的模块
* */
public interface CreateLabelPageRouter {
    void start(Context context, boolean is_tattoo_printer, int paperType);
}
