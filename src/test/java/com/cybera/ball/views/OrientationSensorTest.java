/*
 * Feeds OrientationSensor fake accelerometer and magnetometer events through onSensorChanged and
 * checks the pitch and roll it derives. An accelerometer reading alone leaves invertedPitch at 0.
 * Once a magnetic reading also arrives, gravity split equally between y and z (6.94 each, about
 * 9.81 at 45 degrees) gives a pitch near -π/4; invertedPitch is its negation and rollForDisplay
 * equals roll.
 */
package com.cybera.ball.views;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class OrientationSensorTest {

    static void report(OrientationSensor sensor, int type, float... values) {
        sensor.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(type)).setValues(values).setTimestamp(1).build());
    }

    @Test
    public void tiltGivesTheInvertedPitchOnceBothSensorsReport() {
        OrientationSensor sensor = new OrientationSensor();
        report(sensor, Sensor.TYPE_ACCELEROMETER, 0f, 6.94f, 6.94f);
        assertEquals(0f, sensor.invertedPitch, 0f);

        report(sensor, Sensor.TYPE_MAGNETIC_FIELD, 0f, 20f, -40f);
        assertEquals(-Math.PI / 4, sensor.pitch, 0.01);
        assertEquals(-sensor.pitch, sensor.invertedPitch, 0f);
        assertEquals(sensor.roll, sensor.rollForDisplay, 0f);
    }
}
