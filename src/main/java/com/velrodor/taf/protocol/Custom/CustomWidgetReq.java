/*
 * CustomWidgetReq carries a device id, a device identifier, a user id and a second-level category
 * code string as tagged fields 0 to 3. Both CustomWidgetApi tasks put it under "req".
 */
package com.velrodor.taf.protocol.Custom;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *  当前小组件设置请求
 */

public final class CustomWidgetReq extends JceStruct {

    // 设备唯一id
    public String sGuid;
    // 设备标识
    public String sXua;
    // 用户标识
    public String sUid;
    // 二级分类编码
    public String sWidgets;

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();

        // Every field is read as optional, in the same ascending tag order that writeTo uses.
        sGuid = jd.readString(0, false);
        sXua  = jd.readString(1, false);
        sUid  = jd.readString(2, false);
        sWidgets = jd.readString(3, false);

        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo( JceEncoder je) {

        je.setDoublePrecision(_jce_double_precision_);

        // Each null string is skipped, so its tag is left out; the no-argument constructor sets
        // all four fields to empty strings, so a default request writes every tag.
        if (null != sGuid) {
            je.writeString(sGuid, 0);
        }
        if (null != sXua) {
            je.writeString(sXua, 1);
        }
        if (null != sUid) {
            je.writeString(sUid, 2);
        }
        if (null != sWidgets) {
            je.writeString(sWidgets, 3);
        }
        je.endWrite();
    }

    public CustomWidgetReq() {
        this.sGuid = "";
        this.sXua = "";
        this.sUid = "";
        this.sWidgets = "";
    }

    public CustomWidgetReq(String sGuid, String sXua, String sUid, String sWidgets) {
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.sUid = sUid;
        this.sWidgets = sWidgets;
    }
}
