/*
 * Holds a date, a type number and two String-keyed maps, one of FStkCaTs values and one of
 * FBlkCaTs values, encoded under tags 0 to 3. The ints are always written, and each map is written
 * only when non-null. readFrom reads the maps back from tags 2 and 3, passing the static sample
 * maps to readMap.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

import java.util.HashMap;
import java.util.Map;

public final class FCaTsData extends JceStruct {
    static Map<String, FStkCaTs> cache_mapStkCaTs = new HashMap();
    static Map<String, FBlkCaTs> cache_mapBlkCaTs = new HashMap();
    static int cache_eCaType = 0;
    public int iDate;
    public int eCaType;
    public Map<String, FStkCaTs> mapStkCaTs;
    public Map<String, FBlkCaTs> mapBlkCaTs;

    static {
        // Each sample map holds one entry with a fresh value object of its map's value type. Both
        // maps are shared by every instance and are used only by readFrom.
        cache_mapStkCaTs.put("", new FStkCaTs());
        cache_mapBlkCaTs.put("", new FBlkCaTs());
    }

    public FCaTsData() {
        this.iDate = 0;
        this.eCaType = 0;
        this.mapStkCaTs = null;
        this.mapBlkCaTs = null;
    }

    public FCaTsData(int iDate, int eCaType, Map<String, FStkCaTs> mapStkCaTs, Map<String, FBlkCaTs> mapBlkCaTs) {
        this.iDate = iDate;
        this.eCaType = eCaType;
        this.mapStkCaTs = mapStkCaTs;
        this.mapBlkCaTs = mapBlkCaTs;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iDate, 0);
        jceEncoder.writeInt(this.eCaType, 1);
        Map<String, FStkCaTs> mapStkCaTs = this.mapStkCaTs;
        if (mapStkCaTs != null) {
            jceEncoder.writeMap(mapStkCaTs, 2);
        }
        Map<String, FBlkCaTs> mapBlkCaTs = this.mapBlkCaTs;
        if (mapBlkCaTs != null) {
            jceEncoder.writeMap(mapBlkCaTs, 3);
        }
        jceEncoder.endWrite();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iDate = jceDecoder.readInt(this.iDate, 0, false);
        this.eCaType = jceDecoder.readInt(this.eCaType, 1, false);
        // The decoder's result is cast to a raw Map before it is assigned to the typed fields.
        this.mapStkCaTs = (Map) jceDecoder.readMap(cache_mapStkCaTs, 2, false);
        this.mapBlkCaTs = (Map) jceDecoder.readMap(cache_mapBlkCaTs, 3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }
}
