/*
 * Turns a login attempt into a LoginReq and sends it through a LoginApi client bound to the
 * "login" service. buildLoginRequest fills in the device identity block, and getNetworkType
 * narrows the network code. login runs the request and returns the server's LoginRsp, or null on
 * any failure.
 */
package com.velrodor.taf.login;

import android.content.Context;

import com.velrodor.taf.protocol.Base.BaseInfo;
import com.velrodor.taf.protocol.Base.LoginApi;
import com.velrodor.taf.protocol.Base.LoginReq;
import com.velrodor.taf.protocol.Base.LoginRsp;

import rpc.Response;

import j7.ContextUtils;
import util.Logger;

import java.util.Map;

final class LoginAgent {

    private final Context context;
    private final LoginApi client;

    public LoginAgent(Context context) {
        this.context = context;
        this.client = new LoginApi(context, "login");
    }

    private LoginReq buildLoginRequest(String reason, byte[] guid, String xua, byte[] token, Map<String, String> extra, byte[] extraData) {
        BaseInfo baseInfo = new BaseInfo();
        // A null GUID is sent as an empty array rather than as null.
        baseInfo.vGUID = guid != null ? guid : EMPTY_BYTES;
        baseInfo.sXUA = xua;
        // IMEI and MAC are sent as empty strings.
        baseInfo.sIMEI = "";
        baseInfo.sMAC = "";
        baseInfo.eNetType = getNetworkType();
        // The session id is the current wall-clock time in milliseconds, so each request carries a
        // new one.
        baseInfo.sSessionId = String.valueOf(System.currentTimeMillis());
        baseInfo.vToken = token;
        baseInfo.mExt = extra;

        LoginReq request = new LoginReq();
        request.cLoginVer = 3;
        request.stBaseInfo = baseInfo;
        request.sReason = reason;
        request.vExtData = extraData;
        return request;
    }

    /**
     * Codes 1 to 5 pass through unchanged; any other code, including an unknown one, is sent as 0.
     */
    private int getNetworkType() {
        int networkType = ContextUtils.getNetworkType(context);
        int result;
        switch (networkType) {
            case 1:
                result = 1;
                break;
            case 2:
                result = 2;
                break;
            case 3:
                result = 3;
                break;
            case 4:
                result = 4;
                break;
            case 5:
                result = 5;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    /**
     * Runs the call with execute() and returns its result on the caller's thread; LoginService
     * calls this from its handler thread. A transport error, a nonzero ret and a missing rsp all
     * yield null, so callers cannot tell them apart.
     */
    public LoginRsp login(String reason, byte[] guid, String xua, byte[] token, Map<String, String> extra, byte[] extraData) {
        Logger.debug(TAG, "Login for: %s", reason);
        LoginReq request = buildLoginRequest(reason, guid, xua, token, extra, extraData);
        Response<LoginApi.LoginResult> response = client.login(request).execute();
        if (response.isSuccess()) {
            if (response.data.ret == 0 && response.data.rsp != null) {
                Logger.debug(TAG, "Login for: %s success", reason);
                return response.data.rsp;
            }
            Logger.debug(TAG, "Login failed: %d", response.data.ret);
        } else {
            Logger.debug(TAG, "Login failed: %s", response.error);
        }
        return null;
    }

    private static final String TAG = "TAFLogin";

    private static final byte[] EMPTY_BYTES = new byte[0];
}
