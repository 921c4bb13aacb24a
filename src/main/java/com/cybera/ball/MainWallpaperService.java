/*
 * Runs the sphere live wallpaper. Each engine builds a SphereState model and renders it
 * continuously through a SphereRenderer, which takes orientation readings from a shared sensor
 * listener and touch input through a TouchController. Accelerometer and magnetic-field updates are
 * registered on resume and removed on pause, and each resume also makes the renderer reload its
 * settings. On destroy the renderer is paused once and then dropped.
 */
package com.cybera.ball;

import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.MotionEvent;

import com.cybera.ball.render.SphereRenderer;
import com.cybera.ball.render.SphereState;
import com.cybera.ball.utils.GlWallpaperService;
import com.cybera.ball.views.OrientationSensor;
import com.cybera.ball.views.TouchController;

public class MainWallpaperService extends GlWallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new GlEngine();
	}

	class GlEngine extends GlWallpaperEngine
		implements SharedPreferences.OnSharedPreferenceChangeListener {

		public SphereState model = new SphereState   ();

        private SphereRenderer renderer;
        private TouchController touchController = null;

        private final SensorManager sensorManager;
        private OrientationSensor sensorListener;

        public GlEngine() {
			super();
            // Replaces the model made by the field initializer; the renderer below receives this
            // second instance, so the engine and renderer share one model.
            model = new SphereState   ();
            this.renderer = new SphereRenderer(MainWallpaperService.this, model);
            setRenderer(renderer);
            setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

            sensorManager = (SensorManager)MainWallpaperService.this.getSystemService(SENSOR_SERVICE);
            sensorListener = new OrientationSensor();
            // The renderer reads orientation from the same listener object that the sensor manager
            // feeds once onResume registers it.
            renderer.orientationSensor=  sensorListener;
            
            touchController = new TouchController(MainWallpaperService.this, true);
            touchController.setRenderer(renderer);
			
		}

		@Override
		public void onResume() {
			super.onResume();
			Log.d("3D", "Resume GlEngine"); 
            // Both sensors report to one listener, so the single unregister call in onPause
            // removes both.
            sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
            
            // Reloading on every resume lets changes made in the settings screen show once the
            // wallpaper is visible again.
            this.renderer.reloadSettings();
		}

		@Override
		public void onPause() {
			super.onPause();
			Log.d("3D", "Pause GlEngine");
            sensorManager.unregisterListener(sensorListener);
          
		}
		
		@Override
		public void onDestroy() {
			super.onDestroy();
            // The null check plus the null assignment below make a repeated onDestroy skip the
            // renderer pause.
            if (this.renderer != null) {
                this.renderer.onPause();
            }

            this.renderer = null;

		}

		@Override
		public void onSharedPreferenceChanged(
				SharedPreferences sharedPreferences, String key) {

		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			// touchController is always set in the constructor, so it is never null here.
			this.touchController.handleTouch(event);
		}

	}

}
