/*
 * Holds one notice: three ints on tags 0 to 2, four strings on tags 3 to 6 and a long on tag 7,
 * read and written in that tag order. It is also the element type of the list in NoticeInfoRsp.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Notice extends JceStruct {
    public int iAppName = 0;
    public int iType = 0;
    public int iPublishType = 0;
    public String sStartTime = "";
    public String sEndTime = "";
    public String sTitle = "";
    public String sContext = "";
    /**
     * The field is typed long, so tag 7 goes through readLong and writeLong rather than the int
     * calls used for tags 0 to 2.
     */
    public long iPublishTime = 0;

    public Notice() {
    }

    public Notice(int iAppName, int iType, int iPublishType, String sStartTime, String sEndTime, String sTitle, String sContext, long iPublishTime) {
        this.iAppName = iAppName;
        this.iType = iType;
        this.iPublishType = iPublishType;
        this.sStartTime = sStartTime;
        this.sEndTime = sEndTime;
        this.sTitle = sTitle;
        this.sContext = sContext;
        this.iPublishTime = iPublishTime;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder bis) {
        bis.beginRead();
        // Each int read passes the field's current value as its first argument, which is 0 on a
        // fresh Notice.
        iAppName = bis.readInt(iAppName, 0, false);
        iType = bis.readInt(iType, 1, false);
        iPublishType = bis.readInt(iPublishType, 2, false);
        sStartTime = bis.readString(3, false);
        sEndTime = bis.readString(4, false);
        sTitle = bis.readString(5, false);
        sContext = bis.readString(6, false);
        iPublishTime = bis.readLong(iPublishTime, 7, false);
        _jce_double_precision_ = bis.endRead();
    }

    @Override
    public void writeTo(JceEncoder bos) {
        bos.setDoublePrecision(_jce_double_precision_);
        bos.writeInt(iAppName, 0);
        bos.writeInt(iType, 1);
        bos.writeInt(iPublishType, 2);
        // The four string tags are written only when non-null, so a null title or time drops that
        // tag while the int and long tags always go out.
        if (null != sStartTime) {
            bos.writeString(sStartTime, 3);
        }
        if (null != sEndTime) {
            bos.writeString(sEndTime, 4);
        }
        if (null != sTitle) {
            bos.writeString(sTitle, 5);
        }
        if (null != sContext) {
            bos.writeString(sContext, 6);
        }
        bos.writeLong(iPublishTime, 7);
        bos.endWrite();
    }
}
