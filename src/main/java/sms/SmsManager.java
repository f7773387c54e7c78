/*
 * Sends SMS verification codes and checks entered codes against the SMS service. sendCode and
 * verifyCode wrap their arguments in an SmsRequest and queue it as message 1 or 2 on
 * workerHandler. handleMessage builds a SendCodeReq or ConfirmCodeReq, enqueues it on the shared
 * SmsServiceAgent, and on response maps the server's iRet to the callback's error code. The result
 * goes to the caller through runOnMainThread, as onResult or, for handlers that are only
 * SmsDetailCallback, as onDetailResult with the server message. One shared instance, created by
 * getInstance, owns the agent.
 */
package sms;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.velrodor.base.encrypt.UPSM;
import com.velrodor.sdk.service.base.BaseManager;
import com.velrodor.taf.protocol.COMMON.ConfirmCodeReq;
import com.velrodor.taf.protocol.COMMON.ConfirmCodeRsp;
import com.velrodor.taf.protocol.COMMON.SendCodeReq;
import com.velrodor.taf.protocol.COMMON.SendCodeRsp;
import com.velrodor.taf.protocol.COMMON.SmsServiceAgent;
import com.velrodor.taf.protocol.COMMON.UniqueStr;

import rpc.Call;
import rpc.Response;
import rpc.ResultCallback;

import util.Logger;

import service.config.ServiceConfigLoader;

import device.DeviceInfo;

/**
 * 短信发送类
 */
final class SmsManager extends BaseManager {

    /**
     * Created lazily by getInstance and never reset in this class, so every caller shares the same
     * manager and agent.
     */
    private static SmsManager instance;

    /**
     * Bound to the "crm_sms" service name and used for both the sendCode and confirmCode calls.
     */
    private SmsServiceAgent client;

    /**
     * Synchronized so that concurrent first calls create only one instance. Only the Context from
     * the very first call reaches the constructor; Context arguments on later calls are ignored.
     */
    public static synchronized SmsManager getInstance(Context context) {
        if (instance == null) {
            instance = new SmsManager(context);
        }
        return instance;
    }

    private SmsManager(Context context) {
        super(context);
        // The agent is built once here, so every request from this manager goes through the same
        // SmsServiceAgent.
        client = new SmsServiceAgent(context, "crm_sms");
    }

    /**
     * Returns at once; the request is queued as message 1 and the result arrives later on the
     * callback. code is null and codeId is empty because a send request has neither yet.
     */
    public void sendCode(String phone, String businessName, int tempId, String userId, String ext, BaseMarketHandler callback) {
        Message msg = workerHandler.obtainMessage(1, new SmsRequest(phone, null, "", businessName, tempId, userId, ext, callback));
        msg.sendToTarget();
    }

    /**
     * Queued as message 2; businessName is null and tempId is 0 because confirmation carries no
     * template. codeId is expected to be the value from an earlier send result, and a null or
     * empty one is sent as "".
     */
    public void verifyCode(String phone, String code, String codeId, String userId, String ext, BaseMarketHandler callback) {
        Message msg = workerHandler.obtainMessage(2, new SmsRequest(phone, code, codeId, null, 0, userId, ext, callback));
        msg.sendToTarget();
    }

    /**
     * Processes one queued request: it builds the request body, fires the asynchronous call and
     * returns without waiting. The outcome is delivered later from the enqueued ResultCallback,
     * not by this method.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                SmsRequest request = (SmsRequest) msg.obj;
                // The device GUID fills both sGUID and sUniqueID, so the unique ID follows the
                // device; sUserID carries the caller's userId as given.
                UniqueStr uniqueStr = new UniqueStr();
                String guid = DeviceInfo.getGuid(context, true);
                uniqueStr.sGUID = guid;
                uniqueStr.sUserID = request.userId;
                uniqueStr.sUniqueID = guid;
                SendCodeReq reqBody = new SendCodeReq();
                // When ServiceConfigLoader.servicePublicKey is set, the phone number is passed
                // through UPSM.encrypt with that key. When the key is null or empty, the number is
                // sent as given.
                reqBody.sMobile = TextUtils.isEmpty(ServiceConfigLoader.servicePublicKey) ? request.phone : UPSM.encrypt(ServiceConfigLoader.servicePublicKey, request.phone, 0, true);
                reqBody.sUniqueStr = uniqueStr;
                reqBody.sBusinessName = request.businessName;
                reqBody.iTempID = request.tempId;
                reqBody.sExt = request.ext;
                reqBody.sClientIP = "127.0.0.1";
                // getWupClient supplies the client for the call, and enqueue makes it
                // asynchronous; request stays reachable because the anonymous callback captures
                // it.
                client.sendCode(reqBody).client(getWupClient())
                        .enqueue(new ResultCallback<SmsServiceAgent.SendCodeResponse>() {
                            @Override
                            public void onResponse(Call<SmsServiceAgent.SendCodeResponse> call, Response<SmsServiceAgent.SendCodeResponse> response) {
                                // errCode starts at -1, so a transport failure (isSuccess false)
                                // reaches the callback as -1 with an empty message and codeId.
                                int errCode = -1;
                                String msg = "";
                                String codeId = "";
                                if (response.isSuccess()) {
                                    SendCodeRsp value = response.data.rsp;
                                    if (value != null) {
                                        Logger.debug("UPSMSManager", "sendCode: %d %s", value.iRet, value.sMsg);
                                        msg = value.sMsg;
                                        int ret = value.iRet;
                                        // Map the server's return code to the callback's error code
                                        switch (ret) {
                                            // For example, a server iRet of -16 reaches the
                                            // callback as -5. The values -7, -8 and -5 all
                                            // collapse to -3, and any unlisted value such as -4
                                            // becomes -1.
                                            case 0:
                                                errCode = 0;
                                                break;
                                            case -7:
                                            case -8:
                                            case -5:
                                                errCode = -3;
                                                break;
                                            case -6:
                                                errCode = -6;
                                                break;
                                            case -16:
                                                errCode = -5;
                                                break;
                                            case -17:
                                                errCode = -8;
                                                break;
                                            case -2:
                                                errCode = -2;
                                                break;
                                            case -18:
                                                errCode = -9;
                                                break;
                                            default:
                                                errCode = -1;
                                                break;
                                        }
                                        // codeId is passed on only for a successful send with a
                                        // non-empty sCodeID; on any error the callback sees ""
                                        // even if the server returned an ID.
                                        if (errCode == 0 && !TextUtils.isEmpty(value.sCodeID)) {
                                            codeId = value.sCodeID;
                                        }
                                    } else {
                                        // A successful response with no body is reported as the
                                        // generic failure -1.
                                        errCode = -1;
                                    }
                                } else {
                                    Logger.debug("UPSMSManager", "sendCode: %s", response.error);
                                }
                                // With a null callback the result is only logged and delivered
                                // nowhere.
                                final BaseMarketHandler callback = request.callback;
                                if (callback != null) {
                                    final int finalErrCode = errCode;
                                    final String finalCodeId = codeId;
                                    final String finalMsg = msg;
                                    // Delivery goes through runOnMainThread, so the caller's
                                    // handler is not invoked directly from the response callback.
                                    runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A handler that is an SmsCallback, or is not an
                                            // SmsDetailCallback at all, gets onResult. Only a
                                            // handler that is an SmsDetailCallback but not an
                                            // SmsCallback gets onDetailResult with the server
                                            // message, so a handler implementing both interfaces
                                            // receives onResult only.
                                            if (callback instanceof SmsCallback || !(callback instanceof SmsDetailCallback)) {
                                                callback.onResult(finalErrCode, finalCodeId);
                                            } else if (callback instanceof SmsDetailCallback) {
                                                ((SmsDetailCallback) callback).onDetailResult(finalErrCode, finalCodeId, finalMsg);
                                            }
                                        }
                                    });
                                }
                            }
                        });
                break;
            }
            case 2: {
                SmsRequest request = (SmsRequest) msg.obj;
                // A null codeId is turned into "" before it is placed in sCodeID.
                String codeId = TextUtils.isEmpty(request.codeId) ? "" : request.codeId;
                UniqueStr uniqueStr = new UniqueStr();
                String guid = DeviceInfo.getGuid(context, true);
                uniqueStr.sGUID = guid;
                uniqueStr.sUserID = request.userId;
                uniqueStr.sUniqueID = guid;
                ConfirmCodeReq reqBody = new ConfirmCodeReq();
                reqBody.sMobile = TextUtils.isEmpty(ServiceConfigLoader.servicePublicKey) ? request.phone : UPSM.encrypt(ServiceConfigLoader.servicePublicKey, request.phone, 0, true);
                // The entered code follows the same key rule as the phone number, so both fields
                // are either both encrypted or both sent as given.
                reqBody.sCode = TextUtils.isEmpty(ServiceConfigLoader.servicePublicKey) ? request.code : UPSM.encrypt(ServiceConfigLoader.servicePublicKey, request.code, 0, true);
                reqBody.sUniqueStr = uniqueStr;
                reqBody.sCodeID = codeId;
                reqBody.noId = false;
                reqBody.sClientIP = "127.0.0.1";
                reqBody.sExt = request.ext;
                client.confirmCode(reqBody).client(getWupClient())
                        .enqueue(new ResultCallback<SmsServiceAgent.ConfirmCodeResponse>() {
                            @Override
                            public void onResponse(Call<SmsServiceAgent.ConfirmCodeResponse> call, Response<SmsServiceAgent.ConfirmCodeResponse> response) {
                                // As in the send branch, -1 is the default for a transport failure
                                // and for an empty response body.
                                int errCode = -1;
                                String msg = "";
                                if (response.isSuccess()) {
                                    ConfirmCodeRsp value = response.data.rsp;
                                    if (value != null) {
                                        Logger.debug("UPSMSManager", "verifyCode: %d %s", value.iRet, value.sMsg);
                                        msg = value.sMsg;
                                        int ret = value.iRet;
                                        // Map the server's return code to the callback's error code
                                        switch (ret) {
                                            // Server results 0 and 1 both count as a successful
                                            // verification. For example, iRet -15 reaches the
                                            // callback as -4 and -14 as -7, while -9, -3 and -1
                                            // are folded into the generic -1 along with any
                                            // unlisted value.
                                            case 0:
                                            case 1:
                                                errCode = 0;
                                                break;
                                            case -15:
                                                errCode = -4;
                                                break;
                                            case -14:
                                                errCode = -7;
                                                break;
                                            case -9:
                                            case -3:
                                            case -1:
                                                errCode = -1;
                                                break;
                                            case -6:
                                                errCode = -6;
                                                break;
                                            case -2:
                                                errCode = -2;
                                                break;
                                            case -17:
                                                errCode = -8;
                                                break;
                                            case -18:
                                                errCode = -9;
                                                break;
                                            default:
                                                errCode = -1;
                                                break;
                                        }
                                    } else {
                                        errCode = -1;
                                    }
                                } else {
                                    Logger.debug("UPSMSManager", "verifyCode: %s", response.error);
                                }
                                final BaseMarketHandler callback = request.callback;
                                if (callback != null) {
                                    final int finalErrCode = errCode;
                                    final String finalMsg = msg;
                                    runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Verification never yields a new codeId, so both
                                            // callback forms receive "" in that position.
                                            if (callback instanceof SmsCallback || !(callback instanceof SmsDetailCallback)) {
                                                callback.onResult(finalErrCode, "");
                                            } else if (callback instanceof SmsDetailCallback) {
                                                ((SmsDetailCallback) callback).onDetailResult(finalErrCode, "", finalMsg);
                                            }
                                        }
                                    });
                                }

                            }
                        });
                break;
            }
        }
        // Every message, including codes other than 1 and 2, is reported as handled.
        return true;
    }

    /**
     * Holds the arguments of one queued request until handleMessage reads them back from msg.obj.
     * As a non-static inner class, each instance also keeps a reference to its SmsManager.
     */
    class SmsRequest {
        final String phone;
        final String code;
        final String codeId;
        final String businessName;
        final int tempId;
        final String ext;
        final String userId;
        /**
         * May be null, in which case the result of the request is not delivered to anyone.
         */
        final BaseMarketHandler callback;

        /**
         * Takes userId before ext, unlike the order of the field declarations; both call sites
         * pass their arguments in this order.
         */
        SmsRequest(String phone, String code, String codeId, String businessName, int tempId, String userId, String ext, BaseMarketHandler callback) {
            this.phone = phone;
            this.code = code;
            this.codeId = codeId;
            this.businessName = businessName;
            this.tempId = tempId;
            this.userId = userId;
            this.ext = ext;
            this.callback = callback;
        }
    }
}
