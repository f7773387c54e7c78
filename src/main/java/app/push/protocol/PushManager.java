/*
 * Saves one user's pushed messages to the message store. Only when the store reports new rows does
 * it send the column-info and unread-count change notices. The callback then runs on the same
 * thread.
 */
package app.push.protocol;

import android.content.Context;

import java.util.List;

import app.message.store.TafMessageStore;
import app.util.ColumnUtils;
import callback.ListCallback;
import message.PushMessage;

/**
 * Brings the message center up to date with messages that arrived by push.
 */
public final class PushManager {

    private PushManager() {
    }

    /**
     * Stores the pushed messages of the user and, when any was new, tells the app that column
     * info and unread counts changed. Runs on the calling thread.
     */
    public static void syncByPush(Context context, String uid, int uidType, List<PushMessage> messages, ListCallback<Void> callback) {
        int saved = TafMessageStore.saveMessages(context, uid, uidType, messages);
        // The store's return value decides the notices: zero or less sends neither of them.
        if (saved > 0) {
            ColumnUtils.sendColumnInfoChanged(context);
            ColumnUtils.sendUnreadNumChanged(context);
        }
        // The callback always reports success with no data, whether or not anything was saved.
        if (callback != null) {
            callback.onResult(true, null);
        }
    }
}
