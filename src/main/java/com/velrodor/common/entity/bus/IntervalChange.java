/*
 * Serializable, Gson-mapped value carrying a minimum, a maximum, an interval type and an interval
 * index. TAG gives a fixed key string for this type.
 */
package com.velrodor.common.entity.bus;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IntervalChange implements Serializable {
    public static final String TAG = "IntervalChange";
    @SerializedName("minValue")
    public  int minValue;
    @SerializedName("maxValue")
    public  int maxValue;
    @SerializedName("intervalType")
    public  int intervalType;
    @SerializedName("intervalIndex")
    public  int intervalIndex;

    /**
     * Stores the values as given, and nothing checks that minValue is at most maxValue.
     */
    public IntervalChange(int minValue, int maxValue, int intervalType, int intervalIndex){
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.intervalType = intervalType;
        this.intervalIndex = intervalIndex;
    }

}
