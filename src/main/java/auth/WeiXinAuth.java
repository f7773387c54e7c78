/*
 * Runs one WeChat login session and offers two static helpers: one checks whether WeChat is
 * installed, the other launches a mini program. login sends a SendAuth request tagged with
 * sessionId. resultReceiver, which is registered in onCreate and unregistered in onDestroy, picks
 * up the reply and drops replies that belong to other transactions. An authorization code is
 * exchanged on a background thread, first for an access token and openid, then for the user's
 * profile. Every outcome goes back to the AuthService as succeed, cancel or fail under the same
 * sessionId. Replies only arrive while the receiver is registered, so onCreate has to run before
 * the answer to login comes back.
 */
package auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import http.HttpClient;
import http.HttpRequest;
import app.share2.OpenLog;
import app.sdk.open.OpenSdkConfig;
import app.sdk.open.SdkFacade;
import share.MiniProgramParams;
import app.share.ShareResult;
import app.util.ThreadUtils;

public class WeiXinAuth extends AuthSession {
    /**
     * Rebuilds a SendAuth.Resp from the "data" bundle extra. An intent without that bundle is
     * ignored and resolves nothing.
     */
    private final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getBundleExtra("data");
            if (null != bundle) {
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.fromBundle(bundle);

                OpenLog.logOpen("[WeiXinAuth] onReceive: %s", resp.transaction);

                // Matching on transaction keeps a reply from another concurrent session from
                // settling this one.
                if (!TextUtils.equals(sessionId, resp.transaction)) {
                    return;
                }
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        // A ConditionalListener whose matches() accepts the authCode/grantType map
                        // takes the code itself. In that case no token exchange and no service
                        // callback happen here.
                        if (listener instanceof SdkFacade.ConditionalListener) {
                            Map<String, String> map = new HashMap<>(4);
                            map.put("authCode", resp.code);
                            map.put("grantType", "authorization_code");
                            if (((SdkFacade.ConditionalListener) listener).matches(map)) {
                                return;
                            }
                        }
                        fetchUserInfo(resp);
                        break;
                    // Only user cancel and auth denial count as cancel. Every other non-OK error
                    // code is reported as fail.
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        service.cancel(sessionId);
                        break;
                    default:
                        service.fail(sessionId);
                        break;
                }
            }
        }
    };

    /**
     * Created and registered with the platform key in the constructor, and used only by login.
     */
    private final IWXAPI wxApi;

    public WeiXinAuth(AuthService service, Context context, String transaction, SdkFacade.ResultListener listener) {
        super(service, context, transaction, listener);
        wxApi = WXAPIFactory.createWXAPI(this.context, OpenSdkConfig.wechatPlatformKey);
        wxApi.registerApp(OpenSdkConfig.wechatPlatformKey);
    }

    /**
     * Uses a throwaway API instance with a null app id, only to query whether WeChat is installed.
     */
    public static boolean isWeixinInstalled(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        return api.isWXAppInstalled();
    }

    /**
     * 小程序调起
     */
    public static boolean launchMiniProgram(Context context, MiniProgramParams params) {
        // Returns false without contacting WeChat when there are no params or no userName. The
        // path is only set when it is non-empty.
        if (params == null || TextUtils.isEmpty(params.userName)) {
            return false;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, OpenSdkConfig.wechatPlatformKey);
        api.registerApp(OpenSdkConfig.wechatPlatformKey);
        if (!api.isWXAppInstalled() || api.getWXAppSupportAPI() < 620757000) {
            // 微信没安装 或者版本太低，不能打开小程序
            return false;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = params.userName;
        if (!TextUtils.isEmpty(params.path)) {
            req.path = params.path;
        }
        // A type of 0 selects release and 1 selects test. Any other value, including a negative
        // one, falls through to preview.
        if (params.type == 0) {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        } else if (params.type == 1) {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
        } else {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
        }
        // The boolean only reports whether the request was handed to WeChat, not whether the mini
        // program opened.
        return api.sendReq(req);
    }

    /**
     * Fails the session at once when WeChat is missing or sendReq refuses the request. Otherwise
     * the result arrives later through resultReceiver, matched by transaction = sessionId.
     */
    @Override
    public void login() {
        if (!isWeixinInstalled(context)) {
            service.fail(sessionId);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "none";
        req.transaction = sessionId;
        if (!wxApi.sendReq(req)) {
            service.fail(sessionId);
        }
    }

    @Override
    public void onCreate() {
        OpenLog.logOpen("[WeiXinAuth] onCreate: %s", sessionId);

        // On API 33 and above, the receiver is registered as not exported. Older versions instead
        // require senders to hold a permission scoped to this package.
        IntentFilter filter = new IntentFilter("com.velrodor.sdk.open.wxapi.ACTION_WEIXIN_SEND_AUTH_RESP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(resultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(resultReceiver, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    @Override
    public void onDestroy() {
        OpenLog.logOpen("[WeiXinAuth] onDestroy: %s", sessionId);

        // unregisterReceiver throws if the receiver is not registered, so every onDestroy must
        // follow a matching onCreate.
        context.unregisterReceiver(resultReceiver);
    }

    private void fetchUserInfo(final SendAuth.Resp resp) {
        // The token request is built on the calling thread and only executed inside the background
        // Runnable.
        HttpRequest request = HttpRequest.create("https://api.weixin.qq.com/sns/oauth2/access_token");
        request.addParam("appid", OpenSdkConfig.wechatPlatformKey);
        request.addParam("secret", OpenSdkConfig.wechatAppSecret);
        request.addParam("code", resp.code);
        request.addParam("grant_type", "authorization_code");
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = HttpClient.getInstance().execute(request).getJson();
                    // Each step fails the session on a null body. optString returns "" for a
                    // missing key, so an absent access_token or openid also fails here.
                    if (null == json) {
                        service.fail(sessionId);
                        return;
                    }

                    String accessToken = json.optString("access_token");
                    String openId = json.optString("openid");
                    if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(openId)) {
                        service.fail(sessionId);
                        return;
                    }

                    // This local request hides the outer one and carries the token and openid from
                    // the first response into the profile call.
                    HttpRequest request = HttpRequest.create("https://api.weixin.qq.com/sns/userinfo");
                    request.addParam("access_token", accessToken);
                    request.addParam("openid", openId);

                    json = HttpClient.getInstance().execute(request).getJson();
                    if (null == json) {
                        service.fail(sessionId);
                        return;
                    }

                    // Only openid is required in the profile. Any other missing field becomes ""
                    // in the ShareResult.
                    String userOpenId = json.optString("openid");
                    if (TextUtils.isEmpty(userOpenId)) {
                        service.fail(sessionId);
                        return;
                    }

                    String unionId = json.optString("unionid");
                    String nickname = json.optString("nickname");
                    String sex = json.optString("sex");
                    String province = json.optString("province");
                    String city = json.optString("city");
                    String country = json.optString("country");
                    String headImgUrl = json.optString("headimgurl");

                    ShareResult result = new ShareResult();
                    result.platform = "wx";
                    result.openId = userOpenId;
                    result.unionId = unionId;
                    result.nickName = nickname;
                    result.gender = sex;
                    result.province = province;
                    result.city = city;
                    result.country = country;
                    result.avatar = headImgUrl;

                    service.succeed(sessionId, result);
                } catch (Exception e) {
                    service.fail(sessionId);
                }
            }
        });
    }
}
