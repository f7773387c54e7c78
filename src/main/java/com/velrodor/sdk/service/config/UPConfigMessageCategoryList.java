/*
 * Top-level holder for message categories: one list of UPConfigMessageCategoryInfo at tag 1, so
 * decoding it descends into each category and from there into its messages.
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
public final class UPConfigMessageCategoryList extends JceStruct {
    public List<UPConfigMessageCategoryInfo> categories; // 分类列表

    public UPConfigMessageCategoryList() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        ArrayList list = new ArrayList(1);
        list.add(new UPConfigMessageCategoryInfo());
        this.categories = decoder.readList(list, 1, false);
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        // Null and empty lists are handled alike: neither one puts tag 1 into the output.
        if (this.categories != null && !this.categories.isEmpty()) {
            encoder.writeList(this.categories, 1);
        }

    }

    public UPConfigMessageCategoryList(List<UPConfigMessageCategoryInfo> categories) {
        this.categories = categories;
    }
}
