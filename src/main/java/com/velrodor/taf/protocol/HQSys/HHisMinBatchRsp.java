/*
 * Holds a batch reply of three Integer-keyed maps: arrays of HRTMinData on tag 0, Double values on
 * tag 1 and Integer values on tag 2. readFrom fills them in tag order between beginRead and
 * endRead. writeTo sends each map that is not null and then calls endWrite. The inherited
 * double-precision field set by endRead is applied before writing, which matters here because tag
 * 1 holds doubles.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

public final class HHisMinBatchRsp extends JceStruct {
    /**
     * These three static maps are type samples for readMap, one per field, each seeded with a
     * single 0 entry. They are shared across all instances.
     */
    static Map<Integer, HRTMinData[]> cache_mMinData = new HashMap<>();
    static Map<Integer, Double> cache_mClose = new HashMap<>();
    static Map<Integer, Integer> cache_mDateExt = new HashMap<>();

    static {
        // Nested arrays need a sample array whose element is a real HRTMinData, so that readMap
        // can see the element type inside each map value.
        HRTMinData[] mMinDataValue = new HRTMinData[1];
        mMinDataValue[0] = new HRTMinData();
        cache_mMinData.put(0, mMinDataValue);
        cache_mClose.put(0, 0.0);
        cache_mDateExt.put(0, 0);
    }

    public Map<Integer, HRTMinData[]> mMinData = null;
    public Map<Integer, Double> mClose = null;
    public Map<Integer, Integer> mDateExt = null;

    public HHisMinBatchRsp() {
    }

    public HHisMinBatchRsp(Map<Integer, HRTMinData[]> mMinData, Map<Integer, Double> mClose, Map<Integer, Integer> mDateExt) {
        this.mMinData = mMinData;
        this.mClose = mClose;
        this.mDateExt = mDateExt;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.mMinData = jceDecoder.readMap(cache_mMinData, 0, false);
        this.mClose = jceDecoder.readMap(cache_mClose, 1, false);
        this.mDateExt = jceDecoder.readMap(cache_mDateExt, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // Each map is checked on its own. A reply with only mClose set writes just tag 1, and a
        // reader's other two maps are then left to readMap's handling of absent tags.
        if (this.mMinData != null) {
            jceEncoder.writeMap(this.mMinData, 0);
        }
        if (this.mClose != null) {
            jceEncoder.writeMap(this.mClose, 1);
        }
        if (this.mDateExt != null) {
            jceEncoder.writeMap(this.mDateExt, 2);
        }
        jceEncoder.endWrite();
    }
}
