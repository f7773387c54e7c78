/*
 * Response for the plate-level AH comparison: result code, message, an array of SSHKStockRise rows
 * and a total count at tags 0 to 3. iTotal travels separately from the array and nothing here ties
 * it to the array length: a 20-row array with iTotal 150 encodes both values unchanged.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * AH股比价信息统计返回
 */
public final class SSHKStockRiseRsp extends JceStruct {
    //错误码
    public int iRet = 0;
    //错误消息
    public String sMsg = "";
    //AH股比价信息统计 
    public SSHKStockRise[] vSSHKStockRise ;
    //列表总数
    public int iTotal = 0;
    
    public SSHKStockRiseRsp() {
    }
    
    public SSHKStockRiseRsp(int iRet, String sMsg, SSHKStockRise[] vSSHKStockRise, int iTotal) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vSSHKStockRise = vSSHKStockRise;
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
        // The array is decoded through the shared static sample array below; iTotal follows at tag
        // 3.
        vSSHKStockRise = _is.readArray(cache_vSSHKStockRise, 2, false);
        iTotal = _is.readInt(this.iTotal, 3, false);
        this._jce_double_precision_ = _is.endRead();
    }
    
    /**
     * Declared after readFrom, yet static initialisation fills it with one default SSHKStockRise
     * before any instance can decode.
     */
    static SSHKStockRise[] cache_vSSHKStockRise = new SSHKStockRise[1];
    static {
        cache_vSSHKStockRise[0] = new SSHKStockRise();
    }
    
    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // iRet and iTotal are written unconditionally; only the message and array are guarded
        // against null.
        _os.writeInt(this.iRet, 0);
        if (null != sMsg) {
            _os.writeString(this.sMsg, 1);
        }
        // Skipping a null array leaves tag 2 absent, but iTotal is still written at tag 3 after
        // it.
        if (null != vSSHKStockRise) {
            _os.writeArray(this.vSSHKStockRise, 2);
        }
        _os.writeInt(this.iTotal, 3);
        _os.endWrite();
    }

}
