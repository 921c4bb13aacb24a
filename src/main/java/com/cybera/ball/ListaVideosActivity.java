/*
 * Lists the video files kept under "videos" in the app's external files folder and offers a menu
 * for each file to play, share, rename, delete or close. onCreate stops NotificationService and
 * calls recargar, which fills the list and runs again after every rename or delete. A tap in
 * onListItemClick fills the shared fields that every menu action reads: the name, extension,
 * folder, full path and content URI. Each action therefore depends on that tap having run first.
 * Renaming goes from establecerFlag to the name dialog in establecerNombreNuevo and then to
 * guardarVideo, which on a name clash either overwrites or goes through saveButtonCheckIfExist to
 * offer a free name.
 */
package com.cybera.ball;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.cybera.ball.config.AppConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * A ListActivity whose rows are plain file names; onListItemClick reads them back from the adapter
 * by position as Strings.
 */
public class ListaVideosActivity extends ListActivity {

    /**
     * This instance, set in onCreate. Dialogs, file lookups and finish() go through it.
     */
    private ListaVideosActivity activity;

    /**
     * Content URI from the provider for the tapped file; used both to play it and to delete it.
     */
    Uri file;
    /**
     * Per-selection state set on each tap: folderVideo ends as the full path of the tapped file,
     * rutaDondeGuardar as its folder, extensionVideoAGuardar as its last four characters, and
     * rutaFichero as the rename target built in guardarVideo.
     */
    String nameForSaveTheImage = "", selectedValueSinExtension, folderVideo, rutaDondeGuardar, extensionVideoAGuardar = "", rutaFichero;

    /**
     * Menu labels, reloaded from string resources on every tap.
     */
    String selectedValuePosition4, selectedValuePosition5, selectedValuePosition6, selectedValuePosition7, selectedValuePosition8;

    /**
     * Name field of the dialog currently open; both the Enter listener and the OK button read it.
     */
    EditText editText;
    /**
     * Assigned from alert.show() so the Enter handler can dismiss the name dialog itself.
     */
    AlertDialog dialogoNombre;
    Boolean borrarFicheroMain = true;
    /**
     * True while a rename started from the menu has not yet gone through a name clash; while it is
     * true, accepting the unchanged name only reloads the list and renames nothing.
     */
    Boolean necesitoCambiar = false;

    /**
     * Nothing here resets it, so the counter keeps rising across clashes for as long as the
     * activity lives.
     */
    private Integer contador = 1; // para el caso que se marque guardar en nombre ya existente e ir comprobando si esta
    // ocupados
    private void saveButtonCheckIfExist(String namForSaveTheImageTemp) {
        // Finds a free name by appending contador and checking the videos folder, recursing until
        // no file matches, then reopens the name dialog with that name. Each retry appends to the
        // name already tried: with clip.mp4 and clip2.mp4 taken and contador at 1, it checks clip
        // (taken), then clip2 (taken), then clip23.
        try {
            Log.e("ListaImagenesActivity", "+++++++++++++++++++++nameOfFile++++++++++++++++++++: " + namForSaveTheImageTemp);

            // Same videos folder as recargar and onListItemClick, created if missing; a failed
            // mkdirs is only logged.
            File root = activity.getApplicationContext().getExternalFilesDir(null);
            File saveFile = new File(root.getAbsolutePath() + "/videos");

            if (!saveFile.exists()) {
                if (!saveFile.mkdirs()) {
                    Log.d("saveButtonCheckIfExist", "+++++++++failed to create directory");
                }
            }
            // The extension of the tapped file is added here, since the names handled in this
            // method carry none.
            String filePath = saveFile.getPath() + "/" + namForSaveTheImageTemp + extensionVideoAGuardar;

            Log.e("ListaImagenesActivity", "ListaImagenesActivity saveButtonCheckIfExist filePath: " + filePath);

            File fileCheck = new File(filePath);

            if (fileCheck.exists()) {

                contador = contador + 1;
                saveButtonCheckIfExist(namForSaveTheImageTemp + contador);
            } else {
                // false is passed as borrarFicheroMain. It is only logged and stored in the code
                // here. The free name is a new one, so accepting it renames the file.
                necesitoCambiar = false;
                establecerNombreNuevo(namForSaveTheImageTemp + extensionVideoAGuardar, false);
            }
        } catch (Exception e) {
            // Any exception, including a null external files dir, ends the search with a toast and
            // no dialog.
            Log.e("ListaImagenesActivity", "CATCH ListaImagenesActivity saveButtonCheckIfExist: " + e);
            Toast.makeText(getApplicationContext(), R.string.error_message_where_save_picture, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows a text dialog prefilled with selectedValueTemp minus its last four characters and, on
     * Enter or OK, either reloads the list or hands the typed name to guardarVideo. The flag
     * argument overwrites borrarFicheroMain before anything else runs.
     */
    private void establecerNombreNuevo(final String selectedValueTemp, final Boolean borrarFicheroMainTemp) {
        try {
            Log.e("ListVideosActivity", "+++++++++establecerNombreNuevo+++++borrarFicheroMain+++++++++++++++: " + borrarFicheroMain);
            borrarFicheroMain = borrarFicheroMainTemp;
            Log.e("ListVideosActivity", "+++++++++establecerNombreNuevo+++++borrarFicheroMain+++++++++++++++: " + borrarFicheroMain);

            Log.e("ListVideosActivity", "filePath: " + selectedValueTemp);

            String selectedValue = selectedValueTemp;
            // Drops the extension by length alone: goal.mp4 gives goal. Math.max keeps a name
            // shorter than four characters from producing a negative index; such a name leaves an
            // empty field.
            selectedValueSinExtension = selectedValue.substring(0, (Math.max(0, selectedValue.length() - 4)));

            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.title_rename_picture_alert);

            editText = new EditText(this);
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            editText.setText(selectedValueSinExtension);
            editText.setSelection(selectedValueSinExtension.length());
            // Limits the typed length to AppConstants.LENGHTFILTER characters; the extension is
            // added later, so the final file name can be four characters longer.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(AppConstants.LENGHTFILTER)});

            try {
                editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                        // Runs on a hardware Enter key or the IME Done action. Returning false
                        // keeps the default handling; the dialog is closed here once a name is
                        // taken, so OK can't save it a second time.
                        if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (keyCode == EditorInfo.IME_ACTION_DONE)) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

                            // The typed text is stored under mainNameIn3d before it is checked, so
                            // an empty entry is stored too.
                            SharedPreferences postPrefsEditor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            SharedPreferences.Editor editor = postPrefsEditor.edit();
                            editor.putString("mainNameIn3d", editText.getText().toString());
                            editor.commit();

                            Log.e("ListVideosActivity", "namForSaveTheImage.equals(selectedValueSinExtension): " + editText.getText().toString().equals(selectedValueSinExtension));
                            Log.e("ListVideosActivity", "namForSaveTheImage: " + editText.getText().toString());
                            Log.e("ListVideosActivity", "selectedValueSinExtension: " + selectedValueSinExtension);

                            if ((editText == null) || (editText != null && editText.getText().toString().length() <= 0)) {
                                Toast.makeText(getApplicationContext(), R.string.error_message_no_value_entered, Toast.LENGTH_LONG).show();
                            } else {

                                // An unchanged name on a first rename attempt leaves nothing to
                                // move, so the flag is cleared and the list is only reloaded.
                                if (editText.getText().toString().equals(selectedValueSinExtension) && necesitoCambiar == true) {
                                    necesitoCambiar = false;
                                    recargar();
                                } else {
                                    Log.e("ListVideosActivity", "+++++++++establecerNombreNuevo+++++borrarFicheroMain+++++++++++++++: " + borrarFicheroMain);
                                    guardarVideo(editText.getText().toString(), borrarFicheroMain);
                                }
                                // Reached only with a non-empty name; an empty one keeps the
                                // dialog open and shows a toast.
                                dialogoNombre.dismiss();
                            }
                        }
                        return false;
                    }
                });
            } catch (Exception e) {
                Log.e("CLASE", "ERROR_CATCH", e);
            }

            // Forces the soft keyboard up before the dialog appears so typing can start at once.
            InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            input.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

            alert.setView(editText);

            // Runs the same checks as the Enter path, but a dialog button closes the dialog on its
            // own, so an empty name shows the toast and the dialog still goes away.
            alert.setPositiveButton(R.string.btOk, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

                    SharedPreferences postPrefsEditor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = postPrefsEditor.edit();
                    editor.putString("mainNameIn3d", editText.getText().toString());
                    editor.commit();

                    if ((editText == null) || (editText != null && editText.getText().toString().length() <= 0)) {
                        Toast.makeText(getApplicationContext(), R.string.error_message_no_value_entered, Toast.LENGTH_LONG).show();
                    } else {
                        Log.e("ListVideosActivity", "namForSaveTheImage.equals(selectedValueSinExtension): " + editText.getText().toString().equals(selectedValueSinExtension));
                        Log.e("ListVideosActivity", "namForSaveTheImage: " + editText);
                        Log.e("ListVideosActivity", "selectedValueSinExtension: " + selectedValueSinExtension);
                        if (editText.getText().toString().equals(selectedValueSinExtension) && necesitoCambiar == true) {
                            necesitoCambiar = false;
                            recargar();
                        } else {
                            Log.e("ListVideosActivity", "+++++++++establecerNombreNuevo+++++borrarFicheroMain+++++++++++++++: " + borrarFicheroMain);
                            guardarVideo(editText.getText().toString(), borrarFicheroMain);
                        }
                    }
                }
            });
            // Cancelling leaves every field as it is and renames nothing.
            alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });


            dialogoNombre = alert.show();

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), R.string.error_message_where_save_picture, Toast.LENGTH_LONG).show();
            Log.e("ListVideosActivity", "CATCH ListVideosActivity establecerNombreNuevo", e);
        }
    }

    /**
     * Plays the tapped file in another app; if no app accepts the intent, startActivity throws and
     * the catch shows a toast.
     */
    private void mostrarVideo() {
        try {
            // file holds the content URI of the tapped file, set in onListItemClick; the viewer
            // gets a read grant on it. The type is always "video/mp4", whatever the extension.
            Intent intent = new Intent(Intent.ACTION_VIEW, file);
            intent.setDataAndType(file, "video/mp4");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("ListaVideoActivity", "CATCH ListaVideoActivity error_mostrando_video: " + e);
            Toast.makeText(getApplicationContext(), R.string.error_message_sharing, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shares the tapped file together with a line of text and a store link built from this package
     * name; nothing happens if the path in folderVideo no longer exists.
     */
    private void compartirVideo() {
        try {

            final File file = new File(folderVideo);
            if (file.exists()) {
                // The authority is built from the package name. It equals the literal used in
                // onListItemClick only while the package is com.cybera.ball, and both must
                // match the declared provider.
                Uri imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
                ShareCompat.IntentBuilder intentBuilder = ShareCompat.IntentBuilder.from(this);
                intentBuilder.setStream(imageUri);
                intentBuilder.setText(activity.getString(R.string.app_share) + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                intentBuilder.setType("text/html");
                Intent intent = intentBuilder.getIntent()
                        .setAction(Intent.ACTION_SEND)
                        .setDataAndType(imageUri, "video/*")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        } catch (Exception e) {
            Log.e("ListaVideoActivity", "CATCH ListaVideoActivity error_mostrando_video: " + e);
            Toast.makeText(getApplicationContext(), R.string.error_message_sharing, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the target path in rutaFichero from the folder of the tapped file, the given name and
     * its extension, then renames the tapped file to that path, asking first when the path is
     * taken. For example, folder .../videos, name goal2 and extension .mp4 give
     * .../videos/goal2.mp4.
     */
    private void guardarVideo(final String selectedValueTemp, final Boolean borrarFicheroMainTemp) {

        try {
            Log.e("ListVideosActivity", "+++++++++guardarVideo+++++borrarFicheroMain+++++++++++++++: " + borrarFicheroMain);

            borrarFicheroMain = borrarFicheroMainTemp;

            nameForSaveTheImage = selectedValueTemp;

            rutaFichero = rutaDondeGuardar + "/" + nameForSaveTheImage + extensionVideoAGuardar;
            Log.e("ListVideosActivity", "rutaFichero: " + rutaFichero);

            File fi = new File(rutaFichero);

            // The clash dialog offers to overwrite or to pick another name; cancelling it counts
            // as picking another name.
            if (fi.exists()) {
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.alert_title))
                        .setMessage(activity.getString(R.string.alert_message))
                        .setPositiveButton(activity.getString(R.string.alert_continue),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        Log.e("ListVideosActivity", "++++++++++++++SOBREESCRIBIR ");
                                        try {
                                            // Moves the tapped file onto the taken path, then
                                            // recargar rebuilds the list from disk.
                                            File source = new File(folderVideo);
                                            File dest = new File(rutaFichero);
                                            source.renameTo(dest);
                                            recargar();
                                        } catch (Exception e) {
                                            Log.e("ListVideosActivity", "saveButton: " + e);
                                            Toast.makeText(getApplicationContext(), R.string.error_message_where_save_picture, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                })
                        .setNegativeButton(activity.getString(R.string.alert_rename),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Log.e("ListVideosActivity", "++++++++++++++VOLVER A CARGAR saveButtonCheckIfExist ");
                                        // Starts the free-name search from the name just typed, so
                                        // a prefilled dialog with a free name follows.
                                        saveButtonCheckIfExist(nameForSaveTheImage);
                                    }
                                })
                        .setOnCancelListener(
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        saveButtonCheckIfExist(nameForSaveTheImage);
                                    }
                                }
                        ).show();
            } else {
                // The target is free, so the rename happens right away with no prompt.
                File source = new File(folderVideo);
                File dest = new File(rutaFichero);
                source.renameTo(dest);
                recargar();
            }
        } catch (Exception e) {
            Log.e("ListVideosActivity", "CATCH ListaImagenesActivity saveButton: " + e);
            Toast.makeText(getApplicationContext(), R.string.error_message_where_save_picture, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Asks before deleting; the title shows selectedValue from the last tap, and only the Yes
     * button calls borrarFicheroAntiguo.
     */
    private void confirmarBorrarVideo() {
        try {
            new AlertDialog.Builder(activity)
                    .setTitle(getString(R.string.btDelete) + ": " + selectedValue)
                    .setMessage(getString(R.string.main_line_remove))
                    .setPositiveButton(getString(R.string.main_option_removeYes),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        borrarFicheroAntiguo();
                                        dialog.cancel();
                                    } catch (Exception e) {
                                        Log.e("deleteVideo", "deleteVideo CATCH", e);
                                    }
                                }
                            })
                    .setNegativeButton(getString(R.string.main_option_removeNo),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                    .show();

        } catch (Exception e) {
            Log.e("deleteVideo", "deleteVideo CATCH", e);
        }
    }

    /**
     * Deletes through the content resolver using the provider URI in file rather than a File path,
     * then reloads. Once the last file is gone, recargar shows the empty-folder dialog that closes
     * the activity.
     */
    private void borrarFicheroAntiguo() {
        try {
            activity.grantUriPermission(activity.getPackageName(), file, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.getContentResolver().delete(file, null, null);
            recargar();
        } catch (Exception e) {
            Log.e("ListaVideoActivity", "CATCH ListaVideoActivity borrarFicheroAntiguo: " + e);
            Toast.makeText(getApplicationContext(), R.string.error_message_where_save_picture, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Rebuilds the list from the videos folder on each call: names are read from disk, sorted and
     * set as a new adapter, so the rows match the folder as it is at that moment.
     */
    private void recargar() {

        ArrayList<String> imagesList = new ArrayList<String>();

        try {
            Context context = activity.getApplicationContext();
            final File root = context.getExternalFilesDir(null);

            // This local File named file hides the Uri field of the same name; the field is not
            // touched here.
            File file = new File(root.getAbsolutePath() + "/videos");

            if (!file.exists()) {
                if (!file.mkdirs()) {
                    Log.d("recargar", "+++++++++failed to create directory");
                }
            }

            File[] list = file.listFiles();

            if (list != null) {
                // File compares full pathnames, and every entry shares one folder, so this orders
                // the rows by name.
                Arrays.sort(list);
            }

            if (list != null) {
                for (int i = 0; i < list.length; i++) {
                    imagesList.add(list[i].getName());
                }
            }


            // With no files, a dialog offers only closing, and both OK and cancel finish the
            // activity.
            if ((list == null) || (list != null && list.length <= 0)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(activity.getString(R.string.title_no_screenshots_activity));
                builder.setMessage(activity.getString(R.string.error_message_no_screenshots_activity));
                builder.setPositiveButton(activity.getString(R.string.btOk), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        try {
                            // finish closes the screen; the cancel call that follows also fires
                            // the cancel listener below, which calls finish again.
                            activity.finish();
                            dialog.cancel();
                        } catch (Exception e) {
                            Log.e("recargar", "recargar CATCH", e);
                        }
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                        try {
                            activity.finish();
                            dialog.cancel();

                        } catch (Exception e) {
                            Log.e("ListaVideosActivity", "ListaVideosActivity onCreate", e);
                        }
                    }
                });
                builder.show();
            }

            // Set for an empty folder too, behind the closing dialog.
            setListAdapter(new MyCustomListAdapter(this, imagesList));

        } catch (Exception e) {
            Log.e("ListaVideosActivity", "ListaVideosActivity onCreate", e);
        }
    }


    /**
     * Starts a rename from the menu: both flags are set to true, and the full file name, extension
     * included, goes to the name dialog, which strips the last four characters.
     */
    private void establecerFlag() {
        necesitoCambiar = true;
        borrarFicheroMain = true;
        Log.e("MenuTakeVideo", "+++++++++CASE 3 RENAME borrarFicheroMain+++++++++++++++: " + borrarFicheroMain);
        establecerNombreNuevo(selectedValue, borrarFicheroMain);
    }

    /**
     * Name of the last tapped row, extension included; the delete title and the start of a rename
     * both read it.
     */
    String selectedValue;

    @Override
    public void onCreate(Bundle icicle) {

        super.onCreate(icicle);
        activity = this;

        // On SDK levels at or above MainSphereActivity.MIN_SDK_NOTIFICATION_SERVICE,
        // NotificationService is stopped when this screen opens; a failure is only logged.
        if (Build.VERSION.SDK_INT >= MainSphereActivity.MIN_SDK_NOTIFICATION_SERVICE) {
            try {
                Intent startIntent = new Intent(this, NotificationService.class);
                stopService(startIntent);
            } catch (Exception e) {
                Log.e("stopService", "stopService", e);
            }
        }

        recargar();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {

        try {

            // The adapter items are the file name Strings added in recargar.
            selectedValue = (String) getListAdapter().getItem(position);

            // Splits name and extension at a fixed length of four: goal.mp4 gives goal and .mp4. A
            // name shorter than four characters makes the extension substring throw, so the catch
            // below logs it and no menu appears.
            int endIndex = (Math.max(0, selectedValue.length() - 4));

            selectedValueSinExtension = selectedValue.substring(0, endIndex);
            extensionVideoAGuardar = selectedValue.substring(selectedValue.length() - 4);

            Log.e("onListItemClick", "onListItemClick. extensionVideoAGuardarMain" + extensionVideoAGuardar);

            Context context = activity.getApplicationContext();

            final File root = context.getExternalFilesDir(null);
            File saveFile = new File(root.getAbsolutePath() + "/videos");
            if (!saveFile.exists()) {
                if (!saveFile.mkdirs()) {
                    Log.d("onListItemClick", "+++++++++failed to create directory");
                }
            }
            // folderVideo first holds the folder, which is copied to rutaDondeGuardar as the
            // rename folder, and is then extended to the full path of the file.
            folderVideo = saveFile.getAbsolutePath();

            rutaDondeGuardar = folderVideo;

            folderVideo = folderVideo + "/" + selectedValue;

            File newFile = new File(folderVideo);
            // Stored in file for showing the video and for the later delete through the content
            // resolver.
            file = FileProvider.getUriForFile(activity, "com.cybera.ball.provider", newFile);

            selectedValuePosition4 = getString(R.string.btShow);
            selectedValuePosition5 = getString(R.string.btShare);
            selectedValuePosition6 = getString(R.string.btRename);
            selectedValuePosition7 = getString(R.string.btDelete);
            selectedValuePosition8 = getString(R.string.btClose);

            // The order here fixes the which index in the switch below: show 0, share 1, rename 2,
            // delete 3, close 4.
            final CharSequence[] items_video = {selectedValuePosition4, selectedValuePosition5, selectedValuePosition6, selectedValuePosition7, selectedValuePosition8};


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.take_video) + ": " + selectedValue);
            builder.setItems(items_video, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {

                        switch (which) {
                            case 0:
                                mostrarVideo();
                                break;

                            case 1:
                                compartirVideo();
                                break;

                            case 2:
                                establecerFlag();
                                break;

                            case 3:
                                confirmarBorrarVideo();
                                break;

                            // Close finishes the whole activity, not only the menu.
                            case 4:
                                activity.finish();
                                break;
                            default:
                                Log.e("CLASE", "++++ERROR_DEFAULT");
                        }
                        // Closes the menu after any choice; a dialog opened by that choice is a
                        // separate one and stays open.
                        dialog.dismiss();

                    } catch (Exception e) {
                        Log.e("onListItemClick", "onListItemClick CATCH", e);
                    }

                }

            });

            AlertDialog alert = builder.create();
            alert.show();

        } catch (Exception e) {
            Log.e("onListItemClick", "onListItemClick CATCH", e);
        }

    }

}
