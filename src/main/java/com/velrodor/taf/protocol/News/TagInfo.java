/*
 * Carries a tag's type, value, tittle text and a String-to-String style map as Jce tags 0 to 3.
 * readFrom decodes the map by passing the shared static cache_style to readMap, and writeTo writes
 * the map, like the string, only when it is non-null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class TagInfo extends JceStruct {
    /**
     * Shared by every TagInfo and filled once in the static block before any readFrom can run;
     * readMap receives it, and the returned map is what gets stored in style.
     */
    static Map<String, String> cache_style = new HashMap<>();

    static {
        cache_style.put("", "");
    }

    public int type = 0;
    public int value = 0;
    public String tittle = "";
    public Map<String, String> style = null;

    public TagInfo() {
    }

    public TagInfo(int type, int value, String tittle, Map<String, String> style) {
        this.type = type;
        this.value = value;
        this.tittle = tittle;
        this.style = style;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.type = _is.readInt(this.type, 0, false);
        this.value = _is.readInt(this.value, 1, false);
        this.tittle = _is.readString(2, false);
        this.style = _is.readMap(cache_style, 3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.type, 0);
        _os.writeInt(this.value, 1);
        if (null != this.tittle) {
            _os.writeString(this.tittle, 2);
        }
        // style starts as null, so a TagInfo from the no-arg constructor writes only tags 0 to 2,
        // and tag 2 only while tittle is non-null.
        if (null != this.style) {
            _os.writeMap(this.style, 3);
        }
        _os.endWrite();
    }
}
