/*
 * Collects the input of one alarm request. addStock appends a market and a code to two parallel
 * lists, so the same index names the same stock in both, and getStockMarket and getStockCode read
 * them back by that index. getMarket and getCode give the first stock for requests that concern a
 * single stock.
 */
package alarmdata;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Input of an alarm request: the user, the stocks it concerns, and for a subscription the value
 * per alarm type plus the expiry.
 */
public class AlarmParam {
    public String uid;
    public Map<Integer, Double> extra;
    public int expire;

    private final List<Integer> markets = new ArrayList<>();
    private final List<String> codes = new ArrayList<>();

    public AlarmParam(String uid) {
        this.uid = uid;
    }

    /**
     * Returns this, so several stocks can be chained, e.g. new AlarmParam(uid).addStock(1,
     * a).addStock(0, b) gives a count of 2.
     */
    public AlarmParam addStock(int market, String code) {
        markets.add(market);
        codes.add(code);
        return this;
    }

    public int getStockCount() {
        return codes.size();
    }

    public int getStockMarket(int index) {
        // An index outside 0 to getStockCount() - 1 throws from the list.
        return markets.get(index);
    }

    public String getStockCode(int index) {
        return codes.get(index);
    }

    /**
     * Market of the first stock, 0 when none was added.
     */
    public int getMarket() {
        return markets.isEmpty() ? 0 : markets.get(0);
    }

    /**
     * Code of the first stock, null when none was added.
     */
    public String getCode() {
        return codes.isEmpty() ? null : codes.get(0);
    }
}
