/*
 * One watched-stock entry with eleven fields at tags 0 to 10: a stock code, platform, group,
 * market, priority, position, a status short, three long timestamps and a price string. readFrom
 * and writeTo walk the tags in the same order. The code at tag 0 and every numeric field are
 * written unconditionally, and the three other strings only when non-null. Instances appear inside
 * the items arrays of GPSRsp, UPSReq and UPSRsp.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 自选信息
 */
public final class MyStock extends JceStruct {

    public String scode = ""; // 股票代码
    public String platform = ""; // 平台
    public int groupid = 0; // 分组ID
    public int marketid = 0;
    public int priority = 0; // 当前股票的优先级
    public String position = ""; // 当前股票的定位信息
    /**
     * A short at tag 6 in both readFrom and writeTo; changing the type means changing both the
     * readShort and writeShort calls.
     */
    public short status = 0; // 状态: 0 正常; 1 删除
    /**
     * These three longs sit at tags 7, 8 and 9, and readFrom and writeTo must keep the same tag
     * for each.
     */
    public long deletetime = 0; // 启用删除时间
    public long updatetime = 0; // 数据库更新时间
    public long createtime = 0; // 股票加入自选时间
    public String price = ""; // 当前股票的现价

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // Only tag 0 is read with the flag set to true; tags 1 to 10 pass false.
        scode = decoder.readString(0, true);
        platform = decoder.readString(1, false);
        // Each numeric read passes the field's current value, 0 on a fresh instance, as the first
        // argument.
        groupid = decoder.readInt(groupid, 2, false);
        marketid = decoder.readInt(marketid, 3, false);
        priority = decoder.readInt(priority, 4, false);
        position = decoder.readString(5, false);
        status = decoder.readShort(status, 6, false);
        deletetime = decoder.readLong(deletetime, 7, false);
        updatetime = decoder.readLong(updatetime, 8, false);
        createtime = decoder.readLong(createtime, 9, false);
        price = decoder.readString(10, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        // Written without a null check, matching the true flag used when reading tag 0.
        encoder.writeString(scode, 0);
        if (null != platform) {
            encoder.writeString(platform, 1);
        }
        encoder.writeInt(groupid, 2);
        encoder.writeInt(marketid, 3);
        encoder.writeInt(priority, 4);
        if (null != position) {
            encoder.writeString(position, 5);
        }
        encoder.writeShort(status, 6);
        encoder.writeLong(deletetime, 7);
        encoder.writeLong(updatetime, 8);
        encoder.writeLong(createtime, 9);
        if (null != price) {
            encoder.writeString(price, 10);
        }
        encoder.endWrite();
    }

    public MyStock() {
    }

    /**
     * Stores every argument as given. Null strings other than scode are later dropped by writeTo.
     */
    public MyStock(String _scode, String _platform, int _groupid, int _marketid, int _priority, String _position, short _status, long _deletetime, long _updatetime, long _createtime, String _price) {
        this.scode = _scode;
        this.platform = _platform;
        this.groupid = _groupid;
        this.marketid = _marketid;
        this.priority = _priority;
        this.position = _position;
        this.status = _status;
        this.deletetime = _deletetime;
        this.updatetime = _updatetime;
        this.createtime = _createtime;
        this.price = _price;
    }
}
