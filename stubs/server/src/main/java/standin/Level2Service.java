// Stand-in for the real level-2 list servers (ic_index getIndexByDateNew and getDxjlByDate): each
// list is computed from the made-up market's stocks, their day's ticks (HqService.tickList), minute
// prices and money flow (HqService.flow). Changes (RiseNow, RiseMax) are ratios, as the lists
// format them; volumes in lots of 100 shares.
//
// getIndexByDateNew, by eType (the app's ProtocolMapper.mapFieldId of its list code):
//   5/6 (进攻/撤退): stocks whose big trades (the day's largest tenth of its ticks) net buy / net
//       sell; XL the big buy (sell) trades, QD their volume, XG the big trades' net amount in 10,000s.
//   7/8 (资金金叉/死叉): stocks whose 5-day average of the daily main net inflow (super-large and
//       large orders in less out) is above / below its 10-day average; ZJQD the day's main net
//       inflow in 10,000s, ZLZB and SHZB the main (super-large, large) and retail (middle, small)
//       orders' shares of the day's buying in percent.
//   9/10 (盘中拉升/下跌): stocks whose price moved 0.3% or more up / down within 5 minutes; count the
//       separate such pushes, time (HHMM) the end of the largest, KNLS 1 when it moved every one of
//       its minutes, else KSLS 1; stars 0-3: TJSD its speed (0.3% a star), CJQD its volume against
//       the day's average of 5 minutes, TJNL its share of the day's range, TJZL how much of it held.
//   99 (策略信号): for each trading day from uiStartDate to uiEndDate, stocks closing 3% or more up;
//       iDate the day, iTime the minute of the day the price first stood 3% up, f7 the stars (1, one
//       each for 3%, 5%, a main net inflow and a close at the day's high), kept as mQueryCondition's
//       "f7 in (..)" lists; RiseNow the change from that minute's price to now, RiseMax the largest
//       close from that day on against it (so at least RiseNow), signalContinue 2 when the stock
//       also signalled the trading day before, else 1.
// getDxjlByDate, by eType: 1 拖拉机单 runs of six or more same-side ticks, 2 顶级大单 the day's
// largest fiftieth of a stock's ticks, 3 主力撤出 stocks whose big trades sell more volume than they
// buy; buyTimes/sellTimes the runs or trades, buyVolume/sellVolume lots, buyTotal/sellTotal yuan.
package standin;

import com.velrodor.taf.protocol.HQSys.HTickData;
import com.velrodor.taf.protocol.HQSys.HTolMoneyFlow;
import com.velrodor.taf.protocol.HQSys.SGetDxjlByDateReq;
import com.velrodor.taf.protocol.HQSys.SGetDxjlByDateRsp;
import com.velrodor.taf.protocol.HQSys.SShortLineData;
import com.velrodor.taf.protocol.IndicatorSys.SGetIndexByDateReq;
import com.velrodor.taf.protocol.IndicatorSys.SGetIndexRsp;
import com.velrodor.taf.protocol.IndicatorSys.SIndexDataNew;
import com.velrodor.taf.protocol.IndicatorSys.SIndexNew;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Level2Service {

    private final HqService hq;
    private final Market mk = Market.get();

    Level2Service(HqService hq) {
        this.hq = hq;
    }

    void register(Servants s) {
        s.on("ic_index", "getIndexByDateNew", "req", new SGetIndexByDateReq(), "rsp", (r, c) -> indexByDate(r));
        s.on("ic_index", "getDxjlByDate", "req", new SGetDxjlByDateReq(), "rsp", (r, c) -> dxjl(r.eType));
    }

    Object indexByDate(SGetIndexByDateReq r) {
        Map<Integer, SIndexNew> data = new HashMap<>();
        for (int type : r.eType == null ? new int[0] : r.eType) {
            List<SIndexDataNew> rows = new ArrayList<>();
            for (Market.Sec s : mk.stocks()) {
                if (type == 5 || type == 6) {
                    eye(s, type == 5, rows);
                } else if (type == 7 || type == 8) {
                    fund(s, type == 7, rows);
                } else if (type == 9 || type == 10) {
                    push(s, type == 9, rows);
                } else if (type == 99) {
                    signals(s, r, rows);
                }
            }
            data.put(type, new SIndexNew(rows.toArray(new SIndexDataNew[0])));
        }
        return new SGetIndexRsp(data, null);
    }

    private SIndexDataNew row(Market.Sec s, Market.Bar b, Map<String, Double> f) {
        f.put("PriceNow", b.close);
        f.put("RiseNow", b.ratio() / 100);
        return new SIndexDataNew(s.market, s.code, b.date, f, Market.minuteOfDay(b.points - 1), s.name, null, null);
    }

    /** The volume a tick needs to be among the stock's largest (1 - share) of the day's ticks. */
    private static long cut(List<HTickData> ticks, double share) {
        long[] v = new long[ticks.size()];
        for (int i = 0; i < v.length; i++) {
            v[i] = ticks.get(i).uiNowVol;
        }
        Arrays.sort(v);
        return v.length == 0 ? Long.MAX_VALUE : v[Math.min(v.length - 1, (int) (v.length * share))];
    }

    /** Counts, lots and yuan of the buy [0] and sell [1] side of the ticks at or above the cut. */
    private static double[][] sides(List<HTickData> ticks, long cut) {
        double[][] out = new double[2][3];
        for (HTickData t : ticks) {
            if (t.uiNowVol >= cut) {
                double[] side = out[t.shtInOutFlag == 0 ? 0 : 1];
                side[0]++;
                side[1] += t.uiNowVol / 100.0;
                side[2] += t.uiNowVol * (double) t.fNowPrice;
            }
        }
        return out;
    }

    private void eye(Market.Sec s, boolean attack, List<SIndexDataNew> rows) {
        List<HTickData> ticks = hq.tickList(s);
        double[][] big = sides(ticks, cut(ticks, 0.9));
        double net = big[0][2] - big[1][2];
        if (attack ? net <= 0 : net >= 0) {
            return;
        }
        double[] side = big[attack ? 0 : 1];
        Map<String, Double> f = new HashMap<>();
        f.put("XL", side[0]);
        f.put("QD", side[1]);
        f.put("XG", Market.round2(net / 10000));
        rows.add(row(s, mk.today(s), f));
    }

    private double mainNet(Market.Sec s, Market.Bar b) {
        HTolMoneyFlow f = hq.flow(s, b);
        return f.fSuperIn + f.fBigIn - f.fSuperOut - f.fBigOut;
    }

    private void fund(Market.Sec s, boolean gold, List<SIndexDataNew> rows) {
        List<Market.Bar> bars = mk.dailyBars(s);
        double ma5 = 0;
        double ma10 = 0;
        for (int k = 0; k < 10 && k < bars.size(); k++) {
            double m = mainNet(s, bars.get(bars.size() - 1 - k));
            ma10 += m / 10;
            if (k < 5) {
                ma5 += m / 5;
            }
        }
        if (gold ? ma5 <= ma10 : ma5 >= ma10) {
            return;
        }
        Market.Bar b = bars.get(bars.size() - 1);
        HTolMoneyFlow flow = hq.flow(s, b);
        double buying = Math.max(1, flow.fSuperIn + flow.fBigIn + flow.fMidIn + flow.fSmallIn);
        Map<String, Double> f = new HashMap<>();
        f.put("ZJQD", Market.round2(mainNet(s, b) / 10000));
        f.put("ZLZB", Market.round2((flow.fSuperIn + flow.fBigIn) * 100 / buying));
        f.put("SHZB", Market.round2((flow.fMidIn + flow.fSmallIn) * 100 / buying));
        rows.add(row(s, b, f));
    }

    private void push(Market.Sec s, boolean up, List<SIndexDataNew> rows) {
        Market.Bar b = mk.today(s);
        double[] p = b.day.price;
        int sign = up ? 1 : -1;
        int count = 0;
        int best = -1;
        double bestMove = 0;
        for (int m = 5; m < b.points; m++) {
            double move = sign * (p[m] - p[m - 5]) / p[m - 5];
            if (move >= 0.003) {
                count++;
                if (move > bestMove) {
                    bestMove = move;
                    best = m;
                }
                m += 4;
            }
        }
        if (best < 0) {
            return;
        }
        boolean everyMinute = true;
        long volume = 0;
        for (int m = best - 4; m <= best; m++) {
            everyMinute &= sign * (p[m] - p[m - 1]) > 0;
            volume += b.day.vol[m];
        }
        double held = (sign * (b.close - p[best - 5])) / (sign * (p[best] - p[best - 5]));
        double range = b.prevClose == 0 ? 0 : (b.high - b.low) / b.prevClose;
        Map<String, Double> f = new HashMap<>();
        f.put("time", (double) Market.hhmm(best));
        f.put("count", (double) count);
        f.put(everyMinute ? "KNLS" : "KSLS", 1.0);
        f.put("TJSD", (double) Math.min(3, (int) (bestMove / 0.003)));
        f.put("CJQD", (double) Math.min(3, Math.round(volume / (5.0 * b.volume / b.points))));
        f.put("TJNL", (double) Math.min(3, Math.round(range == 0 ? 0 : 3 * bestMove / range)));
        f.put("TJZL", (double) Math.max(0, Math.min(3, (int) (held * 3))));
        rows.add(row(s, b, f));
    }

    private void signals(Market.Sec s, SGetIndexByDateReq r, List<SIndexDataNew> rows) {
        Set<Integer> stars = new HashSet<>();
        if (r.mQueryCondition != null && r.mQueryCondition.containsKey("5star")) {
            String in = r.mQueryCondition.get("5star");
            for (String n : in.substring(in.indexOf('(') + 1, in.lastIndexOf(')')).split(",")) {
                stars.add(Integer.parseInt(n.trim()));
            }
        }
        int end = r.uiEndDate > 0 ? (int) r.uiEndDate : Market.ymd(Market.sessionDate());
        int start = r.uiStartDate > 0 ? (int) r.uiStartDate : Market.ymd(Market.date(end).minusDays(30));
        List<Market.Bar> bars = mk.dailyBars(s);
        Market.Bar now = bars.get(bars.size() - 1);
        boolean before = false;
        for (int i = 1; i < bars.size(); i++) {
            Market.Bar b = bars.get(i);
            boolean signal = b.ratio() >= 3;
            boolean continued = before;
            before = signal;
            if (!signal || b.date < start || b.date > end) {
                continue;
            }
            int star = 2 + (b.ratio() >= 5 ? 1 : 0) + (mainNet(s, b) > 0 ? 1 : 0) + (b.close >= b.high ? 1 : 0);
            if (!stars.isEmpty() && !stars.contains(star)) {
                continue;
            }
            int m = 0;
            while (m < b.points - 1 && b.day.price[m] < b.prevClose * 1.03) {
                m++;
            }
            double at = b.day.price[m];
            double max = -1;
            for (int k = i; k < bars.size(); k++) {
                max = Math.max(max, (bars.get(k).close - at) / at);
            }
            Map<String, Double> f = new HashMap<>();
            f.put("f7", (double) star);
            f.put("RiseNow", (now.close - at) / at);
            f.put("RiseMax", max);
            f.put("signalContinue", continued ? 2.0 : 1.0);
            rows.add(new SIndexDataNew(s.market, s.code, b.date, f, Market.minuteOfDay(m), s.name, null, null));
        }
    }

    Object dxjl(int type) {
        List<SShortLineData> rows = new ArrayList<>();
        for (Market.Sec s : mk.stocks()) {
            List<HTickData> ticks = hq.tickList(s);
            double[][] sides;
            if (type == 1) {
                sides = runs(ticks);
            } else if (type == 2) {
                sides = sides(ticks, cut(ticks, 0.98));
            } else {
                sides = sides(ticks, cut(ticks, 0.9));
                if (sides[1][1] <= sides[0][1]) {
                    continue;
                }
            }
            if (sides[0][0] + sides[1][0] == 0) {
                continue;
            }
            Market.Bar b = mk.today(s);
            Map<String, String> f = new HashMap<>();
            f.put("PriceNow", String.valueOf(b.close));
            f.put("RiseNow", String.valueOf(b.ratio() / 100));
            String[] side = {"buy", "sell"};
            for (int k = 0; k < 2; k++) {
                f.put(side[k] + "Times", String.valueOf((int) sides[k][0]));
                f.put(side[k] + "Volume", String.valueOf((long) sides[k][1]));
                f.put(side[k] + "Total", String.valueOf(Market.round2(sides[k][2])));
            }
            rows.add(new SShortLineData(s.market, s.code, b.date, Market.hhmm(b.points - 1), f, s.name));
        }
        return new SGetDxjlByDateRsp(rows.toArray(new SShortLineData[0]));
    }

    /** Runs of six or more consecutive ticks on one side: counted, lots and yuan per side, as sides. */
    private static double[][] runs(List<HTickData> ticks) {
        double[][] out = new double[2][3];
        int i = 0;
        while (i < ticks.size()) {
            int j = i;
            double lots = 0;
            double yuan = 0;
            while (j < ticks.size() && ticks.get(j).shtInOutFlag == ticks.get(i).shtInOutFlag) {
                lots += ticks.get(j).uiNowVol / 100.0;
                yuan += ticks.get(j).uiNowVol * (double) ticks.get(j).fNowPrice;
                j++;
            }
            if (j - i >= 6) {
                double[] side = out[ticks.get(i).shtInOutFlag == 0 ? 0 : 1];
                side[0]++;
                side[1] += lots;
                side[2] += yuan;
            }
            i = j;
        }
        return out;
    }
}
