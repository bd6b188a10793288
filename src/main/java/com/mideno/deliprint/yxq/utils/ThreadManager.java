package com.mideno.deliprint.yxq.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.Executors;

/**
 * Shared thread pools: a short pool for quick jobs, a long pool for slow ones (network, files),
 * a download pool, and named single-thread pools whose jobs run one after another.
 */
public class ThreadManager {

    private static final String DEFAULT_SINGLE_POOL_NAME = "DEFAULT_SINGLE_POOL_NAME";

    private static ExecutorService mShortPool;
    private static ExecutorService mLongPool;
    private static ExecutorService mDownloadPool;
    private static final Map<String, ExecutorService> mSinglePools = new HashMap<>();

    public static synchronized ExecutorService getShortPool() {
        if (mShortPool == null) {
            mShortPool = newPool(2, 2);
        }
        return mShortPool;
    }

    public static synchronized ExecutorService getLongPool() {
        if (mLongPool == null) {
            mLongPool = newPool(5, 5);
        }
        return mLongPool;
    }

    public static synchronized ExecutorService getDownloadPool() {
        if (mDownloadPool == null) {
            mDownloadPool = newPool(3, 3);
        }
        return mDownloadPool;
    }

    public static ExecutorService getSinglePool() {
        return getSinglePool(DEFAULT_SINGLE_POOL_NAME);
    }

    /**
     * One single-thread pool per name; jobs given under the same name run in order.
     */
    public static synchronized ExecutorService getSinglePool(String name) {
        ExecutorService pool = mSinglePools.get(name);
        if (pool == null || pool.isShutdown()) {
            pool = Executors.newSingleThreadExecutor();
            mSinglePools.put(name, pool);
        }
        return pool;
    }

    private static ExecutorService newPool(int core, int max) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(core, max, 5L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
