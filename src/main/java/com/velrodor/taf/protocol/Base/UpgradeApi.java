/*
 * Builds tasks for two upgrade-check RPCs that share one request type, CheckUpgradeReq, and one
 * reply type, CheckUpgradeRsp. checkH5Upgrade and checkUpgrade each wrap the held application
 * context and key together with the request. The two tasks differ only in the function name passed
 * to Call and in their result class. Both write the request under "req" and read an int plus a
 * CheckUpgradeRsp under "rsp".
 */
package com.velrodor.taf.protocol.Base;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

import rpc.Call;

public final class UpgradeApi {
    private final Context context;
    private final String appKey;

    public UpgradeApi(Context context, String appKey) {
        // Keeping the application context rather than the caller's avoids holding an Activity; a
        // null context throws NullPointerException here.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    public CheckH5UpgradeTask checkH5Upgrade(CheckUpgradeReq req) {
        return new CheckH5UpgradeTask(context, appKey, req);
    }

    public CheckUpgradeTask checkUpgrade(CheckUpgradeReq req) {
        return new CheckUpgradeTask(context, appKey, req);
    }

    public static final class CheckH5UpgradeTask extends Call<CheckH5UpgradeResult> {
        private final CheckUpgradeReq req;

        public CheckH5UpgradeTask(Context context, String appKey, CheckUpgradeReq req) {
            // This name string is the only thing that separates the H5 task from CheckUpgradeTask.
            // Both classes must be kept in step when the packet layout changes.
            super(context, appKey, "checkH5Upgrade");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", req);
        }

        @Override
        public CheckH5UpgradeResult parseResponse(WupPacket packet) {
            int ret = packet.getInt("", 0);
            // A new CheckUpgradeRsp is given as the default argument, so a fresh object is built
            // on each parse.
            CheckUpgradeRsp rsp = packet.get("rsp", new CheckUpgradeRsp());
            return new CheckH5UpgradeResult(ret, rsp);
        }
    }
    public static final class CheckH5UpgradeResult {
        public final int ret;
        public final CheckUpgradeRsp rsp;

        public CheckH5UpgradeResult(int ret, CheckUpgradeRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }
    public static final class CheckUpgradeTask extends Call<CheckUpgradeResult> {
        private final CheckUpgradeReq req;

        public CheckUpgradeTask(Context context, String appKey, CheckUpgradeReq req) {
            super(context, appKey, "checkUpgrade");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", req);
        }

        @Override
        public CheckUpgradeResult parseResponse(WupPacket packet) {
            int ret = packet.getInt("", 0);
            CheckUpgradeRsp rsp = packet.get("rsp", new CheckUpgradeRsp());
            return new CheckUpgradeResult(ret, rsp);
        }
    }
    public static final class CheckUpgradeResult {
        public final int ret;
        public final CheckUpgradeRsp rsp;

        public CheckUpgradeResult(int ret, CheckUpgradeRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }
}
