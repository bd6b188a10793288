/*
 * One-method callback interface whose implementers receive ResultPoint objects passed to
 * foundPossibleResultPoint.
 */
package com.renvefen.zxing;

/**
 * 如果所要解码的图像中存在ResultPoint，可以通过这个接口获取是否存在该可能性通知。这个方
 * 法是为了可能运行缓慢的解码，但是会提前返回一些数据的条形码。
 */
public interface ResultPointCallback {
  void foundPossibleResultPoint(ResultPoint point);
}
