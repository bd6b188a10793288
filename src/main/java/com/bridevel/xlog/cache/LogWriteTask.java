/*
 * Wraps one append request as a Callable so LogSaver can run it through a FutureTask; call simply
 * delegates to LogFileStore.appendToFile and returns its path or null.
 */
package com.bridevel.xlog.cache;

import java.util.concurrent.Callable;

public class LogWriteTask implements Callable<String> {
    String dirPath;
    String fileName;
    String content;

    public LogWriteTask(String dirPath, String fileName, String content) {
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.content = content;
    }

    @Override
    public String call() throws Exception  {
        return LogFileStore.appendToFile(dirPath, fileName, content);
    }
}
