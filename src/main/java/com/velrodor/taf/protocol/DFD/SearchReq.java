/*
 * Carries the parameters of a search call as a JCE struct: filter and option strings, trade and
 * index dates, paging by offset and limit, sort field and direction, a stock list and client info.
 * writeTo emits them in tag order 0 to 14, which differs from the field declaration order.
 * readFrom reads the same tags back with none of them required. The 15-argument constructor takes
 * its parameters in that tag order.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SearchReq extends JceStruct {
    /**
     * Prototypes used when decoding tag 7 as a String array and tag 8 as a QClientInfo; the static
     * block fills the array's single slot so it has an element to model.
     */
    static String[] cache_hqStockList;
    static QClientInfo cache_stClient;
    /**
     * String fields start non-null, so each is encoded unless a caller sets it to null.
     */
    public String contains = "";
    public String fields = "";
    public String fuzzyOptions = "";
    public String hqStockList[] = null;
    public String collection = "";
    public String codes = "";
    public String options = "";
    public int tradeDate = 0;
    /**
     * Null by default, so tag 8 is skipped unless a QClientInfo is assigned.
     */
    public QClientInfo stClient = null;
    /**
     * limit starts at -1 and sortDesc at true. Ints and booleans are written without any check, so
     * these defaults go out unchanged when the caller does not set them.
     */
    public int limit = -1;
    public boolean sortDesc = true;
    public String sizeOptions = "";
    public String sortField = "";
    public int offset = 0;
    public int indexDate = 0;

    static {
        String[] stockList = new String[1];
        cache_hqStockList = stockList;
        stockList[0] = "";
        cache_stClient = new QClientInfo();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String options = this.options;
        // Worked case: a default-constructed SearchReq writes 13 of the 15 tags, 0 to 6 and 9 to
        // 14. It skips 7 and 8 because hqStockList and stClient start null.
        if (options != null) {
            jceEncoder.writeString(options, 0);
        }
        jceEncoder.writeInt(this.tradeDate, 1);
        String fields = this.fields;
        if (fields != null) {
            jceEncoder.writeString(fields, 2);
        }
        jceEncoder.writeInt(this.offset, 3);
        jceEncoder.writeInt(this.limit, 4);
        String sortField = this.sortField;
        if (sortField != null) {
            jceEncoder.writeString(sortField, 5);
        }
        jceEncoder.writeBoolean(this.sortDesc, 6);
        String[] hqStockList = this.hqStockList;
        if (hqStockList != null) {
            jceEncoder.writeArray(hqStockList, 7);
        }
        QClientInfo stClient = this.stClient;
        if (stClient != null) {
            jceEncoder.writeStruct(stClient, 8);
        }
        String collection = this.collection;
        if (collection != null) {
            jceEncoder.writeString(collection, 9);
        }
        String codes = this.codes;
        if (codes != null) {
            jceEncoder.writeString(codes, 10);
        }
        String fuzzyOptions = this.fuzzyOptions;
        if (fuzzyOptions != null) {
            jceEncoder.writeString(fuzzyOptions, 11);
        }
        jceEncoder.writeInt(this.indexDate, 12);
        String contains = this.contains;
        if (contains != null) {
            jceEncoder.writeString(contains, 13);
        }
        String sizeOptions = this.sizeOptions;
        if (sizeOptions != null) {
            jceEncoder.writeString(sizeOptions, 14);
        }
        jceEncoder.endWrite();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.options = jceDecoder.readString(0, false);
        // Primitive reads pass the current field value as the fallback, while readString is given
        // no fallback argument.
        this.tradeDate = jceDecoder.readInt(this.tradeDate, 1, false);
        this.fields = jceDecoder.readString(2, false);
        this.offset = jceDecoder.readInt(this.offset, 3, false);
        this.limit = jceDecoder.readInt(this.limit, 4, false);
        this.sortField = jceDecoder.readString(5, false);
        this.sortDesc = jceDecoder.readBoolean(this.sortDesc, 6, false);
        this.hqStockList = jceDecoder.readStringArray(cache_hqStockList, 7, false);
        this.stClient = jceDecoder.readStruct(cache_stClient, 8, false);
        this.collection = jceDecoder.readString(9, false);
        this.codes = jceDecoder.readString(10, false);
        this.fuzzyOptions = jceDecoder.readString(11, false);
        this.indexDate = jceDecoder.readInt(this.indexDate, 12, false);
        this.contains = jceDecoder.readString(13, false);
        this.sizeOptions = jceDecoder.readString(14, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    /**
     * Leaves every field at its declared initializer.
     */
    public SearchReq() {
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
}
