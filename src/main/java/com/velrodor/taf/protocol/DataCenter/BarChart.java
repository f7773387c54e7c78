/*
 * Holds five int counts under tags 0 to 4. Every field is always written and reads fall back to
 * its current value, so a default instance round-trips as five zeros.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BarChart extends JceStruct {

	public int iSellOrgNum; //卖出机构数量
	public int iRedemOrgNum; //赎回机构数量
	public int iNeuterOrgNum; //中性机构数量
	public int iIncreOrgNum; //增持机构数量
	public int iBuyOrgNum; //买入机构数量

	public BarChart() {
		this.iSellOrgNum = 0;
		this.iRedemOrgNum = 0;
		this.iNeuterOrgNum = 0;
		this.iIncreOrgNum = 0;
		this.iBuyOrgNum = 0;
	}
	public BarChart(int iSellOrgNum, int iRedemOrgNum, int iNeuterOrgNum, int iIncreOrgNum, int iBuyOrgNum) {
		this.iSellOrgNum = iSellOrgNum;
		this.iRedemOrgNum = iRedemOrgNum;
		this.iNeuterOrgNum = iNeuterOrgNum;
		this.iIncreOrgNum = iIncreOrgNum;
		this.iBuyOrgNum = iBuyOrgNum;
	}

	@Override
	public void display(StringBuilder sb, int level) {
	}

	@Override
	public void readFrom(JceDecoder jd) {
		jd.beginRead();
		// Each count is read under its own tag with the current value as the default, so a missing
		// tag leaves the count unchanged.
		this.iSellOrgNum = jd.readInt(this.iSellOrgNum, 0, false);
		this.iRedemOrgNum = jd.readInt(this.iRedemOrgNum, 1, false);
		this.iNeuterOrgNum = jd.readInt(this.iNeuterOrgNum, 2, false);
		this.iIncreOrgNum = jd.readInt(this.iIncreOrgNum, 3, false);
		this.iBuyOrgNum = jd.readInt(this.iBuyOrgNum, 4, false);
		this._jce_double_precision_ = jd.endRead();
	}

	@Override
	public void writeTo(JceEncoder jce) {
		// The precision flag saved by readFrom is restored before writing.
		jce.setDoublePrecision(this._jce_double_precision_);
		// Counts are written in tag order 0 to 4 with no null checks, since they are primitives.
		jce.writeInt(this.iSellOrgNum, 0);
		jce.writeInt(this.iRedemOrgNum, 1);
		jce.writeInt(this.iNeuterOrgNum, 2);
		jce.writeInt(this.iIncreOrgNum, 3);
		jce.writeInt(this.iBuyOrgNum, 4);
		jce.endWrite();
	}
}
