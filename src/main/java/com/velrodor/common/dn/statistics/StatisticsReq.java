package com.velrodor.common.dn.statistics;

import com.velrodor.common.entity.UPBaseBean;

import com.google.gson.annotations.SerializedName;

/**
 *  7.4.2、点击事件上报接口
 */
public class StatisticsReq extends UPBaseBean{
    /**收集入口所在的应用APP ID（用以后台区分应用ID，权限区分和点击分析）, 懂牛为com.dongniu*/
    @SerializedName("appid")
    public String appid = "com.dongniu";
    /**用户id*/
    @SerializedName("appuserid")
    public String appuserid;
    /**用户ip*/
    @SerializedName("ip")
    public String ip;
    /**用户设备id*/
    @SerializedName("client_id")
    public String clientid;
    /**应用产品端平台：例如 "dnapp"（安卓）,"ad"(安卓)，"di"(IOS)*/
    @SerializedName("productplat")
    public String productplat = "dnapp";
    /**渠道信息*/
    @SerializedName("channel")
    public String channel;
    /**场景id*/
    @SerializedName("sceneid")
    public String sceneid;
    /**事件Id INT 事件id,用以后台区分应用ID，场景Id和点击分析，目前定义的事件Id有： 1: 进入场景 2: 离开场景 3: 点击场景卡片 4: 点击 标签 5: 点击话题 11: 点击进入变盘策略按钮*/
    @SerializedName("eventid")
    public Integer eventid;
    /**场景子类型*/
    @SerializedName("scenetype")
    public Integer scenetype;
    /**事件开始时间 STRING 以毫秒为单位的时间戳 eventid为1:进入场景时必填*/
    @SerializedName("ctime")
    public String ctime;
    /**事件结束时间 STRING 以毫秒为单位的时间戳,eventid为2：离开场景时必填*/
    @SerializedName("leavetime")
    public String leavetime;
    /**备注，用以记录上报的信息 STRING 详细备注，用于产品添加、修改、删除某个功能或者 对ABCD测试的具体用户数*/
    @SerializedName("eventmemo")
    public String eventmemo;
    /*
        JSONObject 类型，用于扩展
    */
    @SerializedName("others")
    public String others;

    /**
     * The JSON key is "contentid" and must stay as is; the matching onEvent argument is written
     * here unchanged, null included.
     */
    @SerializedName("contentid")
    public String contentid;

    /**
     * Leaves appid and productplat at their field defaults and every other field null.
     */
    public StatisticsReq() {

    }

    /**
     * Sets only the scene and event ids; getStatisticsReq fills in the user, app and channel
     * fields afterwards.
     */
    public StatisticsReq(String sceneid, Integer eventid) {
        this.sceneid = sceneid;
        this.eventid = eventid;
    }

}
