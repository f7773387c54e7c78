/*
 * Holds a reply made of a status int, a message and two counts on tags 0 to 3, and readFrom and
 * writeTo walk those tags in the same order. The double-precision setting that endRead returns is
 * stored in the inherited field and handed back to the encoder on the next write.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewSgRsp extends JceStruct {
    public int iRet = 0;
    public String sMsg = "";
    public int iNewStock = 0;
    public int iNewBond = 0;

    public NewSgRsp() {
    }

    public NewSgRsp(int iRet, String sMsg, int iNewStock, int iNewBond) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.iNewStock = iNewStock;
        this.iNewBond = iNewBond;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder bis) {
        bis.beginRead();
        iRet = bis.readInt(iRet, 0, false);
        sMsg = bis.readString(1, false);
        iNewStock = bis.readInt(iNewStock, 2, false);
        iNewBond = bis.readInt(iNewBond, 3, false);
        _jce_double_precision_ = bis.endRead();
    }

    @Override
    public void writeTo(JceEncoder bos) {
        bos.setDoublePrecision(_jce_double_precision_);
        bos.writeInt(iRet, 0);
        // A null message is left out entirely, so tag 1 is absent from the output while the three
        // int tags are always written.
        if (null != sMsg) {
            bos.writeString(sMsg, 1);
        }
        bos.writeInt(iNewStock, 2);
        bos.writeInt(iNewBond, 3);
        bos.endWrite();
    }
}
