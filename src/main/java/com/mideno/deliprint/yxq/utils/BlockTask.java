/*
 * Wraps one call to YXQOpenCVTools.erodeTileSafe as a Callable so it can be handed to an executor.
 * The constructor stores its nine arguments in final fields, and call passes them back unchanged
 * and in the same order. The Mat is held by reference, so every task built with the same image
 * shares it.
 */
package com.mideno.deliprint.yxq.utils;

import java.util.concurrent.Callable;

import org.opencv.core.Mat;

public   final class BlockTask implements Callable {
  public final int blockSize;
  public final int offsetX;
  public final int offsetY;
  public final int regionWidth;
  public final int regionHeight;
  public final Mat image;
  public final int threshold;
  public final int maxValue;
  public final int flags;

  public BlockTask(
    int blockSize,
    int offsetX,
    int offsetY,
    int regionWidth,
    int regionHeight,
    Mat image,
    int threshold,
    int maxValue,
    int flags
                  ) {
    this.blockSize = blockSize;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.regionWidth = regionWidth;
    this.regionHeight = regionHeight;
    this.image = image;
    this.threshold = threshold;
    this.maxValue = maxValue;
    this.flags = flags;
  }

  @Override
  public final Object call() throws Exception {
    // The result is returned as a plain Object because the raw Callable type is implemented, so
    // the caller must cast it.
    return YXQOpenCVTools.erodeTileSafe(
      this.blockSize,
      this.offsetX,
      this.offsetY,
      this.regionWidth,
      this.regionHeight,
      this.image,
      this.threshold,
      this.maxValue,
      this.flags
    );
  }
}
