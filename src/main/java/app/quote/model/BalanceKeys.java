/*
 * Defines four public static String keys, each holding its own lowercase balance name.
 */
package app.quote.model;

public class BalanceKeys {
   public static   String NSGT_BALANCE_KEY ="nsgtbalance";
    public static   String NHGT_BALANCE_KEY ="nhgtbalance";
   public static   String SSGT_BALANCE_KEY ="ssgtbalance";
    public static   String SHGT_BALANCE_KEY ="shgtbalance";
}
