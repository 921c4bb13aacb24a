// Stand-in for jPCT-AE's Camera (3D engine not served here): a position on the z axis and a field of view.
package com.threed.jpct;

public class Camera {
    public static final int CAMERA_MOVEOUT = 1;
    private final SimpleVector position = new SimpleVector();
    private float fov = 1.25f, minFov, maxFov = Float.MAX_VALUE;

    /** Moving out steps back along -z, away from what the camera looks at. */
    public void moveCamera(int mode, float distance) {
        if (mode == CAMERA_MOVEOUT) {
            position.z -= distance;
        }
    }

    public void setFOVLimits(float min, float max) {
        minFov = min;
        maxFov = max;
    }

    public void setFOV(float fov) {
        this.fov = Math.max(minFov, Math.min(maxFov, fov));
    }
}
