/*
 * A static facade that forwards quote, recording and server-entry requests to PeriodManager,
 * ChannelInfo, SearchHelper, AddressCache and MarketInitManager, and keeps no state beyond two
 * flags it only reports. Recording runs through PeriodManager.saveRecord: sendRecord, sendCode,
 * sendDefault and sendWithFallback all end there with different argument sets. Each query
 * dispatcher passes a fixed type number to PeriodManager.queryData along with the caller's
 * StockQuoteData and QuoteCallback. Server entries come from ChannelInfo first, and
 * getOrFallbackItem turns to PeriodManager only when ChannelInfo has none.
 */
package app.quote.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import app.hq.request.AddressCache;
import app.hq.request.MarketInitManager;
import app.hq.request.PeriodManager;
import app.hq.request.SearchHelper;
import app.quote.api.BaseConfig;
import app.quote.api.ServerInfo;

import hqsetting.ChannelInfo;

import java.util.List;

public final class  Messenger {
    private static    boolean initialized;
    private static    boolean debugMode;

    public static boolean isSdkReady() {
        return initialized;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }


    /**
     * Returns false for every code and key; neither argument is read.
     */
    public static boolean isDisabled(int code, String key) {
        return  false;
    }

    /**
     * Starts the market init manager with the key.
     */
    public static void startMarketInit(
            Application application, String key) {
        MarketInitManager.getInstance(application).start(key);
    }

    /**
     * Returns true for any context, including null, because the argument is never read.
     */
    public static boolean isSupported(Context context) {
        return true;
    }


    /**
     * Both branches end in PeriodManager.saveRecord with type 1 and a last argument of 0. When
     * isDataValue is true, the three strings pass through sendRecord. When it is false,
     * sendCode(context, 1, 0) sends null for all of them, so the strings are dropped.
     */
    public static   void sendWithFallback(
            Context context, String rec,
            String unitCodeType, String unitEnergy,
            boolean  isDataValue) {
        if (isDataValue) {
            sendRecord(context, rec, unitCodeType, unitEnergy, 1);
        }else {
            sendCode(context, 1,0);
        }
    }

  /**
   * The fifth argument is always null and the last is always 0, so only the strings and type vary
   * between calls.
   */
  public static void sendRecord(Context context,String rec,String unitCodeType,String unitEnergy,int type){
      PeriodManager.saveRecord(context,rec,unitCodeType,unitEnergy,null,type,0);

  }


    /**
     * Hands back PeriodManager.getPeriod's result directly, with all five arguments unchanged.
     */
    public static short[][] getPeriod( Context context, int setCode,String code,int marketId,int l2Type) {
      return PeriodManager.getPeriod(context,setCode,code, marketId, l2Type);
    }

    /**
     * Same as getPeriod with l2Type fixed at 0.
     */
    public static    short[][] getPeriod(Context context, int setCode,String code,int marketId ) {
        return PeriodManager.getPeriod(context,setCode,code, marketId,0);
    }



    /**
     * True when ChannelInfo holds a ServerInfo for this index; getOrFallbackItem makes the same
     * lookup before it falls back.
     */
    public static boolean hasStoredItem(Context context, int databaseIndex) {

        return ChannelInfo.getServerInfo(context, databaseIndex)!=null;
    }


    /**
     * Passes the index to ChannelInfo.reset, which is the same store that hasStoredItem and
     * getOrFallbackItem query.
     */
    public static void resetStore(Context context, int databaseIndex) {
        ChannelInfo.reset(context, databaseIndex);
    }


    public static int lastTradeDate(int date ,int  market) {
        return PeriodManager.lastTradeDate(date,market) ;
    }

    /**
     * The third argument to ChannelInfo.isKeyEnabled is fixed at 0 from here.
     */
    public static boolean checkKeyEnabled(Context context, String tag) {
        return ChannelInfo.isKeyEnabled(context, tag,0);
    }

    /**
     * Returns PeriodManager's halted check for the date in the market's trade calendar.
     */
    public static boolean isNotHalted( int date, int market) {
     return    PeriodManager.isNotHalted(date,market);
    }


    /**
     * The dispatchTypeN wrappers differ only in the number passed to PeriodManager.queryData; for
     * example, dispatchType45 passes 45 with the caller's query and listener. Adding a type means
     * adding one more wrapper of the same shape.
     */
    public static      void dispatchType3(Context context, StockQuoteData query , QuoteCallback listener){
        PeriodManager.queryData(context,3,query,listener);
    }
    public static      void dispatchType4(Context context,StockQuoteData query , QuoteCallback listener){
        PeriodManager.queryData(context,4,query,listener);
    }
    public static      void dispatchType6(Context context, StockQuoteData query , QuoteCallback listener){
        PeriodManager.queryData(context,6,query,listener);
    }
    public static      void dispatchType7(Context context,StockQuoteData query , QuoteCallback listener){
        PeriodManager.queryData(context,7,query,listener);
    }
    public static  void dispatchType8(Context context,StockQuoteData query , QuoteCallback listener){
        PeriodManager.queryData(context,8,query,listener);
    }
    public static  void dispatchType12(Context context,StockQuoteData query , QuoteCallback listener){
        PeriodManager.queryData(context,12,query,listener);
    }

    public static  void dispatchType14(Context context,StockQuoteData query , QuoteCallback listener){
        PeriodManager.queryData(context,14,query,listener);
    }
    public static void dispatchType17(Context context,StockQuoteData query , QuoteCallback listener){
        PeriodManager.queryData(context,17,query,listener);
    }

    public static    void dispatchType18(Context context, StockQuoteData query , QuoteCallback listener){
        PeriodManager.queryData(context,18,query,listener);
    }

    public static void dispatchType22(Context context,StockQuoteData query , QuoteCallback listener){
        PeriodManager.queryData(context,22,query,listener);
    }

    public static void dispatchType23(Context context,StockQuoteData query , QuoteCallback listener){
        PeriodManager.queryData(context,23,query,listener);
    }

    public static void dispatchType45(Context context,StockQuoteData query , QuoteCallback listener){
        PeriodManager.queryData(context,45,query,listener);
    }
    public static void dispatchType47(Context context,StockQuoteData query , QuoteCallback listener){
        PeriodManager.queryData(context,47,query,listener);
    }
    public static void dispatchType48(Context context,StockQuoteData query , QuoteCallback listener){
        PeriodManager.queryData(context,48,query,listener);
    }

    public static void dispatchType54(Context context,StockQuoteData query , QuoteCallback listener){
        PeriodManager.queryData(context,54,query,listener);
    }
    public static void dispatchType56(Context context,StockQuoteData query , QuoteCallback listener){
        PeriodManager.queryData(context,56,query,listener);
    }

    public static void dispatchType55(Context context,StockQuoteData query , QuoteCallback listener){
        PeriodManager.queryData(context,55,query,listener);
    }

    public static void dispatchType60(Context context,StockQuoteData query , QuoteCallback listener){
        PeriodManager.queryData(context,60,query,listener);
    }

    public static void dispatchType68(Context context,StockQuoteData query , QuoteCallback listener){
        PeriodManager.queryData(context,68,query,listener);
    }

    public static void dispatchType73(Context context,StockQuoteData query , QuoteCallback listener){
        PeriodManager.queryData(context,73,query,listener);
    }
    public static void dispatchType74(Context context,StockQuoteData query , QuoteCallback listener){
        PeriodManager.queryData(context,74,query,listener);
    }
    /**
     * Takes the same path as sendCode(context, 7, 0), so saveRecord receives four nulls, type 7
     * and 0.
     */
    public static void sendDefault(Context context) {
        sendCode(context, 7, 0);
    }

    public static void dispatchType79(Context context, StockQuoteData query, QuoteCallback listener) {
        PeriodManager.queryData(context,79,query,listener);
    }

    /**
     * i and i1 become the last two saveRecord arguments, and the strings and the fifth argument
     * are all null. This is the no-payload form that sendDefault and sendWithFallback reuse.
     */
    public static void sendCode(Context context, int i, int i1) {
        PeriodManager.saveRecord(context,null,null,null,null,i,i1);
    }

    /**
     * Returns SearchHelper.findFirst's result for the index and file name, which may be null.
     */
    @Nullable
    public static Session2 fetchRecord(Context context,
                                       int    databaseIndex, String fileName) {

        return SearchHelper.findFirst(context,databaseIndex,fileName);
    }

    /**
     * Wraps the three inputs in a SecurityInfo whose last two arguments are fixed at true and -1,
     * then returns SearchHelper.search's list, which may be null.
     */
    @Nullable
    public static List<Session2> fetchRecords(Context context,
                                       String  name, boolean needOfflineSupport,String symbol) {
        SecurityInfo securityInfo=new SecurityInfo(name, needOfflineSupport,symbol,true,-1);
        return SearchHelper.search(context, securityInfo);
    }


    public static long getTimestamp(Context context, int code) {
        return PeriodManager.refreshAndGetTime(context,code);
    }



    /**
     * Looks the entry up through PeriodManager.findServerInfo with a fixed 0 as the second
     * argument; getItemList and getAllItems pass the same 0.
     */
    @Nullable
    public static ServerInfo getItem(Context context, int code) {
    return    PeriodManager.findServerInfo(context,0,code);
    }

    /**
     * A stored ChannelInfo entry wins over PeriodManager's, and getItem runs only when ChannelInfo
     * returns null. The result is null only when both lookups return null.
     */
    public static ServerInfo getOrFallbackItem(Context context, int code) {
        ServerInfo serverInfo = ChannelInfo.getServerInfo(context, code);
        if (serverInfo==null) {
         return   getItem(context,code);
        }
        return serverInfo;
    }

    @Nullable
    public static List<ServerInfo> getItemList(Context context, int code) {
        return    AddressCache.getFilteredList(context,0,code);
    }

    /**
     *
     * @return 可以为空
     */

    @Nullable
    public static  <T extends BaseConfig> StockQuoteData findFirstMatch(List<T> data,  StockQuoteData query) {
      // T may be any BaseConfig subtype, such as Session2. The list and query go to
      // AddressCache.collectUncached, and its result is returned as is.
      return   AddressCache.collectUncached(data, query);
    }

    /**
     * The null check runs first, so ChannelInfo.isEnabled is never called with null, and a null
     * entry counts as disabled.
     */
    public static boolean isEntryEnabled(Context context, ServerInfo serverInfo) {
        return serverInfo!=null && ChannelInfo.isEnabled(context, serverInfo);
    }
    /**
     * Asks PeriodManager for the full list, using the same fixed 0 as getItem.
     */
    public static    List<ServerInfo> getAllItems(Context context) {
        return PeriodManager.listServerInfos(context,0);
    }
}
