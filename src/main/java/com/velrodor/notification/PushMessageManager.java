/*
 * Stores at most one PushMessage per slot in private SharedPreferences, under two keys. Each save
 * replaces the slot's previous message, and saving null empties the slot. A message is written
 * with Parcel.writeParcelable, marshalled and stored as a Base64 string, then unmarshalled on
 * load. Reading a slot does not clear it: callers call the clear method once they have shown the
 * message.
 */
package com.velrodor.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.velrodor.common.UrlRouter;
import com.velrodor.common.widget.UPAlertDialog;

import message.PushMessage;

/**
 * Keeps the one push message waiting for the main screen in each of two slots: a tapped tray
 * notification (opened on the next resume) and an alert that arrived meanwhile (shown as a
 * dialog on the next resume).
 */
public final class PushMessageManager {
    private static final String PREFS = "up_push_message";
    private static final String KEY_NOTIFICATION = "only_notification_msg";
    private static final String KEY_ALERT = "only_alert_msg";

    private PushMessageManager() {
    }

    public static void setOnlyNotificationMsg(Context context, PushMessage message) {
        save(context, KEY_NOTIFICATION, message);
    }

    public static PushMessage getOnlyNotificationMsg(Context context) {
        return load(context, KEY_NOTIFICATION);
    }

    public static void clearOnlyNotificationMsg(Context context) {
        prefs(context).edit().remove(KEY_NOTIFICATION).apply();
    }

    public static void setOnlyAlertMsg(Context context, PushMessage message) {
        save(context, KEY_ALERT, message);
    }

    public static PushMessage getOnlyAlertMsg(Context context) {
        return load(context, KEY_ALERT);
    }

    public static void clearOnlyAlertMsg(Context context) {
        prefs(context).edit().remove(KEY_ALERT).apply();
    }

    /**
     * Opens the page the tapped notification points to.
     */
    public static void showNotificationMessage(Context context, PushMessage message) {
        // Does nothing without a message or URL.
        if (message != null && !TextUtils.isEmpty(message.url)) {
            UrlRouter.openUrl(context, message.url);
        }
    }

    /**
     * Shows the alert's title and text; "查看" opens its page when it has one.
     */
    public static void showAlertMessage(final Context context, final PushMessage message) {
        if (message == null) {
            return;
        }
        UPAlertDialog dialog = new UPAlertDialog(context);
        // A message with an empty title gets the default title.
        dialog.setTitle(TextUtils.isEmpty(message.title) ? "提醒" : message.title);
        dialog.setMessage(message.digest);
        // With a URL the dialog offers an open button and a close button. Without one it only
        // offers an acknowledge button.
        if (!TextUtils.isEmpty(message.url)) {
            dialog.setPositiveButton("查看", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.openUrl(context, message.url);
                }
            });
            dialog.setNegativeButton("关闭", null);
        } else {
            dialog.setPositiveButton("知道了", null);
        }
        dialog.show();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void save(Context context, String key, PushMessage message) {
        // A null message removes the key, so a later load returns null.
        if (message == null) {
            prefs(context).edit().remove(key).apply();
            return;
        }
        // Parcel.obtain() takes a pooled parcel, and the finally block always returns it.
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(message, 0);
            // NO_WRAP keeps the Base64 on one line, and load decodes it with the same flag.
            prefs(context).edit().putString(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)).apply();
        } finally {
            parcel.recycle();
        }
    }

    private static PushMessage load(Context context, String key) {
        String text = prefs(context).getString(key, null);
        // A missing or empty value means the slot is empty.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] data = Base64.decode(text, Base64.NO_WRAP);
            parcel.unmarshall(data, 0, data.length);
            // unmarshall leaves the read position at the end of the data, so it is reset before
            // reading.
            parcel.setDataPosition(0);
            return parcel.readParcelable(PushMessage.class.getClassLoader());
        } catch (RuntimeException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }
}
