// Stand-in for jPCT-AE's World (3D engine not served here): holds the objects, ambient light and
// camera; rendering draws nothing, as there is no GL here.
package com.threed.jpct;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

public class World {
    private final Vector<Object3D> objects = new Vector<Object3D>();
    private final Camera camera = new Camera();
    int[] ambientLight = {0, 0, 0};

    public void setAmbientLight(int r, int g, int b) {
        ambientLight = new int[] {r, g, b};
    }

    public int addObject(Object3D object) {
        objects.add(object);
        return objects.size() - 1;
    }

    public void removeAllObjects() { objects.clear(); }

    public Enumeration<Object3D> getObjects() { return Collections.enumeration(objects); }

    public Camera getCamera() { return camera; }

    public void renderScene(FrameBuffer buffer) {
    }

    public void draw(FrameBuffer buffer) {
    }
}
