/*
 * Response message carrying one optional array of SLeadBlkInfo at tag 0. writeTo omits the tag
 * when the array is null, and readFrom reads it back through the shared template with the optional
 * flag set to false.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FLeadBlkRsp extends JceStruct {
    /**
     * One-element static array used as the template for readArray on tag 0. All instances share
     * it, and it is not the decoded result held in vecData.
     */
    static com.velrodor.taf.protocol.IC.SLeadBlkInfo[] cache_vecData = new com.velrodor.taf.protocol.IC.SLeadBlkInfo[] { new com.velrodor.taf.protocol.IC.SLeadBlkInfo() };

    public com.velrodor.taf.protocol.IC.SLeadBlkInfo[] vecData = null;

    public FLeadBlkRsp() {
    }

    public FLeadBlkRsp(com.velrodor.taf.protocol.IC.SLeadBlkInfo[] vecData) {
        this.vecData = vecData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.vecData = _is.readArray(cache_vecData, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.vecData) {
            _os.writeArray(this.vecData, 0);
        }
        _os.endWrite();
    }
}
