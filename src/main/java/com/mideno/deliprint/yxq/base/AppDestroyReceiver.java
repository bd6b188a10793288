/*
 * On every broadcast it receives, it shows a short toast and then throws a RuntimeException out of
 * onReceive.
 */
package com.mideno.deliprint.yxq.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mideno.deliprint.yxq.utils.ToastUtil;

public class AppDestroyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ToastUtil.showShort(context, "111111");
        throw new RuntimeException("1111111");
    }
}
