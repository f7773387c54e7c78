/*
 * Turns column-oriented query results into lists of app model objects, one model per result row.
 * Each parser walks the rows, and for every row it walks the schema's column descriptions. It
 * matches each column by name, either exactly or by dotted suffix, and reads the row's string,
 * double, int or JSON column array at that column's fieldIndex. A failed read, such as an index
 * past the end of a column array or a missing array, is caught per field and replaced with a
 * default of "--", "" or 0. Pool parsers take either the DFD or the QtAst FPoolData type, search
 * parsers take DFD SearchData, and all methods are static and share no state.
 */
package com.velrodor.webapp.data;

import android.text.TextUtils;

import com.velrodor.taf.protocol.DFD.FSearchData;
import com.velrodor.taf.protocol.DFD.SearchData;
import com.velrodor.taf.protocol.QtAst.FColumnDescription;
import com.velrodor.taf.protocol.QtAst.FPoolData;
import com.velrodor.taf.protocol.QtAst.FRowData;

import java.util.ArrayList;
import java.util.List;

import app.model3.QuoteInfo;
import app.model3.StockDetail;
import app.model3.IndexItem;
import app.model3.ItemRef;
import app.model3.TradeOrder;
import app.model3.FullDetail;
import app.model3.Section;
import app.model3.SectionGroup;
import app.model3.Envelope;
import app.model3.Item;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Maps column-oriented query results (schema + row columns) onto model objects.
 */
public class StockDataParser {
    
    /**
     * Builds one TradeOrder per row of the DFD pool. The row's market and code go to quantity and
     * side before any schema column is read. Columns are matched by suffix, so "X.pct_chg" and
     * "Y.pct_chg" both match, and the later one in schemaInfo overwrites the earlier one's value.
     */
    public static List<TradeOrder> parseCapitalFlows(com.velrodor.taf.protocol.DFD.FPoolData pool) {
        List<TradeOrder> flows = new ArrayList<>();
        // Only vStock is guarded here; with no rows the method returns the new empty, mutable list
        // rather than null.
        if (pool.vStock == null || pool.vStock.length == 0) {
            return flows;
        }
        for (int i = 0; i < pool.vStock.length; i++) {
            TradeOrder order = new TradeOrder();
            com.velrodor.taf.protocol.DFD.FRowData row = pool.vStock[i];
            order.setQuantity(row.market);
            order.setSide(row.code);

            // schemaInfo must be non-null, since only vStock is checked above; a null schema
            // throws NullPointerException from this loop header, outside any try.
            for (int j = 0; j < pool.schemaInfo.length; j++) {
                com.velrodor.taf.protocol.DFD.FColumnDescription col = pool.schemaInfo[j];
                if (col.name.endsWith(".pct_chg")) {
                    // Example: a column "T.pct_chg" with fieldIndex 3 reads row.vDblColumn[3]; if
                    // that array holds only three entries, the ArrayIndexOutOfBoundsException is
                    // caught and the amount becomes 0.
                    try { order.setAmount(row.vDblColumn[col.fieldIndex]); } catch (Exception e) { order.setAmount(0); }
                } else if (col.name.endsWith(".stock_name")) {
                    try { order.setSymbol(row.vStrColumn[col.fieldIndex]); } catch (Exception e) { order.setSymbol("--"); }
                } else if (col.name.endsWith(".capital_list")) {
                    // A missing status falls back to an empty string, unlike the "--" used for a
                    // missing name.
                    try { order.setStatus(row.vStrColumn[col.fieldIndex]); } catch (Exception e) { order.setStatus(""); }
                }
            }
            flows.add(order);
        }
        return flows;
    }
    
    /**
     * Follows the same row-and-suffix walk as parseCapitalFlows, but fills IndexItem instead. The
     * market becomes the rank, the code the subtitle, the ".pct_chg" double the weight and the
     * ".stock_name" string the title. Columns with any other name are ignored, and an empty pool
     * yields an empty list.
     */
    public static List<IndexItem> parseStockChanges(com.velrodor.taf.protocol.DFD.FPoolData pool) {
        List<IndexItem> changes = new ArrayList<>();
        if (pool.vStock == null || pool.vStock.length == 0) {
            return changes;
        }
        for (int i = 0; i < pool.vStock.length; i++) {
            IndexItem item = new IndexItem();
            com.velrodor.taf.protocol.DFD.FRowData row = pool.vStock[i];
            item.setRank(row.market);
            item.setSubtitle(row.code);

            for (int j = 0; j < pool.schemaInfo.length; j++) {
                com.velrodor.taf.protocol.DFD.FColumnDescription col = pool.schemaInfo[j];
                if (col.name.endsWith(".pct_chg")) {
                    try { item.setWeight(row.vDblColumn[col.fieldIndex]); } catch (Exception e) { item.setWeight(0); }
                } else if (col.name.endsWith(".stock_name")) {
                    try { item.setTitle(row.vStrColumn[col.fieldIndex]); } catch (Exception e) { item.setTitle("--"); }
                }
            }
            changes.add(item);
        }
        return changes;
    }

    /**
     * Builds one Section per search row from exact column names, returning null rather than an
     * empty list when there are no rows. The "DS.stocklist" column holds a JSON array of objects,
     * and each object becomes an Item attached to the section.
     */
    public static List<Section> parseCapitalTags(SearchData sd) {
        if (sd.data == null || sd.data.length == 0) {
            return null;
        }
        List<Section> sections = new ArrayList<>();
        for (int i = 0; i < sd.data.length; i++) {
            Section section = new Section();
            FSearchData data = sd.data[i];
            for (int j = 0; j < sd.schemaInfo.length; j++) {
                com.velrodor.taf.protocol.DFD.FColumnDescription col = sd.schemaInfo[j];
                if (col.name.equals("capital_tag")) {
                    try { section.setTitle(data.vStrColumn[col.fieldIndex]); } catch (Exception e) { section.setTitle("--"); }
                } else if (col.name.equals("desc")) {
                    try { section.setSummary(data.vStrColumn[col.fieldIndex]); } catch (Exception e) { section.setSummary("--"); }
                } else if (col.name.equals("DS.stocklist")) {
                    try {
                        String json = data.vJsonColumn[col.fieldIndex];
                        // This continue moves on to the next schema column, so a row with an empty
                        // stock-list JSON still gets a Section, just without items set.
                        if (TextUtils.isEmpty(json)) {
                            continue;
                        }
                        List<Item> stocks = new ArrayList<>();
                        // If the JSON is not a valid array, or an element is not an object, the
                        // empty catch below swallows the exception and this section's items stay
                        // unset. Items already built for earlier elements are dropped along with
                        // the local list.
                        JSONArray jsonArray = new JSONArray(json);
                        for (int k = 0; k < jsonArray.length(); k++) {
                            JSONObject obj = jsonArray.getJSONObject(k);
                            // The opt getters do not throw on a missing key. optInt falls back to
                            // the 0 given here, optString to an empty string, and optDouble to
                            // NaN, so absent numeric fields show up as NaN rather than 0.
                            int interpretation = obj.optInt("reson_flag", 0);
                            String name = obj.optString("stock_name");
                            String id = obj.optString("seat_name");
                            double weight = obj.optDouble("seat_net_buy");
                            String sign = obj.optString("seat_code");
                            String marketCode = obj.optString("stock_code");
                            double ratio = obj.optDouble("pct_chg");
                            double days = obj.optDouble("buy_amount");
                            double count = obj.optDouble("sale_amount");

                            // Keys map onto Item setters as written: seat_name to code, seat_code
                            // to unit, seat_net_buy to tag, stock_code to weight, pct_chg to
                            // price, buy_amount to change and sale_amount to ratio.
                            // parseCapitalSummary repeats this exact mapping, so any change here
                            // should be mirrored there.
                            Item stock = new Item();
                            stock.setIndex(interpretation);
                            stock.setLabel(name);
                            stock.setCode(id);
                            stock.setUnit(sign);
                            stock.setTag(weight);
                            stock.setWeight(marketCode);
                            stock.setPrice(ratio);
                            stock.setChange(days);
                            stock.setRatio(count);

                            stocks.add(stock);
                        }
                        section.setItems(stocks);
                    } catch (Exception e) { }
                }
            }
            sections.add(section);
        }
        return sections;
    }


    /**
     * Builds one ItemRef per search row. The int "date" column fills page, "plate_name" fills the
     * key and the int "num" column fills the size. No rows gives an empty list, and a value that
     * cannot be read gives 0 or "".
     */
    public static List<ItemRef> parsePlates(SearchData sd) {
        List<ItemRef> plates = new ArrayList<>();
        if (sd.data == null || sd.data.length == 0) {
            return plates;
        }
        for (int i = 0; i < sd.data.length; i++) {
            ItemRef plate = new ItemRef();
            FSearchData data = sd.data[i];
            for (int j = 0; j < sd.schemaInfo.length; j++) {
                com.velrodor.taf.protocol.DFD.FColumnDescription col = sd.schemaInfo[j];
                if (col.name.equals("date")) {
                    try { plate.setPage(data.vIntColumn[col.fieldIndex]); } catch (Exception e) { plate.setPage(0); }
                } else if (col.name.equals("plate_name")) {
                    try { plate.setKey(data.vStrColumn[col.fieldIndex]); } catch (Exception e) { plate.setKey(""); }
                } else if (col.name.equals("num")) {
                    try { plate.setSize(data.vIntColumn[col.fieldIndex]); } catch (Exception e) { plate.setSize(0); }
                }
            }
            plates.add(plate);
        }
        return plates;
    }
    
    /**
     * Builds one QuoteInfo per search row and returns null when there are no rows. The ints
     * "list_times" and "up_times" fill count and flag, and the double "seat_net_buy" fills price.
     * "stock_info_list" is kept unparsed as the label string.
     */
    public static List<QuoteInfo> parseSeatRanking(SearchData sd) {
        if (sd.data == null || sd.data.length == 0) {
            return null;
        }
        List<QuoteInfo> quotes = new ArrayList<>();
        for (int i = 0; i < sd.data.length; i++) {
            QuoteInfo quote = new QuoteInfo();
            FSearchData data = sd.data[i];
            for (int j = 0; j < sd.schemaInfo.length; j++) {
                com.velrodor.taf.protocol.DFD.FColumnDescription col = sd.schemaInfo[j];
                if (col.name.equals("seat_name")) {
                    try { quote.setCode(data.vStrColumn[col.fieldIndex]); } catch (Exception e) { quote.setCode("--"); }
                } else if (col.name.equals("list_times")) {
                    try { quote.setCount(data.vIntColumn[col.fieldIndex]); } catch (Exception e) { quote.setCount(0); }
                } else if (col.name.equals("up_times")) {
                    try { quote.setFlag(data.vIntColumn[col.fieldIndex]); } catch (Exception e) { quote.setFlag(0); }
                } else if (col.name.equals("seat_net_buy")) {
                    try { quote.setPrice(data.vDblColumn[col.fieldIndex]); } catch (Exception e) { quote.setPrice(0); }
                } else if (col.name.equals("stock_info_list")) {
                    try { quote.setLabel(data.vStrColumn[col.fieldIndex]); } catch (Exception e) { quote.setLabel(""); }
                }
            }
            quotes.add(quote);
        }
        return quotes;
    }
    
    /**
     * Builds one FullDetail per QtAst pool row, matching columns by exact name. Several of those
     * names carry a dotted prefix, and it must be written out in full here. Unlike the DFD
     * parsers, this one checks for a null schemaInfo and returns an empty list instead of
     * throwing.
     */
    public static List<FullDetail> parseReasonStocks(FPoolData pool) {
        List<FullDetail> stocks = new ArrayList<>();
        if (pool.vStock == null || pool.vStock.length == 0 || pool.schemaInfo == null) {
            return stocks;
        }
        for (int i = 0; i < pool.vStock.length; i++) {
            FullDetail stock = new FullDetail();
            FRowData row = pool.vStock[i];
            // Market and code come from the row itself, so they are set even when none of the
            // schema columns match.
            stock.setSeq(row.market);
            stock.setExchange(row.code);
            for (int j = 0; j < pool.schemaInfo.length; j++) {
                FColumnDescription col = pool.schemaInfo[j];
                if (col.name.equals("LHZY.0daysReason.stock_name")) {
                    try { stock.setSymbol(row.vStrColumn[col.fieldIndex]); } catch (Exception e) { stock.setSymbol("--"); }
                } else if (col.name.equals("reasons")) {
                    try { stock.setSector(row.vStrColumn[col.fieldIndex]); } catch (Exception e) { stock.setSector("--"); }
                } else if (col.name.equals("reason_analysis")) {
                    try { stock.setIndustry(row.vStrColumn[col.fieldIndex]); } catch (Exception e) { stock.setIndustry("--"); }
                } else if (col.name.equals("fChgRatio")) {
                    try { stock.setLow(row.vDblColumn[col.fieldIndex]); } catch (Exception e) { stock.setLow(0); }
                } else if (col.name.equals("fNowPrice")) {
                    try { stock.setHigh(row.vDblColumn[col.fieldIndex]); } catch (Exception e) { stock.setHigh(0); }
                } else if (col.name.equals("szzl")) {
                    // "szzl" is read from the int array, while "zlcb" just below is read from the
                    // double array. Moving a column to another setter also means switching the
                    // array it is read from.
                    try { stock.setLotSize(row.vIntColumn[col.fieldIndex]); } catch (Exception e) { stock.setLotSize(0); }
                } else if (col.name.equals("zlcb")) {
                    try { stock.setOpen(row.vDblColumn[col.fieldIndex]); } catch (Exception e) { stock.setOpen(0); }
                } else if (col.name.equals("induName")) {
                    try { stock.setCurrency(row.vStrColumn[col.fieldIndex]); } catch (Exception e) { stock.setCurrency("--"); }
                } else if (col.name.equals("LHZY.0daysReason.org_net_buy")) {
                    try { stock.setClose(row.vDblColumn[col.fieldIndex]); } catch (Exception e) { stock.setClose(0); }
                } else if (col.name.equals("LHZY.0daysReason.net_buy_ratio")) {
                    try { stock.setPrevClose(row.vDblColumn[col.fieldIndex]); } catch (Exception e) { stock.setPrevClose(0); }
                } else if (col.name.equals("LHZY.0daysReason.net_buy")) {
                    try { stock.setAvgPrice(row.vDblColumn[col.fieldIndex]); } catch (Exception e) { stock.setAvgPrice(0); }
                } else if (col.name.equals("LHZY.0daysReason.buy_seat_org_num")) {
                    try { stock.setTradeCount(row.vIntColumn[col.fieldIndex]); } catch (Exception e) { stock.setTradeCount(0); }
                } else if (col.name.equals("LHZY.0daysReason.sale_seat_org_num")) {
                    try { stock.setDealCount(row.vIntColumn[col.fieldIndex]); } catch (Exception e) { stock.setDealCount(0); }
                } else if (col.name.equals("LHZY.0daysReason.icon_flag")) {
                    // icon_flag is stored as a string, not an int, and defaults to an empty string
                    // when unreadable.
                    try { stock.setRegion(row.vStrColumn[col.fieldIndex]); } catch (Exception e) { stock.setRegion(""); }
                } else if (col.name.equals("LHZY.0daysReason.list_times")) {
                    try { stock.setBidCount(row.vIntColumn[col.fieldIndex]); } catch (Exception e) { stock.setBidCount(0); }
                } else if (col.name.equals("LHZY.0daysReason.reason_type")) {
                    try { stock.setAskCount(row.vIntColumn[col.fieldIndex]); } catch (Exception e) { stock.setAskCount(0); }
                } else if (col.name.equals("LHZY.0saleCapital.reasons")) {
                    try { stock.setRemark(row.vStrColumn[col.fieldIndex]); } catch (Exception e) { stock.setRemark(""); }
                } else if (col.name.equals("LHZY.0buyCapital.reasons")) {
                    try { stock.setNote(row.vStrColumn[col.fieldIndex]); } catch (Exception e) { stock.setNote(""); }
                }
            }
            stocks.add(stock);
        }
        return stocks;
    }
    
    /**
     * Collects every "date" int value across all rows, in row order, and returns null when there
     * are no rows. A value that cannot be read is skipped, not replaced. For example, with three
     * rows where one has a short vIntColumn, the list holds two dates. A schema with two "date"
     * columns adds two entries per row.
     */
    public static List<Integer> parseDates(SearchData sd) {
        List<Integer> list = null;
        if (sd.data == null || sd.data.length == 0) {
            return list;
        }
        list = new ArrayList<>();
        for (int i = 0; i < sd.data.length; i++) {
            FSearchData data = sd.data[i];
            for (int j = 0; j < sd.schemaInfo.length; j++) {
                com.velrodor.taf.protocol.DFD.FColumnDescription col = sd.schemaInfo[j];
                if (col.name.equals("date")) {
                    try { list.add(data.vIntColumn[col.fieldIndex]); } catch (Exception e) { }
                }
            }
        }
        return list;
    }
    
    /**
     * Builds a single Envelope holding one SectionGroup per search row, or returns null when there
     * are no rows. "date", "capital_tag" and "DS.stocklist" are stored on each group. "desc" and
     * "org_short_names" go onto the shared envelope, so each row overwrites them and the last
     * row's values remain.
     */
    public static Envelope parseCapitalSummary(SearchData sd) {
        if (sd.data == null || sd.data.length == 0) {
            return null;
        }
        Envelope detail = new Envelope();
        detail.sections = new ArrayList<>();
        for (int i = 0; i < sd.data.length; i++) {
            FSearchData data = sd.data[i];
            SectionGroup section = new SectionGroup();
            for (int j = 0; j < sd.schemaInfo.length; j++) {
                com.velrodor.taf.protocol.DFD.FColumnDescription col = sd.schemaInfo[j];
                if (col.name.equals("date")) {
                    try { section.setCount(data.vIntColumn[col.fieldIndex]); } catch (Exception e) { section.setCount(0); }
                } else if (col.name.equals("capital_tag")) {
                    try { section.setName(data.vStrColumn[col.fieldIndex]); } catch (Exception e) { section.setName(""); }
                } else if (col.name.equals("desc")) {
                    try { detail.description = data.vStrColumn[col.fieldIndex]; } catch (Exception e) { detail.description = ""; }
                } else if (col.name.equals("org_short_names")) {
                    try { detail.orgShortNames = data.vStrColumn[col.fieldIndex]; } catch (Exception e) { detail.orgShortNames = ""; }
                } else if (col.name.equals("DS.stocklist")) {
                    try {
                        // Unlike parseCapitalTags, this branch has no emptiness check. A string
                        // that does not parse, including an empty one, makes the JSONArray
                        // constructor throw, and the empty catch swallows it, leaving this group
                        // without entries.
                        String json = data.vJsonColumn[col.fieldIndex];
                        List<Item> stocks = new ArrayList<>();
                        JSONArray jsonArray = new JSONArray(json);
                        for (int k = 0; k < jsonArray.length(); k++) {
                            JSONObject obj = jsonArray.getJSONObject(k);
                            
                            int interpretation = obj.optInt("reson_flag", 0);
                            String name = obj.optString("stock_name");
                            String id = obj.optString("seat_name");
                            double weight = obj.optDouble("seat_net_buy");
                            String sign = obj.optString("seat_code");
                            String marketCode = obj.optString("stock_code");
                            double ratio = obj.optDouble("pct_chg");
                            double days = obj.optDouble("buy_amount");
                            double count = obj.optDouble("sale_amount");

                            Item stock = new Item();
                            stock.setIndex(interpretation);
                            stock.setLabel(name);
                            stock.setCode(id);
                            stock.setUnit(sign);
                            stock.setTag(weight);
                            stock.setWeight(marketCode);
                            stock.setPrice(ratio);
                            stock.setChange(days);
                            stock.setRatio(count);

                            stocks.add(stock);
                        }
                        // Entries are set only after the whole array parses, so an exception on
                        // any element leaves the group with no entries at all.
                        section.setEntries(stocks);
                    } catch (Exception e) { }
                }
            }
            // The group is added even when every column read failed, so sections holds exactly one
            // group per row.
            detail.sections.add(section);
        }
        return detail;
    }
    
    /**
     * Builds one StockDetail per QtAst pool row and returns null when there are no rows. Most
     * columns are matched by dotted suffix, so any prefix works, but "szzl" must match exactly.
     * The int flag counters go to the setters listed below, so read a StockDetail through this
     * chain rather than by setter name.
     */
    public static List<StockDetail> parsePoolStocks(FPoolData pool) {
        List<StockDetail> stocks = new ArrayList<>();
        // The result list is allocated above but dropped here, so callers get null, not an empty
        // list, for an empty pool.
        if (pool.vStock == null || pool.vStock.length == 0) {
            return null;
        }
        for (int i = 0; i < pool.vStock.length; i++) {
            StockDetail stock = new StockDetail();
            FRowData row = pool.vStock[i];
            stock.setSeq(row.market);
            stock.setExchange(row.code);
            // The schema is checked inside the row loop. When it is null or empty, the method
            // returns null on the first row, before any StockDetail has been added.
            if (pool.schemaInfo == null || pool.schemaInfo.length == 0) {
                return null;
            }
            for (int j = 0; j < pool.schemaInfo.length; j++) {
                FColumnDescription col = pool.schemaInfo[j];
                if (col.name.endsWith(".stock_name")) {
                    try { stock.setSymbol(row.vStrColumn[col.fieldIndex]); } catch (Exception e) { stock.setSymbol("--"); }
                } else if (col.name.endsWith(".pct_chg")) {
                    try { stock.setHigh(row.vDblColumn[col.fieldIndex]); } catch (Exception e) { stock.setHigh(0); }
                } else if (col.name.equals("szzl")) {
                    // "szzl" is read as an int here, as it is in parseReasonStocks.
                    try { stock.setType(row.vIntColumn[col.fieldIndex]); } catch (Exception e) { stock.setType(0); }
                } else if (col.name.endsWith(".seat_net_buy")) {
                    try { stock.setLow(row.vDblColumn[col.fieldIndex]); } catch (Exception e) { stock.setLow(0); }
                } else if (col.name.endsWith(".org_net_buy")) {
                    try { stock.setOpen(row.vDblColumn[col.fieldIndex]); } catch (Exception e) { stock.setOpen(0); }
                } else if (col.name.endsWith(".flag_over_num")) {
                    try { stock.setBidCount(row.vIntColumn[col.fieldIndex]); } catch (Exception e) { stock.setBidCount(0); }
                } else if (col.name.endsWith(".flag_strong_num")) {
                    try { stock.setAskCount(row.vIntColumn[col.fieldIndex]); } catch (Exception e) { stock.setAskCount(0); }
                } else if (col.name.endsWith(".flag_week_num")) {
                    try { stock.setLotSize(row.vIntColumn[col.fieldIndex]); } catch (Exception e) { stock.setLotSize(0); }
                } else if (col.name.endsWith(".flag_big_num")) {
                    try { stock.setTurnover(row.vIntColumn[col.fieldIndex]); } catch (Exception e) { stock.setTurnover(0); }
                } else if (col.name.endsWith(".flag_explosive_num")) {
                    try { stock.setTradeCount(row.vIntColumn[col.fieldIndex]); } catch (Exception e) { stock.setTradeCount(0); }
                } else if (col.name.endsWith(".flag_multibuy_num")) {
                    try { stock.setDealCount(row.vIntColumn[col.fieldIndex]); } catch (Exception e) { stock.setDealCount(0); }
                } else if (col.name.endsWith(".flag_monopolist_num")) {
                    try { stock.setRatio(row.vIntColumn[col.fieldIndex]); } catch (Exception e) { stock.setRatio(0); }
                } else if (col.name.endsWith(".flag_controlpanel_num")) {
                    try { stock.setFlag(row.vIntColumn[col.fieldIndex]); } catch (Exception e) { stock.setFlag(0); }
                } else if (col.name.endsWith(".flag_hotmoney_num")) {
                    try { stock.setLevel(row.vIntColumn[col.fieldIndex]); } catch (Exception e) { stock.setLevel(0); }
                } else if (col.name.endsWith(".flag_org_hotmoney_num")) {
                    try { stock.setExtra(row.vIntColumn[col.fieldIndex]); } catch (Exception e) { stock.setExtra(0); }
                }
            }
            // This line is reached only after the schema check has passed, so a non-null result
            // holds one StockDetail per row.
            stocks.add(stock);
        }
        return stocks;
    }
}
