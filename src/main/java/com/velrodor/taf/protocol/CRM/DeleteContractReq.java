/*
 * Wraps a single sCID string at tag 0, which readFrom decodes and writeTo encodes.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DeleteContractReq extends JceStruct {
    public String sCID = "";

    public DeleteContractReq() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        // Unlike most readers in this package, this passes true as the last argument, and writeTo
        // matches it by writing sCID with no null guard.
        this.sCID = jceInputStream.readString(0, true);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.writeString(this.sCID, 0);
        jceOutputStream.endWrite();
    }

    public DeleteContractReq(String sCID) {
        this.sCID = sCID;
    }
}
