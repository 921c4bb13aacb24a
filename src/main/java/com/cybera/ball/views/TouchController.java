package com.cybera.ball.views;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.cybera.ball.SphereSettings;
import com.cybera.ball.render.SphereRenderer;

/**
 * Touch controller to manage the taps and the motions over the screen here.
 */
public class TouchController {
	private SphereRenderer renderer = null;
	GestureDetector gestureDetector;
	ScaleGestureDetector scaleDetector;
	Context context;
	/**
	 * Flag to allow double tap to show the preferences screen.
	 */
	boolean settingsOnDoubleTap = true;

	/**
	 * showSettings picks the double-tap action: true opens the settings, false cycles the sphere
	 * colour.
	 */
	public TouchController(Context context, boolean showSettings) {
		gestureDetector = new GestureDetector(context, new GestureHandler());
		scaleDetector = new ScaleGestureDetector(context, new ScaleHandler());
		this.context = context;
		this.settingsOnDoubleTap = showSettings;
	}

	public void setRenderer(SphereRenderer renderer) {
		this.renderer = renderer;
	}

	/**
	 * Default implementation for managing touches.
	 */
	public boolean handleTouch(MotionEvent me) {
		// The deltas are taken before touchX/touchY are updated, so they measure movement since
		// the previous event.
		float xMov = me.getX() - renderer.motion.touchX;
		float yMov = me.getY() - renderer.motion.touchY;

		gestureDetector.onTouchEvent(me);
		scaleDetector.onTouchEvent(me);

		// getAction() is not masked, so a second finger's down or up doesn't match here and only
		// reaches the detectors.
		if (me.getAction() == MotionEvent.ACTION_DOWN) {
			renderer.motion.touchX = me.getX();
			renderer.motion.touchY = me.getY();
		} else if (me.getAction() == MotionEvent.ACTION_UP) {
			renderer.motion.touchX = -1;
			renderer.motion.touchY = -1;

			//The first movement, after the finger leaves the screen, will rotate the sphere from the last position, not from the rest one
			renderer.motion.savedSpinX = renderer.motion.spinX;
			renderer.motion.savedSpinY = renderer.motion.spinY;

			//To avoid rotation after lifting the finger from the screen
			renderer.motion.pendingYaw = 0;
			renderer.motion.pendingPitch = 0;

		} else if (me.getAction() == MotionEvent.ACTION_MOVE) {
			renderer.motion.touchX = me.getX();
			renderer.motion.touchY = me.getY();
			// Dividing by -100 scales and inverts the drag: 50 px to the right gives a pendingYaw
			// of -0.5.
			renderer.motion.pendingYaw = xMov / -100;
			renderer.motion.pendingPitch = yMov / -100;

			//The spin follows the finger movement immediately
			renderer.motion.spinX = renderer.motion.pendingYaw;
			renderer.motion.spinY = renderer.motion.pendingPitch;
		}

		try {
			// Pauses the UI thread for 10 ms per event, which throttles how often the motion is
			// updated.
			Thread.sleep(10);
		} catch (Exception e) {}

		// The event is always consumed, so the view keeps getting the rest of the gesture.
		return true;
	}

	/**
	 * SimpleOnGestureListener to handle touches on Gestures: double tap, etc.
	 */
	private class GestureHandler extends GestureDetector.SimpleOnGestureListener {

		/**
		 * Every double tap on the screen changes the color of the sphere or shows the settings, if the flag so indicates it.
		 */
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			if (settingsOnDoubleTap) {
				//If we want to access the preferences screen (settings)...
				Intent intent = new Intent(Intent.ACTION_MAIN).setClass(context, SphereSettings.class);
				intent.putExtra("DOUBLE_CLICK_ACCESS", "DOUBLE_CLICK_ACCESS");
				// FLAG_ACTIVITY_CLEAR_TASK exists only from API 11 onwards.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				}
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// NEW_TASK lets startActivity work when the context is not an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} else {
				//We want to change the sphere color if we tap twice on the sphere
				renderer.nextColor(context);
			}
			return true;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			renderer.motion.resetPending = true;
			return true;
		}
	}

	/**
	 * Handles the pinch/zoom gesture on the sphere, to change the distance.
	 */
	private class ScaleHandler extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		private float scale = 1f;

		@Override
		public boolean onScale(ScaleGestureDetector det) {
			// The factor is relative to the previous scale event (for example 1.05 for a small
			// spread), not a running total.
			scale = det.getScaleFactor();
			renderer.setZoom(scale);
			return true;
		}
	}

}
