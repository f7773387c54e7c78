/*
 * Holds a code at tag 0 and a message at tag 1, with the same layout as DeleteFileRsp, moved
 * through JCE.
 */
package com.velrodor.taf.protocol.FileFdfs;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MakeDirRsp extends JceStruct {
    public int errCode;
    public String errMsg;
    
    public MakeDirRsp() {
        this.errCode = 0;
        this.errMsg = "";
    }
    
    public MakeDirRsp(final int errCode, final String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }
    
    @Override
    public void display(final StringBuilder sb, final int level) {
    }
    
    @Override
    public void readFrom(final JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // The current errCode, 0 by default, goes in as the first argument together with tag 0.
        this.errCode = jceDecoder.readInt(this.errCode, 0, false);
        this.errMsg = jceDecoder.readString(1, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }
    
    @Override
    public void writeTo(final JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        // errCode is always written; errMsg is written only when non-null.
        jceEncoder.writeInt(this.errCode, 0);
        if (this.errMsg != null) {
            jceEncoder.writeString(this.errMsg, 1);
        }
        jceEncoder.endWrite();
    }
}
