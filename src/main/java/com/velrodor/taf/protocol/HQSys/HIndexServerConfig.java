/*
 * Holds one server entry: sIP string on tag 0, iPort int on tag 1, and two more strings on tags 2
 * and 3. It needs no static samples, because readString and readInt take no prototype. readFrom
 * and writeTo follow the same tag order with the usual begin/end bracketing and double-precision
 * handoff.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HIndexServerConfig extends JceStruct {
    public String sIP = "";
    public int iPort = 0;
    public String sServantName = "";
    public String sServerName = "";

    public HIndexServerConfig() {
    }

    /**
     * References and values are stored as given. iPort is not range-checked, so a value such as
     * 70000 is written unchanged.
     */
    public HIndexServerConfig(String sIP, int iPort, String sServantName, String sServerName) {
        this.sIP = sIP;
        this.iPort = iPort;
        this.sServantName = sServantName;
        this.sServerName = sServerName;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sIP = jceDecoder.readString(0, false);
        this.iPort = jceDecoder.readInt(this.iPort, 1, false);
        this.sServantName = jceDecoder.readString(2, false);
        this.sServerName = jceDecoder.readString(3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // Each string is written only if it is not null. A default instance still writes all four
        // tags because its strings start as empty strings.
        if (this.sIP != null) {
            jceEncoder.writeString(this.sIP, 0);
        }
        jceEncoder.writeInt(this.iPort, 1);
        if (this.sServantName != null) {
            jceEncoder.writeString(this.sServantName, 2);
        }
        if (this.sServerName != null) {
            jceEncoder.writeString(this.sServerName, 3);
        }
        jceEncoder.endWrite();
    }
}
