/*
 * Creates remote-call tasks for the two directions of a stock and theme lookup: the stocks under a
 * theme and the themes a stock belongs to. Each factory call wraps the request with the stored
 * application Context and app key. The task writes the request under "req" and builds a result
 * from the int return code and the "rsp" payload.
 */
package com.velrodor.taf.protocol.DataCenter;

import android.content.Context;
import com.velrodor.taf.wup.WupPacket;
import rpc.Call;

/**
 * 题材相关接口
 * 获取题材相关数据
 */
public final class ThemeApi {
    private final Context context;
    private final String appKey;

    public ThemeApi(Context context, String appKey) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    /**
     * The request and response types keep their Get prefix while the task and result names drop
     * it; the operation sent is getStockListByTheme.
     */
    public StockListByThemeTask createStockListByTheme(GetStockListByThemeReq req) {
        return new StockListByThemeTask(context, appKey, req);
    }

    public ThemeListByStockTask createThemeListByStock(GetThemeListByStockReq req) {
        return new ThemeListByStockTask(context, appKey, req);
    }

    /**
     * Immutable pair of the reply's return code (getInt default 0) and the GetThemeListByStockRsp
     * read from "rsp".
     */
    public static final class ThemeListByStockResult {
        public final int returnCode;
        public final GetThemeListByStockRsp response;

        public ThemeListByStockResult(int returnCode, GetThemeListByStockRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }

    public static final class ThemeListByStockTask extends Call<ThemeListByStockResult> {
        private final GetThemeListByStockReq request;

        public ThemeListByStockTask(Context context, String appKey, GetThemeListByStockReq req) {
            // Operation name for this task; the request is kept as given, without a null check.
            super(context, appKey, "getThemeListByStock");
            this.request = req;
        }

        @Override
        public void writeRequest(WupPacket requestPacket) {
            requestPacket.put("req", request);
        }

        @Override
        public ThemeListByStockResult parseResponse(WupPacket wupPacket) {
            return new ThemeListByStockResult(wupPacket.getInt("", 0),
                                             wupPacket.get("rsp", new GetThemeListByStockRsp()));
        }
    }

    public static final class StockListByThemeResult {
        public final int returnCode;
        public final GetStockListByThemeRsp response;

        public StockListByThemeResult(int returnCode, GetStockListByThemeRsp response) {
            this.returnCode = returnCode;
            this.response = response;
        }
    }

    public static final class StockListByThemeTask extends Call<StockListByThemeResult> {
        private final GetStockListByThemeReq request;

        public StockListByThemeTask(Context context, String appKey, GetStockListByThemeReq req) {
            super(context, appKey, "getStockListByTheme");
            this.request = req;
        }

        @Override
        public void writeRequest(WupPacket requestPacket) {
            requestPacket.put("req", request);
        }

        @Override
        public StockListByThemeResult parseResponse(WupPacket wupPacket) {
            // Passes a new empty GetStockListByThemeRsp to get with the "rsp" key on every parse.
            return new StockListByThemeResult(wupPacket.getInt("", 0),
                                             wupPacket.get("rsp", new GetStockListByThemeRsp()));
        }
    }
}
