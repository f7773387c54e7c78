/*
 * Holds three strings under tags 0 to 2 and converts them to and from the JCE form. Every tag is
 * optional on read, and writeTo writes a tag only when its field is non-null, so a null field is
 * left out of the output rather than written.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsContentColumn extends JceStruct {

    @Override
    public void display(StringBuilder builder, int indent) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.summary = decoder.readString(0, false);
        this.title = decoder.readString(1, false);
        this.toUrl = decoder.readString(2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        String summary = this.summary;
        if (summary != null) {
            encoder.writeString(summary, 0);
        }
        String title = this.title;
        if (title != null) {
            encoder.writeString(title, 1);
        }
        String toUrl = this.toUrl;
        if (toUrl != null) {
            encoder.writeString(toUrl, 2);
        }
        encoder.endWrite();
    }

    /**
     * All three fields start non-null, so a default instance writes every tag; only an explicit
     * null drops one.
     */
    public String summary = "";

    public String title = "";

    public String toUrl = "";


    public NewsContentColumn(String summary, String title, String toUrl) {
        this.summary = summary;
        this.title = title;
        this.toUrl = toUrl;
    }

    public NewsContentColumn() {
    }
}
