/*
 * Packages three arrays, of IndicatorInf, IndicatorNode and IndicatorParam entries, coded under
 * tags 0, 1 and 2 by the matching readFrom and writeTo.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndicatorMetaInfo extends JceStruct {
    static IndicatorInf[] cache_indicatorList;
    static IndicatorParam[] cache_indicatorParamSet;
    static IndicatorNode[] cache_indicatorTree;
    public IndicatorInf[] indicatorList = null;
    public IndicatorNode[] indicatorTree = null;
    public IndicatorParam[] indicatorParamSet = null;

    static {
        // Each static sample array holds one default-built element and is handed to readArray for
        // its tag. This line needs IndicatorNode and IndicatorParam to have accessible no-argument
        // constructors.
        cache_indicatorList = new IndicatorInf[1];
        cache_indicatorList[0] = new IndicatorInf();

        cache_indicatorTree = new IndicatorNode[1];
        cache_indicatorTree[0] = new IndicatorNode();

        cache_indicatorParamSet = new IndicatorParam[1];
        cache_indicatorParamSet[0] = new IndicatorParam();
    }

    public IndicatorMetaInfo() {
    }

    /**
     * Stores the three array references as given, with no copy made and no null check.
     */
    public IndicatorMetaInfo(IndicatorInf[] indicatorList, IndicatorNode[] indicatorTree, IndicatorParam[] indicatorParamSet) {
        this.indicatorList = indicatorList;
        this.indicatorTree = indicatorTree;
        this.indicatorParamSet = indicatorParamSet;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Tags start at 0 here. The element type of each array read comes from its matching static
        // sample.
        this.indicatorList = jceDecoder.readArray(cache_indicatorList, 0, false);
        this.indicatorTree = jceDecoder.readArray(cache_indicatorTree, 1, false);
        this.indicatorParamSet = jceDecoder.readArray(cache_indicatorParamSet, 2, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // The precision from readFrom is set first, and then each null array is left out of the
        // output.
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        IndicatorInf[] indicatorList = this.indicatorList;
        if (indicatorList != null) {
            jceEncoder.writeArray(indicatorList, 0);
        }
        IndicatorNode[] indicatorTree = this.indicatorTree;
        if (indicatorTree != null) {
            jceEncoder.writeArray(indicatorTree, 1);
        }
        IndicatorParam[] indicatorParamSet = this.indicatorParamSet;
        if (indicatorParamSet != null) {
            jceEncoder.writeArray(indicatorParamSet, 2);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
