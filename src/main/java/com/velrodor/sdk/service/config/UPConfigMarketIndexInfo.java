/*
 * Describes one market index (name, code, order id, market code) and encodes it with tags 0 to 3,
 * unlike the structs around it that start at tag 1. Decoding is bracketed by beginRead and
 * endRead, and the value endRead returns is kept in the inherited _jce_double_precision_ field.
 * writeTo hands that value back through setDoublePrecision before writing and closes with
 * endWrite, so a decoded object is re-encoded with the setting it was read with.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public class UPConfigMarketIndexInfo extends JceStruct  {
    public String sIndexName;
    public String sIndexCode;
    public int iOrderId;
    public String sMarketCode;

    /**
     * Sets the strings to non-null values, so writeTo on a fresh instance emits all four tags; it
     * also builds the element template in UPConfigMarketIndexInfoResponse.readFrom.
     */
    public UPConfigMarketIndexInfo() {
        this.sIndexName = "";
        this.sIndexCode = "";
        this.iOrderId = 0;
        this.sMarketCode = "";
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // readString takes no prior value, so a missing tag does not keep the "" default set
        // by the constructor.
        this.sIndexName = decoder.readString(0, false);
        this.sIndexCode = decoder.readString(1, false);
        this.iOrderId = decoder.readInt(this.iOrderId, 2, false);
        this.sMarketCode = decoder.readString(3, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.sIndexName != null) {
            encoder.writeString(this.sIndexName, 0);
        }

        if (this.sIndexCode != null) {
            encoder.writeString(this.sIndexCode, 1);
        }

        // iOrderId is always written, while each string is skipped when null.
        encoder.writeInt(this.iOrderId, 2);
        if (this.sMarketCode != null) {
            encoder.writeString(this.sMarketCode, 3);
        }

        encoder.endWrite();
    }

    public UPConfigMarketIndexInfo(String sIndexName, String sIndexCode, int iOrderId, String sMarketCode) {
        this.sIndexName = sIndexName;
        this.sIndexCode = sIndexCode;
        this.iOrderId = iOrderId;
        this.sMarketCode = sMarketCode;
    }

}
