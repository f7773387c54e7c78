/*
 * Describes a related entry by market, code, type codes and name, plus three nested structs
 * (HYYInfo, HFXInfo, HKZZInfo) at tags 3 to 5, and moves it through the JCE encoder and decoder
 * under tags 0 to 8. The nested structs are null by default and are written only when set.
 * Decoding them uses shared template instances created once in the static block. readFrom and
 * writeTo use matching tags, so a new field needs the same tag on both sides.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 关联数据
 */
public final class RelationStock extends JceStruct {
    public short shtMarket = 0;
    public String sCode = "";
    public short shtType = 0;
    /**
     * The three cache_ fields are shared by every instance and are assigned only in the static
     * block. readStruct receives them as templates, and no decoded result is stored back into
     * them.
     */
    static HYYInfo cache_sYYInfo;
    public HYYInfo sYYInfo = null;
    static HFXInfo cache_sFXInfo;
    public HFXInfo sFXInfo = null;
    static HKZZInfo cache_sKZZInfo;
    public HKZZInfo sKZZInfo = null;
    public String sName = "";
    public short shtMainType = 0;
    public short shtSubType = 0;

    public RelationStock() {
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.shtMarket = _is.readShort(this.shtMarket, 0, false);
        this.sCode = _is.readString(1, false);
        this.shtType = _is.readShort(this.shtType, 2, false);
        // readStruct is given the template, not the current field value. Whatever it returns
        // therefore replaces sYYInfo, sFXInfo and sKZZInfo even if they were set beforehand.
        this.sYYInfo = (_is.readStruct(cache_sYYInfo, 3, false));
        this.sFXInfo = (_is.readStruct(cache_sFXInfo, 4, false));
        this.sKZZInfo = (_is.readStruct(cache_sKZZInfo, 5, false));
        this.sName = _is.readString(6, false);
        this.shtMainType = _is.readShort(this.shtMainType, 7, false);
        this.shtSubType = _is.readShort(this.shtSubType, 8, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // Null strings and null structs are skipped. A default-built instance therefore writes
        // tags 0, 1, 2, 6, 7 and 8 but not 3 to 5.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeShort(this.shtMarket, 0);
        if (this.sCode != null) {
            _os.writeString(this.sCode, 1);
        }
        _os.writeShort(this.shtType, 2);
        if (this.sYYInfo != null) {
            _os.writeStruct(this.sYYInfo, 3);
        }
        if (this.sFXInfo != null) {
            _os.writeStruct(this.sFXInfo, 4);
        }
        if (this.sKZZInfo != null) {
            _os.writeStruct(this.sKZZInfo, 5);
        }
        if (this.sName != null) {
            _os.writeString(this.sName, 6);
        }
        _os.writeShort(this.shtMainType, 7);
        _os.writeShort(this.shtSubType, 8);
        _os.endWrite();
    }

    static {

        // Built when the class loads, so the templates exist before readFrom can run.
        cache_sYYInfo = new HYYInfo();

        cache_sFXInfo = new HFXInfo();

        cache_sKZZInfo = new HKZZInfo();
    }

    /**
     * Stores the nested structs by reference as given. Passing null for any of them drops that tag
     * on the next write.
     */
    public RelationStock(short shtMarket, String sCode, short shtType, HYYInfo sYYInfo, HFXInfo sFXInfo, HKZZInfo sKZZInfo, String sName, short shtMainType, short shtSubType) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.shtType = shtType;
        this.sYYInfo = sYYInfo;
        this.sFXInfo = sFXInfo;
        this.sKZZInfo = sKZZInfo;
        this.sName = sName;
        this.shtMainType = shtMainType;
        this.shtSubType = shtSubType;
    }

}
