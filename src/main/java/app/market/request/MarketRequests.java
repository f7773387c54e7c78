/*
 * Static entry points that forward each market-data query to the DataCenterManager singleton for
 * the given context. Every method returns void, so results arrive only through the supplied
 * ResultCallback as a MarketSnapshot. The DataCenterManager method each one calls, rather than its
 * own name, shows what it fetches.
 */
package app.market.request;

import android.content.Context;

public class MarketRequests {
    /**
     * Passes all eight arguments on in order, with market still a short.
     */
    public static void requestQuote(Context context, short market, String blockCode, String sortField,
                       boolean sortDesc,int startIndex , boolean isBlockDragon, ResultCallback resultCallback) {
        DataCenterManager.getInstance(context).requestBlockStockList(market, blockCode, sortField, sortDesc,startIndex,isBlockDragon ,resultCallback);
    }

    /**
     * factorNum becomes the first argument of requestZtClassify, followed by the flags in order.
     * In that order containQing comes before containSkdt.
     */
    public static void requestBlockList(Context context, int factorNum, boolean getTGList, boolean needChoice,
                           boolean clear, boolean contain260, boolean contain320, boolean containQing,
                           boolean containSkdt, ResultCallback resultCallback) {
        DataCenterManager.getInstance(context).requestZtClassify(factorNum, getTGList, needChoice, clear, contain260, contain320,
                containQing, containSkdt, resultCallback);
    }

    /**
     * zt goes first to requestZtStageDetail, followed by the flags in declared order, with
     * containQing before containSkdt.
     */
    public static void requestFactorList(Context context, int zt, boolean getTGList, boolean needChoice,
                            boolean clear, boolean contain260, boolean contain320, boolean containQing,
                            boolean containSkdt, ResultCallback resultCallback) {
        DataCenterManager.getInstance(context).requestZtStageDetail(zt, getTGList, needChoice, clear, contain260, contain320, containQing,
                containSkdt, resultCallback);
    }

    /**
     * The flags are passed in declared order, so here containSkdt comes before containQing. That
     * is the reverse of the two methods above.
     */
    public static void requestStageList(Context context, int zt, boolean needTgq, boolean clear, boolean needQingxu,
                           boolean contain260, boolean contain320, boolean containSkdt, boolean containQing, ResultCallback resultCallback) {
        DataCenterManager.getInstance(context).requestZtStageStatistics(zt, needTgq, clear, needQingxu, contain260, contain320, containSkdt, containQing,
                resultCallback);
    }

    /**
     * Only the tradeDate value reaches requestFactorList.
     */
    public static void requestStageDetail(Context context, int tradeDate, ResultCallback resultCallback) {
        DataCenterManager.getInstance(context).requestFactorList(tradeDate, resultCallback);
    }

    /**
     * Also hands the context on to requestSearchStocks, together with the offset, sort and limit
     * values unchanged.
     */
    public static void requestHistory(Context context, String options, int tradeDate, int offset, String sortField,
                                      boolean sortDesc, int limit, ResultCallback resultCallback) {
        DataCenterManager.getInstance(context).requestSearchStocks(context, options, tradeDate, offset, sortField, sortDesc, limit, resultCallback);
    }

    /**
     * market, code and the start and end dates go to requestFactorDays in the same order.
     */
    public static void requestPool(Context context, int market, String code, int startDate, int endDate, ResultCallback resultCallback) {
        DataCenterManager.getInstance(context).requestFactorDays(market, code, startDate, endDate, resultCallback);
    }

    /**
     * startTime is passed on as the only time value; no end bound is sent.
     */
    public static void requestClassify(Context context, int market, String code, int startTime, ResultCallback resultCallback) {
        DataCenterManager.getInstance(context).requestStockSeHistory(market, code, startTime, resultCallback);
    }

    /**
     * Takes no query arguments; only the callback is passed on.
     */
    public static void requestNewStocks(Context context, ResultCallback resultCallback) {
        DataCenterManager.getInstance(context).requestNewStockInfo(resultCallback);
    }

    /**
     * Sends market and code with no further filters.
     */
    public static void requestGene(Context context, int market, String code, ResultCallback resultCallback) {
        DataCenterManager.getInstance(context).requestStockGeneInfo(market,code, resultCallback);
    }

    /**
     * Even though the target's name ends in Async, this method gets nothing back directly; the
     * result comes only through resultCallback.
     */
    public static void requestSubject(Context context, int market, String code, ResultCallback resultCallback) {
        DataCenterManager.getInstance(context).requestStockThemesAsync(market,code, resultCallback);
    }

    /**
     * The code argument goes alone to requestStockListByTheme, with no market.
     */
    public static void requestSeHistory(Context context, String code, ResultCallback resultCallback) {
        DataCenterManager.getInstance(context).requestStockListByTheme(code,resultCallback);
    }
}
