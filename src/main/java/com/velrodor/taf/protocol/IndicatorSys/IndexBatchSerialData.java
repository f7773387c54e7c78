/*
 * Groups eBusType, iDate, mode and an array of IndexSerialDataItem under tags 1 to 4. The three
 * ints are always written, and the array only when it is non-null. readFrom passes each int's
 * current value as the fallback, so decoding into a new object leaves mode at 1 when tag 3 is
 * missing. The array is decoded through the shared cache_vData sample.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexBatchSerialData extends JceStruct {
    
    public int eBusType;
    public int iDate;
    public int mode;
    public IndexSerialDataItem[] vData;

    static int cache_eBusType;
    static int cache_mode;
    static IndexSerialDataItem[] cache_vData;

    static {
        cache_eBusType = 0;
        cache_mode = 0;
        cache_vData = new IndexSerialDataItem[1];
        IndexSerialDataItem _tmp_cache_vData0 = new IndexSerialDataItem();
        cache_vData[0] = _tmp_cache_vData0;
    }

    public IndexBatchSerialData() {
        this.eBusType = 0;
        this.iDate = 0;
        // Only mode starts at 1; the other ints start at 0.
        this.mode = 1;
        this.vData = null;
    }

    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        this.eBusType = _os.readInt(this.eBusType, 1, false);
        this.iDate = _os.readInt(this.iDate, 2, false);
        this.mode = _os.readInt(this.mode, 3, false);
        this.vData = (IndexSerialDataItem[]) _os.readArray((Object[]) cache_vData, 4, false);
        _jce_double_precision_ = _os.endRead();
    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(this.eBusType, 1);
        _os.writeInt(this.iDate, 2);
        _os.writeInt(this.mode, 3);
        if (null != this.vData) {
            _os.writeArray((Object[]) this.vData, 4);
        }
        _os.endWrite();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Takes every value as given, including a null array, which writeTo then leaves out.
     */
    public IndexBatchSerialData(int eBusType, int iDate, int mode, IndexSerialDataItem[] vData) {
        this.eBusType = eBusType;
        this.iDate = iDate;
        this.mode = mode;
        this.vData = vData;
    }
}
