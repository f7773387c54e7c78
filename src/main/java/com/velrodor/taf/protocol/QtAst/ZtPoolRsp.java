/*
 * Holds one trade date's stock list plus two lookup maps, and converts itself to and from the
 * tagged binary form through readFrom and writeTo. The fields use tags 0 to 4 in declaration
 * order, and both methods must keep those tag numbers in step. The static prototypes give
 * readArray and readMap a sample element and sample key and value types, because Java erases
 * generic types at runtime.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取涨停池源数据对应的股票代码列表信息
 */
public final class ZtPoolRsp extends JceStruct {
    public int tradeDate;                                       //交易日期
    public FZDStockInfo[] vecStock;                             //对应的股票信息列表
    public int iSize;                                             //数量
    public Map<Integer, Integer> typeSizeMap;                        //类型与数量的Map
    public Map<String, String> sCodeNameMap;                        //股票代码和股票简称的Map

    /**
     * A one-element array whose default FZDStockInfo tells readArray the element type.
     */
    static FZDStockInfo[] cache_vecStock = new FZDStockInfo[1];
    static Map<Integer, Integer> cache_typeSizeMap;
    static Map<String, String> cache_sCodeNameMap;

    static {
        cache_vecStock[0] = new FZDStockInfo();

        cache_typeSizeMap = new HashMap<Integer, Integer>();

        // A single 0→0 entry gives the prototype map a key and a value of Integer type.
        Integer _type0 = 0;
        Integer _size0 = 0;
        cache_typeSizeMap.put(_type0, _size0);

        cache_sCodeNameMap = new HashMap<String, String>();

        String _code0 = "";
        String _name0 = "";
        cache_sCodeNameMap.put(_code0, _name0);
    }

    public ZtPoolRsp() {
        tradeDate = 0;
        vecStock = null;
        iSize = 0;
        typeSizeMap = null;
        sCodeNameMap = null;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        tradeDate = _is.readInt(tradeDate, 0, false);
        vecStock = _is.readArray(cache_vecStock, 1, false);
        iSize = _is.readInt(iSize, 2, false);
        typeSizeMap = _is.readMap(cache_typeSizeMap, 3, false);
        sCodeNameMap = _is.readMap(cache_sCodeNameMap, 4, false);
        // Keeping the precision that endRead reports lets writeTo re-encode with the same setting.
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(tradeDate, 0);
        // Null arrays and maps are skipped instead of written, so their tags are absent from the
        // output. The int fields are always written, zero included.
        if (vecStock != null) {
            _os.writeArray(vecStock, 1);
        }
        _os.writeInt(iSize, 2);
        if (typeSizeMap != null) {
            _os.writeMap(typeSizeMap, 3);
        }
        if (sCodeNameMap != null) {
            _os.writeMap(sCodeNameMap, 4);
        }
        _os.endWrite();
    }

    /**
     * Stores the given array and maps by reference, without copying.
     */
    public ZtPoolRsp(int tradeDate, FZDStockInfo[] vecStock, int iSize, Map<Integer, Integer> typeSizeMap, Map<String, String> sCodeNameMap) {
        this.tradeDate = tradeDate;
        this.vecStock = vecStock;
        this.iSize = iSize;
        this.typeSizeMap = typeSizeMap;
        this.sCodeNameMap = sCodeNameMap;
    }
}
