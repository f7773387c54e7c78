/*
 * Shares to QQ by launching QQStubActivity with the content and a share id, then waits for a
 * result broadcast carrying the same id. ShareService calls start to register the receiver, then
 * share, then stop once the first result or the timeout ends the session. Each broadcast is mapped
 * to notifySuccess, notifyCancel or notifyFailure on that service.
 */
package app.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import app.sdk.open.SdkFacade;
import app.sdk.open.ShareInterface;
import app.share2.OpenLog;
import auth.QQAuth;
import com.velrodor.sdk.open.qq.QQStubActivity;

/**
 * Share to QQ through QQStubActivity; the result comes back as ACTION_QQ_SHARE_RESULT (0 success,
 * 1 failure, 2 cancel).
 */
class QQShare extends ShareHandler {
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Results of other shares arrive on the same action, so a broadcast with a different
            // key is ignored.
            if (!TextUtils.equals(shareId, intent.getStringExtra("key"))) {
                return;
            }
            // A missing result extra defaults to 1 and so counts as failure.
            int result = intent.getIntExtra("result", 1);
            if (result == 0) {
                listener.notifySuccess(shareId);
            } else if (result == 2) {
                listener.notifyCancel(shareId);
            } else {
                listener.notifyFailure(shareId);
            }
        }
    };

    QQShare(ShareService shareService, Context context, String shareId, SdkFacade.ResultCallback callback, int type) {
        super(shareService, context, shareId, callback, type);
    }

    @Override
    public void start() {
        OpenLog.logOpen("[QQShare] onCreate: %s", shareId);
        IntentFilter filter = new IntentFilter("com.velrodor.sdk.open.qq.ACTION_QQ_SHARE_RESULT");
        // From Android 13 on, the not-exported flag keeps other apps from reaching this receiver;
        // older versions take no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    @Override
    public void stop() {
        OpenLog.logOpen("[QQShare] onDestroy: %s", shareId);
        // Must pair with start, because unregistering a receiver that was never registered throws.
        context.unregisterReceiver(receiver);
    }

    @Override
    public void share(ShareContent content) {
        // Failure goes through ShareService, which posts it. The session therefore ends later on
        // the main thread, and stop still unregisters the receiver.
        if (content == null || !QQAuth.isQQInstalled(context)) {
            listener.notifyFailure(shareId);
            return;
        }
        Intent intent = new Intent(context, QQStubActivity.class);
        // Needed because context is the application context, which cannot start an activity
        // without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("action", 1);
        intent.putExtra("key", shareId);
        // Matches ShareService's 90-second timeout.
        intent.putExtra("timeout", 90000);
        intent.putExtra("data", content);
        // Image bytes are attached as a binder only when they are non-empty.
        if (content.imageData != null && content.imageData.length > 0) {
            Bundle bundle = new Bundle();
            bundle.putBinder("imageData", new ShareInterface(content.imageData));
            intent.putExtra("data_img", bundle);
        }
        context.startActivity(intent);
    }
}
