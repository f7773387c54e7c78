/*
 * Builds one remote call object per operation of an index and template service: get template, list
 * indexes, get draw icons, get KPMS, save template and delete template. The factory holds an
 * application context and a servant name and hands both to every task it creates. Each task is a
 * Call subclass that fixes an operation name in its constructor and puts its request into the
 * outgoing packet under one key. It then turns the reply packet into an immutable holder of a
 * return code and a typed response object.
 */
package com.dg.index.protocol;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

import rpc.Call;

public final class IndexRequestFactory {
    /**
     * Holds the application context instead of the caller's context, so tasks built later do not
     * keep an Activity or other short-lived context alive; a null context fails here with a
     * NullPointerException.
     */
    private final Context appContext;
    /**
     * Passed unchanged to every task, so one factory always targets one servant; another servant
     * needs another factory.
     */
    private final String servant;

    public IndexRequestFactory(Context context, String servant) {
        this.appContext = context.getApplicationContext();
        this.servant = servant;
    }

    /**
     * 查询模板
     *
     * @param req 查询请求
     * @return 查询模板的请求任务
     */
    public GetIndexTemplateTask getIndexTemplate(GetIndexTemplateReq req) {
        // Each call builds a fresh task around the request reference as given; the factory keeps
        // neither the task nor the request.
        return new GetIndexTemplateTask(appContext, servant, req);
    }

    /**
     * 查询指标列表
     *
     * @param req 查询请求
     * @return 查询指标列表的请求任务
     */
    public GetIndexListTask getIndexList(GetIndexListReq req) {
        return new GetIndexListTask(appContext, servant, req);
    }

    /**
     * 查询绘制图标
     *
     * @param req 查询请求
     * @return 查询绘制图标的请求任务
     */
    public GetDrawIconsTask getDrawIcons(GetDrawIconsReq req) {
        return new GetDrawIconsTask(appContext, servant, req);
    }

    /**
     * 获取KPMS接口
     */
    public GetKpmsTask getKpms(GetKPMSReq req) {
        // The task built here uses the operation name getKPMS, spelled in upper case unlike this
        // method and the task class.
        return new GetKpmsTask(appContext, servant, req);
    }

    /**
     * 保存模板
     */
    public SaveIndexTemplateTask saveIndexTemplate(IndexTemplateReq req) {
        // Save takes IndexTemplateReq and yields IndexTemplateRsp, types without the Save prefix
        // that the other operations' types carry.
        return new SaveIndexTemplateTask(appContext, servant, req);
    }

    /**
     * 删除模板
     */
    public DeleteIndexTemplateTask deleteIndexTemplate(DeleteIndexTemplateReq req) {
        return new DeleteIndexTemplateTask(appContext, servant, req);
    }

    /**
     * Immutable pair of the return code and response from deleteIndexTemplate; rsp is never null
     * because parseResponse falls back to an empty object.
     */
    public static final class DeleteIndexTemplateResult {
        public final int code;
        public final DeleteIndexTemplateRsp rsp;

        public DeleteIndexTemplateResult(int code, DeleteIndexTemplateRsp rsp) {
            this.code = code;
            this.rsp = rsp;
        }
    }

    /**
     * The constructor fixes the servant and operation name, writeRequest fills the outgoing
     * packet, and parseResponse turns the reply into a DeleteIndexTemplateResult.
     */
    public static final class DeleteIndexTemplateTask extends Call<DeleteIndexTemplateResult> {
        private final DeleteIndexTemplateReq request;

        public DeleteIndexTemplateTask(Context context, String servantName, DeleteIndexTemplateReq request) {
            // The third argument is the operation name; each task passes its own, so a task copied
            // from this one that keeps this string would call deleteIndexTemplate.
            super(context, servantName, "deleteIndexTemplate");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            // The request goes under the key stReq and the reply is read from stRsp; all six tasks
            // use this same pair of keys.
            packet.put("stReq", request);
        }

        @Override
        public DeleteIndexTemplateResult parseResponse(WupPacket packet) {
            // The return code is read under the empty key "", not a named key, and defaults to 0
            // when absent; every parseResponse here follows the same rule, so changing the key in
            // one task breaks only that call.
            return new DeleteIndexTemplateResult(packet.getInt("", 0), packet.get("stRsp", new DeleteIndexTemplateRsp()));
        }
    }

    /**
     * Immutable pair of the return code and the template response, filled only by
     * GetIndexTemplateTask.parseResponse.
     */
    public static final class GetIndexTemplateResult {
        public final int code; // 返回码
        public final GetIndexTemplateRsp rsp; // 模板

        public GetIndexTemplateResult(int code, GetIndexTemplateRsp rsp) {
            this.code = code;
            this.rsp = rsp;
        }
    }

    public static final class GetIndexTemplateTask extends Call<GetIndexTemplateResult> {
        private final GetIndexTemplateReq request;

        public GetIndexTemplateTask(Context context, String servantName, GetIndexTemplateReq request) {
            super(context, servantName, "getIndexTemplate");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public GetIndexTemplateResult parseResponse(WupPacket packet) {
            // A fallback GetIndexTemplateRsp is built on every parse, even when the packet carries
            // a response, because Java evaluates the argument before get runs.
            return new GetIndexTemplateResult(packet.getInt("", 0), packet.get("stRsp", new GetIndexTemplateRsp()));
        }
    }

    /**
     * Immutable pair of the return code and the index list response, filled by GetIndexListTask.
     */
    public static final class GetIndexListResult {
        public final int code; // 返回码
        public final GetIndexListRsp rsp; // 指标列表

        public GetIndexListResult(int code, GetIndexListRsp rsp) {
            this.code = code;
            this.rsp = rsp;
        }
    }

    public static final class GetIndexListTask extends Call<GetIndexListResult> {
        private final GetIndexListReq request;

        public GetIndexListTask(Context context, String servantName, GetIndexListReq request) {
            super(context, servantName, "getIndexList");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public GetIndexListResult parseResponse(WupPacket packet) {
            // As in the other tasks, the code and the response are read independently, so a reply
            // may yield a code next to a freshly built empty GetIndexListRsp.
            return new GetIndexListResult(packet.getInt("", 0), packet.get("stRsp", new GetIndexListRsp()));
        }
    }

    /**
     * Immutable pair of the return code and the draw icons response, filled by GetDrawIconsTask.
     */
    public static final class GetDrawIconsResult {
        public final int code; // 返回码
        public final GetDrawIconsRsp rsp; // 绘制图标

        public GetDrawIconsResult(int code, GetDrawIconsRsp rsp) {
            this.code = code;
            this.rsp = rsp;
        }
    }

    public static final class GetDrawIconsTask extends Call<GetDrawIconsResult> {
        private final GetDrawIconsReq request;

        public GetDrawIconsTask(Context context, String servantName, GetDrawIconsReq request) {
            // Operation name getDrawIcons matches the factory method that builds this task.
            super(context, servantName, "getDrawIcons");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public GetDrawIconsResult parseResponse(WupPacket packet) {
            return new GetDrawIconsResult(packet.getInt("", 0), packet.get("stRsp", new GetDrawIconsRsp()));
        }
    }


    /**
     * Immutable pair of the return code and the GetKPMSRsp reply, filled by GetKpmsTask.
     */
    public static final class GetKpmsResult {
        public final int code; // 返回码
        public final GetKPMSRsp rsp; // KPMS接口返回

        public GetKpmsResult(int code, GetKPMSRsp rsp) {
            this.code = code;
            this.rsp = rsp;
        }
    }

    public static final class GetKpmsTask extends Call<GetKpmsResult> {
        private final GetKPMSReq request;

        public GetKpmsTask(Context context, String servantName, GetKPMSReq request) {
            super(context, servantName, "getKPMS");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public GetKpmsResult parseResponse(WupPacket packet) {
            // The default GetKPMSRsp stands in whenever get falls back, so callers check code
            // rather than comparing rsp with null.
            return new GetKpmsResult(packet.getInt("", 0), packet.get("stRsp", new GetKPMSRsp()));
        }
    }


    /**
     * Immutable pair of the return code and the save reply, typed IndexTemplateRsp.
     */
    public static final class SaveIndexTemplateResult {
        public final int code; // 返回码
        public final IndexTemplateRsp rsp; // 保存操作回复包

        public SaveIndexTemplateResult(int code, IndexTemplateRsp rsp) {
            this.code = code;
            this.rsp = rsp;
        }
    }

    public static final class SaveIndexTemplateTask extends Call<SaveIndexTemplateResult> {
        private final IndexTemplateReq request;

        public SaveIndexTemplateTask(Context context, String servantName, IndexTemplateReq request) {
            super(context, servantName, "saveIndexTemplate");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("stReq", request);
        }

        @Override
        public SaveIndexTemplateResult parseResponse(WupPacket packet) {
            // The same two reads as every other task; only the fallback type IndexTemplateRsp and
            // the result class differ.
            return new SaveIndexTemplateResult(packet.getInt("", 0), packet.get("stRsp", new IndexTemplateRsp()));
        }
    }
}
