/*
 * Prepares tasks for two user-info operations over one shared application context and tag. Each
 * factory wraps the caller's request in a new task that stores it under stReq when the request is
 * written. On reply, the task returns a result pairing the integer status with the response struct
 * read from stRsp.
 */
package com.velrodor.taf.protocol.Push;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

public final class UserInfoApi {

    private final Context context;
    private final String tag;

    public UserInfoApi(Context context, String tag) {
        this.context = context.getApplicationContext();
        this.tag = tag;
    }

    public RegisterTokenTask registerToken(RegisterTokenReq req) {
        return new RegisterTokenTask(this.context, this.tag, req);
    }

    public UserInfoTask userInfoReadWrite(AllUserInfoRWReq req) {
        return new UserInfoTask(this.context, this.tag, req);
    }

    public static final class UserInfoResult {
        public final int ret;
        public final AllUserInfoRWRsp rsp;

        public UserInfoResult(int ret, AllUserInfoRWRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    public static final class UserInfoTask extends rpc.Call<UserInfoResult> {
        private final AllUserInfoRWReq req;

        public UserInfoTask(Context c, String t, AllUserInfoRWReq req) {
            // The name passed to rpc.Call is userInfoReadWriteExt, while the factory is called
            // userInfoReadWrite. Only this string reaches the base class, so the two can change
            // independently.
            super(c, t, "userInfoReadWriteExt");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket wup) {
            wup.put("stReq", this.req);
        }

        @Override
        public UserInfoResult parseResponse(WupPacket wup) {
            int ret = wup.getInt("", 0);
            AllUserInfoRWRsp rsp = wup.get("stRsp", new AllUserInfoRWRsp());
            return new UserInfoResult(ret, rsp);
        }
    }

    public static final class RegisterTokenResult {
        public final int ret;
        public final RegisterTokenRsp rsp;

        public RegisterTokenResult(int ret, RegisterTokenRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    public static final class RegisterTokenTask extends rpc.Call<RegisterTokenResult> {
        private final RegisterTokenReq req;

        public RegisterTokenTask(Context c, String t, RegisterTokenReq req) {
            // RegisterTokenTask passes getToken as its operation name, not registerToken.
            // Searching the code by class name will not find this operation string.
            super(c, t, "getToken");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket wup) {
            wup.put("stReq", this.req);
        }

        @Override
        public RegisterTokenResult parseResponse(WupPacket wup) {
            int ret = wup.getInt("", 0);
            RegisterTokenRsp rsp = wup.get("stRsp", new RegisterTokenRsp());
            return new RegisterTokenResult(ret, rsp);
        }
    }
}
