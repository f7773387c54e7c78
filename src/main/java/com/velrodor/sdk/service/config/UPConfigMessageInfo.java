/*
 * One message record, with two ints (category, type) at tags 1 and 2 and four strings at tags 3 to
 * 6, read and written in the same tag order. It is the element type decoded inside
 * UPConfigMessageCategoryInfo.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 消息结构体
 */
public final class UPConfigMessageInfo extends JceStruct {
    public int category; // 一级分类
    public int type; // 消息类型
    public String title; // 消息标题
    public String subtitle; // 消息子标题
    public String iconUrl; // 消息图标地址
    public String url; // 消息跳转地址

    /**
     * Leaves every field at its Java default, 0 or null, and builds the template instance in
     * UPConfigMessageCategoryInfo.readFrom.
     */
    public UPConfigMessageInfo() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        // Each read passes the field's current value along with the tag; right after the no-arg
        // constructor those values are 0 for the ints and null for the strings.
        this.category = decoder.readInt(this.category, 1, false);
        this.type = decoder.readInt(this.type, 2, false);
        this.title = decoder.readString(this.title, 3, false);
        this.subtitle = decoder.readString(this.subtitle, 4, false);
        this.iconUrl = decoder.readString(this.iconUrl, 5, false);
        this.url = decoder.readString(this.url, 6, false);
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        // category and type are always written, so an unset one is sent as 0; the four strings are
        // written only when non-null.
        encoder.writeInt(this.category, 1);
        encoder.writeInt(this.type, 2);
        if (this.title != null) {
            encoder.writeString(this.title, 3);
        }

        if (this.subtitle != null) {
            encoder.writeString(this.subtitle, 4);
        }

        if (this.iconUrl != null) {
            encoder.writeString(this.iconUrl, 5);
        }

        if (this.url != null) {
            encoder.writeString(this.url, 6);
        }

    }

    public UPConfigMessageInfo(int category, int type, String title, String subtitle, String iconUrl, String url) {
        this.category = category;
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.iconUrl = iconUrl;
        this.url = url;
    }
}
