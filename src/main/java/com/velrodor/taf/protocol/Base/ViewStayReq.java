/*
 * Holds the header of a traffic report plus its list of ViewStayInfo entries, encoded as JCE tags
 * 0 to 3. Every field is read with the flag false and written only when non-null. The default
 * constructor leaves the byte array and the list null, so a default-built request writes just tags
 * 1 and 2.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 上报流量 包头
 */
public final class ViewStayReq extends JceStruct {
    public byte[] vGuid;
    public String sXua;
    public String uid;
    public ViewStayInfo[] vtLists;

    public ViewStayReq() {
        this.vGuid = null;
        this.sXua = "";
        this.uid = "";
        this.vtLists = null;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * One-byte static sample passed to readBytes for tag 0, shared by all instances.
     */
    static byte[] cacheVGuid;

    static {
        cacheVGuid = new byte[1];
        cacheVGuid[0] = 0;
    }

    /**
     * Static one-element sample array holding a default ViewStayInfo, passed to readArray for tag
     * 3.
     */
    static ViewStayInfo[] cacheVtLists;

    static {
        cacheVtLists = new ViewStayInfo[1];
        cacheVtLists[0] = new ViewStayInfo();
    }

    @Override
    public void readFrom(JceDecoder _d) {
        _d.beginRead();
        this.vGuid = _d.readBytes(cacheVGuid, 0, false);
        this.sXua = _d.readString(1, false);
        this.uid = _d.readString(2, false);
        this.vtLists = _d.readArray(cacheVtLists, 3, false);
        this._jce_double_precision_ = _d.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (this.vGuid != null) {
            _os.writeBytes(this.vGuid, 0);
        }
        if (this.sXua != null) {
            _os.writeString(this.sXua, 1);
        }
        if (this.uid != null) {
            _os.writeString(this.uid, 2);
        }
        if (this.vtLists != null) {
            _os.writeArray(this.vtLists, 3);
        }
        _os.endWrite();
    }

    public ViewStayReq(byte[] vGuid, String sXua, String uid, ViewStayInfo[] vtLists) {
        this.vGuid = vGuid;
        this.sXua = sXua;
        this.uid = uid;
        this.vtLists = vtLists;
    }

}
