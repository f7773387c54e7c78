/*
 * Widget is a serializable struct for one second-level category entry, mapped to tags 0 to 15. It
 * holds a name, code, icons, a link, several texts, a login-status int, platform and status
 * strings, and two string arrays for channel range and permission codes. readFrom and writeTo walk
 * the fields in the same tag order. Category and CustomWidgetRsp decode arrays of Widget through
 * their static templates.
 */
package com.velrodor.taf.protocol.Custom;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *  二级分类信息（小组件）
 */

public final class Widget extends JceStruct {

    /**
     * Template arrays for readStringArray at tags 14 and 15; each is a one-element array holding
     * an empty string, set up once in its own static block.
     */
    static String[] cache_vChannelsRange = new  String[1];

    static {
        cache_vChannelsRange[0] = "";
    }

    static String[] cache_vAuthList = new  String[1];

    static {
        cache_vAuthList[0] = "";
    }


    // 小组件名称
    public String sWidgetName;
    // 小组件编码
    public String sWidgetCode;
    // 小组件图标
    public String sIcon;
    // 角标
    public String sSubScript;
    // 小组件链接
    public String sLink;
    // 小组件描述
    public String sDescription;
    // 登录状态
    public int iLoginStatus;
    // 小组件埋点统计码
    public String sBuryPoint;
    // 副标题
    public String sSubhead;
    // 功能描述
    public String sFeature_desc;
    // 小组件图标（黑色）
    public String sIcon_black;
    // 角标图标（黑色）
    public String sFeature_horn_icon_black;
    // 端类型
    public String sPlat;
    // 状态
    public String sStatus;
    // 渠道范围
    public String[] vChannelsRange;
    // 权限编码列表
    public String[] vAuthList;

    /**
     * All strings start empty and both arrays start null, so a default Widget writes tags 0 to 13
     * and omits 14 and 15.
     */
    public Widget() {

        this.sWidgetName = "";
        this.sWidgetCode = "";
        this.sIcon = "";
        this.sSubScript = "";
        this.sLink = "";
        this.sDescription = "";
        this.iLoginStatus = 0;
        this.sBuryPoint = "";
        this.sSubhead = "";
        this.sFeature_desc = "";
        this.sIcon_black = "";
        this.sFeature_horn_icon_black = "";
        this.sPlat = "";
        this.sStatus = "";
        this.vChannelsRange = null;
        this.vAuthList = null;
    }

    /**
     * Stores every argument as given, arrays by reference and nulls included; a null string passed
     * here makes writeTo leave that tag out.
     */
    public Widget(String sWidgetName, String sWidgetCode, String sIcon, String sSubScript, String sLink,
                  String sDescription, int iLoginStatus, String sBuryPoint, String sSubhead, String sFeature_desc,
                  String sIcon_black, String sFeature_horn_icon_black, String sPlat, String sStatus, String[] vChannelsRange,
                  String[] vAuthList
    ) {
        this.sWidgetName = sWidgetName;
        this.sWidgetCode = sWidgetCode;
        this.sIcon = sIcon;
        this.sSubScript = sSubScript;
        this.sLink = sLink;
        this.sDescription = sDescription;
        this.iLoginStatus = iLoginStatus;
        this.sBuryPoint = sBuryPoint;
        this.sSubhead = sSubhead;
        this.sFeature_desc = sFeature_desc;
        this.sIcon_black = sIcon_black;
        this.sFeature_horn_icon_black = sFeature_horn_icon_black;
        this.sPlat = sPlat;
        this.sStatus = sStatus;
        this.vChannelsRange = vChannelsRange;
        this.vAuthList = vAuthList;
    }


    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        // Every tag from 0 through 15 is read as optional, in ascending order, matching the order
        // writeTo uses.
        jd.beginRead();

        sWidgetName = jd.readString(0, false);
        sWidgetCode = jd.readString(1, false);
        sIcon = jd.readString(2, false);
        sSubScript = jd.readString(3, false);
        sLink = jd.readString(4, false);
        sDescription = jd.readString(5, false);
        // The int is read by passing the current iLoginStatus first, as the other readInt calls in
        // these structs do with their int field.
        iLoginStatus = jd.readInt(iLoginStatus, 6, false);
        sBuryPoint = jd.readString(7, false);
        sSubhead = jd.readString(8, false);
        sFeature_desc = jd.readString(9, false);
        sIcon_black = jd.readString(10, false);
        sFeature_horn_icon_black = jd.readString(11, false);
        sPlat = jd.readString(12, false);
        sStatus = jd.readString(13, false);
        vChannelsRange = jd.readStringArray(cache_vChannelsRange,14, false);
        vAuthList = jd.readStringArray(cache_vAuthList, 15, false);

        // The value endRead returns is stored so that writeTo can hand it back to the encoder
        // before any field is written.
        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder je) {

        je.setDoublePrecision(_jce_double_precision_);

        if (null != sWidgetName) {
            je.writeString(sWidgetName, 0);
        }
        if (null != sWidgetCode) {
            je.writeString(sWidgetCode, 1);
        }
        if (null != sIcon) {
            je.writeString(sIcon, 2);
        }
        if (null != sSubScript) {
            je.writeString(sSubScript, 3);
        }
        if (null != sLink) {
            je.writeString(sLink, 4);
        }
        if (null != sDescription) {
            je.writeString(sDescription, 5);
        }
        // iLoginStatus is a primitive, so tag 6 is written every time, even when it is 0, while
        // every other field is skipped when null.
        je.writeInt(iLoginStatus, 6);
        if (null != sBuryPoint) {
            je.writeString(sBuryPoint, 7);
        }
        if (null != sSubhead) {
            je.writeString(sSubhead, 8);
        }
        if (null != sFeature_desc) {
            je.writeString(sFeature_desc, 9);
        }
        if (null != sIcon_black) {
            je.writeString(sIcon_black, 10);
        }
        if (null != sFeature_horn_icon_black) {
            je.writeString(sFeature_horn_icon_black, 11);
        }
        if (null != sPlat) {
            je.writeString(sPlat, 12);
        }
        if (null != sStatus) {
            je.writeString(sStatus, 13);
        }
        // A non-null array is written even if it is empty; only null leaves tag 14 or 15 absent,
        // as in a default Widget.
        if (null != vChannelsRange) {
            je.writeArray(vChannelsRange, 14);
        }
        if (null != vAuthList) {
            je.writeArray(vAuthList, 15);
        }

        je.endWrite();
    }
}
