// Stand-in for the real servers: price alarms (HQSys.hq_pricealarm) kept per user in memory,
// alarm messages (HQExtend.hq_pushcache) computed from those alarms and the current quotes, themes
// (DataCenter.theme_data, the blocks of securities.csv), quote snapshots (HQSys.hq_snapL1), the
// opening call auction (hq_basichq getRtminAuction), the columns of a block's stocks
// (QtAst.super_list blockStk), new listings (stock_basic) and a plain
// stand-in for the picture recognition engine (Comm.ocr analy), which is not rebuilt: it finds the
// codes and names of its securities written in the picture's bytes read as UTF-8 text (for
// example a PNG text chunk).
//
// Alarm parameters as this stand-in reads them: 1 price at or above, 2 price at or below,
// 3 change ratio at or above (percent), 4 change ratio at or below minus the value (percent).
package standin;

import com.velrodor.taf.protocol.Comm.OCRReq;
import com.velrodor.taf.protocol.Comm.OCRRsp;
import com.velrodor.taf.protocol.Comm.OCR_TYPE;
import com.velrodor.taf.protocol.Comm.StockOCRRsp;
import com.velrodor.taf.protocol.DataCenter.GetStockListByThemeReq;
import com.velrodor.taf.protocol.DataCenter.NewSgReq;
import com.velrodor.taf.protocol.DataCenter.NewSgRsp;
import com.velrodor.taf.protocol.DataCenter.GetStockListByThemeRsp;
import com.velrodor.taf.protocol.DataCenter.GetThemeListByStockReq;
import com.velrodor.taf.protocol.DataCenter.GetThemeListByStockRsp;
import com.velrodor.taf.protocol.DataCenter.PlateInfo;
import com.velrodor.taf.protocol.DataCenter.RelThemeInfo;
import com.velrodor.taf.protocol.DataCenter.SimHqData;
import com.velrodor.taf.protocol.DataCenter.StockInfo;
import com.velrodor.taf.protocol.DataCenter.StockParam;
import com.velrodor.taf.protocol.DataCenter.ThemeInfo;
import com.velrodor.taf.protocol.HQExtend.HGetStockSortMsgReq;
import com.velrodor.taf.protocol.HQExtend.HGetStockSortMsgRsp;
import com.velrodor.taf.protocol.HQExtend.HGetUserMsgReq;
import com.velrodor.taf.protocol.HQExtend.HGetUserMsgRsp;
import com.velrodor.taf.protocol.HQExtend.HGetUserStockMsgReq;
import com.velrodor.taf.protocol.HQExtend.HStock;
import com.velrodor.taf.protocol.HQExtend.HStockSortMsg;
import com.velrodor.taf.protocol.HQExtend.HUserMsg;
import com.velrodor.taf.protocol.HQSys.HBatchDelSubReq;
import com.velrodor.taf.protocol.HQSys.HGetUserStockSubReq;
import com.velrodor.taf.protocol.HQSys.HGetUserStockSubRsp;
import com.velrodor.taf.protocol.HQSys.HGetUserSubReq;
import com.velrodor.taf.protocol.HQSys.HGetUserSubRsp;
import com.velrodor.taf.protocol.HQSys.HHqSnapReq;
import com.velrodor.taf.protocol.HQSys.HHqSnapRsp;
import com.velrodor.taf.protocol.HQSys.HRTMinDataAuc;
import com.velrodor.taf.protocol.HQSys.HRtminAuctionReq;
import com.velrodor.taf.protocol.HQSys.HRtminAuctionRsp;
import com.velrodor.taf.protocol.HQSys.HStockHq;
import com.velrodor.taf.protocol.HQSys.HStockInfo;
import com.velrodor.taf.protocol.HQSys.HSubAlarmExReq;
import com.velrodor.taf.protocol.HQSys.HSubAlarmValue;
import com.velrodor.taf.protocol.HQSys.HSubInfoEx;
import com.velrodor.taf.protocol.QtAst.BlockStockListReq;
import com.velrodor.taf.protocol.QtAst.BlockStockListRsp;
import com.velrodor.taf.protocol.QtAst.SListColumnDesc;
import com.velrodor.taf.protocol.QtAst.SRequiredFields;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class MoreServices {

    private final Market mk = Market.get();
    private final HqService hq;
    /** uid → "market:code" → parameter → value. */
    private final Map<String, Map<String, Map<Integer, HSubAlarmValue>>> alarms = new ConcurrentHashMap<>();

    MoreServices(HqService hq) {
        this.hq = hq;
    }

    void register(Servants s) {
        s.on("hq_pricealarm", "subAlarmEx", "stReq", new HSubAlarmExReq(), null, (r, c) -> subscribe(r));
        s.on("hq_pricealarm", "batchDelSub", "stReq", new HBatchDelSubReq(), null, (r, c) -> delete(r));
        s.on("hq_pricealarm", "getUserSub", "stReq", new HGetUserSubReq(), "stRsp", (r, c) -> userSubs(r.sUid));
        s.on("hq_pricealarm", "getUserStockSub", "stReq", new HGetUserStockSubReq(), "stRsp", (r, c) -> {
            Map<Integer, HSubAlarmValue> v = r.stStock == null ? null : book(r.sUid).get(r.stStock.shtMarket + ":" + r.stStock.sCode);
            return new HGetUserStockSubRsp(v == null ? new HashMap<>() : new HashMap<>(v));
        });
        s.on("hq_pushcache", "getUserMsg", "stReq", new HGetUserMsgReq(), "stRsp",
                (r, c) -> messages(r.sUid, null, r.iStart, r.iNum));
        s.on("hq_pushcache", "getUserStockMsg", "stReq", new HGetUserStockMsgReq(), "stRsp",
                (r, c) -> messages(r.sUid, r.stStock == null ? null : r.stStock.shtMarket + ":" + r.stStock.sCode, r.iStart, r.iNum));
        s.on("hq_pushcache", "getStockSortMsg", "stReq", new HGetStockSortMsgReq(), "stRsp",
                (r, c) -> messagesByStock(r.sUid, r.iStart, r.iNum));
        s.on("ocr", "analy", "req", new OCRReq(), "rsp", (r, c) -> recognise(r));
        s.on("theme_data", "getThemeListByStock", "req", new GetThemeListByStockReq(), "rsp", (r, c) -> themesOf(r));
        s.on("theme_data", "getStockListByTheme", "req", new GetStockListByThemeReq(), "rsp", (r, c) -> stocksOf(r));
        s.on("hq_snapL1", "getHqSnap", "stReq", new HHqSnapReq(), "stRsp", (r, c) -> snapshot(r));
        s.on("hq_basichq", "getRtminAuction", "stReq", new HRtminAuctionReq(), "stRsp", (r, c) -> auction(r));
        s.on("super_list", "blockStk", "stReq", new BlockStockListReq(), "stRsp", (r, c) -> blockStocks(r));
        s.on("stock_basic", "getNewSGNum", "req", new NewSgReq(), "rsp", (r, c) -> {
            int date = r.iDate > 0 ? r.iDate : Market.ymd(Market.sessionDate());
            int n = 0;
            for (Market.Sec sec : mk.all) {
                n += sec.isStock() && HqService.ipoDate(sec) == date ? 1 : 0;
            }
            return new NewSgRsp(0, "", n, 0);
        });
    }

    // ------------------------------------------------------------------ price alarms

    private Map<String, Map<Integer, HSubAlarmValue>> book(String uid) {
        return alarms.computeIfAbsent(uid == null ? "" : uid, k -> new ConcurrentHashMap<>());
    }

    private Object subscribe(HSubAlarmExReq r) {
        if (r.sUid == null || r.sUid.isEmpty() || mk.find(r.shtMarket, r.sCode) == null) {
            return Servants.reply(-1, null);
        }
        String key = r.shtMarket + ":" + r.sCode;
        if (r.mParam == null || r.mParam.isEmpty()) {
            book(r.sUid).remove(key);
            return null;
        }
        Map<Integer, HSubAlarmValue> values = new LinkedHashMap<>();
        for (Map.Entry<Integer, Double> e : r.mParam.entrySet()) {
            values.put(e.getKey(), new HSubAlarmValue(r.eExpire, e.getValue()));
        }
        book(r.sUid).put(key, values);
        return null;
    }

    private Object delete(HBatchDelSubReq r) {
        Map<String, Map<Integer, HSubAlarmValue>> b = book(r.sUid);
        if (r.vStocks == null || r.vStocks.length == 0) {
            b.clear();
        } else {
            for (HStockInfo st : r.vStocks) {
                if (st != null) {
                    b.remove(st.shtMarket + ":" + st.sCode);
                }
            }
        }
        return null;
    }

    private Object userSubs(String uid) {
        List<HSubInfoEx> out = new ArrayList<>();
        for (Map.Entry<String, Map<Integer, HSubAlarmValue>> e : book(uid).entrySet()) {
            Market.Sec s = mk.byKey.get(e.getKey());
            if (s != null) {
                out.add(new HSubInfoEx(new HStockInfo(s.market, s.code), new HashMap<>(e.getValue()), s.name));
            }
        }
        return new HGetUserSubRsp(out.toArray(new HSubInfoEx[0]));
    }

    /** A message for each alarm condition that holds at the current quote, newest first. */
    private Object messages(String uid, String onlyKey, long start, int num) {
        List<HUserMsg> out = new ArrayList<>();
        long now = Market.now().atZone(ZoneId.of("Asia/Shanghai")).toEpochSecond();
        for (Map.Entry<String, Map<Integer, HSubAlarmValue>> e : book(uid).entrySet()) {
            Market.Sec s = mk.byKey.get(e.getKey());
            if (s == null || (onlyKey != null && !onlyKey.equals(e.getKey()))) {
                continue;
            }
            Market.Bar b = mk.today(s);
            for (Map.Entry<Integer, HSubAlarmValue> p : e.getValue().entrySet()) {
                double v = p.getValue().dValue;
                String what = null;
                switch (p.getKey()) {
                    case 1: what = b.close >= v ? String.format("股价涨到%.2f元，现价%.2f元", v, b.close) : null; break;
                    case 2: what = b.close <= v ? String.format("股价跌到%.2f元，现价%.2f元", v, b.close) : null; break;
                    case 3: what = b.ratio() >= v ? String.format("日涨幅超过%.2f%%，现涨%.2f%%", v, b.ratio()) : null; break;
                    case 4: what = b.ratio() <= -v ? String.format("日跌幅超过%.2f%%，现跌%.2f%%", v, -b.ratio()) : null; break;
                    default: break;
                }
                if (what != null) {
                    HUserMsg m = new HUserMsg();
                    m.stStock = new HStock(s.market, s.code, s.name);
                    m.iType = p.getKey();
                    m.sTitle = s.name + "价格预警";
                    m.sAppTitle = m.sTitle;
                    m.sMsg = s.name + "(" + s.code + ")" + what;
                    m.lTime = now;
                    m.sUrl = "velrodor://market/stock?setcode=" + s.market + "&code=" + s.code;
                    out.add(m);
                }
            }
        }
        List<HUserMsg> page = HqService.page(out, (int) Math.max(0, start), num);
        return new HGetUserMsgRsp(page.toArray(new HUserMsg[0]));
    }

    /** The messages of each alarmed stock that has any, one group per stock. */
    private Object messagesByStock(String uid, long start, int num) {
        List<HStockSortMsg> out = new ArrayList<>();
        for (String key : book(uid).keySet()) {
            HUserMsg[] msgs = ((HGetUserMsgRsp) messages(uid, key, 0, 0)).vMsg;
            if (msgs.length > 0) {
                out.add(new HStockSortMsg(msgs[0].stStock, msgs));
            }
        }
        return new HGetStockSortMsgRsp(HqService.page(out, (int) Math.max(0, start), num).toArray(new HStockSortMsg[0]));
    }

    // ------------------------------------------------------------------ picture recognition

    private Object recognise(OCRReq r) {
        byte[] bytes = r.stContent == null || r.stContent.vtContent == null ? new byte[0] : r.stContent.vtContent;
        String text = new String(bytes, StandardCharsets.UTF_8);
        List<com.velrodor.taf.protocol.Comm.StockInfo> found = new ArrayList<>();
        for (Market.Sec s : mk.all) {
            if (s.isStock() && (text.contains(s.code) || text.contains(s.name))) {
                found.add(new com.velrodor.taf.protocol.Comm.StockInfo(s.market, s.code, s.name));
            }
        }
        OCRRsp rsp = new OCRRsp();
        rsp.eType = OCR_TYPE._OT_STOCK;
        rsp.stockOCRRsp = new StockOCRRsp(found.toArray(new com.velrodor.taf.protocol.Comm.StockInfo[0]));
        return rsp;
    }

    // ------------------------------------------------------------------ themes

    private SimHqData sim(Market.Sec s) {
        Market.Bar b = mk.today(s);
        SimHqData d = new SimHqData();
        d.fNowPrice = b.close;
        d.fOpen = b.open;
        d.fHigh = b.high;
        d.fLow = b.low;
        d.fClose = b.prevClose;
        d.fChgValue = Market.round2(b.chg());
        d.fChgRatio = b.ratio();
        d.fAmount = b.amount;
        d.lVolume = b.volume;
        d.fZhenfu = b.prevClose == 0 ? 0 : (b.high - b.low) * 100 / b.prevClose;
        return d;
    }

    private ThemeInfo theme(Market.Sec blk) {
        ThemeInfo t = new ThemeInfo();
        t.sId = blk.code;
        t.sName = blk.name;
        t.sPlateCode = blk.code;
        t.sPlateUniCode = blk.code;
        t.iMarket = blk.market;
        t.iConceptType = blk.type;
        t.stSimHq = sim(blk);
        t.fChgRatio = t.stSimHq.fChgRatio;
        t.fHotIndex = mk.members(blk.code).size() * 10 + Math.abs(t.fChgRatio);
        return t;
    }

    private StockInfo stockInfo(Market.Sec s, Market.Sec blk) {
        StockInfo i = new StockInfo();
        i.sStockCode = s.code;
        i.sStockUniCode = s.market + s.code;
        i.sName = s.name;
        i.iMarket = s.market;
        i.stSimHq = sim(s);
        i.fChgRatio = i.stSimHq.fChgRatio;
        i.sRelaDesc = s.name + "属于" + blk.name + "板块";
        return i;
    }

    private Object themesOf(GetThemeListByStockReq r) {
        GetThemeListByStockRsp rsp = new GetThemeListByStockRsp();
        rsp.mData = new HashMap<>();
        rsp.mTotal = new HashMap<>();
        rsp.mIndustryPlate = new HashMap<>();
        if (r.vStockParam != null) {
            for (StockParam p : r.vStockParam) {
                Market.Sec s = p == null ? null : mk.find(p.iMarket, p.sStockCode);
                if (s == null) {
                    continue;
                }
                // The client reads each map under "0" + market + "00" + code.
                String key = "0" + s.market + "00" + s.code;
                List<RelThemeInfo> list = new ArrayList<>();
                for (String code : s.blocks) {
                    Market.Sec blk = mk.find(-1, code);
                    if (blk.type == 22) {
                        rsp.mIndustryPlate.put(key, new PlateInfo(blk.code, blk.code, blk.market, blk.name));
                    }
                    list.add(new RelThemeInfo(theme(blk), stockInfo(s, blk)));
                }
                rsp.mTotal.put(key, list.size());
                rsp.mData.put(key, HqService.page(list, r.iOffset, r.iCount > 0 ? r.iCount : r.iLimit).toArray(new RelThemeInfo[0]));
            }
        }
        return rsp;
    }

    private Object stocksOf(GetStockListByThemeReq r) {
        GetStockListByThemeRsp rsp = new GetStockListByThemeRsp();
        rsp.mData = new HashMap<>();
        rsp.mTotal = new HashMap<>();
        if (r.vPlateCodeList != null) {
            for (String code : r.vPlateCodeList) {
                Market.Sec blk = mk.find(-1, code);
                if (blk == null || !blk.isBlock()) {
                    continue;
                }
                List<StockInfo> list = new ArrayList<>();
                for (Market.Sec s : mk.members(code)) {
                    list.add(stockInfo(s, blk));
                }
                list.sort((a, b) -> r.iOrder == 0 ? Double.compare(a.fChgRatio, b.fChgRatio) : Double.compare(b.fChgRatio, a.fChgRatio));
                rsp.mTotal.put(code, list.size());
                rsp.mData.put(code, HqService.page(list, r.iOffset, r.iCount > 0 ? r.iCount : r.iLimit).toArray(new StockInfo[0]));
            }
        }
        return rsp;
    }

    // ------------------------------------------------------------------ snapshots

    /**
     * Quotes of one security as they stood at each minute from iStartTime to iEndTime (hhmmss):
     * from 09:15 the opening call auction's indicative price, drifting from the previous close to
     * the open that it matches at 09:25 with the first minute's volume, then each trading minute.
     */
    private Object snapshot(HHqSnapReq r) {
        Market.Sec s = mk.find(r.stHeader == null ? -1 : r.stHeader.shtMarket, r.sCode);
        if (s == null) {
            return Servants.reply(-1, new HHqSnapRsp());
        }
        List<HStockHq> out = new ArrayList<>();
        HStockHq now = hq.quote(s);
        Market.Day d = mk.today(s).day;
        int points = Market.pointsDone();
        int want = r.iWantNum > 0 ? r.iWantNum : 60;
        for (int m = -11; m < points && out.size() < want; m++) {
            int t = m < 0 ? 926 + m : Market.hhmm(m);
            if ((r.iStartTime > 0 && t * 100 < r.iStartTime) || (r.iEndTime > 0 && t * 100 > r.iEndTime)) {
                continue;
            }
            Market.Bar b = mk.bar(s, Market.tradingDays().size() - 1, d.date, Math.max(1, m + 1));
            if (m < -1) {
                // the auction before its match (09:15-09:24): an indicative price, nothing traded
                b.close = indicativePrice(s, b, t);
                b.open = b.high = b.low = b.close;
                b.volume = 0;
                b.amount = 0;
            }
            HStockHq q = new HStockHq();
            q.shtSetcode = s.market;
            q.sCode = s.code;
            q.sName = s.name;
            q.shtPrecise = 2;
            q.stSimHq = new com.velrodor.taf.protocol.HQSys.HStockSimHq();
            q.stSimHq.fNowPrice = b.close;
            q.stSimHq.fOpen = b.open;
            q.stSimHq.fHigh = b.high;
            q.stSimHq.fLow = b.low;
            q.stSimHq.fClose = b.prevClose;
            q.stSimHq.lVolume = b.volume;
            q.stSimHq.fAmount = b.amount;
            q.stSimHq.fChgValue = Market.round2(b.chg());
            q.stSimHq.fChgRatio = b.ratio();
            q.stExHq = new com.velrodor.taf.protocol.HQSys.HStockExHq();
            q.stExHq.iTradeDate = d.date;
            q.stExHq.iTradeTime = t * 100;
            q.stExHq.iTradeMin = t;
            q.stExHq.lNowVol = m < -1 ? 0 : d.vol[Math.max(0, m)];
            out.add(q);
        }
        HHqSnapRsp rsp = new HHqSnapRsp();
        rsp.vecHq = out.toArray(new HStockHq[0]);
        rsp.bRemain = out.size() == want && now != null;
        return rsp;
    }

    /** The opening call auction's indicative price at hhmm t (09:15-09:24), drifting from the previous close to the open. */
    private static double indicativePrice(Market.Sec s, Market.Bar b, int t) {
        return Market.round2(b.prevClose + (b.open - b.prevClose) * (t - 915) / 10
                + (Market.u(s.seed, b.date, t) - 0.5) * b.prevClose * 0.004);
    }

    /**
     * The opening call auction of the session day, one point a minute from 09:15 to 09:25 (time
     * hhmmss, up to now on the day itself): the indicative price as getHqSnap gives it, then the
     * open; the volume matched at it growing to the first minute's volume, which 09:25 trades;
     * the side left over (1 buy when the open is up, 2 sell) with its volume.
     */
    private Object auction(HRtminAuctionReq r) {
        Market.Sec s = mk.find(r.stHeader == null ? -1 : r.stHeader.shtMarket, r.sCode);
        if (s == null) {
            return Servants.reply(-1, new HRtminAuctionRsp());
        }
        Market.Bar b = mk.today(s);
        LocalDateTime now = Market.now();
        int last = Market.sessionDate().equals(now.toLocalDate()) ? Math.min(925, now.getHour() * 100 + now.getMinute()) : 925;
        List<HRTMinDataAuc> out = new ArrayList<>();
        for (int t = 915; t <= last; t++) {
            HRTMinDataAuc a = new HRTMinDataAuc();
            a.shtTime = t * 100;
            a.fNow = (float) (t < 925 ? indicativePrice(s, b, t) : b.open);
            a.lVol = b.day.vol[0] * (t - 914) / 11 / 100 * 100;
            a.lUmVol = (long) (a.lVol * Market.u(s.seed, b.date, 2000 + t)) / 100 * 100;
            a.shtDir = (short) (a.lUmVol == 0 ? 0 : b.open >= b.prevClose ? 1 : 2);
            out.add(a);
        }
        return new HRtminAuctionRsp(out.toArray(new HRTMinDataAuc[0]));
    }

    // ------------------------------------------------------------------ block stock columns

    private static final List<String> STR_COLUMNS = java.util.Arrays.asList("name", "code", "induName", "ztreason", "boardperiod");
    private static final List<String> LONG_COLUMNS = java.util.Arrays.asList("volume");
    private static final List<String> INT_COLUMNS = java.util.Arrays.asList("dayzt30", "leadup30", "szzl",
            "dragonheadidx", "firstzttime", "lastzttime");

    /** The stocks of a block with the columns asked for in {@code fields}, sorted by {@code sortField}. */
    private Object blockStocks(BlockStockListReq r) {
        Market.Sec blk = mk.find(r.market, r.blockCode);
        if (blk == null || !blk.isBlock()) {
            return Servants.reply(-1, new BlockStockListRsp());
        }
        List<String> fields = new ArrayList<>();
        for (String f : (r.fields == null ? "" : r.fields).split(",")) {
            if (!f.trim().isEmpty() && !fields.contains(f.trim())) {
                fields.add(f.trim());
            }
        }
        List<SListColumnDesc> schema = new ArrayList<>();
        int[] next = new int[4];
        Map<String, int[]> where = new HashMap<>();
        for (String f : fields) {
            int kind = STR_COLUMNS.contains(f) ? 0 : LONG_COLUMNS.contains(f) ? 1 : INT_COLUMNS.contains(f) ? 2 : 3;
            SListColumnDesc d = new SListColumnDesc();
            d.name = f;
            d.columnType = (short) kind;
            d.columnIndex = (short) next[kind]++;
            schema.add(d);
            where.put(f, new int[] {kind, d.columnIndex});
        }
        List<Market.Sec> members = mk.members(blk.code);
        List<Map<String, Object>> rows = new ArrayList<>();
        int leader = -1;
        double best = -1e9;
        for (int k = 0; k < members.size(); k++) {
            double ratio = mk.today(members.get(k)).ratio();
            if (ratio > best) {
                best = ratio;
                leader = k;
            }
        }
        // the member with the day's largest rise leads the block that day; leadup30 counts such days
        int[] leads = new int[members.size()];
        List<List<Market.Bar>> memberBars = new ArrayList<>();
        for (Market.Sec m : members) {
            memberBars.add(mk.dailyBars(m));
        }
        int days = memberBars.isEmpty() ? 0 : memberBars.get(0).size();
        for (int d = Math.max(0, days - 30); d < days; d++) {
            int top = 0;
            for (int k = 1; k < members.size(); k++) {
                top = memberBars.get(k).get(d).ratio() > memberBars.get(top).get(d).ratio() ? k : top;
            }
            leads[top]++;
        }
        for (int k = 0; k < members.size(); k++) {
            rows.add(columns(members.get(k), blk, k == leader, leads[k]));
        }
        String sortField = r.sortField == null || r.sortField.isEmpty() ? "chgrate" : r.sortField;
        rows.sort((a, b) -> {
            Object x = a.get(sortField);
            Object y = b.get(sortField);
            int c = x instanceof Number && y instanceof Number ? Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue())
                    : String.valueOf(x).compareTo(String.valueOf(y));
            return r.sortDesc ? -c : c;
        });
        List<SRequiredFields> out = new ArrayList<>();
        for (Map<String, Object> row : HqService.page(rows, r.startIndex, r.num)) {
            SRequiredFields f = new SRequiredFields();
            f.market = ((Number) row.get("market")).shortValue();
            f.code = (String) row.get("code");
            f.vStrColumn = new String[next[0]];
            f.vLongColumn = new long[next[1]];
            f.vIntColumn = new int[next[2]];
            f.vDblColumn = new double[next[3]];
            for (String name : fields) {
                int[] w = where.get(name);
                Object v = row.get(name);
                switch (w[0]) {
                    case 0: f.vStrColumn[w[1]] = v == null ? "" : String.valueOf(v); break;
                    case 1: f.vLongColumn[w[1]] = v instanceof Number ? ((Number) v).longValue() : 0; break;
                    case 2: f.vIntColumn[w[1]] = v instanceof Number ? ((Number) v).intValue() : 0; break;
                    default: f.vDblColumn[w[1]] = v instanceof Number ? ((Number) v).doubleValue() : 0; break;
                }
            }
            out.add(f);
        }
        BlockStockListRsp rsp = new BlockStockListRsp();
        rsp.schemaInfo = schema.toArray(new SListColumnDesc[0]);
        rsp.vStock = out.toArray(new SRequiredFields[0]);
        rsp.mapStockSparseField = new HashMap<>();
        rsp.totalNum = rows.size();
        return rsp;
    }

    private Map<String, Object> columns(Market.Sec s, Market.Sec blk, boolean leader, int leadUp30) {
        HStockHq q = hq.quote(s);
        List<Market.Bar> bars = mk.dailyBars(s);
        int zt30 = 0;
        int board = 0;
        int firstDay = -1;
        for (int k = Math.max(0, bars.size() - 30); k < bars.size(); k++) {
            Market.Bar b = bars.get(k);
            boolean zt = b.close >= Market.round2(b.prevClose * (1 + s.limit()));
            zt30 += zt ? 1 : 0;
            board = zt ? board + 1 : 0;
            firstDay = zt && firstDay < 0 ? k : firstDay;
        }
        Market.Bar today = bars.get(bars.size() - 1);
        int firstZt = 0;
        int lastZt = 0;
        double ztPrice = Market.round2(today.prevClose * (1 + s.limit()));
        for (int m = 0; m < today.points; m++) {
            if (today.day.price[m] >= ztPrice) {
                lastZt = Market.hhmm(m) * 100;
                firstZt = firstZt == 0 ? lastZt : firstZt;
            }
        }
        double main = q.stMF.fSuperIn + q.stMF.fBigIn - q.stMF.fSuperOut - q.stMF.fBigOut;
        Map<String, Object> row = new HashMap<>();
        row.put("market", s.market);
        row.put("code", s.code);
        row.put("name", s.name);
        row.put("induName", blk.name);
        row.put("price", q.stSimHq.fNowPrice);
        row.put("chgrate", q.stSimHq.fChgRatio);
        row.put("amount", q.stSimHq.fAmount);
        row.put("volume", q.stSimHq.lVolume);
        // consecutive limit-up days up to today
        row.put("szzl", board);
        row.put("mainnetbuy", main);
        row.put("mainratio", q.stSimHq.fAmount > 0 ? main / q.stSimHq.fAmount : 0);
        row.put("dayzt30", zt30);
        row.put("leadup30", leadUp30);
        // days since the first limit-up of the 30 and the limit-ups among them, e.g. "12天3板"
        row.put("boardperiod", firstDay < 0 ? "" : (bars.size() - firstDay) + "天" + zt30 + "板");
        row.put("dragonheadidx", leader ? 1 : 0);
        row.put("firstzttime", firstZt);
        row.put("lastzttime", lastZt);
        row.put("ztreason", firstZt > 0 ? blk.name + "板块走强" : "");
        return row;
    }
}
