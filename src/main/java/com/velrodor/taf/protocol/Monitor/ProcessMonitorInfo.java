/*
 * Holds a process id, four memory figures, a thread count, a CPU rate float and a run path string,
 * and converts them to and from the tagged encoding as tags 0 to 7. writeTo writes every number
 * but writes sRunPath only when it is not null, and readFrom reads the eight tags back in the same
 * order. CvtMonitInfo and SysMonitorInfo both nest it.
 */
package com.velrodor.taf.protocol.Monitor;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class ProcessMonitorInfo extends JceStruct {

	/**
	 * nPid is a long and is encoded with writeLong, while the memory and thread figures are ints
	 * written with writeInt.
	 */
	public long nPid = 0;
	public int vmPeak = 0;
	public int vmSize = 0;
	public int vmHWM = 0;
	public int vmRSS = 0;
	public int threadNum = 0;
	public float fProgressCPURate = 0.0f;
	public String sRunPath = "";

	public ProcessMonitorInfo() {
	}

	public ProcessMonitorInfo(long nPid, int vmPeak, int vmSize, int vmHWM, int vmRSS, int threadNum, float fProgressCPURate, String sRunPath) {
		this.nPid = nPid;
		this.vmPeak = vmPeak;
		this.vmSize = vmSize;
		this.vmHWM = vmHWM;
		this.vmRSS = vmRSS;
		this.threadNum = threadNum;
		this.fProgressCPURate = fProgressCPURate;
		this.sRunPath = sRunPath;
	}

	@Override
	public void writeTo(JceEncoder _os) {
		_os.setDoublePrecision(this._jce_double_precision_);
		_os.writeLong(this.nPid, 0);
		_os.writeInt(this.vmPeak, 1);
		_os.writeInt(this.vmSize, 2);
		_os.writeInt(this.vmHWM, 3);
		_os.writeInt(this.vmRSS, 4);
		_os.writeInt(this.threadNum, 5);
		_os.writeFloat(this.fProgressCPURate, 6);
		if (null != this.sRunPath) {
			_os.writeString(this.sRunPath, 7);
		}
		_os.endWrite();
	}

	@Override
	public void readFrom(JceDecoder _is) {
		_is.beginRead();
		this.nPid = _is.readLong(this.nPid, 0, false);
		this.vmPeak = _is.readInt(this.vmPeak, 1, false);
		this.vmSize = _is.readInt(this.vmSize, 2, false);
		this.vmHWM = _is.readInt(this.vmHWM, 3, false);
		this.vmRSS = _is.readInt(this.vmRSS, 4, false);
		this.threadNum = _is.readInt(this.threadNum, 5, false);
		this.fProgressCPURate = _is.readFloat(this.fProgressCPURate, 6, false);
		this.sRunPath = _is.readString(7, false);
		this._jce_double_precision_ = _is.endRead();
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

}
