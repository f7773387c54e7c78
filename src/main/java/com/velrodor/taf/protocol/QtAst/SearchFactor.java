/*
 * Carries one search factor as a JCE struct: a factor key, a display name, a result count and a
 * data type code, at tags 0 to 3. readFrom and writeTo must agree on the tag of every field. A
 * null string is left out when writing, while the two ints are always written.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 查询的因子描述
 */
final public class SearchFactor extends JceStruct {

    /**
     * 因子key
     */
    public String factorName = "";
    /**
     * 展示名
     */
    public String displayName = "";
    /**
     * 展示结果数
     */
    public int resultNum = 0;
    /**
     * 数据类型 0--字符串 1--字符串列表数据 2--迭代类型数据
     */
    public int dataType = 0;

    public SearchFactor() {
    }

    public SearchFactor(String factorName, String displayName, int resultNum, int dataType) {
        this.factorName = factorName;
        this.displayName = displayName;
        this.resultNum = resultNum;
        this.dataType = dataType;
    }

    @Override
    public void readFrom(JceDecoder jg) {
        jg.beginRead();
        // Each field is read back by its fixed tag. For the ints, the current field value is
        // handed in as the default argument, so a freshly built factor supplies 0.
        this.factorName = jg.readString(0, false);
        this.displayName = jg.readString(1, false);
        this.resultNum = jg.read(this.resultNum, 2, false);
        this.dataType = jg.read(this.dataType, 3, false);
        this._jce_double_precision_ = jg.endRead();
    }

    @Override
    public void writeTo(JceEncoder jg) {
        // The precision that the last endRead returned goes back to the encoder before any field
        // is written, so a factor that is decoded and then re-encoded carries it along.
        jg.setDoublePrecision(this._jce_double_precision_);
        if (null != this.factorName) {
            jg.write(this.factorName, 0);
        }
        if (null != this.displayName) {
            jg.write(this.displayName, 1);
        }
        jg.write(this.resultNum, 2);
        jg.write(this.dataType, 3);
        jg.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

}
