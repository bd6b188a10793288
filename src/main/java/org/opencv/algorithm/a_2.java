package org.opencv.algorithm;

public interface a_2{
	public void onSuccess();
	public void onError(int status);
}
