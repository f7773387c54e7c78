/*
 * Response for the per-code AH comparison: an int result code at tag 0, a message at tag 1 and an
 * array of SSHKStockRiseByCode at tag 2. readFrom decodes the array through a shared static sample
 * array. writeTo emits the fields in the same tag order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 单个A股AH比价信息统计返回
 */
public final class SSHKStockRiseByCodeRsp extends JceStruct {
    //错误码
    public int iRet = 0;
    //错误消息
    public String sMsg = "";
    //AH股比价信息统计 
    public SSHKStockRiseByCode[] vSSHKStockRiseByCode ;

    public SSHKStockRiseByCodeRsp() {
    }
    
    public SSHKStockRiseByCodeRsp(int iRet, String sMsg, SSHKStockRiseByCode[] vSSHKStockRiseByCode) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vSSHKStockRiseByCode = vSSHKStockRiseByCode;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        iRet = _is.readInt(this.iRet, 0, false);
        sMsg = _is.readString(1, false);
        // The static cache array is passed so readArray has an SSHKStockRiseByCode element to go
        // by; that one array is shared by every decode of this class.
        vSSHKStockRiseByCode = _is.readArray(cache_vSSHKStockRiseByCode, 2, false);
        this._jce_double_precision_ = _is.endRead();
    }
    
    /**
     * Although declared below readFrom, this static field and its initializer run when the class
     * is initialised, so it already holds one default element before any instance decodes.
     */
    static SSHKStockRiseByCode[] cache_vSSHKStockRiseByCode = new SSHKStockRiseByCode[1];
    static {
        cache_vSSHKStockRiseByCode[0] = new SSHKStockRiseByCode();
    }
    
    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // iRet is written unconditionally, so a result code of 0 still appears at tag 0.
        _os.writeInt(this.iRet, 0);
        if (null != sMsg) {
            _os.writeString(this.sMsg, 1);
        }
        // A null array omits tag 2 altogether; an empty, non-null array is still passed to
        // writeArray.
        if (null != vSSHKStockRiseByCode) {
            _os.writeArray(this.vSSHKStockRiseByCode, 2);
        }
        _os.endWrite();
    }

}
