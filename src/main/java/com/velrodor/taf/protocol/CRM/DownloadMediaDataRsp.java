/*
 * Carries an int ret at tag 0, a msg string at tag 1 and a byte array data at tag 3, which are
 * read and written in that order. No field uses tag 2, so the tag numbers here are not contiguous.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DownloadMediaDataRsp extends JceStruct {
    static byte[] cache_data;
    public byte[] data = null;
    public String msg = "";
    public int ret = 0;

    static {
        // This one-byte zero array is the template handed to readBytes, and all instances share
        // it.
        byte[] bytes = new byte[1];
        cache_data = bytes;
        bytes[0] = 0;
    }

    public DownloadMediaDataRsp() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        this.ret = jceInputStream.readInt(this.ret, 0, false);
        this.msg = jceInputStream.readString(1, false);
        this.data = jceInputStream.readBytes(cache_data, 3, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // ret is a primitive and is always written, while msg and data are written only when they
        // are non-null.
        jceOutputStream.writeInt(this.ret, 0);
        if (this.msg != null) {
            jceOutputStream.writeString(this.msg, 1);
        }
        if (this.data != null) {
            jceOutputStream.writeBytes(this.data, 3);
        }
        jceOutputStream.endWrite();
    }

    public DownloadMediaDataRsp(int ret, String msg, byte[] data) {
        this.ret = ret;
        this.msg = msg;
        this.data = data;
    }
}
