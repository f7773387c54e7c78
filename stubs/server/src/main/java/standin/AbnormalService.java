// Stand-in for the real quote servers' unusual-moves function (HQSys hq_basichq dxjl, 短线精灵):
// scans today's minutes of the made-up market so far and reports each minute in which a stock
// traded twice its average minute volume or more (a large order; the made-up minute volumes
// stay under three times the average): buying when the price rose
// in that minute, under the first asked type, selling under the second; only the asked stocks when
// the request lists some (the watchlist's); latest first, as many as the request's negated count
// asks. GetLatestData (HQExtend stock_anomaly, 个股异动): the stocks whose price now is the
// highest (eType 1) or lowest (2) of the most trading days back (one day at least: beyond
// yesterday's close), or that swing the most today (3, amplitude in percent, any stock), as many
// as asked; the day count or amplitude is the event's anomaly type.
package standin;

import com.velrodor.taf.protocol.HQExtend.LatestData;
import com.velrodor.taf.protocol.HQExtend.LatestDataReq;
import com.velrodor.taf.protocol.HQExtend.LatestDataRsp;
import com.velrodor.taf.protocol.HQExtend.Stock;
import com.velrodor.taf.protocol.HQExtend.StockHq;
import com.velrodor.taf.protocol.HQSys.HDxjl;
import com.velrodor.taf.protocol.HQSys.HDxjlReq;
import com.velrodor.taf.protocol.HQSys.HDxjlRsp;
import com.velrodor.taf.protocol.HQSys.HStockUnique;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class AbnormalService {

    private final Market mk = Market.get();

    void register(Servants s) {
        s.on("hq_basichq", "dxjl", "stReq", new HDxjlReq(), "stRsp", (r, c) -> dxjl(r));
        s.on("stock_anomaly", "GetLatestData", "stReq", new LatestDataReq(), "stRsp", (r, c) -> latest(r));
    }

    private static boolean asked(short[] markets, int market) {
        if (markets == null || markets.length == 0) {
            return true;
        }
        for (short m : markets) {
            if (m == market) {
                return true;
            }
        }
        return false;
    }

    private static boolean listed(HStockUnique[] stocks, Market.Sec s) {
        if (stocks == null || stocks.length == 0) {
            return true;
        }
        for (HStockUnique u : stocks) {
            if (u.shtSetcode == s.market && s.code.equals(u.sCode)) {
                return true;
            }
        }
        return false;
    }

    HDxjlRsp dxjl(HDxjlReq r) {
        int rise = r.vType != null && r.vType.length > 0 ? r.vType[0] : 0;
        int fall = r.vType != null && r.vType.length > 1 ? r.vType[1] : rise;
        List<HDxjl> out = new ArrayList<>();
        for (Market.Sec s : mk.all) {
            if (!s.isStock() || !asked(r.vMarket, s.market) || !listed(r.vStock, s)) {
                continue;
            }
            Market.Bar b = mk.today(s);
            double average = 0;
            for (int m = 0; m < b.points; m++) {
                average += b.day.vol[m] / (double) b.points;
            }
            for (int m = 1; m < b.points; m++) {
                if (b.day.vol[m] < 2 * average) {
                    continue;
                }
                double move = b.day.price[m] - b.day.price[m - 1];
                HDxjl e = new HDxjl();
                e.shtSetcode = s.market;
                e.sCode = s.code;
                e.sName = s.name;
                e.fNowPrice = (float) b.day.price[m];
                e.fChg = (float) ((b.day.price[m] - b.prevClose) * 100 / b.prevClose);
                e.dOrderVol = b.day.vol[m];
                e.iOrderTime = Market.hhmm(m) * 100;
                e.iShtType = move > 0 ? rise : fall;
                // Every event found here counts as one order, so iNum is fixed at 1, whatever the
                // minute's volume.
                e.iNum = 1;
                out.add(e);
            }
        }
        out.sort(Comparator.comparingInt((HDxjl e) -> e.iOrderTime).reversed());
        int want = r.iNumEx < 0 ? -r.iNumEx : out.size();
        return new HDxjlRsp(out.subList(0, Math.min(want, out.size())).toArray(new HDxjl[0]));
    }

    LatestDataRsp latest(LatestDataReq r) {
        List<LatestData> out = new ArrayList<>();
        for (Market.Sec s : mk.all) {
            if (!s.isStock()) {
                continue;
            }
            List<Market.Bar> bars = mk.dailyBars(s);
            Market.Bar b = bars.get(bars.size() - 1);
            int value = 0;
            if (r.eType == 3) {
                value = (int) Math.round((b.high - b.low) * 100 / b.prevClose);
            } else {
                for (int k = bars.size() - 2; k >= 0; k--) {
                    if (r.eType == 2 ? b.close >= bars.get(k).close : b.close <= bars.get(k).close) {
                        break;
                    }
                    value++;
                }
                if (value == 0) {
                    continue;
                }
            }
            StockHq hq = new StockHq();
            hq.stStock = new Stock();
            hq.stStock.shtMarket = s.market;
            hq.stStock.sCode = s.code;
            hq.stStock.sName = s.name;
            hq.fPrice = (float) b.close;
            hq.fZdf = (float) b.ratio();
            out.add(new LatestData(r.eType, value, hq, b.date, Market.hhmm(Math.max(0, b.points - 1)) * 100));
        }
        out.sort(Comparator.comparingInt((LatestData e) -> e.eAnomalyType).reversed());
        LatestDataRsp rsp = new LatestDataRsp();
        rsp.vData = out.subList(0, Math.min(Math.max(0, r.iWantNum), out.size())).toArray(new LatestData[0]);
        return rsp;
    }
}
