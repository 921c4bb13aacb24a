/*
 * Drives MainSphereActivity under Robolectric with native graphics. Each test seeds the default
 * shared preferences, builds the activity and reaches its private renderer through reflection. The
 * test then calls the renderer's surface and frame callbacks by hand, since no GL thread runs.
 * Touch events come from the static helpers and go to the surface view; MainWallpaperServiceTest
 * and SphereSettingsTest reuse touch and rendererOf.
 */
package com.cybera.ball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.EditText;

import com.cybera.ball.color.AppState;
import com.cybera.ball.render.SphereRenderer;
import com.cybera.ball.shape.CubeShape;
import com.cybera.ball.views.SphereSurfaceView;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.TextureManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainSphereActivityTest {

    SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // AppState fields are static and outlive each activity, so without this reset one test's
        // stored minute would change how the next one counts launches.
        AppState.savedMinute = -1;
    }

    static SphereRenderer rendererOf(Object owner) throws Exception {
        // getDeclaredField looks only at the owner's own class, so the field named renderer must
        // be declared there and not inherited.
        Field field = owner.getClass().getDeclaredField("renderer");
        field.setAccessible(true);
        return (SphereRenderer) field.get(owner);
    }

    /** A later launch: the name prompt is done. */
    MainSphereActivity launch() {
        // Storing minutoEntry marks the first launch as past, so the activity opens without the
        // name dialog.
        prefs.edit().putInt("minutoEntry", 5).commit();
        return Robolectric.buildActivity(MainSphereActivity.class).setup().get();
    }

    static MotionEvent touch(int action, long time, float x, float y) {
        // This is a single pointer with down time 0 for every event, so a gesture is set only by
        // the event times passed in.
        return MotionEvent.obtain(0, time, action, x, y, 0);
    }

    static MotionEvent twoFingers(int action, long time, float x0, float x1) {
        // Both pointers sit at y = 400 with ids 0 and 1, so during a pinch only their x distance
        // changes.
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            properties[i].id = i;
            coords[i].y = 400;
        }
        coords[0].x = x0;
        coords[1].x = x1;
        // The values after the coords are meta state, button state, x and y precision of 1, device
        // id, edge flags, source and flags; all but the precisions are zero.
        return MotionEvent.obtain(0, time, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void mainScreenBuildsTheStoredShapeWithTheWordsTexture() throws Exception {
        prefs.edit().putString("shape", "cube").putString("words", "Hello there").commit();
        MainSphereActivity activity = launch();
        SphereRenderer renderer = rendererOf(activity);
        assertTrue(activity.findViewById(R.id.glSurface) instanceof SphereSurfaceView);

        // The renderer needs a surface size before it can draw; 480 by 800 is a portrait size.
        renderer.onSurfaceChanged(null, 480, 800);
        renderer.onDrawFrame(null);

        assertTrue(activity.sphere.shape instanceof CubeShape);
        // The world must hold the shape and nothing else, so a second object or a leftover old
        // shape fails here.
        assertEquals(Collections.singletonList(activity.sphere.shape), Collections.list(activity.sphere.world.getObjects()));
        assertEquals("Hello there", activity.sphere.words);
        // The words are drawn into a texture registered with the jPCT TextureManager as "model",
        // 1024 wide and 512 high.
        assertEquals(1024, TextureManager.getInstance().getTexture("model").getWidth());
        assertEquals(512, TextureManager.getInstance().getTexture("model").getHeight());
    }

    @Test
    public void firstLaunchAsksForTheNameThenLaterLaunchesCountUp() {
        prefs.edit().putString("words", "Old words").commit();
        // The whole lifecycle runs with no minutoEntry stored, so this is a first launch. The name
        // dialog stays the latest one and is read after the activity is destroyed.
        Robolectric.buildActivity(MainSphereActivity.class).setup().pause().stop().destroy();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Enter your name", shadowOf(dialog).getTitle().toString());
        // On a first launch the stored words are replaced by a default name before the user
        // answers, and no rateIt count is started.
        assertEquals("My Name", prefs.getString("words", null));
        assertTrue(prefs.contains("minutoEntry"));
        assertFalse(prefs.contains("rateIt"));

        ShadowAlertDialog.reset();
        // The first launch stored minutoEntry, so this second launch opens no dialog and counts
        // rateIt up to 1.
        Robolectric.buildActivity(MainSphereActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, prefs.getInt("rateIt", 0));
    }

    @Test
    public void enteredNameIsStoredAndRendered() throws Exception {
        prefs.edit().putString("words", "Bob").commit();
        MainSphereActivity activity = launch();
        SphereRenderer renderer = rendererOf(activity);
        renderer.onSurfaceChanged(null, 480, 800);

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuenteryournamemenu));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText field = (EditText) shadowOf(dialog).getView();
        assertEquals("Bob", field.getText().toString());
        // The field keeps at most AppConstants.LENGHTFILTER characters, so this text is cut to its
        // first 30.
        field.setText("A name that is much longer than thirty characters");
        assertEquals(30, field.getText().length());
        field.setText("Alice");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled so that work queued by the positive button has run before the
        // stored and rendered names are compared.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Alice", prefs.getString("words", null));
        assertEquals("Alice", renderer.state.words);
    }

    @Test
    public void touchesSpinZoomAndRecolourTheShape() throws Exception {
        MainSphereActivity activity = launch();
        SphereRenderer renderer = rendererOf(activity);
        renderer.onSurfaceChanged(null, 480, 800);
        SphereSurfaceView view = activity.findViewById(R.id.glSurface);

        // A drag turns the shape on the next frame.
        renderer.onDrawFrame(null);
        // A point on the x axis at SIZE is passed through the shape's world transformation before
        // and after the drag, to show whether the shape turned.
        SimpleVector before = new SimpleVector(10, 0, 0);
        before.matMul(renderer.state.shape.getWorldTransformation());
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 100, 100));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 20, 200, 100));
        // A 100-pixel drag to the right leaves a pending yaw of -1. The next frame applies it and
        // clears it to 0.
        assertEquals(-1f, renderer.motion.pendingYaw, 0.001f);
        renderer.onDrawFrame(null);
        SimpleVector after = new SimpleVector(10, 0, 0);
        after.matMul(renderer.state.shape.getWorldTransformation());
        assertEquals(0f, renderer.motion.pendingYaw, 0f);
        // The frame must move the point's z by more than 1.
        assertNotEquals(before.z, after.z, 1f);
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 200, 100));

        // A pinch that spreads the fingers zooms in and stores the zoom.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1000, 200, 400));
        // Pointer index 1 goes in the action's index bits, so the event reads as the second finger
        // touching down.
        view.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 1010, 200, 400));
        view.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 1020, 100, 500));
        // The fingers spread from 200 to 400 and then to 600 apart. zoomDistance must fall below
        // 42, and the stored zoom must rise above 65, the fallback given to getInt.
        view.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 1030, 0, 600));
        assertTrue(renderer.state.zoomDistance < 42);
        assertTrue(prefs.getInt("zoom", 65) > 65);
        view.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 1040, 0, 600));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1050, 0, 400));

        // A double tap cycles the colour.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 2000, 240, 400));
        // Two taps 100 ms apart at the same point make a double tap; one double tap from a fresh
        // start stores "#ff0000" as colorsphere.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 2050, 240, 400));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 2150, 240, 400));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 2200, 240, 400));
        assertEquals("#ff0000", prefs.getString("colorsphere", null));
    }

    @Test
    public void menuItemsStartWhatTheyName() {
        MainSphereActivity activity = launch();
        android.app.Application app = RuntimeEnvironment.getApplication();

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuajustes));
        // Each item is checked through the next started intent. getNextStartedActivity removes the
        // intent it returns, so each check must follow its own item.
        assertEquals(SphereSettings.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menufondo));
        Intent wallpaper = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, wallpaper.getAction());
        // The intent must name MainWallpaperService as the live wallpaper to preview.
        assertEquals(new ComponentName(activity, MainWallpaperService.class),
                wallpaper.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing goes through a chooser that wraps an intent typed message/rfc822.
        assertEquals("message/rfc822", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.transparency_to_users_tittle_menu_id));
        assertEquals("http://www.studio.example/apps/privacypolicy.html", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_rate));
        assertEquals("https://play.google.com/store/apps/details?id=com.cybera.ball", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menusalir));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratePromptCountsOnlyAfterTwoMinutesOrAWrap() {
        prefs.edit().putInt("minutoEntry", 5).commit();
        // setup runs create, start and resume, and that first resume counts rateIt up to 1.
        ActivityController<MainSphereActivity> controller = Robolectric.buildActivity(MainSphereActivity.class).setup();
        assertEquals(1, prefs.getInt("rateIt", 0));

        int now = new GregorianCalendar().get(Calendar.MINUTE);
        AppState.savedMinute = now;
        // With savedMinute equal to the current minute, under two minutes have passed, so a pause
        // and resume leaves the count at 1.
        controller.pause().resume();
        assertEquals(1, prefs.getInt("rateIt", 0));

        // Thirty minutes ahead modulo 60 is 30 minutes off either way. For now = 10 it is 40,
        // above now as after a wrap past the hour; for now = 40 it is 10. Both cases count.
        AppState.savedMinute = (now + 30) % 60;
        controller.pause().resume();
        assertEquals(2, prefs.getInt("rateIt", 0));
    }
}
