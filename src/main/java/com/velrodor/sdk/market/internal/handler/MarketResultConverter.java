/*
 * Static mapping from Mitake SDK result beans to the app's quote types. Each method walks the
 * input and copies fields one by one, reshaping codes and times as it goes. Null input gives an
 * empty list rather than null, except toChart, which always returns exactly one day.
 */
package com.velrodor.sdk.market.internal.handler;

import com.mitake.core.QuoteItem;
import com.mitake.core.bean.ChartPoint;
import com.mitake.core.bean.ConvertibleDebtProtocol;
import com.mitake.core.bean.OHLCItem;
import com.mitake.core.bean.StockChartDay_Protocol;
import com.mitake.core.bean.TickItem;

import app.quote.api.Metrics;
import app.quote.api.Schedule;
import app.quote.api.Telemetry;
import app.quote.model.Session2;

import com.velrodor.sdk.market.data.UPMarketKLineData;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts the Mitake SDK replies into the same app types the quote server replies are
 * converted into, so the screens cannot tell the two sources apart.
 */
final class MarketResultConverter {

    private MarketResultConverter() {
    }

    /**
     * Convertible bonds bound to a stock, as quote records with code, name and prices.
     */
    static List<Session2> toConvertibleDebt(ConvertibleDebtProtocol body) {
        List<Session2> list = new ArrayList<>();
        if (body == null || body.items == null) {
            return list;
        }
        for (QuoteItem item : body.items) {
            // Items without an id are skipped, since both the code and the market come from it.
            if (item == null || item.id == null) {
                continue;
            }
            Session2 stock = new Session2();
            // Mitake ids are "code.market", e.g. "113050.sh".
            int dot = item.id.indexOf('.');
            // With no dot, or a dot first, the whole id is the code, e.g. "113050.sh" gives code
            // "113050" and setCode 1, while "123001.sz" or "123001" give setCode 0.
            stock.code = dot > 0 ? item.id.substring(0, dot) : item.id;
            stock.setCode = dot > 0 && item.id.substring(dot + 1).equalsIgnoreCase("sh") ? 1 : 0;
            stock.name = item.name == null ? "" : item.name;
            stock.nowPrice = parse(item.lastPrice);
            stock.refPrice = parse(item.preClosePrice);
            // With a reference price of 0, change and changeRatio keep their defaults and no
            // division happens; the ratio is a fraction, e.g. 10.5 against 10 gives 0.5 and 0.05.
            if (stock.refPrice != 0) {
                stock.change = stock.nowPrice - stock.refPrice;
                stock.changeRatio = stock.change / stock.refPrice;
            }
            list.add(stock);
        }
        return list;
    }

    /**
     * One trading day of the intraday chart, in the layout of the quote server's minute data.
     */
    static List<Schedule> toChart(int date, StockChartDay_Protocol body) {
        List<Schedule> list = new ArrayList<>();
        Schedule day = new Schedule();
        day.start = date;
        day.end = date;
        if (body != null) {
            // interval carries the previous close.
            day.interval = body.preClosePrice;
            if (body.points != null && !body.points.isEmpty()) {
                // With no points, slots stays as Schedule leaves it.
                day.slots = new Schedule.Slot[body.points.size()];
                for (int i = 0; i < body.points.size(); i++) {
                    ChartPoint point = body.points.get(i);
                    Schedule.Slot slot = new Schedule.Slot();
                    // minute is narrowed to short, and every slot gets the day's date.
                    slot.minute = (short) point.minute;
                    slot.price = point.price;
                    slot.avgPrice = point.averagePrice;
                    slot.volume = point.volume;
                    slot.date = date;
                    day.slots[i] = slot;
                }
            }
        }
        list.add(day);
        return list;
    }

    static List<Metrics> toTick() {
        return new ArrayList<>();
    }

    static List<Metrics> toTick(int date, double prevClose, double high, double low, List<TickItem> body, List<TickItem> flow) {
        // Delegates with no unusual trades.
        return toTick(date, prevClose, high, low, body, flow, null);
    }

    /**
     * Trades of a day, in the layout of the quote server's tick data: minute, time, price, volume
     * and the buy/sell side.
     */
    static List<Metrics> toTick(int date, double prevClose, double high, double low, List<TickItem> body, List<TickItem> flow,
                                List<TickItem> unusual) {
        List<Metrics> list = new ArrayList<>();
        if (body == null) {
            return list;
        }
        for (TickItem item : body) {
            Metrics tick = new Metrics();
            // Reads time as HHMMSS and gives minutes since midnight, e.g. 93015 gives 9*60 + 30 =
            // 570; seconds are dropped, and count keeps the raw time.
            tick.kind = (short) (item.time / 10000 * 60 + item.time / 100 % 100);
            tick.count = item.time;
            tick.mean = item.price;
            tick.total = item.volume;
            // side is narrowed to short.
            tick.flags = (short) item.side;
            list.add(tick);
        }
        return list;
    }

    static List<Telemetry> toTickRestore() {
        return new ArrayList<>();
    }

    /**
     * Restored level-2 trades, in the layout of the quote server's transaction data.
     */
    static List<Telemetry> toTickRestore(int date, int specialMark, double price, int firstUp, int firstDown, List<TickItem> body,
                                         int buyCount, int sellCount) {
        List<Telemetry> list = new ArrayList<>();
        if (body == null) {
            return list;
        }
        for (TickItem item : body) {
            Telemetry trade = new Telemetry();
            // Fields map time to id, price to value, volume to timestamp, and side, cast to byte,
            // to kind.
            trade.id = item.time;
            trade.value = item.price;
            trade.timestamp = item.volume;
            trade.kind = (byte) item.side;
            list.add(trade);
        }
        return list;
    }

    /**
     * K-line bars in the layout of the quote server's K-line data; bars of other periods than the
     * one asked for keep their own date and time.
     */
    static List<UPMarketKLineData> toKline(int date, int period, int fuquan, List<OHLCItem> body) {
        List<UPMarketKLineData> list = new ArrayList<>();
        if (body == null) {
            return list;
        }
        for (OHLCItem item : body) {
            UPMarketKLineData bar = new UPMarketKLineData();
            bar.date = item.date;
            // Here time is read as HHMM, e.g. 1030 gives 10*60 + 30 = 630.
            bar.minutes = (short) (item.time / 100 * 60 + item.time % 100);
            bar.openPrice = item.openPrice;
            bar.highPrice = item.highPrice;
            bar.lowPrice = item.lowPrice;
            bar.closePrice = item.closePrice;
            bar.dealVol = item.volume;
            bar.dealAmount = item.amount;
            list.add(bar);
        }
        return list;
    }

    private static double parse(String value) {
        // Null, empty and non-numeric text all read as 0, so a bad previous close leaves the
        // change fields at their defaults.
        if (value == null || value.isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
