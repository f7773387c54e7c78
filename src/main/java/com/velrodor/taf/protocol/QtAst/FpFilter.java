/*
 * Carries filter settings for one trade date as a JCE struct with tags 0 to 5: an int date, an int
 * array of sector values and four exclusion flags. readFrom decodes all six tags as not required,
 * and writeTo encodes them in the same order. The sector array is left out when it is null.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FpFilter extends JceStruct {
    static int[] cache_listSector;
    public int tradeDate;
    public int[] listSector;
    public boolean excludeSt;
    public boolean excludeNew;
    public boolean excludeDelist;
    public boolean excludeResumption;

    /**
     * All four exclusion flags start true. readFrom passes each flag's current value to
     * readBoolean, so a message holding only tags 0 and 1, decoded into a new FpFilter, leaves all
     * four flags true, not false.
     */
    public FpFilter() {
        this.tradeDate = 0;
        this.listSector = null;
        this.excludeSt = true;
        this.excludeNew = true;
        this.excludeDelist = true;
        this.excludeResumption = true;
    }

    public FpFilter(int tradeDate, int[] listSector, boolean excludeSt, boolean excludeNew, boolean excludeDelist, boolean excludeResumption) {
        this.tradeDate = tradeDate;
        this.listSector = listSector;
        this.excludeSt = excludeSt;
        this.excludeNew = excludeNew;
        this.excludeDelist = excludeDelist;
        this.excludeResumption = excludeResumption;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.tradeDate = _is.readInt(this.tradeDate, 0, false);
        this.listSector = _is.readIntArray(cache_listSector, 1, false);
        this.excludeSt = _is.readBoolean(this.excludeSt, 2, false);
        this.excludeNew = _is.readBoolean(this.excludeNew, 3, false);
        this.excludeDelist = _is.readBoolean(this.excludeDelist, 4, false);
        this.excludeResumption = _is.readBoolean(this.excludeResumption, 5, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.tradeDate, 0);
        // listSector is the only field that can be left out. A null array omits tag 1, while the
        // date and the four flags are always written.
        if (this.listSector != null) {
            _os.writeIntArray(this.listSector, 1);
        }

        _os.writeBoolean(this.excludeSt, 2);
        _os.writeBoolean(this.excludeNew, 3);
        _os.writeBoolean(this.excludeDelist, 4);
        _os.writeBoolean(this.excludeResumption, 5);
        _os.endWrite();
    }

    static {
        // One zero element is enough to hand readIntArray an int array for tag 1.
        cache_listSector = new int[1];
        cache_listSector[0] = 0;
    }
}
