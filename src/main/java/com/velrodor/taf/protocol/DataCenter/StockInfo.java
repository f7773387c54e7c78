/*
 * Bundles a stock's codes and name with relation text and strength, editorial timestamps, market
 * figures, a nested quote snapshot, an int tag list and an integer-keyed string map. The twenty
 * fields are serialized under tags 0 to 19. readFrom and writeTo walk the tags in the same
 * ascending order. On write, reference fields are skipped when null and primitives are always
 * written. StockF10Info embeds this class at its tag 0.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class StockInfo extends JceStruct{
	public String sStockUniCode = "";                           //股票唯一码
	public String sStockCode = "";                              //股票代码
	public String sName = "";                                   //股票名称	
	public String sRelaDesc = "";                               //关联描述
	public String sRelaTag = "";                                //关联标签
	public int iRelaStrength = 0;                               //关联强度
	public String sLeadingTemperament = "";                     //领涨气质
	public String sEditor = "";                                 //编辑者
	public String sCreateTime = "";                             //创建时间
	public String sUpdateTime = "";                             //更新时间
	public int iMarket = 0;                                     //市场
	/**
	 * fHotIndex, fChgRatio and fRelaCode are doubles despite the f prefix. They go through
	 * readDouble and writeDouble at tags 11, 12 and 15.
	 */
	public double fHotIndex = 0.0;                              //热点度
	public double fChgRatio = 0.0;                              //当日涨幅
	public String sStkAddDate = "";                             //加入时间
	public String sStkRemoveDate = "";                          //移除时间
	public double fRelaCode = 0.0;                              //关联编码
	/**
	 * stSimHq, vTagList and stTag start null and are written only once set. A StockInfo built with
	 * the no-arg constructor therefore encodes without tags 16, 17 and 18.
	 */
	public SimHqData stSimHq = null;                            //行情数据
	public int[] vTagList = null;                               //标签属性
	public Map<Integer, String> stTag = null;                   //行情标签
	public int iMarketLeading = 0;                              //市场领先
	
	/**
	 * Static samples passed to the decoder for tags 16 to 18. One instance of each is shared by
	 * every StockInfo decode.
	 */
	static SimHqData cacheStSimHq = new SimHqData();
	
	/**
	 * cacheVTagList holds one zero element, and cacheStTag holds one entry mapping 0 to an empty
	 * string. This gives readIntArray and readMap non-empty samples rather than empty ones.
	 */
	static int[] cacheVTagList = new int[1];
	static {
	    cacheVTagList[0] = 0;
	}
	
	static Map<Integer, String> cacheStTag =  new HashMap<>();
	static {
	    cacheStTag.put(0, "");
	}
	@Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        sStockUniCode = _is.readString(0, false);
        sStockCode = _is.readString(1, false);
        sName = _is.readString(2, false);
        sRelaDesc = _is.readString(3, false);
        sRelaTag = _is.readString(4, false);
        iRelaStrength = _is.readInt(iRelaStrength, 5, false);
        sLeadingTemperament = _is.readString(6, false);
        sEditor = _is.readString(7, false);
        sCreateTime = _is.readString(8, false);
        sUpdateTime = _is.readString(9, false);
        iMarket = _is.readInt(iMarket, 10, false);
        fHotIndex = _is.readDouble(fHotIndex, 11, false);
        fChgRatio = _is.readDouble(fChgRatio, 12, false);
        sStkAddDate = _is.readString(13, false);
        sStkRemoveDate = _is.readString(14, false);
        fRelaCode = _is.readDouble(fRelaCode, 15, false);
        stSimHq = _is.readStruct(cacheStSimHq, 16, false);
        vTagList = _is.readIntArray(cacheVTagList, 17, false);
        // readMap's result is cast without a type check to Map<Integer, String>. The actual entry
        // types depend on what the decoder builds from the cacheStTag sample, not on the compiler.
        stTag = (Map)_is.readMap(cacheStTag, 18, false);
        iMarketLeading = _is.readInt(iMarketLeading, 19, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // The precision captured by the last readFrom is reapplied here, so a record that is
        // decoded and then re-encoded keeps it. A freshly constructed record passes the field's
        // inherited initial value.
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != sStockUniCode) {
            _os.writeString(sStockUniCode, 0);
        }
        if (null != sStockCode) {
            _os.writeString(sStockCode, 1);
        }
        if (null != sName) {
            _os.writeString(sName, 2);
        }
        if (null != sRelaDesc) {
            _os.writeString(sRelaDesc, 3);
        }
        if (null != sRelaTag) {
            _os.writeString(sRelaTag, 4);
        }
        // Writes follow tag order strictly, so the int at tag 5 falls between strings. readFrom
        // reads in the same sequence.
        _os.writeInt(iRelaStrength, 5);
        if (null != sLeadingTemperament) {
            _os.writeString(sLeadingTemperament, 6);
        }
        if (null != sEditor) {
            _os.writeString(sEditor, 7);
        }
        if (null != sCreateTime) {
            _os.writeString(sCreateTime, 8);
        }
        if (null != sUpdateTime) {
            _os.writeString(sUpdateTime, 9);
        }
        _os.writeInt(iMarket, 10);
        _os.writeDouble(fHotIndex, 11);
        _os.writeDouble(fChgRatio, 12);
        if (null != sStkAddDate) {
            _os.writeString(sStkAddDate, 13);
        }
        if (null != sStkRemoveDate) {
            _os.writeString(sStkRemoveDate, 14);
        }
        _os.writeDouble(fRelaCode, 15);
        if (null != stSimHq) {
            _os.writeStruct(stSimHq, 16);
        }
        if (null != vTagList) {
            _os.writeIntArray(vTagList, 17);
        }
        if (null != stTag) {
            _os.writeMap(stTag, 18);
        }
        // iMarketLeading carries the highest tag, 19, and is written even when it is zero.
        _os.writeInt(iMarketLeading, 19);
        _os.endWrite();
    }

    public StockInfo() {
    }

    /**
     * Each argument is stored by reference, with no copy of vTagList, stTag or stSimHq. Changes
     * the caller later makes to those objects appear in the next writeTo.
     */
    public StockInfo(String sStockUniCode, String sStockCode, String sName, String sRelaDesc, String sRelaTag, int iRelaStrength, String sLeadingTemperament, String sEditor, String sCreateTime, String sUpdateTime, int iMarket, double fHotIndex, double fChgRatio, String sStkAddDate,
            String sStkRemoveDate, double fRelaCode, SimHqData stSimHq, int[] vTagList, Map<Integer, String> stTag, int iMarketLeading) {
        this.sStockUniCode = sStockUniCode;
        this.sStockCode = sStockCode;
        this.sName = sName;
        this.sRelaDesc = sRelaDesc;
        this.sRelaTag = sRelaTag;
        this.iRelaStrength = iRelaStrength;
        this.sLeadingTemperament = sLeadingTemperament;
        this.sEditor = sEditor;
        this.sCreateTime = sCreateTime;
        this.sUpdateTime = sUpdateTime;
        this.iMarket = iMarket;
        this.fHotIndex = fHotIndex;
        this.fChgRatio = fChgRatio;
        this.sStkAddDate = sStkAddDate;
        this.sStkRemoveDate = sStkRemoveDate;
        this.fRelaCode = fRelaCode;
        this.stSimHq = stSimHq;
        this.vTagList = vTagList;
        this.stTag = stTag;
        this.iMarketLeading = iMarketLeading;
    }
}
