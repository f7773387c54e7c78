/*
 * Creates two RPC tasks on the Call base: getMultiProtocol carries a MultiProtocolReq and
 * getProtocol a single SWProtocolReq. Each task puts its request in the packet under req and
 * builds its result from the reply's int code and the struct under rsp, pairing them in a small
 * immutable result class.
 */
package com.velrodor.taf.protocol.CNews;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

import rpc.Call;

/**
 * Builds RPC tasks for the user-protocol service (agreement texts by id), sharing one application
 * context and app key.
 */
public final class ProtocolRpcFactory {
    private final Context context;
    private final String appKey;

    public ProtocolRpcFactory(Context context, String appKey) {
        // The application context is kept rather than the one passed in, so tasks built later do
        // not hold on to an activity.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    public MultiProtocolTask newMultiProtocolTask(MultiProtocolReq request) {
        return new MultiProtocolTask(context, appKey, request);
    }

    public ProtocolTask newProtocolTask(SWProtocolReq request) {
        return new ProtocolTask(context, appKey, request);
    }

    /**
     * Code and batch reply of getMultiProtocol, both final.
     */
    public static final class MultiProtocolResult {
        public final int resultCode;
        public final MultiProtocolRsp response;

        public MultiProtocolResult(int resultCode, MultiProtocolRsp response) {
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    public static final class ProtocolResult {
        public final int resultCode;
        public final SWProtocolRsp response;

        public ProtocolResult(int resultCode, SWProtocolRsp response) {
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    public static final class MultiProtocolTask extends Call<MultiProtocolResult> {
        private final MultiProtocolReq request;

        public MultiProtocolTask(Context context, String appKey, MultiProtocolReq request) {
            // The third argument names the remote function this task calls.
            super(context, appKey, "getMultiProtocol");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", this.request);
        }

        @Override
        public MultiProtocolResult parseResponse(WupPacket packet) {
            // A fresh MultiProtocolRsp is the default for rsp, and 0 the default code.
            return new MultiProtocolResult(packet.getInt("", 0), packet.get("rsp", new MultiProtocolRsp()));
        }
    }

    public static final class ProtocolTask extends Call<ProtocolResult> {
        private final SWProtocolReq request;

        public ProtocolTask(Context context, String appKey, SWProtocolReq request) {
            super(context, appKey, "getProtocol");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", this.request);
        }

        @Override
        public ProtocolResult parseResponse(WupPacket packet) {
            // Same as the batch task, with an empty SWProtocolRsp as the default reply.
            return new ProtocolResult(packet.getInt("", 0), packet.get("rsp", new SWProtocolRsp()));
        }
    }
}
