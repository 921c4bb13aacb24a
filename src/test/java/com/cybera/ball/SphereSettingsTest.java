/*
 * Checks the settings screen under Robolectric. Values set there must reach MainSphereActivity's
 * shape when it resumes, and each preference with an action must start its intent. The font list
 * comes from the files FontFinder scans, and a tap on the home screen widget must open the
 * settings. FontFinder.fontFolders is pointed at a fresh temporary folder for each test and
 * restored afterwards, along with SphereColors.defaultFont, because both are static and would
 * carry over into other tests.
 */
package com.cybera.ball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;

import com.cybera.ball.color.SphereColors;
import com.cybera.ball.render.SphereRenderer;
import com.cybera.ball.render.SphereState;
import com.cybera.ball.shape.PlaneShape;
import com.cybera.ball.utils.FontFinder;
import com.cybera.ball.utils.SeekBarPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SphereSettingsTest {

    /**
     * The font tests copy this file, so it must be installed at this path on the machine running
     * the tests.
     */
    static final File DEJAVU = new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    Application app;
    SharedPreferences prefs;
    /**
     * Keeps the real folder list so tearDown can put it back.
     */
    String[] savedFolders = FontFinder.fontFolders;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putInt("minutoEntry", 5).commit();
        // A new array also makes FontFinder read the folders again, since it reuses its map only
        // while fontFolders is the same array it last read.
        FontFinder.fontFolders = new String[] {folder.getRoot().getPath()};
    }

    @After
    public void tearDown() {
        FontFinder.fontFolders = savedFolders;
        SphereColors.defaultFont = "First Time";
    }

    /** DejaVu Sans under another name, as a font of the preferred list. */
    static byte[] renamedDejaVu(String name) throws Exception {
        byte[] font = Files.readAllBytes(DEJAVU.toPath());
        // Every match of the ASCII family name is overwritten in place. The names must be the same
        // length, as "Coming Soon" and the original both are at 11 bytes, or the font's bytes
        // around each match are left inconsistent.
        byte[] from = "DejaVu Sans".getBytes(StandardCharsets.US_ASCII), to = name.getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i + from.length <= font.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(font, i, i + from.length), from)) {
                System.arraycopy(to, 0, font, i, to.length);
            }
        }
        return font;
    }

    @Test
    public void changedSettingsReachTheShapeOnResume() throws Exception {
        // The main activity is built and paused first, so it resumes only after the settings
        // change, which is when it must apply them.
        ActivityController<MainSphereActivity> main = Robolectric.buildActivity(MainSphereActivity.class).setup();
        SphereRenderer renderer = MainSphereActivityTest.rendererOf(main.get());
        renderer.onSurfaceChanged(null, 480, 800);
        main.pause();

        SphereSettings settings = Robolectric.buildActivity(SphereSettings.class).setup().get();
        assertTrue(settings.findViewById(android.R.id.list) instanceof ListView);
        // With nothing stored, shape starts at sphere.
        assertEquals("sphere", ((ListPreference) settings.findPreference("shape")).getValue());
        ((ListPreference) settings.findPreference("shape")).setValue("plane");
        ((CheckBoxPreference) settings.findPreference("transparency")).setChecked(false);
        SeekBar textSize = barOf(settings, "textSize", 30);
        // setProgress alone stores nothing; the value is stored only when onStopTrackingTouch is
        // called, as happens when a finger lifts.
        textSize.setProgress(45);
        ((SeekBarPreference) settings.findPreference("textSize")).onStopTrackingTouch(textSize);

        // The screen opened again shows the stored values, bar and summary.
        SphereSettings again = Robolectric.buildActivity(SphereSettings.class).setup().get();
        // barOf checks both the summary and the bar, so a fresh screen must load the persisted 45.
        // turn and zoom, which this test never set, show 4 and 65.
        barOf(again, "textSize", 45);
        barOf(again, "turn", 4);
        barOf(again, "zoom", 65);

        main.resume();
        SphereState state = main.get().sphere;
        assertTrue(state.shape instanceof PlaneShape);
        assertFalse(state.transparency);
    }

    static SeekBar barOf(SphereSettings settings, String key, int shown) {
        SeekBarPreference pref = (SeekBarPreference) settings.findPreference(key);
        assertEquals(key, String.valueOf(shown), pref.getSummary());
        // getView with no view to reuse makes the preference build and bind a new row, so the bar
        // at child 1 shows the bound value.
        SeekBar bar = (SeekBar) ((ViewGroup) pref.getView(null, settings.findViewById(android.R.id.list))).getChildAt(1);
        assertEquals(key, shown, bar.getProgress());
        return bar;
    }

    @Test
    public void handledItemsStartTheirIntents() {
        SphereSettings settings = Robolectric.buildActivity(SphereSettings.class).setup().get();
        String[][] expected = {
                {"transparencyToUsers", Intent.ACTION_VIEW, "http://www.developer.example/app/privacypolicy.html"},
                {"setWallpaper", WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, null},
                {"moreapps", Intent.ACTION_VIEW, "https://play.google.com/store/apps/developer?id=Example+Developer"},
                {"action_share", Intent.ACTION_CHOOSER, null},
                {"action_rate", Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=com.cybera.ball"}};
        for (String[] item : expected) {
            // Each click goes through onPreferenceTreeClick. The next started intent's action and
            // data are compared, with null where an item carries no data.
            settings.onPreferenceTreeClick(settings.getPreferenceScreen(), settings.findPreference(item[0]));
            Intent started = shadowOf(settings).getNextStartedActivity();
            assertEquals(item[0], item[1], started.getAction());
            assertEquals(item[0], item[2], started.getDataString());
        }
    }

    @Test
    public void chosenFontShowsItsNameAndTheRendererPicksAPreferredFont() throws Exception {
        File dejaVu = new File(folder.getRoot(), "DejaVuSans.ttf");
        Files.copy(DEJAVU.toPath(), dejaVu.toPath(), StandardCopyOption.REPLACE_EXISTING);
        File preferred = new File(folder.getRoot(), "ComingSoon.ttf");
        // This second file is the first with its family name changed to "Coming Soon", so the
        // folder holds two readable fonts, one of them on the preferred list.
        Files.write(preferred.toPath(), renamedDejaVu("Coming Soon"));

        ActivityController<SphereSettings> controller = Robolectric.buildActivity(SphereSettings.class).setup();
        ListPreference font = (ListPreference) controller.get().findPreference("font");
        // Entry values are file paths from FontFinder. The summary shows the family name read from
        // the file, and the value "default" shows "Default font".
        assertTrue(Arrays.asList(font.getEntryValues()).contains(dejaVu.getPath()));
        font.setValue(dejaVu.getPath());
        assertEquals("DejaVu Sans", font.getSummary().toString());
        font.setValue("default");
        assertEquals("Default font", font.getSummary().toString());
        controller.pause();

        // With no font stored, loadSettingsOnce must choose the preferred font over the plain copy
        // and write its path to both the preferences and the state.
        prefs.edit().remove("font").commit();
        SphereRenderer renderer = new SphereRenderer(app, new SphereState());
        renderer.loadSettingsOnce();
        assertEquals(preferred.getPath(), prefs.getString("font", null));
        assertEquals(preferred.getPath(), renderer.state.fontName);
    }

    @Test
    public void widgetTapOpensTheSettingsFromTheWidget() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // The shadow creates a widget from the provider and its layout. The provider must attach a
        // broadcast for "widget_settings", because FLAG_NO_CREATE returns null when no such
        // PendingIntent exists, and send would then fail.
        shadowOf(manager).createWidget(Widget1x1Provider.class, R.layout.widget_1x1);
        Intent tap = new Intent(app, Widget1x1Provider.class).setAction("widget_settings");
        PendingIntent wired = PendingIntent.getBroadcast(app, 0, tap, PendingIntent.FLAG_NO_CREATE);
        wired.send();
        // The broadcast is delivered on the main looper, which must be idled before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SphereSettings.class.getName(), started.getComponent().getClassName());
        assertEquals("DOUBLE_CLICK_ACCESS", started.getStringExtra("DOUBLE_CLICK_ACCESS"));

        // On first use, a settings screen opened from the widget shows the privacy page.
        prefs.edit().remove("minutoEntry").commit();
        // With minutoEntry removed this is a first use. Created from the widget's intent, the
        // screen opens the privacy page during create alone.
        SphereSettings settings = Robolectric.buildActivity(SphereSettings.class, started).create().get();
        assertEquals("http://www.developer.example/app/privacypolicy.html", shadowOf(settings).getNextStartedActivity().getDataString());
    }
}
