/*
 * Ranking request encoded by tag: header at 0, ranking type at 1, sort column at 2, sort direction
 * at 3, push mode at 4 and wanted count at 5. The ranking type is the only tag read with the
 * required flag set; the header and the rest are optional. writeTo skips a null header but always
 * writes the five ints, so a request always carries tags 1 to 5.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 排行榜的请求，主要包含类型|顺序
 */
public final class HSortListReq extends JceStruct {

    /**
     * Shared prototype handed to readStruct so the decoder knows the struct type at tag 0.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();

    static int cache_eBussType = 0;

    static int cache_eColumn = 0;

    static int cache_eSort = 0;

    static int cache_ePushFlag = 0;

    public HeaderInfo stHeader = null;
    /**
     * 排行榜类型
     */
    public int eBussType = 0;
    /**
     * 排序类型
     */
    public int eColumn = 0;
    /**
     * 正逆序
     */
    public int eSort = 0;
    /**
     * 推送方式
     */
    public int ePushFlag = 0;
    /**
     * 排行的数目
     */
    public int iWantNum = -1;


    public void display(StringBuilder _os, int _level) {

    }

    public void readFrom(JceDecoder _is) {

        _is.beginRead();
        // The header is optional in both directions: it is read with required false here and
        // written in writeTo only when non-null.
        this.stHeader = _is.readStruct(cache_stHeader, 0, false);
        this.eBussType = _is.readInt(this.eBussType, 1, true);
        this.eColumn = _is.readInt(this.eColumn, 2, false);
        this.eSort = _is.readInt(this.eSort, 3, false);
        this.ePushFlag = _is.readInt(this.ePushFlag, 4, false);
        // The current value, -1 on a fresh instance, is passed as the default argument for tag 5,
        // unlike the other ints, which start at 0.
        this.iWantNum = _is.readInt(this.iWantNum, 5, false);
        super._jce_double_precision_ = _is.endRead();
    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(super._jce_double_precision_);
        if (null != this.stHeader) {
            _os.writeStruct(this.stHeader, 0);
        }
        _os.writeInt(this.eBussType, 1);
        _os.writeInt(this.eColumn, 2);
        _os.writeInt(this.eSort, 3);
        _os.writeInt(this.ePushFlag, 4);
        _os.writeInt(this.iWantNum, 5);
        _os.endWrite();
    }

    public HSortListReq() {
    }

    public HSortListReq(HeaderInfo stHeader, int eBussType, int eColumn, int eSort, int ePushFlag, int iWantNum) {
        this.stHeader = stHeader;
        this.eBussType = eBussType;
        this.eColumn = eColumn;
        this.eSort = eSort;
        this.ePushFlag = ePushFlag;
        this.iWantNum = iWantNum;
    }
}
