/*
 * Describes one index entry: an id, code, name, content, an sPwd string, a period type, a category
 * and an array of IndexParam, encoded as tags 1 to 8 in that order. The ints at tags 1, 6 and 7
 * are always written; the four strings and the array are each left out when null. The array is
 * decoded through the shared cache_vIndexParam sample, whose element is an IndexParam from the
 * imported package. The precision returned by endRead is passed to the encoder on the next
 * writeTo.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.dg.index.protocol.IndexParam;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * <p/>
 * 指标内容
 */
public final class IndexDetail extends JceStruct {


    public int id;
    public String sCode;
    public String sName;
    public String sContent;
    public String sPwd;
    public int ePeriodType;
    public int eCategory;
    public IndexParam[] vIndexParam;

    static int cache_ePeriodType;
    static int cache_eCategory;
    static IndexParam[] cache_vIndexParam;

    static {
        cache_ePeriodType = 0;
        cache_eCategory = 0;
        cache_vIndexParam = new IndexParam[1];
        IndexParam _tmp_cache_vIndexParam0 = new IndexParam();
        cache_vIndexParam[0] = _tmp_cache_vIndexParam0;
    }

    /**
     * ePeriodType starts at 7 and eCategory at 3, which is the value of
     * INDEX_OPERATION_CATEGORY._E_CATEGORY_VIP. Because readFrom passes current values as
     * fallbacks, these starting values stay when tags 6 and 7 are absent.
     */
    public IndexDetail() {
        this.id = 0;
        this.sCode = "";
        this.sName = "";
        this.sContent = "";
        this.sPwd = "";
        this.ePeriodType = 7;
        this.eCategory = 3;
        this.vIndexParam = null;
    }

    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        this.id = _os.readInt(this.id, 1, false);
        this.sCode = _os.readString(2, false);
        this.sName = _os.readString(3, false);
        this.sContent = _os.readString(4, false);
        this.sPwd = _os.readString(5, false);
        this.ePeriodType = _os.readInt(this.ePeriodType, 6, false);
        this.eCategory = _os.readInt(this.eCategory, 7, false);
        this.vIndexParam = (IndexParam[]) _os.readArray((Object[]) cache_vIndexParam, 8, false);
        _jce_double_precision_ = _os.endRead();
    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(this.id, 1);
        if (null != this.sCode) {
            _os.writeString(this.sCode, 2);
        }
        if (null != this.sName) {
            _os.writeString(this.sName, 3);
        }
        if (null != this.sContent) {
            _os.writeString(this.sContent, 4);
        }
        if (null != this.sPwd) {
            _os.writeString(this.sPwd, 5);
        }
        _os.writeInt(this.ePeriodType, 6);
        _os.writeInt(this.eCategory, 7);
        if (null != this.vIndexParam) {
            _os.writeArray((Object[]) this.vIndexParam, 8);
        }
        _os.endWrite();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Stores every argument as given, including the array reference, without checks.
     */
    public IndexDetail(int id, String sCode, String sName, String sContent, String sPwd, int ePeriodType, int eCategory, IndexParam[] vIndexParam) {
        this.id = id;
        this.sCode = sCode;
        this.sName = sName;
        this.sContent = sContent;
        this.sPwd = sPwd;
        this.ePeriodType = ePeriodType;
        this.eCategory = eCategory;
        this.vIndexParam = vIndexParam;
    }
}
