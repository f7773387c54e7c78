/*
 * Converts protocol response objects from the GarlaZo, QtAst and IC packages into the app's own
 * model types: Device, Dimensions, ConfigInfo, FilterInfo, ItemInfo and LoadResult. Every method
 * is static and the class has no fields, so calls share no state and can run in any order.
 * convertMarketTrend fans out to private per-series converters, and each of them pairs a time
 * array with a data array by index. The stock-record converters share toStockRecord and the two
 * type-mapping tables. Every public method except toFactorList returns null for null input;
 * toFactorList returns an empty list instead.
 */
package app.market.convert;

import app.quote.api.BaseConfig;
import app.quote.api.Device;
import app.quote.api.Dimensions;

import com.velrodor.taf.protocol.GarlaZo.FBlockExternData;
import com.velrodor.taf.protocol.GarlaZo.FBlockSimpleInfo;
import com.velrodor.taf.protocol.GarlaZo.FBlockStormEyeInfo;
import com.velrodor.taf.protocol.GarlaZo.FHisFactorData;
import com.velrodor.taf.protocol.GarlaZo.FHitBoardCurrent;
import com.velrodor.taf.protocol.GarlaZo.FHitBoardTrend;
import com.velrodor.taf.protocol.GarlaZo.FHotBlockInfo;
import com.velrodor.taf.protocol.GarlaZo.FMarketCopyWriter;
import com.velrodor.taf.protocol.GarlaZo.FMarketTrendData;
import com.velrodor.taf.protocol.GarlaZo.FMarketTrendRsp;
import com.velrodor.taf.protocol.GarlaZo.FOpenBoardCurrent;
import com.velrodor.taf.protocol.GarlaZo.FOpenBoardTrend;
import com.velrodor.taf.protocol.GarlaZo.FSimpleStockInfo;
import com.velrodor.taf.protocol.GarlaZo.FSimpleZTStockInfo;
import com.velrodor.taf.protocol.GarlaZo.FSubDragonHeadBlkRspInfo;
import com.velrodor.taf.protocol.GarlaZo.FSubNewStockInfo;
import com.velrodor.taf.protocol.GarlaZo.FZDCurrent;
import com.velrodor.taf.protocol.GarlaZo.FZDFenBuCurrent;
import com.velrodor.taf.protocol.GarlaZo.FZDFenBuNewCurrent;
import com.velrodor.taf.protocol.GarlaZo.FZDFenBuNewTrend;
import com.velrodor.taf.protocol.GarlaZo.FZDFenBuTrend;
import com.velrodor.taf.protocol.QtAst.FZDStockInfo;
import com.velrodor.taf.protocol.GarlaZo.FZDTrend;
import com.velrodor.taf.protocol.GarlaZo.FZTDTCurrent;
import com.velrodor.taf.protocol.GarlaZo.FZTDTTrend;
import com.velrodor.taf.protocol.GarlaZo.FZTModelInfo;
import com.velrodor.taf.protocol.GarlaZo.FZTProfitCurrent;
import com.velrodor.taf.protocol.GarlaZo.FZTProfitTrend;
import com.velrodor.taf.protocol.IC.SBlockChange;
import com.velrodor.taf.protocol.IC.SLeadBlkInfo;
import com.velrodor.taf.protocol.GarlaZo.SStocksInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model2.ConfigInfo;
import app.model2.FilterInfo;
import app.model2.ItemInfo;
import app.model2.LoadResult;

import app.util3.DoubleUtils;

/**
 * Has no fields and no constructor logic, so each result depends only on the arguments passed in.
 */
public class MarketDataConverter {

    /**
     * Returns null rather than an empty list for both null and empty input, so callers must
     * null-check. Builds one Device per SBlockChange in input order and copies fields by position
     * onto Device slots whose names differ from the source: the name goes into model, the code
     * into serial, the market into version, and so on.
     */
    public static List<Device> toBlockChanges(SBlockChange[] array) {
        if (array == null || array.length == 0) {
            return null;
        }
        List<Device> list = new ArrayList<>();
        for (SBlockChange blockChange : array) {
            Device blockChangeRecord = new Device();
            blockChangeRecord.model = blockChange.sName;
            blockChangeRecord.serial = blockChange.sCode;
            blockChangeRecord.version = blockChange.shtMarket;
            blockChangeRecord.rate = blockChange.fRise;
            blockChangeRecord.cols = blockChange.eType;
            blockChangeRecord.rows = blockChange.iTime;
            blockChangeRecord.mode = blockChange.iDate;
            SStocksInfo[] leadStocks = blockChange.vLeadStocks;
            // If a block has no lead stocks, ports stays unset. Otherwise the ports array is sized
            // exactly to the lead-stock count, so index j always matches the source index.
            if (leadStocks != null && leadStocks.length > 0) {
                blockChangeRecord.ports = new Device.Port[leadStocks.length];
                for (int j = 0; j < blockChange.vLeadStocks.length; ++j) {
                    blockChangeRecord.ports[j] = new Device.Port();
                    blockChangeRecord.ports[j].number = blockChange.vLeadStocks[j].iMarket;
                    blockChangeRecord.ports[j].name = blockChange.vLeadStocks[j].sCode;
                    blockChangeRecord.ports[j].protocol = blockChange.vLeadStocks[j].sName;
                    // Lead-stock rise is divided by 100 as a float, so 250 becomes 2.5. The
                    // block's own fRise is copied to rate unscaled.
                    blockChangeRecord.ports[j].speed = blockChange.vLeadStocks[j].fRise / 100f;
                }
            }
            list.add(blockChangeRecord);
        }
        return list;
    }

    /**
     * Reads only the first element's vecStk and ignores later elements. Each stock's rank is its
     * 1-based position in that array, keyed as market, underscore, code: market 1 with code
     * "000001" at index 0 maps "1_000001" to 1. A null array gives null, and an empty array gives
     * an empty map. A repeated key keeps the rank of its last occurrence, because put overwrites.
     */
    public static Map<String, Integer> buildStockRankMap(FSubDragonHeadBlkRspInfo[] array) {
        if (array == null) {
            return null;
        }
        Map<String, Integer> map = new HashMap<>();
        if (array.length > 0) {
            FSimpleStockInfo[] vecStk = array[0].vecStk;
            for (int i = 0; i < vecStk.length; ++i) {
                FSimpleStockInfo stockInfo = vecStk[i];
                map.put(stockInfo.iMarket + "_" + stockInfo.sCode, i + 1);
            }
        }
        return map;
    }

    /**
     * Gathers core storm-eye blocks from every element first, and uses common blocks only to fill
     * the result up. Returns null for a null array and an empty list when no element has storm-eye
     * data.
     */
    public static List<FBlockStormEyeInfo> collectStormEyeBlocks(FBlockExternData[] array) {
        if (array == null) {
            return null;
        }
        List<FBlockStormEyeInfo> coreBlocks = new ArrayList<>();
        List<FBlockStormEyeInfo> commonBlocks = new ArrayList<>();
        for (FBlockExternData item : array) {
            // Elements with no storm-eye object or no core list are skipped silently rather than
            // failing.
            if (item.stStormEye != null && item.stStormEye.vecBlkCoreStorm != null) {
                FBlockStormEyeInfo[] vecBlkCoreStorm = item.stStormEye.vecBlkCoreStorm;
                for (FBlockStormEyeInfo block : vecBlkCoreStorm) {
                    // Each copy is a new FBlockStormEyeInfo with the same field values. Reference
                    // fields such as stBlkBasic and the vec arrays point at the source's objects,
                    // so changing their contents later also changes the input.
                    FBlockStormEyeInfo e = new FBlockStormEyeInfo();
                    e.bIsNew = block.bIsNew;
                    e.iAccZTStkNum = block.iAccZTStkNum;
                    e.vecStk = block.vecStk;
                    e.iContinueRiseDay = block.iContinueRiseDay;
                    e.iNatureDayUnuActNum = block.iNatureDayUnuActNum;
                    e.iNatureDayZTNum = block.iNatureDayZTNum;
                    e.stBlkBasic = block.stBlkBasic;
                    e.vecChgRatio = block.vecChgRatio;
                    e.vecMainRatio = block.vecMainRatio;
                    e.iZTStkNum = block.iZTStkNum;
                    e.vecZTStkNum = block.vecZTStkNum;
                    coreBlocks.add(e);
                }
            }
        }
        // This second pass runs only after the core pass finishes. As a result, all core blocks
        // from every element come before any common block, each group in input order.
        for (FBlockExternData item : array) {
            if (item.stStormEye != null && item.stStormEye.vecBlkCommStorm != null) {
                FBlockStormEyeInfo[] vecBlkCommStorm = item.stStormEye.vecBlkCommStorm;
                for (FBlockStormEyeInfo block : vecBlkCommStorm) {
                    FBlockStormEyeInfo e = new FBlockStormEyeInfo();
                    e.bIsNew = block.bIsNew;
                    e.iAccZTStkNum = block.iAccZTStkNum;
                    e.vecStk = block.vecStk;
                    e.iContinueRiseDay = block.iContinueRiseDay;
                    e.iNatureDayUnuActNum = block.iNatureDayUnuActNum;
                    e.iNatureDayZTNum = block.iNatureDayZTNum;
                    e.stBlkBasic = block.stBlkBasic;
                    e.vecChgRatio = block.vecChgRatio;
                    e.vecMainRatio = block.vecMainRatio;
                    e.iZTStkNum = block.iZTStkNum;
                    e.vecZTStkNum = block.vecZTStkNum;
                    commonBlocks.add(e);
                }
            }
        }
        // Top up the core blocks to six with the strongest common blocks
        if (coreBlocks.size() < 6) {
            // Sorting happens only when topping up is needed, so in other cases the order of
            // commonBlocks does not matter. The comparator reads stBlkBasic.dChgRatio, so every
            // common block must carry a non-null stBlkBasic when this branch runs. If
            // compareDoubles orders ascending, ratios 1.2, 3.5 and 0.8 come out as 3.5, 1.2, 0.8.
            Collections.sort(commonBlocks, (o1, o2) -> compareByChgRatio(o1, o2));
            for (int i = 0; i < commonBlocks.size(); ++i) {
                // Only appends while the core list is short of six, so at most 6 - coreBlocks.size()
                // common blocks are added; e.g. 4 core blocks take the top 2 common ones. If
                // coreBlocks already held six or more, this branch is skipped entirely.
                if (coreBlocks.size() != 6) {
                    coreBlocks.add(commonBlocks.get(i));
                }
            }
        }
        // The list can hold more than six entries when there are more than six core blocks. It
        // holds fewer than six when core and common blocks together number under six.
        return coreBlocks;
    }

    /**
     * Only type 7 fills marketCopy. Any other type returns an empty FilterInfo whose marketCopy is
     * left at its default, and a null array returns null regardless of type.
     */
    public static FilterInfo buildMarketCopy(int type, FHisFactorData[] array) {
        if (array == null) {
            return null;
        }
        FilterInfo result = new FilterInfo();
        if (type == 7) {
            // For type 7, marketCopy is set even when the array is empty or the first element has
            // no copy writer. In those cases the item keeps its default field values. Only
            // array[0] is ever read.
            FilterInfo.MarketCopyItem item = new FilterInfo.MarketCopyItem();
            if (array.length > 0) {
                FMarketCopyWriter copyWriter = array[0].stMarketCopyWriter;
                if (copyWriter != null) {
                    item.date = copyWriter.nDate;
                    item.marketHot = copyWriter.dMarketHot;
                    item.level = copyWriter.sLevel;
                    item.trend = copyWriter.sTrend;
                    item.fund = copyWriter.sFund;
                    item.makeMoney = copyWriter.sMakeMoney;
                    item.shortTerm = copyWriter.sShortTerm;
                    item.positionRate = copyWriter.sPositionRate;
                }
            }
            result.marketCopy = item;
        }
        return result;
    }

    /**
     * Returns null for null or empty input. Otherwise it produces one Dimensions per element in
     * order, copying fields by position: name, code into unit, market into width, type into
     * height, time into depth and date into layers.
     */
    public static List<Dimensions> toLeadBlocks(SLeadBlkInfo[] array) {
        if (array == null || array.length == 0) {
            return null;
        }
        List<Dimensions> list = new ArrayList<>();
        for (SLeadBlkInfo item : array) {
            Dimensions block = new Dimensions();
            block.name = item.sName;
            block.unit = item.sCode;
            block.width = item.iMarket;
            block.height = item.eType;
            block.depth = item.iTime;
            block.layers = item.iDate;
            list.add(block);
        }
        return list;
    }

    /**
     * Returns null if the response or its stData is missing. Each series is converted on its own
     * and stored only when the result is non-empty. A missing series, or one whose time and data
     * lengths differ, therefore leaves that ConfigInfo field at its default instead of an empty
     * list.
     */
    public static ConfigInfo convertMarketTrend(FMarketTrendRsp stMarketTrendRsp) {
        if (stMarketTrendRsp == null || stMarketTrendRsp.stData == null) {
            return null;
        }
        ConfigInfo info = new ConfigInfo();
        FMarketTrendData stData = stMarketTrendRsp.stData;
        if (stData != null) {
            // A date of 0 is treated as absent, and info.date keeps its default.
            if (stData.iDate != 0) {
                info.date = stData.iDate;
            }
            if (stData.stZDFenBu != null) {
                List<ConfigInfo.ZDFenBuPoint> list = convertZDFenBuTrend(stData.stZDFenBu);
                if (list != null && list.size() > 0) {
                    info.zdFenBuList = list;
                }
            }
            if (stData.stZDFenBuNew != null) {
                List<ConfigInfo.StatisticsItem> list = convertZDFenBuNewTrend(stData.stZDFenBuNew);
                if (list != null && list.size() > 0) {
                    info.statisticsList = list;
                }
            }
            if (stData.stOpenBoard != null) {
                List<ConfigInfo.OpenBoardPoint> list = convertOpenBoardTrend(stData.stOpenBoard);
                if (list != null && list.size() > 0) {
                    info.openBoardList = list;
                }
            }
            if (stData.stZTProfit != null) {
                List<ConfigInfo.ZTProfitPoint> list = convertZTProfitTrend(stData.stZTProfit);
                if (list != null && list.size() > 0) {
                    info.ztProfitList = list;
                }
            }
            if (stData.stZD != null) {
                List<ConfigInfo.ZDPoint> list = convertZDTrend(stData.stZD);
                if (list != null && list.size() > 0) {
                    info.zdList = list;
                }
            }
            if (stData.stHitBoard != null) {
                List<ConfigInfo.HitBoardPoint> list = convertHitBoardTrend(stData.stHitBoard);
                if (list != null && list.size() > 0) {
                    info.hitBoardList = list;
                }
            }
            if (stData.stZTDT != null) {
                List<ConfigInfo.ZTDTPoint> list = convertZTDTTrend(stData.stZTDT);
                if (list != null && list.size() > 0) {
                    info.ztdtList = list;
                }
            }
            // Takes the current snapshot straight from mapData at key 199. This is separate from
            // the trend list above, which convertZDFenBuNewTrend builds from key 40. The size
            // check before containsKey only short-circuits the lookup for an empty map.
            if (stData.stZDFenBuNew != null && stData.stZDFenBuNew.mapData.size() > 0 && stData.stZDFenBuNew.mapData.containsKey(199)) {
                info.zdFenBuNewCurrents = stData.stZDFenBuNew.mapData.get(199);
            }
            if (stData.stZDNum != null) {
                info.trend = stData.stZDNum;
            }
            // Copies vecData element references, in order, into a new list. The list is
            // independent of the array, but the elements themselves are shared.
            if (stData.stMktPriceVol != null && stData.stMktPriceVol.vecData != null) {
                info.priceVolumes = new ArrayList<>();
                Collections.addAll(info.priceVolumes, stData.stMktPriceVol.vecData);
            }
            // Runs whenever stMktPriceVol is present, even if vecData is null, and runs after
            // priceVolumes has been set.
            if (stData.stMktPriceVol != null) {
                info.applyPriceVolume(stData.stMktPriceVol);
            }
        }
        return info;
    }

    /**
     * All the trend converters share this shape: vecTime[i] is paired with vecData[i], and a list
     * is built only when both arrays are non-null, non-empty and the same length. Otherwise they
     * return null, not an empty list; for example, 5 times with 4 data entries gives null.
     */
    private static List<ConfigInfo.ZDFenBuPoint> convertZDFenBuTrend(FZDFenBuTrend trend) {
        if (trend == null) {
            return null;
        }
        List<ConfigInfo.ZDFenBuPoint> result = null;
        int[] time = trend.vecTime;
        FZDFenBuCurrent[] data = trend.vecData;
        if (time != null && time.length > 0 && data != null && time.length == data.length) {
            result = new ArrayList<>();
            for (int i = 0; i < data.length; i++) {
                ConfigInfo.ZDFenBuPoint point = new ConfigInfo.ZDFenBuPoint();
                // The cast to short keeps only the low 16 bits, so a time value survives unchanged
                // only if it lies between -32768 and 32767.
                point.time = (short) time[i];
                point.zPer5 = data[i].iZPer5Num;
                point.dPer5 = data[i].iDPer5Num;
                point.ztNum = data[i].iZTNum;
                point.zPer8 = data[i].iZPer8Num;
                point.zPer6 = data[i].iZPer6Num;
                point.zPer4 = data[i].iZPer4Num;
                point.zPer2 = data[i].iZPer2Num;
                point.zPer0 = data[i].iZPer0Num;
                point.dPer0 = data[i].iDPer0Num;
                point.dPer2 = data[i].iDPer2Num;
                point.dPer4 = data[i].iDPer4Num;
                point.dPer6 = data[i].iDPer6Num;
                point.dPer8 = data[i].iDPer8Num;
                point.dtNum = data[i].iDTNum;
                result.add(point);
            }
        }
        return result;
    }

    /**
     * Data comes from mapData at key 40 rather than from a vecData array. A missing key yields
     * null data, and the method then returns null. The length pairing rule is the same as in the
     * other trend converters, and each point copies every up, down and count field unscaled.
     */
    private static List<ConfigInfo.StatisticsItem> convertZDFenBuNewTrend(FZDFenBuNewTrend trend) {
        if (trend == null) {
            return null;
        }
        List<ConfigInfo.StatisticsItem> result = null;
        int[] time = trend.vecTime;
        FZDFenBuNewCurrent[] data = trend.mapData.get(40);
        if (time != null && time.length > 0 && data != null && time.length == data.length) {
            result = new ArrayList<>();
            for (int i = 0; i < data.length; i++) {
                ConfigInfo.StatisticsItem point = new ConfigInfo.StatisticsItem();
                point.time = (short) time[i];
                point.ztNum = data[i].iZTNum;
                point.zPer9 = data[i].iZPer9Num;
                point.zPer8 = data[i].iZPer8Num;
                point.zPer7 = data[i].iZPer7Num;
                point.zPer6 = data[i].iZPer6Num;
                point.zPer5 = data[i].iZPer5Num;
                point.zPer4 = data[i].iZPer4Num;
                point.zPer3 = data[i].iZPer3Num;
                point.zPer2 = data[i].iZPer2Num;
                point.zPer1 = data[i].iZPer1Num;
                point.zPer0 = data[i].iZPer0Num;
                point.dPer0 = data[i].iDPer0Num;
                point.dPer1 = data[i].iDPer1Num;
                point.dPer2 = data[i].iDPer2Num;
                point.dPer3 = data[i].iDPer3Num;
                point.dPer4 = data[i].iDPer4Num;
                point.dPer5 = data[i].iDPer5Num;
                point.dPer6 = data[i].iDPer6Num;
                point.dPer7 = data[i].iDPer7Num;
                point.dPer8 = data[i].iDPer8Num;
                point.dPer9 = data[i].iDPer9Num;
                point.dtNum = data[i].iDTNum;
                point.ppNum = data[i].iPPNum;
                point.zpNum = data[i].iZPNum;
                point.zNum = data[i].iZNum;
                point.dNum = data[i].iDNum;
                result.add(point);
            }
        }
        return result;
    }

    /**
     * Besides copying both counts, each point derives the share of sealed and opened boards from
     * them.
     */
    private static List<ConfigInfo.OpenBoardPoint> convertOpenBoardTrend(FOpenBoardTrend trend) {
        if (trend == null) {
            return null;
        }
        List<ConfigInfo.OpenBoardPoint> result = null;
        int[] time = trend.vecTime;
        FOpenBoardCurrent[] data = trend.vecData;
        if (time != null && time.length > 0 && data != null && time.length == data.length) {
            result = new ArrayList<>();
            for (int i = 0; i < data.length; i++) {
                ConfigInfo.OpenBoardPoint point = new ConfigInfo.OpenBoardPoint();
                point.time = (short) time[i];
                int openZtNum = data[i].iOpenZTNum;
                point.openZtNum = openZtNum;
                int ztNum = data[i].iZTNum;
                point.ztNum = ztNum;
                // The ratios are computed only when the total is non-zero; with both counts at
                // zero, zRatio and openRatio keep their defaults. For example, openZtNum 3 and
                // ztNum 9 give a total of 12, so zRatio is 0.75 and openRatio is 0.25. The two
                // ratios always sum to 1 when they are set.
                if (openZtNum + ztNum != 0) {
                    point.zRatio = (double) ztNum / (openZtNum + ztNum);
                    point.openRatio = (double) openZtNum / (openZtNum + ztNum);
                }
                result.add(point);
            }
        }
        return result;
    }

    /**
     * Each of the four profit values is divided by 100.0, so 350 becomes 3.5. Time pairing works
     * as in the other trend converters.
     */
    private static List<ConfigInfo.ZTProfitPoint> convertZTProfitTrend(FZTProfitTrend trend) {
        if (trend == null) {
            return null;
        }
        List<ConfigInfo.ZTProfitPoint> result = null;
        int[] time = trend.vecTime;
        FZTProfitCurrent[] data = trend.vecData;
        if (time != null && time.length > 0 && data != null && time.length == data.length) {
            result = new ArrayList<>();
            for (int i = 0; i < data.length; i++) {
                ConfigInfo.ZTProfitPoint point = new ConfigInfo.ZTProfitPoint();
                point.time = (short) time[i];
                point.chgBProfit = data[i].dChgBProfit / 100.0;
                point.oneBProfit = data[i].dOneBProfit / 100.0;
                point.shProfit = data[i].dSHProfit / 100.0;
                point.ztProfit = data[i].dZTProfit / 100.0;
                result.add(point);
            }
        }
        return result;
    }

    /**
     * Up and down counts are copied unchanged, while dRatio is divided by 100.0, so 45 becomes
     * 0.45.
     */
    private static List<ConfigInfo.ZDPoint> convertZDTrend(FZDTrend trend) {
        if (trend == null) {
            return null;
        }
        List<ConfigInfo.ZDPoint> result = null;
        int[] time = trend.vecTime;
        FZDCurrent[] data = trend.vecData;
        if (time != null && time.length > 0 && data != null && time.length == data.length) {
            result = new ArrayList<>();
            for (int i = 0; i < data.length; i++) {
                ConfigInfo.ZDPoint point = new ConfigInfo.ZDPoint();
                point.time = (short) time[i];
                point.downNum = data[i].iDownNum;
                point.upNum = data[i].iUpNum;
                point.ratio = data[i].dRatio / 100.0;
                result.add(point);
            }
        }
        return result;
    }

    /**
     * Each point carries only a time and dHit divided by 100.0, so 62.5 becomes 0.625.
     */
    private static List<ConfigInfo.HitBoardPoint> convertHitBoardTrend(FHitBoardTrend trend) {
        if (trend == null) {
            return null;
        }
        List<ConfigInfo.HitBoardPoint> result = null;
        int[] time = trend.vecTime;
        FHitBoardCurrent[] data = trend.vecData;
        if (time != null && time.length > 0 && data != null && time.length == data.length) {
            result = new ArrayList<>();
            for (int i = 0; i < data.length; i++) {
                ConfigInfo.HitBoardPoint point = new ConfigInfo.HitBoardPoint();
                point.time = (short) time[i];
                point.ratio = data[i].dHit / 100.0;
                result.add(point);
            }
        }
        return result;
    }

    /**
     * All four counts are copied as they are, with no scaling.
     */
    private static List<ConfigInfo.ZTDTPoint> convertZTDTTrend(FZTDTTrend trend) {
        if (trend == null) {
            return null;
        }
        List<ConfigInfo.ZTDTPoint> result = null;
        int[] time = trend.vecTime;
        FZTDTCurrent[] data = trend.vecData;
        if (time != null && time.length > 0 && data != null && time.length == data.length) {
            result = new ArrayList<>();
            for (int i = 0; i < data.length; i++) {
                ConfigInfo.ZTDTPoint point = new ConfigInfo.ZTDTPoint();
                point.time = (short) time[i];
                point.dtNum = data[i].iDTNum;
                point.ztNum = data[i].iZTNum;
                point.oneBoardNum = data[i].iOneBoardNum;
                point.noOneBoardNum = data[i].iNoOneBNum;
                result.add(point);
            }
        }
        return result;
    }

    /**
     * Never returns null: null or empty input gives a new empty list. Otherwise it returns a new
     * ArrayList holding the same element references in array order, so adding to or removing from
     * the list leaves the array untouched.
     */
    public static List<FHisFactorData> toFactorList(FHisFactorData[] array) {
        List<FHisFactorData> list = new ArrayList<>();
        if (array == null || array.length == 0) {
            return list;
        }
        int len = array.length;
        for (int i = 0; i < len; ++i) {
            list.add(array[i]);
        }
        return list;
    }

    /**
     * Each element goes through toStockRecord. A null element therefore becomes a null entry
     * rather than being skipped, and the list size always equals the array length.
     */
    public static List<ItemInfo> toZTStockRecords(FSimpleZTStockInfo[] array) {
        if (array == null) {
            return null;
        }
        List<ItemInfo> list = new ArrayList<>(array.length);
        for (FSimpleZTStockInfo item : array) {
            list.add(toStockRecord(item));
        }
        return list;
    }

    /**
     * Skips items flagged bIsST or bUnOpenNewStock, so the list can be shorter than the array.
     * Unlike toStockRecord, this method also fills price, ratio, turnover, limit times, volume and
     * market values.
     */
    public static List<ItemInfo> toStockRecords(FZDStockInfo[] array) {
        if (array == null) {
            return null;
        }
        List<ItemInfo> list = new ArrayList<>(array.length);
        for (FZDStockInfo item : array) {
            if (item.bIsST || item.bUnOpenNewStock) {
                continue;
            }
            ItemInfo stock = new ItemInfo();
            stock.setCode = item.iMarket;
            stock.code = item.sCode;
            stock.nowPrice = item.dNowPrice;
            // Change ratio and turnover are divided by 100.0, so a dChgRatio of 5.2 becomes 0.052.
            stock.changeRatio = item.dChgRatio / 100.0;
            stock.turnover = item.dTurnOver / 100.0;
            stock.isLimitUp = item.bIsZt;
            stock.continuousBoards = item.iContinueBoard;
            stock.detailNum = item.iDetailNum;
            stock.stockType = mapStockType(item.eType);
            stock.lastLimitTime = item.iLastZDTime;
            stock.firstLimitTime = item.iFirstZDTime;
            stock.lastLimitVolume = item.lLastZDTVol;
            // Without stBoard, the three board counts keep their defaults.
            if (item.stBoard != null) {
                stock.strongWeakNum = item.stBoard.iStrongWeakNum;
                stock.zdtNum = item.stBoard.iZDTNum;
                stock.oneBoardNum = item.stBoard.iOneNum;
            }
            stock.totalMarketValue = item.dTotalMarketValue;
            stock.circulationValue = item.dFloatValue;
            // blocks stays null when vecBlk is null and becomes an empty list when vecBlk is
            // empty. Each block type goes through mapBlockType.
            if (item.vecBlk != null) {
                stock.blocks = new ArrayList<>(item.vecBlk.length);
                for (FBlockSimpleInfo blockItem : item.vecBlk) {
                    BaseConfig.Tag block = new BaseConfig.Tag();
                    block.number = blockItem.iMarket;
                    block.text = blockItem.sCode;
                    block.extra = blockItem.sName;
                    block.priority = mapBlockType(blockItem.eType);
                    stock.blocks.add(block);
                }
            }
            list.add(stock);
        }
        return list;
    }

    /**
     * Skips entries with no stkInfo and entries flagged ST or not yet opened. Unlike
     * toStockRecords, change ratio and turnover are copied unscaled from dIncrease and dTurnOver.
     */
    public static List<ItemInfo> toSubNewStockRecords(FSubNewStockInfo[] array) {
        if (array == null) {
            return null;
        }
        List<ItemInfo> list = new ArrayList<>(array.length);
        for (FSubNewStockInfo info : array) {
            if (info.stkInfo == null) {
                continue;
            }
            if (info.stkInfo.bIsST || info.stkInfo.bUnOpenNewStock) {
                continue;
            }
            ItemInfo stock = new ItemInfo();
            // When stkInfo.stock is null, the record is still added. It has default code and price
            // fields and only its blocks filled.
            if (info.stkInfo.stock != null) {
                stock.code = info.stkInfo.stock.sCode;
                stock.setCode = info.stkInfo.stock.shtSetcode;
                stock.nowPrice = info.stkInfo.dNowPrice;
                stock.changeRatio = info.stkInfo.dIncrease;
                stock.turnover = info.stkInfo.dTurnOver;
                stock.maxContinuousBoard = info.stkInfo.nMaxConBoard;
            }
            if (info.vecBlk != null) {
                stock.blocks = new ArrayList<>(info.vecBlk.length);
                for (FBlockSimpleInfo blockItem : info.vecBlk) {
                    BaseConfig.Tag block = new BaseConfig.Tag();
                    block.number = blockItem.iMarket;
                    block.text = blockItem.sCode;
                    block.extra = blockItem.sName;
                    block.priority = mapBlockType(blockItem.eType);
                    stock.blocks.add(block);
                }
            }
            list.add(stock);
        }
        return list;
    }

    /**
     * Each model gets first from toStockRecord, which is null when stkInfo is null. second is
     * always a new ItemInfo. items is set only when modelInfo, its blk and its vecStock are all
     * present; if blk is missing, vecStock is ignored even when it exists.
     */
    public static List<LoadResult> toZTModels(FZTModelInfo[] array) {
        if (array == null) {
            return null;
        }
        List<LoadResult> list = new ArrayList<>(array.length);
        for (FZTModelInfo item : array) {
            LoadResult ztModel = new LoadResult();
            ztModel.first = toStockRecord(item.stkInfo);
            ItemInfo blockStock = new ItemInfo();
            ztModel.second = blockStock;
            if (item.modelInfo != null) {
                if (item.modelInfo.blk != null) {
                    blockStock.setCode = item.modelInfo.blk.shtSetcode;
                    blockStock.code = item.modelInfo.blk.sCode;
                    if (item.modelInfo.vecStock != null) {
                        ztModel.items = new ArrayList<>();
                        for (int j = 0; j < item.modelInfo.vecStock.length; ++j) {
                            ztModel.items.add(toStockRecord(item.modelInfo.vecStock[j]));
                        }
                    }
                }
            }
            list.add(ztModel);
        }
        return list;
    }

    /**
     * Shared by toZTStockRecords and toZTModels. It fills only code, market, board and type fields
     * plus blocks, so price, ratio and turnover keep their defaults. Blocks come from vecHotBlk
     * through each entry's nested block object.
     */
    private static ItemInfo toStockRecord(FSimpleZTStockInfo stockInfo) {
        if (stockInfo == null) {
            return null;
        }
        ItemInfo stock = new ItemInfo();
        stock.setCode = stockInfo.iMarket;
        stock.code = stockInfo.sCode;
        stock.continuousBoards = stockInfo.iContinueBoard;
        stock.stockType = mapStockType(stockInfo.eType);
        if (stockInfo.stBoard != null) {
            stock.strongWeakNum = stockInfo.stBoard.iStrongWeakNum;
            stock.zdtNum = stockInfo.stBoard.iZDTNum;
            stock.oneBoardNum = stockInfo.stBoard.iOneNum;
        }
        if (stockInfo.vecHotBlk != null) {
            stock.blocks = new ArrayList<>(stockInfo.vecHotBlk.length);
            for (FHotBlockInfo blockItem : stockInfo.vecHotBlk) {
                BaseConfig.Tag block = new BaseConfig.Tag();
                // Each vecHotBlk entry must carry a non-null block, because its fields are read
                // without a check.
                block.number = blockItem.block.iMarket;
                block.text = blockItem.block.sCode;
                block.extra = blockItem.block.sName;
                block.priority = mapBlockType(blockItem.block.eType);
                stock.blocks.add(block);
            }
        }
        return stock;
    }

    // Maps the protocol's stock type to the local one
    private static int mapStockType(int eType) {
        // For example, 2 maps to 3, 3 to 2 and 4 to 1. Every other value, including 0 and 1, maps
        // to 0.
        if (eType == 2) {
            return 3;
        } else if (eType == 3) {
            return 2;
        } else if (eType == 4) {
            return 1;
        }
        return 0;
    }

    // Maps the protocol's block type to the local one
    private static int mapBlockType(int eType) {
        // For example, 0 maps to 6, 1 to 7 and 2 to 8. Any other value maps to 0, the same
        // fallback mapStockType uses.
        if (eType == 1) {
            return 7;
        } else if (eType == 0) {
            return 6;
        } else if (eType == 2) {
            return 8;
        }
        return 0;
    }

    /**
     * Passes o2 before o1, so the sort runs in the reverse of compareDoubles' order on dChgRatio.
     * Both blocks must have a non-null stBlkBasic.
     */
    private static int compareByChgRatio(FBlockStormEyeInfo o1, FBlockStormEyeInfo o2) {
        return DoubleUtils.compareDoubles(o2.stBlkBasic.dChgRatio, o1.stBlkBasic.dChgRatio);
    }

}
