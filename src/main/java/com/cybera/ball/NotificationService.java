/*
 * Runs as a started service that cannot be bound, and its only work is done on Android 10 and
 * later. There it creates a silent notification channel and moves itself to the foreground with an
 * ongoing notification. onStartCommand asks to be restarted after a kill, and the video list
 * screen stops the service.
 */
package com.cybera.ball;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

public class NotificationService extends Service {

    private String tag=NotificationService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service can only be started and stopped.
        return null;
    }

    @Override
    public void onCreate() {
        Log.d(tag, "Inside onCreate() API");
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                // The channel id comes from getOpPackageName, and IMPORTANCE_NONE means
                // notifications on this channel are not shown.
                String NOTIFICATION_CHANNEL_ID = getOpPackageName();
                String channelName = "Recording mode";
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(notificationChannel);

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
                notificationBuilder.setOngoing(true);
                notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
                notificationBuilder.setContentTitle(getString(R.string.close_recording_mode));
                notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
                notificationBuilder.setCategory(Notification.CATEGORY_SERVICE);
                // Start foreground service.
                startForeground(2, notificationBuilder.build());
            }
        }

        catch(Exception e) {
            // Any failure, such as a rejected foreground start, is logged without the exception,
            // and the service is not stopped here.
            Log.d(tag, "onCreate de Notification");
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(tag, "inside onDestroy() API");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(tag, "inside onStartCommand() API");
        // START_STICKY asks the system to recreate the service after its process is killed and to
        // call onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }
}
