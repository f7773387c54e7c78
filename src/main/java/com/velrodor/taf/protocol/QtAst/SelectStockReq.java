/*
 * Carries a stock-selection request as a JCE struct with twelve fields at tags 0 to 11. Tags 0 to
 * 9 use the same names, types and defaults as in SearchReq. Tag 10 carries a seats expression
 * string and tag 11 a seat count. writeTo and readFrom walk the tags in the same order. Null
 * strings, a null array and a null client struct are skipped on write, while the numbers and the
 * boolean are always written.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

// jsonst请求消息
final public class SelectStockReq extends JceStruct {

    // 筛选项串
    public String options = "";
    // 日期关键字等
    public int tradeDate = 0;
    // 返回的字段，由调用方决定,如果为空，则由后台默认分配，且不返回code字段，避免冗余
    public String fields = "";
    // 查询的起始位置
    public int offset = 0;
    // 查询的结束位置
    public int limit = -1;
    // 排序主字段，后台通过它转换得到SortField数组 格式如：ShortField := FieldName (” “ (ASC | DESC | ))? ;
    public String sortField = "";
    // 排序是否降序，主字段和额外字段都是该状态
    public boolean sortDesc = true;
    // 最后所有股票，由调用方决定
    public String[] hqStockList = null;
    // 用户登录态
    public QClientInfo stClient = null;
    // 查询集合
    public String collection = "";
    // 我们自定义的函数需要配合特定选择项使用
    // 例如
    // 营业部全称&lt;=&gt;字符串表达式&lt;=&gt;笔数
    public String seats = "";
    // 返回单个营业部最大数量，已去重
    public int seatNum = 0;

    public SelectStockReq() {
    }

    /**
     * Stores each argument as given, without validation. Null strings, arrays or client info
     * simply drop out of the encoding later.
     */
    public SelectStockReq(String options, int tradeDate, String fields, int offset, int limit, String sortField,
                          boolean sortDesc, String[] hqStockList, QClientInfo stClient, String collection, String seats, int seatNum) {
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
        this.seats = seats;
        this.seatNum = seatNum;
    }

    @Override
    public void readFrom(JceDecoder jg) {
        jg.beginRead();
        this.options = jg.readString(0, false);
        this.tradeDate = jg.read(this.tradeDate, 1, false);
        this.fields = jg.readString(2, false);
        this.offset = jg.read(this.offset, 3, false);
        // limit defaults to -1 rather than 0, and that value is handed in as the default for tag
        // 4.
        this.limit = jg.read(this.limit, 4, false);
        this.sortField = jg.readString(5, false);
        this.sortDesc = jg.read(this.sortDesc, 6, false);
        // The static caches serve as templates, so the decoder builds a String array at tag 7 and
        // a QClientInfo at tag 8.
        this.hqStockList = jg.read(SelectStockReq.cache_hqStockList, 7, false);
        this.stClient = jg.read(SelectStockReq.cache_stClient, 8, false);
        this.collection = jg.readString(9, false);
        // Tags 10 and 11 hold seats and seatNum here, whereas SearchReq uses them for codes and
        // fuzzyOptions. The two request types therefore diverge in layout after tag 9.
        this.seats = jg.readString(10, false);
        this.seatNum = jg.read(this.seatNum, 11, false);
        this._jce_double_precision_ = jg.endRead();
    }

    @Override
    public void writeTo(JceEncoder jg) {
        // Restores the precision that endRead captured, before any field is encoded.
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
        if (null != this.hqStockList) {
            jg.write(this.hqStockList, 7);
        }
        if (null != this.stClient) {
            jg.write(this.stClient, 8);
        }
        if (null != this.collection) {
            jg.write(this.collection, 9);
        }
        if (null != this.seats) {
            jg.write(this.seats, 10);
        }
        // seatNum is written even when it is 0, so tag 11 is always present.
        jg.write(this.seatNum, 11);
        jg.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    /**
     * A shared template instance, created once per class load and used by every readFrom call for
     * tag 8.
     */
    static QClientInfo cache_stClient = new QClientInfo();
    static String[] cache_hqStockList = null;

    static {
        // A one-element array of an empty string, used only to tell the decoder the element type
        // for tag 7.
        SelectStockReq.cache_hqStockList = new String[]{""};
    }
}
