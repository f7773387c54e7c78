/*
 * Response to the stock-list fetch: a status code at tag 0, then a version string and two arrays,
 * groups at tag 2 and stocks at tag 3. readFrom passes the static one-element arrays
 * cache_groupItems and cache_items to readArray. writeTo skips any of tags 1 to 3 that is null.
 * UPSRsp uses the same fields and tags.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * gps返回
 */
public final class GPSRsp extends JceStruct {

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
    /**
     * readArray receives these arrays as its first argument when reading tags 2 and 3.
     */
    static MyStockGroup[] cache_groupItems = new MyStockGroup[1];
    static MyStock[] cache_items = new MyStock[1];

    static {
        // The static block runs before any instance exists, so index 0 of each array is filled by
        // the time readFrom runs.
        cache_groupItems[0] = new MyStockGroup();
        cache_items[0] = new MyStock();
    }

    public GPSRsp() {
    }

    public GPSRsp(int _statusCode, String _version, MyStockGroup[] _groupItems, MyStock[] _items) {
        this.statusCode = _statusCode;
        this.version = _version;
        this.groupItems = _groupItems;
        this.items = _items;
    }
}
