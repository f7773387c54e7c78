/*
 * Maps quote session fields and numeric status codes to display values: names, drawable and color
 * resource ids, resolved colors, status strings and index checks. The color and text lookups are
 * if/else chains where the first match returns, so branch order decides every overlapping case.
 * Each flag-taking variant differs from its plain twin only in testing isHighlighted, which adds
 * the sub-types 86 and 89, where the twin tests StatusCodes.isCode6To8. The three index checks all
 * need session.category 5 plus an exact setCode and code pair, and the only shared state is the
 * two mutable special-type fields.
 */
package com.velrodor.common.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.quote.model.Session2;
import app.quote.model.StatusCodes;
import app.util3.DoubleUtils;
import com.velrodor.common.ColorIds;
import com.velrodor.common.DrawableRes2;
import com.velrodor.common.StringIds;

/**
 * 股票工具类
 *
 */
public final class StockUtils {

    /**
     * Public and not final: isTypeA and isTypeB read these on every call, so reassigning either
     * one changes what isHighlighted and every flag-taking color and text method return.
     */
    public static int SPECIAL_TYPE_A = 86, SPECIAL_TYPE_B = 89;

    public static String combineKey(int market, String code) {
        // Joins the two with an underscore, e.g. market 1 and code "600000" give "1_600000"; a
        // null code gives "1_null".
        return market + "_" + code;
    }

    public static String getDisplayName(Session2 session) {
        // A null session, or one with both names empty, gives ""; otherwise a non-empty name wins,
        // else nameEx is used, e.g. name "" and nameEx "Abc" return "Abc".
        if (session == null || (TextUtils.isEmpty(session.name) && TextUtils.isEmpty(session.nameEx))) {
            return "";
        }
        if (!TextUtils.isEmpty(session.name)) {
            return session.name;
        }
        return session.nameEx;
    }

    public static int getTypeColorRes(int type, int level) {
        // level is never read. Branches run in order: isCode6To8 gives H, isCode20To22 or type 11
        // gives J, 16 gives K, 15 gives I, and anything else falls back to G.
        if (StatusCodes.isCode6To8(type)) {
            return DrawableRes2.H;
        } else if (StatusCodes.isCode20To22(type) || type == 11) {
            return DrawableRes2.J;
        } else if (type == 16) {
            return DrawableRes2.K;
        } else if (type == 15) {
            return DrawableRes2.I;
        }
        return DrawableRes2.G;
    }

    public static int getStatusColorRes(int type, int level, int flag) {
        // Same mapping as getTypeColorRes except that isHighlighted is tested first, so flag 86 or
        // 89 forces H even for type 16, which would otherwise give K; level is unused.
        if (isHighlighted(type, flag)) {
            return DrawableRes2.H;
        } else if (StatusCodes.isCode20To22(type) || type == 11) {
            return DrawableRes2.J;
        } else if (type == 16) {
            return DrawableRes2.K;
        } else if (type == 15) {
            return DrawableRes2.I;
        }
        return DrawableRes2.G;
    }

    public static int getTypeColor(Context context, int type, int level) {
        if (StatusCodes.isCode6To8(type)) {
            return context.getResources().getColor(ColorIds.C);
        } else if (StatusCodes.isCode20To22(type) || type == 11) {
            return context.getResources().getColor(ColorIds.E);
        } else if (type == 16) {
            return context.getResources().getColor(ColorIds.F);
        } else if (type == 15) {
            return context.getResources().getColor(ColorIds.D);
        }
        return context.getResources().getColor(ColorIds.B);
    }

    public static int getStatusColor(Context context, int type, int level, int flag) {
        // Color form of getStatusColorRes: the flag test comes first, so type 15 with flag 86
        // gives C, not D.
        if (isHighlighted(type, flag)) {
            return context.getResources().getColor(ColorIds.C);
        } else if (StatusCodes.isCode20To22(type) || type == 11) {
            return context.getResources().getColor(ColorIds.E);
        } else if (type == 16) {
            return context.getResources().getColor(ColorIds.F);
        } else if (type == 15) {
            return context.getResources().getColor(ColorIds.D);
        }
        return context.getResources().getColor(ColorIds.B);
    }

    public static String getStatusText(Context context, int market, int code, int stopSubCode) {
        // The code is tested first, in a fixed order. market matters only inside codes 17 and 9,
        // in the market 47 catch-all and in the final fallback, and stopSubCode is read only for
        // codes 20 and 21.
        if (code == 1) {
            return context.getString(com.velrodor.common.StringIds.i0);
        } else if (code == 2) {
            return context.getString(com.velrodor.common.StringIds.j0);
        } else if (code == 3) {
            return context.getString(com.velrodor.common.StringIds.e0);
        } else if (code == 4) {
            return context.getString(com.velrodor.common.StringIds.f0);
        } else if (code == 5) {
            return context.getString(com.velrodor.common.StringIds.c0);
        } else if (StatusCodes.isCode6To8(code)) {
            return context.getString(com.velrodor.common.StringIds.S);
        } else if (code == 22) {
            return context.getString(com.velrodor.common.StringIds.X);
        } else if (code == 20) {
            // Sub-code 7005 makes codes 20 and 21 show the same X text as code 22.
            if (stopSubCode == 7005) {
                return context.getString(com.velrodor.common.StringIds.X);
            }
            return context.getString(com.velrodor.common.StringIds.Y);
        } else if (code == 21) {
            if (stopSubCode == 7005) {
                return context.getString(com.velrodor.common.StringIds.X);
            }
            return context.getString(com.velrodor.common.StringIds.Z);
        } else if (code == 17) {
            // Code 17 with a market other than 0, 1, 7 or 47 leaves this branch without returning
            // and reaches the tail, which then returns "" because the market is not 7.
            if (market == 0) {
                return context.getString(com.velrodor.common.StringIds.k0);
            } else if (market == 1) {
                return context.getString(com.velrodor.common.StringIds.g0);
            } else if (market == 7) {
                return context.getString(com.velrodor.common.StringIds.R);
            } else if (market == 47) {
                return context.getString(com.velrodor.common.StringIds.o0);
            }
        } else if (code == 13) {
            return context.getString(com.velrodor.common.StringIds.W);
        } else if (code == 9) {
            if (market == 0) {
                return context.getString(com.velrodor.common.StringIds.l0);
            }
            return context.getString(com.velrodor.common.StringIds.h0);
        } else if (market == 47) {
            return context.getString(com.velrodor.common.StringIds.n0);
        } else if (code == 23) {
            return context.getString(com.velrodor.common.StringIds.d0);
        } else if (code == 15) {
            return context.getString(com.velrodor.common.StringIds.V);
        } else if (code == 11) {
            return context.getString(com.velrodor.common.StringIds.a0);
        } else if (code == 98) {
            return context.getString(com.velrodor.common.StringIds.U);
        } else if (code == 54) {
            return context.getString(com.velrodor.common.StringIds.T);
        } else if (code == 55) {
            return context.getString(com.velrodor.common.StringIds.b0);
        } else if (code == 12) {
            return context.getString(com.velrodor.common.StringIds.m0);
        } else if (code == 28) {
            return context.getString(com.velrodor.common.StringIds.P);
        }
        // Reached by unmatched codes and by code 17 with an unlisted market: market 7 gets Q, and
        // anything else gets "", e.g. market 0 with code 99.
        if (market == 7) {
            return context.getString(com.velrodor.common.StringIds.Q);
        }
        return "";

    }

    /**
     * Same chain as getStatusText with one change: the sixth test is isHighlighted(code, flag), so
     * flag 86 or 89 turns any code other than 1 to 5 into S, e.g. code 22 with flag 89 gives S
     * instead of X.
     */
    public static String getStatusTextWithFlag(Context context, int market, int code, int stopSubCode, int flag) {
        if (code == 1) {
            return context.getString(com.velrodor.common.StringIds.i0);
        } else if (code == 2) {
            return context.getString(com.velrodor.common.StringIds.j0);
        } else if (code == 3) {
            return context.getString(com.velrodor.common.StringIds.e0);
        } else if (code == 4) {
            return context.getString(com.velrodor.common.StringIds.f0);
        } else if (code == 5) {
            return context.getString(com.velrodor.common.StringIds.c0);
        } else if (isHighlighted(code, flag)) {
            return context.getString(com.velrodor.common.StringIds.S);
        } else if (code == 22) {
            return context.getString(com.velrodor.common.StringIds.X);
        } else if (code == 20) {
            if (stopSubCode == 7005) {
                return context.getString(com.velrodor.common.StringIds.X);
            }
            return context.getString(com.velrodor.common.StringIds.Y);
        } else if (code == 21) {
            if (stopSubCode == 7005) {
                return context.getString(com.velrodor.common.StringIds.X);
            }
            return context.getString(com.velrodor.common.StringIds.Z);
        } else if (code == 17) {
            if (market == 0) {
                return context.getString(com.velrodor.common.StringIds.k0);
            } else if (market == 1) {
                return context.getString(com.velrodor.common.StringIds.g0);
            } else if (market == 7) {
                return context.getString(com.velrodor.common.StringIds.R);
            } else if (market == 47) {
                return context.getString(com.velrodor.common.StringIds.o0);
            }
        } else if (code == 13) {
            return context.getString(com.velrodor.common.StringIds.W);
        } else if (code == 9) {
            if (market == 0) {
                return context.getString(com.velrodor.common.StringIds.l0);
            }
            return context.getString(com.velrodor.common.StringIds.h0);
        } else if (market == 47) {
            return context.getString(com.velrodor.common.StringIds.n0);
        } else if (code == 23) {
            return context.getString(com.velrodor.common.StringIds.d0);
        } else if (code == 15) {
            return context.getString(com.velrodor.common.StringIds.V);
        } else if (code == 11) {
            return context.getString(com.velrodor.common.StringIds.a0);
        } else if (code == 98) {
            return context.getString(com.velrodor.common.StringIds.U);
        } else if (code == 54) {
            return context.getString(com.velrodor.common.StringIds.T);
        } else if (code == 55) {
            return context.getString(com.velrodor.common.StringIds.b0);
        } else if (code == 12) {
            return context.getString(com.velrodor.common.StringIds.m0);
        } else if (code == 28) {
            return context.getString(com.velrodor.common.StringIds.P);
        }
        if (market == 7) {
            return context.getString(com.velrodor.common.StringIds.Q);
        }
        return "";
    }

    public static int getChangeColor(Context context, double value) {
        // Compares against base 0 (the float literal widens to 0.0), so positive values get v,
        // negative values n and zero l.
        return getChangeColorByDiff(context, value, 0f);
    }

    public static int getChangeColorByDiff(Context context, double value, double base) {
        if (context == null) {
            // A null context returns 0 instead of throwing.
            return 0;
        }
        // Only the sign of the result is used: above base gives v, below gives n, and equal as
        // judged by compareDoubles gives l; e.g. value 10.2 with base 10.0 gives v.
        int result = DoubleUtils.compareDoubles(value, base);
        if (result > 0) {
            return ContextCompat.getColor(context, ColorIds.v);
        } else if (result < 0) {
            return ContextCompat.getColor(context, ColorIds.n);
        } else {
            return ContextCompat.getColor(context, ColorIds.l);
        }
    }

    /**
     * 判断代码类型是否是供字体颜色高亮显示的类型
     *
     * @param code  代码主类型
     * @param subCode   代码次类型
     */
    public static boolean isHighlighted(int code, int subCode) {
        // A subCode of 86 or 89 highlights whatever the code is; e.g. code 1 with subCode 86 is
        // true, while code 1 with subCode 0 depends only on isCode6To8.
        return StatusCodes.isCode6To8(code) || isTypeA(subCode) || isTypeB(subCode);
    }

    public static boolean isTypeA(int type) {
        return type == SPECIAL_TYPE_A;
    }

    public static boolean isTypeB(int type) {
        return type == SPECIAL_TYPE_B;
    }

    /**
     * 判断Session是否属于特殊的主Code类型
     *
     * @param code  代码主类型
     */
    public static boolean isCategory1Or3(int code) {
        return StatusCodes.isCode1Or3(code);
    }

    /**
     * 判断Session是否属于特殊的次Code类型
     *
     * @param code  代码次类型
     */
    public static boolean isCategory1To4(int code) {
        // Accepts codes 1 or 3 through isCategory1Or3, plus codes 2 or 4.
        return isCategory1Or3(code) || StatusCodes.isCode2Or4(code);
    }

    /**
     * 判断股票是不是主要的海外指数
     */
    public static boolean isMajorOverseasIndex(Session2 session) {
        // Only sessions whose category equals 5 qualify; each index then needs both the exact
        // market id (setCode) and the exact code string.
        if (session == null || session.category != 5) {
            return false;
        }

        boolean ixic = session.setCode == 17 && "IXIC".equals(session.code);
        boolean dax = session.setCode == 31 && "DAX".equals(session.code);
        boolean cac = session.setCode == 30 && "CAC".equals(session.code);
        boolean aord = session.setCode == 25 && "AORD".equals(session.code);
        boolean ks = session.setCode == 19 && "KOSPI".equals(session.code);
        // Codes are matched case-sensitively with the literal on the left, so a null session.code
        // simply fails to match; e.g. setCode 17 with "DJI" is false here but true in isKeyIndex.
        return ixic || dax || cac || aord || ks;
    }

    /**
     * 判断股票是不是道琼斯、标普或恒生指数
     */
    public static boolean isKeyIndex(Session2 session) {
        if (session == null || session.category != 5) {
            return false;
        }

        // DJI and SPX share setCode 17 and HSI uses 16; the category 5 test above still applies,
        // so the same pair under another category is false.
        boolean dji = session.setCode == 17 && "DJI".equals(session.code);
        boolean spx = session.setCode == 17 && "SPX".equals(session.code);
        boolean hsi = session.setCode == 16 && "HSI".equals(session.code);
        return dji || spx || hsi;
    }

    /**
     * 判断是否是富时指数
     */
    public static boolean isFtseIndex(Session2 session) {
        // Null-safe single expression: category 5, setCode 40 and the exact code "FTSE" must all
        // hold.
        return session != null && session.category == 5 && session.setCode == 40 && "FTSE".equals(session.code);
    }

    /**
     * 判断两个对象的市场id和代码是否同时相同，是否同一标的
     */
    public static boolean isSameSecurity(Session2 session, Session2 session2) {
        // Only setCode and code are compared, and name and category are ignored. TextUtils.equals
        // treats two null codes as equal, so two sessions with the same setCode and null codes
        // count as the same security.
        return session != null && session2 != null && session.setCode == session2.setCode && TextUtils.equals(session.code, session2.code);
    }

    /**
     * 判断是否属于待匹配的类型
     */
    public static boolean isMatchingType(int code, int c) {
        // The second test looks at c, not code, so c alone can make the result true through
        // isCode6To8, whatever code is.
        return StatusCodes.isLevelZeroOrOneWithFive(code, c) || StatusCodes.isCode6To8(c);
    }
}
