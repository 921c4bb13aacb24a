// Stand-in for jPCT-AE's RGBColor (3D engine not served here): an opaque colour with its channels.
package com.threed.jpct;

public class RGBColor {
    private final int red, green, blue;

    public RGBColor(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public int getRed() { return red; }

    public int getGreen() { return green; }

    public int getBlue() { return blue; }

    public int getAlpha() { return 255; }

    /** The colour packed as 0xAARRGGBB. */
    public int getRGB() {
        return (getAlpha() << 24) | (red << 16) | (green << 8) | blue;
    }
}
