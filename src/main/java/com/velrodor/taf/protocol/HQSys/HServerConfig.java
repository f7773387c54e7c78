/*
 * Describes a server: sIP and iPort, servant and server names, a bL2 flag, the short arrays
 * vL1Market and vL2Market, and an sMarket string, at tags 0 to 7. Each reference field is skipped
 * on write when it is null, while iPort and bL2 are always written. readFrom passes the static
 * short arrays to readShortArray for tags 5 and 6.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HServerConfig extends JceStruct {
    /**
     * Static and shared by all instances. These are passed to readShortArray for tags 5 and 6 and
     * are never written out.
     */
    static short[] cache_vL1Market = new short[1];
    static short[] cache_vL2Market = new short[1];

    public String sIP = "";
    /**
     * A full int with no range check, so a value outside 0 to 65535 is encoded unchanged.
     */
    public int iPort = 0;
    public String sServantName = "";
    public String sServerName = "";
    public boolean bL2 = false;
    public short[] vL1Market = null;
    public short[] vL2Market = null;
    public String sMarket = "";

    public HServerConfig() {
    }

    /**
     * Array arguments are stored by reference, so a caller who changes vL1Market after
     * construction changes what writeTo sends.
     */
    public HServerConfig(String sIP, int iPort, String sServantName, String sServerName, boolean bL2, short[] vL1Market, short[] vL2Market, String sMarket) {
        this.sIP = sIP;
        this.iPort = iPort;
        this.sServantName = sServantName;
        this.sServerName = sServerName;
        this.bL2 = bL2;
        this.vL1Market = vL1Market;
        this.vL2Market = vL2Market;
        this.sMarket = sMarket;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Strings are read without a fallback, unlike iPort and bL2.
        this.sIP = jceDecoder.readString(0, false);
        this.iPort = jceDecoder.readInt(this.iPort, 1, false);
        this.sServantName = jceDecoder.readString(2, false);
        this.sServerName = jceDecoder.readString(3, false);
        this.bL2 = jceDecoder.readBoolean(this.bL2, 4, false);
        this.vL1Market = jceDecoder.readShortArray(cache_vL1Market, 5, false);
        this.vL2Market = jceDecoder.readShortArray(cache_vL2Market, 6, false);
        this.sMarket = jceDecoder.readString(7, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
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
        jceEncoder.writeBoolean(this.bL2, 4);
        // The arrays are checked one at a time, so vL1Market null with vL2Market set produces tag
        // 6 but no tag 5.
        if (this.vL1Market != null) {
            jceEncoder.writeShortArray(this.vL1Market, 5);
        }
        if (this.vL2Market != null) {
            jceEncoder.writeShortArray(this.vL2Market, 6);
        }
        if (this.sMarket != null) {
            jceEncoder.writeString(this.sMarket, 7);
        }
        jceEncoder.endWrite();
    }
}
