/*
 * Holds a file-type code, a permission string, and total and free disk sizes as floats. writeTo
 * writes them as tags 0 to 3, and readFrom reads them back from the same tags.
 */
package com.velrodor.taf.protocol.Monitor;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class DiskInfo extends JceStruct {

	public long lFileType = 0;
	public String sPermission = "";
	public float disk_total_size = 0.0f;
	public float disk_free_size = 0.0f;

	public DiskInfo() {
	}

	public DiskInfo(long lFileType, String sPermission, float disk_total_size, float disk_free_size) {
		this.lFileType = lFileType;
		this.sPermission = sPermission;
		this.disk_total_size = disk_total_size;
		this.disk_free_size = disk_free_size;
	}

	@Override
	public void writeTo(JceEncoder _os) {
		_os.setDoublePrecision(this._jce_double_precision_);
		_os.writeLong(this.lFileType, 0);
		// When sPermission is null, tag 1 is left out while tags 0, 2 and 3 are still written.
		if (null != this.sPermission) {
			_os.writeString(this.sPermission, 1);
		}
		_os.writeFloat(this.disk_total_size, 2);
		_os.writeFloat(this.disk_free_size, 3);
		_os.endWrite();
	}

	@Override
	public void readFrom(JceDecoder _is) {
		_is.beginRead();
		this.lFileType = _is.readLong(this.lFileType, 0, false);
		// The tag numbers here must match those in writeTo for a written DiskInfo to decode field
		// for field.
		this.sPermission = _is.readString(1, false);
		this.disk_total_size = _is.readFloat(this.disk_total_size, 2, false);
		this.disk_free_size = _is.readFloat(this.disk_free_size, 3, false);
		this._jce_double_precision_ = _is.endRead();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
