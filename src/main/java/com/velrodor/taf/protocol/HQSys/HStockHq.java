/*
 * Aggregate quote record that nests up to sixteen struct sections alongside a setcode short, a
 * code, a name and a precision short, all under JCE tags 0 to 19. Each nested section has its own
 * static prototype, and readFrom passes each prototype to readStruct for its tag so that the
 * decoder builds the right type per tag. writeTo writes only the non-null sections, so one record
 * can carry just the sections that have been filled in. shtSetcode and shtPrecise are always
 * present, and the code and name strings are written unless they are null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockHq extends JceStruct {
    /**
     * One prototype per struct tag, created once at class load and shared by every HStockHq.
     * readFrom uses each one for exactly one tag.
     */
    static HStockSimHq cache_stSimHq = new HStockSimHq();
    static HStockExHq cache_stExHq = new HStockExHq();
    static HStockQhHq cache_stQhHq = new HStockQhHq();
    static HStockBlockHq cache_stBlockHq = new HStockBlockHq();
    static HStockDeriveHq cache_stDeriveHq = new HStockDeriveHq();
    static HStockCwHq cache_stCwHq = new HStockCwHq();
    /**
     * The six money-flow tags, 10 to 15, each get a separate HTolMoneyFlow prototype even though
     * they share a type.
     */
    static HTolMoneyFlow cache_stMF = new HTolMoneyFlow();
    static HTolMoneyFlow cache_st3MinMF = new HTolMoneyFlow();
    static HTolMoneyFlow cache_st5MinMF = new HTolMoneyFlow();
    static HTolMoneyFlow cache_st10MinMF = new HTolMoneyFlow();
    static HTolMoneyFlow cache_st30MinMF = new HTolMoneyFlow();
    static HTolMoneyFlow cache_st60MinMF = new HTolMoneyFlow();
    static HStockZQHq cache_stZQhq = new HStockZQHq();
    static HStockTB cache_stTB = new HStockTB();
    static HStockOptHq cache_stOpt = new HStockOptHq();
    static HStockHK cache_stHK = new HStockHK();

    public HStockSimHq stSimHq = null;
    public HStockExHq stExHq = null;
    /**
     * shtSetcode and shtPrecise are the only numeric fields here. As shorts they are written every
     * time, zero included, while every struct and string member can be absent.
     */
    public short shtSetcode = 0;
    public String sCode = "";
    public String sName = "";
    public short shtPrecise = 0;
    public HStockQhHq stQhHq = null;
    public HStockBlockHq stBlockHq = null;
    public HStockDeriveHq stDeriveHq = null;
    public HStockCwHq stCwHq = null;
    public HTolMoneyFlow stMF = null;
    public HTolMoneyFlow st3MinMF = null;
    public HTolMoneyFlow st5MinMF = null;
    public HTolMoneyFlow st10MinMF = null;
    public HTolMoneyFlow st30MinMF = null;
    public HTolMoneyFlow st60MinMF = null;
    public HStockZQHq stZQhq = null;
    public HStockTB stTB = null;
    public HStockOptHq stOpt = null;
    public HStockHK stHK = null;

    public HStockHq() {
    }

    public HStockHq(HStockSimHq stSimHq, HStockExHq stExHq, short shtSetcode, String sCode, String sName, short shtPrecise, HStockQhHq stQhHq, HStockBlockHq stBlockHq, HStockDeriveHq stDeriveHq, HStockCwHq stCwHq, HTolMoneyFlow stMF, HTolMoneyFlow st3MinMF, HTolMoneyFlow st5MinMF, HTolMoneyFlow st10MinMF, HTolMoneyFlow st30MinMF, HTolMoneyFlow st60MinMF, HStockZQHq stZQhq, HStockTB stTB, HStockOptHq stOpt, HStockHK stHK) {
        this.stSimHq = stSimHq;
        this.stExHq = stExHq;
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.shtPrecise = shtPrecise;
        this.stQhHq = stQhHq;
        this.stBlockHq = stBlockHq;
        this.stDeriveHq = stDeriveHq;
        this.stCwHq = stCwHq;
        this.stMF = stMF;
        this.st3MinMF = st3MinMF;
        this.st5MinMF = st5MinMF;
        this.st10MinMF = st10MinMF;
        this.st30MinMF = st30MinMF;
        this.st60MinMF = st60MinMF;
        this.stZQhq = stZQhq;
        this.stTB = stTB;
        this.stOpt = stOpt;
        this.stHK = stHK;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Tags are read in the same ascending order, 0 to 19, in which writeTo emits them, and
        // each struct is paired with the prototype declared for its tag.
        this.stSimHq = jceDecoder.readStruct(cache_stSimHq, 0, false);
        this.stExHq = jceDecoder.readStruct(cache_stExHq, 1, false);
        this.shtSetcode = jceDecoder.readShort(this.shtSetcode, 2, false);
        this.sCode = jceDecoder.readString(3, false);
        this.sName = jceDecoder.readString(4, false);
        this.shtPrecise = jceDecoder.readShort(this.shtPrecise, 5, false);
        this.stQhHq = jceDecoder.readStruct(cache_stQhHq, 6, false);
        this.stBlockHq = jceDecoder.readStruct(cache_stBlockHq, 7, false);
        this.stDeriveHq = jceDecoder.readStruct(cache_stDeriveHq, 8, false);
        this.stCwHq = jceDecoder.readStruct(cache_stCwHq, 9, false);
        // Tags 10 through 15 all decode HTolMoneyFlow, so swapping two of these tag numbers would
        // still compile but would put the st3MinMF data into st5MinMF, for example.
        this.stMF = jceDecoder.readStruct(cache_stMF, 10, false);
        this.st3MinMF = jceDecoder.readStruct(cache_st3MinMF, 11, false);
        this.st5MinMF = jceDecoder.readStruct(cache_st5MinMF, 12, false);
        this.st10MinMF = jceDecoder.readStruct(cache_st10MinMF, 13, false);
        this.st30MinMF = jceDecoder.readStruct(cache_st30MinMF, 14, false);
        this.st60MinMF = jceDecoder.readStruct(cache_st60MinMF, 15, false);
        this.stZQhq = jceDecoder.readStruct(cache_stZQhq, 16, false);
        this.stTB = jceDecoder.readStruct(cache_stTB, 17, false);
        this.stOpt = jceDecoder.readStruct(cache_stOpt, 18, false);
        this.stHK = jceDecoder.readStruct(cache_stHK, 19, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // The precision flag captured by the last readFrom is set before the first struct is
        // written, so it is in place for every section below.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stSimHq != null) {
            jceEncoder.writeStruct(this.stSimHq, 0);
        }
        if (this.stExHq != null) {
            jceEncoder.writeStruct(this.stExHq, 1);
        }
        // Written unconditionally, unlike the surrounding structs, so tag 2 is present in every
        // encoded HStockHq.
        jceEncoder.writeShort(this.shtSetcode, 2);
        if (this.sCode != null) {
            jceEncoder.writeString(this.sCode, 3);
        }
        if (this.sName != null) {
            jceEncoder.writeString(this.sName, 4);
        }
        jceEncoder.writeShort(this.shtPrecise, 5);
        // From here to tag 19 every member is a struct with its own null check. A record built
        // with the no-argument constructor writes only tags 2, 3, 4 and 5, because sCode and sName
        // start as empty strings rather than null.
        if (this.stQhHq != null) {
            jceEncoder.writeStruct(this.stQhHq, 6);
        }
        if (this.stBlockHq != null) {
            jceEncoder.writeStruct(this.stBlockHq, 7);
        }
        if (this.stDeriveHq != null) {
            jceEncoder.writeStruct(this.stDeriveHq, 8);
        }
        if (this.stCwHq != null) {
            jceEncoder.writeStruct(this.stCwHq, 9);
        }
        if (this.stMF != null) {
            jceEncoder.writeStruct(this.stMF, 10);
        }
        if (this.st3MinMF != null) {
            jceEncoder.writeStruct(this.st3MinMF, 11);
        }
        if (this.st5MinMF != null) {
            jceEncoder.writeStruct(this.st5MinMF, 12);
        }
        if (this.st10MinMF != null) {
            jceEncoder.writeStruct(this.st10MinMF, 13);
        }
        if (this.st30MinMF != null) {
            jceEncoder.writeStruct(this.st30MinMF, 14);
        }
        if (this.st60MinMF != null) {
            jceEncoder.writeStruct(this.st60MinMF, 15);
        }
        if (this.stZQhq != null) {
            jceEncoder.writeStruct(this.stZQhq, 16);
        }
        if (this.stTB != null) {
            jceEncoder.writeStruct(this.stTB, 17);
        }
        if (this.stOpt != null) {
            jceEncoder.writeStruct(this.stOpt, 18);
        }
        if (this.stHK != null) {
            jceEncoder.writeStruct(this.stHK, 19);
        }
        // endWrite closes the struct after tag 19 and must stay the last call.
        jceEncoder.endWrite();
    }
}
