/*
 * Builds typed remote calls for the news service. Each nested task extends rpc.Call and names one
 * remote function: getBriefList, getColumnInfo or getNewsList. A task keeps its request struct,
 * writes it into an outgoing WupPacket under the key req, and turns the reply packet into a small
 * immutable result holding an int code and the decoded rsp body. The factory stores one context
 * and app key and passes both to every task it creates, so callers supply only the request object.
 */
package com.velrodor.taf.protocol.News;

import android.content.Context;

import com.velrodor.taf.wup.WupPacket;

public final class NewsRpcFactory {
    private final Context context;
    private final String appKey;

    /**
     * Pairs the int code from the reply with the decoded body. getBriefList replies decode into
     * the same NewsListRsp type that getNewsList uses.
     */
    public static final class NewsBriefResult {
        public final int resultCode;
        public final NewsListRsp response;

        public NewsBriefResult(int resultCode, NewsListRsp response) {
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    public static final class ColumnInfoResult {
        public final int resultCode;
        public final ColumnInfoRsp response;

        public ColumnInfoResult(int resultCode, ColumnInfoRsp response) {
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    public static final class NewsListResult {
        public final int resultCode;
        public final NewsListRsp response;

        public NewsListResult(int resultCode, NewsListRsp response) {
            this.resultCode = resultCode;
            this.response = response;
        }
    }

    /**
     * The remote function name is fixed through the superclass constructor. The two overrides are
     * the packet hooks: writeRequest stores the request under req, and parseResponse builds the
     * result.
     */
    public static final class NewsBriefTask extends rpc.Call<NewsBriefResult> {
        private final NewsIdListReq request;

        public NewsBriefTask(Context context, String appKey, NewsIdListReq request) {
            super(context, appKey, "getBriefList");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", this.request);
        }

        @Override
        public NewsBriefResult parseResponse(WupPacket packet) {
            // 0 is given as the default for the code. A new empty NewsListRsp is passed alongside
            // the rsp key as the expected body type.
            return new NewsBriefResult(packet.getInt("", 0), packet.get("rsp", new NewsListRsp()));
        }
    }

    public static final class ColumnInfoTask extends rpc.Call<ColumnInfoResult> {
        private final ColumnInfoReq request;

        public ColumnInfoTask(Context context, String appKey, ColumnInfoReq request) {
            super(context, appKey, "getColumnInfo");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", this.request);
        }

        @Override
        public ColumnInfoResult parseResponse(WupPacket packet) {
            return new ColumnInfoResult(packet.getInt("", 0), packet.get("rsp", new ColumnInfoRsp()));
        }
    }

    public static final class NewsListTask extends rpc.Call<NewsListResult> {
        private final NewsListReq request;

        public NewsListTask(Context context, String appKey, NewsListReq request) {
            super(context, appKey, "getNewsList");
            this.request = request;
        }

        @Override
        public void writeRequest(WupPacket packet) {
            packet.put("req", this.request);
        }

        @Override
        public NewsListResult parseResponse(WupPacket packet) {
            return new NewsListResult(packet.getInt("", 0), packet.get("rsp", new NewsListRsp()));
        }
    }

    public NewsRpcFactory(Context context, String appKey) {
        // Only the application context is kept, so a long-lived factory does not hold on to the
        // caller's Activity or Service.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    public NewsBriefTask newBriefListTask(NewsIdListReq req) {
        return new NewsBriefTask(context, appKey, req);
    }

    public ColumnInfoTask newColumnInfoTask(ColumnInfoReq req) {
        return new ColumnInfoTask(context, appKey, req);
    }

    public NewsListTask newNewsListTask(NewsListReq req) {
        return new NewsListTask(context, appKey, req);
    }
}
