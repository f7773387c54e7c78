/*
 * Creates the single getMaterial remote call. The task places a MaterialReq under "req" and parses
 * the reply into a MaterialResult holding the integer code and a MaterialRsp. The agent keeps only
 * the application context and app key, and shares them with every task it hands out.
 */
package com.velrodor.taf.protocol.CenterManager;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

import rpc.Call;

/**
 * Advertising material service: the materials to show at an advertisement position.
 */
public final class MaterialAgent {
    private final Context context;
    private final String appKey;

    public MaterialAgent(Context context, String appKey) {
        // Stores the application context, so the agent does not hold on to the caller's component;
        // a null context throws here.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    public MaterialTask getMaterial(MaterialReq req) {
        return new MaterialTask(context, appKey, req);
    }

    public static final class MaterialResult {
        public final int code;
        public final MaterialRsp rsp;

        public MaterialResult(int code, MaterialRsp rsp) {
            this.code = code;
            this.rsp = rsp;
        }
    }

    public static final class MaterialTask extends Call<MaterialResult> {
        private final MaterialReq request;

        public MaterialTask(Context context, String appKey, MaterialReq request) {
            super(context, appKey, "getMaterial");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket wupPacket) {
            wupPacket.put("req", this.request);
        }

        @Override
        public MaterialResult parseResponse(WupPacket wupPacket) {
            // The code defaults to 0, and the new MaterialRsp is the default and decoding template
            // for "rsp".
            return new MaterialResult(wupPacket.getInt("", 0), wupPacket.get("rsp", new MaterialRsp()));
        }
    }
}
