// Stand-in for jPCT-AE's SimpleVector (3D engine not served here): a 3D vector and its math.
package com.threed.jpct;

public class SimpleVector {
    public float x, y, z;

    public SimpleVector() {
    }

    public SimpleVector(float x, float y, float z) {
        set(x, y, z);
    }

    public void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void set(SimpleVector v) {
        set(v.x, v.y, v.z);
    }

    /** A new vector, this one plus v. */
    public SimpleVector calcAdd(SimpleVector v) {
        return new SimpleVector(x + v.x, y + v.y, z + v.z);
    }

    public void scalarMul(float factor) {
        set(x * factor, y * factor, z * factor);
    }

    /** Transforms this point, as a row vector, by the matrix. */
    public void matMul(Matrix m) {
        float[] a = m.values;
        set(x * a[0] + y * a[4] + z * a[8] + a[12],
            x * a[1] + y * a[5] + z * a[9] + a[13],
            x * a[2] + y * a[6] + z * a[10] + a[14]);
    }
}
