/*
 * Builds one RPC task per operation for the group-limit, stock-list fetch and stock-list update
 * calls. Each factory method creates a Call subclass bound to the stored context, accountKey and
 * an operation name. The task's writeRequest puts the request struct under the key req. Its
 * parseResponse reads the int under the empty key as the result code and the struct under rsp,
 * giving a new empty response struct as the default.
 */
package com.velrodor.taf.protocol.PStock;

import android.content.Context;
import com.velrodor.taf.wup.WupPacket;
import rpc.Call;

public final class MyStockApi {

    private final Context context;
    private final String accountKey;

    public MyStockApi(Context context, String accountKey) {
        // Only the application context is kept, so this object does not hold on to a shorter-lived
        // component, such as an Activity, passed by the caller.
        this.context = context.getApplicationContext();
        this.accountKey = accountKey;
    }

    /**
     * Returns a new task on each call, so one MyStockApi can issue many requests.
     */
    public GetGroupLimitTask getGroupLimit(GGLReq req) {
        return new GetGroupLimitTask(context, accountKey, req);
    }

    public GetMyStockTask getMyStock(GPSReq req) {
        return new GetMyStockTask(context, accountKey, req);
    }

    public UpdateMyStockTask updateMyStock(UPSReq req) {
        return new UpdateMyStockTask(context, accountKey, req);
    }

    public static final class GetGroupLimitResult {
        /**
         * 结果码
         */
        public final int resultCode;
        /**
         * 返回
         */
        public final GGLRsp response;

        public GetGroupLimitResult(int resultCode, GGLRsp response) {
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    public static final class GetGroupLimitTask extends Call<GetGroupLimitResult> {
        /**
         * 请求
         */
        private final GGLReq request;

        public GetGroupLimitTask(Context context, String accountKey, GGLReq request) {
            // The third argument is the operation name, one distinct string per task class.
            super(context, accountKey, "getGroupLimit");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            // The request struct is stored under req; each of the three tasks uses this same key.
            packet.put("req", request);
        }

        @Override
        public GetGroupLimitResult parseResponse(WupPacket packet) {
            // The second arguments are the defaults handed to getInt and get: 0 for the result
            // code and a freshly built GGLRsp for rsp.
            return new GetGroupLimitResult(packet.getInt("", 0), packet.get("rsp", new GGLRsp()));
        }
    }

    public static final class GetMyStockResult {
        /**
         * 结果码
         */
        public final int resultCode;
        /**
         * 返回
         */
        public final GPSRsp response;

        public GetMyStockResult(int resultCode, GPSRsp response) {
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    public static final class GetMyStockTask extends Call<GetMyStockResult> {
        /**
         * 请求
         */
        private final GPSReq request;

        public GetMyStockTask(Context context, String accountKey, GPSReq request) {
            super(context, accountKey, "getMyStock");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", request);
        }

        @Override
        public GetMyStockResult parseResponse(WupPacket packet) {
            // Same reading as the group-limit task, with a new GPSRsp as the default for rsp.
            return new GetMyStockResult(packet.getInt("", 0), packet.get("rsp", new GPSRsp()));
        }
    }

    public static final class UpdateMyStockResult {
        /**
         * 结果码
         */
        public final int resultCode;
        /**
         * 返回
         */
        public final UPSRsp response;

        public UpdateMyStockResult(int resultCode, UPSRsp response) {
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    public static final class UpdateMyStockTask extends Call<UpdateMyStockResult> {
        /**
         * 请求
         */
        private final UPSReq request;

        public UpdateMyStockTask(Context context, String accountKey, UPSReq request) {
            super(context, accountKey, "updateMyStock");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", request);
        }

        @Override
        public UpdateMyStockResult parseResponse(WupPacket packet) {
            // Same reading as the other tasks, with a new UPSRsp as the default for rsp.
            return new UpdateMyStockResult(packet.getInt("", 0), packet.get("rsp", new UPSRsp()));
        }
    }
}
