package com.ixreno.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Background work of the SDK: submit() on a shared pool, executeTaskSerially() one task after
 * another on a single thread.
 */
public class TaskExecutor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor();

    public static Future<?> submit(Runnable task) {
        return POOL.submit(task);
    }

    public static Future<?> executeTaskSerially(Runnable task) {
        return SERIAL.submit(task);
    }
}
