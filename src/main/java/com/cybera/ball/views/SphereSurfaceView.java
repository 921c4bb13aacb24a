package com.cybera.ball.views;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cybera.ball.render.SphereRenderer;

/**
 * This view draws the 3D sphere. Taps and moves are handled here, as in the sensors for the orientation.
 */
public class SphereSurfaceView extends GLSurfaceView {

	/**
	 * Stays null until setRenderer is called; onResume and touch handling both need it set first.
	 */
	private SphereRenderer renderer = null;
	private SensorManager sensorManager;
	private OrientationSensor orientationSensor;
	private TouchController touchController = null;

	public SphereSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// false makes a double tap change the sphere colour instead of opening the settings.
		touchController = new TouchController(context, false);
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		orientationSensor = new OrientationSensor();
	}

	/**
	 * On pause, sensors are unregistered.
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Removes the listener from both sensors it was registered for.
		sensorManager.unregisterListener(orientationSensor);
	}

	/**
	 * On resume, sensors are registered again and the settings are reloaded.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Both sensors are needed, because OrientationSensor only computes angles after each has
		// reported.
		sensorManager.registerListener(orientationSensor, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
		sensorManager.registerListener(orientationSensor, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
		renderer.reloadSettings();
	}

	/**
	 * Any action on the screen is handled in TouchController.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		return touchController.handleTouch(me);
	}

	/**
	 * Keeps the renderer as a SphereRenderer and hands it to the orientation sensor and touch controller wiring.
	 */
	@Override
	public void setRenderer(GLSurfaceView.Renderer givenRenderer) {
		super.setRenderer(givenRenderer);
		// The renderer must be a SphereRenderer, otherwise this cast throws.
		this.renderer = (SphereRenderer) givenRenderer;

		this.renderer.orientationSensor = orientationSensor;
		touchController.setRenderer(renderer);
	}

}
