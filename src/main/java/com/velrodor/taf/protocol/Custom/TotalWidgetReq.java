/*
 * TotalWidgetReq carries a device id, a device identifier, a user id and a list of first-level
 * category codes as tagged fields 0 to 3. The list is read and written as a string array.
 */
package com.velrodor.taf.protocol.Custom;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *  小组件列表请求
 */

public final class TotalWidgetReq extends JceStruct {

    /**
     * One-element template passed to readStringArray for tag 3, filled once with an empty string
     * by the static block below.
     */
    static String[] cache_vCategoryCodeList = new  String[1];

    static {
        cache_vCategoryCodeList[0] = "";
    }

    // 设备唯一id
    public String sGuid;
    // 设备标识
    public String sXua;
    // 用户标识
    public String sUid;
    // 一级分类编码列表
    public String[] vCategoryCodeList;

    @Override
    public void display(StringBuilder sb, int level) {}

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();

        sGuid = jd.readString(0, false);
        sXua  = jd.readString(1, false);
        sUid  = jd.readString(2, false);
        vCategoryCodeList = jd.readStringArray(cache_vCategoryCodeList, 3, false);

        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo( JceEncoder je) {

        je.setDoublePrecision(_jce_double_precision_);

        if (null != sGuid) {
            je.writeString(sGuid, 0);
        }
        if (null != sXua) {
            je.writeString(sXua, 1);
        }
        if (null != sUid) {
            je.writeString(sUid, 2);
        }
        // vCategoryCodeList starts null in the no-argument constructor, so a default request sends
        // only tags 0 to 2; any non-null array, an empty one included, reaches writeArray.
        if (null != vCategoryCodeList) {
            je.writeArray(vCategoryCodeList, 3);
        }

        je.endWrite();
    }

    public TotalWidgetReq() {
        this.sGuid = "";
        this.sXua = "";
        this.sUid = "";
        this.vCategoryCodeList = null;
    }

    public TotalWidgetReq(String sGuid, String sXua, String sUid, String[] vCategoryCodeList) {

        this.sGuid = sGuid;
        this.sXua = sXua;
        this.sUid = sUid;
        this.vCategoryCodeList = vCategoryCodeList;
    }
}
