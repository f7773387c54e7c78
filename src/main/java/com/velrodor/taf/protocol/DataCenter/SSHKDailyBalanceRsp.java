/*
 * Response carrying an int iRet at tag 0, a string sMsg at tag 1 and an array of SSHKDailyBalance
 * records at tag 2. writeTo sets the saved double precision, then writes each field in tag order,
 * skipping sMsg or the array when null. readFrom reads the same tags between beginRead and
 * endRead.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SSHKDailyBalanceRsp extends JceStruct {
    public int iRet = 0;
    public String sMsg = "";
    public SSHKDailyBalance[] vSSHKDailyBalance = null;

    public SSHKDailyBalanceRsp() {
    }

    public SSHKDailyBalanceRsp(int iRet, String sMsg, SSHKDailyBalance[] vSSHKDailyBalance) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vSSHKDailyBalance = vSSHKDailyBalance;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iRet = _is.readInt(this.iRet, 0, false);
        this.sMsg = _is.readString(1, false);
        this.vSSHKDailyBalance = _is.readArray(cache_vSSHKDailyBalance, 2, false);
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
        SSHKDailyBalance[] balances = this.vSSHKDailyBalance;
        if (balances != null) {
            _os.writeArray(balances, 2);
        }
        _os.endWrite();
    }

    /**
     * Shared one-element array holding a default SSHKDailyBalance. Every instance passes this same
     * array to readArray for tag 2.
     */
    static SSHKDailyBalance[] cache_vSSHKDailyBalance = new SSHKDailyBalance[1];

    static {
        SSHKDailyBalance[] balances = cache_vSSHKDailyBalance;
        balances[0] = new SSHKDailyBalance();
    }
}
