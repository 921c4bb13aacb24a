// Stand-in for jPCT-AE's Matrix (3D engine not served here): a 4x4 transform for row vectors.
package com.threed.jpct;

public class Matrix {
    /** Row-major values; the translation sits in the last row. */
    final float[] values = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    /** This matrix followed by m. */
    void matMul(Matrix m) {
        float[] result = new float[16];
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                for (int k = 0; k < 4; k++) {
                    result[row * 4 + col] += values[row * 4 + k] * m.values[k * 4 + col];
                }
            }
        }
        System.arraycopy(result, 0, values, 0, 16);
    }

    void translate(float x, float y, float z) {
        Matrix m = new Matrix();
        m.values[12] = x;
        m.values[13] = y;
        m.values[14] = z;
        matMul(m);
    }

    void rotate(float angle, int axisA, int axisB) {
        Matrix m = new Matrix();
        float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
        m.values[axisA * 5] = cos;
        m.values[axisB * 5] = cos;
        m.values[axisA * 4 + axisB] = sin;
        m.values[axisB * 4 + axisA] = -sin;
        matMul(m);
    }
}
