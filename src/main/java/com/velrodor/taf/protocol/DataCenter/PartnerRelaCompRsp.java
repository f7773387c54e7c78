/*
 * A response holding a result code, a message and an array of PartnerRelaComp records, read from
 * and written to tags 0 to 2 in ascending order. writeTo restores the precision that readFrom
 * saved, always emits iRet, and omits sMsg or the array when it is null. Unlike OtherInfoRsp, tag
 * 0 here is read with the flag set to false.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PartnerRelaCompRsp extends JceStruct {
    /**
     * One-element template array whose only slot gets an empty PartnerRelaComp in the static
     * block; it is shared by all instances and passed to readArray for tag 2.
     */
    static PartnerRelaComp[] cache_partnerRelaCompList = new PartnerRelaComp[1];
    public int iRet = 0;
    public String sMsg = "";
    public PartnerRelaComp[] partnerRelaCompList = null;

    @Override
    public void display(StringBuilder builder, int indent) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.iRet = decoder.readInt(this.iRet, 0, false);
        this.sMsg = decoder.readString(1, false);
        this.partnerRelaCompList = decoder.readArray(cache_partnerRelaCompList, 2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iRet, 0);
        String str = this.sMsg;
        if (str != null)
            encoder.writeString(str, 1);
        PartnerRelaComp[] compList = this.partnerRelaCompList;
        if (compList != null)
            encoder.writeArray(compList, 2);
        encoder.endWrite();
    }

    static {
        cache_partnerRelaCompList[0] = new PartnerRelaComp();
    }

    public PartnerRelaCompRsp() {
    }

    public PartnerRelaCompRsp(int iRet, String sMsg, PartnerRelaComp[] partnerRelaCompList) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.partnerRelaCompList = partnerRelaCompList;
    }
}
