/*
 * Returns the result of a summary query, shaped like RzrqDetailInfoRsp: a code and a message at
 * tags 0–1, an RzrqSummaryInfo array at tag 2, and the page count and total at tags 3–4.
 */
package com.velrodor.taf.protocol.DataCenterRzrq;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 融资融券查询汇总信息回包
 */
public final class RzrqSummaryInfoRsp extends JceStruct {

    //错误码
    public int iRet = 0;

    //错误提示
    public String sMsg = "";

    //RzrqSummaryInfo   融资融券日度汇总
    public RzrqSummaryInfo[] vRzrqSummaryList = null;

    //这次查询的数目
    public int iCount = 0;

    //总数目
    public int iTotal = 0;

    public RzrqSummaryInfoRsp() {
    }

    /**
     * Stores arguments unchecked; a null message or list is omitted by writeTo.
     */
    public RzrqSummaryInfoRsp(final int iRet, final String sMsg, final RzrqSummaryInfo[] vRzrqSummaryList, final int iCount, final int iTotal) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vRzrqSummaryList = vRzrqSummaryList;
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

        // The static one-element cache_vRzrqSummaryList is the template readArray receives for tag
        // 2.
        this.vRzrqSummaryList = _is.readArray(cache_vRzrqSummaryList, 2, false);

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
        // A null list leaves tag 2 absent, while an empty array is still written.
        if (null != this.vRzrqSummaryList) {
            _os.writeArray(this.vRzrqSummaryList, 2);
        }
        // iCount and iTotal are written as stored; neither is computed from the array length.
        _os.writeInt(this.iCount, 3);

        _os.writeInt(this.iTotal, 4);

        _os.endWrite();
    }

    static RzrqSummaryInfo[] cache_vRzrqSummaryList = null;

    static {
        // The single default element gives the template an instance of RzrqSummaryInfo.
        cache_vRzrqSummaryList = new RzrqSummaryInfo[1];
        cache_vRzrqSummaryList[0] = new RzrqSummaryInfo();
    }
}
