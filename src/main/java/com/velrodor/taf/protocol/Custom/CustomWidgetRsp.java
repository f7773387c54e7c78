/*
 * CustomWidgetRsp holds a return code, a message and a Widget array as tagged fields 0 to 2. Both
 * CustomWidgetApi tasks read it from the "rsp" entry of the reply packet.
 */
package com.velrodor.taf.protocol.Custom;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *  当前小组件设置响应
 */

public final class CustomWidgetRsp extends JceStruct {

    static Widget[] cache_vWidget = new Widget[1];

    static {
        cache_vWidget[0] = new Widget();
    }

    // 返回码
    public int iRet;
    // 提示消息
    public String sMsg;
    // 二级分类列表（小组件）
    public Widget[] vWidget;

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        // Tag 0 is the only field read with the required flag set; the current iRet is passed as
        // the first argument.
        iRet = jd.readInt(iRet, 0, true);
        sMsg = jd.readString(1, false);
        vWidget = jd.readArray(cache_vWidget, 2, false);

        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder je) {

        je.setDoublePrecision(_jce_double_precision_);

        // iRet is a primitive, so tag 0 is always written, while a null sMsg or vWidget leaves tag
        // 1 or 2 out.
        je.writeInt(iRet, 0);
        if (null != sMsg) {
            je.writeString(sMsg, 1);
        }
        if (null != vWidget) {
            je.writeArray(vWidget, 2);
        }
        je.endWrite();
    }

    public CustomWidgetRsp() {
        this.iRet = 0;
        this.sMsg = "";
        this.vWidget = null;
    }

    public CustomWidgetRsp(int iRet, String sMsg, Widget[] vWidget) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vWidget = vWidget;
    }
}
