/*
 * Response carrying pooled indicator data as a tagged JCE struct with fields under tags 1 to 5,
 * read and written in the same order. readFrom builds vData from the one-element StockIndexItem
 * prototype. writeTo reuses the double-precision setting that readFrom captured.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RegPoolRsp extends JceStruct {

    static int cache_eBusType = 0;

    static int cache_mode = 0;

    /**
     * Prototype array whose single element tells readArray which struct type to build for tag 4.
     */
    static StockIndexItem[] cache_vData = new StockIndexItem[1];
    static {
        cache_vData[0] = new StockIndexItem();
    }

    /**
     * 指标类型，分为个股和大盘
     */
    public int eBusType = 0;

    /**
     * 指标ID
     */
    public int iType = 0;

    /**
     * 0：返回每次坱K数据 1：返回最新一交易日数据 2：全量返回 3：可查询多日数据，数据可以是非连续日期的数据，这种模式只由服务器主动推序 4：根据iDataType同时拉取多个子指标数据。这种方式数据按index-subtype，date-subtype有序排列，按值存储，要求填写
     * vecSubType
     */
    public int mode = 1;

    /**
     * 数据
     */
    public StockIndexItem[] vData = null;

    /**
     * 数据总量
     */
    public int iTotalNum = 0;

    public RegPoolRsp() {
    }

    @Override
    public void display(StringBuilder sb, int l) {

    }


    @Override
    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        this.eBusType = _os.readInt(this.eBusType, 1, false);
        this.iType = _os.readInt(this.iType, 2, false);
        this.mode = _os.readInt(this.mode, 3, false);
        this.vData = _os.readArray( cache_vData , 4, false);
        this.iTotalNum = _os.readInt(this.iTotalNum, 5, false);

        this._jce_double_precision_ = _os.endRead();
    }


    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(this.eBusType, 1);
        _os.writeInt(this.iType, 2);
        _os.writeInt(this.mode, 3);
        // A null vData leaves tag 4 out of the output. The int fields, including iTotalNum at tag
        // 5, are always written.
        if (null != this.vData) {
            _os.writeArray( vData , 4);
        }
        _os.writeInt(this.iTotalNum, 5);

        _os.endWrite();
    }


    public RegPoolRsp(int eBusType, int iType, int mode, StockIndexItem[] vData, int iTotalNum) {
        this.eBusType = eBusType;
        this.iType = iType;
        this.mode = mode;
        this.vData = vData;
        this.iTotalNum = iTotalNum;
    }

}
