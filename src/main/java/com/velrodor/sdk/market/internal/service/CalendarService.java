/*
 * Fetches trade calendars for markets 0, 2, 64, 66 and 7 over 400 days either side of today,
 * applies them to AddressCache and stores the raw response in a file. start() checks that file
 * first: if it exists, its data is loaded. A network request goes out only when the file is
 * missing or older than 12 hours. MarketHttpClient results are posted back as WHAT_RESULT, so
 * applying and writing happen in handleMessage. Failures set state to 3 and retry after one
 * minute.
 */
package com.velrodor.sdk.market.internal.service;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import app.hq.protocol.MarketLogger;
import app.hq.protocol.ProtocolMapper;
import app.hq.request.AddressCache;
import app.hq.request.MarketRequest;
import app.hq.request.RequestBuilder;
import com.velrodor.common.util.DateUtils;

import com.velrodor.taf.protocol.HQSys.GetMarketTradeCaleReq;
import com.velrodor.taf.protocol.HQSys.GetMarketTradeCaleRsp;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol;
import com.velrodor.taf.protocol.HQSys.MarketTradeCaleUnit;
import com.velrodor.taf.protocol.HQSys.TradeCale;

import app.market.network.MarketHttpClient;

import rpc.Response;

import app.cache.FileCache;

import java.io.File;
import java.util.Date;
import java.util.Map;

/**
 * 交易日历服务
 */
public class CalendarService extends BaseService implements MarketHttpClient.Callback {
    private final HQSysProtocol protocol;
    /**
     * Uses the same file name that isCacheExpired checks by path, so the two names have to match.
     */
    private final FileCache<GetMarketTradeCaleRsp> cacheFile;

    private final int WHAT_REQUEST = 0x00;
    private final int WHAT_RESULT = 0x01;
    private final int WHAT_LOAD_CACHE = 0x02;

    public CalendarService(Context context, Looper looper) {
        super(context, looper);
        this.protocol = RequestBuilder.createHqClient(context);
        this.cacheFile = new FileCache<>(context.getFilesDir(), "up_sdk_market_calendar_v2.dat");
    }

    @Override
    public void start() {
        // When the cache is fresh, start() returns with state unchanged, after isCacheExpired has
        // already posted the cache load.
        if (isRunning()) {
            //服务已在运行时, 直接返回
            return;
        }
        if (!isCacheExpired()) {
            //缓存还未过期, 直接返回
            return;
        }
        //启动服务
        state = 1;
        //发送请求消息
        sendDelayedMessage(WHAT_REQUEST, null, 0);
    }

    /**
     * 判断缓存是否过期
     *
     * @return {@code true} 过期, 需要重新请求
     */
    private boolean isCacheExpired() {
        // Posts WHAT_LOAD_CACHE whenever the file exists, even when it is stale. Because that
        // message is queued before WHAT_REQUEST on the same looper, the cached data is applied
        // first.
        File cache = new File(context.getFilesDir(), "up_sdk_market_calendar_v2.dat");
        if (!cache.exists()) {
            //缓存不存在, 过期
            return true;
        }
        //缓存存在, 先加载缓存
        sendDelayedMessage(WHAT_LOAD_CACHE, null, 0);
        long now = System.currentTimeMillis();
        // 43200000 ms is 12 hours, measured from the file's lastModified. Example: a file written
        // 13 hours ago is loaded and then refreshed.
        if (now - cache.lastModified() < 43200000L) {
            return false;
        }
        //缓存超时, 过期
        return true;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 请求
            case WHAT_REQUEST: {
                requestTradeCalendar();
                break;
            }
            //请求结果
            case WHAT_RESULT: {
                // The response is applied before it is written, so memory is updated even if the
                // file write fails.
                GetMarketTradeCaleRsp response = (GetMarketTradeCaleRsp) msg.obj;
                //添加到内存中去
                applyTradeCalendar(response);
                //添加到缓存中去
                cacheFile.write(response);
                break;
            }
            //加载缓存
            case WHAT_LOAD_CACHE: {
                // A null result from read is skipped, leaving the memory cache as it was.
                GetMarketTradeCaleRsp d = cacheFile.read(new GetMarketTradeCaleRsp());
                if (null != d) applyTradeCalendar(d);
                break;
            }
        }
        return true;
    }

    /**
     * A null map changes nothing, and markets with empty day arrays are skipped, so their cached
     * entries are kept.
     */
    private void applyTradeCalendar(GetMarketTradeCaleRsp response) {
        if (null == response.mapTradeCale) {
            return;
        }
        for (Map.Entry<Short, TradeCale[]> entry : response.mapTradeCale.entrySet()) {
            short marketID = entry.getKey();
            TradeCale[] tradeDays = entry.getValue();
            if (null == tradeDays || tradeDays.length <= 0) {
                continue;
            }
            AddressCache.cacheTradeCalendar(marketID, tradeDays);
        }
    }

    private void requestTradeCalendar() {
        //请求交易日历
        MarketLogger.logError(context, "UPCalendar", "---requestTradeCalendar---");
        GetMarketTradeCaleReq request = new GetMarketTradeCaleReq();
        //构建请求协议头
        request.stHeader = ProtocolMapper.buildHeader(context);
        request.stHeader.eCompress = 0;
        // Compact date integers from DateUtils, cast to int; the window spans about 800 days
        // around today.
        int startDate = (int) DateUtils.subtractDaysCompact(new Date(), 400);
        int endDate = (int) DateUtils.addDaysCompact(new Date(), 400);
        request.vMarketUnit = new MarketTradeCaleUnit[]{
                new MarketTradeCaleUnit((short) 0, startDate, endDate),
                new MarketTradeCaleUnit((short) 2, startDate, endDate),
                new MarketTradeCaleUnit((short) 64, startDate, endDate),
                new MarketTradeCaleUnit((short) 66, startDate, endDate),
                new MarketTradeCaleUnit((short) 7, startDate, endDate),
        };
        MarketRequest marketRequest = new MarketRequest(protocol.buildMarketTradeCale(request));
        // Asynchronous; the outcome arrives in onError or onSuccess on this object.
        MarketHttpClient.send(context, marketRequest, this);
    }

    private void sendDelayedMessage(int what, Object obj, long delayMillis) {
        handler.removeMessages(what);
        Message message = handler.obtainMessage(what, obj);
        handler.sendMessageDelayed(message, delayMillis);
    }

    @Override
    public void onError(MarketRequest request, int errCode, Throwable e) {
        MarketLogger.logInfo(context, "UPCalendar", "---onFailure--- failed: errCode=" + errCode + ", error=" + (e == null ? "null" : e.getMessage()));
        // Because sendDelayedMessage first removes any pending request, repeated failures keep
        // only one retry queued.
        state = 3;
        //重新请求
        sendDelayedMessage(WHAT_REQUEST, null, 60000L);
    }

    @Override
    public void onSuccess(MarketRequest request, Response response, boolean fromCache) {
        HQSysProtocol.MarketTradeCaleResult result = (HQSysProtocol.MarketTradeCaleResult) response.data;
        // A missing rsp or a nonzero retCode is handled like a transport error, with state 3 and a
        // retry after 60000 ms.
        if (result.rsp == null || result.retCode != 0) {
            MarketLogger.logInfo(context, "UPCalendar", "---onResponse--- failed: _ret=" + result.retCode);
            state = 3;
            //重新请求
            sendDelayedMessage(WHAT_REQUEST, null, 60000L);
            return;
        }
        MarketLogger.logError(context, "UPCalendar", "---onResponse--- success");
        // state becomes 2 as soon as the result is posted, before handleMessage applies and writes
        // it.
        sendDelayedMessage(WHAT_RESULT, result.rsp, 0);
        state = 2;
    }
}
