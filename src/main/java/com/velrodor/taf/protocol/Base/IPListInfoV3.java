/*
 * Uses the same tag layout as the string-based IP list info, but tag 1 holds AddrInfo structs and
 * is read with readArray instead of readStringArray. Tags 0 and 1 are read with the required flag
 * and written without a null check. The servant names at tag 2 stay optional and are skipped on
 * write when null.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IPListInfoV3 extends JceStruct {
    public int eIpType = 0;

    static AddrInfo[] cache_vIPList;

    public AddrInfo[] vIPList = null;

    static String[] cache_vServantList;

    public String[] vServantList = null;

    static {
        // The single default AddrInfo gives readArray the struct type to create for each element
        // of tag 1. It is built once in this static block and shared across instances.
        cache_vIPList = new AddrInfo[1];
        AddrInfo addrInfo;
        addrInfo = new AddrInfo();
        cache_vIPList[0] = addrInfo;
        cache_vServantList = new String[1];
        cache_vServantList[0] = "";
    }

    public IPListInfoV3() {
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.eIpType = jceDecoder.readInt(this.eIpType, 0, true);
        this.vIPList = jceDecoder.readArray(cache_vIPList, 1, true);
        this.vServantList = jceDecoder.readStringArray(cache_vServantList, 2, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.writeInt(this.eIpType, 0);
        jceOutputStream.writeArray(this.vIPList, 1);
        if (this.vServantList != null) {
            jceOutputStream.writeArray(this.vServantList, 2);
        }
        jceOutputStream.endWrite();
    }

    public IPListInfoV3(int eIpType, AddrInfo[] vIPList, String[] vServantList) {
        this.eIpType = eIpType;
        this.vIPList = vIPList;
        this.vServantList = vServantList;
    }
}
