/*
 * Carries a response of a result code, a message and two maps keyed by strings, one holding a
 * StockInfo array per key and one holding an integer per key, under tags 0 to 3. readFrom fills
 * the fields in tag order and keeps the precision flag, and writeTo reapplies it and writes the
 * code plus whichever of the message and the maps are not null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetStockListByThemeRsp extends JceStruct {
    static Map<String, StockInfo[]> cache_mData;
    static Map<String, Integer> cache_mTotal;
    public int iRet = 0;
    public String sMsg = "";
    public Map<String, StockInfo[]> mData = null;
    public Map<String, Integer> mTotal = null;

    static {

        // Each cache map holds one entry under an empty-string key, with a one-element StockInfo
        // array in the first map and the value 0 in the second. Both maps are built once and
        // passed to readMap in readFrom.
        cache_mData = new HashMap();
        StockInfo[] infos = new StockInfo[]{new StockInfo()};
        cache_mData.put("", infos);
        cache_mTotal = new HashMap();
        cache_mTotal.put("", 0);
    }

    public GetStockListByThemeRsp() {

    }

    @Override
    public void display(StringBuilder builder, int indent) {}

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.iRet = decoder.readInt(this.iRet, 0, false);
        this.sMsg = decoder.readString(1, false);
        // The result of readMap is cast to a raw Map and assigned to the typed field, so the
        // compiler does not check its key and value types here.
        this.mData = (Map)decoder.readMap(cache_mData, 2, false);
        this.mTotal = (Map)decoder.readMap(cache_mTotal, 3, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iRet, 0);
        if(this.sMsg != null) {
            encoder.writeString(this.sMsg, 1);
        }

        if(this.mData != null) {
            // A null map leaves its tag out, while an empty map is still passed to writeMap.
            encoder.writeMap(this.mData, 2);
        }

        if(this.mTotal != null) {
            encoder.writeMap(this.mTotal, 3);
        }

        encoder.endWrite();
    }

    public GetStockListByThemeRsp(int iRet, String sMsg, Map<String, StockInfo[]> mData, Map<String, Integer> mTotal) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.mData = mData;
        this.mTotal = mTotal;
    }
}
