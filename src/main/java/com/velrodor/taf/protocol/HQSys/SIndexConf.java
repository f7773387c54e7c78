/*
 * A record of two strings and a string-to-string map at tags 1, 2 and 3. Each reference field is
 * written only when non-null, and each is overwritten by readFrom. The no-argument constructor
 * leaves mField null, so such an object encodes its two empty strings but no map.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SIndexConf extends JceStruct {
    public String sCategory;
    public String sCode;
    public Map<String, String> mField;
    static Map<String, String> defaultMField;

    public SIndexConf() {
        this.sCategory = "";
        this.sCode = "";
        this.mField = null;
    }

    @Override
    public void display(final StringBuilder sb, final int level) {
    }

    @Override
    public void readFrom(final JceDecoder decoder) {
        decoder.beginRead();
        this.sCategory = decoder.readString(1, false);
        this.sCode = decoder.readString(2, false);
        // defaultMField goes through a raw Map cast so its one String-to-String entry can be
        // handed to readMap. The result is cast back without a check.
        this.mField = (Map<String, String>)decoder.readMap((Map)SIndexConf.defaultMField, 3, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(final JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (null != this.sCategory) {
            encoder.writeString(this.sCategory, 1);
        }
        if (null != this.sCode) {
            encoder.writeString(this.sCode, 2);
        }
        if (null != this.mField) {
            encoder.writeMap(this.mField, 3);
        }
        encoder.endWrite();
    }

    /**
     * The given references are stored as they are, so a null argument leads writeTo to skip that
     * tag.
     */
    public SIndexConf(final String sCategory, final String sCode, final Map<String, String> mField) {
        this.sCategory = sCategory;
        this.sCode = sCode;
        this.mField = mField;
    }

    static {
        SIndexConf.defaultMField = new HashMap<String, String>();
        SIndexConf.defaultMField.put("", "");
    }
}
