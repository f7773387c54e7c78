/*
 * Carries four strings, title, content, url and ext, as Jce tags 0 to 3. Each read passes the
 * field's current value along with its tag, so a no-arg CmdMsg enters readFrom holding empty
 * strings. writeTo checks each string for null on its own and skips only that one tag.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CmdMsg extends JceStruct {
    public String sTitle = "";
    public String sContent = "";
    public String sUrl = "";
    public String sExt = "";

    public CmdMsg() {
    }

    public CmdMsg(String sTitle, String sContent, String sUrl, String sExt) {
        this.sTitle = sTitle;
        this.sContent = sContent;
        this.sUrl = sUrl;
        this.sExt = sExt;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.sTitle = _is.readString(this.sTitle, 0, false);
        this.sContent = _is.readString(this.sContent, 1, false);
        this.sUrl = _is.readString(this.sUrl, 2, false);
        this.sExt = _is.readString(this.sExt, 3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // For example, with sUrl null and the other three set, tags 0, 1 and 3 are written and tag
        // 2 is absent.
        if (null != this.sTitle) {
            _os.writeString(this.sTitle, 0);
        }
        if (null != this.sContent) {
            _os.writeString(this.sContent, 1);
        }
        if (null != this.sUrl) {
            _os.writeString(this.sUrl, 2);
        }
        if (null != this.sExt) {
            _os.writeString(this.sExt, 3);
        }
        _os.endWrite();
    }
}
