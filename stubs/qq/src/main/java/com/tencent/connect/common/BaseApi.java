// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect), which is not served on
// Maven Central: only the members the app calls. There is no QQ app to hand over to, so sign-in
// and share report an error through the listener.
package com.tencent.connect.common;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET of an Open API address with the signed-in session; the JSON answer (ret 0) goes to
 * onComplete on the main thread, anything else to onError.
 */
public abstract class BaseApi {
    protected final Context context;
    protected final QQToken token;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected BaseApi(Context context, QQToken token) {
        this.context = context;
        this.token = token;
    }

    protected void requestAsync(final String address, final boolean withAppId, final IUiListener listener) {
        if (token == null || !token.isSessionValid()) {
            post(listener, null, new UiError(-1, "no valid QQ session", address));
            return;
        }
        new Thread(() -> {
            Uri.Builder builder = Uri.parse(address).buildUpon()
                    .appendQueryParameter("access_token", token.getAccessToken())
                    .appendQueryParameter("openid", token.getOpenId());
            if (withAppId) {
                builder.appendQueryParameter("oauth_consumer_key", token.getAppId());
            }
            builder.appendQueryParameter("format", "json");
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
                JSONObject json = new JSONObject(out.toString("UTF-8"));
                int ret = json.optInt("ret", 0);
                if (ret == 0) {
                    post(listener, json, null);
                } else {
                    post(listener, null, new UiError(ret, json.optString("msg"), address));
                }
            } catch (Exception e) {
                post(listener, null, new UiError(-2, e.getMessage(), address));
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }, "qq-open-api").start();
    }

    private void post(final IUiListener listener, final JSONObject json, final UiError error) {
        if (listener == null) {
            return;
        }
        mainHandler.post(() -> {
            if (error != null) {
                listener.onError(error);
            } else {
                listener.onComplete(json);
            }
        });
    }
}
