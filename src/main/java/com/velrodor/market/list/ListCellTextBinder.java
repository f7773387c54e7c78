/*
 * Fills the cells of quote-list rows and maps list columns to sort codes. The toSortType methods
 * each turn a column index into an integer sort code through a fixed switch. The bindQuoteCell
 * methods take a Session2, and the bindIndexCell methods a MoneyFlowItem. For a given column index
 * they pick which field goes into a TextView and which helper formats it. The set helpers at the
 * end write the text and, for some columns, the colour and the text size. Nothing is cached or
 * shared: every helper writes straight into the TextView it is given. Because only some helpers
 * set size or colour, a recycled view bound by one that skips them keeps what an earlier bind
 * left.
 */
package com.velrodor.market.list;

import app.market.chip.StockTextUtil;
import app.market.ChangeColors;
import app.util3.NumberFormatter;
import app.quote.api.BaseConfig;
import app.quote.api.MoneyFlowItem;
import app.quote.model.Session2;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.velrodor.common.util.ChangeFormatUtil;
import com.velrodor.market.SecondaryResIds;

/**
 * 列表排序、绑定文本
 */
public class ListCellTextBinder {

    /**
     * 设置名称文本，并按名称长度调整字号。
     * @param context 上下文
     * @param txt 文本
     * @param configInfo 股票数据
     */
    public static void setNameText(Context context, TextView txt, BaseConfig configInfo) {
        // "--" is shown when there is no config or its name is empty. In that case the text
        // size is left unchanged, so a recycled view keeps the size set for its previous row.
        String name = "--";
        if (configInfo != null && !TextUtils.isEmpty(configInfo.name)) {
            name = configInfo.name;
            // Size steps by name length. More than 10 characters uses nameTextSizeSmallest, 9 or
            // 10 uses nameTextSizeSmaller, 6 to 8 uses nameTextSizeSmall, and 1 to 5 uses
            // nameTextSizeNormal. A 7-character name, for instance, fails the first two tests and
            // takes nameTextSizeSmall. Length counts UTF-16 units, so each common CJK character
            // counts as one.
            if (name.length() > 10) {
                // getDimensionPixelSize already returns whole pixels for the current density, so
                // COMPLEX_UNIT_PX applies that number as it is. Passing it as sp or dp would scale
                // it a second time.
                txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(SecondaryResIds.nameTextSizeSmallest));
            } else if (name.length() > 8) {
                txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(SecondaryResIds.nameTextSizeSmaller));
            } else if (name.length() > 5) {
                txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(SecondaryResIds.nameTextSizeSmall));
            } else {
                txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(SecondaryResIds.nameTextSizeNormal));
            }
        }
        // The text is set on every path, so even the placeholder replaces whatever the view showed
        // before.
        txt.setText(name);
    }

    // value 形如 HHmmss
    public static String formatTime(int value) {
        // Splits the packed number by decimal digits. For 93005, ss = 5, mm = 3005 / 100 = 30 and
        // hh = 9, giving 09:30:05.
        int ss = value % 100;
        int mm = (value % 10000) / 100;
        // Hours are neither wrapped nor bounded, so 1234500 yields 123:45:00. A negative input
        // makes the remainders negative, and they print with a minus sign.
        int hh = value / 10000;
        // %02d pads each part to at least two digits with leading zeros, so 5 becomes 05. It never
        // cuts a wider number.
        return String.format("%02d:%02d:%02d", hh, mm, ss);
    }

    // 以下方法把列序号转换为排序类型
    public static int toSortTypeA(int index) {
        // Fixed table from column index to sort code. Index 1 gives 6, 3 gives 1 and 4 gives 0.
        // Indices 5 to 24 each have their own code, ending with 37, 40, 41 and 42 for 21 to 24.
        // Index 9, for example, returns 100, and index 13 returns 4.
        int sortType;

        // Java takes the default branch only when no case label matches, so placing it first
        // changes nothing. Index 0, index 2, any negative index and anything above 24 all return
        // 5.
        switch (index) {
            default:
                sortType = 5;
                break;
            case 1:
                sortType = 6;
                break;
            case 3:
                sortType = 1;
                break;
            case 4:
                sortType = 0;
                break;
            case 5:
                sortType = 10;
                break;
            case 6:
                sortType = 8;
                break;
            case 7:
                sortType = 33;
                break;
            case 8:
                sortType = 11;
                break;
            case 9:
                sortType = 100;
                break;
            case 10:
                sortType = 12;
                break;
            case 11:
                sortType = 35;
                break;
            case 12:
                sortType = 36;
                break;
            case 13:
                sortType = 4;
                break;
            case 14:
                sortType = 2;
                break;
            case 15:
                sortType = 3;
                break;
            case 16:
                sortType = 17;
                break;
            case 17:
                sortType = 13;
                break;
            case 18:
                sortType = 14;
                break;
            case 19:
                sortType = 15;
                break;
            case 20:
                sortType = 16;
                break;
            case 21:
                sortType = 37;
                break;
            case 22:
                sortType = 40;
                break;
            case 23:
                sortType = 41;
                break;
            case 24:
                sortType = 42;
                break;
        }
        return sortType;
    }

    /**
     * Lists only 1 and 3 to 11. Index 1 gives 6, 3 gives 1 and 4 gives 0. Index 5 returns 101, and
     * 6 to 11 climb one step each from 102 to 107, so index 9 gives 105. Every other index,
     * including 0, 2 and 12 upward, returns the default 100.
     */
    public static int toSortTypeB(int index) {
        int sortType;

        switch (index) {
            default:
                sortType = 100;
                break;
            case 1:
                sortType = 6;
                break;
            case 3:
                sortType = 1;
                break;
            case 4:
                sortType = 0;
                break;
            case 5:
                sortType = 101;
                break;
            case 6:
                sortType = 102;
                break;
            case 7:
                sortType = 103;
                break;
            case 8:
                sortType = 104;
                break;
            case 9:
                sortType = 105;
                break;
            case 10:
                sortType = 106;
                break;
            case 11:
                sortType = 107;
                break;
        }
        return sortType;
    }

    /**
     * Index 1 gives 6 and 3 gives 10. Then 4 to 9 give 4, 3, 2, 8, 5 and 11, and 10 to 13 close
     * with 37, 40, 41 and 42. Default 1 catches 0, 2, negatives and everything past 13, so index 2
     * and index 14 both sort by 1.
     */
    public static int toSortTypeC(int index) {
        int sortType;

        switch (index) {
            default:
                sortType = 1;
                break;
            case 1:
                sortType = 6;
                break;
            case 3:
                sortType = 10;
                break;
            case 4:
                sortType = 4;
                break;
            case 5:
                sortType = 3;
                break;
            case 6:
                sortType = 2;
                break;
            case 7:
                sortType = 8;
                break;
            case 8:
                sortType = 5;
                break;
            case 9:
                sortType = 11;
                break;
            case 10:
                sortType = 37;
                break;
            case 11:
                sortType = 40;
                break;
            case 12:
                sortType = 41;
                break;
            case 13:
                sortType = 42;
                break;
        }
        return sortType;
    }

    /**
     * Lists 1 and 3 to 11. Index 3 returns 10, 4 returns 33, 7 to 9 return 34, 35 and 36, and 11
     * returns 13. Every other index, including 2 and 12, returns the default 1.
     */
    public static int toSortTypeD(int index) {
        int sortType;

        switch (index) {
            default:
                sortType = 1;
                break;
            case 1:
                sortType = 6;
                break;
            case 3:
                sortType = 10;
                break;
            case 4:
                sortType = 33;
                break;
            case 5:
                sortType = 11;
                break;
            case 6:
                sortType = 5;
                break;
            case 7:
                sortType = 34;
                break;
            case 8:
                sortType = 35;
                break;
            case 9:
                sortType = 36;
                break;
            case 10:
                sortType = 4;
                break;
            case 11:
                sortType = 13;
                break;
        }
        return sortType;
    }

    /**
     * From index 4 to 10 this returns what toSortTypeD returns one index lower: at 7 it gives 5,
     * as D does at 6. Index 3 gives 1 and index 11 gives 13. The default here is 4 rather than D's
     * 1, so index 2 or 12 sorts by 4.
     */
    public static int toSortTypeE(int index) {
        int sortType;

        switch (index) {
            default:
                sortType = 4;
                break;
            case 1:
                sortType = 6;
                break;
            case 3:
                sortType = 1;
                break;
            case 4:
                sortType = 10;
                break;
            case 5:
                sortType = 33;
                break;
            case 6:
                sortType = 11;
                break;
            case 7:
                sortType = 5;
                break;
            case 8:
                sortType = 34;
                break;
            case 9:
                sortType = 35;
                break;
            case 10:
                sortType = 36;
                break;
            case 11:
                sortType = 13;
                break;
        }
        return sortType;
    }

    /**
     * Agrees with toSortTypeD for indices 1 and 3 to 6. It then gives 35 for 7 and 36 for 8, where
     * D gives 34 and 35. With no case past 8, index 9 already falls to the default 1.
     */
    public static int toSortTypeF(int index) {
        int sortType;

        switch (index) {
            default:
                sortType = 1;
                break;
            case 1:
                sortType = 6;
                break;
            case 3:
                sortType = 10;
                break;
            case 4:
                sortType = 33;
                break;
            case 5:
                sortType = 11;
                break;
            case 6:
                sortType = 5;
                break;
            case 7:
                sortType = 35;
                break;
            case 8:
                sortType = 36;
                break;
        }
        return sortType;
    }

    /**
     * Index 3 gives 45, and 4 to 7 give 10, 8, 33 and 11. Index 8 gives 5, a code toSortTypeA
     * returns only by default. From index 9 to 24 the codes match toSortTypeA exactly, so index 20
     * returns 16 in both. Unlisted indices give 1.
     */
    public static int toSortTypeG(int index) {
        int sortType;

        switch (index) {
            default:
                sortType = 1;
                break;
            case 1:
                sortType = 6;
                break;
            case 3:
                sortType = 45;
                break;
            case 4:
                sortType = 10;
                break;
            case 5:
                sortType = 8;
                break;
            case 6:
                sortType = 33;
                break;
            case 7:
                sortType = 11;
                break;
            case 8:
                sortType = 5;
                break;
            case 9:
                sortType = 100;
                break;
            case 10:
                sortType = 12;
                break;
            case 11:
                sortType = 35;
                break;
            case 12:
                sortType = 36;
                break;
            case 13:
                sortType = 4;
                break;
            case 14:
                sortType = 2;
                break;
            case 15:
                sortType = 3;
                break;
            case 16:
                sortType = 17;
                break;
            case 17:
                sortType = 13;
                break;
            case 18:
                sortType = 14;
                break;
            case 19:
                sortType = 15;
                break;
            case 20:
                sortType = 16;
                break;
            case 21:
                sortType = 37;
                break;
            case 22:
                sortType = 40;
                break;
            case 23:
                sortType = 41;
                break;
            case 24:
                sortType = 42;
                break;
        }
        return sortType;
    }

    /**
     * Equals toSortTypeM with 45 inserted at index 6. M's codes for 6 to 24 appear here at 7 to
     * 25, so the 33 that M returns for 6 is returned here for 7, and M's 42 at 24 is here at 25.
     * Indices 1, 3, 4 and 5 return the same as M, and the default is 1 in both.
     */
    public static int toSortTypeH(int index) {
        int sortType;

        switch (index) {
            default:
                sortType = 1;
                break;
            case 1:
                sortType = 6;
                break;
            case 3:
                sortType = 0;
                break;
            case 4:
                sortType = 10;
                break;
            case 5:
                sortType = 8;
                break;
            case 6:
                sortType = 45;
                break;
            case 7:
                sortType = 33;
                break;
            case 8:
                sortType = 11;
                break;
            case 9:
                sortType = 5;
                break;
            case 10:
                sortType = 100;
                break;
            case 11:
                sortType = 12;
                break;
            case 12:
                sortType = 35;
                break;
            case 13:
                sortType = 36;
                break;
            case 14:
                sortType = 4;
                break;
            case 15:
                sortType = 2;
                break;
            case 16:
                sortType = 3;
                break;
            case 17:
                sortType = 17;
                break;
            case 18:
                sortType = 13;
                break;
            case 19:
                sortType = 14;
                break;
            case 20:
                sortType = 15;
                break;
            case 21:
                sortType = 16;
                break;
            case 22:
                sortType = 37;
                break;
            case 23:
                sortType = 40;
                break;
            case 24:
                sortType = 41;
                break;
            case 25:
                sortType = 42;
                break;
        }
        return sortType;
    }

    /**
     * The only mapper in this class that lists index 2, which gives 1. It covers 1 to 15 without a
     * gap: 3 gives 13, 4 to 8 give 18 to 22 in order, 9 to 11 give 14 to 16, and 12 to 15 close
     * with 37, 40, 41 and 42. The default 5 applies only to 0, negatives and 16 upward.
     */
    public static int toSortTypeI(int index) {
        int sortType;

        switch (index) {
            default:
                sortType = 5;
                break;
            case 1:
                sortType = 6;
                break;
            case 2:
                sortType = 1;
                break;
            case 3:
                sortType = 13;
                break;
            case 4:
                sortType = 18;
                break;
            case 5:
                sortType = 19;
                break;
            case 6:
                sortType = 20;
                break;
            case 7:
                sortType = 21;
                break;
            case 8:
                sortType = 22;
                break;
            case 9:
                sortType = 14;
                break;
            case 10:
                sortType = 15;
                break;
            case 11:
                sortType = 16;
                break;
            case 12:
                sortType = 37;
                break;
            case 13:
                sortType = 40;
                break;
            case 14:
                sortType = 41;
                break;
            case 15:
                sortType = 42;
                break;
        }
        return sortType;
    }

    /**
     * Gives the same codes as toSortTypeB for 1, 3, 4 and 6 to 11, but 100 and 101 trade places.
     * Index 5 returns 100 here and unlisted indices return 101, whereas toSortTypeB gives 101 for
     * 5 and 100 by default.
     */
    public static int toSortTypeJ(int index) {
        int sortType;

        switch (index) {
            default:
                sortType = 101;
                break;
            case 1:
                sortType = 6;
                break;
            case 3:
                sortType = 1;
                break;
            case 4:
                sortType = 0;
                break;
            case 5:
                sortType = 100;
                break;
            case 6:
                sortType = 102;
                break;
            case 7:
                sortType = 103;
                break;
            case 8:
                sortType = 104;
                break;
            case 9:
                sortType = 105;
                break;
            case 10:
                sortType = 106;
                break;
            case 11:
                sortType = 107;
                break;
        }
        return sortType;
    }

    /**
     * Equals toSortTypeQ with 8 inserted at index 6, so Q's codes for 6 to 24 sit here at 7 to 25.
     * Indices 1, 3, 4 and 5 match Q: 6, 1, 0 and 10. Unlisted indices, including 2 and 26, give
     * 43, a code no other mapper in this class returns.
     */
    public static int toSortTypeK(int index) {
        int sortType;

        switch (index) {
            default:
                sortType = 43;
                break;
            case 1:
                sortType = 6;
                break;
            case 3:
                sortType = 1;
                break;
            case 4:
                sortType = 0;
                break;
            case 5:
                sortType = 10;
                break;
            case 6:
                sortType = 8;
                break;
            case 7:
                sortType = 33;
                break;
            case 8:
                sortType = 11;
                break;
            case 9:
                sortType = 5;
                break;
            case 10:
                sortType = 100;
                break;
            case 11:
                sortType = 12;
                break;
            case 12:
                sortType = 35;
                break;
            case 13:
                sortType = 36;
                break;
            case 14:
                sortType = 4;
                break;
            case 15:
                sortType = 2;
                break;
            case 16:
                sortType = 3;
                break;
            case 17:
                sortType = 17;
                break;
            case 18:
                sortType = 13;
                break;
            case 19:
                sortType = 14;
                break;
            case 20:
                sortType = 15;
                break;
            case 21:
                sortType = 16;
                break;
            case 22:
                sortType = 37;
                break;
            case 23:
                sortType = 40;
                break;
            case 24:
                sortType = 41;
                break;
            case 25:
                sortType = 42;
                break;
        }
        return sortType;
    }

    /**
     * Covers 1 and 3 to 15. Index 3 gives 4, 4 gives 3, 5 gives 2 and 6 gives 8. Indices 7 to 10
     * give 13 to 16 in order and 11 gives 5, with 12 to 15 ending on 37, 40, 41 and 42. Index 2
     * and anything past 15 sort by 1.
     */
    public static int toSortTypeL(int index) {
        int sortType;

        switch (index) {
            default:
                sortType = 1;
                break;
            case 1:
                sortType = 6;
                break;
            case 3:
                sortType = 4;
                break;
            case 4:
                sortType = 3;
                break;
            case 5:
                sortType = 2;
                break;
            case 6:
                sortType = 8;
                break;
            case 7:
                sortType = 13;
                break;
            case 8:
                sortType = 14;
                break;
            case 9:
                sortType = 15;
                break;
            case 10:
                sortType = 16;
                break;
            case 11:
                sortType = 5;
                break;
            case 12:
                sortType = 37;
                break;
            case 13:
                sortType = 40;
                break;
            case 14:
                sortType = 41;
                break;
            case 15:
                sortType = 42;
                break;
        }
        return sortType;
    }

    /**
     * Index 3 gives 0 and 4 gives 10. Indices 5 to 20 run 8, 33, 11, 5, 100, 12, 35, 36, 4, 2, 3,
     * 17, 13, 14, 15 and 16, and 21 to 24 close with 37, 40, 41 and 42. Unlisted indices,
     * including 2 and 25, give 1.
     */
    public static int toSortTypeM(int index) {
        int sortType;

        switch (index) {
            default:
                sortType = 1;
                break;
            case 1:
                sortType = 6;
                break;
            case 3:
                sortType = 0;
                break;
            case 4:
                sortType = 10;
                break;
            case 5:
                sortType = 8;
                break;
            case 6:
                sortType = 33;
                break;
            case 7:
                sortType = 11;
                break;
            case 8:
                sortType = 5;
                break;
            case 9:
                sortType = 100;
                break;
            case 10:
                sortType = 12;
                break;
            case 11:
                sortType = 35;
                break;
            case 12:
                sortType = 36;
                break;
            case 13:
                sortType = 4;
                break;
            case 14:
                sortType = 2;
                break;
            case 15:
                sortType = 3;
                break;
            case 16:
                sortType = 17;
                break;
            case 17:
                sortType = 13;
                break;
            case 18:
                sortType = 14;
                break;
            case 19:
                sortType = 15;
                break;
            case 20:
                sortType = 16;
                break;
            case 21:
                sortType = 37;
                break;
            case 22:
                sortType = 40;
                break;
            case 23:
                sortType = 41;
                break;
            case 24:
                sortType = 42;
                break;
        }

        return sortType;
    }

    /**
     * Matches toSortTypeO except at index 14 and the default. N returns 4 for 14 and 2 for
     * unlisted indices; O returns 2 for 14 and 4 for unlisted ones. Index 2 therefore gives 2
     * here, and index 25 does too.
     */
    public static int toSortTypeN(int index) {
        int sortType;

        switch (index) {
            default:
                sortType = 2;
                break;
            case 1:
                sortType = 6;
                break;
            case 3:
                sortType = 1;
                break;
            case 4:
                sortType = 0;
                break;
            // Index 4 sorts by type 0 and index 5 by type 10.
            case 5:
                sortType = 10;
                break;
            case 6:
                sortType = 8;
                break;
            case 7:
                sortType = 33;
                break;
            case 8:
                sortType = 11;
                break;
            case 9:
                sortType = 5;
                break;
            case 10:
                sortType = 100;
                break;
            case 11:
                sortType = 12;
                break;
            case 12:
                sortType = 35;
                break;
            case 13:
                sortType = 36;
                break;
            case 14:
                sortType = 4;
                break;
            case 15:
                sortType = 3;
                break;
            case 16:
                sortType = 17;
                break;
            case 17:
                sortType = 13;
                break;
            case 18:
                sortType = 14;
                break;
            case 19:
                sortType = 15;
                break;
            case 20:
                sortType = 16;
                break;
            case 21:
                sortType = 37;
                break;
            case 22:
                sortType = 40;
                break;
            case 23:
                sortType = 41;
                break;
            case 24:
                sortType = 42;
                break;
        }
        return sortType;
    }

    /**
     * Same table as toSortTypeN apart from index 14, which gives 2 here, and the default, which is
     * 4 here. So index 0, 2 or 25 returns 4, and index 13 returns 36 in both.
     */
    public static int toSortTypeO(int index) {
        int sortType;

        switch (index) {
            default:
                sortType = 4;
                break;
            case 1:
                sortType = 6;
                break;
            case 3:
                sortType = 1;
                break;
            case 4:
                sortType = 0;
                break;
            case 5:
                sortType = 10;
                break;
            case 6:
                sortType = 8;
                break;
            case 7:
                sortType = 33;
                break;
            case 8:
                sortType = 11;
                break;
            case 9:
                sortType = 5;
                break;
            case 10:
                sortType = 100;
                break;
            case 11:
                sortType = 12;
                break;
            case 12:
                sortType = 35;
                break;
            case 13:
                sortType = 36;
                break;
            case 14:
                sortType = 2;
                break;
            case 15:
                sortType = 3;
                break;
            case 16:
                sortType = 17;
                break;
            case 17:
                sortType = 13;
                break;
            case 18:
                sortType = 14;
                break;
            case 19:
                sortType = 15;
                break;
            case 20:
                sortType = 16;
                break;
            case 21:
                sortType = 37;
                break;
            case 22:
                sortType = 40;
                break;
            case 23:
                sortType = 41;
                break;
            case 24:
                sortType = 42;
                break;
        }

        return sortType;
    }

    /**
     * Only index 1 is listed, so 1 returns 6 and every other int, negatives and large columns
     * alike, returns 1.
     */
    public static int toSortTypeP(int index) {
        int sortType;

        switch (index) {
            default:
                sortType = 1;
                break;
            case 1:
                sortType = 6;
                break;
        }
        return sortType;
    }

    /**
     * Unlisted indices, including 2 and 25, return 8. Indices 1, 3, 4 and 5 give 6, 1, 0 and 10.
     * From index 6 on, each code equals toSortTypeK's one index higher, so Q at 9 gives 100 as K
     * does at 10.
     */
    public static int toSortTypeQ(int index) {
        int sortType;

        switch (index) {
            default:
                sortType = 8;
                break;
            case 1:
                sortType = 6;
                break;
            case 3:
                sortType = 1;
                break;
            case 4:
                sortType = 0;
                break;
            case 5:
                sortType = 10;
                break;
            case 6:
                sortType = 33;
                break;
            case 7:
                sortType = 11;
                break;
            case 8:
                sortType = 5;
                break;
            case 9:
                sortType = 100;
                break;
            case 10:
                sortType = 12;
                break;
            case 11:
                sortType = 35;
                break;
            case 12:
                sortType = 36;
                break;
            case 13:
                sortType = 4;
                break;
            case 14:
                sortType = 2;
                break;
            case 15:
                sortType = 3;
                break;
            case 16:
                sortType = 17;
                break;
            case 17:
                sortType = 13;
                break;
            case 18:
                sortType = 14;
                break;
            case 19:
                sortType = 15;
                break;
            case 20:
                sortType = 16;
                break;
            case 21:
                sortType = 37;
                break;
            case 22:
                sortType = 40;
                break;
            case 23:
                sortType = 41;
                break;
            case 24:
                sortType = 42;
                break;
        }
        return sortType;
    }

    /**
     * Matches toSortTypeN except at index 15 and the default. R gives 2 for 15 and 3 for unlisted
     * indices, while N gives 3 for 15 and 2 by default. Index 14 gives 4 in both.
     */
    public static int toSortTypeR(int index) {
        int sortType;

        switch (index) {
            default:
                sortType = 3;
                break;
            case 1:
                sortType = 6;
                break;
            case 3:
                sortType = 1;
                break;
            case 4:
                sortType = 0;
                break;
            case 5:
                sortType = 10;
                break;
            case 6:
                sortType = 8;
                break;
            case 7:
                sortType = 33;
                break;
            case 8:
                sortType = 11;
                break;
            case 9:
                sortType = 5;
                break;
            case 10:
                sortType = 100;
                break;
            case 11:
                sortType = 12;
                break;
            case 12:
                sortType = 35;
                break;
            case 13:
                sortType = 36;
                break;
            case 14:
                sortType = 4;
                break;
            case 15:
                sortType = 2;
                break;
            case 16:
                sortType = 17;
                break;
            case 17:
                sortType = 13;
                break;
            case 18:
                sortType = 14;
                break;
            case 19:
                sortType = 15;
                break;
            case 20:
                sortType = 16;
                break;
            case 21:
                sortType = 37;
                break;
            case 22:
                sortType = 40;
                break;
            case 23:
                sortType = 41;
                break;
            case 24:
                sortType = 42;
                break;
        }
        return sortType;
    }

    /**
     * Equals toSortTypeL with 16 moved to index 3. L's codes for 3 to 9 (4, 3, 2, 8, 13, 14, 15)
     * appear here at 4 to 10, and from index 11 the two agree. Unlisted indices give 1.
     */
    public static int toSortTypeS(int index) {
        int sortType;

        switch (index) {
            default:
                sortType = 1;
                break;
            case 1:
                sortType = 6;
                break;
            case 3:
                sortType = 16;
                break;
            case 4:
                sortType = 4;
                break;
            case 5:
                sortType = 3;
                break;
            case 6:
                sortType = 2;
                break;
            case 7:
                sortType = 8;
                break;
            case 8:
                sortType = 13;
                break;
            case 9:
                sortType = 14;
                break;
            case 10:
                sortType = 15;
                break;
            case 11:
                sortType = 5;
                break;
            case 12:
                sortType = 37;
                break;
            case 13:
                sortType = 40;
                break;
            case 14:
                sortType = 41;
                break;
            case 15:
                sortType = 42;
                break;
        }
        return sortType;
    }

    /**
     * Fills one cell of a 24-column layout; session must not be null. Column 1 is price, 2 change
     * ratio, 3 name, 4 change and 5 rise speed. Columns 6 to 12 are open price, volume, amount,
     * extras, current volume, high and low. Columns 13 to 20 are amplitude, turnover, volume
     * ratio, entrust ratio, amount again, plain value, outflow and inflow. Columns 21 to 24 are
     * the period changes from details2. Any other column writes nothing, so the view keeps its old
     * text.
     */
    public static void bindQuoteCell(TextView txt, Context context, int columnIndex, Session2 session) {
        switch (columnIndex) {
            case 1: {
                // Text is the price at session.precision decimals. Colour and size come from
                // setCompactPrice, which colours by session.change.
                setCompactPrice(context, txt, session.nowPrice, session.precision, session.change);
                break;
            }
            case 2: {
                // changeRatio is the value shown. change serves both as the base for
                // formatSignedPercent and as the colour source.
                setChangeTextAndColor(context, txt, session.changeRatio, session.change, session.change);
                break;
            }
            case 3: {
                // Session2 is passed where a BaseConfig is expected, so the name and its
                // length-based size come from the same object.
                setNameText(context, txt, session);
                break;
            }
            case 4: {
                // Shows the change amount itself, signed (withSign true) and coloured by the same
                // change.
                setPriceWithColorFlag(context, txt, session.change, session.precision, true, session.change);
                break;
            }
            case 5: {
                setGradeAndColor(context, txt, session.riseSpeed, session.riseSpeed);
                break;
            }
            case 6: {
                // No colour is set here, so a recycled view keeps the colour its previous bind
                // left.
                setPriceOnly(txt, session.openPrice, session.precision);
                break;
            }
            case 7: {
                // Volume is a long and goes through formatVolume as text only. Current volume in
                // column 10 gets a colour as well.
                setVolumeOnly(txt, session.volume);
                break;
            }
            case 8: {
                setAmountTextB(txt, session.amount);
                break;
            }
            case 9: {
                // The value sits one level down in session.extras, and setAmountAndColor colours
                // it by that same value.
                setAmountAndColor(context, txt, session.extras.value);
                break;
            }
            case 10: {
                // The same nowVolume is both text and colour source, and bsFlag goes to
                // ChangeFormatUtil.getVolumeColor as its count argument.
                setVolumeAndColor(context, txt, session.nowVolume, session.nowVolume, session.bsFlag);
                break;
            }
            case 11: {
                // High here and low in the next case are both coloured by comparison with
                // openPrice.
                setPriceAndColorB(context, txt, session.highPrice, session.precision, session.openPrice);
                break;
            }
            case 12: {
                setPriceAndColor(context, txt, session.lowPrice, session.precision, session.openPrice);
                break;
            }
            case 13: {
                // Amplitude here and turnover in the next case both use the one-argument
                // formatPercent and set no colour.
                setGradeText(txt, session.amplitude);
                break;
            }
            case 14: {
                setGradeOnly(txt, session.turnoverRate);
                break;
            }
            case 15: {
                int status = session.tradeStatus;
                // Trade status 2 or 4 fixes the volume ratio at two decimals; any other status
                // uses session.precision. With precision 3, status 4 shows two places while status
                // 1 shows three.
                if (2 == status || 4 == status) {
                    setDecimalText(context, txt, session.volumeRatio, 2, session.volumeRatio);
                } else {
                    setDecimalText(context, txt, session.volumeRatio, session.precision, session.volumeRatio);
                }
                break;
            }
            case 16: {
                Session2.Details details = session.details2;
                // details2 can be null, in which case the entrust ratio falls back to 0 and is
                // formatted and coloured as 0.
                setGradeAndColorSelf(context, txt, null == details ? 0 : details.entrustRatio);
                break;
            }
            case 17: {
                // The amount shown in column 8 through formatAmount is shown here through
                // StockTextUtil.formatDoubleOrNa, which also takes the context.
                setOrNaText(context, txt, session.amount);
                break;
            }
            case 18: {
                // plainValue goes through StockTextUtil.formatDouble, while outflow and inflow in
                // the next two cases go through formatAmount. None of the three sets a colour.
                setPlainAmount(txt, session.plainValue);
                break;
            }
            case 19: {
                setAmountTextOnly(txt, session.outflow);
                break;
            }
            case 20: {
                setAmountOnly(txt, session.inflow);
                break;
            }
            case 21: {
                // details2 may be null here too, as in column 16; the cell then shows a change of 0.
                double value = null == session.details2 ? 0 : session.details2.change5Day;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 22: {
                double value = null == session.details2 ? 0 : session.details2.changeMonth;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 23: {
                double value = null == session.details2 ? 0 : session.details2.changeSeason;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 24: {
                double value = null == session.details2 ? 0 : session.details2.changeYear;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Same cells as bindQuoteCell, with turnover rate moved to column 2. bindQuoteCell's columns 2
     * to 13 move to 3 to 14, column 15 is the volume ratio, and 16 to 24 are unchanged. Column 15
     * here always uses session.precision, with no trade-status check.
     */
    public static void bindQuoteCellA(TextView txt, Context context, int columnIndex, Session2 session) {
        switch (columnIndex) {
            case 1: {
                setCompactPrice(context, txt, session.nowPrice, session.precision, session.change);
                break;
            }
            case 2: {
                // Turnover is formatted with the one-argument formatPercent, and no colour is set.
                setGradeOnly(txt, session.turnoverRate);
                break;
            }
            case 3: {
                setChangeTextAndColor(context, txt, session.changeRatio, session.change, session.change);
                break;
            }
            case 4: {
                setNameText(context, txt, session);
                break;
            }
            case 5: {
                setPriceWithColorFlag(context, txt, session.change, session.precision, true, session.change);
                break;
            }
            case 6: {
                setGradeAndColor(context, txt, session.riseSpeed, session.riseSpeed);
                break;
            }
            case 7: {
                setPriceOnly(txt, session.openPrice, session.precision);
                break;
            }
            case 8: {
                setVolumeOnly(txt, session.volume);
                break;
            }
            case 9: {
                setAmountTextB(txt, session.amount);
                break;
            }
            case 10: {
                setAmountAndColor(context, txt, session.extras.value);
                break;
            }
            case 11: {
                setVolumeAndColor(context, txt, session.nowVolume, session.nowVolume, session.bsFlag);
                break;
            }
            case 12: {
                setPriceAndColorB(context, txt, session.highPrice, session.precision, session.openPrice);
                break;
            }
            case 13: {
                setPriceAndColor(context, txt, session.lowPrice, session.precision, session.openPrice);
                break;
            }
            case 14: {
                setGradeText(txt, session.amplitude);
                break;
            }
            case 15: {
                setDecimalText(context, txt, session.volumeRatio, session.precision, session.volumeRatio);
                break;
            }
            case 16: {
                Session2.Details details = session.details2;
                setGradeAndColorSelf(context, txt, null == details ? 0 : details.entrustRatio);
                break;
            }
            case 17: {
                setOrNaText(context, txt, session.amount);
                break;
            }
            case 18: {
                setPlainAmount(txt, session.plainValue);
                break;
            }
            case 19: {
                setAmountTextOnly(txt, session.outflow);
                break;
            }
            case 20: {
                setAmountOnly(txt, session.inflow);
                break;
            }
            case 21: {
                double value = null == session.details2 ? 0 : session.details2.change5Day;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 22: {
                double value = null == session.details2 ? 0 : session.details2.changeMonth;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 23: {
                double value = null == session.details2 ? 0 : session.details2.changeSeason;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 24: {
                double value = null == session.details2 ? 0 : session.details2.changeYear;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Like bindQuoteCellA, but amplitude takes column 2 and turnover returns to 14. Columns 3 to
     * 13 show the same fields as A's, and 15 to 24 match A as well, including the volume ratio at
     * session.precision.
     */
    public static void bindQuoteCellB(TextView txt, Context context, int columnIndex, Session2 session) {
        switch (columnIndex) {
            case 1: {
                setCompactPrice(context, txt, session.nowPrice, session.precision, session.change);
                break;
            }
            case 2: {
                setGradeText(txt, session.amplitude);
                break;
            }
            case 3: {
                setChangeTextAndColor(context, txt, session.changeRatio, session.change, session.change);
                break;
            }
            case 4: {
                setNameText(context, txt, session);
                break;
            }
            case 5: {
                setPriceWithColorFlag(context, txt, session.change, session.precision, true, session.change);
                break;
            }
            case 6: {
                setGradeAndColor(context, txt, session.riseSpeed, session.riseSpeed);
                break;
            }
            case 7: {
                setPriceOnly(txt, session.openPrice, session.precision);
                break;
            }
            case 8: {
                setVolumeOnly(txt, session.volume);
                break;
            }
            case 9: {
                setAmountTextB(txt, session.amount);
                break;
            }
            case 10: {
                setAmountAndColor(context, txt, session.extras.value);
                break;
            }
            case 11: {
                setVolumeAndColor(context, txt, session.nowVolume, session.nowVolume, session.bsFlag);
                break;
            }
            case 12: {
                setPriceAndColorB(context, txt, session.highPrice, session.precision, session.openPrice);
                break;
            }
            case 13: {
                setPriceAndColor(context, txt, session.lowPrice, session.precision, session.openPrice);
                break;
            }
            case 14: {
                setGradeOnly(txt, session.turnoverRate);
                break;
            }
            case 15: {
                setDecimalText(context, txt, session.volumeRatio, session.precision, session.volumeRatio);
                break;
            }
            case 16: {
                Session2.Details details = session.details2;
                setGradeAndColorSelf(context, txt, null == details ? 0 : details.entrustRatio);
                break;
            }
            case 17: {
                setOrNaText(context, txt, session.amount);
                break;
            }
            case 18: {
                setPlainAmount(txt, session.plainValue);
                break;
            }
            case 19: {
                setAmountTextOnly(txt, session.outflow);
                break;
            }
            case 20: {
                setAmountOnly(txt, session.inflow);
                break;
            }
            case 21: {
                double value = null == session.details2 ? 0 : session.details2.change5Day;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 22: {
                double value = null == session.details2 ? 0 : session.details2.changeMonth;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 23: {
                double value = null == session.details2 ? 0 : session.details2.changeSeason;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 24: {
                double value = null == session.details2 ? 0 : session.details2.changeYear;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Binds only columns 1 and 2, price and change ratio as in the other layouts. Every other
     * column leaves the view unchanged.
     */
    public static void bindQuoteCellC(TextView txt, Context context, int columnIndex, Session2 session) {
        switch (columnIndex) {
            case 1: {
                setCompactPrice(context, txt, session.nowPrice, session.precision, session.change);
                break;
            }
            case 2: {
                setChangeTextAndColor(context, txt, session.changeRatio, session.change, session.change);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Rise speed moves to column 2, and change ratio, name and change shift to 3, 4 and 5. Columns
     * 6 to 14 match bindQuoteCell. Column 15 formats the volume ratio with session.precision
     * whatever the trade status, and 16 to 24 match bindQuoteCell.
     */
    public static void bindQuoteCellD(TextView txt, Context context, int columnIndex, Session2 session) {
        switch (columnIndex) {
            case 1: {
                setCompactPrice(context, txt, session.nowPrice, session.precision, session.change);
                break;
            }
            case 2: {
                setGradeAndColor(context, txt, session.riseSpeed, session.riseSpeed);
                break;
            }
            case 3: {
                setChangeTextAndColor(context, txt, session.changeRatio, session.change, session.change);
                break;
            }
            case 4: {
                setNameText(context, txt, session);
                break;
            }
            case 5: {
                setPriceWithColorFlag(context, txt, session.change, session.precision, true, session.change);
                break;
            }
            case 6: {
                setPriceOnly(txt, session.openPrice, session.precision);
                break;
            }
            case 7: {
                setVolumeOnly(txt, session.volume);
                break;
            }
            case 8: {
                setAmountTextB(txt, session.amount);
                break;
            }
            case 9: {
                setAmountAndColor(context, txt, session.extras.value);
                break;
            }
            case 10: {
                setVolumeAndColor(context, txt, session.nowVolume, session.nowVolume, session.bsFlag);
                break;
            }
            case 11: {
                setPriceAndColorB(context, txt, session.highPrice, session.precision, session.openPrice);
                break;
            }
            case 12: {
                setPriceAndColor(context, txt, session.lowPrice, session.precision, session.openPrice);
                break;
            }
            case 13: {
                setGradeText(txt, session.amplitude);
                break;
            }
            case 14: {
                setGradeOnly(txt, session.turnoverRate);
                break;
            }
            case 15: {
                setDecimalText(context, txt, session.volumeRatio, session.precision, session.volumeRatio);
                break;
            }
            case 16: {
                Session2.Details details = session.details2;
                setGradeAndColorSelf(context, txt, null == details ? 0 : details.entrustRatio);
                break;
            }
            case 17: {
                setOrNaText(context, txt, session.amount);
                break;
            }
            case 18: {
                setPlainAmount(txt, session.plainValue);
                break;
            }
            case 19: {
                setAmountTextOnly(txt, session.outflow);
                break;
            }
            case 20: {
                setAmountOnly(txt, session.inflow);
                break;
            }
            case 21: {
                double value = null == session.details2 ? 0 : session.details2.change5Day;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 22: {
                double value = null == session.details2 ? 0 : session.details2.changeMonth;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 23: {
                double value = null == session.details2 ? 0 : session.details2.changeSeason;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 24: {
                double value = null == session.details2 ? 0 : session.details2.changeYear;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Volume ratio moves to column 2, always at session.precision. bindQuoteCell's columns 2 to 14
     * shift to 3 to 15, and 16 to 24 stay where they were.
     */
    public static void bindQuoteCellE(TextView txt, Context context, int columnIndex, Session2 session) {
        switch (columnIndex) {
            case 1: {
                setCompactPrice(context, txt, session.nowPrice, session.precision, session.change);
                break;
            }
            case 2: {
                setDecimalText(context, txt, session.volumeRatio, session.precision, session.volumeRatio);
                break;
            }
            case 3: {
                setChangeTextAndColor(context, txt, session.changeRatio, session.change, session.change);
                break;
            }
            case 4: {
                setNameText(context, txt, session);
                break;
            }
            case 5: {
                setPriceWithColorFlag(context, txt, session.change, session.precision, true, session.change);
                break;
            }
            case 6: {
                setGradeAndColor(context, txt, session.riseSpeed, session.riseSpeed);
                break;
            }
            case 7: {
                setPriceOnly(txt, session.openPrice, session.precision);
                break;
            }
            case 8: {
                setVolumeOnly(txt, session.volume);
                break;
            }
            case 9: {
                setAmountTextB(txt, session.amount);
                break;
            }
            case 10: {
                setAmountAndColor(context, txt, session.extras.value);
                break;
            }
            case 11: {
                setVolumeAndColor(context, txt, session.nowVolume, session.nowVolume, session.bsFlag);
                break;
            }
            case 12: {
                setPriceAndColorB(context, txt, session.highPrice, session.precision, session.openPrice);
                break;
            }
            case 13: {
                setPriceAndColor(context, txt, session.lowPrice, session.precision, session.openPrice);
                break;
            }
            case 14: {
                setGradeText(txt, session.amplitude);
                break;
            }
            case 15: {
                setGradeOnly(txt, session.turnoverRate);
                break;
            }
            case 16: {
                Session2.Details details = session.details2;
                setGradeAndColorSelf(context, txt, null == details ? 0 : details.entrustRatio);
                break;
            }
            case 17: {
                setOrNaText(context, txt, session.amount);
                break;
            }
            case 18: {
                setPlainAmount(txt, session.plainValue);
                break;
            }
            case 19: {
                setAmountTextOnly(txt, session.outflow);
                break;
            }
            case 20: {
                setAmountOnly(txt, session.inflow);
                break;
            }
            case 21: {
                double value = null == session.details2 ? 0 : session.details2.change5Day;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 22: {
                double value = null == session.details2 ? 0 : session.details2.changeMonth;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 23: {
                double value = null == session.details2 ? 0 : session.details2.changeSeason;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 24: {
                double value = null == session.details2 ? 0 : session.details2.changeYear;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            default:
                break;
        }
    }

    /**
     * A 15-column layout with no name cell. After price and change ratio come inflow, amplitude,
     * volume ratio, turnover, rise speed, the amount through setOrNaText at 8, plain value and
     * outflow. The amount appears again through setAmountTextB at 11, and the four period changes
     * sit at 12 to 15.
     */
    public static void bindQuoteCellF(TextView txt, Context context, int columnIndex, Session2 session) {
        switch (columnIndex) {
            case 1: {
                setCompactPrice(context, txt, session.nowPrice, session.precision, session.change);
                break;
            }
            case 2: {
                setChangeTextAndColor(context, txt, session.changeRatio, session.change, session.change);
                break;
            }
            case 3: {
                setAmountOnly(txt, session.inflow);
                break;
            }
            case 4: {
                setGradeText(txt, session.amplitude);
                break;
            }
            case 5: {
                setDecimalText(context, txt, session.volumeRatio, session.precision, session.volumeRatio);
                break;
            }
            case 6: {
                setGradeOnly(txt, session.turnoverRate);
                break;
            }
            case 7: {
                setGradeAndColor(context, txt, session.riseSpeed, session.riseSpeed);
                break;
            }
            case 8: {
                setOrNaText(context, txt, session.amount);
                break;
            }
            case 9: {
                setPlainAmount(txt, session.plainValue);
                break;
            }
            case 10: {
                setAmountTextOnly(txt, session.outflow);
                break;
            }
            case 11: {
                setAmountTextB(txt, session.amount);
                break;
            }
            case 12: {
                double value = null == session.details2 ? 0 : session.details2.change5Day;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 13: {
                double value = null == session.details2 ? 0 : session.details2.changeMonth;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 14: {
                double value = null == session.details2 ? 0 : session.details2.changeSeason;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 15: {
                double value = null == session.details2 ? 0 : session.details2.changeYear;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Amount moves to column 2, and bindQuoteCell's columns 2 to 7 shift to 3 to 8. Columns 9 to
     * 24 match bindQuoteCell, except that column 15 formats the volume ratio with
     * session.precision and skips the trade-status check.
     */
    public static void bindQuoteCellG(TextView txt, Context context, int columnIndex, Session2 session) {
        switch (columnIndex) {
            case 1: {
                setCompactPrice(context, txt, session.nowPrice, session.precision, session.change);
                break;
            }
            case 2: {
                setAmountTextB(txt, session.amount);
                break;
            }
            case 3: {
                setChangeTextAndColor(context, txt, session.changeRatio, session.change, session.change);
                break;
            }
            case 4: {
                setNameText(context, txt, session);
                break;
            }
            case 5: {
                setPriceWithColorFlag(context, txt, session.change, session.precision, true, session.change);
                break;
            }
            case 6: {
                setGradeAndColor(context, txt, session.riseSpeed, session.riseSpeed);
                break;
            }
            case 7: {
                setPriceOnly(txt, session.openPrice, session.precision);
                break;
            }
            case 8: {
                setVolumeOnly(txt, session.volume);
                break;
            }
            case 9: {
                setAmountAndColor(context, txt, session.extras.value);
                break;
            }
            case 10: {
                setVolumeAndColor(context, txt, session.nowVolume, session.nowVolume, session.bsFlag);
                break;
            }
            case 11: {
                setPriceAndColorB(context, txt, session.highPrice, session.precision, session.openPrice);
                break;
            }
            case 12: {
                setPriceAndColor(context, txt, session.lowPrice, session.precision, session.openPrice);
                break;
            }
            case 13: {
                setGradeText(txt, session.amplitude);
                break;
            }
            case 14: {
                setGradeOnly(txt, session.turnoverRate);
                break;
            }
            case 15: {
                setDecimalText(context, txt, session.volumeRatio, session.precision, session.volumeRatio);
                break;
            }
            case 16: {
                Session2.Details details = session.details2;
                setGradeAndColorSelf(context, txt, null == details ? 0 : details.entrustRatio);
                break;
            }
            case 17: {
                setOrNaText(context, txt, session.amount);
                break;
            }
            case 18: {
                setPlainAmount(txt, session.plainValue);
                break;
            }
            case 19: {
                setAmountTextOnly(txt, session.outflow);
                break;
            }
            case 20: {
                setAmountOnly(txt, session.inflow);
                break;
            }
            case 21: {
                double value = null == session.details2 ? 0 : session.details2.change5Day;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 22: {
                double value = null == session.details2 ? 0 : session.details2.changeMonth;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 23: {
                double value = null == session.details2 ? 0 : session.details2.changeSeason;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 24: {
                double value = null == session.details2 ? 0 : session.details2.changeYear;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            default:
                break;
        }
    }

    /**
     * A 13-column layout without name, open, high, low or flow columns. The cells are price,
     * change ratio, signed change, amplitude, volume ratio, turnover, rise speed, amount and
     * volume, then the four period changes at 10 to 13.
     */
    public static void bindQuoteCellH(TextView txt, Context context, int columnIndex, Session2 session) {
        switch (columnIndex) {
            case 1: {
                setCompactPrice(context, txt, session.nowPrice, session.precision, session.change);
                break;
            }
            case 2: {
                setChangeTextAndColor(context, txt, session.changeRatio, session.change, session.change);
                break;
            }
            case 3: {
                setPriceWithColorFlag(context, txt, session.change, session.precision, true, session.change);
                break;
            }
            case 4: {
                setGradeText(txt, session.amplitude);
                break;
            }
            case 5: {
                setDecimalText(context, txt, session.volumeRatio, session.precision, session.volumeRatio);
                break;
            }
            case 6: {
                setGradeOnly(txt, session.turnoverRate);
                break;
            }
            case 7: {
                setGradeAndColor(context, txt, session.riseSpeed, session.riseSpeed);
                break;
            }
            case 8: {
                setAmountTextB(txt, session.amount);
                break;
            }
            case 9: {
                setVolumeOnly(txt, session.volume);
                break;
            }
            case 10: {
                double value = null == session.details2 ? 0 : session.details2.change5Day;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 11: {
                double value = null == session.details2 ? 0 : session.details2.changeMonth;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 12: {
                double value = null == session.details2 ? 0 : session.details2.changeSeason;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 13: {
                double value = null == session.details2 ? 0 : session.details2.changeYear;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            default:
                break;
        }
    }

    /**
     * An 11-column layout built around refPrice. Column 4 shows it uncoloured, and column 7 shows
     * the open price coloured against it. High and low at 8 and 9 are still coloured against
     * openPrice, and column 11 shows the amount through setOrNaText.
     */
    public static void bindQuoteCellI(TextView txt, Context context, int columnIndex, Session2 session) {
        switch (columnIndex) {
            case 1: {
                setCompactPrice(context, txt, session.nowPrice, session.precision, session.change);
                break;
            }
            case 2: {
                setChangeTextAndColor(context, txt, session.changeRatio, session.change, session.change);
                break;
            }
            case 3: {
                setPriceWithColorFlag(context, txt, session.change, session.precision, true, session.change);
                break;
            }
            case 4: {
                setPriceOnly(txt, session.refPrice, session.precision);
                break;
            }
            case 5: {
                setVolumeOnly(txt, session.volume);
                break;
            }
            case 6: {
                setAmountTextB(txt, session.amount);
                break;
            }
            case 7: {
                // openPrice is the value and refPrice the base, so this cell's colour reflects how
                // the open compares with refPrice.
                setSpeedAndColor(context, txt, session.openPrice, session.precision, session.refPrice);
                break;
            }
            case 8: {
                setPriceAndColorB(context, txt, session.highPrice, session.precision, session.openPrice);
                break;
            }
            case 9: {
                setPriceAndColor(context, txt, session.lowPrice, session.precision, session.openPrice);
                break;
            }
            case 10: {
                setGradeText(txt, session.amplitude);
                break;
            }
            case 11: {
                setOrNaText(context, txt, session.amount);
                break;
            }
            default:
                break;
        }
    }

    /**
     * bindQuoteCellI with amplitude moved to column 2. I's columns 2 to 9 move to 3 to 10, and
     * column 11 still shows the amount through setOrNaText.
     */
    public static void bindQuoteCellJ(TextView txt, Context context, int columnIndex, Session2 session) {
        switch (columnIndex) {
            case 1: {
                setCompactPrice(context, txt, session.nowPrice, session.precision, session.change);
                break;
            }
            case 2: {
                setGradeText(txt, session.amplitude);
                break;
            }
            case 3: {
                setChangeTextAndColor(context, txt, session.changeRatio, session.change, session.change);
                break;
            }
            case 4: {
                setPriceWithColorFlag(context, txt, session.change, session.precision, true, session.change);
                break;
            }
            case 5: {
                setPriceOnly(txt, session.refPrice, session.precision);
                break;
            }
            case 6: {
                setVolumeOnly(txt, session.volume);
                break;
            }
            case 7: {
                setAmountTextB(txt, session.amount);
                break;
            }
            case 8: {
                setSpeedAndColor(context, txt, session.openPrice, session.precision, session.refPrice);
                break;
            }
            case 9: {
                setPriceAndColorB(context, txt, session.highPrice, session.precision, session.openPrice);
                break;
            }
            case 10: {
                setPriceAndColor(context, txt, session.lowPrice, session.precision, session.openPrice);
                break;
            }
            case 11: {
                setOrNaText(context, txt, session.amount);
                break;
            }
            default:
                break;
        }
    }

    /**
     * An 8-column subset of bindQuoteCellI. Columns 1 to 6 are the same, there is no open-price
     * cell, and high and low take 7 and 8 with openPrice as their colour base.
     */
    public static void bindQuoteCellK(TextView txt, Context context, int columnIndex, Session2 session) {
        switch (columnIndex) {
            case 1: {
                setCompactPrice(context, txt, session.nowPrice, session.precision, session.change);
                break;
            }
            case 2: {
                setChangeTextAndColor(context, txt, session.changeRatio, session.change, session.change);
                break;
            }
            case 3: {
                setPriceWithColorFlag(context, txt, session.change, session.precision, true, session.change);
                break;
            }
            case 4: {
                setPriceOnly(txt, session.refPrice, session.precision);
                break;
            }
            case 5: {
                setVolumeOnly(txt, session.volume);
                break;
            }
            case 6: {
                setAmountTextB(txt, session.amount);
                break;
            }
            case 7: {
                setPriceAndColorB(context, txt, session.highPrice, session.precision, session.openPrice);
                break;
            }
            case 8: {
                setPriceAndColor(context, txt, session.lowPrice, session.precision, session.openPrice);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Column 3 holds the 10-day change where bindQuoteCell has the name, and column 6 shows
     * refPrice where bindQuoteCell shows openPrice. High and low at 11 and 12 still compare
     * against openPrice. Columns 13 to 24 match bindQuoteCell, including the trade-status check at
     * 15.
     */
    public static void bindQuoteCellL(TextView txt, Context context, int columnIndex, Session2 session) {
        switch (columnIndex) {
            case 1: {
                setCompactPrice(context, txt, session.nowPrice, session.precision, session.change);
                break;
            }
            case 2: {
                setChangeTextAndColor(context, txt, session.changeRatio, session.change, session.change);
                break;
            }
            case 3: {
                // A null details2 yields a change of 0, formatted and coloured as 0 like the other
                // period columns.
                double value = null == session.details2 ? 0 : session.details2.change10Day;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 4: {
                setPriceWithColorFlag(context, txt, session.change, session.precision, true, session.change);
                break;
            }
            case 5: {
                setGradeAndColor(context, txt, session.riseSpeed, session.riseSpeed);
                break;
            }
            case 6: {
                setPriceOnly(txt, session.refPrice, session.precision);
                break;
            }
            case 7: {
                setVolumeOnly(txt, session.volume);
                break;
            }
            case 8: {
                setAmountTextB(txt, session.amount);
                break;
            }
            case 9: {
                setAmountAndColor(context, txt, session.extras.value);
                break;
            }
            case 10: {
                setVolumeAndColor(context, txt, session.nowVolume, session.nowVolume, session.bsFlag);
                break;
            }
            case 11: {
                setPriceAndColorB(context, txt, session.highPrice, session.precision, session.openPrice);
                break;
            }
            case 12: {
                setPriceAndColor(context, txt, session.lowPrice, session.precision, session.openPrice);
                break;
            }
            case 13: {
                setGradeText(txt, session.amplitude);
                break;
            }
            case 14: {
                setGradeOnly(txt, session.turnoverRate);
                break;
            }
            case 15: {
                int status = session.tradeStatus;
                if (2 == status || 4 == status) {
                    setDecimalText(context, txt, session.volumeRatio, 2, session.volumeRatio);
                } else {
                    setDecimalText(context, txt, session.volumeRatio, session.precision, session.volumeRatio);
                }
                break;
            }
            case 16: {
                Session2.Details details = session.details2;
                setGradeAndColorSelf(context, txt, null == details ? 0 : details.entrustRatio);
                break;
            }
            case 17: {
                setOrNaText(context, txt, session.amount);
                break;
            }
            case 18: {
                setPlainAmount(txt, session.plainValue);
                break;
            }
            case 19: {
                setAmountTextOnly(txt, session.outflow);
                break;
            }
            case 20: {
                setAmountOnly(txt, session.inflow);
                break;
            }
            case 21: {
                double value = null == session.details2 ? 0 : session.details2.change5Day;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 22: {
                double value = null == session.details2 ? 0 : session.details2.changeMonth;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 23: {
                double value = null == session.details2 ? 0 : session.details2.changeSeason;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 24: {
                double value = null == session.details2 ? 0 : session.details2.changeYear;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            default:
                break;
        }
    }

    /**
     * bindQuoteCell with the 10-day change inserted at column 6. Open price and every later field
     * move one column right, so the trade-status check applies at 16 and the period changes end at
     * 25.
     */
    public static void bindQuoteCellM(TextView txt, Context context, int columnIndex, Session2 session) {
        switch (columnIndex) {
            case 1: {
                setCompactPrice(context, txt, session.nowPrice, session.precision, session.change);
                break;
            }
            case 2: {
                setChangeTextAndColor(context, txt, session.changeRatio, session.change, session.change);
                break;
            }
            case 3: {
                setNameText(context, txt, session);
                break;
            }
            case 4: {
                setPriceWithColorFlag(context, txt, session.change, session.precision, true, session.change);
                break;
            }
            case 5: {
                setGradeAndColor(context, txt, session.riseSpeed, session.riseSpeed);
                break;
            }
            case 6: {
                double value = null == session.details2 ? 0 : session.details2.change10Day;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 7: {
                setPriceOnly(txt, session.openPrice, session.precision);
                break;
            }
            case 8: {
                setVolumeOnly(txt, session.volume);
                break;
            }
            case 9: {
                setAmountTextB(txt, session.amount);
                break;
            }
            case 10: {
                setAmountAndColor(context, txt, session.extras.value);
                break;
            }
            case 11: {
                setVolumeAndColor(context, txt, session.nowVolume, session.nowVolume, session.bsFlag);
                break;
            }
            case 12: {
                setPriceAndColorB(context, txt, session.highPrice, session.precision, session.openPrice);
                break;
            }
            case 13: {
                setPriceAndColor(context, txt, session.lowPrice, session.precision, session.openPrice);
                break;
            }
            case 14: {
                setGradeText(txt, session.amplitude);
                break;
            }
            case 15: {
                setGradeOnly(txt, session.turnoverRate);
                break;
            }
            case 16: {
                int status = session.tradeStatus;
                if (2 == status || 4 == status) {
                    setDecimalText(context, txt, session.volumeRatio, 2, session.volumeRatio);
                } else {
                    setDecimalText(context, txt, session.volumeRatio, session.precision, session.volumeRatio);
                }
                break;
            }
            case 17: {
                Session2.Details details = session.details2;
                setGradeAndColorSelf(context, txt, null == details ? 0 : details.entrustRatio);
                break;
            }
            case 18: {
                setOrNaText(context, txt, session.amount);
                break;
            }
            case 19: {
                setPlainAmount(txt, session.plainValue);
                break;
            }
            case 20: {
                setAmountTextOnly(txt, session.outflow);
                break;
            }
            case 21: {
                setAmountOnly(txt, session.inflow);
                break;
            }
            case 22: {
                double value = null == session.details2 ? 0 : session.details2.change5Day;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 23: {
                double value = null == session.details2 ? 0 : session.details2.changeMonth;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 24: {
                double value = null == session.details2 ? 0 : session.details2.changeSeason;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 25: {
                double value = null == session.details2 ? 0 : session.details2.changeYear;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            default:
                break;
        }
    }

    /**
     * A 15-column layout in which only price, change ratio and the period columns set colour.
     * Columns 3 to 11 write text alone, so they show whatever colour the view already had.
     */
    public static void bindQuoteCellN(TextView txt, Context context, int columnIndex, Session2 session) {
        switch (columnIndex) {
            case 1: {
                setCompactPrice(context, txt, session.nowPrice, session.precision, session.change);
                break;
            }
            case 2: {
                setChangeTextAndColor(context, txt, session.changeRatio, session.change, session.change);
                break;
            }
            case 3: {
                setOrNaText(context, txt, session.amount);
                break;
            }
            case 4: {
                // High price is shown through setFormattedPrice, with no colour comparison against
                // the open as in the other layouts.
                setFormattedPrice(txt, session.highPrice, session.precision);
                break;
            }
            case 5: {
                setFormattedValue(txt, session.ratio, session.precision);
                break;
            }
            case 6: {
                // changeRatio appears a second time here as a plain unsigned percent, next to its
                // coloured form in column 2.
                setPercentText(txt, session.changeRatio, false);
                break;
            }
            case 7: {
                // fallCount goes through formatPercent, so the number it holds is shown as an
                // unsigned percent.
                setPercentOnly(txt, session.fallCount, false);
                break;
            }
            case 8: {
                setRateText(txt, session.rate, false);
                break;
            }
            case 9: {
                setPlainAmount(txt, session.plainValue);
                break;
            }
            case 10: {
                setAmountTextOnly(txt, session.outflow);
                break;
            }
            case 11: {
                setAmountOnly(txt, session.inflow);
                break;
            }
            case 12: {
                double value = null == session.details2 ? 0 : session.details2.change5Day;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 13: {
                double value = null == session.details2 ? 0 : session.details2.changeMonth;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 14: {
                double value = null == session.details2 ? 0 : session.details2.changeSeason;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 15: {
                double value = null == session.details2 ? 0 : session.details2.changeYear;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * bindQuoteCell shifted one column right after price, with the year-to-date change from
     * details2 at column 2. The period changes end at 25, and column 16 formats the volume ratio
     * with session.precision and no trade-status check.
     */
    public static void bindQuoteCellO(TextView txt, Context context, int columnIndex, Session2 session) {
        // Used when details2 is null, both for column 2 and for the entrust ratio in column 17.
        double fallback = 0.0;
        switch (columnIndex) {
            case 1: {
                setCompactPrice(context, txt, session.nowPrice, session.precision, session.change);
                break;
            }
            case 2: {
                Session2.Details details = session.details2;
                // changeThisYear is read only when details2 exists; otherwise the 0.0 fallback is
                // used.
                double pace = null != details ? details.changeThisYear : fallback;
                String paceText = StockTextUtil.formatSignedPercent(pace, session.change);
                if (paceText.length() > 8) {
                    txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(SecondaryResIds.priceTextSizeSmall));
                } else {
                    txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(SecondaryResIds.priceTextSize));
                }
                // The text shows pace with session.change as the formatting base, while the colour
                // follows pace alone. This cell can therefore differ in colour from column 1,
                // which is coloured by session.change.
                setChangeTextAndColor(context, txt, pace, session.change, pace);
                break;
            }
            case 3: {
                setChangeTextAndColor(context, txt, session.changeRatio, session.change, session.change);
                break;
            }
            case 4: {
                setNameText(context, txt, session);
                break;
            }
            case 5: {
                setPriceWithColorFlag(context, txt, session.change, session.precision, true, session.change);
                break;
            }
            case 6: {
                setGradeAndColor(context, txt, session.riseSpeed, session.riseSpeed);
                break;
            }
            case 7: {
                setPriceOnly(txt, session.openPrice, session.precision);
                break;
            }
            case 8: {
                setVolumeOnly(txt, session.volume);
                break;
            }
            case 9: {
                setAmountTextB(txt, session.amount);
                break;
            }
            case 10: {
                setAmountAndColor(context, txt, session.extras.value);
                break;
            }
            case 11: {
                setVolumeAndColor(context, txt, session.nowVolume, session.nowVolume, session.bsFlag);
                break;
            }
            case 12: {
                setPriceAndColorB(context, txt, session.highPrice, session.precision, session.openPrice);
                break;
            }
            case 13: {
                setPriceAndColor(context, txt, session.lowPrice, session.precision, session.openPrice);
                break;
            }
            case 14: {
                setGradeText(txt, session.amplitude);
                break;
            }
            case 15: {
                setGradeOnly(txt, session.turnoverRate);
                break;
            }
            case 16: {
                double tempf = session.volumeRatio;
                setDecimalText(context, txt, tempf, session.precision, tempf);
                break;
            }
            case 17: {
                Session2.Details details = session.details2;
                setGradeAndColorSelf(context, txt, null != details ? details.entrustRatio : fallback);
                break;
            }
            case 18: {
                setOrNaText(context, txt, session.amount);
                break;
            }
            case 19: {
                setPlainAmount(txt, session.plainValue);
                break;
            }
            case 20: {
                setAmountTextOnly(txt, session.outflow);
                break;
            }
            case 21: {
                setAmountOnly(txt, session.inflow);
                break;
            }
            case 22: {
                double value = null == session.details2 ? 0 : session.details2.change5Day;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 23: {
                double value = null == session.details2 ? 0 : session.details2.changeMonth;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 24: {
                double value = null == session.details2 ? 0 : session.details2.changeSeason;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 25: {
                double value = null == session.details2 ? 0 : session.details2.changeYear;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            default:
                break;
        }
    }

    /**
     * A 15-column layout with no name cell: price, change ratio, amplitude, volume ratio, turnover
     * and rise speed, then the amount through setOrNaText, plain value, outflow and inflow. The
     * amount appears again through setAmountTextB at 11, and the four period changes sit at 12 to
     * 15.
     */
    public static void bindQuoteCellP(TextView txt, Context context, int columnIndex, Session2 session) {
        switch (columnIndex) {
            case 1: {
                setCompactPrice(context, txt, session.nowPrice, session.precision, session.change);
                break;
            }
            case 2: {
                setChangeTextAndColor(context, txt, session.changeRatio, session.change, session.change);
                break;
            }
            case 3: {
                setGradeText(txt, session.amplitude);
                break;
            }
            case 4: {
                setDecimalText(context, txt, session.volumeRatio, session.precision, session.volumeRatio);
                break;
            }
            case 5: {
                setGradeOnly(txt, session.turnoverRate);
                break;
            }
            case 6: {
                setGradeAndColor(context, txt, session.riseSpeed, session.riseSpeed);
                break;
            }
            case 7: {
                setOrNaText(context, txt, session.amount);
                break;
            }
            case 8: {
                setPlainAmount(txt, session.plainValue);
                break;
            }
            case 9: {
                setAmountTextOnly(txt, session.outflow);
                break;
            }
            case 10: {
                setAmountOnly(txt, session.inflow);
                break;
            }
            case 11: {
                setAmountTextB(txt, session.amount);
                break;
            }
            case 12: {
                double value = null == session.details2 ? 0 : session.details2.change5Day;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 13: {
                double value = null == session.details2 ? 0 : session.details2.changeMonth;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 14: {
                double value = null == session.details2 ? 0 : session.details2.changeSeason;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            case 15: {
                double value = null == session.details2 ? 0 : session.details2.changeYear;
                setChangeTextAndColor(context, txt, value, value, value);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Binds a money-flow row; item must not be null. The cells are price coloured by change,
     * change ratio and name, then an amount and a percent for each of the net, big, mid and small
     * flows, each coloured by its own value. Net amount is at column 2 and net percent at 5; big,
     * mid and small take 6 to 11 in pairs.
     */
    public static void bindIndexCell(TextView textView, Context context, int columnIndex, MoneyFlowItem item) {
        switch (columnIndex) {
            case 1: {
                // Precision is fixed at 2 here, whereas the Session2 binders pass
                // session.precision.
                setCompactPrice(context, textView, item.nowPrice, 2, item.change);
                break;
            }
            case 2: {
                setAmountAndColor(context, textView, item.netFlow.amount);
                break;
            }
            case 3: {
                setChangeTextAndColor(context, textView, item.changeRatio, item.change, item.change);
                break;
            }
            case 4: {
                setNameText(context, textView, item);
                break;
            }
            case 5: {
                // The net percent is formatted with a sign (withSign true), as are the other flow
                // percents below.
                setPercentAndColor(context, textView, item.netFlow.percent, true);
                break;
            }
            case 6: {
                setAmountAndColor(context, textView, item.bigFlow.amount);
                break;
            }
            case 7:
                setPercentAndColor(context, textView, item.bigFlow.percent, true);
                break;
            case 8: {
                setAmountAndColor(context, textView, item.midFlow.amount);
                break;
            }
            case 9: {
                setPercentAndColor(context, textView, item.midFlow.percent, true);
                break;
            }
            case 10: {
                setAmountAndColor(context, textView, item.smallFlow.amount);
                break;
            }
            case 11: {
                setPercentAndColor(context, textView, item.smallFlow.percent, true);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Same as bindIndexCell except that columns 2 and 5 swap: the net percent comes second and the
     * net amount fifth. Columns 1, 3, 4 and 6 to 11 are unchanged.
     */
    public static void bindIndexCellB(TextView textView, Context context, int columnIndex, MoneyFlowItem item) {
        switch (columnIndex) {
            case 1: {
                setCompactPrice(context, textView, item.nowPrice, 2, item.change);
                break;
            }
            case 2: {
                setPercentAndColor(context, textView, item.netFlow.percent, true);
                break;
            }
            case 3: {
                setChangeTextAndColor(context, textView, item.changeRatio, item.change, item.change);
                break;
            }
            case 4: {
                setNameText(context, textView, item);
                break;
            }
            case 5: {
                setAmountAndColor(context, textView, item.netFlow.amount);
                break;
            }
            case 6: {
                setAmountAndColor(context, textView, item.bigFlow.amount);
                break;
            }
            case 7:
                setPercentAndColor(context, textView, item.bigFlow.percent, true);
                break;
            case 8: {
                setAmountAndColor(context, textView, item.midFlow.amount);
                break;
            }
            case 9: {
                setPercentAndColor(context, textView, item.midFlow.percent, true);
                break;
            }
            case 10: {
                setAmountAndColor(context, textView, item.smallFlow.amount);
                break;
            }
            case 11: {
                setPercentAndColor(context, textView, item.smallFlow.percent, true);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Text is the value at the given precision. Colour comes from ChangeColors.colorForChange
     * comparing value with base; the binders pass the low price with openPrice as base. The body
     * matches setPriceAndColorB and setSpeedAndColor.
     */
    public static void setPriceAndColor(Context context, TextView txt, double value, int precision, double base) {
        txt.setText(NumberFormatter.formatDecimal(value, precision));
        txt.setTextColor(ChangeColors.colorForChange(context, value, base));
    }

    /**
     * Text and colour both derive from the same value, the colour through ChangeColors.colorFor
     * and the text through formatAmount. No text size is set.
     */
    public static void setAmountAndColor(Context context, TextView txt, double value) {
        txt.setTextColor(ChangeColors.colorFor(context, value));
        txt.setText(NumberFormatter.formatAmount(value));
    }

    /**
     * withSign goes only to formatPercent. The colour still comes from the value alone, so
     * dropping the sign does not change the colour.
     */
    public static void setPercentAndColor(Context context, TextView txt, double value, boolean withSign) {
        txt.setTextColor(ChangeColors.colorFor(context, value));
        txt.setText(NumberFormatter.formatPercent(value, withSign));
    }

    /**
     * Forwards unchanged to setChangeTextAndColor, so it applies the same length-based resizing.
     */
    public static void setChangeRatioAndColor(Context context, TextView txt, double value, double base, double colorValue) {
        setChangeTextAndColor(context, txt, value, base, colorValue);
    }

    /**
     * Text only, with the same output as setRateText, setPercentOnly and setRatioOnly for the same
     * arguments.
     */
    public static void setPercentText(TextView txt, double value, boolean withSign) {
        txt.setText(NumberFormatter.formatPercent(value, withSign));
    }

    /**
     * Same formatPercent call as setPercentText; bindQuoteCellN passes session.rate without a
     * sign, and no colour is set.
     */
    public static void setRateText(TextView txt, double value, boolean withSign) {
        txt.setText(NumberFormatter.formatPercent(value, withSign));
    }

    /**
     * 设置价格文本，价格较长时使用小字号，颜色取决于涨跌。
     */
    public static void setCompactPrice(Context context, TextView txt, double price, int precision, double change) {
        // The formatted price is trimmed before it is measured and shown, so padding from
        // formatValue neither counts toward the limit nor appears. More than 7 characters switches
        // to priceTextSizeSmall: a price formatted as 12345.678 (9 characters) gets the small
        // size, while 12.34 gets the normal one.
        String text = ChangeColors.formatValue(price, precision).trim();
        if (text.length() > 7) {
            txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(SecondaryResIds.priceTextSizeSmall));
        } else {
            txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(SecondaryResIds.priceTextSize));
        }
        txt.setText(text);
        // The colour follows the separate change argument, not the price itself.
        txt.setTextColor(ChangeColors.colorFor(context, change));
    }

    /**
     * Text is formatted from volume, while colour comes from ChangeFormatUtil.getVolumeColor using
     * colorValue and count. The binders pass nowVolume for both longs and bsFlag as count.
     */
    public static void setVolumeAndColor(Context context, TextView txt, long volume, long colorValue, int count) {
        txt.setText(NumberFormatter.formatVolume(volume));
        txt.setTextColor(ChangeFormatUtil.getVolumeColor(context, colorValue, count));
    }

    /**
     * Same steps as setPriceAndColor. The binders use it for the open price against refPrice.
     */
    public static void setSpeedAndColor(Context context, TextView txt, double value, int precision, double base) {
        txt.setText(NumberFormatter.formatDecimal(value, precision));
        // The colour compares value with base (the list binders pass the previous close).
        txt.setTextColor(ChangeColors.colorForChange(context, value, base));
    }

    /**
     * Uses StockTextUtil.formatDouble rather than NumberFormatter, so its output style can differ
     * from the amount helpers. No colour or size is set.
     */
    public static void setPlainAmount(TextView txt, double value) {
        txt.setText(StockTextUtil.formatDouble(value));
    }

    /**
     * Delegates to StockTextUtil.formatDoubleOrNa, which takes the context along with the value.
     * Only the text changes.
     */
    public static void setOrNaText(Context context, TextView txt, double value) {
        txt.setText(StockTextUtil.formatDoubleOrNa(context, value));
    }

    /**
     * Same formatDecimal call as setPriceOnly and setFormattedValue, with no colour.
     */
    public static void setFormattedPrice(TextView txt, double value, int precision) {
        txt.setText(NumberFormatter.formatDecimal(value, precision));
    }

    /**
     * Text only, formatted like setFormattedPrice; bindQuoteCellN uses it for session.ratio.
     */
    public static void setFormattedValue(TextView txt, double value, int precision) {
        txt.setText(NumberFormatter.formatDecimal(value, precision));
    }

    /**
     * Same result as setPercentAndColor, except that the text is written before the colour.
     */
    public static void setRatioAndColor(Context context, TextView txt, double value, boolean withSign) {
        txt.setText(NumberFormatter.formatPercent(value, withSign));
        txt.setTextColor(ChangeColors.colorFor(context, value));
    }

    /**
     * Text only; bindQuoteCellN shows fallCount through it without a sign.
     */
    public static void setPercentOnly(TextView txt, double value, boolean withSign) {
        txt.setText(NumberFormatter.formatPercent(value, withSign));
    }

    /**
     * Uses the one-argument formatPercent, so sign handling is that overload's own, and sets no
     * colour. Output is the same as setGradeText.
     */
    public static void setGradeOnly(TextView txt, double value) {
        txt.setText(NumberFormatter.formatPercent(value));
    }

    /**
     * Same formatAmount call as setAmountTextOnly and setAmountTextB, text only; the binders use
     * it for inflow.
     */
    public static void setAmountOnly(TextView txt, double value) {
        txt.setText(NumberFormatter.formatAmount(value));
    }

    /**
     * Identical to setGradeOnly; the Session2 layouts bind amplitude to it.
     */
    public static void setGradeText(TextView txt, double value) {
        txt.setText(NumberFormatter.formatPercent(value));
    }

    /**
     * Text comes from value and colour from colorValue, so the two could differ, but the binders
     * pass riseSpeed for both.
     */
    public static void setGradeAndColor(Context context, TextView txt, double value, double colorValue) {
        txt.setText(NumberFormatter.formatPercent(value));
        txt.setTextColor(ChangeColors.colorFor(context, colorValue));
    }

    /**
     * 设置标题文本，非空时按长度调整字号。
     */
    public static void setTitleText(Context context, TextView txt, String title) {
        // Unlike setNameText, an empty or null title gets no placeholder: the size is left as it
        // was and the title is set as given. The length thresholds match setNameText's: over 10, 9
        // to 10, 6 to 8, and up to 5 characters.
        if (!TextUtils.isEmpty(title)) {
            if (title.length() > 10) {
                txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(SecondaryResIds.nameTextSizeSmallest));
            } else if (title.length() > 8) {
                txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(SecondaryResIds.nameTextSizeSmaller));
            } else if (title.length() > 5) {
                txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(SecondaryResIds.nameTextSizeSmall));
            } else {
                txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(SecondaryResIds.nameTextSizeNormal));
            }
        }
        txt.setText(title);
    }

    /**
     * Writes only the text from ChangeColors.formatValue. Unlike setCompactPrice the result is not
     * trimmed, and colour and size stay as the view had them.
     */
    public static void setDecimalText(Context context, TextView txt, double value, int precision, double colorValue) {
        txt.setText(ChangeColors.formatValue(value, precision));
    }

    /**
     * 设置涨跌幅文本，文本较长时使用小字号。
     */
    public static void setChangeTextAndColor(Context context, TextView txt, double value, double base, double colorValue) {
        // Trimmed text longer than 7 characters uses priceTextSizeSmall. If formatSignedPercent
        // produced +123.45% (8 characters) the small size applies, while +12.34% (7 characters)
        // keeps priceTextSize. A size is set on every call, so a recycled view always gets one of
        // the two.
        String text = StockTextUtil.formatSignedPercent(value, base).trim();
        if (text.length() > 7) {
            txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(SecondaryResIds.priceTextSizeSmall));
        } else {
            txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(SecondaryResIds.priceTextSize));
        }
        txt.setText(text);
        // Colour follows colorValue, not value. bindQuoteCellO passes the year-to-date change here
        // while using session.change as the base.
        txt.setTextColor(ChangeColors.colorFor(context, colorValue));
    }

    /**
     * Text only, with no sign option; the binders use it for openPrice and refPrice.
     */
    public static void setPriceOnly(TextView txt, double value, int precision) {
        txt.setText(NumberFormatter.formatDecimal(value, precision));
    }

    /**
     * Passes withSign to formatDecimal and colours by colorValue. The binders show session.change
     * with a sign and colour it by itself.
     */
    public static void setPriceWithColorFlag(Context context, TextView txt, double value, int precision, boolean withSign, double colorValue) {
        txt.setText(NumberFormatter.formatDecimal(value, precision, withSign));
        txt.setTextColor(ChangeColors.colorFor(context, colorValue));
    }

    /**
     * Same formatPercent call as setPercentText, text only.
     */
    public static void setRatioOnly(TextView txt, double value, boolean withSign) {
        txt.setText(NumberFormatter.formatPercent(value, withSign));
    }

    /**
     * Same as setAmountOnly; the binders use it for outflow.
     */
    public static void setAmountTextOnly(TextView txt, double value) {
        txt.setText(NumberFormatter.formatAmount(value));
    }

    /**
     * The value is both text and colour source, formatted with the one-argument formatPercent. The
     * binders pass details2.entrustRatio, or 0 when details2 is null.
     */
    public static void setGradeAndColorSelf(Context context, TextView txt, double value) {
        txt.setText(NumberFormatter.formatPercent(value));
        txt.setTextColor(ChangeColors.colorFor(context, value));
    }

    /**
     * Another direct forward to setChangeTextAndColor, matching setChangeRatioAndColor.
     */
    public static void setChangeRatioText(Context context, TextView txt, double value, double base, double colorValue) {
        setChangeTextAndColor(context, txt, value, base, colorValue);
    }

    /**
     * Same formatAmount output as setAmountOnly; the binders use it for session.amount.
     */
    public static void setAmountTextB(TextView txt, double value) {
        txt.setText(NumberFormatter.formatAmount(value));
    }

    /**
     * Takes a long, matching session.volume, and sets text only.
     */
    public static void setVolumeOnly(TextView txt, long volume) {
        txt.setText(NumberFormatter.formatVolume(volume));
    }

    /**
     * Uses the three-argument formatAmount with the sign turned off, so precision controls the
     * decimals.
     */
    public static void setNumberText(TextView txt, double value, int precision) {
        txt.setText(NumberFormatter.formatAmount(value, precision, false));
    }

    /**
     * Shows the value as a percent without a sign and sets only the text.
     */
    public static void setUnsignedRatio(Context context, TextView txt, double value) {
        txt.setText(NumberFormatter.formatPercent(value, false));
    }

    /**
     * Same body as setPriceAndColor; the binders use it for the high price against openPrice.
     */
    public static void setPriceAndColorB(Context context, TextView txt, double value, int precision, double base) {
        txt.setText(NumberFormatter.formatDecimal(value, precision));
        txt.setTextColor(ChangeColors.colorForChange(context, value, base));
    }

    /**
     * Signed decimal text coloured by the same value, whereas setPriceWithColorFlag takes a
     * separate colour value.
     */
    public static void setSignedChangeAndColor(Context context, TextView txt, double value, int precision, boolean withSign) {
        txt.setText(NumberFormatter.formatDecimal(value, precision, withSign));
        txt.setTextColor(ChangeColors.colorFor(context, value));
    }

    /**
     * Like setNumberText, but the caller chooses whether a sign is shown.
     */
    public static void setScaledText(TextView txt, double value, int precision, boolean withSign) {
        txt.setText(NumberFormatter.formatAmount(value, precision, withSign));
    }

    public static void setLimitTimeText(Context context, TextView txt, Session2 session) {
        // Shows "--" when firstLimitTime is null or empty, the same placeholder setNameText uses.
        // session itself must not be null.
        txt.setText(TextUtils.isEmpty(session.firstLimitTime) ? "--" : session.firstLimitTime);
    }
}
