/*
 * Request that carries a guid, an xua, a uid and a page code as tags 0 to 3. writeTo encodes them
 * and readFrom decodes them in the same order, and the precision value from endRead is fed back
 * into the encoder on the next write.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FloorInfoReq extends JceStruct {
    public String sGuid;
    public String sXua;
    public String sUid;
    public int iPageCode;

    public FloorInfoReq() {
        this.sGuid = "";
        this.sXua = "";
        this.sUid = "";
        this.iPageCode = 0;
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
    }

    @Override
    public void readFrom(JceDecoder _jceInputStream) {
        _jceInputStream.beginRead();
        this.sGuid = _jceInputStream.readString(0, false);
        this.sXua = _jceInputStream.readString(1, false);
        this.sUid = _jceInputStream.readString(2, false);
        // Only this read passes true as its last argument; the three string reads before it pass
        // false.
        this.iPageCode = _jceInputStream.readInt(this.iPageCode, 3, true);
        this._jce_double_precision_ = _jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder _jceOutputStream) {
        _jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // Each null string is left out of the output, while the page code at tag 3 is always
        // written. For example, an instance built with all nulls and page 2 encodes just tag 3.
        if (this.sGuid != null) {
            _jceOutputStream.writeString(this.sGuid, 0);
        }
        if (this.sXua != null) {
            _jceOutputStream.writeString(this.sXua, 1);
        }
        if (this.sUid != null) {
            _jceOutputStream.writeString(this.sUid, 2);
        }
        _jceOutputStream.writeInt(this.iPageCode, 3);
        _jceOutputStream.endWrite();
    }

    public FloorInfoReq(String sGuid, String sXua, String sUid, int iPageCode) {
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.sUid = sUid;
        this.iPageCode = iPageCode;
    }
}
