/*
 * Pairs one StatisticsReq with an upLoadSuccess flag, which UPThirdStatistics.upLoadEvent checks
 * before removing the entry.
 */
package com.velrodor.common.dn.statistics;

import com.google.gson.annotations.SerializedName;

public class Statistics {
    @SerializedName("mReq")
    public StatisticsReq mReq;
    @SerializedName("upLoadSuccess")
    public boolean upLoadSuccess;
    public Statistics(StatisticsReq req){
        mReq = req;
    }
}
