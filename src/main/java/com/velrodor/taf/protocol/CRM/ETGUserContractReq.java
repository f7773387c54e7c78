/*
 * Asks for one page of records for sUID, with iPage and iSize at tags 1 and 2. All three tags are
 * read with true as the last argument and written unconditionally, so sUID goes to writeString
 * without a null check.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ETGUserContractReq extends JceStruct {
    public int iPage = 0;
    public int iSize = 0;
    public String sUID = "";

    public ETGUserContractReq() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        this.sUID = jceInputStream.readString(0, true);
        this.iPage = jceInputStream.readInt(this.iPage, 1, true);
        this.iSize = jceInputStream.readInt(this.iSize, 2, true);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.writeString(this.sUID, 0);
        jceOutputStream.writeInt(this.iPage, 1);
        jceOutputStream.writeInt(this.iSize, 2);
        jceOutputStream.endWrite();
    }

    /**
     * The fields are stored as given, and no range check is made on iPage or iSize.
     */
    public ETGUserContractReq(String sUID, int iPage, int iSize) {
        this.sUID = sUID;
        this.iPage = iPage;
        this.iSize = iSize;
    }
}
