/*
 * Holds the same five fields, types and tags as SSHKMoneyFlow and SSHKDailyBalance, with identical
 * readFrom and writeTo logic. The ints at tags 0, 1 and 3 are always written, and the strings at
 * tags 2 and 4 only when not null. readFrom reads all five between beginRead and endRead.
 * Instances are the elements of the tag-2 array in SSHKMoneyFlowHSRsp.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SSHKMoneyFlowHS extends JceStruct {
    public int iPubTime = 0;
    public int iMktType = 0;
    public String fBalance = "";
    public int fDailyLimit = 0;
    public String fMoneyFlow = "";

    public SSHKMoneyFlowHS() {
    }

    public SSHKMoneyFlowHS(int iPubTime, int iMktType, String fBalance, int fDailyLimit, String fMoneyFlow) {
        this.iPubTime = iPubTime;
        this.iMktType = iMktType;
        this.fBalance = fBalance;
        this.fDailyLimit = fDailyLimit;
        this.fMoneyFlow = fMoneyFlow;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iPubTime = _is.readInt(this.iPubTime, 0, false);
        this.iMktType = _is.readInt(this.iMktType, 1, false);
        this.fBalance = _is.readString(2, false);
        this.fDailyLimit = _is.readInt(this.fDailyLimit, 3, false);
        this.fMoneyFlow = _is.readString(4, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // Restores the precision value that the last readFrom took from endRead. A freshly
        // constructed object passes whatever that inherited field holds by default.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iPubTime, 0);
        _os.writeInt(this.iMktType, 1);
        String str = this.fBalance;
        if (str != null) {
            _os.writeString(str, 2);
        }
        _os.writeInt(this.fDailyLimit, 3);
        String str2 = this.fMoneyFlow;
        if (str2 != null) {
            _os.writeString(str2, 4);
        }
        _os.endWrite();
    }
}
