/*
 * Wraps one array of DragonModelStat at Jce tag 0; readFrom decodes it with readArray through the
 * shared one-element cache_list, and writeTo writes it only when non-null.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DragonModelStatList extends JceStruct {
    static DragonModelStat[] cache_list = new DragonModelStat[] { new DragonModelStat() };

    public DragonModelStat[] list = null;

    public DragonModelStatList() {
    }

    public DragonModelStatList(DragonModelStat[] list) {
        this.list = list;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.list = _is.readArray(cache_list, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // A null list, the no-arg default, leaves the struct with no tags at all.
        if (null != this.list) {
            _os.writeArray(this.list, 0);
        }
        _os.endWrite();
    }
}
