/*
 * Holds a date at tag 0 and a map from String keys to FBlockZTStkNumInfo records at tag 1.
 * readFrom decodes them in that order and keeps the precision flag from endRead. writeTo replays
 * the flag and writes the date, then the map if present.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FBlockZTStkNum extends JceStruct {
    /**
     * Sample map whose one FBlockZTStkNumInfo value is the pattern readMap follows for each
     * decoded value.
     */
    static Map<String, FBlockZTStkNumInfo> cache_mapBlkZTStkNum = new HashMap();
    public int iDate = 0;
    public Map<String, FBlockZTStkNumInfo> mapBlkZTStkNum = null;

    static {
        FBlockZTStkNumInfo info = new FBlockZTStkNumInfo();
        cache_mapBlkZTStkNum.put("", info);
    }

    public FBlockZTStkNum() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        iDate = decoder.readInt(iDate, 0, false);
        // The raw Map cast lets the decoder's result be assigned to the generic field without a
        // compile error.
        mapBlkZTStkNum = (Map<String, FBlockZTStkNumInfo>) ((Map) decoder.readMap(cache_mapBlkZTStkNum, 1, false));
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        encoder.writeInt(iDate, 0);
        // Without a map, only tag 0 is written.
        if (mapBlkZTStkNum != null) {
            encoder.writeMap(mapBlkZTStkNum, 1);
        }

        encoder.endWrite();
    }

    public FBlockZTStkNum(int iDate, Map<String, FBlockZTStkNumInfo> mapBlkZTStkNum) {
        this.iDate = iDate;
        this.mapBlkZTStkNum = mapBlkZTStkNum;
    }
}
