/*
 * Holds int resource identifiers in public static final fields with no methods and no state to
 * change, so reads need no setup or order. The Up and Lo letter groups come first as literals
 * written into this class. The remainder copies R.dimen identifiers from com.znz.goldfinger under
 * the same names. The literals are compile-time constants inlined into readers when those readers
 * are compiled, while the R.dimen copies fail to compile if the named dimension disappears. The
 * layout mirrors PrimaryResIds, with a longer Lo group.
 */
package com.velrodor.market;

import com.znz.goldfinger.R;

/**
 * 资源编号
 */

public final class SecondaryResIds {
    /**
     * Each letter from A to Z in the Up group has a plain, a 0 and a 1 field. They are literals,
     * so no build step checks them against R, and a change in resource numbering leaves them as
     * written.
     */
    public static final int secondaryUpA = 2131166551;
    public static final int secondaryUpA0 = 2131166644;
    /**
     * All literal fields are constant expressions, so Java inlines them into every class that
     * reads them. A reader compiled against an older value keeps that value until it is
     * recompiled.
     */
    public static final int secondaryUpA1 = 2131166715;
    /**
     * Values rise with the letter within each column but with uneven steps. secondaryUpA is
     * 2131166551 and secondaryUpB is 2131166553, while secondaryUpA0 and secondaryUpB0 are
     * 2131166644 and 2131166645, so no field can be computed from its neighbour.
     */
    public static final int secondaryUpB = 2131166553;
    public static final int secondaryUpB0 = 2131166645;
    public static final int secondaryUpB1 = 2131166716;
    /**
     * secondaryUpC jumps to 2131166562, nine above secondaryUpB, the widest step in the plain Up
     * column.
     */
    public static final int secondaryUpC = 2131166562;
    public static final int secondaryUpC0 = 2131166649;
    public static final int secondaryUpC1 = 2131166717;
    public static final int secondaryUpD = 2131166564;
    public static final int secondaryUpD0 = 2131166650;
    public static final int secondaryUpD1 = 2131166718;
    public static final int secondaryUpE = 2131166565;
    public static final int secondaryUpE0 = 2131166651;
    public static final int secondaryUpE1 = 2131166719;
    public static final int secondaryUpF = 2131166566;
    public static final int secondaryUpF0 = 2131166652;
    public static final int secondaryUpF1 = 2131166720;
    public static final int secondaryUpG = 2131166569;
    public static final int secondaryUpG0 = 2131166654;
    public static final int secondaryUpG1 = 2131166721;
    public static final int secondaryUpH = 2131166570;
    public static final int secondaryUpH0 = 2131166655;
    public static final int secondaryUpH1 = 2131166722;
    public static final int secondaryUpI = 2131166571;
    public static final int secondaryUpI0 = 2131166656;
    public static final int secondaryUpI1 = 2131166723;
    public static final int secondaryUpJ = 2131166572;
    /**
     * secondaryUpJ0 is 2131166659, three above I0 at 2131166656. J1 at 2131166725 skips 2131166724
     * after I1 at 2131166723.
     */
    public static final int secondaryUpJ0 = 2131166659;
    public static final int secondaryUpJ1 = 2131166725;
    public static final int secondaryUpK = 2131166576;
    public static final int secondaryUpK0 = 2131166661;
    public static final int secondaryUpK1 = 2131166726;
    public static final int secondaryUpL = 2131166577;
    public static final int secondaryUpL0 = 2131166662;
    public static final int secondaryUpL1 = 2131166727;
    public static final int secondaryUpM = 2131166578;
    public static final int secondaryUpM0 = 2131166663;
    public static final int secondaryUpM1 = 2131166728;
    public static final int secondaryUpN = 2131166579;
    public static final int secondaryUpN0 = 2131166664;
    public static final int secondaryUpN1 = 2131166729;
    public static final int secondaryUpO = 2131166580;
    public static final int secondaryUpO0 = 2131166665;
    public static final int secondaryUpO1 = 2131166730;
    public static final int secondaryUpP = 2131166583;
    public static final int secondaryUpP0 = 2131166666;
    public static final int secondaryUpP1 = 2131166731;
    public static final int secondaryUpQ = 2131166587;
    public static final int secondaryUpQ0 = 2131166667;
    public static final int secondaryUpQ1 = 2131166732;
    public static final int secondaryUpR = 2131166588;
    public static final int secondaryUpR0 = 2131166668;
    public static final int secondaryUpR1 = 2131166733;
    public static final int secondaryUpS = 2131166589;
    public static final int secondaryUpS0 = 2131166669;
    public static final int secondaryUpS1 = 2131166734;
    public static final int secondaryUpT = 2131166590;
    public static final int secondaryUpT0 = 2131166670;
    public static final int secondaryUpT1 = 2131166735;
    public static final int secondaryUpU = 2131166591;
    public static final int secondaryUpU0 = 2131166671;
    public static final int secondaryUpU1 = 2131166736;
    public static final int secondaryUpV = 2131166592;
    public static final int secondaryUpV0 = 2131166672;
    /**
     * V1 is 2131166738, two above U1 at 2131166736. This is the second gap in the 1 column after
     * the one between I1 and J1.
     */
    public static final int secondaryUpV1 = 2131166738;
    public static final int secondaryUpW = 2131166593;
    public static final int secondaryUpW0 = 2131166673;
    public static final int secondaryUpW1 = 2131166739;
    public static final int secondaryUpX = 2131166594;
    public static final int secondaryUpX0 = 2131166674;
    public static final int secondaryUpX1 = 2131166740;
    public static final int secondaryUpY = 2131166595;
    public static final int secondaryUpY0 = 2131166675;
    public static final int secondaryUpY1 = 2131166741;
    /**
     * The Up group ends at Z with 2131166597, 2131166676 and 2131166742, each the highest value of
     * its column.
     */
    public static final int secondaryUpZ = 2131166597;
    public static final int secondaryUpZ0 = 2131166676;
    public static final int secondaryUpZ1 = 2131166742;
    /**
     * The Lo group gives letters a to z a plain, a 0 and a 1 field. Letters a through p also have
     * a 2 field, so q through z have no field ending in 2.
     */
    public static final int secondaryLoa = 2131166445;
    /**
     * Ordered by value, the columns interleave without overlap. Plain Lo runs from 2131166445 to
     * 2131166550 and plain Up from 2131166551 to 2131166597. Lo 0 runs from 2131166601 to
     * 2131166642 and Up 0 from 2131166644 to 2131166676. Lo 1 runs from 2131166677 to 2131166710,
     * Up 1 from 2131166715 to 2131166742, and Lo 2 from 2131166743 to 2131166916. Each column
     * rises strictly, so every literal in this class is distinct.
     */
    public static final int secondaryLoa0 = 2131166601;
    public static final int secondaryLoa1 = 2131166677;
    /**
     * secondaryLoa2 at 2131166743 is one above secondaryUpZ1 at 2131166742, where the Up 1 range
     * ends and the Lo 2 range begins.
     */
    public static final int secondaryLoa2 = 2131166743;
    public static final int secondaryLob = 2131166448;
    public static final int secondaryLob0 = 2131166602;
    public static final int secondaryLob1 = 2131166678;
    public static final int secondaryLob2 = 2131166744;
    public static final int secondaryLoc = 2131166450;
    public static final int secondaryLoc0 = 2131166603;
    public static final int secondaryLoc1 = 2131166679;
    public static final int secondaryLoc2 = 2131166746;
    public static final int secondaryLod = 2131166451;
    public static final int secondaryLod0 = 2131166604;
    public static final int secondaryLod1 = 2131166680;
    public static final int secondaryLod2 = 2131166748;
    public static final int secondaryLoe = 2131166453;
    public static final int secondaryLoe0 = 2131166605;
    public static final int secondaryLoe1 = 2131166681;
    public static final int secondaryLoe2 = 2131166751;
    public static final int secondaryLof = 2131166454;
    public static final int secondaryLof0 = 2131166606;
    public static final int secondaryLof1 = 2131166682;
    public static final int secondaryLof2 = 2131166752;
    public static final int secondaryLog = 2131166457;
    /**
     * Lo 0 jumps from f0 at 2131166606 to g0 at 2131166612, and later from i0 at 2131166614 to j0
     * at 2131166621.
     */
    public static final int secondaryLog0 = 2131166612;
    public static final int secondaryLog1 = 2131166686;
    public static final int secondaryLog2 = 2131166756;
    public static final int secondaryLoh = 2131166458;
    public static final int secondaryLoh0 = 2131166613;
    public static final int secondaryLoh1 = 2131166688;
    public static final int secondaryLoh2 = 2131166757;
    public static final int secondaryLoi = 2131166459;
    public static final int secondaryLoi0 = 2131166614;
    public static final int secondaryLoi1 = 2131166689;
    public static final int secondaryLoi2 = 2131166758;
    public static final int secondaryLoj = 2131166460;
    public static final int secondaryLoj0 = 2131166621;
    public static final int secondaryLoj1 = 2131166690;
    public static final int secondaryLoj2 = 2131166759;
    public static final int secondaryLok = 2131166462;
    public static final int secondaryLok0 = 2131166622;
    public static final int secondaryLok1 = 2131166691;
    public static final int secondaryLok2 = 2131166760;
    public static final int secondaryLol = 2131166463;
    public static final int secondaryLol0 = 2131166623;
    public static final int secondaryLol1 = 2131166692;
    public static final int secondaryLol2 = 2131166763;
    /**
     * Plain Lo jumps from secondaryLol at 2131166463 to 2131166504 here, then to 2131166527 at n.
     * These are the widest steps in that column.
     */
    public static final int secondaryLom = 2131166504;
    public static final int secondaryLom0 = 2131166626;
    public static final int secondaryLom1 = 2131166694;
    /**
     * The 2 column steps widely from l2 at 2131166763 to m2 at 2131166787, then to n2 at
     * 2131166906. It ends with p2 at 2131166916, the largest literal in the class.
     */
    public static final int secondaryLom2 = 2131166787;
    public static final int secondaryLon = 2131166527;
    public static final int secondaryLon0 = 2131166627;
    public static final int secondaryLon1 = 2131166695;
    public static final int secondaryLon2 = 2131166906;
    public static final int secondaryLoo = 2131166533;
    public static final int secondaryLoo0 = 2131166628;
    public static final int secondaryLoo1 = 2131166696;
    public static final int secondaryLoo2 = 2131166907;
    public static final int secondaryLop = 2131166535;
    public static final int secondaryLop0 = 2131166629;
    public static final int secondaryLop1 = 2131166697;
    public static final int secondaryLop2 = 2131166916;
    /**
     * q is the first letter without a 2 field; from here through z each letter has exactly three
     * fields.
     */
    public static final int secondaryLoq = 2131166538;
    public static final int secondaryLoq0 = 2131166630;
    public static final int secondaryLoq1 = 2131166698;
    public static final int secondaryLor = 2131166539;
    public static final int secondaryLor0 = 2131166631;
    public static final int secondaryLor1 = 2131166699;
    public static final int secondaryLos = 2131166542;
    public static final int secondaryLos0 = 2131166632;
    public static final int secondaryLos1 = 2131166700;
    public static final int secondaryLot = 2131166543;
    public static final int secondaryLot0 = 2131166633;
    public static final int secondaryLot1 = 2131166701;
    public static final int secondaryLou = 2131166544;
    public static final int secondaryLou0 = 2131166634;
    public static final int secondaryLou1 = 2131166702;
    public static final int secondaryLov = 2131166545;
    public static final int secondaryLov0 = 2131166635;
    /**
     * secondaryLov1 is 2131166705, three above u1 at 2131166702. y1 at 2131166709 also skips one
     * after x1.
     */
    public static final int secondaryLov1 = 2131166705;
    public static final int secondaryLow = 2131166546;
    public static final int secondaryLow0 = 2131166636;
    public static final int secondaryLow1 = 2131166706;
    public static final int secondaryLox = 2131166548;
    public static final int secondaryLox0 = 2131166640;
    public static final int secondaryLox1 = 2131166707;
    public static final int secondaryLoy = 2131166549;
    public static final int secondaryLoy0 = 2131166641;
    public static final int secondaryLoy1 = 2131166709;
    /**
     * secondaryLoz at 2131166550 sits one below secondaryUpA at 2131166551, joining the plain Lo
     * and plain Up ranges.
     */
    public static final int secondaryLoz = 2131166550;
    public static final int secondaryLoz0 = 2131166642;
    public static final int secondaryLoz1 = 2131166710;
    /**
     * From here each field copies the R.dimen identifier of the same name. It holds the
     * identifier, not a size: the value comes from resolving it through Android's Resources, for
     * example with getDimension or getDimensionPixelSize, which apply the screen density at run
     * time. Because the value is read from R, a renamed or deleted dimension makes this class fail
     * to compile.
     */
    public static final int block_name_text_size = R.dimen.block_name_text_size;
    public static final int bulkPieTextSize = R.dimen.bulkPieTextSize;
    public static final int change_margin_bottom = R.dimen.change_margin_bottom;
    public static final int chartTopOffset = R.dimen.chartTopOffset;
    public static final int chip_layout_width = R.dimen.chip_layout_width;
    public static final int chipAvgTextSizeNormal = R.dimen.chipAvgTextSizeNormal;
    public static final int chipAvgTextSizeSmall = R.dimen.chipAvgTextSizeSmall;
    public static final int chipLabelPadding = R.dimen.chipLabelPadding;
    public static final int chipWidth = R.dimen.chipWidth;
    public static final int conceptPlateHeight = R.dimen.conceptPlateHeight;
    public static final int constituentTagTextSize = R.dimen.constituentTagTextSize;
    public static final int content_height_offset = R.dimen.content_height_offset;
    public static final int content_padding_right = R.dimen.content_padding_right;
    public static final int doubleTitleLowerTextSize = R.dimen.doubleTitleLowerTextSize;
    public static final int doubleTitleUpperTextSize = R.dimen.doubleTitleUpperTextSize;
    public static final int expand_content_height = R.dimen.expand_content_height;
    /**
     * flowBarWidth and flowMaxBarHeight are separate dimensions. The max height here is a
     * dimension identifier like the others, not a number of pixels.
     */
    public static final int flowBarWidth = R.dimen.flowBarWidth;
    public static final int flowMaxBarHeight = R.dimen.flowMaxBarHeight;
    public static final int flowSidePadding = R.dimen.flowSidePadding;
    public static final int footerHeight = R.dimen.footerHeight;
    /**
     * header_height and header_height_with_delay point at two different dimensions, and neither is
     * derived from the other here.
     */
    public static final int header_height = R.dimen.header_height;
    public static final int header_height_with_delay = R.dimen.header_height_with_delay;
    public static final int infoTextPadding = R.dimen.infoTextPadding;
    public static final int itemNameTextSize = R.dimen.itemNameTextSize;
    public static final int itemWidth = R.dimen.itemWidth;
    public static final int klineExpandButtonSize = R.dimen.klineExpandButtonSize;
    public static final int klineExpandButtonSpacing = R.dimen.klineExpandButtonSpacing;
    public static final int l2RatingBarPaddingEnd = R.dimen.l2RatingBarPaddingEnd;
    public static final int landTabBarHeight = R.dimen.landTabBarHeight;
    public static final int landTopBarHeight = R.dimen.landTopBarHeight;
    public static final int largerTextSize = R.dimen.largerTextSize;
    public static final int largeTextSize = R.dimen.largeTextSize;
    public static final int listDateTextSize = R.dimen.listDateTextSize;
    public static final int listItemHeight = R.dimen.listItemHeight;
    public static final int main_graph_height = R.dimen.main_graph_height;
    public static final int market_list_type_normal_text_size = R.dimen.market_list_type_normal_text_size;
    public static final int market_list_type_select_text_size = R.dimen.market_list_type_select_text_size;
    public static final int marketBlockNameTextSize = R.dimen.marketBlockNameTextSize;
    /**
     * mask_tag_width and maskTagWidth differ only in naming style but copy two distinct R.dimen
     * fields, so changing one resource leaves the other unchanged.
     */
    public static final int mask_tag_width = R.dimen.mask_tag_width;
    public static final int maskTagWidth = R.dimen.maskTagWidth;
    public static final int middleTextSize = R.dimen.middleTextSize;
    public static final int mirrorTitleTextSize = R.dimen.mirrorTitleTextSize;
    public static final int moneyTrendHeight = R.dimen.moneyTrendHeight;
    public static final int moneyTrendHistoryHeight = R.dimen.moneyTrendHistoryHeight;
    public static final int moneyTrendPaddingEnd = R.dimen.moneyTrendPaddingEnd;
    public static final int moneyTrendPaddingStart = R.dimen.moneyTrendPaddingStart;
    public static final int moneyTrendPaddingTop = R.dimen.moneyTrendPaddingTop;
    public static final int nameLongWidth = R.dimen.nameLongWidth;
    public static final int nameMediumTextSize = R.dimen.nameMediumTextSize;
    public static final int nameMediumWidth = R.dimen.nameMediumWidth;
    public static final int nameNormalTextSize = R.dimen.nameNormalTextSize;
    public static final int nameSmallTextSize = R.dimen.nameSmallTextSize;
    /**
     * Two naming schemes for name text sizes exist side by side, the name...TextSize fields above
     * and the nameTextSize... fields here, and each is bound to its own dimension.
     */
    public static final int nameTextSizeLarge = R.dimen.nameTextSizeLarge;
    public static final int nameTextSizeMedium = R.dimen.nameTextSizeMedium;
    public static final int nameTextSizeNormal = R.dimen.nameTextSizeNormal;
    public static final int nameTextSizeSmall = R.dimen.nameTextSizeSmall;
    public static final int nameTextSizeSmaller = R.dimen.nameTextSizeSmaller;
    public static final int nameTextSizeSmallest = R.dimen.nameTextSizeSmallest;
    public static final int nameWidthLarge = R.dimen.nameWidthLarge;
    public static final int nameWidthLimitLong = R.dimen.nameWidthLimitLong;
    public static final int nameWidthLimitMedium = R.dimen.nameWidthLimitMedium;
    public static final int nameWidthMedium = R.dimen.nameWidthMedium;
    public static final int newsDividerHeight = R.dimen.newsDividerHeight;
    /**
     * operate_view_offset and operateViewOffset likewise copy two separate dimensions.
     */
    public static final int operate_view_offset = R.dimen.operate_view_offset;
    public static final int operateViewOffset = R.dimen.operateViewOffset;
    public static final int optionalMenuTextSize = R.dimen.optionalMenuTextSize;
    public static final int orderQueueCellGap = R.dimen.orderQueueCellGap;
    public static final int orderQueueCellHeight = R.dimen.orderQueueCellHeight;
    public static final int orderQueueCellWidth = R.dimen.orderQueueCellWidth;
    public static final int orderQueueLineHeight = R.dimen.orderQueueLineHeight;
    public static final int orderQueueTextSize = R.dimen.orderQueueTextSize;
    public static final int posterFooterHeight = R.dimen.posterFooterHeight;
    public static final int posterHeaderHeight = R.dimen.posterHeaderHeight;
    public static final int posterPadding = R.dimen.posterPadding;
    public static final int posterQrSize = R.dimen.posterQrSize;
    public static final int posterTextSize = R.dimen.posterTextSize;
    public static final int priceCageHeight = R.dimen.priceCageHeight;
    public static final int priceCageTextSize = R.dimen.priceCageTextSize;
    public static final int priceTextSize = R.dimen.priceTextSize;
    public static final int priceTextSizeSmall = R.dimen.priceTextSizeSmall;
    public static final int ratingStarSize = R.dimen.ratingStarSize;
    public static final int ratingStarSpacing = R.dimen.ratingStarSpacing;
    public static final int riseFallRateTextSize = R.dimen.riseFallRateTextSize;
    public static final int smallerTextSize = R.dimen.smallerTextSize;
    public static final int smallTextSize = R.dimen.smallTextSize;
    public static final int stationTagTextSize = R.dimen.stationTagTextSize;
    public static final int stockNameTextSize = R.dimen.stockNameTextSize;
    public static final int stockTabTextSize = R.dimen.stockTabTextSize;
    public static final int stockTabTextSizeSelected = R.dimen.stockTabTextSizeSelected;
    public static final int subjectChangeItemTopMargin = R.dimen.subjectChangeItemTopMargin;
    public static final int subjectChangeTrendHeight = R.dimen.subjectChangeTrendHeight;
    public static final int subjectChangeTrendOffset = R.dimen.subjectChangeTrendOffset;
    /**
     * Tab text sizes come in three pairs with separate dimensions: tab_normal_text_size with
     * tab_selected_text_size, tabDefaultTextSize with tabSelectedTextSize, and tabTextSize with
     * tabTextSizeSelected.
     */
    public static final int tab_normal_text_size = R.dimen.tab_normal_text_size;
    public static final int tab_selected_text_size = R.dimen.tab_selected_text_size;
    public static final int tabDefaultTextSize = R.dimen.tabDefaultTextSize;
    public static final int tabSelectedTextSize = R.dimen.tabSelectedTextSize;
    public static final int tabTextSize = R.dimen.tabTextSize;
    public static final int tabTextSizeSelected = R.dimen.tabTextSizeSelected;
    public static final int tagCircleRadius = R.dimen.tagCircleRadius;
    public static final int tagLabelHeight = R.dimen.tagLabelHeight;
    public static final int tagLabelPadding = R.dimen.tagLabelPadding;
    public static final int tagTextSize = R.dimen.tagTextSize;
    public static final int tenItemHeight = R.dimen.tenItemHeight;
    /**
     * text_size_large, text_size_middle and text_size_small are distinct from largeTextSize,
     * middleTextSize and smallTextSize above, though their names mirror each other.
     */
    public static final int text_size_large = R.dimen.text_size_large;
    public static final int text_size_middle = R.dimen.text_size_middle;
    public static final int text_size_small = R.dimen.text_size_small;
    public static final int textSize = R.dimen.textSize;
    public static final int thousandItemPadding = R.dimen.thousandItemPadding;
    public static final int thousandPerspRightPadding = R.dimen.thousandPerspRightPadding;
    public static final int thousandPerspTopOffset = R.dimen.thousandPerspTopOffset;
    public static final int thousandSmallTextSize = R.dimen.thousandSmallTextSize;
    public static final int thousandTextSize = R.dimen.thousandTextSize;
    public static final int threeChildMargin = R.dimen.threeChildMargin;
    public static final int threeChildTextSize = R.dimen.threeChildTextSize;
    public static final int tickPricePadding = R.dimen.tickPricePadding;
    public static final int tickSmallTextSize = R.dimen.tickSmallTextSize;
    public static final int tickTextSize = R.dimen.tickTextSize;
    public static final int tickVolPadding = R.dimen.tickVolPadding;
    public static final int title_padding_left = R.dimen.title_padding_left;
    public static final int titleTextSize = R.dimen.titleTextSize;
    public static final int transVolumeTextSize = R.dimen.transVolumeTextSize;
    public static final int transVolumeTextSizeSmall = R.dimen.transVolumeTextSizeSmall;
    /**
     * Tree line spacing, minimum text size, padding, and subtitle and title text sizes are five
     * separate dimensions.
     */
    public static final int treeLineSpacing = R.dimen.treeLineSpacing;
    public static final int treeMinTextSize = R.dimen.treeMinTextSize;
    public static final int treePadding = R.dimen.treePadding;
    public static final int treeSubTextSize = R.dimen.treeSubTextSize;
    public static final int treeTitleTextSize = R.dimen.treeTitleTextSize;
    /**
     * trend_main_graph_height and trend_vice_graph_height are separate from main_graph_height and
     * vice_graph_height; each of the four names its own dimension.
     */
    public static final int trend_main_graph_height = R.dimen.trend_main_graph_height;
    public static final int trend_vice_graph_height = R.dimen.trend_vice_graph_height;
    public static final int trendAxisLabelMargin = R.dimen.trendAxisLabelMargin;
    public static final int trendChartHeight = R.dimen.trendChartHeight;
    public static final int trendLongClickPaddingHorizontal = R.dimen.trendLongClickPaddingHorizontal;
    public static final int trendLongClickPaddingVertical = R.dimen.trendLongClickPaddingVertical;
    /**
     * The MultiRow variants of the long-click vertical and time padding are their own dimensions,
     * not derived from the single-row ones.
     */
    public static final int trendLongClickPaddingVerticalMultiRow = R.dimen.trendLongClickPaddingVerticalMultiRow;
    public static final int trendLongClickRowSpacing = R.dimen.trendLongClickRowSpacing;
    public static final int trendLongClickTimePadding = R.dimen.trendLongClickTimePadding;
    public static final int trendLongClickTimePaddingMultiRow = R.dimen.trendLongClickTimePaddingMultiRow;
    public static final int trendLongClickValueLongTextSize = R.dimen.trendLongClickValueLongTextSize;
    public static final int trendLongClickValueTextSize = R.dimen.trendLongClickValueTextSize;
    public static final int trendPadding = R.dimen.trendPadding;
    public static final int trendPaddingLeft = R.dimen.trendPaddingLeft;
    public static final int trendPaddingRight = R.dimen.trendPaddingRight;
    public static final int trendTextMargin = R.dimen.trendTextMargin;
    public static final int vice_graph_height = R.dimen.vice_graph_height;
    /**
     * The zdfb bar, label and summary margins are five separate dimensions.
     */
    public static final int zdfbBarBottomMargin = R.dimen.zdfbBarBottomMargin;
    public static final int zdfbBarSpace = R.dimen.zdfbBarSpace;
    public static final int zdfbLabelBottomMargin = R.dimen.zdfbLabelBottomMargin;
    public static final int zdfbSummaryBarBottomMargin = R.dimen.zdfbSummaryBarBottomMargin;
    public static final int zdfbSummaryTextBottomMargin = R.dimen.zdfbSummaryTextBottomMargin;
    /**
     * This is the last field of the class. No initialiser here reads another field of this class,
     * so field order does not affect any value.
     */
    public static final int zqhgSmallTextSize = R.dimen.zqhgSmallTextSize;
}
