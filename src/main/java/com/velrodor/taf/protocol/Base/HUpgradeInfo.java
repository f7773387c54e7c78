/*
 * Wraps a single long that is read at tag 0 with the optional flag and written there. The
 * double-precision setting is stored by readFrom and reapplied at the start of writeTo.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HUpgradeInfo extends JceStruct {
    public long lUpgradeTime = 0L;

    public HUpgradeInfo() {
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.lUpgradeTime = jceDecoder.readLong(this.lUpgradeTime, 0, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        // Written unconditionally, because a primitive long has no null state to skip.
        jceOutputStream.writeLong(this.lUpgradeTime, 0);
        jceOutputStream.endWrite();
    }

    public HUpgradeInfo(long lUpgradeTime) {
        this.lUpgradeTime = lUpgradeTime;
    }
}
