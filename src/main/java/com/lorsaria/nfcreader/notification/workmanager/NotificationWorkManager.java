/*
 * Background worker that posts one fixed notification built from the app_name and
 * notification_description strings, with a tap intent from StaticUtils.createSplashIntent.
 * NotificationWorkStart schedules it every 12 hours. It posts nothing while REMOVE_ADS_KEY is
 * true, and it reports success either way, so WorkManager never retries it.
 */
package com.lorsaria.nfcreader.notification.workmanager;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.common.module.storage.AppPref;
import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.application.BaseApplication;
import com.lorsaria.nfcreader.utils.StaticUtils;

public class NotificationWorkManager extends Worker {

    Context context;
    String channelId = null;

    public NotificationWorkManager(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        context = getApplicationContext();
        // The "ANDROID" suffix keeps these notifications on a different channel from push
        // messages, which use "PUSH".
        channelId = context.getPackageName().concat("ANDROID");
        Intent intent = StaticUtils.createSplashIntent(context);
        String notificationTitle = context.getResources().getString(R.string.app_name);
        String notificationMessage = context.getResources().getString(R.string.notification_description);
        if (!(AppPref.getInstance(context).getValue("REMOVE_ADS_KEY", false))) {
            // The cast requires the application object to be a BaseApplication. Each run draws a
            // fresh ID from it.
            StaticUtils.showNotification(context, channelId, ((BaseApplication) getApplicationContext()).getUniqueNotificationId(), notificationTitle, notificationMessage, intent);
        }
        return Result.success();
    }
}
