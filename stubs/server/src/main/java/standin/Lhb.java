// Stand-in for the real dragon-tiger list (LHZY) and stock-picking data servers: the list and the
// per-stock values the web-app screens ask for, computed from the made-up market. Each trading day
// lists the three largest rises (at least +1%) and the two largest falls (at most -1%) among the
// stocks; each listing gets five buying and five selling seats of lhb_seats.csv, picked and sized
// by seeded noise from the day's turnover (rises lean to buying, falls to selling). Northbound
// holdings (BM_*) follow a seeded holding ratio per stock and day. Amounts are in yuan.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Lhb {

    /** Days back from the session day that the list is computed for. */
    static final int WINDOW = 60;

    static final class Seat {
        int index;
        String name;
        String code;
        String kind;
        String tag;

        boolean org() {
            return "org".equals(kind);
        }

        boolean hot() {
            return "hot".equals(kind);
        }
    }

    static final class Capital {
        String tag;
        String desc;
        String orgs;
    }

    static final class Trade {
        Seat seat;
        double buy;
        double sell;

        double net() {
            return buy - sell;
        }
    }

    static final class Listing {
        Market.Sec sec;
        int date;
        Market.Bar bar;
        double pct;
        /** 1 rise, 2 fall. */
        int reasonType;
        String reason;
        final List<Trade> trades = new ArrayList<>();
    }

    final Market mk = Market.get();
    final List<Seat> seats = new ArrayList<>();
    final Map<String, Capital> capitals = new LinkedHashMap<>();
    private final Map<Integer, List<Listing>> byDate = new ConcurrentHashMap<>();
    private final Map<String, Market.Bar> bars = new ConcurrentHashMap<>();

    Lhb() {
        for (String[] f : Market.Res.csv(Market.Res.text("lhb_seats.csv"), "|")) {
            Seat s = new Seat();
            s.index = seats.size();
            s.name = f[0];
            s.code = f[1];
            s.kind = f[2];
            s.tag = f[3];
            seats.add(s);
        }
        for (String[] f : Market.Res.csv(Market.Res.text("lhb_capitals.csv"), "|")) {
            Capital c = new Capital();
            c.tag = f[0];
            c.desc = f[1];
            c.orgs = f[2];
            capitals.put(c.tag, c);
        }
    }

    private java.time.LocalDate cachedFor;
    private List<Integer> allDays;

    /** All trading days up to the session day (computed once per session day). */
    synchronized List<Integer> allDays() {
        if (!Market.sessionDate().equals(cachedFor)) {
            cachedFor = Market.sessionDate();
            allDays = Market.tradingDays();
            byDate.clear();
            bars.clear();
        }
        return allDays;
    }

    /** The trading days the list covers, oldest first (the session day last). */
    List<Integer> days() {
        List<Integer> all = allDays();
        return all.subList(Math.max(0, all.size() - WINDOW), all.size());
    }

    /** The trading day a request's date stands for: 0 or a later day means the session day. */
    int resolve(int tradeDate) {
        List<Integer> d = days();
        int out = d.get(0);
        for (int day : d) {
            if (tradeDate <= 0 || day <= tradeDate) {
                out = day;
            }
        }
        return out;
    }

    /** The day {@code back} trading days before {@code date} (clamped to the window). */
    int before(int date, int back) {
        List<Integer> d = days();
        int i = Math.max(0, d.indexOf(date));
        return d.get(Math.max(0, i - back));
    }

    Market.Bar bar(Market.Sec s, int date) {
        return bars.computeIfAbsent(s.key() + "@" + date, k -> {
            List<Integer> all = allDays();
            int idx = Collections.binarySearch(all, date);
            return mk.bar(s, idx, date, idx == all.size() - 1 ? Market.pointsDone() : Market.POINTS);
        });
    }

    static double pct(Market.Bar b) {
        return b.prevClose == 0 ? 0 : Market.round2((b.close / b.prevClose - 1) * 100);
    }

    List<Listing> on(int date) {
        return byDate.computeIfAbsent(date, this::compute);
    }

    private List<Listing> compute(int date) {
        List<Listing> all = new ArrayList<>();
        for (Market.Sec s : mk.stocks()) {
            Listing l = new Listing();
            l.sec = s;
            l.date = date;
            l.bar = bar(s, date);
            l.pct = pct(l.bar);
            all.add(l);
        }
        all.sort(Comparator.comparingDouble((Listing l) -> -l.pct));
        List<Listing> out = new ArrayList<>();
        for (int i = 0; i < all.size() && i < 3; i++) {
            if (all.get(i).pct >= 1) {
                out.add(all.get(i));
            }
        }
        for (int i = all.size() - 1; i >= 0 && i >= all.size() - 2; i--) {
            if (all.get(i).pct <= -1 && !out.contains(all.get(i))) {
                out.add(all.get(i));
            }
        }
        for (Listing l : out) {
            boolean rise = l.pct > 0;
            l.reasonType = rise ? 1 : 2;
            l.reason = rise ? "日涨幅偏离值居前" : "日跌幅偏离值居前";
            List<Seat> order = new ArrayList<>(seats);
            order.sort(Comparator.comparingDouble(seat -> Market.u(l.sec.seed, date, 700 + seat.index)));
            for (int k = 0; k < 10 && k < order.size(); k++) {
                boolean buyer = k < 5;
                double main = l.bar.amount * (0.004 + 0.02 * Market.u(l.sec.seed, date, 800 + k)) * (buyer == rise ? 1.6 : 1);
                double other = main * 0.2 * Market.u(l.sec.seed, date, 900 + k);
                Trade t = new Trade();
                t.seat = order.get(k);
                t.buy = Math.round(buyer ? main : other);
                t.sell = Math.round(buyer ? other : main);
                l.trades.add(t);
            }
        }
        return out;
    }

    /** The listings of one stock from {@code days} trading days back up to {@code date}. */
    List<Listing> of(Market.Sec s, int date, int days) {
        List<Listing> out = new ArrayList<>();
        List<Integer> d = days();
        int end = d.indexOf(date);
        for (int i = Math.max(0, end - Math.max(1, days) + 1); i <= end; i++) {
            for (Listing l : on(d.get(i))) {
                if (l.sec == s) {
                    out.add(l);
                }
            }
        }
        return out;
    }

    /** All listings from {@code days} trading days back up to {@code date}. */
    List<Listing> range(int date, int days) {
        List<Listing> out = new ArrayList<>();
        List<Integer> d = days();
        int end = d.indexOf(date);
        for (int i = Math.max(0, end - Math.max(1, days) + 1); i <= end; i++) {
            out.addAll(on(d.get(i)));
        }
        return out;
    }

    /** The first industry block of a stock. */
    Market.Sec industry(Market.Sec s) {
        for (String b : s.blocks) {
            Market.Sec block = mk.find(1, b);
            if (block != null && block.type == 22) {
                return block;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ values of a stock on a day

    static final Set<String> INT_FIELDS = new HashSet<>(Arrays.asList("szzl", "date", "num", "list_times", "up_times",
            "buy_seat_org_num", "sale_seat_org_num", "list_times_within_20", "reason_type", "total_list_num", "buy_num",
            "sale_num", "org_total", "capital_total", "lhzy_top_flag", "plate_type", "flag_over", "islgt"));
    static final Set<String> STR_FIELDS = new HashSet<>(Arrays.asList("stock_name", "sName", "reasons", "reason_analysis",
            "induName", "icon_flag", "BM_icon_flag", "seat_name", "plate_name", "capital_tag", "desc", "org_short_names",
            "capital_list", "stock_info_list", "code", "ltqdType", "ztreason"));
    static final Set<String> JSON_FIELDS = new HashSet<>(Arrays.asList("stocklist", "buyTop5", "saleTop5", "3buyTop5",
            "3saleTop5"));

    /** The type a field is sent as: FColumnType 0 int, 1 long, 2 double, 3 string, 4 JSON. */
    static int typeOf(String field) {
        String f = field.substring(field.lastIndexOf('.') + 1);
        if (field.endsWith("Top5")) {
            return 4;
        }
        if (JSON_FIELDS.contains(f)) {
            return 4;
        }
        if ("capital_count".equals(f)) {
            return 1;
        }
        if (INT_FIELDS.contains(f) || f.startsWith("flag_")) {
            return 0;
        }
        return STR_FIELDS.contains(f) ? 3 : 2;
    }

    /** The number of days a table prefix such as LHZY.6daysReason or LHZY.5dhygg covers (at least 1). */
    static int windowOf(String table) {
        String t = table.substring(table.indexOf('.') + 1);
        int n = 0;
        int i = 0;
        while (i < t.length() && Character.isDigit(t.charAt(i))) {
            n = n * 10 + (t.charAt(i++) - '0');
        }
        return Math.max(1, n);
    }

    /**
     * The value of {@code field} (optionally table-prefixed) for stock {@code s} on {@code date}:
     * Integer, Long, Double, String, or a Set of strings for a many-valued field.
     */
    Object stockValue(Market.Sec s, int date, String field) {
        int dot = field.lastIndexOf('.');
        String table = dot < 0 ? "" : field.substring(0, dot);
        String f = dot < 0 ? field : field.substring(dot + 1);
        int window = windowOf(table);
        Market.Bar bar = bar(s, date);
        List<Listing> ls = of(s, date, window);
        double net = 0;
        double orgNet = 0;
        double orgBuy = 0;
        double orgSell = 0;
        double seatNet = 0;
        int buyOrg = 0;
        int saleOrg = 0;
        int orgs = 0;
        int hots = 0;
        Set<String> buyTags = new LinkedHashSet<>();
        Set<String> saleTags = new LinkedHashSet<>();
        for (Listing l : ls) {
            for (int k = 0; k < l.trades.size(); k++) {
                Trade t = l.trades.get(k);
                boolean buyer = k < 5;
                net += t.net();
                if (t.seat.org()) {
                    orgNet += t.net();
                    orgBuy += t.buy;
                    orgSell += t.sell;
                    orgs++;
                    if (buyer) {
                        buyOrg++;
                    } else {
                        saleOrg++;
                    }
                } else {
                    seatNet += t.net();
                }
                if (t.seat.hot()) {
                    hots++;
                    (buyer ? buyTags : saleTags).add(t.seat.tag);
                }
            }
        }
        Market.Bar first = bar(s, before(date, window - 1));
        switch (f) {
            case "code":
                return s.market + "_" + s.code;
            case "date":
                return date;
            case "stock_name":
            case "sName":
                return s.name;
            case "pct_chg":
            case "fChgRatio":
            case "BM_pct_chg":
                return window == 1 ? pct(bar) : Market.round2((bar.close / first.prevClose - 1) * 100);
            case "fNowPrice":
                return bar.close;
            case "flowMarketValue":
                return (double) Math.round(bar.close * s.floatShares);
            case "ztreason":
                return ls.isEmpty() ? "" : ls.get(ls.size() - 1).reason;
            case "ltqdType":
                return pct(bar) >= s.limit() * 100 - 0.5 ? "涨停" : pct(bar) > 0 ? "上涨" : "平盘";
            case "szzl": {
                // the rising days in a row up to the date (the lists show it as N天 / N次)
                int up = 0;
                for (int d = date; pct(bar(s, d)) > 0 && up < days().size(); d = before(d, 1)) {
                    up++;
                }
                return up;
            }
            case "fAmount":
                return Math.round(bar.amount);
            case "fTurnoverRate":
                return Market.round2(bar.volume / s.floatShares * 100);
            case "dLiangBi": {
                double avg = 0;
                for (int k = 1; k <= 5; k++) {
                    avg += bar(s, before(date, k)).volume / 5.0;
                }
                return avg == 0 ? 0 : Market.round2(bar.volume / avg);
            }
            case "zlcb":
                return bar.volume == 0 ? bar.close : Market.round2(bar.amount / bar.volume);
            case "induName": {
                Market.Sec ind = industry(s);
                return ind == null ? "" : ind.name;
            }
            case "netBuy":
            case "net_buy":
                return (double) Math.round(net);
            case "mainRatio":
                return bar.amount == 0 ? 0 : Market.round2(net / bar.amount * 100) / 100;
            case "net_buy_ratio":
                return bar.amount == 0 ? 0 : Market.round2(net / bar.amount * 100);
            case "org_net_buy":
                return (double) Math.round(orgNet);
            case "seat_net_buy":
                return (double) Math.round(seatNet);
            case "org_buy_amount":
                return orgBuy;
            case "org_sale_amount":
                return orgSell;
            case "buy_seat_org_num":
                return buyOrg;
            case "sale_seat_org_num":
                return saleOrg;
            case "buy_num":
                return buyOrg;
            case "sale_num":
                return saleOrg;
            case "org_total":
                return orgs;
            case "capital_total":
                return hots;
            case "capital_count":
                return (long) (buyTags.size() + saleTags.size());
            case "lhzy_top_flag":
                return ls.isEmpty() ? 0 : 1;
            case "list_times":
            case "flag_over":
            case "flag_over_num":
                return ls.size();
            case "list_times_within_20":
                return of(s, date, 20).size();
            case "reason_type":
                return ls.isEmpty() ? 0 : ls.get(ls.size() - 1).reasonType;
            case "reasons":
                if ("LHZY.0buyCapital".equals(table)) {
                    return String.join(",", buyTags);
                }
                if ("LHZY.0saleCapital".equals(table)) {
                    return String.join(",", saleTags);
                }
                return ls.isEmpty() ? "" : ls.get(ls.size() - 1).reason;
            case "capital_tag":
                return "LHZY.0saleCapital".equals(table) ? saleTags : buyTags;
            case "reason_analysis":
                return ls.isEmpty() ? "" : s.name + ls.get(ls.size() - 1).reason + "上榜，龙虎榜净买入" + Math.round(net / 1e4) + "万元";
            case "icon_flag":
                return orgNet > 0 ? "1" : hots > 0 ? "2" : "0";
            case "capital_list": {
                Map<String, Integer> times = new LinkedHashMap<>();
                for (Listing l : ls) {
                    for (Trade t : l.trades) {
                        if (t.seat.hot()) {
                            times.merge(t.seat.tag, 1, Integer::sum);
                        }
                    }
                }
                StringBuilder b = new StringBuilder();
                for (Map.Entry<String, Integer> e : times.entrySet()) {
                    b.append(b.length() == 0 ? "" : ";").append(e.getKey()).append('|').append(e.getKey()).append('|').append(e.getValue());
                }
                return b.toString();
            }
            case "buyTop5":
            case "saleTop5":
            case "3buyTop5":
            case "3saleTop5":
                return Json.write(top5(ls, f.contains("buy")));
            case "flag_strong_num":
                return count(ls, l -> l.pct >= 5);
            case "flag_week_num":
                return of(s, date, 5).size() >= 2 ? ls.size() : 0;
            case "flag_big_num":
                return count(ls, l -> l.bar.amount >= 1e9);
            case "flag_explosive_num":
                return count(ls, l -> (l.bar.high - l.bar.low) / l.bar.prevClose >= 0.05);
            case "flag_multibuy_num":
                return count(ls, l -> hotBuyers(l) >= 2);
            case "flag_monopolist_num":
                return count(ls, l -> !l.trades.isEmpty() && l.trades.get(0).buy > 0.4 * buyTotal(l));
            case "flag_controlpanel_num":
                return count(ls, l -> hotBuyers(l) >= 1 && orgBuyers(l) >= 1);
            case "flag_hotmoney_num":
                return count(ls, l -> hotBuyers(l) >= 1);
            case "flag_org_hotmoney_num":
                return count(ls, l -> orgBuyers(l) >= 1);
            default:
                return northValue(s, date, f);
        }
    }

    private interface Test {
        boolean on(Listing l);
    }

    private static int count(List<Listing> ls, Test t) {
        int n = 0;
        for (Listing l : ls) {
            if (t.on(l)) {
                n++;
            }
        }
        return n;
    }

    private static int hotBuyers(Listing l) {
        int n = 0;
        for (int k = 0; k < 5 && k < l.trades.size(); k++) {
            n += l.trades.get(k).seat.hot() ? 1 : 0;
        }
        return n;
    }

    private static int orgBuyers(Listing l) {
        int n = 0;
        for (int k = 0; k < 5 && k < l.trades.size(); k++) {
            n += l.trades.get(k).seat.org() ? 1 : 0;
        }
        return n;
    }

    private static double buyTotal(Listing l) {
        double sum = 0;
        for (int k = 0; k < 5 && k < l.trades.size(); k++) {
            sum += l.trades.get(k).buy;
        }
        return sum;
    }

    /** The five seats that bought (or sold) most over the listings, as the detail screen reads them. */
    private static List<Object> top5(List<Listing> ls, boolean buy) {
        Map<String, double[]> sums = new LinkedHashMap<>();
        Map<String, Listing> last = new HashMap<>();
        for (Listing l : ls) {
            for (Trade t : l.trades) {
                String key = t.seat.name + "#" + t.seat.code;
                double[] v = sums.computeIfAbsent(key, k -> new double[2]);
                v[0] += t.buy;
                v[1] += t.sell;
                last.put(key, l);
            }
        }
        List<String> keys = new ArrayList<>(sums.keySet());
        keys.sort(Comparator.comparingDouble(k -> -sums.get(k)[buy ? 0 : 1]));
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < keys.size() && i < 5; i++) {
            String k = keys.get(i);
            Listing l = last.get(k);
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("seat_short_name", k.substring(0, k.indexOf('#')));
            o.put("branch_b_amount", sums.get(k)[0]);
            o.put("branch_s_amount", sums.get(k)[1]);
            o.put("stock_code", l.sec.code);
            o.put("stock_name", l.sec.name);
            o.put("reasons", l.reason);
            o.put("reason_type", l.reasonType);
            out.add(o);
        }
        return out;
    }

    /** Northbound (Stock Connect) holding values; unknown fields are 0. */
    private Object northValue(Market.Sec s, int date, String f) {
        switch (f) {
            case "islgt":
                return s.type == 2 || s.type == 6 || s.type == 80 || s.type == 27 ? 1 : 0;
            case "BM_hold_ratio":
                return Market.round2(holdRatio(s, date));
            case "BM_hold_amount":
                return (double) Math.round(holdRatio(s, date) / 100 * s.floatShares * bar(s, date).close);
            case "BM_flow":
            case "BM_one_buy_increase_extent":
                return north(s, date, 1, "BM_flow".equals(f));
            case "BM_five_buy_money":
            case "BM_five_increase_extent":
                return north(s, date, 5, "BM_five_buy_money".equals(f));
            case "BM_twenty_buy_money":
            case "BM_twenty_increase_extent":
                return north(s, date, 20, "BM_twenty_buy_money".equals(f));
            case "BM_pct_5_chg":
            case "BM_pct_20_chg": {
                int n = f.contains("20") ? 20 : 5;
                return Market.round2((bar(s, date).close / bar(s, before(date, n - 1)).prevClose - 1) * 100);
            }
            case "BM_icon_flag":
                return holdRatio(s, date) > holdRatio(s, before(date, 1)) ? "北向增持" : "";
            default:
                return 0;
        }
    }

    /** The northbound share of the float in percent, drifting by a seeded step each day. */
    double holdRatio(Market.Sec s, int date) {
        int idx = Collections.binarySearch(allDays(), date);
        return 2 + 6 * Market.u(s.seed, 0, 77) + 1.5 * Math.sin(idx / 9.0 + s.seed) + 0.3 * Market.u(s.seed, idx, 78);
    }

    /** The money (yuan) or the holding change (percentage points) over {@code days} days. */
    private double north(Market.Sec s, int date, int days, boolean money) {
        double change = holdRatio(s, date) - holdRatio(s, before(date, days));
        return money ? Math.round(change / 100 * s.floatShares * bar(s, date).close) : Market.round2(change);
    }
}
