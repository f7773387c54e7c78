/*
 * Pairs a nested NewsBaseInfo with three double values and an int level. writeTo emits the struct
 * at tag 0 with no null check and the numbers at tags 1 to 4. readFrom requires the struct,
 * reading it through the static template and casting the result, and treats the remaining tags as
 * optional. The three doubles are written only after the inherited precision setting has been
 * handed to the encoder.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CalendarInfo extends JceStruct {
    public NewsBaseInfo baseInfo = null;
    public double preValue = 0;
    public double forecastValue = 0;
    public double publishValue = 0;
    public int startLevel = 0;
    // Template that tells the decoder which struct type to read
    static NewsBaseInfo baseInfoCache = new NewsBaseInfo();

    public CalendarInfo() {
    }

    public CalendarInfo(NewsBaseInfo baseInfo, double preValue, double forecastValue, double publishValue, int startLevel) {
        this.baseInfo = baseInfo;
        this.preValue = preValue;
        this.forecastValue = forecastValue;
        this.publishValue = publishValue;
        this.startLevel = startLevel;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Unlike most optional fields here, baseInfo has no null guard, and readFrom marks tag 0
        // as required, so the struct is expected on both sides.
        _os.writeStruct(this.baseInfo, 0);
        _os.writeDouble(this.preValue, 1);
        _os.writeDouble(this.forecastValue, 2);
        _os.writeDouble(this.publishValue, 3);
        _os.writeInt(this.startLevel, 4);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // The shared template only names the type; the decoded struct, not the template, is what
        // gets stored in baseInfo.
        this.baseInfo = (NewsBaseInfo) _is.readStruct((JceStruct) baseInfoCache, 0, true);
        this.preValue = _is.readDouble(this.preValue, 1, false);
        this.forecastValue = _is.readDouble(this.forecastValue, 2, false);
        this.publishValue = _is.readDouble(this.publishValue, 3, false);
        this.startLevel = _is.readInt(this.startLevel, 4, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
