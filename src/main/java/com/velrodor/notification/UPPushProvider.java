/*
 * Handles the three kinds of push delivery from PushProvider. Pass-through messages leave at most
 * one alert for the main screen through PushMessageManager. Notification messages are posted to
 * the status bar, each opening the launcher activity with the message URL as data. A clicked
 * message is stored as the pending notification, reported to PushController and the app is
 * launched.
 */
package com.velrodor.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.List;

import app.util3.AppUtils;
import message.NotificationMsg;
import message.PushMessage;
import push.PushController;
import push.PushProvider;

/**
 * The app's receiver of push deliveries (content://&lt;package&gt;.TAFPushServiceUser): tray
 * messages go to the status bar, the newest shown message waits as the main screen's alert, and a
 * tapped third-party notification opens the app on its message.
 */
public final class UPPushProvider extends PushProvider {
    /**
     * The channel every notification is posted on, created on Android O and later.
     */
    private static final String CHANNEL_ID = "up_push";

    @Override
    public void handlePassThroughMsgs(List<PushMessage> msges) {
        PushMessage latest = null;
        for (PushMessage msg : msges) {
            // Among the messages flagged show, keeps the one that sorts first by compareTo. If
            // none is flagged, the saved alert slot is left as it was.
            if (msg.show && (latest == null || msg.compareTo(latest) < 0)) {
                latest = msg;
            }
        }
        if (latest != null) {
            PushMessageManager.setOnlyAlertMsg(getContext(), latest);
        }
    }

    @Override
    public void handleNotificationMsgs(List<NotificationMsg> msges) {
        Context context = getContext();
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Channels are required from Android O. Creating an existing channel again does not create
        // a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    AppUtils.getAppLabel(context), NotificationManager.IMPORTANCE_DEFAULT));
        }
        int icon = AppUtils.getAppIcon(context);
        for (NotificationMsg msg : msges) {
            // Each message gets its own intent, so the data set on one does not carry over to the
            // next.
            Intent intent = launchIntent(context);
            if (!TextUtils.isEmpty(msg.url)) {
                intent.setData(Uri.parse(msg.url));
            }
            // msgId is the request code, which keeps each notification's PendingIntent separate.
            // FLAG_IMMUTABLE is required when targeting Android 12 and later.
            PendingIntent pending = PendingIntent.getActivity(context, msg.msgId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                    .setContentTitle(TextUtils.isEmpty(msg.title) ? AppUtils.getAppLabel(context) : msg.title)
                    .setContentText(msg.content)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(msg.content))
                    .setContentIntent(pending)
                    .setAutoCancel(true);
            try {
                // Posting with msgId replaces an earlier notification that has the same id.
                manager.notify(msg.msgId, builder.build());
            } catch (SecurityException e) {
                // notifications not permitted
            }
        }
    }

    @Override
    public void handleClickedMsg(PushMessage msg) {
        Context context = getContext();
        // Saved before launching, so the main screen finds it when it resumes.
        PushMessageManager.setOnlyNotificationMsg(context, msg);
        PushController.notifyPushClicked(context, msg.msgId, msg.pushId);
        // A provider's context is not an Activity, so the intent must carry
        // FLAG_ACTIVITY_NEW_TASK, which launchIntent adds.
        context.startActivity(launchIntent(context));
    }

    private static Intent launchIntent(Context context) {
        // Falls back to a bare ACTION_MAIN for this package when the package has no launcher
        // activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName());
        }
        // CLEAR_TOP brings an already running launcher activity to the front instead of stacking a
        // new one above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
