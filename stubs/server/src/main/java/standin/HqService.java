// Stand-in for the real quote servers (HQSys hq_basichq, hq_config, hq_feature): answers each
// function from the made-up market in Market. The same functions serve the TAF HTTP endpoint and
// the framed TCP quote feed.
//
// Sort columns (eColumn) as the app's ProtocolMapper.toKlineType gives them for its list headings:
// 7 price, 14 change ratio (also the default), 13 change, 10 volume, 11 amount, 15 turnover rate,
// 20 amplitude, 12 last volume, 23 volume ratio, 26 rise speed, 3/4/5/6 previous close/open/
// high/low (昨收 今开 最高 最低 of the lists), 27 order imbalance, 37/49/40/41/42 5-day/10-day/month/season/year
// change, 43 change since the year's start, 28 P/E, 29 P/B, 24 main net inflow, 48 average
// price, 30/31 total/float market value. eSort: 1 ascending, 2 descending, 0 data order.
// Money-flow ranks (mfRank) as ProtocolMapper.mapTypeCode gives them: 3 price, 6/7 main net
// inflow/its share of the amount, 18/19, 30/31, 42/43 the large, middle and small orders',
// anything else the change ratio.
package standin;

import com.velrodor.taf.protocol.HQSys.BlockBasicInfo;
import com.velrodor.taf.protocol.HQSys.GetMarketTradeCaleReq;
import com.velrodor.taf.protocol.HQSys.GetMarketTradeCaleRsp;
import com.velrodor.taf.protocol.HQSys.HAHItem;
import com.velrodor.taf.protocol.HQSys.HAHStock;
import com.velrodor.taf.protocol.HQSys.HAnalyData;
import com.velrodor.taf.protocol.HQSys.HBlock2StockReq;
import com.velrodor.taf.protocol.HQSys.HBlock2StockRsp;
import com.velrodor.taf.protocol.HQSys.HCommInfoReq;
import com.velrodor.taf.protocol.HQSys.HCommInfoRsp;
import com.velrodor.taf.protocol.HQSys.HCustomType2StockReq;
import com.velrodor.taf.protocol.HQSys.HDDERank;
import com.velrodor.taf.protocol.HQSys.HDDERankReq;
import com.velrodor.taf.protocol.HQSys.HDDERankRsp;
import com.velrodor.taf.protocol.HQSys.HDateTime;
import com.velrodor.taf.protocol.HQSys.HHisMinBatchReq;
import com.velrodor.taf.protocol.HQSys.HHisMinBatchRsp;
import com.velrodor.taf.protocol.HQSys.HHisMinuteReq;
import com.velrodor.taf.protocol.HQSys.HHisMinuteRsp;
import com.velrodor.taf.protocol.HQSys.HIndexServerAddrReq;
import com.velrodor.taf.protocol.HQSys.HIndexServerAddrRsp;
import com.velrodor.taf.protocol.HQSys.HIndexServerConfig;
import com.velrodor.taf.protocol.HQSys.HKLineDataReq;
import com.velrodor.taf.protocol.HQSys.HKLineDataRsp;
import com.velrodor.taf.protocol.HQSys.HMFlowRank;
import com.velrodor.taf.protocol.HQSys.HMFlowRankReq;
import com.velrodor.taf.protocol.HQSys.HMFlowRankRsp;
import com.velrodor.taf.protocol.HQSys.HMFlowTrend;
import com.velrodor.taf.protocol.HQSys.HMarketCloseInfoReq;
import com.velrodor.taf.protocol.HQSys.HMarketCloseInfoRsp;
import com.velrodor.taf.protocol.HQSys.HPeriodReq;
import com.velrodor.taf.protocol.HQSys.HPeriodRsp;
import com.velrodor.taf.protocol.HQSys.HPriceVolInfo;
import com.velrodor.taf.protocol.HQSys.HQXInfoReq;
import com.velrodor.taf.protocol.HQSys.HQXInfoRsp;
import com.velrodor.taf.protocol.HQSys.HRTMinData;
import com.velrodor.taf.protocol.HQSys.HRTMinDataReq;
import com.velrodor.taf.protocol.HQSys.HRTMinDataRsp;
import com.velrodor.taf.protocol.HQSys.HRegStatusReq;
import com.velrodor.taf.protocol.HQSys.HRegStatusRsp;
import com.velrodor.taf.protocol.HQSys.HServerConfig;
import com.velrodor.taf.protocol.HQSys.HServerInfoReq;
import com.velrodor.taf.protocol.HQSys.HServerInfoRsp;
import com.velrodor.taf.protocol.HQSys.HServerListReq;
import com.velrodor.taf.protocol.HQSys.HServerListRsp;
import com.velrodor.taf.protocol.HQSys.HStock2BlockReq;
import com.velrodor.taf.protocol.HQSys.HStock2BlockRsp;
import com.velrodor.taf.protocol.HQSys.HStockAHListReq;
import com.velrodor.taf.protocol.HQSys.HStockAHListRsp;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfo;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfoReq;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfoRsp;
import com.velrodor.taf.protocol.HQSys.HStockBlockHq;
import com.velrodor.taf.protocol.HQSys.HStockDDEBatchReq;
import com.velrodor.taf.protocol.HQSys.HStockDDEBatchRsp;
import com.velrodor.taf.protocol.HQSys.HDDZData;
import com.velrodor.taf.protocol.HQSys.HStockDDZReq;
import com.velrodor.taf.protocol.HQSys.HStockDDZRsp;
import com.velrodor.taf.protocol.HQSys.HStockDeriveHq;
import com.velrodor.taf.protocol.HQSys.HStockExHq;
import com.velrodor.taf.protocol.HQSys.HStockHq;
import com.velrodor.taf.protocol.HQSys.HStockHqReq;
import com.velrodor.taf.protocol.HQSys.HStockHqRsp;
import com.velrodor.taf.protocol.HQSys.HStockSimHq;
import com.velrodor.taf.protocol.HQSys.HStockTB;
import com.velrodor.taf.protocol.HQSys.HStockUnique;
import com.velrodor.taf.protocol.HQSys.HTickData;
import com.velrodor.taf.protocol.HQSys.HTickDataReq;
import com.velrodor.taf.protocol.HQSys.HTickDataRsp;
import com.velrodor.taf.protocol.HQSys.HTolMoneyFlow;
import com.velrodor.taf.protocol.HQSys.HTradeTime;
import com.velrodor.taf.protocol.HQSys.HTransDataReq;
import com.velrodor.taf.protocol.HQSys.HTransDataRsp;
import com.velrodor.taf.protocol.HQSys.HTransaction;
import com.velrodor.taf.protocol.HQSys.HType2StockRsp;
import com.velrodor.taf.protocol.HQSys.HType2StockSimpleReq;
import com.velrodor.taf.protocol.HQSys.HTypeStatusData;
import com.velrodor.taf.protocol.HQSys.HTypeSubType;
import com.velrodor.taf.protocol.HQSys.HUserLoginReq;
import com.velrodor.taf.protocol.HQSys.HUserLoginRsp;
import com.velrodor.taf.protocol.HQSys.HVolPriceReq;
import com.velrodor.taf.protocol.HQSys.HVolPriceRsp;
import com.velrodor.taf.protocol.HQSys.HZDFenBuInfo;
import com.velrodor.taf.protocol.HQSys.HZDFenbuReq;
import com.velrodor.taf.protocol.HQSys.HZDFenbuRsp;
import com.velrodor.taf.protocol.HQSys.JMarketUpdate;
import com.velrodor.taf.protocol.HQSys.JMarketsUpdateReq;
import com.velrodor.taf.protocol.HQSys.JMarketsUpdateRsp;
import com.velrodor.taf.protocol.HQSys.JStockUpdate;
import com.velrodor.taf.protocol.HQSys.MarketTradeCaleUnit;
import com.velrodor.taf.protocol.HQSys.SQXData;
import com.velrodor.taf.protocol.HQSys.SZTData;
import com.velrodor.taf.protocol.HQSys.TradeCale;

import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class HqService {

    /** Version of the code table (the securities of every market) handed out by getMarketUpdate. */
    static final long CODE_TABLE_VERSION = 20240103L;

    private final Market mk = Market.get();

    void register(Servants s) {
        String hq = "hq_basichq";
        s.on(hq, "stockHq", "stReq", new HStockHqReq(), "stRsp", (r, c) -> stockHq(r));
        s.on(hq, "optStockHqEx", "stReq", new com.velrodor.taf.protocol.HQSys.OptStockHqExReq(), "stRsp", (r, c) -> optStockHq(r));
        s.on(hq, "type2StockSimple", "stReq", new HType2StockSimpleReq(), "stRsp", (r, c) -> type2Stock(r));
        s.on(hq, "customType2Stock", "stReq", new HCustomType2StockReq(), "stRsp", (r, c) -> customType2Stock(r));
        s.on(hq, "block2Stock", "stReq", new HBlock2StockReq(), "stRsp", (r, c) -> block2Stock(r));
        s.on(hq, "getFXData", "stReq", new com.velrodor.taf.protocol.HQSys.HFXDataReq(), "stRsp", (r, c) -> fxData(r.shtMarket));
        s.on(hq, "stockAHList", "stReq", new HStockAHListReq(), "stRsp", (r, c) -> ahList(r));
        s.on(hq, "optionUnderlyingDict", "stReq", new com.velrodor.taf.protocol.HQSys.HOptionUnderlyingDictReq(), "stRsp", (r, c) -> optionUnderlyings(r));
        s.on(hq, "getYYData", "stReq", new com.velrodor.taf.protocol.HQSys.HYYDataReq(), "stRsp", (r, c) -> yyData(r.shtMarket));
        s.on(hq, "stock2Block", "stReq", new HStock2BlockReq(), "stRsp", (r, c) -> stock2Block(r));
        s.on(hq, "stockBaseInfo", "stReq", new HStockBaseInfoReq(), "stRsp", (r, c) -> baseInfo(r));
        s.on(hq, "kLineData", "stReq", new HKLineDataReq(), "stRsp", (r, c) -> kLine(r));
        s.on(hq, "rtMinData", "stReq", new HRTMinDataReq(), "stRsp", (r, c) -> rtMin(r));
        s.on(hq, "hisRtMinute", "stReq", new HHisMinuteReq(), "stRsp", (r, c) -> hisMinute(r));
        s.on(hq, "hisMinBatch", "stReq", new HHisMinBatchReq(), "stRsp", (r, c) -> hisMinBatch(r));
        s.on(hq, "tickData", "stReq", new HTickDataReq(), "stRsp", (r, c) -> ticks(r));
        s.on(hq, "transData", "stReq", new HTransDataReq(), "stRsp", (r, c) -> trans(r));
        s.on(hq, "volPrice", "stReq", new HVolPriceReq(), "stRsp", (r, c) -> volPrice(r));
        s.on(hq, "priceOrder", "stReq", new com.velrodor.taf.protocol.HQSys.HPriceOrderReq(), "stRsp", (r, c) -> priceOrder(r));
        s.on(hq, "mfRank", "stReq", new HMFlowRankReq(), "stRsp", (r, c) -> mfRank(r));
        s.on(hq, "stockDDERank", "stReq", new HDDERankReq(), "stRsp", (r, c) -> ddeRank(r));
        s.on(hq, "stockDDEBatch", "stReq", new HStockDDEBatchReq(), "stRsp", (r, c) -> new HStockDDEBatchRsp(dde(secs(r.vStock)).toArray(new HDDERank[0])));
        s.on(hq, "stockDDZ", "stReq", new HStockDDZReq(), "stRsp", (r, c) -> stockDDZ(r));
        s.on(hq, "getZDFenBu", "stReq", new HZDFenbuReq(), "stRsp", (r, c) -> zdFenbu(r));
        s.on(hq, "getQXInfo", "stReq", new HQXInfoReq(), "stRsp", (r, c) -> qxInfo(r));
        s.on(hq, "getMarketTradeCale", "stReq", new GetMarketTradeCaleReq(), "stRsp", (r, c) -> tradeCalendar(r));
        s.on(hq, "getMarketCloseInfo", "stReq", new HMarketCloseInfoReq(), "stRsp", (r, c) -> closeInfo(r));
        s.on(hq, "getPeriod", "stReq", new HPeriodReq(), "stRsp", (r, c) -> period(r));
        s.on(hq, "regStatus", "stReq", new HRegStatusReq(), "stRsp", (r, c) -> regStatus());
        s.on(hq, "userLogin", "stReq", new HUserLoginReq(), "stRsp", (r, c) -> userLogin(r));
        s.on(hq, "serverInfo", "stReq", new HServerInfoReq(), "stRsp", (r, c) -> new HServerInfoRsp());
        s.on("hq_config", "serverList", "stReq", new HServerListReq(), "stRsp", (r, c) -> serverList(r));
        s.on("hq_config", "getCommInfo", "stReq", new HCommInfoReq(), "stRsp", (r, c) -> commInfo(r));
        s.on("hq_config", "indexServerList", "req", new HIndexServerAddrReq(), "stRsp", (r, c) -> indexServers(r));
        s.on("hq_feature", "getMarketUpdate", "stReq", new JMarketsUpdateReq(), "stRsp", (r, c) -> marketUpdate(r));
    }

    // ------------------------------------------------------------------ quotes

    HStockHq quote(Market.Sec s) {
        Market.Bar b = mk.today(s);
        HStockHq q = new HStockHq();
        q.shtSetcode = s.market;
        q.sCode = s.code;
        q.sName = s.name;
        q.shtPrecise = (short) s.precise();
        HStockSimHq sim = new HStockSimHq();
        sim.fNowPrice = b.close;
        sim.fOpen = b.open;
        sim.fHigh = b.high;
        sim.fLow = b.low;
        sim.fClose = b.prevClose;
        sim.lVolume = b.volume;
        sim.fAmount = b.amount;
        sim.fChgValue = Market.round(b.chg(), s.precise());
        sim.fChgRatio = b.ratio();
        sim.fZhenfu = b.prevClose == 0 ? 0 : (b.high - b.low) * 100 / b.prevClose;
        sim.lOpenVolume = b.day.vol[0];
        sim.dOpenAmount = b.day.vol[0] * b.open;
        // without a price limit no level is out of reach (and no limit price is sent)
        double zt = s.hasLimit() ? Market.round2(b.prevClose * (1 + s.limit())) : Double.MAX_VALUE;
        double dt = s.hasLimit() ? Market.round2(b.prevClose * (1 - s.limit())) : 0;
        if (s.isStock()) {
            sim.ztData = new SZTData();
            sim.ztData.bZT = (byte) (b.close >= zt ? 1 : b.close <= dt ? 2 : 0);
        }
        Market.Sec blk = s.blocks.length > 0 ? mk.find(-1, s.blocks[0]) : null;
        if (blk != null) {
            sim.leadBlock = new BlockBasicInfo(blk.code, blk.name);
        }
        q.stSimHq = sim;

        HStockExHq ex = new HStockExHq();
        int last = b.points - 1;
        ex.lNowVol = b.day.vol[last];
        long buyShare = (long) (b.volume * (0.4 + 0.2 * Market.u(s.seed, b.date, 7)));
        ex.lOutside = buyShare;
        ex.lInside = b.volume - buyShare;
        ex.vBuyp = new double[5];
        ex.vBuyv = new long[5];
        ex.vSellp = new double[5];
        ex.vSellv = new long[5];
        ex.vBuyNum = new int[5];
        ex.vSellNum = new int[5];
        if (s.isStock()) {
            for (int k = 0; k < 5; k++) {
                double bid = Market.round2(b.close - 0.01 * k);
                double ask = Market.round2(b.close + 0.01 * (k + 1));
                // no order rests below the limit-down or above the limit-up: such a level stays empty (0)
                // book volumes in lots (手): the app's 五档/十档 show them as they come
                if (bid >= dt) {
                    ex.vBuyp[k] = bid;
                    ex.vBuyv[k] = (long) (20 + 400 * Market.u(s.seed, b.date * 10L + k, last));
                    ex.vBuyNum[k] = (int) (ex.vBuyv[k] / 10) + 1;
                }
                if (ask <= zt) {
                    ex.vSellp[k] = ask;
                    ex.vSellv[k] = (long) (20 + 400 * Market.u(s.seed, b.date * 10L + k + 5, last));
                    ex.vSellNum[k] = (int) (ex.vSellv[k] / 10) + 1;
                }
            }
        }
        // the volume-weighted price, as the minute line's last average (for an index or block its points, not turnover per share)
        double priceVolume = 0;
        for (int m = 0; m < b.points; m++) {
            priceVolume += b.day.vol[m] * b.day.price[m];
        }
        ex.fAveragePrice = b.volume == 0 ? b.close : priceVolume / b.volume;
        ex.fZTPrice = s.hasLimit() ? zt : 0;
        ex.fDTPrice = s.hasLimit() ? dt : 0;
        ex.fTurnoverRate = s.floatShares > 0 ? b.volume * 100.0 / s.floatShares : 0;
        int hhmm = Market.hhmm(last);
        ex.iTradeMin = Market.minuteOfDay(last); // minute of the day, as the trend appends it after its last point
        ex.iTradeDate = b.date;
        ex.iTradeTime = hhmm * 100;
        ex.bTransactionStatus = (byte) (b.points < Market.POINTS ? 1 : 0);
        ex.iBSFlag = last > 0 && b.day.price[last] >= b.day.price[last - 1] ? 1 : 2;
        ex.dPeRatio = s.eps > 0 ? b.close / s.eps : 0;
        ex.fJTPe = (float) ex.dPeRatio;
        ex.fTTMPe = (float) ex.dPeRatio;
        ex.dPriceRatio = s.netAsset > 0 ? b.close / s.netAsset : 0;
        ex.dZSZ = s.totalShares * b.close;
        ex.dLTZS = s.floatShares * b.close;
        q.stExHq = ex;

        HStockDeriveHq der = new HStockDeriveHq();
        List<Market.Bar> bars = mk.dailyBars(s);
        int n = bars.size();
        der.dUpSpeed = last >= 5 ? (b.close - b.day.price[last - 5]) * 100 / b.day.price[last - 5] : 0;
        double avg5 = 0;
        for (int k = Math.max(0, n - 6); k < n - 1; k++) {
            avg5 += bars.get(k).volume / 241.0;
        }
        avg5 /= Math.max(1, Math.min(5, n - 1));
        der.dLiangBi = avg5 > 0 ? (b.volume / (double) b.points) / avg5 : 1;
        der.d5DayChg = change(bars, 5);
        der.d10DayChg = change(bars, 10);
        der.d20DayChg = change(bars, 20);
        der.dMonthChg = change(bars, 21);
        der.dSeasonChg = change(bars, 63);
        der.dYearChg = change(bars, 250);
        int yearStart = n - 1;
        while (yearStart > 0 && bars.get(yearStart - 1).date / 10000 == bars.get(n - 1).date / 10000) {
            yearStart--;
        }
        der.dThisYearChg = n == 0 ? 0 : (b.close - bars.get(yearStart).prevClose) * 100 / bars.get(yearStart).prevClose;
        der.lTradeNum = b.volume / 1000;
        der.lBuyVol = ex.lOutside;
        der.lSellVol = ex.lInside;
        double hi = 0;
        double lo = Double.MAX_VALUE;
        for (int k = Math.max(0, n - 250); k < n; k++) {
            hi = Math.max(hi, bars.get(k).high);
            lo = Math.min(lo, bars.get(k).low);
        }
        der.d52WeekMax = hi;
        der.d52WeekMin = lo;
        // main (super-large and large order) net inflow of the last 3, 5, 10 and 20 days, today's included
        for (int k = 1; k <= Math.min(20, n); k++) {
            HTolMoneyFlow f = flow(s, bars.get(n - k));
            double net = f.fSuperIn + f.fBigIn - f.fSuperOut - f.fBigOut;
            der.d3DayNetInflow += k <= 3 ? net : 0;
            der.d5DayNetInflow += k <= 5 ? net : 0;
            der.d10DayNetInflow += k <= 10 ? net : 0;
            der.d20DayNetInflow += net;
        }
        q.stDeriveHq = der;

        q.stMF = flow(s, b);
        if (s.isStock()) {
            q.stTB = new HStockTB();
        }
        if (s.isBlock() || s.isIndex()) {
            q.stBlockHq = blockStats(s);
        }
        return q;
    }

    private static double change(List<Market.Bar> bars, int days) {
        int n = bars.size();
        if (n <= days) {
            return 0;
        }
        double then = bars.get(n - 1 - days).close;
        return (bars.get(n - 1).close - then) * 100 / then;
    }

    /** Money flow of the day so far: the amount split by order size with a seed-fixed lean. */
    HTolMoneyFlow flow(Market.Sec s, Market.Bar b) {
        HTolMoneyFlow f = new HTolMoneyFlow();
        double a = b.amount;
        double lean = lean(s, b);
        f.fSuperIn = (float) (a * 0.10 * (1 + lean));
        f.fSuperOut = (float) (a * 0.10 * (1 - lean));
        f.fBigIn = (float) (a * 0.15 * (1 + lean / 2));
        f.fBigOut = (float) (a * 0.15 * (1 - lean / 2));
        f.fMidIn = (float) (a * 0.12);
        f.fMidOut = (float) (a * 0.12 * (1 + lean / 3));
        f.fSmallIn = (float) (a * 0.13 * (1 - lean / 2));
        f.fSmallOut = (float) (a * 0.13);
        return f;
    }

    /**
     * A share's lean follows its change plus seeded noise; an index's or block's is its stocks' leans weighted by their
     * turnover (which makes up its own), so its flow of each order size is the sum of theirs.
     */
    private double lean(Market.Sec s, Market.Bar b) {
        List<Market.Sec> parts = s.isStock() ? List.of() : mk.constituents(s);
        int day = Market.dayIndex(b.date);
        if (parts.isEmpty() || day < 0 || b.points <= 0) {
            return (b.ratio() / 20) + (Market.u(s.seed, b.date, 9) - 0.5) * 0.1;
        }
        double amount = 0;
        double leaned = 0;
        for (Market.Sec part : parts) {
            Market.Bar pb = mk.bar(part, day, b.date, b.points);
            amount += pb.amount;
            leaned += pb.amount * lean(part, pb);
        }
        return amount > 0 ? leaned / amount : 0;
    }

    private static double mainInflow(HStockHq q) {
        HTolMoneyFlow f = q.stMF;
        return f == null ? 0 : f.fSuperIn + f.fBigIn - f.fSuperOut - f.fBigOut;
    }

    /** Up/down counts over a block's members (an index counts the stocks of its market). */
    private HStockBlockHq blockStats(Market.Sec s) {
        List<Market.Sec> members = mk.constituents(s);
        HStockBlockHq h = new HStockBlockHq();
        Market.Sec head = null;
        double headRatio = -1e9;
        for (Market.Sec m : members) {
            Market.Bar mb = mk.today(m);
            double r = mb.ratio();
            if (r > 0) {
                h.iUpNum++;
            } else if (r < 0) {
                h.iDownNum++;
            } else {
                h.iEqualNum++;
            }
            if (m.hasLimit() && mb.close >= Market.round2(mb.prevClose * (1 + m.limit()))) {
                h.iZTNum++;
            }
            if (r > headRatio) {
                headRatio = r;
                head = m;
            }
            h.dTotalMarketValue += m.totalShares * mb.close;
            h.dCirculationMarketValue += m.floatShares * mb.close;
        }
        h.iStockNum = members.size();
        if (head != null) {
            Market.Bar hb = mk.today(head);
            h.sHeadMarket = head.market;
            h.sHeadCode = head.code;
            h.sHeadName = head.name;
            h.fHeadNow = (float) hb.close;
            h.fHeadClose = (float) hb.prevClose;
        }
        return h;
    }

    private List<Market.Sec> secs(HStockUnique[] v) {
        List<Market.Sec> out = new ArrayList<>();
        if (v != null) {
            for (HStockUnique u : v) {
                Market.Sec s = u == null ? null : mk.find(u.shtSetcode, u.sCode);
                if (s != null) {
                    out.add(s);
                }
            }
        }
        return out;
    }

    Object stockHq(HStockHqReq r) {
        List<HStockHq> out = new ArrayList<>();
        for (Market.Sec s : secs(r.vStock)) {
            out.add(quote(s));
        }
        for (int k = 0; r.vStock != null && k < r.vStock.length; k++) {
            HStockHq balance = r.vStock[k] == null || r.vStock[k].shtSetcode < 61 || r.vStock[k].shtSetcode > 62 ? null : new NorthFlowService(this).balance(r.vStock[k].sCode);
            if (balance != null) {
                out.add(balance);
            }
        }
        return new HStockHqRsp(out.toArray(new HStockHq[0]));
    }

    /** The option-list quote form: one OptStockHqEx per asked code, from the same quote as stockHq. */
    Object optStockHq(com.velrodor.taf.protocol.HQSys.OptStockHqExReq r) {
        List<com.velrodor.taf.protocol.HQSys.OptStockHqEx> out = new ArrayList<>();
        for (Market.Sec s : secs(r.vStock)) {
            HStockHq q = quote(s);
            com.velrodor.taf.protocol.HQSys.OptStockHqEx o = new com.velrodor.taf.protocol.HQSys.OptStockHqEx();
            o.shtSetcode = q.shtSetcode;
            o.sCode = q.sCode;
            o.sName = q.sName;
            o.precise = (byte) q.shtPrecise;
            o.fNowPrice = q.stSimHq.fNowPrice;
            o.fChgValue = q.stSimHq.fChgValue;
            o.fChg = q.stSimHq.fChgRatio;
            o.dOpen = q.stSimHq.fOpen;
            o.dHigh = q.stSimHq.fHigh;
            o.dLow = q.stSimHq.fLow;
            o.dPreClose = q.stSimHq.fClose;
            o.lVolume = q.stSimHq.lVolume;
            o.dAmount = q.stSimHq.fAmount;
            o.fZhenfu = (float) q.stSimHq.fZhenfu;
            o.fLiangBi = (float) q.stDeriveHq.dLiangBi;
            o.lTradeNum = q.stDeriveHq.lTradeNum;
            o.bTransactionStatus = q.stExHq.bTransactionStatus;
            o.fPeRatio = q.stExHq.dPeRatio;
            o.fTotalMarketValue = q.stExHq.dZSZ;
            o.fCirculationMarketValue = q.stExHq.dLTZS;
            long bid = java.util.Arrays.stream(q.stExHq.vBuyv).sum();
            long ask = java.util.Arrays.stream(q.stExHq.vSellv).sum();
            o.fWeibi = bid + ask == 0 ? 0 : (float) ((bid - ask) * 100.0 / (bid + ask));
            o.stTB = q.stTB;
            o.ztData = q.stSimHq.ztData;
            o.leadBlock = q.stSimHq.leadBlock;
            o.fTurnoverRate = q.stExHq == null ? 0 : q.stExHq.fTurnoverRate;
            o.dUpSpeed = q.stDeriveHq == null ? 0 : q.stDeriveHq.dUpSpeed;
            if (r.bRtMin) { // the small trend lines: today's minutes from the asked start
                List<Integer> td = Market.tradingDays();
                o.vRTMinData = java.util.Arrays.stream(minutes(s, mk.day(s, td.size() - 1, td.get(td.size() - 1)), Math.max(0, r.iStartPos), Market.pointsDone()))
                        .map(x -> new com.velrodor.taf.protocol.HQSys.HRTMinDataSimp(x.shtMinute, x.fNow, x.fAverage))
                        .toArray(com.velrodor.taf.protocol.HQSys.HRTMinDataSimp[]::new);
            }
            out.add(o);
        }
        return new com.velrodor.taf.protocol.HQSys.OptStockHqExRsp(out.toArray(new com.velrodor.taf.protocol.HQSys.OptStockHqEx[0]));
    }

    // ------------------------------------------------------------------ rankings

    static double column(HStockHq q, int col) {
        HStockSimHq sim = q.stSimHq;
        HStockExHq ex = q.stExHq;
        HStockDeriveHq d = q.stDeriveHq;
        switch (col) {
            case 7: return sim.fNowPrice;
            case 13: return sim.fChgValue;
            case 10: return sim.lVolume;
            case 11: return sim.fAmount;
            case 15: return ex.fTurnoverRate;
            case 20: return sim.fZhenfu;
            case 12: return ex.lNowVol;
            case 23: return d.dLiangBi;
            case 26: return d.dUpSpeed;
            case 3: return sim.fClose;
            case 4: return sim.fOpen;
            case 5: return sim.fHigh;
            case 6: return sim.fLow;
            case 27: return d.lBuyVol + d.lSellVol == 0 ? 0 : (d.lBuyVol - d.lSellVol) / (double) (d.lBuyVol + d.lSellVol);
            case 37: return d.d5DayChg;
            case 49: return d.d10DayChg;
            case 40: return d.dMonthChg;
            case 41: return d.dSeasonChg;
            case 42: return d.dYearChg;
            case 43: return d.dThisYearChg;
            case 28: return ex.dPeRatio;
            case 29: return ex.dPriceRatio;
            case 24: return mainInflow(q);
            case 48: return ex.fAveragePrice;
            case 30: return ex.dZSZ;
            case 31: return ex.dLTZS;
            default: return sim.fChgRatio;
        }
    }

    static void sort(List<HStockHq> list, int column, int sort) {
        sort(list, sort, q -> column(q, column));
    }

    static <T> void sort(List<T> list, int sort, java.util.function.ToDoubleFunction<T> key) {
        if (sort != 1 && sort != 2) {
            return;
        }
        Comparator<T> cmp = Comparator.comparingDouble(key);
        list.sort(sort == 2 ? cmp.reversed() : cmp);
    }

    static <T> List<T> page(List<T> list, int start, int want) {
        int from = Math.max(0, Math.min(start, list.size()));
        int to = want <= 0 ? list.size() : Math.min(list.size(), from + want);
        return new ArrayList<>(list.subList(from, to));
    }

    /** Business types (E_BUSS_TYPE) of the other markets' lists and the market each lists: CFFEX, SHFE, DCE, CZCE futures, world gold, HK main board, Beijing A shares, forex. */
    private static final Map<Integer, Integer> OTHER_MARKET_LISTS = Map.of(23, 3, 10552, 4, 10550, 5, 10551, 6, 25, 9, 36, 2, 60, 7, 10410, 39);

    /** Securities of a business type (E_BUSS_TYPE). */
    List<Market.Sec> business(int type) {
        List<Market.Sec> out = new ArrayList<>();
        Integer market = OTHER_MARKET_LISTS.get(type);
        if (market != null) {
            for (Market.Sec s : mk.others) {
                if (s.market == market) {
                    out.add(s);
                }
            }
            return out;
        }
        if (type == 10412) {
            // 离岸人民币: the forex pairs quoted in offshore yuan
            for (Market.Sec s : mk.others) {
                if (s.market == 39 && s.code.endsWith("CNH")) {
                    out.add(s);
                }
            }
            return out;
        }
        if (type == 37 || type == 38 || type == 126 || type == 127) {
            // HK main board, GEM (codes 08xxx), 港股通 (沪) and (深) (the stocks whose blocks name 126 / 127)
            for (Market.Sec s : mk.others) {
                boolean gem = s.code.startsWith("08");
                if (s.market == 2 && (type == 37 ? !gem : type == 38 ? gem : List.of(s.blocks).contains(String.valueOf(type)))) {
                    out.add(s);
                }
            }
            return out;
        }
        if (type == 62) {
            // 沪深京A股: the Beijing A shares here, the Shanghai and Shenzhen ones below
            out.addAll(business(60));
        }
        for (Market.Sec s : mk.all) {
            boolean in;
            switch (type) {
                case 0: in = s.market == 1 && s.type == 2; break;
                case 2: in = s.market == 0 && s.isStock(); break;
                case 18: case 2007: in = s.type == 80; break;
                case 131: case 133: in = s.type == 27; break;
                case 2000: case 2001: in = s.market == 1 && s.isStock(); break;
                case 2003: case 2004: case 2005: in = s.market == 0 && s.isStock(); break;
                case 11: case 10422: case 10553: case 10556: in = s.isIndex(); break;
                case 10423: in = s.isIndex() && s.market == 1; break;
                case 10424: in = s.isIndex() && s.market == 0; break;
                case 30: in = s.isBlock(); break;
                case 32: in = s.type == 22; break;
                case 33: in = s.type == 24; break;
                // kinds it has none of: regions, B shares, bonds, 三板 bonds and convertibles, innovative-enterprise shares, Beijing indexes and bonds
                case 31: case 34: case 35: case 1: case 3: case 7: case 4: case 5: case 8: case 10446: case 10447: case 134: case 61: case 63: in = false; break;
                default: in = s.isStock();
            }
            if (in) {
                out.add(s);
            }
        }
        return out;
    }

    private HType2StockRsp ranked(List<Market.Sec> secs, int column, int sort, int start, int want) {
        return ranked(secs, sort, start, want, q -> column(q, column));
    }

    private HType2StockRsp ranked(List<Market.Sec> secs, int sort, int start, int want, java.util.function.ToDoubleFunction<HStockHq> key) {
        List<HStockHq> all = new ArrayList<>();
        for (Market.Sec s : secs) {
            all.add(quote(s));
        }
        sort(all, sort, key);
        return new HType2StockRsp(page(all, start, want).toArray(new HStockHq[0]), all.size());
    }

    Object type2Stock(HType2StockSimpleReq r) {
        List<Market.Sec> secs = business(r.eBussType);
        if (r.vType != null && r.vType.length > 0) {
            List<Market.Sec> kept = new ArrayList<>();
            for (List<Market.Sec> part : List.of(mk.all, mk.others)) {
                for (Market.Sec s : part) {
                    for (HTypeSubType t : r.vType) {
                        if (t != null && t.shtType == s.type) {
                            kept.add(s);
                        }
                    }
                }
            }
            secs = kept;
        }
        return ranked(secs, r.eColumn, r.eSort, r.iStartPos, r.iWantNum);
    }

    Object customType2Stock(HCustomType2StockReq r) {
        return ranked(business(r.iType), 14, 2, r.iStartPos, r.iWantNum);
    }

    Object block2Stock(HBlock2StockReq r) {
        Map<String, HType2StockRsp> map = new HashMap<>();
        if (r.vBlockCode != null) {
            for (String code : r.vBlockCode) {
                Market.Sec blk = mk.find(-1, code);
                // 882135: the list of the HSJ hot list's 10日涨幅 tab, the A-shares up over ten days;
                // 2018053107: the AH股 list (business 40 of the 更多 page's HK tiles), the H shares of ah_pairs.csv;
                // an index of the other markets (三板成指): its constituents.
                List<Market.Sec> members = "882135".equals(code) ? tenDayRisers() : "2018053107".equals(code) ? ahHShares()
                        : blk == null ? mk.members(code)
                        : blk.isIndex() && mk.others.contains(blk) ? mk.constituents(blk)
                        : blk.isIndex() ? business(blk.market == 1 ? 2000 : 2003) : mk.members(blk.code);
                map.put(code, ranked(members, r.eColumn, r.eSort, r.iStartPos, r.iWantNum));
            }
        }
        return new HBlock2StockRsp(map);
    }

    /** The securities of one market in a product list (the 新三板 page's 发行 / 要约收购 lists). */
    private List<Market.Sec> listed(String list, int market) {
        List<Market.Sec> out = new ArrayList<>();
        for (Market.Sec s : mk.members(list)) {
            if (s.market == market) {
                out.add(s);
            }
        }
        return out;
    }

    /** Issues (发行) of a market: its securities in the 发行 product list, priced around today's close, subscribed for the coming week; by its seed an inquiry (询价, type 1) or a subscription (申购, type 2). */
    Object fxData(int market) {
        List<com.velrodor.taf.protocol.HQSys.HFXInfo> out = new ArrayList<>();
        int start = Market.ymd(Market.sessionDate());
        for (Market.Sec s : listed("4700000015", market)) {
            double close = mk.today(s).close;
            com.velrodor.taf.protocol.HQSys.HFXInfo i = new com.velrodor.taf.protocol.HQSys.HFXInfo();
            i.sCode = s.code;
            i.sName = s.name;
            i.sBdCode = s.code;
            i.dPrice = Market.round2(close);
            i.dLowPrice = Market.round2(close * 0.9);
            i.dHighPrice = Market.round2(close * 1.1);
            i.iStartDate = start;
            i.iEndDate = Market.ymd(Market.sessionDate().plusDays(7));
            i.dMinVol = 1000;
            i.dMaxVol = Math.round(s.floatShares * 0.01);
            i.dVol = Math.round(s.floatShares * 0.05);
            i.shtFXMethod = (short) (s.seed % 4);
            i.shtType = (short) (1 + s.seed % 2);
            out.add(i);
        }
        return new com.velrodor.taf.protocol.HQSys.HFXDataRsp(out.toArray(new com.velrodor.taf.protocol.HQSys.HFXInfo[0]));
    }

    /** Tender offers (要约收购) of a market: its securities in the 要约收购 product list, offered 10% over today's close. */
    Object yyData(int market) {
        List<com.velrodor.taf.protocol.HQSys.HYYInfo> out = new ArrayList<>();
        for (Market.Sec s : listed("4700000009", market)) {
            double close = mk.today(s).close;
            com.velrodor.taf.protocol.HQSys.HYYInfo i = new com.velrodor.taf.protocol.HQSys.HYYInfo();
            i.sCode = s.code;
            i.sName = s.name;
            i.sBdCode = s.code;
            i.dBdPrice = Market.round2(close);
            i.shtStatus = 1;
            i.dPrice = Market.round2(close * 1.1);
            i.iStartDate = Market.ymd(Market.sessionDate());
            i.iEndDate = Market.ymd(Market.sessionDate().plusDays(30));
            i.dVol = Math.round(s.floatShares * 0.2);
            i.dYJL = close == 0 ? 0 : (i.dPrice - close) * 100 / close;
            out.add(i);
        }
        return new com.velrodor.taf.protocol.HQSys.HYYDataRsp(out.toArray(new com.velrodor.taf.protocol.HQSys.HYYInfo[0]));
    }

    /**
     * The A/H pairs of ah_pairs.csv (eAMType all or A/H; no B/H or U/H pairs are made up): each side's quote and the premium
     * of the A share over the H share at today's HKD rate (forex HKDCNY), in percent; cPremiumType 2 asks the H share's
     * premium over the A share. Sorted by the premium, eSort 2 descending, 1 ascending.
     */
    Object ahList(HStockAHListReq r) {
        List<HAHStock> out = new ArrayList<>();
        double rate = mk.today(mk.find(39, "HKDCNY")).close;
        for (String[] f : r.eAMType <= 1 ? Market.Res.csv(Market.Res.text("ah_pairs.csv"), ",") : List.<String[]>of()) {
            HAHItem a = ahItem(mk.find(Short.parseShort(f[1]), f[2]));
            HAHItem h = ahItem(mk.find(2, f[0]));
            double aOverH = a.fNowPrice / (h.fNowPrice * rate);
            out.add(new HAHStock((float) (((r.cPremiumType == 2 ? 1 / aOverH : aOverH) - 1) * 100), a, h));
        }
        sort(out, r.eSort, x -> x.fPremiumRate);
        return new HStockAHListRsp(page(out, r.shtStartxh, r.shtWantNum).toArray(new HAHStock[0]));
    }

    /** The H shares of the A/H pairs of ah_pairs.csv. */
    private List<Market.Sec> ahHShares() {
        List<Market.Sec> out = new ArrayList<>();
        for (String[] f : Market.Res.csv(Market.Res.text("ah_pairs.csv"), ",")) {
            out.add(mk.find(2, f[0]));
        }
        return out;
    }

    /**
     * The options' underlyings of each asked market (股票期权, business 2999): the made-up market's ETFs (the ETF product
     * list 5004610001) of that market.
     */
    Object optionUnderlyings(com.velrodor.taf.protocol.HQSys.HOptionUnderlyingDictReq r) {
        Map<Integer, com.velrodor.taf.protocol.HQSys.HOptionUnderlyingDictInfo[]> dict = new HashMap<>();
        for (int market : r.vecMarket == null ? new int[0] : r.vecMarket) {
            List<com.velrodor.taf.protocol.HQSys.HOptionUnderlyingDictInfo> out = new ArrayList<>();
            for (Market.Sec s : mk.members("5004610001")) {
                if (s.market == market) {
                    out.add(new com.velrodor.taf.protocol.HQSys.HOptionUnderlyingDictInfo(s.market, s.code, s.name));
                }
            }
            dict.put(market, out.toArray(new com.velrodor.taf.protocol.HQSys.HOptionUnderlyingDictInfo[0]));
        }
        return new com.velrodor.taf.protocol.HQSys.HOptionUnderlyingDictRsp(dict);
    }

    private HAHItem ahItem(Market.Sec s) {
        Market.Bar b = mk.today(s);
        return new HAHItem(s.market, s.code, s.name, (float) b.close, (float) b.ratio(),
                Market.round2(b.chg()), b.date, Market.hhmm(b.points - 1) * 100);
    }

    private List<Market.Sec> tenDayRisers() {
        List<Market.Sec> out = new ArrayList<>();
        for (Market.Sec s : business(-1)) {
            if (change(mk.dailyBars(s), 10) > 0) {
                out.add(s);
            }
        }
        return out;
    }

    Object stock2Block(HStock2BlockReq r) {
        Market.Sec s = mk.find(r.stHeader == null ? -1 : r.stHeader.shtMarket, r.sStockCode);
        List<HStockHq> out = new ArrayList<>();
        if (s != null) {
            for (String b : s.blocks) {
                Market.Sec blk = mk.find(-1, b);
                if (blk != null) {
                    out.add(quote(blk));
                }
            }
        }
        sort(out, r.eColumn, r.eSort);
        return new HStock2BlockRsp(page(out, 0, r.iWantNum).toArray(new HStockHq[0]));
    }

    Object mfRank(HMFlowRankReq r) {
        List<Market.Sec> secs = r.vStock != null && r.vStock.length > 0 ? secs(r.vStock) : business(r.eBussType);
        List<HMFlowRank> rows = new ArrayList<>();
        for (Market.Sec s : secs) {
            HStockHq q = quote(s);
            HMFlowRank row = new HMFlowRank();
            row.shtSetcode = s.market;
            row.sCode = s.code;
            row.sName = s.name;
            row.iType = s.type;
            row.fNowPrice = q.stSimHq.fNowPrice;
            row.fChg = q.stSimHq.fChgRatio;
            row.fChange = q.stSimHq.fChgValue;
            HTolMoneyFlow f = q.stMF;
            HMFlowTrend t = new HMFlowTrend();
            double amount = Math.max(1, q.stSimHq.fAmount);
            t.fSuperLargeInflow = f.fSuperIn - f.fSuperOut;
            t.fLargeInflow = f.fBigIn - f.fBigOut;
            t.fMiddleInflow = f.fMidIn - f.fMidOut;
            t.fSmallInflow = f.fSmallIn - f.fSmallOut;
            t.fMainMoneyInflow = t.fSuperLargeInflow + t.fLargeInflow;
            t.fRetailMoneyInflow = t.fMiddleInflow + t.fSmallInflow;
            t.fSuperLargeRatio = t.fSuperLargeInflow * 100 / amount;
            t.fLargeRatio = t.fLargeInflow * 100 / amount;
            t.fMiddleRatio = t.fMiddleInflow * 100 / amount;
            t.fSmallRatio = t.fSmallInflow * 100 / amount;
            t.fMainMoneyRatio = t.fMainMoneyInflow * 100 / amount;
            t.fRetailMoneyRatio = t.fRetailMoneyInflow * 100 / amount;
            row.fDayMFlowTrend = t;
            rows.add(row);
        }
        Comparator<HMFlowRank> cmp = Comparator.comparingDouble(x -> flowColumn(x, r.eColumn));
        if (r.eSort == 1 || r.eSort == 2) {
            rows.sort(r.eSort == 2 ? cmp.reversed() : cmp);
        }
        return new HMFlowRankRsp(page(rows, r.shtStartxh, r.shtWantNum).toArray(new HMFlowRank[0]), rows.size());
    }

    static double flowColumn(HMFlowRank x, int col) {
        HMFlowTrend t = x.fDayMFlowTrend;
        switch (col) {
            case 3: return x.fNowPrice;
            case 6: return t.fMainMoneyInflow;
            case 7: return t.fMainMoneyRatio;
            case 18: return t.fLargeInflow;
            case 19: return t.fLargeRatio;
            case 30: return t.fMiddleInflow;
            case 31: return t.fMiddleRatio;
            case 42: return t.fSmallInflow;
            case 43: return t.fSmallRatio;
            default: return x.fChg;
        }
    }

    /**
     * DDE of each stock from its money flow (see flow): DDX the large orders' (super and big) net
     * buy and DDY the small and middle orders' net sell, each in shares as a percent of the float;
     * DDZ the large orders' net buy and DDF the super-large orders' net buy as a percent of the
     * day's amount; the 5- and 60-day DDX/DDY sum the daily values of the last 5 and 60 days.
     */
    List<HDDERank> dde(List<Market.Sec> secs) {
        List<HDDERank> rows = new ArrayList<>();
        for (Market.Sec s : secs) {
            if (!s.isStock()) {
                continue;
            }
            List<Market.Bar> bars = mk.dailyBars(s);
            HDDERank row = new HDDERank();
            row.shtSetcode = s.market;
            row.sCode = s.code;
            row.sName = s.name;
            Market.Bar b = bars.get(bars.size() - 1);
            row.fNowPrice = (float) b.close;
            row.fChg = (float) b.ratio();
            row.fTurnoverRate = (float) (b.volume * 100 / s.floatShares);
            HTolMoneyFlow f = flow(s, b);
            double amount = Math.max(1, b.amount);
            row.fDDZ = (float) ((f.fSuperIn + f.fBigIn - f.fSuperOut - f.fBigOut) * 100 / amount);
            row.fDDF = (float) ((f.fSuperIn - f.fSuperOut) * 100 / amount);
            double[] ddxSums = new double[2];
            double[] ddySums = new double[2];
            for (int k = 0; k < 60 && k < bars.size(); k++) {
                Market.Bar day = bars.get(bars.size() - 1 - k);
                HTolMoneyFlow dayFlow = flow(s, day);
                double price = day.volume > 0 ? day.amount / day.volume : day.close;
                double ddx = (dayFlow.fSuperIn + dayFlow.fBigIn - dayFlow.fSuperOut - dayFlow.fBigOut) / price * 100 / s.floatShares;
                double ddy = (dayFlow.fMidOut + dayFlow.fSmallOut - dayFlow.fMidIn - dayFlow.fSmallIn) / price * 100 / s.floatShares;
                if (k == 0) {
                    row.fDDX = (float) ddx;
                    row.fDDY = (float) ddy;
                }
                if (k < 5) {
                    ddxSums[0] += ddx;
                    ddySums[0] += ddy;
                }
                ddxSums[1] += ddx;
                ddySums[1] += ddy;
            }
            row.fDDX5 = (float) ddxSums[0];
            row.fDDY5 = (float) ddySums[0];
            row.fDDX60 = (float) ddxSums[1];
            row.fDDY60 = (float) ddySums[1];
            rows.add(row);
        }
        return rows;
    }

    /** DDE ranking of a domain's stocks; eColumn 3 price, 4 change (default), 5 turnover, 6 to 13 DDX to 60-day DDY. */
    Object ddeRank(HDDERankReq r) {
        List<HDDERank> rows = dde(business(r.shtDomain));
        Comparator<HDDERank> cmp = Comparator.comparingDouble(x -> {
            switch (r.eColumn) {
                case 3: return x.fNowPrice;
                case 5: return x.fTurnoverRate;
                case 6: return x.fDDX;
                case 7: return x.fDDY;
                case 8: return x.fDDZ;
                case 9: return x.fDDF;
                case 10: return x.fDDX5;
                case 11: return x.fDDY5;
                case 12: return x.fDDX60;
                case 13: return x.fDDY60;
                default: return x.fChg;
            }
        });
        if (r.eSort == 1 || r.eSort == 2) {
            rows.sort(r.eSort == 2 ? cmp.reversed() : cmp);
        }
        return new HDDERankRsp(page(rows, r.shtStartxh, r.shtWantNum).toArray(new HDDERank[0]));
    }

    /**
     * Order-size money flow of a stock (see flow), the source of its DDX/DDY/DDZ lines: eType 6 the
     * session day minute by minute (iTime the minute of the day, each row the day so far), otherwise
     * one row a day, week, month... as the K-line types (periodKey; none for minute K-lines; iTime
     * the epoch second of its last day, as the money charts label dates), up to lDate when it is
     * set; the newest shtWantNum rows (all with 0) ending shtStartxh rows back, as kLine. The
     * volume flow splits the volume as flow splits the amount; order counts are not kept.
     */
    Object stockDDZ(HStockDDZReq r) {
        Market.Sec s = mk.find(r.stHeader == null ? -1 : r.stHeader.shtMarket, r.sCode);
        if (s == null) {
            return Servants.reply(-1, new HStockDDZRsp());
        }
        List<Market.Bar> days = mk.dailyBars(s);
        List<HDDZData> rows = new ArrayList<>();
        if (r.eType == 6) {
            Market.Bar today = days.get(days.size() - 1);
            for (int m = 1; m <= today.points; m++) {
                rows.add(ddz(s, mk.bar(s, days.size() - 1, today.date, m), Market.minuteOfDay(m - 1)));
            }
        } else if (minutesOf(r.eType) == 0) {
            Market.Bar period = null;
            int key = -1;
            for (Market.Bar b : days) {
                if (r.lDate > 0 && b.date > r.lDate) {
                    break;
                }
                int k = periodKey(b.date, r.eType);
                if (period == null || k != key) {
                    if (period != null) {
                        rows.add(ddz(s, period, epochSecond(period.date)));
                    }
                    period = new Market.Bar();
                    period.prevClose = b.prevClose;
                    key = k;
                }
                period.date = b.date;
                period.close = b.close;
                period.volume += b.volume;
                period.amount += b.amount;
            }
            if (period != null) {
                rows.add(ddz(s, period, epochSecond(period.date)));
            }
        }
        int end = Math.max(0, rows.size() - Math.max(0, r.shtStartxh));
        int from = r.shtWantNum > 0 ? Math.max(0, end - r.shtWantNum) : 0;
        return new HStockDDZRsp(rows.subList(from, end).toArray(new HDDZData[0]));
    }

    private HDDZData ddz(Market.Sec s, Market.Bar b, int time) {
        HTolMoneyFlow amount = flow(s, b);
        b.amount = b.volume; // flow is proportional to the amount: the same split of the volume
        return new HDDZData(time, b.date, amount, flow(s, b), null);
    }

    private static int epochSecond(int ymd) {
        return (int) Market.date(ymd).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
    }

    Object zdFenbu(HZDFenbuReq r) {
        HZDFenBuInfo info = new HZDFenBuInfo();
        info.mapFenbu = new TreeMap<>();
        info.iTradeDate = Market.ymd(Market.sessionDate());
        for (Market.Sec s : mk.all) {
            if (!s.isStock()) {
                continue;
            }
            Market.Bar b = mk.today(s);
            double ratio = b.ratio();
            if (ratio > 0) {
                info.iRiseNum++;
            } else if (ratio < 0) {
                info.iFallNum++;
            } else {
                info.iFlatNum++;
            }
            if (ratio >= 5) {
                info.iZChg5Num++;
            }
            if (ratio <= -5) {
                info.iDChg5Num++;
            }
            if (b.close >= Market.round2(b.prevClose * (1 + s.limit()))) {
                info.iZTNum++;
            }
            if (b.close <= Market.round2(b.prevClose * (1 - s.limit()))) {
                info.iDTNum++;
            }
            int bucket = (int) Math.max(-10, Math.min(10, Math.round(ratio)));
            info.mapFenbu.merge(bucket, 1, Integer::sum);
        }
        Map<Integer, HZDFenBuInfo> map = new HashMap<>();
        if (r.vecType != null && r.vecType.length > 0) {
            for (short t : r.vecType) {
                map.put((int) t, info);
            }
        } else {
            map.put(0, info);
        }
        return new HZDFenbuRsp(map);
    }

    // ------------------------------------------------------------------ static data

    Object baseInfo(HStockBaseInfoReq r) {
        List<HStockBaseInfo> out = new ArrayList<>();
        for (Market.Sec s : secs(r.vStock)) {
            Market.Bar b = mk.today(s);
            HStockBaseInfo i = new HStockBaseInfo();
            i.shtSetcode = s.market;
            i.sCode = s.code;
            i.sName = s.name;
            i.iType = s.type;
            i.cPrecise = (byte) s.precise();
            i.dPreClose = b.prevClose;
            if (s.hasLimit()) {
                i.dZTPrice = Market.round2(b.prevClose * (1 + s.limit()));
                i.dDTPrice = Market.round2(b.prevClose * (1 - s.limit()));
                i.fZDLimit = (float) (s.limit() * 100);
            }
            i.dZGB = s.totalShares;
            i.fCirculationStocks = s.floatShares;
            i.fTotalMarketValue = s.totalShares * b.close;
            i.fCirculationMarketValue = s.floatShares * b.close;
            i.fPeRatio = s.eps > 0 ? b.close / s.eps : 0;
            i.dPE_TTM = i.fPeRatio;
            i.dPE_Static = i.fPeRatio;
            i.fPriceRatio = s.netAsset > 0 ? b.close / s.netAsset : 0;
            i.dNetValue = s.netAsset; // net assets per share: the app's 市净率 is the price over it
            i.dMGSY = s.eps;
            i.dMGSYTTM = s.eps;
            i.dDTSY = s.eps; // dynamic earnings per share: the header's 市盈率 is the price over it
            i.dJZC = s.netAsset * s.totalShares;
            i.iUnit = s.isStock() ? 100 : 1;
            i.iIPODate = ipoDate(s);
            for (String blk : s.blocks) {
                Market.Sec bs = mk.find(-1, blk);
                if (bs != null && bs.type == 22) {
                    i.sHyBlockCode = bs.code;
                    i.sHyBlockName = bs.name;
                    break;
                }
            }
            out.add(i);
        }
        return new HStockBaseInfoRsp(out.toArray(new HStockBaseInfo[0]));
    }

    Object qxInfo(HQXInfoReq r) {
        List<SQXData> out = new ArrayList<>();
        for (Market.Sec s : secs(r.vStock)) {
            SQXData d = new SQXData();
            d.shtMarket = s.market;
            d.sCode = s.code;
            d.iStkType = s.type;
            out.add(d);
        }
        return new HQXInfoRsp(out.toArray(new SQXData[0]));
    }

    // ------------------------------------------------------------------ K-lines and minutes

    /** Server K-line types: 0 day, 1/2/3/4/5 = 1/5/15/30/60 minutes, 7 week, 8 month, 9 quarter, 10 year, 22 = 120 minutes. */
    Object kLine(HKLineDataReq r) {
        Market.Sec s = mk.find(r.stHeader == null ? -1 : r.stHeader.shtMarket, r.sCode);
        if (s == null) {
            return Servants.reply(-1, new HKLineDataRsp());
        }
        List<HAnalyData> bars;
        int minutes = minutesOf(r.eLineType);
        if (minutes > 0) {
            bars = minuteBars(s, minutes, r.shtStartxh + Math.max(r.shtWantNum, 1));
        } else {
            bars = periodBars(s, r.eLineType);
        }
        int want = r.shtWantNum > 0 ? r.shtWantNum : 200;
        int end = Math.max(0, bars.size() - Math.max(0, r.shtStartxh));
        int from = Math.max(0, end - want);
        return new HKLineDataRsp(bars.subList(from, end).toArray(new HAnalyData[0]));
    }

    static int minutesOf(int lineType) {
        switch (lineType) {
            case 1: return 1;
            case 2: return 5;
            case 3: return 15;
            case 4: return 30;
            case 5: return 60;
            case 22: return 120;
            default: return 0;
        }
    }

    private HAnalyData analy(Market.Sec s, double open, double high, double low, double close, long vol, double amount, int date, int time, double prevClose) {
        HAnalyData a = new HAnalyData();
        a.fOpen = (float) open;
        a.fHigh = (float) high;
        a.fLow = (float) low;
        a.fClose = (float) close;
        a.lVolume = vol;
        a.fAmount = (float) amount;
        a.fTurnoverRate = s.floatShares > 0 ? (float) (vol * 100.0 / s.floatShares) : 0;
        a.fZhenfu = prevClose > 0 ? (float) ((high - low) * 100 / prevClose) : 0;
        if (s.hasLimit()) {
            a.fZTPrice = (float) Market.round2(prevClose * (1 + s.limit()));
            a.fDTPrice = (float) Market.round2(prevClose * (1 - s.limit()));
        }
        a.sttDateTime = new HDateTime(date, (short) time);
        return a;
    }

    List<HAnalyData> periodBars(Market.Sec s, int lineType) {
        List<Market.Bar> days = mk.dailyBars(s);
        List<HAnalyData> out = new ArrayList<>();
        Market.Bar first = null;
        double high = 0;
        double low = 0;
        long vol = 0;
        double amount = 0;
        int key = -1;
        Market.Bar last = null;
        for (Market.Bar b : days) {
            int k = periodKey(b.date, lineType);
            if (first != null && k != key) {
                out.add(analy(s, first.open, high, low, last.close, vol, amount, last.date, 0, first.prevClose));
                first = null;
            }
            if (first == null) {
                first = b;
                high = b.high;
                low = b.low;
                vol = 0;
                amount = 0;
                key = k;
            }
            high = Math.max(high, b.high);
            low = Math.min(low, b.low);
            vol += b.volume;
            amount += b.amount;
            last = b;
        }
        if (first != null) {
            out.add(analy(s, first.open, high, low, last.close, vol, amount, last.date, 0, first.prevClose));
        }
        return out;
    }

    private static int periodKey(int ymd, int lineType) {
        LocalDate d = Market.date(ymd);
        switch (lineType) {
            case 7: return (int) (d.toEpochDay() + 3) / 7;
            case 8: return ymd / 100;
            case 9: return d.getYear() * 10 + (d.getMonthValue() - 1) / 3;
            case 10: return d.getYear();
            default: return ymd;
        }
    }

    /** The newest {@code count} bars of {@code minutes} minutes, oldest first. */
    List<HAnalyData> minuteBars(Market.Sec s, int minutes, int count) {
        List<Integer> td = Market.tradingDays();
        List<List<HAnalyData>> perDay = new ArrayList<>();
        int total = 0;
        for (int i = td.size() - 1; i >= 0 && total < count; i--) {
            int points = i == td.size() - 1 ? Market.pointsDone() : Market.POINTS;
            Market.Day d = mk.day(s, i, td.get(i));
            List<HAnalyData> bars = new ArrayList<>();
            for (int start = 1; start < points; start += minutes) {
                int end = Math.min(points - 1, start + minutes - 1);
                int from = start == 1 ? 0 : start;
                double open = d.price[from == 0 ? 0 : start - 1];
                double high = open;
                double low = open;
                long vol = 0;
                double amount = 0;
                for (int m = from; m <= end; m++) {
                    high = Math.max(high, d.price[m]);
                    low = Math.min(low, d.price[m]);
                    vol += d.vol[m];
                    amount += d.amount[m];
                }
                int slotEnd = start + minutes - 1 > 120 && start <= 120 ? 120 : Math.min(240, start + minutes - 1);
                bars.add(analy(s, open, high, low, d.price[end], vol, amount, d.date, Market.minuteOfDay(slotEnd), d.prevClose));
                if (start <= 120 && start + minutes - 1 > 120) {
                    start = 121 - minutes;
                }
            }
            perDay.add(0, bars);
            total += bars.size();
        }
        List<HAnalyData> out = new ArrayList<>();
        for (List<HAnalyData> l : perDay) {
            out.addAll(l);
        }
        return out;
    }

    private HRTMinData[] minutes(Market.Sec s, Market.Day d, int from, int points) {
        List<HRTMinData> out = new ArrayList<>();
        long cumVol = 0;
        double cumAmt = 0;
        for (int m = 0; m < points; m++) {
            cumVol += d.vol[m];
            cumAmt += d.vol[m] * d.price[m];
            if (m < from) {
                continue;
            }
            HRTMinData x = new HRTMinData();
            x.shtMinute = (short) Market.minuteOfDay(m); // the trend charts read minutes of the day
            x.fNow = (float) d.price[m];
            x.fAverage = (float) (cumVol == 0 ? d.price[m] : cumAmt / cumVol);
            x.uiNowVol = d.vol[m];
            x.dAmount = d.amount[m];
            x.uiBuyv = (long) (d.vol[m] * (0.4 + 0.2 * Market.u(s.seed, d.date, m)));
            x.uiSellv = d.vol[m] - x.uiBuyv;
            out.add(x);
        }
        return out.toArray(new HRTMinData[0]);
    }

    Object rtMin(HRTMinDataReq r) {
        Market.Sec s = mk.find(r.stHeader == null ? -1 : r.stHeader.shtMarket, r.sCode);
        if (s == null) {
            return Servants.reply(-1, new HRTMinDataRsp());
        }
        List<Integer> td = Market.tradingDays();
        Market.Day d = mk.day(s, td.size() - 1, td.get(td.size() - 1));
        HRTMinDataRsp rsp = new HRTMinDataRsp();
        rsp.iDate = d.date;
        rsp.dClose = d.prevClose;
        rsp.vRTMinData = minutes(s, d, Math.max(0, r.iStartPos), Market.pointsDone());
        return rsp;
    }

    private int dayIndexAtOrBefore(int ymd) {
        List<Integer> td = Market.tradingDays();
        if (ymd <= 0) {
            return td.size() - 1;
        }
        for (int i = td.size() - 1; i >= 0; i--) {
            if (td.get(i) <= ymd) {
                return i;
            }
        }
        return -1;
    }

    Object hisMinute(HHisMinuteReq r) {
        Market.Sec s = mk.find(r.stHeader == null ? -1 : r.stHeader.shtMarket, r.sCode);
        int idx = dayIndexAtOrBefore(r.iDate);
        if (s == null || idx < 0) {
            return Servants.reply(-1, new HHisMinuteRsp());
        }
        List<Integer> td = Market.tradingDays();
        Market.Day d = mk.day(s, idx, td.get(idx));
        HHisMinuteRsp rsp = new HHisMinuteRsp();
        rsp.iDate = d.date;
        rsp.dClose = d.prevClose;
        rsp.vMinuteData = minutes(s, d, Math.max(0, r.iStartPos), idx == td.size() - 1 ? Market.pointsDone() : Market.POINTS);
        return rsp;
    }

    Object hisMinBatch(HHisMinBatchReq r) {
        Market.Sec s = mk.find(r.stHeader == null ? -1 : r.stHeader.shtMarket, r.sCode);
        // the days before iDate: the app asks with the first day it holds and puts these before it
        int idx = dayIndexAtOrBefore(r.iDate - 1);
        if (s == null || idx < 0) {
            return Servants.reply(-1, new HHisMinBatchRsp());
        }
        List<Integer> td = Market.tradingDays();
        HHisMinBatchRsp rsp = new HHisMinBatchRsp();
        rsp.mMinData = new HashMap<>();
        rsp.mClose = new HashMap<>();
        rsp.mDateExt = new HashMap<>();
        for (int i = idx; i >= 0 && i > idx - Math.max(1, r.iNum); i--) {
            Market.Day d = mk.day(s, i, td.get(i));
            rsp.mMinData.put(d.date, minutes(s, d, 0, i == td.size() - 1 ? Market.pointsDone() : Market.POINTS));
            rsp.mClose.put(d.date, d.prevClose);
            rsp.mDateExt.put(d.date, d.date);
        }
        return rsp;
    }

    /** Three ticks per minute point (seconds 0, 20, 40 of the minute) sharing its volume, oldest first. */
    List<HTickData> tickList(Market.Sec s) {
        List<Integer> td = Market.tradingDays();
        Market.Day d = mk.day(s, td.size() - 1, td.get(td.size() - 1));
        List<HTickData> out = new ArrayList<>();
        int points = Market.pointsDone();
        for (int m = 0; m < points; m++) {
            double prev = m == 0 ? d.prevClose : d.price[m - 1];
            int hhmm = Market.hhmm(m);
            int minuteStart = m == 0 ? 925 : Market.hhmm(m == 121 ? 120 : m - 1);
            if (m == 121) {
                minuteStart = 1300;
            }
            // the minute's volume (in lots of 100) split unevenly among its three ticks
            double[] w = new double[3];
            for (int k = 0; k < 3; k++) {
                w[k] = 0.3 + Market.u(s.seed, d.date, 1000 + m * 3 + k);
            }
            long lots = d.vol[m] / 100;
            long left = lots;
            for (int k = 0; k < 3; k++) {
                HTickData t = new HTickData();
                double p = m == 0 ? d.price[0] : prev + (d.price[m] - prev) * (k + 1) / 3;
                t.fNowPrice = (float) Market.round2(p);
                long share = k == 2 ? left : Math.min(left, Math.round(lots * w[k] / (w[0] + w[1] + w[2])));
                left -= share;
                t.uiNowVol = Math.max(1, share) * 100;
                t.shtMinute = (short) (hhmm / 100 * 60 + hhmm % 100); // minute of the day, as the tick lists read it
                t.iTime = minuteStart * 100 + k * 20;
                t.shtInOutFlag = (short) (p >= prev ? 0 : 1);
                out.add(t);
            }
        }
        return out;
    }

    Object ticks(HTickDataReq r) {
        Market.Sec s = mk.find(r.stHeader == null ? -1 : r.stHeader.shtMarket, r.sCode);
        if (s == null) {
            return Servants.reply(-1, new HTickDataRsp());
        }
        List<HTickData> all = tickList(s);
        int want = r.shtWantNum > 0 ? r.shtWantNum : 50;
        int end = Math.max(0, all.size() - Math.max(0, r.shtStartxh));
        return new HTickDataRsp(all.subList(Math.max(0, end - want), end).toArray(new HTickData[0]));
    }

    Object trans(HTransDataReq r) {
        Market.Sec s = mk.find(r.stHeader == null ? -1 : r.stHeader.shtMarket, r.sCode);
        if (s == null) {
            return Servants.reply(-1, new HTransDataRsp());
        }
        List<HTransaction> all = new ArrayList<>();
        long no = 1;
        for (HTickData t : tickList(s)) {
            HTransaction x = new HTransaction();
            x.lTime = t.iTime;
            x.dPrice = t.fNowPrice;
            x.lVolume = t.uiNowVol;
            x.bType = t.shtInOutFlag == 0;
            x.lBuyNo = no++;
            x.lSellNo = no++;
            all.add(x);
        }
        int want = r.iWantNum > 0 ? r.iWantNum : 50;
        int end = Math.max(0, all.size() - Math.max(0, r.iStatPos));
        return new HTransDataRsp(all.subList(Math.max(0, end - want), end).toArray(new HTransaction[0]));
    }

    /**
     * The ten-level book: the quote's five levels on each side, continued a cent apart, each with its part in big orders;
     * levels beyond the day's limit prices are left out.
     */
    Object priceOrder(com.velrodor.taf.protocol.HQSys.HPriceOrderReq r) {
        Market.Sec s = mk.find(r.stHeader == null ? -1 : r.stHeader.shtMarket, r.sCode);
        if (s == null || !s.isStock()) {
            return Servants.reply(-1, new com.velrodor.taf.protocol.HQSys.HPriceOrderRsp());
        }
        HStockHq q = quote(s);
        HStockExHq ex = q.stExHq;
        double close = q.stSimHq.fNowPrice;
        List<com.velrodor.taf.protocol.HQSys.HOrderQueuePrice> buy = new ArrayList<>();
        List<com.velrodor.taf.protocol.HQSys.HOrderQueuePrice> sell = new ArrayList<>();
        for (int k = 0; k < 10; k++) {
            long day = ex.iTradeDate * 100L;
            double bid = Market.round2(close - 0.01 * k);
            double ask = Market.round2(close + 0.01 * (k + 1));
            // in shares, which the 千档 screen divides into lots; the quote's levels are in lots
            long bv = 100 * (k < 5 ? ex.vBuyv[k] : (long) (20 + 400 * Market.u(s.seed, day + k, ex.iTradeMin)));
            long sv = 100 * (k < 5 ? ex.vSellv[k] : (long) (20 + 400 * Market.u(s.seed, day + 10 + k, ex.iTradeMin)));
            if (bid >= ex.fDTPrice) {
                buy.add(new com.velrodor.taf.protocol.HQSys.HOrderQueuePrice(bid, bv,
                        (long) (bv * 0.5 * Market.u(s.seed, day + 20 + k, ex.iTradeMin)) / 100 * 100));
            }
            if (ask <= ex.fZTPrice) {
                sell.add(new com.velrodor.taf.protocol.HQSys.HOrderQueuePrice(ask, sv,
                        (long) (sv * 0.5 * Market.u(s.seed, day + 30 + k, ex.iTradeMin)) / 100 * 100));
            }
        }
        return new com.velrodor.taf.protocol.HQSys.HPriceOrderRsp(buy.toArray(new com.velrodor.taf.protocol.HQSys.HOrderQueuePrice[0]),
                sell.toArray(new com.velrodor.taf.protocol.HQSys.HOrderQueuePrice[0]), null);
    }

    Object volPrice(HVolPriceReq r) {
        Market.Sec s = mk.find(r.stHeader == null ? -1 : r.stHeader.shtMarket, r.sCode);
        if (s == null) {
            return Servants.reply(-1, new HVolPriceRsp());
        }
        HVolPriceRsp rsp = new HVolPriceRsp();
        rsp.mVolPrice = new TreeMap<>();
        rsp.mPriceInfo = new TreeMap<>();
        for (HTickData t : tickList(s)) {
            double p = Market.round2(t.fNowPrice);
            rsp.mVolPrice.merge(p, t.uiNowVol, Long::sum);
            HPriceVolInfo info = rsp.mPriceInfo.computeIfAbsent(p, k -> new HPriceVolInfo(k, 0, 0, 0));
            info.lVol += t.uiNowVol;
            if (t.shtInOutFlag == 0) {
                info.lBuyVol += t.uiNowVol;
            } else {
                info.lSellVol += t.uiNowVol;
            }
        }
        return rsp;
    }

    // ------------------------------------------------------------------ calendar and status

    /** Each asked market's days from start to end: status 1 a trading day, 2 a closed day. */
    Object tradeCalendar(GetMarketTradeCaleReq r) {
        Map<Short, TradeCale[]> map = new HashMap<>();
        if (r.vMarketUnit != null) {
            for (MarketTradeCaleUnit u : r.vMarketUnit) {
                if (u == null || u.iStartDate <= 0 || u.iEndDate < u.iStartDate) {
                    continue;
                }
                List<TradeCale> days = new ArrayList<>();
                LocalDate end = Market.date(u.iEndDate);
                for (LocalDate d = Market.date(u.iStartDate); !d.isAfter(end) && days.size() < 4000; d = d.plusDays(1)) {
                    days.add(new TradeCale(Market.ymd(d), (short) (Market.isTradingDay(d) ? 1 : 2)));
                }
                map.put(u.shtMarket, days.toArray(new TradeCale[0]));
            }
        }
        return new GetMarketTradeCaleRsp(map);
    }

    Object closeInfo(HMarketCloseInfoReq r) {
        Map<Short, String> tips = new HashMap<>();
        boolean closed = Market.pointsDone() >= Market.POINTS;
        if (r.vMarket != null) {
            for (short m : r.vMarket) {
                if (closed) {
                    tips.put(m, "已收盘");
                }
            }
        }
        return new HMarketCloseInfoRsp(tips, Market.ymd(Market.sessionDate()));
    }

    /** Trading sessions; times as HHMMSS, the form TimeUtils.toMinutes reads. */
    Object period(HPeriodReq r) {
        int date = Market.ymd(Market.sessionDate());
        return new HPeriodRsp(r.shtMarket, new HTradeTime[] {
                new HTradeTime(date, 93000, 113000, 0), new HTradeTime(date, 130000, 150000, 0)});
    }

    Object regStatus() {
        HRegStatusRsp rsp = new HRegStatusRsp();
        rsp.lMarketTime = Market.now().atZone(java.time.ZoneId.of("Asia/Shanghai")).toEpochSecond();
        int status = Market.pointsDone() < Market.POINTS ? 1 : 0;
        rsp.vTypeStatus = new HTypeStatusData[] {new HTypeStatusData(0, status), new HTypeStatusData(1, status)};
        return rsp;
    }

    /** Quote-server login: a user id with the token issued by the account stand-in is level 2. */
    Object userLogin(HUserLoginReq r) {
        String uid = r.vUserId == null ? "" : new String(r.vUserId, java.nio.charset.StandardCharsets.UTF_8);
        String token = r.vToken == null ? "" : new String(r.vToken, java.nio.charset.StandardCharsets.UTF_8);
        String owner = Accounts.get().tokenOwner(token);
        HUserLoginRsp rsp = new HUserLoginRsp();
        rsp.eStatus = owner != null && (uid.isEmpty() || owner.equals(uid)) ? 0 : 1;
        return rsp;
    }

    // ------------------------------------------------------------------ addresses and code table

    private static String md5(String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            return "";
        }
    }

    Object serverList(HServerListReq r) {
        List<HServerConfig> list = new ArrayList<>();
        StringBuilder sig = new StringBuilder();
        for (StandInServers.QuoteAddress a : StandInServers.quoteAddresses()) {
            if (a.index) {
                continue;
            }
            HServerConfig c = new HServerConfig();
            c.sIP = "127.0.0.1";
            c.iPort = a.port;
            c.sServantName = a.servant;
            c.sServerName = a.name;
            list.add(c);
            sig.append(a.port).append(a.servant).append(';');
        }
        String md5 = md5(sig.toString());
        HServerListRsp rsp = new HServerListRsp();
        rsp.sMD5 = md5;
        if (!md5.equals(r.sMD5)) {
            rsp.vSvr = list.toArray(new HServerConfig[0]);
        }
        return rsp;
    }

    Object commInfo(HCommInfoReq r) {
        Map<String, Map<String, String>> map = new HashMap<>();
        Map<String, String> comm = new HashMap<>();
        comm.put("useLocalDict", "1");
        map.put("comm", comm);
        Map<String, String> app = new HashMap<>();
        app.put("delayweigth", "0");
        map.put(r.sKey == null || r.sKey.isEmpty() ? "app" : r.sKey, app);
        return new HCommInfoRsp(map);
    }

    Object indexServers(HIndexServerAddrReq r) {
        List<HIndexServerConfig> list = new ArrayList<>();
        List<StandInServers.QuoteAddress> all = StandInServers.quoteAddresses();
        for (StandInServers.QuoteAddress a : all) {
            if (a.index) {
                list.add(new HIndexServerConfig("127.0.0.1", a.port, a.servant, a.name));
            }
        }
        if (list.isEmpty() && !all.isEmpty()) {
            StandInServers.QuoteAddress a = all.get(0);
            list.add(new HIndexServerConfig("127.0.0.1", a.port, a.servant, a.name));
        }
        Map<Integer, HIndexServerConfig[]> map = new HashMap<>();
        int[] types = r.vecType == null || r.vecType.length == 0 ? new int[] {3} : r.vecType;
        for (int t : types) {
            map.put(t, list.toArray(new HIndexServerConfig[0]));
        }
        return new HIndexServerAddrRsp(map);
    }

    /** The whole code table in pages of iSize, from the entry after the client's position. */
    Object marketUpdate(JMarketsUpdateReq r) {
        JMarketsUpdateRsp rsp = new JMarketsUpdateRsp();
        rsp.vMarketsUpdate = new LinkedHashMap<>();
        rsp.lVersion = CODE_TABLE_VERSION;
        List<Market.Sec> table = new ArrayList<>(mk.byKey.values());
        if (r.lVersion >= CODE_TABLE_VERSION * 1000 + table.size() || r.lVersion == CODE_TABLE_VERSION) {
            return rsp;
        }
        int start = r.lVersion > CODE_TABLE_VERSION * 1000 ? (int) (r.lVersion - CODE_TABLE_VERSION * 1000) : 0;
        int size = r.iSize > 0 ? r.iSize : table.size();
        int end = Math.min(table.size(), start + size);
        Map<Short, List<JStockUpdate>> byMarket = new LinkedHashMap<>();
        for (Market.Sec s : table.subList(start, end)) {
            JStockUpdate u = new JStockUpdate();
            u.sCode = s.code;
            u.sName = s.name;
            // The client splits pinyin into space-separated syllables; the data set holds initials.
            u.vPinyin = new String[] {String.join(" ", s.pinyin.toLowerCase().split(""))};
            u.shtType = (short) s.type;
            u.shtUnit = (short) (s.isStock() ? 100 : 1);
            u.cPrecise = (byte) s.precise();
            byMarket.computeIfAbsent(s.market, k -> new ArrayList<>()).add(u);
        }
        for (Map.Entry<Short, List<JStockUpdate>> e : byMarket.entrySet()) {
            rsp.vMarketsUpdate.put(e.getKey(), new JMarketUpdate(e.getValue().toArray(new JStockUpdate[0])));
        }
        rsp.bRemain = end < table.size();
        rsp.lVersion = rsp.bRemain ? CODE_TABLE_VERSION * 1000 + end : CODE_TABLE_VERSION;
        return rsp;
    }

    /** A made-up listing date: January 4th of a year fixed by the seed. */
    static int ipoDate(Market.Sec s) {
        return 20100104 + (int) (s.seed % 9) * 10000;
    }
}
