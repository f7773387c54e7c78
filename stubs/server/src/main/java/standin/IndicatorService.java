// Stand-in for the real indicator servers: IndicatorSys.index_data_app on the quote feed (heartbeat,
// configuration lists, and the values of a stock's server-computed indicator) and index_square
// (the indicator list). This stand-in defines one server-computed indicator, DKX (多空线), and
// computes it from its own K-line bars of the period asked for; the other server indicator data
// requests are not served.
package standin;

import com.dg.index.protocol.GetDrawIconsReq;
import com.dg.index.protocol.GetDrawIconsRsp;
import com.dg.index.protocol.GetKPMSReq;
import com.dg.index.protocol.GetKPMSRsp;
import com.dg.index.protocol.IconResource;
import com.dg.index.protocol.IndexConfigInfo;
import com.dg.index.protocol.IndexDescInfo;
import com.dg.index.protocol.IndexDrawlineItem;
import com.dg.index.protocol.IndexField;
import com.dg.index.protocol.IndexKPMSItem;
import com.velrodor.taf.protocol.HQSys.HAnalyData;
import com.velrodor.taf.protocol.IndicatorSys.GetDrawLineConfigReq;
import com.velrodor.taf.protocol.IndicatorSys.GetDrawLineConfigRsp;
import com.velrodor.taf.protocol.IndicatorSys.GetIndexIconReq;
import com.velrodor.taf.protocol.IndicatorSys.GetIndexIconRsp;
import com.velrodor.taf.protocol.IndicatorSys.GetIndexListReq;
import com.velrodor.taf.protocol.IndicatorSys.GetIndexListRsp;
import com.velrodor.taf.protocol.IndicatorSys.IndexDrawIcon;
import com.velrodor.taf.protocol.IndicatorSys.IndexDrawlineConfig;
import com.velrodor.taf.protocol.IndicatorSys.IndexHeartReq;
import com.velrodor.taf.protocol.IndicatorSys.RegStockIndexReq;
import com.velrodor.taf.protocol.IndicatorSys.SIndexDataNew;
import com.velrodor.taf.protocol.IndicatorSys.StockIndexData;
import com.velrodor.taf.protocol.IndicatorSys.StockIndexItem;
import com.velrodor.taf.wup.jce.JceEncoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class IndicatorService {

    /** The formula id of the stand-in's server-computed DKX. */
    static final int DKX_ID = 9001;

    private final HqService hq;

    IndicatorService(HqService hq) {
        this.hq = hq;
    }

    void register(Servants s) {
        String ind = "index_data_app";
        s.on(ind, "indexHeart", "stReq", new IndexHeartReq(), null, (r, c) -> null);
        s.on(ind, "getIndexList", "stReq", new GetIndexListReq(), "stRsp",
                (r, c) -> new GetIndexListRsp(new int[0], new IndexDrawlineConfig[0]));
        s.on(ind, "getDrawLineConfig", "stReq", new GetDrawLineConfigReq(), "stRsp",
                (r, c) -> new GetDrawLineConfigRsp(new IndexDrawlineConfig[0]));
        s.on(ind, "getIndexIcon", "stReq", new GetIndexIconReq(), "stRsp",
                (r, c) -> new GetIndexIconRsp(new IndexDrawIcon[0]));
        s.on(ind, "regStockIndex", "stReq", new RegStockIndexReq(), "stRsp", (r, c) -> stockIndex(r));
        String square = "index_square";
        s.on(square, "getIndexList", "stReq", new com.dg.index.protocol.GetIndexListReq(), "stRsp",
                (r, c) -> new com.dg.index.protocol.GetIndexListRsp(new IndexConfigInfo[]{dkxConfig()}));
        s.on(square, "getDrawIcons", "stReq", new GetDrawIconsReq(), "stRsp", (r, c) -> new GetDrawIconsRsp(new IconResource[0]));
        s.on(square, "getKPMS", "stReq", new GetKPMSReq(), "stRsp", (r, c) -> new GetKPMSRsp(new IndexKPMSItem[0]));
    }

    /**
     * DKX as a free sub-chart indicator of the K-line periods (no vPermissions: the client reads even an
     * empty list as locked), its two lines drawn on every bar (condition: the constant 1) from the
     * fields the server sends, and their values in the legend.
     */
    private static IndexConfigInfo dkxConfig() {
        IndexDescInfo d = new IndexDescInfo();
        d.formulaID = DKX_ID;
        d.name = "DKX";
        d.desc = "多空线：中价(3×收盘+最低+开盘+最高)/6 的20周期加权平均(DKX)与其10周期均线(MADKX)";
        d.graphType = 1;
        d.vPeriod = new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 13};
        d.isHardcoding = true;
        d.isRealCalc = true;
        // the formula as text; the server computes it (the client lists a hardcoded formula only
        // when it has content, and asks the server for its values)
        d.content = "MID:=(3*CLOSE+LOW+OPEN+HIGH)/6;DKX:WMA(MID,20);MADKX:MA(DKX,10);";
        IndexDrawlineItem dkx = new IndexDrawlineItem();
        dkx.func = 1;
        dkx.condition = new IndexField(1, "1", "");
        dkx.color = "#E8A33D";
        dkx.width = 1;
        dkx.value = new IndexField(0, "DKX", "DKX");
        IndexDrawlineItem madkx = new IndexDrawlineItem();
        madkx.func = 1;
        madkx.condition = dkx.condition;
        madkx.color = "#3D7BE8";
        madkx.width = 1;
        madkx.value = new IndexField(0, "MADKX", "MADKX");
        return new IndexConfigInfo(d, new IndexDrawlineItem[]{dkx, madkx, number(dkx), number(madkx)});
    }

    /** The legend's "name:value" of a line (显示数字, func 5): the client takes the name from the condition's data. */
    private static IndexDrawlineItem number(IndexDrawlineItem line) {
        IndexDrawlineItem n = new IndexDrawlineItem();
        n.func = 5;
        n.condition = new IndexField(0, line.value.data, line.value.title);
        n.color = line.color;
        n.value = line.value;
        return n;
    }

    private Object stockIndex(RegStockIndexReq r) {
        Market.Sec s = r.stock == null ? null : Market.get().find(r.stock.shtMarket, r.stock.sCode);
        List<HAnalyData> bars = s == null || r.iType != DKX_ID ? null : bars(s, r.ePeriodType, r.iWantNum);
        if (bars == null) {
            return Servants.reply(-1, new StockIndexData());
        }
        double[] dkx = dkx(bars);
        List<StockIndexItem> out = new ArrayList<>();
        List<SIndexDataNew> rows = new ArrayList<>();
        for (int i = 0; i < bars.size(); i++) {
            int date = bars.get(i).sttDateTime.iDate;
            if (Double.isNaN(dkx[i]) || (r.iStartDate > 0 && date < r.iStartDate) || (r.iEndDate > 0 && date > r.iEndDate)) {
                continue;
            }
            Map<String, Double> fields = new HashMap<>();
            fields.put("DKX", dkx[i]);
            if (i >= 28) {
                double sum = 0;
                for (int k = i - 9; k <= i; k++) {
                    sum += dkx[k];
                }
                fields.put("MADKX", sum / 10);
            }
            SIndexDataNew v = new SIndexDataNew();
            v.shtMarket = s.market;
            v.sCode = s.code;
            v.iDate = date;
            v.iTime = bars.get(i).sttDateTime.shtTime;
            v.mField = fields;
            JceEncoder e = new JceEncoder();
            v.writeTo(e);
            StockIndexItem item = new StockIndexItem();
            item.iDate = date;
            item.data = e.toByteArray();
            out.add(item);
            rows.add(v);
        }
        if (r.iStartDate <= 0 && r.iWantNum > 0 && out.size() > r.iWantNum) {
            out = out.subList(out.size() - r.iWantNum, out.size());
            rows = rows.subList(rows.size() - r.iWantNum, rows.size());
        }
        StockIndexData rsp = new StockIndexData();
        rsp.eBusType = 2;
        rsp.mode = 1;
        // the client reads a minute period's values (codes 2-6, 13) from the minute list, a longer period's from vData
        if (r.ePeriodType < 7 || r.ePeriodType == 13) {
            rsp.vRtminData = rows.toArray(new SIndexDataNew[0]);
        } else {
            rsp.vData = out.toArray(new StockIndexItem[0]);
        }
        return rsp;
    }

    /** The bars of the indicator server's period code (7 day, 8 week, 9 month, 10 quarter, 11 year, 2-6 and 13 minutes). */
    private List<HAnalyData> bars(Market.Sec s, int periodType, int want) {
        int[] lineTypes = {-1, -1, 1, 2, 3, 4, 5, 0, 7, 8, 9, 10, -1, 22};
        int lineType = periodType >= 0 && periodType < lineTypes.length ? lineTypes[periodType] : -1;
        if (lineType < 0) {
            return null;
        }
        int minutes = HqService.minutesOf(lineType);
        return minutes > 0 ? hq.minuteBars(s, minutes, Math.max(want, 0) + 500) : hq.periodBars(s, lineType);
    }

    /** DKX of each bar: the 20-bar weighted average (weights 20 newest … 1) of (3C+L+O+H)/6; NaN before 20 bars. */
    static double[] dkx(List<HAnalyData> bars) {
        double[] mid = new double[bars.size()];
        double[] out = new double[bars.size()];
        for (int i = 0; i < bars.size(); i++) {
            HAnalyData b = bars.get(i);
            mid[i] = (3.0 * b.fClose + b.fLow + b.fOpen + b.fHigh) / 6;
            out[i] = Double.NaN;
            if (i >= 19) {
                double sum = 0;
                for (int k = 0; k < 20; k++) {
                    sum += (20 - k) * mid[i - k];
                }
                out[i] = sum / 210;
            }
        }
        return out;
    }
}
