package app.market.request;

import android.content.Context;

/**
 * Static entry points that forward each request to the shared DataCenterManager for the given
 * context.
 */
public class MarketRequests {
    /**
     * The method names here do not match the DataCenterManager calls they forward to, so check the
     * target call rather than the name.
     */
    public static void requestQuote(Context context, short market, String code, String callback,
                       boolean friendly,int reqNum , boolean question, ResultCallback resultCallback) {
        DataCenterManager.getInstance(context).requestBlockStockList(market, code, callback, friendly,reqNum,question ,resultCallback);
    }

    /**
     * Forwards to requestZtClassify; factorNum is passed in the slot that call receives first.
     */
    public static void requestBlockList(Context context, int factorNum, boolean getTGList, boolean needChoice,
                           boolean clear, boolean contain260, boolean contain320, boolean containQing,
                           boolean containSkdt, ResultCallback resultCallback) {
        DataCenterManager.getInstance(context).requestZtClassify(factorNum, getTGList, needChoice, clear, contain260, contain320,
                containQing, containSkdt, resultCallback);
    }

    /**
     * Forwards to requestZtStageDetail with the same flag order as requestBlockList.
     */
    public static void requestFactorList(Context context, int zt, boolean getTGList, boolean needChoice,
                            boolean clear, boolean contain260, boolean contain320, boolean containQing,
                            boolean containSkdt, ResultCallback resultCallback) {
        DataCenterManager.getInstance(context).requestZtStageDetail(zt, getTGList, needChoice, clear, contain260, contain320, containQing,
                containSkdt, resultCallback);
    }

    /**
     * The last four flags are passed in the order contain260, contain320, containSkdt,
     * containQing, which differs from the other two list requests.
     */
    public static void requestStageList(Context context, int zt, boolean needTgq, boolean clear, boolean needQingxu,
                           boolean contain260, boolean contain320, boolean containSkdt, boolean containQing, ResultCallback resultCallback) {
        DataCenterManager.getInstance(context).requestZtStageStatistics(zt, needTgq, clear, needQingxu, contain260, contain320, containSkdt, containQing,
                resultCallback);
    }

    /**
     * Only the type value reaches requestFactorList.
     */
    public static void requestStageDetail(Context context, int type, ResultCallback resultCallback) {
        DataCenterManager.getInstance(context).requestFactorList(type, resultCallback);
    }

    /**
     * This is the only forwarder that also passes the context on to the manager method.
     */
    public static void requestHistory(Context context, String akey, int factor, int tb, String tf,
                                      boolean rsi, int f216, ResultCallback resultCallback) {
        DataCenterManager.getInstance(context).requestSearchStocks(context, akey, factor, tb, tf, rsi, f216, resultCallback);
    }

    public static void requestPool(Context context, int factor, String tb, int tf, int year, ResultCallback resultCallback) {
        DataCenterManager.getInstance(context).requestFactorDays(factor, tb, tf, year, resultCallback);
    }

    public static void requestClassify(Context context, int teid, String type, int tiid, ResultCallback resultCallback) {
        DataCenterManager.getInstance(context).requestStockSeHistory(teid, type, tiid, resultCallback);
    }

    public static void requestNewStocks(Context context, ResultCallback resultCallback) {
        DataCenterManager.getInstance(context).requestNewStockInfo(resultCallback);
    }

    public static void requestGene(Context context, int tinos, String teid, ResultCallback resultCallback) {
        DataCenterManager.getInstance(context).requestStockGeneInfo(tinos,teid, resultCallback);
    }

    public static void requestSubject(Context context, int type, String code, ResultCallback resultCallback) {
        DataCenterManager.getInstance(context).requestStockThemesAsync(type,code, resultCallback);
    }

    public static void requestSeHistory(Context context, String code, ResultCallback resultCallback) {
        DataCenterManager.getInstance(context).requestStockListByTheme(code,resultCallback);
    }
}
