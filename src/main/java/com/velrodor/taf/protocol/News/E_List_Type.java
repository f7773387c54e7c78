/*
 * Declares 108 int codes, all distinct, as compile-time constants that callers compile in by
 * value. Most sit between 0 and 103, leaving 12, 35 to 39, 46 to 50 and 60 unused. The rest lie
 * from 201 upward, where several _ELT_HS_ names take their counterpart's value plus 200, such as
 * _ELT_CHOICE at 18 and _ELT_HS_CHOICE at 218. Declarations run in name order, so a value's place
 * in the file says nothing about its size.
 */
package com.velrodor.taf.protocol.News;

import java.io.Serializable;

public final class E_List_Type implements Serializable {
    public static final int _ELT_ADDISSUE_NOTICE = 80;
    public static final int _ELT_ALL_NEWS = 84;
    public static final int _ELT_ANALYSIS = 31;
    public static final int _ELT_AREA = 42;
    public static final int _ELT_BIG_BOARD = 11;
    public static final int _ELT_BLACK_METAL = 63;
    /**
     * _ELT_BN_FLASH_NEWS (303) and _ELT_BN_NEWS_BANNER (301) are the two highest codes, and 302 is
     * not taken.
     */
    public static final int _ELT_BN_FLASH_NEWS = 303;
    public static final int _ELT_BN_NEWS_BANNER = 301;
    public static final int _ELT_BUND_NEWS = 70;
    public static final int _ELT_CHANCE = 2;
    public static final int _ELT_CHOICE = 18;
    public static final int _ELT_CHOICE_MEDIACOL_AND_DDU_NEWS = 95;
    public static final int _ELT_CHOICE_NEWS = 19;
    public static final int _ELT_CHOICE_NOTICE = 20;
    public static final int _ELT_CHOICE_RESEARCH = 21;
    public static final int _ELT_COMPANY = 7;
    public static final int _ELT_CONCERN = 41;
    public static final int _ELT_DDUNOTE_NEWS = 86;
    public static final int _ELT_DDUNOTE_ONLY = 90;
    public static final int _ELT_DDUTHEACHER_LIST = 96;
    public static final int _ELT_DIG_COIN_NEWS = 83;
    public static final int _ELT_ENERGY_CHEMICAL = 65;
    public static final int _ELT_FARM_PRODUCE = 62;
    public static final int _ELT_FEATURES_LIST = 98;
    public static final int _ELT_FINANCIAL_NEWS = 76;
    public static final int _ELT_FOREIGN_CURRENCY = 14;
    public static final int _ELT_FUND = 43;
    public static final int _ELT_FUND_NEWS = 69;
    public static final int _ELT_FUTURES = 13;
    public static final int _ELT_FUTURE_HEAD = 66;
    public static final int _ELT_FUTURE_KIND = 44;
    public static final int _ELT_GRAIL_NEWS = 77;
    public static final int _ELT_HANDICAP = 4;
    public static final int _ELT_HEANLINE = 1;
    public static final int _ELT_HKSTOCK_NEWS = 54;
    public static final int _ELT_HKSTOCK_NOTICE = 55;
    public static final int _ELT_HKSTOCK_RESEARCH = 56;
    public static final int _ELT_HK_NEWS = 67;
    public static final int _ELT_HK_STOCK = 8;
    public static final int _ELT_HLTNEWS = 100;
    /**
     * The four consecutive codes 218 to 221 mirror _ELT_CHOICE through _ELT_CHOICE_RESEARCH at 18
     * to 21.
     */
    public static final int _ELT_HS_CHOICE = 218;
    public static final int _ELT_HS_CHOICE_NEWS = 219;
    public static final int _ELT_HS_CHOICE_NOTICE = 220;
    public static final int _ELT_HS_CHOICE_RESEARCH = 221;
    /**
     * _ELT_HEANLINE at 1 and _ELT_HS_HEANLINE at 201 follow the plus-200 pattern. _ELT_HS_DEEPIN
     * at 202 and _ELT_HS_IMPNEWS at 203 have no matching name at 2 or 3, which belong to
     * _ELT_CHANCE and _ELT_STRATEGY.
     */
    public static final int _ELT_HS_DEEPIN = 202;
    public static final int _ELT_HS_HEANLINE = 201;
    /**
     * _ELT_HS_HKNEWS is 225, whereas _ELT_HK_NEWS is 67. Because 25 belongs to _ELT_NEWS, this
     * name does not follow the plus-200 pattern.
     */
    public static final int _ELT_HS_HKNEWS = 225;
    /**
     * _ELT_HS_HKSTOCK_NEWS through _ELT_HS_HKSTOCK_RESEARCH, at 254 to 256, mirror the
     * _ELT_HKSTOCK_ trio at 54 to 56.
     */
    public static final int _ELT_HS_HKSTOCK_NEWS = 254;
    public static final int _ELT_HS_HKSTOCK_NOTICE = 255;
    public static final int _ELT_HS_HKSTOCK_RESEARCH = 256;
    public static final int _ELT_HS_IMPNEWS = 203;
    /**
     * _ELT_HS_STOCK_BEGIN (250) and _ELT_HS_STOCK_END (299) name the ends of a span. The codes
     * 251, 254, 255 and 256 fall strictly between them, while the other _ELT_HS_ codes, 201 to
     * 225, lie below it. This class only holds the numbers and does not test membership.
     */
    public static final int _ELT_HS_STOCK_BEGIN = 250;
    public static final int _ELT_HS_STOCK_END = 299;
    /**
     * _ELT_HS_USSTOCK_NEWS at 251 matches _ELT_USASTOCK_NEWS at 51 plus 200, though the two names
     * are spelled differently.
     */
    public static final int _ELT_HS_USSTOCK_NEWS = 251;
    public static final int _ELT_IDU_REPORT = 29;
    public static final int _ELT_IMP_NOTICE = 81;
    public static final int _ELT_INDUSTRY = 40;
    public static final int _ELT_INDU_NEWS = 75;
    public static final int _ELT_INFOFLOW_TOPNEWS = 91;
    public static final int _ELT_INSTITUTION_REFERENCE = 32;
    public static final int _ELT_INTERACTIVE = 28;
    public static final int _ELT_INTER_NEWS = 74;
    public static final int _ELT_LIVE = 15;
    public static final int _ELT_MACROS = 6;
    public static final int _ELT_MACRO_NEWS = 61;
    public static final int _ELT_MAIN_FORCE = 5;
    public static final int _ELT_MEDIACIL_LIST = 97;
    public static final int _ELT_MEDIACOL_INFO = 99;
    public static final int _ELT_MEDIACOL_NEWS = 94;
    public static final int _ELT_MEDIACOL_NEWS_ALL = 93;
    public static final int _ELT_MEDIA_MEMBER_NEWS = 103;
    public static final int _ELT_NEWIDU_REPORT = 102;
    public static final int _ELT_NEWS = 25;
    public static final int _ELT_NEWSTOCK_NEWS = 57;
    public static final int _ELT_NEWSTOCK_NOTICE = 58;
    public static final int _ELT_NEWSTOCK_RESEARCH = 59;
    /**
     * _ELT_NONE_Type holds 0, the same value an int field has when left unset.
     */
    public static final int _ELT_NONE_Type = 0;
    public static final int _ELT_NONFERR_METAL = 64;
    public static final int _ELT_NOTICE = 16;
    public static final int _ELT_PLATE = 72;
    public static final int _ELT_PRE_NOTICE = 79;
    public static final int _ELT_RECOMM_NEWS = 85;
    public static final int _ELT_REMIND_NOTICE = 82;
    public static final int _ELT_RESEARCH = 30;
    public static final int _ELT_RESEARCH_HEAD = 34;
    public static final int _ELT_RESEARCH_REPORT = 17;
    public static final int _ELT_SECURITY_NEWS = 78;
    public static final int _ELT_SH_GOLD = 10;
    public static final int _ELT_SPECIAL_STUDY = 33;
    public static final int _ELT_STOCK_ADVICE = 73;
    public static final int _ELT_STOCK_INDUSTRY = 26;
    public static final int _ELT_STOCK_INTERACTIVE = 27;
    public static final int _ELT_STOCK_NEWS = 22;
    public static final int _ELT_STOCK_NOTICE = 23;
    public static final int _ELT_STOCK_REPORT = 101;
    public static final int _ELT_STOCK_RESEARCH = 24;
    public static final int _ELT_STRATEGY = 3;
    public static final int _ELT_TGCOLUMN_NEWS = 89;
    public static final int _ELT_TGS_COLUMN = 87;
    public static final int _ELT_TG_NEWS = 88;
    public static final int _ELT_THEME_TOPIC = 45;
    public static final int _ELT_THIRD_BOARD = 71;
    public static final int _ELT_USASTOCK_NEWS = 51;
    public static final int _ELT_USASTOCK_NOTICE = 52;
    public static final int _ELT_USASTOCK_RESEARCH = 53;
    public static final int _ELT_USA_NEWS = 68;
    public static final int _ELT_US_STOCK = 9;
    public static final int _ELT_YTG_NEWS = 92;
}
