/*
 * Describes one factor as a tagged record: writeTo hands each field to a JceEncoder under a fixed
 * numeric tag, and readFrom pulls the same tags back from a JceDecoder in the same ascending
 * order. The two methods must agree field by field, since a tag changed in only one of them stops
 * that field from surviving a round trip. Reference fields are sent only when non-null, while
 * numeric fields are always sent. The static arrays built at class load are passed into readFrom's
 * array reads.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 因子
 */
public final class Factor extends JceStruct {

    /**
     * 因子名
     */
    public String name;
    /**
     * 因子类型
     */
    public int ftype;
    /**
     * 因子来源
     */
    public int fsrc;
    /**
     * 因子描述
     */
    public String description;
    /**
     * 因子表名
     */
    public String srcTable;
    /**
     * 因子字段名
     */
    public String srcSection;
    /**
     * 因子计算公式
     */
    public String formula;
    /**
     * 因子公式描述语
     */
    public String formulaDesc;
    /**
     * 变化时间
     */
    public long modified;
    /**
     * 备注
     */
    public String remarks;
    /**
     * 版本号
     */
    public long version;
    /**
     * 状态
     */
    public int status;
    /**
     * 元数据
     */
    public String metainfo;
    /**
     * 支持市场
     */
    public String[] supportMarkets;
    /**
     * 填充方式
     */
    public int fillMode;
    /**
     * 支持模式
     */
    public int supportMode;
    public String indiFormula;
    /**
     * 选项
     */
    public String[] options;
    public int etype;
    public String foreignKey;
    /**
     * 数据类型
     */
    public int dtype;
    /**
     * 偏移
     */
    public int offset;
    public String foreignName;
    /**
     * 权限控制
     */
    public int access;
    public int dbid;

    /**
     * Every string starts as "", every number as zero, and both arrays as null. Because writeTo
     * skips only null references, a default instance encodes all eleven string tags and all twelve
     * numeric tags but neither tag 17 nor tag 21.
     */
    public Factor() {
        this.name = "";
        this.ftype = 0;
        this.fsrc = 0;
        this.description = "";
        this.srcTable = "";
        this.srcSection = "";
        this.formula = "";
        this.formulaDesc = "";
        this.modified = 0L;
        this.remarks = "";
        this.version = 0L;
        this.status = 0;
        this.metainfo = "";
        this.supportMarkets = null;
        this.fillMode = 0;
        this.supportMode = 0;
        this.indiFormula = "";
        this.options = null;
        this.etype = 0;
        this.foreignKey = "";
        this.dtype = 0;
        this.offset = 0;
        this.foreignName = "";
        this.access = 0;
        this.dbid = 0;
    }

    /**
     * Arguments are stored exactly as given. The two arrays are kept by reference, so later edits
     * to the caller's array show up here. A null string passed in makes writeTo omit that field's
     * tag.
     */
    public Factor(String name, int ftype, int fsrc, String description, String srcTable, String srcSection, String formula, String formulaDesc, long modified, String remarks, long version, int status, String metainfo, String[] supportMarkets, int fillMode, int supportMode, String indiFormula, String[] options, int etype, String foreignKey, int dtype, int offset, String foreignName, int access, int dbid) {
        this.name = name;
        this.ftype = ftype;
        this.fsrc = fsrc;
        this.description = description;
        this.srcTable = srcTable;
        this.srcSection = srcSection;
        this.formula = formula;
        this.formulaDesc = formulaDesc;
        this.modified = modified;
        this.remarks = remarks;
        this.version = version;
        this.status = status;
        this.metainfo = metainfo;
        this.supportMarkets = supportMarkets;
        this.fillMode = fillMode;
        this.supportMode = supportMode;
        this.indiFormula = indiFormula;
        this.options = options;
        this.etype = etype;
        this.foreignKey = foreignKey;
        this.dtype = dtype;
        this.offset = offset;
        this.foreignName = foreignName;
        this.access = access;
        this.dbid = dbid;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // The precision setting goes to the encoder first, ahead of every field write.
        _os.setDoublePrecision(this._jce_double_precision_);
        // A null name sends nothing for tag 1, while the int right after it goes out even when it
        // is 0.
        if (null != this.name) {
            _os.writeString(this.name, 1);
        }
        _os.writeInt(this.ftype, 2);
        _os.writeInt(this.fsrc, 3);
        if (null != this.description) {
            _os.writeString(this.description, 4);
        }
        if (null != this.srcTable) {
            _os.writeString(this.srcTable, 5);
        }
        if (null != this.srcSection) {
            _os.writeString(this.srcSection, 6);
        }
        if (null != this.formula) {
            _os.writeString(this.formula, 7);
        }
        if (null != this.formulaDesc) {
            _os.writeString(this.formulaDesc, 8);
        }
        // The tags jump from 8 to 10. Tags 9, 14, 15, 23 and 26 are neither written nor read by
        // this class, so a new field must take a free tag and use it in both writeTo and readFrom.
        _os.writeLong(this.modified, 10);
        if (null != this.remarks) {
            _os.writeString(this.remarks, 11);
        }
        _os.writeLong(this.version, 12);
        _os.writeInt(this.status, 13);
        if (null != this.metainfo) {
            _os.writeString(this.metainfo, 16);
        }
        if (null != this.supportMarkets) {
            // The string array goes out as one array value under tag 17. A null array writes
            // nothing, but an empty array still has a non-null reference and is written.
            _os.writeArray(this.supportMarkets, 17);
        }
        _os.writeInt(this.fillMode, 18);
        _os.writeInt(this.supportMode, 19);
        if (null != this.indiFormula) {
            _os.writeString(this.indiFormula, 20);
        }
        if (null != this.options) {
            _os.writeArray(this.options, 21);
        }
        _os.writeInt(this.etype, 22);
        if (null != this.foreignKey) {
            _os.writeString(this.foreignKey, 24);
        }
        _os.writeInt(this.dtype, 25);
        _os.writeInt(this.offset, 27);
        if (null != this.foreignName) {
            _os.writeString(this.foreignName, 28);
        }
        _os.writeInt(this.access, 29);
        _os.writeInt(this.dbid, 30);
        // endWrite comes after the last tag (30), so any new field must be written before this
        // call.
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        // beginRead must come before the first field read, and endRead after the last one. The
        // reads between them follow the same tag order writeTo uses.
        _is.beginRead();
        // String reads take only the tag and the false flag. Numeric reads also receive the
        // field's current value as their first argument.
        this.name = _is.readString(1, false);
        this.ftype = _is.readInt(this.ftype, 2, false);
        this.fsrc = _is.readInt(this.fsrc, 3, false);
        this.description = _is.readString(4, false);
        this.srcTable = _is.readString(5, false);
        this.srcSection = _is.readString(6, false);
        this.formula = _is.readString(7, false);
        this.formulaDesc = _is.readString(8, false);
        this.modified = _is.readLong(this.modified, 10, false);
        this.remarks = _is.readString(11, false);
        this.version = _is.readLong(this.version, 12, false);
        this.status = _is.readInt(this.status, 13, false);
        this.metainfo = _is.readString(16, false);
        // The shared static cache_supportMarkets is passed in, and the same object serves every
        // Factor instance. readFrom for options at tag 21 follows the same pattern with
        // cache_options.
        this.supportMarkets = _is.readArray(cache_supportMarkets, 17, false);
        this.fillMode = _is.readInt(this.fillMode, 18, false);
        this.supportMode = _is.readInt(this.supportMode, 19, false);
        this.indiFormula = _is.readString(20, false);
        this.options = _is.readArray(cache_options, 21, false);
        this.etype = _is.readInt(this.etype, 22, false);
        this.foreignKey = _is.readString(24, false);
        this.dtype = _is.readInt(this.dtype, 25, false);
        this.offset = _is.readInt(this.offset, 27, false);
        this.foreignName = _is.readString(28, false);
        this.access = _is.readInt(this.access, 29, false);
        this.dbid = _is.readInt(this.dbid, 30, false);
        // The precision flag read back here is handed to setDoublePrecision, so a re-encoded instance
        // keeps the setting it arrived with.
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static int cache_access;

    static int cache_dtype;

    static int cache_etype;

    static int cache_fillMode;

    static int cache_fsrc;

    static int cache_ftype;

    static int cache_status;

    static int cache_supportMode;

    /**
     * This array and cache_options are created once by the static block below, not per instance.
     */
    static String[] cache_supportMarkets;

    static String[] cache_options;

    static {
        // Each cache array gets exactly one element, an empty string, so it is non-empty and its
        // element is a String.
        Factor.cache_supportMarkets = new String[1];
        Factor.cache_supportMarkets[0] = "";
        Factor.cache_options = new String[1];
        Factor.cache_options[0] = "";

    }

}
