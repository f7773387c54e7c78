/*
 * Builds the user-account calls for one servant: reading user and rights data, changing the mobile
 * number or password, resetting the password, and setting user info or status. Each factory method
 * hands the stored application context and servant name, with its request, to a new task whose
 * constructor names the remote function. writeRequest always stores the request under "req".
 * Responses are not uniform: the mobile-change, password-change and password-reset tasks read
 * their struct under "result", the rest under "rsp", and each pairs it with getInt("", 0) in an
 * immutable result holder.
 */
package com.velrodor.taf.protocol.CRM;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

import rpc.Call;

public final class UserClient {
    /**
     * Immutable pair of the integer from getInt and the decoded GetRightInfoRsp; every result
     * class in this client has this two-field shape.
     */
    public static final class GetRightInfoResult {
        public final int code;
        public final GetRightInfoRsp response;

        public GetRightInfoResult(int code, GetRightInfoRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    public static final class GetRightInfoTask extends Call<GetRightInfoResult> {
        private final GetRightInfoReq request;

        public GetRightInfoTask(Context context, String servantName, GetRightInfoReq request) {
            super(context, servantName, "getRightInfo");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("req", this.request);
        }

        @Override
        public GetRightInfoResult parseResponse(WupPacket wupPacket) {
            return new GetRightInfoResult(
                    wupPacket.getInt("", 0),
                    wupPacket.get("rsp", new GetRightInfoRsp())
            );
        }
    }
    public static final class GetUserResult {
        public final int code;
        public final GetUserRsp response;

        public GetUserResult(int code, GetUserRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    public static final class GetUserTask extends Call<GetUserResult> {
        private final GetUserReq request;

        public GetUserTask(Context context, String servantName, GetUserReq request) {
            // The remote function is "getUserInfo", while the task, factory method and types are
            // named GetUser; only this literal decides what the server is asked for.
            super(context, servantName, "getUserInfo");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("req", this.request);
        }

        @Override
        public GetUserResult parseResponse(WupPacket wupPacket) {
            return new GetUserResult(
                    wupPacket.getInt("", 0),
                    wupPacket.get("rsp", new GetUserRsp())
            );
        }
    }
    /**
     * Unlike most results here, the response is a plain CommonResult, the same type ModPassword
     * and ResetPassword return.
     */
    public static final class ModMobileResult {
        public final int code;
        public final CommonResult response;

        public ModMobileResult(int code, CommonResult response) {
            this.code = code;
            this.response = response;
        }
    }

    public static final class ModMobileTask extends Call<ModMobileResult> {
        private final ModMobileReq request;

        public ModMobileTask(Context context, String servantName, ModMobileReq request) {
            super(context, servantName, "modMobile");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("req", this.request);
        }

        @Override
        public ModMobileResult parseResponse(WupPacket wupPacket) {
            // The response is read under the key "result", whereas GetRightInfo, GetUser,
            // ModMobileWithLogin, SetUserInfo and SetUserStatus read "rsp"; copying another task's
            // parseResponse here would change the key.
            return new ModMobileResult(
                    wupPacket.getInt("", 0),
                    wupPacket.get("result", new CommonResult())
            );
        }
    }
    public static final class ModMobileWithLoginResult {
        public final int code;
        public final ModMobileRsp response;

        public ModMobileWithLoginResult(int code, ModMobileRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    /**
     * Sends the same ModMobileReq as ModMobileTask but to "modMobileWithLogin". It expects a
     * ModMobileRsp under "rsp" instead of a CommonResult under "result".
     */
    public static final class ModMobileWithLoginTask extends Call<ModMobileWithLoginResult> {
        private final ModMobileReq request;

        public ModMobileWithLoginTask(Context context, String servantName, ModMobileReq request) {
            super(context, servantName, "modMobileWithLogin");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            // The request goes under "req" just as in ModMobileTask, so on the outgoing side only
            // the function name tells the two apart.
            wupPacket.put("req", this.request);
        }

        @Override
        public ModMobileWithLoginResult parseResponse(WupPacket wupPacket) {
            return new ModMobileWithLoginResult(
                    wupPacket.getInt("", 0),
                    wupPacket.get("rsp", new ModMobileRsp())
            );
        }
    }
    public static final class ModPasswordResult {
        public final int code;
        public final CommonResult response;

        public ModPasswordResult(int code, CommonResult response) {
            this.code = code;
            this.response = response;
        }
    }

    public static final class ModPasswordTask extends Call<ModPasswordResult> {
        private final ModPasswordReq request;

        public ModPasswordTask(Context context, String servantName, ModPasswordReq request) {
            // The literal is "modPassWord" with a capital W, unlike the class and method names,
            // and it is sent exactly as written.
            super(context, servantName, "modPassWord");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("req", this.request);
        }

        @Override
        public ModPasswordResult parseResponse(WupPacket wupPacket) {
            // Like ModMobileTask and ResetPasswordTask, this reads its CommonResult under "result"
            // and builds a new default instance for each parse.
            return new ModPasswordResult(
                    wupPacket.getInt("", 0),
                    wupPacket.get("result", new CommonResult())
            );
        }
    }
    public static final class ResetPasswordResult {
        public final int code;
        public final CommonResult response;

        public ResetPasswordResult(int code, CommonResult response) {
            this.code = code;
            this.response = response;
        }
    }

    public static final class ResetPasswordTask extends Call<ResetPasswordResult> {
        private final ResetPasswordReq request;

        public ResetPasswordTask(Context context, String servantName, ResetPasswordReq request) {
            // ResetPassword and ModPassword take different request types, but both come back as a
            // CommonResult under "result".
            super(context, servantName, "resetPassword");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("req", this.request);
        }

        @Override
        public ResetPasswordResult parseResponse(WupPacket wupPacket) {
            return new ResetPasswordResult(
                    wupPacket.getInt("", 0),
                    wupPacket.get("result", new CommonResult())
            );
        }
    }
    public static final class SetUserInfoResult {
        public final int code;
        public final SetUserInfoRsp response;

        public SetUserInfoResult(int code, SetUserInfoRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    public static final class SetUserInfoTask extends Call<SetUserInfoResult> {
        private final SetUserInfoReq request;

        public SetUserInfoTask(Context context, String servantName, SetUserInfoReq request) {
            super(context, servantName, "setUserInfo");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("req", this.request);
        }

        @Override
        public SetUserInfoResult parseResponse(WupPacket wupPacket) {
            // SetUserInfo reads its own SetUserInfoRsp under "rsp", the same key pattern the login
            // tasks use.
            return new SetUserInfoResult(
                    wupPacket.getInt("", 0),
                    wupPacket.get("rsp", new SetUserInfoRsp())
            );
        }
    }
    public static final class SetUserStatusResult {
        public final int code;
        public final SetUserStatusRsp response;

        public SetUserStatusResult(int code, SetUserStatusRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    /**
     * Holds a SetUserStatusReq and expects a SetUserStatusRsp; its parseResponse follows the "rsp"
     * pattern rather than "result".
     */
    public static final class SetUserStatusTask extends Call<SetUserStatusResult> {
        private final SetUserStatusReq request;

        public SetUserStatusTask(Context context, String servantName, SetUserStatusReq request) {
            super(context, servantName, "setUserStatus");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("req", this.request);
        }

        @Override
        public SetUserStatusResult parseResponse(WupPacket wupPacket) {
            return new SetUserStatusResult(
                    wupPacket.getInt("", 0),
                    wupPacket.get("rsp", new SetUserStatusRsp())
            );
        }
    }

    private final Context context;
    private final String servantName;

    public UserClient(Context context, String servantName) {
        // Stores the application context, so tasks hold it rather than the caller's Activity; a
        // null context throws NullPointerException before the servant name is stored.
        this.context = context.getApplicationContext();
        this.servantName = servantName;
    }

    /**
     * The request object is stored by reference in the new task, so edits made to it before
     * writeRequest runs are what get sent.
     */
    public GetRightInfoTask getRightInfo(GetRightInfoReq getRightInfoReq) {
        return new GetRightInfoTask(this.context, this.servantName, getRightInfoReq);
    }
    public GetUserTask getUser(GetUserReq getUserReq) {
        return new GetUserTask(this.context, this.servantName, getUserReq);
    }
    /**
     * modMobile and modMobileWithLogin accept the same ModMobileReq; choosing between them decides
     * the remote function, the response key and the result type.
     */
    public ModMobileTask modMobile(ModMobileReq modMobileReq) {
        return new ModMobileTask(this.context, this.servantName, modMobileReq);
    }
    public ModMobileWithLoginTask modMobileWithLogin(ModMobileReq modMobileReq) {
        return new ModMobileWithLoginTask(this.context, this.servantName, modMobileReq);
    }
    public ModPasswordTask modPassword(ModPasswordReq modPasswordReq) {
        return new ModPasswordTask(this.context, this.servantName, modPasswordReq);
    }
    public ResetPasswordTask resetPassword(ResetPasswordReq resetPasswordReq) {
        return new ResetPasswordTask(this.context, this.servantName, resetPasswordReq);
    }
    public SetUserInfoTask setUserInfo(SetUserInfoReq setUserInfoReq) {
        return new SetUserInfoTask(this.context, this.servantName, setUserInfoReq);
    }
    /**
     * Each factory method builds a new task per call and keeps no reference to it, so this client
     * holds only the context and servant name.
     */
    public SetUserStatusTask setUserStatus(SetUserStatusReq setUserStatusReq) {
        return new SetUserStatusTask(this.context, this.servantName, setUserStatusReq);
    }
}
