/*
 * Response with a return code, a message and a FloorInfo array at tags 0 to 2. readFrom decodes
 * the array through the shared cache_vFloorList template, and writeTo encodes each field that is
 * present, in tag order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FloorInfoRsp extends JceStruct {
    /**
     * One-element template that the static block fills with a default FloorInfo; readArray
     * receives it, and its result is assigned as FloorInfo[]. All instances share it.
     */
    static FloorInfo[] cache_vFloorList = new FloorInfo[1];
    public int iRet;
    public String sMsg;
    public FloorInfo[] vFloorList;

    public FloorInfoRsp() {
        this.iRet = 0;
        this.sMsg = "";
        this.vFloorList = null;
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
    }

    @Override
    public void readFrom(JceDecoder _jceInputStream) {
        _jceInputStream.beginRead();
        // iRet is read with true as the last argument, unlike the message and the list.
        this.iRet = _jceInputStream.readInt(this.iRet, 0, true);
        this.sMsg = _jceInputStream.readString(1, false);
        this.vFloorList = _jceInputStream.readArray(cache_vFloorList, 2, false);
        this._jce_double_precision_ = _jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder _jceOutputStream) {
        _jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        _jceOutputStream.writeInt(this.iRet, 0);
        if (this.sMsg != null) {
            _jceOutputStream.writeString(this.sMsg, 1);
        }
        // A null list drops tag 2 entirely; an empty array is not null, so it is still passed to
        // writeArray.
        if (this.vFloorList != null) {
            _jceOutputStream.writeArray(this.vFloorList, 2);
        }
        _jceOutputStream.endWrite();
    }

    public FloorInfoRsp(int iRet, String sMsg, FloorInfo[] vFloorList) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vFloorList = vFloorList;
    }

    static {
        cache_vFloorList[0] = new FloorInfo();
    }
}
