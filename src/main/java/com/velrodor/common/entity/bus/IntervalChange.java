package com.velrodor.common.entity.bus;

import json.JsonField;

import java.io.Serializable;

/**
 * Posted on the bus under TAG; the fields carry a value range and the selected interval type and
 * index.
 */
public class IntervalChange implements Serializable {
    public static final String TAG = "IntervalChange";
    @JsonField("minValue")
    public  int minValue;
    @JsonField("maxValue")
    public  int maxValue;
    @JsonField("intervalType")
    public  int intervalType;
    @JsonField("intervalIndex")
    public  int intervalIndex;

    public IntervalChange(int minValue, int maxValue, int intervalType, int intervalIndex){
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.intervalType = intervalType;
        this.intervalIndex = intervalIndex;
    }

}
