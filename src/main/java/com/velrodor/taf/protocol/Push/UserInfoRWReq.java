/*
 * Serializes a user-info read or write request as a tagged struct with six fields at tags 0
 * through 5. readFrom and writeTo must visit the same tags with the same types. Tags 0 to 3 are
 * read as required and tags 4 and 5 as optional. The message-switch map is decoded with the help
 * of a static sample map and is encoded only when non-null.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class UserInfoRWReq extends JceStruct {
    public String sUid = "";
    public String sAppId = "";
    public boolean isWrite = false;
    public int eUserInfoType = 0;
    public java.util.Map<Long, Boolean> mapMsgSwitch = null;
    public int eUidType = 0;


    /**
     * Sample map handed to readMap so it has Long keys and Boolean values to work from. Its single
     * entry, 0 mapped to false, is only a type sample; the map is static and shared by all
     * instances.
     */
    static java.util.Map<Long, Boolean> cache_mapMsgSwitch = new HashMap<Long, Boolean>();
    static {
        Long key = Long.valueOf(0L);
        Boolean value = Boolean.valueOf(false);
        cache_mapMsgSwitch.put(key, value);
    }
    static int cache_eUserInfoType;
    static int cache_eUidType = 0;

    public UserInfoRWReq() {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sUid = jceDecoder.readString(0, true);
        this.sAppId = jceDecoder.readString(1, true);
        // Each primitive read passes the field's current value as its default argument, which is
        // false or 0 on an instance built with the no-argument constructor.
        this.isWrite = jceDecoder.readBoolean(this.isWrite, 2, true);
        this.eUserInfoType = jceDecoder.readInt(this.eUserInfoType, 3, true);
        this.mapMsgSwitch = ((Map<Long, Boolean>) jceDecoder.readMap((Map)cache_mapMsgSwitch, 4, false));
        // eUidType is read as optional, and the value passed as its default is 0 on a new
        // instance.
        this.eUidType = jceDecoder.readInt(this.eUidType, 5, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeString(this.sUid, 0);
        jceEncoder.writeString(this.sAppId, 1);
        jceEncoder.writeBoolean(this.isWrite, 2);
        jceEncoder.writeInt(this.eUserInfoType, 3);
        // The map is skipped when null, so a request built with the no-argument constructor sends
        // no tag 4. Tag 5 is still written after it.
        if (this.mapMsgSwitch != null) {
            jceEncoder.writeMap((Map)this.mapMsgSwitch, 4);
        }
        jceEncoder.writeInt(this.eUidType, 5);
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int n) {
    }

    public UserInfoRWReq(String sUid, String sAppId, boolean isWrite, int eUserInfoType, Map<Long, Boolean> mapMsgSwitch, int eUidType) {
        this.sUid = sUid;
        this.sAppId = sAppId;
        this.isWrite = isWrite;
        this.eUserInfoType = eUserInfoType;
        this.mapMsgSwitch = mapMsgSwitch;
        this.eUidType = eUidType;
    }
}
