/*
 * Request with a HeaderInfo header at tag 0, a long version at tag 1 and an int size at tag 2.
 * readFrom reads the tags in ascending order and writeTo writes them in the same order, so each
 * tag number pairs a field with its slot on the wire. Changing a tag on one side only breaks
 * decoding.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class JMarketsUpdateReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public long lVersion = 0L;
    public int iSize = 0;

    public JMarketsUpdateReq() {
    }

    public JMarketsUpdateReq(HeaderInfo stHeader, long lVersion, int iSize) {
        this.stHeader = stHeader;
        this.lVersion = lVersion;
        this.iSize = iSize;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        // The current field value is passed as the default, so a missing tag leaves lVersion
        // unchanged, which is 0 on a fresh instance.
        this.lVersion = jceDecoder.readLong(this.lVersion, 1, false);
        this.iSize = jceDecoder.readInt(this.iSize, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        jceEncoder.writeLong(this.lVersion, 1);
        jceEncoder.writeInt(this.iSize, 2);
        jceEncoder.endWrite();
    }
}
