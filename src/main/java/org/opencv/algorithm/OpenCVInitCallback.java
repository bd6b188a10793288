/*
 * Receives the OpenCV load result: success, or an int error code.
 */
package org.opencv.algorithm;

public interface OpenCVInitCallback{
	public void onSuccess();
	public void onError(int status);
}
