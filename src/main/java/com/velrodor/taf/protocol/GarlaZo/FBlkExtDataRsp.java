/*
 * Carries an array of FBlockExternData at tag 0. readFrom decodes it with a shared static
 * prototype, and writeTo writes it only when it is non-null, between setting the precision and
 * calling endWrite.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlkExtDataRsp extends JceStruct {
    /**
     * The prototype array holds one default FBlockExternData and is shared by all instances.
     */
    static FBlockExternData[] cache_vecExtData = new FBlockExternData[] { new FBlockExternData() };

    public FBlockExternData[] vecExtData = null;

    public FBlkExtDataRsp() {
    }

    public FBlkExtDataRsp(FBlockExternData[] vecExtData) {
        this.vecExtData = vecExtData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.vecExtData = _is.readArray(cache_vecExtData, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.vecExtData) {
            _os.writeArray(this.vecExtData, 0);
        }
        _os.endWrite();
    }
}
