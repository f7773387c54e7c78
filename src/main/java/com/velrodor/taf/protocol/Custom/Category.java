/*
 * Category is a serializable struct holding a category's name, code, description and an array of
 * Widget entries as tagged fields 0 to 3. readFrom and writeTo use the same tag for each field,
 * and decoding a Category in turn decodes each of its Widget entries.
 */
package com.velrodor.taf.protocol.Custom;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *  一级分类信息
 */

public final class Category extends JceStruct {

    /**
     * One-element template passed to readArray for tag 3; the static block below creates its
     * single Widget once, and every decode shares it.
     */
    static Widget[] cache_vWidgetList = new Widget[1];

    static {
        cache_vWidgetList[0] = new Widget();
    }

    // 分类名称
    public String sName;
    // 分类编码
    public String sCategoryCode;
    // 分类描述
    public String sDescription;
    // 二级分类信息（小组件）
    public Widget[] vWidgetList;


    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();

        sName = jd.readString(0, false);
        sCategoryCode = jd.readString(1, false);
        sDescription = jd.readString(2, false);
        vWidgetList = jd.readArray(cache_vWidgetList, 3, false);

        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder je) {

        je.setDoublePrecision(_jce_double_precision_);

        // Null fields are skipped, so their tags are absent; a default Category writes tags 0 to 2
        // as empty strings and omits tag 3 because vWidgetList starts null.
        if (null != sName) {
            je.writeString(sName, 0);
        }
        if (null != sCategoryCode) {
            je.writeString(sCategoryCode, 1);
        }
        if (null != sDescription) {
            je.writeString(sDescription, 2);
        }
        if (null != vWidgetList) {
            je.writeArray(vWidgetList, 3);
        }

        je.endWrite();
    }

    public Category() {
        this.sName = "";
        this.sCategoryCode = "";
        this.sDescription = "";
        this.vWidgetList = null;
    }

    public Category(String sName, String sCategoryCode, String sDescription, Widget[] vWidgetList) {

        this.sName = sName;
        this.sCategoryCode = sCategoryCode;
        this.sDescription = sDescription;
        this.vWidgetList = vWidgetList;
    }
}
