// Stand-in for jPCT-AE's Mesh (3D engine not served here): the vertices of an object's triangles.
package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

public class Mesh {
    final List<SimpleVector> vertices = new ArrayList<SimpleVector>();

    /** minX, maxX, minY, maxY, minZ, maxZ of the vertices in object space. */
    public float[] getBoundingBox() {
        float[] box = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
        for (SimpleVector v : vertices) {
            float[] point = {v.x, v.y, v.z};
            for (int axis = 0; axis < 3; axis++) {
                box[axis * 2] = Math.min(box[axis * 2], point[axis]);
                box[axis * 2 + 1] = Math.max(box[axis * 2 + 1], point[axis]);
            }
        }
        return box;
    }
}
