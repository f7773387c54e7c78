/*
 * Returns the result of a detail query: an error code and a message at tags 0–1, the page of
 * RzrqDetailInfo rows as an array at tag 2, and the page count and overall total at tags 3–4.
 * Array elements are encoded and decoded through RzrqDetailInfo's own writeTo and readFrom.
 */
package com.velrodor.taf.protocol.DataCenterRzrq;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 融资融券查询明细回包
 */
public final class RzrqDetailInfoRsp extends JceStruct {

    //错误码
    public int iRet = 0;

    //错误提示
    public String sMsg = "";

    //RzrqDetailInfo  融资融券日度明细
    public RzrqDetailInfo[] vRzrqDetailList = null;

    //这次查询的数目
    public int iCount = 0;

    //总数目
    public int iTotal = 0;

    public RzrqDetailInfoRsp() {
    }

    public RzrqDetailInfoRsp(final int iRet, final String sMsg, final RzrqDetailInfo[] vRzrqDetailList, final int iCount, final int iTotal) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vRzrqDetailList = vRzrqDetailList;
        this.iCount = iCount;
        this.iTotal = iTotal;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();

        this.iRet = _is.readInt(this.iRet, 0, false);

        this.sMsg = _is.readString(1, false);

        // cache_vRzrqDetailList, a one-element array, is the template passed to readArray for tag
        // 2.
        this.vRzrqDetailList = _is.readArray(cache_vRzrqDetailList, 2, false);

        this.iCount = _is.readInt(this.iCount, 3, false);

        this.iTotal = _is.readInt(this.iTotal, 4, false);

        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iRet, 0);

        if (null != this.sMsg) {
            _os.writeString(this.sMsg, 1);
        }
        // A null list leaves tag 2 absent, but an empty array is still written because only null
        // is checked.
        if (null != this.vRzrqDetailList) {
            _os.writeArray(this.vRzrqDetailList, 2);
        }
        // iCount is written as stored; nothing here ties it to vRzrqDetailList.length, so the two
        // can differ.
        _os.writeInt(this.iCount, 3);

        _os.writeInt(this.iTotal, 4);

        _os.endWrite();
    }

    static RzrqDetailInfo[] cache_vRzrqDetailList = null;

    static {
        // The single default element gives the template an instance of the element type.
        cache_vRzrqDetailList = new RzrqDetailInfo[1];
        cache_vRzrqDetailList[0] = new RzrqDetailInfo();
    }
}
