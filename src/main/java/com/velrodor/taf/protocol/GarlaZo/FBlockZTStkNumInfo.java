/*
 * Bundles an FBlockSimpleInfo at tag 0, two counts at tags 1 and 2, and two Integer-to-Integer
 * maps at tags 3 and 4; FBlockZTStkNum holds these records as map values. readFrom decodes the
 * struct, the ints and the maps in tag order, each through a static prototype, and keeps the
 * precision flag from endRead. writeTo replays that flag and writes the same tags, skipping the
 * struct and either map when null.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FBlockZTStkNumInfo extends JceStruct {
    /**
     * The three prototypes have no initializer here; the static block assigns all of them before
     * any instance method can run.
     */
    static FBlockSimpleInfo cache_blk;
    static Map<Integer, Integer> cache_mapDayZTNumFiltSTNew;
    static Map<Integer, Integer> cache_mapDayZTNum;
    public FBlockSimpleInfo blk;
    public int iZTNum;
    public int iZTNumFiltSTNew;
    public Map<Integer, Integer> mapDayZTNum;
    public Map<Integer, Integer> mapDayZTNumFiltSTNew;

    static {
        cache_blk = new FBlockSimpleInfo();
        cache_mapDayZTNum = new HashMap();
        // One boxed zero serves as both key and value in both sample maps, giving readMap Integer
        // keys and Integer values.
        Integer zero = 0;
        cache_mapDayZTNum.put(zero, zero);
        cache_mapDayZTNumFiltSTNew = new HashMap();
        cache_mapDayZTNumFiltSTNew.put(zero, zero);
    }

    /**
     * The struct and both maps start null, so a fresh instance writes only tags 1 and 2.
     */
    public FBlockZTStkNumInfo() {
        blk = null;
        iZTNum = 0;
        iZTNumFiltSTNew = 0;
        mapDayZTNum = null;
        mapDayZTNumFiltSTNew = null;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // readStruct gets cache_blk as the pattern for the nested struct at tag 0.
        blk = decoder.readStruct(cache_blk, 0, false);
        iZTNum = decoder.readInt(iZTNum, 1, false);
        iZTNumFiltSTNew = decoder.readInt(iZTNumFiltSTNew, 2, false);
        mapDayZTNum = (Map<Integer, Integer>) ((Map) decoder.readMap(cache_mapDayZTNum, 3, false));
        mapDayZTNumFiltSTNew = (Map<Integer, Integer>) ((Map) decoder.readMap(cache_mapDayZTNumFiltSTNew, 4, false));
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        if (blk != null) {
            encoder.writeStruct(blk, 0);
        }

        encoder.writeInt(iZTNum, 1);
        encoder.writeInt(iZTNumFiltSTNew, 2);
        // The maps are written independently: for example, a null blk and a null mapDayZTNum with
        // a non-null mapDayZTNumFiltSTNew write tags 1, 2 and 4.
        if (mapDayZTNum != null) {
            encoder.writeMap(mapDayZTNum, 3);
        }

        if (mapDayZTNumFiltSTNew != null) {
            encoder.writeMap(mapDayZTNumFiltSTNew, 4);
        }

        encoder.endWrite();
    }

    public FBlockZTStkNumInfo(FBlockSimpleInfo blk, int iZTNum, int iZTNumFiltSTNew, Map<Integer, Integer> mapDayZTNum, Map<Integer, Integer> mapDayZTNumFiltSTNew) {
        this.blk = blk;
        this.iZTNum = iZTNum;
        this.iZTNumFiltSTNew = iZTNumFiltSTNew;
        this.mapDayZTNum = mapDayZTNum;
        this.mapDayZTNumFiltSTNew = mapDayZTNumFiltSTNew;
    }
}
