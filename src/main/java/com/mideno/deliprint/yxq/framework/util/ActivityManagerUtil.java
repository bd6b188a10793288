/*
 * Keeps a process-wide list of activities in the order they were added, shared through one lazily
 * created instance. Callers add an activity when it starts and remove it when it ends. The list
 * then serves to tell the newest one and to finish all of them. Every list method is synchronized
 * on the instance.
 */
package com.mideno.deliprint.yxq.framework.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the live activities, newest last.
 */
public class ActivityManagerUtil {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile ActivityManagerUtil instance;

    private final List<Activity> activities = new ArrayList<>();

    private ActivityManagerUtil() {
    }

    public static ActivityManagerUtil getInstance() {
        if (instance == null) {
            synchronized (ActivityManagerUtil.class) {
                if (instance == null) {
                    instance = new ActivityManagerUtil();
                }
            }
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Null and repeated additions are ignored, so an activity appears at most once.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * True when the newest live activity is of the given class.
     */
    public synchronized boolean isTopActivity(Class<?> cls) {
        if (activities.isEmpty()) {
            return false;
        }
        Activity top = activities.get(activities.size() - 1);
        // The test is an exact class match, so a subclass of cls does not count.
        return top.getClass().equals(cls);
    }

    /**
     * Finishes every live activity and empties the stack.
     */
    public synchronized void closeAll() {
        // Clearing first and then looping over a copy means removeActivity calls made while
        // activities finish cannot change the list being iterated.
        List<Activity> copy = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
