/*
 * Response record pairing an int and a string at tags 0 and 1 with a map from Integer to RiskTip
 * arrays at tag 2. writeTo emits them in tag order and omits a null sMsg or map. readFrom reads
 * them back between beginRead and endRead.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class RiskTipRsp extends JceStruct {
    public int iRet = 0;
    public String sMsg = "";
    public Map<Integer, RiskTip[]> mRiskTip = null;

    public RiskTipRsp() {
    }

    public RiskTipRsp(int iRet, String sMsg, Map<Integer, RiskTip[]> mRiskTip) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.mRiskTip = mRiskTip;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // iRet is the one field in this class read with true; the others pass false.
        this.iRet = _is.readInt(this.iRet, 0, true);
        this.sMsg = _is.readString(1, false);
        this.mRiskTip = (Map) _is.readMap(cache_mRiskTip, 2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iRet, 0);
        String str = this.sMsg;
        if (str != null) {
            _os.writeString(str, 1);
        }
        Map<Integer, RiskTip[]> map = this.mRiskTip;
        if (map != null) {
            _os.writeMap(map, 2);
        }
        _os.endWrite();
    }

    /**
     * Static sample map shared by all instances, with key 0 mapped to a one-element array holding
     * a default RiskTip. It is passed to readMap for tag 2.
     */
    static Map<Integer, RiskTip[]> cache_mRiskTip = new HashMap<>();

    static {
        Map<Integer, RiskTip[]> cache = cache_mRiskTip;
        Integer key = Integer.valueOf(0);
        RiskTip[] tips = new RiskTip[1];
        tips[0] = new RiskTip();
        cache.put(key, tips);
    }
}
