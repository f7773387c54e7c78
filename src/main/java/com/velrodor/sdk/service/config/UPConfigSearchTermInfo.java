/*
 * Holds one search-term entry and moves it through JCE binary encoding, with each field bound to a
 * fixed tag from 1 to 14 that writeTo and readFrom share. An instance comes either from the no-arg
 * constructor, which fills empty strings and sets bSupportGoto to true, or from a field-for-field
 * copy of a DataCenter EntryInfo. writeTo leaves out any string that is null, but always writes
 * the boolean and the int. readFrom treats every tag as optional and passes the current value as
 * the fallback, so a field missing from the stream keeps its prior value. UPConfigSearchTermList
 * encodes lists of these structs.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.protocol.DataCenter.EntryInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 搜索词信息结构体
 */
public class UPConfigSearchTermInfo extends JceStruct {
    /**
     * 标识
     */
    public String sEntryCode;

    /**
     * 名称
     */
    public String sEntryName;

    /**
     * 类型
     */
    public String sEntryType;

    /**
     * 内容
     */
    public String sContent;

    /**
     * 小喇叭Icon白色模式
     */
    public String sHornIconWhite;

    /**
     * 小喇叭Icon黑色模式
     */
    public String sHornIconBlack;

    /**
     * 是否支持跳转
     */
    public boolean bSupportGoto;

    /**
     * 跳转的url
     */
    public String sGotoUrl;

    /**
     * 拦截标识
     */
    public int iInterceptor;

    /**
     * 埋点
     */
    public String sBuryPoint;

    /**
     * 上线时间
     */
    public String sPutTime;

    /**
     * 下线时间
     */
    public String sOutTime;

    /**
     * 特定特征标识
     */
    public String sFeatureCode;

    /**
     * 特定特征链接
     */
    public String sFeatureUrl;

    /**
     * These defaults matter to readFrom, which falls back to the current value: a new instance
     * decoded from a stream without tag 7 keeps bSupportGoto true, and one without tag 9 keeps
     * iInterceptor 0.
     */
    public UPConfigSearchTermInfo() {
        sEntryCode            = "";
        sEntryName            = "";
        sEntryType            = "";
        sContent              = "";
        sHornIconWhite        = "";
        sHornIconBlack        = "";
        bSupportGoto          = true;
        sGotoUrl              = "";
        iInterceptor          = 0;
        sBuryPoint            = "";
        sPutTime              = "";
        sOutTime              = "";
        sFeatureCode          = "";
        sFeatureUrl           = "";
    }

    @Override
    public void writeTo(JceEncoder _os){
        // Null strings are skipped rather than written, so a struct copied from an EntryInfo with
        // null fields encodes without those tags, and the reader falls back to its own defaults
        // for them.
        if (null != this.sEntryCode) {
            _os.writeString(this.sEntryCode, 1);
        }
        if (null != this.sEntryName) {
            _os.writeString(this.sEntryName, 2);
        }
        if (null != this.sEntryType) {
            _os.writeString(this.sEntryType, 3);
        }
        if (null != this.sContent) {
            _os.writeString(this.sContent, 4);
        }
        if (null != this.sHornIconWhite) {
            _os.writeString(this.sHornIconWhite, 5);
        }
        if (null != this.sHornIconBlack) {
            _os.writeString(this.sHornIconBlack, 6);
        }
        // Primitive fields cannot be null, so tags 7 and 9 are always present in the output.
        _os.writeBoolean(this.bSupportGoto, 7);
        if (null != this.sGotoUrl) {
            _os.writeString(this.sGotoUrl, 8);
        }
        _os.writeInt(this.iInterceptor, 9);
        if (null != this.sBuryPoint) {
            _os.writeString(this.sBuryPoint, 10);
        }
        if (null != this.sPutTime) {
            _os.writeString(this.sPutTime, 11);
        }
        if (null != this.sOutTime) {
            _os.writeString(this.sOutTime, 12);
        }
        if (null != this.sFeatureCode) {
            _os.writeString(this.sFeatureCode, 13);
        }
        if (null != this.sFeatureUrl) {
            _os.writeString(this.sFeatureUrl, 14);
        }
    }

    @Override
    public void readFrom(JceDecoder _is){
        // The false argument marks each tag as not required, so a missing tag does not fail the
        // decode; the tag numbers here must stay in step with writeTo.
        this.sEntryCode            = _is.readString(this.sEntryCode, 1, false);
        this.sEntryName            = _is.readString(this.sEntryName, 2, false);
        this.sEntryType            = _is.readString(this.sEntryType, 3, false);
        this.sContent              = _is.readString(this.sContent, 4, false);
        this.sHornIconWhite        = _is.readString(this.sHornIconWhite, 5, false);
        this.sHornIconBlack        = _is.readString(this.sHornIconBlack, 6, false);
        this.bSupportGoto          = _is.readBoolean(this.bSupportGoto, 7, false);
        this.sGotoUrl              = _is.readString(this.sGotoUrl, 8, false);
        this.iInterceptor          = _is.readInt(this.iInterceptor, 9, false);
        this.sBuryPoint            = _is.readString(this.sBuryPoint, 10, false);
        this.sPutTime              = _is.readString(this.sPutTime, 11, false);
        this.sOutTime              = _is.readString(this.sOutTime, 12, false);
        this.sFeatureCode          = _is.readString(this.sFeatureCode, 13, false);
        this.sFeatureUrl           = _is.readString(this.sFeatureUrl, 14, false);
    }

    /**
     * No debug text is produced, and _os is left as it was.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        //没必要
    }

    /**
     * Copies every field straight from the EntryInfo, nulls included; the black horn icon comes
     * from the source field sHormIconBlack.
     */
    public UPConfigSearchTermInfo(EntryInfo term) {
        sEntryCode            = term.sEntryCode;
        sEntryName            = term.sEntryName;
        sEntryType            = term.sEntryType;
        sContent              = term.sContent;
        sHornIconWhite        = term.sHornIconWhite;
        sHornIconBlack        = term.sHormIconBlack;
        bSupportGoto          = term.bSupportGoto;
        sGotoUrl              = term.sGotoUrl;
        iInterceptor          = term.iInterceptor;
        sBuryPoint            = term.sBuryPoint;
        sPutTime              = term.sPutTime;
        sOutTime              = term.sOutTime;
        sFeatureCode          = term.sFeatureCode;
        sFeatureUrl           = term.sFeatureUrl;
    }
}
