/*
 * Holds one entry of three ints, mapped to tags 0, 1 and 2 in both writeTo and readFrom. The
 * precision setting is passed to the encoder first and taken back from endRead last.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AdBaseConfNode extends JceStruct {
    /**
     * adPartId and adPlatform start at -1 rather than 0. -1 is also what readFrom passes in for
     * tags 0 and 1 on a new instance, while id starts at 0.
     */
    public int adPartId = -1;
    public int adPlatform = -1;
    public int id = 0;

    public AdBaseConfNode() {
    }

    public AdBaseConfNode(int adPartId, int adPlatform, int id) {
        this.adPartId = adPartId;
        this.adPlatform = adPlatform;
        this.id = id;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(this.adPartId, 0);
        _os.writeInt(this.adPlatform, 1);
        _os.writeInt(this.id, 2);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.adPartId = _is.readInt(this.adPartId, 0, false);
        this.adPlatform = _is.readInt(this.adPlatform, 1, false);
        this.id = _is.readInt(this.id, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
