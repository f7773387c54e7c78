/*
 * Carries a batch indicator query as a JCE struct: client info, query params, symbols, a start and
 * end date, a mode, a symbol conversion flag and the indins string. readFrom fills the fields from
 * tags 0 to 7, and writeTo emits them under the same tags, so a change to either method must be
 * made in both. The precision read by readFrom is kept in _jce_double_precision_ and handed back
 * to the encoder before writeTo emits anything.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.protocol.HQSys.ClientInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndiMultiQueryReq extends JceStruct {
    /**
     * Static samples passed to the decoder for tags 0, 1 and 2. They are built once in the static
     * block below and shared by all instances.
     */
    static ClientInfo cache_clientInfo;
    static IndiQueryParam[] cache_params;
    static String[] cache_symbols;
    static int cache_mode;
    public ClientInfo clientInfo = null;
    public IndiQueryParam[] params = null;
    public String[] symbols = null;

    /**
     * 开始日期
     */
    public int startDate = 0;

    /**
     * 结束日期
     */
    public int endDate = 0;

    public int mode = 0;

    /**
     * symbol类型转换
     */
    public boolean symbolConv = true;

    public String indins = "";

    static {
        cache_clientInfo = new ClientInfo();
        cache_params = new IndiQueryParam[1];
        cache_params[0] = new IndiQueryParam();
        cache_symbols = new String[1];
        cache_symbols[0] = "";
        cache_mode = 0;
    }

    public IndiMultiQueryReq() {
    }

    /**
     * Stores each argument as given, so the arrays and clientInfo are the caller's own references
     * and are not copied.
     */
    public IndiMultiQueryReq(ClientInfo clientInfo, IndiQueryParam[] params, String[] symbols, int startDate, int endDate, int mode, boolean symbolConv, String indins) {
        this.clientInfo = clientInfo;
        this.params = params;
        this.symbols = symbols;
        this.startDate = startDate;
        this.endDate = endDate;
        this.mode = mode;
        this.symbolConv = symbolConv;
        this.indins = indins;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.clientInfo = jceDecoder.readStruct(cache_clientInfo, 0, false);
        this.params = jceDecoder.readArray(cache_params, 1, false);
        this.symbols = jceDecoder.readStringArray(cache_symbols, 2, false);
        this.startDate = jceDecoder.readInt(this.startDate, 3, false);
        this.endDate = jceDecoder.readInt(this.endDate, 4, false);
        this.mode = jceDecoder.readInt(this.mode, 5, false);
        this.symbolConv = jceDecoder.readBoolean(this.symbolConv, 6, false);
        // Unlike the numeric reads, the string read for tag 7 takes only the tag and no current
        // value.
        this.indins = jceDecoder.readString(7, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        ClientInfo clientInfo = this.clientInfo;
        // Reference fields are written only when non-null, while the int and boolean fields at
        // tags 3 to 6 are written every time.
        if (clientInfo != null) {
            jceEncoder.writeStruct(clientInfo, 0);
        }
        IndiQueryParam[] params = this.params;
        if (params != null) {
            jceEncoder.writeArray(params, 1);
        }
        String[] symbols = this.symbols;
        if (symbols != null) {
            jceEncoder.writeArray(symbols, 2);
        }
        jceEncoder.writeInt(this.startDate, 3);
        jceEncoder.writeInt(this.endDate, 4);
        jceEncoder.writeInt(this.mode, 5);
        jceEncoder.writeBoolean(this.symbolConv, 6);
        String indins = this.indins;
        if (indins != null) {
            jceEncoder.writeString(indins, 7);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
