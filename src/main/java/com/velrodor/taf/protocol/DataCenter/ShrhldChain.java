/*
 * Struct of four strings, sStkName, sStkCode, sProp and sLab, on tags 0 to 3. writeTo writes each
 * non-null string under its tag, and readFrom reads each tag back into the matching field. The
 * constructor takes the strings in that same tag order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ShrhldChain extends JceStruct {
    public String sLab;
    public String sProp;
    public String sStkCode;
    public String sStkName;

    /**
     * All four fields start as empty strings, which are non-null and therefore still written.
     */
    public ShrhldChain() {
        this.sStkName = "";
        this.sStkCode = "";
        this.sProp = "";
        this.sLab = "";
    }

    public ShrhldChain(String sStkName, String sStkCode, String sProp, String sLab) {
        this.sStkName = "";
        this.sStkCode = "";
        this.sProp = "";
        this.sLab = "";
        this.sStkName = sStkName;
        this.sStkCode = sStkCode;
        this.sProp = sProp;
        this.sLab = sLab;
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // A null field is left out rather than encoded. After a round trip, the field holds
        // whatever readString yields for an absent tag.
        String sStkName = this.sStkName;
        if (sStkName != null) {
            jceEncoder.writeString(sStkName, 0);
        }
        String sStkCode = this.sStkCode;
        if (sStkCode != null) {
            jceEncoder.writeString(sStkCode, 1);
        }
        String sProp = this.sProp;
        if (sProp != null) {
            jceEncoder.writeString(sProp, 2);
        }
        String sLab = this.sLab;
        if (sLab != null) {
            jceEncoder.writeString(sLab, 3);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sStkName = jceDecoder.readString(0, false);
        this.sStkCode = jceDecoder.readString(1, false);
        this.sProp = jceDecoder.readString(2, false);
        this.sLab = jceDecoder.readString(3, false);
        // Stores endRead's precision so a later writeTo of this struct reuses it.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
