/*
 * Reads single entries from an android.graphics.Matrix, giving a 0 angle, scale 1 and zero
 * translation when the matrix is null.
 */
package com.galnotra.sticker.p.tools;

import android.graphics.Matrix;

public class MatrixTools {
    public static float getRotateAngle(Matrix matrix) {
        if (matrix == null) {
            return 0;
        }
        float[] value = getValues(matrix);
        // Angle in degrees from atan2 of the skew-x and scale-x entries, within -180..180; scale-x
        // 0 with skew-x 1 gives 90.
        return ((float) Math.toDegrees(Math.atan2(value[Matrix.MSKEW_X], value[Matrix.MSCALE_X])));
    }

    public static float getScaleX(Matrix matrix) {
        if (matrix == null) {
            return 1;
        }
        float[] values = getValues(matrix);
        // Raw entry, not a scale magnitude, so any rotation in the matrix changes this value.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Copies all nine entries into a fresh array on each call; a null matrix throws here, so the
     * getters above check first.
     */
    public static float[] getValues(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    public static float getTransX(Matrix matrix) {
        if(matrix == null) {
            return 0;
        }
        float[] values = getValues(matrix);
        return values[Matrix.MTRANS_X];
    }
    public static float getTransY(Matrix matrix) {
        if(matrix == null) {
            return 0;
        }
        float[] values = getValues(matrix);
        return values[Matrix.MTRANS_Y];
    }
}
