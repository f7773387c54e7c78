/*
 * Holds system memory, swap and CPU rate figures as a JCE struct with tags 0 to 5. readFrom reads
 * each tag as optional, falling back to the field's current value, which is passed as the first
 * argument; writeTo writes all six fields every time, because none of them can be null. The
 * precision setting returned by endRead is reused by the next writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 系统监控信息
 */
public final class SystemMonitorInfo extends JceStruct {

    /**
     * 系统总内存
     */
    public int memTotal = 0;

    /**
     * 系统空闲内存
     */
    public int memFree = 0;

    /**
     * 可用内存
     */
    public int memAvailable = 0;

    /**
     * 总的交换内存
     */
    public int swapTotal = 0;

    /**
     * 空闲的交换内存
     */
    public int swapFree = 0;

    /**
     * Cpu使用率
     */
    public float fCPURate = 0.0f;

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
    public void display(StringBuilder builder, int indent) {

    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // Each read passes the current field value and false, so a missing tag is not treated as
        // an error and the earlier value is offered as the default.
        this.memTotal = decoder.readInt(this.memTotal, 0, false);
        this.memFree = decoder.readInt(this.memFree, 1, false);
        this.memAvailable = decoder.readInt(this.memAvailable, 2, false);
        this.swapTotal = decoder.readInt(this.swapTotal, 3, false);
        this.swapFree = decoder.readInt(this.swapFree, 4, false);
        // The CPU rate is the only float in the struct, read from tag 5; the memory and swap
        // values before it are plain ints.
        this.fCPURate = decoder.readFloat(this.fCPURate, 5, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        // Restores the precision setting captured by the last readFrom, which keeps a decode then
        // encode round trip consistent.
        encoder.setDoublePrecision(_jce_double_precision_);
        encoder.writeInt(this.memTotal, 0);
        encoder.writeInt(this.memFree, 1);
        encoder.writeInt(this.memAvailable, 2);
        encoder.writeInt(this.swapTotal, 3);
        encoder.writeInt(this.swapFree, 4);
        encoder.writeFloat(this.fCPURate, 5);
        // Every field is written unconditionally, so tags 0 to 5 are always present in the output.
        encoder.endWrite();
    }
}
