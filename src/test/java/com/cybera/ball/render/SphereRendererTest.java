/*
 * Exercises SphereRenderer's zoom mapping, wall bounds and motion without GL. sized() builds a
 * renderer over a fresh SphereState, gives it an OrientationSensor and sizes the surface to
 * 480x800, which sets the camera distance and the world bounds. The tests then drive
 * renderer.motion directly: they set a pending yaw, pitch, spin or reset, call update() once per
 * frame and read the shape's transformed center. Settings come from the default shared
 * preferences, and the motion tests set "fixed" to true.
 */
package com.cybera.ball.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cybera.ball.views.OrientationSensor;
import com.threed.jpct.SimpleVector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SphereRendererTest {

    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    SphereRenderer sized() {
        SphereRenderer renderer = new SphereRenderer(app, new SphereState());
        // onSurfaceChanged and motion use the orientation sensor, so it is set before the surface
        // is sized.
        renderer.orientationSensor = new OrientationSensor();
        renderer.onSurfaceChanged(null, 480, 800);
        return renderer;
    }

    @Test
    public void zoomMapsBetweenTheSettingAndTheCameraDistance() {
        SphereRenderer renderer = sized();
        assertEquals(42f, renderer.state.zoomDistance, 0.001f);

        // A factor of 1.2 brings the camera from 42 to 34.8 and saves 83; a new renderer that
        // reads 83 sits at 35, so the saved integer does not round-trip exactly.
        renderer.setZoom(1.2f);
        assertEquals(34.8f, renderer.state.zoomDistance, 0.001f);
        assertEquals(83, prefs.getInt("zoom", -1));
        assertEquals(35f, sized().state.zoomDistance, 0.001f);

        // The distance is clamped to 28 to 68, matching saved values of 100 and 0; a huge or tiny
        // factor lands on those ends.
        renderer.setZoom(100f);
        assertEquals(28f, renderer.state.zoomDistance, 0.001f);
        assertEquals(100, prefs.getInt("zoom", -1));
        renderer.setZoom(0.001f);
        assertEquals(68f, renderer.state.zoomDistance, 0.001f);
        assertEquals(0, prefs.getInt("zoom", -1));
        assertEquals(68f, sized().state.zoomDistance, 0.001f);
    }

    @Test
    public void fixedShapeStaysWithinTheBoundsAndBouncesBack() {
        prefs.edit().putBoolean("fixed", true).commit();
        SphereRenderer renderer = sized();
        SphereState state = renderer.state;

        // The first update is expected to put the center exactly on the right bound.
        renderer.motion.update();
        assertEquals(state.worldBounds.x, state.shape.getTransformedCenter().x, 0.001f);
        boolean bouncedBack = false;
        for (int frame = 0; frame < 40; frame++) {
            renderer.motion.pendingYaw = -1f;
            float before = state.shape.getTransformedCenter().x;
            renderer.motion.update();
            SimpleVector center = state.shape.getTransformedCenter();
            assertTrue(center.x <= state.worldBounds.x + 0.001f);
            assertTrue(center.x >= -state.worldBounds.x - 0.001f);
            assertTrue(center.z <= 0.001f);
            // A bounce means a frame that starts on the right bound and ends more than 0.5 further
            // left while the yaw keeps pushing it left.
            bouncedBack |= before >= state.worldBounds.x - 0.001f && center.x < before - 0.5f;
        }
        assertTrue(bouncedBack);
    }

    @Test
    public void afterARotationASlowDriftLandsOnTheLeftAndLowerBounds() {
        prefs.edit().putBoolean("fixed", true).commit();
        SphereRenderer renderer = sized();
        SphereState state = renderer.state;
        renderer.onSurfaceChanged(null, 800, 480);
        // Turning to 800x480 recomputes the bounds: 42 / 1.9 ≈ 22.1 high and 22.1 × 800 / 480 ≈
        // 36.8 wide, each less the sphere radius.
        assertEquals(42f / 1.9f * 800 / 480 - state.sphereRadius, state.worldBounds.x, 0.001f);
        assertEquals(42f / 1.9f - state.sphereRadius, state.worldBounds.y, 0.001f);

        SimpleVector center = state.shape.getTransformedCenter();
        // Places the center 0.05 inside the left and lower bounds, so one small drift must be
        // clamped exactly onto them.
        state.shape.translate(-state.worldBounds.x + 0.05f - center.x, -state.worldBounds.y + 0.05f - center.y, 0);
        renderer.orientationSensor.rollForDisplay = 0.3f;
        renderer.orientationSensor.invertedPitch = 0.3f;
        renderer.motion.pendingYaw = 0.05f;
        renderer.motion.pendingPitch = 0.05f;
        renderer.motion.update();
        center = state.shape.getTransformedCenter();
        assertEquals(-state.worldBounds.x, center.x, 0.001f);
        assertEquals(-state.worldBounds.y, center.y, 0.001f);
    }

    @Test
    public void tapKnocksTheShapeTowardTheViewerAndStopsItsSpin() {
        prefs.edit().putBoolean("fixed", true).commit();
        SphereRenderer renderer = sized();
        renderer.motion.update();
        float z = renderer.state.shape.getTransformedCenter().z;

        // A reset with spinX at 0.5 must move the shape more than 4.5 units toward negative z and
        // bring the spin almost to zero.
        renderer.motion.spinX = 0.5f;
        renderer.motion.resetPending = true;
        renderer.motion.update();
        assertTrue(renderer.state.shape.getTransformedCenter().z < z - 4.5f);
        assertTrue(Math.abs(renderer.motion.spinX) < 0.01f);
    }
}
