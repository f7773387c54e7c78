/*
 * Holds twelve tagged fields, ints and strings, at tags 0 to 11. Tags 0 and 3 (listId and status)
 * are read as required, and the rest are optional. writeTo always writes every int, so those two
 * required tags are present in any output it produces, while strings are written only when
 * non-null. readFrom and writeTo walk the tags in the same ascending order. The decoder's
 * precision value is kept in the inherited field between a read and the next write.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 订阅位属性信息
 */
public final class ListAttribute extends JceStruct {

    /**
     * 订阅位Id
     */
    public int listId;

    /**
     * 订阅位描述
     */
    public String description;

    /**
     * 订阅位类型
     */
    public int listType;

    /**
     * 订阅位状态
     */
    public int status;

    /**
     * 默认拉取新闻数量
     */
    public int defaultReqSum;

    /**
     * 子描述
     */
    public String desc;

    /**
     * 业务ID
     */
    public int bussId;

    /**
     * 每条新闻更新时间
     */
    public int onUpdateTime;

    /**
     * 专栏收费链接
     */
    public String url;

    /**
     * 专栏的图片链接
     */
    public String img;

    /**
     * 专栏的免费权限
     */
    public int free;

    /**
     * 专栏的订阅量
     */
    public int follow;

    /**
     * Every string starts empty and every int zero, so a default instance encodes all twelve tags;
     * ListInfoRsp uses one as its map value sample.
     */
    public ListAttribute() {
        this.listId = 0;
        this.description = "";
        this.listType = 0;
        this.status = 0;
        this.defaultReqSum = 0;
        this.desc = "";
        this.bussId = 0;
        this.onUpdateTime = 0;
        this.url = "";
        this.img = "";
        this.free = 0;
        this.follow = 0;
    }

    public ListAttribute(int listId, String description, int listType, int status, int defaultReqSum, String desc, int bussId, int onUpdateTime, String url, String img, int free, int follow) {
        this.listId = listId;
        this.description = description;
        this.listType = listType;
        this.status = status;
        this.defaultReqSum = defaultReqSum;
        this.desc = desc;
        this.bussId = bussId;
        this.onUpdateTime = onUpdateTime;
        this.url = url;
        this.img = img;
        this.free = free;
        this.follow = follow;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Each readInt gets the field's current value as its first argument, so a decode into a
        // default instance starts every int from zero.
        this.listId = jceDecoder.readInt(this.listId, 0, true);
        this.description = jceDecoder.readString(1, false);
        this.listType = jceDecoder.readInt(this.listType, 2, false);
        // status at tag 3 is the only required field besides listId.
        this.status = jceDecoder.readInt(this.status, 3, true);
        this.defaultReqSum = jceDecoder.readInt(this.defaultReqSum, 4, false);
        this.desc = jceDecoder.readString(5, false);
        this.bussId = jceDecoder.readInt(this.bussId, 6, false);
        this.onUpdateTime = jceDecoder.readInt(this.onUpdateTime, 7, false);
        this.url = jceDecoder.readString(8, false);
        this.img = jceDecoder.readString(9, false);
        this.free = jceDecoder.readInt(this.free, 10, false);
        this.follow = jceDecoder.readInt(this.follow, 11, false);
        _jce_double_precision_ = jceDecoder.endRead();

    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        jceEncoder.writeInt(this.listId, 0);
        // Null strings are skipped; description, desc, url and img are the four fields that can
        // leave their tags out.
        if (this.description != null) {
            jceEncoder.writeString(this.description, 1);
        }
        // Ints need no check and are always written, even when zero.
        jceEncoder.writeInt(this.listType, 2);
        jceEncoder.writeInt(this.status, 3);
        jceEncoder.writeInt(this.defaultReqSum, 4);
        if (this.desc != null) {
            jceEncoder.writeString(this.desc, 5);
        }
        jceEncoder.writeInt(this.bussId, 6);
        jceEncoder.writeInt(this.onUpdateTime, 7);
        if (this.url != null) {
            jceEncoder.writeString(this.url, 8);
        }
        if (this.img != null) {
            jceEncoder.writeString(this.img, 9);
        }
        jceEncoder.writeInt(this.free, 10);
        jceEncoder.writeInt(this.follow, 11);
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {

    }
}
