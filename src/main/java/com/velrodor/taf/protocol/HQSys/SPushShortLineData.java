/*
 * Holds a map from Integer keys to arrays of the IC package's SShortLineStrategyNew and moves it
 * through the JCE codec under tag 1. readFrom reads the map as optional, using the one-entry
 * cache_mData as its shape. writeTo emits tag 1 only when mData is non-null, then closes with
 * endWrite.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SPushShortLineData extends JceStruct {
    public Map<Integer, com.velrodor.taf.protocol.IC.SShortLineStrategyNew[]> mData = null;
    /**
     * Decode template shared by all instances. Its single value is a one-element array holding a
     * default SShortLineStrategyNew, which gives readMap both the array shape and the element type
     * of the values.
     */
    static Map<Integer, com.velrodor.taf.protocol.IC.SShortLineStrategyNew[]> cache_mData = new HashMap<>();

    static {
        cache_mData.put(0, new com.velrodor.taf.protocol.IC.SShortLineStrategyNew[]{new com.velrodor.taf.protocol.IC.SShortLineStrategyNew()});
    }

    public SPushShortLineData() {
    }

    public SPushShortLineData(Map<Integer, com.velrodor.taf.protocol.IC.SShortLineStrategyNew[]> mData) {
        this.mData = mData;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder paramJceInputStream) {
        paramJceInputStream.beginRead();
        this.mData = (Map) paramJceInputStream.readMap(cache_mData, 1, false);
        // The precision from endRead is kept in _jce_double_precision_ so the next writeTo encodes
        // with the same setting.
        this._jce_double_precision_ = paramJceInputStream.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder paramJceOutputStream) {
        paramJceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // Reading the field once into a local keeps the null check and the writeMap call on the
        // same reference.
        Map<Integer, com.velrodor.taf.protocol.IC.SShortLineStrategyNew[]> map = this.mData;
        if (map != null) {
            paramJceOutputStream.writeMap(map, 1);
        }
        paramJceOutputStream.endWrite();
    }
}
