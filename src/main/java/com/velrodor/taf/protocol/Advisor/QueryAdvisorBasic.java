/*
 * Describes an advisor as a JCE struct with tags 0 through 11, read and written in the same order.
 * It is nested at tag 8 of ProductRsp. The ints id, userId and status are always written. The nine
 * string fields are written only when non-null.
 */
package com.velrodor.taf.protocol.Advisor;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class QueryAdvisorBasic extends JceStruct {
    public String avatar;
    public String deptId;
    public String deptName;
    public int id;
    public String license;
    public String name;
    public String phone;
    public String profile;
    public String showName;
    public String staffNo;
    public int status;
    public int userId;

    /**
     * Every string starts as "", so a default instance writes all twelve tags.
     */
    public QueryAdvisorBasic() {
        this.id = 0;
        this.userId = 0;
        this.name = "";
        this.showName = "";
        this.avatar = "";
        this.status = 0;
        this.staffNo = "";
        this.license = "";
        this.deptName = "";
        this.deptId = "";
        this.profile = "";
        this.phone = "";
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // The read order must match writeTo's tag order exactly. Tag 0 is id, tag 1 userId, tags 2
        // through 4 are the name, display name and avatar, and tag 5 is status.
        this.id = jceDecoder.readInt(this.id, 0, false);
        this.userId = jceDecoder.readInt(this.userId, 1, false);
        this.name = jceDecoder.readString(2, false);
        this.showName = jceDecoder.readString(3, false);
        this.avatar = jceDecoder.readString(4, false);
        this.status = jceDecoder.readInt(this.status, 5, false);
        this.staffNo = jceDecoder.readString(6, false);
        this.license = jceDecoder.readString(7, false);
        this.deptName = jceDecoder.readString(8, false);
        this.deptId = jceDecoder.readString(9, false);
        this.profile = jceDecoder.readString(10, false);
        this.phone = jceDecoder.readString(11, false);
        // The precision returned here is kept and handed back to setDoublePrecision when writing,
        // even though this struct has no double field.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // The int tags 0, 1 and 5 are always emitted, whatever their value.
        jceEncoder.writeInt(this.id, 0);
        jceEncoder.writeInt(this.userId, 1);
        // Each null string is skipped, leaving a gap in the tag sequence, e.g. a null phone drops
        // tag 11.
        if (this.name != null) {
            jceEncoder.writeString(this.name, 2);
        }
        if (this.showName != null) {
            jceEncoder.writeString(this.showName, 3);
        }
        if (this.avatar != null) {
            jceEncoder.writeString(this.avatar, 4);
        }
        jceEncoder.writeInt(this.status, 5);
        if (this.staffNo != null) {
            jceEncoder.writeString(this.staffNo, 6);
        }
        if (this.license != null) {
            jceEncoder.writeString(this.license, 7);
        }
        if (this.deptName != null) {
            jceEncoder.writeString(this.deptName, 8);
        }
        if (this.deptId != null) {
            jceEncoder.writeString(this.deptId, 9);
        }
        if (this.profile != null) {
            jceEncoder.writeString(this.profile, 10);
        }
        if (this.phone != null) {
            jceEncoder.writeString(this.phone, 11);
        }
        jceEncoder.endWrite();
    }

    /**
     * The parameters follow tag order 0 to 11. Values are stored as given, without null checks.
     */
    public QueryAdvisorBasic(int id, int userId, String name, String showName, String avatar, int status, String staffNo, String license, String deptName, String deptId, String profile, String phone) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.showName = showName;
        this.avatar = avatar;
        this.status = status;
        this.staffNo = staffNo;
        this.license = license;
        this.deptName = deptName;
        this.deptId = deptId;
        this.profile = profile;
        this.phone = phone;
    }
}
