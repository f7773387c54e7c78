/*
 * Thin static facade: every method finds the manager and forwards its arguments unchanged to the
 * matching Async method, together with the callback. It holds no state of its own, so calls can be
 * made from any screen and in any order. A reply reaches the caller only through the callback it
 * passed, so each call needs its own callback to tell replies apart.
 */
package com.velrodor.webapp.data;

import android.content.Context;

import com.velrodor.taf.protocol.DFD.CombinationRsp;

/**
 * Static entry to the web-app data requests (dragon-tiger list, hot money, factor picks, wind
 * outlets, pool rankings). Each call runs on the two worker threads of UPDataWeAppManagerImpl and
 * hands its StockSearchData to the callback on the main thread.
 */
public final class WeAppDataRequests {

    /**
     * Private so the class is used only through its static methods.
     */
    private WeAppDataRequests() {
    }

    /**
     * Asks for the shared manager with the application context, so the instance is created from it
     * whichever screen calls first; the caller's context is still forwarded to those Async methods
     * that take one.
     */
    private static UPDataWeAppManagerImpl manager(Context context) {
        return UPDataWeAppManagerImpl.getInstance(context.getApplicationContext());
    }

    /** Ranking list of a stock pool (type, pool id). */
    public static void queryRankingList(Context context, int type, int poolId, WeAppCallback callback) {
        // The caller's context goes on to the manager here as well; queryRaisingReasons,
        // queryFengkouStorm, getFactorList, the combination calls, fuzzySearch and
        // queryDgnFactorList use context only to find the manager.
        manager(context).queryRankingListAsync(context, type, poolId, callback);
    }

    /** Rise reasons of the given full codes on one day. */
    public static void queryRaisingReasons(Context context, String[] codes, int day, WeAppCallback callback) {
        manager(context).queryRaisingReasonsAsync(codes, day, callback);
    }

    /** Wind-outlet storm list of a date for one outlet id; lianbao asks for consecutive boards only. */
    public static void queryFengkouStorm(Context context, int date, int factorId, boolean lianbao, WeAppCallback callback) {
        manager(context).queryFengkouStormAsync(date, factorId, lianbao, callback);
    }

    /** Dates of the last year on which the stock was on the list. */
    public static void queryDgnSeat(Context context, String code, WeAppCallback callback) {
        manager(context).queryDgnSeatAsync(context, code, callback);
    }

    /** The stock's list reasons and top buyers and sellers on a date. */
    public static void queryStockReasonDetail(Context context, String code, int date, WeAppCallback callback) {
        manager(context).queryStockReasonDetailAsync(context, code, date, callback);
    }

    /** Factors of the stock picker on a date. */
    public static void getFactorList(Context context, int date, WeAppCallback callback) {
        // getFactorList and queryDgnFactorList both take only a date but reach different manager
        // methods.
        manager(context).getFactorListAsync(date, callback);
    }

    /** The user's saved factor combinations. */
    public static void queryCombinationList(Context context, String userId, WeAppCallback callback) {
        // userId is passed as given; nothing here checks it for null or empty.
        manager(context).queryCombinationListAsync(userId, callback);
    }

    /** Saves a factor combination for the user. */
    public static void saveCombination(Context context, String userId, String name, String content, String condition, String factorIds, WeAppCallback callback) {
        // name, content, condition and factorIds go to the manager as strings exactly as the
        // caller built them.
        manager(context).saveCombinationAsync(userId, name, content, condition, factorIds, callback);
    }

    /** Updates a saved factor combination. */
    public static void updateCombination(Context context, CombinationRsp combination, WeAppCallback callback) {
        // The caller's CombinationRsp object is handed over as is.
        manager(context).updateCombinationAsync(combination, callback);
    }

    /** Deletes a saved factor combination. */
    public static void deleteCombination(Context context, int combinationId, WeAppCallback callback) {
        manager(context).deleteCombinationAsync(combinationId, callback);
    }

    /** Active seats over a date range, paged. */
    public static void querySeats(Context context, int tradeDate, String dateRange, String sortField, int offset, int limit, WeAppCallback callback) {
        manager(context).querySeatsAsync(context, tradeDate, dateRange, sortField, offset, limit, callback);
    }

    /** Active (hot) stocks of a table such as LHZY.5dhygg, paged. */
    public static void queryTopStocks(Context context, String table, int tradeDate, int offset, int limit, String sortField, boolean sortDesc, WeAppCallback callback) {
        manager(context).queryTopStocksAsync(context, table, tradeDate, offset, limit, sortField, sortDesc, callback);
    }

    /** Fuzzy search; page is a page number, limit the page size. */
    public static void fuzzySearch(Context context, int page, int limit, String query, WeAppCallback callback) {
        manager(context).fuzzySearchAsync(page, limit, query, callback);
    }

    /** Hot-money (capital) list, paged. */
    public static void queryCapitalDesc(Context context, int tradeDate, String sortField, int offset, int limit, WeAppCallback callback) {
        manager(context).queryCapitalDescAsync(context, tradeDate, sortField, offset, limit, callback);
    }

    /** Top 3 stocks by hot-money buying in a table such as LHZY.5dhygg. */
    public static void queryCapitalTop(Context context, String table, int tradeDate, WeAppCallback callback) {
        manager(context).queryCapitalTopAsync(context, table, tradeDate, callback);
    }

    /** Top 3 stocks with institution seats in a table such as LHZY.5dhygg. */
    public static void queryTopSeats(Context context, String table, int tradeDate, WeAppCallback callback) {
        manager(context).queryTopSeatsAsync(context, table, tradeDate, callback);
    }

    /** Top 3 plates of a plate type over a date range. */
    public static void queryReviewPlates(Context context, int tradeDate, String dateRange, int plateType, WeAppCallback callback) {
        manager(context).queryReviewPlatesAsync(context, tradeDate, dateRange, plateType, callback);
    }

    /** Factor list of the buy-along page (scence LHZY_YZGM) on a date. */
    public static void queryDgnFactorList(Context context, int date, WeAppCallback callback) {
        manager(context).queryDgnFactorListAsync(date, callback);
    }

    /** Listed stocks with their reasons and capital tags, filtered by options, paged. */
    public static void queryStockReasonByOptions(Context context, int tradeDate, String options, int offset, int limit, String sortField, boolean sortDesc, WeAppCallback callback) {
        manager(context).queryStockReasonByOptionsAsync(context, tradeDate, options, offset, limit, sortField, sortDesc, callback);
    }

    /** As queryStockReasonByOptions, through the lhzy search function. */
    public static void queryStockReasonPage(Context context, int tradeDate, String options, int offset, int limit, String sortField, boolean sortDesc, WeAppCallback callback) {
        // Same arguments as queryStockReasonByOptions; only the manager method differs.
        manager(context).queryStockReasonPageAsync(context, tradeDate, options, offset, limit, sortField, sortDesc, callback);
    }

    /** Stocks matching the picked factors (options, contains, size options), unpaged. */
    public static void queryStockReasons(Context context, int tradeDate, String options, String contains, String sizeOptions, String sortField, boolean sortDesc, WeAppCallback callback) {
        manager(context).queryStockReasonsAsync(context, tradeDate, options, contains, sizeOptions, sortField, sortDesc, callback);
    }

    /** Stocks listed in the last 6 days, for the search page. */
    public static void queryReasonRecent(Context context, WeAppCallback callback) {
        manager(context).queryReasonRecentAsync(context, callback);
    }

    /** Dates on which a hot-money tag was active, newest first. */
    public static void queryCapitalDates(Context context, String capital, WeAppCallback callback) {
        // UPYzTpDetailActivity calls this first, takes the dates from the reply's selectedIds when
        // isOk(), and shows its empty view when there are none.
        manager(context).queryCapitalDatesAsync(context, capital, callback);
    }

    /** A hot-money tag's description and its trades on or before a date, paged. */
    public static void queryCapitalList(Context context, String capital, int date, int offset, int limit, WeAppCallback callback) {
        // UPYzTpDetailActivity reads description, orgShortNames and sections from the reply's
        // config; it passes its adapter's item count as offset and stops loading more once a page
        // returns fewer than limit sections.
        manager(context).queryCapitalListAsync(context, capital, date, offset, limit, callback);
    }
}
