// Stand-in for the real web-app data servers: QtAst super_list (search, lhzySearch, the named
// stock pools poolData and dragonModelList,
// getSmartSelectionList), dgfactor_data (search, searchData, listFactors), hot_data (fuzzySearch),
// user_strategy (the user's saved factor combinations, kept in memory) and pool_stat
// (rankingList). A search is answered by a small query engine over the rows that Lhb computes: the
// options ("a=1 and b>=2", also joined by a bare "and") filter the rows, sortField/sortDesc order
// them, offset/limit page them and the requested fields become the typed columns of the reply.
// Rows are stocks on the asked day (on every day of the window when the options test "date"), or,
// by collection, trading seats ("seat"), plates ("review") or hot-money groups by day ("capital").
package standin;

import com.velrodor.taf.protocol.DFD.CombinationReq;
import com.velrodor.taf.protocol.DFD.CombinationRsp;
import com.velrodor.taf.protocol.DFD.FSearchData;
import com.velrodor.taf.protocol.DFD.FSearchFactor;
import com.velrodor.taf.protocol.DFD.FuzzySearchReq;
import com.velrodor.taf.protocol.DFD.FuzzySearchRsp;
import com.velrodor.taf.protocol.DFD.GetFactorListReq;
import com.velrodor.taf.protocol.DFD.GetFactorListRsp;
import com.velrodor.taf.protocol.DFD.ListCombinationRsp;
import com.velrodor.taf.protocol.DFD.SearchData;
import com.velrodor.taf.protocol.DFD.SearchReq;
import com.velrodor.taf.protocol.IndicatorSys.LastestStockStat;
import com.velrodor.taf.protocol.IndicatorSys.RankingListItem;
import com.velrodor.taf.protocol.IndicatorSys.RankingListReq;
import com.velrodor.taf.protocol.IndicatorSys.RankingListRsp;
import com.velrodor.taf.protocol.IndicatorSys.StatInfo;
import com.velrodor.taf.protocol.QtAst.DragonModelListRsp;
import com.velrodor.taf.protocol.QtAst.GetSmartSelectionListReq;
import com.velrodor.taf.protocol.QtAst.PoolDataReq;
import com.velrodor.taf.protocol.QtAst.PoolDataRsp;
import com.velrodor.taf.protocol.QtAst.SListColumnDesc;
import com.velrodor.taf.protocol.QtAst.SRequiredFields;
import com.velrodor.taf.protocol.QtAst.GetSmartSelectionListRsp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class WebAppService {

    /** One row of a search: its stock (market, code; empty for other rows) and its field values. */
    interface Row {
        short market();

        String code();

        Object get(String field);
    }

    /** The matching rows (all pages) and the page asked for. */
    static final class Result {
        int tradeDate;
        int total;
        List<String> fields = new ArrayList<>();
        List<Row> page = new ArrayList<>();
    }

    private static final Pattern CONDITION = Pattern.compile("^\\s*([\\w.]+)\\s*(>=|<=|!=|=|>|<)\\s*(.*?)\\s*$");

    private final Lhb lhb = new Lhb();
    private final Map<String, List<CombinationRsp>> combinations = new ConcurrentHashMap<>();
    private final AtomicInteger nextCombination = new AtomicInteger(1);

    void register(Servants s) {
        s.on("super_list", "search", "stReq", new com.velrodor.taf.protocol.QtAst.SearchReq(), "stRsp", (r, c) -> qtPool(r));
        s.on("super_list", "lhzySearch", "stReq", new com.velrodor.taf.protocol.QtAst.SearchReq(), "stRsp", (r, c) -> qtPool(r));
        s.on("super_list", "getSmartSelectionList", "stReq", new GetSmartSelectionListReq(), "stRsp", (r, c) -> smartSelection(r.type));
        s.on("dgfactor_data", "search", "stReq", new SearchReq(), "stRsp", (r, c) -> dfdPool(r));
        s.on("dgfactor_data", "searchData", "stReq", new SearchReq(), "stRsp", (r, c) -> searchData(r));
        s.on("dgfactor_data", "listFactors", "stReq", new GetFactorListReq(), "stRsp", (r, c) -> factors(r));
        s.on("hot_data", "fuzzySearch", "stReq", new FuzzySearchReq(), "stRsp", (r, c) -> fuzzy(r));
        s.on("user_strategy", "listCombination", "stReq", new CombinationReq(), "stRsp",
                (r, c) -> new ListCombinationRsp(combinations.getOrDefault(r.userId, new ArrayList<>()).toArray(new CombinationRsp[0])));
        s.on("user_strategy", "addCombination", "stReq", new CombinationReq(), "stRsp", (r, c) -> addCombination(r));
        s.on("user_strategy", "editCombination", "stReq", new CombinationReq(), null, (r, c) -> editCombination(r));
        s.on("user_strategy", "deleteCombination", "stReq", new CombinationReq(), null, (r, c) -> deleteCombination(r.id));
        s.on("super_list", "dragonModelList", "stReq", new PoolDataReq(), "stRsp", (r, c) -> new DragonModelListRsp(poolData(r), null));
        s.on("super_list", "poolData", "stReq", new PoolDataReq(), "stRsp", (r, c) -> poolData(r));
        s.on("pool_stat", "rankingList", "stReq", new RankingListReq(), "stRsp", (r, c) -> rankingList(r));
    }

    // ------------------------------------------------------------------ the query engine

    Result query(String collection, String options, int tradeDate, String fields, String sortField, boolean sortDesc,
                 int offset, int limit) {
        Result out = new Result();
        out.tradeDate = lhb.resolve(tradeDate);
        List<String[]> conditions = new ArrayList<>();
        int dateRange = 1;
        for (String part : (options == null ? "" : options).split("\\band\\b|and")) {
            Matcher m = CONDITION.matcher(part);
            if (!m.matches()) {
                continue;
            }
            if ("date_range".equals(m.group(1))) {
                dateRange = Integer.parseInt(m.group(3).replaceAll("\\D", "").isEmpty() ? "1" : m.group(3).replaceAll("\\D", ""));
            } else {
                conditions.add(new String[]{m.group(1), m.group(2), m.group(3)});
            }
        }
        List<Row> rows = rows(collection == null ? "" : collection, out.tradeDate, dateRange, conditions);
        List<Row> kept = new ArrayList<>();
        for (Row row : rows) {
            if (matches(row, conditions)) {
                kept.add(row);
            }
        }
        if (sortField != null && !sortField.trim().isEmpty()) {
            String key = sortField.trim();
            Comparator<Row> order = Comparator.comparingDouble(row -> number(row.get(key)));
            kept.sort(sortDesc ? order.reversed() : order);
        }
        out.total = kept.size();
        int from = Math.max(0, offset);
        int to = limit < 0 ? kept.size() : Math.min(kept.size(), from + limit);
        if (from < to) {
            out.page.addAll(kept.subList(from, to));
        }
        for (String f : (fields == null ? "" : fields).split(",")) {
            if (!f.trim().isEmpty() && !out.fields.contains(f.trim())) {
                out.fields.add(f.trim());
            }
        }
        return out;
    }

    private List<Row> rows(String collection, int date, int dateRange, List<String[]> conditions) {
        List<Row> out = new ArrayList<>();
        switch (collection) {
            case "seat":
                return seatRows(date, dateRange);
            case "review":
                return plateRows(date, dateRange);
            case "capital":
                return capitalRows();
            default:
                boolean allDays = false;
                for (String[] c : conditions) {
                    allDays |= "date".equals(c[0]);
                }
                for (int day : allDays ? lhb.days() : Collections.singletonList(date)) {
                    for (Market.Sec s : lhb.mk.stocks()) {
                        out.add(stockRow(s, day));
                    }
                }
                return out;
        }
    }

    private Row stockRow(Market.Sec s, int day) {
        return new Row() {
            public short market() {
                return s.market;
            }

            public String code() {
                return s.code;
            }

            public Object get(String field) {
                return lhb.stockValue(s, day, field);
            }
        };
    }

    private static Row mapRow(Map<String, Object> values) {
        return new Row() {
            public short market() {
                return 0;
            }

            public String code() {
                return "";
            }

            public Object get(String field) {
                Object v = values.get(field);
                return v != null ? v : values.get(field.substring(field.lastIndexOf('.') + 1));
            }
        };
    }

    /** Seats that traded on the list within the range: times listed, times the stock rose, net buy, stocks. */
    private List<Row> seatRows(int date, int days) {
        Map<String, Map<String, Object>> bySeat = new LinkedHashMap<>();
        for (Lhb.Listing l : lhb.range(date, days)) {
            for (Lhb.Trade t : l.trades) {
                Map<String, Object> v = bySeat.computeIfAbsent(t.seat.name + "#" + t.seat.code, k -> {
                    Map<String, Object> m = new HashMap<>();
                    m.put("seat_name", t.seat.name);
                    m.put("list_times", 0);
                    m.put("up_times", 0);
                    m.put("seat_net_buy", 0.0);
                    m.put("stocks", new ArrayList<Object>());
                    return m;
                });
                v.put("list_times", (Integer) v.get("list_times") + 1);
                v.put("up_times", (Integer) v.get("up_times") + (l.pct > 0 ? 1 : 0));
                v.put("seat_net_buy", (Double) v.get("seat_net_buy") + t.net());
                Map<String, Object> stock = new LinkedHashMap<>();
                stock.put("stock_name", l.sec.name);
                stock.put("stock_code", l.sec.code);
                stock.put("pct_chg", l.pct);
                stock.put("buy_amount", t.buy);
                stock.put("sale_amount", t.sell);
                @SuppressWarnings("unchecked")
                List<Object> stocks = (List<Object>) v.get("stocks");
                stocks.add(stock);
            }
        }
        List<Row> out = new ArrayList<>();
        for (Map<String, Object> v : bySeat.values()) {
            List<?> stocks = (List<?>) v.get("stocks");
            v.put("stock_info_list", Json.write(stocks));
            v.put("list_stock_num", stocks.size());
            out.add(mapRow(v));
        }
        return out;
    }

    /** Industry (plate_type 1) and concept (plate_type 2) blocks by the listings of their stocks. */
    private List<Row> plateRows(int date, int days) {
        List<Row> out = new ArrayList<>();
        List<Lhb.Listing> listings = lhb.range(date, days);
        for (Market.Sec block : lhb.mk.all) {
            if (!block.isBlock()) {
                continue;
            }
            int num = 0;
            for (Lhb.Listing l : listings) {
                num += java.util.Arrays.asList(l.sec.blocks).contains(block.code) ? 1 : 0;
            }
            Map<String, Object> v = new HashMap<>();
            v.put("plate_name", block.name);
            v.put("plate_code", block.code);
            v.put("plate_type", block.type == 22 ? 1 : 2);
            v.put("num", num);
            v.put("date", date);
            out.add(mapRow(v));
        }
        return out;
    }

    /** Each hot-money group on each day of the window that its seats traded. */
    private List<Row> capitalRows() {
        List<Row> out = new ArrayList<>();
        for (Lhb.Capital cap : lhb.capitals.values()) {
            for (int day : lhb.days()) {
                List<Object> stocks = new ArrayList<>();
                double net = 0;
                for (Lhb.Listing l : lhb.on(day)) {
                    for (Lhb.Trade t : l.trades) {
                        if (cap.tag.equals(t.seat.tag)) {
                            Map<String, Object> o = new LinkedHashMap<>();
                            o.put("reson_flag", l.reasonType);
                            o.put("stock_name", l.sec.name);
                            o.put("stock_code", l.sec.code);
                            o.put("seat_name", t.seat.name);
                            o.put("seat_code", t.seat.code);
                            o.put("seat_net_buy", t.net());
                            o.put("pct_chg", l.pct);
                            o.put("buy_amount", t.buy);
                            o.put("sale_amount", t.sell);
                            stocks.add(o);
                            net += t.net();
                        }
                    }
                }
                if (stocks.isEmpty()) {
                    continue;
                }
                Map<String, Object> v = new HashMap<>();
                v.put("date", day);
                v.put("capital_tag", cap.tag);
                v.put("desc", cap.desc);
                v.put("org_short_names", cap.orgs);
                v.put("stocklist", Json.write(stocks));
                v.put("total_net_buy", net);
                v.put("total_list_num", stocks.size());
                out.add(mapRow(v));
            }
        }
        return out;
    }

    private static boolean matches(Row row, List<String[]> conditions) {
        for (String[] c : conditions) {
            Object v = row.get(c[0]);
            String want = c[2].replaceAll("^['\"]|['\"]$", "");
            boolean ok;
            if (v instanceof Set) {
                ok = ((Set<?>) v).contains(want) == !"!=".equals(c[1]);
            } else if (v instanceof Number && isNumber(want)) {
                int cmp = Double.compare(((Number) v).doubleValue(), Double.parseDouble(want));
                switch (c[1]) {
                    case ">=": ok = cmp >= 0; break;
                    case "<=": ok = cmp <= 0; break;
                    case ">": ok = cmp > 0; break;
                    case "<": ok = cmp < 0; break;
                    case "!=": ok = cmp != 0; break;
                    default: ok = cmp == 0;
                }
            } else {
                ok = String.valueOf(v).equals(want) == !"!=".equals(c[1]);
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private static boolean isNumber(String s) {
        return s.matches("-?\\d+(\\.\\d+)?");
    }

    private static double number(Object v) {
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }

    // ------------------------------------------------------------------ typed columns

    /** Column arrays of one row: the field's value goes to the array of its type. */
    private static final class Columns {
        final List<String> str = new ArrayList<>();
        final List<Double> dbl = new ArrayList<>();
        final List<Integer> ints = new ArrayList<>();
        final List<Long> longs = new ArrayList<>();
        final List<String> json = new ArrayList<>();

        /** Adds a field's value; returns its index in its array. */
        int add(int type, Object v) {
            switch (type) {
                case 0: ints.add((int) number(v)); return ints.size() - 1;
                case 1: longs.add((long) number(v)); return longs.size() - 1;
                case 2: dbl.add(number(v)); return dbl.size() - 1;
                case 4: json.add(v == null ? "" : String.valueOf(v)); return json.size() - 1;
                default: str.add(v instanceof Set ? String.join(",", (Set<String>) v) : v == null ? "" : String.valueOf(v));
                    return str.size() - 1;
            }
        }
    }

    private static short[][] schema(Result r) {
        short[][] out = new short[r.fields.size()][2];
        int[] next = new int[5];
        for (int i = 0; i < r.fields.size(); i++) {
            int type = Lhb.typeOf(r.fields.get(i));
            out[i][0] = (short) type;
            out[i][1] = (short) next[type]++;
        }
        return out;
    }

    private static Columns columns(Result r, Row row) {
        Columns c = new Columns();
        for (String f : r.fields) {
            c.add(Lhb.typeOf(f), row.get(f));
        }
        return c;
    }

    private static String[] strs(List<String> l) {
        return l.toArray(new String[0]);
    }

    private static double[] dbls(List<Double> l) {
        double[] a = new double[l.size()];
        for (int i = 0; i < a.length; i++) {
            a[i] = l.get(i);
        }
        return a;
    }

    private static int[] ints(List<Integer> l) {
        int[] a = new int[l.size()];
        for (int i = 0; i < a.length; i++) {
            a[i] = l.get(i);
        }
        return a;
    }

    private static long[] longs(List<Long> l) {
        long[] a = new long[l.size()];
        for (int i = 0; i < a.length; i++) {
            a[i] = l.get(i);
        }
        return a;
    }

    private com.velrodor.taf.protocol.QtAst.FPoolData qtPool(com.velrodor.taf.protocol.QtAst.SearchReq q) {
        Result r = query(q.collection, q.options, q.tradeDate, q.fields, q.sortField, q.sortDesc, q.offset, q.limit);
        short[][] schema = schema(r);
        com.velrodor.taf.protocol.QtAst.FColumnDescription[] cols = new com.velrodor.taf.protocol.QtAst.FColumnDescription[schema.length];
        for (int i = 0; i < schema.length; i++) {
            cols[i] = new com.velrodor.taf.protocol.QtAst.FColumnDescription(r.fields.get(i), schema[i][0], schema[i][1]);
        }
        com.velrodor.taf.protocol.QtAst.FRowData[] rows = new com.velrodor.taf.protocol.QtAst.FRowData[r.page.size()];
        for (int i = 0; i < rows.length; i++) {
            Row row = r.page.get(i);
            Columns c = columns(r, row);
            rows[i] = new com.velrodor.taf.protocol.QtAst.FRowData();
            rows[i].market = row.market();
            rows[i].code = row.code();
            rows[i].vStrColumn = strs(c.str);
            rows[i].vDblColumn = dbls(c.dbl);
            rows[i].vIntColumn = ints(c.ints);
            rows[i].vLongColumn = longs(c.longs);
            rows[i].vJsonColumn = strs(c.json);
        }
        return new com.velrodor.taf.protocol.QtAst.FPoolData(r.tradeDate, cols, rows, r.total);
    }

    private static com.velrodor.taf.protocol.DFD.FColumnDescription[] dfdSchema(Result r) {
        short[][] schema = schema(r);
        com.velrodor.taf.protocol.DFD.FColumnDescription[] cols = new com.velrodor.taf.protocol.DFD.FColumnDescription[schema.length];
        for (int i = 0; i < schema.length; i++) {
            cols[i] = new com.velrodor.taf.protocol.DFD.FColumnDescription();
            cols[i].name = r.fields.get(i);
            cols[i].fieldType = schema[i][0];
            cols[i].fieldIndex = schema[i][1];
        }
        return cols;
    }

    private static com.velrodor.taf.protocol.DFD.FRowData[] dfdRows(Result r) {
        com.velrodor.taf.protocol.DFD.FRowData[] rows = new com.velrodor.taf.protocol.DFD.FRowData[r.page.size()];
        for (int i = 0; i < rows.length; i++) {
            Row row = r.page.get(i);
            Columns c = columns(r, row);
            rows[i] = new com.velrodor.taf.protocol.DFD.FRowData(row.market(), row.code(), strs(c.str), dbls(c.dbl), ints(c.ints),
                    longs(c.longs), strs(c.json));
        }
        return rows;
    }

    private com.velrodor.taf.protocol.DFD.FPoolData dfdPool(SearchReq q) {
        Result r = query(q.collection, q.options, q.tradeDate, q.fields, q.sortField, q.sortDesc, q.offset, q.limit);
        com.velrodor.taf.protocol.DFD.FPoolData out = new com.velrodor.taf.protocol.DFD.FPoolData();
        out.tradeDate = r.tradeDate;
        out.schemaInfo = dfdSchema(r);
        out.vStock = dfdRows(r);
        return out;
    }

    private SearchData searchData(SearchReq q) {
        Result r = query(q.collection, q.options, q.tradeDate, q.fields, q.sortField, q.sortDesc, q.offset, q.limit);
        SearchData out = new SearchData();
        out.tradeDate = r.tradeDate;
        out.totalNum = r.total;
        out.index = Math.max(0, q.offset);
        out.schemaInfo = dfdSchema(r);
        out.data = new FSearchData[r.page.size()];
        for (int i = 0; i < out.data.length; i++) {
            Columns c = columns(r, r.page.get(i));
            out.data[i] = new FSearchData(strs(c.str), dbls(c.dbl), ints(c.ints), longs(c.longs), strs(c.json));
        }
        return out;
    }

    /** The factors of a scene; with bReturnNum each counts the stocks that meet it on the day. */
    private GetFactorListRsp factors(GetFactorListReq q) {
        int date = lhb.resolve(q.tradeDate);
        List<FSearchFactor> out = new ArrayList<>();
        for (String[] f : Market.Res.csv(Market.Res.text("webapp_factors.csv"), "|")) {
            if (!f[0].equals(q.scence)) {
                continue;
            }
            int num = q.bReturnNum ? query("", f[6], date, "", "", true, 0, -1).total : 0;
            out.add(new FSearchFactor(f[2], f[3], num, Integer.parseInt(f[4]), f[6], Integer.parseInt(f[5]), "", Integer.parseInt(f[1])));
        }
        return new GetFactorListRsp(out.toArray(new FSearchFactor[0]), date);
    }

    /** Listed stocks of the last 20 days whose code, name or initials contain the text, newest first. */
    private FuzzySearchRsp fuzzy(FuzzySearchReq q) {
        String text = q.condition == null ? "" : q.condition.trim().toUpperCase();
        Result r = new Result();
        r.tradeDate = lhb.resolve(q.date);
        for (int i = lhb.days().size() - 1; i >= Math.max(0, lhb.days().size() - 20); i--) {
            int day = lhb.days().get(i);
            for (Lhb.Listing l : lhb.on(day)) {
                if (l.sec.code.contains(text) || l.sec.name.contains(text) || l.sec.pinyin.contains(text)) {
                    r.page.add(stockRow(l.sec, day));
                }
            }
        }
        r.total = r.page.size();
        int from = Math.min(r.page.size(), Math.max(0, q.offset));
        r.page = new ArrayList<>(r.page.subList(from, q.limit <= 0 ? r.page.size() : Math.min(r.page.size(), from + q.limit)));
        Collections.addAll(r.fields, "date", "LHZY.0daysReason.stock_name", "fChgRatio", "zlcb", "LHZY.0daysReason.net_buy",
                "LHZY.0daysReason.icon_flag", "LHZY.0buyCapital.reasons", "LHZY.0saleCapital.reasons");
        return new FuzzySearchRsp(r.tradeDate, dfdSchema(r), dfdRows(r), r.total);
    }

    // ------------------------------------------------------------------ saved combinations

    private CombinationRsp addCombination(CombinationReq q) {
        CombinationRsp c = new CombinationRsp();
        c.id = nextCombination.getAndIncrement();
        c.name = q.name;
        c.content = q.content;
        c.userId = q.userId;
        c.condition = q.condition;
        c.dateType = q.dateType;
        c.factorIds = q.factorIds;
        c.factorList = q.factorIds == null || q.factorIds.isEmpty() ? new String[0] : q.factorIds.split(",");
        combinations.computeIfAbsent(q.userId, k -> Collections.synchronizedList(new ArrayList<>())).add(c);
        return c;
    }

    private Servants.Reply editCombination(CombinationReq q) {
        for (List<CombinationRsp> list : combinations.values()) {
            for (CombinationRsp c : list) {
                if (c.id == q.id) {
                    c.name = q.name;
                    c.content = q.content;
                    c.condition = q.condition;
                    return Servants.reply(0, null);
                }
            }
        }
        return Servants.reply(-1, null);
    }

    private Servants.Reply deleteCombination(int id) {
        for (List<CombinationRsp> list : combinations.values()) {
            if (list.removeIf(c -> c.id == id)) {
                return Servants.reply(0, null);
            }
        }
        return Servants.reply(-1, null);
    }

    // ------------------------------------------------------------------ stock pools

    /**
     * A named pool's stocks on a day: a pool takes a stock on a day when it did not fall and the
     * pool's seeded draw for that stock and day passes (about half of them).
     */
    private PoolDataRsp poolData(PoolDataReq q) {
        int date = lhb.resolve(q.tradeDate);
        long pool = q.poolName == null ? 0 : q.poolName.hashCode();
        Result r = new Result();
        r.tradeDate = date;
        for (Market.Sec s : lhb.mk.stocks()) {
            if (Lhb.pct(lhb.bar(s, date)) >= 0 && Market.u(pool, s.seed, date) < 0.5) {
                r.page.add(stockRow(s, date));
            }
        }
        if (q.sortField != null && !q.sortField.isEmpty()) {
            Comparator<Row> order = Comparator.comparingDouble(row -> number(row.get(q.sortField)));
            r.page.sort(q.sortDesc ? order.reversed() : order);
        }
        r.total = r.page.size();
        int from = Math.min(r.total, Math.max(0, q.offset));
        r.page = new ArrayList<>(r.page.subList(from, q.limit < 0 ? r.total : Math.min(r.total, from + q.limit)));
        for (String f : (q.fields == null ? "" : q.fields).split(",")) {
            if (!f.trim().isEmpty() && !r.fields.contains(f.trim())) {
                r.fields.add(f.trim());
            }
        }
        short[][] schema = schema(r);
        PoolDataRsp out = new PoolDataRsp();
        out.tradeDate = date;
        out.totalNum = r.total;
        out.schemaInfo = new SListColumnDesc[schema.length];
        for (int i = 0; i < schema.length; i++) {
            out.schemaInfo[i] = new SListColumnDesc();
            out.schemaInfo[i].name = r.fields.get(i);
            out.schemaInfo[i].columnType = schema[i][0];
            out.schemaInfo[i].columnIndex = schema[i][1];
        }
        out.vStock = new SRequiredFields[r.page.size()];
        for (int i = 0; i < out.vStock.length; i++) {
            Row row = r.page.get(i);
            Columns c = columns(r, row);
            out.vStock[i] = new SRequiredFields();
            out.vStock[i].market = row.market();
            out.vStock[i].code = row.code();
            out.vStock[i].vStrColumn = strs(c.str);
            out.vStock[i].vDblColumn = dbls(c.dbl);
            out.vStock[i].vIntColumn = ints(c.ints);
            out.vStock[i].vLongColumn = longs(c.longs);
        }
        return out;
    }

    /**
     * The stocks a pool chose between maxDaysBefore and minDaysBefore trading days ago: a pool
     * (type, id) chooses a stock on a day when it rose at least 1% and the pool's seeded draw for
     * that stock and day passes; each comes with its change 1, 3 and 5 days after it was chosen.
     */
    private RankingListRsp rankingList(RankingListReq q) {
        List<Integer> days = lhb.days();
        long pool = q.poolId == null ? 0 : q.poolId.type * 100000L + q.poolId.id;
        List<RankingListItem> out = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (int back = Math.max(0, q.minDaysBefore); back <= q.maxDaysBefore && back < days.size(); back++) {
            int idx = days.size() - 1 - back;
            int day = days.get(idx);
            for (Market.Sec s : lhb.mk.stocks()) {
                Market.Bar bar = lhb.bar(s, day);
                if (Lhb.pct(bar) < 1 || Market.u(pool, s.seed, day) > 0.35 || (q.removeDuplicate && seen.contains(s.key()))) {
                    continue;
                }
                seen.add(s.key());
                LastestStockStat stat = new LastestStockStat();
                stat.market = s.market;
                stat.code = s.code;
                stat.name = s.name;
                Market.Sec ind = lhb.industry(s);
                stat.industryCode = ind == null ? "" : ind.code;
                stat.industryName = ind == null ? "" : ind.name;
                Market.Bar now = lhb.bar(s, days.get(days.size() - 1));
                stat.price = now.close;
                stat.chgRatio = (float) Lhb.pct(now);
                stat.mapStatInfo = new HashMap<>();
                for (int n : new int[]{1, 3, 5}) {
                    StatInfo info = new StatInfo();
                    Market.Bar later = lhb.bar(s, days.get(Math.min(days.size() - 1, idx + n)));
                    info.chgRate = Market.round2((later.close / bar.close - 1) * 100);
                    stat.mapStatInfo.put(n, info);
                }
                RankingListItem item = new RankingListItem();
                item.stockStat = stat;
                item.choosenDate = day;
                out.add(item);
            }
        }
        out.sort(Comparator.comparingInt((RankingListItem i) -> -i.choosenDate));
        RankingListRsp rsp = new RankingListRsp();
        rsp.vRankingItem = out.subList(0, Math.min(out.size(), q.wantNum <= 0 ? out.size() : q.wantNum)).toArray(new RankingListItem[0]);
        return rsp;
    }

    // ------------------------------------------------------------------ smart-choice panels

    /** Panel data by type: 0 wind outlets, 1 main and northbound funds, 2 dragon-tiger list, 3 margin trading. */
    private GetSmartSelectionListRsp smartSelection(int type) {
        int date = lhb.resolve(0);
        Map<String, String> out = new LinkedHashMap<>();
        switch (type) {
            case 0:
                outlets(date, out);
                break;
            case 1:
                funds(date, out);
                break;
            case 2:
                out.put("lhb", Json.write(lhbSummary(date)));
                break;
            case 3:
                out.put("rzrq", Json.write(margin(date)));
                break;
            default:
                break;
        }
        GetSmartSelectionListRsp rsp = new GetSmartSelectionListRsp();
        rsp.result = out;
        return rsp;
    }

    private Map<String, Object> lhbSummary(int date) {
        double orgNet = 0;
        double orgAmount = 0;
        double hotNet = 0;
        double hotAmount = 0;
        List<Map<String, Object>> orgTop = new ArrayList<>();
        List<Map<String, Object>> hotTop = new ArrayList<>();
        Map<String, Integer> themes = new LinkedHashMap<>();
        Map<String, String> themeNames = new HashMap<>();
        for (Lhb.Listing l : lhb.on(date)) {
            double org = 0;
            double hot = 0;
            for (Lhb.Trade t : l.trades) {
                if (t.seat.org()) {
                    org += t.net();
                    orgAmount += t.buy + t.sell;
                } else if (t.seat.hot()) {
                    hot += t.net();
                    hotAmount += t.buy + t.sell;
                }
            }
            orgNet += org;
            hotNet += hot;
            orgTop.add(stockEntry(l.sec, org, l.bar.amount));
            hotTop.add(stockEntry(l.sec, hot, l.bar.amount));
            for (String b : l.sec.blocks) {
                Market.Sec block = lhb.mk.find(1, b);
                if (block != null) {
                    themes.merge(block.code, 1, Integer::sum);
                    themeNames.put(block.code, block.name);
                }
            }
        }
        Comparator<Map<String, Object>> byNet = Comparator.comparingDouble(m -> -((Number) m.get("netBuy")).doubleValue());
        orgTop.sort(byNet);
        hotTop.sort(byNet);
        List<Map<String, Object>> themeTop = new ArrayList<>();
        for (Map.Entry<String, Integer> e : themes.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("themeCode", e.getKey());
            m.put("themeName", themeNames.get(e.getKey()));
            m.put("topNum", e.getValue());
            themeTop.add(m);
        }
        themeTop.sort(Comparator.comparingInt(m -> -(Integer) m.get("topNum")));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("date", String.valueOf(date));
        out.put("totalOrgNetBuy", (double) Math.round(orgNet));
        out.put("totalOrgAmount", (double) Math.round(orgAmount));
        out.put("totalCapitalNetBuy", (double) Math.round(hotNet));
        out.put("totalCapitalAmount", (double) Math.round(hotAmount));
        out.put("orgTopList", Json.write(orgTop.subList(0, Math.min(3, orgTop.size()))));
        out.put("capitalTopList", Json.write(hotTop.subList(0, Math.min(3, hotTop.size()))));
        out.put("themeTopList", Json.write(themeTop.subList(0, Math.min(3, themeTop.size()))));
        return out;
    }

    private static Map<String, Object> stockEntry(Market.Sec s, double netBuy, double balance) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("innerCode", s.code + (s.market == 0 ? ".SZ" : s.market == 7 ? ".BJ" : ".SH"));
        m.put("stockName", s.name);
        m.put("netBuy", (double) Math.round(netBuy));
        m.put("balance", (double) Math.round(balance));
        return m;
    }

    /** Margin balance of a stock: a seeded share of its float value, moving with the seeded daily buy. */
    private double marginBalance(Market.Sec s, int date) {
        return 0.02 * (1 + Market.u(s.seed, 0, 90)) * s.floatShares * lhb.bar(s, date).close;
    }

    private Map<String, Object> margin(int date) {
        int prev = lhb.before(date, 1);
        double balance = 0;
        double prevBalance = 0;
        double turnover = 0;
        double prevTurnover = 0;
        List<Map<String, Object>> stocks = new ArrayList<>();
        Map<String, double[]> industries = new LinkedHashMap<>();
        for (Market.Sec s : lhb.mk.stocks()) {
            double b = marginBalance(s, date);
            double net = b - marginBalance(s, prev);
            balance += b;
            prevBalance += marginBalance(s, prev);
            turnover += lhb.bar(s, date).amount * 0.1;
            prevTurnover += lhb.bar(s, prev).amount * 0.1;
            Map<String, Object> m = stockEntry(s, net, b);
            Market.Sec ind = lhb.industry(s);
            m.put("induName", ind == null ? "" : ind.name);
            m.put("induCode", ind == null ? "" : ind.code);
            stocks.add(m);
            if (ind != null) {
                industries.computeIfAbsent(ind.code + "|" + ind.name, k -> new double[2])[0] += net;
                industries.get(ind.code + "|" + ind.name)[1] += b;
            }
        }
        List<Map<String, Object>> byNet = new ArrayList<>(stocks);
        byNet.sort(Comparator.comparingDouble(m -> -((Number) m.get("netBuy")).doubleValue()));
        List<Map<String, Object>> byBalance = new ArrayList<>(stocks);
        byBalance.sort(Comparator.comparingDouble(m -> -((Number) m.get("balance")).doubleValue()));
        List<Map<String, Object>> inds = new ArrayList<>();
        for (Map.Entry<String, double[]> e : industries.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("induCode", e.getKey().substring(0, e.getKey().indexOf('|')));
            m.put("induName", e.getKey().substring(e.getKey().indexOf('|') + 1));
            m.put("netBuy", (double) Math.round(e.getValue()[0]));
            m.put("balance", (double) Math.round(e.getValue()[1]));
            inds.add(m);
        }
        inds.sort(Comparator.comparingDouble(m -> -((Number) m.get("netBuy")).doubleValue()));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("date", String.valueOf(date));
        out.put("balance", (double) Math.round(balance));
        // the changes on the day before are ratios (0.0015 for +0.15%), as the panel formats them
        out.put("balanceRatio", Math.round((balance / prevBalance - 1) * 1e4) / 1e4);
        out.put("turnover", (double) Math.round(turnover));
        out.put("turnoverRatio", Math.round((turnover / prevTurnover - 1) * 1e4) / 1e4);
        out.put("netbuyList", Json.write(byNet.subList(0, Math.min(3, byNet.size()))));
        out.put("blanceList", Json.write(byBalance.subList(0, Math.min(3, byBalance.size()))));
        out.put("induNetbuyList", Json.write(inds.subList(0, Math.min(3, inds.size()))));
        return out;
    }

    /** Main (large orders, from the day's minute path) and northbound money by block, and their minute series. */
    private void funds(int date, Map<String, String> out) {
        double main = 0;
        double north = 0;
        Map<String, double[]> blocks = new LinkedHashMap<>();
        double[] mainMinutes = new double[Market.POINTS];
        double[] northMinutes = new double[Market.POINTS];
        for (Market.Sec s : lhb.mk.stocks()) {
            Market.Bar bar = lhb.bar(s, date);
            double m = 0;
            for (int p = 1; p < bar.points; p++) {
                m += Math.signum(bar.day.price[p] - bar.day.price[p - 1]) * bar.day.vol[p] * bar.day.price[p] * 0.3;
                mainMinutes[p] += m;
            }
            double n = (double) lhb.stockValue(s, date, "BM_flow");
            for (int p = 0; p < bar.points; p++) {
                northMinutes[p] += n * (p + 1) / bar.points;
            }
            main += m;
            north += n;
            for (String b : s.blocks) {
                double[] v = blocks.computeIfAbsent(b, k -> new double[2]);
                v[0] += m;
                v[1] += n;
            }
        }
        Map<String, Object> fund = new LinkedHashMap<>();
        fund.put("mainFund", (double) Math.round(main));
        fund.put("northFund", (double) Math.round(north));
        out.put("fundData", Json.write(fund));
        out.put("mainBuyList", Json.write(blockPool(date, blocks, 0, "BM_flow")));
        out.put("northBuyList", Json.write(blockPool(date, blocks, 1, "netBuy")));
        out.put("mainFundFlowData", Json.write(series(mainMinutes)));
        out.put("northFundFlowData", Json.write(series(northMinutes)));
    }

    private static List<Object> series(double[] values) {
        List<Object> out = new ArrayList<>();
        for (double v : values) {
            out.add((double) Math.round(v));
        }
        return out;
    }

    /** Blocks by money, as a pool of rows with a name (sName) and a money column. */
    private Map<String, Object> blockPool(int date, Map<String, double[]> blocks, int which, String column) {
        List<String> codes = new ArrayList<>(blocks.keySet());
        codes.sort(Comparator.comparingDouble(c -> -blocks.get(c)[which]));
        List<Object> schema = new ArrayList<>();
        schema.add(column(column, 2, 0));
        schema.add(column("sName", 3, 0));
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < codes.size() && i < 3; i++) {
            Market.Sec block = lhb.mk.find(1, codes.get(i));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("market", 1);
            row.put("code", codes.get(i));
            row.put("vDblColumn", Json.write(Collections.singletonList((double) Math.round(blocks.get(codes.get(i))[which]))));
            row.put("vStrColumn", Json.write(Collections.singletonList(block == null ? codes.get(i) : block.name)));
            rows.add(row);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("tradeDate", date);
        out.put("schemaInfo", Json.write(schema));
        out.put("vStock", Json.write(rows));
        return out;
    }

    private static Map<String, Object> column(String name, int type, int index) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("fieldType", type);
        m.put("fieldIndex", index);
        return m;
    }

    /** Wind outlets: blocks by the day's change with their limit-up counts, the leading and the most active stocks. */
    private void outlets(int date, Map<String, String> out) {
        List<Map<String, Object>> themes = new ArrayList<>();
        for (Market.Sec block : lhb.mk.all) {
            if (!block.isBlock()) {
                continue;
            }
            int zt = 0;
            int acc = 0;
            for (Market.Sec s : lhb.mk.members(block.code)) {
                zt += Lhb.pct(lhb.bar(s, date)) >= s.limit() * 100 - 0.5 ? 1 : 0;
                acc += lhb.of(s, date, 5).size();
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("blkname", block.name);
            m.put("blkcode", block.code);
            m.put("chgRatio", Lhb.pct(lhb.bar(block, date)));
            m.put("iZTStkNum", zt);
            m.put("iAccZTStkNum", acc);
            themes.add(m);
        }
        themes.sort(Comparator.comparingDouble(m -> -((Number) m.get("chgRatio")).doubleValue()));
        List<Map<String, Object>> stocks = new ArrayList<>();
        for (Market.Sec s : lhb.mk.stocks()) {
            Market.Bar bar = lhb.bar(s, date);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", s.name);
            m.put("market", (int) s.market);
            m.put("code", s.code);
            m.put("stkChgRatio", Lhb.pct(bar));
            m.put("iStrongWeakNum", lhb.of(s, date, 5).size());
            m.put("iZDTNum", Lhb.pct(bar) >= s.limit() * 100 - 0.5 ? 1 : 0);
            m.put("iOneNum", bar.high == bar.low ? 1 : 0);
            m.put("turnover", bar.amount);
            stocks.add(m);
        }
        List<Map<String, Object>> leading = new ArrayList<>(stocks);
        leading.sort(Comparator.comparingDouble(m -> -((Number) m.get("stkChgRatio")).doubleValue()));
        List<Map<String, Object>> popular = new ArrayList<>(stocks);
        popular.sort(Comparator.comparingDouble(m -> -((Number) m.get("turnover")).doubleValue()));
        out.put("themeStormList", Json.write(themes.subList(0, Math.min(5, themes.size()))));
        out.put("marketLeadingStockList", Json.write(leading.subList(0, Math.min(3, leading.size()))));
        out.put("popularStockList", Json.write(popular.subList(0, Math.min(3, popular.size()))));
    }
}
