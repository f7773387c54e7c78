/*
 * Requests factor data for one date and a count, over symbols, fields and named symbol sets, on
 * behalf of a ClientInfo. writeTo emits tags 0 to 5 and 7 to 9 (tag 6 is skipped), and readFrom
 * reads the same tags in order. Null references are omitted while ints and the boolean are always
 * written. The static block builds the shared ClientInfo, array and map passed into readFrom.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.protocol.HQSys.ClientInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FactorDataByNumReq extends JceStruct {

    public ClientInfo clientInfo;
    public int mode;
    public int date;
    public int num;
    public String[] symbols;
    public String[] fields;
    public Map<String, Integer> symbolSets;
    public int report;
    public boolean all;


    /**
     * A default request has all four references null, so it encodes only tags 1, 2, 3, 8 and 9.
     */
    public FactorDataByNumReq() {
        this.clientInfo = null;
        this.mode = 0;
        this.date = 0;
        this.num = 0;
        this.symbols = null;
        this.fields = null;
        this.symbolSets = null;
        this.report = 0;
        this.all = false;
    }

    /**
     * Arrays, map and clientInfo are stored by reference.
     */
    public FactorDataByNumReq(ClientInfo clientInfo, int mode, int date, int num, String[] symbols, String[] fields, Map<String, Integer> symbolSets, int report, boolean all) {
        this.clientInfo = clientInfo;
        this.mode = mode;
        this.date = date;
        this.num = num;
        this.symbols = symbols;
        this.fields = fields;
        this.symbolSets = symbolSets;
        this.report = report;
        this.all = all;
    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.clientInfo) {
            // clientInfo takes tag 0, encoded as a nested struct. It is left out entirely when
            // null.
            _os.writeStruct(this.clientInfo, 0);
        }
        _os.writeInt(this.mode, 1);
        _os.writeInt(this.date, 2);
        _os.writeInt(this.num, 3);
        if (null != this.symbols) {
            _os.writeArray(this.symbols, 4);
        }
        if (null != this.fields) {
            _os.writeArray(this.fields, 5);
        }
        if (null != this.symbolSets) {
            // symbolSets maps a string to an Integer and is written under tag 7. Tag 6 is not used
            // here.
            _os.writeMap(this.symbolSets, 7);
        }
        _os.writeInt(this.report, 8);
        // all is written even when false, so the receiver always gets tag 9 from this class.
        _os.writeBoolean(this.all, 9);
        _os.endWrite();
    }

    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // The shared static cache_clientInfo is passed in, and the same instance serves every
        // decode.
        this.clientInfo = _is.readStruct(FactorDataByNumReq.cache_clientInfo, 0, false);
        this.mode = _is.readInt(this.mode, 1, false);
        this.date = _is.readInt(this.date, 2, false);
        this.num = _is.readInt(this.num, 3, false);
        this.symbols = _is.readArray(FactorDataByNumReq.cache_symbols, 4, false);
        this.fields = _is.readArray(FactorDataByNumReq.cache_fields, 5, false);
        this.symbolSets = _is.readMap(FactorDataByNumReq.cache_symbolSets, 7, false);
        this.report = _is.readInt(this.report, 8, false);
        this.all = _is.readBoolean(this.all, 9, false);
        this._jce_double_precision_ = _is.endRead();
    }

    public void display(StringBuilder _os, int _level) {
    }

    static ClientInfo cache_clientInfo;

    static int cache_mode;

    static String[] cache_symbols;

    static String[] cache_fields;

    static Map<String, Integer> cache_symbolSets;

    static {
        // The cache objects are built once: a fresh ClientInfo, one-element string arrays holding
        // "", and a map with the single entry "" -> 0.
        FactorDataByNumReq.cache_clientInfo = new ClientInfo();
        FactorDataByNumReq.cache_mode = 0;
        (FactorDataByNumReq.cache_symbols = new String[1])[0] = "";
        (FactorDataByNumReq.cache_fields = new String[1])[0] = "";
        (FactorDataByNumReq.cache_symbolSets = new HashMap<String, Integer>()).put("", 0);
    }
}
