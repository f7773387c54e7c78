/*
 * Describes a single stock entry: market, code, name, price, change, a consecutive count, an
 * FBoardPeriod, and a board name and type. It serialises these under tags 0 to 8 in field order.
 * ZtStageDetailBoardItem holds arrays of these items. readFrom and writeTo must use the same tag
 * for each field, or a decoded value lands in the wrong member.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.protocol.GarlaZo.FBoardPeriod;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

//连板梯队详情
public final class ZtStageDetailItem extends JceStruct {
    public int iMarket;             //市场代码
    public String sCode;            //股票代码
    public String sName;            //股票名称
    public double dNowPrice;        //最新价格
    public double dChgRatio;        //涨跌幅
    public int iContinueBoard;      //连续涨停天数
    public FBoardPeriod stBoard;    //连板详细信息
    public String blkName;          //板块名称
    public int blkType;             //板块类型

    /**
     * A prototype passed to readStruct so the decoder has an FBoardPeriod instance to work from.
     * The default constructor still leaves stBoard null.
     */
    static FBoardPeriod cache_stBoard = new FBoardPeriod();

    public ZtStageDetailItem() {
        iMarket = 0;
        sCode = "";
        sName = "";
        dNowPrice = 0.0;
        dChgRatio = 0.0;
        iContinueBoard = 0;
        // Unlike the string fields, stBoard starts null, so a default-constructed item encodes no
        // tag 6.
        stBoard = null;
        blkName = "";
        blkType = 0;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        iMarket = _is.readInt(iMarket, 0, false);
        sCode = _is.readString(1, false);
        sName = _is.readString(2, false);
        dNowPrice = _is.readDouble(dNowPrice, 3, false);
        dChgRatio = _is.readDouble(dChgRatio, 4, false);
        iContinueBoard = _is.readInt(iContinueBoard, 5, false);
        stBoard = _is.readStruct(cache_stBoard, 6, false);
        blkName = _is.readString(7, false);
        blkType = _is.readInt(blkType, 8, false);
        // Stored so that a later writeTo applies the same double precision setting before writing
        // tags 3 and 4.
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(iMarket, 0);
        // Strings and stBoard are written only when non-null. The int and double fields are always
        // written, even at 0 or 0.0.
        if (sCode != null) {
            _os.writeString(sCode, 1);
        }
        if (sName != null) {
            _os.writeString(sName, 2);
        }
        _os.writeDouble(dNowPrice, 3);
        _os.writeDouble(dChgRatio, 4);
        _os.writeInt(iContinueBoard, 5);
        if (stBoard != null) {
            _os.writeStruct(stBoard, 6);
        }
        if (blkName != null) {
            _os.writeString(blkName, 7);
        }
        _os.writeInt(blkType, 8);
        _os.endWrite();
    }

    /**
     * stBoard is kept by reference, so later changes to the passed FBoardPeriod show through this
     * item.
     */
    public ZtStageDetailItem(int iMarket, String sCode, String sName, double dNowPrice, double dChgRatio, int iContinueBoard, FBoardPeriod stBoard, String blkName, int blkType) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.dNowPrice = dNowPrice;
        this.dChgRatio = dChgRatio;
        this.iContinueBoard = iContinueBoard;
        this.stBoard = stBoard;
        this.blkName = blkName;
        this.blkType = blkType;
    }
}
