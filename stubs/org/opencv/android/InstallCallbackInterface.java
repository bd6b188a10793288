// Stand-in for OpenCV's Android org.opencv.android.InstallCallbackInterface: what a loader hands to
// onPackageInstall. Natives come from org.openpnp:opencv here, so there is never anything to install.
package org.opencv.android;

public interface InstallCallbackInterface {
    String getPackageName();

    void install();

    void cancel();
}
