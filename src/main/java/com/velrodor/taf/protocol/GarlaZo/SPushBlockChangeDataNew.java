/*
 * Wraps a push of block movement events: a map from an integer key to an array of movement
 * records, sent under JCE tag 1. writeTo omits the map when null. readFrom decodes it with the
 * static cache_mData sample, whose single key 0 and one-element array give the decoder the key and
 * element types.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.protocol.IC.SBlockChange;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * This type is decoded against the SBlockChange imported from the IC package, not the GarlaZo
 * SBlockChange; the element layout must match that IC type.
 */
public final class SPushBlockChangeDataNew extends JceStruct {

  // key: 0为全市场+1为对应的板块，全市场：MultiKeySortedTMapNode<int,
  // SBlockChange>，即1个Node，板块：MultiKeySortedTMapNode<int, SBlockChange>,
  // 根据异动排序
    public Map<Integer, SBlockChange[]> mData = null;

    public SPushBlockChangeDataNew() {

    }

    /**
     * Keeps the caller's map rather than a copy, so later edits to it change what writeTo sends.
     */
    public SPushBlockChangeDataNew(Map<Integer, SBlockChange[]> mData) {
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
        // The map returned by readMap replaces mData by assignment; entries are not merged into
        // any map already held.
        this.mData = _is.readMap(cache_mData, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    static Map<Integer, SBlockChange[]> cache_mData = null;

    static {
        // Key 0 is the all-market key per the field comment. Here it only makes the sample map
        // non-empty so it carries both an Integer key and an SBlockChange array value.
        int key = 0;
        SBlockChange[] changes;
        changes = new SBlockChange[1];
        changes[0] = new SBlockChange();
        cache_mData = new HashMap<Integer, SBlockChange[]>();
        cache_mData.put(key, changes);
    }


}
