/*
 * Broadcast receiver with an empty onReceive, so delivered intents produce no action.
 */
package com.fenritor.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
