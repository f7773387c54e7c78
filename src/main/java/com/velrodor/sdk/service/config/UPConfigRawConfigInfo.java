/*
 * Holds one raw configuration item as two strings, its name at tag 1 and its content at tag 2, and
 * does not parse the content.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * RAW配置列表元素结构体
 */
public final class UPConfigRawConfigInfo extends JceStruct {

    public String type; // 配置项名称
    public String content; // 配置内容(JSON格式的字符串，由业务模块自行解析)

    public UPConfigRawConfigInfo() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        this.type = decoder.readString(this.type, 1, false);
        this.content = decoder.readString(this.content, 2, false);
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        // Either string may be null; that tag is then left out, so a reader sees the item without
        // that field.
        if (this.type != null) {
            encoder.writeString(this.type, 1);
        }

        if (this.content != null) {
            encoder.writeString(this.content, 2);
        }
    }

    public UPConfigRawConfigInfo(String type, String content) {
        this.type = type;
        this.content = content;
    }
}
