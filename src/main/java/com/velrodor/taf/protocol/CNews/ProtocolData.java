/*
 * One protocol entry with id, name and version strings under tags 0, 1 and 2; readFrom and writeTo
 * must keep the same tag for each field.
 */
package com.velrodor.taf.protocol.CNews;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ProtocolData extends JceStruct {
    /**
     * Fields start as empty strings, so a fresh object writes all three tags; only fields set to
     * null are skipped.
     */
    public String id = "";
    public String name = "";
    public String version = "";

    public ProtocolData() {
    }

    public ProtocolData(String id, String name, String version) {
        this.id = id;
        this.name = name;
        this.version = version;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.id = _is.readString(0, false);
        this.name = _is.readString(1, false);
        this.version = _is.readString(2, false);
        // The precision setting endRead returns is kept and handed back to the encoder first in
        // writeTo, so a decoded entry is re-encoded the same way.
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.id) {
            _os.writeString(this.id, 0);
        }
        if (null != this.name) {
            _os.writeString(this.name, 1);
        }
        if (null != this.version) {
            _os.writeString(this.version, 2);
        }
        _os.endWrite();
    }
}
