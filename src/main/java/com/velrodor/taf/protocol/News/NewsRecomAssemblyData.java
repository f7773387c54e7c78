/*
 * Groups four optional parts, three arrays and one DynamicData, and converts them to and from the
 * Jce tagged form. Every tag from 0 to 3 is read with the third argument false and written only
 * when non-null, so a no-arg instance writes nothing between setDoublePrecision and endWrite. All
 * four element types come from the CNewsInterface imports, so the NewsRecomTgLive used here is
 * that package's class, not the same-named one in this package.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.protocol.CNewsInterface.DynamicData;
import com.velrodor.taf.protocol.CNewsInterface.NewsContentColumn;
import com.velrodor.taf.protocol.CNewsInterface.NewsRecomTgLive;
import com.velrodor.taf.protocol.CNewsInterface.NewsVedioInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsRecomAssemblyData extends JceStruct {
    /**
     * Static templates: one element per array and one DynamicData. They are created once and
     * passed into every readFrom call.
     */
    static NewsRecomTgLive[] cache_vTgLive;
    static NewsContentColumn[] cache_vContentColumn;
    static NewsVedioInfo[] cache_vVedioInfo;
    static DynamicData cache_dynamicData;
    public NewsRecomTgLive[] vTgLive = null;
    public NewsContentColumn[] vContentColumn = null;
    public NewsVedioInfo[] vVedioInfo = null;
    public DynamicData dynamicData = null;

    @Override
    public void display(StringBuilder stringBuilder, int n) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vTgLive = jceDecoder.readArray(NewsRecomAssemblyData.cache_vTgLive, 0, false);
        this.vContentColumn = jceDecoder.readArray(NewsRecomAssemblyData.cache_vContentColumn, 1, false);
        this.vVedioInfo = jceDecoder.readArray(NewsRecomAssemblyData.cache_vVedioInfo, 2, false);
        this.dynamicData = jceDecoder.readStruct(NewsRecomAssemblyData.cache_dynamicData, 3, false);
        // Saved so that the next writeTo restores the same precision on the encoder.
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        // Writes follow tag order 0, 1, 2, 3, the same order in which readFrom reads them.
        if (this.vTgLive != null) {
            jceEncoder.writeArray(this.vTgLive, 0);
        }
        if (this.vContentColumn != null) {
            jceEncoder.writeArray(this.vContentColumn, 1);
        }
        if (this.vVedioInfo != null) {
            jceEncoder.writeArray(this.vVedioInfo, 2);
        }
        if (this.dynamicData != null) {
            jceEncoder.writeStruct(this.dynamicData, 3);
        }
        jceEncoder.endWrite();
    }

    /**
     * References are stored as passed. A null argument leaves that tag out of writeTo, so passing
     * only dynamicData, for example, writes tag 3 alone.
     */
    public NewsRecomAssemblyData(final NewsRecomTgLive[] vTgLive, final NewsContentColumn[] vContentColumn, final NewsVedioInfo[] vVedioInfo, final DynamicData dynamicData) {
        this.vTgLive = null;
        this.vContentColumn = null;
        this.vVedioInfo = null;
        this.dynamicData = null;
        this.vTgLive = vTgLive;
        this.vContentColumn = vContentColumn;
        this.vVedioInfo = vVedioInfo;
        this.dynamicData = dynamicData;
    }

    public NewsRecomAssemblyData() {
        this.vTgLive = null;
        this.vContentColumn = null;
        this.vVedioInfo = null;
        this.dynamicData = null;
    }

    static {
        // Building these instances runs each element class's static setup when this class loads.
        NewsRecomAssemblyData.cache_vTgLive = new NewsRecomTgLive[] { new NewsRecomTgLive() };
        NewsRecomAssemblyData.cache_vContentColumn = new NewsContentColumn[] { new NewsContentColumn() };
        NewsRecomAssemblyData.cache_vVedioInfo = new NewsVedioInfo[] { new NewsVedioInfo() };
        NewsRecomAssemblyData.cache_dynamicData = new DynamicData();
    }
}
