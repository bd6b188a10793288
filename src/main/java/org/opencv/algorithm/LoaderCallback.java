/*
 * Callback contract for reporting whether OpenCV loading succeeded or failed.
 */
package org.opencv.algorithm;

public interface LoaderCallback {
    void onSuccess();
    void onError(int code);
}
