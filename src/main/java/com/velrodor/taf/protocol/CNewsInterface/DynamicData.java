/*
 * Wraps a count and an array of OneDynamicData as JCE tags 0 and 1. readFrom decodes the array
 * with the static one-element cache array as its first argument, and writeTo emits the array only
 * when it is non-null. Nothing here ties dataCount to the array's length, so callers must set both
 * values.
 */
package com.velrodor.taf.protocol.CNewsInterface;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DynamicData extends JceStruct {
    static OneDynamicData[] cache_vDynamicData;
    public int dataCount;
    public OneDynamicData[] vDynamicData;

    public DynamicData() {
        this.dataCount = 0;
        this.vDynamicData = null;
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.dataCount = _is.readInt(this.dataCount, 0, false);
        // cache_vDynamicData is shared by every instance and passed in on each read; the array
        // that readArray returns is what gets stored.
        this.vDynamicData = _is.readArray(cache_vDynamicData, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.dataCount, 0);
        if (null != this.vDynamicData) {
            _os.writeArray(this.vDynamicData, 1);
        }
        _os.endWrite();
    }

    public DynamicData(int dataCount, OneDynamicData[] vDynamicData) {
        this.dataCount = dataCount;
        this.vDynamicData = vDynamicData;
    }

    static {
        // Builds the shared cache: a one-element array whose only slot holds a default
        // OneDynamicData.
        OneDynamicData[] cacheArray = new OneDynamicData[1];
        OneDynamicData oneDynamicData = new OneDynamicData();
        cache_vDynamicData = cacheArray;
        cacheArray[0] = oneDynamicData;
    }
}
