/*
 * Pairs an int day count at tag 1 with an optional String-to-String map at tag 2. The int is
 * always written. The map is written only when non-null and is decoded against the shared
 * one-entry template cache_mField.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SStkPoolBTData extends JceStruct {
    /**
     * Template for readMap, shared by every instance. The static block puts exactly one
     * String-to-String entry into it before any decode runs.
     */
    static Map<String, String> cache_mField = new HashMap<>();
    public int iDayNum = 0;
    public Map<String, String> mField = null;

    public SStkPoolBTData() {
    }

    public SStkPoolBTData(int iDayNum, Map<String, String> mField) {
        this.iDayNum = iDayNum;
        this.mField = mField;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder paramJceInputStream) {
        paramJceInputStream.beginRead();
        // An absent tag 1 leaves iDayNum at its current value, because that value is passed as the
        // fallback.
        this.iDayNum = paramJceInputStream.readInt(this.iDayNum, 1, false);
        this.mField = (Map) paramJceInputStream.readMap(cache_mField, 2, false);
        this._jce_double_precision_ = paramJceInputStream.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder paramJceOutputStream) {
        paramJceOutputStream.setDoublePrecision(this._jce_double_precision_);
        paramJceOutputStream.writeInt(this.iDayNum, 1);
        Map<String, String> map = this.mField;
        if (map != null) {
            paramJceOutputStream.writeMap(map, 2);
        }
        paramJceOutputStream.endWrite();
    }

    static {
        cache_mField.put("", "");
    }
}
