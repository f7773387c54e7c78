/*
 * Builds the login, token-refresh and mobile-registration calls for one servant. Every task
 * follows the same path: the factory method passes the stored application context and servant name
 * together with the request, and the task's constructor adds its remote function name for the Call
 * base. writeRequest then stores the request under "req", and parseResponse reads getInt("", 0)
 * plus the struct under "rsp" into an immutable result. Three of the five results carry a
 * LoginRsp, so common, mobile and open login replies have the same response type.
 */
package com.velrodor.taf.protocol.CRM;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

import rpc.Call;

public final class LoginClient {
    /**
     * Immutable pair of the integer from getInt and the decoded LoginRsp. CommonLoginResult,
     * MobileLoginResult and OpenLoginResult share this shape and response type but are distinct
     * classes.
     */
    public static final class CommonLoginResult {
        public final int code;
        public final LoginRsp response;

        public CommonLoginResult(int code, LoginRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    public static final class CommonLoginTask extends Call<CommonLoginResult> {
        private final CommonLoginReq request;

        public CommonLoginTask(Context context, String servantName, CommonLoginReq request) {
            // The function name is a fixed literal, not derived from the class name. Renaming the
            // class leaves the wire call unchanged, while editing this string changes which remote
            // function is invoked.
            super(context, servantName, "commonLogin");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("req", this.request);
        }

        @Override
        public CommonLoginResult parseResponse(WupPacket wupPacket) {
            // parseResponse hands get a new LoginRsp instance as its second argument on each call,
            // so no response object is shared between parses.
            return new CommonLoginResult(
                    wupPacket.getInt("", 0),
                    wupPacket.get("rsp", new LoginRsp())
            );
        }
    }
    public static final class MobileLoginResult {
        public final int code;
        public final LoginRsp response;

        public MobileLoginResult(int code, LoginRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    public static final class MobileLoginTask extends Call<MobileLoginResult> {
        private final MobileLoginReq request;

        public MobileLoginTask(Context context, String servantName, MobileLoginReq request) {
            // Sends the same MobileLoginReq type that AuthRequestFactory's confirmCode task sends,
            // but to "mobileLogin".
            super(context, servantName, "mobileLogin");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("req", this.request);
        }

        @Override
        public MobileLoginResult parseResponse(WupPacket wupPacket) {
            return new MobileLoginResult(
                    wupPacket.getInt("", 0),
                    wupPacket.get("rsp", new LoginRsp())
            );
        }
    }
    public static final class OpenLoginResult {
        public final int code;
        public final LoginRsp response;

        public OpenLoginResult(int code, LoginRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    public static final class OpenLoginTask extends Call<OpenLoginResult> {
        private final OpenLoginReq request;

        public OpenLoginTask(Context context, String servantName, OpenLoginReq request) {
            super(context, servantName, "openLogin");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("req", this.request);
        }

        @Override
        public OpenLoginResult parseResponse(WupPacket wupPacket) {
            return new OpenLoginResult(
                    wupPacket.getInt("", 0),
                    wupPacket.get("rsp", new LoginRsp())
            );
        }
    }
    public static final class RefreshTokenResult {
        public final int code;
        public final RefreshTokenRsp response;

        public RefreshTokenResult(int code, RefreshTokenRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    public static final class RefreshTokenTask extends Call<RefreshTokenResult> {
        /**
         * Holds the RefreshTokenReq by reference, so changes made to that object before
         * writeRequest runs are what get put in the packet.
         */
        private final RefreshTokenReq request;

        public RefreshTokenTask(Context context, String servantName, RefreshTokenReq request) {
            super(context, servantName, "refreshToken");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("req", this.request);
        }

        @Override
        public RefreshTokenResult parseResponse(WupPacket wupPacket) {
            return new RefreshTokenResult(
                    wupPacket.getInt("", 0),
                    wupPacket.get("rsp", new RefreshTokenRsp())
            );
        }
    }
    public static final class RegUserByMobileResult {
        public final int code;
        public final RegUserByMobileRsp response;

        public RegUserByMobileResult(int code, RegUserByMobileRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    public static final class RegUserInfoTask extends Call<RegUserByMobileResult> {
        private final RegUserByMobileReq request;

        public RegUserInfoTask(Context context, String servantName, RegUserByMobileReq request) {
            // The function name "regUserInfo" differs from the RegUserByMobile request and result
            // type names; the literal here, not the types, decides which remote function is
            // called.
            super(context, servantName, "regUserInfo");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("req", this.request);
        }

        @Override
        public RegUserByMobileResult parseResponse(WupPacket wupPacket) {
            return new RegUserByMobileResult(
                    wupPacket.getInt("", 0),
                    wupPacket.get("rsp", new RegUserByMobileRsp())
            );
        }
    }

    private final Context context;
    private final String servantName;

    public LoginClient(Context context, String servantName) {
        // Keeps the application context instead of the one passed in, so tasks do not hold an
        // Activity; a null context throws NullPointerException.
        this.context = context.getApplicationContext();
        this.servantName = servantName;
    }

    public CommonLoginTask commonLogin(CommonLoginReq commonLoginReq) {
        return new CommonLoginTask(this.context, this.servantName, commonLoginReq);
    }
    public MobileLoginTask mobileLogin(MobileLoginReq mobileLoginReq) {
        return new MobileLoginTask(this.context, this.servantName, mobileLoginReq);
    }
    public OpenLoginTask openLogin(OpenLoginReq openLoginReq) {
        return new OpenLoginTask(this.context, this.servantName, openLoginReq);
    }
    public RefreshTokenTask refreshToken(RefreshTokenReq refreshTokenReq) {
        return new RefreshTokenTask(this.context, this.servantName, refreshTokenReq);
    }
    /**
     * The method name follows the function name, while the parameter and result types follow
     * RegUserByMobile; each call returns a new task.
     */
    public RegUserInfoTask regUserInfo(RegUserByMobileReq regUserByMobileReq) {
        return new RegUserInfoTask(this.context, this.servantName, regUserByMobileReq);
    }
}
