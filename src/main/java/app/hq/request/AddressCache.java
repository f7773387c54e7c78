/*
 * Process-wide static caches for the quote layer. They cover server address lists, per-category
 * host configs, profile entries keyed by a hash of market and code, lookup tables, trade
 * calendars, expiry deadlines and data versions. findAddress picks a server in a fixed order: a
 * debug address first, then the user's setting address if it is still listed, then the
 * least-retried entry of the current list, then the list that preceded the last primary update,
 * and last the SDK's built-in addresses. Retry counts written by setAddressLevel drive the sorting
 * in getFilteredList and the choice made by pickAddress. Each cache has its own monitor, and the
 * address lists and currentAddress are guarded by AddressCache.class. A version change from
 * updateVersion drops that category's data map and evicts every cached profile.
 */
package app.hq.request;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.SparseArray;

import app.hq.protocol.MarketLogger;
import app.hq.protocol.ResponseConverter;
import app.profile.Profile;
import app.quote.api.BaseConfig;
import app.quote.api.OptionBaseInfo;
import app.quote.api.ServerInfo;
import app.quote.model.StockQuoteData;
import app.util3.NetworkUtils;

import com.velrodor.taf.protocol.HQSys.TradeCale;

import hash.MurmurHash32;
import hqsetting.ChannelInfo;
import ixtanex.CacheDatabase;
import device.DeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 地址数据缓存
 */
public final class AddressCache {
    /**
     * Keyed by makeCacheKey(market, code) and limited to 1500 profiles, the least recently used
     * being dropped first once the limit is passed.
     */
    private static final LruCache<Integer, Profile> entryCache = new LruCache<>(1500);
    /**
     * Per-category option maps, filled by restoreMaps, read by getAddressMap and dropped by
     * invalidate when the category's version changes.
     */
    private static final SparseArray<Map<String, OptionBaseInfo>> dataMaps = new SparseArray<>();
    /**
     * Tables keyed by market id or by a market/category composite key. getTableById falls back to
     * SdkConfig defaults on a miss.
     */
    private static final SparseArray<short[][]> tables = new SparseArray<>();
    /**
     * Tables keyed by the string from ResponseConverter.buildTripleKey(market, cate, subType),
     * read back through getTableForKey.
     */
    private static final Map<String, short[][]> tablesByKey = new HashMap<>();
    /**
     * Absolute deadlines on the SystemClock.elapsedRealtime() clock, so changes to the wall clock
     * do not move them.
     */
    private static final SparseArray<Long> expireAt = new SparseArray<>();
    /**
     * Last version seen per category. The first value is only recorded, and later differing values
     * trigger invalidate.
     */
    private static final SparseArray<Long> versions = new SparseArray<>();
    /**
     * Null means not loaded yet. getFilteredList then loads the list lazily from CacheDatabase for
     * the current test-mode flag.
     */
    private static List<ServerInfo> primaryList = null;
    /**
     * Snapshot of the primary list as it stood before the last successful updatePrimaryAddresses.
     * findAddress uses it as a fallback pool.
     */
    private static List<ServerInfo> previousList = new ArrayList<>();
    /**
     * Address list for type 1, loaded lazily in the same way as primaryList.
     */
    private static List<ServerInfo> secondaryList = null;
    /**
     * Host entries per l2 category. One entry stored under 6 is shared by slots 2 and 4.
     */
    private static final SparseArray<HostEntry> serverConfigs = new SparseArray<>();
    /**
     * Shared hasher. Its reset/put/hash sequence is stateful, so makeCacheKey locks it for the
     * whole sequence.
     */
    private static final MurmurHash32 keyBuilder = MurmurHash32.create();
    /**
     * Market id to a map from date to CalendarDay, replaced as a whole per market by
     * cacheTradeCalendar.
     */
    private static final SparseArray<SparseArray<CalendarDay>> calendars = new SparseArray<>();
    /**
     * Address last reported through setCurrentAddress. pickAddress skips it once and then clears
     * it.
     */
    private static ServerInfo currentAddress = null;
    private static final HashSet<String> seenKeys = new HashSet<>();
    /**
     * Guards codeMap and newCodeMap in saveOldCodes.
     */
    private static final Object lock = new Object();
    /**
     * Every code pair passed to saveOldCodes accumulates here.
     */
    private static final HashMap<String, String> codeMap = new HashMap<>();
    /**
     * Pairs whose key was absent from the key list stored by the previous saveOldCodes call.
     * Nothing lands here when no list was stored yet.
     */
    private static final HashMap<String, String> newCodeMap = new HashMap<>();

    /**
     * Removes cached host entries selected by bit flags. A value of 7 clears every category.
     * Otherwise bits 1, 2 and 4 each drop their own slot. Any overlap with 6 also drops slot 6,
     * because putServerConfig mirrors category 6 into slots 2 and 4. Last, the exact key l2Type is
     * removed, so a mask such as 3 also clears slot 3.
     */
    public static void clearServerConfigs(int l2Type) {
        SparseArray<HostEntry> sparseArray = serverConfigs;
        synchronized (sparseArray) {
            if (l2Type == 7) {
                sparseArray.clear();
            } else {
                if ((l2Type & 1) != 0) {
                    sparseArray.remove(1);
                }
                if ((l2Type & 2) != 0) {
                    sparseArray.remove(2);
                }
                if ((l2Type & 4) != 0) {
                    sparseArray.remove(4);
                }
                // 6 is tested as a mask: either bit 2 or bit 4 drops the combined entry. For
                // example, l2Type = 2 removes slots 2 and 6.
                if ((l2Type & 6) != 0) {
                    sparseArray.remove(6);
                }
                sparseArray.remove(l2Type);
            }
        }
    }

    public static boolean updatePrimaryAddresses(Context context, List<ServerInfo> list) {
        // The list is persisted first as slot 0, and the in-memory lists change only when the save
        // returns true. A failed save leaves primaryList and previousList untouched.
        boolean saveAddresses = CacheDatabase.getInstance(context).saveAddresses(list, DeviceInfo.isTestMode(context), 0);
        if (saveAddresses) {
            synchronized (AddressCache.class) {
                // On the first load there is nothing to snapshot, so previousList keeps whatever
                // it held.
                if (primaryList == null) {
                    primaryList = new ArrayList();
                } else {
                    previousList.clear();
                    previousList.addAll(primaryList);
                    primaryList.clear();
                }
                // A null list leaves primaryList empty but non-null. getFilteredList then does not
                // reload from the database and falls back to SdkConfig addresses.
                if (list != null) {
                    primaryList.addAll(list);
                }
            }
        }
        return saveAddresses;
    }

    public static boolean updateSecondaryAddresses(Context context, ArrayList<ServerInfo> addresses) {
        // Same flow as updatePrimaryAddresses but persisted as slot 1, and no previous snapshot is
        // kept for this list.
        boolean saveAddresses = CacheDatabase.getInstance(context).saveAddresses(addresses, DeviceInfo.isTestMode(context), 1);
        if (saveAddresses) {
            synchronized (AddressCache.class) {
                List<ServerInfo> list = secondaryList;
                if (list == null) {
                    secondaryList = new ArrayList();
                } else {
                    list.clear();
                }
                if (addresses != null) {
                    secondaryList.addAll(addresses);
                }
            }
        }
        return saveAddresses;
    }

    /**
     * 设置地址的重连次数。
     */
    public static void setAddressLevel(Context context, ServerInfo serverInfo, int retryCount) {
        List<ServerInfo> list;
        ServerInfo matched = null;
        if (serverInfo == null) {
            return;
        }
        synchronized (AddressCache.class) {
            // The list is chosen by the address itself. Local entries come from SdkConfig keyed by
            // attemptTime, attemptTime 1 selects secondaryList, and anything else selects
            // primaryList.
            if (serverInfo.local) {
                list = SdkConfig.getAddresses(context, serverInfo.attemptTime);
            } else if (serverInfo.attemptTime == 1) {
                list = secondaryList;
            } else {
                list = primaryList;
            }
            if (list != null) {
                Iterator<ServerInfo> it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ServerInfo next = it.next();
                    // Only the first entry equal to serverInfo is changed. The list's own object
                    // is changed in place, so later sorts and picks see the new retryCount.
                    if (next.equals(serverInfo)) {
                        next.retryCount = retryCount;
                        matched = next;
                        break;
                    }
                }
            }
        }
        // The database write runs outside the lock and only for non-local addresses that were
        // found in a list.
        if (matched != null && !serverInfo.local) {
            CacheDatabase.getInstance(context).updateFailedCount(matched);
        }
    }

    public static void saveOldCodes(Context context, Map<String, String> map) {
        Set<String> set;
        if (map == null) {
            return;
        }
        // The stored value is a comma-separated key list, rewritten at the end of this call.
        String config = CacheDatabase.getInstance(context).getConfig("BJ_OLD_CODE");
        if (config == null || config.isEmpty()) {
            set = null;
        } else {
            String[] split = config.split(",");
            set = new HashSet<>(Arrays.asList(split));
        }
        StringBuilder sb = new StringBuilder();
        synchronized (lock) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // For example, with "A,B" stored and map keys B and C, only C goes to newCodeMap,
                // both go to codeMap, and "B,C" is stored.
                if (set != null && !set.contains(key)) {
                    newCodeMap.put(key, value);
                }
                codeMap.put(key, value);
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(key);
            }
        }
        // The stored list is replaced by this map's keys alone, in the map's iteration order. Keys
        // from earlier calls that are missing here are dropped from it.
        CacheDatabase.getInstance(context).putConfig("BJ_OLD_CODE", sb.toString());
    }

    public static void updateVersion(int cate, long version) {
        SparseArray<Long> sparseArray = versions;
        synchronized (sparseArray) {
            // The first version for a category is only recorded. For example, 5 then 5 does
            // nothing, and a later 6 stores 6 and calls invalidate.
            if (sparseArray.get(cate) == null) {
                sparseArray.put(cate, Long.valueOf(version));
            } else if (version != versions.get(cate).longValue()) {
                versions.put(cate, Long.valueOf(version));
                // invalidate runs while the versions lock is held and then takes the dataMaps and
                // entryCache locks, in that order.
                invalidate(cate);
            }
        }
    }

    public static void cacheTradeCalendar(short market, TradeCale[] tradeCaleArr) {
        if (tradeCaleArr == null) {
            return;
        }
        synchronized (calendars) {
            // A fresh map is built for each call and replaces the market's old calendar, so days
            // missing from the array disappear.
            SparseArray<CalendarDay> sparseArray = new SparseArray<>();
            int previousDate = 0;
            for (TradeCale tradeCale : tradeCaleArr) {
                CalendarDay calendarDay = new CalendarDay();
                short shtStatus = tradeCale.shtStatus;
                calendarDay.status = shtStatus;
                // Status-1 days become the latest reference date. Other days record the most
                // recent status-1 date seen earlier in the array, or 0 if there was none. For
                // example, iDate 101 with status 1 followed by 102 with status 2 gives day 102 a
                // previousDate of 101.
                if (shtStatus == 1) {
                    previousDate = tradeCale.iDate;
                } else {
                    calendarDay.previousDate = previousDate;
                }
                sparseArray.put(tradeCale.iDate, calendarDay);
            }
            calendars.put(market, sparseArray);
        }
    }

    public static void putServerConfig(int cate, String host, String scheme, String alias, String token) {
        SparseArray<HostEntry> sparseArray = serverConfigs;
        synchronized (sparseArray) {
            HostEntry hostEntry = new HostEntry();
            hostEntry.host = host;
            hostEntry.scheme = scheme;
            hostEntry.alias = alias;
            hostEntry.token = token;
            // SparseArray.append with a key that is not above the current largest key behaves like
            // put, so an existing entry for cate is replaced.
            sparseArray.append(cate, hostEntry);
            // A category-6 entry overwrites slots 2 and 4 with the same object, so a later change
            // to one of those slots shows in all three.
            if (cate == 6) {
                sparseArray.append(2, hostEntry);
                sparseArray.append(4, hostEntry);
            }
        }
    }

    public static void setExpireTime(int cate, long delayTime) {
        SparseArray<Long> sparseArray = expireAt;
        synchronized (sparseArray) {
            // For example, a delay of 30000 set at elapsed time 1000 stores 31000.
            // getExpireRemaining at 40000 then returns -9000.
            sparseArray.put(cate, Long.valueOf(SystemClock.elapsedRealtime() + delayTime));
        }
    }

    static void putEntry(Profile profile) {
        if (profile == null) {
            return;
        }
        LruCache<Integer, Profile> lruCache = entryCache;
        synchronized (lruCache) {
            // A profile with a null code gets key 0 from makeCacheKey, so all such profiles share
            // one slot.
            lruCache.put(Integer.valueOf(makeCacheKey(profile.market, profile.code)), profile);
        }
    }

    public static void putTable(int market, int cate, int subType, short[][] table) {
        if (table == null) {
            return;
        }
        Map<String, short[][]> map = tablesByKey;
        synchronized (map) {
            // The same triple key is rebuilt by getTableForKey to read this table back.
            map.put(ResponseConverter.buildTripleKey(market, cate, subType), table);
        }
    }

    public static void putTableById(int id, short[][] table) {
        if (table == null) {
            return;
        }
        SparseArray<short[][]> sparseArray = tables;
        synchronized (sparseArray) {
            sparseArray.put(id, table);
        }
    }

    /**
     * Adds increment to the address's existing retryCount and stores the sum. The address also becomes
     * currentAddress, which pickAddress will then skip once.
     */
    public static void setCurrentAddress(Context context, ServerInfo serverInfo, int increment) {
        // The sum uses the caller's retryCount. setAddressLevel then writes it into the matching
        // list entry, which may be a different object.
        int retryCount = increment + serverInfo.retryCount;
        setAddressLevel(context, serverInfo, retryCount);
        synchronized (AddressCache.class) {
            currentAddress = serverInfo;
        }
        // Without a network connection the failure is not blamed on the setting address, so the
        // user's setting is kept.
        if (NetworkUtils.isNetworkAvailable(context)) {
            ServerInfo settingAddress = ChannelInfo.getSettingAddress(context, serverInfo.l2Type);
            // Only when the failing address is the user's own setting address for its l2Type is
            // that setting disabled and announced.
            if (settingAddress == null || !settingAddress.equals(serverInfo)) {
                return;
            }
            MarketLogger.logError(context, "[Address]", "Setting Address failed, clear setting:" + serverInfo);
            ChannelInfo.setSettingAddressEnabled(context, serverInfo.l2Type, false);
            Intent intent = new Intent("velrodor.sdk.market.ACTION_CLEAR_SETTING_ADDRESS");
            // The broadcast is limited to this app's own package and carries the l2 type whose
            // setting was cleared.
            intent.setPackage(context.getPackageName());
            intent.putExtra("l2_type", serverInfo.l2Type);
            context.sendBroadcast(intent);
        }
    }

    public static <T extends BaseConfig> StockQuoteData collectUncached(List<T> list, StockQuoteData data) {
        StockQuoteData uncached = null;
        // A null or empty list returns null before data is touched.
        if (list == null || list.isEmpty()) {
            return null;
        }
        for (T t : list) {
            // Items with an empty code are skipped entirely, neither filled nor requested.
            if (!TextUtils.isEmpty(t.code)) {
                Profile entry = getEntry(t.setCode, t.code);
                if (entry != null) {
                    // A cache hit fills the item in place from its profile.
                    fillFromEntry(t, entry);
                } else {
                    if (uncached == null) {
                        // The result is created on the first miss only and copies the source flag
                        // and value from data. It stays null when every item was cached.
                        uncached = new StockQuoteData();
                        uncached.setSource(data.hasSource(), data.getSource());
                    }
                    uncached.addPair(t.setCode, t.code);
                }
            }
        }
        return uncached;
    }

    private static void invalidate(int cate) {
        SparseArray<Map<String, OptionBaseInfo>> sparseArray = dataMaps;
        synchronized (sparseArray) {
            // Only the changed category's data map is dropped, but every cached profile is evicted
            // whatever its category.
            if (sparseArray.get(cate) != null) {
                sparseArray.remove(cate);
            }
        }
        LruCache<Integer, Profile> lruCache = entryCache;
        synchronized (lruCache) {
            lruCache.evictAll();
        }
    }

    /**
     * Copies profile fields into the config. Several ratios divide the item's price by profile
     * fields, and each division is skipped when the divisor is 0, leaving the old value in place.
     */
    private static void fillFromEntry(BaseConfig baseConfig, Profile entry) {
        if (entry == null) {
            return;
        }
        // nowPrice is preferred and refPrice is used when it is 0. For example, with nowPrice = 0,
        // refPrice = 10 and dynamicYield = 2, peDynamic becomes 5.
        double price = baseConfig.nowPrice;
        if (price == 0.0d) {
            price = baseConfig.refPrice;
        }
        if (TextUtils.isEmpty(baseConfig.name)) {
            baseConfig.name = entry.name;
        }
        baseConfig.nameEx = entry.nameEx;
        int category = entry.typeCode;
        baseConfig.category = category;
        baseConfig.origCategory = entry.type;
        baseConfig.subCode = entry.category;
        baseConfig.subType = entry.subType;
        // Precision is taken from the profile only when the config has none yet.
        if (baseConfig.precision == 0) {
            baseConfig.precision = entry.precise;
        }
        double netValue = entry.netValue;
        // The profile's net value feeds navPerShare, netValue and the pbRatio divisor.
        baseConfig.navPerShare = netValue;
        baseConfig.coinType = entry.coinType;
        double dynamicYield = entry.dynamicYield;
        if (dynamicYield != 0.0d) {
            baseConfig.peDynamic = price / dynamicYield;
        }
        // peStatic tries epsBase first, then eps, and falls back to the profile's own peStatic when
        // both are 0.
        double epsBase = entry.epsBase;
        if (epsBase != 0.0d) {
            baseConfig.peStatic = price / epsBase;
        } else {
            double eps = entry.eps;
            if (eps != 0.0d) {
                baseConfig.peStatic = price / eps;
            } else {
                baseConfig.peStatic = entry.peStatic;
            }
        }
        double epsTtm = entry.epsTtm;
        if (epsTtm != 0.0d) {
            baseConfig.peTtm = price / epsTtm;
        } else {
            baseConfig.peTtm = entry.peTtm;
        }
        if (netValue != 0.0d) {
            baseConfig.pbRatio = price / netValue;
        }
        double totalShares = entry.totalShares;
        baseConfig.totalShares = totalShares;
        double circulationStocks = entry.circulationStocks;
        baseConfig.floatShares = circulationStocks;
        baseConfig.eps = entry.eps;
        // circulationValue and totalMarketValue are products with the price, and they are left
        // unset for categories 5 through 8.
        if (category != 5 && category != 6 && category != 7 && category != 8) {
            baseConfig.circulationValue = price * circulationStocks;
            baseConfig.totalMarketValue = totalShares * price;
        }
        baseConfig.isMarginable = entry.marginTarget;
        baseConfig.isShortable = entry.securitiesTarget;
        baseConfig.isTarget = entry.target;
        int[] tags = entry.tags;
        // Tags are copied only when present. tagFlag takes the first tag, and an empty array
        // leaves both fields unchanged.
        if (tags != null && tags.length > 0) {
            baseConfig.tagFlag = tags[0];
            baseConfig.stockTag = tags;
        }
        baseConfig.hasVoteDiff = entry.diffRight;
        baseConfig.isCdr = entry.cdr;
        baseConfig.isGdr = entry.gdr;
        baseConfig.ipoPrime = entry.ipoPrime;
        baseConfig.ipoFlag = entry.ipoFlag;
        baseConfig.ipoDate = entry.ipoDate;
        baseConfig.issuePrice = entry.issuePrice;
        baseConfig.issueShares = entry.issueShares;
        baseConfig.dividendTtm = entry.dividendTtm;
        baseConfig.dividendLfy = entry.dividendLfy;
        baseConfig.dividendRateTtm = entry.dividendRateTtm;
        baseConfig.dividendRateLfy = entry.dividendRateLfy;
        // The profile's lot unit is narrowed to int by the cast.
        baseConfig.everyHand = (int) entry.unit;
        baseConfig.limitRatio = entry.priceLimit;
        baseConfig.deficit = entry.deficit;
        baseConfig.proControl = entry.proControl;
        baseConfig.switchOn = entry.switchOn;
        baseConfig.details = entry.entries;
        baseConfig.debtRatio = entry.debtRatio;
        baseConfig.industryBlockCode = entry.industryBlockCode;
        baseConfig.industryBlockName = entry.industryBlockName;
        baseConfig.infoFlag = entry.flag;
        baseConfig.endDate = entry.endDate;
        baseConfig.relationBlockId = entry.relationBlockId;
        baseConfig.netValue = netValue;
        baseConfig.roe = entry.roe;
        baseConfig.revenueGrowth3y = entry.revenueGrowth3Y;
        baseConfig.profitGrowth3y = entry.profitGrowth3Y;
        baseConfig.vcm = entry.vcm;
        baseConfig.cas = entry.cas;
        baseConfig.pos = entry.pos;
        baseConfig.openLowLimitPrice = entry.openLowLimitPrice;
        baseConfig.openHighLimitPrice = entry.openHighLimitPrice;
        baseConfig.warrantType = entry.warrantType;
        baseConfig.netAssets = entry.netAssets;
        baseConfig.tszlsrFlag = entry.tszlsrFlag;
        baseConfig.cqcxStatus = entry.cqcxStatus;
        baseConfig.marketMakeCount = entry.marketMakeCount;
        baseConfig.sellBack = entry.sellBack;
        baseConfig.transferShare = entry.transferShare;
        baseConfig.convStockPrice = entry.convStockPrice;
        baseConfig.convStockEndDate = entry.convStockEndDate;
        baseConfig.tradeType = entry.tradeType;
        baseConfig.sellBackPrice = entry.sellBackPrice;
        baseConfig.redemptionPrice = entry.redemptionPrice;
        baseConfig.issueAmount = entry.issueAmount;
        baseConfig.remainAmount = entry.remainAmount;
        baseConfig.bondRating = entry.bondRating;
        baseConfig.isZqxq = entry.isZqxq;
        // A zero tradePrecise falls back to the config's own precision, which may itself have just
        // been filled from the profile above.
        baseConfig.tradePrecision = entry.tradePrecise == 0 ? baseConfig.precision : entry.tradePrecise;
        baseConfig.sellBackTriggerPrice = entry.sellBackTriggerPrice;
        baseConfig.forceRedemptionTriggerPrice = entry.forceRedemptionTriggerPrice;
        baseConfig.isRegistered = entry.registered;
        baseConfig.minPriceChange = entry.minPriceChange;
        baseConfig.dayTrading = entry.dayTrading;
        baseConfig.gageFlag = entry.gageFlag;
        baseConfig.marketSuffix = entry.marketSuffix;
        baseConfig.reitsBusinessStatus = entry.reitsBusinessStatus;
    }

    public static ServerInfo findAddress(Context context, int state, int type, int l2Type) {
        // A debug address for this type wins outright, with no state or l2 check.
        ServerInfo debugAddress = ChannelInfo.getDebugAddress(context, type);
        if (debugAddress != null) {
            MarketLogger.logError(context, "[Address]", "Has debug address:" + debugAddress);
            return debugAddress;
        }
        // The setting address is looked up by l2Type. It is returned only when it is still in the
        // type's list with the requested state, and the list's own instance is returned so its
        // retryCount is current.
        ServerInfo settingAddress = ChannelInfo.getSettingAddress(context, l2Type);
        if (settingAddress != null) {
            for (ServerInfo serverInfo : getAddressList(context, type)) {
                if (serverInfo.equals(settingAddress) && state == serverInfo.state) {
                    return serverInfo;
                }
            }
        }
        // This pool is the whole list for the type, with no l2 filter. Each pickAddress call on a
        // non-empty list clears currentAddress, so the skip applies only to the first pool that
        // has entries.
        ServerInfo pickAddress = pickAddress(getAddressList(context, type), state);
        if (pickAddress != null) {
            return pickAddress;
        }
        // Next come the addresses that preceded the last primary update, filtered by l2Type.
        ServerInfo previousAddress = pickAddress(getPreviousAddresses(context, l2Type), state);
        if (previousAddress != null) {
            return previousAddress;
        }
        // Last come the SDK's built-in addresses, which may give null if no entry has the
        // requested state.
        return pickAddress(SdkConfig.getAddresses(context, type), state);
    }

    public static List<ServerInfo> getAddresses(Context context) {
        // Type 0 with l2 mask 7 gives the whole primary list, sorted but unfiltered.
        return getAddressList(context, 0);
    }

    public static List<ServerInfo> getAddressList(Context context, int type) {
        return getFilteredList(context, type, 7);
    }

    /**
     * 获取地址列表，按 l2 类型过滤。
     */
    public static List<ServerInfo> getFilteredList(Context context, int type, int l2Type) {
        synchronized (AddressCache.class) {
            // The result is a new list, so callers cannot change the cached lists by editing it.
            ArrayList all = new ArrayList();
            if (type == 1) {
                if (secondaryList == null) {
                    secondaryList = CacheDatabase.getInstance(context).getAddresses(DeviceInfo.isTestMode(context), type);
                }
                all.addAll(secondaryList);
            } else {
                if (primaryList == null) {
                    primaryList = CacheDatabase.getInstance(context).getAddresses(DeviceInfo.isTestMode(context), type);
                }
                all.addAll(primaryList);
            }
            if (all.size() > 0) {
                // Ascending retryCount. Collections.sort is stable, so entries with equal counts
                // keep their stored order.
                Collections.sort(all, new Comparator<ServerInfo>() {
                    @Override
                    public int compare(ServerInfo serverInfo, ServerInfo serverInfo2) {
                        int leftCount = serverInfo.retryCount;
                        int rightCount = serverInfo2.retryCount;
                        if (leftCount < rightCount) {
                            return -1;
                        }
                        return leftCount > rightCount ? 1 : 0;
                    }
                });
            } else {
                // An empty cache falls back to SdkConfig addresses, which are left unsorted.
                List<ServerInfo> addresses = SdkConfig.getAddresses(context, type);
                if (addresses != null) {
                    all.addAll(addresses);
                }
            }
            // Mask 7 returns everything, including any null entries.
            if (l2Type == 7) {
                return all;
            }
            ArrayList matching = new ArrayList();
            Iterator it = all.iterator();
            while (it.hasNext()) {
                ServerInfo serverInfo = (ServerInfo) it.next();
                // An entry matches on an equal l2Type or any shared bit. For example, filter 2
                // keeps entries of type 2, 3 and 6 but not 1 or 4. Filter 0 keeps only type-0
                // entries.
                if (serverInfo != null && (serverInfo.l2Type == l2Type || (serverInfo.l2Type & l2Type) != 0)) {
                    matching.add(serverInfo);
                }
            }
            return matching;
        }
    }

    private static ServerInfo pickAddress(List<ServerInfo> addressList, int adviceSize) {
        ServerInfo serverInfo = null;
        if (addressList != null && !addressList.isEmpty()) {
            synchronized (AddressCache.class) {
                for (ServerInfo serverInfo2 : addressList) {
                    // Among entries with the requested state, other than currentAddress, the
                    // lowest retryCount wins. The strict < keeps the earliest entry on a tie.
                    if (serverInfo2.state == adviceSize && !serverInfo2.equals(currentAddress) && (null == serverInfo || serverInfo2.retryCount < serverInfo.retryCount)) {
                        serverInfo = serverInfo2;
                    }
                }
                // If nothing else qualifies, currentAddress itself is returned when its state
                // matches, even if it is not in addressList. For example, with current A (retry 0)
                // and B (retry 2) both in the right state, B is returned now and A on the next
                // call.
                if (null == serverInfo && (serverInfo = currentAddress) != null && serverInfo.state != adviceSize) {
                    serverInfo = null;
                }
                // Clearing here limits the skip to a single pick.
                currentAddress = null;
            }
        }
        return serverInfo;
    }

    public static HostEntry getServerConfig(int l2Type) {
        SparseArray<HostEntry> sparseArray = serverConfigs;
        synchronized (sparseArray) {
            // The stored HostEntry itself is returned, so changes to it show in every slot that
            // shares it.
            return sparseArray.get(l2Type);
        }
    }

    static long getExpireRemaining(int cate) {
        SparseArray<Long> sparseArray = expireAt;
        synchronized (sparseArray) {
            Long deadline = sparseArray.get(cate);
            if (deadline != null) {
                return deadline.longValue() - SystemClock.elapsedRealtime();
            }
            // 0 means no deadline was set. A negative value means the deadline has passed.
            return 0L;
        }
    }

    static Map<String, OptionBaseInfo> getAddressMap(int num) {
        SparseArray<Map<String, OptionBaseInfo>> sparseArray = dataMaps;
        synchronized (sparseArray) {
            // Null when the category was never restored or was dropped by invalidate.
            return sparseArray.get(num);
        }
    }

    public static List<ServerInfo> getPreviousAddresses(Context context, int l2Type) {
        synchronized (AddressCache.class) {
            // Empty until updatePrimaryAddresses replaces a primary list that was already present.
            // It is sorted and filtered like getFilteredList but has no SdkConfig fallback.
            ArrayList all = new ArrayList(previousList);
            if (all.size() > 0) {
                Collections.sort(all, new Comparator<ServerInfo>() {
                    @Override
                    public int compare(ServerInfo serverInfo, ServerInfo serverInfo2) {
                        int leftCount = serverInfo.retryCount;
                        int rightCount = serverInfo2.retryCount;
                        if (leftCount < rightCount) {
                            return -1;
                        }
                        return leftCount > rightCount ? 1 : 0;
                    }
                });
            }
            if (l2Type == 7) {
                return all;
            }
            ArrayList matching = new ArrayList();
            Iterator it = all.iterator();
            while (it.hasNext()) {
                ServerInfo serverInfo = (ServerInfo) it.next();
                if (serverInfo != null && (serverInfo.l2Type == l2Type || (serverInfo.l2Type & l2Type) != 0)) {
                    matching.add(serverInfo);
                }
            }
            return matching;
        }
    }

    private static Profile getEntry(int market, String code) {
        LruCache<Integer, Profile> lruCache = entryCache;
        synchronized (lruCache) {
            // A null code maps to key 0, the same slot putEntry uses for null-code profiles.
            return lruCache.get(Integer.valueOf(makeCacheKey(market, code)));
        }
    }

    private static short[][] getTableByKey(String key) {
        // Callers hold the tablesByKey lock. A miss falls back to the SDK default for the same
        // key.
        short[][] table = tablesByKey.get(key);
        return table == null ? SdkConfig.getDefaultTableByKey(key) : table;
    }

    static CalendarDay getCalendarDay(int date, int market) {
        SparseArray<SparseArray<CalendarDay>> sparseArray = calendars;
        synchronized (sparseArray) {
            SparseArray<CalendarDay> sparseArray2 = sparseArray.get(market);
            if (sparseArray2 != null) {
                return sparseArray2.get(date);
            }
            return null;
        }
    }

    /**
     * A nonzero cate tries the composite key first and falls back to the table for market alone.
     */
    static short[][] getTable(int market, int cate) {
        short[][] tableById;
        // getTableById reads tables without its own lock, so the lock is held here around both
        // lookups.
        synchronized (tables) {
            if (cate == 0) {
                tableById = getTableById(market);
            } else {
                tableById = getTableById(ResponseConverter.makeCompositeKey(market, cate));
            }
            // A composite-key miss that has an SDK default returns that default, and the market's
            // own table is not tried. Only a null from both sources falls back to the market id.
            if (tableById == null) {
                return getTableById(market);
            }
            return tableById;
        }
    }

    static short[][] getTableForKey(int market, int cate, int subType) {
        short[][] tableByKey;
        synchronized (tablesByKey) {
            tableByKey = getTableByKey(ResponseConverter.buildTripleKey(market, cate, subType));
        }
        return tableByKey;
    }

    private static short[][] getTableById(int id) {
        // Callers hold the tables lock. A miss falls back to SdkConfig.getDefaultTable for the
        // same id.
        short[][] table = tables.get(id);
        return table == null ? SdkConfig.getDefaultTable(id) : table;
    }

    public static int makeCacheKey(int market, String code) {
        if (code == null) {
            // A null code hashes to 0, so null-code lookups all share that key.
            return 0;
        }
        MurmurHash32 murmurHash32 = keyBuilder;
        synchronized (murmurHash32) {
            // The shared hasher is reset before each key, so the hash depends only on this market
            // and code.
            murmurHash32.reset();
            murmurHash32.putInt(market);
            murmurHash32.putString(code);
            return murmurHash32.hash().asInt();
        }
    }

    static void restoreMaps(SparseArray<Map<String, OptionBaseInfo>> sparseArray) {
        if (sparseArray.size() == 0) {
            return;
        }
        synchronized (dataMaps) {
            for (int i = 0; i < sparseArray.size(); i++) {
                // Incoming categories overwrite existing ones with the same key. Categories not in
                // the argument are kept.
                dataMaps.put(sparseArray.keyAt(i), sparseArray.valueAt(i));
            }
        }
    }

    public static final class CalendarDay {
        short status;
        /**
         * Stays 0 for status-1 days, and for other days when no status-1 day came before them in
         * the array.
         */
        int previousDate;
    }

    public static final class HostEntry {
        public String alias;
        public String host;
        public String scheme;
        public String token;
    }
}
