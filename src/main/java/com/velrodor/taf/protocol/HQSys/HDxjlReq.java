/*
 * Request with a header at tag 0, an int iNumEx at 1, a boolean IncreaseMode at 2, two short
 * arrays vMarket and vType at 3 and 4, and an HStockUnique array vStock at 5. Each reference field
 * has a static sample for the decoder, and writeTo writes a reference field only when it is
 * non-null, while the int and boolean always go out.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDxjlReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * Sample short arrays for readShortArray; unlike cache_vStock they need no static fill, since
     * a new short array already holds zeros.
     */
    static short[] cache_vMarket = new short[1];
    static short[] cache_vType = new short[1];
    static HStockUnique[] cache_vStock = new HStockUnique[1];

    static {
        // The object array starts with a null slot, so the static block puts a default
        // HStockUnique in it.
        cache_vStock[0] = new HStockUnique();
    }

    public HeaderInfo stHeader = null;
    public int iNumEx = 0;
    public boolean IncreaseMode = false;
    public short[] vMarket = null;
    public short[] vType = null;
    public HStockUnique[] vStock = null;

    public HDxjlReq() {
    }

    public HDxjlReq(HeaderInfo stHeader, int iNumEx, boolean IncreaseMode, short[] vMarket, short[] vType, HStockUnique[] vStock) {
        this.stHeader = stHeader;
        this.iNumEx = iNumEx;
        this.IncreaseMode = IncreaseMode;
        this.vMarket = vMarket;
        this.vType = vType;
        this.vStock = vStock;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        this.iNumEx = jceDecoder.readInt(this.iNumEx, 1, false);
        this.IncreaseMode = jceDecoder.readBoolean(this.IncreaseMode, 2, false);
        this.vMarket = jceDecoder.readShortArray(cache_vMarket, 3, false);
        this.vType = jceDecoder.readShortArray(cache_vType, 4, false);
        this.vStock = jceDecoder.readArray(cache_vStock, 5, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        jceEncoder.writeInt(this.iNumEx, 1);
        jceEncoder.writeBoolean(this.IncreaseMode, 2);
        // A request that names only stocks, with vMarket and vType null, writes tags 0, 1, 2 and
        // 5.
        if (this.vMarket != null) {
            jceEncoder.writeShortArray(this.vMarket, 3);
        }
        if (this.vType != null) {
            jceEncoder.writeShortArray(this.vType, 4);
        }
        if (this.vStock != null) {
            jceEncoder.writeArray(this.vStock, 5);
        }
        jceEncoder.endWrite();
    }
}
