/*
 * Describes one notification under tags 0 to 13: title and content text, icon bytes, icon and
 * picture URLs, an action code with its nested parameters, and display flags. writeTo emits the
 * fields in ascending tag order and skips null references. readFrom reads the same tags in the
 * same order and marks none of them as required. The action parameters at tag 7 are a nested
 * NotifyActionParam written with writeStruct. Static sample values are passed to the decoder for
 * the byte-array and nested-struct types.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NotifyMsg extends JceStruct {
    static int cache_eAction;
    /**
     * Every instance shares this one-byte sample array, and readBytes receives it for tag 3 only.
     */
    static byte[] cache_vIcon = new byte[1];
    /**
     * Sample struct for tag 7, shared by all instances and passed only to readStruct.
     */
    static NotifyActionParam cache_stActionParam = new NotifyActionParam();
    static int cache_eRemainType = 0;
    static int cache_eSpecialType = 0;
    static {
        cache_vIcon[0] = 0;
    }
    public String sTitle;
    public String sContent;
    public String sIconText;
    public byte[] vIcon;
    public String sExt;
    public String sIconUrl;
    public int eAction;
    public NotifyActionParam stActionParam;
    public int eRemainType;
    public boolean bShow;
    public String sPicUrl;
    public int eSpecialType;
    public long iEndTime;
    public int iNotInMC;

    public NotifyMsg() {
        this.sTitle = "";
        this.sContent = "";
        this.sIconText = "";
        this.vIcon = null;
        this.sExt = "";
        this.sIconUrl = "";
        this.eAction = 0;
        this.stActionParam = null;
        this.eRemainType = 0;
        // bShow is the only field whose starting value is not zero or empty. An instance built
        // this way writes true under tag 9, and readFrom hands this value in as the default for
        // that tag.
        this.bShow = true;
        this.sPicUrl = "";
        this.eSpecialType = 0;
        this.iEndTime = 0L;
        this.iNotInMC = 0;
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.sTitle != null) {
            encoder.writeString(this.sTitle, 0);
        }
        if (this.sContent != null) {
            encoder.writeString(this.sContent, 1);
        }
        if (this.sIconText != null) {
            encoder.writeString(this.sIconText, 2);
        }
        // The icon bytes are skipped when null, which is the constructor default, so a fresh
        // instance has no tag 3. An empty array is non-null and is still written.
        if (this.vIcon != null) {
            encoder.writeBytes(this.vIcon, 3);
        }
        if (this.sExt != null) {
            encoder.writeString(this.sExt, 4);
        }
        if (this.sIconUrl != null) {
            encoder.writeString(this.sIconUrl, 5);
        }
        // eAction, eRemainType, eSpecialType, iEndTime and iNotInMC are primitives and are always
        // written, so a zero value still occupies its tag.
        encoder.writeInt(this.eAction, 6);
        if (this.stActionParam != null) {
            encoder.writeStruct(this.stActionParam, 7);
        }
        encoder.writeInt(this.eRemainType, 8);
        // Written as a boolean under tag 9 even when it holds the default true.
        encoder.writeBoolean(this.bShow, 9);
        if (this.sPicUrl != null) {
            encoder.writeString(this.sPicUrl, 10);
        }
        encoder.writeInt(this.eSpecialType, 11);
        encoder.writeLong(this.iEndTime, 12);
        encoder.writeInt(this.iNotInMC, 13);
        encoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // Each read passes false, so an input that lacks any of tags 0 to 13 is read without any
        // of them marked required. Primitive reads hand in the current field value as their
        // default.
        this.sTitle = decoder.readString(0, false);
        this.sContent = decoder.readString(1, false);
        this.sIconText = decoder.readString(2, false);
        this.vIcon = decoder.readBytes(cache_vIcon, 3, false);
        this.sExt = decoder.readString(4, false);
        this.sIconUrl = decoder.readString(5, false);
        this.eAction = decoder.readInt(this.eAction, 6, false);
        this.stActionParam = decoder.readStruct(cache_stActionParam, 7, false);
        this.eRemainType = decoder.readInt(this.eRemainType, 8, false);
        this.bShow = decoder.readBoolean(this.bShow, 9, false);
        this.sPicUrl = decoder.readString(10, false);
        this.eSpecialType = decoder.readInt(this.eSpecialType, 11, false);
        this.iEndTime = decoder.readLong(this.iEndTime, 12, false);
        this.iNotInMC = decoder.readInt(this.iNotInMC, 13, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    /**
     * Takes all fourteen fields positionally in tag order. The array and struct references are
     * stored as given, not copied.
     */
    public NotifyMsg(String sTitle, String sContent, String sIconText, byte[] vIcon, String sExt, String sIconUrl, int eAction, NotifyActionParam stActionParam, int eRemainType, boolean bShow, String sPicUrl, int eSpecialType, long iEndTime, int iNotInMC) {
        this.sTitle = sTitle;
        this.sContent = sContent;
        this.sIconText = sIconText;
        this.vIcon = vIcon;
        this.sExt = sExt;
        this.sIconUrl = sIconUrl;
        this.eAction = eAction;
        this.stActionParam = stActionParam;
        this.eRemainType = eRemainType;
        this.bShow = bShow;
        this.sPicUrl = sPicUrl;
        this.eSpecialType = eSpecialType;
        this.iEndTime = iEndTime;
        this.iNotInMC = iNotInMC;
    }
}
