/*
 * Holds plate names, a company name, a main-business string and a float change value, encoded as a
 * JCE struct under tags 0 to 3. readFrom and writeTo walk the tags in the same order. writeTo
 * passes the precision flag saved by the last readFrom back to the encoder.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkComPlateInfo extends JceStruct {
    /**
     * One-element String array, filled with an empty string in the static block, and passed to
     * readStringArray as the sample for tag 0.
     */
    static String[] cache_vPlateName = new String[1];

    public String[] vPlateName;

    public String sComChiName;

    public String sMainBusi;

    public float fChg;

    public StkComPlateInfo() {
        this.vPlateName = null;
        this.sComChiName = "";
        this.sMainBusi = "";
        this.fChg = 0.0F;
    }

    @Override
    public void display(StringBuilder builder, int level) {}

    @Override
    public void readFrom(JceDecoder input) {
        input.beginRead();
        this.vPlateName = input.readStringArray(cache_vPlateName, 0, false);
        this.sComChiName = input.readString(1, false);
        this.sMainBusi = input.readString(2, false);
        this.fChg = input.readFloat(this.fChg, 3, false);
        this._jce_double_precision_ = input.endRead();
    }

    @Override
    public void writeTo(JceEncoder output) {
        output.setDoublePrecision(this._jce_double_precision_);
        String[] plateNames = this.vPlateName;
        if (plateNames != null) {
            output.writeArray(plateNames, 0);
        }
        String str = this.sComChiName;
        if (str != null) {
            output.writeString(str, 1);
        }
        str = this.sMainBusi;
        if (str != null) {
            output.writeString(str, 2);
        }
        // fChg is a primitive, so unlike the three reference fields it is written even when it
        // holds the default 0.0F.
        output.writeFloat(this.fChg, 3);
        output.endWrite();
    }

    public StkComPlateInfo(String[] vPlateName, String sComChiName, String sMainBusi, float fChg) {
        this.vPlateName = vPlateName;
        this.sComChiName = sComChiName;
        this.sMainBusi = sMainBusi;
        this.fChg = fChg;
    }

    static {
        cache_vPlateName[0] = "";
    }
}
