/*
 * Receives callbacks from WeChat and relays them to the host app as broadcasts limited to this
 * package, then closes. Both onCreate and onNewIntent pass the intent to IWXAPI.handleIntent,
 * which calls onReq for requests started inside WeChat and onResp for responses to requests this
 * app sent. Extra data from a message or mini program goes out through broadcastExtraData, while
 * auth and subscribe-message responses are flattened into a Bundle with toBundle.
 */
package com.velrodor.sdk.open.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.LaunchFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调界面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    // 微信接口对象
    private IWXAPI wxApi;

    /**
     * Send failures are swallowed so the activity still finishes; a null header is put into the
     * extra unchanged.
     */
    private void broadcastExtraData(String header) {
        Intent broadcast = new Intent("com.velrodor.sdk.open.ACTION_LAUNCH_FROM_MINI_PROGRAM");
        broadcast.setPackage(getPackageName());
        broadcast.putExtra("extraData", header);
        try {
            sendBroadcast(broadcast);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance receives later WeChat callbacks here instead of in onCreate, so they
        // must be parsed here as well.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Only types 4 and 6 carry extra data to forward; every request type, handled or not, ends
        // the activity.
        int type = baseReq.getType();
        switch (type) {
            case 4:
                ShowMessageFromWX.Req req = (ShowMessageFromWX.Req) baseReq;

                WXMediaMessage msg = req.message;

                // A missing message is sent as an empty string rather than null.
                broadcastExtraData(msg != null ? msg.messageExt : "");

                break;
            case 6:
                LaunchFromWX.Req req1 = (LaunchFromWX.Req) baseReq;

                broadcastExtraData(req1.messageExt);
                break;

            default:
                break;
        }
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Types 1 and 2 both go to the auth-response action, and type 18 goes to the
        // subscribe-message action; each carries the whole response as a Bundle under "data". Type
        // 19 forwards only the mini program's extMsg, and every type finishes the activity.
        int type = baseResp.getType();
        switch (type) {
            case 1: {
                Bundle data = new Bundle();
                baseResp.toBundle(data);
                Intent broadcast = new Intent("com.velrodor.sdk.open.wxapi.ACTION_WEIXIN_SEND_AUTH_RESP");
                broadcast.setPackage(getPackageName());
                broadcast.putExtra("data", data);
                sendBroadcast(broadcast);
                break;
            }
            case 2: {
                Bundle data = new Bundle();
                baseResp.toBundle(data);
                Intent broadcast = new Intent("com.velrodor.sdk.open.wxapi.ACTION_WEIXIN_SEND_AUTH_RESP");
                broadcast.setPackage(getPackageName());
                broadcast.putExtra("data", data);
                sendBroadcast(broadcast);
                break;
            }
            case 18: {
                Bundle data = new Bundle();
                baseResp.toBundle(data);
                Intent broadcast = new Intent("com.velrodor.sdk.open.wxapi.ACTION_WEIXIN_SUBSCRIBE_MESSAGE_RESP");
                broadcast.setPackage(getPackageName());
                broadcast.putExtra("data", data);
                sendBroadcast(broadcast);
                break;
            }

            case 19:
                WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
                broadcastExtraData(launchMiniProgramResp.extMsg);
                break;
            default:
                break;
        }
        finish();
    }
}
