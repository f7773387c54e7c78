/*
 * Holds one process's counters (nPid, the four vm fields, threadNum, a CPU rate and sRunPath) and
 * moves them through the JCE encoder and decoder under tags 0 to 7. readFrom and writeTo use the
 * same tag for each field, so an instance written by one can be read back by the other. A change
 * to one tag list has to be mirrored in the other. The precision value returned when decoding ends
 * is kept on the instance and handed back to the encoder before writing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *  进程相关的一些信息
 */
public final class ProcessMonitorInfo extends JceStruct {
    public long nPid = 0L;  //进程号
    public int vmPeak = 0;
    public int vmSize = 0;
    public int vmHWM = 0;
    public int vmRSS = 0;
    public int threadNum = 0;
    public float fProgressCPURate = 0.0f;  //进程CPU使用率
    public String sRunPath = "";

    public ProcessMonitorInfo() {
    }

    @Override
    public void display(StringBuilder _os, int _level) {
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
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeLong(this.nPid, 0);
        _os.writeInt(this.vmPeak, 1);
        _os.writeInt(this.vmSize, 2);
        _os.writeInt(this.vmHWM, 3);
        _os.writeInt(this.vmRSS, 4);
        _os.writeInt(this.threadNum, 5);
        _os.writeFloat(this.fProgressCPURate, 6);
        // A null sRunPath leaves tag 7 out of the output, while the default "" is still written.
        if (this.sRunPath != null) {
            _os.writeString(this.sRunPath, 7);
        }
        _os.endWrite();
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
}
