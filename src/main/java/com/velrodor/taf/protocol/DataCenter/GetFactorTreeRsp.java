/*
 * Response that carries a return code, a message, one FactorTreeInfo struct and a FactorTreeInfo
 * array at tags 0 to 3. readFrom decodes the struct through cache_factorTree and the array through
 * cache_factorList, both static templates shared by all instances. writeTo always writes the code
 * and writes the other three fields only when they are non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetFactorTreeRsp extends JceStruct {
    /**
     * Template passed to readStruct for tag 2; unlike the array template, it is built directly in
     * its initializer rather than in the static block.
     */
    static FactorTreeInfo cache_factorTree = new FactorTreeInfo();
    static FactorTreeInfo[] cache_factorList = new FactorTreeInfo[1];
    public int iRet;
    public String msg;
    public FactorTreeInfo factorTree;
    public FactorTreeInfo[] factorList;

    public GetFactorTreeRsp() {
        this.iRet = 0;
        this.msg = "";
        this.factorTree = null;
        this.factorList = null;
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
    }

    @Override
    public void readFrom(JceDecoder _jceInputStream) {
        _jceInputStream.beginRead();
        this.iRet = _jceInputStream.readInt(this.iRet, 0, false);
        this.msg = _jceInputStream.readString(1, false);
        this.factorTree = _jceInputStream.readStruct(cache_factorTree, 2, false);
        this.factorList = _jceInputStream.readArray(cache_factorList, 3, false);
        this._jce_double_precision_ = _jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder _jceOutputStream) {
        _jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        _jceOutputStream.writeInt(this.iRet, 0);
        if (this.msg != null) {
            _jceOutputStream.writeString(this.msg, 1);
        }
        // A response created with the no-arg constructor has both the tree and the list null, so
        // it encodes only tags 0 and 1.
        if (this.factorTree != null) {
            _jceOutputStream.writeStruct(this.factorTree, 2);
        }
        if (this.factorList != null) {
            _jceOutputStream.writeArray(this.factorList, 3);
        }
        _jceOutputStream.endWrite();
    }

    /**
     * Passing null for the tree or the list is allowed and only omits that tag on write; non-null
     * values are kept by reference.
     */
    public GetFactorTreeRsp(int iRet, String msg, FactorTreeInfo factorTree, FactorTreeInfo[] factorList) {
        this.iRet = iRet;
        this.msg = msg;
        this.factorTree = factorTree;
        this.factorList = factorList;
    }

    static {
        cache_factorList[0] = new FactorTreeInfo();
    }
}
