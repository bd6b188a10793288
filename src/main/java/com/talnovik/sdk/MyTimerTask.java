/*
 * A TimerTask whose run method performs no work when a Timer schedules it.
 */
package com.talnovik.sdk;

import java.util.TimerTask;

public class MyTimerTask extends TimerTask {

    @Override
    public void run() {

    }

}
