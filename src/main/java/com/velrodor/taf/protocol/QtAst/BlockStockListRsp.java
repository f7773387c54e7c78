/*
 * Carries an array of SListColumnDesc, an array of SRequiredFields, a map from String to
 * SOptionalFields and a total count as Jce tags 0 to 3. readFrom decodes both arrays with
 * readArray and the map with readMap, each through its own shared static cache. writeTo writes
 * each of the three containers only when non-null and always writes totalNum.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class BlockStockListRsp extends JceStruct {
    static SListColumnDesc[] cache_schemaInfo = new SListColumnDesc[] { new SListColumnDesc() };
    static SRequiredFields[] cache_vStock = new SRequiredFields[] { new SRequiredFields() };
    /**
     * Filled with a single entry in the static block at class load, before any readFrom can use
     * it, and shared by all instances.
     */
    static Map<String, SOptionalFields> cache_mapStockSparseField = new HashMap<>();

    static {
        cache_mapStockSparseField.put("", new SOptionalFields());
    }

    public SListColumnDesc[] schemaInfo = null;
    public SRequiredFields[] vStock = null;
    public Map<String, SOptionalFields> mapStockSparseField = null;
    /**
     * A separate int from the array lengths; nothing in this class ties totalNum to vStock.length.
     */
    public int totalNum = 0;

    public BlockStockListRsp() {
    }

    public BlockStockListRsp(SListColumnDesc[] schemaInfo, SRequiredFields[] vStock, Map<String, SOptionalFields> mapStockSparseField, int totalNum) {
        this.schemaInfo = schemaInfo;
        this.vStock = vStock;
        this.mapStockSparseField = mapStockSparseField;
        this.totalNum = totalNum;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.schemaInfo = _is.readArray(cache_schemaInfo, 0, false);
        this.vStock = _is.readArray(cache_vStock, 1, false);
        this.mapStockSparseField = _is.readMap(cache_mapStockSparseField, 2, false);
        this.totalNum = _is.readInt(this.totalNum, 3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.schemaInfo) {
            _os.writeArray(this.schemaInfo, 0);
        }
        if (null != this.vStock) {
            _os.writeArray(this.vStock, 1);
        }
        // With all three containers null, the output is totalNum at tag 3 alone.
        if (null != this.mapStockSparseField) {
            _os.writeMap(this.mapStockSparseField, 2);
        }
        _os.writeInt(this.totalNum, 3);
        _os.endWrite();
    }
}
