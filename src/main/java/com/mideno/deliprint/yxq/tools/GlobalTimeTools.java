/*
 * Runs one process-wide tick per second and fans it out to registered TimeCallBack listeners on a
 * dedicated background HandlerThread rather than the main thread. startTimer creates the thread
 * lazily and schedules the first tick at the next whole second; each tick reposts itself, and
 * stopTimer cancels pending ticks and quits the thread so a later start builds a new one. Adding
 * listeners and starting the timer are separate calls.
 */
package com.mideno.deliprint.yxq.tools;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

//计时回调工具类
public class GlobalTimeTools {

    private static final GlobalTimeTools instance = new GlobalTimeTools();

    /**
     * Iterated on the timer thread on every tick. Each tick iterates a snapshot, so callbacks
     * added or removed meanwhile take effect from the next tick.
     */
    private List<TimeCallBack> mTimeCallBacks;
    private HandlerThread handlerThread;
    private Handler handler;
    private static final int MESSAGE_TIME_KEY = 2000;
    private boolean ticking = false;

    private GlobalTimeTools() {
        mTimeCallBacks = new CopyOnWriteArrayList<>();
    }

    public static GlobalTimeTools getInstance() {
        return instance;
    }

    /**
     * The contains check keeps a listener from being registered twice, so it gets one call per
     * tick.
     */
    public void addCallBack(TimeCallBack callBack) {
        if (!mTimeCallBacks.contains(callBack)) {
            mTimeCallBacks.add(callBack);
        }
    }

    public void removeCallBack(TimeCallBack callBack) {
        mTimeCallBacks.remove(callBack);
    }

    //以定时器的方式去实现时间的回调
    public void startTimer(){
        // The ticking flag makes repeated starts no-ops until stopTimer clears it.
        if(ticking){
            return;
        }
        ticking = true;
        if (handlerThread == null) {
            synchronized (GlobalTimeTools.class) {
                if (handlerThread == null) {
                    handlerThread = new HandlerThread("global time handler thread");
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper()) {
                        @Override
                        public void handleMessage(@NonNull Message msg) {
                            super.handleMessage(msg);
                            if (msg.what == MESSAGE_TIME_KEY) {
                                // Dividing by 1000 and multiplying back drops the milliseconds, so
                                // every listener gets a Date on a whole second, e.g. 12345678901
                                // ms becomes 12345678000.
                                long time = System.currentTimeMillis() / 1000;
                                // 调起回调
                                for (TimeCallBack stepCallBack : mTimeCallBacks) {
                                    stepCallBack.onTimeTick(new Date(time * 1000));
                                }
                                // The next tick is queued 1000 ms after this one ran, so time
                                // spent in listeners lengthens the interval.
                                sendEmptyMessageDelayed(MESSAGE_TIME_KEY,1000);
                            }
                        }
                    };
                }
            }
        }else {
            handler.removeCallbacksAndMessages(null);
        }
        // Delay to the next whole second: at a clock reading ending in 234 ms the delay is 766 ms.
        long firstDelayedTimes = 1000 - (System.currentTimeMillis() % 1000);
        handler.sendEmptyMessageDelayed(MESSAGE_TIME_KEY, firstDelayedTimes);
    }

    //停止时间回调
    public void stopTimer(){
        ticking = false;
        if (handlerThread != null) {
            handler.removeCallbacksAndMessages(null);
            handlerThread.quit();
            handlerThread = null;
            handler = null;
        }
    }

    public interface TimeCallBack {
        void onTimeTick(Date date);
    }
}
