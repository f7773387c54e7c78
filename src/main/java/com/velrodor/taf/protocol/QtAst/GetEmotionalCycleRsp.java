/*
 * Holds an array of GetEmotionalCycleVO entries under JCE tag 0 as a response struct. readFrom
 * decodes the array with the one-element cache_list as its template. writeTo encodes the array
 * only when list is non-null, so a response with a null list carries no tag.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetEmotionalCycleRsp extends JceStruct {
    static GetEmotionalCycleVO[] cache_list;
    public GetEmotionalCycleVO[] list;

    public GetEmotionalCycleRsp() {
        this.list = null;
    }

    public GetEmotionalCycleRsp(GetEmotionalCycleVO[] list) {
        this.list = list;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.list = _is.readArray(cache_list, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (this.list != null) {
            _os.writeArray(this.list, 0);
        }
        _os.endWrite();
    }

    static {
        // Filled once at class load with a single default GetEmotionalCycleVO for readArray.
        cache_list = new GetEmotionalCycleVO[1];
        cache_list[0] = new GetEmotionalCycleVO();
    }
}
