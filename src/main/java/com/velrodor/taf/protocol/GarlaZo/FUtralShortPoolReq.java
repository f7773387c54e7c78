/*
 * Builds a request from an optional HeaderInfo struct plus three ints (iDate, eType, iCombDay) for
 * the JCE encoder, and decodes the same layout. Tags run from 0 to 3 in constructor order, and
 * writeTo and readFrom must keep them matched field for field.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FUtralShortPoolReq extends JceStruct {
    /**
     * Static and shared by every instance; readFrom hands it to readStruct as the template for tag
     * 0.
     */
    static com.velrodor.taf.protocol.HQExtend.HeaderInfo cache_stHeader = new com.velrodor.taf.protocol.HQExtend.HeaderInfo();
    static int cache_eType = 0;
    public int eType;
    public int iCombDay;
    public int iDate;
    public com.velrodor.taf.protocol.HQExtend.HeaderInfo stHeader;

    public FUtralShortPoolReq() {
        this.stHeader = null;
        this.iDate = 0;
        this.eType = 0;
        this.iCombDay = 0;
    }

    public FUtralShortPoolReq(com.velrodor.taf.protocol.HQExtend.HeaderInfo stHeader, int iDate, int eType, int iCombDay) {
        this.stHeader = stHeader;
        this.iDate = iDate;
        this.eType = eType;
        this.iCombDay = iCombDay;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        com.velrodor.taf.protocol.HQExtend.HeaderInfo headerInfo = this.stHeader;
        // The header is optional. The default constructor leaves it null, and then tag 0 is left
        // out of the output entirely while the three ints still go out under tags 1 to 3.
        if (headerInfo != null) {
            _os.writeStruct(headerInfo, 0);
        }
        _os.writeInt(this.iDate, 1);
        _os.writeInt(this.eType, 2);
        _os.writeInt(this.iCombDay, 3);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.stHeader = _is.readStruct(cache_stHeader, 0, false);
        this.iDate = _is.readInt(this.iDate, 1, false);
        this.eType = _is.readInt(this.eType, 2, false);
        this.iCombDay = _is.readInt(this.iCombDay, 3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
