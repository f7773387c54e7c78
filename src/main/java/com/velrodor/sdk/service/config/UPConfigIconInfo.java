/*
 * Holds one icon entry and converts it to and from the tagged binary form of JceStruct. The entry
 * has a name, image and jump addresses, texts, a login requirement, platform and state strings, a
 * code and two string arrays. readFrom pulls fields by tags 1 to 16 in ascending order, passing
 * each field's current value with its tag, and writeTo emits the same tags in the same order, so
 * the two methods must be changed together when a field is added or renumbered. Null strings and
 * null arrays are left out of the output, while loginStatus, being a primitive, is always written.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 添加自选的图标对应信息结构体
 */
public final class UPConfigIconInfo extends JceStruct {
    public String name;
    public String iconUrl; // 功能对应的图标
    public String subiconUrl;
    public String url; // 图标点击跳转地址
    public String desc; // 图标对应的功能描述
    public int loginStatus; // 参考LOGIN_STATUS开头的常量
    public String sBuryPoint; //埋点字段
    public String sSubhead; //图文listIcon点击消息小弹窗的副标题
    public String sFeatureDesc; //图文listIcon点击消息小弹窗的功能详情
    public String sIconBlack; //图文listIcon黑色图标的地址
    public String sFeatureHornIconBlack;
    public String sPlat; //1安卓  2苹果
    public String sStatus; //"1"：不可点 "2"：可点
    public String code;

    public String[] channelsRange; // 通道范围
    public String[] authList;

    /**
     * Argument-free constructor used to build the element template in UPConfigIconList.readFrom,
     * so decoding a list of icons depends on it staying public and parameterless.
     */
    public UPConfigIconInfo() {
        this.channelsRange = null;
        this.authList = null;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        // Tag numbers here must match those in writeTo one for one; tag 6 is the only int, every
        // other tag holds a string or a string array.
        this.name = decoder.readString(this.name, 1, false);
        this.iconUrl = decoder.readString(this.iconUrl, 2, false);
        this.subiconUrl = decoder.readString(this.subiconUrl, 3, false);
        this.url = decoder.readString(this.url, 4, false);
        this.desc = decoder.readString(this.desc, 5, false);
        this.loginStatus = decoder.readInt(this.loginStatus, 6, false);
        this.sBuryPoint = decoder.readString(this.sBuryPoint, 7, false);
        this.sSubhead = decoder.readString(this.sSubhead, 8, false);
        this.sFeatureDesc = decoder.readString(this.sFeatureDesc, 9, false);
        this.sIconBlack = decoder.readString(this.sIconBlack, 10, false);
        this.sFeatureHornIconBlack = decoder.readString(this.sFeatureHornIconBlack, 11, false);
        this.sPlat = decoder.readString(this.sPlat, 12, false);
        this.sStatus = decoder.readString(this.sStatus, 13, false);
        this.code = decoder.readString(this.code, 14, false);
        // channelsRange and authList come in as String arrays at tags 15 and 16, with the current
        // array, null after the no-arg constructor, passed in beside the tag.
        this.channelsRange = decoder.readStringArray(this.channelsRange, 15, false);
        this.authList = decoder.readStringArray(this.authList, 16, false);
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        if (this.name != null) {
            encoder.writeString(this.name, 1);
        }

        if (this.iconUrl != null) {
            encoder.writeString(this.iconUrl, 2);
        }

        if (this.subiconUrl != null) {
            encoder.writeString(this.subiconUrl, 3);
        }

        if (this.url != null) {
            encoder.writeString(this.url, 4);
        }

        if (this.desc != null) {
            encoder.writeString(this.desc, 5);
        }

        // No null check is possible or needed for an int, so an unset loginStatus goes out as 0,
        // the same value as LOGIN_STATUS_NONE.
        encoder.writeInt(this.loginStatus, 6);

        if (this.sBuryPoint != null) {
            encoder.writeString(this.sBuryPoint, 7);
        }
        if (this.sSubhead != null) {
            encoder.writeString(this.sSubhead, 8);
        }
        if (this.sFeatureDesc != null) {
            encoder.writeString(this.sFeatureDesc, 9);
        }
        if (this.sIconBlack != null) {
            encoder.writeString(this.sIconBlack, 10);
        }
        if (this.sFeatureHornIconBlack != null) {
            encoder.writeString(this.sFeatureHornIconBlack, 11);
        }
        if (this.sPlat != null) {
            encoder.writeString(this.sPlat, 12);
        }
        if (this.sStatus != null) {
            encoder.writeString(this.sStatus, 13);
        }
        if (this.code != null) {
            encoder.writeString(this.code, 14);
        }
        // Arrays are skipped only when null, so an empty array is still written at its tag,
        // whereas the list fields of the container classes here are skipped when empty too.
        if (this.channelsRange != null) {
            encoder.writeArray(this.channelsRange, 15);
        }

        if (this.authList != null) {
            encoder.writeArray(this.authList, 16);
        }
    }

    /**
     * Stores every argument by reference; the two arrays are not copied, so later changes to the
     * caller's arrays show up in this object and in what writeTo emits.
     */
    public UPConfigIconInfo(String name, String iconUrl, String subiconUrl, String url, String desc, int loginStatus, String sBuryPoint, String sSubhead, String sFeatureDesc, String sIconBlack, String sFeatureHornIconBlack, String sPlat, String sStatus, String code, String[] channelsRange, String[] authList) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.subiconUrl = subiconUrl;
        this.url = url;
        this.desc = desc;
        this.loginStatus = loginStatus;
        this.sBuryPoint = sBuryPoint;
        this.sSubhead = sSubhead;
        this.sFeatureDesc = sFeatureDesc;
        this.sIconBlack = sIconBlack;
        this.sFeatureHornIconBlack = sFeatureHornIconBlack;
        this.sPlat = sPlat;
        this.sStatus = sStatus;
        this.code = code;
        this.channelsRange = channelsRange;
        this.authList = authList;
    }

    /**
     * Values meant for loginStatus; readFrom and writeTo pass that int through without checking it
     * against these constants.
     */
    public static final int LOGIN_STATUS_NONE = 0;
    public static final int LOGIN_STATUS_USER_LOGIN = 1;
    public static final int LOGIN_STATUS_TRADE_LOGIN = 2;
    public static final int LOGIN_STATUS_USER_TRADE_LOGIN = 3;
}
