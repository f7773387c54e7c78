/*
 * Carries a notification send request as a tagged message: a nested Header at tag 0, two int
 * category codes at tags 1 and 2, and three strings at tags 3 to 5. readFrom and writeTo use the
 * same tag for each field, so changing a tag means changing both methods.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NotifyProSendReq extends JceStruct {
    /**
     * Static template handed to readStruct when decoding tag 0, shared by every instance of this
     * class.
     */
    static Header cacheHeader = new Header();
    public Header header = null;
    public int iCategoryId = 0;
    public int iSubCategoryId = 0;
    public String sSubJect = "";
    public String sContent = "";
    public String sExt = "";

    public NotifyProSendReq() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        header = jd.readStruct(cacheHeader, 0, false);
        iCategoryId = jd.readInt(iCategoryId, 1, false);
        iSubCategoryId = jd.readInt(iSubCategoryId, 2, false);
        sSubJect = jd.readString(3, false);
        sContent = jd.readString(4, false);
        sExt = jd.readString(5, false);
        // The value endRead returns is kept in the inherited field and given to setDoublePrecision
        // at the start of writeTo, so a decoded object is re-encoded with that setting.
        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder jce) {
        jce.setDoublePrecision(_jce_double_precision_);
        // A null header or string is skipped, so its tag does not appear in the output; the two
        // ints have no null state and are written every time.
        if (header != null ) {
            jce.writeStruct(header, 0);
        }
        jce.writeInt(iCategoryId, 1);
        jce.writeInt(iSubCategoryId, 2);
        if (sSubJect != null ) {
            jce.writeString(sSubJect, 3);
        }
        if (sContent != null ) {
            jce.writeString(sContent, 4);
        }
        if (sExt != null ) {
            jce.writeString(sExt, 5);
        }
        jce.endWrite();
    }

    public NotifyProSendReq(Header header, int iCategoryId, int iSubCategoryId, String sSubJect, String sContent,
            String sExt) {
        this.header = header;
        this.iCategoryId = iCategoryId;
        this.iSubCategoryId = iSubCategoryId;
        this.sSubJect = sSubJect;
        this.sContent = sContent;
        this.sExt = sExt;
    }
}
