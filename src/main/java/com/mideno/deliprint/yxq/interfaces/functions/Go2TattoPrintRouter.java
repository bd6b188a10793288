/*
 * Contract that starts thermal-paper tattoo printing from an Activity with a transfer key.
 */
package com.mideno.deliprint.yxq.interfaces.functions;

import android.app.Activity;

/*
* 前往热敏纸纹身打印
* */
public interface Go2TattoPrintRouter {
    void start(Activity context, String transKey);
}
