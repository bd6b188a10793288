/*
 * Runs a process-wide one-second clock on a background HandlerThread and passes the current time
 * to registered callbacks at each whole second. startTimer creates the thread and handler on first
 * use and aligns the first tick to the next second boundary. Each tick then posts the next one a
 * second later. stopTimer clears pending ticks and discards the thread, so a later start builds a
 * new one. Callbacks run on the timer thread.
 */
package com.galnotra.sticker.p.tools;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TimerTools {
    /**
     * Eagerly created singleton; the constructor is private.
     */
    private static TimerTools instance = new TimerTools();
    /**
     * Stops a second start while running; only stopTimer clears it.
     */
    private boolean ticking = false; // 是否需要检测
    private HandlerThread handlerThread;
    private Handler handler;
    private static final int MESSAGE_TIME_KEY = 2000;
    /**
     * Copy-on-write, so a callback may add or remove callbacks while the tick loop iterates.
     */
    private List<TimeCallBack> mTimeCallBacks;
    public interface TimeCallBack {
        void onTimeTick(Date date);
    }
    private TimerTools() {
        mTimeCallBacks = new CopyOnWriteArrayList<>();
    }
    public static TimerTools getInstance() {
        return instance;
    }
    /**
     * A callback already registered is ignored, so each one is notified once per tick.
     */
    public void addCallBack(TimeCallBack callBack) {
        if(!mTimeCallBacks.contains(callBack)) {
            mTimeCallBacks.add(callBack);
        }
    }
    public void removeCallBack(TimeCallBack callBack) {
        mTimeCallBacks.remove(callBack);
    }
    // 开启 定时器
    public void startTimer() {
        if (ticking) {
            return;
        }
        ticking = true;
        if(handlerThread == null) {
            synchronized (TimerTools.class) {
                // Checked again under the class lock, so two racing starts cannot both build a
                // thread.
                if(handlerThread == null) {
                    handlerThread = new HandlerThread("real time handler thread");
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper()) {
                        @Override
                        public void handleMessage(@NonNull Message msg) {
                            super.handleMessage(msg);
                            if (msg.what == MESSAGE_TIME_KEY) {
                                // Drops the milliseconds, so every callback sees the same
                                // whole-second Date.
                                long cT = System.currentTimeMillis()/1000;
                                for(TimeCallBack f: mTimeCallBacks) {
                                    f.onTimeTick(new Date(cT*1000));
                                }
                                // Re-posts itself 1000 ms after handling, so later ticks are not
                                // re-aligned to the second boundary.
                                sendEmptyMessageDelayed(MESSAGE_TIME_KEY, 1000);
                            }
                        }
                    };
                }
            }
        }else {
            // Clears any earlier tick chain so only one chain runs.
            handler.removeCallbacksAndMessages(null);
        }
        // Delays the first tick to the next whole second: at 250 ms past the second, it fires
        // after 750 ms.
        long stept = System.currentTimeMillis() % 1000;
        long cur = 1000 - stept;
        handler.sendEmptyMessageDelayed(MESSAGE_TIME_KEY, cur);
    }

    // 关闭 时间定时器
    public void stopTimer() {
        ticking = false;
        if(handlerThread != null) {
            handler.removeCallbacksAndMessages(null);
            // Quitting the looper drops its queue, and nulling both fields lets the next
            // startTimer create a fresh thread.
            handlerThread.quit();
            handlerThread = null;
            handler = null;
        }
    }


}
