/*
 * Returns a result code ret at tag 0 and an array of AnnouncementData at tag 1, decoded with
 * readArray and encoded with writeArray.
 */
package com.velrodor.taf.protocol.CenterManager;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AnnouncementRsp extends JceStruct {
    /**
     * One-element array passed to readArray as the template for tag 1. It is static and shared by
     * every decode of this class.
     */
    static AnnouncementData[] cache_vAnnouncementData = new AnnouncementData[] { new AnnouncementData() };

    public int ret = 0;
    public AnnouncementData[] vAnnouncementData = null;

    public AnnouncementRsp() {
    }

    public AnnouncementRsp(int ret, AnnouncementData[] vAnnouncementData) {
        this.ret = ret;
        this.vAnnouncementData = vAnnouncementData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.ret = _is.readInt(this.ret, 0, false);
        this.vAnnouncementData = _is.readArray(cache_vAnnouncementData, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.ret, 0);
        // A null array is left out entirely, while ret is always written.
        if (null != this.vAnnouncementData) {
            _os.writeArray(this.vAnnouncementData, 1);
        }
        _os.endWrite();
    }
}
