/*
 * Builds requests for three server information operations: common info, index server addresses and
 * the server list. Each build method wraps the given struct, the stored application context and
 * the app key in a Call subclass with its own operation string. writeRequest puts the struct into
 * a WupPacket, and parseResponse returns a result holder with the return code and the typed
 * response.
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

import rpc.Call;

/**
 * 获取服务端的信息
 */
public final class ServerInfoClient {

    private final Context context;
    private final String appKey;

    /**
     * Only the application context is kept, so building requests never retains an Activity; a null
     * context throws NullPointerException.
     */
    public ServerInfoClient(Context context, String appKey) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    /**
     * Returns a new CommInfoRequest on each call; the struct is held by reference until the
     * request writes it.
     */
    public CommInfoRequest buildCommInfoRequest(HCommInfoReq request) {
        return new CommInfoRequest(context, appKey, request);
    }

    public IndexServerAddrRequest buildIndexServerAddrRequest(HIndexServerAddrReq request) {
        return new IndexServerAddrRequest(context, appKey, request);
    }

    public ServerListRequest buildServerListRequest(HServerListReq request) {
        return new ServerListRequest(context, appKey, request);
    }

    /**
     * Immutable pair of return code and response, filled only by CommInfoRequest.parseResponse;
     * the other two result classes follow the same shape.
     */
    public static final class CommInfoResult {
        public final int returnCode;
        public final HCommInfoRsp response;

        public CommInfoResult(int returnCode, HCommInfoRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }
    public static final class IndexServerAddrResult {
        public final int returnCode;
        public final HIndexServerAddrRsp response;

        public IndexServerAddrResult(int returnCode, HIndexServerAddrRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }
    public static final class ServerListResult {
        public final int returnCode;
        public final HServerListRsp response;

        public ServerListResult(int returnCode, HServerListRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }

    public static final class CommInfoRequest extends Call<CommInfoResult> {
        private final HCommInfoReq request;

        public CommInfoRequest(Context context, String appKey, HCommInfoReq request) {
            super(context, appKey, "getCommInfo");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public CommInfoResult parseResponse(WupPacket packet) {
            // The code is read with getInt and 0 as its default argument; the response is read
            // from "stRsp" with a new HCommInfoRsp as the second argument.
            return new CommInfoResult(packet.getInt("", 0), packet.get("stRsp", new HCommInfoRsp()));
        }
    }

    public static final class IndexServerAddrRequest extends Call<IndexServerAddrResult> {
        private final HIndexServerAddrReq request;

        public IndexServerAddrRequest(Context context, String appKey, HIndexServerAddrReq request) {
            // Carries the "indexServerList" operation string; unlike its neighbours it writes the
            // struct under "req".
            super(context, appKey, "indexServerList");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", request);
        }

        @Override
        public IndexServerAddrResult parseResponse(WupPacket packet) {
            // The reply is read from the "stRsp" key, even though the request was written under
            // "req".
            return new IndexServerAddrResult(packet.getInt("", 0), packet.get("stRsp", new HIndexServerAddrRsp()));
        }
    }

    public static final class ServerListRequest extends Call<ServerListResult> {
        private final HServerListReq request;

        public ServerListRequest(Context context, String appKey, HServerListReq request) {
            // Carries the "serverList" operation string and uses the "stReq"/"stRsp" key pair.
            super(context, appKey, "serverList");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public ServerListResult parseResponse(WupPacket packet) {
            return new ServerListResult(packet.getInt("", 0), packet.get("stRsp", new HServerListRsp()));
        }
    }
}
