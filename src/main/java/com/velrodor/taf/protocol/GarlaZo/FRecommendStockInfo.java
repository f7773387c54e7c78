/*
 * Bundles a StockInfo with an int iContinueBoard and a double iMaxZF, encoding them under tags 0
 * to 2 and reading them back from the same tags as optional fields. Only stock can be omitted on
 * write, when it is null. Arrays of this struct fill the three lists in FRecommendStockPool.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *
 * 推荐股票info
 *
 */
public final class FRecommendStockInfo extends JceStruct {

	public StockInfo stock;
	public int iContinueBoard;
	/**
	 * Declared double despite its i prefix, so tag 2 is written and read as a double.
	 */
	public double iMaxZF;

	public FRecommendStockInfo() {
		this.stock = null;
		this.iContinueBoard = 0;
		this.iMaxZF = 0.0D;
	}

	public FRecommendStockInfo(StockInfo stock, int iContinueBoard, double iMaxZF) {
		this.stock = stock;
		this.iContinueBoard = iContinueBoard;
		this.iMaxZF = iMaxZF;
	}

	@Override
	public void writeTo(JceEncoder jceEncoder) {
		jceEncoder.setDoublePrecision(_jce_double_precision_);
		if (this.stock != null) {
			jceEncoder.write(this.stock, 0);
		}
		jceEncoder.write(this.iContinueBoard, 1);
		jceEncoder.write(this.iMaxZF, 2);
		jceEncoder.endWrite();
	}

	@Override
	public void readFrom(JceDecoder jceDecoder) {
		jceDecoder.beginRead();
		// Decodes through the shared static cache_stock rather than the current stock field.
		this.stock = jceDecoder.read(cache_stock, 0, false);
		this.iContinueBoard = jceDecoder.read(this.iContinueBoard, 1, false);
		this.iMaxZF = jceDecoder.read(this.iMaxZF, 2, false);
		_jce_double_precision_ = jceDecoder.endRead();
	}

	@Override
	public void display(StringBuilder stringBuilder, int level) {
	}

	static StockInfo cache_stock = new StockInfo();

}
