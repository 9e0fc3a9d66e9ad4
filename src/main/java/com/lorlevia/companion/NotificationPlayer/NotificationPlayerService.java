package com.lorlevia.companion.NotificationPlayer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationManagerCompat;

/**
 * Started by PlayerActivity when the player opens. It holds nothing; when the user removes the
 * app's task (where PlayerActivity may get no onDestroy to cancel it), it takes down the playback
 * notification PlaybackNotification posts under id 1, then stops.
 */
public final class NotificationPlayerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        NotificationManagerCompat.from(this).cancel(1);
        stopSelf();
    }
}
