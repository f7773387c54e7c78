/*
 * Holds a banner request of user info, a list type, an optional Integer-to-String map and a
 * version string under tags 0 to 3. userInfo and listType are written unconditionally. extData and
 * version are written only when non-null and are read with false as the third argument.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class NewsBannerReq extends JceStruct {
    public UserBaseInfo userInfo;
    public int listType;
    public Map<Integer, String> extData;
    public String version;

    public NewsBannerReq() {
        this.userInfo = null;
        this.listType = 0;
        this.extData = null;
        this.version = "";
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static UserBaseInfo cache_userInfo = new UserBaseInfo();
    /**
     * Static one-entry map, key 0 to an empty string, passed to readMap for tag 2 and shared by
     * every instance.
     */
    static Map<Integer, String> cache_extData = new HashMap<>();

    static {
        cache_extData.put(0, "");
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.userInfo = decoder.readStruct(cache_userInfo, 0, true);
        this.listType = decoder.readInt(this.listType, 1, true);
        // The raw Map cast lets readMap's result be assigned to Map<Integer, String> without a
        // compile-time check of the key and value types.
        this.extData = (Map) decoder.readMap(cache_extData, 2, false);
        this.version = decoder.readString(3, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeStruct(this.userInfo, 0);
        encoder.writeInt(this.listType, 1);
        if (this.extData != null) {
            encoder.writeMap(this.extData, 2);
        }

        if (this.version != null) {
            encoder.writeString(this.version, 3);
        }

        encoder.endWrite();
    }

    public NewsBannerReq(UserBaseInfo userInfo, int listType, Map<Integer, String> extData, String version) {
        this.userInfo = userInfo;
        this.listType = listType;
        this.extData = extData;
        this.version = version;
    }
}
