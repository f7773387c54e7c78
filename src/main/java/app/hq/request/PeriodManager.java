/*
 * Lazily builds one process-wide instance that loads SDK config, starts a ServiceManager and
 * initialises a RequestDispatcher, then exposes static helpers that route through it. Server
 * lookups, request posting and user changes go to the dispatcher, and service parameters go to the
 * service manager. Session tables and trading-calendar checks read AddressCache directly. Every
 * helper taking a Context except getPeriod calls getInstance first, so the first such call pays
 * for construction and logs the device identifiers.
 */
package app.hq.request;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.hq.protocol.MarketLogger;
import app.quote.api.BaseConfig;
import app.quote.api.ServerInfo;
import app.quote.model.QuoteCallback;
import app.quote.model.StockQuoteData;
import app.util3.AppUtils;
import com.velrodor.common.util.DateUtils;

import java.util.List;

import device.DeviceInfo;

public class PeriodManager {

    private static PeriodManager instance;

    private final Context context;

    private final RequestDispatcher dispatcher;

    private final ServiceManager serviceManager;

    /**
     * Keeps the context returned by AppUtils.getApplication for the singleton's lifetime. Config
     * is loaded before the service manager and dispatcher are created, and services start before
     * dispatcher.init runs.
     */
    private PeriodManager(Context context) {
        this.context = AppUtils.getApplication(context);
        MarketLogger.logError(this.context, "Start GUID", DeviceInfo.getGuid(this.context));
        MarketLogger.logError(this.context, "Start XUA", DeviceInfo.getXua(this.context));
        SdkConfig.loadConfig(this.context);
        this.serviceManager = new ServiceManager(this.context);
        this.dispatcher = new RequestDispatcher(this.context);
        this.serviceManager.startServices();
        this.dispatcher.init();
    }

    /**
     * Returns null for an empty list, otherwise the first entry whose l2Type equals type or shares
     * any bit with it, falling back to the first entry. Example: type 2 matches l2Type 6 since 6 &
     * 2 = 2, but not l2Type 5; type 0 matches only l2Type 0.
     */
    public static ServerInfo findServerInfo(Context context, int item, int type) {
        List<ServerInfo> subList = getInstance(context).dispatcher.collectServerInfos(item);
        if (subList.isEmpty()) {
            return null;
        }
        for (ServerInfo info : subList) {
            int l2Type = info.l2Type;
            if (type == l2Type || (l2Type & type) != 0) {
                return info;
            }
        }
        return subList.get(0);
    }

    public static List<ServerInfo> listServerInfos(Context context, int item) {
        return getInstance(context).dispatcher.collectServerInfos(item);
    }

    /**
     * Only the first caller's context is used to build the instance; later calls ignore the
     * argument.
     */
    public static PeriodManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PeriodManager.class) {
                if (instance == null) {
                    instance = new PeriodManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Pushes type to the service manager, then returns the remaining expiry AddressCache reports
     * for that type.
     */
    public static long refreshAndGetTime(Context context, int type) {
        getInstance(context).serviceManager.setServiceParam(type);
        return AddressCache.getExpireRemaining(type);
    }

    /**
     * Returns session rows of {start, end, 0}. A marketId of 0 is resolved from the first search
     * hit for stockCode, replacing l2Type as well, or both reset to 0 when there is no code or no
     * hit. Lookup tries the (type, market, l2Type) table, then the (type, market) table, then the
     * built-in default.
     */
    public static short[][] getPeriod(Context context, int type, String stockCode, int marketId, int l2Type) {
        BaseConfig first;
        MarketLogger.logError(context, "getPeriod:", "With:" + type + "_" + stockCode + "_" + marketId + "_" + l2Type);
        if (marketId == 0) {
            if (TextUtils.isEmpty(stockCode)) {
                marketId = 0;
                l2Type = 0;
            } else {
                first = SearchHelper.findFirst(context, type, stockCode);
                if (first != null) {
                    marketId = first.origCategory;
                    l2Type = first.subType;
                } else {
                    marketId = 0;
                    l2Type = 0;
                }
            }
        }
        short[][] tableForKey = AddressCache.getTableForKey(type, marketId, l2Type);
        if (tableForKey != null) {
            return tableForKey;
        }
        short[][] table = AddressCache.getTable(type, marketId);
        if (table != null) {
            return table;
        }
        // Default sessions in minutes of the day: 9:30-11:30 and 13:00-15:00
        return new short[][]{new short[]{570, 690, 0}, new short[]{780, 900, 0}};
    }

    /**
     * item is a compact date. Returns the entry's previousDate when a calendar entry exists and
     * its status is not 1, otherwise returns item unchanged; item 0 skips the lookup. Type 1 is
     * looked up under type 0.
     */
    public static int lastTradeDate(int item, int type) {
        AddressCache.CalendarDay calendarDay;
        if (item != 0) {
            if (type == 1) {
                calendarDay = AddressCache.getCalendarDay(item, 0);
            } else {
                calendarDay = AddressCache.getCalendarDay(item, type);
            }
            if (!(calendarDay == null || calendarDay.status == 1)) {
                return calendarDay.previousDate;
            }
        }
        return item;
    }

    /**
     * A non-positive item is replaced by today's compact date. True when no calendar entry exists
     * or its status is anything but 2; type 1 shares type 0's calendar.
     */
    public static boolean isNotHalted(int item, int type) {
        AddressCache.CalendarDay calendarDay;
        if (item <= 0) {
            item = (int) DateUtils.currentCompactDate();
        }
        if (type == 1) {
            calendarDay = AddressCache.getCalendarDay(item, 0);
        } else {
            calendarDay = AddressCache.getCalendarDay(item, type);
        }
        return calendarDay == null || calendarDay.status != 2;
    }

    /**
     * The dispatcher builds the request from type and data and answers through callback.
     */
    public static void queryData(Context context, int type, StockQuoteData data, QuoteCallback callback) {
        getInstance(context).dispatcher.createAndPostRequest(type, data, callback);
    }

    /**
     * Package-private route for a request already built by the caller.
     */
    static void submit(Context context, MarketRequest request) {
        getInstance(context).dispatcher.postRequest(request);
    }

    /**
     * Forces construction at startup with the application context.
     */
    public static void init(Application application) {
        getInstance(application);
    }

    /**
     * Forwards the user identity and market to the dispatcher.
     */
    public static void saveRecord(Context context, String uid, String token, String account, String extra, int type, int marketId) {
        getInstance(context).dispatcher.onUserChanged(uid, token, account, extra, type, marketId);
    }

    public ServiceManager getServiceManager() {
        return this.serviceManager;
    }
}
