/*
 * Runs each log write as a FutureTask on the supplied executor and blocks the caller for at most
 * timeoutMillis waiting for the written path. Only the latest task is remembered, so a new save
 * cancels an earlier one that has not finished.
 */
package com.bridevel.xlog.cache;

import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class LogSaver {

    Executor executor;
    FutureTask<String> task;
    private String  tag;
    private long timeoutMillis = 3000;

    public LogSaver(Executor executor) {
        this.executor = executor;
    }

    public String save(String dirPath, String fileName, String content)  {
        // cancel(false) does not interrupt a write already running; it only stops one still
        // queued.
        if(task != null && !task.isDone()) {
            //  cancel previous pending task
            task.cancel(false);
        }
        task = new FutureTask<>(new LogWriteTask(dirPath, fileName, content));
        executor.execute(task);
        try {
            // Yields the file path, or null when appendToFile hit an IOException.
            return task.get(
                    timeoutMillis,
                    TimeUnit.MILLISECONDS
            );
        } catch (Exception e) {
            // Timeout, interruption, cancellation and execution failure all land here, and save
            // returns null; the write may still complete later.
            Log.e(tag, "Save log info time out !", e);
        }
        return null;
     }


}
