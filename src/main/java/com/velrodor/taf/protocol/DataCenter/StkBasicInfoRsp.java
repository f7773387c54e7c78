/*
 * Response that pairs a return code and an error message with a map from string key to
 * StkBasicInfo, encoded at JCE tags 0, 1 and 3. The static map, holding one entry with an empty
 * key, is the template readMap uses to know the key and value types.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class StkBasicInfoRsp extends JceStruct {
    static Map<String, StkBasicInfo> cache_mStockBasic = new HashMap<>();

    //error code 0：成功，否则错误码
    public int iRet;
    public Map<String, StkBasicInfo> mStockBasic;
    //有错误时，返回错误信息
    public String sErrorMsg;

    public StkBasicInfoRsp() {
        this.iRet = 0;
        this.mStockBasic = null;
        this.sErrorMsg = "";
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.iRet = decoder.readInt(this.iRet, 0, false);
        this.mStockBasic = decoder.readMap(cache_mStockBasic, 1, false);
        // Tag 2 is skipped in both readFrom and writeTo, so the two stay in step; giving tag 2 to
        // a new field needs changes on both sides.
        this.sErrorMsg = decoder.readString(3, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iRet, 0);
        if(this.mStockBasic != null) {
            encoder.writeMap(this.mStockBasic, 1);
        }

        if(this.sErrorMsg != null) {
            encoder.writeString(this.sErrorMsg, 3);
        }

        encoder.endWrite();
    }

    public StkBasicInfoRsp(int iRet, Map<String, StkBasicInfo> mStockBasic, String sErrorMsg) {
        this.iRet = iRet;
        this.mStockBasic = mStockBasic;
        this.sErrorMsg = sErrorMsg;
    }

    static {
        // A single empty-string key mapped to a default StkBasicInfo gives the template one entry
        // of each type.
        String key = "";
        StkBasicInfo info = new StkBasicInfo();
        cache_mStockBasic.put(key, info);
    }
}
