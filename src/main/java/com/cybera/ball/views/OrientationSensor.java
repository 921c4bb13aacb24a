package com.cybera.ball.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Sensors to get the orientation and rotate the sphere properly
 */
public class OrientationSensor implements SensorEventListener {

	// Define magnetic field data vector.
	public float[] magneticField;

	// Orientation angles.
	public float azimuth;
	public float pitch;
	public float roll;
	public float rollForDisplay;
	public float invertedPitch;

	// Define accelerometer data vector.
	public float[] accelerometer;

	/**
	 * getRotationMatrix accepts 9 or 16 entries, and 16 gives a 4x4 matrix.
	 */
	public final int rotationMatrixSize = 16;

	private void updateOrientation() {
		if (Math.abs(pitch) > 90) {
			//pass over the vertical
			if (pitch > 0) {
				//pass over the vertical, above the horizontal. 45º for example
				pitch = 180 - pitch;
				//pitch = 180 - 45 = 135
			} else {
				//pass over the vertical, under the horizontal. -45º for example
				pitch = -180 - pitch;
				//pitch = -180 - (-45) = -135
			}
		}

		rollForDisplay = roll;
		// After the fold above, invertedPitch is always the negation of pitch.
		invertedPitch = -pitch;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// Nothing to do...
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// The sensor arrays and the angles change together under this object's lock.
		synchronized (this) {
			switch (event.sensor.getType()) {
			case Sensor.TYPE_ACCELEROMETER:
				// Copied because the framework may reuse the event's values array.
				accelerometer = event.values.clone();
				break;
			case Sensor.TYPE_MAGNETIC_FIELD:
				magneticField = event.values.clone();
				break;
			}

			// Angles are computed only once both sensors have reported at least once.
			if (magneticField != null && accelerometer != null) {
				float[] rotationMatrix = new float[rotationMatrixSize];
				// The inclination matrix is not needed, so null is passed.
				SensorManager.getRotationMatrix(rotationMatrix, null, accelerometer, magneticField);

				// Obtain the orientation angles.
				float[] orientation = new float[3];
				SensorManager.getOrientation(rotationMatrix, orientation);

				azimuth = orientation[0];
				pitch = orientation[1];
				roll = orientation[2];

				updateOrientation();
			}
		}

	}

}
