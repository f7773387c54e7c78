/*
 * Builds request parameters for quote queries from a StockQuoteData: a comma-joined parameter key,
 * field-id lists, period and market names, and a list of "code.market" strings. getStockCodes uses
 * marketName and StockCodeUtils.isIndexCode to filter codes and add their market suffix.
 */
package app.hq.protocol;

import android.text.TextUtils;

import app.quote.model.StockQuoteData;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class QuoteRequestUtils {

    /**
     * Yields "ratio,offset,index". Null data gives "0,100,-1", and priceIndex 1 with price p and
     * wantNum 0 gives "p,100,1". A priceIndex other than 0 or 1 keeps ratio at "0".
     */
    public static String toParamKey(StockQuoteData stockData) {
        String ratio = "0";
        String offset = "100";
        String index = "-1";
        if (stockData != null) {
            index = String.valueOf(stockData.getPriceIndex());
            if (stockData.getPriceIndex() == 0) {
                ratio = String.valueOf(stockData.getRatio());
            } else if (stockData.getPriceIndex() == 1) {
                ratio = String.valueOf(stockData.getPrice());
            }
            if (stockData.getWantNum() > 0) {
                offset = String.valueOf(stockData.getWantNum());
            }
        }
        return ratio + "," + offset + "," + index;
    }

    /**
     * Debug data takes precedence over kind; null data or kind 0 yields the single id -1.
     */
    public static int[] getFieldIds(StockQuoteData stockData) {
        if (stockData != null && stockData.isDebug()) {
            return new int[]{2, 1, 5, 7, 11, 33, 34, 35, 36};
        } else if (stockData != null && stockData.getKind() != 0) {
            return new int[] {2, 1, 5, 7, 10, 8, 9, 11, 14, 20, 19, -3, 37};
        } else {
            return new int[]{-1};
        }
    }


    /**
     * Periods without a branch, such as 1 or 9, fall back to "dayk".
     */
    public static String periodName(int period) {
        if (period == 2) {
            return "weekk";
        }
        if (period == 3) {
            return "monthk";
        }
        if (period == 4) {
            return "m1";
        }
        if (period == 5) {
            return "m5";
        }
        if (period == 6) {
            return "m15";
        }
        if (period == 7) {
            return "m30";
        }
        if (period == 8) {
            return "m60";
        }
        if (period == 10) {
            return "yeark";
        }
        return "dayk";
    }

    /**
     * Unknown markets return an empty string, which getStockCodes uses to drop the code.
     */
    public static String marketName(int market) {
        if (market == 1) {
            return "sh";
        }
        if (market == 0) {
            return "sz";
        }
        if (market == 2) {
            return "hk";
        }
        if (market == 47) {
            return "bj";
        }
        if (market == 7) {
            return "bz";
        }
        return "";
    }

    /**
     * sg2nd must be non-null whenever the data has names. Each entry's id serves as its market: id
     * 1 with code c, present in sg2nd and not an index, yields "c.sh". Entries with an empty code
     * or an unnamed market are skipped. The result may be empty, but it is null only for null or
     * nameless data.
     */
    public static String[] getStockCodes(StockQuoteData stockData, TreeSet<Integer> sg2nd) {
        if (stockData == null || stockData.getNames().size() == 0) {
            return null;
        }
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < stockData.getNames().size(); i++) {
            int id = stockData.getId(i);
            String code = stockData.getNameAt(i);
            if (sg2nd.contains(id) && !StockCodeUtils.isIndexCode(id, code)) {
                String market = marketName(id);
                if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(market)) {
                    codes.add(code + "." + market);
                }
            }
        }
        return codes.toArray(new String[0]);
    }

    /**
     * Unlike getFieldIds, non-debug data with a nonzero kind gets null here rather than a list.
     */
    public static int[] getDefaultFieldIds(StockQuoteData stockData) {
        if (stockData != null && stockData.isDebug()) {
            return new int[]{2, 1, 5};
        } else if (stockData != null && stockData.getKind() == 0) {
            return new int[] {-1};
        } else {
            return null;
        }
    }
}
