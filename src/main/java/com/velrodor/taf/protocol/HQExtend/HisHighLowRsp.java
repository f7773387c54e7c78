/*
 * Holds a list of StockHq quotes at tag 1 and an integer-to-integer map at tag 2, each left out on
 * write when null and read back from the same tag. The static block builds the templates that
 * readArray and readMap receive before any read: a one-element array holding an empty StockHq, and
 * a map with a single 0 to 0 entry.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HisHighLowRsp extends JceStruct {

    public StockHq[] vData = null;

    public Map<Integer, Integer> mHisData = null;

    public HisHighLowRsp() {
    }

    public HisHighLowRsp(StockHq[] vData, Map<Integer, Integer> mHisData) {
        this.vData = vData;
        this.mHisData = mHisData;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != this.vData) {
            _os.writeArray(this.vData, 1);
        }
        if (null != this.mHisData) {
            _os.writeMap(this.mHisData, 2);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static StockHq[] cache_vData;

    /**
     * Shared by all instances and built in the static block rather than at its declaration.
     */
    static Map<Integer, Integer> cache_mHisData;

    static {
        cache_vData = new StockHq[1];
        cache_vData[0] = new StockHq();
        cache_mHisData = new HashMap<Integer, Integer>();
        cache_mHisData.put(0, 0);
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.vData = _is.readArray(cache_vData, 1, false);
        this.mHisData = _is.readMap(cache_mHisData, 2, false);
        _jce_double_precision_ = _is.endRead();
    }
}
