/*
 * Wire response holding one array of ZtClassifyItem at tag 0. readFrom and writeTo mirror each
 * other and pass the decoder's double precision through to the encoder.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ZtClassifyRsp extends JceStruct {
    /**
     * Static one-element array handed to readArray at tag 0.
     */
    static ZtClassifyItem[] cache_classfyList = new ZtClassifyItem[] { new ZtClassifyItem() };

    public ZtClassifyItem[] classfyList = null;

    public ZtClassifyRsp() {
    }

    public ZtClassifyRsp(ZtClassifyItem[] classfyList) {
        this.classfyList = classfyList;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.classfyList = _is.readArray(cache_classfyList, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // A null list is skipped, so nothing is written at tag 0.
        if (null != this.classfyList) {
            _os.writeArray(this.classfyList, 0);
        }
        _os.endWrite();
    }
}
