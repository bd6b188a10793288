package app.log.core;

import android.util.Log;

/**
 * Stand-in for the app log library's AppLogger: writes each line to the Android log.
 */
public class AppLogger {
    private static final AppLogger INSTANCE = new AppLogger();

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d("AppLogger", message);
    }
}
