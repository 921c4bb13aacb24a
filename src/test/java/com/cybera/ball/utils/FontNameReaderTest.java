/*
 * Checks FontNameReader on a system TrueType file and on bad inputs, and checks that
 * TextBitmapRenderer still draws text that is missing or very long. The font checks read DejaVu
 * Sans from the machine's font folder, so that file must exist. Native graphics mode makes the
 * bitmaps really drawn, so their pixels can be counted.
 */
package com.cybera.ball.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import com.threed.jpct.RGBColor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontNameReaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsTheNameOfATrueTypeFileAndNothingElse() throws Exception {
        FontNameReader reader = new FontNameReader();
        // A real font gives its family name, while a text file named .ttf, the first 4096 bytes of
        // the real font and a missing path must each give null rather than throw.
        assertEquals("DejaVu Sans", reader.getFontFamilyName("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"));

        File text = folder.newFile("notes.ttf");
        Files.write(text.toPath(), "just some words, not a font".getBytes());
        assertNull(reader.getFontFamilyName(text.getPath()));

        File cut = folder.newFile("cut.ttf");
        byte[] font = Files.readAllBytes(new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf").toPath());
        Files.write(cut.toPath(), Arrays.copyOf(font, 4096));
        assertNull(reader.getFontFamilyName(cut.getPath()));

        assertNull(reader.getFontFamilyName(new File(folder.getRoot(), "missing.ttf").getPath()));

        // Counts this process's open file descriptors through /proc before and after 20 reads;
        // growth below five shows the reads do not leave files open.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 20; i++) {
            reader.getFontFamilyName("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf");
        }
        assertTrue(new File("/proc/self/fd").list().length < open + 5);
    }

    static int drawnPixels(Bitmap bitmap) {
        int drawn = 0;
        // Samples every second pixel in each direction and counts any pixel that is not pure black
        // as drawn.
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                drawn += bitmap.getPixel(x, y) != Color.BLACK ? 1 : 0;
            }
        }
        return drawn;
    }

    @Test
    public void tooShortAndTooLongWordsAreStillDrawn() {
        Application app = RuntimeEnvironment.getApplication();
        // The renderer takes its text size from the "textSize" preference.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("textSize", 60).commit();
        RGBColor red = new RGBColor(255, 0, 0);

        // Null text must still give a 1024x512 bitmap with something drawn on it.
        Bitmap empty = TextBitmapRenderer.renderText(null, 100, red, Typeface.DEFAULT, app);
        assertEquals(1024, empty.getWidth());
        assertEquals(512, empty.getHeight());
        assertTrue(drawnPixels(empty) > 0);

        // 200 Ws at size 60 are far wider than 1024 pixels, yet some pixels must still be drawn.
        char[] wide = new char[200];
        Arrays.fill(wide, 'W');
        assertTrue(drawnPixels(TextBitmapRenderer.renderText(new String(wide), 100, red, Typeface.DEFAULT, app)) > 0);
    }
}
