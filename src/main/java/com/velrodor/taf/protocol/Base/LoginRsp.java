/*
 * Login response carrying a GUID, two forms of IP list info, extra data, a token, and an IP and
 * port at tags 5 and 6. The string-based list is at tag 1 and the AddrInfo-based list at tag 4.
 * Every tag is read with the optional flag. writeTo emits the tags in the order readFrom reads
 * them and skips each array or string that is null; only the int port at tag 6 is always written.
 * The static block builds one prototype per array field for the decoder.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LoginRsp extends JceStruct {
    static byte[] cache_vGUID;

    public byte[] vGUID = null;

    static IPListInfo[] cache_vInfoList;

    public IPListInfo[] vInfoList = null;

    static byte[] cache_vExtData;

    public byte[] vExtData = null;

    static byte[] cache_vToken;

    public byte[] vToken = null;

    static IPListInfoV3[] cache_vInfoListV3;

    public IPListInfoV3[] vInfoListV3 = null;

    public String sIP = "";

    public int iPort = 0;

    static {
        // Each byte prototype holds a single 0 and each struct prototype holds one
        // default-constructed element. They are passed to readBytes and readArray as templates and
        // are never assigned by readFrom.
        cache_vGUID = new byte[1];
        cache_vGUID[0] = 0;
        cache_vInfoList = new IPListInfo[1];
        IPListInfo ipListInfo;
        ipListInfo = new IPListInfo();
        cache_vInfoList[0] = ipListInfo;
        cache_vExtData = new byte[1];
        cache_vExtData[0] = 0;
        cache_vToken = new byte[1];
        cache_vToken[0] = 0;
        cache_vInfoListV3 = new IPListInfoV3[1];
        IPListInfoV3 ipListInfoV3;
        ipListInfoV3 = new IPListInfoV3();
        cache_vInfoListV3[0] = ipListInfoV3;
    }

    public LoginRsp() {
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vGUID = jceDecoder.readBytes(cache_vGUID, 0, false);
        this.vInfoList = jceDecoder.readArray(cache_vInfoList, 1, false);
        this.vExtData = jceDecoder.readBytes(cache_vExtData, 2, false);
        this.vToken = jceDecoder.readBytes(cache_vToken, 3, false);
        // Tag 4 carries the AddrInfo-based list. It is decoded independently of the string-based
        // list at tag 1, so a message may fill either one, both or neither.
        this.vInfoListV3 = jceDecoder.readArray(cache_vInfoListV3, 4, false);
        this.sIP = jceDecoder.readString(5, false);
        this.iPort = jceDecoder.readInt(this.iPort, 6, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        if (this.vGUID != null) {
            jceOutputStream.writeBytes(this.vGUID, 0);
        }
        if (this.vInfoList != null) {
            jceOutputStream.writeArray(this.vInfoList, 1);
        }
        if (this.vExtData != null) {
            jceOutputStream.writeBytes(this.vExtData, 2);
        }
        if (this.vToken != null) {
            jceOutputStream.writeBytes(this.vToken, 3);
        }
        if (this.vInfoListV3 != null) {
            jceOutputStream.writeArray(this.vInfoListV3, 4);
        }
        if (this.sIP != null) {
            jceOutputStream.writeString(this.sIP, 5);
        }
        // The port is written even when it is 0, since a primitive int has no null state to skip.
        jceOutputStream.writeInt(this.iPort, 6);
        jceOutputStream.endWrite();
    }

    public LoginRsp(byte[] vGUID, IPListInfo[] vInfoList, byte[] vExtData, byte[] vToken, IPListInfoV3[] vInfoListV3, String sIP, int iPort) {
        this.vGUID = vGUID;
        this.vInfoList = vInfoList;
        this.vExtData = vExtData;
        this.vToken = vToken;
        this.vInfoListV3 = vInfoListV3;
        this.sIP = sIP;
        this.iPort = iPort;
    }
}
