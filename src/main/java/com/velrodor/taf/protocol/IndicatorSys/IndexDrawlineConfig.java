/*
 * Describes one indicator's drawing configuration: formulaID, name, period, graph, poolType and
 * backtestID at tags 0 to 5, and an array of DrawlineItem at tag 6. readFrom decodes the tags in
 * order, using cache_vItem as the prototype for the item array, and writeTo writes the same tags
 * in the same order. GetDrawLineConfigRsp and GetIndexListRsp both carry arrays of this struct.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexDrawlineConfig extends JceStruct {
    /**
     * Constructing this prototype creates one DrawlineItem, which also loads that class and its
     * static DrawlineField and map prototypes.
     */
    static DrawlineItem[] cache_vItem = new DrawlineItem[] { new DrawlineItem() };

    public int formulaID = 0;
    public String name = "";
    public int period = 0;
    public int graph = 0;
    public int poolType = 0;
    public int backtestID = 0;
    public DrawlineItem[] vItem = null;

    public IndexDrawlineConfig() {
    }

    public IndexDrawlineConfig(int formulaID, String name, int period, int graph, int poolType, int backtestID, DrawlineItem[] vItem) {
        this.formulaID = formulaID;
        this.name = name;
        this.period = period;
        this.graph = graph;
        this.poolType = poolType;
        this.backtestID = backtestID;
        this.vItem = vItem;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.formulaID = _is.readInt(this.formulaID, 0, false);
        this.name = _is.readString(1, false);
        this.period = _is.readInt(this.period, 2, false);
        this.graph = _is.readInt(this.graph, 3, false);
        this.poolType = _is.readInt(this.poolType, 4, false);
        this.backtestID = _is.readInt(this.backtestID, 5, false);
        this.vItem = _is.readArray(cache_vItem, 6, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.formulaID, 0);
        // name and vItem are the only fields here that can be null, and both are skipped when they
        // are; the four ints are always written.
        if (null != this.name) {
            _os.writeString(this.name, 1);
        }
        _os.writeInt(this.period, 2);
        _os.writeInt(this.graph, 3);
        _os.writeInt(this.poolType, 4);
        _os.writeInt(this.backtestID, 5);
        if (null != this.vItem) {
            _os.writeArray(this.vItem, 6);
        }
        _os.endWrite();
    }
}
