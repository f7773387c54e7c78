/*
 * Maps a theme-list request onto JCE tags 0 to 7, one public field per tag. readFrom and writeTo
 * walk the tags in the same ascending order. The precision value that endRead returns is stored on
 * the object and handed back to the encoder when the object is next written.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetThemeListReq extends JceStruct {
    static int cache_iOrder;
    static int cache_iOrderField;
    /**
     * One shared object, handed to readStruct as the template for tag 7.
     */
    static NeedStock cache_stNeedStock = new NeedStock();
    public int iLevel;
    public int iLimit;
    public int iOffset;
    public int iOrder;
    public int iOrderField;
    public NeedStock stNeedStock;
    public String sBusId = "";
    public String sParentIds = "";

    public GetThemeListReq() {
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    /**
     * Reads tags 0 to 7 in order and keeps the result of endRead for the next writeTo.
     */
    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sBusId = jceDecoder.readString(0, false);
        this.iLevel = jceDecoder.readInt(this.iLevel, 1, false);
        this.sParentIds = jceDecoder.readString(2, false);
        this.iOffset = jceDecoder.readInt(this.iOffset, 3, false);
        this.iLimit = jceDecoder.readInt(this.iLimit, 4, false);
        this.iOrderField = jceDecoder.readInt(this.iOrderField, 5, false);
        this.iOrder = jceDecoder.readInt(this.iOrder, 6, false);
        this.stNeedStock = jceDecoder.readStruct(cache_stNeedStock, 7, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    /**
     * Null strings and a null stNeedStock are skipped, but the ints are always written. A default
     * instance emits empty strings at tags 0 and 2, zeros at tags 1 and 3 to 6, and no tag 7.
     */
    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sBusId = this.sBusId;
        if (sBusId != null) {
            jceEncoder.writeString(sBusId, 0);
        }
        jceEncoder.writeInt(this.iLevel, 1);
        String sParentIds = this.sParentIds;
        if (sParentIds != null) {
            jceEncoder.writeString(sParentIds, 2);
        }
        jceEncoder.writeInt(this.iOffset, 3);
        jceEncoder.writeInt(this.iLimit, 4);
        jceEncoder.writeInt(this.iOrderField, 5);
        jceEncoder.writeInt(this.iOrder, 6);
        NeedStock stNeedStock = this.stNeedStock;
        if (stNeedStock != null) {
            jceEncoder.writeStruct(stNeedStock, 7);
        }
        jceEncoder.endWrite();
    }

    /**
     * Stores the arguments as given, so a null string or struct passed here leaves out that tag on
     * the next write.
     */
    public GetThemeListReq(String sBusId, int iLevel, String sParentIds, int iOffset, int iLimit, int iOrderField, int iOrder, NeedStock stNeedStock) {
        this.sBusId = sBusId;
        this.iLevel = iLevel;
        this.sParentIds = sParentIds;
        this.iOffset = iOffset;
        this.iLimit = iLimit;
        this.iOrderField = iOrderField;
        this.iOrder = iOrder;
        this.stNeedStock = stNeedStock;
    }
}
