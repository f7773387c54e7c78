/*
 * Holds an integer code at tag 0, a message at tag 1 and an array of strings at tag 2, all moved
 * through JCE and all optional on read.
 */
package com.velrodor.taf.protocol.FileFdfs;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ListFilesRsp extends JceStruct {
    // Prototype value that tells the decoder the element type to read.
    static String[] cache_files;
    public int errCode;
    public String errMsg;
    public String[] files;
    
    public ListFilesRsp() {
        this.errCode = 0;
        this.errMsg = "";
        // files starts null, so a default instance writes no tag 2, which differs from writing an
        // empty array.
        this.files = null;
    }
    
    public ListFilesRsp(final int errCode, final String errMsg, final String[] files) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.files = files;
    }
    
    @Override
    public void display(final StringBuilder sb, final int level) {
    }
    
    static {
        (ListFilesRsp.cache_files = new String[1])[0] = "";
    }
    
    @Override
    public void readFrom(final JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.errCode = jceDecoder.readInt(this.errCode, 0, false);
        this.errMsg = jceDecoder.readString(1, false);
        // cache_files serves as the element-type prototype; the decoded array replaces files.
        this.files = jceDecoder.readArray(ListFilesRsp.cache_files, 2, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }
    
    @Override
    public void writeTo(final JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        jceEncoder.writeInt(this.errCode, 0);
        if (this.errMsg != null) {
            jceEncoder.writeString(this.errMsg, 1);
        }
        // A non-null but empty files array is still written under tag 2.
        if (this.files != null) {
            jceEncoder.writeArray(this.files, 2);
        }
        jceEncoder.endWrite();
    }
}
