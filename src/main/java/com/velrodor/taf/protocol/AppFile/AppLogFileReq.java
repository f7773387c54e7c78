/*
 * Upload request struct: a byte array at tag 0, a string at tag 1, optional strings at tags 2, 4,
 * 5 and 6, and an int at tag 3. readFrom marks tags 0 and 1 as required and the rest as optional.
 * writeTo always writes tags 0, 1 and 3, and writes each optional string only when it is non-null.
 */
package com.velrodor.taf.protocol.AppFile;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AppLogFileReq extends JceStruct {
    public byte[] vFile;
    public String sGuid;
    public String sFileName;
    public int ePlat;
    public String sXua;
    public String sTel;
    public String sUid;
    /**
     * Static one-byte sample passed to readBytes; all instances share it.
     */
    static byte[] cache_vFile = new byte[1];
    static int cache_ePlat = 0;
    static {
        cache_vFile[0] = 0;
    }

    public AppLogFileReq() {
        this.vFile = null;
        this.sGuid = "";
        this.sFileName = "";
        this.ePlat = 0;
        this.sXua = "";
        this.sTel = "";
        this.sUid = "";
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        this.vFile = jd.readBytes(cache_vFile, 0, true);
        this.sGuid = jd.readString(1, true);
        this.sFileName = jd.readString(2, false);
        // The current ePlat, which is 0 after the default constructor, is passed as the fallback
        // for an absent tag 3.
        this.ePlat = jd.readInt(this.ePlat, 3, false);
        this.sXua = jd.readString(4, false);
        this.sTel = jd.readString(5, false);
        this.sUid = jd.readString(6, false);
        this._jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder je) {
        // Tag numbers here must mirror readFrom; if they differ, a written value is read back into
        // the wrong field or not read at all.
        je.setDoublePrecision(this._jce_double_precision_);
        je.writeBytes(this.vFile, 0);
        je.writeString(this.sGuid, 1);
        if (null != this.sFileName) {
            je.writeString(this.sFileName, 2);
        }
        je.writeInt(this.ePlat, 3);
        if (null != this.sXua) {
            je.writeString(this.sXua, 4);
        }
        if (null != this.sTel) {
            je.writeString(this.sTel, 5);
        }
        if (null != this.sUid) {
            je.writeString(this.sUid, 6);
        }
        je.endWrite();
    }

    public AppLogFileReq(byte[] vFile, String sGuid, String sFileName, int ePlat, String sXua, String sTel, String sUid) {
        this.vFile = vFile;
        this.sGuid = sGuid;
        this.sFileName = sFileName;
        this.ePlat = ePlat;
        this.sXua = sXua;
        this.sTel = sTel;
        this.sUid = sUid;
    }
}
