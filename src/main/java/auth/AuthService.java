/*
 * Coordinates third-party login sessions on the main thread through a Handler. start posts
 * MSG_START, which creates the AuthSession for the platform, stores it by a fresh id, calls
 * onCreate and then login, and arms a 90-second timeout. Sessions report back through succeed,
 * fail or cancel, which post MSG_RESULT. Whichever of result or timeout arrives first notifies the
 * listener, removes the session and calls onDestroy. A later message for the same id is dropped
 * because the id is no longer in sessions.
 */
package auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.sdk.open.SdkFacade;
import app.share.ShareResult;
import app.share2.OpenLog;

import java.util.HashMap;

public class AuthService implements Handler.Callback {
    private static final int MSG_START = 1000;
    private static final int MSG_TIMEOUT = 2000;
    private static final int MSG_RESULT = 3000;

    /**
     * The timeout is in milliseconds: 90000 ms is 90 s, the same value QQAuth passes as its
     * "timeout" extra.
     */
    private static final int TIMEOUT = 90000;

    /**
     * A single process-wide instance, created lazily under the class lock in getInstance.
     */
    private static AuthService instance;

    private final Handler handler;
    private final HashMap<String, AuthSession> sessions;
    private final Context appContext;

    private int sequence = 0;

    private AuthService(Context context) {
        // Keeps only the application context, so the long-lived singleton holds no Activity.
        appContext = context.getApplicationContext();
        // The Handler runs on the main looper, so calls from any thread are queued there and the
        // sessions map and sequence are touched from that one thread.
        handler = new Handler(Looper.getMainLooper(), this);
        sessions = new HashMap<>();
    }

    public static synchronized AuthService getInstance(Context context) {
        if (instance == null) {
            instance = new AuthService(context);
        }
        return instance;
    }

    /**
     * cancel, succeed and fail encode the outcome as resultType 2, 0 and 1, and silently drop an
     * empty session id.
     */
    public void cancel(final String session) {
        if (!TextUtils.isEmpty(session)) {
            AuthResult result = new AuthResult();
            result.resultType = 2;
            result.sessionId = session;
            postResult(result);
        }
    }

    public void succeed(final String session, final ShareResult data) {
        if (!TextUtils.isEmpty(session)) {
            AuthResult result = new AuthResult();
            result.resultType = 0;
            result.sessionId = session;
            result.data = data;
            postResult(result);
        }
    }

    public void fail(final String session) {
        if (!TextUtils.isEmpty(session)) {
            AuthResult result = new AuthResult();
            result.resultType = 1;
            result.sessionId = session;
            postResult(result);
        }
    }

    // Platforms: 0 = QQ, 1 = WeiXin, 2 = Huawei.
    public void start(int platform, SdkFacade.ResultListener listener) {
        if (platform != 0
                && platform != 1
                && platform != 2) {
            throw new IllegalArgumentException("Invalid platform: " + platform);
        }
        // The platform travels in arg1 and the listener in obj; the session itself is built later
        // on the main thread, not on the caller's thread.
        Message msg = handler.obtainMessage(MSG_START, platform, 0, listener);
        msg.sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_START: {
                int platform = msg.arg1;
                final SdkFacade.ResultListener listener = (SdkFacade.ResultListener) msg.obj;
                // An id looks like "up_auth_<millis>_<n>"; the counter keeps ids distinct when two
                // starts fall in the same millisecond.
                final String sessionId = nextSessionId();
                OpenLog.logOpen("[UPAuthService] MSG_START: %d|%s", platform, sessionId);
                AuthSession session = null;
                if (platform == 0) {
                    session = new QQAuth(this, appContext, sessionId, listener);
                } else if (platform == 1) {
                    session = new WeiXinAuth(this, appContext, sessionId, listener);
                } else if (platform == 2) {
                    session = new HuaweiAuth(this, appContext, sessionId, listener);
                }
                if (session != null) {
                    sessions.put(sessionId, session);
                    // onCreate runs before login, so for example QQAuth has its receiver
                    // registered before its stub activity can broadcast a result.
                    session.onCreate();
                    session.login();
                    // The timeout message carries the session id as obj so that MSG_RESULT can
                    // remove this session's timer with removeMessages.
                    Message timeout = handler.obtainMessage(MSG_TIMEOUT, sessionId);
                    handler.sendMessageDelayed(timeout, TIMEOUT);
                }
            }
            break;
            case MSG_TIMEOUT: {
                String session = (String) msg.obj;
                // A timeout is reported to the listener as a cancel, with the platform code taken
                // from the session's class.
                if (!TextUtils.isEmpty(session) && sessions.containsKey(session)) {
                    OpenLog.logOpen("[UPAuthService] MSG_TIMEOUT: %s", session);
                    AuthSession cur = sessions.get(session);
                    SdkFacade.ResultListener listener = cur.listener;
                    if (listener != null) {
                        if (cur instanceof QQAuth) {
                            listener.onCancel(0);
                        } else if (cur instanceof WeiXinAuth) {
                            listener.onCancel(1);
                        } else if (cur instanceof HuaweiAuth) {
                            listener.onCancel(2);
                        }
                    }
                    sessions.remove(session);
                    cur.onDestroy();
                }
            }
            break;
            case MSG_RESULT: {
                AuthResult result = (AuthResult) msg.obj;
                if (result != null && !TextUtils.isEmpty(result.sessionId)) {
                    // Results for ids no longer stored, because they already finished or timed
                    // out, are dropped, so the listener fires at most once per session.
                    if (!sessions.containsKey(result.sessionId)) {
                        break;
                    }
                    OpenLog.logOpen("[UPAuthService] MSG_RESULT: %d|%s", result.resultType, result.sessionId);
                    int platform = -1;
                    AuthSession session = sessions.get(result.sessionId);
                    if (session instanceof QQAuth) {
                        platform = 0;
                    } else if (session instanceof WeiXinAuth) {
                        platform = 1;
                    } else if (session instanceof HuaweiAuth) {
                        platform = 2;
                    }
                    // For a session of another class the platform stays -1 and the listener is
                    // skipped, but the session is still removed and destroyed.
                    if (platform != -1) {
                        SdkFacade.ResultListener listener = session.listener;
                        if (listener != null) {
                            if (result.resultType == 0) {
                                listener.onSuccess(platform, result.data);
                            } else if (result.resultType == 1) {
                                listener.onFailure(platform);
                            } else if (result.resultType == 2) {
                                listener.onCancel(platform);
                            }
                        }
                    }
                    // removeMessages matches obj by reference, so the timer is cancelled only when
                    // the id passed to succeed, fail or cancel is the same String instance the
                    // session was created with.
                    handler.removeMessages(MSG_TIMEOUT, result.sessionId);
                    sessions.remove(result.sessionId);
                    session.onDestroy();
                }
            }
            break;
        }
        return true;
    }

    private String nextSessionId() {
        return "up_auth_" + System.currentTimeMillis() + "_" + (sequence++);
    }

    private void postResult(AuthResult result) {
        Message msg = handler.obtainMessage(MSG_RESULT, result);
        msg.sendToTarget();
    }

    /**
     * A plain holder carried in msg.obj from postResult to the MSG_RESULT branch of handleMessage.
     */
    class AuthResult {
        int resultType;
        String sessionId;
        ShareResult data;
    }
}
