/*
 * A static front for the open-platform features. Sign-in goes to the AuthService singleton with
 * the listener, and sharing goes to the ShareService singleton with the callback. Install checks
 * and mini-program launch go straight to the QQ and WeChat auth helpers. Payment is answered at
 * once by a local broadcast instead of a call, and no state is kept here.
 */
package app.sdk.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

import app.share.ShareContent;
import app.share.ShareResult;
import app.share.ShareService;
import auth.AuthService;
import auth.QQAuth;
import auth.WeiXinAuth;
import share.MiniProgramParams;

/**
 * Entry to the open platforms: sign-in (0 QQ, 1 WeChat, 2 Huawei), share (0 QQ, 1 WeChat chat,
 * 2 WeChat moments), WeChat mini programs and payment.
 */
public final class SdkFacade {

    /**
     * Receives a sign-in outcome; only onSuccess carries the returned account.
     */
    public interface ResultListener {
        void onSuccess(int platform, ShareResult data);

        void onFailure(int platform);

        void onCancel(int platform);
    }

    /**
     * A sign-in listener that may take the WeChat auth code itself ("authCode", "grantType"):
     * returning true ends the client side of the sign-in there.
     */
    public interface ConditionalListener extends ResultListener {
        boolean matches(Map<String, String> params);
    }

    /**
     * The share outcome by channel; ShareService calls exactly one of these methods per share.
     */
    public interface ResultCallback {
        void onSuccess(int channel);

        void onFailure(int channel);

        void onCancel(int channel);
    }

    private SdkFacade() {
    }

    public static void login(Context context, int platform, ResultListener listener) {
        AuthService.getInstance(context).start(platform, listener);
    }

    public static void share(Context context, int channel, ShareContent content, ResultCallback callback) {
        ShareService.getInstance(context).share(channel, content, callback);
    }

    public static boolean isQqInstalled(Context context) {
        return QQAuth.isQQInstalled(context);
    }

    public static boolean isWeChatInstalled(Context context) {
        return WeiXinAuth.isWeixinInstalled(context);
    }

    /**
     * Only WeChat (platform 1) hosts mini programs.
     */
    public static boolean startMiniProgram(Context context, int platform, MiniProgramParams params) {
        // The && stops at the platform check, so for any other platform launchMiniProgram is never
        // called and false is returned.
        return platform == 1 && WeiXinAuth.launchMiniProgram(context, params);
    }

    /**
     * No payment SDK (channels 0-3) ships with the app, so no channel is available.
     */
    public static boolean isChannelAvailable(Context context, int payType) {
        // Returns false for every payType without reading the context.
        return false;
    }

    /**
     * Reports the end of the payment the way payment SDKs do: UPPay.ACTION_PAY_FINISHED with
     * UPPay.EXTRA_RESULT (0 paid, -1 failed, -2 cancelled). With no payment SDK in the app every
     * channel fails at once.
     */
    public static void startPay(Activity activity, int payType, String payInfo) {
        Intent result = new Intent("UPPay.ACTION_PAY_FINISHED");
        // setPackage limits delivery to this app's receivers. payType and payInfo are never read,
        // so every call reports -1.
        result.setPackage(activity.getPackageName());
        result.putExtra("UPPay.EXTRA_RESULT", -1);
        activity.sendBroadcast(result);
    }
}
