/*
 * Carries one dated item of factor data, a DateTime at tag 1 and a text payload at tag 2. readFrom
 * and writeTo use the same tags, and the precision that endRead returns is kept and handed back to
 * the encoder on write.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.protocol.IC.DateTime;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 因子数据
 * 
 */
public final class FactorData extends JceStruct
{
    // 数据日期
    public DateTime stDateTime = null;

    // 数据内容
    public String strData = "";

    public FactorData()
    {
    }

    /**
     * Stores both arguments as given; a null stDateTime or strData is accepted and later left out
     * by writeTo.
     */
    public FactorData(DateTime stDateTime, String strData)
    {
        this.stDateTime = stDateTime;
        this.strData = strData;
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    @Override
    public void readFrom(JceDecoder _is)
    {
        _is.beginRead();
        stDateTime = _is.readStruct(cache_stDateTime, 1, false);
        strData = _is.readString(2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os)
    {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != stDateTime)
        {
            _os.writeStruct(stDateTime, 1);
        }
        if (null != strData)
        {
            _os.writeString(strData, 2);
        }
        _os.endWrite();
    }

    /**
     * Static, so one DateTime is shared by every decode; readFrom passes it to readStruct as an
     * instance of the type expected at tag 1.
     */
    static DateTime cache_stDateTime = new DateTime();
}
