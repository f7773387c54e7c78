/*
 * Header wrapping a single IndexClientInfo at tag 0; several IndicatorSys requests embed this
 * header as their own tag 0. readFrom decodes it against the static cache_stClient prototype, and
 * writeTo leaves it out when stClient is null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexHeaderInfo extends JceStruct {
    /**
     * Shared by every header instance and used only as the readStruct template.
     */
    static IndexClientInfo cache_stClient = new IndexClientInfo();

    public IndexClientInfo stClient = null;

    public IndexHeaderInfo() {
    }

    public IndexHeaderInfo(IndexClientInfo stClient) {
        this.stClient = stClient;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.stClient = _is.readStruct(cache_stClient, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.stClient) {
            _os.writeStruct(this.stClient, 0);
        }
        _os.endWrite();
    }
}
