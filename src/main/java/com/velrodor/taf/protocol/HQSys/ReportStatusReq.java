/*
 * Carries a status type at tag 1 and a save flag at tag 2 through the JCE encoder and decoder.
 * Both are primitives, so both are written every time.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 上报状态请求
 */
public final class ReportStatusReq extends JceStruct {
    public int intType = 0;  //状态类型
    /**
     * Because this defaults to true, a default-built request carries true at tag 2 unless blnSave
     * is cleared before writing.
     */
    public boolean blnSave = true;  //是否保存

    public ReportStatusReq() {
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.intType = _is.readInt(this.intType, 1, false);
        this.blnSave = _is.readBoolean(this.blnSave, 2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.intType, 1);
        _os.writeBoolean(this.blnSave, 2);
        _os.endWrite();
    }

    public ReportStatusReq(int intType, boolean blnSave) {
        this.intType = intType;
        this.blnSave = blnSave;
    }

}
