/*
 * Wire form of a batch request: an array of SWProtocolReq encoded under tag 0 and read back under
 * the same tag.
 */
package com.velrodor.taf.protocol.CNews;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MultiProtocolReq extends JceStruct {
    /**
     * Shared by all instances and passed to readArray as a sample of the element type.
     */
    static SWProtocolReq[] cache_vArgs = new SWProtocolReq[] { new SWProtocolReq() };

    public SWProtocolReq[] vArgs = null;

    public MultiProtocolReq() {
    }

    public MultiProtocolReq(SWProtocolReq[] vArgs) {
        this.vArgs = vArgs;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.vArgs = _is.readArray(cache_vArgs, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // A null array is left out entirely, so the encoding then carries no tag 0.
        if (null != this.vArgs) {
            _os.writeArray(this.vArgs, 0);
        }
        _os.endWrite();
    }
}
