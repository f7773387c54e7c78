/*
 * Carries one path at tag 0 through a JCE encoder and decoder; the field is optional in both
 * directions.
 */
package com.velrodor.taf.protocol.FileFdfs;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ListFilesReq extends JceStruct {
    public String filePath;
    
    /**
     * The path defaults to empty, and writeTo still sends an empty path, unlike a null one.
     */
    public ListFilesReq() {
        this.filePath = "";
    }
    
    public ListFilesReq(final String filePath) {
        this.filePath = filePath;
    }
    
    @Override
    public void display(final StringBuilder sb, final int level) {
    }
    
    @Override
    public void readFrom(final JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Tag 0 is read with the flag false, which matches writeTo omitting it when filePath is
        // null.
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
