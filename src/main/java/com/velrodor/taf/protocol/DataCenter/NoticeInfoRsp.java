/*
 * Reply made of a status, a message and a Notice array on tags 0 to 2. The array is decoded
 * through a one-element static array that holds a blank Notice.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NoticeInfoRsp extends JceStruct {
    public int iRet = 0;
    public String sMsg = "";
    public Notice[] vNoticeList = null;

    public NoticeInfoRsp() {
    }

    public NoticeInfoRsp(int iRet, String sMsg, Notice[] vNoticeList) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vNoticeList = vNoticeList;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder bis) {
        bis.beginRead();
        // This is the only read in this class with the required flag set to true; the message and
        // the list are read with false.
        iRet = bis.readInt(iRet, 0, true);
        sMsg = bis.readString(1, false);
        vNoticeList = bis.readArray(defaultVNoticeList, 2, false);
        _jce_double_precision_ = bis.endRead();
    }

    @Override
    public void writeTo(JceEncoder bos) {
        bos.setDoublePrecision(_jce_double_precision_);
        bos.writeInt(iRet, 0);
        if (null != sMsg) {
            bos.writeString(sMsg, 1);
        }
        // A null list omits tag 2 rather than writing an empty array.
        if (null != vNoticeList) {
            bos.writeArray(vNoticeList, 2);
        }
        bos.endWrite();
    }

    static Notice[] defaultVNoticeList = new Notice[1];

    static {
        // Created when the class loads, before readFrom can pass defaultVNoticeList to readArray.
        Notice notice = new Notice();
        defaultVNoticeList[0] = notice;
    }
}
