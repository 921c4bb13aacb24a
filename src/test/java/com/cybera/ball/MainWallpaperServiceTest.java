/*
 * Creates the wallpaper service under Robolectric and drives its engine directly. Making the
 * engine visible must reread the shape and fixed settings into engine.model. A double tap on the
 * wallpaper must open SphereSettings marked as reached by double click. The engine is then hidden
 * and destroyed, which runs its pause and destroy paths.
 */
package com.cybera.ball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainWallpaperServiceTest {

    @Test
    public void visibleEngineReloadsSettingsAndDoubleTapOpensTheSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainWallpaperService service = Robolectric.buildService(MainWallpaperService.class).create().get();
        MainWallpaperService.GlEngine engine = (MainWallpaperService.GlEngine) service.onCreateEngine();

        // The preferences are written after the engine exists, so the values can reach model only
        // by being reread when the engine becomes visible.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("shape", "cube").putBoolean("fixed", true).commit();
        engine.onVisibilityChanged(true);
        assertEquals("cube", engine.model.shapeName);
        assertTrue(engine.model.fixed);

        engine.onTouchEvent(MainSphereActivityTest.touch(MotionEvent.ACTION_DOWN, 0, 50, 50));
        engine.onTouchEvent(MainSphereActivityTest.touch(MotionEvent.ACTION_UP, 50, 50, 50));
        // The second down, 150 ms after the first, is enough: settings start on the second tap's
        // down, with no final up.
        engine.onTouchEvent(MainSphereActivityTest.touch(MotionEvent.ACTION_DOWN, 150, 50, 50));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SphereSettings.class.getName(), started.getComponent().getClassName());
        assertEquals("DOUBLE_CLICK_ACCESS", started.getStringExtra("DOUBLE_CLICK_ACCESS"));

        engine.onVisibilityChanged(false);
        engine.onDestroy();
    }
}
