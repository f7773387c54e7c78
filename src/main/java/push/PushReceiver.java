/*
 * Logs every broadcast it receives and forwards the intent unchanged to ServiceRegistry.dispatch.
 */
package push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velrodor.taf.push.internal.service.ServiceRegistry;

import util.Logger;

public final class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info("TAF_PUSH", "[TAFPushReceiver] onReceive: %s", intent);
        ServiceRegistry.dispatch(context, intent);
    }
}
