/*
 * Contract to show a paper-type picker; its callback returns a heat-print flag and the chosen
 * paper type.
 */
package com.mideno.deliprint.yxq.interfaces.functions;

import android.content.Context;

public interface ShowSelectPaperTypeApi {
    interface CallBack {
        void onResult(boolean is_heat_print, int paperType);
    }
    void show(Context context, CallBack callBack);
}
