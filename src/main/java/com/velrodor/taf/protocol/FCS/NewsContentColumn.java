/*
 * A column entry of summary, title and link, all read from tags 0 to 2 with the flag false. Each
 * one is written back to its tag only when non-null. The fields start as empty strings, so a
 * default instance writes all three.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class NewsContentColumn extends JceStruct {
	
	public String summary = "";
	public String title = "";
	public String toUrl = "";
	
	public NewsContentColumn() {
	}
	
	@Override
	public void display(StringBuilder sb, int level) {
	}
	
	@Override
	public void readFrom(JceDecoder jd) {
		jd.beginRead();
		this.summary = jd.readString(0, false);
		this.title = jd.readString(1, false);
		this.toUrl = jd.readString(2, false);
		this._jce_double_precision_ = jd.endRead();
	}
	
	@Override
	public void writeTo(JceEncoder jce) {
		jce.setDoublePrecision(this._jce_double_precision_);
		if (this.summary != null) {
			jce.writeString(this.summary, 0);
		}
		if (this.title != null) {
			jce.writeString(this.title, 1);
		}
		if (this.toUrl != null) {
			jce.writeString(this.toUrl, 2);
		}
		jce.endWrite();
	}
	
	/**
	 * Stores the arguments as given; passing null for one of them drops that tag from the output
	 * of writeTo.
	 */
	public NewsContentColumn(String _summary, String _title, String _toUrl) {
		this.summary = _summary;
		this.title = _title;
		this.toUrl = _toUrl;
	}
}
