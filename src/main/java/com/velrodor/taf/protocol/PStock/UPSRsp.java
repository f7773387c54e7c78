/*
 * Response to the stock-list update, with the same four fields and tags as GPSRsp: a status code
 * at tag 0, a version at tag 1, and group and stock arrays at tags 2 and 3. readFrom fills the
 * arrays through readArray, using the static one-element arrays prepared in the static block.
 * writeTo leaves out any of tags 1 to 3 that is null.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 自选更新返回
 */
public final class UPSRsp extends JceStruct {

    public int statusCode = 0; // 返回状态码
    public String version = ""; // 我的自选的最新版本
    public MyStockGroup[] groupItems = null; // 分组信息列表
    public MyStock[] items = null; // 自选股信息列表

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // Only the status code is read with the flag true; tags 1 to 3 pass false.
        statusCode = decoder.readInt(statusCode, 0, true);
        version = decoder.readString(1, false);
        groupItems = decoder.readArray(cache_groupItems, 2, false);
        items = decoder.readArray(cache_items, 3, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        encoder.writeInt(statusCode, 0);
        if (null != version) {
            encoder.writeString(version, 1);
        }
        if (null != groupItems) {
            encoder.writeArray(groupItems, 2);
        }
        if (null != items) {
            encoder.writeArray(items, 3);
        }
        encoder.endWrite();
    }

    static int cache_statusCode;
    static MyStockGroup[] cache_groupItems = new MyStockGroup[1];
    static MyStock[] cache_items = new MyStock[1];

    static {
        // Filled before any instance exists, so readFrom always sees a non-null element at index
        // 0.
        cache_groupItems[0] = new MyStockGroup();
        cache_items[0] = new MyStock();
    }

    public UPSRsp() {
    }

    public UPSRsp(int _statusCode, String _version, MyStockGroup[] _groupItems, MyStock[] _items) {
        this.statusCode = _statusCode;
        this.version = _version;
        this.groupItems = _groupItems;
        this.items = _items;
    }
}
