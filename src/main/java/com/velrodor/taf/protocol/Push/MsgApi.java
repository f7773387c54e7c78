/*
 * Builds request tasks for four message operations, all sharing one application context and one
 * tag captured at construction. Each factory method wraps the caller's request in a new task. The
 * task hands the context, the tag and a fixed operation name to rpc.Call, and writeRequest puts
 * the request under the key stReq. parseResponse turns the reply packet into a result that pairs
 * an integer status with the response struct read from stRsp. Creating a task only prepares it;
 * nothing in this class sends anything.
 */
package com.velrodor.taf.protocol.Push;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

public final class MsgApi {

    private final Context context;
    private final String tag;

    public MsgApi(Context context, String tag) {
        // Keeps the application context rather than the one passed in, so a long-lived API object
        // does not hold on to an Activity. A null context throws a NullPointerException here.
        this.context = context.getApplicationContext();
        this.tag = tag;
    }

    /**
     * Each call returns a new task around the same req reference, not a copy. Changes the caller
     * makes to req before writeRequest runs are written with it.
     */
    public ColumnsOemTask getColumnsOem(GetColumnsOemReq req) {
        return new ColumnsOemTask(this.context, this.tag, req);
    }

    public MsgsTask getMsgs(GetMsgsReq req) {
        return new MsgsTask(this.context, this.tag, req);
    }

    public UnreadMsgTask getUnreadMsg(GetUnreadMsgReq req) {
        return new UnreadMsgTask(this.context, this.tag, req);
    }

    public ReportReadMsgTask reportReadMsg(ReportReadMsgReq req) {
        return new ReportReadMsgTask(this.context, this.tag, req);
    }

    /**
     * Pairs the integer status from the reply with the decoded stRsp struct in final fields. Every
     * operation below uses this same shape.
     */
    public static final class ReportReadMsgResult {
        public final int ret;
        public final ReportReadMsgRsp rsp;

        public ReportReadMsgResult(int ret, ReportReadMsgRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    public static final class ReportReadMsgTask extends rpc.Call<ReportReadMsgResult> {
        private final ReportReadMsgReq req;

        public ReportReadMsgTask(Context c, String t, ReportReadMsgReq req) {
            super(c, t, "reportReadMsg");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket wup) {
            wup.put("stReq", this.req);
        }

        @Override
        public ReportReadMsgResult parseResponse(WupPacket wup) {
            // ret is the integer status taken from the reply packet, with 0 passed to getInt as
            // the default value. Callers should read ret together with rsp rather than rsp alone.
            int ret = wup.getInt("", 0);
            // A new empty ReportReadMsgRsp is created on each parse and handed to get. This
            // argument is never a shared instance across results.
            ReportReadMsgRsp rsp = wup.get("stRsp", new ReportReadMsgRsp());
            return new ReportReadMsgResult(ret, rsp);
        }
    }

    public static final class UnreadMsgResult {
        public final int ret;
        public final GetUnreadMsgRsp rsp;

        public UnreadMsgResult(int ret, GetUnreadMsgRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    public static final class UnreadMsgTask extends rpc.Call<UnreadMsgResult> {
        private final GetUnreadMsgReq req;

        public UnreadMsgTask(Context c, String t, GetUnreadMsgReq req) {
            // The operation name here is getUnreadMsgNum, while the factory method is called
            // getUnreadMsg. Only this string reaches rpc.Call, so renaming the Java method does
            // not change it.
            super(c, t, "getUnreadMsgNum");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket wup) {
            wup.put("stReq", this.req);
        }

        @Override
        public UnreadMsgResult parseResponse(WupPacket wup) {
            int ret = wup.getInt("", 0);
            GetUnreadMsgRsp rsp = wup.get("stRsp", new GetUnreadMsgRsp());
            return new UnreadMsgResult(ret, rsp);
        }
    }

    public static final class MsgsResult {
        public final int ret;
        public final GetMsgsRsp rsp;

        public MsgsResult(int ret, GetMsgsRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    public static final class MsgsTask extends rpc.Call<MsgsResult> {
        private final GetMsgsReq req;

        public MsgsTask(Context c, String t, GetMsgsReq req) {
            super(c, t, "getMsgs");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket wup) {
            wup.put("stReq", this.req);
        }

        @Override
        public MsgsResult parseResponse(WupPacket wup) {
            int ret = wup.getInt("", 0);
            GetMsgsRsp rsp = wup.get("stRsp", new GetMsgsRsp());
            return new MsgsResult(ret, rsp);
        }
    }

    public static final class ColumnsOemResult {
        public final int ret;
        public final GetColumnsOemRsp rsp;

        public ColumnsOemResult(int ret, GetColumnsOemRsp rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    public static final class ColumnsOemTask extends rpc.Call<ColumnsOemResult> {
        private final GetColumnsOemReq req;

        public ColumnsOemTask(Context c, String t, GetColumnsOemReq req) {
            super(c, t, "getColumnsOem");
            this.req = req;
        }

        @Override
        public void writeRequest(WupPacket wup) {
            wup.put("stReq", this.req);
        }

        @Override
        public ColumnsOemResult parseResponse(WupPacket wup) {
            int ret = wup.getInt("", 0);
            GetColumnsOemRsp rsp = wup.get("stRsp", new GetColumnsOemRsp());
            return new ColumnsOemResult(ret, rsp);
        }
    }
}
