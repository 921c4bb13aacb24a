// Stand-in for jPCT-AE's Texture (3D engine not served here): keeps the bitmap it is made of.
package com.threed.jpct;

import android.graphics.Bitmap;

public class Texture {
    private final Bitmap bitmap;

    public Texture(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() { return bitmap.getWidth(); }

    public int getHeight() { return bitmap.getHeight(); }
}
