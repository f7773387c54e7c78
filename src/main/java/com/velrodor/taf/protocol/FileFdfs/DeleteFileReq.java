/*
 * Holds the name, path and business name of a file to delete, and moves them through a JCE encoder
 * and decoder under tags 0, 1 and 2.
 */
package com.velrodor.taf.protocol.FileFdfs;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DeleteFileReq extends JceStruct {
    public String fileName;
    public String filePath;
    public String businessName;
    
    public DeleteFileReq() {
        this.fileName = "";
        this.filePath = "";
        this.businessName = "";
    }
    
    public DeleteFileReq(final String fileName, final String filePath, final String businessName) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.businessName = businessName;
    }
    
    @Override
    public void display(final StringBuilder sb, final int level) {
    }
    
    @Override
    public void readFrom(final JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.fileName = jceDecoder.readString(0, false);
        this.filePath = jceDecoder.readString(1, false);
        // This is the only read here whose flag is true, matching writeTo, which writes
        // businessName without a null check.
        this.businessName = jceDecoder.readString(2, true);
        _jce_double_precision_ = jceDecoder.endRead();
    }
    
    @Override
    public void writeTo(final JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        // fileName and filePath are left out of the output when null, so a reader of that output
        // finds no tag 0 or 1.
        if (this.fileName != null) {
            jceEncoder.writeString(this.fileName, 0);
        }
        if (this.filePath != null) {
            jceEncoder.writeString(this.filePath, 1);
        }
        jceEncoder.writeString(this.businessName, 2);
        jceEncoder.endWrite();
    }
}
