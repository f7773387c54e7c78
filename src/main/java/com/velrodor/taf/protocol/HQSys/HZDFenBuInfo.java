/*
 * Counts record: eight int counters and an int iTradeDate at tags 0 to 8, followed by a
 * Map<Integer, Integer> mapFenbu at tag 9. readFrom decodes them in tag order and writeTo writes
 * them in the same order, with every int always emitted and the map left out when null. The static
 * cache_mapFenbu gives readMap the key and value types it needs for tag 9.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

public final class HZDFenBuInfo extends JceStruct {
    static Map<Integer, Integer> cache_mapFenbu = new HashMap<>();

    static {
        // The template map holds a single 0 to 0 entry, so both its key and its value are Integer
        // instances.
        cache_mapFenbu.put(0, 0);
    }

    public int iDChg5Num = 0;
    public int iZChg5Num = 0;
    public int iDTNum = 0;
    public int iZTNum = 0;
    public int iFallNum = 0;
    public int iRiseNum = 0;
    public int iFlatNum = 0;
    public int iSuspendNum = 0;
    public int iTradeDate = 0;
    public Map<Integer, Integer> mapFenbu = null;

    public HZDFenBuInfo() {
    }

    public HZDFenBuInfo(int iDChg5Num, int iZChg5Num, int iDTNum, int iZTNum, int iFallNum, int iRiseNum, int iFlatNum, int iSuspendNum, int iTradeDate, Map<Integer, Integer> mapFenbu) {
        this.iDChg5Num = iDChg5Num;
        this.iZChg5Num = iZChg5Num;
        this.iDTNum = iDTNum;
        this.iZTNum = iZTNum;
        this.iFallNum = iFallNum;
        this.iRiseNum = iRiseNum;
        this.iFlatNum = iFlatNum;
        this.iSuspendNum = iSuspendNum;
        this.iTradeDate = iTradeDate;
        this.mapFenbu = mapFenbu;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Each counter read passes its current value and tag; on a fresh instance every counter
        // starts at 0.
        this.iDChg5Num = jceDecoder.readInt(this.iDChg5Num, 0, false);
        this.iZChg5Num = jceDecoder.readInt(this.iZChg5Num, 1, false);
        this.iDTNum = jceDecoder.readInt(this.iDTNum, 2, false);
        this.iZTNum = jceDecoder.readInt(this.iZTNum, 3, false);
        this.iFallNum = jceDecoder.readInt(this.iFallNum, 4, false);
        this.iRiseNum = jceDecoder.readInt(this.iRiseNum, 5, false);
        this.iFlatNum = jceDecoder.readInt(this.iFlatNum, 6, false);
        this.iSuspendNum = jceDecoder.readInt(this.iSuspendNum, 7, false);
        this.iTradeDate = jceDecoder.readInt(this.iTradeDate, 8, false);
        // mapFenbu is assigned the map returned by readMap; cache_mapFenbu is shared across all
        // instances as the template.
        this.mapFenbu = jceDecoder.readMap(cache_mapFenbu, 9, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iDChg5Num, 0);
        jceEncoder.writeInt(this.iZChg5Num, 1);
        jceEncoder.writeInt(this.iDTNum, 2);
        jceEncoder.writeInt(this.iZTNum, 3);
        jceEncoder.writeInt(this.iFallNum, 4);
        jceEncoder.writeInt(this.iRiseNum, 5);
        jceEncoder.writeInt(this.iFlatNum, 6);
        jceEncoder.writeInt(this.iSuspendNum, 7);
        jceEncoder.writeInt(this.iTradeDate, 8);
        // A null mapFenbu omits tag 9, while an empty non-null map is still written.
        if (this.mapFenbu != null) {
            jceEncoder.writeMap(this.mapFenbu, 9);
        }
        jceEncoder.endWrite();
    }
}
