/*
 * Holds one stock record (name, code, market, tag time, an int tag list, a reason string and a
 * list of FBlockSimpleInfo blocks) and converts it to and from the Jce tagged format. writeTo
 * emits the fields under tags 0 to 6, and readFrom reads them back from the same tags in the same
 * order. A tag changed on one side must be changed on the other. All seven fields are optional on
 * read.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *
 * 盘面联动info
 *
 */
public final class FPanMianLDInfo extends JceStruct {

	public String strStockName;
	public int iTagTime;
	public int[] vecTag;
	public String strStockZTReason;
	public FBlockSimpleInfo[] vecBlock;
	public int iMarket;
	public String strCode;

	/**
	 * The strings default to empty and both arrays default to null, so an instance written without
	 * further setup omits tags 2 and 4.
	 */
	public FPanMianLDInfo() {
		this.strStockName = "";
		this.iTagTime = 0;
		this.vecTag = null;
		this.strStockZTReason = "";
		this.vecBlock = null;
		this.iMarket = 0;
		this.strCode = "";
	}

	public FPanMianLDInfo(String strStockName, int iTagTime, int[] vecTag, String strStockZTReason, FBlockSimpleInfo[] vecBlock, int iMarket, String strCode) {
		this.strStockName = strStockName;
		this.iTagTime = iTagTime;
		this.vecTag = vecTag;
		this.strStockZTReason = strStockZTReason;
		this.vecBlock = vecBlock;
		this.iMarket = iMarket;
		this.strCode = strCode;
	}

	@Override
	public void writeTo(JceEncoder jceEncoder) {
		// Passes on the precision value that the last readFrom stored in _jce_double_precision_.
		jceEncoder.setDoublePrecision(_jce_double_precision_);
		if (this.strStockName != null) {
			jceEncoder.write(this.strStockName, 0);
		}
		// Primitive fields have no null case and are always written, while the reference fields
		// around them are skipped when null.
		jceEncoder.write(this.iTagTime, 1);
		if (this.vecTag != null) {
			jceEncoder.write(this.vecTag, 2);
		}
		if (this.strStockZTReason != null) {
			jceEncoder.write(this.strStockZTReason, 3);
		}
		if (this.vecBlock != null) {
			jceEncoder.write(this.vecBlock, 4);
		}
		jceEncoder.write(this.iMarket, 5);
		if (this.strCode != null) {
			jceEncoder.write(this.strCode, 6);
		}
		jceEncoder.endWrite();
	}

	@Override
	public void readFrom(JceDecoder jceDecoder) {
		jceDecoder.beginRead();
		this.strStockName = jceDecoder.readString(0, false);
		this.iTagTime = jceDecoder.read(this.iTagTime, 1, false);
		// Decodes through the static one-element cache arrays rather than the instance fields, so
		// vecTag or vecBlock being null before the read does not matter.
		this.vecTag = jceDecoder.read(cache_vecTag, 2, false);
		this.strStockZTReason = jceDecoder.readString(3, false);
		this.vecBlock = jceDecoder.readArray(cache_vecBlock, 4, false);
		this.iMarket = jceDecoder.read(this.iMarket, 5, false);
		this.strCode = jceDecoder.readString(6, false);
		_jce_double_precision_ = jceDecoder.endRead();
	}

	@Override
	public void display(StringBuilder stringBuilder, int level) {
	}

	/**
	 * These arrays are shared by every instance and filled once at class load, so changing their
	 * contents affects every later readFrom of any instance.
	 */
	static int[] cache_vecTag = new int[1];
	static FBlockSimpleInfo[] cache_vecBlock = new FBlockSimpleInfo[1];

	static {
		cache_vecTag[0] = 0;
	}

	static {
		cache_vecBlock[0] = new FBlockSimpleInfo();
	}

}
