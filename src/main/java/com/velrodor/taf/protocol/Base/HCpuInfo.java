/*
 * Holds a processor description (a name, a core count, and maximum and minimum frequencies as
 * doubles) and converts it to and from the tagged format, with readFrom and writeTo both using
 * tags 0 to 3; HBaseInfoNew nests it at tag 5.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCpuInfo extends JceStruct {
    public String sName = "";
    public int iCoreNum = 0;
    public double dMaxFreq = 0.0d;
    public double dMinFreq = 0.0d;

    public HCpuInfo() {
    }

    public HCpuInfo(String sName, int iCoreNum, double dMaxFreq, double dMinFreq) {
        this.sName = sName;
        this.iCoreNum = iCoreNum;
        this.dMaxFreq = dMaxFreq;
        this.dMinFreq = dMinFreq;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.sName = _is.readString(0, false);
        this.iCoreNum = _is.readInt(this.iCoreNum, 1, false);
        this.dMaxFreq = _is.readDouble(this.dMaxFreq, 2, false);
        this.dMinFreq = _is.readDouble(this.dMinFreq, 3, false);
        // writeTo reapplies the precision saved here before writing tags 2 and 3, the only double
        // fields in this record.
        this._jce_double_precision_ = _is.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Only the name can be skipped, and only when it is null; the core count and both
        // frequencies are written every time.
        String sName = this.sName;
        if (sName != null) {
            _os.writeString(sName, 0);
        }
        _os.writeInt(this.iCoreNum, 1);
        _os.writeDouble(this.dMaxFreq, 2);
        _os.writeDouble(this.dMinFreq, 3);
        _os.endWrite();
    }
}
