/*
 * The base of one platform share session. It holds what ShareService and the subclass need to
 * report a result under the session's id.
 */
package app.share;

import android.content.Context;

import app.sdk.open.SdkFacade;

/**
 * One share to one platform. start() runs before share(), stop() once the result is in; the
 * result goes to listener with shareId.
 */
abstract class ShareHandler {
    /**
     * The owning ShareService, through which the subclass reports results.
     */
    final ShareService listener;
    final Context context;
    final String shareId;
    final SdkFacade.ResultCallback callback;
    /** The channel asked for: 0 QQ, 1 WeChat chat, 2 WeChat moments. */
    final int type;

    ShareHandler(ShareService shareService, Context context, String shareId, SdkFacade.ResultCallback callback, int type) {
        this.listener = shareService;
        // Keeps the application context, so a session that outlives the calling screen holds no
        // activity.
        this.context = context.getApplicationContext();
        this.shareId = shareId;
        this.callback = callback;
        this.type = type;
    }

    public abstract void start();

    public abstract void stop();

    public abstract void share(ShareContent content);
}
