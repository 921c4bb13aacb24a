// Stand-in for jPCT-AE's Light (3D engine not served here): a light of a world, with intensity and position.
package com.threed.jpct;

public class Light {
    private final SimpleVector position = new SimpleVector();
    private float red, green, blue;

    public Light(World world) {
    }

    public void setIntensity(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public void setPosition(SimpleVector position) { this.position.set(position); }
}
