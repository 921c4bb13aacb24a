// Stand-in for jPCT-AE's BitmapHelper (3D engine not served here).
package com.threed.jpct.util;

import android.graphics.Bitmap;

public class BitmapHelper {
    public static Bitmap rescale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
