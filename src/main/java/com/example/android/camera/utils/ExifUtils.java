/*
 * Converts a camera rotation in degrees plus a mirror flag into an EXIF orientation code, and
 * turns an EXIF code into an android Matrix reproducing that orientation. The two methods are
 * independent. getExifOrientation returns 0 when no branch matches, and orientationToMatrix maps 0
 * to the identity matrix.
 */
package com.example.android.camera.utils;

import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import org.jetbrains.annotations.NotNull;

public final class ExifUtils {
   private static final String TAG = "ExifUtils";

   public static final int getExifOrientation(int degrees, boolean mirrored) {
      // Stays 0 for degrees outside 0, 90, 180 and 270, for example 45.
      int exifOrientation = 0;
      if (degrees == 0 && !mirrored) {
         exifOrientation = ExifInterface.ORIENTATION_NORMAL;
      } else if (degrees == 0 && mirrored) {
         // A mirror with no rotation is a plain horizontal flip.
         exifOrientation = ExifInterface.ORIENTATION_FLIP_HORIZONTAL;
      } else if (degrees == 180 && !mirrored) {
         exifOrientation = ExifInterface.ORIENTATION_ROTATE_180;
      } else if (degrees == 180 && mirrored) {
         // A horizontal flip followed by a 180 rotation equals a vertical flip.
         exifOrientation = ExifInterface.ORIENTATION_FLIP_VERTICAL;
      } else if (degrees == 270 && mirrored) {
         exifOrientation = ExifInterface.ORIENTATION_TRANSVERSE;
      } else if (degrees == 90 && !mirrored) {
         exifOrientation = ExifInterface.ORIENTATION_ROTATE_90;
      } else if (degrees == 90 && mirrored) {
         // A mirrored 90 rotation is a flip across the main diagonal, which EXIF calls TRANSPOSE.
         exifOrientation = ExifInterface.ORIENTATION_TRANSPOSE;
      } else if (degrees == 270 && mirrored) {
         exifOrientation = ExifInterface.ORIENTATION_ROTATE_270;
      } else if (degrees == 270 && !mirrored) {
         exifOrientation = ExifInterface.ORIENTATION_ROTATE_270;
      }
      return exifOrientation;
   }

   @NotNull
   public static final Matrix orientationToMatrix(int orientation) {
      Matrix matrix = new Matrix();
      // Cases are raw EXIF values 0 to 8, matching ExifInterface's UNDEFINED, NORMAL and then
      // FLIP_HORIZONTAL through ROTATE_270; 0 and 1 leave the identity matrix.
      switch(orientation) {
         case 0:
         case 1:
            break;
         case 2:
            matrix.postScale(-1.0F, 1.0F);
            break;
         case 3:
            matrix.postRotate(180.0F);
            break;
         case 4:
            matrix.postScale(1.0F, -1.0F);
            break;
         case 5:
            // post operations apply after earlier ones, so the flip comes before the rotation.
            matrix.postScale(-1.0F, 1.0F);
            matrix.postRotate(270.0F);
            break;
         case 6:
            matrix.postRotate(90.0F);
            break;
         case 7:
            // Example: point (1,0) flips to (-1,0), then postRotate(90) maps it to (0,-1).
            matrix.postScale(-1.0F, 1.0F);
            matrix.postRotate(90.0F);
            break;
         case 8:
            matrix.postRotate(270.0F);
            break;
         default:
            // Unknown codes are only logged; the identity matrix is still returned.
            Log.e(TAG, "Invalid orientation: " + orientation);
      }

      return matrix;
   }
}
