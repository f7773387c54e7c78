/*
 * A record with a short market value, a code string and a string-to-string map, read and written
 * at tags 1, 2 and 3 in that order. writeTo always writes shtMarket but leaves out sCode or mField
 * when it is null, and readFrom overwrites all three fields.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SIndexBackTestData extends JceStruct {
    public short shtMarket;
    public String sCode;
    public Map<String, String> mField;
    static Map<String, String> defaultMField;

    public SIndexBackTestData() {
        this.shtMarket = 0;
        this.sCode = "";
        this.mField = null;
    }

    @Override
    public void display(final StringBuilder sb, final int level) {
    }

    @Override
    public void readFrom(final JceDecoder decoder) {
        decoder.beginRead();
        // The short read is given the field's current value, which is 0 after the no-argument
        // constructor, while the string read below takes only a tag.
        this.shtMarket = decoder.readShort(this.shtMarket, 1, false);
        this.sCode = decoder.readString(2, false);
        // The raw Map cast lets the one-entry default map be passed where a plain Map is expected.
        // The unchecked cast back assumes the decoder yields String keys and values.
        this.mField = (Map<String, String>)decoder.readMap((Map)SIndexBackTestData.defaultMField, 3, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(final JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeShort(this.shtMarket, 1);
        if (null != this.sCode) {
            encoder.writeString(this.sCode, 2);
        }
        if (null != this.mField) {
            encoder.writeMap(this.mField, 3);
        }
        encoder.endWrite();
    }

    public SIndexBackTestData(final short shtMarket, final String sCode, final Map<String, String> mField) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.mField = mField;
    }

    static {
        SIndexBackTestData.defaultMField = new HashMap<String, String>();
        SIndexBackTestData.defaultMField.put("", "");
    }
}
