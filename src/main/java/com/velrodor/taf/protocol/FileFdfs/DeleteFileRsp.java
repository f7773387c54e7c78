/*
 * Holds the outcome of a delete as an integer code at tag 0 and a message at tag 1, encoded and
 * decoded through JCE.
 */
package com.velrodor.taf.protocol.FileFdfs;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DeleteFileRsp extends JceStruct {
    public int errCode;
    public String errMsg;
    
    public DeleteFileRsp() {
        this.errCode = 0;
        this.errMsg = "";
    }
    
    public DeleteFileRsp(final int errCode, final String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }
    
    @Override
    public void display(final StringBuilder sb, final int level) {
    }
    
    @Override
    public void readFrom(final JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // The current errCode, which is 0 after the no-argument constructor, is passed as the
        // first argument together with tag 0.
        this.errCode = jceDecoder.readInt(this.errCode, 0, false);
        this.errMsg = jceDecoder.readString(1, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }
    
    @Override
    public void writeTo(final JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        // errCode is a primitive, so it is always written; only the message is guarded against
        // null.
        jceEncoder.writeInt(this.errCode, 0);
        if (this.errMsg != null) {
            jceEncoder.writeString(this.errMsg, 1);
        }
        jceEncoder.endWrite();
    }
}
