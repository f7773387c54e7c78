/*
 * Describes a typed list of IP strings with an optional list of servant names, using tags 0 to 2.
 * The int type at tag 0 and the IP list at tag 1 are read with the required flag set, while the
 * servant list is optional. writeTo mirrors this: it writes tags 0 and 1 unconditionally and skips
 * tag 2 when it is null.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IPListInfo extends JceStruct {
    public int eIpType = 0;

    static String[] cache_vIPList;

    public String[] vIPList = null;

    static String[] cache_vServantList;

    public String[] vServantList = null;

    static {
        // Each prototype holds one empty string, which gives readStringArray the element type for
        // tags 1 and 2.
        cache_vIPList = new String[1];
        cache_vIPList[0] = "";
        cache_vServantList = new String[1];
        cache_vServantList[0] = "";
    }

    public IPListInfo() {
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.eIpType = jceDecoder.readInt(this.eIpType, 0, true);
        this.vIPList = jceDecoder.readStringArray(cache_vIPList, 1, true);
        this.vServantList = jceDecoder.readStringArray(cache_vServantList, 2, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.writeInt(this.eIpType, 0);
        // There is no null guard here, matching the required flag used when reading tag 1.
        jceOutputStream.writeArray(this.vIPList, 1);
        if (this.vServantList != null) {
            jceOutputStream.writeArray(this.vServantList, 2);
        }
        jceOutputStream.endWrite();
    }

    public IPListInfo(int eIpType, String[] vIPList, String[] vServantList) {
        this.eIpType = eIpType;
        this.vIPList = vIPList;
        this.vServantList = vServantList;
    }
}
