/*
 * Record of five strings at tags 0 to 4, each read with readString and written only when non-null.
 * It is the element type of the arrays held in HBrokerQueue's buySide and sellSide maps.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HBrokerData extends JceStruct {
    public String sId = "";
    public String sEnName = "";
    public String sEnShtName = "";
    public String sChName = "";
    public String sChShtName = "";

    public HBrokerData() {
    }

    /**
     * Arguments are in tag order, 0 to 4.
     */
    public HBrokerData(String sId, String sEnName, String sEnShtName, String sChName, String sChShtName) {
        this.sId = sId;
        this.sEnName = sEnName;
        this.sEnShtName = sEnShtName;
        this.sChName = sChName;
        this.sChShtName = sChShtName;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Unlike the primitive reads elsewhere, readString takes only the tag and no current
        // value, so the "" initializers are not handed to the decoder.
        this.sId = jceDecoder.readString(0, false);
        this.sEnName = jceDecoder.readString(1, false);
        this.sEnShtName = jceDecoder.readString(2, false);
        this.sChName = jceDecoder.readString(3, false);
        this.sChShtName = jceDecoder.readString(4, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // A null string drops only its own tag: with sEnName null, the output carries tags 0, 2, 3
        // and 4.
        if (this.sId != null) {
            jceEncoder.writeString(this.sId, 0);
        }
        if (this.sEnName != null) {
            jceEncoder.writeString(this.sEnName, 1);
        }
        if (this.sEnShtName != null) {
            jceEncoder.writeString(this.sEnShtName, 2);
        }
        if (this.sChName != null) {
            jceEncoder.writeString(this.sChName, 3);
        }
        if (this.sChShtName != null) {
            jceEncoder.writeString(this.sChShtName, 4);
        }
        jceEncoder.endWrite();
    }
}
