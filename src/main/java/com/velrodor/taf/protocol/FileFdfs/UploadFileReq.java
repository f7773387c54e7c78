/*
 * Carries a file's bytes with its name, an optional path, a business name and an integer method
 * value as a JCE struct under tags 0 to 4. file, fileName and businessName are read with the flag
 * true and written with no null check. filePath is optional in both directions. method is read
 * with false but always written because it is a primitive. FileUploader puts an instance into its
 * outgoing packet under the key req.
 */
package com.velrodor.taf.protocol.FileFdfs;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UploadFileReq extends JceStruct {
    // Prototype value that tells the decoder the field type to read.
    static byte[] cache_file;
    public byte[] file;
    public String fileName;
    public String filePath;
    public String businessName;
    public int method;
    
    public UploadFileReq() {
        // file starts null, unlike the strings, which start empty; readFrom fills it from tag 0.
        this.file = null;
        this.fileName = "";
        this.filePath = "";
        this.businessName = "";
        this.method = 0;
    }
    
    public UploadFileReq(final byte[] file, final String fileName, final String filePath, final String businessName, final int method) {
        this.file = file;
        this.fileName = fileName;
        this.filePath = filePath;
        this.businessName = businessName;
        this.method = method;
    }
    
    @Override
    public void display(final StringBuilder sb, final int level) {
    }
    
    static {
        (UploadFileReq.cache_file = new byte[1])[0] = 0;
    }
    
    @Override
    public void readFrom(final JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // cache_file only tells the decoder to read bytes; the returned array becomes file.
        this.file = jceDecoder.readBytes(UploadFileReq.cache_file, 0, true);
        this.fileName = jceDecoder.readString(1, true);
        this.filePath = jceDecoder.readString(2, false);
        this.businessName = jceDecoder.readString(3, true);
        // Passes the current method, 0 after the default constructor, together with tag 4.
        this.method = jceDecoder.readInt(this.method, 4, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }
    
    @Override
    public void writeTo(final JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        jceEncoder.writeBytes(this.file, 0);
        jceEncoder.writeString(this.fileName, 1);
        if (this.filePath != null) {
            jceEncoder.writeString(this.filePath, 2);
        }
        jceEncoder.writeString(this.businessName, 3);
        // method is written under tag 4 even when it is 0.
        jceEncoder.writeInt(this.method, 4);
        jceEncoder.endWrite();
    }
}
