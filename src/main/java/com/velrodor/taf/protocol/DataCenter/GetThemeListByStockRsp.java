/*
 * Reply to the theme-by-stock request: a return code and message at tags 0 and 1, then four
 * string-keyed maps at tags 2 to 5 holding RelThemeInfo arrays, Integer totals and two maps of
 * PlateInfo. readFrom decodes each map against a shared sample map, and writeTo encodes the same
 * tags, skipping any null field. The sample maps are declared without a value and built in the
 * static block at the end of the class.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetThemeListByStockRsp extends JceStruct {
    public int iRet;
    public String sMsg;
    public Map<String, RelThemeInfo[]> mData;
    public Map<String, Integer> mTotal;
    public Map<String, PlateInfo> mIndustryPlate;
    public Map<String, PlateInfo> mAreaPlate;

    /**
     * These four fields stay null until the static block runs; class initialization finishes
     * before any instance exists, so readFrom always sees them filled.
     */
    static Map<String, RelThemeInfo[]> cache_mData;

    static Map<String, Integer> cache_mTotal;

    static Map<String, PlateInfo> cache_mIndustryPlate;

    static Map<String, PlateInfo> cache_mAreaPlate;

    public GetThemeListByStockRsp() {
        this.iRet = 0;
        this.sMsg = "";
        // All four maps start null, so a reply built with this constructor writes only tags 0 and
        // 1.
        this.mData = null;
        this.mTotal = null;
        this.mIndustryPlate = null;
        this.mAreaPlate = null;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        this.iRet = jd.readInt(this.iRet, 0, false);
        this.sMsg = jd.readString(1, false);
        // Each readMap call gets the sample map whose single entry shows its key and value types.
        this.mData = jd.readMap(cache_mData, 2, false);
        this.mTotal = jd.readMap(cache_mTotal, 3, false);
        this.mIndustryPlate = jd.readMap(cache_mIndustryPlate, 4, false);
        this.mAreaPlate = jd.readMap(cache_mAreaPlate, 5, false);
        this._jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder jd) {
        jd.setDoublePrecision(this._jce_double_precision_);
        jd.writeInt(this.iRet, 0);
        if(this.sMsg != null) {
            jd.writeString(this.sMsg, 1);
        }
        if(this.mData != null) {
            jd.writeMap(this.mData, 2);
        }
        if(this.mTotal != null) {
            jd.writeMap(this.mTotal, 3);
        }
        if(this.mIndustryPlate != null) {
            jd.writeMap(this.mIndustryPlate, 4);
        }
        if(this.mAreaPlate != null) {
            jd.writeMap(this.mAreaPlate, 5);
        }
        jd.endWrite();
    }

    public GetThemeListByStockRsp(int iRet, String sMsg, Map<String, RelThemeInfo[]> mData, Map<String, Integer> mTotal, Map<String, PlateInfo> mIndustryPlate, Map<String, PlateInfo> mAreaPlate) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.mData = mData;
        this.mTotal = mTotal;
        this.mIndustryPlate = mIndustryPlate;
        this.mAreaPlate = mAreaPlate;
    }

    static {
        // Each sample map gets one entry under the empty key: a one-element RelThemeInfo array, a
        // boxed 0, and a default PlateInfo for each of the two plate maps.
        GetThemeListByStockRsp.cache_mData = new HashMap<>();
        RelThemeInfo[] infos = new RelThemeInfo[1];
        infos[0] = new RelThemeInfo();
        GetThemeListByStockRsp.cache_mData.put("", infos);
        GetThemeListByStockRsp.cache_mTotal = new HashMap<>();
        // Autoboxes 0 to an Integer, so cache_mTotal holds a value of the map's declared value
        // type.
        Integer total = 0;
        GetThemeListByStockRsp.cache_mTotal.put("", total);
        GetThemeListByStockRsp.cache_mIndustryPlate = new HashMap<>();
        PlateInfo industryPlate = new PlateInfo();
        GetThemeListByStockRsp.cache_mIndustryPlate.put("", industryPlate);
        GetThemeListByStockRsp.cache_mAreaPlate = new HashMap<>();
        PlateInfo areaPlate = new PlateInfo();
        GetThemeListByStockRsp.cache_mAreaPlate.put("", areaPlate);
    }
}
