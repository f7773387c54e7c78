/*
 * Bundles three mobile-related strings and an int mobileStatus as JCE tags 0 to 3. writeTo omits
 * null strings and always writes mobileStatus. readFrom reads the same four tags, all as optional.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MobileInfo extends JceStruct {
    public String mobileStr;

    public String mobileKey;

    public String mobilePre;

    public int mobileStatus;

    public MobileInfo() {
        this.mobileStr = "";
        this.mobileKey = "";
        this.mobilePre = "";
        this.mobileStatus = 0;
    }

    /**
     * Arguments overwrite the defaults, so a null string argument stays null and writeTo leaves
     * its tag out.
     */
    public MobileInfo(String mobileStr, String mobileKey, String mobilePre, int mobileStatus) {
        this.mobileStr = "";
        this.mobileKey = "";
        this.mobilePre = "";
        this.mobileStatus = 0;
        this.mobileStr = mobileStr;
        this.mobileKey = mobileKey;
        this.mobilePre = mobilePre;
        this.mobileStatus = mobileStatus;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (this.mobileStr != null) {
            _os.writeString(this.mobileStr, 0);
        }
        if (this.mobileKey != null) {
            _os.writeString(this.mobileKey, 1);
        }
        if (this.mobilePre != null) {
            _os.writeString(this.mobilePre, 2);
        }
        // mobileStatus has no null state, so it is always sent, with 0 as the default.
        _os.writeInt(this.mobileStatus, 3);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }


    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.mobileStr = _is.readString(0, false);
        this.mobileKey = _is.readString(1, false);
        this.mobilePre = _is.readString(2, false);
        // An absent tag 3 leaves mobileStatus unchanged, which is 0 for a fresh instance.
        this.mobileStatus = _is.readInt(this.mobileStatus, 3, false);
        this._jce_double_precision_ = _is.endRead();
    }

}
