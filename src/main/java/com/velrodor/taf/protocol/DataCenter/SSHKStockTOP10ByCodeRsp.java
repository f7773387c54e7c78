/*
 * Response for per-stock top-ten traded data: result code, message, an array of
 * SSHKStockTOP10ByCode and a total count at tags 0 to 3. The array is decoded through a shared
 * static sample array. iTotal is carried as its own field, not taken from the array length, so a
 * 10-entry array can travel with iTotal 37 and both values are kept as given.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 个股沪港通十大成交股返回
 */
public final class SSHKStockTOP10ByCodeRsp extends JceStruct {
    //错误码
    public int iRet = 0;
    //错误消息
    public String sMsg = "";
    //十大成交股列表
    public SSHKStockTOP10ByCode[] vSSHKStockTOP10ByCode ;
    //列表总数
    public int iTotal = 0;

    public SSHKStockTOP10ByCodeRsp() {
    }
    
    public SSHKStockTOP10ByCodeRsp(int iRet, String sMsg, SSHKStockTOP10ByCode[] vSSHKStockTOP10ByCode, int iTotal) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vSSHKStockTOP10ByCode = vSSHKStockTOP10ByCode;
        this.iTotal = iTotal;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        iRet = _is.readInt(this.iRet, 0, false);
        sMsg = _is.readString(1, false);
        // The shared static cache array gives readArray an SSHKStockTOP10ByCode element to go by;
        // iTotal follows at tag 3.
        vSSHKStockTOP10ByCode = _is.readArray(cache_vSSHKStockTOP10ByCode, 2, false);
        iTotal = _is.readInt(this.iTotal, 3, false);
        this._jce_double_precision_ = _is.endRead();
    }
    /**
     * Declared right after readFrom, yet static initialisation fills its one slot with a default
     * SSHKStockTOP10ByCode before any instance decodes, and every instance shares it.
     */
    static SSHKStockTOP10ByCode[] cache_vSSHKStockTOP10ByCode = new SSHKStockTOP10ByCode[1];
    static {
        cache_vSSHKStockTOP10ByCode[0] = new SSHKStockTOP10ByCode();
    }
    
    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // iRet and iTotal are written unconditionally, while the message and array are skipped
        // when null.
        _os.writeInt(this.iRet, 0);
        if (null != sMsg) {
            _os.writeString(this.sMsg, 1);
        }
        // A null array leaves tag 2 absent, but iTotal is still written at tag 3 after it.
        if (null != vSSHKStockTOP10ByCode) {
            _os.writeArray(this.vSSHKStockTOP10ByCode, 2);
        }
        _os.writeInt(this.iTotal, 3);
        _os.endWrite();
    }

}
