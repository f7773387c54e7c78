/*
 * Response with an int iRet at tag 0, a string sMsg at tag 1 and an array of SSHKMoneyFlow records
 * at tag 2. It mirrors SSHKMoneyFlowHSRsp, with SSHKMoneyFlow as the element type. writeTo skips a
 * null sMsg or array and always writes iRet. readFrom reads the three tags between beginRead and
 * endRead.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SSHKMoneyFlowRsp extends JceStruct {
    public int iRet = 0;
    public String sMsg = "";
    public SSHKMoneyFlow[] vSSHKMoneyFlow = null;

    public SSHKMoneyFlowRsp() {
    }

    public SSHKMoneyFlowRsp(int iRet, String sMsg, SSHKMoneyFlow[] vSSHKMoneyFlow) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vSSHKMoneyFlow = vSSHKMoneyFlow;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iRet = _is.readInt(this.iRet, 0, false);
        this.sMsg = _is.readString(1, false);
        this.vSSHKMoneyFlow = _is.readArray(cache_vSSHKMoneyFlow, 2, false);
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
        SSHKMoneyFlow[] flows = this.vSSHKMoneyFlow;
        if (flows != null) {
            _os.writeArray(flows, 2);
        }
        _os.endWrite();
    }

    /**
     * Shared one-element sample array holding a default SSHKMoneyFlow, given to readArray whenever
     * tag 2 is decoded.
     */
    static SSHKMoneyFlow[] cache_vSSHKMoneyFlow = new SSHKMoneyFlow[1];

    static {
        SSHKMoneyFlow[] flows = cache_vSSHKMoneyFlow;
        flows[0] = new SSHKMoneyFlow();
    }
}
