/*
 * Request made of three strings and two ints on tags 0 to 4. readFrom and writeTo pair each tag in
 * the same order and carry the double-precision setting from the last endRead into the encoder.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NoticeInfoReq extends JceStruct {
    public String sGuid = "";
    public String sXua = "";
    public String sUid = "";
    public int iType = 0;
    public int iPublishType = 0;

    public NoticeInfoReq() {
    }

    public NoticeInfoReq(String sGuid, String sXua, String sUid, int iType, int iPublishType) {
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.sUid = sUid;
        this.iType = iType;
        this.iPublishType = iPublishType;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder bis) {
        bis.beginRead();
        // String reads take only a tag and the required flag false, unlike the int reads below,
        // which also receive the field's current value.
        sGuid = bis.readString(0, false);
        sXua = bis.readString(1, false);
        sUid = bis.readString(2, false);
        iType = bis.readInt(iType, 3, false);
        iPublishType = bis.readInt(iPublishType, 4, false);
        _jce_double_precision_ = bis.endRead();
    }

    @Override
    public void writeTo(JceEncoder bos) {
        bos.setDoublePrecision(_jce_double_precision_);
        // Null identifiers are skipped on write, leaving their tags absent, while iType and
        // iPublishType are always written.
        if (null != sGuid) {
            bos.writeString(sGuid, 0);
        }
        if (null != sXua) {
            bos.writeString(sXua, 1);
        }
        if (null != sUid) {
            bos.writeString(sUid, 2);
        }
        bos.writeInt(iType, 3);
        bos.writeInt(iPublishType, 4);
        bos.endWrite();
    }
}
