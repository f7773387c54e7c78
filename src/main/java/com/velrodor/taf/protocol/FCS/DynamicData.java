/*
 * Pairs a count with an array of dynamic data entries, read from and written to tags 0 and 1
 * through the decoder and encoder. readFrom brackets its reads with beginRead and endRead and
 * keeps the result of endRead. writeTo later hands that result to setDoublePrecision before it
 * writes anything.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class DynamicData extends JceStruct {
	/**
	 * A static one-element array shared by every instance and passed to readArray for tag 1.
	 */
	static com.velrodor.taf.protocol.CNewsInterface.OneDynamicData cache_vDynamicData[];
	
	static {
		cache_vDynamicData = new com.velrodor.taf.protocol.CNewsInterface.OneDynamicData[1];
		cache_vDynamicData[0] = new com.velrodor.taf.protocol.CNewsInterface.OneDynamicData();
	}
	
	public int dataCount = 0;
	public com.velrodor.taf.protocol.CNewsInterface.OneDynamicData vDynamicData[] = null;
	
	public DynamicData() {
	}
	
	@Override
	public void display(StringBuilder sb, int level) {
	}
	
	@Override
	public void readFrom(JceDecoder jd) {
		jd.beginRead();
		this.dataCount = jd.readInt(this.dataCount, 0, false);
		this.vDynamicData = jd.readArray(cache_vDynamicData, 1, false);
		this._jce_double_precision_ = jd.endRead();
	}
	
	@Override
	public void writeTo(JceEncoder jce) {
		jce.setDoublePrecision(this._jce_double_precision_);
		jce.writeInt(this.dataCount, 0);
		if (this.vDynamicData != null) {
			jce.writeArray(this.vDynamicData, 1);
		}
		jce.endWrite();
	}
	
	public DynamicData(int dataCount, com.velrodor.taf.protocol.CNewsInterface.OneDynamicData[] vDynamicData) {
		this.dataCount = dataCount;
		this.vDynamicData = vDynamicData;
	}
}
