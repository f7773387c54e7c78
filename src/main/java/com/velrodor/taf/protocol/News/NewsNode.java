/*
 * Holds one news node (an id, a priority, several int fields, related stock strings and
 * integer-keyed extra data) and converts it to and from the Jce tagged form. newsId at tag 0 and
 * priority at tag 1 are read with the third argument true; tags 2 to 7 are optional on read. On
 * write, only vRelateStock and extData are skipped when null, while newsId and every numeric field
 * are always written.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class NewsNode extends JceStruct {
    /**
     * Templates for the two collection reads: a one-element String array and a one-entry map with
     * key 0, both built once in the static block.
     */
    static String[] cache_vRelateStock;
    static Map<Integer, String> cache_extData;
    public String newsId = "";
    public long priority = 0L;
    public int subType = 0;
    public String[] vRelateStock = null;
    public Map<Integer, String> extData = null;
    public int stationId = 0;
    /**
     * impact starts at 3, not 0, both here and in the reset step of each constructor, so a no-arg
     * instance writes 3 at tag 6 unless it is changed.
     */
    public int impact = 3;
    public int noticeType = 0;

    @Override
    public void display(StringBuilder stringBuilder, int n) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.newsId = jceDecoder.readString(0, true);
        // priority is a long and is read with readLong, so values beyond the int range are kept.
        this.priority = jceDecoder.readLong(this.priority, 1, true);
        this.subType = jceDecoder.readInt(this.subType, 2, false);
        // On read, string arrays go through readStringArray, but on write they go through the
        // generic writeArray.
        this.vRelateStock = jceDecoder.readStringArray(NewsNode.cache_vRelateStock, 3, false);
        this.extData = (Map) jceDecoder.readMap(NewsNode.cache_extData, 4, false);
        this.stationId = jceDecoder.readInt(this.stationId, 5, false);
        this.impact = jceDecoder.readInt(this.impact, 6, false);
        this.noticeType = jceDecoder.readInt(this.noticeType, 7, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        // No null check, which matches newsId's true flag on read.
        jceEncoder.writeString(this.newsId, 0);
        jceEncoder.writeLong(this.priority, 1);
        jceEncoder.writeInt(this.subType, 2);
        if (this.vRelateStock != null) {
            jceEncoder.writeArray(this.vRelateStock, 3);
        }
        if (this.extData != null) {
            jceEncoder.writeMap(this.extData, 4);
        }
        jceEncoder.writeInt(this.stationId, 5);
        jceEncoder.writeInt(this.impact, 6);
        jceEncoder.writeInt(this.noticeType, 7);
        jceEncoder.endWrite();
    }

    /**
     * Resets the fields to their defaults (impact 3, the other numbers 0, newsId empty,
     * collections null) and then replaces each with its argument; for example, an impact of 5 ends
     * as 5.
     */
    public NewsNode(final String newsId, final long priority, final int subType, final String[] vRelateStock, final Map<Integer, String> extData, final int stationId, final int impact, final int noticeType) {
        this.newsId = "";
        this.priority = 0L;
        this.subType = 0;
        this.vRelateStock = null;
        this.extData = null;
        this.stationId = 0;
        this.impact = 3;
        this.noticeType = 0;
        this.newsId = newsId;
        this.priority = priority;
        this.subType = subType;
        this.vRelateStock = vRelateStock;
        this.extData = extData;
        this.stationId = stationId;
        this.impact = impact;
        this.noticeType = noticeType;
    }

    public NewsNode() {
        this.newsId = "";
        this.priority = 0L;
        this.subType = 0;
        this.vRelateStock = null;
        this.extData = null;
        this.stationId = 0;
        this.impact = 3;
        this.noticeType = 0;
    }

    static {
        NewsNode.cache_vRelateStock = new String[] { "" };
        (NewsNode.cache_extData = new HashMap<Integer, String>()).put(0, "");
    }
}
