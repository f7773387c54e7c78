/*
 * One watch-list group with nine fields at tags 0 to 8: id, user name, group name, priority,
 * position, status and three long timestamps. The id and user name at tags 0 and 1 are read with
 * the flag set to true and written unconditionally. groupname and position are written only when
 * non-null, and the numeric fields always. It is the element type of the groupItems arrays in
 * GPSRsp, UPSReq and UPSRsp.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 自选分组信息
 */
public final class MyStockGroup extends JceStruct {

    public int groupid = 0; // 分组ID
    public String username = ""; // userid
    public String groupname = ""; // 分组名
    public int priority = 0; // 当前分组的优先级
    public String position = ""; // 当前分组的定位信息
    public short status = 0; // 状态: 0 正常; 1 删除
    public long deletetime = 0; // 启用删除时间
    /**
     * 0L and the plain 0 on the other timestamps both give a long zero, so the defaults behave the
     * same.
     */
    public long updatetime = 0L; // 数据库更新时间
    public long createtime = 0; // 分组创建时间


    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        groupid = decoder.readInt(groupid, 0, true);
        // Tag 1 is read with the flag set to true, and writeTo has no null guard for it.
        username = decoder.readString(1, true);
        groupname = decoder.readString(2, false);
        priority = decoder.readInt(priority, 3, false);
        position = decoder.readString(4, false);
        status = decoder.readShort(status, 5, false);
        deletetime = decoder.readLong(deletetime, 6, false);
        updatetime = decoder.readLong(updatetime, 7, false);
        createtime = decoder.readLong(createtime, 8, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        encoder.writeInt(groupid, 0);
        encoder.writeString(username, 1);
        if (null != groupname) {
            encoder.writeString(groupname, 2);
        }
        encoder.writeInt(priority, 3);
        if (null != position) {
            encoder.writeString(position, 4);
        }
        encoder.writeShort(status, 5);
        encoder.writeLong(deletetime, 6);
        encoder.writeLong(updatetime, 7);
        encoder.writeLong(createtime, 8);
        encoder.endWrite();
    }

    public MyStockGroup() {
    }

    /**
     * All nine values are stored as given, with no checks.
     */
    public MyStockGroup(int _groupid, String _username, String _groupname, int _priority, String _position, short _status, long _deletetime, long _updatetime, long _createtime) {
        this.groupid = _groupid;
        this.username = _username;
        this.groupname = _groupname;
        this.priority = _priority;
        this.position = _position;
        this.status = _status;
        this.deletetime = _deletetime;
        this.updatetime = _updatetime;
        this.createtime = _createtime;
    }
}
