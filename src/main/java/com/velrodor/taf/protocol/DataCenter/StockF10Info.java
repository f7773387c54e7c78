/*
 * Wraps a nested StockInfo together with board counts, share capital figures, earnings per share
 * and a listing flag, all serialized under tags 0 to 6. The nested record at tag 0 is decoded and
 * encoded through StockInfo's own readFrom and writeTo. The wire layout of tag 0 therefore follows
 * that class.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockF10Info extends JceStruct{
	public StockInfo stockInfo = null;                          //基本信息
	public int iZTNum = 0;                                      //连板数目
	public int iLeadNum = 0;                                    //领涨天数
	public double dZGB = 0;                               	   //总股本
	public double dLTGB = 0;                                     //流通股本
	public double dMGSYDT = 0;                                   //每股收益
	public boolean bList = true;                                //是否上市
	
	/**
	 * Static sample handed to readStruct for tag 0. Every decode of StockF10Info passes this same
	 * instance, so no single object owns it.
	 */
	static StockInfo cacheStockInfo = new StockInfo();
    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // stockInfo is written only when it is non-null, so tag 0 can be missing from an encoded
        // value. That is why it is read with the required flag false.
        stockInfo = _is.readStruct(cacheStockInfo, 0, false);
        iZTNum = _is.readInt(iZTNum, 1, false);
        iLeadNum = _is.readInt(iLeadNum, 2, false);
        dZGB = _is.readDouble(dZGB, 3, false);
        dLTGB = _is.readDouble(dLTGB, 4, false);
        dMGSYDT = _is.readDouble(dMGSYDT, 5, false);
        // bList starts as true, and that current value is passed to readBoolean. The numeric
        // fields pass their zero initial values the same way.
        bList = _is.readBoolean(bList, 6, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Only the nested struct is null-checked. Every primitive from tag 1 to tag 6 is always
        // written, zeros included.
        if (null != stockInfo) {
            _os.writeStruct(stockInfo, 0);
        }
        _os.writeInt(iZTNum, 1);
        _os.writeInt(iLeadNum, 2);
        _os.writeDouble(dZGB, 3);
        _os.writeDouble(dLTGB, 4);
        _os.writeDouble(dMGSYDT, 5);
        _os.writeBoolean(bList, 6);
        _os.endWrite();
    }

    public StockF10Info() {
    }

    public StockF10Info(StockInfo stockInfo, int iZTNum, int iLeadNum, double dZGB, double dLTGB, double dMGSYDT, boolean bList) {
        this.stockInfo = stockInfo;
        this.iZTNum = iZTNum;
        this.iLeadNum = iLeadNum;
        this.dZGB = dZGB;
        this.dLTGB = dLTGB;
        this.dMGSYDT = dMGSYDT;
        this.bList = bList;
    }
	
}
