/*
 * Request for one protocol: an id, a platform type and a uid under tags 0, 1 and 2.
 */
package com.velrodor.taf.protocol.CNews;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SWProtocolReq extends JceStruct {
    public String id = "";
    /**
     * Written on every encode, unlike the two strings, which are skipped when null.
     */
    public int platformType = 0;
    public String uid = "";

    public SWProtocolReq() {
    }

    public SWProtocolReq(String id, int platformType, String uid) {
        this.id = id;
        this.platformType = platformType;
        this.uid = uid;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // Each read uses the tag its field is written with in writeTo; changing one side alone
        // would mix up the fields.
        this.id = _is.readString(0, false);
        this.platformType = _is.readInt(this.platformType, 1, false);
        this.uid = _is.readString(2, false);
        // The precision setting is stored so writeTo passes the same one to the encoder.
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.id) {
            _os.writeString(this.id, 0);
        }
        _os.writeInt(this.platformType, 1);
        if (null != this.uid) {
            _os.writeString(this.uid, 2);
        }
        _os.endWrite();
    }
}
