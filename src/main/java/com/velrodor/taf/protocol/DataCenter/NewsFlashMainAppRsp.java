/*
 * Reply made of a status int, a NewsFlashMainApp array and an end flag on tags 0 to 2. The array
 * is decoded through a one-element static array whose single slot holds a default
 * NewsFlashMainApp.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsFlashMainAppRsp extends JceStruct {
    public int iRet = 0;
    public NewsFlashMainApp[] vNewsFlashMain = null;
    /**
     * Defaults to true, so a default-constructed reply writes true on tag 2.
     */
    public boolean bIsEnd = true;

    public NewsFlashMainAppRsp() {
    }

    public NewsFlashMainAppRsp(int iRet, NewsFlashMainApp[] vNewsFlashMain, boolean bIsEnd) {
        this.iRet = iRet;
        this.vNewsFlashMain = vNewsFlashMain;
        this.bIsEnd = bIsEnd;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder bis) {
        bis.beginRead();
        iRet = bis.readInt(iRet, 0, false);
        vNewsFlashMain = bis.readArray(defaultVNewsFlashMain, 1, false);
        bIsEnd = bis.readBoolean(bIsEnd, 2, false);
        _jce_double_precision_ = bis.endRead();
    }

    @Override
    public void writeTo(JceEncoder bos) {
        bos.setDoublePrecision(_jce_double_precision_);
        bos.writeInt(iRet, 0);
        // A null list leaves tag 1 out, while tags 0 and 2 are primitives and are always written.
        if (null != vNewsFlashMain) {
            bos.writeArray(vNewsFlashMain, 1);
        }
        bos.writeBoolean(bIsEnd, 2);
        bos.endWrite();
    }

    static int defaultIRet = 0;

    static NewsFlashMainApp[] defaultVNewsFlashMain = new NewsFlashMainApp[1];

    static {
        // Building this default also runs the static blocks of NewsFlashMainApp, which construct a
        // StockBasicApp and a PlateAppInfo.
        NewsFlashMainApp newsFlashMainApp = new NewsFlashMainApp();
        defaultVNewsFlashMain[0] = newsFlashMainApp;
    }
}
