/*
 * Carries a calculation result: an error message at tag 1, a long id at tag 2 and an optional
 * nested DataRecord at tag 3. readFrom reads the same three tags back.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FactorCalcRsp extends JceStruct {

    public String errMsg;
    public long id;
    public DataRecord value;


    /**
     * value starts null, so a default response encodes only errMsg and id.
     */
    public FactorCalcRsp() {
        this.errMsg = "";
        this.id = 0L;
        this.value = null;
    }

    public FactorCalcRsp(String errMsg, long id, DataRecord value) {
        this.errMsg = errMsg;
        this.id = id;
        this.value = value;
    }


    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.errMsg) {
            _os.writeString(this.errMsg, 1);
        }
        _os.writeLong(this.id, 2);
        if (null != this.value) {
            // The DataRecord is encoded as a nested struct through writeStruct.
            _os.writeStruct(this.value, 3);
        }
        _os.endWrite();
    }

    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.errMsg = _is.readString(1, false);
        this.id = _is.readLong(this.id, 2, false);
        // cache_value is one DataRecord created at class load and passed to every readStruct call
        // for tag 3.
        this.value = _is.readStruct(FactorCalcRsp.cache_value, 3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    public void display(StringBuilder _os, int _level) {
    }

    static DataRecord cache_value = new DataRecord();
}
