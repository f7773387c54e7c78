/*
 * Carries a request made of four tagged fields: a nested ClientInfo, a meta string, an int mode
 * and an int array of tree types. It moves these fields to and from the tagged binary form of
 * JceDecoder and JceEncoder. readFrom and writeTo use the same tags 0 to 3 in the same order, so
 * an object written by one can be read back by the other. Template objects for the struct and
 * array fields are created once in the static block and handed to the decoder.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.protocol.HQSys.ClientInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndicatorMetaInfoReq extends JceStruct {

    /**
     * Created once in the static block and passed to readStruct for tag 0; every instance of the
     * class shares this one object.
     */
    static ClientInfo cacheClientInfo;
    static int cacheMode;
    static int[] cacheTreeTypes;

    public ClientInfo clientInfo;
    public String meta;
    public int mode;

    public int[] treeTypes;

    @Override
    public void display(final StringBuilder display, final int level) {
    }

    @Override
    public void readFrom(final JceDecoder decoder) {
        // beginRead must come before the tag reads and endRead after them; the value endRead
        // returns is kept so writeTo can give it back to the encoder.
        decoder.beginRead();
        this.clientInfo = decoder.readStruct(IndicatorMetaInfoReq.cacheClientInfo, 0, false);
        this.meta = decoder.readString(1, false);
        this.mode = decoder.readInt(this.mode, 2, false);
        this.treeTypes = decoder.readIntArray(IndicatorMetaInfoReq.cacheTreeTypes, 3, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(final JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        // Null reference fields are left off the stream, while mode at tag 2 is written in every
        // case, including zero.
        if (this.clientInfo != null) {
            encoder.writeStruct(this.clientInfo, 0);
        }
        if (this.meta != null) {
            encoder.writeString(this.meta, 1);
        }
        encoder.writeInt(this.mode, 2);
        if (this.treeTypes != null) {
            encoder.writeIntArray(this.treeTypes, 3);
        }
        encoder.endWrite();
    }

    /**
     * meta starts as the empty string and so is written, but clientInfo and treeTypes start null,
     * so writeTo skips tags 0 and 3 for a default request.
     */
    public IndicatorMetaInfoReq() {
        this.clientInfo = null;
        this.meta = "";
        this.mode = 0;
        this.treeTypes = null;
    }

    public IndicatorMetaInfoReq(final ClientInfo clientInfo, final String meta, final int mode, final int[] treeTypes) {
        this.clientInfo = clientInfo;
        this.meta = meta;
        this.mode = mode;
        this.treeTypes = treeTypes;
    }

    static {
        IndicatorMetaInfoReq.cacheClientInfo = new ClientInfo();
        IndicatorMetaInfoReq.cacheMode = 0;
        (IndicatorMetaInfoReq.cacheTreeTypes = new int[1])[0] = 0;
    }
}
