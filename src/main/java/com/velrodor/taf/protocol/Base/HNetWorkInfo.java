/*
 * Describes a network connection as an integer type, an integer signal, an IP string and an
 * operator string, at tags 0 to 3. readFrom fills these fields in tag order and writeTo emits the
 * same tags; HBaseInfoNew nests this record at tag 12.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HNetWorkInfo extends JceStruct {
    static int cache_eType = 0;
    public int eType = 0;
    public int iSignal = 0;
    public String sIp = "";
    public String sOperator = "";

    public HNetWorkInfo() {
    }

    /**
     * Stores the arguments unchanged; a null IP or operator string makes writeTo leave out tag 2
     * or tag 3.
     */
    public HNetWorkInfo(int eType, int iSignal, String sIp, String sOperator) {
        this.eType = eType;
        this.iSignal = iSignal;
        this.sIp = sIp;
        this.sOperator = sOperator;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // Both ints pass their current values to the decoder, and those values are 0 on a new
        // instance.
        this.eType = _is.readInt(this.eType, 0, false);
        this.iSignal = _is.readInt(this.iSignal, 1, false);
        this.sIp = _is.readString(2, false);
        this.sOperator = _is.readString(3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder _os) {
        // The two ints are always written; the strings at tags 2 and 3 are written only when
        // non-null.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.eType, 0);
        _os.writeInt(this.iSignal, 1);
        String sIp = this.sIp;
        if (sIp != null) {
            _os.writeString(sIp, 2);
        }
        String sOperator = this.sOperator;
        if (sOperator != null) {
            _os.writeString(sOperator, 3);
        }
        // Closes the struct after tag 3.
        _os.endWrite();
    }
}
