/*
 * Wraps the login RPC. login builds a LoginTask from the held application context and key, and the
 * task writes the LoginReq into the packet. parseResponse returns the int status together with a
 * LoginRsp.
 */
package com.velrodor.taf.protocol.Base;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

import rpc.Call;

public final class LoginApi {
    private final Context context;
    private final String appKey;

    public LoginApi(Context context, String appKey) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    public LoginTask login(LoginReq req) {
        return new LoginTask(context, appKey, req);
    }

    public static final class LoginTask extends Call<LoginResult> {
        private final LoginReq req;

        public LoginTask(Context context, String appKey, LoginReq req) {
            super(context, appKey, "login");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            // The request goes under key "i" and the reply is read from "o", not the "req"/"rsp"
            // names that the other APIs use.
            packet.put("i", req);
        }

        @Override
        public LoginResult parseResponse(WupPacket packet) {
            int ret = packet.getInt("", 0);
            // A fresh LoginRsp is passed as the second argument of get on every parse.
            LoginRsp o = packet.get("o", new LoginRsp());
            return new LoginResult(ret, o);
        }
    }
    public static final class LoginResult {
        public final int ret;
        public final LoginRsp rsp;

        public LoginResult(int ret, LoginRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }
}
