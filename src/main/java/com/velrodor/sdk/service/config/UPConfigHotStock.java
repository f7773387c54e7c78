package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Hot stock entry using tags 0 to 3 inside a beginRead/endRead (setDoublePrecision/endWrite) frame.
 */
public class UPConfigHotStock extends JceStruct {
    public String sStockName;
    public String sGotoUrl;
    public String sTag;
    public int iStatus;

    public UPConfigHotStock() {
        this.sStockName = "";
        this.sGotoUrl = "";
        this.sTag = "";
        this.iStatus = 0;
    }

    public UPConfigHotStock(String sStockName, String sGotoUrl, String sTag, int iStatus) {
        this.sStockName = sStockName;
        this.sGotoUrl = sGotoUrl;
        this.sTag = sTag;
        this.iStatus = iStatus;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // Strings read through readString may come back null for an absent tag, even though
        // the constructor set them to empty.
        this.sStockName = decoder.readString(0, false);
        this.sGotoUrl = decoder.readString(1, false);
        this.sTag = decoder.readString(2, false);
        this.iStatus = decoder.readInt(this.iStatus, 3, false);
        // The endRead result is kept so writeTo can pass the same value to setDoublePrecision.
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.sStockName != null)
            encoder.writeString(this.sStockName, 0);
        if (this.sGotoUrl != null)
            encoder.writeString(this.sGotoUrl, 1);
        if (this.sTag != null)
            encoder.writeString(this.sTag, 2);
        encoder.writeInt(this.iStatus, 3);
        encoder.endWrite();
    }
}
