/*
 * Carries a long file type, a permission string and two float sizes as tags 0 to 3 of a Jce
 * struct. The constructor, readFrom and writeTo all follow tag order. That order reverses the
 * declaration order of the size fields: disk_total_size is tag 2 and disk_free_size is tag 3.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DiskInfo extends JceStruct {
    public float disk_free_size = 0.0f;
    public float disk_total_size = 0.0f;
    public long lFileType = 0;
    public String sPermission = "";

    public DiskInfo() {
    }

    public DiskInfo(long lFileType, String sPermission, float disk_total_size, float disk_free_size) {
        this.lFileType = lFileType;
        this.sPermission = sPermission;
        this.disk_total_size = disk_total_size;
        this.disk_free_size = disk_free_size;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.lFileType = jceDecoder.readLong(this.lFileType, 0, false);
        this.sPermission = jceDecoder.readString(1, false);
        // Changing these two tag numbers in one method but not the other would exchange the total
        // and free sizes on a round trip.
        this.disk_total_size = jceDecoder.readFloat(this.disk_total_size, 2, false);
        this.disk_free_size = jceDecoder.readFloat(this.disk_free_size, 3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeLong(this.lFileType, 0);
        // Only the permission string is optional on write; the long and both floats are always
        // written.
        if (this.sPermission != null) {
            jceEncoder.writeString(this.sPermission, 1);
        }
        jceEncoder.writeFloat(this.disk_total_size, 2);
        jceEncoder.writeFloat(this.disk_free_size, 3);
        jceEncoder.endWrite();
    }
}
