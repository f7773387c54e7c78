/*
 * Replies with an int iTotalSize at tag 0 and an array of HSZFYCom at tag 1. iTotalSize is
 * separate from the length of vMonit, and nothing in this code ties the two together.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSZFYComRsp extends JceStruct {
    /**
     * Single-slot template array filled in by the static block and handed to readArray as the
     * element type.
     */
    static HSZFYCom[] cache_vMonit = new HSZFYCom[1];

    static {
        cache_vMonit[0] = new HSZFYCom();
    }

    public int iTotalSize = 0;
    public HSZFYCom[] vMonit = null;

    public HSZFYComRsp() {
    }

    public HSZFYComRsp(int iTotalSize, HSZFYCom[] vMonit) {
        this.iTotalSize = iTotalSize;
        this.vMonit = vMonit;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iTotalSize = jceDecoder.readInt(this.iTotalSize, 0, false);
        this.vMonit = jceDecoder.readArray(cache_vMonit, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iTotalSize, 0);
        // A null vMonit omits tag 1, but iTotalSize is still written.
        if (this.vMonit != null) {
            jceEncoder.writeArray(this.vMonit, 1);
        }
        jceEncoder.endWrite();
    }
}
