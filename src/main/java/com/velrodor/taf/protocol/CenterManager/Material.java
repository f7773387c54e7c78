/*
 * Describes one advertising material as a JCE struct of 25 fields: ids and type, text with font
 * colour and boldness, picture and link URLs, version bounds, platform, user-group and
 * excluded-group id arrays, and icon and picture settings. readFrom and writeTo must keep the same
 * tag per field, running 0 to 24 without gaps. MaterialRsp decodes these in arrays keyed by
 * string. The precision flag from decoding is carried into encoding, and null reference fields are
 * omitted on write.
 */
package com.velrodor.taf.protocol.CenterManager;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Material extends JceStruct {
    /**
     * Sample arrays for tags 16 and 17; readArray reads only their element type (long), not their
     * values.
     */
    static long[] cache_vUserGroup = new long[] { 0L };
    static long[] cache_vExGroup = new long[] { 0L };

    public int iMaterialId = 0;
    public int iType = 0;
    public String sContent = "";
    public String sFontColor = "";
    public boolean bFontBold = false;
    public String sPictureUrl = "";
    public String sBrowserLinkUrl = "";
    public String sAppLinkUrl = "";
    public String sGotoPicture = "";
    public String sVersion = "";
    public int iPlatfrom = 0;
    public int iPutId = 0;
    public String sInterceptType = "";
    public String sMaterialName = "";
    public String sExt = "";
    public String sHornIconUrl = "";
    public long[] vUserGroup = null;
    public long[] vExGroup = null;
    public String sMiniVersion = "";
    public String sMaxVersion = "";
    public String sUrlTitle = "";
    public int iPictureModule = 0;
    public String sPictureListJson = "";
    public String sTextIconWhite = "";
    public String sTextIconBlack = "";

    public Material() {
    }

    /**
     * Parameters follow tag order; arrays are stored by reference, so later changes by the caller
     * show through this struct.
     */
    public Material(int iMaterialId, int iType, String sContent, String sFontColor, boolean bFontBold, String sPictureUrl, String sBrowserLinkUrl, String sAppLinkUrl, String sGotoPicture, String sVersion, int iPlatfrom, int iPutId, String sInterceptType, String sMaterialName, String sExt, String sHornIconUrl, long[] vUserGroup, long[] vExGroup, String sMiniVersion, String sMaxVersion, String sUrlTitle, int iPictureModule, String sPictureListJson, String sTextIconWhite, String sTextIconBlack) {
        this.iMaterialId = iMaterialId;
        this.iType = iType;
        this.sContent = sContent;
        this.sFontColor = sFontColor;
        this.bFontBold = bFontBold;
        this.sPictureUrl = sPictureUrl;
        this.sBrowserLinkUrl = sBrowserLinkUrl;
        this.sAppLinkUrl = sAppLinkUrl;
        this.sGotoPicture = sGotoPicture;
        this.sVersion = sVersion;
        this.iPlatfrom = iPlatfrom;
        this.iPutId = iPutId;
        this.sInterceptType = sInterceptType;
        this.sMaterialName = sMaterialName;
        this.sExt = sExt;
        this.sHornIconUrl = sHornIconUrl;
        this.vUserGroup = vUserGroup;
        this.vExGroup = vExGroup;
        this.sMiniVersion = sMiniVersion;
        this.sMaxVersion = sMaxVersion;
        this.sUrlTitle = sUrlTitle;
        this.iPictureModule = iPictureModule;
        this.sPictureListJson = sPictureListJson;
        this.sTextIconWhite = sTextIconWhite;
        this.sTextIconBlack = sTextIconBlack;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // Each tag here must equal the tag used for the same field in writeTo; a mismatch silently
        // moves values between fields.
        this.iMaterialId = _is.readInt(this.iMaterialId, 0, false);
        this.iType = _is.readInt(this.iType, 1, false);
        this.sContent = _is.readString(2, false);
        this.sFontColor = _is.readString(3, false);
        // The boolean is read with the current value as default, like the int fields, so a missing
        // tag 4 keeps false from construction.
        this.bFontBold = _is.readBoolean(this.bFontBold, 4, false);
        this.sPictureUrl = _is.readString(5, false);
        this.sBrowserLinkUrl = _is.readString(6, false);
        this.sAppLinkUrl = _is.readString(7, false);
        this.sGotoPicture = _is.readString(8, false);
        this.sVersion = _is.readString(9, false);
        this.iPlatfrom = _is.readInt(this.iPlatfrom, 10, false);
        this.iPutId = _is.readInt(this.iPutId, 11, false);
        this.sInterceptType = _is.readString(12, false);
        this.sMaterialName = _is.readString(13, false);
        this.sExt = _is.readString(14, false);
        this.sHornIconUrl = _is.readString(15, false);
        // Each long array is decoded against its own sample array.
        this.vUserGroup = _is.readArray(cache_vUserGroup, 16, false);
        this.vExGroup = _is.readArray(cache_vExGroup, 17, false);
        this.sMiniVersion = _is.readString(18, false);
        this.sMaxVersion = _is.readString(19, false);
        this.sUrlTitle = _is.readString(20, false);
        this.iPictureModule = _is.readInt(this.iPictureModule, 21, false);
        this.sPictureListJson = _is.readString(22, false);
        this.sTextIconWhite = _is.readString(23, false);
        this.sTextIconBlack = _is.readString(24, false);
        // The precision flag returned by endRead is stored so writeTo can reapply it.
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // The int fields at tags 0, 1, 10, 11 and 21 are written unconditionally, so zero values
        // still appear on the wire.
        _os.writeInt(this.iMaterialId, 0);
        _os.writeInt(this.iType, 1);
        if (null != this.sContent) {
            _os.writeString(this.sContent, 2);
        }
        if (null != this.sFontColor) {
            _os.writeString(this.sFontColor, 3);
        }
        // The boolean is always written, so false travels explicitly at tag 4.
        _os.writeBoolean(this.bFontBold, 4);
        if (null != this.sPictureUrl) {
            _os.writeString(this.sPictureUrl, 5);
        }
        if (null != this.sBrowserLinkUrl) {
            _os.writeString(this.sBrowserLinkUrl, 6);
        }
        if (null != this.sAppLinkUrl) {
            _os.writeString(this.sAppLinkUrl, 7);
        }
        if (null != this.sGotoPicture) {
            _os.writeString(this.sGotoPicture, 8);
        }
        if (null != this.sVersion) {
            _os.writeString(this.sVersion, 9);
        }
        _os.writeInt(this.iPlatfrom, 10);
        _os.writeInt(this.iPutId, 11);
        if (null != this.sInterceptType) {
            _os.writeString(this.sInterceptType, 12);
        }
        if (null != this.sMaterialName) {
            _os.writeString(this.sMaterialName, 13);
        }
        if (null != this.sExt) {
            _os.writeString(this.sExt, 14);
        }
        if (null != this.sHornIconUrl) {
            _os.writeString(this.sHornIconUrl, 15);
        }
        // A null group array omits its tag, while an empty array is still written; a reader can
        // tell the two apart.
        if (null != this.vUserGroup) {
            _os.writeArray(this.vUserGroup, 16);
        }
        if (null != this.vExGroup) {
            _os.writeArray(this.vExGroup, 17);
        }
        if (null != this.sMiniVersion) {
            _os.writeString(this.sMiniVersion, 18);
        }
        if (null != this.sMaxVersion) {
            _os.writeString(this.sMaxVersion, 19);
        }
        if (null != this.sUrlTitle) {
            _os.writeString(this.sUrlTitle, 20);
        }
        _os.writeInt(this.iPictureModule, 21);
        if (null != this.sPictureListJson) {
            _os.writeString(this.sPictureListJson, 22);
        }
        if (null != this.sTextIconWhite) {
            _os.writeString(this.sTextIconWhite, 23);
        }
        if (null != this.sTextIconBlack) {
            _os.writeString(this.sTextIconBlack, 24);
        }
        // endWrite closes the struct after the last tag, 24.
        _os.endWrite();
    }
}
