package com.bridevel.xlog;

import android.content.Context;

/**
 * Settings of XLog, made with its Builder.
 */
public class LogConfig {

    private final Context context;
    private final boolean logcatEnable;
    private final boolean saveEnable;
    private final boolean crashCatchEnable;
    private final String logDirName;

    private LogConfig(Builder builder) {
        this.context = builder.context;
        this.logcatEnable = builder.logcatEnable;
        this.saveEnable = builder.saveEnable;
        this.crashCatchEnable = builder.crashCatchEnable;
        this.logDirName = builder.logDirName;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Whether log lines are also printed to logcat.
     */
    public boolean isLogcatEnable() {
        return logcatEnable;
    }

    /**
     * Whether logs (and crash reports) are written to files.
     */
    public boolean isSaveEnable() {
        return saveEnable;
    }

    /**
     * Whether uncaught exceptions are caught and reported.
     */
    public boolean isCrashCatchEnable() {
        return crashCatchEnable;
    }

    /**
     * The folder, under the external storage, the log files go to.
     */
    public String getLogDirName() {
        return logDirName;
    }

    public static class Builder {

        private final Context context;
        private boolean logcatEnable = true;
        private boolean saveEnable = false;
        private boolean crashCatchEnable = false;
        private String logDirName = "XLog";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLogcatEnable(boolean logcatEnable) {
            this.logcatEnable = logcatEnable;
            return this;
        }

        public Builder setSaveEnable(boolean saveEnable) {
            this.saveEnable = saveEnable;
            return this;
        }

        public Builder setCrashCatchEnable(boolean crashCatchEnable) {
            this.crashCatchEnable = crashCatchEnable;
            return this;
        }

        public Builder setLogDirName(String logDirName) {
            this.logDirName = logDirName;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
