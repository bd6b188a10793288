// Stand-in for OpenCV's Android org.opencv.android.LoaderCallbackInterface (the Android OpenCV builds
// can't load their natives on the JVM; org.openpnp:opencv supplies org.opencv.core here): the callback
// an OpenCV load reports to.
package org.opencv.android;

public interface LoaderCallbackInterface {
    int SUCCESS = 0;
    int INIT_FAILED = 0xff;

    void onManagerConnected(int status);

    void onPackageInstall(int operation, InstallCallbackInterface callback);
}
