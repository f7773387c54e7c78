/*
 * Gathers int resource identifiers into public static final fields with no methods and no mutable
 * state, so any code can read them without setup or call order. The first part holds the Up and Lo
 * letter groups, whose values are integer literals written into this class. The rest copies
 * identifiers from R.array of com.znz.goldfinger under the same names. Literal fields are
 * compile-time constants, so Java copies their values into each class that reads them, and a
 * change here reaches a reader only after that reader is recompiled. SecondaryResIds and
 * TertiaryResIds repeat this layout for dimensions and drawables.
 */
package com.velrodor.market;

import com.znz.goldfinger.R;

/**
 * 资源编号
 */

public final class PrimaryResIds {
    /**
     * The Up group gives every letter from A to Z three fields: a plain one, one ending in 0 and
     * one ending in 1. Each is a literal, so nothing ties it to an entry in R, and a change in
     * resource numbering leaves these values as written until they are edited by hand.
     */
    public static final int primaryUpA = 2130903115;
    /**
     * These are constant expressions, so they may serve as case labels in a switch. The R-backed
     * fields below can do so only if R's own fields are constants too.
     */
    public static final int primaryUpA0 = 2130903178;
    public static final int primaryUpA1 = 2130903244;
    /**
     * Values rise with the letter in each column but not by steps of one: primaryUpA0 is
     * 2130903178 and primaryUpB0 is 2130903180, so no field's value can be found by adding an
     * offset to its neighbour's.
     */
    public static final int primaryUpB = 2130903116;
    public static final int primaryUpB0 = 2130903180;
    public static final int primaryUpB1 = 2130903245;
    public static final int primaryUpC = 2130903117;
    public static final int primaryUpC0 = 2130903182;
    public static final int primaryUpC1 = 2130903246;
    public static final int primaryUpD = 2130903118;
    public static final int primaryUpD0 = 2130903183;
    public static final int primaryUpD1 = 2130903247;
    public static final int primaryUpE = 2130903119;
    public static final int primaryUpE0 = 2130903184;
    public static final int primaryUpE1 = 2130903248;
    public static final int primaryUpF = 2130903120;
    public static final int primaryUpF0 = 2130903185;
    public static final int primaryUpF1 = 2130903249;
    public static final int primaryUpG = 2130903121;
    public static final int primaryUpG0 = 2130903186;
    public static final int primaryUpG1 = 2130903250;
    public static final int primaryUpH = 2130903122;
    public static final int primaryUpH0 = 2130903187;
    public static final int primaryUpH1 = 2130903251;
    public static final int primaryUpI = 2130903123;
    public static final int primaryUpI0 = 2130903188;
    public static final int primaryUpI1 = 2130903252;
    public static final int primaryUpJ = 2130903124;
    public static final int primaryUpJ0 = 2130903189;
    public static final int primaryUpJ1 = 2130903253;
    public static final int primaryUpK = 2130903125;
    public static final int primaryUpK0 = 2130903190;
    public static final int primaryUpK1 = 2130903254;
    /**
     * The 0 column skips again here, from primaryUpK0 at 2130903190 to primaryUpL0 at 2130903193.
     */
    public static final int primaryUpL = 2130903126;
    public static final int primaryUpL0 = 2130903193;
    public static final int primaryUpL1 = 2130903255;
    public static final int primaryUpM = 2130903127;
    public static final int primaryUpM0 = 2130903194;
    public static final int primaryUpM1 = 2130903256;
    public static final int primaryUpN = 2130903128;
    public static final int primaryUpN0 = 2130903195;
    public static final int primaryUpN1 = 2130903257;
    /**
     * The plain column jumps from primaryUpN at 2130903128 to 2130903133 here, and again from
     * primaryUpT at 2130903138 to primaryUpU at 2130903140.
     */
    public static final int primaryUpO = 2130903133;
    public static final int primaryUpO0 = 2130903196;
    public static final int primaryUpO1 = 2130903258;
    public static final int primaryUpP = 2130903134;
    public static final int primaryUpP0 = 2130903197;
    public static final int primaryUpP1 = 2130903259;
    public static final int primaryUpQ = 2130903135;
    public static final int primaryUpQ0 = 2130903198;
    public static final int primaryUpQ1 = 2130903260;
    public static final int primaryUpR = 2130903136;
    public static final int primaryUpR0 = 2130903199;
    public static final int primaryUpR1 = 2130903261;
    public static final int primaryUpS = 2130903137;
    public static final int primaryUpS0 = 2130903200;
    public static final int primaryUpS1 = 2130903262;
    public static final int primaryUpT = 2130903138;
    public static final int primaryUpT0 = 2130903201;
    /**
     * The 1 column runs in steps of one from primaryUpA1 at 2130903244 to primaryUpS1 at
     * 2130903262, then skips to 2130903264 for T1.
     */
    public static final int primaryUpT1 = 2130903264;
    public static final int primaryUpU = 2130903140;
    public static final int primaryUpU0 = 2130903202;
    public static final int primaryUpU1 = 2130903265;
    public static final int primaryUpV = 2130903141;
    public static final int primaryUpV0 = 2130903203;
    public static final int primaryUpV1 = 2130903266;
    public static final int primaryUpW = 2130903142;
    public static final int primaryUpW0 = 2130903204;
    public static final int primaryUpW1 = 2130903267;
    public static final int primaryUpX = 2130903143;
    public static final int primaryUpX0 = 2130903205;
    public static final int primaryUpX1 = 2130903268;
    public static final int primaryUpY = 2130903144;
    public static final int primaryUpY0 = 2130903206;
    public static final int primaryUpY1 = 2130903269;
    /**
     * The Up group ends at Z with 2130903145, 2130903207 and 2130903270, each the highest value of
     * its column.
     */
    public static final int primaryUpZ = 2130903145;
    public static final int primaryUpZ0 = 2130903207;
    public static final int primaryUpZ1 = 2130903270;
    /**
     * The Lo group gives each letter from a to z a plain field and fields ending in 0 and 1. Only
     * a, b, c and d also have a field ending in 2, so letters e through z have none.
     */
    public static final int primaryLoa = 2130903077;
    /**
     * Ordered by value, the columns interleave without overlap. Plain Lo runs from 2130903077 to
     * 2130903114 and plain Up from 2130903115 to 2130903145. Lo 0 runs from 2130903146 to
     * 2130903176 and Up 0 from 2130903178 to 2130903207. Lo 1 runs from 2130903208 to 2130903243,
     * Up 1 from 2130903244 to 2130903270, and Lo 2 from 2130903271 to 2130903278. Every column
     * also rises strictly, so no two literal fields in this class hold the same value.
     */
    public static final int primaryLoa0 = 2130903146;
    public static final int primaryLoa1 = 2130903208;
    public static final int primaryLoa2 = 2130903271;
    public static final int primaryLob = 2130903078;
    public static final int primaryLob0 = 2130903147;
    public static final int primaryLob1 = 2130903210;
    public static final int primaryLob2 = 2130903272;
    public static final int primaryLoc = 2130903079;
    public static final int primaryLoc0 = 2130903148;
    public static final int primaryLoc1 = 2130903211;
    /**
     * Lo 2 values go 2130903271 for a and 2130903272 for b, then jump to 2130903277 here for c.
     * They end at 2130903278 for d, the highest literal in the class.
     */
    public static final int primaryLoc2 = 2130903277;
    public static final int primaryLod = 2130903080;
    public static final int primaryLod0 = 2130903149;
    public static final int primaryLod1 = 2130903214;
    public static final int primaryLod2 = 2130903278;
    /**
     * Letter e is where the 2 suffix stops. Its 1 field at 2130903215 is followed in value by f1
     * at 2130903217, a skip of two.
     */
    public static final int primaryLoe = 2130903081;
    public static final int primaryLoe0 = 2130903150;
    public static final int primaryLoe1 = 2130903215;
    public static final int primaryLof = 2130903082;
    public static final int primaryLof0 = 2130903151;
    public static final int primaryLof1 = 2130903217;
    public static final int primaryLog = 2130903083;
    public static final int primaryLog0 = 2130903152;
    public static final int primaryLog1 = 2130903219;
    public static final int primaryLoh = 2130903084;
    public static final int primaryLoh0 = 2130903153;
    public static final int primaryLoh1 = 2130903221;
    public static final int primaryLoi = 2130903085;
    public static final int primaryLoi0 = 2130903154;
    public static final int primaryLoi1 = 2130903222;
    public static final int primaryLoj = 2130903086;
    /**
     * primaryLoj0 is 2130903158, four above primaryLoi0 at 2130903154, the widest step in the Lo 0
     * column.
     */
    public static final int primaryLoj0 = 2130903158;
    public static final int primaryLoj1 = 2130903223;
    public static final int primaryLok = 2130903087;
    public static final int primaryLok0 = 2130903160;
    public static final int primaryLok1 = 2130903224;
    public static final int primaryLol = 2130903088;
    public static final int primaryLol0 = 2130903162;
    public static final int primaryLol1 = 2130903225;
    public static final int primaryLom = 2130903089;
    public static final int primaryLom0 = 2130903163;
    public static final int primaryLom1 = 2130903226;
    /**
     * The plain Lo column skips from primaryLom at 2130903089 to 2130903091 here. Larger skips
     * follow at q (2130903097 after 2130903093) and at w (2130903111 after 2130903104).
     */
    public static final int primaryLon = 2130903091;
    public static final int primaryLon0 = 2130903164;
    public static final int primaryLon1 = 2130903228;
    public static final int primaryLoo = 2130903092;
    public static final int primaryLoo0 = 2130903165;
    /**
     * primaryLoo1 is 2130903232, four above primaryLon1 at 2130903228, the widest step in the Lo 1
     * column.
     */
    public static final int primaryLoo1 = 2130903232;
    public static final int primaryLop = 2130903093;
    public static final int primaryLop0 = 2130903166;
    public static final int primaryLop1 = 2130903233;
    public static final int primaryLoq = 2130903097;
    public static final int primaryLoq0 = 2130903167;
    public static final int primaryLoq1 = 2130903234;
    public static final int primaryLor = 2130903099;
    public static final int primaryLor0 = 2130903168;
    public static final int primaryLor1 = 2130903235;
    public static final int primaryLos = 2130903100;
    public static final int primaryLos0 = 2130903169;
    public static final int primaryLos1 = 2130903236;
    public static final int primaryLot = 2130903102;
    public static final int primaryLot0 = 2130903170;
    public static final int primaryLot1 = 2130903237;
    public static final int primaryLou = 2130903103;
    public static final int primaryLou0 = 2130903171;
    public static final int primaryLou1 = 2130903238;
    public static final int primaryLov = 2130903104;
    public static final int primaryLov0 = 2130903172;
    public static final int primaryLov1 = 2130903239;
    public static final int primaryLow = 2130903111;
    public static final int primaryLow0 = 2130903173;
    public static final int primaryLow1 = 2130903240;
    public static final int primaryLox = 2130903112;
    public static final int primaryLox0 = 2130903174;
    public static final int primaryLox1 = 2130903241;
    public static final int primaryLoy = 2130903113;
    public static final int primaryLoy0 = 2130903175;
    public static final int primaryLoy1 = 2130903242;
    /**
     * primaryLoz at 2130903114 is one below primaryUpA at 2130903115, where the plain Lo range
     * meets the plain Up range.
     */
    public static final int primaryLoz = 2130903114;
    public static final int primaryLoz0 = 2130903176;
    public static final int primaryLoz1 = 2130903243;
    /**
     * From here on, every field copies the R.array identifier with the same name. Because the
     * value is read from R rather than written as a literal, a renamed or deleted array resource
     * makes this class fail to compile instead of leaving a stale number. Each field holds an
     * identifier, not the array itself; the contents come from resolving it through Android's
     * Resources, for example with getStringArray or obtainTypedArray.
     */
    public static final int agTdSummaryValues = R.array.agTdSummaryValues;
    public static final int ahDetailListTitles = R.array.ahDetailListTitles;
    public static final int auTdSummaryValues = R.array.auTdSummaryValues;
    public static final int blockListTitles = R.array.blockListTitles;
    public static final int blockTitles = R.array.blockTitles;
    public static final int bondTransableListTitles = R.array.bondTransableListTitles;
    public static final int btcSummaryValues = R.array.btcSummaryValues;
    public static final int cdrListTitles = R.array.cdrListTitles;
    /**
     * Tab suffixes are sparse: fields exist only for tabs 0, 101, 4, 5, 6, 8 and 9, so a name for
     * tab 1, 2, 3 or 7 has no field here.
     */
    public static final int columnTitlesTab0 = R.array.columnTitlesTab0;
    public static final int columnTitlesTab101 = R.array.columnTitlesTab101;
    public static final int columnTitlesTab4 = R.array.columnTitlesTab4;
    public static final int columnTitlesTab5 = R.array.columnTitlesTab5;
    public static final int columnTitlesTab6 = R.array.columnTitlesTab6;
    public static final int columnTitlesTab8 = R.array.columnTitlesTab8;
    public static final int columnTitlesTab9 = R.array.columnTitlesTab9;
    /**
     * Codes, names and set codes for the common index list are three independent array resources.
     * Nothing in this class keeps their lengths or element order in step.
     */
    public static final int commonIndexCodes = R.array.commonIndexCodes;
    public static final int commonIndexNames = R.array.commonIndexNames;
    public static final int commonIndexSetCodes = R.array.commonIndexSetCodes;
    public static final int constituentDetailTitles = R.array.constituentDetailTitles;
    public static final int defaultListTitles = R.array.defaultListTitles;
    public static final int defaultTabTitles = R.array.defaultTabTitles;
    public static final int defaultTitles = R.array.defaultTitles;
    /**
     * The dz index has codes and set codes but no names field here, unlike the common index group.
     */
    public static final int dzIndexCodes = R.array.dzIndexCodes;
    public static final int dzIndexSetCodes = R.array.dzIndexSetCodes;
    public static final int ethSummaryValues = R.array.ethSummaryValues;
    public static final int eye_list_titles = R.array.eye_list_titles;
    public static final int fiveBuyLabels = R.array.fiveBuyLabels;
    public static final int fiveSellLabels = R.array.fiveSellLabels;
    public static final int fiveTickTabTitles = R.array.fiveTickTabTitles;
    public static final int forexListTitles = R.array.forexListTitles;
    /**
     * Only suffixes 23 and 24 exist for fund flow titles.
     */
    public static final int fundFlowTitles23 = R.array.fundFlowTitles23;
    public static final int fundFlowTitles24 = R.array.fundFlowTitles24;
    public static final int fundListTitles = R.array.fundListTitles;
    public static final int ggtListTitles = R.array.ggtListTitles;
    public static final int globalCodes = R.array.globalCodes;
    public static final int globalIndexCodes = R.array.globalIndexCodes;
    public static final int globalIndexListTitles = R.array.globalIndexListTitles;
    public static final int globalIndexSetCodes = R.array.globalIndexSetCodes;
    public static final int globalNames = R.array.globalNames;
    public static final int gzListTitles = R.array.gzListTitles;
    public static final int gzType3ListTitles = R.array.gzType3ListTitles;
    public static final int hkListTitles = R.array.hkListTitles;
    public static final int hsIndexListTitles = R.array.hsIndexListTitles;
    public static final int hsListTitles = R.array.hsListTitles;
    public static final int hsType3ListTitles = R.array.hsType3ListTitles;
    public static final int index_codes = R.array.index_codes;
    public static final int index_markets = R.array.index_markets;
    public static final int index_names = R.array.index_names;
    public static final int kLinePeriodTitles = R.array.kLinePeriodTitles;
    public static final int l2FundTitles = R.array.l2FundTitles;
    public static final int l2LightTitles = R.array.l2LightTitles;
    public static final int l2MainExitTitles = R.array.l2MainExitTitles;
    public static final int l2StrategyTitles = R.array.l2StrategyTitles;
    public static final int l2TopLevelTitles = R.array.l2TopLevelTitles;
    public static final int l2TractorListTitles = R.array.l2TractorListTitles;
    /**
     * Type suffixes here are 102, 103, 2, 22, 26 and 3 to 9. Type 1 and types 10 to 21, among
     * others, have no field.
     */
    public static final int listTitlesType102 = R.array.listTitlesType102;
    public static final int listTitlesType103 = R.array.listTitlesType103;
    public static final int listTitlesType2 = R.array.listTitlesType2;
    public static final int listTitlesType22 = R.array.listTitlesType22;
    public static final int listTitlesType26 = R.array.listTitlesType26;
    public static final int listTitlesType3 = R.array.listTitlesType3;
    public static final int listTitlesType4 = R.array.listTitlesType4;
    public static final int listTitlesType5 = R.array.listTitlesType5;
    public static final int listTitlesType6 = R.array.listTitlesType6;
    public static final int listTitlesType7 = R.array.listTitlesType7;
    public static final int listTitlesType8 = R.array.listTitlesType8;
    public static final int listTitlesType9 = R.array.listTitlesType9;
    public static final int ltcSummaryValues = R.array.ltcSummaryValues;
    public static final int mainBoardTabTitles = R.array.mainBoardTabTitles;
    public static final int market_block_flow_titles = R.array.market_block_flow_titles;
    public static final int market_block_titles = R.array.market_block_titles;
    public static final int market_fund_titles = R.array.market_fund_titles;
    public static final int market_future_titles = R.array.market_future_titles;
    /**
     * There are seven variants, 0 to 6, each with a codes field here and a names field and a
     * set-codes field below. The trailing number is the only thing in this class that links the
     * three fields of one variant.
     */
    public static final int market_global_codes_0 = R.array.market_global_codes_0;
    public static final int market_global_codes_1 = R.array.market_global_codes_1;
    public static final int market_global_codes_2 = R.array.market_global_codes_2;
    public static final int market_global_codes_3 = R.array.market_global_codes_3;
    public static final int market_global_codes_4 = R.array.market_global_codes_4;
    public static final int market_global_codes_5 = R.array.market_global_codes_5;
    public static final int market_global_codes_6 = R.array.market_global_codes_6;
    public static final int market_global_names_0 = R.array.market_global_names_0;
    public static final int market_global_names_1 = R.array.market_global_names_1;
    public static final int market_global_names_2 = R.array.market_global_names_2;
    public static final int market_global_names_3 = R.array.market_global_names_3;
    public static final int market_global_names_4 = R.array.market_global_names_4;
    public static final int market_global_names_5 = R.array.market_global_names_5;
    public static final int market_global_names_6 = R.array.market_global_names_6;
    public static final int market_global_set_codes_0 = R.array.market_global_set_codes_0;
    public static final int market_global_set_codes_1 = R.array.market_global_set_codes_1;
    public static final int market_global_set_codes_2 = R.array.market_global_set_codes_2;
    public static final int market_global_set_codes_3 = R.array.market_global_set_codes_3;
    public static final int market_global_set_codes_4 = R.array.market_global_set_codes_4;
    public static final int market_global_set_codes_5 = R.array.market_global_set_codes_5;
    public static final int market_global_set_codes_6 = R.array.market_global_set_codes_6;
    public static final int market_global_titles = R.array.market_global_titles;
    public static final int market_gz_index_codes = R.array.market_gz_index_codes;
    public static final int market_gz_index_names = R.array.market_gz_index_names;
    public static final int market_gz_index_set_codes = R.array.market_gz_index_set_codes;
    /**
     * These are list-type arrays by market. The gz list has a second variant with the _bjs suffix
     * alongside the plain one.
     */
    public static final int market_list_gz_types = R.array.market_list_gz_types;
    public static final int market_list_gz_types_bjs = R.array.market_list_gz_types_bjs;
    public static final int market_list_hk_types = R.array.market_list_hk_types;
    public static final int market_list_hs_types = R.array.market_list_hs_types;
    public static final int market_list_hsj_types = R.array.market_list_hsj_types;
    public static final int market_list_kcb_types = R.array.market_list_kcb_types;
    public static final int market_list_us_types = R.array.market_list_us_types;
    public static final int marketBlockListTitles = R.array.marketBlockListTitles;
    public static final int marketBlockTabTitles = R.array.marketBlockTabTitles;
    public static final int mauTdSummaryValues = R.array.mauTdSummaryValues;
    public static final int newStockListTitles = R.array.newStockListTitles;
    public static final int omIndexCodes = R.array.omIndexCodes;
    public static final int omIndexSetCodes = R.array.omIndexSetCodes;
    public static final int optionsLeftTitles = R.array.optionsLeftTitles;
    public static final int optionsListTitles = R.array.optionsListTitles;
    public static final int optionsRightTitles = R.array.optionsRightTitles;
    /**
     * primary_up_t0 is an R.array identifier and a separate field from primaryUpT0, whose literal
     * is 2130903201. The class does not relate the two values.
     */
    public static final int primary_up_t0 = R.array.primary_up_t0;
    public static final int rmbIndexCodes = R.array.rmbIndexCodes;
    public static final int rmbIndexSetCodes = R.array.rmbIndexSetCodes;
    public static final int shjSummaryTitles = R.array.shjSummaryTitles;
    public static final int shjVarietyCodes = R.array.shjVarietyCodes;
    public static final int shjVarietyNames = R.array.shjVarietyNames;
    public static final int stock_fund_titles = R.array.stock_fund_titles;
    public static final int stockMaskCodes = R.array.stockMaskCodes;
    public static final int stockMaskMarkets = R.array.stockMaskMarkets;
    public static final int stockMaskNames = R.array.stockMaskNames;
    public static final int stockTabTitles = R.array.stockTabTitles;
    public static final int stockTitles = R.array.stockTitles;
    public static final int subjectChangeTypes = R.array.subjectChangeTypes;
    public static final int szbListTitles = R.array.szbListTitles;
    public static final int szbSummaryTitles = R.array.szbSummaryTitles;
    public static final int szbVarietyCodes = R.array.szbVarietyCodes;
    public static final int szbVarietyNames = R.array.szbVarietyNames;
    public static final int szbVarietySetCodes = R.array.szbVarietySetCodes;
    /**
     * The ten-level buy and sell labels, like the five-level pair above, are separate arrays with
     * no shared field.
     */
    public static final int tenBuyLabels = R.array.tenBuyLabels;
    public static final int tenSellLabels = R.array.tenSellLabels;
    public static final int tenTransTabTitles = R.array.tenTransTabTitles;
    public static final int usListTitles = R.array.usListTitles;
    public static final int weekDays = R.array.weekDays;
    public static final int whIndexCodes = R.array.whIndexCodes;
    public static final int whIndexSetCodes = R.array.whIndexSetCodes;
    public static final int xrpSummaryValues = R.array.xrpSummaryValues;
    public static final int xsbListTitles = R.array.xsbListTitles;
    public static final int ytIndexCodes = R.array.ytIndexCodes;
    public static final int ytIndexSetCodes = R.array.ytIndexSetCodes;
    public static final int yyDetailTitles = R.array.yyDetailTitles;
    public static final int zdfbLabels = R.array.zdfbLabels;
    public static final int zqhgTitles = R.array.zqhgTitles;
    /**
     * This field is declared after the alphabetical run. Field order has no effect, since no
     * initialiser in this class reads another of its fields.
     */
    public static final int flowLevelValues = R.array.flowLevelValues;
}
