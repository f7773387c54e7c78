/*
 * Lists integer scene types for click statistics, values that fit the int scenetype argument of
 * UPThirdStatistics.onClickEvent and the StatisticsReq.scenetype field. Types run from 1 to 47
 * with 34 absent, plus -1 for anything else, so the values do not form a dense range. Labels for
 * 12 to 33 match the Event ids of the same number except at 25, while from 35 on a Scene type sits
 * one above the Event id with the same label, for example Scene 36 and Event 35.
 */
package com.velrodor.common.dn.statistics;

/**
 * 点击场景信息
 */
public class Scene {
    /**升级VIP卡片*/
    public static final int SCENE_TYPE_1 = 1;
    /**VIP开户推荐定制运营卡片*/
    public static final int SCENE_TYPE_2 = 2;
    /**新股卡片*/
    public static final int SCENE_TYPE_3 = 3;
    /**交医综合验证*/
    public static final int SCENE_TYPE_4 = 4;
    /**牛股学堂卡片*/
    public static final int SCENE_TYPE_5 = 5;
    /**新股日历卡片*/
    public static final int SCENE_TYPE_6 = 6;
    /**股票近期资金流入卡片*/
    public static final int SCENE_TYPE_7 = 7;
    /**今日底钩消息卡片*/
    public static final int SCENE_TYPE_8 = 8;
    /**今日黄昏消息卡片*/
    public static final int SCENE_TYPE_9 = 9;
    /**今日尾盘消息卡片*/
    public static final int SCENE_TYPE_10 = 10;
    /**排序私人定制*/
    public static final int SCENE_TYPE_11 = 11;

    /**投研策略*/
    public static final int SCENE_TYPE_12 = 12;
    /**研选机会*/
    public static final int SCENE_TYPE_13 = 13;
    /**研选点金*/
    public static final int SCENE_TYPE_14 = 14;
    /**午评解读*/
    public static final int SCENE_TYPE_15 = 15;
    /**复盘笔记*/
    public static final int SCENE_TYPE_16 = 16;
    /**主线领航*/
    public static final int SCENE_TYPE_17 = 17;
    /**力争上游*/
    public static final int SCENE_TYPE_18 = 18;
    /**量价乾坤*/
    public static final int SCENE_TYPE_19 = 19;
    /**核心价值*/
    public static final int SCENE_TYPE_20 = 20;
    /**交易致胜*/
    public static final int SCENE_TYPE_21 = 21;
    /**成长先锋*/
    public static final int SCENE_TYPE_22 = 22;
    /**北向内参*/
    public static final int SCENE_TYPE_23 = 23;
    /**周策略*/
    public static final int SCENE_TYPE_24 = 24;
    /**龙头优选*/
    public static final int SCENE_TYPE_25 = 25;

    /**投资机会**/
    public static final int SCENE_TYPE_26 = 26;
    /**智库策略*/
    public static final int SCENE_TYPE_27 = 27;
    /**懂牛策略*/
    public static final int SCENE_TYPE_28 = 28;
    /**每日一练*/
    public static final int SCENE_TYPE_29 = 29;
    /**智库解读*/
    public static final int SCENE_TYPE_30 = 30;
    /**盈雅定量 */
    public static final int SCENE_TYPE_31 = 31;
    /**万拍定盘 */
    public static final int SCENE_TYPE_32 = 32;
    /**今日收盘 */
    public static final int SCENE_TYPE_33 = 33;
    /**懂牛投研 */
    public static final int SCENE_TYPE_35 = 35;
    /**龙虎研选 */
    public static final int SCENE_TYPE_36 = 36;
    /**题材筛选掘金 */
    public static final int SCENE_TYPE_37 = 37;
    /**树戟私人定制 */
    public static final int SCENE_TYPE_38 = 38;
    /** 注：(PC跟踪信息开盘报告 为39) */
    public static final int SCENE_TYPE_39 = 39;
    /** 注：(PC跟踪信息下午报告 为40) */
    public static final int SCENE_TYPE_40 = 40;
    /** 公开赛入口 */
    public static final int SCENE_TYPE_41 = 41;
    /** 董事长-个人简介 */
    public static final int SCENE_TYPE_42 = 42;
    /** 策略点评*/
    public static final int SCENE_TYPE_43 = 43;

    /**
     * 44 carries no description and sits between 43 and 45, which share the same description, so
     * only its number tells these three apart.
     */
    public static final int SCENE_TYPE_44 = 44;
    /** 策略点评*/
    public static final int SCENE_TYPE_45 = 45;
    /** 预案*/
    public static final int SCENE_TYPE_46 = 46;
    /** 视频*/
    public static final int SCENE_TYPE_47 = 47;
    /**
     * 其它
     */
    public static final int SCENE_TYPE_NEGATIVE_1 = -1;
}
