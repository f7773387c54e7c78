/*
 * Response with an int iRet at tag 0, a string sMsg at tag 1 and an array of SSHKMoneyFlowHS
 * records at tag 2. writeTo applies the saved double precision and writes the fields in tag order,
 * skipping sMsg or the array when null. readFrom reads them back between beginRead and endRead.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SSHKMoneyFlowHSRsp extends JceStruct {
    public int iRet = 0;
    public String sMsg = "";
    public SSHKMoneyFlowHS[] vSSHKMoneyFlowHS = null;

    public SSHKMoneyFlowHSRsp() {
    }

    public SSHKMoneyFlowHSRsp(int iRet, String sMsg, SSHKMoneyFlowHS[] vSSHKMoneyFlowHS) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vSSHKMoneyFlowHS = vSSHKMoneyFlowHS;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iRet = _is.readInt(this.iRet, 0, false);
        this.sMsg = _is.readString(1, false);
        this.vSSHKMoneyFlowHS = _is.readArray(cache_vSSHKMoneyFlowHS, 2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iRet, 0);
        String str = this.sMsg;
        if (str != null) {
            _os.writeString(str, 1);
        }
        SSHKMoneyFlowHS[] flows = this.vSSHKMoneyFlowHS;
        if (flows != null) {
            _os.writeArray(flows, 2);
        }
        _os.endWrite();
    }

    /**
     * Static one-element array holding a default SSHKMoneyFlowHS. It is shared by every instance
     * and passed to readArray for tag 2.
     */
    static SSHKMoneyFlowHS[] cache_vSSHKMoneyFlowHS = new SSHKMoneyFlowHS[1];

    static {
        SSHKMoneyFlowHS[] flows = cache_vSSHKMoneyFlowHS;
        flows[0] = new SSHKMoneyFlowHS();
    }
}
