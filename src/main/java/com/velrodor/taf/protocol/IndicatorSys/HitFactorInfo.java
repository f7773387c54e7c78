/*
 * Holds one hit factor record and converts it to and from the tagged binary form of JceDecoder and
 * JceEncoder. readFrom and writeTo use the same tag numbers, 0 to 5 in field order, so a tag
 * changed in one must be changed in the other. writeTo leaves out any string field that is null,
 * but always writes iFactorId. The double-precision setting returned by endRead is kept in
 * _jce_double_precision_ and handed back to the encoder on the next writeTo.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * <p/>
 * 命中的因子
 */
public final class HitFactorInfo extends JceStruct {
    /**
     * 因子名称
     */
    public String sFactorName;
    /**
     * http URL
     */
    public String sUrl;
    /**
     * 因子类别
     */
    public String sFactorType;
    /**
     * 因子展示信息
     */
    public String sText;
    /**
     * 因子id
     */
    public int iFactorId;
    /**
     * 因子id，当string使用
     */
    public String sFactorId;

    /**
     * Every string starts empty and the id starts at zero, so a new object writes all six tags.
     */
    public HitFactorInfo() {
        this.sFactorName = "";					
        this.sUrl = "";
        this.sFactorType = "";
        this.sText = "";
        this.iFactorId = 0;
        this.sFactorId = "";
    }
    
    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        this.sFactorName = _os.readString(0, false);
        this.sUrl = _os.readString(1, false);
        this.sFactorType = _os.readString(2, false);
        this.sText = _os.readString(3, false);
        // Passes the current iFactorId as the fallback for a missing tag 4; the string reads take
        // no such argument.
        this.iFactorId = _os.readInt(this.iFactorId, 4, false);
        this.sFactorId = _os.readString(5, false);
        _jce_double_precision_ = _os.endRead();
    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != this.sFactorName) {
            _os.writeString(this.sFactorName, 0);
        }
        if (null != this.sUrl) {
            _os.writeString(this.sUrl, 1);
        }
        if (null != this.sFactorType) {
            _os.writeString(this.sFactorType, 2);
        }
        if (null != this.sText) {
            _os.writeString(this.sText, 3);
        }
        _os.writeInt(this.iFactorId, 4);
        if (null != this.sFactorId) {
            _os.writeString(this.sFactorId, 5);
        }
        _os.endWrite();
    }

    public void display(StringBuilder _os, int _level) {
    }

    
    /**
     * Stores the arguments as given; null strings are accepted, and writeTo then skips them.
     */
    public HitFactorInfo(String sFactorName, String sUrl, String sFactorType, String sText, int iFactorId, String sFactorId) {
        this.sFactorName = sFactorName;					
        this.sUrl = sUrl;					
        this.sFactorType = sFactorType;					
        this.sText = sText;					
        this.iFactorId = iFactorId;					
        this.sFactorId = sFactorId;					
    }
}
