/*
 * Pairs a date at tag 0 with a map from String keys to Integer counts at tag 1, read and written
 * in that tag order. The precision flag decoded by endRead is stored and handed back to the
 * encoder on the next write.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FBlockUnuActNum extends JceStruct {
    /**
     * Sample map with one entry; readMap uses its String key and Integer value as the pattern for
     * decoding tag 1.
     */
    static Map<String, Integer> cache_mapBlkUnuActNum = new HashMap();
    public int iDate = 0;
    public Map<String, Integer> mapBlkUnuActNum = null;

    static {
        Integer zero = 0;
        cache_mapBlkUnuActNum.put("", zero);
    }

    public FBlockUnuActNum() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        iDate = decoder.readInt(iDate, 0, false);
        // The double cast turns readMap's result into Map<String, Integer>; the entries are not
        // type-checked at this point.
        mapBlkUnuActNum = (Map<String, Integer>) ((Map) decoder.readMap(cache_mapBlkUnuActNum, 1, false));
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        encoder.writeInt(iDate, 0);
        // A null map omits tag 1, while an empty map still goes through writeMap.
        if (mapBlkUnuActNum != null) {
            encoder.writeMap(mapBlkUnuActNum, 1);
        }

        encoder.endWrite();
    }

    public FBlockUnuActNum(int iDate, Map<String, Integer> mapBlkUnuActNum) {
        this.iDate = iDate;
        this.mapBlkUnuActNum = mapBlkUnuActNum;
    }
}
