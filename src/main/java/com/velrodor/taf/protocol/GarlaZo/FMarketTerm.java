/*
 * Holds a type int, a descriptive string and an int array, encoded as tags 0, 1 and 2. readFrom
 * reads them in order, using the static cache_vecRecommendStkPool sample for the array. writeTo
 * omits the string or array tag when it is null. The statics are declared after the methods, but
 * Java runs their initializer when the class initializes, before any readFrom can use them.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FMarketTerm extends JceStruct {
    public int eMarketTermType = 0; //大盘期限类型
    public String sMarketTermCopy = ""; //大盘期限状态描述
    public int[] vecRecommendStkPool = null; //推荐使用的选股器集合

    public FMarketTerm() {
    }

    public FMarketTerm(int eMarketTermType, String sMarketTermCopy, int[] vecRecommendStkPool) {
        this.eMarketTermType = eMarketTermType;
        this.sMarketTermCopy = sMarketTermCopy;
        this.vecRecommendStkPool = vecRecommendStkPool;
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        this.eMarketTermType = _os.readInt(this.eMarketTermType, 0, false);
        this.sMarketTermCopy = _os.readString(1, false);
        // The one-element sample array is shared by all instances, and only the returned array is
        // stored in the field.
        this.vecRecommendStkPool = _os.readIntArray(cache_vecRecommendStkPool, 2, false);
        this._jce_double_precision_ = _os.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.eMarketTermType, 0);
        // A null string or array drops its tag, while eMarketTermType at tag 0 is written every
        // time.
        if (this.sMarketTermCopy != null) {
            _os.writeString(this.sMarketTermCopy, 1);
        }
        if (this.vecRecommendStkPool != null) {
            _os.writeIntArray(this.vecRecommendStkPool, 2);
        }
        _os.endWrite();
    }

    static int cache_eMarketTermType = 0;
    static int[] cache_vecRecommendStkPool = new int[1];

    static {
        // Sets the sample's single element to 0, the value a new int array already holds.
        cache_vecRecommendStkPool[0] = 0;
    }
}
