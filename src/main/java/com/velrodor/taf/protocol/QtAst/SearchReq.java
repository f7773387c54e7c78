/*
 * Describes a stock query as a JCE struct with fifteen fields at tags 0 to 14. The fields are
 * filter strings, a trade date, the requested fields, an offset and limit window, sort settings, a
 * stock list, the client login state, fuzzy-match conditions and a size range. A caller fills the
 * fields directly or through the full constructor, and writeTo then encodes them. readFrom
 * rebuilds them from the same tags in the same order. Null strings, a null array and a null client
 * struct are skipped on write, while every int and the boolean are always written.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 查询请求
 */
final public class SearchReq extends JceStruct {

    /**
     * 筛选项串
     */
    public String options = "";
    /**
     * 日期关键字等
     */
    public int tradeDate = 0;
    /**
     * 返回的字段，由调用方决定,如果为空，则由后台默认分配，且不返回code字段，避免冗余
     */
    public String fields = "";
    /**
     * 查询的起始位置
     */
    public int offset = 0;
    /**
     * 查询的结束位置
     */
    public int limit = -1;
    /**
     * 排序主字段，后台通过它转换得到SortField数组 格式如：ShortField := FieldName (” “ (ASC | DESC | ))? ;
     */
    public String sortField = "";
    /**
     * 排序是否降序，主字段和额外字段都是该状态
     */
    public boolean sortDesc = true;
    /**
     * 最后所有股票，由调用方决定
     */
    public String[] hqStockList = null;
    /**
     * 用户登录态
     */
    public QClientInfo stClient = null;
    /**
     * 查询集合
     */
    public String collection = "";
    /**
     * 查询代码
     */
    public String codes = "";
    /**
     * 模糊查询搜索条件串
     */
    public String fuzzyOptions = "";
    /**
     * 日期关键字等
     */
    public int indexDate = 0;
    /**
     * 模糊查询结果处理条件，如&lt;205天&gt;，包含某只股票，指的是date字段，对应上面的indexDate
     */
    public String contains = "";
    /**
     * 查询股票代码涉及股票数量需求范围，格式如:[8900, 10900]
     */
    public String sizeOptions = "";

    public SearchReq() {
    }

    /**
     * Assigns every argument exactly as given, with no checks. A null passed here stays null and
     * is then omitted by writeTo.
     */
    public SearchReq(String options, int tradeDate, String fields, int offset, int limit, String sortField,
                     boolean sortDesc, String[] hqStockList, QClientInfo stClient, String collection, String codes,
                     String fuzzyOptions, int indexDate, String contains, String sizeOptions) {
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
    public void readFrom(JceDecoder jg) {
        jg.beginRead();
        this.options = jg.readString(0, false);
        this.tradeDate = jg.read(this.tradeDate, 1, false);
        this.fields = jg.readString(2, false);
        this.offset = jg.read(this.offset, 3, false);
        // limit starts at -1, not 0, so -1 is the default handed in for tag 4. It is also what a
        // default-built request sends.
        this.limit = jg.read(this.limit, 4, false);
        this.sortField = jg.readString(5, false);
        // sortDesc starts true, so a default-built request sends descending order on tag 6 unless
        // a caller clears it.
        this.sortDesc = jg.read(this.sortDesc, 6, false);
        // The static caches act as type templates, telling the decoder to build a String array for
        // tag 7 and a QClientInfo for tag 8.
        this.hqStockList = jg.read(SearchReq.cache_hqStockList, 7, false);
        this.stClient = jg.read(SearchReq.cache_stClient, 8, false);
        this.collection = jg.readString(9, false);
        this.codes = jg.readString(10, false);
        this.fuzzyOptions = jg.readString(11, false);
        this.indexDate = jg.read(this.indexDate, 12, false);
        this.contains = jg.readString(13, false);
        this.sizeOptions = jg.readString(14, false);
        // The precision returned by endRead is kept on the object, and writeTo later hands it back
        // to the encoder.
        this._jce_double_precision_ = jg.endRead();
    }

    @Override
    public void writeTo(JceEncoder jg) {
        jg.setDoublePrecision(this._jce_double_precision_);
        if (null != this.options) {
            jg.write(this.options, 0);
        }
        jg.write(this.tradeDate, 1);
        if (null != this.fields) {
            jg.write(this.fields, 2);
        }
        jg.write(this.offset, 3);
        jg.write(this.limit, 4);
        if (null != this.sortField) {
            jg.write(this.sortField, 5);
        }
        jg.write(this.sortDesc, 6);
        // The stock list and the client info are optional on the wire: when either is null, its
        // tag is simply absent from the output.
        if (null != this.hqStockList) {
            jg.write(this.hqStockList, 7);
        }
        if (null != this.stClient) {
            jg.write(this.stClient, 8);
        }
        if (null != this.collection) {
            jg.write(this.collection, 9);
        }
        if (null != this.codes) {
            jg.write(this.codes, 10);
        }
        if (null != this.fuzzyOptions) {
            jg.write(this.fuzzyOptions, 11);
        }
        jg.write(this.indexDate, 12);
        if (null != this.contains) {
            jg.write(this.contains, 13);
        }
        if (null != this.sizeOptions) {
            jg.write(this.sizeOptions, 14);
        }
        jg.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    /**
     * A single template instance, created once when the class loads and passed by every readFrom
     * call when decoding tag 8.
     */
    static QClientInfo cache_stClient = new QClientInfo();
    static String[] cache_hqStockList = null;

    static {
        // A one-element array holding an empty string, which marks the element type for decoding
        // tag 7.
        SearchReq.cache_hqStockList = new String[]{""};
    }

}
