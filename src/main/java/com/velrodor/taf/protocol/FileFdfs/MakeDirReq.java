/*
 * Carries a single path at tag 0 in a JCE struct, encoded exactly like ListFilesReq, so the two
 * differ only in type.
 */
package com.velrodor.taf.protocol.FileFdfs;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MakeDirReq extends JceStruct {
    public String filePath;
    
    /**
     * An empty default path is still written, whereas setting filePath to null drops tag 0 from
     * the output.
     */
    public MakeDirReq() {
        this.filePath = "";
    }
    
    public MakeDirReq(final String filePath) {
        this.filePath = filePath;
    }
    
    @Override
    public void display(final StringBuilder sb, final int level) {
    }
    
    @Override
    public void readFrom(final JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // The read is optional, which pairs with the null check in writeTo.
        this.filePath = jceDecoder.readString(0, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }
    
    @Override
    public void writeTo(final JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        if (this.filePath != null) {
            jceEncoder.writeString(this.filePath, 0);
        }
        jceEncoder.endWrite();
    }
}
