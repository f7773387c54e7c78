/*
 * Pairs a category number at tag 1 with its list of UPConfigMessageInfo at tag 2; the category int
 * is always written, and the message list only when it has elements.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息二级分类列表结构体
 */
public final class UPConfigMessageCategoryInfo extends JceStruct {
    public int category; // 二级分类
    public List<UPConfigMessageInfo> messages; // 消息列表

    public UPConfigMessageCategoryInfo() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        this.category = decoder.readInt(this.category, 1, false);
        // The fresh UPConfigMessageInfo in this one-element list is the element template readList
        // uses to decode each message.
        ArrayList list = new ArrayList(1);
        list.add(new UPConfigMessageInfo());
        this.messages = decoder.readList(list, 2, false);
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.writeInt(this.category, 1);
        if (this.messages != null && !this.messages.isEmpty()) {
            encoder.writeList(this.messages, 2);
        }

    }

    public UPConfigMessageCategoryInfo(int category, List<UPConfigMessageInfo> messages) {
        this.category = category;
        this.messages = messages;
    }
}
