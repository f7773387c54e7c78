package com.velrodor.common.entity;

import json.JsonField;

/**
 * Both amounts are boxed and may be null when the field is absent.
 */
public class BxMarketStat extends UPBaseBean {
    /** 沪股通成交金额*/
    @JsonField("shAmout")
    public Double shAmout;
    /** 深股通成交金额*/
    @JsonField("szAmout")
    public Double szAmout;
}
