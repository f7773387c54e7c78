/*
 * Describes one node of the indicator tree as an int type and four strings, and converts it to and
 * from the tagged encoding under tags 1 to 5. ConditionItem embeds it at its own tag 1, so the
 * node travels inside each condition item.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *  选股接口指标树结构属性
 */
public final class FactorNodeProp extends JceStruct {

    /**
     *  节点属性文档参考FNPropType
     */
    public int type = 0;

    /**
     *  显示名称
     */
    public String dispName = "";

    /**
     *  条件，由指标id和比较符号组成
     */
    public String cond = "";

    /**
     *  指标id
     */
    public String factorName = "";

    /**
     *  自动提交的值
     */
    public String code = "";

    public FactorNodeProp() {
    }

    /**
     * The type argument takes an FNPropType code; for example, 1 marks a condition node that has
     * further nodes below it.
     */
    public FactorNodeProp(int type, String dispName, String cond, String factorName, String code) {
        this.type = type;
        this.dispName = dispName;
        this.cond = cond;
        this.factorName = factorName;
        this.code = code;
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        encoder.writeInt(type, 1);
        // Each string is written only when it is non-null. All four default to an empty string, so
        // a new instance writes all five tags, while one built with a null dispName writes only
        // tags 1, 3, 4 and 5.
        if (dispName != null) {
            encoder.writeString(dispName, 2);
        }
        if (cond != null) {
            encoder.writeString(cond, 3);
        }
        if (factorName != null) {
            encoder.writeString(factorName, 4);
        }
        if (code != null) {
            encoder.writeString(code, 5);
        }
        encoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int showTabCount) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        type = decoder.readInt(type, 1, false);
        // Unlike the int at tag 1, the strings are read without passing in their current value.
        dispName = decoder.readString(2, false);
        cond = decoder.readString(3, false);
        factorName = decoder.readString(4, false);
        code = decoder.readString(5, false);
        _jce_double_precision_ = decoder.endRead();
    }
    static int cache_type = 0;
}
