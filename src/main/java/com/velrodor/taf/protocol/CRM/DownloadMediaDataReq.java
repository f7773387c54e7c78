/*
 * Requests a download by a single fileName string at tag 0; readFrom decodes it, and writeTo
 * encodes it but skips the tag when fileName is null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DownloadMediaDataReq extends JceStruct {
    public String fileName = "";

    public DownloadMediaDataReq() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        this.fileName = jceInputStream.readString(0, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.fileName != null) {
            jceOutputStream.writeString(this.fileName, 0);
        }
        jceOutputStream.endWrite();
    }

    /**
     * Passing null makes writeTo write no field tags at all.
     */
    public DownloadMediaDataReq(String fileName) {
        this.fileName = fileName;
    }
}
