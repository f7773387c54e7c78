/*
 * Converts quote-server protocol responses into the app's model objects: quotes, option chains,
 * money flow, chip distribution, order and broker queues, indicator drawing configs, search hits
 * and more. Every method is static and the class holds no mutable state, so calls can be made in
 * any order and from any caller. Most public converters return null for a null or empty input;
 * otherwise they build a fresh result by copying fields, dividing percentage fields by 100 to get
 * fractions and mapping status codes through ProtocolMapper. Private helpers such as
 * fillStockQuote, fillLimitInfo, fillTradingStatus, the money-flow calculators and the convert
 * overloads give nested data the same shape whichever public method reaches them.
 */
package app.hq.protocol;

import app.hq.request.AddressCache;
import app.profile.CodeEntity;
import app.profile.Profile;
import app.quote.api.AuthInfo;
import app.quote.api.BaseConfig;
import app.quote.api.Batch;
import app.quote.api.BlockInfo;
import app.quote.api.BoardInfo;
import app.quote.api.Catalog;
import app.quote.api.ChipDistribution;
import app.quote.api.Credential;
import app.quote.api.Curve;
import app.quote.api.ExtraConfig;
import app.quote.api.FxInfo;
import app.quote.api.Gauge;
import app.quote.api.Header;
import app.quote.api.Layout2;
import app.quote.api.LimitUpStat;
import app.quote.api.Marker;
import app.quote.api.Measurement;
import app.quote.api.Metrics;
import app.quote.api.MoneyFlowItem;
import app.quote.api.Node;
import app.quote.api.OptionBaseInfo;
import app.quote.api.Packet;
import app.quote.api.Parameters;
import app.quote.api.ProfileConfig;
import app.quote.api.Range;
import app.quote.api.Report;
import app.quote.api.Route;
import app.quote.api.Schedule;
import app.quote.api.Segments;
import app.quote.api.SimpleConfig;
import app.quote.api.Stats;
import app.quote.api.Summary;
import app.quote.api.Telemetry;
import app.quote.api.Timing;
import app.quote.api.TimingConfig;
import app.quote.api.Track;
import app.quote.api.Zone;
import app.quote.model.Messenger;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.taf.protocol.HQExtend.CYQData;
import com.velrodor.taf.protocol.HQExtend.CYQDataByDate;
import com.velrodor.taf.protocol.HQExtend.CYQDataSimple;
import com.velrodor.taf.protocol.HQExtend.CYQRsp;
import com.velrodor.taf.protocol.HQExtend.LatestData;
import com.velrodor.taf.protocol.HQExtend.PriceVolume;
import com.velrodor.taf.protocol.HQSys.BlockBasicInfo;
import com.velrodor.taf.protocol.HQSys.GetSouthMoneyFlowRsp;
import com.velrodor.taf.protocol.HQSys.HAHItem;
import com.velrodor.taf.protocol.HQSys.HAHStock;
import com.velrodor.taf.protocol.HQSys.HAnalyData;
import com.velrodor.taf.protocol.HQSys.HBrokerData;
import com.velrodor.taf.protocol.HQSys.HBrokerQueue;
import com.velrodor.taf.protocol.HQSys.HCWDataRsp;
import com.velrodor.taf.protocol.HQSys.HCurrencyInfo;
import com.velrodor.taf.protocol.HQSys.HCurrencyInfoRsp;
import com.velrodor.taf.protocol.HQSys.HDDERank;
import com.velrodor.taf.protocol.HQSys.HDDZData;
import com.velrodor.taf.protocol.HQSys.HDxjl;
import com.velrodor.taf.protocol.HQSys.HFXInfo;
import com.velrodor.taf.protocol.HQSys.HHqSnapRsp;
import com.velrodor.taf.protocol.HQSys.HJPJLRsp;
import com.velrodor.taf.protocol.HQSys.HJPJLStock;
import com.velrodor.taf.protocol.HQSys.HKZZInfo;
import com.velrodor.taf.protocol.HQSys.HMFlowRank;
import com.velrodor.taf.protocol.HQSys.HMFlowTrend;
import com.velrodor.taf.protocol.HQSys.HMarketCloseInfoRsp;
import com.velrodor.taf.protocol.HQSys.HOptionBaseInfo;
import com.velrodor.taf.protocol.HQSys.HOptionUnderlyingDictInfo;
import com.velrodor.taf.protocol.HQSys.HOrderQueue;
import com.velrodor.taf.protocol.HQSys.HOrderQueuePrice;
import com.velrodor.taf.protocol.HQSys.HPriceOrderRsp;
import com.velrodor.taf.protocol.HQSys.HPriceVolInfo;
import com.velrodor.taf.protocol.HQSys.HPriceVolStats;
import com.velrodor.taf.protocol.HQSys.HRTMinData;
import com.velrodor.taf.protocol.HQSys.HRTMinDataAuc;
import com.velrodor.taf.protocol.HQSys.HRTMinDataSimp;
import com.velrodor.taf.protocol.HQSys.HRangeStats;
import com.velrodor.taf.protocol.HQSys.HRangeStatsByDateRsp;
import com.velrodor.taf.protocol.HQSys.HRtminAuctionRsp;
import com.velrodor.taf.protocol.HQSys.HSNFundDataRsp;
import com.velrodor.taf.protocol.HQSys.HSNFundsData;
import com.velrodor.taf.protocol.HQSys.HSNNetData;
import com.velrodor.taf.protocol.HQSys.HSZFYCom;
import com.velrodor.taf.protocol.HQSys.HSZFYComRsp;
import com.velrodor.taf.protocol.HQSys.HSouthMoneyFlow;
import com.velrodor.taf.protocol.HQSys.HStockAHBatchRsp;
import com.velrodor.taf.protocol.HQSys.HStockAHRsp;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfo;
import com.velrodor.taf.protocol.HQSys.HStockBlock;
import com.velrodor.taf.protocol.HQSys.HStockHq;
import com.velrodor.taf.protocol.HQSys.HStockRankData;
import com.velrodor.taf.protocol.HQSys.HStockTB;
import com.velrodor.taf.protocol.HQSys.HTickData;
import com.velrodor.taf.protocol.HQSys.HTolMoneyFlow;
import com.velrodor.taf.protocol.HQSys.HTradeTime;
import com.velrodor.taf.protocol.HQSys.HTransaction;
import com.velrodor.taf.protocol.HQSys.HTypeStatusData;
import com.velrodor.taf.protocol.HQSys.HVolPriceRsp;
import com.velrodor.taf.protocol.HQSys.HWarrantData;
import com.velrodor.taf.protocol.HQSys.HWarrantHkData;
import com.velrodor.taf.protocol.HQSys.HYYInfo;
import com.velrodor.taf.protocol.HQSys.HZDFenBuInfo;
import com.velrodor.taf.protocol.HQSys.HZDFenbuRsp;
import com.velrodor.taf.protocol.HQSys.OptStockHqEx;
import com.velrodor.taf.protocol.HQSys.RelationStock;
import com.velrodor.taf.protocol.HQSys.SAFundQX;
import com.velrodor.taf.protocol.HQSys.SCWData;
import com.velrodor.taf.protocol.HQSys.SQXChgData;
import com.velrodor.taf.protocol.HQSys.SQXData;
import com.velrodor.taf.protocol.HQSys.SShortLineData;
import com.velrodor.taf.protocol.HQSys.SZTData;
import com.velrodor.taf.protocol.IndicatorSys.DrawlineField;
import com.velrodor.taf.protocol.IndicatorSys.DrawlineItem;
import com.velrodor.taf.protocol.IndicatorSys.GetDrawLineConfigRsp;
import com.velrodor.taf.protocol.IndicatorSys.GetIndexListRsp;
import com.velrodor.taf.protocol.IndicatorSys.IndexDrawIcon;
import com.velrodor.taf.protocol.IndicatorSys.IndexDrawlineConfig;
import com.dg.index.protocol.U2DMagicStickLineChunk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All members are static, so callers use the class without creating an instance.
 */
public final class ResponseConverter {

    /**
     * Keys looked up in SShortLineData.mField by convertShortLines. The first two give price and
     * rise, the rest give buy and sell counts, volumes and totals. Map lookups are case-sensitive,
     * so the mixed capitalisation must match the map's keys exactly.
     */
    private static final String KEY_RISE_NOW = "RiseNow";
    private static final String KEY_PRICE_NOW = "PriceNow";
    private static final String KEY_BUY_TIMES = "buyTimes";
    private static final String KEY_BUY_VOLUME = "buyVolume";
    private static final String KEY_BUY_TOTAL = "buyTotal";
    private static final String KEY_SELL_TIMES = "sellTimes";
    private static final String KEY_SELL_VOLUME = "sellVolume";
    private static final String KEY_SELL_TOTAL = "sellTotal";


    /**
     * Overwrites name, category, origCategory, precision and tradeStatus of the session with the
     * locally stored record for its market and code. A null session or empty code returns at once.
     * A missing record leaves the session unchanged, so fields already set survive.
     * convertOptionQuotes uses it to give codes that have no live quote a displayable name and
     * category.
     */
    public static void fillStockName(Context context, Session2 session) {
        if (session == null || TextUtils.isEmpty(session.code)) {
            return;
        }

        BaseConfig stock = Messenger.fetchRecord(context, session.setCode, session.code);
        if (stock != null) {
            session.name = stock.name;
            session.category = stock.category;
            session.origCategory = stock.origCategory;
            session.precision = stock.precision;
            session.tradeStatus = stock.tradeStatus;
        }
    }

    /**
     * Groups option quotes into one BlockInfo per contractType and, inside each group, one row per
     * exercise price. Calls (putFlag 0) go on the left and every other putFlag on the right.
     * Groups and rows are created in the order their first contract is seen, and the finished list
     * is then passed through SortHelper.sortNested. Sessions without a profile are skipped. For
     * example, a call and a put both at 2.5 in one contract type share a row, and a second call at
     * 2.5 replaces the first on its left side.
     */
    public static List<BlockInfo> groupOptions(List<Session2> dataList) {
        List<BlockInfo> groupList = new ArrayList<>();
        Map<String, BlockInfo> groupInfoMap = new HashMap<>();
        // Second-level index from contract type to a map of exercise price to row, so finding a
        // row never scans the list. Prices are boxed Double keys, so two contracts share a row
        // only when their prices are exactly equal.
        Map<String, Map<Double, BlockInfo.OptionGroupItem>> groupItemMap = new HashMap<>();
        for (Session2 data : dataList) {
            if (data.profile != null) {
                BlockInfo group = groupInfoMap.get(data.profile.contractType);
                // The first contract of a type supplies the group's days left, underlying and end
                // date; later contracts of that type do not update them.
                if (group == null) {
                    group = new BlockInfo();
                    groupInfoMap.put(data.profile.contractType, group);
                    group.contractType = data.profile.contractType;
                    group.daysLeft = data.profile.daysLeft;
                    group.underlyingMarket = data.profile.underlyingMarket;
                    group.underlyingCode = data.profile.underlyingCode;
                    group.endDate = data.profile.endDate;
                    groupList.add(group);
                }

                // The item list is created lazily, on the first contract of the group.
                if (group.items == null) {
                    group.items = new ArrayList<>();
                }

                Map<Double, BlockInfo.OptionGroupItem> subItemMap = groupItemMap.get(group.contractType);
                if (subItemMap == null) {
                    subItemMap = new HashMap<>();
                    groupItemMap.put(group.contractType, subItemMap);
                }
                BlockInfo.OptionGroupItem item = subItemMap.get(data.profile.exercisePrice);
                if (item == null) {
                    item = new BlockInfo.OptionGroupItem();
                    item.value = data.profile.exercisePrice;
                    group.items.add(item);
                    subItemMap.put(item.value, item);
                }

                // putFlag 0 goes left. Any other value goes right, including the 1 that toPutFlag
                // produces for 'P'.
                if (data.profile.putFlag == 0) {
                    item.left = data;
                } else {
                    item.right = data;
                }
            }
        }

        return SortHelper.sortNested(groupList);
    }

    /**
     * Maps one icon to a Packet: the icon id becomes type, the name becomes tag and the content
     * becomes payload. Null input gives null.
     */
    private static Packet convertIcon(IndexDrawIcon icon) {
        if (icon == null) {
            return null;
        }

        Packet packet = new Packet();
        packet.type = icon.nIconId;
        packet.tag = icon.sIconName;
        packet.payload = icon.vIconCont;

        return packet;
    }

    /**
     * Builds a sparse array of icons keyed by icon id. Null or empty input returns null and null
     * entries are dropped. When two icons share an id, the later one replaces the earlier. The
     * initial capacity is the array length, so filling never resizes it.
     */
    public static SparseArray<Packet> convertIcons(IndexDrawIcon[] iconArray) {
        if (iconArray == null || iconArray.length == 0) {
            return null;
        }

        SparseArray<Packet> icons = new SparseArray<>(iconArray.length);
        for (int i = 0; i < iconArray.length; i++) {
            Packet result = convertIcon(iconArray[i]);
            if (result != null) {
                icons.put(result.type, result);
            }
        }

        return icons;
    }

    /**
     * Maps convertible-bond info into a Timing: the price goes into duration and the start and end
     * dates into start and end. convertRelations calls it for relation type 3.
     */
    private static Timing convertConvertibleInfo(HKZZInfo info) {
        if (info == null) {
            return null;
        }
        Timing result = new Timing();
        result.duration = info.fPrice;
        result.start = info.iStartDate;
        result.end = info.iEndDate;
        return result;
    }
    /**
     * Turns monitor entries into gauges and skips null entries. Returns null when the response or
     * its array is null or empty. Market, code and name go into kind, label and unit, and the
     * price into reading.
     */
    public static List<Gauge> convertMonitorList(HSZFYComRsp mSZFYComRsp) {
        if (mSZFYComRsp == null || mSZFYComRsp.vMonit == null || mSZFYComRsp.vMonit.length <= 0) {
            return null;
        }

        List<Gauge> results = new ArrayList<Gauge>();
        for (int i = 0; i < mSZFYComRsp.vMonit.length; i++) {
            HSZFYCom stock = mSZFYComRsp.vMonit[i];
            if (stock == null) {
                continue;
            }
            Gauge rawData = new Gauge();
            rawData.kind = stock.shtSetcode;
            rawData.label = stock.sCode;
            rawData.unit = stock.sName;
            rawData.reading = stock.fPrice;
            // Percentage to fraction: an fChg of 2.5 becomes 0.025.
            rawData.tolerance = stock.fChg / 100.0F;
            // Buy and sell units become the min and max limits only when present; otherwise those
            // limits stay null, and readers must check for that.
            if (stock.stBuyUnit != null) {
                rawData.minLimit = new Gauge.Limit();
                rawData.minLimit.level = stock.stBuyUnit.iCount;
                rawData.minLimit.high = stock.stBuyUnit.dVol;
                // In each limit, level takes the count, high the volume and low the amount.
                rawData.minLimit.low= stock.stBuyUnit.dAmt;
            }
            if (stock.stSellUnit != null) {
                rawData.maxLimit = new Gauge.Limit();
                rawData.maxLimit.level = stock.stSellUnit.iCount;
                rawData.maxLimit.high = stock.stSellUnit.dVol;
                rawData.maxLimit.low= stock.stSellUnit.dAmt;
            }
            results.add(rawData);
        }
        return results;
    }

    /**
     * Reads short-line signals whose numbers arrive as strings in a field map, which must be
     * non-null. Price and rise are parsed outside any try, so a malformed value there throws
     * NumberFormatException out of the whole call. The buy and sell groups each have their own
     * try, so a bad value stops only the rest of its group. For example, an unparsable buyTimes
     * leaves the buy total and volume at their defaults while the sell fields are still read.
     */
    public static List<ProfileConfig> convertShortLines(SShortLineData[] arrData) {
        if (arrData == null || arrData.length == 0) {
            return null;
        }
        List<ProfileConfig> outList = new ArrayList<ProfileConfig>();

        for (SShortLineData data : arrData) {
            ProfileConfig stockBase = new ProfileConfig();
            stockBase.setCode = data.shtMarket;
            stockBase.code = data.sCode;
            stockBase.name = data.sName;

            // containsKey guards only against absent keys; a key present with a null value still
            // reaches parseDouble.
            if (data.mField.containsKey(KEY_PRICE_NOW)) {
                stockBase.nowPrice = Double.parseDouble(data.mField.get(KEY_PRICE_NOW));
            }
            if (data.mField.containsKey(KEY_RISE_NOW)) {
                stockBase.changeRatio = Double.parseDouble(data.mField.get(KEY_RISE_NOW));
            }

            // Both phases are created before parsing, so they are non-null even when the map has
            // none of the buy or sell keys.
            stockBase.primaryPhase = new ProfileConfig.Phase();
            stockBase.secondaryPhase = new ProfileConfig.Phase();
            try {
                if (data.mField.containsKey(KEY_BUY_TIMES)) {
                    stockBase.primaryPhase.count = Integer.parseInt(data.mField.get(KEY_BUY_TIMES));
                }
                if (data.mField.containsKey(KEY_BUY_TOTAL)) {
                    stockBase.primaryPhase.minValue = Double.parseDouble(data.mField.get(KEY_BUY_TOTAL));
                }
                if (data.mField.containsKey(KEY_BUY_VOLUME)) {
                    // Parsed as double and then cast, so "1500.7" becomes 1500: fractional volumes
                    // are truncated, not rounded.
                    stockBase.primaryPhase.amount = (long) Double.parseDouble(data.mField.get(KEY_BUY_VOLUME));
                }
            } catch (Exception e) {
            }

            try {
                if (data.mField.containsKey(KEY_SELL_TIMES)) {
                    stockBase.secondaryPhase.count = Integer.parseInt(data.mField.get(KEY_SELL_TIMES));
                }
                if (data.mField.containsKey(KEY_SELL_TOTAL)) {
                    stockBase.secondaryPhase.minValue = Double.parseDouble(data.mField.get(KEY_SELL_TOTAL));
                }
                if (data.mField.containsKey(KEY_SELL_VOLUME)) {
                    stockBase.secondaryPhase.amount = (long) Double.parseDouble(data.mField.get(KEY_SELL_VOLUME));
                }
            } catch (Exception e) {
            }
            outList.add(stockBase);
        }
        return outList;
    }

    /**
     * Copies the four order-size bands (super, big, mid, small) of inflow and outflow into first
     * to fourth in and out, in that size order. Null gives null. convertBigDeals calls it three
     * times per row, once each for amount, volume and count.
     */
    public static AuthInfo convertMoneyFlow(HTolMoneyFlow flow) {
        if (flow == null) {
            return null;
        }
        AuthInfo data = new AuthInfo();
        data.firstIn = flow.fSuperIn;
        data.firstOut = flow.fSuperOut;
        data.secondIn = flow.fBigIn;
        data.secondOut = flow.fBigOut;
        data.thirdIn = flow.fMidIn;
        data.thirdOut = flow.fMidOut;
        data.fourthIn = flow.fSmallIn;
        data.fourthOut = flow.fSmallOut;
        return data;
    }

    /**
     * Pairs an amount with its ratio for the money-flow list cells built in convertMoneyFlowRanks.
     */
    private static MoneyFlowItem.Flow toFlow(double amount, double percent) {
        MoneyFlowItem.Flow flow = new MoneyFlowItem.Flow();
        flow.amount = amount;
        flow.percent = percent;
        return flow;
    }

    /**
     * Copies one period's flows and turns each ratio from a percentage into a fraction. The main
     * ratio is also doubled: an fMainMoneyRatio of 15 becomes 0.3, while 15 in any other band
     * becomes 0.15. The option-quote extras scale main ratios the same way, and calcFlowRatio
     * doubles its result too. Null gives null.
     */
    private static MoneyFlowItem.FlowTrend convertFlowTrend(HMFlowTrend flow) {
        if (flow == null) {
            return null;
        }
        MoneyFlowItem.FlowTrend data = new MoneyFlowItem.FlowTrend();
        data.mainInflow = flow.fMainMoneyInflow;
        data.mainRatio = flow.fMainMoneyRatio * 2.0 / 100.0;
        data.retailInflow = flow.fRetailMoneyInflow;
        data.retailRatio = flow.fRetailMoneyRatio / 100.0;
        data.superLargeInflow = flow.fSuperLargeInflow;
        data.superLargeRatio = flow.fSuperLargeRatio / 100.0;
        data.largeInflow = flow.fLargeInflow;
        data.largeRatio = flow.fLargeRatio / 100.0;
        data.middleInflow = flow.fMiddleInflow;
        data.middleRatio = flow.fMiddleRatio / 100.0;
        data.smallInflow = flow.fSmallInflow;
        data.smallRatio = flow.fSmallRatio / 100.0;
        return data;
    }

    /**
     * Builds one Session2 per code in codeList, in codeList order, and fills each from the quote
     * with the same market and code. Quotes not named in codeList are ignored. A code without a
     * quote keeps only its id and name, unless the list's flag is not 1 or isFilterInvalid is set;
     * then the local record supplies name and category and filled is set.
     */
    public static List<Session2> convertOptionQuotes(Context context, StockQuoteData codeList,
                                                     OptStockHqEx[] dataList, boolean isFilterInvalid) {
        // Capacity is the code count, or 0 when codeList is null.
        List<Session2> resultList = new ArrayList<Session2>(codeList == null ? 0 : codeList.getIdCount());

        // Quotes are indexed by AddressCache.makeCacheKey(market, code), so each code is matched
        // with one lookup. If the response repeats a key, the later quote replaces the earlier.
        SparseArray<OptStockHqEx> cache = new SparseArray<>();
        if (dataList != null && dataList.length > 0) {
            for (OptStockHqEx item : dataList) {
                cache.put(AddressCache.makeCacheKey(item.shtSetcode, item.sCode), item);
            }
        }

        if (codeList != null && codeList.getIdCount() > 0) {
            for (int i = 0; i < codeList.getIdCount(); i++) {
                resultList.add(new Session2(codeList.getId(i), codeList.getNameAt(i)));
            }
        }

        for (Session2 result : resultList) {
            // The key must be built with the same makeCacheKey as the index above, or no code
            // would ever match.
            OptStockHqEx stocksHqData = cache.get(AddressCache.makeCacheKey(result.setCode, result.code));
            if (stocksHqData != null) {
                // Market, code and name from the quote replace those taken from the code list.
                result.setCode = stocksHqData.shtSetcode;
                result.code = stocksHqData.sCode;
                result.name = stocksHqData.sName;
                result.nowPrice = stocksHqData.fNowPrice;
                result.change = stocksHqData.fChgValue;
                result.changeRatio = stocksHqData.fChg / 100.0;

                // Status from these listed markets is mapped through toSortCode and from all other
                // markets through toProtoCode. fillStockQuote tests the same set of markets.
                if (stocksHqData.shtSetcode == 0
                        || stocksHqData.shtSetcode == 1
                        || stocksHqData.shtSetcode == 3
                        || stocksHqData.shtSetcode == 64
                        || stocksHqData.shtSetcode == 69
                        || stocksHqData.shtSetcode == 10
                        || stocksHqData.shtSetcode == 71
                        || stocksHqData.shtSetcode == 12
                        || stocksHqData.shtSetcode == 7) {
                    result.tradeStatus = ProtocolMapper.toSortCode(stocksHqData.bTransactionStatus);
                } else {
                    result.tradeStatus = ProtocolMapper.toProtoCode(stocksHqData.bTransactionStatus);
                }

                // Turnover and rise speed arrive as percentages and are divided by 100.
                result.turnoverRate = stocksHqData.fTurnoverRate / 100.0;
                result.riseSpeed = stocksHqData.dUpSpeed / 100.0;

                result.extras = new Session2.Extras();
                result.extras.mainInflow = stocksHqData.fDayMainMoneyInflow;
                // Main-flow ratios of every period are doubled while being turned into fractions,
                // as in convertFlowTrend: 12.5 becomes 0.25.
                result.extras.mainRatio = stocksHqData.fDayMainMoneyRatio * 2.0 / 100.0;
                result.extras.mainInflow3Day = stocksHqData.f3DayMainMoneyInflow;
                result.extras.mainRatio3Day = stocksHqData.f3DayMainMoneyRatio * 2.0 / 100.0;
                result.extras.mainInflow5Day = stocksHqData.f5DayMainMoneyInflow;
                result.extras.mainRatio5Day = stocksHqData.f5DayMainMoneyRatio * 2.0 / 100.0;

                result.extras.mainInflow3Min = stocksHqData.f3MinMainMoneyInflow;
                result.extras.mainRatio3Min = stocksHqData.f3MinMainMoneyRatio * 2.0 / 100.0;
                result.extras.mainInflow5Min = stocksHqData.f5MinMainMoneyInflow;
                result.extras.mainRatio5Min = stocksHqData.f5MinMainMoneyRatio * 2.0 / 100.0;

                result.extras.mainInflow10Min = stocksHqData.f10MinMainMoneyInflow;
                result.extras.mainRatio10Min = stocksHqData.f10MinMainMoneyRatio * 2.0 / 100.0;
                result.extras.mainInflow30Min = stocksHqData.f30MinMainMoneyInflow;
                result.extras.mainRatio30Min = stocksHqData.f30MinMainMoneyRatio * 2.0 / 100.0;

                result.extras.mainInflow60Min = stocksHqData.f60MinMainMoneyInflow;
                result.extras.mainRatio60Min = stocksHqData.f60MinMainMoneyRatio * 2.0 / 100.0;

                // Prices, volume and amount are copied as sent. Amplitude is divided by 100 in
                // float arithmetic.
                result.precision = stocksHqData.precise;
                result.openPrice = stocksHqData.dOpen;
                result.highPrice = stocksHqData.dHigh;
                result.lowPrice = stocksHqData.dLow;
                result.refPrice = stocksHqData.dPreClose;
                result.volume = stocksHqData.lVolume;
                result.amount = stocksHqData.dAmount;
                result.amplitude = stocksHqData.fZhenfu / 100f;
                result.volumeRatio = stocksHqData.fLiangBi;
                result.stockCount = stocksHqData.iStockNum;
                result.totalMarketValue = stocksHqData.fTotalMarketValue;
                result.circulationValue = stocksHqData.fCirculationMarketValue;
                result.upDays = stocksHqData.iUpNDay;
                result.thisYearUpDays = stocksHqData.shtThisYearUpTotalDay;

                // An existing details object on the session is reused rather than replaced.
                if (result.details2 == null) {
                    result.details2 = new Session2.Details();
                }
                result.details2.entrustRatio = stocksHqData.fWeibi / 100f; // 委比
                result.details2.change5Day = stocksHqData.f5DayChg / 100f; // 5日涨幅
                result.details2.change10Day = stocksHqData.f10DayChg / 100f; // 10日涨幅
                result.details2.change20Day = stocksHqData.f20DayChg / 100f; // 20日涨幅
                result.details2.changeMonth = stocksHqData.fMonthChg / 100f; // 月涨幅
                result.details2.changeSeason = stocksHqData.fSeasonChg / 100f; // 季度涨幅
                result.details2.changeYear = stocksHqData.fYearChg / 100f; // 年涨幅
                result.details2.changeThisYear = stocksHqData.fThisYearChg / 100f; // 今年涨幅

                // The pre- and post-market quote is optional; without it, prePostQuote keeps
                // whatever the session already held.
                if (stocksHqData.stPrePostHq != null) {
                    result.prePostQuote = new Session2.SensorPoint();
                    result.prePostQuote.status = stocksHqData.stPrePostHq.shtStatus;
                    result.prePostQuote.nowPrice = stocksHqData.stPrePostHq.fNowPrice;
                    result.prePostQuote.changeRatio = stocksHqData.stPrePostHq.fChg / 100.0;
                    result.prePostQuote.change = stocksHqData.stPrePostHq.fChgValue;
                }

                // fillTradingStatus replaces the session's flags object when trading-board data is
                // present.
                if (stocksHqData.stTB != null) {
                    fillTradingStatus(result, stocksHqData.stTB);
                }

                // Called even when both arguments are null; fillLimitInfo then leaves the session
                // as it is.
                fillLimitInfo(stocksHqData.ztData, stocksHqData.leadBlock, result);

                // Only minute, price and average price are copied for these compact points, so the
                // slots' volume fields stay at defaults. A null or empty array leaves zone unset.
                if (stocksHqData.vRTMinData != null) {
                    if (stocksHqData.vRTMinData.length > 0) {
                        result.zone = new Schedule();
                        result.zone.slots = new Schedule.Slot[stocksHqData.vRTMinData.length];
                        for (int i = 0; i < stocksHqData.vRTMinData.length; i++) {
                            HRTMinDataSimp block = stocksHqData.vRTMinData[i];
                            Schedule.Slot slot = new Schedule.Slot();
                            slot.minute = block.shtMinute;
                            slot.price = block.fNow;
                            slot.avgPrice = block.fAverage;

                            result.zone.slots[i] = slot;
                        }
                    }
                }

            } else {
                // Reached only for codes with no quote. This fallback is the sole place where
                // filled is set to true.
                if ((codeList.getFlag() != 1) || isFilterInvalid) {
                    fillStockName(context, result);
                    result.filled = true;
                }
            }
        }
        return resultList;
    }

    /**
     * Maps an HYYInfo record into a Layout2. The caller's market code goes into width, the code,
     * name and target code into title, subtitle and footer, and dYJL becomes a fraction, so 3
     * becomes 0.03. Null gives null.
     */
    private static Layout2 convertTender(int marketCode, HYYInfo data) {
        if (data == null) {
            return null;
        }
        Layout2 info = new Layout2();
        info.width = marketCode;
        info.title = data.sCode;
        info.subtitle = data.sName;
        info.footer = data.sBdCode;
        info.targetPrice = data.dBdPrice;
        info.kind = data.shtType;
        info.status = data.shtStatus;
        info.margin = data.dPrice;
        info.rangeStart = data.iStartDate;
        info.rangeEnd = data.iEndDate;
        info.volume = data.dVol;
        info.premiumRate = data.dYJL / 100.0;
        return info;
    }

    /**
     * Maps an HFXInfo record; the market code comes from the caller. Prices, the date range,
     * volumes and type are copied. Only FX methods 0 to 3 are copied, so any other value leaves
     * method at its default.
     */
    private static FxInfo convertFx(int marketCode, HFXInfo data) {
        if (data == null) {
            return null;
        }
        FxInfo info = new FxInfo();
        info.market = marketCode;
        info.code = data.sCode;
        info.name = data.sName;
        info.targetCode = data.sBdCode;
        info.type = data.shtType;
        info.price = data.dPrice;
        info.lowPrice = data.dLowPrice;
        info.highPrice = data.dHighPrice;
        info.startDate = data.iStartDate;
        info.endDate = data.iEndDate;
        info.minVolume = data.dMinVol;
        info.maxVolume = data.dMaxVol;
        info.minAmount = data.dMinVol;
        info.maxAmount = data.dMaxVol;
        info.volume = data.dVol;
        if (data.shtFXMethod == 0) {
            info.method = 0;
        } else if (data.shtFXMethod == 1) {
            info.method = 1;
        } else if (data.shtFXMethod == 2) {
            info.method = 2;
        } else if (data.shtFXMethod == 3) {
            info.method = 3;
        }
        return info;
    }

    /**
     * Maps one side of an A/H pair: market into id, code into label, name into unit, price into
     * start, the change as a fraction into end and the change value into duration. Trade date and
     * time go into rank and index. Null gives null.
     */
    private static Measurement.Sample convertAhItem(HAHItem data) {
        if (data == null) {
            return null;
        }
        Measurement.Sample item = new Measurement.Sample();
        item.id = data.shtMarket;
        item.label = data.sCode;
        item.unit = data.sName;
        item.start = data.fNowPrice;
        item.end = data.fChg / 100.0;
        item.duration = data.dChangeValue;
        item.rank = data.iTradeDate;
        item.index = data.iTradeTime;
        return item;
    }

    /**
     * Converts one side of the order book into buckets holding price, total volume and big volume,
     * in input order. Null or empty returns null, which leaves that side of the Summary null.
     */
    private static Summary.Bucket[] convertQueuePrices(HOrderQueuePrice[] elements) {
        if (elements == null || elements.length == 0) {
            return null;
        }

        Summary.Bucket[] table = new Summary.Bucket[elements.length];
        for (int i = 0; i < elements.length; i++) {
            Summary.Bucket stats = new Summary.Bucket();
            table[i] = stats;
            stats.value = elements[i].dPrice;
            stats.start = elements[i].lSumVol;
            stats.end = elements[i].lBigVol;
        }
        return table;
    }

    /**
     * Converts a snapshot list into batch items and copies bRemain into valid. Entries without
     * extended data are kept with only the price. Entries with it are kept only when the status
     * byte is 67; and when both volume arrays have at least two values, only when their first
     * values are equal. A non-zero second buy volume sets deadline with code 1; otherwise a
     * non-zero second sell volume sets it with code 2; otherwise code is 0.
     */
    public static Batch convertSnapshot(HHqSnapRsp data) {
        if (data == null || data.vecHq == null) {
            return null;
        }
        Batch list = new Batch();
        list.valid = data.bRemain;
        list.items = new ArrayList<>();
        for (HStockHq stock : data.vecHq) {
            Batch.Item item = new Batch.Item();
            if (stock.stSimHq != null) {
                item.weight = stock.stSimHq.fNowPrice;
            }
            if (stock.stExHq != null) {
                // x and y are written before the status check. A rejected entry is dropped as a
                // whole, so its values never reach the list.
                item.x = stock.stExHq.iTradeMin;
                item.y = stock.stExHq.iTradeTime;
                // only auction snapshots ('C') are kept
                if (stock.stExHq.bTransactionStatus != 67) {
                    continue;
                }
                if (stock.stExHq.vBuyv != null && stock.stExHq.vBuyv.length > 1 && stock.stExHq.vSellv != null && stock.stExHq.vSellv.length > 1) {
                    // skip snapshots whose matched volumes on both sides differ
                    if (stock.stExHq.vBuyv[0] != stock.stExHq.vSellv[0]) {
                        continue;
                    }
                    // The shared first volume becomes timestamp.
                    item.timestamp = stock.stExHq.vBuyv[0];
                    if (stock.stExHq.vBuyv[1] != 0) {
                        item.deadline = stock.stExHq.vBuyv[1];
                        item.code = 1;
                    } else if (stock.stExHq.vSellv[1] != 0) {
                        item.deadline = stock.stExHq.vSellv[1];
                        item.code = 2;
                    } else {
                        item.code = 0;
                    }
                }
            }
            list.items.add(item);
        }
        return list;
    }

    /**
     * Uses only the entry's value: its own dPrice supplies the price and the map key is ignored.
     */
    private static Stats.Sample2 convert(Map.Entry<Double, HPriceVolInfo> data) {
        if (data == null) {
            return null;
        }
        Stats.Sample2 result = new Stats.Sample2();
        result.value = data.getValue().dPrice;
        result.start = data.getValue().lVol;
        result.end = data.getValue().lBuyVol;
        result.duration = data.getValue().lSellVol;
        return result;
    }

    /**
     * Same mapping for a bare record: price into value, total volume into start, buy volume into
     * end and sell volume into duration. Null gives null.
     */
    private static Stats.Sample2 convert(HPriceVolInfo data) {
        if (data == null) {
            return null;
        }
        Stats.Sample2 result = new Stats.Sample2();
        result.value = data.dPrice;
        result.start = data.lVol;
        result.end = data.lBuyVol;
        result.duration = data.lSellVol;
        return result;
    }

    /**
     * Maps trade statistics: average price into sum, trade count into minCount, volume into
     * maxCount, and buy and sell volume into hits and misses.
     */
    private static Stats.Totals convert(HPriceVolStats data) {
        if (data == null) {
            return null;
        }
        Stats.Totals stats = new Stats.Totals();
        stats.sum = data.dAvgPrice;
        stats.minCount = data.lTradeNum;
        stats.maxCount = data.lVolume;
        stats.hits = data.lBuyVol;
        stats.misses = data.lSellVol;
        return stats;
    }

    /**
     * Simple chip profile with price and volume pairs only. chips stays null when the record has
     * no chips, rather than holding an empty list.
     */
    private static ChipDistribution.ChipSimple convert(CYQDataSimple stock) {
        if (stock == null) {
            return null;
        }
        ChipDistribution.ChipSimple stats = new ChipDistribution.ChipSimple();
        if (stock.vChip != null && stock.vChip.length > 0) {
            stats.chips = new ArrayList<>();
            PriceVolume[] datas = stock.vChip;
            for (PriceVolume data : datas) {
                ChipDistribution.ChipPrice item = new ChipDistribution.ChipPrice();
                item.price = data.fPrice;
                item.volume = data.fVolume;
                stats.chips.add(item);
            }
        }
        return stats;
    }

    /**
     * Full chip summary: average cost, support and pressure prices, the concentration and earning
     * ratios divided by 100 into fractions, and the chip pairs when present.
     */
    private static ChipDistribution.ChipSummary convert(CYQData stock) {
        if (stock == null) {
            return null;
        }
        ChipDistribution.ChipSummary stats = new ChipDistribution.ChipSummary();
        stats.avgCost = stock.fAvgCost;
        stats.concentrationRatio = stock.fConcentrationRatio / 100.0;
        stats.earningRatio = stock.fEarningRatio / 100.0;
        stats.supportPrice = stock.fSupportPrice;
        stats.pressurePrice = stock.fPressurePrice;
        if (stock.vChip != null && stock.vChip.length > 0) {
            stats.chips = new ArrayList<>();
            PriceVolume[] datas = stock.vChip;
            for (PriceVolume data : datas) {
                ChipDistribution.ChipPrice item = new ChipDistribution.ChipPrice();
                item.price = data.fPrice;
                item.volume = data.fVolume;
                stats.chips.add(item);
            }
        }
        return stats;
    }

    /**
     * Builds one Telemetry per trade, in input order; null or empty input returns null. The time
     * is cast to int, so a value above Integer.MAX_VALUE wraps. The boolean type becomes byte 1
     * for true and 0 for false. Sell and buy numbers go into start and end, and the volume into
     * timestamp.
     */
    public static List<Telemetry> convertTransactions(HTransaction[] stocks) {
        if (stocks == null || stocks.length == 0) {
            return null;
        }
        List<Telemetry> records = new ArrayList<Telemetry>();
        for (HTransaction stock : stocks) {
            Telemetry item = new Telemetry();
            item.id = (int) stock.lTime;
            item.value = stock.dPrice;
            item.timestamp = stock.lVolume;
            item.kind = (byte) (stock.bType ? 1 : 0);
            item.flags = stock.shtTradeType;
            item.start = stock.lSellNo;
            item.end = stock.lBuyNo;
            records.add(item);
        }
        return records;
    }

    /**
     * Filters FX records, then converts them. A kind of 0 or 3 keeps every record; any other kind
     * keeps the records whose type equals it, and a record of type 0 never matches a specific
     * kind. For example, kind 2 over types 0, 1 and 2 keeps only the third. When nothing matches,
     * the result is an empty list, not null.
     */
    public static List<FxInfo> convertFxList(int marketCode, HFXInfo[] data, int kind) {
        if (data == null || data.length == 0) {
            return null;
        }
        List<FxInfo> list = new ArrayList<FxInfo>();
        for (HFXInfo item : data) {
            if (kind == 0 || kind == 3 || (item.shtType != 0 && kind == item.shtType)) {
                list.add(convertFx(marketCode, item));
            }
        }
        return list;
    }

    /**
     * Copies the market-close tip map and its date. Null gives null.
     */
    public static Header convertMarketClose(HMarketCloseInfoRsp rsp) {
        if (rsp == null) {
            return null;
        }

        Header result = new Header();
        result.attributes = rsp.mMarketCloseTips;
        result.stamp = rsp.iDate;
        return result;
    }

    /**
     * Concatenates two rank lists: the first in its own order, then the second from last to first,
     * so increases A, B, C are appended as C, B, A. Either list may be null. The result is null
     * only when both are null, and two empty arrays give an empty list.
     */
    public static List<SimpleConfig> mergeStockRanks(HStockRankData[] list, HStockRankData[] increases) {
        if (list == null && increases == null) {
            return null;
        }
        List<SimpleConfig> outList = new ArrayList<SimpleConfig>();
        if (list != null) {
            for (HStockRankData hRankData : list) {
                SimpleConfig stockRank = new SimpleConfig();
                stockRank.baseline = hRankData.dRankValue;
                stockRank.setCode = hRankData.shtSetCode;
                stockRank.code = hRankData.sCode;
                outList.add(stockRank);
            }
        }
        if (increases != null && increases.length > 0) {
            for (int i = increases.length - 1; i >= 0; i--) {
                SimpleConfig stockRank = new SimpleConfig();
                stockRank.baseline = increases[i].dRankValue;
                stockRank.setCode = increases[i].shtSetCode;
                stockRank.code = increases[i].sCode;
                outList.add(stockRank);
            }
        }
        return outList;
    }

    /**
     * Reads the south-bound flow map: key 1 fills low, key 2 fills high, and any other key is
     * ignored. Both bounds are created up front, so a missing key leaves default values rather
     * than null. Date, time, total amount, balance and status go into minValue, maxValue,
     * minScale, maxScale and precision.
     */
    public static Range convertSouthFlow(GetSouthMoneyFlowRsp rsp) {
        if (rsp == null || rsp.mapSouthMoneyFlow == null || rsp.mapSouthMoneyFlow.isEmpty()) {
            return null;
        }
        Range result = new Range();
        result.low = new Range.Bounds();
        result.high = new Range.Bounds();
        for (Map.Entry<Short, HSouthMoneyFlow> entry : rsp.mapSouthMoneyFlow.entrySet()) {
            short type = entry.getKey();
            HSouthMoneyFlow data = entry.getValue();
            if (type == 1) {
                result.low.minValue = data.iDate;
                result.low.maxValue = data.iTime;
                result.low.minScale = data.dTotalAmt;
                result.low.maxScale = data.dBalance;
                result.low.precision = data.iStatus;
            }
            if (type == 2) {
                result.high.minValue = data.iDate;
                result.high.maxValue = data.iTime;
                result.high.minScale = data.dTotalAmt;
                result.high.maxScale = data.dBalance;
                result.high.precision = data.iStatus;
            }
        }
        return result;
    }

    /**
     * Converts finance rows and skips null entries. Returns null when the response or its array is
     * null or empty. The list is presized to the array length.
     */
    public static List<Parameters> convertFinanceList(HCWDataRsp rsp) {
        if (rsp == null || rsp.vInfo == null || rsp.vInfo.length == 0) {
            return null;
        }
        List<Parameters> list = new ArrayList<>(rsp.vInfo.length);
        for (int i = 0; i < rsp.vInfo.length; i++) {
            Parameters item = convert(rsp.vInfo[i]);
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Field-by-field copy of one finance record. lVer is cast to int for the version, so values
     * beyond the int range wrap.
     */
    private static Parameters convert(SCWData data) {
        if (data == null) {
            return null;
        }
        Parameters result = new Parameters();
        result.market = data.shtMarket;
        result.code = data.sCode;
        result.updateDate = data.iUpdateDate;
        result.ipoDate = data.iIPODate;
        result.totalShares = data.dZGB;
        result.floatShares = data.dLTGB;
        result.bShares = data.dBShare;
        result.hShares = data.dHShare;
        result.perCapitaHold = data.dPerCapitaHold;
        result.eps = data.dMGSY;
        result.navPerShare = data.dMGJZC;
        result.adjustedNavPerShare = data.dTZMGJZC;
        result.reservePerShare = data.dMGGJJ;
        result.undistributedPerShare = data.dMGWFPLR;
        result.revenueYoy = data.dYYSRTB;
        result.netProfitYoy = data.dJLRTB;
        result.roe = data.dJZCSYL;
        result.netMargin = data.dJLL;
        result.operatingMargin = data.dYYLRL;
        result.grossMargin = data.dXSMLL;
        result.currentRatio = data.dLDBL;
        result.debtToAssetRatio = data.dZCFZBL;
        result.equityRatio = data.dGDQYB;
        result.revenue = data.dYYSR;
        result.operatingCost = data.dYYCB;
        result.investmentIncome = data.dTZSY;
        result.operatingProfit = data.dYYLR;
        result.nonOperatingBalance = data.dYYWSZ;
        result.totalProfit = data.dLRZE;
        result.netProfit = data.dJLR;
        result.totalAssets = data.dZZC;
        result.currentAssets = data.dLDZC;
        result.fixedAssets = data.dGDZC;
        result.intangibleAssets = data.dWXZC;
        result.longTermEquityInvestment = data.dCQGQTZ;
        result.totalLiabilities = data.dZFZ;
        result.currentLiabilities = data.dLDFZ;
        result.longTermLiabilities = data.dCQFZ;
        result.netAssets = data.dJZC;
        result.capitalReserve = data.dZBGJJ;
        result.undistributedProfit = data.dWFPLR;
        result.reportPeriod = data.lBGQ;
        result.industry = data.sSSHY;
        result.issuePrice = data.dFXJ;
        result.version = (int) data.lVer;
        result.dynamicEps = data.dMGSYDT;
        result.dynamicNavPerShare = data.dMGJZCDT;
        result.revenueGrowth = data.dYYSRZZL;
        result.netProfitGrowth = data.dJLRZZL;
        result.industryCode = data.sSSHYCode;
        result.debtRatio = data.dZCZB;
        result.cashDividendTtm = data.dCASH_DVD_TTM;
        result.cashDividendLfy = data.dCASH_DVD_LFY;
        result.staticEps = data.dJTMGSY;
        result.ttmEps = data.dTTMMGSY;
        result.issueShares = data.dFXGB;
        result.securityTotalShares = data.dSecurityZGB;
        result.rmbExchangeRate = data.dExchangeRMBRate;
        return result;
    }

    /**
     * Converts trading sessions into rows of start minute, end minute and flag. The first record's
     * date is the only reference: any record on a different date goes through TimeUtils.toMinutes
     * with true, all others with false. A session that starts 0 or 1 minute after the previous row
     * ends is merged into that row, so rows [570, 690] and [691, 780] become [570, 780]. The table
     * is then trimmed to the rows kept. Null or empty input gives null.
     */
    public static short[][] convertTradeTimes(HTradeTime[] tt) {
        if (tt == null || tt.length == 0) {
            return null;
        }

        // Sized for the worst case with no merges, one row per record.
        short[][] times = new short[tt.length][3];
        int previous = tt[0].iTradeDate;
        int count = 0;
        for (int i = 0; i < tt.length; i++) {
            if (tt[i].iTradeDate != previous) {
                times[count][0] = TimeUtils.toMinutes(tt[i].iBegTime, true);
                times[count][1] = TimeUtils.toMinutes(tt[i].iEndTime, true);
            } else {
                times[count][0] = TimeUtils.toMinutes(tt[i].iBegTime, false);
                times[count][1] = TimeUtils.toMinutes(tt[i].iEndTime, false);
            }
            // The flag is written before the merge test. On a merge this row is reused by the next
            // record, so the merged row keeps the earlier flag.
            times[count][2] = (short) tt[i].iFlag;
            // merge a session that starts right where the previous one ends
            if (count > 0 && times[count][0] - times[count - 1][1] >= 0 && times[count][0] - times[count - 1][1] <= 1) {
                times[count - 1][1] = times[count][1];
                times[count][0] = 0;
                times[count][1] = 0;
            } else {
                count++;
            }
        }

        // The first record always opens a row, so for non-empty input count is at least 1 here.
        short[][] result = null;
        if (count > 0) {
            result = new short[count][3];
            // Copies row references, so the returned rows are the arrays built above.
            System.arraycopy(times, 0, result, 0, count);
        }
        return result;
    }

    /**
     * Converts large-order records. The order price comes from vExts[2] when the extension array
     * has at least three values, otherwise from the current price. Change is divided by 100 into a
     * fraction.
     */
    public static List<TimingConfig> convertLargeOrders(HDxjl[] raw) {
        if (raw == null || raw.length == 0) {
            return null;
        }
        List<TimingConfig> records = new ArrayList<>();
        for (HDxjl stock : raw) {
            TimingConfig record = new TimingConfig();
            record.setCode = stock.shtSetcode;
            record.code = stock.sCode;
            record.name = stock.sName;

            record.nowPrice = stock.fNowPrice;
            record.changeRatio = stock.fChg / 100.0;
            record.orderVolume = stock.dOrderVol;
            record.orderTime = stock.iOrderTime;
            record.orderType = stock.iShtType;
            record.orderCount = stock.iNum;
            if (stock.vExts != null && stock.vExts.length >= 3) {
                record.orderPrice = stock.vExts[2];
            } else {
                record.orderPrice = stock.fNowPrice;
            }

            records.add(record);
        }
        return records;
    }

    /**
     * Replaces the session's flags with a new object. The copied ranges are transfer type 1–4,
     * transfer status 1–5, tier 1–3, tp status 1–3, cqcx status 1–4 and diffRight 0–2. A value
     * outside its range leaves that field at its default. Type and market-make count are copied
     * without checks, with type cast to byte.
     */
    private static void fillTradingStatus(Session2 record, HStockTB stock) {
        record.flags = new Session2.Flags();
        if (stock.shtZRType == 1) {
            record.flags.transferType = 1;
        } else if (stock.shtZRType == 2) {
            record.flags.transferType = 2;
        } else if (stock.shtZRType == 3) {
            record.flags.transferType = 3;
        } else if (stock.shtZRType == 4) {
            record.flags.transferType = 4;
        }

        if (stock.shtZRStatus == 1) {
            record.flags.transferStatus = 1;
        } else if (stock.shtZRStatus == 2) {
            record.flags.transferStatus = 2;
        } else if (stock.shtZRStatus == 3) {
            record.flags.transferStatus = 3;
        } else if (stock.shtZRStatus == 4) {
            record.flags.transferStatus = 4;
        } else if (stock.shtZRStatus == 5) {
            record.flags.transferStatus = 5;
        }

        if (stock.shtFC == 1) {
            record.flags.tier = 1;
        } else if (stock.shtFC == 2) {
            record.flags.tier = 2;
        } else if (stock.shtFC == 3) {
            record.flags.tier = 3;
        }

        record.flags.type = (byte) stock.shtType;

        if (stock.shtTpStatus == 1) {
            record.flags.tpStatus = 1;
        } else if (stock.shtTpStatus == 2) {
            record.flags.tpStatus = 2;
        } else if (stock.shtTpStatus == 3) {
            record.flags.tpStatus = 3;
        }

        if (stock.shtCQCXStatus == 1) {
            record.flags.cqcxStatus = 1;
        } else if (stock.shtCQCXStatus == 2) {
            record.flags.cqcxStatus = 2;
        } else if (stock.shtCQCXStatus == 3) {
            record.flags.cqcxStatus = 3;
        } else if (stock.shtCQCXStatus == 4) {
            record.flags.cqcxStatus = 4;
        }

        if (stock.cDiffRight == 0) {
            record.flags.diffRight = 0;
        } else if (stock.cDiffRight == 1) {
            record.flags.diffRight = 1;
        } else if (stock.cDiffRight == 2) {
            record.flags.diffRight = 2;
        }

        record.flags.marketMakeCount = stock.shtMarketMakeCount;
    }

    /**
     * Fills a session from one full quote. Each optional sub-structure is copied only when
     * present, so absent parts leave earlier values untouched. Order matters: the extended block
     * sets tradeStatus with toProtoCode, and the derived block may then replace it with toSortCode
     * for the listed markets. A null quote returns without changes.
     */
    private static void fillStockQuote(HStockHq stockHq, Session2 item) {
        if (stockHq == null) {
            return;
        }
        // Market, code, name and precision are always copied, even when every sub-structure is
        // absent.
        item.setCode = stockHq.shtSetcode;

        item.code = stockHq.sCode;
        item.name = stockHq.sName;
        item.precision = stockHq.shtPrecise;

        if (stockHq.stSimHq != null) {
            item.nowPrice = stockHq.stSimHq.fNowPrice;
            item.change = stockHq.stSimHq.fChgValue;
            // Change ratio and amplitude arrive as percentages and are divided by 100.
            item.changeRatio = stockHq.stSimHq.fChgRatio / 100.0;
            item.amplitude = stockHq.stSimHq.fZhenfu / 100.0;

            item.openPrice = stockHq.stSimHq.fOpen;
            item.highPrice = stockHq.stSimHq.fHigh;
            item.lowPrice = stockHq.stSimHq.fLow;
            item.refPrice = stockHq.stSimHq.fClose;
            item.volume = stockHq.stSimHq.lVolume;
            item.amount = stockHq.stSimHq.fAmount;
            item.openAmount = stockHq.stSimHq.dOpenAmount;
            item.openVolume = stockHq.stSimHq.lOpenVolume;

            // Limit-up labels and the lead block come from the simple quote, so they are set only
            // when that part exists.
            fillLimitInfo(stockHq.stSimHq.ztData, stockHq.stSimHq.leadBlock, item);
        }

        if (stockHq.stExHq != null) {
            item.nowVolume = stockHq.stExHq.lNowVol;
            item.bsFlag = stockHq.stExHq.iBSFlag;
            item.innerValue = stockHq.stExHq.lInside;
            item.outerValue = stockHq.stExHq.lOutside;
            item.avgPrice = stockHq.stExHq.fAveragePrice;
            item.limitUpPrice = stockHq.stExHq.fZTPrice;
            item.limitDownPrice = stockHq.stExHq.fDTPrice;
            item.turnoverRate = stockHq.stExHq.fTurnoverRate / 100.0;
            item.limitMark = stockHq.stExHq.bZDMark;
            item.tradeStatus = ProtocolMapper.toProtoCode(stockHq.stExHq.bTransactionStatus);
            item.tradeDate = stockHq.stExHq.iTradeDate;
            item.tradeTime = stockHq.stExHq.iTradeTime;
            item.status = stockHq.stExHq.iTradeMin;

            if (item.details2 == null) {
                item.details2 = new Session2.Details();
            }
            // The order-book arrays are assigned, not copied, so the session shares them with the
            // response.
            item.details2.buyPrices = stockHq.stExHq.vBuyp;
            item.details2.buyVolumes = stockHq.stExHq.vBuyv;
            item.details2.sellPrices = stockHq.stExHq.vSellp;
            item.details2.sellVolumes = stockHq.stExHq.vSellv;
            item.details2.buyOrders = stockHq.stExHq.vBuyNum;
            item.details2.sellOrders = stockHq.stExHq.vSellNum;
        }
        if (stockHq.stQhHq != null) {
            item.prevSettlePrice = stockHq.stQhHq.dPreSettlementPrice;
            // Open interest arrives as a double and is truncated to long.
            item.openInterest = (long) stockHq.stQhHq.dOpenInterest;
            item.positionIncrease = stockHq.stQhHq.dDayIncrease;
        }
        if (stockHq.stBlockHq != null) {
            item.stockCount = stockHq.stBlockHq.iStockNum;
            item.riseCount = stockHq.stBlockHq.iUpNum;
            item.fallCount = stockHq.stBlockHq.iDownNum;
            item.equalCount = stockHq.stBlockHq.iEqualNum;
            item.limitUpCount = stockHq.stBlockHq.iZTNum;
            item.leadSetCode = stockHq.stBlockHq.sHeadMarket;
            item.leadCode = stockHq.stBlockHq.sHeadCode;
            item.leadName = stockHq.stBlockHq.sHeadName;
            item.leadPrice = stockHq.stBlockHq.fHeadNow;
            // Derived lead change: a lead now price of 10.5 with close 10 gives 0.5 and a ratio of
            // 0.05. With a close of 0 the ratio is not written, so any earlier value stays.
            item.leadChangeValue = stockHq.stBlockHq.fHeadNow - stockHq.stBlockHq.fHeadClose;
            if (stockHq.stBlockHq.fHeadClose != 0) {
                item.leadChangeRatio = item.leadChangeValue / stockHq.stBlockHq.fHeadClose;
            }
            item.upDays = stockHq.stBlockHq.iUpNDay;

            item.circulationValue = stockHq.stBlockHq.dCirculationMarketValue * 1000; // 单位千元
            item.totalMarketValue = stockHq.stBlockHq.dTotalMarketValue * 1000; // 单位千元
        }
        if (stockHq.stDeriveHq != null) {
            // For these listed markets, the derived status replaces the one set from the extended
            // block.
            if (stockHq.shtSetcode == 0 || stockHq.shtSetcode == 1 ||
                    stockHq.shtSetcode == 3 || stockHq.shtSetcode == 64 ||
                    stockHq.shtSetcode == 69 || stockHq.shtSetcode == 10 ||
                    stockHq.shtSetcode == 12 || stockHq.shtSetcode == 71 ||
                    stockHq.shtSetcode == 7) {
                item.tradeStatus = ProtocolMapper.toSortCode(stockHq.stDeriveHq.eStatus);
            }
            // Volume ratio is copied as sent, while rise speed is divided by 100.
            item.volumeRatio = stockHq.stDeriveHq.dLiangBi;
            item.riseSpeed = stockHq.stDeriveHq.dUpSpeed / 100.0;

            if (item.details2 == null) {
                item.details2 = new Session2.Details();
            }
            item.details2.buyAvgPrice = stockHq.stDeriveHq.dBuyAvg;
            item.details2.sellAvgPrice = stockHq.stDeriveHq.dSellAvg;
            item.details2.buyPriceCount = stockHq.stDeriveHq.lBuyPriceNum;
            item.details2.sellPriceCount = stockHq.stDeriveHq.lSellPriceNum;
            item.details2.buyVolume = stockHq.stDeriveHq.lBuyVol;
            item.details2.sellVolume = stockHq.stDeriveHq.lSellVol;

            // Total and net come from the buy and sell volumes just copied. The ratio is net over
            // total and stays 0 when the total is 0, which avoids dividing by zero.
            item.details2.totalEntrustVolume = item.details2.buyVolume + item.details2.sellVolume;
            item.details2.netEntrustVolume = item.details2.buyVolume - item.details2.sellVolume;
            item.details2.entrustRatio= 0;
            if (item.details2.totalEntrustVolume != 0) {
                item.details2.entrustRatio= item.details2.netEntrustVolume/item.details2.totalEntrustVolume;
            }
            item.details2.afterHoursAmount = stockHq.stDeriveHq.dAtpAmount;
            item.details2.afterHoursVolume = stockHq.stDeriveHq.lAtpVolume;
            item.details2.repoAvgBuyPrice = stockHq.stDeriveHq.iGzhgAvgBP;
            item.details2.repoBuyPrice = stockHq.stDeriveHq.iGzhgBP;
            item.details2.return10Day = stockHq.stDeriveHq.d10DayReturnRate / 100.0;
            item.details2.weekHigh52 = stockHq.stDeriveHq.d52WeekMax;
            item.details2.weekLow52 = stockHq.stDeriveHq.d52WeekMin;
            item.details2.historyHigh = stockHq.stDeriveHq.dHistoryMax;
            item.details2.historyLow = stockHq.stDeriveHq.dHistoryMin;
            item.details2.matchPrice = stockHq.stDeriveHq.dMatchPrice;
            item.details2.matchVolume = stockHq.stDeriveHq.lMatchVol;
            item.details2.unmatchedVolume = stockHq.stDeriveHq.lNoMatchVol;

            item.details2.refOpenPrice = stockHq.stDeriveHq.dRefBeginPrice;
            item.details2.refClosePrice = stockHq.stDeriveHq.dRefEndPrice;

            // Extras may already exist from an earlier fill and are reused rather than replaced.
            if (item.extras == null) {
                item.extras = new Session2.Extras();
            }
            item.extras.netInflow3Day = stockHq.stDeriveHq.d3DayNetInflow;
            item.extras.netInflow5Day = stockHq.stDeriveHq.d5DayNetInflow;
            item.extras.netInflow10Day = stockHq.stDeriveHq.d10DayNetInflow;
            item.extras.netInflow20Day = stockHq.stDeriveHq.d20DayNetInflow;

            item.details2.change5Day = stockHq.stDeriveHq.d5DayChg / 100.0;
            item.details2.change10Day = stockHq.stDeriveHq.d10DayChg / 100.0;
            item.details2.change20Day = stockHq.stDeriveHq.d20DayChg / 100.0;
            item.details2.changeMonth = stockHq.stDeriveHq.dMonthChg / 100.0;
            item.details2.changeSeason = stockHq.stDeriveHq.dSeasonChg / 100.0;
            item.details2.changeYear = stockHq.stDeriveHq.dYearChg / 100.0;
            item.details2.changeThisYear = stockHq.stDeriveHq.dThisYearChg / 100.0;

            // The active buy/sell flag is mapped through ProtocolMapper.toExchangeCode.
            item.details2.activeBsFlag = ProtocolMapper.toExchangeCode(stockHq.stDeriveHq.bActBSFlag);
            item.details2.lastChange = stockHq.stDeriveHq.fLastChg;
            item.details2.blockTrade = stockHq.stDeriveHq.bBlockTrade;
            item.details2.totalChangeRatio = stockHq.stDeriveHq.dTotalChg / 100.0;
            item.details2.iopv = stockHq.stDeriveHq.dIOPV;
        }
        if (stockHq.stCwHq != null) {
            // Return, revenue-growth and profit-growth figures are divided by 100; net asset value
            // per share is copied as sent.
            item.navPerShare = stockHq.stCwHq.dMGJZC;
            item.roe = stockHq.stCwHq.dJZCSYL / 100.0;
            item.revenueGrowth3y = stockHq.stCwHq.dYSZZL3Y / 100.0;
            item.profitGrowth3y = stockHq.stCwHq.dJLSZZL3Y / 100.0;
        }

        // Extras is created once when any flow period is present, so the period blocks below can
        // write into it without each checking for null.
        if (stockHq.stMF != null || stockHq.st3MinMF != null || stockHq.st5MinMF != null || stockHq.st10MinMF != null
                || stockHq.st30MinMF != null || stockHq.st60MinMF != null) {
            if (item.extras == null) {
                item.extras = new Session2.Extras();
            }
        }

        if (stockHq.stMF != null) {
            // For the day flow, netInflow holds the net flow of all order sizes, while
            // mainInflow holds only the super plus big net flow. The ratio is based on the
            // latter.
            item.extras.netInflow = calcTotalNetFlow(stockHq.stMF);
            item.extras.mainInflow = calcBigNetFlow(stockHq.stMF);
            // Example with super in 300, big in 200, super out 100, big out 100, small out 300 and
            // the rest 0: net inflow is 0, main inflow is 300, and the ratio is 300 × 2 / 1000 =
            // 0.6.
            item.extras.mainRatio = calcFlowRatio(item.extras.mainInflow, stockHq.stMF);
            // The main (super plus big) net flow is what the money-flow panels add up.
            item.moneyFlow = new Session2.MoneyFlow();
            item.moneyFlow.netInflow = item.extras.mainInflow;
        }

        // Each minute period stores only the main flow and its ratio; the net flow over all sizes
        // is computed only for the day period.
        if (stockHq.st3MinMF != null) {
            item.extras.mainInflow3Min = calcBigNetFlow(stockHq.st3MinMF);
            item.extras.mainRatio3Min = calcFlowRatio(item.extras.mainInflow3Min, stockHq.st3MinMF);
        }

        if (stockHq.st5MinMF != null) {
            item.extras.mainInflow5Min = calcBigNetFlow(stockHq.st5MinMF);
            item.extras.mainRatio5Min = calcFlowRatio(item.extras.mainInflow5Min, stockHq.st5MinMF);
        }

        if (stockHq.st10MinMF != null) {
            item.extras.mainInflow10Min = calcBigNetFlow(stockHq.st10MinMF);
            item.extras.mainRatio10Min = calcFlowRatio(item.extras.mainInflow10Min, stockHq.st10MinMF);
        }

        if (stockHq.st30MinMF != null) {
            item.extras.mainInflow30Min = calcBigNetFlow(stockHq.st30MinMF);
            item.extras.mainRatio30Min = calcFlowRatio(item.extras.mainInflow30Min, stockHq.st30MinMF);
        }

        if (stockHq.st60MinMF != null) {
            item.extras.mainInflow60Min = calcBigNetFlow(stockHq.st60MinMF);
            item.extras.mainRatio60Min = calcFlowRatio(item.extras.mainInflow60Min, stockHq.st60MinMF);
        }

        // A new metrics object replaces any earlier one whenever this block is present. The annual
        // return arrives as a percentage and is divided by 100.
        if (stockHq.stZQhq != null) {
            item.metrics = new Session2.Metrics();
            item.metrics.rorPerYear = stockHq.stZQhq.fRoRPerYear / 100f;
            item.metrics.ratePer100k = stockHq.stZQhq.dRatePer10w;
            item.metrics.ratePer1k = stockHq.stZQhq.dRatePer1k;
            // averageCadence is derived as 100 + ratePer1k/10: a ratePer1k of 25 gives 102.5.
            item.metrics.averageCadence = 100 + item.metrics.ratePer1k / 10;
            item.metrics.days = stockHq.stZQhq.shtDays;
            item.metrics.occupyDays = stockHq.stZQhq.shtZkDays;
            item.metrics.interestFrom = stockHq.stZQhq.iJxFrom;
            item.metrics.interestTo = stockHq.stZQhq.iJxTo;
            item.metrics.todayBuy = stockHq.stZQhq.iTodayBuy;
            item.metrics.fundUseDay = stockHq.stZQhq.iZjUserDay;
            item.metrics.fundFetchDay = stockHq.stZQhq.iZjFetchDay;
            item.metrics.conversionPremium = stockHq.stZQhq.fYJL;
            item.metrics.averagePowerValue = stockHq.stZQhq.fGZJZ;
            item.metrics.underlyingPrice = stockHq.stZQhq.dBdPrice;
        }

        if (stockHq.stTB != null) {
            fillTradingStatus(item, stockHq.stTB);
        }

        // Premium and leverage arrive as percentages and are divided by 100; intrinsic value and
        // implied volatility are copied as they are.
        if (stockHq.stOpt != null) {
            item.intrinsicValue = stockHq.stOpt.fInstrinsicValue; // 内在价值
            item.premiumRate = stockHq.stOpt.fPremiumRatio / 100f; // 溢价率
            item.impliedVolatility = stockHq.stOpt.fImpliedVolatility; // 隐含波动率
            item.leverageRatio = stockHq.stOpt.fLeverageRatio / 100f; // 实际杠杆率
        }
        // A new summary object replaces any earlier one; every field is copied without conversion.
        if (stockHq.stHK != null) {
            item.hkData = new Session2.SummaryStats();
            item.hkData.balancePrice = stockHq.stHK.dBalancePrice;
            item.hkData.balanceVolume = stockHq.stHK.lBalanceVol;
            item.hkData.referencePrice = stockHq.stHK.dReferencePrice;
            item.hkData.lowLimitPrice = stockHq.stHK.dLowLimitPrice;
            item.hkData.highLimitPrice = stockHq.stHK.dHighLimitPrice;
            item.hkData.direction = stockHq.stHK.cDirection;
            item.hkData.imbalanceVolume = stockHq.stHK.lImbalanceVol;
            item.hkData.buyLowLimitPrice = stockHq.stHK.dBuyLowLimitPrice;
            item.hkData.buyHighLimitPrice = stockHq.stHK.dBuyHighLimitPrice;
            item.hkData.sellLowLimitPrice = stockHq.stHK.dSellLowLimitPrice;
            item.hkData.sellHighLimitPrice = stockHq.stHK.dSellHighLimitPrice;
        }
    }

    /**
     * Net flow over all four bands, inflows minus outflows. With super 300 and big 200 in, and
     * super 100, big 100 and small 300 out, it is 0.
     */
    private static double calcTotalNetFlow(HTolMoneyFlow obj) {
        return obj.fSuperIn + obj.fBigIn + obj.fMidIn + obj.fSmallIn
                - obj.fSuperOut - obj.fBigOut - obj.fMidOut - obj.fSmallOut;
    }

    /**
     * Net flow of the super and big bands only: 300 + 200 − 100 − 100 = 300 for the same numbers.
     */
    private static double calcBigNetFlow(HTolMoneyFlow obj) {
        return obj.fSuperIn + obj.fBigIn - obj.fSuperOut - obj.fBigOut;
    }

    /**
     * Ratio of a net flow to the turnover of all eight in and out amounts, doubled. A total of 0
     * gives 0 instead of a division by zero. For flow 300 and total 1000 it returns 0.6.
     */
    private static double calcFlowRatio(double flow, HTolMoneyFlow obj) {
        double total = obj.fSuperIn + obj.fBigIn + obj.fMidIn + obj.fSmallIn
                + obj.fSuperOut + obj.fBigOut + obj.fMidOut + obj.fSmallOut;
        return total != 0 ? (flow * 2 / total) : 0;
    }

    /**
     * Lists underlying instruments in the order of codes, which must be non-null. A market with no
     * entry or an empty array adds nothing. Returns null when the map is null or empty; otherwise
     * returns a list that may be empty.
     */
    public static List<Session2> convertUnderlyingStocks(List<Integer> codes, Map<Integer, HOptionUnderlyingDictInfo[]> data) {
        if (data == null || data.size() == 0) {
            return null;
        }
        List<Session2> stocks = new ArrayList<>();

        for (Integer market : codes) {
            HOptionUnderlyingDictInfo[] stock = data.get(market);
            if (stock != null && stock.length > 0) {
                for (HOptionUnderlyingDictInfo item : stock) {
                    Session2 record = new Session2();
                    record.setCode = item.shtSetcode;
                    record.code = item.sCode;
                    record.name = item.sName;
                    stocks.add(record);
                }
            }
        }

        return stocks;
    }

    /**
     * Maps option base info. Call or put and option style become 0/1 flags through toPutFlag and
     * toAmericanFlag. Trade flag, trade phase, expire status and change status become 0 for the
     * character '0' and 1 for any other character. Null gives null.
     */
    public static OptionBaseInfo convertOptionInfo(HOptionBaseInfo data) {
        if (data == null) {
            return null;
        }
        OptionBaseInfo result = new OptionBaseInfo();
        result.market = data.market;
        result.code = data.sCode;
        result.name = data.sName;
        result.underlyingCode = data.sUnderlyingCode;
        result.underlyingName = data.sUnerlyingName;
        result.underlyingMarket = data.usUnderlyingMarket;
        result.putFlag = toPutFlag(data.cCallOrPut);
        result.americanFlag = toAmericanFlag(data.cOptionType);
        result.contractUnit = data.iContractMutiplierUnit;
        result.exercisePrice = data.dExercisePrice;
        result.endDate = data.iEndDate;
        result.exerciseDate = data.iExerciseDate;
        result.preClose = data.dPreClose;
        result.preSettlePrice = data.dPreSettlPrice;
        result.upLimit = data.dUpLimit;
        result.downLimit = data.dDownLimit;
        result.roundLot = data.iRoundLot;

        result.tickSize = data.fTickSize;
        // Any value other than '0', not just '1', yields 1.
        result.tradeFlag = (short) (data.cTradeFlag == '0' ? 0 : 1);
        result.tradePhase = (short) (data.cTradePhase == '0' ? 0 : 1);

        result.expireStatus = (short) (data.cExpireStatus == '0' ? 0 : 1);
        result.changeStatus = (short) (data.cChangeStatus == '0' ? 0 : 1);
        result.daysLeft = data.iDaysLeft;
        result.contractType = data.sContractType;

        return result;
    }

    /**
     * Builds the indicator catalog keyed by formula id; rsp must be non-null. ids is always set.
     * When there are no configs, entries stays null. Null configs and null items are skipped, and
     * a later config with the same formula id replaces the earlier one.
     */
    public static Catalog convertIndexList(GetIndexListRsp rsp) {
        Catalog data = new Catalog();

        // The id array is assigned by reference.
        data.ids = rsp.vFormulaID;
        if (rsp.vData != null && rsp.vData.length != 0) {
            data.entries = new HashMap<Integer, Catalog.Scene>();
            for (int i = 0; i < rsp.vData.length; i++) {
                IndexDrawlineConfig item = rsp.vData[i];
                if (item == null) {
                    continue;
                }

                Catalog.Scene config = new Catalog.Scene();
                config.title = item.name;
                config.width = item.formulaID;
                config.height = item.period;
                config.layers = item.graph;
                config.ordering = item.poolType;
                config.revision = item.backtestID;

                // sessions stays null when a config has no items.
                if (item.vItem != null && item.vItem.length > 0) {
                    config.sessions = new ArrayList<>();

                    for (int j = 0; j < item.vItem.length; j++) {
                        DrawlineItem session = item.vItem[j];
                        if (session == null) {
                            continue;
                        }
                        Catalog.Session2 result = new Catalog.Session2();

                        result.index = session.color;
                        result.phase = session.func;
                        result.attempts = session.type;
                        result.repeat = session.width;
                        // The condition, value, start and end fields map to start, end, current
                        // and previous in that order; a null field gives a null label.
                        result.start = convertDrawField(session.condition);
                        result.end = convertDrawField(session.value);
                        result.current = convertDrawField(session.start);
                        result.previous = convertDrawField(session.end);

                        config.sessions.add(result);
                    }
                }

                data.entries.put(item.formulaID, config);
            }
        }

        return data;
    }

    /**
     * Same catalog build as convertIndexList, with the same skipping and keying rules, but without
     * formula ids. Each item also carries its width, magic-stick chunks as readings, the color
     * array as markers and the variable map as labels. rawData must be non-null.
     */
    public static Catalog convertDrawlineConfigs(GetDrawLineConfigRsp rawData) {
        Catalog data = new Catalog();

        if (rawData.vData != null && rawData.vData.length != 0) {
            data.entries = new HashMap<Integer, Catalog.Scene>();
            for (int i = 0; i < rawData.vData.length; i++) {
                IndexDrawlineConfig item = rawData.vData[i];
                if (item == null) {
                    continue;
                }

                Catalog.Scene config = new Catalog.Scene();
                config.title = item.name;
                config.width = item.formulaID;
                config.height = item.period;
                config.layers = item.graph;
                config.ordering = item.poolType;
                config.revision = item.backtestID;

                if (item.vItem != null && item.vItem.length > 0) {
                    config.sessions = new ArrayList<>();

                    for (int j = 0; j < item.vItem.length; j++) {
                        DrawlineItem session = item.vItem[j];
                        if (session == null) {
                            continue;
                        }
                        Catalog.Session2 result = new Catalog.Session2();

                        result.index = session.color;
                        result.phase = session.func;
                        result.attempts = session.type;
                        result.repeat = session.width;
                        result.start = convertDrawField(session.condition);
                        result.end = convertDrawField(session.value);
                        result.current = convertDrawField(session.start);
                        result.previous = convertDrawField(session.end);

                        result.elapsed = session.dWidth;

                        // Chunk begin, end and color go into value, error and samples. Null chunks
                        // are skipped, and readings stays null when there are no chunks.
                        if (session.vU2dMagicChunks != null && session.vU2dMagicChunks.length > 0) {
                            result.readings = new ArrayList<>();

                            for (U2DMagicStickLineChunk chunk : session.vU2dMagicChunks) {
                                if (chunk == null) {
                                    continue;
                                }

                                Catalog.Reading data2 = new Catalog.Reading();
                                data2.value = chunk.beg;
                                data2.error = chunk.end;
                                data2.samples = chunk.color;

                                result.readings.add(data2);
                            }
                        }

                        // The color array is assigned by reference.
                        result.markers = session.vL2RMagicColors;

                        // Null variable fields are left out of the label map rather than stored as
                        // null. labels stays null for an empty map.
                        if (session.variableList != null && session.variableList.size() > 0) {
                            result.labels = new HashMap<String, Catalog.Label>();

                            for (Map.Entry<String, DrawlineField> pair : session.variableList.entrySet()) {
                                String key = pair.getKey();
                                Catalog.Label field = convertDrawField(pair.getValue());
                                if (field != null) {
                                    result.labels.put(key, field);
                                }
                            }
                        }

                        config.sessions.add(result);
                    }
                }

                data.entries.put(item.formulaID, config);
            }
        }

        return data;
    }

    /**
     * 'P' gives 1; every other byte, including 'C', gives 0.
     */
    private static short toPutFlag(byte callOrPut) {
        return (short) (callOrPut == 'P' ? 1 : 0);
    }

    /**
     * 'A' gives 1; any other option type gives 0.
     */
    private static short toAmericanFlag(byte type) {
        return (short) (type == 'A' ? 1 : 0);
    }

    /**
     * Data goes into color, type into code and title into text. Null gives null.
     */
    private static Catalog.Label convertDrawField(DrawlineField field) {
        if (field == null) {
            return null;
        }

        Catalog.Label result = new Catalog.Label();
        result.color = field.data;
        result.code = field.type;
        result.text = field.title;
        return result;
    }

    /**
     * Builds one Metrics per tick, in input order: minute into kind, time into count, price into
     * mean, volume into total and the in/out flag into flags.
     */
    public static List<Metrics> convertTicks(HTickData[] arrData) {
        if (arrData == null || arrData.length == 0) {
            return null;
        }

        List<Metrics> outList = new ArrayList<Metrics>();
        for (HTickData data : arrData) {
            Metrics ticksInfo = new Metrics();
            ticksInfo.kind = data.shtMinute;
            ticksInfo.count = data.iTime;
            ticksInfo.mean = data.fNowPrice;
            ticksInfo.total = data.uiNowVol;
            ticksInfo.flags = data.shtInOutFlag;
            outList.add(ticksInfo);
        }

        return outList;
    }

    /**
     * Converts auction minute data. y keeps the raw time; x is computed as the digits above the
     * fourth times 60 plus the two digits below them, so 93015 gives 9 × 60 + 30 = 570. Price goes
     * into weight, and lVol, lUmVol and direction into timestamp, deadline and code. A null array
     * gives null and an empty one gives an empty list.
     */
    public static Batch convertAuction(HRtminAuctionRsp rsp) {
        if (rsp == null || rsp.vRTMinAuc == null) {
            return null;
        }

        Batch list = new Batch();
        list.items = new ArrayList<>();

        for (HRTMinDataAuc info : rsp.vRTMinAuc) {
            Batch.Item item = new Batch.Item();
            item.y = info.shtTime;
            item.x = info.shtTime / 10000 * 60 + info.shtTime % 10000 / 100;
            item.weight = info.fNow;
            item.timestamp = info.lVol;
            item.deadline = info.lUmVol;
            item.code = info.shtDir;
            list.items.add(item);
        }

        return list;
    }

    /**
     * Builds price-level stats. history lists each price and volume pair from mVolPrice in the
     * map's iteration order, byLevel indexes converted detail records by price, and latest and
     * totals come from the optional transaction statistics. Returns null when mVolPrice is null or
     * empty; p and mPriceInfo must be non-null.
     */
    public static Stats convertVolumePrice(HVolPriceRsp p) {
        if (p.mVolPrice == null || p.mVolPrice.size() == 0) {
            return null;
        }

        Stats stats = new Stats();
        List<Stats.Sample2> list = new ArrayList<>();
        for (Map.Entry<Double, Long> data : p.mVolPrice.entrySet()) {
            Stats.Sample2 item = new Stats.Sample2();
            item.value = data.getKey().doubleValue();
            // Only value and start are set for history samples; end and duration keep their
            // defaults.
            item.start = data.getValue().longValue();
            list.add(item);
        }

        stats.history = list;

        Map<Double, Stats.Sample2> byLevel = new HashMap<>();
        for (Map.Entry<Double, HPriceVolInfo> data : p.mPriceInfo.entrySet()) {
            byLevel.put(data.getKey(), convert(data));
        }
        stats.byLevel = byLevel;

        if (p.statisticTrans != null) {
            if (p.statisticTrans.transMax != null) {
                stats.latest = convert(p.statisticTrans.transMax);
            }
            if (p.statisticTrans.transStats != null) {
                stats.totals = convert(p.statisticTrans.transStats);
            }
        }

        return stats;
    }

    /**
     * Buy levels go to rows and sell levels to columns. Support becomes first and obstruction
     * last, each holding price and volume and each set only when present. Never returns null; rsp
     * must be non-null.
     */
    public static Summary convertOrderBook(HPriceOrderRsp rsp) {
        Summary data = new Summary();
        data.rows = convertQueuePrices(rsp.vBuyOrder);
        data.columns = convertQueuePrices(rsp.vSellOrder);

        if (rsp.stSum != null && rsp.stSum.support != null) {
            data.first = new Summary.Bucket();
            data.first.value = rsp.stSum.support.dPrice;
            data.first.start = rsp.stSum.support.lVol;
        }
        if (rsp.stSum != null && rsp.stSum.obstruction != null) {
            data.last = new Summary.Bucket();
            data.last.value = rsp.stSum.obstruction.dPrice;
            data.last.start = rsp.stSum.obstruction.lVol;
        }

        return data;
    }

    /**
     * Converts DDE rank rows and skips null entries. Change and turnover are divided by 100; the
     * DDX, DDY, DDZ and DDF values are copied as sent. Only null input returns null; an empty
     * array gives an empty list.
     */
    public static List<ExtraConfig> convertDdeRank(HDDERank[] data) {
        if (data == null) {
            return null;
        }
        List<ExtraConfig> list = new ArrayList<ExtraConfig>();
        for (HDDERank rank : data) {
            if (rank != null) {
                ExtraConfig stats = new ExtraConfig();
                stats.setCode = rank.shtSetcode;
                stats.code = rank.sCode;
                stats.nowPrice = rank.fNowPrice;
                stats.name = rank.sName;
                stats.changeRatio = rank.fChg / 100.0; // 涨跌幅
                stats.turnoverRate = rank.fTurnoverRate / 100.0; // 换手率

                stats.ddx = rank.fDDX;
                stats.ddy = rank.fDDY;
                stats.ddz = rank.fDDZ;
                stats.ddf = rank.fDDF;
                stats.ddx5 = rank.fDDX5;
                stats.ddy5 = rank.fDDY5;
                stats.ddx60 = rank.fDDX60;
                stats.ddy60 = rank.fDDY60;
                list.add(stats);
            }
        }
        return list;
    }

    /**
     * Converts money-flow rank rows. A non-zero eStatus overrides bTransactionStatus before
     * mapping. The listed markets map through toSortCode and all others through toProtoCode. Nine
     * period trends are converted, and the day trend then feeds the four flow cells.
     */
    public static List<MoneyFlowItem> convertMoneyFlowRanks(HMFlowRank[] data) {
        if (data == null || data.length == 0) {
            return null;
        }

        List<MoneyFlowItem> stocks = new ArrayList<>();
        for (HMFlowRank stock : data) {
            MoneyFlowItem result = new MoneyFlowItem();
            result.setCode = stock.shtSetcode;
            result.code = stock.sCode;
            result.name = stock.sName;
            result.nowPrice = stock.fNowPrice;
            result.change = stock.fChange; // 涨跌额
            result.changeRatio = stock.fChg / 100.0; // 涨跌幅

            int status = stock.bTransactionStatus;
            // eStatus 0 is read as absent, so the transaction status is used.
            if (stock.eStatus != 0) {
                status = stock.eStatus;
            }

            if (stock.shtSetcode == 0 || stock.shtSetcode == 1 ||
                    stock.shtSetcode == 3 || stock.shtSetcode == 64 ||
                    stock.shtSetcode == 69 || stock.shtSetcode == 10 ||
                    stock.shtSetcode == 12) {
                result.tradeStatus = ProtocolMapper.toSortCode(status);
            } else {
                result.tradeStatus = ProtocolMapper.toProtoCode(status);
            }

            result.dayTrend = convertFlowTrend(stock.fDayMFlowTrend);
            result.day3Trend = convertFlowTrend(stock.f3DayMFlowTrend);
            result.day5Trend = convertFlowTrend(stock.f5DayMFlowTrend);
            result.day10Trend = convertFlowTrend(stock.f10DayMFlowTrend);
            result.min3Trend = convertFlowTrend(stock.f3MinMFlowTrend);
            result.min5Trend = convertFlowTrend(stock.f5MinMFlowTrend);
            result.min10Trend = convertFlowTrend(stock.f10MinMFlowTrend);
            result.min30Trend = convertFlowTrend(stock.f30MinMFlowTrend);
            result.min60Trend = convertFlowTrend(stock.f60MinMFlowTrend);
            // The list cells read the day's main, large, middle and small flows.
            result.netFlow = toFlow(result.dayTrend.mainInflow, result.dayTrend.mainRatio);
            result.bigFlow = toFlow(result.dayTrend.largeInflow, result.dayTrend.largeRatio);
            result.midFlow = toFlow(result.dayTrend.middleInflow, result.dayTrend.middleRatio);
            result.smallFlow = toFlow(result.dayTrend.smallInflow, result.dayTrend.smallRatio);

            // Limit-up label and lead block are attached as for quotes.
            fillLimitInfo(stock.ztData, stock.leadBlock, result);
            stocks.add(result);
        }

        return stocks;
    }

    /**
     * Wraps one day's minute data into single-entry maps keyed by dayOfWeek and delegates with
     * isAuto false, so an empty day still yields a Schedule without slots.
     */
    public static List<Schedule> convertTrend(int dayOfWeek, int timePos, double period, HRTMinData[] slots) {
        Map<Integer, HRTMinData[]> datas = new HashMap<>(1);
        datas.put(dayOfWeek, slots);

        Map<Integer, Double> length = new HashMap<>(1);
        length.put(dayOfWeek, period);

        Map<Integer, Integer> loads = new HashMap<>(1);
        loads.put(dayOfWeek, timePos);

        return convertTrendMap(datas, length, loads, false);
    }

    /**
     * Builds one Schedule per key of lengths, with slots from datas and an end value from loads. A
     * key missing from loads keeps the value used for the previous key in iteration order, or 0
     * for the first. With isAuto, keys without slots are skipped; otherwise they give a Schedule
     * with null slots. Results are kept sorted by start in ascending order, and equal starts stay
     * in insertion order. Null or empty lengths returns null.
     */
    public static List<Schedule> convertTrendMap(Map<Integer, HRTMinData[]> datas, Map<Integer, Double> lengths,
                                                 Map<Integer, Integer> loads, boolean isAuto) {
        if (lengths == null || lengths.size() == 0) {
            return null;
        }
        List<Schedule> zones = new ArrayList<>();
        int timePos = 0;
        for (Map.Entry<Integer, Double> entry : lengths.entrySet()) {
            Integer key = entry.getKey();
            Double length = entry.getValue();
            // datas must be non-null; a key missing from it is handled like an empty array.
            HRTMinData[] slots = datas.get(key);

            if (loads != null&&loads.containsKey(key)) {
                timePos = loads.get(key);
            }

            Schedule stats = new Schedule();
            stats.start = key;
            stats.end = timePos;
            // interval is a boxed Double taken straight from the map.
            stats.interval = length;

            if (slots != null && slots.length > 0) {
                stats.slots = new Schedule.Slot[slots.length];

                Schedule.Slot prev = null;
                for (int i = 0; i < slots.length; i++) {
                    stats.slots[i] = new Schedule.Slot();
                    stats.slots[i].minute = slots[i].shtMinute;
                    stats.slots[i].price = slots[i].fNow;
                    stats.slots[i].avgPrice = slots[i].fAverage;
                    stats.slots[i].volume = slots[i].uiNowVol;
                    stats.slots[i].buyVolume = slots[i].uiBuyv;
                    stats.slots[i].sellVolume = slots[i].uiSellv;
                    stats.slots[i].amount = slots[i].dAmount;

                    stats.slots[i].volInStock = slots[i].uiVolInStock;
                    // Only a flag of exactly 1 marks a slot active.
                    stats.slots[i].active = slots[i].shtFlag == 1;
                    stats.slots[i].lead = slots[i].fLead;
                    stats.slots[i].iopv = slots[i].dIOPV;
                    // once the minutes stop increasing, the rest belongs to the later of the two days
                    if (!(!stats.repeating && (prev == null || slots[i].shtMinute > prev.minute))) {
                        // Example with key 6 and timePos 5: minutes 570 to 900 get date 5. A
                        // following 570 is not greater than 900, so it and every later slot get 6.
                        stats.slots[i].date = Math.max(key, timePos);
                        stats.repeating = true;
                    } else {
                        stats.slots[i].date = Math.min(key, timePos);
                    }
                    // When the earlier of the two is 0 (no timePos was supplied), the slot falls
                    // back to the larger value so that date is never 0 while either value is
                    // non-zero.
                    if (stats.slots[i].date == 0) {
                        stats.slots[i].date = Math.max(key, timePos);
                    }
                    prev = stats.slots[i];
                }
            } else if (isAuto) {
                continue;
            }

            // Linear insertion: the index moves past every zone whose start is less than or equal
            // to key, which keeps the list ascending and stable.
            int index = 0;
            while (index < zones.size() && zones.get(index).start <= key)
                index++;
            zones.add(index, stats);
        }

        return zones;
    }

    /**
     * Converts the up/down distribution per key and skips null values. mapFenbu is assigned by
     * reference. Returns null when the response or its map is null or empty.
     */
    public static Map<Integer, LimitUpStat> convertLimitUpStats(HZDFenbuRsp rspData) {
        if (rspData == null || rspData.mapData == null || rspData.mapData.isEmpty()) {
            return null;
        }

        Map<Integer, LimitUpStat> rawDataMap = new HashMap<>();
        for (Map.Entry<Integer, HZDFenBuInfo> entry : rspData.mapData.entrySet()) {
            Integer key = entry.getKey();
            HZDFenBuInfo value = entry.getValue();
            if (value == null) {
                continue;
            }

            LimitUpStat rawData = new LimitUpStat();
            rawData.downOver5Count = value.iDChg5Num;
            rawData.upOver5Count = value.iZChg5Num;
            rawData.limitDownCount = value.iDTNum;
            rawData.limitUpCount = value.iZTNum;
            rawData.fallCount = value.iFallNum;
            rawData.riseCount = value.iRiseNum;
            rawData.flatCount = value.iFlatNum;
            rawData.suspendCount = value.iSuspendNum;
            rawData.tradeDate = value.iTradeDate;
            rawData.distribution = value.mapFenbu;
            rawDataMap.put(key, rawData);
        }
        return rawDataMap;
    }

    /**
     * Converts chip data per date; cyqRsp must be non-null. The date string has its hyphens
     * removed and is parsed as an integer. On failure the error is logged, date keeps its default,
     * and the rest of the entry is still filled. Null or empty data returns null.
     */
    public static List<ChipDistribution> convertChipDistribution(Context context, CYQRsp cyqRsp) {
        if (cyqRsp.vData == null || cyqRsp.vData.length == 0) {
            return null;
        }

        List<ChipDistribution> chipDistributions = new ArrayList<>();
        for (CYQDataByDate data : cyqRsp.vData) {
            ChipDistribution chipDistribution = new ChipDistribution();

            if (!TextUtils.isEmpty(data.sDate)) {
                String date = data.sDate.replaceAll("-", "");
                try {
                    chipDistribution.date = Integer.parseInt(date);
                } catch (Exception e) {
                    MarketLogger.logError(context, "dataFromCYQRspData - date format error!", e.getMessage());
                }
            }
            chipDistribution.closePrice = data.dClosePrice;// 当前日期对应的收盘价
            // Each part goes through the matching convert overload, so a missing part stays null
            // instead of failing.
            chipDistribution.allChips = convert(data.stData);
            chipDistribution.mainChips = convert(data.stMainData);

            chipDistribution.gainChips = convert(data.stGainData);
            chipDistribution.lossChips = convert(data.stLossData);
            chipDistribution.begin90 = data.fBeginRegion90;
            chipDistribution.end90 = data.fEndRegion90;

            chipDistribution.begin70 = data.fBeginRegion70;
            chipDistribution.end70 = data.fEndRegion70;
            chipDistribution.concentration90 = data.fConcenRatio90; // 90%筹码集中度
            chipDistribution.concentration70 = data.fConcenRatio70;
            chipDistributions.add(chipDistribution);
        }
        return chipDistributions;
    }

    /**
     * Each row's amount, volume and count flows become north, south and center through
     * convertMoneyFlow, and time and date go into startIndex and endIndex. Null or empty input
     * returns null.
     */
    public static List<Zone> convertBigDeals(HDDZData[] rspData) {
        if (rspData == null || rspData.length == 0) {
            return null;
        }
        List<Zone> stats = new ArrayList<Zone>();
        for (HDDZData data : rspData) {
            Zone tuple = new Zone();
            tuple.startIndex = data.iTime;
            tuple.endIndex = data.iDate;
            tuple.north = convertMoneyFlow(data.stMfAmt);
            tuple.south = convertMoneyFlow(data.stMfVol);
            tuple.center = convertMoneyFlow(data.stMfNum);

            stats.add(tuple);
        }
        return stats;
    }

    /**
     * Builds a profile from base info. typeCode must be resolved before category, because category
     * is derived from it. Margin and securities targets are true for 'y', 'Y', 't' or 'T'.
     * Percentage fields are divided by 100. Issue and remaining amounts are multiplied by 10^8, so
     * 3.5 becomes 350,000,000.
     */
    public static Profile convertStockDetail(HStockBaseInfo data) {
        if (data == null) {
            return null;
        }
        Profile stats = new Profile();
        stats.market = data.shtSetcode;
        stats.code = data.sCode;
        stats.name = data.sName;
        stats.nameEx = data.sNameEx;

        stats.typeCode = ProtocolMapper.resolveTypeCode(stats.market, data.iType, data.iSubType);
        stats.precise = data.cPrecise;
        stats.category = ProtocolMapper.toProductCode(stats.market, stats.typeCode, data.iType, data.iSubType);
        stats.type = data.iType;
        stats.subType = data.iSubType;

        stats.netValue = data.dNetValue;// 资产净值
        stats.dynamicYield = data.dDTSY;
        stats.eps = data.dMGSY;
        stats.coinType = ProtocolMapper.validateCode(data.cCoinType);

        stats.totalShares = data.dZGB; // 总股本
        stats.circulationStocks = data.fCirculationStocks;

        stats.marginTarget = data.bMarginMark == 'y' || data.bMarginMark == 'Y' ||
                data.bMarginMark == 't' || data.bMarginMark == 'T';
        stats.securitiesTarget = data.bSecuritiesMark == 'y' || data.bSecuritiesMark == 'Y' ||
                data.bSecuritiesMark == 't' || data.bSecuritiesMark == 'T';
        stats.target = data.eTarget == 1;
        if (data.vTags != null && data.vTags.length > 0) {
            stats.tags = new int[data.vTags.length];
            for (int k = 0; k < data.vTags.length; k++) {
                stats.tags[k] = data.vTags[k].shtType;
                // A tag of type 1 turns both target flags on, whatever the marks said.
                if (stats.tags[k] == 1) {
                    stats.marginTarget = true;
                    stats.securitiesTarget =true;
                }
            }
        }

        stats.diffRight = data.bDiffRight;

        stats.cdr = data.bCDR; // true 表示有CDR
        stats.gdr = data.bGDR;
        stats.ipoPrime = data.bIpoPrime;
        stats.ipoFlag = data.bIpoFlag;
        stats.ipoDate = data.iIPODate; // 发行日期
        stats.issuePrice = data.dFXJ; // 发行价格
        stats.issueShares = data.dFXGB; // 发行股本
        stats.dividendTtm = data.dDivide_TTM;
        stats.dividendLfy = data.dDivide_LFY;
        stats.dividendRateTtm = data.dDivideRate_TTM / 100.0;
        stats.dividendRateLfy = data.dDivideRate_LFY / 100.0;
        stats.unit = data.iUnit;
        stats.peStatic = data.dPE_Static;
        stats.peTtm = data.dPE_TTM;
        stats.priceLimit = data.fZDLimit;
        stats.deficit = data.bDeficit;
        stats.proControl = data.bProControl;
        // Only a switch value of exactly 1 counts as on; the same rule holds for cFlag below.
        stats.switchOn = data.iSwitch == 1;
        // convertRelations may set hasOtherRelation on this profile, so it runs after the profile
        // exists.
        stats.entries = convertRelations(data.vRelationStock, stats);
        stats.debtRatio = data.dZCZB;
        stats.industryBlockCode =  data.sHyBlockCode;
        stats.industryBlockName = data.sHyBlockName;
        stats.flag = data.cFlag == 1;
        stats.endDate = data.iEndDate;
        stats.relationBlockId = data.sRelationBlockId;
        stats.epsBase = data.fMGSYBase;
        stats.epsTtm = data.dMGSYTTM;
        stats.roe = data.fJZCSYL / 100f;
        stats.revenueGrowth3Y = data.fYSZZL3Y / 100f;
        stats.profitGrowth3Y = data.fJLRZZL3Y / 100f;
        // Hong Kong fields are set only when that block is present; otherwise they keep their
        // defaults.
        if (data.stHK != null) {
            stats.cas = data.stHK.bCAS;
            stats.vcm = data.stHK.bVCM;
            stats.pos = data.stHK.bPOS;
            stats.openHighLimitPrice = data.stHK.dOpenHighLimitPrice;
            stats.openLowLimitPrice = data.stHK.dOpenLowLimitPrice;
            stats.warrantType = data.stHK.warrantType;
        }

        stats.tszlsrFlag = data.bTSZLSR;

        // cqcx status 1–4 is copied; any other value leaves the default.
        if (data.shtCQCXStatus == 1) {
            stats.cqcxStatus = 1;
        } else if (data.shtCQCXStatus == 2) {
            stats.cqcxStatus = 2;
        } else if (data.shtCQCXStatus == 3) {
            stats.cqcxStatus = 3;
        } else if (data.shtCQCXStatus == 4) {
            stats.cqcxStatus = 4;
        }

        stats.marketMakeCount = data.shtMarketMakeCount;
        stats.sellBack = data.bSellBack;
        stats.transferShare = data.bTransferShare;
        stats.convStockPrice = data.fConvStockPrice;
        stats.convStockEndDate = data.iConvStockEndDate;
        stats.tradeType = data.shtTradeType;
        stats.sellBackPrice = data.fSellBackPrice;
        stats.redemptionPrice = data.fRedemptionPrice;
        stats.issueAmount = data.fIssueAmount * Math.pow(10, 8);
        stats.remainAmount = data.fRemainAmount * Math.pow(10, 8);
        stats.bondRating = data.sBondRating;
        stats.isZqxq = data.bIsZQXQ;
        stats.tradePrecise = data.cTradePrecise;
        stats.sellBackTriggerPrice = data.fSellBackTriggerPrice;
        stats.forceRedemptionTriggerPrice = data.fForceRedemptionTriggerPrice;
        stats.registered = data.bRegist;
        stats.minPriceChange = data.fMinPriceChange;
        stats.dayTrading = data.bDayTrading;
        stats.gageFlag = data.bGageFlag;
        stats.marketSuffix = data.sMarketSuffix;// 证券尾缀
        stats.reitsBusinessStatus = data.vectReitsBussStatus;
        return stats;
    }

    /**
     * Attaches lead-block and limit-up info to any BaseConfig. A lead block replaces segments with
     * a one-tag list holding the stock's market and the block's code and name. Without limit data
     * the method stops there. Otherwise names is replaced, cached is set from bZT, version takes
     * the board days only when cached is true, and a non-empty label is stored under key 100.
     */
    private static void fillLimitInfo(SZTData ztData, BlockBasicInfo leadBlock, BaseConfig stock) {
        if (leadBlock != null) {
            stock.segments = new ArrayList<>();
            BaseConfig.Tag tag = new BaseConfig.Tag();
            tag.number = stock.setCode;
            tag.text = leadBlock.sCode;
            tag.extra = leadBlock.sName;
            stock.segments.add(tag);
        }

        if (ztData == null) {
            return;
        }

        stock.names = new SparseArray<>();
        String key = buildLimitLabel(ztData);
        stock.cached = ztData.bZT == 1; // 目前标记涨停的标识
        if (stock.cached) {
            stock.version = ztData.iBoardDays;
        }
        if (!TextUtils.isEmpty(key)) {
            // The label is built a second time with the same input, so the stored value equals
            // key.
            stock.names.put(100, buildLimitLabel(ztData));
        }
    }

    /**
     * Picks a label by priority: today's limit-up first, then yesterday's, then the strong-days
     * and board-days pair when both are positive. Otherwise it returns the empty string, which
     * fillLimitInfo does not store. A board count of 1 uses fixed text, while a larger count is
     * followed by a fixed suffix, so 3 gives "3" plus that suffix.
     */
    private static String buildLimitLabel(SZTData ztData) {
        String label = "";
        if (ztData.bZT == 1) {
            label = ztData.iBoardDays == 1 ? "首板" : ztData.iBoardDays + "连板";
        } else if (ztData.bPreZT == 1) {
            label = ztData.iBoardDays == 1 ? "昨日涨停" : "昨日"
                    + ztData.iBoardDays + "连板";
        } else if (ztData.iStrongDays > 0 && ztData.iZDTDays > 0) {
            label = ztData.iStrongDays + "天" + ztData.iZDTDays + "板";
        }
        return label;
    }

    /**
     * Converts each record with the caller's market code. A null record adds a null element,
     * because convertTender returns null for it.
     */
    public static List<Layout2> convertTenderList(int marketCode, HYYInfo[] items) {
        if (items == null || items.length == 0) {
            return null;
        }
        List<Layout2> list = new ArrayList<Layout2>();
        for (HYYInfo item : items) {
            list.add(convertTender(marketCode, item));
        }
        return list;
    }

    /**
     * Wraps a single warrant quote into a one-element list. Change is divided by 100. Null gives
     * null.
     */
    public static List<Session2> convertWarrantHk(HWarrantHkData data) {
        if (data == null) {
            return null;
        }

        Session2 baseData;
        List<Session2> rsp = new ArrayList<Session2>();

        baseData = new Session2();
        baseData.setCode = data.shtMarket;
        baseData.code = data.sCode;
        baseData.name = data.sName;
        baseData.nowPrice = data.dNowPrice;
        baseData.change = data.dChgValue;
        baseData.changeRatio = data.dChg / 100.0;
        rsp.add(baseData);
        return rsp;
    }

    /**
     * Each warrant is tagged with the caller's mask. The maturity date goes into timestamp and the
     * precision comes from cPrecise. Null or empty input returns null.
     */
    public static List<Session2> convertWarrants(int mask, HWarrantData[] datas) {
        if (datas == null || datas.length == 0) {
            return null;
        }

        List<Session2> rsp = new ArrayList<Session2>();
        HWarrantData data;
        for (int i = 0; i < datas.length; i++) {
            data = datas[i];

            Session2 baseData = new Session2();
            baseData.setCode = data.shtMarket;
            baseData.code = data.sCode;
            baseData.name = data.sName;
            baseData.nowPrice = data.dNowPrice;
            baseData.amount = data.dAmount;
            baseData.mask = mask;
            baseData.changeRatio = data.dChg / 100.0;
            baseData.timestamp = data.iMaturityDate;
            baseData.precision = data.cPrecise;

            rsp.add(baseData);
        }
        return rsp;
    }

    /**
     * Pairs the two sides: the A item goes into first and the H item into second, with the premium
     * rate as a fraction. A null side stays null.
     */
    public static List<Measurement> convertAhStocks(HAHStock[] datas) {
        if (datas == null || datas.length == 0) {
            return null;
        }
        List<Measurement> rsp = new ArrayList<Measurement>();
        for (HAHStock stock : datas) {
            Measurement item = new Measurement();
            item.ratio = stock.fPremiumRate / 100.0;
            item.first = convertAhItem(stock.stAItem);
            item.second = convertAhItem(stock.stHItem);
            rsp.add(item);
        }
        return rsp;
    }

    /**
     * Uses each entry's own item and places it in first; entries that are null or lack an item are
     * skipped. Precision goes into count, and the conversion change ratio, change value and price
     * into average, maxValue and minValue. rsp must be non-null.
     */
    public static List<Measurement> convertAhBatch(HStockAHBatchRsp rsp) {
        if (rsp.vAHStock == null || rsp.vAHStock.length == 0) {
            return null;
        }

        Measurement baseData;
        List<Measurement> rspData = new ArrayList<Measurement>();
        HStockAHRsp ahStock;
        for(int i=0;i<rsp.vAHStock.length;i++){
            ahStock =  rsp.vAHStock[i];
            if(ahStock == null || ahStock.stItem == null) {
                continue;
            }
            baseData = new Measurement();
            Measurement.Sample seq = convertAhItem(ahStock.stItem);
            baseData.ratio = ahStock.fPremiumRate / 100.0;
            baseData.count = ahStock.shtPrecise;
            baseData.average = ahStock.fConversionChgRatio / 100.0;
            baseData.maxValue = ahStock.fConversionChgValue;
            baseData.minValue = ahStock.fConversionPrice;

            baseData.first = seq;
            rspData.add(baseData);
        }
        return rspData;
    }

    /**
     * Builds a one-element list for a single side of a pair. Market ids 0, 1, 66, 67 and 68 put
     * the item in first, all others in second. A null item or an empty code gives null.
     */
    public static List<Measurement> convertAhPremium(HAHItem ahItem, double premiumRate) {
        Measurement.Sample item = convertAhItem(ahItem);
        if (item == null || TextUtils.isEmpty(item.label)) {
            return null;
        }
        List<Measurement> list = new ArrayList<Measurement>(1);
        Measurement measurement = new Measurement();
        measurement.ratio = premiumRate / 100.0;
        if (item.id == 0 || item.id == 1 || item.id == 67
            || item.id == 66 || item.id == 68) {
            measurement.first = item;
        } else {
            measurement.second = item;
        }
        list.add(measurement);
        return list;

    }

    /**
     * Builds one Report per queue, in input order. Null or empty input gives null.
     */
    public static List<Report> convertOrderQueues(HOrderQueue[] items) {
        if (items == null || items.length == 0) {
            return null;
        }
        List<Report> list = new ArrayList<Report>();
        for (HOrderQueue stat : items) {
            Report queue = convert(stat);
            list.add(queue);
        }

        return list;
    }

    /**
     * Converts the broker queues of both sides; a side without a map yields null.
     */
    public static BoardInfo convertBrokerQueue(HBrokerQueue mBrokerQueueRsp) {
        if (mBrokerQueueRsp == null) {
            return null;
        }

        BoardInfo data = new BoardInfo();
        data.market = mBrokerQueueRsp.shtSetcode;
        data.code = mBrokerQueueRsp.sCode;
        data.buyBrokers = dataFromBrokersMapData(mBrokerQueueRsp.buySide);
        data.sellBrokers = dataFromBrokersMapData(mBrokerQueueRsp.sellSide);

        return data;
    }

    /**
     * Keyed by the map's integer key. Null or empty arrays are skipped, so a key missing from the
     * result had no brokers. Null or empty input returns null.
     */
    private static SparseArray<BoardInfo.Broker[]> dataFromBrokersMapData(Map<Integer, HBrokerData[]> mapData) {
        if (mapData == null || mapData.isEmpty()) {
            return null;
        }

        SparseArray<BoardInfo.Broker[]> rsp = new SparseArray<>();
        for (Map.Entry<Integer, HBrokerData[]> entry : mapData.entrySet()) {
            int key = entry.getKey();
            HBrokerData[] datas = entry.getValue();
            if (datas == null || datas.length <= 0) {
                continue;
            }
            BoardInfo.Broker[] rspdatas = new BoardInfo.Broker[datas.length];
            for (int i = 0; i < datas.length; i++) {
                BoardInfo.Broker item = new BoardInfo.Broker();
                rspdatas[i] = item;
                item.id = datas[i].sId;
                item.enName = datas[i].sEnName;
                item.enShortName = datas[i].sEnShtName;
                item.chName = datas[i].sChName;
                item.chShortName = datas[i].sChShtName;
            }
            rsp.put(key, rspdatas);
        }
        return rsp;
    }

    /**
     * Time goes into startTime, price into ratio, volume into endTime, order count into duration
     * and side into status. Each queued order keeps its volume and a kind mapped through
     * ProtocolMapper.fromRecordType.
     */
    private static Report convert(HOrderQueue queue) {
        Report data = new Report();
        data.startTime = queue.lTime;
        data.ratio = queue.dPrice;
        data.endTime = queue.lVolume;
        data.duration = queue.lOrderNum;
        data.status = queue.bBuySell;
        if (queue.vOrder != null && queue.vOrder.length > 0) {
            data.entries = new Report.Record[queue.vOrder.length];
            for (int i = 0; i < queue.vOrder.length; i++) {
                Report.Record item = new Report.Record();
                data.entries[i] = item;
                item.offset = queue.vOrder[i].lVolume;
                item.kind = (byte) ProtocolMapper.fromRecordType(queue.vOrder[i].eStatus);
            }
        }
        return data;
    }

    /**
     * Converts search hits and works out highlight ranges against the normalized keyword. A code
     * match wins over a name match, and percent is the keyword's share of the matched text. For
     * keyword "34" and code "123456": type 0, start 2, end 3, percent 2 × 100 / 6 = 33. The range
     * is then passed through StringUtils.findCharRange on the raw code or name, whose non-null
     * result replaces start and end. A null vStock returns null.
     */
    public static List<Session2> convertSearchStocks(HJPJLRsp rsp, String keyword) {
        if (rsp.vStock == null) {
            return null;
        }
        List<Session2> list = new ArrayList<>(rsp.vStock.length);
        for (HJPJLStock stock : rsp.vStock) {
            Session2 item = new Session2();
            item.setCode = stock.shtMarket;
            item.code = stock.sCode;
            item.name = stock.sName;
            item.tradeStatus = ProtocolMapper.toStockStatus(stock.eStatus);
            item.origCategory = stock.sthType;
            item.subType = stock.shtSubType;
            item.category = ProtocolMapper.resolveTypeCode(stock.shtMarket, stock.sthType, stock.shtSubType);
            item.subCode = ProtocolMapper.toProductCode(stock.shtMarket, item.category, stock.sthType, stock.shtSubType);
            // Match type 2 sets matchFlag to 1; other types leave it at its default.
            if (stock.eMatchType == 2) {
                item.matchFlag = 1;
            }
            String normalizedKeyword = StringUtils.normalize(keyword);
            // With an empty keyword no settings object is created, so settings stays null.
            if (!TextUtils.isEmpty(normalizedKeyword)) {
                item.settings = new Session2.Settings();
                String normalizedCode = StringUtils.normalize(stock.sCode);
                String normalizedName = StringUtils.normalize(stock.sName);
                int codeIndex;
                int nameIndex;
                // matchField: 0 = code, 1 = name, 2 = none
                if (!TextUtils.isEmpty(normalizedCode) && (codeIndex = normalizedCode.indexOf(normalizedKeyword)) > -1) {
                    item.settings.type = 0;
                    item.settings.start = codeIndex;
                    // Integer division truncates: a match of 2 out of 3 characters gives 66, not
                    // 67.
                    item.settings.percent = normalizedKeyword.length() * 100 / normalizedCode.length();
                    item.settings.end = codeIndex + normalizedKeyword.length() - 1;
                } else if (!TextUtils.isEmpty(normalizedName) && (nameIndex = normalizedName.indexOf(normalizedKeyword)) > -1) {
                    item.settings.type = 1;
                    item.settings.percent = normalizedKeyword.length() * 100 / normalizedName.length();
                    item.settings.start = nameIndex;
                    item.settings.end = nameIndex + normalizedKeyword.length() - 1;
                } else {
                    // Without a match, start 0 and end −1 describe an empty range.
                    item.settings.type = 2;
                    item.settings.start = 0;
                    item.settings.end = -1;
                }
                item.settings.code = normalizedCode;
                item.settings.name = normalizedName;
                int[] range;
                if (item.settings.type == 0) {
                    range = StringUtils.findCharRange(item.code, item.settings.start, item.settings.end);
                } else if (item.settings.type == 1) {
                    range = StringUtils.findCharRange(item.name, item.settings.start, item.settings.end);
                } else {
                    range = null;
                }
                if (range != null) {
                    item.settings.start = range[0];
                    item.settings.end = range[1];
                }
            }
            list.add(item);
        }
        return list;
    }

    /**
     * Converts ex-rights data. Dated change records go into a sparse array keyed by change date,
     * where a later duplicate replaces the earlier; fund splits go into a list in input order.
     * Each stays null when its array is null or empty.
     */
    public static List<Curve> convertExRights(SQXData[] datas) {
        if (datas == null || datas.length == 0) {
            return null;
        }
        List<Curve> list = new ArrayList<>();
        for (SQXData data : datas) {
            Curve item = new Curve();
            item.kind = data.shtMarket;
            item.name = data.sCode;
            if (data.mChgData != null && data.mChgData.length > 0) {
                item.bands = new SparseArray<>();
                for (int i = 0; i < data.mChgData.length; i++) {
                    Curve.Band change = new Curve.Band();
                    SQXChgData chgData = data.mChgData[i];
                    // The long date is cast to int for the key.
                    change.level = (int) chgData.lChanDate;
                    change.low = chgData.dCashBt;
                    change.high = chgData.dBonusShr;
                    change.mid = chgData.dCapShr;
                    change.spread = chgData.dAllotPct;
                    change.gain = chgData.dAllotPrice;
                    change.offset = chgData.dIssPri;
                    change.scale = chgData.dIssShareNum;
                    item.bands.put(change.level, change);
                }
            }
            if (data.vecAFundQx != null && data.vecAFundQx.length > 0) {
                item.points = new ArrayList<>();
                for (int i = 0; i < data.vecAFundQx.length; i++) {
                    Curve.Point2 fundChange = new Curve.Point2();
                    SAFundQX qx = data.vecAFundQx[i];
                    fundChange.index = qx.iExDate;
                    fundChange.tag = qx.iOutExDate;
                    fundChange.x = qx.dCashBt;
                    fundChange.y = qx.dSplitRatio;
                    item.points.add(fundChange);
                }
            }
            list.add(item);
        }
        return list;
    }

    /**
     * Converts range stats and skips null rows. Change and turnover are divided by 100, as is each
     * related block's change ratio, and null blocks are skipped. rsp must be non-null.
     */
    public static List<Route> convertRangeStats(HRangeStatsByDateRsp rsp) {
        if (rsp.vData == null || rsp.vData.length <= 0) {
            return null;
        }
        List<Route> list = new ArrayList<>();
        for (int i = 0; i < rsp.vData.length; i++) {
            HRangeStats stats = rsp.vData[i];
            if (stats == null) {
                continue;
            }
            Route item = new Route();
            item.code = stats.sCode;
            item.name = stats.sName;
            item.kind = stats.shtSetcode;
            item.lat = stats.fChg / 100.0;
            item.lon = stats.fMainMoneyflow;
            item.alt = stats.fMainMoneyOutflow;
            item.speed = stats.fMainMoneyInflow;
            item.heading = stats.fAmount;
            item.distance = stats.fCirculationMarketValue;
            item.eta = stats.fTurnoverRate / 100.0;
            item.stopIndex = stats.iInFlowDays;
            item.legIndex = stats.iOutFlowDays;
            item.costA = stats.fSuperOrder;
            item.costB = stats.fBigOrder;
            item.costC = stats.fMidOrder;
            item.costD = stats.fSmallOrder;
            if (stats.vStockBlock != null && stats.vStockBlock.length > 0) {
                item.hops = new ArrayList<>();
                for (HStockBlock block : stats.vStockBlock) {
                    if (block != null) {
                        Route.Hop blockItem = new Route.Hop();
                        blockItem.type = block.shtSetcode;
                        blockItem.label = block.sCode;
                        blockItem.address = block.sName;
                        blockItem.weight = block.dChgRatio / 100.0;
                        item.hops.add(blockItem);
                    }
                }
            }
            list.add(item);
        }
        return list;
    }

    /**
     * Converts related instruments and attaches the detail for each type: type 2 gets issue info,
     * type 1 tender info and type 3 convertible info, while type 6 only marks the profile. A
     * relation is added whatever its type. Null input gives null.
     */
    private static List<BaseConfig.Detail> convertRelations(RelationStock[] stocks, Profile profile) {
        if (stocks == null) {
            return null;
        }
        List<BaseConfig.Detail> list = new ArrayList<>();
        for (RelationStock stock : stocks) {
            BaseConfig.Detail relation = new BaseConfig.Detail();
            relation.id = stock.shtMarket;
            relation.name = stock.sCode;
            relation.description = stock.sName;
            relation.position = stock.shtType;
            relation.kind = stock.shtMainType;
            relation.rank = stock.shtSubType;
            // typeCode is resolved first because the product code is derived from it.
            relation.length = ProtocolMapper.resolveTypeCode(relation.id, relation.kind, relation.rank);
            relation.size = ProtocolMapper.toProductCode(relation.id, relation.length, relation.kind, stock.shtSubType);
            if (stock.shtType == 2) {
                relation.style = convertFx(stock.shtMarket, stock.sFXInfo);
            } else if (stock.shtType == 1) {
                relation.layout = convertTender(stock.shtMarket, stock.sYYInfo);
            } else if (stock.shtType == 3) {
                relation.metrics = convertConvertibleInfo(stock.sKZZInfo);
            } else if (stock.shtType == 6) {
                profile.hasOtherRelation = true;
            }
            list.add(relation);
        }
        return list;
    }

    /**
     * Copies date and status, then builds one vertex per fund entry with balance, net and total as
     * x, y and z and the type as flags. Null gives null.
     */
    public static Track convertCrossBorderFund(HSNFundDataRsp rsp) {
        if (rsp == null) {
            return null;
        }
        Track fund = new Track();
        fund.trackId = rsp.iDate;
        fund.count = rsp.bTransactionStatus;
        if (rsp.vSNFundData != null && rsp.vSNFundData.length > 0) {
            fund.vertices = new Track.Vertex[rsp.vSNFundData.length];
            for (int i = 0; i < rsp.vSNFundData.length; i++) {
                HSNFundsData data = rsp.vSNFundData[i];
                fund.vertices[i] = new Track.Vertex();
                Track.Vertex item = fund.vertices[i];
                item.x = data.fBalance;
                item.y = data.fNet;
                item.z = data.fTotal;
                item.flags = data.shtType;
            }
        }
        return fund;
    }

    /**
     * Always returns an object, whose items stays null when there is no data. Each segment's
     * length is the sum of its two nets, so 12.5 and −4 give 8.5.
     */
    public static Segments convertCrossBorderNet(HSNNetData[] datas) {
        Segments flow = new Segments();
        if (datas != null && datas.length > 0) {
            flow.items = new Segments.Segment[datas.length];
            for (int i = 0; i < datas.length; i++) {
                HSNNetData data = datas[i];
                flow.items[i] = new Segments.Segment();
                Segments.Segment item = flow.items[i];
                item.id = data.iTime;
                item.startX = data.dSZNet;
                item.endX = data.dSHNet;
                item.length = item.startX + item.endX;
            }
        }
        return flow;
    }

    /**
     * Keeps only events that carry a quote with a stock; others are dropped. Change is divided by
     * 100. Null or empty input returns null.
     */
    public static List<Node> convertLatestAnomalies(LatestData[] datas) {
        if (datas == null || datas.length == 0) {
            return null;
        }
        List<Node> list = new ArrayList<>();
        for (LatestData data : datas) {
            Node event = new Node();
            event.id = data.eAnomalyType;
            event.childCount = data.iType;
            event.parentId = data.iDate;
            event.depth = data.iTime;
            if (data.hq != null && data.hq.stStock != null) {
                Session2 stock = new Session2();
                event.target = stock;
                stock.setCode = data.hq.stStock.shtMarket;
                stock.code = data.hq.stStock.sCode;
                stock.name = data.hq.stStock.sName;
                stock.nowPrice = data.hq.fPrice;
                stock.changeRatio = data.hq.fZdf / 100.0F;
                list.add(event);
            }
        }
        return list;
    }

    /**
     * A null entry still adds an empty session, because fillStockQuote returns early on null.
     */
    public static List<Session2> convertStockQuotes(HStockHq[] hqs) {
        if (hqs == null || hqs.length == 0) {
            return null;
        }
        List<Session2> list = new ArrayList<>();
        for (HStockHq hq : hqs) {
            Session2 item = new Session2();
            fillStockQuote(hq, item);
            list.add(item);
        }
        return list;
    }

    /**
     * Picks the status for the requested type: type 0 takes the first record with eType 0, and
     * type 1 the first with eType 1. Any other type, or no match, falls back to the first record.
     * For example, type 1 with eTypes 0 and 2 uses the eType 0 record.
     */
    public static Marker convertTypeStatus(int type, long time, HTypeStatusData[] datas) {
        if (datas == null || datas.length == 0) {
            return null;
        }
        Marker status = new Marker();
        status.position = time;
        for (HTypeStatusData data : datas) {
            if (type == 0) {
                if (data.eType == 0) {
                    status.type = ProtocolMapper.toByteType(data.iStatus);
                    return status;
                }
            } else if (type == 1 && data.eType == 1) {
                status.type = ProtocolMapper.toByteType(data.iStatus);
                return status;
            }
        }
        status.type = ProtocolMapper.toByteType(datas[0].iStatus);
        return status;
    }

    /**
     * Converts bars. Turnover and swing arrive as percentages and are divided by 100. Without
     * date-time data, date and minutes stay at their defaults.
     */
    public static List<UPMarketKLineData> convertKLines(HAnalyData[] datas) {
        if (datas == null || datas.length == 0) {
            return null;
        }
        List<UPMarketKLineData> list = new ArrayList<>();
        for (HAnalyData data : datas) {
            UPMarketKLineData kLine = new UPMarketKLineData();
            kLine.openPrice = data.fOpen;
            kLine.highPrice = data.fHigh;
            kLine.lowPrice = data.fLow;
            kLine.closePrice = data.fClose;
            kLine.dealAmount = data.fAmount;
            kLine.dealVol = data.lVolume;
            kLine.settlementPrice = data.dSettlementPrice;
            kLine.afterDealVol = data.uiAtpVolume;
            kLine.afterDealAmount = data.dAtpAmount;
            kLine.afterDealNum = data.uiAtpTradeNum;
            kLine.turnoverRate = data.fTurnoverRate / 100.0F;
            kLine.ztPrice = data.fZTPrice;
            kLine.dtPrice = data.fDTPrice;
            kLine.swingRatio = data.fZhenfu / 100.0F;
            if (data.sttDateTime != null) {
                kLine.date = data.sttDateTime.iDate;
                kLine.minutes = data.sttDateTime.shtTime;
            }
            list.add(kLine);
        }
        return list;
    }

    /**
     * Converts a stored code entity. Category is resolved from market and origCategory unless
     * origCategory is 200 or category is 17; in those cases the stored category is kept. matchFlag
     * keeps 0 and 10000 as they are and turns any other usedNameId into 1. Null gives null.
     */
    public static Session2 convertCodeEntity(CodeEntity entity) {
        if (entity == null) {
            return null;
        }
        Session2 item = new Session2();
        item.setCode = entity.market;
        item.code = entity.code;
        item.name = entity.name;
        item.origCategory = entity.origCategory;
        if (entity.origCategory != 200 && entity.category != 17) {
            item.category = ProtocolMapper.resolveTypeCode(item.setCode, entity.origCategory, 0);
        } else {
            item.category = entity.category;
        }
        item.subCode = entity.subCategory;
        item.subType = entity.origSubCategory;
        item.attribute = entity.attribute;
        item.precision = entity.precise;
        item.tradeStatus = entity.status;
        if (entity.usedNameId == 0) {
            item.matchFlag = 0;
        } else if (entity.usedNameId == 10000) {
            item.matchFlag = 10000;
        } else {
            item.matchFlag = 1;
        }
        return item;
    }

    /**
     * Skips null entries; code goes into user and name into secret. Null or empty input returns
     * null.
     */
    public static List<Credential> convertCurrencies(HCurrencyInfoRsp rsp) {
        if (rsp == null || rsp.vInfo == null || rsp.vInfo.length <= 0) {
            return null;
        }
        List<Credential> list = new ArrayList<>();
        for (int i = 0; i < rsp.vInfo.length; i++) {
            HCurrencyInfo info = rsp.vInfo[i];
            if (info != null) {
                Credential currency = new Credential();
                currency.user = info.sCode;
                currency.secret = info.sName;
                list.add(currency);
            }
        }
        return list;
    }

    /**
     * Packs two ints into one as (first + 1) × 10000 + second, so (2, 35) gives 30035. Keys stay
     * distinct only while second is within 0 to 9999: (1, 10000) and (2, 0) both give 30000. A
     * first of 214748 or more overflows int.
     */
    public static int makeCompositeKey(int first, int second) {
        return (first + 1) * 10000 + second;
    }

    /**
     * Joins the three ints with underscores, so (1, 2, 3) gives "1_2_3". Negative values keep
     * their minus sign, so (−1, 2, 3) gives "-1_2_3".
     */
    public static String buildTripleKey(int first, int second, int third) {
        return first + "_" + second + "_" + third;
    }

}
