/*
 * Carries a snapshot of one stock: market, code, name, industry code and name, current price,
 * change ratio and a map of StatInfo records keyed by integer, encoded as JCE tags 1 to 8.
 * readFrom and writeTo walk the tags in the same order. Strings and the map are written only when
 * non-null, while the short, double and float are always written.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class LastestStockStat extends JceStruct {
    /**
     * One-entry sample map that tells readMap to build Integer keys and StatInfo values for tag 8.
     */
    static Map<Integer, StatInfo> cache_mapStatInfo = new HashMap<>();

    static {
        cache_mapStatInfo.put(0, new StatInfo());
    }

    public short market = 0;// 市场代码
    public String code = "";// 股票代码
    public String name = "";// 代码名称
    public String industryCode = "";// 行业编码
    public String industryName = "";// 行业名称
    public double price = 0d;// 个股现价
    public float chgRatio = 0;// 个股涨跌幅
    /**
     * Neither constructor sets this field, so it stays null until it is decoded or assigned, and
     * until then writeTo leaves out tag 8.
     */
    public Map<Integer, StatInfo> mapStatInfo = null;

    public LastestStockStat() {
    }

    public LastestStockStat(short market, String code, String name, String industryCode, String industryName, double price, float chgRatio) {
        this.market = market;
        this.code = code;
        this.name = name;
        this.industryCode = industryCode;
        this.industryName = industryName;
        this.price = price;
        this.chgRatio = chgRatio;
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        market = jd.readShort(market, 1, false);
        code = jd.readString(2, false);
        name = jd.readString(3, false);
        industryCode = jd.readString(4, false);
        industryName = jd.readString(5, false);
        // Price goes through the double reader and the change ratio through the float reader,
        // matching the writeDouble and writeFloat calls for tags 6 and 7.
        price = jd.readDouble(price, 6, false);
        chgRatio = jd.readFloat(chgRatio, 7, false);
        mapStatInfo = jd.readMap(cache_mapStatInfo, 8, false);
        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder je) {
        je.setDoublePrecision(_jce_double_precision_);
        je.writeShort(market, 1);
        if (null != code) {
            je.writeString(code, 2);
        }
        if (null != name) {
            je.writeString(name, 3);
        }
        if (null != industryCode) {
            je.writeString(industryCode, 4);
        }
        if (null != industryName) {
            je.writeString(industryName, 5);
        }
        je.writeDouble(price, 6);
        je.writeFloat(chgRatio, 7);
        if (null != mapStatInfo) {
            je.writeMap(mapStatInfo, 8);
        }
        je.endWrite();
    }
}
