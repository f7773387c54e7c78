// Stand-in for the real content servers: upgrade checks (Base.upgrade), configuration
// (DataCenter.configProxy), announcements, scroll messages and ads (CenterManager), news
// (News.oem_news_broker, crawlerDataInterface, CNews.newprotocol), advisor products, push
// registration, message-center columns and receive switches, the functions each user or device
// chose for home (Custom.custom_widget), news pages (/news/<id>) and the statistics reports. Replies are picked from content.json and news.csv by
// what each request asks for.
package standin;

import com.velrodor.taf.protocol.Advisor.BasicRsp;
import com.velrodor.taf.protocol.Advisor.ProductRsp;
import com.velrodor.taf.protocol.Advisor.RecommendReq;
import com.velrodor.taf.protocol.Advisor.RecommendRsp;
import com.velrodor.taf.protocol.Base.CheckUpgradeReq;
import com.velrodor.taf.protocol.Base.CheckUpgradeRsp;
import com.velrodor.taf.protocol.Base.EventStreamReq;
import com.velrodor.taf.protocol.Base.HEventNewReq;
import com.velrodor.taf.protocol.Base.StatEventList;
import com.velrodor.taf.protocol.Base.UserBaseInfo;
import com.velrodor.taf.protocol.CNews.MultiProtocolReq;
import com.velrodor.taf.protocol.CNews.MultiProtocolRsp;
import com.velrodor.taf.protocol.CNews.ProtocolData;
import com.velrodor.taf.protocol.CNews.SWProtocolReq;
import com.velrodor.taf.protocol.CNews.SWProtocolRsp;
import com.velrodor.taf.protocol.CenterManager.AdvMaterialReportReq;
import com.velrodor.taf.protocol.Custom.CustomWidgetReq;
import com.velrodor.taf.protocol.Custom.CustomWidgetRsp;
import com.velrodor.taf.protocol.Custom.Widget;
import com.velrodor.taf.protocol.CenterManager.AnnouncementData;
import com.velrodor.taf.protocol.CenterManager.AnnouncementReq;
import com.velrodor.taf.protocol.CenterManager.AnnouncementRsp;
import com.velrodor.taf.protocol.CenterManager.ImportantAnnData;
import com.velrodor.taf.protocol.CenterManager.ImportantAnnDataRsp;
import com.velrodor.taf.protocol.CenterManager.Material;
import com.velrodor.taf.protocol.CenterManager.MaterialReq;
import com.velrodor.taf.protocol.CenterManager.MaterialRsp;
import com.velrodor.taf.protocol.CenterManager.ReportReq;
import com.velrodor.taf.protocol.CenterManager.ScrollMessageData;
import com.velrodor.taf.protocol.CenterManager.ScrollMessageReq;
import com.velrodor.taf.protocol.CenterManager.ScrollMessageRsp;
import com.velrodor.taf.protocol.DataCenter.EntryInfo;
import com.velrodor.taf.protocol.DataCenter.Feature;
import com.velrodor.taf.protocol.DataCenter.FeatureInfoBatchReq;
import com.velrodor.taf.protocol.DataCenter.FeatureInfoBatchRsp;
import com.velrodor.taf.protocol.DataCenter.FeatureInfoReq;
import com.velrodor.taf.protocol.DataCenter.FeatureInfoRsp;
import com.velrodor.taf.protocol.DataCenter.FloorInfo;
import com.velrodor.taf.protocol.DataCenter.FloorInfoReq;
import com.velrodor.taf.protocol.DataCenter.FloorInfoRsp;
import com.velrodor.taf.protocol.DataCenter.HotFeature;
import com.velrodor.taf.protocol.DataCenter.HotFeatureInfoReq;
import com.velrodor.taf.protocol.DataCenter.HotFeatureInfoRsp;
import com.velrodor.taf.protocol.DataCenter.HotStock;
import com.velrodor.taf.protocol.DataCenter.HotStockInfoReq;
import com.velrodor.taf.protocol.DataCenter.HotStockInfoRsp;
import com.velrodor.taf.protocol.DataCenter.MarketIndexInfo;
import com.velrodor.taf.protocol.DataCenter.MarketIndexInfoReq;
import com.velrodor.taf.protocol.DataCenter.MarketIndexInfoRsp;
import com.velrodor.taf.protocol.DataCenter.MenuInfo;
import com.velrodor.taf.protocol.DataCenter.MenuInfoReq;
import com.velrodor.taf.protocol.DataCenter.MenuInfoRsp;
import com.velrodor.taf.protocol.DataCenter.Message;
import com.velrodor.taf.protocol.DataCenter.MessageInfoReq;
import com.velrodor.taf.protocol.DataCenter.MessageInfoRsp;
import com.velrodor.taf.protocol.DataCenter.Notice;
import com.velrodor.taf.protocol.DataCenter.NoticeInfoReq;
import com.velrodor.taf.protocol.DataCenter.NoticeInfoRsp;
import com.velrodor.taf.protocol.DataCenter.Other;
import com.velrodor.taf.protocol.DataCenter.OtherInfoReq;
import com.velrodor.taf.protocol.DataCenter.OtherInfoRsp;
import com.velrodor.taf.protocol.DataCenter.RiskTip;
import com.velrodor.taf.protocol.DataCenter.RiskTipReq;
import com.velrodor.taf.protocol.DataCenter.RiskTipRsp;
import com.velrodor.taf.protocol.DataCenter.SearchTermsReq;
import com.velrodor.taf.protocol.DataCenter.SearchTermsRsp;
import com.velrodor.taf.protocol.News.ColumnData;
import com.velrodor.taf.protocol.News.ColumnInfoReq;
import com.velrodor.taf.protocol.News.ColumnInfoRsp;
import com.velrodor.taf.protocol.News.NewsBaseInfo;
import com.velrodor.taf.protocol.News.NewsIdListReq;
import com.velrodor.taf.protocol.News.NewsListInfo;
import com.velrodor.taf.protocol.News.NewsListReq;
import com.velrodor.taf.protocol.News.NewsListRsp;
import com.velrodor.taf.protocol.News.RasingReasonReq;
import com.velrodor.taf.protocol.News.RasingReasonRes;
import com.velrodor.taf.protocol.News.StockInfo;
import com.velrodor.taf.protocol.Push.AllUserInfoRWReq;
import com.velrodor.taf.protocol.Push.AllUserInfoRWRsp;
import com.velrodor.taf.protocol.Push.ColumnType;
import com.velrodor.taf.protocol.Push.GetColumnsOemReq;
import com.velrodor.taf.protocol.Push.GetColumnsOemRsp;
import com.velrodor.taf.protocol.Push.RegisterTokenReq;
import com.velrodor.taf.protocol.Push.RegisterTokenRsp;
import com.velrodor.taf.protocol.Push.ReportTokenReq;
import com.velrodor.taf.protocol.Push.ReportTokenRsp;
import com.velrodor.taf.protocol.Push.UserSwitchInfo;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ContentService {

    static final class News {
        int listType;
        String id;
        String title;
        String source;
        String summary;
        String[] stocks;
        int minutesBeforeClose;
    }

    private final Map<String, Object> content = Json.obj(Json.parse(Market.Res.text("content.json")));
    private final List<News> news = new ArrayList<>();
    private final Market mk = Market.get();
    /** Report counts by kind (stat events, ad shows/clicks, protocol signatures), for the log. */
    final Map<String, AtomicLong> reports = new ConcurrentHashMap<>();
    private final Map<String, String> pushTokens = new ConcurrentHashMap<>();
    /** The watchlist server, whose stocks pick the news of a user's own stocks (isChooseType). */
    Watchlists watchlists;
    /** Message-center receive switches by "uid|column type"; a column not set is on. */
    private final Map<String, UserSwitchInfo> pushSwitches = new ConcurrentHashMap<>();
    /** Chosen home functions (widget codes, comma-separated, in order) by uid, or by GUID for a guest. */
    private final Map<String, String> customWidgets = new ConcurrentHashMap<>();

    ContentService() {
        for (String[] f : Market.Res.csv(Market.Res.text("news.csv"), "|")) {
            News n = new News();
            n.listType = Integer.parseInt(f[0]);
            n.id = f[1];
            n.title = f[2];
            n.source = f[3];
            n.summary = f[4];
            n.stocks = f[5].isEmpty() ? new String[0] : f[5].split(";");
            n.minutesBeforeClose = Integer.parseInt(f[6]);
            news.add(n);
        }
    }

    private Map<String, Object> section(String name) {
        return Json.obj(content.get(name));
    }

    private List<Object> list(String name) {
        return Json.list(content.get(name));
    }

    void register(Servants s) {
        s.on("upgrade", "checkUpgrade", "req", new CheckUpgradeReq(), "rsp", (r, c) -> upgrade(r));
        s.on("upgrade", "checkH5Upgrade", "req", new CheckUpgradeReq(), "rsp", (r, c) -> h5Upgrade(r));
        s.on("stat", "report", "data", new StatEventList(), null, (r, c) -> count("stat.report", r.mapEvents == null ? 0 : r.mapEvents.size()));
        s.on("stat", "reportEventStream", "req", new EventStreamReq(), null, (r, c) -> count("stat.stream", r.vtLists == null ? 0 : r.vtLists.length));
        s.on("stat", "reportEventNewStream", "req", new HEventNewReq(), null, (r, c) -> count("stat.newStream", r.vHSessions == null ? 0 : r.vHSessions.length));

        String cfg = "configProxy";
        s.on(cfg, "getFeatureInfo", "req", new FeatureInfoReq(), "rsp", (r, c) -> feature(r.sFeatureCode));
        s.on(cfg, "getFeatureInfoBatch", "req", new FeatureInfoBatchReq(), "rsp", (r, c) -> features(r.sFeatureCodeList));
        s.on(cfg, "getFloorInfo", "req", new FloorInfoReq(), "rsp", (r, c) -> {
            FloorInfo[] v = Json.array(FloorInfo.class, Json.list(section("floors").get(String.valueOf(r.iPageCode))));
            return new FloorInfoRsp(v.length == 0 ? 1 : 0, v.length == 0 ? "no floors for page " + r.iPageCode : "", v);
        });
        s.on(cfg, "getMenuInfo", "req", new MenuInfoReq(), "rsp", (r, c) -> {
            MenuInfo[] v = Json.array(MenuInfo.class, Json.list(section("menus").get(String.valueOf(r.iPageCode))));
            return new MenuInfoRsp(v.length == 0 ? 1 : 0, v.length == 0 ? "no menu for page " + r.iPageCode : "", v);
        });
        s.on(cfg, "getMarketIndexInfo", "req", new MarketIndexInfoReq(), "rsp", (r, c) -> {
            MarketIndexInfo[] v = Json.array(MarketIndexInfo.class, Json.list(section("marketIndex").get(String.valueOf(r.iPageCode))));
            return new MarketIndexInfoRsp(0, "", v);
        });
        s.on(cfg, "getNoticeInfo", "req", new NoticeInfoReq(), "rsp", (r, c) -> notices(r));
        s.on(cfg, "getMessageInfo", "req", new MessageInfoReq(), "rsp", (r, c) -> messages(r));
        s.on(cfg, "getOtherInfo", "req", new OtherInfoReq(), "rsp", (r, c) -> other(r.sOtherCode));
        s.on(cfg, "getRiskTip", "req", new RiskTipReq(), "rsp", (r, c) -> riskTips(r.vType));
        s.on(cfg, "getSearchTerms", "req", new SearchTermsReq(), "rsp",
                (r, c) -> new SearchTermsRsp(0, "", Json.array(EntryInfo.class, list("searchTerms"))));
        s.on(cfg, "getHotFeatureInfo", "req", new HotFeatureInfoReq(), "rsp",
                (r, c) -> new HotFeatureInfoRsp(0, "", Json.array(HotFeature.class, list("hotFeatures"))));
        s.on(cfg, "getHotStockInfo", "req", new HotStockInfoReq(), "rsp", (r, c) -> hotStocks());

        s.on("cm_as", "getAnnouncement", "req", new AnnouncementReq(), "rsp", (r, c) -> announcements(r, false));
        s.on("cm_as", "getMainAnnouncement", "req", new AnnouncementReq(), "rsp", (r, c) -> announcements(r, true));
        s.on("cm_as", "getImportantAnn", "req", new UserBaseInfo(), "rsp", (r, c) -> importantAnn());
        s.on("cm_sm", "getScrollMessage", "req", new ScrollMessageReq(), "rsp", (r, c) -> scrollMessages());
        s.on("cm_ads", "getMaterial", "req", new MaterialReq(), "rsp", (r, c) -> material(r.sAdvertisementPosition));
        s.on("cm_ads_report", "reportMaterial", "req", new AdvMaterialReportReq(), null,
                (r, c) -> count("ad." + r.positionId + "." + r.iMaterialId + ".action" + r.action, 1));
        s.on("cm_proto", "report", "req", new ReportReq(), null, (r, c) -> count("protocol." + r.sProtocolName + "." + r.sProtocolVersion, 1));

        s.on("oem_news_broker", "getBriefList", "req", new NewsIdListReq(), "rsp", (r, c) -> briefList(r));
        s.on("oem_news_broker", "getNewsList", "req", new NewsListReq(), "rsp", (r, c) -> newsList(r));
        s.on("oem_news_broker", "getColumnInfo", "req", new ColumnInfoReq(), "rsp", (r, c) -> new ColumnInfoRsp(
                Json.array(ColumnData.class, Json.list(section("newsColumns").getOrDefault(String.valueOf(r.ColumnReqType), section("newsColumns").get("0"))))));
        s.on("crawlerDataInterface", "getRasingReasonBs", "req", new RasingReasonReq(), "res", (r, c) -> risingReasons(r));
        s.on("newprotocol", "getProtocol", "req", new SWProtocolReq(), "rsp", (r, c) -> {
            ProtocolData p = protocol(r.id);
            return new SWProtocolRsp(p == null ? new ProtocolData[0] : new ProtocolData[] {p});
        });
        s.on("newprotocol", "getMultiProtocol", "req", new MultiProtocolReq(), "rsp", (r, c) -> {
            Map<String, ProtocolData> map = new HashMap<>();
            if (r.vArgs != null) {
                for (SWProtocolReq q : r.vArgs) {
                    ProtocolData p = q == null ? null : protocol(q.id);
                    if (p != null) {
                        map.put(q.id, p);
                    }
                }
            }
            return new MultiProtocolRsp(map);
        });

        s.on("custom_widget", "getCustomWidget", "req", new CustomWidgetReq(), "rsp", (r, c) -> customWidgets(r, false));
        s.on("custom_widget", "setCustomWidget", "req", new CustomWidgetReq(), "rsp", (r, c) -> customWidgets(r, true));
        s.on("advisor_recommend", "queryRecommendList", "stReq", new RecommendReq(), "stRsp", (r, c) -> recommend(r));
        new PushService(list("pushMessages")).register(s);
        s.on("pushregister", "getToken", "stReq", new RegisterTokenReq(), "stRsp", (r, c) -> pushToken(r));
        s.on("pushregister", "getColumnsOem", "stReq", new GetColumnsOemReq(), "stRsp",
                (r, c) -> new GetColumnsOemRsp(0, Json.array(ColumnType.class, list("pushColumns"))));
        s.on("pushregister", "userInfoReadWriteExt", "stReq", new AllUserInfoRWReq(), "stRsp", (r, c) -> pushSwitches(r));
        s.on("pushchantoken", "reportToken", "stReq", new ReportTokenReq(), "stRsp", (r, c) -> {
            count("push.channel" + r.eCType + (r.bOnOff ? ".on" : ".off"), 1);
            return new ReportTokenRsp(r.eCType, r.sToken == null || r.sToken.isEmpty() ? -1 : 0);
        });
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return "";
        }
    }

    private Object count(String kind, long n) {
        reports.computeIfAbsent(kind, k -> new AtomicLong()).addAndGet(Math.max(1, n));
        return null;
    }

    // ------------------------------------------------------------------ upgrade

    /** The version code from an XUA ("...&VN=123_1.2.3_123_...&..."), or -1. */
    static long versionCode(String xua) {
        Matcher m = Pattern.compile("(?:^|&)VN=(\\d+)").matcher(xua == null ? "" : xua);
        return m.find() ? Long.parseLong(m.group(1)) : -1;
    }

    private CheckUpgradeRsp upgradeRsp(Map<String, Object> latest, long clientCode, boolean force) {
        CheckUpgradeRsp rsp = new CheckUpgradeRsp();
        long code = Json.num(latest, "verCode", 0);
        if (clientCode < 0) {
            rsp.ret = -2;
            return rsp;
        }
        if (code <= clientCode) {
            rsp.ret = 1;
            return rsp;
        }
        rsp.ret = 0;
        rsp.verCode = code;
        rsp.verName = Json.str(latest, "verName", "");
        rsp.title = Json.str(latest, "title", "");
        rsp.upgradeInfo = Json.str(latest, "upgradeInfo", "");
        rsp.downURL = Json.str(latest, "downURL", "");
        byte[] file = StandInServers.download(java.net.URI.create(rsp.downURL).getPath());
        rsp.packageSize = file.length;
        rsp.packageMd5 = md5(file);
        rsp.upgradeType = (byte) (force ? 1 : Json.num(latest, "upgradeType", 0));
        rsp.verTime = Market.now().atZone(ZoneId.of("Asia/Shanghai")).toEpochSecond();
        rsp.exInfo = new HashMap<>();
        return rsp;
    }

    private Object upgrade(CheckUpgradeReq r) {
        long client = versionCode(r.baseInfo == null ? null : r.baseInfo.xua);
        Map<String, Object> latest = section("upgrade");
        return upgradeRsp(latest, client, client >= 0 && client < Json.num(latest, "forceBelow", 0));
    }

    private Object h5Upgrade(CheckUpgradeReq r) {
        String name = r.baseInfo == null ? null : r.baseInfo.h5;
        Map<String, Object> latest = Json.obj(section("h5").get(name));
        if (latest.isEmpty()) {
            CheckUpgradeRsp rsp = new CheckUpgradeRsp();
            rsp.ret = -1;
            return rsp;
        }
        long have;
        try {
            have = r.baseInfo.h5ver == null || r.baseInfo.h5ver.isEmpty() ? 0 : Long.parseLong(r.baseInfo.h5ver.trim());
        } catch (NumberFormatException e) {
            have = 0;
        }
        return upgradeRsp(latest, have, false);
    }

    // ------------------------------------------------------------------ DataCenter configuration

    private Feature findFeature(String code) {
        for (Object o : list("features")) {
            if (Json.str(Json.obj(o), "sFeatureCode", "").equals(code)) {
                return Json.to(Feature.class, o);
            }
        }
        return null;
    }

    private Object feature(String code) {
        Feature f = findFeature(code);
        return new FeatureInfoRsp(f == null ? 1 : 0, f == null ? "unknown feature " + code : "", f);
    }

    private Object features(String[] codes) {
        List<Feature> out = new ArrayList<>();
        if (codes != null) {
            for (String code : codes) {
                Feature f = findFeature(code);
                if (f != null) {
                    out.add(f);
                }
            }
        }
        return new FeatureInfoBatchRsp(0, "", out.toArray(new Feature[0]));
    }

    /**
     * The caller's chosen functions as the widgets of content.json's features, in the order chosen;
     * a set stores sWidgets first. Codes that no feature holds are dropped.
     */
    private Object customWidgets(CustomWidgetReq r, boolean set) {
        String owner = r.sUid == null || r.sUid.isEmpty() ? "guid:" + r.sGuid : r.sUid;
        if (set) {
            customWidgets.put(owner, r.sWidgets == null ? "" : r.sWidgets);
        }
        List<Widget> out = new ArrayList<>();
        for (String code : customWidgets.getOrDefault(owner, "").split(",")) {
            Object found = null;
            for (Object f : list("features")) {
                for (Object w : Json.list(Json.obj(f).get("vWidgetList"))) {
                    if (found == null && code.equals(Json.str(Json.obj(w), "sWidgetCode", ""))) {
                        found = w;
                    }
                }
            }
            if (found != null) {
                out.add(Json.to(Widget.class, found));
            }
        }
        return new CustomWidgetRsp(0, "", out.toArray(new Widget[0]));
    }

    private Object notices(NoticeInfoReq r) {
        List<Notice> out = new ArrayList<>();
        for (Notice n : Json.array(Notice.class, list("notices"))) {
            if ((r.iType <= 0 || n.iType == r.iType) && (r.iPublishType <= 0 || n.iPublishType == r.iPublishType)) {
                out.add(n);
            }
        }
        return new NoticeInfoRsp(0, "", out.toArray(new Notice[0]));
    }

    /** Messages by category; eMessageRole 1 goes to guests only, 2 to logged-in users only. */
    private Object messages(MessageInfoReq r) {
        Map<Integer, Message[]> map = new LinkedHashMap<>();
        boolean loggedIn = r.isAccount || (r.sUid != null && !r.sUid.isEmpty());
        for (Map.Entry<String, Object> e : section("messages").entrySet()) {
            List<Message> kept = new ArrayList<>();
            for (Message m : Json.array(Message.class, Json.list(e.getValue()))) {
                if (m.eMessageRole == 0 || (m.eMessageRole == 1) != loggedIn) {
                    kept.add(m);
                }
            }
            map.put(Integer.parseInt(e.getKey()), kept.toArray(new Message[0]));
        }
        return new MessageInfoRsp(0, "", map);
    }

    private Object other(String code) {
        for (Object o : list("others")) {
            if (Json.str(Json.obj(o), "sOtherCode", "").equals(code)) {
                return new OtherInfoRsp(0, "", Json.to(Other.class, o));
            }
        }
        return new OtherInfoRsp(1, "unknown code " + code, null);
    }

    private Object riskTips(int[] types) {
        Map<Integer, RiskTip[]> map = new HashMap<>();
        for (RiskTip t : Json.array(RiskTip.class, list("riskTips"))) {
            boolean wanted = types == null || types.length == 0;
            if (types != null) {
                for (int x : types) {
                    wanted |= x == t.iType;
                }
            }
            if (wanted) {
                RiskTip[] old = map.get(t.iType);
                RiskTip[] next = old == null ? new RiskTip[1] : Arrays.copyOf(old, old.length + 1);
                next[next.length - 1] = t;
                map.put(t.iType, next);
            }
        }
        return new RiskTipRsp(0, "", map);
    }

    /** The five stocks with the largest turnover today. */
    private Object hotStocks() {
        List<Market.Sec> stocks = new ArrayList<>();
        for (Market.Sec s : mk.all) {
            if (s.isStock()) {
                stocks.add(s);
            }
        }
        stocks.sort((a, b) -> Double.compare(mk.today(b).amount, mk.today(a).amount));
        List<HotStock> out = new ArrayList<>();
        for (Market.Sec s : stocks.subList(0, Math.min(5, stocks.size()))) {
            Market.Bar b = mk.today(s);
            out.add(new HotStock(s.name, "velrodor://market/stock?setcode=" + s.market + "&code=" + s.code,
                    String.format("%+.2f%%", b.ratio()), 1));
        }
        return new HotStockInfoRsp(0, "", out.toArray(new HotStock[0]));
    }

    // ------------------------------------------------------------------ CenterManager

    private boolean live(long begin, long end) {
        long now = Market.now().atZone(ZoneId.of("Asia/Shanghai")).toEpochSecond();
        return (begin <= 0 || begin <= now) && (end <= 0 || now <= end);
    }

    private Object announcements(AnnouncementReq r, boolean mainOnly) {
        List<AnnouncementData> all = new ArrayList<>();
        for (AnnouncementData a : Json.array(AnnouncementData.class, list("announcements"))) {
            if (live(a.lBeginTime, a.lEndTime) && (!mainOnly || a.iMajor == 1)) {
                all.add(a);
            }
        }
        all.sort((a, b) -> b.iAnnouncementId - a.iAnnouncementId);
        List<AnnouncementData> page = HqService.page(all, r.iOffset, r.iPageSize);
        return new AnnouncementRsp(0, page.toArray(new AnnouncementData[0]));
    }

    private Object importantAnn() {
        List<ImportantAnnData> out = new ArrayList<>();
        for (ImportantAnnData a : Json.array(ImportantAnnData.class, list("importantAnnouncements"))) {
            if (live(a.lBeginTime, a.lEndTime)) {
                out.add(a);
            }
        }
        return new ImportantAnnDataRsp(0, out.toArray(new ImportantAnnData[0]));
    }

    private Object scrollMessages() {
        List<ScrollMessageData> out = new ArrayList<>();
        for (ScrollMessageData m : Json.array(ScrollMessageData.class, list("scrollMessages"))) {
            if (live(m.lBeginTime, m.lEndTime)) {
                out.add(m);
            }
        }
        return new ScrollMessageRsp(0, out.toArray(new ScrollMessageData[0]));
    }

    private Object material(String position) {
        Map<String, Object> ad = Json.obj(section("ads").get(position));
        MaterialRsp rsp = new MaterialRsp();
        rsp.sAdvertisementPosition = position;
        rsp.mMaterial = new HashMap<>();
        if (ad.isEmpty()) {
            rsp.iRet = 1;
            return rsp;
        }
        rsp.mMaterial.put(position, Json.array(Material.class, Json.list(ad.get("materials"))));
        rsp.iPositionInterval = (int) Json.num(ad, "interval", 0);
        return rsp;
    }

    /** The HTTP ad endpoint's JSON for a position (AdManager.parseInfo), or null when none. */
    String adJson(String position) {
        Map<String, Object> ad = Json.obj(section("ads").get(position));
        if (ad.isEmpty()) {
            return "{\"ads\":[]}";
        }
        long now = Market.now().atZone(ZoneId.of("Asia/Shanghai")).toEpochSecond() * 1000;
        List<Object> materials = new ArrayList<>();
        for (Object o : Json.list(ad.get("materials"))) {
            Map<String, Object> m = Json.obj(o);
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("pic", Json.str(m, "sPictureUrl", ""));
            entry.put("width", 750);
            entry.put("height", 200);
            entry.put("title", Json.str(m, "sMaterialName", ""));
            entry.put("content", Json.str(m, "sContent", ""));
            entry.put("fontBold", Boolean.TRUE.equals(m.get("bFontBold")));
            entry.put("fontColor", Json.str(m, "sFontColor", ""));
            entry.put("link", Json.str(m, "sAppLinkUrl", ""));
            entry.put("extra", "");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("list", List.of(entry));
            Map<String, Object> mat = new LinkedHashMap<>();
            mat.put("id", String.valueOf(Json.num(m, "iMaterialId", 0)));
            mat.put("name", Json.str(m, "sMaterialName", ""));
            mat.put("info", Json.write(info));
            materials.add(mat);
        }
        Map<String, Object> one = new LinkedHashMap<>();
        one.put("id", Json.str(ad, "id", position));
        one.put("pri", Json.num(ad, "pri", 0));
        one.put("startT", now - 24 * 3600 * 1000L);
        one.put("endT", now + 30L * 24 * 3600 * 1000);
        one.put("feature", String.valueOf(Json.num(ad, "interval", 0)));
        one.put("positions", List.of(Map.of("id", position)));
        one.put("materials", materials);
        return Json.write(Map.of("ads", List.of(one)));
    }

    // ------------------------------------------------------------------ news

    private long newsTime(News n) {
        return Market.sessionDate().atTime(15, 0).atZone(ZoneId.of("Asia/Shanghai")).toEpochSecond() - n.minutesBeforeClose * 60L;
    }

    private NewsListInfo info(News n, boolean brief) {
        NewsListInfo i = new NewsListInfo();
        NewsBaseInfo b = new NewsBaseInfo();
        b.newsId = n.id;
        b.title = n.title;
        b.source = n.source;
        b.timestamp = newsTime(n);
        b.updateTime = b.timestamp;
        b.listType = n.listType;
        b.summary = brief ? "" : n.summary;
        b.toUrl = "http://127.0.0.1:" + StandInServers.tafPort() + "/news/" + n.id;
        b.status = 1;
        b.contentLength = n.summary.length();
        i.baseInfo = b;
        i.hasContent = !brief;
        List<StockInfo> stocks = new ArrayList<>();
        for (String key : n.stocks) {
            Market.Sec s = mk.byKey.get(key);
            if (s != null) {
                Market.Bar bar = mk.today(s);
                StockInfo si = new StockInfo();
                si.market = s.market;
                si.stock_code = s.code;
                si.stock_name = s.name;
                si.stockType = s.type;
                si.cur_price = bar.close;
                si.accer = bar.ratio();
                stocks.add(si);
            }
        }
        i.vStockList = stocks.toArray(new StockInfo[0]);
        return i;
    }

    /** News of a list type, newest first; for stock lists, only those naming the stock in extData. */
    private List<News> column(int listType, Map<Integer, String> extData) {
        String stock = null;
        if (extData != null) {
            for (String v : extData.values()) {
                if (v != null && !v.isEmpty()) {
                    stock = v;
                }
            }
        }
        List<News> out = new ArrayList<>();
        for (News n : news) {
            // 2565/2566/2567: a stock detail's news (the stock news of type 22), notices, research.
            if (n.listType != listType && !(listType >= 250 && listType <= 299 && n.listType == 22)
                    && !(listType == 2565 && n.listType == 22)) {
                continue;
            }
            if (stock != null && (listType == 22 || listType == 23 || listType == 24 || listType >= 250 && listType <= 299
                    || listType >= 2565 && listType <= 2567)) {
                boolean match = false;
                for (String k : n.stocks) {
                    match |= k.endsWith(":" + stock) || k.equals(stock) || stock.endsWith(k.substring(k.indexOf(':') + 1));
                }
                if (!match) {
                    continue;
                }
            }
            out.add(n);
        }
        out.sort((a, b) -> Long.compare(newsTime(b), newsTime(a)));
        return out;
    }

    private Object briefList(NewsIdListReq r) {
        List<News> all = column(r.listType, r.extData);
        if (r.isChooseType) {
            all = ownStocks(all, r.userInfo == null ? "" : r.userInfo.upId);
        }
        int start = 0;
        if (r.beginId != null && !r.beginId.isEmpty() && !"-1".equals(r.beginId)) {
            for (int k = 0; k < all.size(); k++) {
                if (all.get(k).id.equals(r.beginId)) {
                    start = r.direction == 0 ? 0 : k + 1;
                    if (r.direction == 0) {
                        all = all.subList(0, k);
                    }
                }
            }
        }
        List<News> page = HqService.page(all, start, r.reqNum > 0 ? r.reqNum : 20);
        NewsListRsp rsp = new NewsListRsp();
        List<NewsListInfo> infos = new ArrayList<>();
        for (News n : page) {
            infos.add(info(n, false));
        }
        rsp.vList = infos.toArray(new NewsListInfo[0]);
        rsp.resSum = all.size();
        rsp.bannerVersion = r.version;
        return rsp;
    }

    /** The news naming a stock of the user's watchlist (status 1: held, as the client marks it; none for a guest). */
    private List<News> ownStocks(List<News> all, String uid) {
        List<String> own = new ArrayList<>();
        if (watchlists != null && uid != null && !uid.isEmpty()) {
            for (com.velrodor.taf.protocol.PStock.MyStock s : watchlists.stocksOf("uid:" + uid)) {
                if (s.status == 1) {
                    own.add(s.marketid + ":" + s.scode);
                }
            }
        }
        List<News> out = new ArrayList<>();
        for (News n : all) {
            for (String k : n.stocks) {
                if (own.contains(k)) {
                    out.add(n);
                    break;
                }
            }
        }
        return out;
    }

    private Object newsList(NewsListReq r) {
        NewsListRsp rsp = new NewsListRsp();
        List<NewsListInfo> infos = new ArrayList<>();
        String[] ids = r.baseInfo == null ? null : r.baseInfo.vNewsList;
        if (ids != null) {
            for (String id : ids) {
                for (News n : news) {
                    if (n.id.equals(id)) {
                        infos.add(info(n, false));
                    }
                }
            }
        }
        rsp.vList = infos.toArray(new NewsListInfo[0]);
        rsp.resSum = infos.size();
        // this list answers with the number of news found (none found is a failure)
        rsp.ret = infos.size();
        rsp.bannerVersion = r.bannerVersion;
        return rsp;
    }

    /** For each stock asked, the headline of its newest news item (the reason it moves). */
    private Object risingReasons(RasingReasonReq r) {
        Map<String, String> map = new HashMap<>();
        if (r.vStockList != null) {
            for (String stock : r.vStockList) {
                News best = null;
                for (News n : news) {
                    for (String k : n.stocks) {
                        if ((k.equals(stock) || k.endsWith(":" + stock) || stock.endsWith(k.substring(k.indexOf(':') + 1)))
                                && (best == null || newsTime(n) > newsTime(best))) {
                            best = n;
                        }
                    }
                }
                if (best != null) {
                    map.put(stock, best.title);
                }
            }
        }
        return new RasingReasonRes(map);
    }

    private ProtocolData protocol(String id) {
        for (Object o : list("protocols")) {
            if (Json.str(Json.obj(o), "id", "").equals(id)) {
                return Json.to(ProtocolData.class, o);
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ advisors and push

    private Object recommend(RecommendReq r) {
        Map<Integer, ProductRsp[]> map = new LinkedHashMap<>();
        String authority = r.authorityId;
        for (ProductRsp p : Json.array(ProductRsp.class, list("advisors"))) {
            boolean typeOk = r.productType == null || r.productType.length == 0;
            if (r.productType != null) {
                for (int t : r.productType) {
                    typeOk |= t == p.productType;
                }
            }
            boolean authOk = p.authorityId == null || p.authorityId.isEmpty()
                    || (authority != null && authority.contains(p.authorityId));
            if (typeOk && authOk) {
                ProductRsp[] old = map.get(p.productType);
                ProductRsp[] next = old == null ? new ProductRsp[1] : Arrays.copyOf(old, old.length + 1);
                next[next.length - 1] = p;
                map.put(p.productType, next);
            }
        }
        RecommendRsp rsp = new RecommendRsp();
        rsp.basicRsp = new BasicRsp(0, "success");
        rsp.productList = map;
        return rsp;
    }

    private Object pushToken(RegisterTokenReq r) {
        String guid = r.vGuid == null ? "" : Accounts.hex(r.vGuid);
        if (guid.isEmpty()) {
            return new RegisterTokenRsp(-1, "", new HashMap<>());
        }
        String token = pushTokens.computeIfAbsent(guid + "|" + r.sAppId, k -> "push-" + guid.substring(0, Math.min(12, guid.length())) + "-" + (pushTokens.size() + 1));
        return new RegisterTokenRsp(0, token, new HashMap<>());
    }

    /** Writes the switches given, or reads them back (on when never written). */
    private Object pushSwitches(AllUserInfoRWReq r) {
        UserSwitchInfo[] in = r.vSwitchInfo == null ? new UserSwitchInfo[0] : r.vSwitchInfo;
        UserSwitchInfo[] out = new UserSwitchInfo[in.length];
        for (int k = 0; k < in.length; k++) {
            String key = in[k].sUid + "|" + in[k].type;
            if (r.isWrite) {
                pushSwitches.put(key, in[k]);
                out[k] = in[k];
            } else {
                out[k] = pushSwitches.getOrDefault(key, new UserSwitchInfo(in[k].sUid, in[k].eUidType, in[k].type, true, "", false, false));
            }
        }
        return new AllUserInfoRWRsp(0, out);
    }

    /** A plain page of a news item (the item's toUrl), or null when there is no such item. */
    String newsPage(String id) {
        for (News n : news) {
            if (n.id.equals(id)) {
                return "<html><head><meta charset=\"utf-8\"><title>" + html(n.title) + "</title></head><body><h2>" + html(n.title)
                        + "</h2><p>" + html(n.source) + "</p><p>" + html(n.summary) + "</p></body></html>";
            }
        }
        return null;
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
