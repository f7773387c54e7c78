/*
 * Holds a theme data reply as one string at tag 0, which this code passes along without parsing
 * it.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 输出 jsonst
 */
final public class SearchThemeDataRsp extends JceStruct {

    public String data = "";

    public SearchThemeDataRsp() {
    }

    public SearchThemeDataRsp(String data) {
        this.data = data;
    }

    @Override
    public void readFrom(JceDecoder jg) {
        jg.beginRead();
        this.data = jg.readString(0, false);
        this._jce_double_precision_ = jg.endRead();
    }

    @Override
    public void writeTo(JceEncoder jg) {
        jg.setDoublePrecision(this._jce_double_precision_);
        // When data is null, tag 0 is omitted entirely, so the encoded struct holds no field at
        // all.
        if (null != this.data) {
            jg.write(this.data, 0);
        }
        jg.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

}
