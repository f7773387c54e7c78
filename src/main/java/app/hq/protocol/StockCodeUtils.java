/*
 * Markets 0 or 1 with codes starting "88" or "86" count as indices; a null code never does.
 */
package app.hq.protocol;

public class StockCodeUtils {

    /**
     * 是否沪深指数
     */
    public static boolean isIndexCode(int market, String code) {
        return (market == 0 || market == 1) &&
                (code != null && (code.startsWith("88") || code.startsWith("86")));
    }
}
