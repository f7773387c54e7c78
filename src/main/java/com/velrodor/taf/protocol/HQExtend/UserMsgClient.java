/*
 * Builds calls for three remote functions, getUserMsg, getUserStockMsg and getStockSortMsg, each
 * from the same stored application context and app key. Every factory method wraps its request
 * struct in an rpc.Call subclass named for the function. That subclass puts the struct into the
 * packet under stReq and turns the reply into an immutable result. The result holds an int status
 * code and the decoded stRsp struct. getUserMsg and getUserStockMsg both decode into
 * HGetUserMsgRsp, while getStockSortMsg decodes into HGetStockSortMsgRsp.
 */
package com.velrodor.taf.protocol.HQExtend;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

public final class UserMsgClient {

    private final Context context;

    private final String appKey;
    public UserMsgClient(Context context, String appKey) {
        // Stores the application context instead of the caller's, so the client never keeps a
        // short-lived context such as an activity alive.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    public final static class UserMsgRequest extends rpc.Call<UserMsgResult> {

        private final HGetUserMsgReq request;

        public UserMsgRequest(Context context, String appKey, HGetUserMsgReq request) {
            // The string passed to super names the remote function; the three request classes
            // differ mainly in this name and in their struct types.
            super(context, appKey, "getUserMsg");

            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public UserMsgResult parseResponse(WupPacket wupPacket) {
            // Reads the status code with 0 as the default, plus the stRsp struct, whose type is
            // fixed by the fresh HGetUserMsgRsp argument.
            return new UserMsgResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HGetUserMsgRsp()));
        }
    }

    public final static class UserMsgResult {

        public final int code;
        public final HGetUserMsgRsp response;

        public UserMsgResult(int code, HGetUserMsgRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    public UserMsgRequest getUserMsg(HGetUserMsgReq request) {
        return new UserMsgRequest(this.context, this.appKey, request);
    }

    public final static class UserStockMsgRequest extends rpc.Call<UserStockMsgResult> {

        private final HGetUserStockMsgReq request;

        public UserStockMsgRequest(Context context, String appKey, HGetUserStockMsgReq request) {
            super(context, appKey, "getUserStockMsg");

            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public UserStockMsgResult parseResponse(WupPacket wupPacket) {
            // Decodes into HGetUserMsgRsp, the same type getUserMsg returns, so UserStockMsgResult
            // exposes that struct.
            return new UserStockMsgResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HGetUserMsgRsp()));
        }
    }

    public final static class UserStockMsgResult {

        public final int code;
        public final HGetUserMsgRsp response;

        public UserStockMsgResult(int code, HGetUserMsgRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    public UserStockMsgRequest getUserStockMsg(HGetUserStockMsgReq request) {
        return new UserStockMsgRequest(this.context, this.appKey, request);
    }

    public final static class StockSortMsgRequest extends rpc.Call<StockSortMsgResult> {

        private final HGetStockSortMsgReq request;

        public StockSortMsgRequest(Context context, String appKey, HGetStockSortMsgReq request) {
            super(context, appKey, "getStockSortMsg");

            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("stReq", this.request);
        }

        @Override
        public StockSortMsgResult parseResponse(WupPacket wupPacket) {
            // The new HGetStockSortMsgRsp argument fixes the type that get returns for stRsp.
            return new StockSortMsgResult(wupPacket.getInt("", 0), wupPacket.get("stRsp", new HGetStockSortMsgRsp()));
        }
    }

    public final static class StockSortMsgResult {

        public final int code;
        public final HGetStockSortMsgRsp response;

        public StockSortMsgResult(int code, HGetStockSortMsgRsp response) {
            this.code = code;
            this.response = response;
        }
    }

    public StockSortMsgRequest getStockSortMsg(HGetStockSortMsgReq request) {
        return new StockSortMsgRequest(this.context, this.appKey, request);
    }
}
