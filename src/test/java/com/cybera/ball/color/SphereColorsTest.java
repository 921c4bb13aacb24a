/*
 * Checks how sphere colours are chosen and kept in the default shared preferences, and how
 * background colour names turn into RGB. Called with true, getSphereColor picks a colour by index
 * and saves it as a hex string under "colorsphere". Called with false, it reads that saved value
 * back and falls back to green when the value cannot be parsed.
 */
package com.cybera.ball.color;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.threed.jpct.RGBColor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SphereColorsTest {

    static int[] rgb(RGBColor color) {
        return new int[] {color.getRed(), color.getGreen(), color.getBlue()};
    }

    @Test
    public void colourIndexCyclesThroughSixStoredColours() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // There are seven entries: index 6 gives the first colour, green, again, so six colours
        // cycle.
        int[][] expected = {{0, 255, 0}, {255, 0, 0}, {0, 0, 255}, {255, 128, 0}, {255, 4, 200}, {255, 255, 50}, {0, 255, 0}};
        for (int index = 0; index < expected.length; index++) {
            assertArrayEquals(expected[index], rgb(SphereColors.getSphereColor(index, true, app)));
        }
        // A negative index also gives green.
        assertArrayEquals(new int[] {0, 255, 0}, rgb(SphereColors.getSphereColor(-1, true, app)));

        SphereColors.getSphereColor(2, true, app);
        assertEquals("#0000ff", prefs.getString("colorsphere", null));
        // Index 3 is saved, so reading with false returns orange (255, 128, 0) even though index 0
        // is passed.
        SphereColors.getSphereColor(3, true, app);
        assertArrayEquals(new int[] {255, 128, 0}, rgb(SphereColors.getSphereColor(0, false, app)));

        prefs.edit().putString("colorsphere", "not a colour").commit();
        assertArrayEquals(new int[] {0, 255, 0}, rgb(SphereColors.getSphereColor(0, false, app)));
    }

    @Test
    public void backgroundNamesParse() {
        assertArrayEquals(new int[] {0, 0, 0}, rgb(SphereColors.parseNamedColor("Black")));
        assertArrayEquals(new int[] {50, 50, 100}, rgb(SphereColors.parseNamedColor("Dark Blue")));
        assertArrayEquals(new int[] {50, 100, 50}, rgb(SphereColors.parseNamedColor("Dark Green")));
        assertArrayEquals(new int[] {0, 0, 0}, rgb(SphereColors.parseNamedColor(null)));
        // An unknown name such as Pink gives the Dark Blue values, while null gives black.
        assertArrayEquals(new int[] {50, 50, 100}, rgb(SphereColors.parseNamedColor("Pink")));
    }
}
