/*
 * Receives a launched activity's result as OK with data or canceled.
 */
package com.mideno.deliprint.yxq.base;

import android.content.Intent;

public interface IntentCallBackInterface {
    void onResultOK(Intent data);

    void onResultCanceled(Intent data);
}
