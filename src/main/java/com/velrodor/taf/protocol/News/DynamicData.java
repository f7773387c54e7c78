/*
 * Encodes a count, dataCount, as field 0 and an array of OneDynamicData as field 1, and decodes
 * both from the same numbers with the flag false. For field 1, readArray receives
 * cache_vDynamicData, which the static block fills with one empty OneDynamicData when the class
 * loads.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.protocol.CNewsInterface.OneDynamicData;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DynamicData extends JceStruct {
    static OneDynamicData[] cache_vDynamicData = new OneDynamicData[1];
    public int dataCount;
    public OneDynamicData[] vDynamicData;

    static {
        cache_vDynamicData[0] = new OneDynamicData();
    }

    public DynamicData() {
        this.dataCount = 0;
        this.vDynamicData = null;
    }

    public DynamicData(int dataCount2, OneDynamicData[] vDynamicData2) {
        this.dataCount = 0;
        this.vDynamicData = null;
        this.dataCount = dataCount2;
        this.vDynamicData = vDynamicData2;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // dataCount is written exactly as set, and nothing in this class ties it to the length of
        // vDynamicData. A count of 3 goes out even if the array holds 2 elements or is null, in
        // which case field 1 is skipped.
        _os.writeInt(this.dataCount, 0);
        OneDynamicData[] oneDynamicDataArr = this.vDynamicData;
        if (oneDynamicDataArr != null) {
            _os.writeArray(oneDynamicDataArr, 1);
        }
        _os.endWrite();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.dataCount = _is.readInt(this.dataCount, 0, false);
        this.vDynamicData = _is.readArray(cache_vDynamicData, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }
}
