/*
 * Acts as an invisible relay between the host app and mobile QQ. It reads an action, a key, a
 * timeout and share content from its launch intent, starts either a QQ login or a QQ share, and
 * reports the outcome as a broadcast limited to this package and tagged with the same key. Login
 * runs three asynchronous steps in order: the login listener stores the token, fetchUnionId adds
 * the union id, and fetchUserInfo adds profile fields; only that last step broadcasts success. A
 * share prepares image files on a background pool and then posts the shareToQQ call back to the
 * main-thread handler, which also carries the timeout message.
 */
package com.velrodor.sdk.open.qq;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.connect.UnionInfo;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.velrodor.taf.util.FileProvider;

import org.json.JSONObject;

import app.sdk.open.OpenSdkConfig;
import app.sdk.open.ShareInterface;
import app.share.ShareContent;
import app.share.ShareResult;
import app.share2.OpenLog;
import app.share2.ShareFiles;

/**
 * QQ登录和分享的中转界面
 */
public class QQStubActivity extends Activity implements Handler.Callback {

    /**
     * Created by the first onCreate in the process and reused by later instances; the login
     * listener writes the token and openid into it so that the UnionInfo and UserInfo requests can
     * use getQQToken().
     */
    private static Tencent tencent;

    /**
     * Key supplied by the caller and echoed back in every result broadcast, so the receiver can
     * match the result to its request.
     */
    private String key;

    /**
     * Milliseconds read from the int extra "timeout"; zero or a negative value disables the
     * auto-close.
     */
    private long timeout;
    private int action;//0: login 1: share

    private Handler handler;

    /**
     * Handles the result of tencent.login. A non-null response must have non-empty openid,
     * access_token and expires_in before the session is stored and the union id request starts;
     * anything else reports failure (1), and cancel reports 2.
     */
    private IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (response == null) {
                finishAuth(1, null);
                return;
            }
            // The response is assumed to be a JSONObject; optString gives an empty string for
            // absent keys, which the check below then rejects.
            JSONObject jsonResponse = (JSONObject) response;
            String openid = jsonResponse.optString("openid");
            String accessToken = jsonResponse.optString("access_token");
            String expires = jsonResponse.optString("expires_in");
            if (!TextUtils.isEmpty(openid) && !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expires)) {
                // Storing the token on the shared instance is what makes getQQToken() usable in
                // fetchUnionId and fetchUserInfo.
                tencent.setAccessToken(accessToken, expires);
                tencent.setOpenId(openid);

                final ShareResult result = new ShareResult();
                result.platform = "qq";
                result.openId = openid;
                fetchUnionId(result);
            } else {
                finishAuth(1, null);
            }
        }

        @Override
        public void onError(UiError uiError) {
            finishAuth(1, null);
        }

        @Override
        public void onCancel() {
            finishAuth(2, null);
        }

        @Override
        public void onWarning(int warningCode) {
            // Warning -19 is only logged, asking the user to grant QQ read access to the shared
            // file; the activity neither finishes nor broadcasts here.
            if (warningCode == -19) {
                OpenLog.logOpen("[QQStubActivity] onAuthWarning: 请授权手Q访问分享的文件的读取权限!");
            }
        }
    };

    /**
     * Maps share callbacks to result codes: 0 on complete, 1 on error, 2 on cancel; the response
     * body is ignored.
     */
    private IUiListener shareListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            finishShare(0);
        }

        @Override
        public void onError(UiError uiError) {
            finishShare(1);
        }

        @Override
        public void onCancel() {
            finishShare(2);
        }

        @Override
        public void onWarning(int warningCode) {
            if (warningCode == -19) {
                OpenLog.logOpen("[QQStubActivity] onShareWarning: 请授权手Q访问分享的文件的读取权限!");
            }
        }
    };

    /**
     * Broadcasts the auth outcome to this package only and closes the activity; in the shown
     * calls, data is attached only with result 0.
     */
    private void finishAuth(int result, ShareResult authData) {
        OpenLog.logOpen("[QQStubActivity] authFinish: %d|%d|%s", result, action, key);
        Intent broadcast = new Intent("com.velrodor.sdk.open.qq.ACTION_QQ_AUTH_RESULT");
        broadcast.setPackage(getPackageName());
        broadcast.putExtra("key", key);
        broadcast.putExtra("result", result);
        if (authData != null) {
            broadcast.putExtra("data", authData);
        }
        sendBroadcast(broadcast);
        finish();
    }

    /**
     * Reads the manifest authority of this app's FileProvider and returns the first entry when
     * several are separated by semicolons, e.g. "a.files;a.other" gives "a.files"; any lookup
     * failure yields null, which is then passed to Tencent.createInstance unchanged.
     */
    private String getAuthority(Context context) {
        try {
            ProviderInfo providerInfo = context.getPackageManager().getProviderInfo(new ComponentName(context.getPackageName(), FileProvider.class.getName()), 0);
            return providerInfo.authority.split(";")[0];
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Final login step: copies city, province, nickname, avatar URL and gender into authData, then
     * broadcasts success. A null response still succeeds, with only openid and possibly unionId
     * filled; error and cancel both report 1 and drop the data collected so far.
     */
    private void fetchUserInfo(final ShareResult authData) {
        UserInfo userInfo = new UserInfo(this, tencent.getQQToken());
        userInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                if (response != null) {
                    JSONObject jsonResponse = (JSONObject) response;
                    authData.city = jsonResponse.optString("city");
                    authData.province = jsonResponse.optString("province");
                    authData.nickName = jsonResponse.optString("nickname");
                    authData.avatar = jsonResponse.optString("figureurl_qq_2");
                    String gender = jsonResponse.optString("gender");
                    // Gender becomes "1" only for the exact string "男"; any other value, including
                    // an empty one, becomes "0".
                    if ("男".equals(gender)) {
                        authData.gender = "1";
                    } else {
                        authData.gender = "0";
                    }
                }
                finishAuth(0, authData);
            }

            @Override
            public void onError(UiError uiError) {
                finishAuth(1, null);
            }

            @Override
            public void onCancel() {
                finishAuth(1, null);
            }

            @Override
            public void onWarning(int warningCode) {

            }
        });
    }

    /**
     * Second login step: stores the union id, then continues to fetchUserInfo on completion even
     * if the response is null and unionId stays unset; cancel reports 2 and error reports 1.
     */
    private void fetchUnionId(final ShareResult authData) {
        UnionInfo unionInfo = new UnionInfo(this, tencent.getQQToken());
        unionInfo.getUnionId(new IUiListener() {
            @Override
            public void onCancel() {
                finishAuth(2, null);
            }

            @Override
            public void onComplete(Object response) {
                if (response != null) {
                    JSONObject jsonResponse = (JSONObject) response;
                    authData.unionId = jsonResponse.optString("unionid");
                }
                fetchUserInfo(authData);
            }

            @Override
            public void onError(UiError uiError) {
                finishAuth(1, null);
            }

            @Override
            public void onWarning(int warningCode) {

            }
        });
    }

    /**
     * Works like finishAuth but never attaches data, so the receiver gets only the key and the
     * result code.
     */
    private void finishShare(int result) {
        OpenLog.logOpen("[QQStubActivity] shareFinish: %d|%d|%s", result, action, key);
        Intent broadcast = new Intent("com.velrodor.sdk.open.qq.ACTION_QQ_SHARE_RESULT");
        broadcast.setPackage(getPackageName());
        broadcast.putExtra("key", key);
        broadcast.putExtra("result", result);
        sendBroadcast(broadcast);
        finish();
    }

    /**
     * Runs only for the delayed timeout message queued in onCreate. It closes the activity without
     * sending any result broadcast; onDestroy clears the message if the flow ends first.
     */
    @Override
    public boolean handleMessage(Message msg) {
        OpenLog.logOpen("[QQStubActivity] timeout: %d|%s", action, key);
        finish();
        return true;
    }

    /**
     * QQ returns to this activity here. Tencent.onActivityResultData decodes the result and calls
     * the listener chosen by action, so action must still hold the value read in onCreate.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OpenLog.logOpen("[QQStubActivity] onActivityResult: %d|%s", action, key);
        if (action == 0) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        } else if (action == 1) {
            Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Later launches reuse the static client, so its app key and provider authority are fixed
        // when it is first created.
        if (tencent == null) {
            tencent = Tencent.createInstance(OpenSdkConfig.qqPlatformKey, getApplicationContext(), getAuthority(this));
            Tencent.setIsPermissionGranted(true);
        }
        // This main-looper handler serves both the timeout message and the hop back from the
        // background share task.
        handler = new Handler(Looper.getMainLooper(), this);
        Intent intent = getIntent();
        OpenLog.logOpen("[QQStubActivity] onCreate");
        if (intent == null) {
            finish();
            return;
        }
        action = intent.getIntExtra("action", -1);
        key = intent.getStringExtra("key");
        // The timeout is an int extra widened to long. It is set before the saved-state check, so
        // a recreated activity starts a fresh timer.
        timeout = intent.getIntExtra("timeout", 0);
        if (timeout > 0) {
            handler.sendEmptyMessageDelayed(0, timeout);
        }
        // A recreated activity restores its fields from the intent but does not start the login or
        // share a second time.
        if (savedInstanceState != null) {
            return;
        }
        OpenLog.logOpen("[QQStubActivity] do action: %d|%s", action, key);
        final ShareContent shareContent = intent.getParcelableExtra("data");

        // Raw image bytes arrive through a binder in the "data_img" bundle rather than in the
        // parcelable; any failure to fetch them is ignored, and the share falls back to the other
        // image sources.
        Bundle bundle = intent.getBundleExtra("data_img");
        if (bundle != null) {
            try {
                shareContent.imageData = ((ShareInterface) bundle.getBinder("imageData")).getShareData();
            } catch (Exception e) {
            }
        }
        if (action == 0) {
            tencent.login(this, "all", loginListener);
        } else if (action == 1) {
            if (shareContent == null) {
                finish();
                return;
            }
            // Preparing the image can mean writing bytes or caching a remote resource, so it runs
            // off the main thread.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    final Bundle params = new Bundle();
                    // share type 2 is an image share
                    if (shareContent.type == 2) {
                        params.putInt("req_type", 5);
                    } else {
                        params.putInt("req_type", 1);
                    }
                    // Image sources are tried in order: imageData bytes, then imageUrl (cached
                    // locally if it starts with http, otherwise used unchanged), then thumbData.
                    // For example, empty imageData and an http imageUrl give the cached file path
                    // as imageLocalUrl.
                    if (shareContent.type == 2) {
                        String imageStorage = shareContent.imageUrl;
                        if (shareContent.imageData != null && shareContent.imageData.length > 0) {
                            imageStorage = ShareFiles.saveImageBytes(QQStubActivity.this, shareContent.imageData);
                        } else if (!TextUtils.isEmpty(imageStorage)) {
                            if (shareContent.imageUrl.startsWith("http") || shareContent.imageUrl.startsWith("https")) {
                                imageStorage = ShareFiles.cacheResource(QQStubActivity.this, shareContent.imageUrl);
                            }
                        } else if (shareContent.thumbData != null && shareContent.thumbData.length > 0) {
                            imageStorage = ShareFiles.saveImageBytes(QQStubActivity.this, shareContent.thumbData);
                        }

                        // If every source was empty or saving failed, no image key is set and the
                        // share goes ahead without an image.
                        if (!TextUtils.isEmpty(imageStorage)) {
                            params.putString("imageLocalUrl", imageStorage);
                        }
                    } else if (!TextUtils.isEmpty(shareContent.thumbPath)) {
                        // Non-image shares send thumbPath as imageUrl; thumbData is written to a
                        // file and sent as imageLocalUrl only when thumbPath is empty.
                        params.putString("imageUrl", shareContent.thumbPath);
                    } else {
                        if (shareContent.thumbData != null && shareContent.thumbData.length > 0) {
                            String imageStorage = ShareFiles.saveImageBytes(QQStubActivity.this, shareContent.thumbData);
                            if (!TextUtils.isEmpty(imageStorage)) {
                                params.putString("imageLocalUrl", imageStorage);
                            }
                        }
                    }

                    // Title, summary and target URL are set for every share type, even when they
                    // are null.
                    params.putString("title", shareContent.title);
                    params.putString("summary", shareContent.description);
                    params.putString("targetUrl", shareContent.url);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            tencent.shareToQQ(QQStubActivity.this, params, shareListener);
                        }
                    });
                }
            });
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OpenLog.logOpen("[QQStubActivity] onDestroy");
        // Removes the pending timeout and any share call already posted but not yet run.
        handler.removeCallbacksAndMessages(null);
    }
}
