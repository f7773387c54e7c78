// Stand-in for the real market-mood server (GarlaZo.hq_garlazo): rise/fall distributions, limit
// counts and turnover, hot themes (blocks), leading blocks, stock pools and limit-up models, all
// counted over the stocks of the made-up market in Market at the asked day and minute.
//
// As this stand-in reads the requests: trend dates (iDate) of 0 or before the first day mean the
// session day, a later date the last trading day on or before it. Trend eDate 0 answers the day
// (one current point for types 12, 13 and 15, the minute series up to now for 1, 2, 3, 6 and 8),
// eDate 1/2/3 one point per day over the last 30/60/100 trading days, oldest first; type 15 holds
// the counts of its (last) day and of the day before. Theme lists
// (getBlockFengkouList): iReqFengkou 0 core, 1 common, other values both; the better-scoring half
// of the blocks is "core"; iPaixu 1 limit-ups, 2 accumulated limit-ups, 3 30-day limit-ups,
// 4 main inflow, 5 amount, 6 change, other values the score; iLianzhang 1 keeps blocks holding a
// stock on two or more boards in a row.
package standin;

import com.velrodor.taf.protocol.GarlaZo.FBlkChangesReq;
import com.velrodor.taf.protocol.GarlaZo.FBlkChangesRsp;
import com.velrodor.taf.protocol.GarlaZo.FBlkFengkouListReq;
import com.velrodor.taf.protocol.GarlaZo.FBlkUnuActFlagReq;
import com.velrodor.taf.protocol.GarlaZo.FBlkUnuActFlagRsp;
import com.velrodor.taf.protocol.GarlaZo.FBlkUnuActTagInfo;
import com.velrodor.taf.protocol.GarlaZo.SStocksInfo;
import com.velrodor.taf.protocol.GarlaZo.FBlkStormListRsp;
import com.velrodor.taf.protocol.GarlaZo.FBlockSimpleInfo;
import com.velrodor.taf.protocol.GarlaZo.FBlockStormList202209;
import com.velrodor.taf.protocol.GarlaZo.FBoardPeriod;
import com.velrodor.taf.protocol.GarlaZo.FHitBoardCurrent;
import com.velrodor.taf.protocol.GarlaZo.FHitBoardTrend;
import com.velrodor.taf.protocol.GarlaZo.FHotBlockInfo;
import com.velrodor.taf.protocol.GarlaZo.FLeadBlkReq;
import com.velrodor.taf.protocol.GarlaZo.FLeadBlkRsp;
import com.velrodor.taf.protocol.GarlaZo.FMarketPriceVolCurrent;
import com.velrodor.taf.protocol.GarlaZo.FMarketPriceVolTrend;
import com.velrodor.taf.protocol.GarlaZo.FMarketTrendData;
import com.velrodor.taf.protocol.GarlaZo.FMarketTrendReq;
import com.velrodor.taf.protocol.GarlaZo.FMarketTrendRsp;
import com.velrodor.taf.protocol.GarlaZo.FMarketTrendVecRsp;
import com.velrodor.taf.protocol.GarlaZo.FOpenBoardCurrent;
import com.velrodor.taf.protocol.GarlaZo.FOpenBoardTrend;
import com.velrodor.taf.protocol.GarlaZo.FSimpleZTStockInfo;
import com.velrodor.taf.protocol.GarlaZo.FStockPoolReq;
import com.velrodor.taf.protocol.GarlaZo.FStockPoolRsp;
import com.velrodor.taf.protocol.GarlaZo.FTrendDataType;
import com.velrodor.taf.protocol.GarlaZo.FZDCurrent;
import com.velrodor.taf.protocol.GarlaZo.FZDFenBuCurrent;
import com.velrodor.taf.protocol.GarlaZo.FZDNumCurrent;
import com.velrodor.taf.protocol.GarlaZo.FZDFenBuNewCurrent;
import com.velrodor.taf.protocol.GarlaZo.FZDFenBuNewTrend;
import com.velrodor.taf.protocol.GarlaZo.FZDFenBuTrend;
import com.velrodor.taf.protocol.GarlaZo.FZDTrend;
import com.velrodor.taf.protocol.GarlaZo.FZTDTCurrent;
import com.velrodor.taf.protocol.GarlaZo.FZTDTTrend;
import com.velrodor.taf.protocol.GarlaZo.FZTModelBlkInfo;
import com.velrodor.taf.protocol.GarlaZo.FZTModelInfo;
import com.velrodor.taf.protocol.GarlaZo.FZTModelStockReq;
import com.velrodor.taf.protocol.GarlaZo.FZTModelStockRsp;
import com.velrodor.taf.protocol.GarlaZo.FZTTrendStockReq;
import com.velrodor.taf.protocol.GarlaZo.FZTTrendStockRsp;
import com.velrodor.taf.protocol.GarlaZo.StockInfo;
import com.velrodor.taf.protocol.GarlaZo.StockInfo202209;
import com.velrodor.taf.protocol.IC.SBlockChange;
import com.velrodor.taf.protocol.IC.SLeadBlkInfo;
import com.velrodor.taf.protocol.QtAst.FZDStockInfo;
import com.velrodor.taf.protocol.QtAst.FpFilter;
import com.velrodor.taf.protocol.QtAst.ZtClassifyItem;
import com.velrodor.taf.protocol.QtAst.ZtClassifyRsp;
import com.velrodor.taf.protocol.QtAst.ZtPoolReq;
import com.velrodor.taf.protocol.QtAst.ZtPoolRsp;
import com.velrodor.taf.protocol.QtAst.ZtStageDetailBoardItem;
import com.velrodor.taf.protocol.QtAst.ZtStageDetailItem;
import com.velrodor.taf.protocol.QtAst.ZtStageDetailRsp;
import com.velrodor.taf.protocol.QtAst.ZtStageStatisticsBoardItem;
import com.velrodor.taf.protocol.QtAst.ZtStageStatisticsDayItem;
import com.velrodor.taf.protocol.QtAst.ZtStageStatisticsRsp;
import com.velrodor.taf.protocol.QtAst.ZtxyStatisticsItem;
import com.velrodor.taf.protocol.QtAst.ZtxyStatisticsRsp;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;

final class GarlaZoService {

    private final Market mk = Market.get();

    void register(Servants s) {
        String gz = "hq_garlazo";
        s.on(gz, "marketTrend", "stReq", new FMarketTrendReq(), "stRsp", (r, c) -> marketTrend(r));
        s.on(gz, "marketTrendVec", "stReq", new FMarketTrendReq(), "stRsp", (r, c) -> new FMarketTrendVecRsp());
        s.on(gz, "getBlockFengkouList", "stReq", new FBlkFengkouListReq(), "stRsp", (r, c) -> fengkou(r));
        s.on(gz, "getLeadBlkByDate", "stReq", new FLeadBlkReq(), "stRsp", (r, c) -> leadBlocks(r));
        s.on(gz, "stockPool", "stReq", new FStockPoolReq(), "stRsp", (r, c) -> stockPool(r));
        s.on(gz, "getZTTrendStock", "stReq", new FZTTrendStockReq(), "stRsp", (r, c) -> ztTrend(r));
        s.on(gz, "getZTModelStock", "stReq", new FZTModelStockReq(), "stRsp", (r, c) -> ztModel(r));
        s.on(gz, "getBlkChanges", "stReq", new FBlkChangesReq(), "stRsp", (r, c) -> blockChanges(r));
        s.on("super_list", "ztStageStatistics", "stReq", new FpFilter(), "stRsp", (r, c) -> ztStage(r));
        s.on("super_list", "ztStageDetail", "stReq", new FpFilter(), "stRsp", (r, c) -> ztStageDetail(r));
        s.on("super_list", "ztClassify", "stReq", new FpFilter(), "stRsp", (r, c) -> ztClassify(r));
        s.on("super_list", "ztPool", "stReq", new ZtPoolReq(), "stRsp", (r, c) -> ztPool(r));
        s.on("super_list", "ztxyStatistics", "stReq", new FpFilter(), "stRsp", (r, c) -> ztxy(r));
        s.on(gz, "getBlkUnusualActionTag", "stReq", new FBlkUnuActFlagReq(), "stRsp", (r, c) -> unusualTags());
    }

    // ------------------------------------------------------------------ days and stocks

    /** The trading days and the index of the asked day in them. */
    private static final class When {
        final List<Integer> days = Market.tradingDays();
        final int idx;

        When(int ymd) {
            int i = days.size() - 1;
            if (ymd > 0) {
                while (i >= 0 && days.get(i) > ymd) {
                    i--;
                }
            }
            idx = Math.max(0, i);
        }

        int date() {
            return days.get(idx);
        }

        /** Minute points of day {@code i} that have happened. */
        int points(int i) {
            return i == days.size() - 1 ? Market.pointsDone() : Market.POINTS;
        }
    }

    private static double ztPrice(Market.Sec s, double prevClose) {
        return Market.round2(prevClose * (1 + s.limit()));
    }

    private static double dtPrice(Market.Sec s, double prevClose) {
        return Market.round2(prevClose * (1 - s.limit()));
    }

    private Market.Bar bar(Market.Sec s, When w, int i, int points) {
        return mk.bar(s, i, w.days.get(i), Math.max(1, Math.min(points, Market.POINTS)));
    }

    private Market.Bar bar(Market.Sec s, When w, int i) {
        return bar(s, w, i, w.points(i));
    }

    private static boolean zt(Market.Sec s, Market.Bar b) {
        return s.isStock() && b.close >= ztPrice(s, b.prevClose);
    }

    private static boolean dt(Market.Sec s, Market.Bar b) {
        return s.isStock() && b.close <= dtPrice(s, b.prevClose);
    }

    /** Limit-up closes in a row ending at day {@code i}. */
    private int boards(Market.Sec s, When w, int i) {
        int n = 0;
        for (int k = i; k >= 0 && zt(s, bar(s, w, k)); k--) {
            n++;
        }
        return n;
    }

    /** Limit-up closes of a stock over the {@code n} trading days ending at day {@code i}. */
    private int ztDays(Market.Sec s, When w, int i, int n) {
        int c = 0;
        for (int k = i; k >= 0 && k > i - n; k--) {
            c += zt(s, bar(s, w, k)) ? 1 : 0;
        }
        return c;
    }

    /** Main-force net inflow of a day, split as the quote stand-in splits the amount (HqService.flow). */
    private static double mainInflow(Market.Sec s, Market.Bar b) {
        double lean = (b.ratio() / 20) + (Market.u(s.seed, b.date, 9) - 0.5) * 0.1;
        return b.amount * 0.35 * lean;
    }

    private static int hhmmss(int point) {
        return Market.hhmm(point) * 100;
    }

    // ------------------------------------------------------------------ market trend

    /** Counts over all stocks at one day and minute. */
    private static final class Counts {
        int up;
        int down;
        int flat;
        int zt;
        int dt;
        int openZt;
        int oneBoard;
        final int[] z = new int[10];
        final int[] d = new int[10];
        double amount;
        double amountSh;
    }

    private Counts counts(When w, int i, int points) {
        Counts c = new Counts();
        for (Market.Sec s : mk.stocks()) {
            Market.Bar b = bar(s, w, i, points);
            double r = b.ratio();
            boolean isZt = zt(s, b);
            boolean isDt = dt(s, b);
            if (b.close > b.prevClose) {
                c.up++;
            } else if (b.close < b.prevClose) {
                c.down++;
            } else {
                c.flat++;
            }
            if (isZt) {
                c.zt++;
                if (b.low >= b.close) {
                    c.oneBoard++;
                }
            } else if (isDt) {
                c.dt++;
            } else if (b.close > b.prevClose) {
                c.z[(int) Math.min(9, Math.floor(r))]++;
            } else if (b.close < b.prevClose) {
                c.d[(int) Math.min(9, Math.floor(-r))]++;
            }
            if (!isZt && b.high >= ztPrice(s, b.prevClose)) {
                c.openZt++;
            }
            c.amount += b.amount;
            if (s.market == 1) {
                c.amountSh += b.amount;
            }
        }
        return c;
    }

    private static FZDFenBuNewCurrent fenbuNew(Counts c) {
        FZDFenBuNewCurrent f = new FZDFenBuNewCurrent();
        f.iZTNum = c.zt;
        f.iDTNum = c.dt;
        f.iZPer0Num = c.z[0];
        f.iZPer1Num = c.z[1];
        f.iZPer2Num = c.z[2];
        f.iZPer3Num = c.z[3];
        f.iZPer4Num = c.z[4];
        f.iZPer5Num = c.z[5];
        f.iZPer6Num = c.z[6];
        f.iZPer7Num = c.z[7];
        f.iZPer8Num = c.z[8];
        f.iZPer9Num = c.z[9];
        f.iDPer0Num = c.d[0];
        f.iDPer1Num = c.d[1];
        f.iDPer2Num = c.d[2];
        f.iDPer3Num = c.d[3];
        f.iDPer4Num = c.d[4];
        f.iDPer5Num = c.d[5];
        f.iDPer6Num = c.d[6];
        f.iDPer7Num = c.d[7];
        f.iDPer8Num = c.d[8];
        f.iDPer9Num = c.d[9];
        f.iPPNum = c.flat;
        f.iZNum = c.up;
        f.iDNum = c.down;
        return f;
    }

    /** The older, coarser distribution: 0-2, 2-4, 4-6, 6-8, 8% up to the limit, and 5% or more. */
    private static FZDFenBuCurrent fenbu(Counts c) {
        FZDFenBuCurrent f = new FZDFenBuCurrent();
        f.iZTNum = c.zt;
        f.iDTNum = c.dt;
        f.iZPer0Num = c.z[0] + c.z[1];
        f.iZPer2Num = c.z[2] + c.z[3];
        f.iZPer4Num = c.z[4] + c.z[5];
        f.iZPer6Num = c.z[6] + c.z[7];
        f.iZPer8Num = c.z[8] + c.z[9];
        f.iZPer5Num = c.z[5] + c.z[6] + c.z[7] + c.z[8] + c.z[9] + c.zt;
        f.iDPer0Num = c.d[0] + c.d[1];
        f.iDPer2Num = c.d[2] + c.d[3];
        f.iDPer4Num = c.d[4] + c.d[5];
        f.iDPer6Num = c.d[6] + c.d[7];
        f.iDPer8Num = c.d[8] + c.d[9];
        f.iDPer5Num = c.d[5] + c.d[6] + c.d[7] + c.d[8] + c.d[9] + c.dt;
        return f;
    }

    private static FZDCurrent zd(Counts c) {
        FZDCurrent f = new FZDCurrent();
        f.iUpNum = c.up;
        f.iDownNum = c.down;
        f.dRatio = c.up + c.down == 0 ? 0 : c.up * 100.0 / (c.up + c.down);
        return f;
    }

    /** Stocks on two or more limit-ups in a row at day {@code i}. */
    private int conBoards(When w, int i) {
        int n = 0;
        for (Market.Sec s : mk.stocks()) {
            n += boards(s, w, i) >= 2 ? 1 : 0;
        }
        return n;
    }

    /** Limit-up, limit-down and consecutive-board counts of day {@code i} (up to its point) and of the day before. */
    private FZDNumCurrent zdNum(When w, int i, int points) {
        Counts now = counts(w, i, points);
        Counts last = i > 0 ? counts(w, i - 1, Market.POINTS) : new Counts();
        return new FZDNumCurrent(now.zt, last.zt, now.dt, last.dt, conBoards(w, i), i > 0 ? conBoards(w, i - 1) : 0);
    }

    private static FZTDTCurrent ztdt(Counts c) {
        FZTDTCurrent f = new FZTDTCurrent();
        f.iZTNum = c.zt;
        f.iDTNum = c.dt;
        f.iOneBoardNum = c.oneBoard;
        f.iNoOneBNum = c.zt - c.oneBoard;
        return f;
    }

    private FMarketPriceVolCurrent priceVol(When w, int i, int points) {
        Counts now = counts(w, i, points);
        FMarketPriceVolCurrent p = new FMarketPriceVolCurrent();
        p.dRealSHSZAmout = now.amount;
        p.dCurrentSHAmout = now.amountSh;
        if (i > 0) {
            Counts same = counts(w, i - 1, points);
            Counts full = counts(w, i - 1, Market.POINTS);
            p.dPreSHSZAmout = same.amount;
            p.dPreSHAmout = same.amountSh;
            p.dPreTotalSHSZAmout = full.amount;
            p.dPreTotalSHAmout = full.amountSh;
        }
        p.dChgSHSZAmout = p.dRealSHSZAmout - p.dPreSHSZAmout;
        p.dPredictSHSZAmout = p.dPreSHSZAmout > 0 ? p.dRealSHSZAmout * p.dPreTotalSHSZAmout / p.dPreSHSZAmout : p.dRealSHSZAmout;
        if (p.dPreSHSZAmout > 0) {
            double pct = p.dChgSHSZAmout * 100 / p.dPreSHSZAmout;
            p.sPvDesc = String.format("较上日同期%s%.2f%%", pct >= 0 ? "放量" : "缩量", Math.abs(pct));
        }
        return p;
    }

    /** The (day, points) pairs a trend answers: minutes of the day, or one point per past day. */
    private static List<int[]> slots(When w, int eDate, boolean currentOnly) {
        List<int[]> out = new ArrayList<>();
        if (eDate <= 0) {
            int points = w.points(w.idx);
            for (int p = currentOnly ? points : 1; p <= points; p++) {
                out.add(new int[] {w.idx, p, Market.hhmm(p - 1)});
            }
        } else {
            int n = eDate == 1 ? 30 : eDate == 2 ? 60 : 100;
            for (int i = Math.max(0, w.idx - n + 1); i <= w.idx; i++) {
                out.add(new int[] {i, w.points(i), w.days.get(i)});
            }
        }
        return out;
    }

    Object marketTrend(FMarketTrendReq r) {
        FMarketTrendData data = new FMarketTrendData();
        if (r.vecType == null) {
            return new FMarketTrendRsp(data);
        }
        for (FTrendDataType t : r.vecType) {
            if (t == null) {
                continue;
            }
            When w = new When(t.iDate);
            data.iDate = w.date();
            boolean current = t.eTrend == 12 || t.eTrend == 13 || t.eTrend == 15;
            List<int[]> slots = slots(w, t.eDate, current);
            int[] times = new int[slots.size()];
            List<Counts> counts = new ArrayList<>();
            for (int k = 0; k < slots.size(); k++) {
                times[k] = slots.get(k)[2];
                if (t.eTrend != 13) {
                    counts.add(counts(w, slots.get(k)[0], slots.get(k)[1]));
                }
            }
            switch (t.eTrend) {
                case 1:
                    data.stZD = new FZDTrend();
                    data.stZD.vecTime = times;
                    data.stZD.vecData = map(counts, GarlaZoService::zd).toArray(new FZDCurrent[0]);
                    break;
                case 2:
                    data.stZDFenBu = new FZDFenBuTrend();
                    data.stZDFenBu.vecTime = times;
                    data.stZDFenBu.vecData = map(counts, GarlaZoService::fenbu).toArray(new FZDFenBuCurrent[0]);
                    break;
                case 3:
                    data.stZTDT = new FZTDTTrend();
                    data.stZTDT.vecTime = times;
                    data.stZTDT.vecData = map(counts, GarlaZoService::ztdt).toArray(new FZTDTCurrent[0]);
                    break;
                case 6:
                    data.stOpenBoard = new FOpenBoardTrend();
                    data.stOpenBoard.vecTime = times;
                    data.stOpenBoard.vecData = map(counts, c -> {
                        FOpenBoardCurrent o = new FOpenBoardCurrent();
                        o.iZTNum = c.zt;
                        o.iOpenZTNum = c.openZt;
                        return o;
                    }).toArray(new FOpenBoardCurrent[0]);
                    break;
                case 8:
                    data.stHitBoard = new FHitBoardTrend();
                    data.stHitBoard.vecTime = times;
                    data.stHitBoard.vecData = map(counts, c -> {
                        FHitBoardCurrent h = new FHitBoardCurrent();
                        h.dHit = c.zt + c.openZt == 0 ? 0 : c.zt * 100.0 / (c.zt + c.openZt);
                        return h;
                    }).toArray(new FHitBoardCurrent[0]);
                    break;
                case 12: {
                    FZDFenBuNewCurrent[] v = map(counts, GarlaZoService::fenbuNew).toArray(new FZDFenBuNewCurrent[0]);
                    Map<Integer, FZDFenBuNewCurrent[]> m = new HashMap<>();
                    m.put(40, v);
                    m.put(199, v);
                    data.stZDFenBuNew = new FZDFenBuNewTrend(times, m);
                    break;
                }
                case 13: {
                    List<FMarketPriceVolCurrent> v = new ArrayList<>();
                    for (int[] slot : slots) {
                        v.add(priceVol(w, slot[0], slot[1]));
                    }
                    data.stMktPriceVol = new FMarketPriceVolTrend();
                    data.stMktPriceVol.vecTime = times;
                    data.stMktPriceVol.vecData = v.toArray(new FMarketPriceVolCurrent[0]);
                    break;
                }
                case 15: {
                    int[] last = slots.get(slots.size() - 1);
                    data.stZDNum = zdNum(w, last[0], last[1]);
                    break;
                }
                default:
                    break;
            }
        }
        return new FMarketTrendRsp(data);
    }

    private static <A, B> List<B> map(List<A> in, Function<A, B> f) {
        List<B> out = new ArrayList<>(in.size());
        for (A a : in) {
            out.add(f.apply(a));
        }
        return out;
    }

    // ------------------------------------------------------------------ themes

    private static FBlockSimpleInfo simpleBlock(Market.Sec blk) {
        FBlockSimpleInfo b = new FBlockSimpleInfo();
        b.iMarket = blk.market;
        b.sCode = blk.code;
        b.sName = blk.name;
        b.eType = blk.type == 24 ? 1 : 0;
        return b;
    }

    /** A block's theme figures at day {@code i}, with its score. */
    private static final class Storm {
        FBlockStormList202209 row;
        double score;
        int maxBoards;
    }

    private Storm storm(Market.Sec blk, When w, int i) {
        FBlockStormList202209 row = new FBlockStormList202209();
        row.blk = simpleBlock(blk);
        row.dChgRatio = bar(blk, w, i).ratio();
        LocalDate from = Market.date(w.days.get(i)).minusDays(30);
        List<Market.Sec> members = mk.members(blk.code);
        List<StockInfo202209> dragons = new ArrayList<>();
        Storm st = new Storm();
        for (Market.Sec s : members) {
            Market.Bar b = bar(s, w, i);
            if (b.close > b.prevClose) {
                row.iUpNum++;
            } else if (b.close < b.prevClose) {
                row.iDownNum++;
            } else {
                row.iPingNum++;
            }
            row.iZTStkNum += zt(s, b) ? 1 : 0;
            row.iAccZTStkNum += ztDays(s, w, i, 5);
            for (int k = i; k >= 0 && !Market.date(w.days.get(k)).isBefore(from); k--) {
                Market.Bar kb = bar(s, w, k);
                row.iNatureDayZTNum += zt(s, kb) ? 1 : 0;
                row.iNatureDayUnuActNum += Math.abs(kb.ratio()) >= 5 ? 1 : 0;
            }
            row.dAmount += b.amount;
            row.dDayMainMoneyInflow += mainInflow(s, b);
            st.maxBoards = Math.max(st.maxBoards, boards(s, w, i));
            StockInfo202209 d = new StockInfo202209();
            d.shtSetcode = s.market;
            d.sCode = s.code;
            d.sName = s.name;
            d.fZdf = b.ratio();
            dragons.add(d);
        }
        dragons.sort((a, b) -> Double.compare(b.fZdf, a.fZdf));
        row.vecDragon = dragons.subList(0, Math.min(3, dragons.size())).toArray(new StockInfo202209[0]);
        row.dDayMainMoneyRatio = row.dAmount > 0 ? row.dDayMainMoneyInflow / row.dAmount : 0;
        for (int k = i; k >= 0 && bar(blk, w, k).close > bar(blk, w, k).prevClose; k--) {
            row.iContinueRiseDay++;
        }
        row.bIsNew = row.iContinueRiseDay == 1;
        st.row = row;
        st.score = row.iZTStkNum * 10 + row.iNatureDayZTNum * 2 + row.iUpNum - row.iDownNum + row.dChgRatio;
        return st;
    }

    private static ToDoubleFunction<FBlockStormList202209> sortKey(int paixu) {
        switch (paixu) {
            case 1: return x -> x.iZTStkNum;
            case 2: return x -> x.iAccZTStkNum;
            case 3: return x -> x.iNatureDayZTNum;
            case 4: return x -> x.dDayMainMoneyInflow;
            case 5: return x -> x.dAmount;
            case 6: return x -> x.dChgRatio;
            default: return null;
        }
    }

    Object fengkou(FBlkFengkouListReq r) {
        When w = new When(r.iDate);
        List<Storm> all = new ArrayList<>();
        for (Market.Sec s : mk.all) {
            if (s.isBlock()) {
                Storm st = storm(s, w, w.idx);
                if (r.iLianzhang != 1 || st.maxBoards >= 2) {
                    all.add(st);
                }
            }
        }
        all.sort((a, b) -> Double.compare(b.score, a.score));
        List<Storm> byAmount = new ArrayList<>(all);
        byAmount.sort(Comparator.comparingDouble(x -> x.row.dAmount));
        for (int k = 0; k < byAmount.size(); k++) {
            byAmount.get(k).row.qipaoType = 1 + k * 4 / byAmount.size();
        }
        int coreSize = (all.size() + 1) / 2;
        List<FBlockStormList202209> core = new ArrayList<>();
        List<FBlockStormList202209> comm = new ArrayList<>();
        for (int k = 0; k < all.size(); k++) {
            (k < coreSize ? core : comm).add(all.get(k).row);
        }
        ToDoubleFunction<FBlockStormList202209> key = sortKey(r.iPaixu);
        if (key != null) {
            core.sort(Comparator.comparingDouble(key).reversed());
            comm.sort(Comparator.comparingDouble(key).reversed());
        }
        FBlkStormListRsp rsp = new FBlkStormListRsp();
        rsp.iDate = w.date();
        if (r.iReqFengkou != 1) {
            rsp.vecBlkCoreStorm = HqService.page(core, r.iOffset, r.iWantNum).toArray(new FBlockStormList202209[0]);
        }
        if (r.iReqFengkou != 0) {
            rsp.vecBlkCommStorm = HqService.page(comm, r.iOffset, r.iWantNum).toArray(new FBlockStormList202209[0]);
        }
        return rsp;
    }

    /** Each change of the best-performing block through the day (E_BLK_CLASSIFY: 2 concept, 3 industry, others all). */
    Object leadBlocks(FLeadBlkReq r) {
        When w = new When(r.iDate);
        List<Market.Sec> blocks = new ArrayList<>();
        for (Market.Sec s : mk.all) {
            if (s.isBlock() && (r.iBlockType == 2 ? s.type == 24 : r.iBlockType != 3 || s.type == 22)) {
                blocks.add(s);
            }
        }
        List<SLeadBlkInfo> out = new ArrayList<>();
        Market.Sec leader = null;
        for (int p = 0; p < w.points(w.idx); p++) {
            Market.Sec best = null;
            double bestRatio = -1e9;
            for (Market.Sec b : blocks) {
                Market.Day d = mk.day(b, w.idx, w.date());
                double ratio = (d.price[p] - d.prevClose) / d.prevClose;
                if (ratio > bestRatio) {
                    bestRatio = ratio;
                    best = b;
                }
            }
            if (best != null && best != leader) {
                leader = best;
                out.add(new SLeadBlkInfo(best.market, best.code, best.name, hhmmss(p), r.iBlockType, w.date(), best.type == 24 ? 1 : 0));
            }
        }
        return new FLeadBlkRsp(out.toArray(new SLeadBlkInfo[0]));
    }

    /**
     * Theme changes of a day, latest first (eType 0 all, 3 a member reaches its limit-up, 4 the
     * block crosses +0.5%, 5 the block rises 0.15% or more within 5 minutes, at most once in 30); each with the block's
     * rise then (a fraction) and its iBlkLeadStockNum best members (rise in percent).
     */
    Object blockChanges(FBlkChangesReq r) {
        When w = new When(r.iDate);
        List<SBlockChange> out = new ArrayList<>();
        for (Market.Sec blk : mk.all) {
            if (!blk.isBlock()) {
                continue;
            }
            List<Market.Sec> members = mk.members(blk.code);
            Market.Day d = mk.day(blk, w.idx, w.date());
            int lastPull = -100;
            for (int p = 1; p < w.points(w.idx); p++) {
                double ratio = (d.price[p] - d.prevClose) / d.prevClose;
                double before = (d.price[p - 1] - d.prevClose) / d.prevClose;
                if (ratio >= 0.005 && before < 0.005) {
                    out.add(blockChange(blk, members, w, d, p, 4, r.iBlkLeadStockNum));
                }
                if (p >= 5 && p - lastPull >= 30 && d.price[p] / d.price[p - 5] - 1 >= 0.0015) {
                    lastPull = p;
                    out.add(blockChange(blk, members, w, d, p, 5, r.iBlkLeadStockNum));
                }
                for (Market.Sec s : members) {
                    Market.Day sd = mk.day(s, w.idx, w.date());
                    double zt = ztPrice(s, sd.prevClose);
                    if (sd.price[p] >= zt && sd.price[p - 1] < zt) {
                        out.add(blockChange(blk, members, w, d, p, 3, r.iBlkLeadStockNum));
                        break;
                    }
                }
            }
        }
        out.removeIf(x -> r.eType != 0 && x.eType != r.eType);
        out.sort((a, b) -> Integer.compare(b.iTime, a.iTime));
        FBlkChangesRsp rsp = new FBlkChangesRsp();
        rsp.vecData = HqService.page(out, r.iPos, r.iWantNum).toArray(new SBlockChange[0]);
        return rsp;
    }

    /**
     * 板块异动 tags of the session day: each block that changed flagged once, at its notable move (the
     * first change of its strongest kind: a member's limit-up before the rise past +0.5% before a
     * 5-minute pull), at its time as epoch millis.
     */
    Object unusualTags() {
        FBlkChangesReq all = new FBlkChangesReq();
        Map<String, SBlockChange> notable = new LinkedHashMap<>();
        for (SBlockChange c : ((FBlkChangesRsp) blockChanges(all)).vecData) {
            // latest first: an earlier change of the same or a stronger kind takes the block's place
            notable.merge(c.sCode, c, (had, earlier) -> earlier.eType <= had.eType ? earlier : had);
        }
        List<FBlkUnuActTagInfo> out = new ArrayList<>();
        for (SBlockChange c : notable.values()) {
            FBlkUnuActTagInfo tag = new FBlkUnuActTagInfo();
            tag.block = simpleBlock(mk.find(c.shtMarket, c.sCode));
            tag.lUnuActTime = Market.date(c.iDate).atTime(c.iTime / 10000, c.iTime / 100 % 100)
                    .atZone(ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli();
            out.add(tag);
        }
        FBlkUnuActFlagRsp rsp = new FBlkUnuActFlagRsp();
        rsp.vecBlkUnuActTag = out.toArray(new FBlkUnuActTagInfo[0]);
        return rsp;
    }

    private SBlockChange blockChange(Market.Sec blk, List<Market.Sec> members, When w, Market.Day d, int p, int type, int leadNum) {
        SBlockChange c = new SBlockChange();
        c.shtMarket = blk.market;
        c.sCode = blk.code;
        c.sName = blk.name;
        c.eType = type;
        c.iDate = w.date();
        c.iTime = hhmmss(p);
        c.fRise = (float) ((d.price[p] - d.prevClose) / d.prevClose);
        c.fRiseSpeed = (float) (d.price[p] / d.price[Math.max(0, p - 5)] - 1);
        List<SStocksInfo> lead = new ArrayList<>();
        for (Market.Sec s : members) {
            Market.Day sd = mk.day(s, w.idx, w.date());
            SStocksInfo si = new SStocksInfo();
            si.iMarket = s.market;
            si.sCode = s.code;
            si.sName = s.name;
            si.fRise = (float) ((sd.price[p] - sd.prevClose) * 100 / sd.prevClose);
            lead.add(si);
        }
        lead.sort((a, b) -> Float.compare(b.fRise, a.fRise));
        c.vLeadStocks = lead.subList(0, Math.min(Math.max(0, leadNum), lead.size())).toArray(new SStocksInfo[0]);
        return c;
    }

    /**
     * 连板天梯 (super_list ztStageStatistics): for each height ("1", "2", "3", "high" for four or more
     * boards in a row) today's limit-up count and promotion rate in hundredths of a percent (of the stocks one board
     * lower the day before, the share that closed limit-up again) with its mean over six days, and
     * for "2", "3" and "high" the mean opening rise of those stocks (likewise) with its six-day
     * mean; over the last six days, oldest first, the total promotion rate and the mean opening
     * rise (in percent) of the day before's limit-up stocks, each with its mean. Stocks outside the filter's
     * sectors are left out.
     */
    Object ztStage(FpFilter r) {
        When w = new When(r.tradeDate);
        int from = Math.max(1, w.idx - 5);
        double[][] rate = new double[4][w.idx - from + 1];
        double[][] open = new double[4][w.idx - from + 1];
        int[] count = new int[4];
        List<ZtStageStatisticsDayItem> promotion = new ArrayList<>();
        List<ZtStageStatisticsDayItem> bid = new ArrayList<>();
        for (int i = from; i <= w.idx; i++) {
            int[] base = new int[4];
            int[] promoted = new int[4];
            double[] opened = new double[4];
            int allBase = 0;
            int allUp = 0;
            double openRise = 0;
            for (Market.Sec s : stocks(r)) {
                int before = boards(s, w, i - 1);
                Market.Bar b = bar(s, w, i);
                boolean up = zt(s, b);
                int h = Math.min(before, 3);
                base[h]++;
                promoted[h] += up ? 1 : 0;
                opened[h] += (b.open - b.prevClose) * 100 / b.prevClose;
                count[h] += up && i == w.idx ? 1 : 0;
                if (before > 0) {
                    allBase++;
                    allUp += up ? 1 : 0;
                    openRise += (b.open - b.prevClose) * 100 / b.prevClose;
                }
            }
            for (int k = 0; k < 4; k++) {
                rate[k][i - from] = base[k] == 0 ? 0 : promoted[k] * 100.0 / base[k];
                open[k][i - from] = base[k] == 0 ? 0 : opened[k] / base[k];
            }
            promotion.add(new ZtStageStatisticsDayItem(w.days.get(i), allBase == 0 ? 0 : allUp * 100.0 / allBase));
            bid.add(new ZtStageStatisticsDayItem(w.days.get(i), allBase == 0 ? 0 : openRise / allBase));
        }
        String[] names = {"1", "2", "3", "high"};
        ZtStageStatisticsBoardItem[] boardsOut = new ZtStageStatisticsBoardItem[4];
        ZtStageStatisticsBoardItem[] bidOut = new ZtStageStatisticsBoardItem[3];
        for (int k = 0; k < 4; k++) {
            double mean = java.util.Arrays.stream(rate[k]).average().orElse(0);
            // the board items in hundredths of a percent: the ladder's table divides them by 100 and shows the number
            boardsOut[k] = new ZtStageStatisticsBoardItem(names[k], rate[k][rate[k].length - 1] * 100, mean * 100, count[k]);
            if (k > 0) {
                bidOut[k - 1] = new ZtStageStatisticsBoardItem(names[k], open[k][open[k].length - 1] * 100,
                        java.util.Arrays.stream(open[k]).average().orElse(0) * 100, count[k]);
            }
        }
        ZtStageStatisticsDayItem[] promotionDays = promotion.toArray(new ZtStageStatisticsDayItem[0]);
        ZtStageStatisticsDayItem[] bidDays = bid.toArray(new ZtStageStatisticsDayItem[0]);
        return new ZtStageStatisticsRsp(w.date(), promotionDays, bidDays, boardsOut, bidOut,
                promotion.stream().mapToDouble(x -> x.value).average().orElse(0),
                bid.stream().mapToDouble(x -> x.value).average().orElse(0));
    }

    /**
     * 涨停效应 (super_list ztxyStatistics): over the six trading days up to the asked one, oldest
     * first, for the stocks in the filter's sectors: the limit-up count, the seal rate (of the
     * stocks that touched the limit-up, the share that closed there), the day before's limit-up
     * stocks' mean rise of the day and the share of them that rose, and the day before's broken
     * boards' (touched the limit-up, closed below) mean rise of the day; rates and rises in
     * percent, each with the number of stocks it is taken over.
     */
    Object ztxy(FpFilter r) {
        When w = new When(r.tradeDate);
        List<Market.Sec> stocks = stocks(r);
        List<List<ZtxyStatisticsItem>> out = new ArrayList<>();
        for (int k = 0; k < 5; k++) {
            out.add(new ArrayList<>());
        }
        for (int i = Math.max(1, w.idx - 5); i <= w.idx; i++) {
            int up = 0;
            int touched = 0;
            int ztBase = 0;
            int ztWin = 0;
            int pbBase = 0;
            double ztRise = 0;
            double pbRise = 0;
            for (Market.Sec s : stocks) {
                Market.Bar b = bar(s, w, i);
                up += zt(s, b) ? 1 : 0;
                touched += inPool(s, w, i, 11) ? 1 : 0;
                if (inPool(s, w, i, 7)) {
                    ztBase++;
                    ztRise += b.ratio();
                    ztWin += b.ratio() > 0 ? 1 : 0;
                } else if (inPool(s, w, i - 1, 4)) {
                    pbBase++;
                    pbRise += b.ratio();
                }
            }
            int date = w.days.get(i);
            out.get(0).add(new ZtxyStatisticsItem(date, up, up));
            out.get(1).add(new ZtxyStatisticsItem(date, touched, touched == 0 ? 0 : up * 100.0 / touched));
            out.get(2).add(new ZtxyStatisticsItem(date, ztBase, ztBase == 0 ? 0 : ztRise / ztBase));
            out.get(3).add(new ZtxyStatisticsItem(date, ztBase, ztBase == 0 ? 0 : ztWin * 100.0 / ztBase));
            out.get(4).add(new ZtxyStatisticsItem(date, pbBase, pbBase == 0 ? 0 : pbRise / pbBase));
        }
        ZtxyStatisticsItem[][] series = new ZtxyStatisticsItem[5][];
        for (int k = 0; k < 5; k++) {
            series[k] = out.get(k).toArray(new ZtxyStatisticsItem[0]);
        }
        return new ZtxyStatisticsRsp(w.date(), series[0], series[1], series[2], series[3], series[4]);
    }

    /** The stocks in the filter's sectors (1 Shanghai, 3 Shenzhen main board, 8 ChiNext; none given: all). */
    private List<Market.Sec> stocks(FpFilter f) {
        List<Market.Sec> out = new ArrayList<>();
        for (Market.Sec s : mk.stocks()) {
            boolean in = f == null || f.listSector == null || f.listSector.length == 0;
            for (int k = 0; !in && k < f.listSector.length; k++) {
                int sector = f.listSector[k];
                in = sector == 1 ? s.market == 1 : sector == 3 ? s.market == 0 && s.type != 80 : sector == 8 && s.type == 80;
            }
            if (in) {
                out.add(s);
            }
        }
        return out;
    }

    private ZtStageDetailItem detailItem(Market.Sec s, When w, int i, int boards) {
        Market.Bar b = bar(s, w, i);
        FBlockSimpleInfo[] blocks = blocksOf(s);
        return new ZtStageDetailItem(s.market, s.code, s.name, b.close, b.ratio(), boards, period(s, w, i),
                blocks.length == 0 ? "" : blocks[0].sName, blocks.length == 0 ? 0 : blocks[0].eType);
    }

    /**
     * 连板天梯 rows (super_list ztStageDetail): per height "1", "2", "3" and "high" (four or more) the
     * stocks on that many limit-ups in a row at the day (tList) and, from "2" up, the stocks one
     * board lower the day before (yList, with their height of that day and the day's price).
     */
    Object ztStageDetail(FpFilter r) {
        When w = new When(r.tradeDate);
        String[] names = {"1", "2", "3", "high"};
        List<List<ZtStageDetailItem>> today = new ArrayList<>();
        List<List<ZtStageDetailItem>> before = new ArrayList<>();
        for (int k = 0; k < 4; k++) {
            today.add(new ArrayList<>());
            before.add(new ArrayList<>());
        }
        for (Market.Sec s : stocks(r)) {
            int now = boards(s, w, w.idx);
            int last = w.idx > 0 ? boards(s, w, w.idx - 1) : 0;
            if (now > 0) {
                today.get(Math.min(now, 4) - 1).add(detailItem(s, w, w.idx, now));
            }
            if (last > 0) {
                before.get(Math.min(last + 1, 4) - 1).add(detailItem(s, w, w.idx, last));
            }
        }
        ZtStageDetailBoardItem[] out = new ZtStageDetailBoardItem[4];
        for (int k = 0; k < 4; k++) {
            List<ZtStageDetailItem> yesterday = k == 0 ? new ArrayList<>() : before.get(k);
            out[k] = new ZtStageDetailBoardItem(names[k], yesterday.size(), today.get(k).size(),
                    yesterday.toArray(new ZtStageDetailItem[0]), today.get(k).toArray(new ZtStageDetailItem[0]));
        }
        return new ZtStageDetailRsp(w.date(), out);
    }

    /**
     * 涨停分类 (super_list ztClassify): the day's limit-up stocks by kind, as the review board names
     * the kinds: 1 one-word (never below the limit), 2 T-shaped (opened at the limit, dipped), 8 the
     * day before closed down, 102 close above the highest close of the 20 days before, 103 the day
     * before closed 5% or more below the close five days earlier, 104 touched the limit-down, 105
     * not limit-up the day before but within the four days before that. A stock may be of several.
     */
    Object ztClassify(FpFilter r) {
        When w = new When(r.tradeDate);
        int i = w.idx;
        int[] kinds = {1, 2, 8, 102, 103, 104, 105};
        Map<Integer, List<ZtStageDetailItem>> lists = new HashMap<>();
        for (int kind : kinds) {
            lists.put(kind, new ArrayList<>());
        }
        for (Market.Sec s : stocks(r)) {
            Market.Bar b = bar(s, w, i);
            if (!zt(s, b)) {
                continue;
            }
            ZtStageDetailItem item = detailItem(s, w, i, boards(s, w, i));
            Market.Bar prev = i > 0 ? bar(s, w, i - 1) : null;
            double high20 = 0;
            for (int k = Math.max(0, i - 20); k < i; k++) {
                high20 = Math.max(high20, bar(s, w, k).close);
            }
            boolean nShape = false;
            for (int k = i - 2; k >= Math.max(0, i - 5); k--) {
                nShape |= zt(s, bar(s, w, k));
            }
            boolean[] is = {
                    b.low >= b.close,
                    b.open >= b.close && b.low < b.close,
                    prev != null && prev.close < prev.prevClose,
                    i > 0 && b.close > high20,
                    i > 5 && prev.close <= bar(s, w, i - 5).close * 0.95,
                    b.low <= dtPrice(s, b.prevClose),
                    prev != null && !zt(s, prev) && nShape};
            for (int k = 0; k < kinds.length; k++) {
                if (is[k]) {
                    lists.get(kinds[k]).add(item);
                }
            }
        }
        ZtClassifyItem[] out = new ZtClassifyItem[kinds.length];
        for (int k = 0; k < kinds.length; k++) {
            out[k] = new ZtClassifyItem(kinds[k], lists.get(kinds[k]).toArray(new ZtStageDetailItem[0]));
        }
        return new ZtClassifyRsp(out);
    }

    /**
     * 复盘 pools (super_list ztPool): eStockType 0 limit-up, 101 two or more limit-ups in a row, 4
     * touched the limit-up but opened, 5 up 5% or more, 6 opened above the previous close and went on
     * to touch the limit-up (竞价, listed with its first limit-up time), 8 limit-down, 9 touched the
     * limit-down but opened; the stocks of the asked pool in the filter's sectors (limit-up kind in
     * eType: 2 one-word, 3 T-shaped, 4 the rest), the size of every pool, and the names of the listed
     * stocks.
     */
    Object ztPool(ZtPoolReq r) {
        When w = new When(r.filter == null ? 0 : r.filter.tradeDate);
        int[] pools = {0, 101, 4, 5, 6, 8, 9};
        Map<Integer, Integer> sizes = new HashMap<>();
        Map<String, String> names = new HashMap<>();
        List<FZDStockInfo> rows = new ArrayList<>();
        for (int pool : pools) {
            sizes.put(pool, 0);
        }
        for (Market.Sec s : stocks(r.filter)) {
            for (int pool : pools) {
                if (!inPool(s, w, w.idx, pool == 101 ? 16 : pool)) {
                    continue;
                }
                sizes.put(pool, sizes.get(pool) + 1);
                if (pool == r.eStockType) {
                    FZDStockInfo f = poolStock(s, w, w.idx, pool == 8 || pool == 9);
                    Market.Bar b = bar(s, w, w.idx);
                    f.eType = !f.bIsZt ? 0 : b.low >= b.close ? 2 : b.open >= b.close ? 3 : 4;
                    rows.add(f);
                    names.put(s.code, s.name);
                }
            }
        }
        rows.sort(Comparator.comparingDouble((FZDStockInfo x) -> -x.dChgRatio));
        return new ZtPoolRsp(w.date(), rows.toArray(new FZDStockInfo[0]), rows.size(), sizes, names);
    }

    // ------------------------------------------------------------------ stock pools

    /**
     * Whether a stock belongs to a pool (E_STOCK_POOL_TYPE) at day {@code i}: 0 limit-up, 1 one-word
     * limit-up, 4 touched the limit-up but opened, 5 strong (up 5% or more), 6 opened above the
     * previous close and touched the limit-up, 7 limit-up the day before, 8 limit-down, 9 touched the limit-down but opened, 10 limit-up after a limit-down the
     * day before, 11 touched the limit-up, 16 two or more limit-ups in a row; other pools are empty.
     */
    private boolean inPool(Market.Sec s, When w, int i, int type) {
        Market.Bar b = bar(s, w, i);
        boolean isZt = zt(s, b);
        switch (type) {
            case 0: return isZt;
            case 1: return isZt && b.low >= b.close;
            case 4: return !isZt && b.high >= ztPrice(s, b.prevClose);
            case 5: return b.ratio() >= 5;
            case 6: return b.open > b.prevClose && b.high >= ztPrice(s, b.prevClose);
            case 7: return i > 0 && zt(s, bar(s, w, i - 1));
            case 8: return dt(s, b);
            case 9: return !dt(s, b) && b.low <= dtPrice(s, b.prevClose);
            case 10: return isZt && i > 0 && dt(s, bar(s, w, i - 1));
            case 11: return b.high >= ztPrice(s, b.prevClose);
            case 16: return boards(s, w, i) >= 2;
            default: return false;
        }
    }

    private FBoardPeriod period(Market.Sec s, When w, int i) {
        FBoardPeriod p = new FBoardPeriod();
        int first = -1;
        for (int k = Math.max(0, i - 9); k <= i; k++) {
            Market.Bar b = bar(s, w, k);
            if (zt(s, b)) {
                first = first < 0 ? k : first;
                p.iZDTNum++;
                p.iOneNum += b.low >= b.close ? 1 : 0;
            }
        }
        p.iStrongWeakNum = first < 0 ? 0 : i - first + 1;
        return p;
    }

    private FBlockSimpleInfo[] blocksOf(Market.Sec s) {
        List<FBlockSimpleInfo> out = new ArrayList<>();
        for (String code : s.blocks) {
            Market.Sec blk = mk.find(-1, code);
            if (blk != null) {
                out.add(simpleBlock(blk));
            }
        }
        return out.toArray(new FBlockSimpleInfo[0]);
    }

    private FZDStockInfo poolStock(Market.Sec s, When w, int i, boolean down) {
        Market.Bar b = bar(s, w, i);
        FZDStockInfo f = new FZDStockInfo();
        f.iMarket = s.market;
        f.sCode = s.code;
        f.iDate = b.date;
        f.dNowPrice = b.close;
        f.dChgRatio = b.ratio();
        f.dHighPrice = b.high;
        f.dLowPrice = b.low;
        f.dOpenChgRatio = b.prevClose == 0 ? 0 : (b.open - b.prevClose) * 100 / b.prevClose;
        f.dOpenAmount = b.day.vol[0] * b.open;
        f.dTurnOver = s.floatShares > 0 ? b.volume * 100.0 / s.floatShares : 0;
        double sum = 0;
        int n = 0;
        for (int k = Math.max(0, i - 5); k < i; k++) {
            sum += bar(s, w, k).volume * 100.0 / s.floatShares;
            n++;
        }
        f.dAvgTurnOver = n == 0 ? f.dTurnOver : sum / n;
        f.dPreTurnOver = i > 0 ? bar(s, w, i - 1).volume * 100.0 / s.floatShares : 0;
        f.dPrevRatio = i > 0 ? bar(s, w, i - 1).ratio() : 0;
        f.dFloatValue = s.floatShares * b.close;
        f.dTotalMarketValue = s.totalShares * b.close;
        f.bIsZt = zt(s, b);
        f.bIsDt = dt(s, b);
        f.bIsKcb = s.type == 27;
        double limit = down ? dtPrice(s, b.prevClose) : ztPrice(s, b.prevClose);
        boolean was = false;
        for (int m = 0; m < b.points; m++) {
            boolean at = down ? b.day.price[m] <= limit : b.day.price[m] >= limit;
            if (at) {
                f.iFirstZDTime = f.iFirstZDTime == 0 ? hhmmss(m) : f.iFirstZDTime;
                f.iLastZDTime = hhmmss(m);
                f.lLastZDTVol = b.day.vol[m] * 5;
                f.dZTAmount += b.day.vol[m] * b.day.price[m];
            } else if (was) {
                f.iDetailNum++;
                f.iZDTOpenTimeTotal++;
            }
            was = at;
        }
        f.dLastZDTRatio = b.volume > 0 ? f.lLastZDTVol * 100.0 / b.volume : 0;
        f.iContinueBoard = boards(s, w, i);
        f.stBoard = period(s, w, i);
        for (int k = i - 1; k >= 0; k--) {
            if (zt(s, bar(s, w, k))) {
                f.iLastZTDate = w.days.get(k);
                f.iLastZTDateCbNum = boards(s, w, k);
                break;
            }
        }
        f.vecBlk = blocksOf(s);
        f.vRelatedPlates = new String[f.vecBlk.length];
        for (int k = 0; k < f.vecBlk.length; k++) {
            f.vRelatedPlates[k] = f.vecBlk[k].sName;
        }
        f.strStockZTReason = f.bIsZt && f.vecBlk.length > 0 ? f.vecBlk[0].sName + "板块走强" : "";
        return f;
    }

    Object stockPool(FStockPoolReq r) {
        When w = new When(r.iDate);
        boolean down = r.eStockType == 8 || r.eStockType == 9;
        List<FZDStockInfo> rows = new ArrayList<>();
        for (Market.Sec s : mk.stocks()) {
            if (inPool(s, w, w.idx, r.eStockType)) {
                rows.add(poolStock(s, w, w.idx, down));
            }
        }
        if (r.eStockType == 0 || r.eStockType == 1 || r.eStockType == 16) {
            rows.sort(Comparator.comparingInt((FZDStockInfo x) -> -x.iContinueBoard).thenComparingInt(x -> x.iFirstZDTime));
        } else {
            rows.sort((a, b) -> down ? Double.compare(a.dChgRatio, b.dChgRatio) : Double.compare(b.dChgRatio, a.dChgRatio));
        }
        FStockPoolRsp rsp = new FStockPoolRsp();
        rsp.iDate = w.date();
        rsp.iSize = rows.size();
        rsp.vecStock = HqService.page(rows, r.iBeg, r.iWantNum).toArray(new FZDStockInfo[0]);
        return rsp;
    }

    // ------------------------------------------------------------------ limit-up stocks

    private FSimpleZTStockInfo simpleZt(Market.Sec s, When w, int i) {
        FSimpleZTStockInfo f = new FSimpleZTStockInfo();
        f.iMarket = s.market;
        f.sCode = s.code;
        f.iContinueBoard = boards(s, w, i);
        f.stBoard = period(s, w, i);
        FBlockSimpleInfo[] blocks = blocksOf(s);
        f.vecHotBlk = new FHotBlockInfo[blocks.length];
        for (int k = 0; k < blocks.length; k++) {
            f.vecHotBlk[k] = new FHotBlockInfo();
            f.vecHotBlk[k].block = blocks[k];
        }
        return f;
    }

    /** Stocks with limit-ups over the last ten days: most limit-ups first, then longest run, then change. */
    private List<Market.Sec> recentZt(When w, int days) {
        List<Market.Sec> out = new ArrayList<>();
        Map<Market.Sec, double[]> keys = new HashMap<>();
        for (Market.Sec s : mk.stocks()) {
            int n = ztDays(s, w, w.idx, days);
            if (n > 0) {
                out.add(s);
                keys.put(s, new double[] {n, boards(s, w, w.idx), bar(s, w, w.idx).ratio()});
            }
        }
        out.sort((a, b) -> {
            double[] x = keys.get(a);
            double[] y = keys.get(b);
            for (int k = 0; k < x.length; k++) {
                if (x[k] != y[k]) {
                    return Double.compare(y[k], x[k]);
                }
            }
            return 0;
        });
        return out;
    }

    Object ztTrend(FZTTrendStockReq r) {
        When w = new When(0);
        List<FSimpleZTStockInfo> out = new ArrayList<>();
        for (Market.Sec s : HqService.page(recentZt(w, 10), 0, r.iCount)) {
            out.add(simpleZt(s, w, w.idx));
        }
        return new FZTTrendStockRsp(out.toArray(new FSimpleZTStockInfo[0]));
    }

    /** Recent limit-up stocks, each with its first block and the block's other recent limit-up stocks. */
    Object ztModel(FZTModelStockReq r) {
        When w = new When(0);
        List<Market.Sec> recent = recentZt(w, 10);
        List<FZTModelInfo> out = new ArrayList<>();
        for (Market.Sec s : HqService.page(recent, 0, r.iCount)) {
            FZTModelInfo m = new FZTModelInfo();
            m.stkInfo = simpleZt(s, w, w.idx);
            Market.Sec blk = s.blocks.length == 0 ? null : mk.find(-1, s.blocks[0]);
            if (blk != null) {
                m.modelInfo = new FZTModelBlkInfo();
                m.modelInfo.blk = new StockInfo();
                m.modelInfo.blk.shtSetcode = blk.market;
                m.modelInfo.blk.sCode = blk.code;
                List<FSimpleZTStockInfo> peers = new ArrayList<>();
                for (Market.Sec p : mk.members(blk.code)) {
                    if (p != s && recent.contains(p)) {
                        peers.add(simpleZt(p, w, w.idx));
                    }
                    m.modelInfo.iHot += ztDays(p, w, w.idx, 22);
                }
                m.modelInfo.vecStock = peers.toArray(new FSimpleZTStockInfo[0]);
            }
            out.add(m);
        }
        FZTModelStockRsp rsp = new FZTModelStockRsp();
        rsp.vecModelInfo = out.toArray(new FZTModelInfo[0]);
        rsp.lRefreshTime = Market.now().atZone(ZoneId.of("Asia/Shanghai")).toEpochSecond();
        return rsp;
    }
}
