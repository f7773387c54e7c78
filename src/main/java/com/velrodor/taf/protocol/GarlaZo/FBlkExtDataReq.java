/*
 * Serializes a single int, eBlkDataType, at tag 0. readFrom and writeTo use the same tag and pass
 * the double-precision setting through _jce_double_precision_.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlkExtDataReq extends JceStruct {
    public int eBlkDataType = 0;

    public FBlkExtDataReq() {
    }

    public FBlkExtDataReq(int eBlkDataType) {
        this.eBlkDataType = eBlkDataType;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // The current value, which is zero unless the constructor set it, is passed to readInt as
        // its first argument.
        this.eBlkDataType = _is.readInt(this.eBlkDataType, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.eBlkDataType, 0);
        _os.endWrite();
    }
}
