/*
 * Holds an upload's result: an integer code at tag 0 and four strings at tags 1 to 4, which are
 * the message, path, ext and downloadUrl. Every field is read with the flag false, and every
 * string is skipped on write when null, so only tag 0 is always present in the output.
 * FileUploader decodes one of these from the reply packet under the key rsp.
 */
package com.velrodor.taf.protocol.FileFdfs;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UploadFileRsp extends JceStruct {
    public int errCode;
    public String errMsg;
    public String filePath;
    public String ext;
    public String downloadUrl;
    
    /**
     * All strings default to empty rather than null, so a default instance writes all five tags.
     */
    public UploadFileRsp() {
        this.errCode = 0;
        this.errMsg = "";
        this.filePath = "";
        this.ext = "";
        this.downloadUrl = "";
    }
    
    public UploadFileRsp(final int errCode, final String errMsg, final String filePath, final String ext, final String downloadUrl) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.filePath = filePath;
        this.ext = ext;
        this.downloadUrl = downloadUrl;
    }
    
    @Override
    public void display(final StringBuilder sb, final int level) {
    }
    
    @Override
    public void readFrom(final JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // The current errCode, 0 after the default constructor, is passed in together with tag 0.
        this.errCode = jceDecoder.readInt(this.errCode, 0, false);
        this.errMsg = jceDecoder.readString(1, false);
        this.filePath = jceDecoder.readString(2, false);
        this.ext = jceDecoder.readString(3, false);
        this.downloadUrl = jceDecoder.readString(4, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }
    
    @Override
    public void writeTo(final JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        // errCode is always written, and each of the four strings that follow is written only when
        // non-null.
        jceEncoder.writeInt(this.errCode, 0);
        if (this.errMsg != null) {
            jceEncoder.writeString(this.errMsg, 1);
        }
        if (this.filePath != null) {
            jceEncoder.writeString(this.filePath, 2);
        }
        if (this.ext != null) {
            jceEncoder.writeString(this.ext, 3);
        }
        if (this.downloadUrl != null) {
            jceEncoder.writeString(this.downloadUrl, 4);
        }
        jceEncoder.endWrite();
    }
}
