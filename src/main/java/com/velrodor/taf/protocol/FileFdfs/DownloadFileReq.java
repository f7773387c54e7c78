/*
 * Describes a file to fetch by name, optional path and business name, plus an optional nested
 * ClientInfo, as a JCE struct. readFrom and writeTo agree on tags 0 to 3. fileName and
 * businessName are read with the flag set to true and written with no null check. client and
 * filePath are read with false and skipped on write when null. The nested struct is decoded
 * against the shared cache_client prototype.
 */
package com.velrodor.taf.protocol.FileFdfs;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DownloadFileReq extends JceStruct {
    // Prototype value that tells the decoder which struct to read.
    static ClientInfo cache_client;
    public String fileName;
    public ClientInfo client;
    public String filePath;
    public String businessName;
    
    public DownloadFileReq() {
        this.fileName = "";
        // client starts null, so a default request sends no tag 1.
        this.client = null;
        this.filePath = "";
        this.businessName = "";
    }
    
    public DownloadFileReq(final String fileName, final ClientInfo client, final String filePath, final String businessName) {
        this.fileName = fileName;
        this.client = client;
        this.filePath = filePath;
        this.businessName = businessName;
    }
    
    @Override
    public void display(final StringBuilder sb, final int level) {
    }
    
    static {
        // Built once when the class loads; readStruct receives it for tag 1, and the decoded
        // result is what lands in client.
        DownloadFileReq.cache_client = new ClientInfo();
    }
    
    @Override
    public void readFrom(final JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.fileName = jceDecoder.readString(0, true);
        this.client = jceDecoder.readStruct(DownloadFileReq.cache_client, 1, false);
        this.filePath = jceDecoder.readString(2, false);
        this.businessName = jceDecoder.readString(3, true);
        _jce_double_precision_ = jceDecoder.endRead();
    }
    
    @Override
    public void writeTo(final JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        jceEncoder.writeString(this.fileName, 0);
        // A null client leaves tag 1 out entirely rather than writing an empty ClientInfo.
        if (this.client != null) {
            jceEncoder.writeStruct(this.client, 1);
        }
        if (this.filePath != null) {
            jceEncoder.writeString(this.filePath, 2);
        }
        jceEncoder.writeString(this.businessName, 3);
        jceEncoder.endWrite();
    }
}
