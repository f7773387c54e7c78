/*
 * Lists integer ids for reported click events, one constant per event, each named after its value
 * and described by its own comment. The values are plain ints that fit the eventid argument
 * UPThirdStatistics.onClickEvent copies into StatisticsReq.eventid. Descriptions repeat, so the
 * number, not the comment, tells entries apart: 39 and 40 share one text, as do 52, 53, 55 and 56,
 * and also 50, 54, 101 and 111. Many labels reappear in Scene, mostly under the same number up to
 * 33 but shifted after that, for example Event 34 and Scene 35 carry the same label.
 */
package com.velrodor.common.dn.statistics;

/**
 * 点击事件
 */
public class Event {
    /**进入场景*/
    public static final int EVENT_ID_1 = 1;
    /**离开场景*/
    public static final int EVENT_ID_2 = 2;
    /**点击场景卡片或入口*/
    public static final int EVENT_ID_3 = 3;
    /**点击场景卡片-更多*/
    public static final int EVENT_ID_4 = 4;
    /**点击话题*/
    public static final int EVENT_ID_5 = 5;
    /**点击标签*/
    public static final int EVENT_ID_6 = 6;
    /**点击免费体验按钮*/
    public static final int EVENT_ID_7 = 7;
    /**点击拨打电话按钮*/
    public static final int EVENT_ID_8 = 8;
    /**点击签约按钮*/
    public static final int EVENT_ID_9 = 9;
    /**点击进入公开变异策略按钮*/
    public static final int EVENT_ID_10 = 10;
    /**点击进入盘中变异策略按钮*/
    public static final int EVENT_ID_11 = 11;

    /**点击投研策略*/
    public static final int EVENT_ID_12 = 12;
    /**点击研选机会*/
    public static final int EVENT_ID_13 = 13;
    /**点击研选点金*/
    public static final int EVENT_ID_14 = 14;
    /**点击午评解读*/
    public static final int EVENT_ID_15 = 15;
    /**点击复盘笔记*/
    public static final int EVENT_ID_16 = 16;
    /**点击主线领航*/
    public static final int EVENT_ID_17 = 17;
    /**点击力争上游*/
    public static final int EVENT_ID_18 = 18;
    /**点击量价乾坤*/
    public static final int EVENT_ID_19 = 19;
    /**点击核心价值*/
    public static final int EVENT_ID_20 = 20;
    /**点击交易致胜*/
    public static final int EVENT_ID_21 = 21;
    /**点击成长先锋*/
    public static final int EVENT_ID_22 = 22;
    /**点击北向内参*/
    public static final int EVENT_ID_23 = 23;
    /**点击周策略*/
    public static final int EVENT_ID_24 = 24;
    /**点击龙头研选*/
    public static final int EVENT_ID_25 = 25;
    /**点击投资机会*/
    public static final int EVENT_ID_26 = 26;
    /**点击智库策略*/
    public static final int EVENT_ID_27 = 27;
    /**点击懂牛策略*/
    public static final int EVENT_ID_28 = 28;
    /**点击每日一练*/
    public static final int EVENT_ID_29 = 29;
    /**点击智库解读*/
    public static final int EVENT_ID_30 = 30;
    /**点击盈雅定量*/
    public static final int EVENT_ID_31 = 31;
    /**点击万拍定盘*/
    public static final int EVENT_ID_32 = 32;
    /**点击今日收盘*/
    public static final int EVENT_ID_33 = 33;
    /**点击懂牛投研*/
    public static final int EVENT_ID_34 = 34;
    /**点击龙虎研选*/
    public static final int EVENT_ID_35 = 35;
    /**点击题材掘金*/
    public static final int EVENT_ID_36 = 36;
    /**点击投顾服务*/
    public static final int EVENT_ID_37 = 37;
    /**查看报告*/
    public static final int EVENT_ID_38 = 38;
    /**点击追踪复盘*/
    public static final int EVENT_ID_39 = 39;
    /**点击追踪复盘*/
    public static final int EVENT_ID_40 = 40;
    /**点击追踪跟踪下午报告*/
    public static final int EVENT_ID_41 = 41;
    /**点击追踪跟踪开盘报告*/
    public static final int EVENT_ID_42 = 42;

    /**点击懂牛公开赛*/
    public static final int EVENT_ID_43 = 43;
    /**点击查看董事长个人简介*/
    public static final int EVENT_ID_44 = 44;
    /**点击导读策略点评*/
    public static final int EVENT_ID_45 = 45;

    /**点击跟踪交流*/
    public static final int EVENT_ID_46 = 46;
    /**点击关注-跟踪*/
    public static final int EVENT_ID_47 = 47;
    /**点击六维共振*/
    public static final int EVENT_ID_48 = 48;
    /**点击跟踪资讯*/
    public static final int EVENT_ID_49 = 49;
    /**点击预案*/
    public static final int EVENT_ID_50 = 50;
    /**点击复盘*/
    public static final int EVENT_ID_51 = 51;
    /**点击跟踪视频*/
    public static final int EVENT_ID_52 = 52;
    /**点击跟踪视频*/
    public static final int EVENT_ID_53 = 53;
    /**点击预案*/
    public static final int EVENT_ID_54 = 54;
    /**点击跟踪视频*/
    public static final int EVENT_ID_55 = 55;

    /**点击跟踪视频*/
    public static final int EVENT_ID_56 = 56;
    /**点击龙虎复盘*/
    public static final int EVENT_ID_57 = 57;
    /**点击龙虎投顾*/
    public static final int EVENT_ID_67 = 67;
    /**点击解套专家*/
    public static final int EVENT_ID_83 = 83;
    /**点击预案*/
    public static final int EVENT_ID_111 = 111;
    /**点击任务*/
    public static final int EVENT_ID_112 = 112;
    /**点击预案*/
    public static final int EVENT_ID_101 = 101;

    /**
     * Zero is the only id without a description and the only one below 1. The ids above are
     * contiguous only from 1 to 57; after that come 67, 83, 111, 112 and 101, declared in that
     * order, so the set cannot be treated as a dense range or used as an index.
     */
    public static final int EVENT_ID_0 = 0;
}
