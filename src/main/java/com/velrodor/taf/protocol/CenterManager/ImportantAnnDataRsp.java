/*
 * Response of the important-announcement call: an integer ret at tag 0 and an array of
 * ImportantAnnData at tag 1. Both fields are read and written in the same tag order.
 */
package com.velrodor.taf.protocol.CenterManager;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ImportantAnnDataRsp extends JceStruct {
    /**
     * A sample array with one empty ImportantAnnData, from which readArray learns the element type
     * for tag 1.
     */
    static ImportantAnnData[] cache_vImportantAnnData = new ImportantAnnData[] { new ImportantAnnData() };

    public int ret = 0;
    public ImportantAnnData[] vImportantAnnData = null;

    public ImportantAnnDataRsp() {
    }

    public ImportantAnnDataRsp(int ret, ImportantAnnData[] vImportantAnnData) {
        this.ret = ret;
        this.vImportantAnnData = vImportantAnnData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.ret = _is.readInt(this.ret, 0, false);
        this.vImportantAnnData = _is.readArray(cache_vImportantAnnData, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.ret, 0);
        // A null array is left out entirely, while an empty non-null array is still written with
        // tag 1.
        if (null != this.vImportantAnnData) {
            _os.writeArray(this.vImportantAnnData, 1);
        }
        _os.endWrite();
    }
}
