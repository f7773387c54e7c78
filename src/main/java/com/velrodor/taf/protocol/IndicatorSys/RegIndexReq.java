/*
 * Registration request for an index: a nested IndexHeaderInfo under tag 0 plus four int fields
 * under tags 1 to 4. IndicatorSysProtocol sends the same struct to both regIndex and regIndexEx,
 * so one instance can serve either call.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RegIndexReq extends JceStruct {
    /**
     * Shared static template for decoding the header at tag 0. It must not be modified.
     */
    static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();

    /**
     * Null by default, in which case writeTo leaves tag 0 out. The four ints are always written,
     * even when they are 0.
     */
    public IndexHeaderInfo stHeader = null;
    public int eBusType = 0;
    public int iType = 0;
    public int iDate = 0;
    public int ePushFlag = 0;

    public RegIndexReq() {
    }

    public RegIndexReq(IndexHeaderInfo stHeader, int eBusType, int iType, int iDate, int ePushFlag) {
        this.stHeader = stHeader;
        this.eBusType = eBusType;
        this.iType = iType;
        this.iDate = iDate;
        this.ePushFlag = ePushFlag;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.stHeader = _is.readStruct(cache_stHeader, 0, false);
        this.eBusType = _is.readInt(this.eBusType, 1, false);
        this.iType = _is.readInt(this.iType, 2, false);
        this.iDate = _is.readInt(this.iDate, 3, false);
        this.ePushFlag = _is.readInt(this.ePushFlag, 4, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // The precision flag captured by readFrom is restored first, so a decoded request
        // re-encodes with the same setting.
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.stHeader) {
            _os.writeStruct(this.stHeader, 0);
        }
        _os.writeInt(this.eBusType, 1);
        _os.writeInt(this.iType, 2);
        _os.writeInt(this.iDate, 3);
        _os.writeInt(this.ePushFlag, 4);
        _os.endWrite();
    }
}
