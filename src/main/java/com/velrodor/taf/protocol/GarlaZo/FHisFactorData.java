/*
 * Holds one date plus 38 optional nested records and converts them to and from a tagged JCE binary
 * form. Each field owns a fixed numeric tag from 0 to 38. readFrom pulls every tag from a
 * JceInputStream in ascending order, handing readStruct a shared static template of the matching
 * type, and writeTo emits the same tags in the same order to a JceOutputStream. Null struct fields
 * are left out when writing, while the int date is always written. A precision setting returned at
 * the end of a read is kept on the object and applied at the start of the next write, so a decoded
 * object is re-encoded with the same setting.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Every field is public and mutable, so callers may fill an instance directly instead of using the
 * all-argument constructor. A default-built instance has all struct fields null and nDate 0, and
 * writeTo then encodes only tag 2 with value 0 and no struct tags.
 */
public final class FHisFactorData extends JceStruct {

	/**
	 * Fields are declared in tag order: this one is tag 0, nDate is tag 2 and stNewPool is tag 38.
	 * The tag numbers themselves are fixed in readFrom and writeTo, not by this declaration order.
	 */
	public FMakeMoneyEffect stMakeMoneyEffect;
	public FTrendStrength stTrendStrength;
	/**
	 * The only primitive field, so it has no null state: an unset date is 0 and is still sent
	 * under tag 2.
	 */
	public int nDate;
	public FHotSubject stHotSubject;
	public FMDaySubNewStock stMDaySubNewStock;
	public FRecommendStockPool stRecommendStockPool;
	public FAttackWave stAttackWave;
	public FMarketCopyWriter stMarketCopyWriter;
	public FStkNatureZTNum stStkNatureZTNum;
	public FBlkUnusualAction stBlkUnusualAction;
	public FBlkUnusualActionTag stBlkUnusualActTag;
	/**
	 * stTwiceZTStk (tag 11) and stTsTwiceZTStk (tag 14) share a type, so only their tags tell them
	 * apart in the encoded data. Swapping those tags in one method but not the other would
	 * silently exchange their contents rather than fail.
	 */
	public FTwiceZTStk stTwiceZTStk;
	public FStockStatistic stStockStatistic;
	public FDragonHeadGeneStk stDragonHeadGeneStk;
	public FTwiceZTStk stTsTwiceZTStk;
	public FUltraShorttermStkPool stUltraShorttermStkPool;
	public FDaRouDaMianStk stDaRouMianStk;
	public FDaRouDaMianStkTs stDaRouMianStkTs;
	public FTermMoodLevel stTermMoodLevel;
	public FTermMoodLevelTs stTermMoodLevelTs;
	public FDataAnalyse stDataAnalyse;
	public FBlkDragonHeadStk stBlkDragonHeadStk;
	public FLBPredictPool stLBPredictPool;
	public FHotSubjectTs stHotSubjectTs;
	/**
	 * Shares its type with stHotSubjectTs, so tag 23 versus tag 24 is the only thing that
	 * separates the two.
	 */
	public FHotSubjectTs stHotSubjectDL;
	public FStockZTTag stStockZTTag;
	public FMarketMoodRisk stMarketMoodRisk;
	public FTermMoodLevelClassify stTermMoodLevelClassify;
	public FAllMarketLYB stStkLYB;
	public FMarketVolDataRtMin stVolRtMin;
	public FMarketNFJLRRtMin stNFJLRRtMin;
	public FMarketZtDtStsRtMin stZtDtStsRtMin;
	/**
	 * First of five FMSFreezingPoint fields, which take tags 32 to 36 in the order declared here;
	 * as with the other same-typed fields, only the tag distinguishes them.
	 */
	public FMSFreezingPoint stMSFPByRatio;
	public FMSFreezingPoint stMSFPByDaRou;
	public FMSFreezingPoint stMSFPByDaMian;
	public FMSFreezingPoint stMSFPByLBS;
	public FMSFreezingPoint stMSFPByMoodLevel;
	public FPushIndxStkLYB stAllStkLYB;
	public FUltrShorttermNewPool stNewPool;

	/**
	 * Leaves every struct field null and nDate at 0; a following readFrom reassigns all 39 fields.
	 */
	public FHisFactorData() {
	}

	/**
	 * Stores each argument as given, so the caller's objects are shared with this instance rather
	 * than copied. Parameters follow tag order, with nDate third, and any may be null; writeTo
	 * then skips that tag.
	 */
	public FHisFactorData(FMakeMoneyEffect stMakeMoneyEffect, FTrendStrength stTrendStrength, int nDate, FHotSubject stHotSubject, FMDaySubNewStock stMDaySubNewStock, FRecommendStockPool stRecommendStockPool, FAttackWave stAttackWave, FMarketCopyWriter stMarketCopyWriter, FStkNatureZTNum stStkNatureZTNum, FBlkUnusualAction stBlkUnusualAction, FBlkUnusualActionTag stBlkUnusualActTag, FTwiceZTStk stTwiceZTStk, FStockStatistic stStockStatistic, FDragonHeadGeneStk stDragonHeadGeneStk, FTwiceZTStk stTsTwiceZTStk, FUltraShorttermStkPool stUltraShorttermStkPool, FDaRouDaMianStk stDaRouMianStk, FDaRouDaMianStkTs stDaRouMianStkTs, FTermMoodLevel stTermMoodLevel, FTermMoodLevelTs stTermMoodLevelTs, FDataAnalyse stDataAnalyse, FBlkDragonHeadStk stBlkDragonHeadStk, FLBPredictPool stLBPredictPool, FHotSubjectTs stHotSubjectTs, FHotSubjectTs stHotSubjectDL, FStockZTTag stStockZTTag, FMarketMoodRisk stMarketMoodRisk, FTermMoodLevelClassify stTermMoodLevelClassify, FAllMarketLYB stStkLYB, FMarketVolDataRtMin stVolRtMin, FMarketNFJLRRtMin stNFJLRRtMin, FMarketZtDtStsRtMin stZtDtStsRtMin, FMSFreezingPoint stMSFPByRatio, FMSFreezingPoint stMSFPByDaRou, FMSFreezingPoint stMSFPByDaMian, FMSFreezingPoint stMSFPByLBS, FMSFreezingPoint stMSFPByMoodLevel, FPushIndxStkLYB stAllStkLYB,FUltrShorttermNewPool stNewPool) {
		this.stMakeMoneyEffect = stMakeMoneyEffect;
		this.stTrendStrength = stTrendStrength;
		this.nDate = nDate;
		this.stHotSubject = stHotSubject;
		this.stMDaySubNewStock = stMDaySubNewStock;
		this.stRecommendStockPool = stRecommendStockPool;
		this.stAttackWave = stAttackWave;
		this.stMarketCopyWriter = stMarketCopyWriter;
		this.stStkNatureZTNum = stStkNatureZTNum;
		this.stBlkUnusualAction = stBlkUnusualAction;
		this.stBlkUnusualActTag = stBlkUnusualActTag;
		this.stTwiceZTStk = stTwiceZTStk;
		this.stStockStatistic = stStockStatistic;
		this.stDragonHeadGeneStk = stDragonHeadGeneStk;
		this.stTsTwiceZTStk = stTsTwiceZTStk;
		this.stUltraShorttermStkPool = stUltraShorttermStkPool;
		this.stDaRouMianStk = stDaRouMianStk;
		this.stDaRouMianStkTs = stDaRouMianStkTs;
		this.stTermMoodLevel = stTermMoodLevel;
		this.stTermMoodLevelTs = stTermMoodLevelTs;
		this.stDataAnalyse = stDataAnalyse;
		this.stBlkDragonHeadStk = stBlkDragonHeadStk;
		this.stLBPredictPool = stLBPredictPool;
		this.stHotSubjectTs = stHotSubjectTs;
		this.stHotSubjectDL = stHotSubjectDL;
		this.stStockZTTag = stStockZTTag;
		this.stMarketMoodRisk = stMarketMoodRisk;
		this.stTermMoodLevelClassify = stTermMoodLevelClassify;
		this.stStkLYB = stStkLYB;
		this.stVolRtMin = stVolRtMin;
		this.stNFJLRRtMin = stNFJLRRtMin;
		this.stZtDtStsRtMin = stZtDtStsRtMin;
		this.stMSFPByRatio = stMSFPByRatio;
		this.stMSFPByDaRou = stMSFPByDaRou;
		this.stMSFPByDaMian = stMSFPByDaMian;
		this.stMSFPByLBS = stMSFPByLBS;
		this.stMSFPByMoodLevel = stMSFPByMoodLevel;
		this.stAllStkLYB = stAllStkLYB;
		this.stNewPool = stNewPool;
	}

	/**
	 * Appends nothing to sb, whatever the level.
	 */
	@Override
	public void display(StringBuilder sb, int level) {
	}

	/**
	 * One template per struct field, created once when the class loads and shared by every
	 * instance. readFrom passes each one to readStruct as the template argument for its tag.
	 * Fields of the same type, such as the five FMSFreezingPoint ones, still get separate template
	 * instances.
	 */
	static FMakeMoneyEffect cache_stMakeMoneyEffect = new FMakeMoneyEffect();
	static FTrendStrength cache_stTrendStrength = new FTrendStrength();
	static FHotSubject cache_stHotSubject = new FHotSubject();
	static FMDaySubNewStock cache_stMDaySubNewStock = new FMDaySubNewStock();
	static FRecommendStockPool cache_stRecommendStockPool = new FRecommendStockPool();
	static FAttackWave cache_stAttackWave = new FAttackWave();
	static FMarketCopyWriter cache_stMarketCopyWriter = new FMarketCopyWriter();
	static FStkNatureZTNum cache_stStkNatureZTNum = new FStkNatureZTNum();
	static FBlkUnusualAction cache_stBlkUnusualAction = new FBlkUnusualAction();
	static FBlkUnusualActionTag cache_stBlkUnusualActTag = new FBlkUnusualActionTag();
	static FTwiceZTStk cache_stTwiceZTStk = new FTwiceZTStk();
	static FStockStatistic cache_stStockStatistic = new FStockStatistic();
	static FDragonHeadGeneStk cache_stDragonHeadGeneStk = new FDragonHeadGeneStk();
	static FTwiceZTStk cache_stTsTwiceZTStk = new FTwiceZTStk();
	static FUltraShorttermStkPool cache_stUltraShorttermStkPool = new FUltraShorttermStkPool();
	static FDaRouDaMianStk cache_stDaRouMianStk = new FDaRouDaMianStk();
	static FDaRouDaMianStkTs cache_stDaRouMianStkTs = new FDaRouDaMianStkTs();
	static FTermMoodLevel cache_stTermMoodLevel = new FTermMoodLevel();
	static FTermMoodLevelTs cache_stTermMoodLevelTs = new FTermMoodLevelTs();
	static FDataAnalyse cache_stDataAnalyse = new FDataAnalyse();
	static FBlkDragonHeadStk cache_stBlkDragonHeadStk = new FBlkDragonHeadStk();
	static FLBPredictPool cache_stLBPredictPool = new FLBPredictPool();
	static FHotSubjectTs cache_stHotSubjectTs = new FHotSubjectTs();
	static FHotSubjectTs cache_stHotSubjectDL = new FHotSubjectTs();
	static FStockZTTag cache_stStockZTTag = new FStockZTTag();
	static FMarketMoodRisk cache_stMarketMoodRisk = new FMarketMoodRisk();
	static FTermMoodLevelClassify cache_stTermMoodLevelClassify = new FTermMoodLevelClassify();
	static FAllMarketLYB cache_stStkLYB = new FAllMarketLYB();
	static FMarketVolDataRtMin cache_stVolRtMin = new FMarketVolDataRtMin();
	static FMarketNFJLRRtMin cache_stNFJLRRtMin = new FMarketNFJLRRtMin();
	static FMarketZtDtStsRtMin cache_stZtDtStsRtMin = new FMarketZtDtStsRtMin();
	static FMSFreezingPoint cache_stMSFPByRatio = new FMSFreezingPoint();
	static FMSFreezingPoint cache_stMSFPByDaRou = new FMSFreezingPoint();
	static FMSFreezingPoint cache_stMSFPByDaMian = new FMSFreezingPoint();
	static FMSFreezingPoint cache_stMSFPByLBS = new FMSFreezingPoint();
	static FMSFreezingPoint cache_stMSFPByMoodLevel = new FMSFreezingPoint();
	static FPushIndxStkLYB cache_stAllStkLYB = new FPushIndxStkLYB();
	static FUltrShorttermNewPool cache_stNewPool = new FUltrShorttermNewPool();

	@Override
	public void readFrom(JceInputStream _is) {
		// Paired with the endRead call after tag 38; all tag reads sit between the two.
		_is.beginRead();
		// The false argument marks each tag as not required. Every field is reassigned from the
		// call's result, including fields whose tags the stream does not carry, so earlier
		// contents of this object are not kept field by field.
		this.stMakeMoneyEffect = _is.readStruct(cache_stMakeMoneyEffect, 0, false);
		this.stTrendStrength = _is.readStruct(cache_stTrendStrength, 1, false);
		// Passes the current nDate as the default argument, so on a freshly built object the
		// fallback for a missing tag 2 is 0.
		this.nDate = _is.readInt(this.nDate, 2, false);
		this.stHotSubject = _is.readStruct(cache_stHotSubject, 3, false);
		this.stMDaySubNewStock = _is.readStruct(cache_stMDaySubNewStock, 4, false);
		this.stRecommendStockPool = _is.readStruct(cache_stRecommendStockPool, 5, false);
		this.stAttackWave = _is.readStruct(cache_stAttackWave, 6, false);
		this.stMarketCopyWriter = _is.readStruct(cache_stMarketCopyWriter, 7, false);
		this.stStkNatureZTNum = _is.readStruct(cache_stStkNatureZTNum, 8, false);
		this.stBlkUnusualAction = _is.readStruct(cache_stBlkUnusualAction, 9, false);
		this.stBlkUnusualActTag = _is.readStruct(cache_stBlkUnusualActTag, 10, false);
		this.stTwiceZTStk = _is.readStruct(cache_stTwiceZTStk, 11, false);
		this.stStockStatistic = _is.readStruct(cache_stStockStatistic, 12, false);
		this.stDragonHeadGeneStk = _is.readStruct(cache_stDragonHeadGeneStk, 13, false);
		this.stTsTwiceZTStk = _is.readStruct(cache_stTsTwiceZTStk, 14, false);
		this.stUltraShorttermStkPool = _is.readStruct(cache_stUltraShorttermStkPool, 15, false);
		this.stDaRouMianStk = _is.readStruct(cache_stDaRouMianStk, 16, false);
		this.stDaRouMianStkTs = _is.readStruct(cache_stDaRouMianStkTs, 17, false);
		this.stTermMoodLevel = _is.readStruct(cache_stTermMoodLevel, 18, false);
		this.stTermMoodLevelTs = _is.readStruct(cache_stTermMoodLevelTs, 19, false);
		this.stDataAnalyse = _is.readStruct(cache_stDataAnalyse, 20, false);
		this.stBlkDragonHeadStk = _is.readStruct(cache_stBlkDragonHeadStk, 21, false);
		this.stLBPredictPool = _is.readStruct(cache_stLBPredictPool, 22, false);
		this.stHotSubjectTs = _is.readStruct(cache_stHotSubjectTs, 23, false);
		// Uses its own cache_stHotSubjectDL template, although its type is the same as tag 23's.
		this.stHotSubjectDL = _is.readStruct(cache_stHotSubjectDL, 24, false);
		this.stStockZTTag = _is.readStruct(cache_stStockZTTag, 25, false);
		this.stMarketMoodRisk = _is.readStruct(cache_stMarketMoodRisk, 26, false);
		this.stTermMoodLevelClassify = _is.readStruct(cache_stTermMoodLevelClassify, 27, false);
		this.stStkLYB = _is.readStruct(cache_stStkLYB, 28, false);
		this.stVolRtMin = _is.readStruct(cache_stVolRtMin, 29, false);
		this.stNFJLRRtMin = _is.readStruct(cache_stNFJLRRtMin, 30, false);
		this.stZtDtStsRtMin = _is.readStruct(cache_stZtDtStsRtMin, 31, false);
		// Tags 32 to 36 decode the five FMSFreezingPoint values in the same order in which writeTo
		// emits them; reordering only one side would misassign them.
		this.stMSFPByRatio = _is.readStruct(cache_stMSFPByRatio, 32, false);
		this.stMSFPByDaRou = _is.readStruct(cache_stMSFPByDaRou, 33, false);
		this.stMSFPByDaMian = _is.readStruct(cache_stMSFPByDaMian, 34, false);
		this.stMSFPByLBS = _is.readStruct(cache_stMSFPByLBS, 35, false);
		this.stMSFPByMoodLevel = _is.readStruct(cache_stMSFPByMoodLevel, 36, false);
		this.stAllStkLYB = _is.readStruct(cache_stAllStkLYB, 37, false);
		this.stNewPool = _is.readStruct(cache_stNewPool, 38, false);
		// Keeps the value endRead returns in the inherited precision field, so a later writeTo on
		// this object reapplies it.
		this._jce_double_precision_ = _is.endRead();
	}

	/**
	 * Emits tags strictly ascending from 0 to 38, mirroring readFrom. For example, an object
	 * holding only stHotSubject with nDate 5 produces tag 2 carrying 5, then tag 3, and nothing
	 * for the other 37 struct tags.
	 */
	@Override
	public void writeTo(JceOutputStream _os) {
		// Set before any value is written, so every field below is encoded under the setting
		// captured by the last readFrom, or under the field's initial value if none has run.
		_os.setDoublePrecision(this._jce_double_precision_);
		// Each struct tag is written only when its field is non-null, so a null field is absent
		// from the output and a reader sees that tag as missing.
		if (this.stMakeMoneyEffect != null) {
			_os.writeStruct(this.stMakeMoneyEffect, 0);
		}
		if (this.stTrendStrength != null) {
			_os.writeStruct(this.stTrendStrength, 1);
		}
		// Written unconditionally, unlike the struct fields, because an int cannot be null.
		_os.writeInt(this.nDate, 2);
		if (this.stHotSubject != null) {
			_os.writeStruct(this.stHotSubject, 3);
		}
		if (this.stMDaySubNewStock != null) {
			_os.writeStruct(this.stMDaySubNewStock, 4);
		}
		if (this.stRecommendStockPool != null) {
			_os.writeStruct(this.stRecommendStockPool, 5);
		}
		if (this.stAttackWave != null) {
			_os.writeStruct(this.stAttackWave, 6);
		}
		if (this.stMarketCopyWriter != null) {
			_os.writeStruct(this.stMarketCopyWriter, 7);
		}
		if (this.stStkNatureZTNum != null) {
			_os.writeStruct(this.stStkNatureZTNum, 8);
		}
		if (this.stBlkUnusualAction != null) {
			_os.writeStruct(this.stBlkUnusualAction, 9);
		}
		if (this.stBlkUnusualActTag != null) {
			_os.writeStruct(this.stBlkUnusualActTag, 10);
		}
		if (this.stTwiceZTStk != null) {
			_os.writeStruct(this.stTwiceZTStk, 11);
		}
		if (this.stStockStatistic != null) {
			_os.writeStruct(this.stStockStatistic, 12);
		}
		if (this.stDragonHeadGeneStk != null) {
			_os.writeStruct(this.stDragonHeadGeneStk, 13);
		}
		// Tag 14 reuses the FTwiceZTStk type of tag 11; the number passed here is the only thing
		// distinguishing the two.
		if (this.stTsTwiceZTStk != null) {
			_os.writeStruct(this.stTsTwiceZTStk, 14);
		}
		if (this.stUltraShorttermStkPool != null) {
			_os.writeStruct(this.stUltraShorttermStkPool, 15);
		}
		if (this.stDaRouMianStk != null) {
			_os.writeStruct(this.stDaRouMianStk, 16);
		}
		if (this.stDaRouMianStkTs != null) {
			_os.writeStruct(this.stDaRouMianStkTs, 17);
		}
		if (this.stTermMoodLevel != null) {
			_os.writeStruct(this.stTermMoodLevel, 18);
		}
		if (this.stTermMoodLevelTs != null) {
			_os.writeStruct(this.stTermMoodLevelTs, 19);
		}
		if (this.stDataAnalyse != null) {
			_os.writeStruct(this.stDataAnalyse, 20);
		}
		if (this.stBlkDragonHeadStk != null) {
			_os.writeStruct(this.stBlkDragonHeadStk, 21);
		}
		if (this.stLBPredictPool != null) {
			_os.writeStruct(this.stLBPredictPool, 22);
		}
		if (this.stHotSubjectTs != null) {
			_os.writeStruct(this.stHotSubjectTs, 23);
		}
		if (this.stHotSubjectDL != null) {
			_os.writeStruct(this.stHotSubjectDL, 24);
		}
		if (this.stStockZTTag != null) {
			_os.writeStruct(this.stStockZTTag, 25);
		}
		if (this.stMarketMoodRisk != null) {
			_os.writeStruct(this.stMarketMoodRisk, 26);
		}
		if (this.stTermMoodLevelClassify != null) {
			_os.writeStruct(this.stTermMoodLevelClassify, 27);
		}
		if (this.stStkLYB != null) {
			_os.writeStruct(this.stStkLYB, 28);
		}
		if (this.stVolRtMin != null) {
			_os.writeStruct(this.stVolRtMin, 29);
		}
		if (this.stNFJLRRtMin != null) {
			_os.writeStruct(this.stNFJLRRtMin, 30);
		}
		if (this.stZtDtStsRtMin != null) {
			_os.writeStruct(this.stZtDtStsRtMin, 31);
		}
		// Tags 32 to 36 must keep this sequence to match readFrom, since all five share one type.
		if (this.stMSFPByRatio != null) {
			_os.writeStruct(this.stMSFPByRatio, 32);
		}
		if (this.stMSFPByDaRou != null) {
			_os.writeStruct(this.stMSFPByDaRou, 33);
		}
		if (this.stMSFPByDaMian != null) {
			_os.writeStruct(this.stMSFPByDaMian, 34);
		}
		if (this.stMSFPByLBS != null) {
			_os.writeStruct(this.stMSFPByLBS, 35);
		}
		if (this.stMSFPByMoodLevel != null) {
			_os.writeStruct(this.stMSFPByMoodLevel, 36);
		}
		// Tags 37 and 38 follow the same null-skip rule as the others and close the ascending
		// sequence.
		if (this.stAllStkLYB != null){
			_os.writeStruct(this.stAllStkLYB,37);
		}
		if (this.stNewPool != null){
			_os.writeStruct(this.stNewPool,38);
		}
		// Closes this struct's encoding and must follow the last tag written.
		_os.endWrite();
	}
}
