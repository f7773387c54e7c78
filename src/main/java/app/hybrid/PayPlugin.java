/*
 * Bridges the page's pay actions to SdkFacade and returns the payment outcome later. "payOrder"
 * remembers the callback id and starts payment. One static relay on the application context
 * catches the SDK's global "UPPay.ACTION_PAY_FINISHED" broadcast and resends it as a local
 * ACTION_PAY_RESULT broadcast. Each attached instance's payResultReceiver picks it up and answers
 * the remembered id. The static registerCount keeps the relay registered while at least one
 * instance is attached, so onAttached and onDestroy must come in pairs. "isPayAvailable" answers
 * at once.
 */
package app.hybrid;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.sdk.open.SdkFacade;

import com.velrodor.common.StringIds;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.sdk.hybrid.HybridPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付js注入。
 */
public class PayPlugin extends HybridPlugin {

    /**
     * Callback id of the payOrder still waiting for a result; a newer payOrder replaces it, and
     * the receiver clears it after answering, so one broadcast answers one order.
     */
    private String pendingCallbackId;

    private static final String ACTION_PAY_RESULT = "com.velrodor.common.webview.plugin.ACTION_PAY_FINISHED";

    public PayPlugin() {
        super("Pay");
    }


    private final BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.equals(ACTION_PAY_RESULT, intent.getAction())) {
                return;
            }
            if (TextUtils.isEmpty(pendingCallbackId)) {
                return;
            }

            // A missing result extra reads as -1 and so counts as a failure.
            int result = intent.getIntExtra("UPPay.EXTRA_RESULT", -1);
            String message = intent.getStringExtra("UPPay.EXTRA_ERROR_MESSAGE");
            int ret = -1;
            Resources resources = context.getResources();
            String error = resources.getString(StringIds.payFailed);
            // ret is 0 for success, -1 for failure and -2 for cancel; any other result keeps ret
            // at -1 and shows the generic failure text. On failure the SDK's own message is shown
            // when it is present.
            if (result == 0) {
                ret = 0;
                message = context.getResources().getString(StringIds.paySucceeded);
            } else if (result == -1) {
                ret = -1;
                message = TextUtils.isEmpty(message) ? context.getResources().getString(StringIds.payFailed) : message;
            } else if (result == -2) {
                ret = -2;
                message = context.getResources().getString(StringIds.payCancelled);
            } else {
                message = error;
            }

            UPToastUtil.show(context, message);
            try {
                JSONObject result1 = new JSONObject();
                result1.put("ret", ret);
                sendSuccess(pendingCallbackId, result1);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            pendingCallbackId = null;
        }
    };

    private static BroadcastReceiver payFinishedRelay = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 把全局的支付完成广播转发为本地广播。
            Intent newIntent = new Intent(intent);
            newIntent.setAction(ACTION_PAY_RESULT);
            LocalBroadcastManager.getInstance(context).sendBroadcast(newIntent);
        }
    };
    /**
     * Shared by all instances: the number of instances currently attached.
     */
    private static int registerCount = 0;

    @Override
    public boolean handleAction(String callbackId, String action, JSONObject args) throws JSONException {
        Log.d("Pay", "callbackId : " + callbackId + " action: " + action);
        Log.d("Pay", "args : " + args.toString());
        if (TextUtils.equals(action, "payOrder")) {
            pendingCallbackId = callbackId;

            // The has() checks turn a missing key into an empty string, which maps to channel 0.
            String payTypeStr = args.has("payType") ? args.getString("payType") : "";
            String payInfo = args.has("payInfo") ? args.getString("payInfo") : "";
            // 把页面传入的支付类型映射为SDK的支付渠道编号。
            int payType = 3;
            // Worked values: "1" gives 2, "5" gives 1, "12" keeps 3, and anything else, including
            // an empty string, gives 0.
            if (TextUtils.equals(payTypeStr, "1")) {
                payType = 2;
            } else if (TextUtils.equals(payTypeStr, "5")) {
                payType = 1;
            } else if (!TextUtils.equals(payTypeStr, "12")) {
                payType = 0;
            }
            // The plugin's context must be an Activity here, or the cast throws
            // ClassCastException.
            SdkFacade.startPay((Activity) context, payType, payInfo);
        } else if (TextUtils.equals(action, "isPayAvailable")) {
            String payTypeStr = args.optString("payType");
            // Same mapping as payOrder uses.
            int payType = 3;
            if (TextUtils.equals(payTypeStr, "1")) {
                payType = 2;
            } else if (TextUtils.equals(payTypeStr, "5")) {
                payType = 1;
            } else if (!TextUtils.equals(payTypeStr, "12")) {
                payType = 0;
            }
            JSONObject result = new JSONObject();

            // ret is 0 when the channel is available and -1 otherwise.
            result.put("ret", SdkFacade.isChannelAvailable(context, payType) ? 0 : -1);
            sendSuccess(callbackId, result);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Receiver计数器减1。
        registerCount--;
        if (registerCount == 0) {
            // 计数器归0时，反注册应用级的支付完成广播接收器。
            Context appContext = context.getApplicationContext();
            appContext.unregisterReceiver(payFinishedRelay);
        }
        // Each instance removes its own local receiver, whether or not the shared relay stays
        // registered.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(payResultReceiver);
    }

    @Override
    public void onAttached() {
        super.onAttached();
        // 如果计数器是0，则注册应用级的支付完成广播接收器。
        if (registerCount == 0) {
            IntentFilter payFinishedIntentFilter = new IntentFilter("UPPay.ACTION_PAY_FINISHED");
            Context appContext = context.getApplicationContext();
            // From API 33 the register call takes an export flag, and the relay is registered as
            // not exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appContext.registerReceiver(payFinishedRelay, payFinishedIntentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                appContext.registerReceiver(payFinishedRelay, payFinishedIntentFilter);
            }
        }
        // Receiver计数器加1。
        registerCount++;
        // 每个实例都注册本地广播接收器，销毁时反注册。
        IntentFilter filter = new IntentFilter(ACTION_PAY_RESULT);
        LocalBroadcastManager.getInstance(context).registerReceiver(payResultReceiver, filter);
    }
}
