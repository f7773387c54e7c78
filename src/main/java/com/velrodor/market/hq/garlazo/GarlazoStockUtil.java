/*
 * Supplies the per-tab column rules for a stock list: which columns can be sorted, their header
 * titles, their width weights, how rows are sorted and how each cell's text is filled in. A tab
 * number picks one fixed column layout, and one position number means the same field in every
 * method, so the sortability check, weight, comparer and binder for a tab must agree. Position 0
 * is never sorted, weighted at 0.35 in listed tabs and never bound here. In each listed tab, the
 * highest bound position shows the first block name. Adding or moving a column means editing every
 * tab branch in all of these methods together.
 */
package com.velrodor.market.hq.garlazo;

import android.content.Context;
import android.widget.TextView;

import com.velrodor.market.PrimaryResIds;
import com.velrodor.market.list.ListCellTextBinder;
import com.velrodor.taf.protocol.QtAst.FZDStockInfo;

import java.util.Collections;
import java.util.List;

import app.util3.DoubleUtils;
import app.util3.NumberFormatter;

/**
 * Holds no state; every method is static and reads only its arguments, so calls can come in any
 * order.
 */
public class GarlazoStockUtil {

    /**
     * 列表此列是否可排序（首列和板块列除外）
     *
     * @param iTab      Tab编号
     * @param iPosition 列的位置
     * @return true表示可排序
     */
    public static boolean isColumnShown(int iTab, int iPosition) {
        // For each listed tab the second excluded position is the one whose cell bindColumnText
        // fills with vecBlk[0].sName. Its comparer has no branch for it either, so sorting on it
        // would leave every pair tied. For example, tab 6 excludes 0 and 5.
        if (iTab == 6) {
            return iPosition != 0 && iPosition != 5;
        } else if (iTab == 0) {
            return iPosition != 0 && iPosition != 10;
        } else if (iTab == 4) {
            return iPosition != 0 && iPosition != 8;
        } else if (iTab == 5) {
            return iPosition != 0 && iPosition != 6;
        } else if (iTab == 8) {
            return iPosition != 0 && iPosition != 8;
        } else if (iTab == 9) {
            return iPosition != 0 && iPosition != 7;
        } else if (iTab == 101) {
            return iPosition != 0 && iPosition != 10;
        }
        // Any unlisted tab only excludes position 0, so every other position reports true even
        // though sortByType does not sort that tab.
        return iPosition != 0;
    }

    /**
     * 获取列表列标题
     *
     * @param context Context对象
     * @param iTab    Tab编号
     * @return 标题数组
     */
    public static String[] getColumnTitles(Context context, int iTab) {
        // The branches test distinct values, so their order does not change the result.
        if (iTab == 6) {
            return context.getResources().getStringArray(PrimaryResIds.columnTitlesTab6);
        } else if (iTab == 0) {
            return context.getResources().getStringArray(PrimaryResIds.columnTitlesTab0);
        } else if (iTab == 101) {
            return context.getResources().getStringArray(PrimaryResIds.columnTitlesTab101);
        } else if (iTab == 4) {
            return context.getResources().getStringArray(PrimaryResIds.columnTitlesTab4);
        } else if (iTab == 5) {
            return context.getResources().getStringArray(PrimaryResIds.columnTitlesTab5);
        } else if (iTab == 8) {
            return context.getResources().getStringArray(PrimaryResIds.columnTitlesTab8);
        } else if (iTab == 9) {
            return context.getResources().getStringArray(PrimaryResIds.columnTitlesTab9);
        }
        // An unlisted tab gets the tab 6 titles, the same array as the first branch, so callers
        // always receive a title array.
        return context.getResources().getStringArray(PrimaryResIds.columnTitlesTab6);
    }

    /**
     * 获取列表列的权重
     *
     * @param iTab       Tab编号
     * @param iPosition 列的位置
     * @return 列宽权重
     */
    public static float getColumnWeight(int iTab, int iPosition) {
        // Position 0 and the block-name column get the widest weight, 0.35. A few data columns get
        // 0.3 and the rest 0.25.
        if (iTab == 6) {
            if (iPosition == 0 || iPosition == 5) {
                return 0.35F;
            }
            // In tab 6, positions 2, 3 and 4 get 0.3, so a row of six columns weighs
            // 0.35+0.25+0.3+0.3+0.3+0.35 = 1.85 in total.
            return (iPosition == 2 || iPosition == 3 || iPosition == 4) ? 0.3F : 0.25F;
        } else if (iTab == 0) {
            if (iPosition == 0 || iPosition == 10) {
                return 0.35F;
            }
            return (iPosition == 2 || iPosition == 3 || iPosition == 6) ? 0.3F : 0.25F;
        } else if (iTab == 4) {
            if (iPosition == 0 || iPosition == 8) {
                return 0.35F;
            }
            return (iPosition == 2 || iPosition == 3 || iPosition == 6) ? 0.3F : 0.25F;
        } else if (iTab == 5) {
            // Tab 5 has no 0.3 columns, only 0.35 at both ends and 0.25 between them.
            return (iPosition == 0 || iPosition == 6) ? 0.35F : 0.25F;
        } else if (iTab == 8) {
            if (iPosition == 0 || iPosition == 8) {
                return 0.35F;
            }
            // Tab 8 widens only position 6, the ratio column, to 0.3.
            return (iPosition == 6) ? 0.3F : 0.25F;
        } else if (iTab == 9) {
            return (iPosition == 0 || iPosition == 7) ? 0.35F : 0.25F;
        } else if (iTab == 101) {
            return (iPosition == 0 || iPosition == 10) ? 0.35F : 0.25F;
        }
        // An unlisted tab gets 0.25 for every position, including position 0.
        return 0.25F;
    }

    /**
     * 按列比较两只股票
     *
     * @param iPosition  列的位置
     * @param iSortOrder 排序方式：1，升序；其他，降序
     * @return 比较结果
     */
    private static int compareColumnsType6(int iPosition, int iSortOrder, FZDStockInfo o1, FZDStockInfo o2) {
        // Stays 0 for any position without a branch, such as 0 or the block-name column 5, so
        // every pair compares equal.
        int compareResult = 0;
        if (iPosition == 1) {
            compareResult = DoubleUtils.compareDoubles(o1.dNowPrice, o2.dNowPrice);
        } else if (iPosition == 2) {
            compareResult = DoubleUtils.compareDoubles(o1.dChgRatio, o2.dChgRatio);
        } else if (iPosition == 3) {
            compareResult = DoubleUtils.compareLongs(o1.iFirstZDTime, o2.iFirstZDTime);
        } else if (iPosition == 4) {
            compareResult = DoubleUtils.compareDoubles(o1.dOpenAmount, o2.dOpenAmount);
        }
        // An iSortOrder of 1 keeps the comparison as it is. Any other value, including 0 or -1,
        // reverses it, so descending is the default.
        return iSortOrder == 1 ? compareResult : -compareResult;
    }

    /**
     * Compares two rows for tab 0 by the field shown at the given position. Positions 0 and 10
     * fall through as ties, and the same sign rule as the tab 6 comparer applies.
     */
    private static int compareColumnsType0(int iPosition, int iSortOrder, FZDStockInfo o1, FZDStockInfo o2) {
        int compareResult = 0;
        if (iPosition == 1) {
            compareResult = DoubleUtils.compareDoubles(o1.dNowPrice, o2.dNowPrice);
        } else if (iPosition == 2) {
            compareResult = DoubleUtils.compareDoubles(o1.dChgRatio, o2.dChgRatio);
        } else if (iPosition == 3) {
            // Sorts by the raw type code, not by the label text bindColumnText shows, so rows
            // order as codes 0, 1, 2 and so on.
            compareResult = DoubleUtils.compareLongs(o1.eType, o2.eType);
        } else if (iPosition == 4) {
            // Only the first number of the "N天M板" cell is compared, so rows with equal
            // iStrongWeakNum tie even when iZDTNum differs. Both rows need a non-null stBoard
            // here, or the sort throws a NullPointerException.
            compareResult = DoubleUtils.compareLongs(o1.stBoard.iStrongWeakNum, o2.stBoard.iStrongWeakNum);
        } else if (iPosition == 5) {
            compareResult = DoubleUtils.compareLongs(o1.iFirstZDTime, o2.iFirstZDTime);
        } else if (iPosition == 6) {
            compareResult = DoubleUtils.compareLongs(o1.iLastZDTime, o2.iLastZDTime);
        } else if (iPosition == 7) {
            compareResult = DoubleUtils.compareLongs(o1.lLastZDTVol, o2.lLastZDTVol);
        } else if (iPosition == 8) {
            compareResult = DoubleUtils.compareDoubles(o1.dLastZDTRatio, o2.dLastZDTRatio);
        } else if (iPosition == 9) {
            compareResult = DoubleUtils.compareDoubles(o1.dTurnOver, o2.dTurnOver);
        }
        return iSortOrder == 1 ? compareResult : -compareResult;
    }

    /**
     * Tab 4 comparer. Position 3 uses the board count and position 4 uses iDetailNum, matching the
     * tab 4 binder. Positions 0 and 8 tie.
     */
    private static int compareColumnsType4(int iPosition, int iSortOrder, FZDStockInfo o1, FZDStockInfo o2) {
        int compareResult = 0;
        if (iPosition == 1) {
            compareResult = DoubleUtils.compareDoubles(o1.dNowPrice, o2.dNowPrice);
        } else if (iPosition == 2) {
            compareResult = DoubleUtils.compareDoubles(o1.dChgRatio, o2.dChgRatio);
        } else if (iPosition == 3) {
            compareResult = DoubleUtils.compareLongs(o1.stBoard.iStrongWeakNum, o2.stBoard.iStrongWeakNum);
        } else if (iPosition == 4) {
            compareResult = DoubleUtils.compareLongs(o1.iDetailNum, o2.iDetailNum);
        } else if (iPosition == 5) {
            compareResult = DoubleUtils.compareLongs(o1.iFirstZDTime, o2.iFirstZDTime);
        } else if (iPosition == 6) {
            compareResult = DoubleUtils.compareLongs(o1.iLastZDTime, o2.iLastZDTime);
        } else if (iPosition == 7) {
            compareResult = DoubleUtils.compareDoubles(o1.dTurnOver, o2.dTurnOver);
        }
        return iSortOrder == 1 ? compareResult : -compareResult;
    }

    /**
     * Tab 5 comparer, with five sortable columns. Position 3 uses iContinueBoard and positions 0
     * and 6 tie.
     */
    private static int compareColumnsType5(int iPosition, int iSortOrder, FZDStockInfo o1, FZDStockInfo o2) {
        int compareResult = 0;
        if (iPosition == 1) {
            compareResult = DoubleUtils.compareDoubles(o1.dNowPrice, o2.dNowPrice);
        } else if (iPosition == 2) {
            compareResult = DoubleUtils.compareDoubles(o1.dChgRatio, o2.dChgRatio);
        } else if (iPosition == 3) {
            compareResult = DoubleUtils.compareLongs(o1.iContinueBoard, o2.iContinueBoard);
        } else if (iPosition == 4) {
            compareResult = DoubleUtils.compareLongs(o1.stBoard.iStrongWeakNum, o2.stBoard.iStrongWeakNum);
        } else if (iPosition == 5) {
            compareResult = DoubleUtils.compareDoubles(o1.dTurnOver, o2.dTurnOver);
        }
        return iSortOrder == 1 ? compareResult : -compareResult;
    }

    /**
     * Tab 8 comparer. It has no board or type column, so the times start at position 3. Positions
     * 0 and 8 tie.
     */
    private static int compareColumnsType8(int iPosition, int iSortOrder, FZDStockInfo o1, FZDStockInfo o2) {
        int compareResult = 0;
        if (iPosition == 1) {
            compareResult = DoubleUtils.compareDoubles(o1.dNowPrice, o2.dNowPrice);
        } else if (iPosition == 2) {
            compareResult = DoubleUtils.compareDoubles(o1.dChgRatio, o2.dChgRatio);
        } else if (iPosition == 3) {
            compareResult = DoubleUtils.compareLongs(o1.iFirstZDTime, o2.iFirstZDTime);
        } else if (iPosition == 4) {
            compareResult = DoubleUtils.compareLongs(o1.iLastZDTime, o2.iLastZDTime);
        } else if (iPosition == 5) {
            compareResult = DoubleUtils.compareLongs(o1.lLastZDTVol, o2.lLastZDTVol);
        } else if (iPosition == 6) {
            // Compares the raw ratio, not the value divided by 100 for display. Scaling both rows
            // alike keeps the same order.
            compareResult = DoubleUtils.compareDoubles(o1.dLastZDTRatio, o2.dLastZDTRatio);
        } else if (iPosition == 7) {
            compareResult = DoubleUtils.compareDoubles(o1.dTurnOver, o2.dTurnOver);
        }
        return iSortOrder == 1 ? compareResult : -compareResult;
    }

    /**
     * Tab 9 matches tab 8 without the ratio column, so turnover moves up to position 6. Positions
     * 0 and 7 tie.
     */
    private static int compareColumnsType9(int iPosition, int iSortOrder, FZDStockInfo o1, FZDStockInfo o2) {
        int compareResult = 0;
        if (iPosition == 1) {
            compareResult = DoubleUtils.compareDoubles(o1.dNowPrice, o2.dNowPrice);
        } else if (iPosition == 2) {
            compareResult = DoubleUtils.compareDoubles(o1.dChgRatio, o2.dChgRatio);
        } else if (iPosition == 3) {
            compareResult = DoubleUtils.compareLongs(o1.iFirstZDTime, o2.iFirstZDTime);
        } else if (iPosition == 4) {
            compareResult = DoubleUtils.compareLongs(o1.iLastZDTime, o2.iLastZDTime);
        } else if (iPosition == 5) {
            compareResult = DoubleUtils.compareLongs(o1.lLastZDTVol, o2.lLastZDTVol);
        } else if (iPosition == 6) {
            compareResult = DoubleUtils.compareDoubles(o1.dTurnOver, o2.dTurnOver);
        }
        return iSortOrder == 1 ? compareResult : -compareResult;
    }

    /**
     * Tab 101 matches tab 0 except that position 3 compares iContinueBoard instead of the type
     * code. Positions 0 and 10 tie.
     */
    private static int compareColumnsType101(int iPosition, int iSortOrder, FZDStockInfo o1, FZDStockInfo o2) {
        int compareResult = 0;
        if (iPosition == 1) {
            compareResult = DoubleUtils.compareDoubles(o1.dNowPrice, o2.dNowPrice);
        } else if (iPosition == 2) {
            compareResult = DoubleUtils.compareDoubles(o1.dChgRatio, o2.dChgRatio);
        } else if (iPosition == 3) {
            compareResult = DoubleUtils.compareLongs(o1.iContinueBoard, o2.iContinueBoard);
        } else if (iPosition == 4) {
            compareResult = DoubleUtils.compareLongs(o1.stBoard.iStrongWeakNum, o2.stBoard.iStrongWeakNum);
        } else if (iPosition == 5) {
            compareResult = DoubleUtils.compareLongs(o1.iFirstZDTime, o2.iFirstZDTime);
        } else if (iPosition == 6) {
            compareResult = DoubleUtils.compareLongs(o1.iLastZDTime, o2.iLastZDTime);
        } else if (iPosition == 7) {
            compareResult = DoubleUtils.compareLongs(o1.lLastZDTVol, o2.lLastZDTVol);
        } else if (iPosition == 8) {
            compareResult = DoubleUtils.compareDoubles(o1.dLastZDTRatio, o2.dLastZDTRatio);
        } else if (iPosition == 9) {
            compareResult = DoubleUtils.compareDoubles(o1.dTurnOver, o2.dTurnOver);
        }
        return iSortOrder == 1 ? compareResult : -compareResult;
    }

    /**
     * 列表排序
     *
     * @param iTab         Tab编号
     * @param data         股票列表
     * @param iPosition    列的位置
     * @param iSortOrder   排序方式：1，升序；其他，降序
     */
    public static void sortByType(int iTab, List<FZDStockInfo> data, int iPosition, int iSortOrder) {
        // Sorts data in place through Collections.sort, which is stable, so rows that tie keep
        // their current relative order. An unlisted tab leaves the list untouched. The lambda
        // captures iPosition and iSortOrder, so one call uses one column and one direction
        // throughout.
        if (iTab == 6) {
            Collections.sort(data, (o1, o2) -> compareColumnsType6(iPosition, iSortOrder, o1, o2));
        } else if (iTab == 0) {
            Collections.sort(data, (o1, o2) -> compareColumnsType0(iPosition, iSortOrder, o1, o2));
        } else if (iTab == 4) {
            Collections.sort(data, (o1, o2) -> compareColumnsType4(iPosition, iSortOrder, o1, o2));
        } else if (iTab == 5) {
            Collections.sort(data, (o1, o2) -> compareColumnsType5(iPosition, iSortOrder, o1, o2));
        } else if (iTab == 8) {
            Collections.sort(data, (o1, o2) -> compareColumnsType8(iPosition, iSortOrder, o1, o2));
        } else if (iTab == 9) {
            Collections.sort(data, (o1, o2) -> compareColumnsType9(iPosition, iSortOrder, o1, o2));
        } else if (iTab == 101) {
            Collections.sort(data, (o1, o2) -> compareColumnsType101(iPosition, iSortOrder, o1, o2));
        }
    }

    /**
     * 根据列绑定信息
     *
     * @param context     Context对象
     * @param iTab        Tab编号
     * @param tv          列表文本框
     * @param iPosition  列的位置
     * @param stockInfo   股票信息
     */
    public static void bindColumnText(Context context, int iTab, TextView tv, int iPosition, FZDStockInfo stockInfo) {
        // Position 0 has no branch in any tab, and an unlisted tab or position leaves tv exactly
        // as it was. Tabs 0 and 101 each take eleven positions, 0 to 10.
        if (iTab == 6) {
            if (iPosition == 1) {
                // Along with the price and the fixed argument 2, the change ratio is also handed
                // to the binder.
                ListCellTextBinder.setCompactPrice(context, tv, stockInfo.dNowPrice, 2, stockInfo.dChgRatio);
            } else if (iPosition == 2) {
                // The same dChgRatio goes in all three value slots of setChangeTextAndColor.
                ListCellTextBinder.setChangeTextAndColor(context, tv, stockInfo.dChgRatio, stockInfo.dChgRatio, stockInfo.dChgRatio);
            } else if (iPosition == 3) {
                tv.setText(ListCellTextBinder.formatTime(stockInfo.iFirstZDTime));
            } else if (iPosition == 4) {
                tv.setText(NumberFormatter.formatAmount(stockInfo.dOpenAmount));
            } else if (iPosition == 5) {
                // Any exception is caught, including a null or empty vecBlk or a null entry, so a
                // row with no block shows "--" instead of failing the whole bind.
                try {
                    ListCellTextBinder.setTitleText(context, tv, stockInfo.vecBlk[0].sName);
                } catch (Exception e) {
                    tv.setText("--");
                }
            }
        } else if (iTab == 0) {
            if (iPosition == 1) {
                ListCellTextBinder.setCompactPrice(context, tv, stockInfo.dNowPrice, 2, stockInfo.dChgRatio);
            } else if (iPosition == 2) {
                ListCellTextBinder.setChangeTextAndColor(context, tv, stockInfo.dChgRatio, stockInfo.dChgRatio, stockInfo.dChgRatio);
            } else if (iPosition == 3) {
                int type = stockInfo.eType;
                // Type codes 0 through 5 each map to a fixed label. Any other code sets empty text
                // instead of throwing.
                tv.setText((type == 0) ? "未知类型" : (type == 1) ? "集合竞价涨停" : (type == 2) ? "一字板"
                        : (type == 3) ? "T字板" : (type == 4) ? "换手板" : (type == 5) ? "开板池" : "");
            } else if (iPosition == 4) {
                // Joins two counts into one cell. For example, iStrongWeakNum 5 and iZDTNum 3 give
                // "5天3板".
                tv.setText("" + stockInfo.stBoard.iStrongWeakNum + "天" + stockInfo.stBoard.iZDTNum + "板");
            } else if (iPosition == 5) {
                tv.setText(ListCellTextBinder.formatTime(stockInfo.iFirstZDTime));
            } else if (iPosition == 6) {
                tv.setText(ListCellTextBinder.formatTime(stockInfo.iLastZDTime));
            } else if (iPosition == 7) {
                // The volume field is long but is passed to formatAmount, the same formatter tab 6
                // uses for its double open amount.
                tv.setText(NumberFormatter.formatAmount(stockInfo.lLastZDTVol));
            } else if (iPosition == 8) {
                // The stored ratio is divided by 100 before formatting. For example, 12.5 reaches
                // formatPercent as 0.125.
                tv.setText(NumberFormatter.formatPercent(stockInfo.dLastZDTRatio / 100));
            } else if (iPosition == 9) {
                // Turnover is scaled down by 100 the same way before setGradeOnly, which receives
                // only the TextView and the value, not the context.
                ListCellTextBinder.setGradeOnly(tv, stockInfo.dTurnOver / 100);
            } else if (iPosition == 10) {
                try {
                    ListCellTextBinder.setTitleText(context, tv, stockInfo.vecBlk[0].sName);
                } catch (Exception e) {
                    tv.setText("--");
                }
            }
        } else if (iTab == 101) {
            if (iPosition == 1) {
                ListCellTextBinder.setCompactPrice(context, tv, stockInfo.dNowPrice, 2, stockInfo.dChgRatio);
            } else if (iPosition == 2) {
                ListCellTextBinder.setChangeTextAndColor(context, tv, stockInfo.dChgRatio, stockInfo.dChgRatio, stockInfo.dChgRatio);
            } else if (iPosition == 3) {
                // Shows the continuous board count as a plain integer. Tab 5 position 3 does the
                // same.
                tv.setText(String.valueOf(stockInfo.iContinueBoard));
            } else if (iPosition == 4) {
                tv.setText("" + stockInfo.stBoard.iStrongWeakNum + "天" + stockInfo.stBoard.iZDTNum + "板");
            } else if (iPosition == 5) {
                tv.setText(ListCellTextBinder.formatTime(stockInfo.iFirstZDTime));
            } else if (iPosition == 6) {
                tv.setText(ListCellTextBinder.formatTime(stockInfo.iLastZDTime));
            } else if (iPosition == 7) {
                tv.setText(NumberFormatter.formatAmount(stockInfo.lLastZDTVol));
            } else if (iPosition == 8) {
                tv.setText(NumberFormatter.formatPercent(stockInfo.dLastZDTRatio / 100));
            } else if (iPosition == 9) {
                ListCellTextBinder.setGradeOnly(tv, stockInfo.dTurnOver / 100);
            } else if (iPosition == 10) {
                try {
                    ListCellTextBinder.setTitleText(context, tv, stockInfo.vecBlk[0].sName);
                } catch (Exception e) {
                    tv.setText("--");
                }
            }
        } else if (iTab == 4) {
            if (iPosition == 1) {
                ListCellTextBinder.setCompactPrice(context, tv, stockInfo.dNowPrice, 2, stockInfo.dChgRatio);
            } else if (iPosition == 2) {
                ListCellTextBinder.setChangeTextAndColor(context, tv, stockInfo.dChgRatio, stockInfo.dChgRatio, stockInfo.dChgRatio);
            } else if (iPosition == 3) {
                // In tab 4 the "N天M板" column is at position 3, one earlier than in tabs 0, 5 and
                // 101.
                tv.setText("" + stockInfo.stBoard.iStrongWeakNum + "天" + stockInfo.stBoard.iZDTNum + "板");
            } else if (iPosition == 4) {
                // iDetailNum appears only in tab 4 and is shown as a plain integer.
                tv.setText(String.valueOf(stockInfo.iDetailNum));
            } else if (iPosition == 5) {
                tv.setText(ListCellTextBinder.formatTime(stockInfo.iFirstZDTime));
            } else if (iPosition == 6) {
                tv.setText(ListCellTextBinder.formatTime(stockInfo.iLastZDTime));
            } else if (iPosition == 7) {
                ListCellTextBinder.setGradeOnly(tv, stockInfo.dTurnOver / 100);
            } else if (iPosition == 8) {
                try {
                    ListCellTextBinder.setTitleText(context, tv, stockInfo.vecBlk[0].sName);
                } catch (Exception e) {
                    tv.setText("--");
                }
            }
        } else if (iTab == 5) {
            if (iPosition == 1) {
                ListCellTextBinder.setCompactPrice(context, tv, stockInfo.dNowPrice, 2, stockInfo.dChgRatio);
            } else if (iPosition == 2) {
                ListCellTextBinder.setChangeTextAndColor(context, tv, stockInfo.dChgRatio, stockInfo.dChgRatio, stockInfo.dChgRatio);
            } else if (iPosition == 3) {
                tv.setText(String.valueOf(stockInfo.iContinueBoard));
            } else if (iPosition == 4) {
                // Tab 5 has no time columns, so turnover follows directly at position 5 and the
                // block name at position 6.
                tv.setText("" + stockInfo.stBoard.iStrongWeakNum + "天" + stockInfo.stBoard.iZDTNum + "板");
            } else if (iPosition == 5) {
                ListCellTextBinder.setGradeOnly(tv, stockInfo.dTurnOver / 100);
            } else if (iPosition == 6) {
                try {
                    ListCellTextBinder.setTitleText(context, tv, stockInfo.vecBlk[0].sName);
                } catch (Exception e) {
                    tv.setText("--");
                }
            }
        } else if (iTab == 8) {
            if (iPosition == 1) {
                ListCellTextBinder.setCompactPrice(context, tv, stockInfo.dNowPrice, 2, stockInfo.dChgRatio);
            } else if (iPosition == 2) {
                ListCellTextBinder.setChangeTextAndColor(context, tv, stockInfo.dChgRatio, stockInfo.dChgRatio, stockInfo.dChgRatio);
            } else if (iPosition == 3) {
                // Tabs 8 and 9 begin their time columns at position 3, since they have no type or
                // board column.
                tv.setText(ListCellTextBinder.formatTime(stockInfo.iFirstZDTime));
            } else if (iPosition == 4) {
                tv.setText(ListCellTextBinder.formatTime(stockInfo.iLastZDTime));
            } else if (iPosition == 5) {
                tv.setText(NumberFormatter.formatAmount(stockInfo.lLastZDTVol));
            } else if (iPosition == 6) {
                tv.setText(NumberFormatter.formatPercent(stockInfo.dLastZDTRatio / 100));
            } else if (iPosition == 7) {
                ListCellTextBinder.setGradeOnly(tv, stockInfo.dTurnOver / 100);
            } else if (iPosition == 8) {
                try {
                    ListCellTextBinder.setTitleText(context, tv, stockInfo.vecBlk[0].sName);
                } catch (Exception e) {
                    tv.setText("--");
                }
            }
        } else if (iTab == 9) {
            if (iPosition == 1) {
                ListCellTextBinder.setCompactPrice(context, tv, stockInfo.dNowPrice, 2, stockInfo.dChgRatio);
            } else if (iPosition == 2) {
                ListCellTextBinder.setChangeTextAndColor(context, tv, stockInfo.dChgRatio, stockInfo.dChgRatio, stockInfo.dChgRatio);
            } else if (iPosition == 3) {
                tv.setText(ListCellTextBinder.formatTime(stockInfo.iFirstZDTime));
            } else if (iPosition == 4) {
                tv.setText(ListCellTextBinder.formatTime(stockInfo.iLastZDTime));
            } else if (iPosition == 5) {
                tv.setText(NumberFormatter.formatAmount(stockInfo.lLastZDTVol));
            } else if (iPosition == 6) {
                // In tab 9, turnover sits at position 6, where tab 8 shows the ratio, because tab
                // 9 has no ratio column.
                ListCellTextBinder.setGradeOnly(tv, stockInfo.dTurnOver / 100);
            } else if (iPosition == 7) {
                // Same fallback as the other tabs: a missing or empty block array shows "--" in
                // the last column, position 7 here.
                try {
                    ListCellTextBinder.setTitleText(context, tv, stockInfo.vecBlk[0].sName);
                } catch (Exception e) {
                    tv.setText("--");
                }
            }
        }
    }
}
