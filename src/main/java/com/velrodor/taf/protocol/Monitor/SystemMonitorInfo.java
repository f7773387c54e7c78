/*
 * Carries a memory and swap snapshot plus a CPU rate as a tagged struct. writeTo emits the five
 * ints under tags 0 to 4 and the float under tag 5, and readFrom reads the same tags back in the
 * same order. Both methods wrap their work in the inherited double-precision setting: it is handed
 * to the encoder before anything is written, and afterwards it is set to whatever the decoder's
 * endRead returns. A struct that is decoded and then encoded again therefore carries that setting
 * along.
 */
package com.velrodor.taf.protocol.Monitor;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SystemMonitorInfo extends JceStruct {
    public int memTotal = 0;
    public int memFree = 0;
    public int memAvailable = 0;
    public int swapTotal = 0;
    public int swapFree = 0;
    public float fCPURate = 0;

    public SystemMonitorInfo() {
    }

    public SystemMonitorInfo(int memTotal, int memFree, int memAvailable, int swapTotal, int swapFree, float fCPURate) {
        this.memTotal = memTotal;
        this.memFree = memFree;
        this.memAvailable = memAvailable;
        this.swapTotal = swapTotal;
        this.swapFree = swapFree;
        this.fCPURate = fCPURate;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(this.memTotal, 0);
        _os.writeInt(this.memFree, 1);
        _os.writeInt(this.memAvailable, 2);
        _os.writeInt(this.swapTotal, 3);
        _os.writeInt(this.swapFree, 4);
        _os.writeFloat(this.fCPURate, 5);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // Each read passes the field's current value as its first argument, so on a new instance 0
        // is what is offered for each of these tags.
        this.memTotal = _is.readInt(this.memTotal, 0, false);
        this.memFree = _is.readInt(this.memFree, 1, false);
        this.memAvailable = _is.readInt(this.memAvailable, 2, false);
        this.swapTotal = _is.readInt(this.swapTotal, 3, false);
        this.swapFree = _is.readInt(this.swapFree, 4, false);
        this.fCPURate = _is.readFloat(this.fCPURate, 5, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
