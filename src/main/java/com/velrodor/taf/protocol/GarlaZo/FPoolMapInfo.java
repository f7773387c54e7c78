/*
 * Carries a map from string keys to FZDStockInfo, together with a refresh time and an int date. It
 * encodes them under tags 0, 1 and 2 and decodes them from the same tags as optional fields. The
 * map is the only field that can be left out on write, when it is null; lRefreshTime and nDate are
 * always written.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.protocol.QtAst.FZDStockInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 自选股结构体
 *
 */
public final class FPoolMapInfo extends JceStruct {

	public Map<String, FZDStockInfo> stockMap;
	public long lRefreshTime;
	public int nDate;

	public FPoolMapInfo() {
		this.stockMap = null;
		this.lRefreshTime = 0L;
		this.nDate = 0;
	}

	public FPoolMapInfo(Map<String, FZDStockInfo> stockMap, long lRefreshTime, int nDate) {
		this.stockMap = stockMap;
		this.lRefreshTime = lRefreshTime;
		this.nDate = nDate;
	}

	@Override
	public void writeTo(JceEncoder jceEncoder) {
		jceEncoder.setDoublePrecision(_jce_double_precision_);
		if (this.stockMap != null) {
			jceEncoder.write(this.stockMap, 0);
		}
		jceEncoder.write(this.lRefreshTime, 1);
		jceEncoder.write(this.nDate, 2);
		jceEncoder.endWrite();
	}

	@Override
	public void readFrom(JceDecoder jceDecoder) {
		jceDecoder.beginRead();
		// Decodes the map through the static cache_stockMap instead of the current stockMap, so a
		// null field before reading is fine.
		this.stockMap = jceDecoder.readMap(cache_stockMap, 0, false);
		this.lRefreshTime = jceDecoder.read(this.lRefreshTime, 1, false);
		this.nDate = jceDecoder.read(this.nDate, 2, false);
		_jce_double_precision_ = jceDecoder.endRead();
	}

	@Override
	public void display(StringBuilder stringBuilder, int level) {
	}

	/**
	 * Shared by every instance and filled once at class load; its single FZDStockInfo entry is
	 * handed to readMap for tag 0.
	 */
	static Map<String, FZDStockInfo> cache_stockMap = new HashMap<String, FZDStockInfo>();

	static {
		FZDStockInfo info = new FZDStockInfo();
		cache_stockMap.put("", info);
	}

}
