package com.velrodor.common.dn.statistics;

import json.JsonField;

/**
 * Wraps one request with an upload flag; upLoadEvent drops the entries whose flag is true.
 */
public class Statistics {
    @JsonField("mReq")
    public StatisticsReq mReq;
    @JsonField("upLoadSuccess")
    public boolean upLoadSuccess;
    /**
     * The request is stored as given and upLoadSuccess starts false.
     */
    public Statistics(StatisticsReq req){
        mReq = req;
    }
}
