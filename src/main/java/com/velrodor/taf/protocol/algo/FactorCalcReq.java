/*
 * Requests a factor calculation by name or script over a date range for a symbol list, with
 * free-form string parameters. writeTo emits tags 2, 3, 4, 5, 6 and 8, and readFrom reads back the
 * same tags in the same order. Tags 1 and 7 are not used. The static block prepares the sample
 * array and map that readFrom passes into its array and map reads.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Factor Calc请求
 */
public final class FactorCalcReq extends JceStruct {

    public String name;
    /**
     * 脚本内容
     */
    public String script;
    /**
     * 开始时间
     */
    public int startDate;
    /**
     * 结束时间
     */
    public int endDate;
    /**
     * 查询symbol列表
     */
    public String[] symbols;
    /**
     * 额外参数
     */
    public Map<String, String> params;


    /**
     * With symbols and params left null, a default request encodes only tags 2 to 5: the two empty
     * strings and the two zero dates.
     */
    public FactorCalcReq() {
        this.name = "";
        this.script = "";
        this.startDate = 0;
        this.endDate = 0;
        this.symbols = null;
        this.params = null;
    }

    /**
     * The symbols array and params map are kept by reference, not copied.
     */
    public FactorCalcReq(String name, String script, int startDate, int endDate, String[] symbols, Map<String, String> params) {
        this.name = name;
        this.script = script;
        this.startDate = startDate;
        this.endDate = endDate;
        this.symbols = symbols;
        this.params = params;
    }


    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.name) {
            _os.writeString(this.name, 2);
        }
        if (null != this.script) {
            _os.writeString(this.script, 3);
        }
        // Both dates are written unconditionally, so an unset range still goes out as 0 and 0.
        _os.writeInt(this.startDate, 4);
        _os.writeInt(this.endDate, 5);
        if (null != this.symbols) {
            _os.writeArray(this.symbols, 6);
        }
        if (null != this.params) {
            // params is written as one map under tag 8 and is skipped when null.
            _os.writeMap(this.params, 8);
        }
        _os.endWrite();
    }

    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.name = _is.readString(2, false);
        this.script = _is.readString(3, false);
        this.startDate = _is.readInt(this.startDate, 4, false);
        this.endDate = _is.readInt(this.endDate, 5, false);
        // The shared static cache_symbols and cache_params are passed in. cache_params holds a
        // single "" -> "" entry.
        this.symbols = _is.readArray(FactorCalcReq.cache_symbols, 6, false);
        this.params = _is.readMap(FactorCalcReq.cache_params, 8, false);
        this._jce_double_precision_ = _is.endRead();
    }

    public void display(StringBuilder _os, int _level) {
    }

    static String[] cache_symbols;

    static Map<String, String> cache_params;

    static {
        (FactorCalcReq.cache_symbols = new String[1])[0] = "";
        (FactorCalcReq.cache_params = new HashMap<String, String>()).put("", "");
    }
}
