/*
 * Holds one block as an FBlockSimpleInfo, an FLYBInfo for that block, and an int nZTNum, encoded
 * under tags 0, 1 and 2. The two nested structs are skipped on write when null, while nZTNum is
 * always written. All three fields are optional on read, taken from the same tags.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *
 * 个股关联的板块，及面板块信息
 *
 */
public final class FRelatedBlkLYBOfStkInfo extends JceStruct {

	public FBlockSimpleInfo blk;
	public FLYBInfo blkLYB;
	public int nZTNum;

	public FRelatedBlkLYBOfStkInfo() {
		this.blk = null;
		this.blkLYB = null;
		this.nZTNum = 0;
	}

	public FRelatedBlkLYBOfStkInfo(FBlockSimpleInfo blk, FLYBInfo blkLYB, int nZTNum) {
		this.blk = blk;
		this.blkLYB = blkLYB;
		this.nZTNum = nZTNum;
	}

	@Override
	public void writeTo(JceEncoder jceEncoder) {
		jceEncoder.setDoublePrecision(_jce_double_precision_);
		if (this.blk != null) {
			jceEncoder.write(this.blk, 0);
		}
		if (this.blkLYB != null) {
			jceEncoder.write(this.blkLYB, 1);
		}
		jceEncoder.write(this.nZTNum, 2);
		jceEncoder.endWrite();
	}

	@Override
	public void readFrom(JceDecoder jceDecoder) {
		jceDecoder.beginRead();
		// Both nested structs are read through static cache instances, not through blk and blkLYB,
		// so null fields before reading are fine.
		this.blk = jceDecoder.read(cache_blk, 0, false);
		this.blkLYB = jceDecoder.read(cache_blkLYB, 1, false);
		this.nZTNum = jceDecoder.read(this.nZTNum, 2, false);
		_jce_double_precision_ = jceDecoder.endRead();
	}

	@Override
	public void display(StringBuilder stringBuilder, int level) {
	}

	/**
	 * Static instances created once at class load and shared by every FRelatedBlkLYBOfStkInfo;
	 * they are passed to read for tags 0 and 1.
	 */
	static FBlockSimpleInfo cache_blk = new FBlockSimpleInfo();
	static FLYBInfo cache_blkLYB = new FLYBInfo();

}
