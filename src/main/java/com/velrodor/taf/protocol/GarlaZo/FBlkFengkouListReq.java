/*
 * Encodes six int fields at tags 0 to 5 in declaration order, with no nested structs or arrays.
 * Every field is written on each writeTo call and none is null-checked.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlkFengkouListReq extends JceStruct {
    public int iReqFengkou = 0;
    public int iDate = 0;
    public int iOffset = 0;
    public int iWantNum = 0;
    public int iLianzhang = 0;
    public int iPaixu = 0;

    public FBlkFengkouListReq() {
    }

    /**
     * The argument order matches the tag order: the first parameter lands at tag 0 and the last at
     * tag 5.
     */
    public FBlkFengkouListReq(int iReqFengkou, int iDate, int iOffset, int iWantNum, int iLianzhang, int iPaixu) {
        this.iReqFengkou = iReqFengkou;
        this.iDate = iDate;
        this.iOffset = iOffset;
        this.iWantNum = iWantNum;
        this.iLianzhang = iLianzhang;
        this.iPaixu = iPaixu;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // Each field must keep the same tag here as in writeTo. Swapping the tags of iDate and
        // iOffset only in readFrom would, for example, load the value written at tag 2 (iOffset)
        // into iDate.
        this.iReqFengkou = _is.readInt(this.iReqFengkou, 0, false);
        this.iDate = _is.readInt(this.iDate, 1, false);
        this.iOffset = _is.readInt(this.iOffset, 2, false);
        this.iWantNum = _is.readInt(this.iWantNum, 3, false);
        this.iLianzhang = _is.readInt(this.iLianzhang, 4, false);
        this.iPaixu = _is.readInt(this.iPaixu, 5, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iReqFengkou, 0);
        _os.writeInt(this.iDate, 1);
        _os.writeInt(this.iOffset, 2);
        _os.writeInt(this.iWantNum, 3);
        _os.writeInt(this.iLianzhang, 4);
        _os.writeInt(this.iPaixu, 5);
        _os.endWrite();
    }
}
