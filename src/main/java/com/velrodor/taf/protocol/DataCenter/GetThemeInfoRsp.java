/*
 * Reply to a theme-information request: a return code and message at tags 0 and 1, one ThemeInfo
 * struct at tag 2 and a StockInfo array at tag 3. readFrom decodes the struct and array against
 * shared static samples, and writeTo writes the same tags, leaving out any null reference.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetThemeInfoRsp extends JceStruct {
    public int iRet;
    public String sMsg;
    public ThemeInfo stData;
    public StockInfo[] vStockList;

    /**
     * Shared sample instances passed to readStruct and readArray; the array's slot 0 is filled in
     * the static block below.
     */
    static ThemeInfo cache_stData = new ThemeInfo();

    static StockInfo[] cache_vStockList = new com.velrodor.taf.protocol.DataCenter.StockInfo[1];

    static {
        cache_vStockList[0] = new StockInfo();
    }

    public GetThemeInfoRsp() {
        this.iRet = 0;
        this.sMsg = "";
        // stData and vStockList start null, so a reply built with this constructor writes only
        // iRet and sMsg.
        this.stData = null;
        this.vStockList = null;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        this.iRet = jd.readInt(this.iRet, 0, false);
        this.sMsg = jd.readString(1, false);
        this.stData = jd.readStruct(cache_stData, 2, false);
        this.vStockList = jd.readArray(cache_vStockList, 3, false);
        this._jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder jd) {
        jd.setDoublePrecision(this._jce_double_precision_);
        // iRet is a primitive and always written, even when the reply carries no data.
        jd.writeInt(this.iRet, 0);
        if(this.sMsg != null) {
            jd.writeString(this.sMsg, 1);
        }
        if(this.stData != null) {
            jd.writeStruct(this.stData, 2);
        }
        if(this.vStockList != null) {
            jd.writeArray(this.vStockList, 3);
        }
        jd.endWrite();
    }

    public GetThemeInfoRsp(int iRet, String sMsg, ThemeInfo stData, StockInfo[] vStockList) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.stData = stData;
        this.vStockList = vStockList;
    }
}
