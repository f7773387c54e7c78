/*
 * Packages a trading date with a column schema, the rows that schema describes and a total count,
 * for JCE transfer under tags 0 to 3. schemaInfo holds FColumnDescription entries and vStock holds
 * FRowData entries. Decoding each array relies on the single-element prototypes built once in the
 * static block.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FPoolData extends JceStruct {
    static FColumnDescription[] cache_schemaInfo;
    static FRowData[] cache_vStock;
    /**
     * 交易日期
     */
    public int tradeDate = 0;
    /**
     * 字段描述
     */
    public FColumnDescription[] schemaInfo = null;
    /**
     * 行数据
     */
    public FRowData[] vStock = null;
    /**
     * 总数量
     */
    public int totalNum = 0;

    // Prototype elements telling the decoder which struct type each array holds
    static {
        cache_schemaInfo = new FColumnDescription[1];
        FColumnDescription jceStructTmp = new FColumnDescription();
        cache_schemaInfo[0] = jceStructTmp;
        cache_vStock = new FRowData[1];
        FRowData jceRowTmp = new FRowData();
        cache_vStock[0] = jceRowTmp;
    }

    public FPoolData() {}

    public FPoolData(int tradeDate, FColumnDescription[] schemaInfo, FRowData[] vStock, int totalNum) {
        this.tradeDate = tradeDate;
        this.schemaInfo = schemaInfo;
        this.vStock = vStock;
        this.totalNum = totalNum;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // do nothing
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        tradeDate = _is.readInt(tradeDate, 0, false);
        // Both arrays are decoded through the shared static prototypes, which every FPoolData
        // instance reads and none modifies here.
        schemaInfo = _is.readObjectArray(cache_schemaInfo, 1, false);
        vStock = _is.readObjectArray(cache_vStock, 2, false);
        totalNum = _is.readInt(totalNum, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(tradeDate, 0);
        // Null arrays are left out entirely, so a receiver sees tag 1 or 2 missing rather than an
        // empty array.
        if (null != schemaInfo) {
            _os.writeObjectArray(schemaInfo, 1);
        }
        if (null != vStock) {
            _os.writeObjectArray(vStock, 2);
        }
        // totalNum is sent as its own value; nothing here ties it to vStock.length, so it may
        // differ from the number of rows actually carried.
        _os.writeInt(totalNum, 3);
        _os.endWrite();
    }
}
