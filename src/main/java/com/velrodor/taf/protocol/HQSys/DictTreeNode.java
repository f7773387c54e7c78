/*
 * Represents one tree node as a Jce struct at tags 0 to 5: an id, a level, a name, a type, a
 * string array and an array of child nodes of this same class. Because the children are
 * DictTreeNode structs themselves, a tree of any depth passes through the same readFrom and
 * writeTo pair.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DictTreeNode extends JceStruct {
    /**
     * Prototype arrays for tags 4 and 5: a one-element string array and a one-element array
     * holding a default DictTreeNode.
     */
    static String[] cache_vData;
    static DictTreeNode[] cache_vNode;
    public String sId = "";
    public String sName = "";
    public String[] vData = null;
    public DictTreeNode[] vNode = null;
    public int iLevel = 0;
    public int iType = 0;

    public DictTreeNode() {
    }

    public DictTreeNode(String sId, int iLevel, String sName, int iType, String[] vData, DictTreeNode[] vNode) {
        this.sId = sId;
        this.iLevel = iLevel;
        this.sName = sName;
        this.iType = iType;
        this.vData = vData;
        this.vNode = vNode;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sId = jceDecoder.readString(0, false);
        this.iLevel = jceDecoder.readInt(this.iLevel, 1, false);
        this.sName = jceDecoder.readString(2, false);
        this.iType = jceDecoder.readInt(this.iType, 3, false);
        this.vData = jceDecoder.readStringArray(cache_vData, 4, false);
        this.vNode = jceDecoder.readArray(cache_vNode, 5, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.sId != null) {
            jceEncoder.writeString(this.sId, 0);
        }
        jceEncoder.writeInt(this.iLevel, 1);
        if (this.sName != null) {
            jceEncoder.writeString(this.sName, 2);
        }
        jceEncoder.writeInt(this.iType, 3);
        // vData and vNode are skipped when null, so a leaf may carry no tag 4 or tag 5 at all.
        if (this.vData != null) {
            jceEncoder.writeArray(this.vData, 4);
        }
        if (this.vNode != null) {
            jceEncoder.writeArray(this.vNode, 5);
        }
        jceEncoder.endWrite();
    }

    static {
        cache_vData = new String[1];
        cache_vData[0] = "";
        cache_vNode = new DictTreeNode[1];
        // Creating a DictTreeNode inside the class's own static initializer works because the
        // constructor touches only instance fields.
        DictTreeNode dictTreeNode = new DictTreeNode();
        cache_vNode[0] = dictTreeNode;
    }
}
