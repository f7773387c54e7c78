/*
 * One entry of four fields, three strings and an int, carried as JCE tags 0 to 3. writeTo and
 * readFrom handle the tags in the same order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HotStock extends JceStruct {
    public String sStockName;
    public String sGotoUrl;
    public String sTag;
    public int iStatus;

    public HotStock() {
        this.sStockName = "";
        this.sGotoUrl = "";
        this.sTag = "";
        this.iStatus = 0;
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // Strings are written only when non-null, while iStatus at tag 3 always is. So a HotStock
        // built with a null sGotoUrl encodes tags 0, 2 and 3.
        String sStockName = this.sStockName;
        if (sStockName != null) {
            jceEncoder.writeString(sStockName, 0);
        }
        String sGotoUrl = this.sGotoUrl;
        if (sGotoUrl != null) {
            jceEncoder.writeString(sGotoUrl, 1);
        }
        String sTag = this.sTag;
        if (sTag != null) {
            jceEncoder.writeString(sTag, 2);
        }
        jceEncoder.writeInt(this.iStatus, 3);
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sStockName = jceDecoder.readString(0, false);
        this.sGotoUrl = jceDecoder.readString(1, false);
        this.sTag = jceDecoder.readString(2, false);
        // The current iStatus is passed as the default for this optional tag.
        this.iStatus = jceDecoder.readInt(this.iStatus, 3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    /**
     * Stores the values unchanged, with no empty string put in place of null.
     */
    public HotStock(String sStockName, String sGotoUrl, String sTag, int iStatus) {
        this.sStockName = sStockName;
        this.sGotoUrl = sGotoUrl;
        this.sTag = sTag;
        this.iStatus = iStatus;
    }
}
