/*
 * Holds an int date and three separate arrays of FRecommendStockInfo, encoded under tags 0 to 3
 * and decoded from the same tags. Each array is optional: a null array is skipped on write, and
 * each readArray passes false for the required flag. The three arrays are kept apart only by their
 * tags 1, 2 and 3. Swapping tags on one side would therefore swap the lists after a round trip.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *
 * 复盘小结推荐股票池
 *
 */
public final class FRecommendStockPool extends JceStruct {

	public int nDate;
	public FRecommendStockInfo[] vecStock1;
	public FRecommendStockInfo[] vecStock2;
	public FRecommendStockInfo[] vecStock3;

	public FRecommendStockPool() {
		this.nDate = 0;
		this.vecStock1 = null;
		this.vecStock2 = null;
		this.vecStock3 = null;
	}

	public FRecommendStockPool(int nDate, FRecommendStockInfo[] vecStock1, FRecommendStockInfo[] vecStock2, FRecommendStockInfo[] vecStock3) {
		this.nDate = nDate;
		this.vecStock1 = vecStock1;
		this.vecStock2 = vecStock2;
		this.vecStock3 = vecStock3;
	}

	@Override
	public void writeTo(JceEncoder jceEncoder) {
		jceEncoder.setDoublePrecision(_jce_double_precision_);
		// nDate is a primitive and is always written; a default instance therefore emits only tag
		// 0.
		jceEncoder.write(this.nDate, 0);
		if (this.vecStock1 != null) {
			jceEncoder.write(this.vecStock1, 1);
		}
		if (this.vecStock2 != null) {
			jceEncoder.write(this.vecStock2, 2);
		}
		if (this.vecStock3 != null) {
			jceEncoder.write(this.vecStock3, 3);
		}
		jceEncoder.endWrite();
	}

	@Override
	public void readFrom(JceDecoder jceDecoder) {
		jceDecoder.beginRead();
		this.nDate = jceDecoder.read(this.nDate, 0, false);
		// Each array reads through its own static cache. All three caches hold the same element
		// type, but they are independent objects filled in separate static blocks.
		this.vecStock1 = jceDecoder.readArray(cache_vecStock1, 1, false);
		this.vecStock2 = jceDecoder.readArray(cache_vecStock2, 2, false);
		this.vecStock3 = jceDecoder.readArray(cache_vecStock3, 3, false);
		_jce_double_precision_ = jceDecoder.endRead();
	}

	@Override
	public void display(StringBuilder stringBuilder, int level) {
	}

	/**
	 * Created once at class load and shared by every instance; each holds one default
	 * FRecommendStockInfo.
	 */
	static FRecommendStockInfo[] cache_vecStock1 = new FRecommendStockInfo[1];
	static FRecommendStockInfo[] cache_vecStock2 = new FRecommendStockInfo[1];
	static FRecommendStockInfo[] cache_vecStock3 = new FRecommendStockInfo[1];

	static {
		cache_vecStock1[0] = new FRecommendStockInfo();
	}

	static {
		cache_vecStock2[0] = new FRecommendStockInfo();
	}

	static {
		cache_vecStock3[0] = new FRecommendStockInfo();
	}

}
