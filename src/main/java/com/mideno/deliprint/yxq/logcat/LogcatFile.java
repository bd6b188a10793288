package com.mideno.deliprint.yxq.logcat;

import java.io.File;

/**
 * One saved log file listed on the log page.
 */
public class LogcatFile {

    private final File file;

    public LogcatFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public String getName() {
        return file.getName();
    }
}
