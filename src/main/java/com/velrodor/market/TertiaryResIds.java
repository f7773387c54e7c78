/*
 * Holds int resource identifiers in public static final fields with no methods or mutable state.
 * The Up and Lo letter groups come first as literals written into this class. The rest copy
 * R.drawable identifiers from com.znz.goldfinger, mostly under camel-case names that differ from
 * the drawable names. Literal fields are compile-time constants inlined into readers, while the
 * R.drawable copies stop compiling if a drawable is renamed or removed. The layout follows
 * PrimaryResIds and SecondaryResIds, with fewer suffixes per letter.
 */
package com.velrodor.market;

import com.znz.goldfinger.R;

/**
 * 资源编号
 */

public final class TertiaryResIds {
    /**
     * Here the Up group has only two fields per letter, a plain one and one ending in 0. There is
     * no 1 suffix, unlike PrimaryResIds and SecondaryResIds.
     */
    public static final int tertiaryUpA = 2131231407;
    /**
     * All literals here are constant expressions, so each is inlined into a reading class when
     * that class is compiled.
     */
    public static final int tertiaryUpA0 = 2131231749;
    public static final int tertiaryUpB = 2131231408;
    public static final int tertiaryUpB0 = 2131231768;
    /**
     * Plain Up values are uneven: tertiaryUpB is 2131231408 and tertiaryUpC is 2131231547, a step
     * of 139, so no value follows from its neighbour.
     */
    public static final int tertiaryUpC = 2131231547;
    public static final int tertiaryUpC0 = 2131231794;
    public static final int tertiaryUpD = 2131231548;
    public static final int tertiaryUpD0 = 2131231796;
    public static final int tertiaryUpE = 2131231608;
    public static final int tertiaryUpE0 = 2131231797;
    public static final int tertiaryUpF = 2131231610;
    public static final int tertiaryUpF0 = 2131231826;
    public static final int tertiaryUpG = 2131231612;
    public static final int tertiaryUpG0 = 2131231848;
    public static final int tertiaryUpH = 2131231624;
    public static final int tertiaryUpH0 = 2131231849;
    public static final int tertiaryUpI = 2131231627;
    public static final int tertiaryUpI0 = 2131231850;
    public static final int tertiaryUpJ = 2131231628;
    public static final int tertiaryUpJ0 = 2131231851;
    public static final int tertiaryUpK = 2131231629;
    public static final int tertiaryUpK0 = 2131231852;
    public static final int tertiaryUpL = 2131231630;
    public static final int tertiaryUpL0 = 2131231853;
    public static final int tertiaryUpM = 2131231631;
    /**
     * tertiaryUpM0 at 2131231900 is 47 above L0 at 2131231853, the widest step in the Up 0 column.
     */
    public static final int tertiaryUpM0 = 2131231900;
    public static final int tertiaryUpN = 2131231632;
    public static final int tertiaryUpN0 = 2131231901;
    public static final int tertiaryUpO = 2131231633;
    public static final int tertiaryUpO0 = 2131231902;
    public static final int tertiaryUpP = 2131231634;
    public static final int tertiaryUpP0 = 2131231903;
    public static final int tertiaryUpQ = 2131231635;
    public static final int tertiaryUpQ0 = 2131231904;
    public static final int tertiaryUpR = 2131231664;
    public static final int tertiaryUpR0 = 2131231905;
    public static final int tertiaryUpS = 2131231665;
    public static final int tertiaryUpS0 = 2131231906;
    public static final int tertiaryUpT = 2131231669;
    public static final int tertiaryUpT0 = 2131231907;
    public static final int tertiaryUpU = 2131231671;
    public static final int tertiaryUpU0 = 2131231909;
    public static final int tertiaryUpV = 2131231672;
    public static final int tertiaryUpV0 = 2131231910;
    public static final int tertiaryUpW = 2131231673;
    public static final int tertiaryUpW0 = 2131231911;
    public static final int tertiaryUpX = 2131231678;
    public static final int tertiaryUpX0 = 2131231912;
    public static final int tertiaryUpY = 2131231682;
    public static final int tertiaryUpY0 = 2131231917;
    public static final int tertiaryUpZ = 2131231688;
    public static final int tertiaryUpZ0 = 2131231921;
    /**
     * The Lo group gives letters a to t a plain, a 0 and a 1 field, while u to z have only plain
     * and 0 fields.
     */
    public static final int tertiaryLoa = 2131230807;
    /**
     * Ordered by value, the columns interleave without overlap. Plain Lo runs from 2131230807 to
     * 2131231406 and plain Up from 2131231407 to 2131231688. Lo 0 runs from 2131231692 to
     * 2131231748, Up 0 from 2131231749 to 2131231921, and Lo 1 from 2131231933 to 2131232249. Each
     * column rises strictly, so every literal here is distinct.
     */
    public static final int tertiaryLoa0 = 2131231692;
    public static final int tertiaryLoa1 = 2131231933;
    /**
     * tertiaryLob at 2131231012 is 205 above tertiaryLoa at 2131230807, which is the smallest
     * literal in the class.
     */
    public static final int tertiaryLob = 2131231012;
    public static final int tertiaryLob0 = 2131231694;
    public static final int tertiaryLob1 = 2131231934;
    public static final int tertiaryLoc = 2131231013;
    public static final int tertiaryLoc0 = 2131231695;
    public static final int tertiaryLoc1 = 2131231938;
    public static final int tertiaryLod = 2131231036;
    public static final int tertiaryLod0 = 2131231696;
    public static final int tertiaryLod1 = 2131231939;
    public static final int tertiaryLoe = 2131231037;
    public static final int tertiaryLoe0 = 2131231705;
    public static final int tertiaryLoe1 = 2131231947;
    public static final int tertiaryLof = 2131231038;
    public static final int tertiaryLof0 = 2131231706;
    public static final int tertiaryLof1 = 2131231953;
    public static final int tertiaryLog = 2131231070;
    public static final int tertiaryLog0 = 2131231708;
    public static final int tertiaryLog1 = 2131231954;
    public static final int tertiaryLoh = 2131231072;
    public static final int tertiaryLoh0 = 2131231712;
    public static final int tertiaryLoh1 = 2131231955;
    /**
     * Plain Lo jumps from h at 2131231072 to i at 2131231208, and later from o at 2131231259 to p
     * at 2131231333.
     */
    public static final int tertiaryLoi = 2131231208;
    public static final int tertiaryLoi0 = 2131231716;
    public static final int tertiaryLoi1 = 2131231956;
    public static final int tertiaryLoj = 2131231209;
    public static final int tertiaryLoj0 = 2131231728;
    public static final int tertiaryLoj1 = 2131231959;
    public static final int tertiaryLok = 2131231218;
    public static final int tertiaryLok0 = 2131231729;
    public static final int tertiaryLok1 = 2131231961;
    public static final int tertiaryLol = 2131231219;
    public static final int tertiaryLol0 = 2131231730;
    public static final int tertiaryLol1 = 2131231966;
    public static final int tertiaryLom = 2131231241;
    public static final int tertiaryLom0 = 2131231731;
    public static final int tertiaryLom1 = 2131231967;
    public static final int tertiaryLon = 2131231242;
    public static final int tertiaryLon0 = 2131231732;
    public static final int tertiaryLon1 = 2131231968;
    public static final int tertiaryLoo = 2131231259;
    public static final int tertiaryLoo0 = 2131231733;
    public static final int tertiaryLoo1 = 2131231974;
    public static final int tertiaryLop = 2131231333;
    public static final int tertiaryLop0 = 2131231734;
    public static final int tertiaryLop1 = 2131231975;
    public static final int tertiaryLoq = 2131231341;
    public static final int tertiaryLoq0 = 2131231735;
    public static final int tertiaryLoq1 = 2131231981;
    public static final int tertiaryLor = 2131231344;
    public static final int tertiaryLor0 = 2131231738;
    public static final int tertiaryLor1 = 2131231982;
    public static final int tertiaryLos = 2131231347;
    public static final int tertiaryLos0 = 2131231739;
    /**
     * Lo 1 jumps from r1 at 2131231982 to s1 at 2131232248, 266 higher. s1 and t1 at 2131232249
     * are the two largest literals in the class.
     */
    public static final int tertiaryLos1 = 2131232248;
    public static final int tertiaryLot = 2131231355;
    public static final int tertiaryLot0 = 2131231740;
    public static final int tertiaryLot1 = 2131232249;
    public static final int tertiaryLou = 2131231362;
    public static final int tertiaryLou0 = 2131231741;
    public static final int tertiaryLov = 2131231368;
    public static final int tertiaryLov0 = 2131231744;
    public static final int tertiaryLow = 2131231373;
    public static final int tertiaryLow0 = 2131231745;
    public static final int tertiaryLox = 2131231374;
    public static final int tertiaryLox0 = 2131231746;
    public static final int tertiaryLoy = 2131231375;
    public static final int tertiaryLoy0 = 2131231747;
    /**
     * tertiaryLoz at 2131231406 closes the plain Lo range one below tertiaryUpA at 2131231407.
     */
    public static final int tertiaryLoz = 2131231406;
    /**
     * tertiaryLoz0 at 2131231748 sits one below tertiaryUpA0 at 2131231749, where the Lo 0 range
     * meets the Up 0 range.
     */
    public static final int tertiaryLoz0 = 2131231748;
    /**
     * From here each field copies an R.drawable identifier and holds only the identifier. The
     * image comes from resolving it through Android's Resources or a helper such as
     * ContextCompat.getDrawable, which picks the variant for the current configuration. A renamed
     * or deleted drawable makes this class fail to compile.
     */
    public static final int arrowCollapsed = R.drawable.arrow_collapsed;
    public static final int arrowExpanded = R.drawable.arrow_expanded;
    public static final int arrowIcon = R.drawable.arrow_icon;
    /**
     * chip_icon_normal and chipIconNormal copy the same drawable, as do chip_icon_selected and
     * chipIconSelected. Each pair therefore always holds one value, and either name may be read.
     */
    public static final int chip_icon_normal = R.drawable.chip_icon_normal;
    public static final int chip_icon_selected = R.drawable.chip_icon_selected;
    public static final int chipIconNormal = R.drawable.chip_icon_normal;
    public static final int chipIconSelected = R.drawable.chip_icon_selected;
    public static final int commonIndexIconFirst = R.drawable.common_index_icon_first;
    public static final int commonIndexIconSecond = R.drawable.common_index_icon_second;
    public static final int conceptTypeOneIcon = R.drawable.concept_type_one_icon;
    public static final int conceptTypeTwoIcon = R.drawable.concept_type_two_icon;
    public static final int dragonFirst = R.drawable.dragon_first;
    public static final int dragonSecond = R.drawable.dragon_second;
    public static final int dragonThird = R.drawable.dragon_third;
    public static final int helpIcon = R.drawable.help_icon;
    public static final int ic_expand_hidden = R.drawable.ic_expand_hidden;
    public static final int ic_expand_shown = R.drawable.ic_expand_shown;
    public static final int iconPlaceholder = R.drawable.icon_placeholder;
    public static final int importantNoticeIcon = R.drawable.important_notice_icon;
    /**
     * Each of the rise, flat and fall index drawables has a separate selected counterpart, and
     * choosing between the plain and selected one is left to the reader.
     */
    public static final int indexFall = R.drawable.index_fall;
    public static final int indexFallSelected = R.drawable.index_fall_selected;
    public static final int indexFlat = R.drawable.index_flat;
    public static final int indexFlatSelected = R.drawable.index_flat_selected;
    public static final int indexRise = R.drawable.index_rise;
    public static final int indexRiseSelected = R.drawable.index_rise_selected;
    public static final int interval_stats_bg = R.drawable.interval_stats_bg;
    /**
     * The kline expand backgrounds cover collapsed, expanded, fixed with a night variant, held
     * primary and secondary, and plain primary and secondary. Each is its own drawable.
     */
    public static final int klineExpandCollapsedBg = R.drawable.kline_expand_collapsed_bg;
    public static final int klineExpandExpandedBg = R.drawable.kline_expand_expanded_bg;
    public static final int klineExpandFixedBg = R.drawable.kline_expand_fixed_bg;
    public static final int klineExpandFixedNightBg = R.drawable.kline_expand_fixed_night_bg;
    public static final int klineExpandHoldPrimaryBg = R.drawable.kline_expand_hold_primary_bg;
    public static final int klineExpandHoldSecondaryBg = R.drawable.kline_expand_hold_secondary_bg;
    public static final int klineExpandPrimaryBg = R.drawable.kline_expand_primary_bg;
    public static final int klineExpandSecondaryBg = R.drawable.kline_expand_secondary_bg;
    public static final int klineIndicatorIcon = R.drawable.kline_indicator_icon;
    public static final int klineInfoIcon = R.drawable.kline_info_icon;
    public static final int klineToolsIcon = R.drawable.kline_tools_icon;
    public static final int mainIndexSample = R.drawable.main_index_sample;
    /**
     * Icon suffixes are sparse: only set codes 0_1, 16, 17, 19, 25, 30 and 31 have fields, so a
     * name built from any other code has none.
     */
    public static final int market_icon_set_code_0_1 = R.drawable.market_icon_set_code_0_1;
    public static final int market_icon_set_code_16 = R.drawable.market_icon_set_code_16;
    public static final int market_icon_set_code_17 = R.drawable.market_icon_set_code_17;
    public static final int market_icon_set_code_19 = R.drawable.market_icon_set_code_19;
    public static final int market_icon_set_code_25 = R.drawable.market_icon_set_code_25;
    public static final int market_icon_set_code_30 = R.drawable.market_icon_set_code_30;
    public static final int market_icon_set_code_31 = R.drawable.market_icon_set_code_31;
    public static final int market_list_type_bg = R.drawable.market_list_type_bg;
    public static final int market_tag_bg_default = R.drawable.market_tag_bg_default;
    public static final int market_tag_bg_negative = R.drawable.market_tag_bg_negative;
    public static final int market_tag_bg_positive = R.drawable.market_tag_bg_positive;
    public static final int operate_bg_landscape = R.drawable.operate_bg_landscape;
    public static final int operate_bg_portrait = R.drawable.operate_bg_portrait;
    public static final int orderSuccessIcon = R.drawable.order_success_icon;
    public static final int periodPopupBackgroundLand = R.drawable.period_popup_background_land;
    public static final int posterFooterBackground = R.drawable.poster_footer_background;
    public static final int posterHeaderLogo = R.drawable.poster_header_logo;
    public static final int qxDateChecked = R.drawable.qx_date_checked;
    public static final int qxDateUnchecked = R.drawable.qx_date_unchecked;
    public static final int rankNormalBackground = R.drawable.rank_normal_background;
    public static final int rankTopBackground = R.drawable.rank_top_background;
    public static final int ratingStarEmpty = R.drawable.rating_star_empty;
    public static final int ratingStarFilled = R.drawable.rating_star_filled;
    public static final int recentNoticeIcon = R.drawable.recent_notice_icon;
    public static final int settingIcon = R.drawable.setting_icon;
    /**
     * sort_default, sort_down and sort_up are different drawables from sortIconDefault,
     * sortIconNone and sortIconToggled below.
     */
    public static final int sort_default = R.drawable.sort_default;
    public static final int sort_down = R.drawable.sort_down;
    public static final int sort_up = R.drawable.sort_up;
    public static final int sortIconDefault = R.drawable.sort_icon_default;
    public static final int sortIconNone = R.drawable.sort_icon_none;
    public static final int sortIconToggled = R.drawable.sort_icon_toggled;
    /**
     * The stock-prefixed kline, order, tech-signal and trading-guide icons are drawables separate
     * from the unprefixed ones of the same kind.
     */
    public static final int stockKlineIndicatorIcon = R.drawable.stock_kline_indicator_icon;
    public static final int stockKlineInfoIcon = R.drawable.stock_kline_info_icon;
    public static final int stockKlineToolsIcon = R.drawable.stock_kline_tools_icon;
    public static final int stockOrderSuccessIcon = R.drawable.stock_order_success_icon;
    public static final int stockTechSignalIcon = R.drawable.stock_tech_signal_icon;
    public static final int stockTradingGuideIcon = R.drawable.stock_trading_guide_icon;
    public static final int subjectChangeArrowDown = R.drawable.subject_change_arrow_down;
    public static final int techSignalIcon = R.drawable.tech_signal_icon;
    public static final int threeChildBg = R.drawable.three_child_bg;
    public static final int threeChildEqualBg = R.drawable.three_child_equal_bg;
    public static final int threeChildFallBg = R.drawable.three_child_fall_bg;
    public static final int threeChildRiseBg = R.drawable.three_child_rise_bg;
    public static final int titleCollapseIcon = R.drawable.title_collapse_icon;
    public static final int titleExpandIcon = R.drawable.title_expand_icon;
    public static final int titleRowBackground = R.drawable.title_row_background;
    public static final int tradingGuideIcon = R.drawable.trading_guide_icon;
    public static final int transLargeBuyLabel = R.drawable.trans_large_buy_label;
    public static final int transLargeSellLabel = R.drawable.trans_large_sell_label;
    /**
     * Add and cut each have enabled and disabled drawables as separate resources.
     */
    public static final int viceAddDisabled = R.drawable.vice_add_disabled;
    public static final int viceAddEnabled = R.drawable.vice_add_enabled;
    public static final int viceCutDisabled = R.drawable.vice_cut_disabled;
    public static final int viceCutEnabled = R.drawable.vice_cut_enabled;
    public static final int zdfbFallBar = R.drawable.zdfb_fall_bar;
    public static final int zdfbFlatBar = R.drawable.zdfb_flat_bar;
    public static final int zdfbRiseBar = R.drawable.zdfb_rise_bar;
    /**
     * The flow bar drawables follow the alphabetical run. Field order does not matter, since no
     * initialiser reads another field of this class.
     */
    public static final int flowNegativeBar = R.drawable.flow_negative_bar;
    public static final int flowNeutralBar = R.drawable.flow_neutral_bar;
    public static final int flowPositiveBar = R.drawable.flow_positive_bar;
    public static final int qrCenterLogo = R.drawable.qr_center_logo;
}
