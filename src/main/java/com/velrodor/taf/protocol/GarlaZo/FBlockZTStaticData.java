/*
 * Maps String keys to FBlockZTStatic records for one date: the date is tag 0 and the map tag 1.
 * readFrom decodes both in order and keeps endRead's precision flag, which writeTo passes back to
 * the encoder before writing the same two tags.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FBlockZTStaticData extends JceStruct {
    /**
     * Sample map; its single FBlockZTStatic value shows readMap which struct to decode for each
     * map value.
     */
    static Map<String, FBlockZTStatic> cache_ztStatic = new HashMap();
    public int iDate = 0;
    public Map<String, FBlockZTStatic> ztStatic = null;

    static {
        FBlockZTStatic blockStatic = new FBlockZTStatic();
        cache_ztStatic.put("", blockStatic);
    }

    public FBlockZTStaticData() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        iDate = decoder.readInt(iDate, 0, false);
        // Unchecked cast of the decoded map to the declared String-to-FBlockZTStatic type.
        ztStatic = (Map<String, FBlockZTStatic>) ((Map) decoder.readMap(cache_ztStatic, 1, false));
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        encoder.writeInt(iDate, 0);
        // A null map omits tag 1, while an empty map is still passed to writeMap.
        if (ztStatic != null) {
            encoder.writeMap(ztStatic, 1);
        }

        encoder.endWrite();
    }

    public FBlockZTStaticData(int iDate, Map<String, FBlockZTStatic> ztStatic) {
        this.iDate = iDate;
        this.ztStatic = ztStatic;
    }
}
