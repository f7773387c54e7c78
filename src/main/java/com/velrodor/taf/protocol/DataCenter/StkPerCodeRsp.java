/*
 * Response pairing a return code with a map from String keys to Integer values, encoded at JCE
 * tags 0 and 1. writeTo always writes iRet and writes the map only when it is non-null, and
 * readFrom reads both back in the same order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class StkPerCodeRsp extends JceStruct {
    public int iRet;
    public Map<String, Integer> mStkCodeInfoUniCode;
    /**
     * Sample map for readMap at tag 1, filled in the static block with a single String-to-Integer
     * entry that matches the declared types.
     */
    static Map<String, Integer> cache_mStkCodeInfoUniCode;
    public StkPerCodeRsp() {
        this.iRet = 0;
        this.mStkCodeInfoUniCode = null;
    }
    public StkPerCodeRsp(int iRet, Map<String, Integer> mStkCodeInfoUniCode) {
        this.iRet = iRet;
        this.mStkCodeInfoUniCode = mStkCodeInfoUniCode;
    }
    @Override
    public void display(StringBuilder sb, int level) {
    }
    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.iRet = decoder.readInt(this.iRet, 0, false);
        // readMap's result is cast to the raw Map type before it is assigned to the typed field.
        this.mStkCodeInfoUniCode = (Map)decoder.readMap(StkPerCodeRsp.cache_mStkCodeInfoUniCode, 1, false);
        this._jce_double_precision_ = decoder.endRead();
    }
    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iRet, 0);
        if (null != this.mStkCodeInfoUniCode) {
            encoder.writeMap(this.mStkCodeInfoUniCode, 1);
        }
        encoder.endWrite();
    }
    
    static {
        StkPerCodeRsp.cache_mStkCodeInfoUniCode = new HashMap<>();
        StkPerCodeRsp.cache_mStkCodeInfoUniCode.put("", 0);
    }
}
