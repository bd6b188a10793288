// Stand-in for OpenCV's Android org.opencv.android.OpenCVLoader: loads the natives of
// org.openpnp:opencv (Linux x86_64/ARMv8, the JVM this app runs on) through nu.pattern.OpenCV.
package org.opencv.android;

import android.content.Context;
import android.util.Log;

public class OpenCVLoader {
    private static final String TAG = "OpenCVLoader";
    private static boolean loaded;

    public static synchronized boolean initDebug() {
        if (!loaded) {
            try {
                nu.pattern.OpenCV.loadLocally();
                loaded = true;
            } catch (Throwable e) {
                Log.e(TAG, "OpenCV natives not loaded", e);
            }
        }
        return loaded;
    }

    /** No OpenCV Manager here: loads the bundled natives and reports to the callback at once. */
    public static boolean initAsync(String version, Context context, LoaderCallbackInterface callback) {
        boolean ok = initDebug();
        callback.onManagerConnected(ok ? LoaderCallbackInterface.SUCCESS : LoaderCallbackInterface.INIT_FAILED);
        return ok;
    }
}
