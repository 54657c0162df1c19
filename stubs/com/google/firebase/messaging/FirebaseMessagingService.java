// Stand-in for Firebase Cloud Messaging: no message ever arrives from a server. A message comes
// only as the system would start the service with it: an Intent with action
// "com.google.firebase.MESSAGING_EVENT" whose extras are the message bundle (see RemoteMessage).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

public class FirebaseMessagingService extends Service {

    /**
     * Called on the main looper for each message delivered. As in the real SDK, this does nothing
     * until a subclass overrides it.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /**
     * As in the real SDK, this does nothing with the token until a subclass overrides it.
     */
    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.MESSAGING_EVENT".equals(intent.getAction())
                && intent.getExtras() != null) {
            RemoteMessage remoteMessage = new RemoteMessage(intent.getExtras());
            new Handler(Looper.getMainLooper()).post(() -> {
                onMessageReceived(remoteMessage);
                stopSelf(startId);
            });
        } else {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    /**
     * Messages come through onStartCommand; the service cannot be bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
