/*
 * Registers a connectivity broadcast receiver for the life of the service. It turns each broadcast
 * into a connected or not-connected state using NetUtil.getAPNType. Only changes of that state go
 * to the default EventBus, so repeated broadcasts with the same state post nothing. onBind returns
 * null, so the service can be started but not bound.
 */
package com.mideno.deliprint.yxq.framework.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.mideno.deliprint.yxq.eventbus.NetWorkEvent;
import com.mideno.deliprint.yxq.framework.util.NetUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Watches connectivity and posts a NetWorkEvent: "lost" when the network goes away, "connet" when
 * it comes back.
 */
public class NetworkStateService extends Service {

    private boolean registered;

    /**
     * null until the first broadcast, so the first broadcast always posts, whatever its state.
     */
    private Boolean lastConnected;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                return;
            }
            // Any APN type other than NetUtil.NONE counts as connected.
            boolean connected = NetUtil.getAPNType(context) != NetUtil.NONE;
            // The null check comes first because comparing with connected unboxes lastConnected.
            if (lastConnected != null && lastConnected == connected) {
                return;
            }
            lastConnected = connected;
            EventBus.getDefault().post(new NetWorkEvent(connected ? "connet" : "lost"));
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // The flag lets onDestroy unregister only a receiver that was registered, since
        // unregisterReceiver throws IllegalArgumentException for an unknown receiver.
        registered = true;
    }

    @Override
    public void onDestroy() {
        if (registered) {
            unregisterReceiver(mReceiver);
            registered = false;
        }
        super.onDestroy();
    }
}
