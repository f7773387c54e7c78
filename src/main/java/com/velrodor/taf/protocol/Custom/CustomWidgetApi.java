/*
 * Builds RPC call objects for reading and changing custom widget settings. The constructor keeps
 * the application context and app key, and each factory method wraps a CustomWidgetReq in a task
 * that hands both to the Call superclass with an operation name. A task puts the request under
 * "req" in the outgoing packet. On reply, it reads a return code and a CustomWidgetRsp into an
 * immutable result holder.
 */
package com.velrodor.taf.protocol.Custom;

import android.content.Context;
import com.velrodor.taf.wup.WupPacket;
import rpc.Call;

public final class CustomWidgetApi {

    private final Context context;
    private final String appKey;

    public CustomWidgetApi(Context context, String appKey) {
        // Keeping the application context rather than the one passed in avoids holding a
        // shorter-lived context, such as an Activity, for the life of this object.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    /**
     * Returns a new task on every call; the request is held by reference, not copied, so edits to
     * req made before writeRequest runs are what gets sent.
     */
    public GetCustomWidgetTask getCustomWidget(CustomWidgetReq req) {
        return new GetCustomWidgetTask(context, this.appKey, req);
    }

    public SetCustomWidgetTask setCustomWidget(CustomWidgetReq req) {
        return new SetCustomWidgetTask(context, this.appKey, req);
    }

    public static final class GetCustomWidgetResult {
        /** 返回码 */
        public final int ret;
        /** 响应数据 */
        public final CustomWidgetRsp response;

        public GetCustomWidgetResult(int ret, CustomWidgetRsp response) {
            this.ret = ret;
            this.response = response;
        }
    }

    public static final class GetCustomWidgetTask extends Call<GetCustomWidgetResult> {

        private final CustomWidgetReq request;

        public GetCustomWidgetTask(Context context, String appKey, CustomWidgetReq req) {
            super(context, appKey, "getCustomWidget");
            this.request = req;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", this.request);
        }

        @Override
        public GetCustomWidgetResult parseResponse(WupPacket packet) {
            int ret = packet.getInt("", 0);
            CustomWidgetRsp response = packet.get("rsp", new CustomWidgetRsp());
            return new GetCustomWidgetResult(ret, response);
        }
    }

    public static final class SetCustomWidgetResult {
        /** 返回码 */
        public final int ret;
        /** 响应数据 */
        public final CustomWidgetRsp response;

        public SetCustomWidgetResult(int ret, CustomWidgetRsp response) {
            this.ret = ret;
            this.response = response;
        }
    }

    public static final class SetCustomWidgetTask extends Call<SetCustomWidgetResult> {

        private final CustomWidgetReq request;

        public SetCustomWidgetTask(Context context, String appKey, CustomWidgetReq req) {
            // Uses the same request and response types as GetCustomWidgetTask; only the operation
            // name given to Call differs.
            super(context, appKey, "setCustomWidget");
            this.request = req;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", this.request);
        }

        @Override
        public SetCustomWidgetResult parseResponse(WupPacket packet) {
            int ret = packet.getInt("", 0);
            CustomWidgetRsp response = packet.get("rsp", new CustomWidgetRsp());
            return new SetCustomWidgetResult(ret, response);
        }
    }
}
