/*
 * A market record whose numeric values sit in a String-to-Double map at tag 4. Next to it are a
 * string-to-string map at tag 7 and scalar fields at tags 1 to 3, 5 and 6. readFrom and writeTo
 * walk tags 1 to 7 in the same order. The two maps and both strings are written only when
 * non-null, while shtMarket, iDate and iTime are always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SIndexDataNew extends JceStruct {
    public short shtMarket;
    public String sCode;
    public int iDate;
    public Map<String, Double> mField;
    public int iTime;
    public String sName;
    public Map<String, String> mTagField;
    static Map<String, Double> defaultMField;
    static Map<String, String> defaultMTagField;

    /**
     * Both maps start null and the strings empty, so a default instance encodes tags 1, 2, 3, 5
     * and 6 but not 4 or 7.
     */
    public SIndexDataNew() {
        this.shtMarket = 0;
        this.sCode = "";
        this.iDate = 0;
        this.mField = null;
        this.iTime = 0;
        this.sName = "";
        this.mTagField = null;
    }

    @Override
    public void display(final StringBuilder sb, final int level) {
    }

    @Override
    public void readFrom(final JceDecoder decoder) {
        decoder.beginRead();
        this.shtMarket = decoder.readShort(this.shtMarket, 1, false);
        this.sCode = decoder.readString(2, false);
        this.iDate = decoder.readInt(this.iDate, 3, false);
        // The raw Map casts let the one-entry default maps, String-to-Double here and
        // String-to-String at tag 7, be passed to readMap. The results are cast back without a
        // check.
        this.mField = (Map<String, Double>)decoder.readMap((Map)SIndexDataNew.defaultMField, 4, false);
        this.iTime = decoder.readInt(this.iTime, 5, false);
        this.sName = decoder.readString(6, false);
        this.mTagField = (Map<String, String>)decoder.readMap((Map)SIndexDataNew.defaultMTagField, 7, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(final JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeShort(this.shtMarket, 1);
        if (null != this.sCode) {
            encoder.writeString(this.sCode, 2);
        }
        encoder.writeInt(this.iDate, 3);
        if (null != this.mField) {
            encoder.writeMap(this.mField, 4);
        }
        encoder.writeInt(this.iTime, 5);
        if (null != this.sName) {
            encoder.writeString(this.sName, 6);
        }
        if (null != this.mTagField) {
            encoder.writeMap(this.mTagField, 7);
        }
        encoder.endWrite();
    }

    public SIndexDataNew(final short shtMarket, final String sCode, final int iDate, final Map<String, Double> mField, final int iTime, final String sName, final Map<String, String> mTagField) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iDate = iDate;
        this.mField = mField;
        this.iTime = iTime;
        this.sName = sName;
        this.mTagField = mTagField;
    }

    static {
        // Each default map holds one entry: a Double value in defaultMField and a String value in
        // defaultMTagField, matching the two field types. Both are shared by every instance.
        SIndexDataNew.defaultMField = new HashMap<String, Double>();
        SIndexDataNew.defaultMField.put("", 0.0);
        SIndexDataNew.defaultMTagField = new HashMap<String, String>();
        SIndexDataNew.defaultMTagField.put("", "");
    }
}
