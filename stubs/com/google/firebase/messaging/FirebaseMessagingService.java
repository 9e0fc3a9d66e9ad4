// Stand-in for Firebase Messaging's com.google.firebase.messaging.FirebaseMessagingService (not
// served): a plain Service; no push service delivers here, so onMessageReceived runs only when a test
// calls it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
