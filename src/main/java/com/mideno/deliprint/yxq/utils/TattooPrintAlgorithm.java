/*
 * Dithers a bitmap to opaque black and white with Stucki error diffusion, setting pixels one at a
 * time into a new ARGB_8888 bitmap of the same size.
 */
package com.mideno.deliprint.yxq.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public class TattooPrintAlgorithm {
  public static Bitmap stuckiDither(Bitmap src) {
    if (src == null) return null;
    int h = src.getWidth();
    int w = src.getHeight();
    Bitmap newBitmap = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);

    // Here h holds the width and w the height; the grid has two spare rows and its columns are
    // shifted by two, so x + 2 is the current pixel.
    double[][] err = new double[w + 2][h + 4];
    for (int y = 0; y < w; y++) {
      for (int x = 0; x < h; x++) {
        int pixel = src.getPixel(x, y);
        double gray = Color.red(pixel) * 0.299 + Color.green(pixel) * 0.587 + Color.blue(pixel) * 0.114;
        gray += err[y][x + 2];
        if (gray < 0.0) {
          gray = 0;
        }
        if (gray > 255.0) {
          gray = 255;
        }
        int bw = gray >= 128 ? 255 : 0;
        newBitmap.setPixel(x, y, Color.argb(255, bw, bw, bw));

        double errVal = gray - bw;

        if (errVal != 0) {
          // The Stucki weights are over 42; e.g. gray 200 prints white with error -55, and the
          // right neighbor gets about -10.5.
          err[y][x + 3] += errVal * (8.0 / 42);
          err[y][x + 4] += errVal * (4.0 / 42);

          err[y + 1][x + 0] += errVal * (2.0 / 42);
          err[y + 1][x + 1] += errVal * (4.0 / 42);
          err[y + 1][x + 2] += errVal * (8.0 / 42);
          err[y + 1][x + 3] += errVal * (4.0 / 42);
          err[y + 1][x + 4] += errVal * (2.0 / 42);


          err[y + 2][x + 0] += errVal * (1.0 / 42);
          err[y + 2][x + 1] += errVal * (2.0 / 42);
          err[y + 2][x + 2] += errVal * (4.0 / 42);
          err[y + 2][x + 3] += errVal * (2.0 / 42);
          err[y + 2][x + 4] += errVal * (1.0 / 42);
        }
      }
    }
    return newBitmap;
  }
}
