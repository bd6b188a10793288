package com.mideno.deliprint.yxq.gallery.editimage.utils;

/**
 * A 3x3 matrix in the row-major layout of android.graphics.Matrix values.
 */
public class Matrix3 {

    private final float[] data;

    public Matrix3(float[] values) {
        data = new float[9];
        System.arraycopy(values, 0, data, 0, 9);
    }

    public float[] getValues() {
        float[] values = new float[9];
        System.arraycopy(data, 0, values, 0, 9);
        return values;
    }

    /**
     * The inverse, by the adjugate over the determinant. A singular matrix gives a copy of
     * itself.
     */
    public Matrix3 inverseMatrix() {
        float a = data[0], b = data[1], c = data[2];
        float d = data[3], e = data[4], f = data[5];
        float g = data[6], h = data[7], i = data[8];
        float det = a * (e * i - f * h) - b * (d * i - f * g) + c * (d * h - e * g);
        if (det == 0) {
            return new Matrix3(data);
        }
        float[] inv = {
                (e * i - f * h) / det, (c * h - b * i) / det, (b * f - c * e) / det,
                (f * g - d * i) / det, (a * i - c * g) / det, (c * d - a * f) / det,
                (d * h - e * g) / det, (b * g - a * h) / det, (a * e - b * d) / det
        };
        return new Matrix3(inv);
    }
}
