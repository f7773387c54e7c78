/*
 * Models a response record of five tagged fields numbered 0 to 4: a trade date, an array of
 * SListColumnDesc, an array of SRequiredFields, a String-keyed map of SOptionalFields, and a total
 * count. writeTo and readFrom walk the tags in the same ascending order. The three container
 * fields are decoded against static templates built once in the static initializer and shared by
 * every instance.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class PoolDataRsp extends JceStruct {
    /**
     * Templates for readArray and readMap. Each holds one default element, or one entry under the
     * key "", only so the decoder has the element type.
     */
    static SListColumnDesc[] cache_schemaInfo;
    static SRequiredFields[] cache_vStock;
    static Map<String, SOptionalFields> cache_mapStockSparseField;
    public int tradeDate = 0;

    public SListColumnDesc[] schemaInfo = null;

    public SRequiredFields[] vStock = null;

    public Map<String, SOptionalFields> mapStockSparseField = null;

    public int totalNum = 0;

    public PoolDataRsp() {

    }

    @Override
    public void display(StringBuilder sb, int l) {
    }


    @Override

    public void readFrom(JceDecoder jceInputStream) {
        JceDecoder _jceInputStream = jceInputStream;
        _jceInputStream.beginRead();
        this.tradeDate = _jceInputStream.readInt(this.tradeDate, 0, false);
        this.schemaInfo = _jceInputStream.readArray(cache_schemaInfo, 1, false);
        this.vStock = _jceInputStream.readArray(cache_vStock, 2, false);
        // readMap's result is cast through a raw Map to fit the typed field. Every tag in this
        // record is read with the required flag false.
        this.mapStockSparseField = (Map) _jceInputStream.readMap(cache_mapStockSparseField, 3, false);
        this.totalNum = _jceInputStream.readInt(this.totalNum, 4, false);
        this._jce_double_precision_=_jceInputStream.endRead();
    }


    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        JceEncoder _jceOutputStream = jceOutputStream;
        _jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        _jceOutputStream.writeInt(this.tradeDate, 0);
        // Each container field is copied to a local and written only when it is non-null, so an
        // absent array or map simply omits its tag. tradeDate and totalNum are written every time,
        // as 0 when unset.
        SListColumnDesc[] schemaInfo = this.schemaInfo;
        if (schemaInfo != null) {
            _jceOutputStream.writeArray(schemaInfo, 1);
        }
        SRequiredFields[] vStock = this.vStock;
        if (vStock != null) {
            _jceOutputStream.writeArray(vStock, 2);
        }
        Map<String, SOptionalFields> map = this.mapStockSparseField;
        if (map != null) {
            _jceOutputStream.writeMap(map, 3);
        }
        _jceOutputStream.writeInt(this.totalNum, 4);
        _jceOutputStream.endWrite();
    }

    public PoolDataRsp(int tradeDate, SListColumnDesc[] schemaInfo, SRequiredFields[] vStock, Map<String, SOptionalFields> mapStockSparseField, int totalNum) {
        this.tradeDate = tradeDate;
        this.schemaInfo = schemaInfo;
        this.vStock = vStock;
        this.mapStockSparseField = mapStockSparseField;
        this.totalNum = totalNum;
    }

    static {
        // The single elements created here are templates, not data, and they are only ever passed
        // to readArray and readMap for tags 1 to 3.
        cache_schemaInfo = new SListColumnDesc[1];
        SListColumnDesc sListColumnDesc = new SListColumnDesc();
        cache_schemaInfo[0] = sListColumnDesc;
        cache_vStock = new SRequiredFields[1];
        SRequiredFields sRequiredFields = new SRequiredFields();
        cache_vStock[0] = sRequiredFields;
        cache_mapStockSparseField = new HashMap<>();
        SOptionalFields sOptionalFields = new SOptionalFields();
        cache_mapStockSparseField.put("", sOptionalFields);
    }
}
