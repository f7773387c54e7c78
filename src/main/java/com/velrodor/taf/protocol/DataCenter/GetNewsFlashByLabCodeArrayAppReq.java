/*
 * Holds a business ID at tag 0, an array of label codes at tag 1, and a start date, page size and
 * refresh flag at tags 2 to 4. readFrom reads the label array with readStringArray and a static
 * prototype, while writeTo writes it with writeArray. writeTo leaves out sBusId and vLabCode only
 * when they are null, and bIsRefresh defaults to true.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetNewsFlashByLabCodeArrayAppReq extends JceStruct {
    /**
     * 快讯业务ID
     */
    public String sBusId = "";
    public String[] vLabCode = null;
    /**
     * 起始日期
     */
    public int iStartDate = 0;
    /**
     * 分页大小
     */
    public int iPageSize = 0;
    /**
     * 是否需要刷新
     */
    public boolean bIsRefresh = true;

    /**
     * 静态数组.
     */
    static String[] vLabCodeCache = new String[1];

    static {
        // The empty string marks the element type as String for readStringArray at tag 1; this
        // array is shared by every instance.
        vLabCodeCache[0] = "";
    }

    /**
     * 默认构造函数.
     */
    public GetNewsFlashByLabCodeArrayAppReq() {
    }

    /**
     * 构造方法.
     *
     * @param sBusId 快讯业务id
     * @param vLabCode 快讯label列表
     * @param iStartDate 起始日期
     * @param iPageSize 分页大小
     * @param bIsRefresh 是否刷新
     */
    public GetNewsFlashByLabCodeArrayAppReq(String sBusId, String[] vLabCode, int iStartDate, int iPageSize, boolean bIsRefresh) {
        this.sBusId = sBusId;
        this.vLabCode = vLabCode;
        this.iStartDate = iStartDate;
        this.iPageSize = iPageSize;
        this.bIsRefresh = bIsRefresh;
    }

    @Override
    public void readFrom(JceDecoder _jce_d) {
        _jce_d.beginRead();
        this.sBusId = _jce_d.readString(0, false);
        this.vLabCode = _jce_d.readStringArray(vLabCodeCache, 1, false);
        this.iStartDate = _jce_d.readInt(iStartDate, 2, false);
        this.iPageSize = _jce_d.readInt(iPageSize, 3, false);
        this.bIsRefresh = _jce_d.readBoolean(bIsRefresh, 4, false);
        _jce_double_precision_ = _jce_d.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _jce_l) {
    }

    @Override
    public void writeTo(JceEncoder _jce_os) {
        _jce_os.setDoublePrecision(_jce_double_precision_);
        if (null != this.sBusId) {
            _jce_os.writeString(sBusId, 0);
        }
        if (null != this.vLabCode) {
            // With vLabCode null the label tag is absent, while the int and boolean tags 2 to 4
            // are still written.
            _jce_os.writeArray(vLabCode, 1);
        }
        _jce_os.writeInt(iStartDate, 2);
        _jce_os.writeInt(iPageSize, 3);
        _jce_os.writeBoolean(bIsRefresh, 4);
        _jce_os.endWrite();
    }
}
