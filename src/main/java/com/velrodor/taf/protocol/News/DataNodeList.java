/*
 * Encodes columId as field 0, the DataNode array vList as field 1, and lastUpdateTime, subType and
 * lastNewsId as fields 2 to 4, then decodes them from the same numbers. Only columId is read with
 * the flag set to true. For field 1, readArray receives cache_vList, which the static block fills
 * with one empty DataNode when the class loads.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DataNodeList extends JceStruct {
    static DataNode[] cache_vList = new DataNode[1];
    public int columId;
    public long lastUpdateTime;
    public String lastNewsId;
    public int subType;
    public DataNode[] vList;

    static {
        cache_vList[0] = new DataNode();
    }

    public DataNodeList() {
        this.columId = 0;
        this.vList = null;
        this.lastUpdateTime = 0;
        this.subType = 0;
        this.lastNewsId = "";
    }

    public DataNodeList(int columId2, DataNode[] vList2, long lastUpdateTime2, int subType2, String lastNewsId2) {
        this.columId = 0;
        this.vList = null;
        this.lastUpdateTime = 0;
        this.subType = 0;
        this.lastNewsId = "";
        this.columId = columId2;
        this.vList = vList2;
        this.lastUpdateTime = lastUpdateTime2;
        this.subType = subType2;
        this.lastNewsId = lastNewsId2;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.columId, 0);
        DataNode[] dataNodeArr = this.vList;
        // Field 1 is left out of the output when vList is null, as it is after the no-argument
        // constructor. readFrom reads that field with the flag false.
        if (dataNodeArr != null) {
            _os.writeArray(dataNodeArr, 1);
        }
        _os.writeLong(this.lastUpdateTime, 2);
        _os.writeInt(this.subType, 3);
        String str = this.lastNewsId;
        // Field 4 gets the same null check. Both constructors first set lastNewsId to "", so it is
        // null only if null is stored into it afterwards.
        if (str != null) {
            _os.writeString(str, 4);
        }
        _os.endWrite();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.columId = _is.readInt(this.columId, 0, true);
        this.vList = _is.readArray(cache_vList, 1, false);
        this.lastUpdateTime = _is.readLong(this.lastUpdateTime, 2, false);
        this.subType = _is.readInt(this.subType, 3, false);
        this.lastNewsId = _is.readString(4, false);
        this._jce_double_precision_ = _is.endRead();
    }
}
