/*
 * Sorts quote lists in place by a numeric field selected with an integer code, comparing doubles
 * with a tolerance and longs exactly. Each public sort builds an anonymous Comparator that maps
 * the code to one field pair, computes an ascending result, and negates it unless mode is 1. For a
 * code the comparator does not recognise, result stays 0, so every pair compares equal and the
 * stable Collections.sort leaves the order unchanged. sortNested orders blocks by end date and
 * then each block's items by value, both ascending.
 */
package app.hq.protocol;

import app.quote.api.BlockInfo;
import app.quote.api.ExtraConfig;
import app.quote.api.MoneyFlowItem;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortHelper
{
    /**
     * Default tolerance of 10^-9, so doubles closer than one billionth compare equal.
     */
    private static final double EPSILON = Math.pow(10, -9);
    /**
     * Every double comparison in this class goes through here with zero decimals, so it always
     * uses EPSILON.
     */
    private static int compareDoubles(double a, double b)
    {
        return compareWithDecimals(a, b, 0);
    }

    /**
     * Returns 1 or -1 only when the gap reaches delta in that direction, otherwise 0. For a=1.0,
     * b=1.0000000005 and delta=1e-9, diff is -5e-10, inside the band, so the result is 0. A NaN on
     * either side makes both tests false and also gives 0.
     */
    private static int compareWithTolerance(double a, double b, double delta)
    {
        double diff = a - b;
        if (diff >= delta)
        {
            return 1;
        }
        else if (diff <= -delta)
        {
            return -1;
        }
        return 0;
    }

    /**
     * The tolerance is one digit finer than the requested precision: decimalNumber 2 gives 10^-3 =
     * 0.001, so 1.234 vs 1.2345 returns 0 while 1.236 vs 1.234 returns 1. Zero or negative
     * decimals fall back to EPSILON.
     */
    private static int compareWithDecimals(double leftValue, double rightValue, int decimalNumber)
    {
        double delta;
        if (decimalNumber > 0)
        {
            delta = Math.pow(10, -1 - decimalNumber);
        }
        else
        {
            delta = EPSILON;
        }
        return compareWithTolerance(leftValue, rightValue, delta);
    }

    /**
     * Uses explicit comparison rather than subtraction, so values such as Long.MIN_VALUE against 1
     * cannot overflow into the wrong sign.
     */
    private static int compareLongs(long leftValue, long rightValue)
    {
        if (leftValue > rightValue)
        {
            return 1;
        }
        else if (leftValue < rightValue)
        {
            return -1;
        }
        return 0;
    }

    /**
     * Sorts the list in place and ignores null. Codes 6, 1, 4 and 25 to 32 each select one double
     * field; mode 1 gives ascending order and any other mode gives descending.
     */
    public static void sortRecords(List<ExtraConfig> list, final int filed, final int mode)
    {
        if (list == null)
        {
            return;
        }

        Collections.sort(list, new Comparator<ExtraConfig>() {
            @Override
            public int compare(ExtraConfig left, ExtraConfig right) {
                int result = 0;
                if(filed == 6)
                    result = compareDoubles(left.nowPrice, right.nowPrice);
                else if(filed == 1)
                    result = compareDoubles(left.changeRatio, right.changeRatio);
                else if(filed == 4)
                    result = compareDoubles(left.turnoverRate, right.turnoverRate);
                else if(filed == 25)
                    result = compareDoubles(left.ddx, right.ddx);
                else if(filed == 26)
                    result = compareDoubles(left.ddy, right.ddy);
                else if(filed == 27)
                    result = compareDoubles(left.ddz, right.ddz);
                else if(filed == 28)
                    result = compareDoubles(left.ddf, right.ddf);
                else if(filed == 29)
                    result = compareDoubles(left.ddx5, right.ddx5);
                else if(filed == 30)
                    result = compareDoubles(left.ddy5, right.ddy5);
                else if(filed == 31)
                    result = compareDoubles(left.ddx60, right.ddx60);
                else if(filed == 32)
                    result = compareDoubles(left.ddy60, right.ddy60);

                // Negating the -1/0/1 result cannot overflow, and equal pairs stay 0 either way,
                // so ties keep their input order in both directions.
                if (mode == 1) {
                    return result;
                }
                else {
                    return -result;
                }
            }
        });
    }

    /**
     * Same scheme as sortRecords over a wider code set. Codes 11 and 12 compare long volumes
     * exactly with no tolerance; all other codes compare doubles. Codes 17 and 23 read a nested
     * value through details2 and extras.
     */
    public static void sortEntries(List<Session2> list, final int filed, final int mode)
    {
        if (list == null)
        {
            return;
        }

        Collections.sort(list, new Comparator<Session2>() {
            @Override
            public int compare(Session2 left, Session2 right) {
                int result = 0;
                if(filed == 6)
                    result = compareDoubles(left.nowPrice, right.nowPrice);
                else if(filed == 1)
                    result = compareDoubles(left.changeRatio, right.changeRatio);
                else if(filed == 10)
                    result = compareDoubles(left.change, right.change);
                else if(filed == 2)
                    result = compareDoubles(left.amplitude, right.amplitude);
                else if(filed == 3)
                    result = compareDoubles(left.volumeRatio, right.volumeRatio);
                else if(filed == 4)
                    result = compareDoubles(left.turnoverRate, right.turnoverRate);
                else if(filed == 5)
                    result = compareDoubles(left.amount, right.amount);
                else if(filed == 8)
                    result = compareDoubles(left.riseSpeed, right.riseSpeed);
                else if(filed == 11)
                    result = compareLongs(left.volume, right.volume);
                else if(filed == 12)
                    result = compareLongs(left.nowVolume, right.nowVolume);
                else if(filed == 13)
                    result = compareDoubles(left.startY, right.startY);
                else if(filed == 14)
                    result = compareDoubles(left.endY, right.endY);
                else if(filed == 15)
                    result = compareDoubles(left.posX, right.posX);
                else if(filed == 16)
                    result = compareDoubles(left.posY, right.posY);
                else if(filed == 17)
                    result = compareDoubles(left.details2.value, right.details2.value);
                else if(filed == 18)
                    result = compareDoubles(left.startX, right.startX);
                else if(filed == 19)
                    result = compareDoubles(left.navPerShare, right.navPerShare);
                else if(filed == 20)
                    result = compareDoubles(left.roe, right.roe);
                else if(filed == 21)
                    result = compareDoubles(left.revenueGrowth3y, right.revenueGrowth3y);
                else if(filed == 22)
                    result = compareDoubles(left.profitGrowth3y, right.profitGrowth3y);
                else if(filed == 23)
                    result = compareDoubles(left.extras.value, right.extras.value);

                if (mode == 1) {
                    return result;
                }
                else {
                    return -result;
                }
            }
        });
    }

    /**
     * Unlike the other sorts, the field code and direction come from quote.getLevel() and
     * quote.getMode(), so quote must be non-null whenever list is. The list is sorted in place and
     * also returned; a null list returns null.
     */
    public static List<MoneyFlowItem> sortMoneyFlow(List<MoneyFlowItem> list, StockQuoteData quote)
    {
        if (list == null)
        {
            return null;
        }

        final int filed = quote.getLevel();
        final int mode = quote.getMode();
        Collections.sort(list, new Comparator<MoneyFlowItem>() {
            @Override
            public int compare(MoneyFlowItem left, MoneyFlowItem right) {
                int result = 0;
                // Codes 100 to 107 alternate between the value and the rate of flowA through flowD
                // (100 is flowA value, 101 is flowA rate, and so on). Even codes 108 to 114 take
                // the value of avgA through avgD. A missing sub-object counts as 0, so under code
                // 102 an item without flowB sorts as if flowB.value were 0.
                if(filed == 6)
                    result = compareDoubles(left.nowPrice, right.nowPrice);
                else if(filed == 1)
                    result = compareDoubles(left.changeRatio, right.changeRatio);
                else if(filed == 10)
                    result = compareDoubles(left.change, right.change);
                else if(filed == 13)
                    result = compareDoubles(left.startY, right.startY);
                else if(filed == 14)
                    result = compareDoubles(left.endY, right.endY);
                else if(filed == 15)
                    result = compareDoubles(left.posX, right.posX);
                else if(filed == 16)
                    result = compareDoubles(left.posY, right.posY);
                else if(filed == 18)
                    result = compareDoubles(left.startX, right.startX);
                else if(filed == 19)
                    result = compareDoubles(left.navPerShare, right.navPerShare);
                else if(filed == 20)
                    result = compareDoubles(left.roe, right.roe);
                else if(filed == 21)
                    result = compareDoubles(left.revenueGrowth3y, right.revenueGrowth3y);
                else if(filed == 22)
                    result = compareDoubles(left.profitGrowth3y, right.profitGrowth3y);

                else if(filed == 100)
                        result = compareDoubles(left.flowA!=null?left.flowA.value:0,
                                                right.flowA!=null?right.flowA.value:0);
                else if(filed == 101)
                    result = compareDoubles(left.flowA!=null?left.flowA.rate:0,
                            right.flowA!=null?right.flowA.rate:0);
                else if(filed == 102)
                    result = compareDoubles(left.flowB!=null?left.flowB.value:0,
                            right.flowB!=null?right.flowB.value:0);
                else if(filed == 103)
                    result = compareDoubles(left.flowB!=null?left.flowB.rate:0,
                            right.flowB!=null?right.flowB.rate:0);
                else if(filed == 104)
                    result = compareDoubles(left.flowC!=null?left.flowC.value:0,
                            right.flowC!=null?right.flowC.value:0);
                else if(filed == 105)
                    result = compareDoubles(left.flowC!=null?left.flowC.rate:0,
                            right.flowC!=null?right.flowC.rate:0);
                else if(filed == 106)
                    result = compareDoubles(left.flowD!=null?left.flowD.value:0,
                            right.flowD!=null?right.flowD.value:0);
                else if(filed == 107)
                    result = compareDoubles(left.flowD!=null?left.flowD.rate:0,
                            right.flowD!=null?right.flowD.rate:0);
                else if(filed == 108)
                    result = compareDoubles(left.avgA!=null?left.avgA.value:0,
                            right.avgA!=null?right.avgA.value:0);
                else if(filed == 110)
                    result = compareDoubles(left.avgB!=null?left.avgB.value:0,
                            right.avgB!=null?right.avgB.value:0);
                else if(filed == 112)
                    result = compareDoubles(left.avgC!=null?left.avgC.value:0,
                            right.avgC!=null?right.avgC.value:0);
                else if(filed == 114)
                    result = compareDoubles(left.avgD!=null?left.avgD.value:0,
                            right.avgD!=null?right.avgD.value:0);

                if (mode == 1) {
                    return result;
                }
                else {
                    return -result;
                }
            }
        });
        // Returns the same list object that was passed in, now reordered.
        return list;
    }

    /**
     * Always ascending, with no mode: blocks are ordered by endDate compared exactly as longs,
     * then each block's own items by value using the double tolerance. Sorts in place and returns
     * the same list, or null for null input.
     */
    static List<BlockInfo> sortNested(List<BlockInfo> blocks)
    {
        if (blocks == null)
        {
            return null;
        }
        Collections.sort(blocks, new Comparator<BlockInfo>() {
            @Override
            public int compare(BlockInfo left, BlockInfo right) {
                return compareLongs(left.endDate, right.endDate);
            }
        });
        for (BlockInfo item : blocks)
        {
            // Blocks whose item list is null are skipped and left as they are.
            if (item.items != null)
            {
                Collections.sort(item.items, new Comparator<BlockInfo.OptionGroupItem>() {
                    @Override
                    public int compare(BlockInfo.OptionGroupItem left, BlockInfo.OptionGroupItem right) {
                        return compareDoubles(left.value, right.value);
                    }
                });
            }
        }
        return blocks;
    }

}
