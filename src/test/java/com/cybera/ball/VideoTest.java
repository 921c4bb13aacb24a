/*
 * Drives the video list screen, the video options screen and the recording service under
 * Robolectric, using real files in the app's external "videos" folder. setUp makes that folder,
 * and video() fills it with files whose bytes are their own names, so reading a content URI back
 * shows which file it names. openList() starts the list screen through its whole startup. choose()
 * and renameTo() act as a user would on the row menu and the rename dialog, and each ends by
 * idling the main looper so posted work has run before the asserts.
 */
package com.cybera.ball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    Application app;
    /**
     * The folder every test lists; it is created before any screen opens.
     */
    File videos;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        videos = new File(app.getExternalFilesDir(null), "videos");
        videos.mkdirs();
    }

    File video(String name) throws Exception {
        File file = new File(videos, name);
        // Writing the name as the content lets a later read through the content resolver prove
        // which file a URI points at; for example, reading a.mp4 gives "a.mp4".
        Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    ListaVideosActivity openList() {
        // setup() runs create, start and resume, so the list and any startup dialog already exist
        // when this returns.
        return Robolectric.buildActivity(ListaVideosActivity.class).setup().get();
    }

    /** Taps the row and picks the action from its menu. */
    static void choose(ListaVideosActivity activity, int row, int action) {
        shadowOf(activity.getListView()).performItemClick(row);
        // The menu is the latest dialog, and its item index picks the action; these tests use 0
        // for view, 1 for share, 2 for rename and 3 for delete.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(action);
        // Runs the work the action posted to the main looper, so the caller's asserts see its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Expects the latest dialog to be the rename dialog, whose view is an EditText; it types the
     * name, presses the positive button and returns the dialog for further checks.
     */
    static AlertDialog renameTo(String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void videoListShowsSharesRenamesAndDeletes() throws Exception {
        // b.mp4 is written first, yet row 0 must be a.mp4, so the list is expected in name order
        // rather than creation order.
        video("b.mp4");
        File a = video("a.mp4");
        ListaVideosActivity activity = openList();
        // Opening the list is expected to stop the recording NotificationService.
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        ListAdapter adapter = activity.getListAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("a.mp4", adapter.getItem(0));
        assertEquals("b.mp4", adapter.getItem(1));

        // Row 0, action 0 views the video: the intent must carry a content URI from the app's
        // provider, granted for reading and typed video/mp4.
        choose(activity, 0, 0);
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, show.getAction());
        assertEquals("com.cybera.ball.provider", show.getData().getAuthority());
        assertTrue((show.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("video/mp4", show.getType());
        // The read goes through the provider; getting "a.mp4" back proves the URI names row 0's
        // file.
        try (InputStream in = app.getContentResolver().openInputStream(show.getData())) {
            assertEquals("a.mp4", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }

        choose(activity, 0, 1);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.cybera.ball.provider", stream.getAuthority());
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertEquals("a.mp4", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }

        // Renaming to "c" adds the .mp4 extension and removes a.mp4, which leaves b.mp4 as the new
        // row 0.
        choose(activity, 0, 2);
        renameTo("c");
        assertFalse(a.exists());
        assertTrue(new File(videos, "c.mp4").exists());
        assertEquals("b.mp4", activity.getListAdapter().getItem(0));

        // Delete asks for confirmation, and the positive button removes the file, after which one
        // row is left.
        choose(activity, 0, 3);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(videos, "b.mp4").exists());
        assertEquals(1, activity.getListAdapter().getCount());
    }

    @Test
    public void renameRefusesAnEmptyNameAndOffersAFreeNumberedOne() throws Exception {
        File a = video("a.mp4");
        video("b.mp4");
        ListaVideosActivity activity = openList();

        // An empty name is refused with a toast, and a.mp4 stays in place.
        choose(activity, 0, 2);
        renameTo("");
        assertEquals("Enter a name", ShadowToast.getTextOfLatestToast());
        assertTrue(a.exists());

        // Choosing the name b.mp4 already has opens a "name is taken" dialog; its negative button
        // reopens the rename dialog filled with the free numbered name b2.
        choose(activity, 0, 2);
        renameTo("b");
        AlertDialog taken = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The name is taken", shadowOf(taken).getTitle().toString());
        taken.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog free = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("b2", ((EditText) shadowOf(free).getView()).getText().toString());
        renameTo("b2");
        assertFalse(a.exists());
        assertTrue(new File(videos, "b2.mp4").exists());
        assertTrue(new File(videos, "b.mp4").exists());

        // In name order b.mp4 comes before b2.mp4, so row 1 is b2.mp4; the keyboard Done action
        // alone must rename it and close the dialog.
        choose(activity, 1, 2);
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = (EditText) shadowOf(rename).getView();
        name.setText("d");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rename.isShowing());
        assertTrue(new File(videos, "d.mp4").exists());
    }

    @Test
    public void emptyFolderShowsADialogThatClosesTheList() {
        // Nothing is written to the folder, so startup shows a "No videos" dialog whose positive
        // button finishes the activity.
        ListaVideosActivity activity = openList();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No videos", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoOptionsReturnTheCheckedBoxes() {
        VideoPrefs prefs = Robolectric.buildActivity(VideoPrefs.class).setup().get();
        // Checks quality and compression, leaves sound unchecked and presses start; each option
        // comes back as a string extra, and the unchecked sound gives SONIDO_VIDEO_OFF.
        prefs.findViewById(R.id.video_calidad).performClick();
        prefs.findViewById(R.id.video_comprimido).performClick();
        prefs.findViewById(R.id.videostart).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(prefs).getResultCode());
        Intent result = shadowOf(prefs).getResultIntent();
        assertEquals("CALIDAD_VIDEO_HIGH", result.getStringExtra("CALIDAD_VIDEO"));
        assertEquals("SONIDO_VIDEO_OFF", result.getStringExtra("SONIDO_VIDEO"));
        assertEquals("VIDEO_COMPRIMIDO_ON", result.getStringExtra("VIDEO_COMPRIMIDO"));
        assertTrue(prefs.isFinishing());

        VideoPrefs cancelled = Robolectric.buildActivity(VideoPrefs.class).setup().get();
        // Cancel must finish the screen with RESULT_CANCELED.
        cancelled.findViewById(R.id.videocancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void recordingServiceRunsInTheForeground() {
        // create() alone is expected to put the service in the foreground with an ongoing
        // notification; onStartCommand must return START_STICKY.
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Tap to close the recording mode", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(Service.START_STICKY, service.onStartCommand(new Intent(app, NotificationService.class), 0, 4));
    }
}
