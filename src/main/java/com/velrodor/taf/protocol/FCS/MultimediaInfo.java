/*
 * A media record of thirteen fields, each bound to a fixed tag from 0 to 12. readFrom and writeTo
 * walk the tags in ascending order, and both must keep the same numbering for data to round-trip.
 * Tags 0 and 1 are read with the flag set to true, and the rest are read with false.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class MultimediaInfo extends JceStruct {
	public int type = 0;
	public String fileUrl = "";
	public String name = "";
	public int size = 0;
	public int duration = 0;
	public String videoUrl = "";
	public int heat = 0;
	public int status = 0;
	public int showStyle = 0;
	public int heatStatus = 0;
	public int like = 0;
	public int share = 0;
	public int comment = 0;
	
	public MultimediaInfo() {
	}
	
	@Override
	public void display(StringBuilder sb, int level) {
	}
	
	@Override
	public void readFrom(JceDecoder jd) {
		jd.beginRead();
		// Each readInt gets the field's current value as its first argument, so a freshly built
		// instance supplies 0 there.
		this.type = jd.readInt(this.type, 0, true);
		this.fileUrl = jd.readString(1, true);
		this.name = jd.readString(2, false);
		this.size = jd.readInt(this.size, 3, false);
		this.duration = jd.readInt(this.duration, 4, false);
		this.videoUrl = jd.readString(5, false);
		this.heat = jd.readInt(this.heat, 6, false);
		this.status = jd.readInt(this.status, 7, false);
		this.showStyle = jd.readInt(this.showStyle, 8, false);
		this.heatStatus = jd.readInt(this.heatStatus, 9, false);
		this.like = jd.readInt(this.like, 10, false);
		this.share = jd.readInt(this.share, 11, false);
		this.comment = jd.readInt(this.comment, 12, false);
		this._jce_double_precision_ = jd.endRead();
	}
	
	@Override
	public void writeTo(JceEncoder jce) {
		// The precision kept by the last readFrom is applied before any field is written.
		jce.setDoublePrecision(this._jce_double_precision_);
		jce.writeInt(this.type, 0);
		// fileUrl is read with the flag true and is written without a null check; the optional
		// strings name and videoUrl are skipped when null.
		jce.writeString(this.fileUrl, 1);
		if (this.name != null) {
			jce.writeString(this.name, 2);
		}
		jce.writeInt(this.size, 3);
		jce.writeInt(this.duration, 4);
		if (this.videoUrl != null) {
			jce.writeString(this.videoUrl, 5);
		}
		jce.writeInt(this.heat, 6);
		jce.writeInt(this.status, 7);
		jce.writeInt(this.showStyle, 8);
		jce.writeInt(this.heatStatus, 9);
		jce.writeInt(this.like, 10);
		jce.writeInt(this.share, 11);
		jce.writeInt(this.comment, 12);
		jce.endWrite();
	}
	
	/**
	 * Stores every argument as given, with no checks.
	 */
	public MultimediaInfo(int _type, String _fileUrl, String _name, int _size, int _duration, String _videoUrl, int _heat, int _status, int _showStyle, int _heatStatus, int _like, int _share, int _comment) {
		this.type = _type;
		this.fileUrl = _fileUrl;
		this.name = _name;
		this.size = _size;
		this.duration = _duration;
		this.videoUrl = _videoUrl;
		this.heat = _heat;
		this.status = _status;
		this.showStyle = _showStyle;
		this.heatStatus = _heatStatus;
		this.like = _like;
		this.share = _share;
		this.comment = _comment;
	}
}
