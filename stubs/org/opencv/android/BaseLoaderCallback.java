// Stand-in for OpenCV's Android org.opencv.android.BaseLoaderCallback: a loader callback that ignores
// SUCCESS and logs any failed load; an install request is cancelled (org.openpnp:opencv's natives need none).
package org.opencv.android;

import android.content.Context;
import android.util.Log;

public abstract class BaseLoaderCallback implements LoaderCallbackInterface {
    private static final String TAG = "OpenCVLoader";
    protected Context mAppContext;

    public BaseLoaderCallback(Context context) {
        mAppContext = context;
    }

    @Override
    public void onManagerConnected(int status) {
        if (status != SUCCESS) {
            Log.e(TAG, "OpenCV loading failed, status " + status);
        }
    }

    @Override
    public void onPackageInstall(int operation, InstallCallbackInterface callback) {
        Log.e(TAG, "OpenCV package " + callback.getPackageName() + " can't be installed");
        callback.cancel();
    }
}
