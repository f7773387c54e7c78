/*
 * Bundles a NewsServerNode with operation and list codes, an insert time, paired delete and add
 * arrays of StockInfo and TagInfo, an int key list and a change flag, and encodes or decodes them
 * under tags 0 to 9. readFrom passes true as the third argument for tags 0 to 3 and false for tags
 * 4 to 9. writeTo emits tags 0 to 3 and 9 unconditionally and tags 4 to 8 only when the matching
 * array is non-null. All cache_ fields are static and so shared across instances.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ModifyNewsNode extends JceStruct {
    public NewsServerNode allInfo;
    public int operateType;
    public int listType;
    public long insertTime;
    public StockInfo[] vDelStockList;
    public StockInfo[] vAddStockList;
    public TagInfo[] vDelTagList;
    public TagInfo[] vAddTagList;
    public int[] vModifyKeyList;
    /**
     * Starts as true in the no-argument constructor, unlike every other default here, which is 0
     * or null.
     */
    public boolean hasAnyBaseChange;

    public ModifyNewsNode() {
        this.allInfo = null;
        this.operateType = 0;
        this.listType = 0;
        this.insertTime = 0L;
        this.vDelStockList = null;
        this.vAddStockList = null;
        this.vDelTagList = null;
        this.vAddTagList = null;
        this.vModifyKeyList = null;
        this.hasAnyBaseChange = true;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    /**
     * Static NewsServerNode created when the class loads and handed to readStruct for tag 0 on
     * every decode.
     */
    static NewsServerNode cache_allInfo = new NewsServerNode();
    static StockInfo[] cache_vDelStockList;
    static StockInfo[] cache_vAddStockList;
    static TagInfo[] cache_vDelTagList;
    static TagInfo[] cache_vAddTagList;
    static int[] cache_vModifyKeyList;

    static {
        cache_vDelStockList = new StockInfo[1];
        cache_vDelStockList[0] = new StockInfo();
        cache_vAddStockList = new StockInfo[1];
        cache_vAddStockList[0] = new StockInfo();
        cache_vDelTagList = new TagInfo[1];
        cache_vDelTagList[0] = new TagInfo();
        cache_vAddTagList = new TagInfo[1];
        cache_vAddTagList[0] = new TagInfo();
        cache_vModifyKeyList = new int[1];
        cache_vModifyKeyList[0] = 0;
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.allInfo = decoder.readStruct(cache_allInfo, 0, true);
        this.operateType = decoder.readInt(this.operateType, 1, true);
        this.listType = decoder.readInt(this.listType, 2, true);
        this.insertTime = decoder.readLong(this.insertTime, 3, true);
        this.vDelStockList = decoder.readArray(cache_vDelStockList, 4, false);
        this.vAddStockList = decoder.readArray(cache_vAddStockList, 5, false);
        this.vDelTagList = decoder.readArray(cache_vDelTagList, 6, false);
        this.vAddTagList = decoder.readArray(cache_vAddTagList, 7, false);
        this.vModifyKeyList = decoder.readIntArray(cache_vModifyKeyList, 8, false);
        // The current value is passed in, so on a freshly constructed object this call receives
        // true.
        this.hasAnyBaseChange = decoder.readBoolean(this.hasAnyBaseChange, 9, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        // Precision is set on the encoder before any field is written, using the value readFrom
        // last stored from endRead.
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeStruct(this.allInfo, 0);
        encoder.writeInt(this.operateType, 1);
        encoder.writeInt(this.listType, 2);
        encoder.writeLong(this.insertTime, 3);
        if (this.vDelStockList != null) {
            encoder.writeArray(this.vDelStockList, 4);
        }

        if (this.vAddStockList != null) {
            encoder.writeArray(this.vAddStockList, 5);
        }

        if (this.vDelTagList != null) {
            encoder.writeArray(this.vDelTagList, 6);
        }

        if (this.vAddTagList != null) {
            encoder.writeArray(this.vAddTagList, 7);
        }

        if (this.vModifyKeyList != null) {
            encoder.writeIntArray(this.vModifyKeyList, 8);
        }

        encoder.writeBoolean(this.hasAnyBaseChange, 9);
        encoder.endWrite();
    }

    /**
     * Stores each reference as given, so allInfo and the arrays are shared with the caller, not
     * copied.
     */
    public ModifyNewsNode(NewsServerNode allInfo, int operateType, int listType, long insertTime, StockInfo[] vDelStockList, StockInfo[] vAddStockList, TagInfo[] vDelTagList, TagInfo[] vAddTagList, int[] vModifyKeyList, boolean hasAnyBaseChange) {
        this.allInfo = allInfo;
        this.operateType = operateType;
        this.listType = listType;
        this.insertTime = insertTime;
        this.vDelStockList = vDelStockList;
        this.vAddStockList = vAddStockList;
        this.vDelTagList = vDelTagList;
        this.vAddTagList = vAddTagList;
        this.vModifyKeyList = vModifyKeyList;
        this.hasAnyBaseChange = hasAnyBaseChange;
    }
}
