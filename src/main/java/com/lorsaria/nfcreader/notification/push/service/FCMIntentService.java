/*
 * Turns incoming Firebase push messages into local notifications. onMessageReceived sets the
 * shared channelId and NOTIFICATION_ID fields first and then calls sendOtherNotification, which
 * reads both, so they must be set before that call. Only messages that carry a notification
 * payload are shown, and nothing is shown while the REMOVE_ADS_KEY preference is true.
 */
package com.lorsaria.nfcreader.notification.push.service;

import android.content.Intent;

import com.common.module.storage.AppPref;
import com.lorsaria.nfcreader.activities.SplashActivity;
import com.lorsaria.nfcreader.application.BaseApplication;
import com.lorsaria.nfcreader.utils.StaticUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;
import java.util.Random;

public class FCMIntentService extends FirebaseMessagingService {

    public int NOTIFICATION_ID = 0;
    String channelId = null;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage == null) {
            return;
        }
        channelId = getPackageName().concat("PUSH");
        try {
            // The ID is the current time in whole seconds, reduced modulo Integer.MAX_VALUE so the
            // cast to int cannot overflow; for example 1,700,000,000,000 ms gives 1,700,000,000.
            // Two messages in the same second get the same ID.
            NOTIFICATION_ID = (int) (new Date().getTime() / 1000 % Integer.MAX_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
            Random random = new Random();
            // nextInt(8999) returns 0 to 8998, so the fallback ID falls in 10 to 9008.
            NOTIFICATION_ID = random.nextInt(9999 - 1000) + 10;
        }
        sendOtherNotification(remoteMessage);
    }

    @Override
    public void onNewToken(@androidx.annotation.NonNull String s) {
        super.onNewToken(s);
    }

    private void sendOtherNotification(RemoteMessage remoteMessage) {
        // Data-only messages have no notification part and are dropped here without any
        // notification.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        String title = remoteMessage.getNotification().getTitle();
        String message = remoteMessage.getNotification().getBody();
        // Starting at true means that if the flag cannot be read, the tap opens SplashActivity.
        boolean isAppInBackground = true;
        try {
            isAppInBackground = BaseApplication.isAppWentToBg;
        } catch (ExceptionInInitializerError | Exception | NoClassDefFoundError exception) {
            exception.printStackTrace();
        }
        Intent intent = null;
        if (isAppInBackground) {
            intent = new Intent(getApplicationContext(), SplashActivity.class);
        }
        // In the foreground case the notification gets an empty Intent with no target component.
        if (intent == null) {
            intent = new Intent();
        }
        if (!(AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false))) {
            StaticUtils.showNotification(this, channelId, NOTIFICATION_ID, title, message, intent);
        }
    }

}
