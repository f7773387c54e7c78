/*
 * Encodes one news-flash record across fourteen tags, 0 to 13: strings, ints, four string arrays,
 * and two struct arrays of StockBasicApp and PlateAppInfo. readFrom fills the fields tag by tag,
 * passing static one-element arrays as the first argument of readStringArray and readArray.
 * writeTo emits the fields in the same order and skips each null reference field. The class is
 * also the element type that NewsFlashMainAppRsp uses to decode its list.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsFlashMainApp extends JceStruct {
    public String sFlashId = "";
    public int iPubTime = 0;
    public String sTitle = "";
    public String sFlashContent = "";
    public int iRecLevel = 0;
    /**
     * All six array fields start as null rather than empty, so a default-constructed record writes
     * none of tags 5 through 10.
     */
    public String[] vSecUniCode = null;
    public String[] vClsCode = null;
    public String[] vLabCode = null;
    public String[] vKeyWordUinCode = null;
    public StockBasicApp[] vStockBasic = null;
    public PlateAppInfo[] vPlateInfo = null;
    public String sShareImageUrl = "";
    public int iProfitable = 0;
    public String sComment = "";

    public NewsFlashMainApp() {
    }

    public NewsFlashMainApp(String sFlashId, int iPubTime, String sTitle, String sFlashContent, int iRecLevel, String[] vSecUniCode, String[] vClsCode, String[] vLabCode, String[] vKeyWordUinCode, StockBasicApp[] vStockBasic, PlateAppInfo[] vPlateInfo, String sShareImageUrl, int iProfitable, String sComment) {
        this.sFlashId = sFlashId;
        this.iPubTime = iPubTime;
        this.sTitle = sTitle;
        this.sFlashContent = sFlashContent;
        this.iRecLevel = iRecLevel;
        this.vSecUniCode = vSecUniCode;
        this.vClsCode = vClsCode;
        this.vLabCode = vLabCode;
        this.vKeyWordUinCode = vKeyWordUinCode;
        this.vStockBasic = vStockBasic;
        this.vPlateInfo = vPlateInfo;
        this.sShareImageUrl = sShareImageUrl;
        this.iProfitable = iProfitable;
        this.sComment = sComment;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder bis) {
        bis.beginRead();
        sFlashId = bis.readString(0, false);
        iPubTime = bis.readInt(iPubTime, 1, false);
        sTitle = bis.readString(2, false);
        sFlashContent = bis.readString(3, false);
        iRecLevel = bis.readInt(iRecLevel, 4, false);
        // Tags 5 to 8 go through readStringArray with String[] defaults, and tags 9 and 10 go
        // through readArray with struct arrays; each default array has the same type as the field
        // it feeds.
        vSecUniCode = bis.readStringArray(defaultVSecUniCode, 5, false);
        vClsCode = bis.readStringArray(defaultVClsCode, 6, false);
        vLabCode = bis.readStringArray(defaultVLabCode, 7, false);
        vKeyWordUinCode = bis.readStringArray(defaultVKeyWordUinCode, 8, false);
        vStockBasic = bis.readArray(defaultVStockBasic, 9, false);
        vPlateInfo = bis.readArray(defaultVPlateInfo, 10, false);
        sShareImageUrl = bis.readString(11, false);
        iProfitable = bis.readInt(iProfitable, 12, false);
        sComment = bis.readString(13, false);
        _jce_double_precision_ = bis.endRead();
    }

    @Override
    public void writeTo(JceEncoder bos) {
        bos.setDoublePrecision(_jce_double_precision_);
        if (null != sFlashId) {
            bos.writeString(sFlashId, 0);
        }
        bos.writeInt(iPubTime, 1);
        if (null != sTitle) {
            bos.writeString(sTitle, 2);
        }
        if (null != sFlashContent) {
            bos.writeString(sFlashContent, 3);
        }
        bos.writeInt(iRecLevel, 4);
        // On write, string arrays and struct arrays both go through writeArray, so only the read
        // side tells them apart.
        if (null != vSecUniCode) {
            bos.writeArray(vSecUniCode, 5);
        }
        if (null != vClsCode) {
            bos.writeArray(vClsCode, 6);
        }
        if (null != vLabCode) {
            bos.writeArray(vLabCode, 7);
        }
        if (null != vKeyWordUinCode) {
            bos.writeArray(vKeyWordUinCode, 8);
        }
        if (null != vStockBasic) {
            bos.writeArray(vStockBasic, 9);
        }
        if (null != vPlateInfo) {
            bos.writeArray(vPlateInfo, 10);
        }
        if (null != sShareImageUrl) {
            bos.writeString(sShareImageUrl, 11);
        }
        bos.writeInt(iProfitable, 12);
        if (null != sComment) {
            bos.writeString(sComment, 13);
        }
        bos.endWrite();
    }

    /**
     * Each default array below is filled in a static block right after its declaration, so all of
     * them are ready once the class has loaded.
     */
    static String[] defaultVSecUniCode = new String[1];

    static {
        // The single slot holds an empty string, so the array handed to readStringArray has no
        // null element.
        defaultVSecUniCode[0] = "";
    }

    static String[] defaultVClsCode = new String[1];

    static {
        defaultVClsCode[0] = "";
    }

    static String[] defaultVLabCode = new String[1];

    static {
        defaultVLabCode[0] = "";
    }

    static String[] defaultVKeyWordUinCode = new String[1];

    static {
        defaultVKeyWordUinCode[0] = "";
    }

    static StockBasicApp[] defaultVStockBasic = new StockBasicApp[1];

    static {
        // The struct defaults hold freshly constructed instances, so StockBasicApp and
        // PlateAppInfo are built with their no-argument constructors when this class initialises.
        StockBasicApp stockBasicApp = new StockBasicApp();
        defaultVStockBasic[0] = stockBasicApp;
    }

    static PlateAppInfo[] defaultVPlateInfo = new PlateAppInfo[1];

    static {
        PlateAppInfo plateAppInfo = new PlateAppInfo();
        defaultVPlateInfo[0] = plateAppInfo;
    }

    static int defaultIProfitable = 0;
}
