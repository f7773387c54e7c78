/*
 * Bundles two string-keyed maps, one of IndiValueItem and one of IndiValueCell, with an int dtype,
 * coded under tags 1 to 3. The static block builds the sample maps that readFrom hands to readMap.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class IndiValueRecord extends JceStruct {
    static Map<String, IndiValueCell> cache_cellList;
    static Map<String, IndiValueItem> cache_itemList;
    static int cache_dtype;
    public Map<String, IndiValueCell> cellList = null;
    public int dtype = 0;
    public Map<String, IndiValueItem> itemList = null;

    static {
        // Each sample map holds one entry under the empty key with a default-built value. Both
        // maps are shared by all instances.
        Map<String, IndiValueItem> itemMap = new HashMap<>();
        cache_itemList = itemMap;
        IndiValueItem indiValueItem = new IndiValueItem();
        itemMap.put("", indiValueItem);
        Map<String, IndiValueCell> cellMap = new HashMap<>();
        cache_cellList = cellMap;
        IndiValueCell indiValueCell = new IndiValueCell();
        cellMap.put("", indiValueCell);
        cache_dtype = 0;
    }

    public IndiValueRecord() {
    }

    /**
     * Parameters come in the order itemList, cellList, dtype. That matches tags 1, 2 and 3 but not
     * the order in which the fields are declared above.
     */
    public IndiValueRecord(Map<String, IndiValueItem> itemList, Map<String, IndiValueCell> cellList, int dtype) {
        this.itemList = itemList;
        this.cellList = cellList;
        this.dtype = dtype;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // The result of readMap goes through a raw Map cast, so the value types of the maps are
        // not checked at this point.
        this.itemList = (Map) jceDecoder.readMap(cache_itemList, 1, false);
        this.cellList = (Map) jceDecoder.readMap(cache_cellList, 2, false);
        this.dtype = jceDecoder.readInt(this.dtype, 3, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // Writes follow the same tag order as readFrom. Each map is left out when null, and dtype
        // is always written.
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        Map<String, IndiValueItem> itemList = this.itemList;
        if (itemList != null) {
            jceEncoder.writeMap(itemList, 1);
        }
        Map<String, IndiValueCell> cellList = this.cellList;
        if (cellList != null) {
            jceEncoder.writeMap(cellList, 2);
        }
        jceEncoder.writeInt(this.dtype, 3);
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
