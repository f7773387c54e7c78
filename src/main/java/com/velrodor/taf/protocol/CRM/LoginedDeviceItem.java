/*
 * Describes one logged-in device as a name, a model and a long loginTime, encoded under JCE tags
 * 0, 1 and 2. writeTo skips null strings but always writes loginTime. readFrom reads all three
 * tags as optional and keeps the current loginTime when tag 2 is missing.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LoginedDeviceItem extends JceStruct {
    public String deviceName;

    public String deviceModel;

    public long loginTime;

    public LoginedDeviceItem() {
        this.deviceName = "";
        this.deviceModel = "";
        this.loginTime = 0L;
    }

    public LoginedDeviceItem(String deviceName, String deviceModel, long loginTime) {
        this.deviceName = "";
        this.deviceModel = "";
        this.loginTime = 0L;
        this.deviceName = deviceName;
        this.deviceModel = deviceModel;
        this.loginTime = loginTime;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (this.deviceName != null) {
            _os.writeString(this.deviceName, 0);
        }
        if (this.deviceModel != null) {
            _os.writeString(this.deviceModel, 1);
        }
        // loginTime is always written, so its default of 0 goes out explicitly.
        _os.writeLong(this.loginTime, 2);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }


    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // No fallback is given for strings, so an absent tag does not restore the empty-string
        // default.
        this.deviceName = _is.readString(0, false);
        this.deviceModel = _is.readString(1, false);
        this.loginTime = _is.readLong(this.loginTime, 2, false);
        // Keeps the precision from endRead so that a later writeTo reuses it.
        this._jce_double_precision_ = _is.endRead();
    }

}
