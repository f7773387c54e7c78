/*
 * Gson bean with two boxed amounts read from the shAmout and szAmout keys, which stay null when
 * the JSON has no such key.
 */
package com.velrodor.common.entity;

import com.google.gson.annotations.SerializedName;

public class BxMarketStat extends UPBaseBean {
    /** 沪股通成交金额*/
    @SerializedName("shAmout")
    public Double shAmout;
    /** 深股通成交金额*/
    @SerializedName("szAmout")
    public Double szAmout;
}
