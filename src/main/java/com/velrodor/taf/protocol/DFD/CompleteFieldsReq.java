/*
 * Request bundling a trade date, a nested FPoolData struct, a string array and an options string
 * on tags 0 to 3. The nested pool is written with writeStruct and read with readStruct against a
 * shared static FPoolData, so the pool's own tags 0 to 2 sit inside tag 1 of this message. Default
 * construction leaves fPoolData and baseFields null, so a default instance writes only tags 0 and
 * 3.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CompleteFieldsReq extends JceStruct {

    public int tradeDate;
    public FPoolData fPoolData;
    public String baseFields[];
    public String options;

    /**
     * Created once in the static block; every readFrom call passes it to readStruct as the struct
     * prototype.
     */
    static FPoolData cache_fPoolData;
    static String[] cache_baseFields;

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        tradeDate = jceInputStream.readInt(tradeDate, 0, false);
        fPoolData = jceInputStream.readStruct(cache_fPoolData, 1, false);
        baseFields = jceInputStream.readStringArray(cache_baseFields, 2, false);
        options = jceInputStream.readString(3, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.writeInt(tradeDate, 0);
        if (fPoolData != null) {
            jceOutputStream.writeStruct(fPoolData, 1);
        }
        if (baseFields != null) {
            jceOutputStream.writeArray(baseFields, 2);
        }
        if (options != null) {
            jceOutputStream.writeString(options, 3);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    public CompleteFieldsReq() {
        this.tradeDate = 0;
        this.fPoolData = null;
        this.baseFields = null;
        this.options = "";
    }

    public CompleteFieldsReq(int tradeDate, FPoolData fPoolData, String[] baseFields, String options) {
        this.tradeDate = tradeDate;
        this.fPoolData = fPoolData;
        this.baseFields = baseFields;
        this.options = options;
    }

    static {
        cache_fPoolData = new FPoolData();
        cache_baseFields = new String[1];
        String empty = "";
        cache_baseFields[0] = empty;
    }
}
