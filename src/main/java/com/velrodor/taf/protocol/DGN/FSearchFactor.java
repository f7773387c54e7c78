/*
 * Describes one factor: its internal and display names, a result count, a data type code and a
 * condition expression, encoded under tags 0 to 4, plus a selection flag kept only in memory.
 * readFrom treats all five tags as optional. writeTo skips a null name or display name and always
 * writes the two ints.
 */
package com.velrodor.taf.protocol.DGN;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 单个因子字段信息
 */
public final class FSearchFactor extends JceStruct
{

    /**
     * 因子名
     */
    public String factorName = "";

    /**
     * 展示名
     */
    public String displayName = "";

    /**
     * Sent at tag 2 and carried through encode and decode as a plain int.
     */
    public int resultNum = 0;

    /**
     * 因子数据类型
     */
    public int dataType = 0;

    /**
     * 表达式
     */
    public String condition;

    /**
     * 是否被选中
     */
    public boolean isCheck;


    public FSearchFactor()
    {
    }

    /**
     * Leaves isCheck at its default false; set it afterwards through setCheck.
     */
    public FSearchFactor(String factorName, String displayName, int resultNum, int dataType, String condition)
    {
        this.factorName = factorName;
        this.displayName = displayName;
        this.resultNum = resultNum;
        this.dataType = dataType;
        this.condition = condition;
    }

    @Override
    public void display(StringBuilder sb, int level)
    {

    }

    @Override
    public void readFrom(JceDecoder _jd)
    {
        _jd.beginRead();

        factorName = _jd.readString(0, false);

        displayName = _jd.readString(1, false);

        resultNum = _jd.readInt(resultNum, 2, false);

        dataType = _jd.readInt(dataType, 3, false);

        condition = _jd.readString(4, false);

        _jce_double_precision_ = _jd.endRead();

    }

    @Override
    public void writeTo(JceEncoder _je)
    {
        _je.setDoublePrecision(_jce_double_precision_);

        if (null != factorName) {
            _je.writeString(factorName, 0);
        }

        if (null != displayName) {
            _je.writeString(displayName, 1);
        }

        _je.writeInt(resultNum, 2);

        _je.writeInt(dataType, 3);

        _je.writeString(condition, 4);

        _je.endWrite();

    }

    /**
     * isCheck is not encoded, so readFrom leaves the flag as it was before decoding.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
