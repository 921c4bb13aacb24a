// Stand-in for jPCT-AE's FrameBuffer (3D engine not served here): keeps its size; clearing,
// blitting and displaying draw nothing, as there is no GL here.
package com.threed.jpct;

import javax.microedition.khronos.opengles.GL10;

public class FrameBuffer {
    private final int width, height;

    public FrameBuffer(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public void clear(RGBColor color) {
    }

    public void blit(Texture texture, int srcX, int srcY, int destX, int destY, int srcWidth, int srcHeight,
                     int destWidth, int destHeight, int transValue, boolean additive) {
    }

    public void display() {
    }

    public void dispose() {
    }
}
