/*
 * Carries one record made of a short market at tag 1, a code string at tag 2, int date and time at
 * tags 3 and 4, a String-to-String map at tag 5, and a name string at tag 6. All six are optional
 * when read. writeTo always writes the short and the two ints, and writes the code, map and name
 * only when they are non-null. The map is decoded against the shared one-entry cache_mField.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SShortLineData extends JceStruct {
    public short shtMarket = 0;
    public String sCode = "";
    public int iDate = 0;
    public int iTime = 0;
    public Map<String, String> mField = null;
    public String sName = "";
    /**
     * This field is static even though it is declared after the instance fields. It is created and
     * filled by the static block before any instance can call readFrom.
     */
    static Map<String, String> cache_mField = new HashMap<>();

    public SShortLineData() {
    }

    public SShortLineData(short shtMarket, String sCode, int iDate, int iTime, Map<String, String> mField, String sName) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iDate = iDate;
        this.iTime = iTime;
        this.mField = mField;
        this.sName = sName;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder paramJceInputStream) {
        paramJceInputStream.beginRead();
        this.shtMarket = paramJceInputStream.readShort(this.shtMarket, 1, false);
        this.sCode = paramJceInputStream.readString(2, false);
        this.iDate = paramJceInputStream.readInt(this.iDate, 3, false);
        this.iTime = paramJceInputStream.readInt(this.iTime, 4, false);
        // The map comes back through the String-to-String template. A message without tag 5 is
        // accepted because the flag is false.
        this.mField = (Map) paramJceInputStream.readMap(cache_mField, 5, false);
        this.sName = paramJceInputStream.readString(6, false);
        this._jce_double_precision_ = paramJceInputStream.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder paramJceOutputStream) {
        // The precision is restored before encoding, for consistency with every other writeTo in
        // this package, even though this record has no double fields.
        paramJceOutputStream.setDoublePrecision(this._jce_double_precision_);
        paramJceOutputStream.writeShort(this.shtMarket, 1);
        String code = this.sCode;
        if (code != null) {
            paramJceOutputStream.writeString(code, 2);
        }
        paramJceOutputStream.writeInt(this.iDate, 3);
        paramJceOutputStream.writeInt(this.iTime, 4);
        // A null mField writes no tag 5, so a round trip keeps it absent.
        Map<String, String> map = this.mField;
        if (map != null) {
            paramJceOutputStream.writeMap(map, 5);
        }
        String name = this.sName;
        if (name != null) {
            paramJceOutputStream.writeString(name, 6);
        }
        paramJceOutputStream.endWrite();
    }

    static {
        // Fills the template with its single String-to-String entry. That one entry is what
        // readMap receives on every decode.
        cache_mField.put("", "");
    }
}
