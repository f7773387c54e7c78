/*
 * Carries leading-block records grouped by an integer key, as one map under JCE tag 1 in which
 * each key maps to an array of records. A null map is left off on write. On read, cache_mData, a
 * map whose key 0 holds one default record, is the type sample passed to readMap.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.protocol.IC.SLeadBlkInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Its values are IC SLeadBlkInfo, not the GarlaZo class of the same name, so the wire layout must
 * match the IC type.
 */
public final class SPushLeadBlkInfo extends JceStruct {

    // 按key分组的领涨板块信息
    public Map<Integer, SLeadBlkInfo[]> mData = null;

    public SPushLeadBlkInfo() {

    }

    /**
     * Keeps the caller's map rather than a copy, so edits made after construction are what writeTo
     * encodes.
     */
    public SPushLeadBlkInfo(Map<Integer, SLeadBlkInfo[]> mData) {
        this.mData = mData;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (!(null == mData)) {
            _os.writeMap(mData, 1);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // The returned map replaces mData by assignment, so anything set through the constructor
        // is discarded rather than merged.
        this.mData = _is.readMap(cache_mData, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    static Map<Integer, SLeadBlkInfo[]> cache_mData = null;

    static {
        // The sample needs one entry with a non-null element so that both the key type and the
        // record type are present for decoding.
        int key = 0;
        SLeadBlkInfo[] infos;
        infos = new SLeadBlkInfo[1];
        infos[0] = new SLeadBlkInfo();
        cache_mData = new HashMap<Integer, SLeadBlkInfo[]>();
        cache_mData.put(key, infos);
    }


}
