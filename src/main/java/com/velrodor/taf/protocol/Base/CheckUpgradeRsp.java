/*
 * Upgrade-check response with a result code, download location, package size and MD5, display
 * texts, version time, code and name, an upgrade-type byte, an extra string map and an int limit.
 * Every tag from 0 to 11 is optional on read, and writeTo emits them in the same ascending order.
 * The strings and the map are skipped when null, while the primitives are always written.
 * Primitive reads pass the field's current value as the default, so after the no-arg constructor
 * any missing numeric tag stays 0.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class CheckUpgradeRsp extends JceStruct {
    public int ret;
    public String downURL;
    public long packageSize;
    public String packageMd5;
    public String title;
    public String upgradeInfo;
    public long verTime;
    public long verCode;
    public String verName;
    public byte upgradeType;
    public Map<String, String> exInfo;
    public int spedLimt;
    /**
     * Raw HashMap seeded with one empty-string entry in the static block; it gives readMap the key
     * and value types for tag 10.
     */
    static Map<String, String> cacheExInfo = new HashMap();

    static {
        cacheExInfo.put("", "");
    }

    public CheckUpgradeRsp() {
        this.ret = 0;
        this.downURL = "";
        this.packageSize = 0;
        this.packageMd5 = "";
        this.title = "";
        this.upgradeInfo = "";
        this.verTime = 0;
        this.verCode = 0;
        this.verName = "";
        this.upgradeType = 0;
        this.exInfo = null;
        this.spedLimt = 0;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        this.ret = jd.readInt(this.ret, 0, false);
        this.downURL = jd.readString(1, false);
        // packageSize, verTime and verCode are longs and use the long read and write methods at
        // tags 2, 6 and 7.
        this.packageSize = jd.readLong(this.packageSize, 2, false);
        this.packageMd5 = jd.readString(3, false);
        this.title = jd.readString(4, false);
        this.upgradeInfo = jd.readString(5, false);
        this.verTime = jd.readLong(this.verTime, 6, false);
        this.verCode = jd.readLong(this.verCode, 7, false);
        this.verName = jd.readString(8, false);
        // upgradeType is a single byte, so tag 9 is read and written with the byte methods rather
        // than as an int.
        this.upgradeType = jd.readByte(this.upgradeType, 9, false);
        this.exInfo = (Map) jd.readMap(cacheExInfo, 10, false);
        this.spedLimt = jd.readInt(this.spedLimt, 11, false);
        this._jce_double_precision_ = jd.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jos) {
        jos.setDoublePrecision(this._jce_double_precision_);
        // ret is written even when 0, so tag 0 is present in every encoded response.
        jos.writeInt(this.ret, 0);
        String downURL = this.downURL;
        if (downURL != null) {
            jos.writeString(downURL, 1);
        }
        jos.writeLong(this.packageSize, 2);
        String packageMd5 = this.packageMd5;
        if (packageMd5 != null) {
            jos.writeString(packageMd5, 3);
        }
        String title = this.title;
        if (title != null) {
            jos.writeString(title, 4);
        }
        String upgradeInfo = this.upgradeInfo;
        if (upgradeInfo != null) {
            jos.writeString(upgradeInfo, 5);
        }
        jos.writeLong(this.verTime, 6);
        jos.writeLong(this.verCode, 7);
        String verName = this.verName;
        if (verName != null) {
            jos.writeString(verName, 8);
        }
        jos.writeByte(this.upgradeType, 9);
        // Copies the field into a local once, so the null check and the write use the same
        // reference.
        Map<String, String> exInfo = this.exInfo;
        if (exInfo != null) {
            jos.writeMap(exInfo, 10);
        }
        jos.writeInt(this.spedLimt, 11);
        jos.endWrite();
    }

    public CheckUpgradeRsp(int ret, String downURL, long packageSize, String packageMd5, String title, String upgradeInfo, long verTime, long verCode, String verName, byte upgradeType, Map<String, String> exInfo, int spedLimt) {
        this.ret = ret;
        this.downURL = downURL;
        this.packageSize = packageSize;
        this.packageMd5 = packageMd5;
        this.title = title;
        this.upgradeInfo = upgradeInfo;
        this.verTime = verTime;
        this.verCode = verCode;
        this.verName = verName;
        this.upgradeType = upgradeType;
        this.exInfo = exInfo;
        this.spedLimt = spedLimt;
    }
}
