/*
 * Describes one search query as fifteen tagged fields, tags 0 to 14. It covers query strings,
 * trade and index dates, paging through offset and limit, sorting, a list of stock strings and an
 * embedded QClientInfo. writeTo emits the fields in tag order and readFrom reads them back with
 * the same tag numbers. Primitive fields are always written, while string, array and struct fields
 * are skipped when null.
 */
package com.velrodor.taf.protocol.DGN;

import com.velrodor.taf.protocol.QtAst.QClientInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SearchReq extends JceStruct {
    
    /**
     * Static samples shared by all instances and passed to the decoder for tags 7 and 8: a
     * one-element String array and a blank QClientInfo.
     */
    static String[] cache_hqStockList;
    
    static QClientInfo cache_stClient;

    static {
        cache_hqStockList = new String[1];
        cache_hqStockList[0] = "";
        cache_stClient = new QClientInfo();
    }

    public String options;

    public int tradeDate;

    public String fields;

    public int offset;

    /**
     * max results size
     */
    public int limit;

    /**
     * field name for result sorting
     */
    public String sortField;

    /**
     * sort direction
     */
    public boolean sortDesc;
    
    public String[] hqStockList;
    
    public QClientInfo stClient;
    
    public String collection;
    
    public String codes;
    
    public String fuzzyOptions;
    
    public int indexDate;
    
    public String contains;
    
    public String sizeOptions;

    public SearchReq() {
        this.options = "";
        this.tradeDate = 0;
        this.fields = "";
        this.offset = 0;
        // limit starts at -1 and sortDesc at true, and since both are always written, these values
        // are sent unless a caller changes them.
        this.limit = -1;
        this.sortField = "";
        this.sortDesc = true;
        // hqStockList and stClient start as null rather than empty, so a default request leaves
        // tags 7 and 8 out entirely.
        this.hqStockList = null;
        this.stClient = null;
        this.collection = "";
        this.codes = "";
        this.fuzzyOptions = "";
        this.indexDate = 0;
        this.contains = "";
        this.sizeOptions = "";
    }

    public SearchReq(String options, int tradeDate, String fields, int offset, int limit, String sortField, boolean sortDesc, String[] hqStockList, QClientInfo stClient, String collection, String codes, String fuzzyOptions, int indexDate, String contains, String sizeOptions) {
        this.options = options;
        this.tradeDate = tradeDate;
        this.fields = fields;
        this.offset = offset;
        this.limit = limit;
        this.sortField = sortField;
        this.sortDesc = sortDesc;
        this.hqStockList = hqStockList;
        this.stClient = stClient;
        this.collection = collection;
        this.codes = codes;
        this.fuzzyOptions = fuzzyOptions;
        this.indexDate = indexDate;
        this.contains = contains;
        this.sizeOptions = sizeOptions;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        // String reads take no default argument, unlike the int and boolean reads, which fall back
        // to the field's current value.
        this.options = jd.readString(0, false);
        this.tradeDate = jd.readInt(this.tradeDate, 1, false);
        this.fields = jd.readString(2, false);
        this.offset = jd.readInt(this.offset, 3, false);
        this.limit = jd.readInt(this.limit, 4, false);
        this.sortField = jd.readString(5, false);
        this.sortDesc = jd.readBoolean(this.sortDesc, 6, false);
        // The stock list and client info are decoded against the shared static samples, not
        // against the current field values.
        this.hqStockList = jd.readStringArray(cache_hqStockList, 7, false);
        this.stClient = jd.readStruct(cache_stClient, 8, false);
        this.collection = jd.readString(9, false);
        this.codes = jd.readString(10, false);
        this.fuzzyOptions = jd.readString(11, false);
        this.indexDate = jd.readInt(this.indexDate, 12, false);
        this.contains = jd.readString(13, false);
        this.sizeOptions = jd.readString(14, false);
        this._jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder jce) {
        // The precision flag captured by readFrom is handed back to the encoder before any field
        // is written.
        jce.setDoublePrecision(this._jce_double_precision_);
        if (null != this.options) {
            jce.writeString(this.options, 0);
        }
        jce.writeInt(this.tradeDate, 1);
        if (null != this.fields) {
            jce.writeString(this.fields, 2);
        }
        jce.writeInt(this.offset, 3);
        jce.writeInt(this.limit, 4);
        if (null != this.sortField) {
            jce.writeString(this.sortField, 5);
        }
        jce.writeBoolean(this.sortDesc, 6);
        if (null != this.hqStockList) {
            jce.writeArray(this.hqStockList, 7);
        }
        // stClient is written as a nested struct only when set; otherwise tag 8 is absent.
        if (this.stClient != null) {
            jce.writeStruct(this.stClient, 8);
        }
        if (null != this.collection) {
            jce.writeString(this.collection, 9);
        }
        if (null != this.codes) {
            jce.writeString(this.codes, 10);
        }
        if (null != this.fuzzyOptions) {
            jce.writeString(this.fuzzyOptions, 11);
        }
        // indexDate is written unconditionally even when 0, between the optional string tags 11
        // and 13.
        jce.writeInt(this.indexDate, 12);
        if (null != this.contains) {
            jce.writeString(this.contains, 13);
        }
        if (null != this.sizeOptions) {
            jce.writeString(this.sizeOptions, 14);
        }
        jce.endWrite();
    }
}
