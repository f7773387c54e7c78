/*
 * Request record with two strings and an int array at tags 0 to 2, encoded by writeTo and decoded
 * by readFrom between beginRead and endRead. The precision result from endRead is kept so that a
 * later writeTo hands it back to the encoder.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RiskTipReq extends JceStruct {
    public String sGuid = "";
    public String sXua = "";
    public int[] vType = null;

    public RiskTipReq() {
    }

    public RiskTipReq(String sGuid, String sXua, int[] vType) {
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.vType = vType;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.sGuid = _is.readString(0, false);
        this.sXua = _is.readString(1, false);
        // Tag 2 is the only field here read with true. writeTo writes vType without a null check,
        // unlike the two strings.
        this.vType = _is.readIntArray(cache_vType, 2, true);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        String str = this.sGuid;
        if (str != null) {
            _os.writeString(str, 0);
        }
        String str2 = this.sXua;
        if (str2 != null) {
            _os.writeString(str2, 1);
        }
        _os.writeIntArray(this.vType, 2);
        _os.endWrite();
    }

    static int[] cache_vType = new int[1];

    static {
        int[] types = cache_vType;
        types[0] = 0;
    }
}
