/*
 * Carries a full message entry under JCE tags 0 through 10: ids, two titles, digest, link, time,
 * analysis text, a StockInfo and an extension string. readFrom decodes each tag in ascending order
 * between beginRead and endRead, and writeTo emits the same tags in the same order. A new field
 * therefore needs the next free tag in both methods. The double-precision flag returned by endRead
 * is stored and reapplied on the encoder before writing.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MsgInfo extends JceStruct {
    public int eMoudle = 0;
    public long lMsgId = 0L;
    public String sMTitle = "";
    public String sATitle = "";
    public String sDigest = "";
    public String sUrl = "";
    public long iTime = 0L;
    public String sAnaly = "";
    public StockInfo stGPInfo = null;
    public int eSubModule = 0;
    public String ext = "";

    public MsgInfo() {
    }

    public MsgInfo(int eMoudle, long lMsgId, String sMTitle, String sATitle, String sDigest, String sUrl, long iTime, String sAnaly, StockInfo stGPInfo, int eSubModule, String ext) {
        this.eMoudle = eMoudle;
        this.lMsgId = lMsgId;
        this.sMTitle = sMTitle;
        this.sATitle = sATitle;
        this.sDigest = sDigest;
        this.sUrl = sUrl;
        this.iTime = iTime;
        this.sAnaly = sAnaly;
        this.stGPInfo = stGPInfo;
        this.eSubModule = eSubModule;
        this.ext = ext;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static int cache_eMoudle;
    static StockInfo cache_stGPInfo = new StockInfo();
    static int cache_eSubModule = 0;

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        eMoudle = decoder.readInt(this.eMoudle, 0, false);
        lMsgId = decoder.readLong(this.lMsgId, 1, false);
        // Strings are read by tag alone with no current value passed, unlike the numeric fields
        // around them.
        sMTitle = decoder.readString(2, false);
        sATitle = decoder.readString(3, false);
        sDigest = decoder.readString(4, false);
        sUrl = decoder.readString(5, false);
        iTime = decoder.readLong(this.iTime, 6, false);
        sAnaly = decoder.readString(7, false);
        stGPInfo = decoder.readStruct(cache_stGPInfo, 8, false);
        eSubModule = decoder.readInt(this.eSubModule, 9, false);
        ext = decoder.readString(10, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        // The primitive fields are written without any null check, so tags 0, 1, 6 and 9 are
        // present in every encoded MsgInfo.
        encoder.writeInt(this.eMoudle, 0);
        encoder.writeLong(this.lMsgId, 1);
        // Each reference field is written only when non-null. For example, a message with a null
        // sUrl produces output without tag 5, while tags 6 to 10 still follow.
        if (this.sMTitle != null) {
            encoder.writeString(this.sMTitle, 2);
        }
        if (this.sATitle != null) {
            encoder.writeString(this.sATitle, 3);
        }
        if (this.sDigest != null) {
            encoder.writeString(this.sDigest, 4);
        }
        if (this.sUrl != null) {
            encoder.writeString(this.sUrl, 5);
        }
        encoder.writeLong(this.iTime, 6);
        if (this.sAnaly != null) {
            encoder.writeString(this.sAnaly, 7);
        }
        if (this.stGPInfo != null) {
            encoder.writeStruct(this.stGPInfo, 8);
        }
        encoder.writeInt(this.eSubModule, 9);
        if (this.ext != null) {
            encoder.writeString(this.ext, 10);
        }
        encoder.endWrite();
    }
}
