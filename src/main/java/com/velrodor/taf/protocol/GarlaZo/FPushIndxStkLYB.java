/*
 * Wraps a single map from string keys to FPushIndxStkLYBInfo, whose values carry a current-day and
 * a previous-day ranking, and moves it through the Jce format under tag 0. A null map is left out
 * on write, and the tag is optional on read.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/** 指数龙一板推送结构体 **/
public final class FPushIndxStkLYB extends JceStruct {

	public Map<String, FPushIndxStkLYBInfo> mapStkLYB;

	public FPushIndxStkLYB() {
		this.mapStkLYB = null;
	}

	public FPushIndxStkLYB(Map<String, FPushIndxStkLYBInfo> mapStkLYB) {
		this.mapStkLYB = mapStkLYB;
	}

	@Override
	public void writeTo(JceEncoder jceEncoder) {
		jceEncoder.setDoublePrecision(_jce_double_precision_);
		if (this.mapStkLYB != null) {
			jceEncoder.write(this.mapStkLYB, 0);
		}
		jceEncoder.endWrite();
	}

	@Override
	public void readFrom(JceDecoder jceDecoder) {
		jceDecoder.beginRead();
		this.mapStkLYB = jceDecoder.readMap(cache_mapStkLYB, 0, false);
		_jce_double_precision_ = jceDecoder.endRead();
	}

	@Override
	public void display(StringBuilder stringBuilder, int level) {
	}

	/**
	 * Shared static map with one entry built at class load; it is passed to readMap in place of
	 * mapStkLYB.
	 */
	static Map<String, FPushIndxStkLYBInfo> cache_mapStkLYB = new HashMap<String, FPushIndxStkLYBInfo>();

	static {
		FPushIndxStkLYBInfo info = new FPushIndxStkLYBInfo();
		cache_mapStkLYB.put("", info);
	}

}
