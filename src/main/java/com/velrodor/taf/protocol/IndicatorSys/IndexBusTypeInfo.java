/*
 * Carries three ints, eBusType, iType and ePeriodType, at tags 1, 2 and 3, and writeTo writes all
 * of them unconditionally. Because no field can be null, every encoded copy holds all three tags.
 * A new object starts with ePeriodType at 7 and the others at 0, and readFrom passes those current
 * values as fallbacks for missing tags.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexBusTypeInfo extends JceStruct {


    public int eBusType;
    public int iType;
    public int ePeriodType;

    static int cache_eBusType;
    static int cache_ePeriodType;

    static {
        cache_eBusType = 0;
        cache_ePeriodType = 0;
    }

    public IndexBusTypeInfo() {
        this.eBusType = 0;
        this.iType = 0;
        // ePeriodType starts at 7, the same starting value IndexDetail gives its own ePeriodType.
        this.ePeriodType = 7;
    }

    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        this.eBusType = _os.readInt(this.eBusType, 1, false);
        this.iType = _os.readInt(this.iType, 2, false);
        this.ePeriodType = _os.readInt(this.ePeriodType, 3, false);
        _jce_double_precision_ = _os.endRead();

    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);

        _os.writeInt(this.eBusType, 1);

        _os.writeInt(this.iType, 2);

        _os.writeInt(this.ePeriodType, 3);

        _os.endWrite();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public IndexBusTypeInfo(int eBusType, int iType, int ePeriodType) {
        this.eBusType = eBusType;
        this.iType = iType;
        this.ePeriodType = ePeriodType;
    }

}
