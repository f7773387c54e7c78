/*
 * Bundles an on/off flag, an insert type, a gap, a start offset, an array of AdBaseConfNode
 * entries and image and text strings into tagged fields. writeTo skips the array and the two
 * strings when they are null, while readFrom reads every tag as optional and types the nested
 * entries through the static one-element array. Tag 5 is not used: img and text sit at tags 6 and
 * 7.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AdConf extends JceStruct {
    public boolean isWork = false;
    public int insertType = 0;
    /**
     * gap starts at 1, not 0, and readFrom passes the current value in, so a new instance offers 1
     * when tag 2 is read.
     */
    public int gap = 1;
    public AdBaseConfNode[] adConfList = null;
    public int startOffSet = 0;
    public String img = "";
    // Template element that tells the decoder the array's element type
    static AdBaseConfNode[] adConfListCache = new AdBaseConfNode[1];

    static {
        adConfListCache[0] = new AdBaseConfNode();
    }
    public String text = "";

    public AdConf() {
    }

    public AdConf(boolean isWork, int insertType, int gap, AdBaseConfNode[] adConfList, int startOffSet, String img, String text) {
        this.isWork = isWork;
        this.insertType = insertType;
        this.gap = gap;
        this.adConfList = adConfList;
        this.startOffSet = startOffSet;
        this.img = img;
        this.text = text;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeBoolean(this.isWork, 0);
        _os.writeInt(this.insertType, 1);
        _os.writeInt(this.gap, 2);
        // A null optional field is left out of the output entirely rather than written as an empty
        // value.
        if (this.adConfList != null) {
            _os.writeArray(this.adConfList, 3);
        }
        _os.writeInt(this.startOffSet, 4);
        if (this.img != null) {
            _os.writeString(this.img, 6);
        }
        if (this.text != null) {
            _os.writeString(this.text, 7);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.isWork = _is.readBoolean(this.isWork, 0, false);
        this.insertType = _is.readInt(this.insertType, 1, false);
        this.gap = _is.readInt(this.gap, 2, false);
        // The decoded array replaces the field outright; the cache's single node only marks the
        // element type and is shared by every AdConf.
        this.adConfList = _is.readArray(adConfListCache, 3, false);
        this.startOffSet = _is.readInt(this.startOffSet, 4, false);
        // readString takes no fallback argument, so img and text take whatever the decoder returns
        // for tags 6 and 7 instead of keeping their initial empty strings.
        this.img = _is.readString(6, false);
        this.text = _is.readString(7, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
