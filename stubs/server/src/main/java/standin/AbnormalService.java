// Stand-in for the real quote servers' unusual-moves function (HQSys hq_basichq dxjl, 短线精灵):
// scans today's minutes of the made-up market so far and reports each minute in which a stock
// traded three times its average minute volume or more (a large order): buying when the price rose
// in that minute, under the first asked type, selling under the second; latest first, as many as
// the request's negated count asks.
package standin;

import com.velrodor.taf.protocol.HQSys.HDxjl;
import com.velrodor.taf.protocol.HQSys.HDxjlReq;
import com.velrodor.taf.protocol.HQSys.HDxjlRsp;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class AbnormalService {

    private final Market mk = Market.get();

    void register(Servants s) {
        s.on("hq_basichq", "dxjl", "stReq", new HDxjlReq(), "stRsp", (r, c) -> dxjl(r));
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

    HDxjlRsp dxjl(HDxjlReq r) {
        int rise = r.vType != null && r.vType.length > 0 ? r.vType[0] : 0;
        int fall = r.vType != null && r.vType.length > 1 ? r.vType[1] : rise;
        List<HDxjl> out = new ArrayList<>();
        for (Market.Sec s : mk.all) {
            if (!s.isStock() || !asked(r.vMarket, s.market)) {
                continue;
            }
            Market.Bar b = mk.today(s);
            double average = 0;
            for (int m = 0; m < b.points; m++) {
                average += b.day.vol[m] / (double) b.points;
            }
            for (int m = 1; m < b.points; m++) {
                if (b.day.vol[m] < 3 * average) {
                    continue;
                }
                double move = b.day.price[m] - b.day.price[m - 1];
                HDxjl e = new HDxjl();
                e.shtSetcode = (short) s.market;
                e.sCode = s.code;
                e.sName = s.name;
                e.fNowPrice = (float) b.day.price[m];
                e.fChg = (float) ((b.day.price[m] - b.prevClose) * 100 / b.prevClose);
                e.dOrderVol = b.day.vol[m];
                e.iOrderTime = Market.hhmm(m) * 100;
                e.iShtType = move > 0 ? rise : fall;
                e.iNum = 1;
                out.add(e);
            }
        }
        out.sort(Comparator.comparingInt((HDxjl e) -> e.iOrderTime).reversed());
        int want = r.iNumEx < 0 ? -r.iNumEx : out.size();
        return new HDxjlRsp(out.subList(0, Math.min(want, out.size())).toArray(new HDxjl[0]));
    }
}
