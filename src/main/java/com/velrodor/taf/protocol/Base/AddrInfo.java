/*
 * Holds an address list with a name, weight and monitor path, and converts it to and from the
 * tagged binary form through JceDecoder and JceEncoder. readFrom and writeTo use the same tags, 0
 * to 3, in the same order. The address list at tag 0 is the only field read as required. Both
 * methods wrap their work in the decoder's begin/end calls and the encoder's precision/end calls,
 * so the double-precision flag found on read is reused on write.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AddrInfo extends JceStruct {
    /**
     * Shared one-element template array handed to readStringArray for tag 0. It is filled once in
     * the static block and not reassigned in this class.
     */
    static String[] cacheAddrList;
    public String[] addrList;
    public String monitorPath;
    public String name;
    public int weight;

    static {
        cacheAddrList = new String[1];
        cacheAddrList[0] = "";
    }

    public AddrInfo() {
        this.addrList = null;
        this.name = "";
        this.weight = 0;
        this.monitorPath = "";
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        this.addrList = jd.readStringArray(cacheAddrList, 0, true);
        this.name = jd.readString(1, false);
        this.weight = jd.readInt(this.weight, 2, false);
        this.monitorPath = jd.readString(3, false);
        this._jce_double_precision_ = jd.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jos) {
        jos.setDoublePrecision(this._jce_double_precision_);
        jos.writeArray(this.addrList, 0);
        String name = this.name;
        if (name != null) {
            jos.writeString(name, 1);
        }
        jos.writeInt(this.weight, 2);
        String monitorPath = this.monitorPath;
        if (monitorPath != null) {
            jos.writeString(monitorPath, 3);
        }
        jos.endWrite();
    }

    public AddrInfo(String[] addrList, String name, int weight, String monitorPath) {
        this.addrList = addrList;
        this.name = name;
        this.weight = weight;
        this.monitorPath = monitorPath;
    }
}
