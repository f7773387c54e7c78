/*
 * Groups icons of one kind: a type string at tag 1, a list of UPConfigIconInfo at tag 2, and two
 * string arrays at tags 3 and 4 for the summary icon. readFrom and writeTo walk the tags in the
 * same ascending order, and the icon list is written only when it holds at least one element.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加自选的图标列表结构体
 */
public final class UPConfigIconList extends JceStruct {
    public String type; // 图标类型
    public List<UPConfigIconInfo> icons; // 图标信息

    public String[] featureChannelsRange; // 功能汇总icon的通道范围
    public String[] featureAuthList;

    public UPConfigIconList() {
        this.featureChannelsRange = null;
        this.featureAuthList = null;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        this.type = decoder.readString(this.type, 1, false);
        // A one-element list holding a fresh UPConfigIconInfo is handed to readList as a template,
        // because the List element type is erased at run time and the decoder needs an instance to
        // know what to build.
        ArrayList list = new ArrayList(1);
        list.add(new UPConfigIconInfo());
        this.icons = decoder.readList(list, 2, false);
        this.featureChannelsRange = decoder.readStringArray(this.featureChannelsRange, 3, false);
        this.featureAuthList = decoder.readStringArray(this.featureAuthList, 4, false);
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.writeString(this.type, 1);
        // An empty icon list is treated like a null one and tag 2 is left out of the output.
        if (this.icons != null && !this.icons.isEmpty()) {
            encoder.writeList(this.icons, 2);
        }

        if (this.featureChannelsRange != null) {
            encoder.writeArray(this.featureChannelsRange, 3);
        }

        if (this.featureAuthList != null) {
            encoder.writeArray(this.featureAuthList, 4);
        }
    }

    public UPConfigIconList(String type, List<UPConfigIconInfo> icons, String[] featureChannelsRange, String[] featureAuthList) {
        this.type = type;
        this.icons = icons;
        this.featureChannelsRange = featureChannelsRange;
        this.featureAuthList = featureAuthList;
    }
}
