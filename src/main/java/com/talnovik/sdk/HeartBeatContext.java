/*
 * Keeps a printer link alive from a periodic tick. Each onTimeTick call, when enabled, disconnects
 * through the listener if nothing has been received for more than 4000 ms. While running, it also
 * asks the listener to send a heartbeat once 950 ms have passed since the last send. The transport
 * updates both timestamps through the update methods, and init must supply the listener before
 * ticks arrive.
 */
package com.talnovik.sdk;

import com.mideno.deliprint.yxq.tools.BytesTools;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HeartBeatContext {

    public interface HeartBeatListener {
        void sendHeartBeat();

        void onDisconnect();
    }

    private static HeartBeatContext instance = new HeartBeatContext();

    public static HeartBeatContext getInstance() {
        return instance;
    }

    public static final String TAG = "";

    private volatile long lastReceiveTime = 0;

    private volatile long lastSendTime = 0;

    private HeartBeatListener sender;

    private boolean running = false;

    private boolean enable = false;

    public void init(HeartBeatListener sender) {
        this.sender = sender;
    }

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("");

    public void onTimeTick(Date date, String currentText) {
        if (!enable) {
            return;
        }
        long nowulLong = System.currentTimeMillis();
        // The test is strictly greater: with the last receipt at 10000 ms, a tick at 14000 keeps
        // the link and one at 14001 disconnects. There is no return afterwards, so a heartbeat may
        // still go out in the same tick.
        if (nowulLong - lastReceiveTime > 4000) {
            LogUtils.d("", "超时没收到心跳，断开连接");
            sender.onDisconnect();
        }
        if (running) {
            if (nowulLong - lastSendTime >= 950) {
                LogUtils.d("", "超时，发送一条心跳:" + dateFormat.format(date.getTime()));
                sender.sendHeartBeat();
            } else {
                LogUtils.d("", "距离上次发送数据不足1秒，不发送心跳:" + dateFormat.format(date.getTime()));
            }
        }
    }

    public void pause() {
        running = false;
    }

    public void resume() {
        running = true;
    }

    public void start() {
        running = true;
        lastReceiveTime = System.currentTimeMillis();
        lastSendTime = System.currentTimeMillis();
    }

    public void updateLatestHeartBeatReceiveTime(byte[] buff) {
        if (buff != null) {
            LogUtils.d("", "接收到打印机的一次数据:" + BytesTools.bytesToHexStr(buff));
        }
        lastReceiveTime = System.currentTimeMillis();
    }

    public void updateLatestHeartBeatSendTime() {
        lastSendTime = System.currentTimeMillis();
    }
}
