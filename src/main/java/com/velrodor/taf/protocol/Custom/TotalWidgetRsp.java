/*
 * TotalWidgetRsp holds a return code, a message and an array of Category entries as tagged fields
 * 0 to 2. Decoding it nests three levels: this struct, each Category, and each Category's Widget
 * array.
 */
package com.velrodor.taf.protocol.Custom;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *  小组件列表响应
 */

public final class TotalWidgetRsp extends JceStruct {

    /**
     * Template handed to readArray for tag 2; its Category is created once in the static block.
     */
    static Category[] cache_vCategory = new Category[1];

    static {
        cache_vCategory[0] = new Category();
    }


    // 返回码
    public int iRet;
    // 提示消息
    public String sMsg;
    // 分类列表
    public Category[] vCategory;

    @Override
    public void display(StringBuilder sb, int level) {}

    //解析
    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();

        // Only tag 0 is read as required; the message and category list are optional here and are
        // written only when non-null.
        iRet = jd.readInt(iRet, 0, true);
        sMsg = jd.readString(1, false);
        vCategory = jd.readArray(cache_vCategory, 2, false);

        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder je) {

        je.setDoublePrecision(_jce_double_precision_);

        je.writeInt(iRet, 0);
        if (null != sMsg) {
            je.writeString(sMsg, 1);
        }
        if (null != vCategory) {
            je.writeArray(vCategory, 2);
        }
        je.endWrite();
    }

    public TotalWidgetRsp() {
        this.iRet = 0;
        this.sMsg = "";
        this.vCategory = null;
    }

    public TotalWidgetRsp(int iRet, String sMsg, Category[] vCategory) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vCategory = vCategory;
    }
}
