/*
 * A broadcast receiver whose onReceive leaves every intent it gets untouched.
 */
package com.talnovik.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyBroadcastReceiver extends BroadcastReceiver {
    /*
     * 接收到Intent时调用
     */
    @Override
    public void onReceive(Context context, Intent intent) {

    }

}
