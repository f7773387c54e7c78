/*
 * Requests factor data over a date range for symbols, fields and symbol sets, on behalf of a
 * ClientInfo, with nested string parameters. writeTo emits tags 0 to 10 in order, and readFrom
 * reads the same tags back. Null references are omitted, but every int and boolean is always
 * written. The static block builds the shared sample objects, including a two-level map, that
 * readFrom passes into its struct, array and map reads.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.protocol.HQSys.ClientInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FactorDataReq extends JceStruct {

    public ClientInfo clientInfo;
    public int startDate;
    public int endDate;
    public String[] symbols;
    public String[] fields;
    public int mode;
    public Map<String, Integer> symbolSets;
    public boolean filling;
    public boolean all;
    public int qryMode;
    public Map<String, Map<String, String>> queryParam;


    /**
     * A default request has all five references null, so it encodes only tags 1, 2, 5, 7, 8 and 9.
     */
    public FactorDataReq() {
        this.clientInfo = null;
        this.startDate = 0;
        this.endDate = 0;
        this.symbols = null;
        this.fields = null;
        this.mode = 0;
        this.symbolSets = null;
        this.filling = false;
        this.all = false;
        this.qryMode = 0;
        this.queryParam = null;
    }

    /**
     * All references, including the nested queryParam maps, are kept as given.
     */
    public FactorDataReq(ClientInfo clientInfo, int startDate, int endDate, String[] symbols, String[] fields, int mode, Map<String, Integer> symbolSets, boolean filling, boolean all, int qryMode, Map<String, Map<String, String>> queryParam) {
        this.clientInfo = clientInfo;
        this.startDate = startDate;
        this.endDate = endDate;
        this.symbols = symbols;
        this.fields = fields;
        this.mode = mode;
        this.symbolSets = symbolSets;
        this.filling = filling;
        this.all = all;
        this.qryMode = qryMode;
        this.queryParam = queryParam;
    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.clientInfo) {
            _os.writeStruct(this.clientInfo, 0);
        }
        _os.writeInt(this.startDate, 1);
        _os.writeInt(this.endDate, 2);
        if (null != this.symbols) {
            _os.writeArray(this.symbols, 3);
        }
        if (null != this.fields) {
            _os.writeArray(this.fields, 4);
        }
        _os.writeInt(this.mode, 5);
        if (null != this.symbolSets) {
            _os.writeMap(this.symbolSets, 6);
        }
        // Both flags are written even when false, so tags 7 and 8 are always present in the
        // output.
        _os.writeBoolean(this.filling, 7);
        _os.writeBoolean(this.all, 8);
        _os.writeInt(this.qryMode, 9);
        if (null != this.queryParam) {
            // queryParam is a map of maps, written as one value under tag 10.
            _os.writeMap(this.queryParam, 10);
        }
        _os.endWrite();
    }

    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.clientInfo = _is.readStruct(FactorDataReq.cache_clientInfo, 0, false);
        this.startDate = _is.readInt(this.startDate, 1, false);
        this.endDate = _is.readInt(this.endDate, 2, false);
        this.symbols = _is.readArray(FactorDataReq.cache_symbols, 3, false);
        this.fields = _is.readArray(FactorDataReq.cache_fields, 4, false);
        this.mode = _is.readInt(this.mode, 5, false);
        this.symbolSets = _is.readMap(FactorDataReq.cache_symbolSets, 6, false);
        this.filling = _is.readBoolean(this.filling, 7, false);
        this.all = _is.readBoolean(this.all, 8, false);
        this.qryMode = _is.readInt(this.qryMode, 9, false);
        // cache_queryParam is passed here and matches the two-level shape of queryParam.
        this.queryParam = _is.readMap(FactorDataReq.cache_queryParam, 10, false);
        this._jce_double_precision_ = _is.endRead();
    }

    public void display(StringBuilder _os, int _level) {
    }

    static ClientInfo cache_clientInfo;

    static String[] cache_symbols;

    static String[] cache_fields;

    static int cache_mode;

    static Map<String, Integer> cache_symbolSets;

    static Map<String, Map<String, String>> cache_queryParam;

    static {
        FactorDataReq.cache_clientInfo = new ClientInfo();
        (FactorDataReq.cache_symbols = new String[1])[0] = "";
        (FactorDataReq.cache_fields = new String[1])[0] = "";
        FactorDataReq.cache_mode = 0;
        (FactorDataReq.cache_symbolSets = new HashMap<String, Integer>()).put("", 0);
        (FactorDataReq.cache_queryParam = new HashMap<String, Map<String, String>>()).put("", new HashMap<String, String>());
        FactorDataReq.cache_queryParam.get("").put("", "");
    }
}
