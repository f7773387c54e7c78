/*
 * Carries a request of a header struct, two int fields and an array of HStockUnique entries
 * through the JCE codec, one tag per field. readFrom pulls tags 0 to 3 in order between beginRead
 * and endRead. writeTo emits the same tags in the same order, so the two methods must change
 * together. The static cache instances are only handed to the decoder as sample arguments for the
 * struct and array reads.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockHqReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * The one-element array holds a ready HStockUnique, filled in the static block, so the sample
     * given to readArray for tag 3 is never empty.
     */
    static HStockUnique[] cache_vStock = new HStockUnique[1];

    static {
        cache_vStock[0] = new HStockUnique();
    }

    public HeaderInfo stHeader = null;
    public int eHqData = 0;
    public int ePushFlag = 0;
    public HStockUnique[] vStock = null;

    public HStockHqReq() {
    }

    public HStockHqReq(HeaderInfo stHeader, int eHqData, int ePushFlag, HStockUnique[] vStock) {
        this.stHeader = stHeader;
        this.eHqData = eHqData;
        this.ePushFlag = ePushFlag;
        this.vStock = vStock;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        this.eHqData = jceDecoder.readInt(this.eHqData, 1, false);
        this.ePushFlag = jceDecoder.readInt(this.ePushFlag, 2, false);
        this.vStock = jceDecoder.readArray(cache_vStock, 3, false);
        // endRead's result is kept so that writeTo can hand it back to the encoder through
        // setDoublePrecision.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // A null header or null stock array is skipped rather than written, so its tag is absent
        // from the output; the two ints are always written.
        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        jceEncoder.writeInt(this.eHqData, 1);
        jceEncoder.writeInt(this.ePushFlag, 2);
        if (this.vStock != null) {
            jceEncoder.writeArray(this.vStock, 3);
        }
        jceEncoder.endWrite();
    }
}
