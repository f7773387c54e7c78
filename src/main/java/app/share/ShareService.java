/*
 * A process-wide singleton that runs share sessions on the main thread. share posts its work to
 * the main looper, creates a QQShare or WeiXinShare under a fresh id, stores it, starts it and
 * schedules a timeout. Subclasses report through notifySuccess, notifyFailure or notifyCancel,
 * which post finish. Every access to sessions and sequence happens in posted runnables, so the
 * plain HashMap needs no locking.
 */
package app.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

import java.util.HashMap;

import app.sdk.open.SdkFacade;
import app.share2.OpenLog;

/**
 * Runs shares (0 QQ, 1 WeChat chat, 2 WeChat moments) and hands each one result to its callback
 * on the main thread; a share without an answer after 90 s counts as cancelled.
 */
public class ShareService {
    private static final long TIMEOUT = 90000;

    private static ShareService instance;

    private final Context appContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final HashMap<String, ShareHandler> sessions = new HashMap<>();
    private int sequence = 0;

    private ShareService(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * synchronized so that two first calls cannot create two instances; the context of the first
     * call is the one kept.
     */
    public static synchronized ShareService getInstance(Context context) {
        if (instance == null) {
            instance = new ShareService(context);
        }
        return instance;
    }

    public void share(final int channel, final ShareContent content, final SdkFacade.ResultCallback callback) {
        handler.post(() -> {
            // Milliseconds plus a counter keep ids distinct even for two shares in the same
            // millisecond, for example up_share_<millis>_4 and up_share_<millis>_5.
            final String shareId = "up_share_" + System.currentTimeMillis() + "_" + (sequence++);
            ShareHandler session;
            if (channel == 0) {
                session = new QQShare(this, appContext, shareId, callback, channel);
            } else if (channel == 1 || channel == 2) {
                session = new WeiXinShare(this, appContext, shareId, callback, channel);
            } else {
                // An unknown channel fails right away, with no session and no timeout.
                if (callback != null) {
                    callback.onFailure(channel);
                }
                return;
            }
            OpenLog.logOpen("[UPShareService] start: %d|%s", channel, shareId);
            // Stored before share runs, so a result reported from inside share finds the session.
            sessions.put(shareId, session);
            session.start();
            session.share(content);
            // The shareId is the token, so finish can drop this timeout. If the timeout fires
            // first, the share ends with result 2, cancelled.
            HandlerCompat.postDelayed(handler, () -> finish(shareId, 2), shareId, TIMEOUT);
        });
    }

    void notifySuccess(String shareId) {
        post(shareId, 0);
    }

    void notifyFailure(String shareId) {
        post(shareId, 1);
    }

    void notifyCancel(String shareId) {
        post(shareId, 2);
    }

    private void post(final String shareId, final int result) {
        // Results may come from any thread; posting keeps finish on the main thread.
        handler.post(() -> finish(shareId, result));
    }

    /**
     * Only the first result of a share counts; later ones find no session.
     */
    private void finish(String shareId, int result) {
        ShareHandler session = sessions.remove(shareId);
        if (session == null) {
            return;
        }
        OpenLog.logOpen("[UPShareService] finish: %d|%s", result, shareId);
        // Removes the pending timeout tagged with this shareId.
        handler.removeCallbacksAndMessages(shareId);
        session.stop();
        SdkFacade.ResultCallback callback = session.callback;
        if (callback == null) {
            return;
        }
        if (result == 0) {
            callback.onSuccess(session.type);
        } else if (result == 2) {
            callback.onCancel(session.type);
        } else {
            callback.onFailure(session.type);
        }
    }
}
