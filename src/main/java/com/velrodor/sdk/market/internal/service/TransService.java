/*
 * Fetches the trading sessions of the two listed markets from the quote server and stores them in
 * AddressCache. start queues one request unless one is already running or a full load succeeded
 * within 12 hours. handleMessage then asks for every market in turn on the handler's looper,
 * blocking on each call. If every market succeeds, the service is marked loaded (state 2) and
 * lastUpdate is stamped; any failure leaves state 3, which skips the 12-hour check on the next
 * start or resume.
 */
package com.velrodor.sdk.market.internal.service;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import app.hq.protocol.MarketLogger;
import app.hq.protocol.ProtocolMapper;
import app.hq.protocol.ResponseConverter;
import app.hq.request.AddressCache;
import app.hq.request.RequestBuilder;

import com.velrodor.taf.protocol.HQSys.HPeriodReq;
import com.velrodor.taf.protocol.HQSys.HQSysProtocol;

import rpc.Response;

/**
 * 交易时段服务: loads each market's trading sessions from the quote server into AddressCache,
 * which otherwise falls back to the sessions built into SdkConfig.
 */
public class TransService extends BaseService {
    private static final int WHAT_REQUEST = 0x00;
    /**
     * The Shenzhen and Shanghai markets; other markets keep the built-in sessions.
     */
    private static final short[] MARKETS = new short[]{0, 1};

    private final HQSysProtocol protocol;
    /**
     * Wall-clock time of the last load in which every market succeeded; only checked while state
     * is 2.
     */
    private long lastUpdate = 0L;

    public TransService(Context context, Looper looper) {
        super(context, looper);
        this.protocol = RequestBuilder.createHqClient(context);
    }

    @Override
    public void start() {
        if (isRunning()) {
            return;
        }
        // The sessions change at most once a day, so a successful load is kept for 12 hours.
        if (state == 2 && System.currentTimeMillis() - lastUpdate < 43200000L) {
            return;
        }
        state = 1;
        handler.obtainMessage(WHAT_REQUEST).sendToTarget();
    }

    @Override
    public void onResume() {
        start();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == WHAT_REQUEST) {
            boolean ok = true;
            for (short market : MARKETS) {
                // &= rather than && so one failed market does not stop the others from being
                // requested.
                ok &= requestPeriod(market);
            }
            if (ok) {
                lastUpdate = System.currentTimeMillis();
                state = 2;
            } else {
                // Sessions already stored for the markets that succeeded stay in AddressCache.
                state = 3;
            }
        }
        return true;
    }

    private boolean requestPeriod(short market) {
        HPeriodReq req = new HPeriodReq();
        req.stHeader = ProtocolMapper.buildHeaderWithMarket(context, market);
        req.shtMarket = market;
        // execute() runs the call synchronously on the handler's thread.
        Response<HQSysProtocol.PeriodResult> response = protocol.buildPeriod(req).execute();
        if (!response.isSuccess() || response.data == null || response.data.rsp == null) {
            MarketLogger.logError(context, "UPTrans", "getPeriod failed, market=" + market);
            return false;
        }
        // A successful reply may still convert to null sessions; null is stored and logged as 0
        // sessions.
        short[][] sessions = ResponseConverter.convertTradeTimes(response.data.rsp.vTradeTime);
        AddressCache.putTableById(market, sessions);
        MarketLogger.logInfo(context, "UPTrans", "getPeriod market=" + market + ", sessions=" + (sessions == null ? 0 : sessions.length));
        return true;
    }
}
