/*
 * Carries a result code, an error message, counts and rate figures, and an array of
 * NewBondPerformStat rows, encoded under tags 0 to 8. writeTo and readFrom walk the tags in the
 * same ascending order. Adding or moving a field therefore means editing both methods and both
 * constructors. The static template array lets readArray build NewBondPerformStat elements, and
 * the precision flag from endRead is reapplied by the next writeTo.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewBondPerformStatRsp extends JceStruct {
    static NewBondPerformStat[] cache_vNewBondPerformStat = new NewBondPerformStat[1];
    /**
     * Declaration order is alphabetical and does not match the tags; for example, iRet is declared
     * late but is written first, at tag 0.
     */
    public double dAvgRage;
    public double dMaxRate;
    public double dMinRate;
    public int iCountNum;
    public int iPofa;
    /**
     * iPofaRate is a double, so it goes through writeDouble at tag 4, while iPofa at tag 3 is an
     * int.
     */
    public double iPofaRate;
    public int iRet;
    public String sErrorMsg;
    public NewBondPerformStat[] vNewBondPerformStat;

    static {
        // template element used when decoding the array
        cache_vNewBondPerformStat[0] = new NewBondPerformStat();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iRet, 0);
        if (this.sErrorMsg != null) {
            _os.writeString(this.sErrorMsg, 1);
        }
        _os.writeInt(this.iCountNum, 2);
        _os.writeInt(this.iPofa, 3);
        _os.writeDouble(this.iPofaRate, 4);
        _os.writeDouble(this.dMaxRate, 5);
        _os.writeDouble(this.dMinRate, 6);
        _os.writeDouble(this.dAvgRage, 7);
        // The array comes last, at tag 8, and is skipped when null, which is its default; the ints
        // and doubles before it are written every time.
        if (this.vNewBondPerformStat != null) {
            _os.writeArray(this.vNewBondPerformStat, 8);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iRet = _is.readInt(this.iRet, 0, false);
        this.sErrorMsg = _is.readString(1, false);
        this.iCountNum = _is.readInt(this.iCountNum, 2, false);
        this.iPofa = _is.readInt(this.iPofa, 3, false);
        this.iPofaRate = _is.readDouble(this.iPofaRate, 4, false);
        this.dMaxRate = _is.readDouble(this.dMaxRate, 5, false);
        this.dMinRate = _is.readDouble(this.dMinRate, 6, false);
        this.dAvgRage = _is.readDouble(this.dAvgRage, 7, false);
        // Assigns whatever readArray returns, so the array this object held before is replaced
        // rather than merged.
        this.vNewBondPerformStat = _is.readArray(cache_vNewBondPerformStat, 8, false);
        this._jce_double_precision_ = _is.endRead();
    }

    /**
     * For example, a default object writes tag 0 as 0, tag 1 as an empty string and tags 2 to 7 as
     * zeros, and leaves out tag 8.
     */
    public NewBondPerformStatRsp() {
        this.iRet = 0;
        this.sErrorMsg = "";
        this.iCountNum = 0;
        this.iPofa = 0;
        this.iPofaRate = 0.0d;
        this.dMaxRate = 0.0d;
        this.dMinRate = 0.0d;
        this.dAvgRage = 0.0d;
        this.vNewBondPerformStat = null;
    }

    public NewBondPerformStatRsp(int iRet, String sErrorMsg, int iCountNum, int iPofa, double iPofaRate, double dMaxRate, double dMinRate, double dAvgRage, NewBondPerformStat[] vNewBondPerformStat) {
        this.iRet = iRet;
        this.sErrorMsg = sErrorMsg;
        this.iCountNum = iCountNum;
        this.iPofa = iPofa;
        this.iPofaRate = iPofaRate;
        this.dMaxRate = dMaxRate;
        this.dMinRate = dMinRate;
        this.dAvgRage = dAvgRage;
        this.vNewBondPerformStat = vNewBondPerformStat;
    }
}
