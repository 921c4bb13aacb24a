package com.cybera.ball.utils;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * A wallpaper whose engine renders through a GLSurfaceView drawing on the engine's own surface.
 */
public abstract class GlWallpaperService extends WallpaperService {

	/**
	 * What the engine renders with.
	 */
	public interface RenderListener extends GLSurfaceView.Renderer {
	}

	public class GlWallpaperEngine extends Engine {

		private final WallpaperGLSurfaceView glSurfaceView;

		public GlWallpaperEngine() {
			super();
			glSurfaceView = new WallpaperGLSurfaceView();
			// An Engine gets no touch events unless it asks for them.
			setTouchEventsEnabled(true);
		}

		/**
		 * The view draws on the wallpaper's surface instead of one of its own.
		 */
		class WallpaperGLSurfaceView extends GLSurfaceView {

			WallpaperGLSurfaceView() {
				super(GlWallpaperService.this);
			}

			@Override
			public SurfaceHolder getHolder() {
				return getSurfaceHolder();
			}

			void destroy() {
				super.onDetachedFromWindow();
			}
		}

		public void setRenderer(RenderListener renderer) {
			glSurfaceView.setRenderer(renderer);
		}

		public void setRenderMode(int renderMode) {
			glSurfaceView.setRenderMode(renderMode);
		}

		public void onResume() {
			glSurfaceView.onResume();
		}

		public void onPause() {
			glSurfaceView.onPause();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			if (visible)
				onResume();
			else
				onPause();
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			glSurfaceView.destroy();
		}
	}
}
