/*
 * Struct describing one entry with a title, subtitle, icon and six integer attributes, carried on
 * tags 0 to 8. writeTo writes the fields in tag order and readFrom reads them back in the same
 * order. The three strings are skipped when null, while the ints are always written. Each int read
 * receives the field's current value as its fallback argument, so the constructor defaults of 0
 * feed into decoding.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SecondColumnInfo extends JceStruct {
    static int cache_eMessageRole;
    public int eMessageRole;
    public int iAppName;
    public int iFirColumnType;
    public int iReceive_type;
    public int iSerialNum;
    public int iType;
    public String sIcon;
    public String sSubTitle;
    public String sTitle;

    public SecondColumnInfo() {
        this.sTitle = "";
        this.sSubTitle = "";
        this.iType = 0;
        this.iAppName = 0;
        this.eMessageRole = 0;
        this.sIcon = "";
        this.iFirColumnType = 0;
        this.iSerialNum = 0;
        this.iReceive_type = 0;
    }

    /**
     * Parameters run in tag order, from sTitle on tag 0 through iReceive_type on tag 8, so the
     * argument list mirrors the wire layout. Strings passed as null stay null and are then left
     * out by writeTo.
     */
    public SecondColumnInfo(String sTitle, String sSubTitle, int iType, int iAppName, int eMessageRole, String sIcon, int iFirColumnType, int iSerialNum, int iReceive_type) {
        this.sTitle = "";
        this.sSubTitle = "";
        this.iType = 0;
        this.iAppName = 0;
        this.eMessageRole = 0;
        this.sIcon = "";
        this.iFirColumnType = 0;
        this.iSerialNum = 0;
        this.iReceive_type = 0;
        this.sTitle = sTitle;
        this.sSubTitle = sSubTitle;
        this.iType = iType;
        this.iAppName = iAppName;
        this.eMessageRole = eMessageRole;
        this.sIcon = sIcon;
        this.iFirColumnType = iFirColumnType;
        this.iSerialNum = iSerialNum;
        this.iReceive_type = iReceive_type;
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sTitle = this.sTitle;
        if (sTitle != null) {
            jceEncoder.writeString(sTitle, 0);
        }
        String sSubTitle = this.sSubTitle;
        if (sSubTitle != null) {
            jceEncoder.writeString(sSubTitle, 1);
        }
        // Ints go out unconditionally, so a zero value is still sent under its tag.
        jceEncoder.writeInt(this.iType, 2);
        jceEncoder.writeInt(this.iAppName, 3);
        jceEncoder.writeInt(this.eMessageRole, 4);
        String sIcon = this.sIcon;
        if (sIcon != null) {
            jceEncoder.writeString(sIcon, 5);
        }
        jceEncoder.writeInt(this.iFirColumnType, 6);
        jceEncoder.writeInt(this.iSerialNum, 7);
        jceEncoder.writeInt(this.iReceive_type, 8);
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Tags here must match writeTo one for one. Swapping two numbers would silently move
        // values between fields of the same type.
        this.sTitle = jceDecoder.readString(0, false);
        this.sSubTitle = jceDecoder.readString(1, false);
        this.iType = jceDecoder.readInt(this.iType, 2, false);
        this.iAppName = jceDecoder.readInt(this.iAppName, 3, false);
        this.eMessageRole = jceDecoder.readInt(this.eMessageRole, 4, false);
        this.sIcon = jceDecoder.readString(5, false);
        this.iFirColumnType = jceDecoder.readInt(this.iFirColumnType, 6, false);
        this.iSerialNum = jceDecoder.readInt(this.iSerialNum, 7, false);
        this.iReceive_type = jceDecoder.readInt(this.iReceive_type, 8, false);
        // endRead's return value replaces the stored double precision, which writeTo later hands
        // to setDoublePrecision.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
