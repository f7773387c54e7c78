/*
 * Bundles four optional groups of data, three arrays and one struct, and encodes them under tags 0
 * to 3. readFrom marks every tag optional, and writeTo skips any group whose field is null. An
 * instance with all fields null therefore writes no fields between setting the precision and
 * endWrite. The arrays and the struct are decoded with static prototypes.
 */
package com.velrodor.taf.protocol.CNewsInterface;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsRecomAssemblyData extends JceStruct {
    public NewsRecomTgLive[] vTgLive = null;
    public NewsContentColumn[] vContentColumn = null;
    public NewsVedioInfo[] vVedioInfo = null;
    public DynamicData dynamicData = null;

    public NewsRecomAssemblyData() {
    }

    /**
     * Keeps the passed arrays and struct by reference.
     */
    public NewsRecomAssemblyData(NewsRecomTgLive[] vTgLive, NewsContentColumn[] vContentColumn, NewsVedioInfo[] vVedioInfo, DynamicData dynamicData) {
        this.vTgLive = vTgLive;
        this.vContentColumn = vContentColumn;
        this.vVedioInfo = vVedioInfo;
        this.dynamicData = dynamicData;
    }

    @Override
    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        this.vTgLive = _os.readArray(cache_vTgLive, 0, false);
        this.vContentColumn = _os.readArray(cache_vContentColumn, 1, false);
        this.vVedioInfo = _os.readArray(cache_vVedioInfo, 2, false);
        this.dynamicData = _os.readStruct(cache_dynamicData, 3, false);

        _jce_double_precision_ = _os.endRead();
    }
    /**
     * Each prototype array carries one default element, built when the class loads, so the decoder
     * knows the element type for its tag.
     */
    static NewsRecomTgLive[] cache_vTgLive;
    static {
        cache_vTgLive = new NewsRecomTgLive[1];
        cache_vTgLive[0] = new NewsRecomTgLive();
    }
    static NewsContentColumn[] cache_vContentColumn;
    static {
        cache_vContentColumn = new NewsContentColumn[1];
        cache_vContentColumn[0] = new NewsContentColumn();
    }
    static NewsVedioInfo[] cache_vVedioInfo;
    static {
        cache_vVedioInfo = new NewsVedioInfo[1];
        cache_vVedioInfo[0] = new NewsVedioInfo();
    }
    static DynamicData cache_dynamicData;
    static {
        cache_dynamicData = new DynamicData();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // Restores the precision recorded by the previous readFrom. An instance that was never
        // read passes whatever the inherited field starts as.
        jceEncoder.setDoublePrecision(_jce_double_precision_);

        if (null != this.vTgLive) {
            jceEncoder.writeArray(vTgLive, 0);
        }
        if (null != this.vContentColumn) {
            jceEncoder.writeArray(vContentColumn, 1);
        }
        if (null != this.vVedioInfo) {
            jceEncoder.writeArray(vVedioInfo, 2);
        }
        if (null != this.dynamicData) {
            jceEncoder.writeStruct(dynamicData, 3);
        }

        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

};
