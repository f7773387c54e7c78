/*
 * Holds one byte payload with two int selectors and moves them to and from the JCE stream under
 * tags 0 to 2, in the same order on both sides. IndicatorSysProtocol decodes a regIndex reply into
 * it.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexSerialData extends JceStruct {
    /**
     * Static template passed to readBytes for tag 2. Every instance shares it, so it must never be
     * written into.
     */
    static byte[] cache_data = new byte[] { 0 };

    public int eBusType = 0;
    public int mode = 0;
    public byte[] data = null;

    public IndexSerialData() {
    }

    public IndexSerialData(int eBusType, int mode, byte[] data) {
        this.eBusType = eBusType;
        this.mode = mode;
        this.data = data;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.eBusType = _is.readInt(this.eBusType, 0, false);
        this.mode = _is.readInt(this.mode, 1, false);
        this.data = _is.readBytes(cache_data, 2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.eBusType, 0);
        _os.writeInt(this.mode, 1);
        // A null payload leaves tag 2 out of the stream instead of writing an empty array.
        if (null != this.data) {
            _os.writeBytes(this.data, 2);
        }
        _os.endWrite();
    }
}
