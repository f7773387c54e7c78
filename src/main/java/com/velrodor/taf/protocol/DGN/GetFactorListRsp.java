/*
 * Holds the decoded reply to a factor-list request as a single array of FSearchFactor under tag 0.
 * readFrom and writeTo mirror each other on that tag.
 */
package com.velrodor.taf.protocol.DGN;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetFactorListRsp extends JceStruct {
    /**
     * A one-element sample array, shared by all instances, handed to readArray as the template for
     * decoding tag 0.
     */
    static FSearchFactor[] cache_vFactorList = new FSearchFactor[1];

    static {
        cache_vFactorList[0] = new FSearchFactor();
    }

    /**
     * 指标列表
     */
    public FSearchFactor[] vFactorList;

    public GetFactorListRsp() {
        // The array starts as null, so writeTo omits tag 0 until a list is set or decoded.
        this.vFactorList = null;
    }

    public GetFactorListRsp(FSearchFactor[] vFactorList) {
        this.vFactorList = vFactorList;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        // The decoder is given the shared sample array rather than the field itself, so the
        // previous contents of vFactorList play no part in decoding.
        this.vFactorList = jd.readArray(cache_vFactorList, 0, false);
        this._jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder jce) {
        jce.setDoublePrecision(this._jce_double_precision_);
        if (null != this.vFactorList) {
            jce.writeArray(this.vFactorList, 0);
        }
        jce.endWrite();
    }
}
