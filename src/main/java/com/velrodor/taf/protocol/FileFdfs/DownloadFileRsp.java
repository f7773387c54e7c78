/*
 * Holds a download result: an integer code at tag 0, a message at tag 1 and the file's raw bytes
 * at tag 2. All three are read with the flag false.
 */
package com.velrodor.taf.protocol.FileFdfs;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DownloadFileRsp extends JceStruct {
    // Prototype value that tells the decoder the field type to read.
    static byte[] cache_file;
    public int errCode;
    public String errMsg;
    public byte[] file;
    
    public DownloadFileRsp() {
        this.errCode = 0;
        this.errMsg = "";
        // file starts null, so a default instance writes no tag 2 at all.
        this.file = null;
    }
    
    public DownloadFileRsp(final int errCode, final String errMsg, final byte[] file) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.file = file;
    }
    
    @Override
    public void display(final StringBuilder sb, final int level) {
    }
    
    static {
        (DownloadFileRsp.cache_file = new byte[1])[0] = 0;
    }
    
    @Override
    public void readFrom(final JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.errCode = jceDecoder.readInt(this.errCode, 0, false);
        this.errMsg = jceDecoder.readString(1, false);
        // cache_file, a one-byte array set up in the static block, is passed as the type
        // prototype; the returned array replaces file.
        this.file = jceDecoder.readBytes(DownloadFileRsp.cache_file, 2, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }
    
    @Override
    public void writeTo(final JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        // Only errCode is written unconditionally; errMsg and file are skipped when null.
        jceEncoder.writeInt(this.errCode, 0);
        if (this.errMsg != null) {
            jceEncoder.writeString(this.errMsg, 1);
        }
        if (this.file != null) {
            jceEncoder.writeBytes(this.file, 2);
        }
        jceEncoder.endWrite();
    }
}
