// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect), which is not served on
// Maven Central: only the members the app calls. There is no QQ app to hand over to, so sign-in
// and share report an error through the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    /** Error code the SDK gives when no QQ client can take the request. */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private static boolean permissionGranted;

    private final QQToken token;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Tencent(String appId) {
        this.token = new QQToken(appId);
    }

    /**
     * context and the FileProvider authority would let QQ read shared files; unused without QQ.
     */
    public static Tencent createInstance(String appId, Context context, String authority) {
        return new Tencent(appId);
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    /**
     * No request is ever handed to QQ here, so no activity result belongs to the SDK.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return token;
    }

    /**
     * Unlike the QQ SDK, which hands sign-in to the QQ app, this stub never signs in: it always
     * returns ERROR_QQ_NOT_INSTALLED, and with a listener it later posts onError to the main
     * thread.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        reportNoClient(listener, "login");
        return ERROR_QQ_NOT_INSTALLED;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        reportNoClient(listener, "shareToQQ");
    }

    private void reportNoClient(final IUiListener listener, final String what) {
        if (listener == null) {
            return;
        }
        mainHandler.post(() -> listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED,
                "QQ client not available", what + " needs the QQ app (permission granted: " + permissionGranted + ")")));
    }
}
