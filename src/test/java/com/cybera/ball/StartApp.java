/*
 * Runs the app to look at it rather than to check it. The launch intent is resolved from the
 * package manager, that activity is set up, and the main looper runs its queued work. The activity
 * and any open dialog are then printed, and the window is written out as a PNG. Native graphics
 * mode lets the decor view draw into a real bitmap.
 */
package com.cybera.ball;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start, not a test: opens the manifest's launcher activity as Android does, prints what the
 * screen shows and saves a picture of the window as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is found by name from the launcher entry, so this works for whichever activity
        // is the launcher, provided it is an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Idling runs anything posted during setup before the title and the dialog are read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Started: " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle());
        }
        View decor = activity.getWindow().getDecorView();
        // A view not yet laid out may measure 0 by 0, but a bitmap needs at least 1 by 1, so each
        // side is raised to 1.
        Bitmap picture = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream fails to open.
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the window: " + file.getAbsolutePath());
    }
}
