/*
 * Converts decoded market protocol objects (block changes, lead blocks, factor maps, pushed
 * indicator series, stock-pick lists and pool responses) into the app's model objects, with each
 * static method taking one protocol shape and returning a new list or object. Several inputs carry
 * nested payloads as raw bytes, which are decoded with JceDecoder into a fresh protocol object; a
 * decode failure is logged through MarketLogger and conversion continues with that object as it
 * stands. Most per-item work branches on an integer key (indicator key, factor type, pool type or
 * response type) that picks which model sub-object to create and which named entries of the item's
 * string-to-double field map to copy. The only shared state is the read-only tagNames table used
 * by poolFromIndexMap, and the methods need no call order. The returning methods give null on
 * rejected input, while accepted input with nothing usable can give an empty list.
 */
package app.hq.protocol;

import app.quote.api.Device;
import app.quote.api.Dimensions;
import app.quote.api.Group2;
import app.quote.api.Sensor;
import app.quote.api.Snapshot;

import android.content.Context;
import android.util.SparseArray;

import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.taf.protocol.HQSys.ExcraInfo;
import com.velrodor.taf.protocol.HQSys.FGgtHoldStockVolInfo;
import com.velrodor.taf.protocol.HQSys.FactorInfo;
import com.velrodor.taf.protocol.HQSys.SHotMoneyInfo;
import com.velrodor.taf.protocol.HQSys.SIndexDataNew;
import com.velrodor.taf.protocol.HQSys.SIndexNew;
import com.velrodor.taf.protocol.IC.SBlockChange;
import com.velrodor.taf.protocol.IC.SLeadBlkInfo;
import com.velrodor.taf.protocol.GarlaZo.SStocksInfo;
import com.velrodor.taf.protocol.IndicatorSys.IndexSerialData;
import com.velrodor.taf.protocol.IndicatorSys.IndexStockInfo;
import com.velrodor.taf.protocol.IndicatorSys.IndexStockList;
import com.velrodor.taf.protocol.IndicatorSys.RegPoolRsp;
import com.velrodor.taf.protocol.IndicatorSys.StockIndexData;
import com.velrodor.taf.protocol.IndicatorSys.StockIndexItem;
import com.velrodor.taf.wup.jce.JceDecoder;

import app.hq.request.AddressCache;
import app.quote.model.MarketDataResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 指标数据转换
 *
 */
public class IndexDataConverter {

    /**
     * Maps a flag to the field name that poolFromIndexMap reads for pool types 21 to 24. Every key
     * from 0 through 18 has exactly one entry, and get returns null for any other flag, which
     * makes that method drop the entry. The keys are appended out of order; SparseArray.append
     * falls back to an ordered insert when a key is not larger than the last one, so lookups still
     * work.
     */
    private static final SparseArray<String> tagNames = new SparseArray<String>() {
        {
            append(1, "CXZJ");
            append(2, "DXZJ");
            append(3, "YDSM");
            append(4, "RDJJ");
            append(0, "DXYJ");
            append(6, "ZLZD");
            append(7, "DBJJ");
            append(8, "ZJZX");
            append(9, "JCDL");
            append(5, "ZLCJ");
            append(11, "SZLD");
            append(12, "FJLD");
            append(13, "DDLD");
            append(14, "ZZLD");
            append(10, "YZGW");
            append(16, "JSCP");
            append(17, "FZJJ");
            append(18, "ZJBD");
            append(15, "CPYJ");
        }
    };

    /**
     * 将SBlockChange数组转化为板块变动信息数组
     *
     * @param data SBlockChange数组
     * @return 板块变动信息数组
     */
    public static List<Device> blockChangesToList(SBlockChange[] data) {
        // Null and empty input both return null rather than an empty list, so callers must
        // null-check the result.
        if (data == null || data.length == 0) {
            return null;
        }
        List<Device> result = new ArrayList<>();

        for (SBlockChange tmp : data) {
            Device item = new Device();
            // Each SBlockChange becomes one Device in input order, with the block's name, code,
            // market and rise stored in model, serial, rows and rate, and type, time, date and
            // copywriting copied unchanged.
            item.model = tmp.sName;
            item.serial = tmp.sCode;
            item.rows = tmp.shtMarket;
            item.rate = tmp.fRise;

            item.cols = tmp.eType;
            item.version = tmp.iTime;
            item.mode = tmp.iDate;
            item.vendor = tmp.sCopywriting;

            // Leading stocks are optional: with none, ports keeps the Device default instead of
            // becoming an empty array. Otherwise each entry becomes a Port at the same index,
            // carrying market, code, name and rise in number, name, protocol and speed.
            if (tmp.vLeadStocks != null && tmp.vLeadStocks.length > 0) {
                item.ports = new Device.Port[tmp.vLeadStocks.length];
                for (int i = 0; i < tmp.vLeadStocks.length; i++) {
                    item.ports[i] = new Device.Port();
                    item.ports[i].number = tmp.vLeadStocks[i].iMarket;
                    item.ports[i].name = tmp.vLeadStocks[i].sCode;
                    item.ports[i].protocol = tmp.vLeadStocks[i].sName;
                    item.ports[i].speed = tmp.vLeadStocks[i].fRise;
                }
            }

            result.add(item);
        }

        return result;
    }

    /**
     * 将FactorInfo集合转化为UPMarketIndexData数组
     *
     * @param data       以日期为key的因子数据
     * @param factorType 因子类型
     * @return UPMarketIndexData数组
     */
    public static List<UPMarketIndexData> factorDataToList(Context context, Map<Integer, FactorInfo> data, int factorType) {
        // Only a null map is rejected; an empty map gives an empty list. Output order follows the
        // map's entry iteration order, so it is ordered by date only if the caller passes a sorted
        // map.
        if (data == null) {
            return null;
        }
        List<UPMarketIndexData> result = new ArrayList<>();

        for (Map.Entry<Integer, FactorInfo> entry : data.entrySet()) {
            int date = entry.getKey();
            FactorInfo temp = entry.getValue();

            UPMarketIndexData item = new UPMarketIndexData();
            // The map key becomes the item's date, and the FactorInfo payload is interpreted
            // according to factorType.
            item.date = date;
            // Type 2 decodes vJceBuf as ExcraInfo and copies its date, trade amount, trade count
            // and type code into a new LhbInfo, with the factor's own URL as the label.
            if (factorType == 2) {
                ExcraInfo info = new ExcraInfo();
                try {
                    JceDecoder decoder = new JceDecoder(temp.vJceBuf);
                    info.readFrom(decoder);
                } catch (Exception e) {
                    // A bad buffer is only logged; the default-constructed ExcraInfo is still
                    // copied, so the item is kept with default values.
                    MarketLogger.logInfo(context, "dataFromFactorData - ExcraInfo readFrom byte Exception!", e.getMessage());
                }
                item.lhb = new UPMarketIndexData.LhbInfo();
                item.lhb.countA = info.iDate;
                item.lhb.ratio = info.lTradeAmount;
                item.lhb.time = info.lTradeNum;
                item.lhb.countB = info.iTypeCode;
                item.lhb.label = temp.strUrl;
            } else if (factorType == 9) {
                // Type 9 decodes an SHotMoneyInfo and is the only factor type that can leave a
                // date out of the result.
                SHotMoneyInfo info = new SHotMoneyInfo();
                try {
                    JceDecoder decoder = new JceDecoder(temp.vJceBuf);
                    info.readFrom(decoder);
                } catch (Exception e) {
                    MarketLogger.logInfo(context, "dataFromFactorData - SHotMoneyInfo readFrom byte Exception!", e.getMessage());
                }

                // A zero iUpStopType skips the date entirely, so no item is added for it.
                if (info.iUpStopType == 0) {
                    continue;
                }

                // The item is kept only when the last down-stop time is not after the last up-stop
                // time: last down 100 with last up 90 skips the date, while 90 and 100, or equal
                // times, build the FztInfo.
                if (info.iLastDownStopTime <= info.iLastUpStopTime) {
                    item.fzt = new UPMarketIndexData.FztInfo();
                    item.fzt.typeA = info.iTradeDate;
                    item.fzt.typeB = info.iFirstUpStopTime;
                    item.fzt.countA = info.iLastUpStopTime;
                    item.fzt.countB = info.iShutUpStopNum;
                    item.fzt.label = info.strStopReason;
                } else {
                    continue;
                }
            } else if (factorType == 14) {
                // Type 14 decodes an FGgtHoldStockVolInfo into GgtHoldInfo; as with type 2, the
                // item is kept even when decoding failed.
                FGgtHoldStockVolInfo info = new FGgtHoldStockVolInfo();
                try {
                    JceDecoder decoder = new JceDecoder(temp.vJceBuf);
                    info.readFrom(decoder);
                } catch (Exception e) {
                    MarketLogger.logInfo(context, "dataFromFactorData - FGgtHoldStockVolInfo readFrom byte Exception!", e.getMessage());
                }

                item.ggtHoldInfo = new UPMarketIndexData.GgtHoldInfo();
                item.ggtHoldInfo.count = info.iDate;
                item.ggtHoldInfo.time = info.lVolume;
                item.ggtHoldInfo.amount = info.dClosePrice;
                item.ggtHoldInfo.ratio = info.fRatio;
                item.ggtHoldInfo.total = info.dHoldValue;
            }

            // Any other factorType falls through with only the date set, and the item is still
            // added.
            result.add(item);
        }
        return result;
    }

    /**
     * 解析指标推送的自定义数据
     *
     * @param data 指标自定义数据
     */
    public static List<UPMarketIndexData> indexDataToList(int indexKey, SIndexDataNew[] data) {
        // Null or empty arrays return null. Every SIndexDataNew yields exactly one item in input
        // order, even when its field map is empty or the key is not handled, in which case only
        // date and minutes are set.
        if (data == null || data.length == 0) {
            return null;
        }
        List<UPMarketIndexData> result = new ArrayList<>();

        for (SIndexDataNew tmp : data) {
            UPMarketIndexData item = new UPMarketIndexData();
            item.date = tmp.iDate;
            // iTime is narrowed to short, keeping only its low 16 bits.
            item.minutes = (short) tmp.iTime;
            Map<String, Double> fields = tmp.mField;
            if (fields != null && fields.size() > 0) {
                // indexKey picks the single info object to create. Each branch copies only the
                // named entries present in mField, so absent entries leave the info object's
                // defaults.
                if (indexKey == 1) {
                    item.wxcp = new UPMarketIndexData.WxcpInfo();
                    if (tmp.mField.containsKey("B")) {
                        // A flag is true for any non-zero value: 1.0, -1.0 and 0.5 all give true,
                        // and only 0.0 gives false, because the Double is compared before any
                        // truncation.
                        item.wxcp.flagA = !(tmp.mField.get("B") == 0);
                    }
                    if (tmp.mField.containsKey("S")) {
                        item.wxcp.flagB = !(tmp.mField.get("S") == 0);
                    }
                    if (tmp.mField.containsKey("star")) {
                        // Counts are truncated toward zero by intValue, so 2.9 becomes 2.
                        item.wxcp.count = tmp.mField.get("star").intValue();
                    }
                } else if (indexKey == 2) {
                    // Key 2 copies ten named values straight into valueA through valueJ, in the
                    // order the checks are listed.
                    item.cpxhd = new UPMarketIndexData.CpxhdInfo();
                    if (tmp.mField.containsKey("DWX")) {
                        item.cpxhd.valueA = tmp.mField.get("DWX");
                    }
                    if (tmp.mField.containsKey("GWX")) {
                        item.cpxhd.valueB = tmp.mField.get("GWX");
                    }
                    if (tmp.mField.containsKey("YellowLight")) {
                        item.cpxhd.valueC = tmp.mField.get("YellowLight");
                    }
                    if (tmp.mField.containsKey("RedLight")) {
                        item.cpxhd.valueD = tmp.mField.get("RedLight");
                    }
                    if (tmp.mField.containsKey("GreenLight")) {
                        item.cpxhd.valueE = tmp.mField.get("GreenLight");
                    }
                    if (tmp.mField.containsKey("DXBuy")) {
                        item.cpxhd.valueF = tmp.mField.get("DXBuy");
                    }
                    if (tmp.mField.containsKey("DXSell")) {
                        item.cpxhd.valueG = tmp.mField.get("DXSell");
                    }
                    if (tmp.mField.containsKey("VAR1")) {
                        item.cpxhd.valueH = tmp.mField.get("VAR1");
                    }
                    if (tmp.mField.containsKey("QS")) {
                        item.cpxhd.valueI = tmp.mField.get("QS");
                    }
                    if (tmp.mField.containsKey("QSDX")) {
                        item.cpxhd.valueJ = tmp.mField.get("QSDX");
                    }
                } else if (indexKey == 3) {
                    item.djwtd = new UPMarketIndexData.DjwtdInfo();
                    if (tmp.mField.containsKey("TJ")) {
                        item.djwtd.valueA = tmp.mField.get("TJ");
                    }
                    if (tmp.mField.containsKey("HD")) {
                        item.djwtd.valueB = tmp.mField.get("HD");
                    }
                    if (tmp.mField.containsKey("MMJC")) {
                        item.djwtd.valueC = tmp.mField.get("MMJC");
                    }
                    if (tmp.mField.containsKey("HCLP2")) {
                        item.djwtd.valueD = tmp.mField.get("HCLP2");
                    }
                    if (tmp.mField.containsKey("HCLP3")) {
                        item.djwtd.valueE = tmp.mField.get("HCLP3");
                    }
                } else if (indexKey == 5) {
                    item.xsbdw = new UPMarketIndexData.XsbdwInfo();
                    if (tmp.mField.containsKey("B")) {
                        item.xsbdw.flagA = !(tmp.mField.get("B") == 0);
                    }
                    if (tmp.mField.containsKey("S")) {
                        item.xsbdw.flagB = !(tmp.mField.get("S") == 0);
                    }
                } else if (indexKey == 6) {
                    // Key 6 pairs two values, upside and below, with two flags read from B and S.
                    item.zlt0 = new UPMarketIndexData.Zlt0Info();
                    if (tmp.mField.containsKey("upside")) {
                        item.zlt0.valueA = tmp.mField.get("upside");
                    }
                    if (tmp.mField.containsKey("below")) {
                        item.zlt0.valueB = tmp.mField.get("below");
                    }
                    if (tmp.mField.containsKey("B")) {
                        item.zlt0.flagA = !(tmp.mField.get("B") == 0);
                    }
                    if (tmp.mField.containsKey("S")) {
                        item.zlt0.flagB = !(tmp.mField.get("S") == 0);
                    }
                } else if (indexKey == 7) {
                    item.qkjcy = new UPMarketIndexData.QkjcyInfo();
                    if (tmp.mField.containsKey("B")) {
                        item.qkjcy.flagA = !(tmp.mField.get("B") == 0);
                    }
                    if (tmp.mField.containsKey("S")) {
                        item.qkjcy.flagB = !(tmp.mField.get("S") == 0);
                    }
                    if (tmp.mField.containsKey("star")) {
                        item.qkjcy.count = tmp.mField.get("star").intValue();
                    }
                } else if (indexKey == 8) {
                    item.zjdl = new UPMarketIndexData.ZjdlInfo();
                    if (tmp.mField.containsKey("DLValue")) {
                        item.zjdl.valueA = tmp.mField.get("DLValue");
                    }
                    if (tmp.mField.containsKey("DLStrong")) {
                        item.zjdl.valueB = tmp.mField.get("DLStrong");
                    }
                    if (tmp.mField.containsKey("DLMiddle")) {
                        item.zjdl.valueC = tmp.mField.get("DLMiddle");
                    }
                    if (tmp.mField.containsKey("DLWeak")) {
                        item.zjdl.valueD = tmp.mField.get("DLWeak");
                    }
                } else if (indexKey == 9) {
                    item.xsrttp = new UPMarketIndexData.XsrttpInfo();
                    if (tmp.mField.containsKey("PBQY")) {
                        item.xsrttp.flagA = !(tmp.mField.get("PBQY") == 0);
                    }
                    if (tmp.mField.containsKey("QTCH")) {
                        item.xsrttp.flagB = !(tmp.mField.get("QTCH") == 0);
                    }
                } else if (indexKey == 11) {
                    item.dpylzc = new UPMarketIndexData.DpylzcInfo();
                    if (tmp.mField.containsKey("YLW")) {
                        item.dpylzc.valueA = tmp.mField.get("YLW");
                    }
                    if (tmp.mField.containsKey("ZCW")) {
                        item.dpylzc.valueB = tmp.mField.get("ZCW");
                    }
                } else if (indexKey == 12) {
                    item.jzxl = new UPMarketIndexData.JzxlInfo();
                    if (tmp.mField.containsKey("B")) {
                        item.jzxl.flagA = !(tmp.mField.get("B") == 0);
                    }
                    if (tmp.mField.containsKey("S")) {
                        item.jzxl.flagB = !(tmp.mField.get("S") == 0);
                    }
                    // For key 12 the count comes from dayNum rather than star.
                    if (tmp.mField.containsKey("dayNum")) {
                        item.jzxl.count = tmp.mField.get("dayNum").intValue();
                    }
                } else if (indexKey == 14) {
                    item.ddldj = new UPMarketIndexData.DdldjInfo();
                    if (tmp.mField.containsKey("SEGMENT")) {
                        item.ddldj.valueA = tmp.mField.get("SEGMENT");
                    }
                    if (tmp.mField.containsKey("WAVE")) {
                        item.ddldj.valueB = tmp.mField.get("WAVE");
                    }
                    if (tmp.mField.containsKey("CD")) {
                        item.ddldj.flagA = !(tmp.mField.get("CD") == 0);
                    }
                    if (tmp.mField.containsKey("TD")) {
                        item.ddldj.flagB = !(tmp.mField.get("TD") == 0);
                    }
                } else if (indexKey == 25) {
                    // Key 25 is also handled by regIndexDataToList with the same two fields, so a
                    // change to the DdtjInfo mapping should be made in both methods.
                    item.ddtj = new UPMarketIndexData.DdtjInfo();
                    if (tmp.mField.containsKey("normalB")) {
                        item.ddtj.flagA = !(tmp.mField.get("normalB") == 0);
                    }
                    if (tmp.mField.containsKey("selectB")) {
                        item.ddtj.flagB = !(tmp.mField.get("selectB") == 0);
                    }
                } else if (indexKey == 26) {
                    item.ddcm = new UPMarketIndexData.DdcmInfo();
                    if (tmp.mField.containsKey("buyChip")) {
                        item.ddcm.valueA = tmp.mField.get("buyChip");
                    }
                    if (tmp.mField.containsKey("sellChip")) {
                        item.ddcm.valueB = tmp.mField.get("sellChip");
                    }
                    if (tmp.mField.containsKey("many")) {
                        item.ddcm.flagA = !(tmp.mField.get("many") == 0);
                    }
                    if (tmp.mField.containsKey("empty")) {
                        item.ddcm.flagB = !(tmp.mField.get("empty") == 0);
                    }
                    if (tmp.mField.containsKey("BalanceCtrl")) {
                        item.ddcm.valueC = tmp.mField.get("BalanceCtrl");
                    }
                    if (tmp.mField.containsKey("ZLQC")) {
                        item.ddcm.valueD = tmp.mField.get("ZLQC");
                    }
                    if (tmp.mField.containsKey("PSQC")) {
                        item.ddcm.valueE = tmp.mField.get("PSQC");
                    }
                } else if (indexKey == 27) {
                    item.dddn = new UPMarketIndexData.DddnInfo();
                    if (tmp.mField.containsKey("RedWaveTrend")) {
                        item.dddn.valueA = tmp.mField.get("RedWaveTrend");
                    }
                    if (tmp.mField.containsKey("BlueWaveTrend")) {
                        item.dddn.valueB = tmp.mField.get("BlueWaveTrend");
                    }
                    if (tmp.mField.containsKey("up")) {
                        item.dddn.flagA = !(tmp.mField.get("up") == 0);
                    }
                    if (tmp.mField.containsKey("down")) {
                        item.dddn.flagB = !(tmp.mField.get("down") == 0);
                    }
                } else if (indexKey == 37) {
                    item.xbld = new UPMarketIndexData.XbldInfo();
                    if (tmp.mField.containsKey("XB")) {
                        item.xbld.valueA = tmp.mField.get("XB");
                    }
                    if (tmp.mField.containsKey("XBCD")) {
                        item.xbld.valueB = tmp.mField.get("XBCD");
                    }
                    if (tmp.mField.containsKey("StickLineType")) {
                        // StickLineType is stored as an int count, dropping any fraction.
                        item.xbld.count = tmp.mField.get("StickLineType").intValue();
                    }
                } else if (indexKey == 38) {
                    item.fjld = new UPMarketIndexData.FjldInfo();
                    if (tmp.mField.containsKey("YJ")) {
                        item.fjld.valueA = tmp.mField.get("YJ");
                    }
                    if (tmp.mField.containsKey("CP")) {
                        item.fjld.valueB = tmp.mField.get("CP");
                    }
                    if (tmp.mField.containsKey("QS")) {
                        item.fjld.valueC = tmp.mField.get("QS");
                    }
                    if (tmp.mField.containsKey("HJK")) {
                        item.fjld.valueD = tmp.mField.get("HJK");
                    }
                    if (tmp.mField.containsKey("B")) {
                        item.fjld.flag = !(tmp.mField.get("B") == 0);
                    }
                } else if (indexKey == 39) {
                    // Here the count comes from the ZLZD entry, followed by three values from JM,
                    // ZZZJXC and JSDYDX.
                    item.zlzd = new UPMarketIndexData.ZlzdInfo();
                    if (tmp.mField.containsKey("ZLZD")) {
                        item.zlzd.count = tmp.mField.get("ZLZD").intValue();
                    }
                    if (tmp.mField.containsKey("JM")) {
                        item.zlzd.valueA = tmp.mField.get("JM");
                    }
                    if (tmp.mField.containsKey("ZZZJXC")) {
                        item.zlzd.valueB = tmp.mField.get("ZZZJXC");
                    }
                    if (tmp.mField.containsKey("JSDYDX")) {
                        item.zlzd.valueC = tmp.mField.get("JSDYDX");
                    }
                } else if (indexKey == 40) {
                    // The order differs from the other branches that read B and S: here S fills
                    // flagA and B fills flagB.
                    item.mainDDLD = new UPMarketIndexData.MainDdldInfo();
                    if (tmp.mField.containsKey("GP")) {
                        item.mainDDLD.valueA = tmp.mField.get("GP");
                    }
                    if (tmp.mField.containsKey("DX")) {
                        item.mainDDLD.valueB = tmp.mField.get("DX");
                    }
                    if (tmp.mField.containsKey("S")) {
                        item.mainDDLD.flagA = !(tmp.mField.get("S") == 0);
                    }
                    if (tmp.mField.containsKey("B")) {
                        item.mainDDLD.flagB = !(tmp.mField.get("B") == 0);
                    }
                }
            }
            // Unhandled keys still add the item with only date and minutes, so the result length
            // equals the input length.
            result.add(item);
        }
        return result;
    }

    /**
     * 将SLeadBlkInfo数组转化为领涨板块数组
     *
     * @param data SLeadBlkInfo数组
     * @return 领涨板块数组
     */
    public static List<Dimensions> leadBlocksToList(SLeadBlkInfo[] data) {
        // Same null contract as blockChangesToList: null or empty input gives null.
        if (data == null || data.length == 0) {
            return null;
        }
        List<Dimensions> result = new ArrayList<>();

        for (SLeadBlkInfo tmp : data) {
            // Each SLeadBlkInfo maps one-to-one to a Dimensions: name, code and market go to name,
            // unit and width, then type, time and date go to height, depth and layers.
            Dimensions item = new Dimensions();
            item.name = tmp.sName;
            item.unit = tmp.sCode;
            item.width = tmp.iMarket;

            item.height = tmp.eType;
            item.depth = tmp.iTime;
            item.layers = tmp.iDate;

            result.add(item);
        }

        return result;
    }

    /**
     * 将指标的推送实时数据转换成集合
     *
     * @param indexKey  指标key
     * @param indexData 指标推送的实时数据
     */
    public static List<UPMarketIndexData> regIndexDataToList(Context context, int indexKey, StockIndexData indexData) {
        // indexData must not be null, since it is dereferenced at once. Anything other than
        // business type 2 with mode 1 and a non-empty vData returns null.
        if (indexData.eBusType != 2 || indexData.vData == null || indexData.vData.length == 0 || indexData.mode != 1) {
            return null;
        }
        List<UPMarketIndexData> result = new ArrayList<>();

        for (StockIndexItem tmp : indexData.vData) {
            // Null entries and entries with no payload bytes are skipped, so the result can be
            // shorter than vData or empty.
            if (tmp == null || tmp.data == null || tmp.data.length <= 0) {
                continue;
            }
            UPMarketIndexData item = new UPMarketIndexData();
            // The item's date comes from the wrapper entry, while its minutes come from the
            // decoded payload.
            item.date = tmp.iDate;

            SIndexDataNew indexItem = new SIndexDataNew();
            try {
                JceDecoder decoder = new JceDecoder(tmp.data);
                indexItem.readFrom(decoder);
            } catch (Exception e) {
                // On a decode error the default SIndexDataNew supplies minutes and fields, so the
                // item is still added with its date.
                MarketLogger.logInfo(context, "dataFromRegIndexData - SIndexDataNew readFrom byte Exception!", e.getMessage());
            }

            item.minutes = (short) indexItem.iTime;
            Map<String, Double> fields = indexItem.mField;
            if (fields != null && fields.size() > 0) {
                // Keys 42, 47, 55, 56 and 25 build typed info objects; any other key keeps the raw
                // field map.
                if (indexKey == 42) {
                    item.ltjj = new UPMarketIndexData.LtjjInfo();
                    if (indexItem.mField.containsKey("B")) {
                        // Unlike indexDataToList, these flags truncate to int before testing, so
                        // 0.5 gives false here.
                        item.ltjj.flagA = (indexItem.mField.get("B").intValue() != 0);
                    }
                    if (indexItem.mField.containsKey("S")) {
                        item.ltjj.flagB = (indexItem.mField.get("S").intValue() != 0);
                    }
                    if (indexItem.mField.containsKey("star")) {
                        item.ltjj.count = indexItem.mField.get("star").intValue();
                    }
                } else if (indexKey == 47) {
                    item.hhb = new UPMarketIndexData.HhbInfo();
                    if (indexItem.mField.containsKey("B")) {
                        item.hhb.flagA = (indexItem.mField.get("B").intValue() != 0);
                    }
                    if (indexItem.mField.containsKey("S")) {
                        item.hhb.flagB = (indexItem.mField.get("S").intValue() != 0);
                    }
                } else if (indexKey == 55) {
                    // Later checks overwrite count, so the last non-zero status in the order redZT
                    // 1, blueDT 2, yellowKB 3, whiteZD 5, whiteTP 4, whiteFT 6 wins. With whiteZD
                    // and whiteTP both set the count is 4, and with none set it keeps its default.
                    item.ztkLine = new UPMarketIndexData.ZtkLineInfo();
                    if (indexItem.mField.containsKey("B")) {
                        item.ztkLine.flagA = (indexItem.mField.get("B").intValue() != 0);
                    }
                    if (indexItem.mField.containsKey("S")) {
                        item.ztkLine.flagB = (indexItem.mField.get("S").intValue() != 0);
                    }
                    // 将其他状态值放在count字段中
                    if (indexItem.mField.containsKey("redZT") && indexItem.mField.get("redZT").intValue() != 0) {
                        item.ztkLine.count = 1;
                    }
                    if (indexItem.mField.containsKey("blueDT") && indexItem.mField.get("blueDT").intValue() != 0) {
                        item.ztkLine.count = 2;
                    }
                    if (indexItem.mField.containsKey("yellowKB") && indexItem.mField.get("yellowKB").intValue() != 0) {
                        item.ztkLine.count = 3;
                    }
                    if (indexItem.mField.containsKey("whiteZD") && indexItem.mField.get("whiteZD").intValue() != 0) {
                        item.ztkLine.count = 5;
                    }
                    if (indexItem.mField.containsKey("whiteTP") && indexItem.mField.get("whiteTP").intValue() != 0) {
                        item.ztkLine.count = 4;
                    }
                    if (indexItem.mField.containsKey("whiteFT") && indexItem.mField.get("whiteFT").intValue() != 0) {
                        item.ztkLine.count = 6;
                    }
                } else if (indexKey == 56) {
                    item.bdkx = new UPMarketIndexData.BdkxInfo();
                    // E takes precedence: M is used only when E is absent or zero, and with both
                    // absent or zero the value keeps its default. For E = 0 and M = 1.5 the value
                    // is 1.5.
                    if (indexItem.mField.containsKey("E") && indexItem.mField.get("E") != 0) {
                        item.bdkx.value = indexItem.mField.get("E");
                    } else if (indexItem.mField.containsKey("M") && indexItem.mField.get("M") != 0) {
                        item.bdkx.value = indexItem.mField.get("M");
                    }
                } else if (indexKey == 25) {
                    item.ddtj = new UPMarketIndexData.DdtjInfo();
                    if (indexItem.mField.containsKey("normalB")) {
                        item.ddtj.flagA = !(indexItem.mField.get("normalB") == 0);
                    }
                    if (indexItem.mField.containsKey("selectB")) {
                        item.ddtj.flagB = !(indexItem.mField.get("selectB") == 0);
                    }
                } else {
                    // The item holds the decoded map itself, not a copy.
                    item.otherData = indexItem.mField;
                }
            }
            result.add(item);
        }
        return result;
    }

    /**
     * 将指标的推送实时数据转换成集合
     *
     * @param indexData 指标推送的实时数据
     */
    public static List<UPMarketIndexData> rtminDataToList(StockIndexData indexData) {
        // Same acceptance test as regIndexDataToList but on vRtminData, and indexData must
        // likewise be non-null.
        if (indexData.eBusType != 2 || indexData.vRtminData == null || indexData.vRtminData.length == 0 || indexData.mode != 1) {
            return null;
        }
        List<UPMarketIndexData> result = new ArrayList<>();
        // These entries are the IndicatorSys SIndexDataNew type, already decoded, so no JceDecoder
        // step is needed. Every element must be non-null, because none is checked.
        for (com.velrodor.taf.protocol.IndicatorSys.SIndexDataNew indexItem : indexData.vRtminData) {
            UPMarketIndexData item = new UPMarketIndexData();
            item.date = indexItem.iDate;
            item.minutes = (short) indexItem.iTime;
            // The whole field map goes to otherData with no key-specific parsing.
            item.otherData = indexItem.mField;
            result.add(item);
        }
        return result;
    }

    /**
     * 解析指标选股列表
     *
     * @param indexKey 指标key
     * @param data     响应数据
     * @return 股票集合
     */
    public static List<Snapshot> regIndexStockList(Context context, int indexKey, IndexSerialData data) {
        // data must be non-null. A wrong business type or mode, or an empty payload, returns null.
        if (data.eBusType != 2 || data.data == null || data.data.length == 0 || data.mode != 1) {
            return null;
        }
        List<Snapshot> result = new ArrayList<>();

        // The payload holds a whole SIndexNew. A decode error is logged, and the default object is
        // then checked below.
        SIndexNew indexData = new SIndexNew();
        try {
            JceDecoder decoder = new JceDecoder(data.data);
            indexData.readFrom(decoder);
        } catch (Exception e) {
            MarketLogger.logInfo(context, "dataFromRegIndexStockList - SIndexNew readFrom byte Exception!", e.getMessage());
        }

        // From here the method returns a list, empty when the decoded object has no entries, so
        // callers can tell rejected input (null) from an empty result.
        if (indexData.vData == null || indexData.vData.length <= 0) {
            return result;
        }

        for (SIndexDataNew tmp : indexData.vData) {
            if (tmp == null) {
                continue;
            }
            // Market, code, name and date fill count, name, description and id for every non-null
            // entry, whatever the indexKey.
            Snapshot item = new Snapshot();
            item.count = tmp.shtMarket;
            item.name = tmp.sCode;
            item.description = tmp.sName;
            item.id = tmp.iDate;

            Map<String, Double> fields = tmp.mField;
            if (fields != null && fields.size() > 0) {
                // Keys 41, 46 and 51 build a typed sub-object and repeat iDate inside it; other
                // keys store the raw map in metrics.
                if (indexKey == 41) {
                    item.offsets = new Snapshot.Offsets();
                    item.offsets.dx = tmp.iDate;
                    if (tmp.mField.containsKey("holdDayNum")) {
                        item.offsets.dy = tmp.mField.get("holdDayNum").intValue();
                    }
                    if (tmp.mField.containsKey("signalPrice")) {
                        item.offsets.angle = tmp.mField.get("signalPrice");
                    }
                    if (tmp.mField.containsKey("rangeRise")) {
                        item.offsets.distance = tmp.mField.get("rangeRise");
                    }
                } else if (indexKey == 46) {
                    item.gate = new Snapshot.Gate();
                    item.gate.retries = tmp.iDate;
                    if (tmp.mField.containsKey("in")) {
                        // in and out become open and locked, true for any value whose int part is
                        // non-zero.
                        item.gate.open = (tmp.mField.get("in").intValue() != 0);
                    }
                    if (tmp.mField.containsKey("out")) {
                        item.gate.locked = (tmp.mField.get("out").intValue() != 0);
                    }
                    if (tmp.mField.containsKey("holdDayNum")) {
                        item.gate.limit = tmp.mField.get("holdDayNum").intValue();
                    }
                    if (tmp.mField.containsKey("signalPrice")) {
                        item.gate.timeout = tmp.mField.get("signalPrice");
                    }
                    if (tmp.mField.containsKey("rangeRise")) {
                        item.gate.delay = tmp.mField.get("rangeRise");
                    }
                    if (tmp.mField.containsKey("gjb")) {
                        item.gate.jitter = tmp.mField.get("gjb");
                    }
                    if (tmp.mField.containsKey("htb")) {
                        item.gate.backoff = tmp.mField.get("htb");
                    }
                    if (tmp.mField.containsKey("tag")) {
                        item.gate.stage = tmp.mField.get("tag").intValue();
                    }
                } else if (indexKey == 51) {
                    item.anchor = new Snapshot.Anchor();
                    item.anchor.index = tmp.iDate;
                    if (tmp.mField.containsKey("singlePrice")) {
                        item.anchor.x = tmp.mField.get("singlePrice");
                    }
                    if (tmp.mField.containsKey("MaxRise_FiveDays")) {
                        item.anchor.y = tmp.mField.get("MaxRise_FiveDays");
                    }
                    // The label comes from the string map mTagField. It is read only when mField
                    // is also non-empty, because this check sits inside the mField branch.
                    if (tmp.mTagField != null && tmp.mTagField.size() > 0) {
                        if (tmp.mTagField.containsKey("tag")) {
                            item.anchor.label = tmp.mTagField.get("tag");
                        }
                    }
                } else {
                    item.metrics = tmp.mField;
                }
            }
            result.add(item);
        }

        return result;
    }

    /**
     * 将股票列表转换成股票池
     *
     * @param regPoolType 注册的股票池类型
     * @param data        股票列表
     */
    public static Group2 stockListToPool(Context context, int regPoolType, IndexStockList data) {
        // data must be non-null. Unlike the other pushed-data methods, mode is not checked: only
        // business type 2 and a non-empty vStock are required.
        if (data.eBusType != 2 || data.vStock == null || data.vStock.length == 0) {
            return null;
        }

        // One Group2 is built for the whole list, dated and typed from the response.
        Group2 item = new Group2();
        item.id = data.iDate;
        item.count = data.iType;
        item.members = new ArrayList<>();
        for (int i = 0; i < data.vStock.length; i++) {
            IndexStockInfo temp = data.vStock[i];
            // Null stocks are skipped, so members can end up empty but is never null.
            if (temp != null) {
                Group2.Member stock = new Group2.Member();
                stock.index = temp.shtMarket;
                stock.name = temp.sCode;
                item.members.add(stock);
            }
        }
        return item;
    }

    /**
     * 将指标数据转化为模型统计数据
     *
     * @param source     指标map
     * @param indexRegId 注册ID
     * @return 统计数据
     */
    public static Sensor statisticsFromMap(Map<Integer, Map<String, Float>> source, int indexRegId) {
        // Only a null source returns null; otherwise a Sensor with its channel set is returned
        // even when nothing else is found.
        if (source == null) {
            return null;
        }

        Sensor result = new Sensor();
        result.channel = indexRegId;

        // The outer map is keyed by the id from ProtocolMapper.mapFieldId, while the branch below
        // tests the raw registration id.
        int indexKey = ProtocolMapper.mapFieldId(indexRegId);
        if (source.containsKey(Integer.valueOf(indexKey))) {
            Map<String, Float> innerMap = source.get(Integer.valueOf(indexKey));
            // Id 33 reads capitalised AvgIncome and SuccessRate; ids 45, 50 and 54 read lower-case
            // names plus risk and income. Any other id leaves the gains at their defaults.
            if (indexRegId == 33) {
                if (innerMap.containsKey("AvgIncome")) {
                    result.gainA = innerMap.get("AvgIncome");
                }

                if (innerMap.containsKey("SuccessRate")) {
                    result.gainB = innerMap.get("SuccessRate");
                }
            } else if (indexRegId == 45 || indexRegId == 50 || indexRegId == 54) {
                if (innerMap.containsKey("successRate")) {
                    result.gainB = innerMap.get("successRate");
                }
                if (innerMap.containsKey("avgIncome")) {
                    result.gainA = innerMap.get("avgIncome");
                }
                if (innerMap.containsKey("risk")) {
                    result.offset = innerMap.get("risk");
                }
                if (innerMap.containsKey("income")) {
                    result.noise = innerMap.get("income");
                }
            }
        }

        return result;
    }

    /**
     * Builds the stock list for one pool type from a map of decoded indicator results. Returns
     * null when the map is null or empty, when there is no entry for the mapped pool key, or when
     * that entry has no data; otherwise it returns a list, possibly empty. flag is used only for
     * pool types 21 to 24. Each entry becomes a Snapshot with date, time, market, code, name and
     * status set to the pool type, then a pool-specific sub-object filled from mField.
     */
    public static List<Snapshot> poolFromIndexMap(int poolType, int flag, Map<Integer, SIndexNew> source) {
        if (source == null || source.size() == 0) {
            return null;
        }
        List<Snapshot> stockPools = null;
        // The pool type is translated with ProtocolMapper.mapFieldId before lookup, the same
        // mapping statisticsFromMap uses.
        SIndexNew indexData = source.get(ProtocolMapper.mapFieldId(poolType));
        if (indexData != null && indexData.vData != null) {
            stockPools = new ArrayList<>();
            // isTag starts false and is set only inside the 21 to 24 branch. It is never reset, so
            // once it is set every later entry goes through the duplicate check, including entries
            // with no fields.
            boolean isTag = false;
            // cachePools keeps the first Snapshot seen for each code, so later duplicates can be
            // merged into it.
            Map<String, Snapshot> cachePools = new HashMap<>();
            for (SIndexDataNew tmp : indexData.vData) {
                Snapshot item = new Snapshot();
                item.id = tmp.iDate;
                item.revision = tmp.iTime;
                item.count = tmp.shtMarket;
                item.name = tmp.sCode;
                item.description = tmp.sName;
                item.status = poolType;
                Map<String, Double> fields = tmp.mField;
                if (fields != null && fields.size() > 0) {
                    if (poolType == 4) {
                        item.edge = new Snapshot.Edge();
                        if (tmp.mField.containsKey("time")) {
                            item.edge.from = tmp.mField.get("time").intValue();
                        }
                        if (tmp.mField.containsKey("price")) {
                            item.edge.start = tmp.mField.get("price");
                        }
                        if (tmp.mField.containsKey("RiseNow")) {
                            item.edge.end = tmp.mField.get("RiseNow");
                        }
                        if (tmp.mField.containsKey("Rise_NextDay")) {
                            item.edge.weight = tmp.mField.get("Rise_NextDay");
                        }
                        // to is chosen by first match, with ZT before CC before XN: with ZT and XN
                        // both non-zero, to is 3. With none of them set it keeps its default.
                        if (tmp.mField.containsKey("ZT") && tmp.mField.get("ZT") != 0)
                            item.edge.to = 3;
                        else if (tmp.mField.containsKey("CC") && tmp.mField.get("CC") != 0)
                            item.edge.to = 2;
                        else if (tmp.mField.containsKey("XN") && tmp.mField.get("XN") != 0)
                            item.edge.to = 1;
                    } else if (poolType == 10) {
                        item.strategyData = new Snapshot.StrategyData();
                        item.strategyData.minutes = tmp.iTime;
                        if (tmp.mField.containsKey("RiseNow")) {
                            item.strategyData.changeRatio = tmp.mField.get("RiseNow");
                        }
                        if (tmp.mField.containsKey("RiseMax")) {
                            item.strategyData.laterChangeRatio = tmp.mField.get("RiseMax");
                        }
                        if (tmp.mField.containsKey("signalContinue")) {
                            item.strategyData.signalType = tmp.mField.get("signalContinue").intValue();
                        }
                    } else if (poolType == 13 || poolType == 35 || poolType == 34 || poolType == 36) {
                        // Four pool types share one Area layout, with the name taken from
                        // mTagField.
                        item.area = new Snapshot.Area();
                        if (tmp.mField.containsKey("RiseNow")) {
                            item.area.x = tmp.mField.get("RiseNow");
                        }
                        if (tmp.mField.containsKey("PriceNow")) {
                            item.area.y = tmp.mField.get("PriceNow");
                        }
                        if (tmp.mField.containsKey("rgType")) {
                            item.area.kind = tmp.mField.get("rgType").intValue();
                        }
                        if (tmp.mTagField != null && tmp.mTagField.size() > 0) {
                            if (tmp.mTagField.containsKey("tag")) {
                                item.area.name = tmp.mTagField.get("tag");
                            }
                        }
                    } else if (poolType == 15 || poolType == 16) {
                        item.edge = new Snapshot.Edge();
                        if (tmp.mField.containsKey("PriceNow")) {
                            item.edge.start = tmp.mField.get("PriceNow");
                        }
                        if (tmp.mField.containsKey("RiseNow")) {
                            item.edge.end = tmp.mField.get("RiseNow");
                        }
                        if (tmp.mField.containsKey("XL")) {
                            // XL is truncated to int for dealCount.
                            item.edge.dealCount = tmp.mField.get("XL").intValue();
                        }
                        if (tmp.mField.containsKey("QD")) {
                            item.edge.volume = tmp.mField.get("QD");
                        }
                        if (tmp.mField.containsKey("XG")) {
                            item.edge.netAmount = tmp.mField.get("XG");
                        }
                    } else if (poolType == 17 || poolType == 18) {
                        item.fundData = new Snapshot.FundData();
                        if (tmp.mField.containsKey("PriceNow")) {
                            item.fundData.price = tmp.mField.get("PriceNow");
                        }
                        if (tmp.mField.containsKey("RiseNow")) {
                            item.fundData.changeRatio = tmp.mField.get("RiseNow");
                        }
                        if (tmp.mField.containsKey("ZJQD")) {
                            item.fundData.netInflow = tmp.mField.get("ZJQD");
                        }
                        if (tmp.mField.containsKey("ZLZB")) {
                            item.fundData.firstPercent = tmp.mField.get("ZLZB");
                        }
                        if (tmp.mField.containsKey("SHZB")) {
                            item.fundData.secondPercent = tmp.mField.get("SHZB");
                        }
                    } else if (poolType == 19 || poolType == 20) {
                        item.lightData = new Snapshot.LightData();
                        if (tmp.mField.containsKey("PriceNow")) {
                            item.lightData.price = tmp.mField.get("PriceNow");
                        }
                        if (tmp.mField.containsKey("RiseNow")) {
                            item.lightData.changeRatio = tmp.mField.get("RiseNow");
                        }
                        // KSLS is checked after KNLS and overwrites it, so with both at least 1
                        // the flag is 2. Values below 1, such as 0.5, set neither.
                        if (tmp.mField.containsKey("KNLS") && tmp.mField.get("KNLS").intValue() >= 1) {
                            item.lightData.flag = 1;
                        }
                        if (tmp.mField.containsKey("KSLS") && tmp.mField.get("KSLS").intValue() >= 1) {
                            item.lightData.flag = 2;
                        }
                        if (tmp.mField.containsKey("time")) {
                            item.lightData.time = tmp.mField.get("time").intValue();
                        }
                        if (tmp.mField.containsKey("count")) {
                            item.lightData.count = tmp.mField.get("count").intValue();
                        }
                        if (tmp.mField.containsKey("TJSD")) {
                            item.lightData.firstStars = tmp.mField.get("TJSD").intValue();
                        }
                        if (tmp.mField.containsKey("CJQD")) {
                            item.lightData.secondStars = tmp.mField.get("CJQD").intValue();
                        }
                        if (tmp.mField.containsKey("TJNL")) {
                            item.lightData.thirdStars = tmp.mField.get("TJNL").intValue();
                        }
                        if (tmp.mField.containsKey("TJZL")) {
                            item.lightData.fourthStars = tmp.mField.get("TJZL").intValue();
                        }
                    } else if (poolType == 21 || poolType == 22 || poolType == 23 || poolType == 24) {
                        // 按flag对应的标记字段取值, 没有该标记或值不大于0的股票不加入
                        if (tagNames.get(flag) == null) {
                            // An unknown flag drops every entry of the pool, since this check does
                            // not depend on the entry and skips before isTag is set.
                            continue;
                        }
                        item.window = new Snapshot.Window2();
                        // Entries missing the flag's field are dropped but still set isTag, which
                        // sends later entries down the duplicate path.
                        if (!tmp.mField.containsKey(tagNames.get(flag))) {
                            isTag = true;
                            continue;
                        }
                        // The field value, truncated to int, becomes window.kind: 2.7 becomes 2
                        // and is kept, while 0.4 becomes 0 and is dropped.
                        int sortField = tmp.mField.get(tagNames.get(flag)).intValue();
                        if (sortField <= 0) {
                            isTag = true;
                            continue;
                        }
                        // window.start records the flag that selected the field.
                        item.window.start = flag;
                        item.window.kind = sortField;
                        if (tmp.mField.containsKey("time")) {
                            item.window.end = tmp.mField.get("time").intValue();
                        }
                        if (tmp.mField.containsKey("PriceYesterday")) {
                            item.window.low = tmp.mField.get("PriceYesterday");
                        }
                        if (tmp.mField.containsKey("High")) {
                            item.window.high = tmp.mField.get("High");
                            // center is the relative distance of High above PriceYesterday,
                            // computed only when low is non-zero: High 11 and PriceYesterday 10
                            // give (11 - 10) / 10 = 0.1. It uses whatever low holds, so without
                            // PriceYesterday low keeps its default.
                            if (item.window.low != 0)
                                item.window.center = (item.window.high - item.window.low) / item.window.low;
                        }
                        if (tmp.mField.containsKey("RiseNow")) {
                            item.window.spanValue = tmp.mField.get("RiseNow");
                        }
                        if (tmp.mField.containsKey("RiseNow")) {
                            item.window.spanValue = tmp.mField.get("RiseNow");
                        }
                        // Reaching here marks the pool as tagged, so this entry goes through the
                        // duplicate check below.
                        isTag = true;
                    } else if (poolType == 28) {
                        item.scale = new Snapshot.Scale();
                        if (tmp.mField.containsKey("PriceNow")) {
                            item.scale.scaleX = tmp.mField.get("PriceNow");
                        }
                        if (tmp.mField.containsKey("RiseNow")) {
                            item.scale.scaleY = tmp.mField.get("RiseNow");
                        }
                        if (tmp.mField.containsKey("RiseMax")) {
                            item.scale.scaleZ = tmp.mField.get("RiseMax");
                        }
                    } else if (poolType == 29) {
                        item.bias = new Snapshot.Bias();
                        if (tmp.mField.containsKey("PriceNow")) {
                            item.bias.first = tmp.mField.get("PriceNow");
                        }
                        if (tmp.mField.containsKey("RiseNow")) {
                            item.bias.second = tmp.mField.get("RiseNow");
                        }
                        if (tmp.mField.containsKey("RiseMax")) {
                            item.bias.third = tmp.mField.get("RiseMax");
                        }
                    } else if (poolType == 30) {
                        item.token = new Snapshot.Token();
                        if (tmp.mField.containsKey("date")) {
                            item.token.value = tmp.mField.get("date").intValue();
                        }
                    } else if (poolType == 31) {
                        item.zone = new Snapshot.Weights();
                        if (tmp.mField.containsKey("signalPrice")) {
                            item.zone.w1 = tmp.mField.get("signalPrice");
                        }
                        if (tmp.mField.containsKey("MaxRise_FiveDays")) {
                            item.zone.w2 = tmp.mField.get("MaxRise_FiveDays");
                        }
                        if (tmp.mField.containsKey("stockPoolType")) {
                            // stockPoolType 11 gives count 1 and 12 gives count 2; any other value
                            // leaves count unchanged.
                            int sortField = tmp.mField.get("stockPoolType").intValue();
                            if (sortField == 11) {
                                item.zone.count = 1;
                            } else if (sortField == 12) {
                                item.zone.count = 2;
                            }
                        }
                    } else if (poolType == 32) {
                        item.vector = new Snapshot.Vector();
                        if (tmp.mField.containsKey("buyPrice")) {
                            item.vector.x = tmp.mField.get("buyPrice");
                        }
                        if (tmp.mField.containsKey("MaxRise_FiveDays")) {
                            item.vector.y = tmp.mField.get("MaxRise_FiveDays");
                        }
                        if (tmp.mField.containsKey("RiseNow")) {
                            item.vector.z = tmp.mField.get("RiseNow");
                        }
                    } else if (poolType == 44 || poolType == 43) {
                        // Pool types 43 and 44 use the same Offsets fields as indicator key 41 in
                        // regIndexStockList.
                        item.offsets = new Snapshot.Offsets();
                        item.offsets.dx = tmp.iDate;
                        if (tmp.mField.containsKey("holdDayNum")) {
                            item.offsets.dy = tmp.mField.get("holdDayNum").intValue();
                        }
                        if (tmp.mField.containsKey("rangeRise")) {
                            item.offsets.distance = tmp.mField.get("rangeRise");
                        }
                        if (tmp.mField.containsKey("signalPrice")) {
                            item.offsets.angle = tmp.mField.get("signalPrice");
                        }
                    } else if (poolType == 49 || poolType == 48) {
                        // Same Gate fields as key 46 in regIndexStockList, without in, out, gjb,
                        // htb and tag.
                        item.gate = new Snapshot.Gate();
                        item.gate.retries = tmp.iDate;
                        if (tmp.mField.containsKey("holdDayNum")) {
                            item.gate.limit = tmp.mField.get("holdDayNum").intValue();
                        }
                        if (tmp.mField.containsKey("rangeRise")) {
                            item.gate.delay = tmp.mField.get("rangeRise");
                        }
                        if (tmp.mField.containsKey("signalPrice")) {
                            item.gate.timeout = tmp.mField.get("signalPrice");
                        }
                    } else if (poolType == 52 || poolType == 53) {
                        // Like key 51 in regIndexStockList, except that x comes from buyPrice
                        // instead of singlePrice.
                        item.anchor = new Snapshot.Anchor();
                        item.anchor.index = tmp.iDate;
                        if (tmp.mField.containsKey("buyPrice")) {
                            item.anchor.x = tmp.mField.get("buyPrice");
                        }
                        if (tmp.mField.containsKey("MaxRise_FiveDays")) {
                            item.anchor.y = tmp.mField.get("MaxRise_FiveDays");
                        }
                        if (tmp.mTagField != null && tmp.mTagField.size() > 0) {
                            if (tmp.mTagField.containsKey("tag")) {
                                item.anchor.label = tmp.mTagField.get("tag");
                            }
                        }
                    }
                }
                // Duplicates are matched by code alone. The first entry stays in the list, and
                // later ones only update it.
                if (isTag) { // 去掉重复数据
                    if (cachePools.containsKey(item.name)) {
                        Snapshot prePoolStock = cachePools.get(item.name);
                        // Merging needs both windows; if either is null the duplicate is simply
                        // dropped.
                        if (item.window != null && prePoolStock.window != null) {
                            // An earlier date replaces the kept id and end. The same date keeps
                            // the smaller end, or else takes the newer kind, and a later date only
                            // takes the newer kind. Example: with id 5 and end 1000 kept, a new
                            // entry with id 5 and end 930 sets end to 930, and a new entry with id
                            // 6 and kind 3 sets kind to 3.
                            if (item.id < prePoolStock.id) {
                                prePoolStock.id = item.id;
                                prePoolStock.window.end = item.window.end;
                            } else if (item.id == prePoolStock.id) {
                                if (item.window.end < prePoolStock.window.end) {
                                    prePoolStock.window.end = item.window.end;
                                } else {
                                    prePoolStock.window.kind = item.window.kind;
                                }
                            } else {
                                prePoolStock.window.kind = item.window.kind;
                            }
                        }
                    } else {
                        // On the first sighting the entry is both remembered and added, so output
                        // keeps first-seen order.
                        cachePools.put(item.name, item);
                        stockPools.add(item);
                    }
                } else {
                    // Untagged pools keep every entry, duplicates included.
                    stockPools.add(item);
                }
            }
        }
        return stockPools;
    }

    /**
     * Fills snapshotResult with the stocks found in a pool registration response, setting its date
     * and then its notice list. Returns without touching snapshotResult when data has the wrong
     * business type or mode or no items. Each item carries an encoded SIndexNew, and its entries
     * are merged by market and code across all items.
     */
    public static void fillRegPool(Context context, MarketDataResult snapshotResult, int marketRequestFlag, RegPoolRsp data) {
        if (data.eBusType != 2 || data.vData == null || data.vData.length == 0 || data.mode != 1) {
            return;
        }
        List<Snapshot> stocks = new ArrayList<>();
        // contains maps the AddressCache key for market and code to the Snapshot already built, so
        // a stock that appears in several items, or several times, yields one Snapshot.
        SparseArray<Snapshot> contains = new SparseArray<>();
        for (int i = 0; i < data.vData.length; i++) {
            StockIndexItem stockIndexItem = data.vData[i];
            if (stockIndexItem == null) {
                continue;
            }
            // setDate runs for each non-null item, so the date that remains is the last non-null
            // item's date.
            snapshotResult.setDate(stockIndexItem.iDate);

            SIndexNew indexData = new SIndexNew();
            try {
                JceDecoder decoder = new JceDecoder(stockIndexItem.data);
                indexData.readFrom(decoder);
            } catch (Exception e) {
                MarketLogger.logInfo(context, "dataFromRegPool - SIndexNew readFrom byte Exception!", e.getMessage());
            }

            // Items that fail to decode or carry no entries are skipped after the date has been
            // set.
            if (indexData.vData == null || indexData.vData.length <= 0) {
                continue;
            }

            for (SIndexDataNew tmp : indexData.vData) {
                if (tmp == null) {
                    continue;
                }
                int cKey = AddressCache.makeCacheKey(tmp.shtMarket, tmp.sCode);
                Snapshot item = contains.get(cKey);
                // Identity fields, the request flag and the raw field and tag maps come from the
                // first occurrence only; later duplicates leave them unchanged.
                if (item == null) {
                    item = new Snapshot();
                    item.count = tmp.shtMarket;
                    item.name = tmp.sCode;
                    item.description = tmp.sName;
                    item.id = tmp.iDate;
                    // A zero request flag leaves the Snapshot default in place instead of writing
                    // zero.
                    if (marketRequestFlag != 0) {
                        item.ticks = marketRequestFlag;
                    }
                    item.extras = tmp.mField;
                    item.labels = tmp.mTagField;

                    stocks.add(item);
                    contains.put(cKey, item);
                }

                // The options block runs for every occurrence, not only the first, and creates new
                // Options each time, so the last occurrence with fields overwrites earlier
                // options.
                Map<String, Double> fields = tmp.mField;
                if (fields != null && fields.size() > 0) {
                    // Only response types 360 and 361 produce options; for other types the item
                    // carries only its raw maps.
                    if (data.iType == 360 || data.iType == 361) {
                        item.options = new Snapshot.Options();
                        item.options.mode = tmp.iDate;
                        if (tmp.mField.containsKey("signalPrice")) {
                            item.options.minX = tmp.mField.get("signalPrice");
                        }
                        if (tmp.mField.containsKey("riseAfterPick")) {
                            item.options.minY = tmp.mField.get("riseAfterPick");
                        }
                        if (tmp.mField.containsKey("holdDayNum")) {
                            item.options.depth = tmp.mField.get("holdDayNum").intValue();
                        }
                        if (tmp.mField.containsKey("rangeRise")) {
                            item.options.maxX = tmp.mField.get("rangeRise");
                        }
                        if (tmp.mField.containsKey("rise5Days")) {
                            item.options.maxY = tmp.mField.get("rise5Days");
                        }
                        if (tmp.mField.containsKey("rise10Days")) {
                            item.options.padding = tmp.mField.get("rise10Days");
                        }
                        if (tmp.mField.containsKey("rise20Days")) {
                            item.options.fade = tmp.mField.get("rise20Days");
                        }
                        if (tmp.mField.containsKey("rise50Days")) {
                            item.options.spread = tmp.mField.get("rise50Days");
                        }
                        if (tmp.mField.containsKey("zdf")) {
                            item.options.sharpness = tmp.mField.get("zdf");
                        }
                        if (tmp.mField.containsKey("cp")) {
                            item.options.tint = tmp.mField.get("cp");
                        }
                        if (tmp.mField.containsKey("tn")) {
                            item.options.bloom = tmp.mField.get("tn");
                        }
                        if (tmp.mField.containsKey("in")) {
                            item.options.invert = (tmp.mField.get("in").intValue() != 0);
                        }
                        if (tmp.mField.containsKey("out")) {
                            item.options.smooth = (tmp.mField.get("out").intValue() != 0);
                        }
                        // cache is set when neither in nor out is non-zero, and otherwise keeps
                        // its default.
                        if (!item.options.invert && !item.options.smooth) {
                            item.options.cache = true;
                        }
                        // 拿到因子
                        if (tmp.mTagField != null && tmp.mTagField.size() > 0) {
                            if (tmp.mTagField.containsKey("factorTag")) {
                                // factorTag is a list of key:value pairs separated by |, parsed
                                // into labelMap.
                                String factorStr = tmp.mTagField.get("factorTag");
                                if (factorStr != null) {
                                    item.options.labelMap = new HashMap<>();
                                    // Example: "3:a|bad|5: b" gives two entries, keyed by
                                    // ProtocolMapper.validateIndex(3) and validateIndex(5) with
                                    // values a and b. "bad" has no colon and "x:y:z" has three
                                    // parts, so both are skipped.
                                    String[] facArr = factorStr.split("\\|");
                                    for (String tmpStr : facArr) {
                                        String[] facPair = tmpStr.split(":");
                                        if (facPair.length != 2) {
                                            continue;
                                        }
                                        try {
                                            // A non-numeric key throws; the stack trace is printed
                                            // and only that pair is skipped. A repeated key
                                            // overwrites the earlier value.
                                            int indexKey = ProtocolMapper.validateIndex(Integer.parseInt(facPair[0].trim()));
                                            item.options.labelMap.put(Integer.valueOf(indexKey), facPair[1].trim());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                        // maxRise10Days is read after the factor tags and does not depend on them.
                        if (tmp.mField.containsKey("maxRise10Days")) {
                            item.options.quality = tmp.mField.get("maxRise10Days");
                        }
                    }
                }
            }
        }
        // The notice list is replaced even when every item was skipped, in which case it becomes
        // an empty list.
        snapshotResult.setNoticeList(stocks);
    }
}
