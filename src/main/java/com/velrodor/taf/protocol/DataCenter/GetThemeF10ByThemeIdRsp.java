/*
 * Reply holding a return code, a message and a map from string keys to arrays of StockF10Info,
 * under tags 0 to 2. readFrom fills the fields through the decoder, and writeTo emits the same
 * tags, skipping null references.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetThemeF10ByThemeIdRsp extends JceStruct {
    public int iRet;
    public String sMsg;
    public Map<String, StockF10Info[]> mData;

    /**
     * Sample map used as the type template for tag 2. It is created here and gets its single entry
     * in the static block at the end of the class, which runs after this initializer because
     * static initializers run in source order.
     */
    static Map<String, StockF10Info[]> cache_mData = new HashMap<>();

    public GetThemeF10ByThemeIdRsp() {
        this.iRet = 0;
        this.sMsg = "";
        this.mData = null;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        this.iRet = jd.readInt(this.iRet, 0, false);
        this.sMsg = jd.readString(1, false);
        this.mData = jd.readMap(cache_mData, 2, false);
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
        jd.endWrite();
    }

    public GetThemeF10ByThemeIdRsp(int iRet, String sMsg, Map<String, StockF10Info[]> mData) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.mData = mData;
    }

    static {
        StockF10Info[] infos = new StockF10Info[1];
        infos[0] = new StockF10Info();
        // The empty key and one-element array only show the map's key and value types; the shared
        // map holds just this entry.
        GetThemeF10ByThemeIdRsp.cache_mData.put("", infos);
    }
}
