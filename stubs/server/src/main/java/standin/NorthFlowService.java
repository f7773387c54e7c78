// Stand-in for the real quote servers (HQSys hq_basichq): northbound (Stock Connect) net flows and
// the short money-flow ranking. The northbound flow of each minute follows the minute move of the
// made-up market's Shanghai (000001) or Shenzhen (399001) index plus a seeded daily lean and
// noise, so a day's series is fixed by the data set; values are in millions of yuan, times in
// minutes of the day (getSNNetData) or yyyymmdd (getHisSNNetData). bNetBuy false asks for the net
// inflow, which this stand-in counts as the net buy plus a tenth of its size in quota use.
// The balance codes of market 62 (nhgtbalance Shanghai, nsgtbalance Shenzhen) quote a channel's
// daily quota of 52,000 million in the average price and the quota left after that inflow so far
// in the price.
package standin;

import com.velrodor.taf.protocol.HQSys.HHisSNNetDataReq;
import com.velrodor.taf.protocol.HQSys.HHisSNNetDataRsp;
import com.velrodor.taf.protocol.HQSys.HMFRankSimReq;
import com.velrodor.taf.protocol.HQSys.HMFRankSimpRsp;
import com.velrodor.taf.protocol.HQSys.HSNNetData;
import com.velrodor.taf.protocol.HQSys.HSNNetDataReq;
import com.velrodor.taf.protocol.HQSys.HSNNetDataRsp;
import com.velrodor.taf.protocol.HQSys.HStockExHq;
import com.velrodor.taf.protocol.HQSys.HStockHq;
import com.velrodor.taf.protocol.HQSys.HStockSimHq;
import com.velrodor.taf.protocol.HQSys.HStockRankData;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class NorthFlowService {

    private final Market mk = Market.get();
    private final HqService hq;

    NorthFlowService(HqService hq) {
        this.hq = hq;
    }

    void register(Servants s) {
        String h = "hq_basichq";
        s.on(h, "getSNNetData", "stReq", new HSNNetDataReq(), "stRsp", (r, c) -> today(r));
        s.on(h, "getHisSNNetData", "stReq", new HHisSNNetDataReq(), "stRsp", (r, c) -> history(r));
        s.on(h, "mfRankSimp", "stReq", new HMFRankSimReq(), "stRsp", (r, c) -> mfRankSimp(r));
    }

    /** Cumulative net flow (millions of yuan) after each minute point of trading day {@code idx}. */
    private double[] cumulative(Market.Sec index, int idx, int ymd, boolean netBuy) {
        Market.Day d = mk.day(index, idx, ymd);
        long seed = index.seed * 31 + 7;
        double lean = (Market.u(seed, ymd, 0) - 0.5) * 30;
        double[] out = new double[Market.POINTS];
        double sum = 0;
        for (int m = 0; m < Market.POINTS; m++) {
            double prev = m == 0 ? d.prevClose : d.price[m - 1];
            double movePct = (d.price[m] - prev) * 100 / d.prevClose;
            sum += 2000 * movePct + lean + (Market.u(seed, ymd, 10 + m) - 0.5) * 40;
            out[m] = netBuy ? sum : sum * 1.1;
        }
        return out;
    }

    /**
     * The quote of a northbound balance code (market 62) or a southbound one (market 61, shgtbalance and
     * ssgtbalance: a quota of 42,000 million whose use follows the HSI), or null for another code.
     */
    HStockHq balance(String code) {
        boolean south = "shgtbalance".equalsIgnoreCase(code) || "ssgtbalance".equalsIgnoreCase(code);
        boolean shanghai = "nhgtbalance".equalsIgnoreCase(code) || "shgtbalance".equalsIgnoreCase(code);
        if (!south && !shanghai && !"nsgtbalance".equalsIgnoreCase(code)) {
            return null;
        }
        List<Integer> td = Market.tradingDays();
        int idx = td.size() - 1;
        double quota = south ? 42000 : 52000;
        Market.Sec index = south ? mk.find(16, "HSI") : shanghai ? mk.find(1, "000001") : mk.find(0, "399001");
        double used = cumulative(index, idx, td.get(idx), false)[Market.pointsDone() - 1] * (south && !shanghai ? 0.6 : 1);
        HStockHq q = new HStockHq();
        q.shtSetcode = (short) (south ? 61 : 62);
        q.sCode = code;
        q.sName = south ? (shanghai ? "港股通(沪)余额" : "港股通(深)余额") : shanghai ? "沪股通余额" : "深股通余额";
        q.shtPrecise = 2;
        q.stSimHq = new HStockSimHq();
        q.stSimHq.fNowPrice = Market.round2(quota - used);
        q.stExHq = new HStockExHq();
        q.stExHq.fAveragePrice = quota;
        q.stExHq.iTradeDate = td.get(idx);
        q.stExHq.iTradeTime = Market.hhmm(Market.pointsDone() - 1) * 100;
        return q;
    }

    private static int minuteOfDay(int point) {
        int hhmm = Market.hhmm(point);
        return hhmm / 100 * 60 + hhmm % 100;
    }

    Object today(HSNNetDataReq r) {
        List<Integer> td = Market.tradingDays();
        int idx = td.size() - 1;
        Market.Sec sh = mk.find(1, "000001");
        Market.Sec sz = mk.find(0, "399001");
        double[] a = cumulative(sh, idx, td.get(idx), r.bNetBuy);
        double[] b = cumulative(sz, idx, td.get(idx), r.bNetBuy);
        List<HSNNetData> out = new ArrayList<>();
        for (int m = Math.max(0, r.iStartPos); m < Market.pointsDone(); m++) {
            out.add(new HSNNetData(minuteOfDay(m), Market.round2(a[m]), Market.round2(b[m])));
        }
        return new HSNNetDataRsp(out.toArray(new HSNNetData[0]));
    }

    /** Day, week (7), month (8), quarter (9) or year (10) totals, the newest shtWantNum of them (100 when unset). */
    Object history(HHisSNNetDataReq r) {
        List<Integer> td = Market.tradingDays();
        Market.Sec sh = mk.find(1, "000001");
        Market.Sec sz = mk.find(0, "399001");
        List<HSNNetData> out = new ArrayList<>();
        int key = Integer.MIN_VALUE;
        HSNNetData cur = null;
        for (int i = 0; i < td.size(); i++) {
            int ymd = td.get(i);
            int last = i == td.size() - 1 ? Market.pointsDone() - 1 : Market.POINTS - 1;
            int k = periodKey(ymd, r.eLineType);
            if (cur == null || k != key) {
                cur = new HSNNetData();
                out.add(cur);
                key = k;
            }
            cur.iTime = ymd;
            cur.dSHNet = Market.round2(cur.dSHNet + cumulative(sh, i, ymd, r.bNetBuy)[last]);
            cur.dSZNet = Market.round2(cur.dSZNet + cumulative(sz, i, ymd, r.bNetBuy)[last]);
        }
        int want = r.shtWantNum > 0 ? r.shtWantNum : 100;
        return new HHisSNNetDataRsp(out.subList(Math.max(0, out.size() - want), out.size()).toArray(new HSNNetData[0]));
    }

    private static int periodKey(int ymd, int lineType) {
        LocalDate d = Market.date(ymd);
        switch (lineType) {
            case 7: return (int) ((d.toEpochDay() + 3) / 7);
            case 8: return ymd / 100;
            case 9: return d.getYear() * 10 + (d.getMonthValue() - 1) / 3;
            case 10: return d.getYear();
            default: return ymd;
        }
    }

    /** The iNum biggest main-force net inflows (vTop) among the securities of eStockType, and the iNum biggest outflows (vLast) among the rest. */
    Object mfRankSimp(HMFRankSimReq r) {
        List<HStockRankData> rows = new ArrayList<>();
        for (Market.Sec s : hq.business(r.eStockType)) {
            HStockHq q = hq.quote(s);
            double main = q.stMF == null ? 0 : q.stMF.fSuperIn + q.stMF.fBigIn - q.stMF.fSuperOut - q.stMF.fBigOut;
            rows.add(new HStockRankData(s.market, s.code, main));
        }
        rows.sort(Comparator.comparingDouble((HStockRankData x) -> x.dRankValue).reversed());
        int n = r.iNum > 0 ? r.iNum : 10;
        List<HStockRankData> last = new ArrayList<>(rows.subList(Math.min(n, rows.size()), rows.size()));
        last.sort(Comparator.comparingDouble(x -> x.dRankValue));
        return new HMFRankSimpRsp(HqService.page(rows, 0, n).toArray(new HStockRankData[0]),
                HqService.page(last, 0, n).toArray(new HStockRankData[0]));
    }
}
