/*
 * Carries an array of SearchFactor structs under JCE tag 0 as a response. readFrom decodes it
 * using the one-element cache_vFactorList template. writeTo skips the tag when vFactorList is
 * null, so that case round-trips as an absent tag rather than an empty array.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetFactorListRsp extends JceStruct {
    static SearchFactor[] cache_vFactorList;
    public SearchFactor[] vFactorList;

    public GetFactorListRsp() {
        this.vFactorList = null;
    }

    public GetFactorListRsp(SearchFactor[] vFactorList) {
        this.vFactorList = vFactorList;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.vFactorList = _is.readArray(cache_vFactorList, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (this.vFactorList != null) {
            _os.writeArray(this.vFactorList, 0);
        }
        _os.endWrite();
    }

    static {
        // Filled once at class load with a single default SearchFactor, so readArray has an
        // element instance before the first decode.
        cache_vFactorList = new SearchFactor[1];
        cache_vFactorList[0] = new SearchFactor();
    }
}
