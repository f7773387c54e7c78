/*
 * Static boolean predicates over a session's set code, category, sub code and limit ratio, plus
 * one test on a bare category value; each session test returns false for null.
 */
package app.market.chip;

import app.quote.model.Session2;
import app.quote.model.StatusCodes;

import com.velrodor.common.util.StockUtils;

public class StockFilters {

    /**
     * True only when the set code is 0, the category is 9, the sub code is neither 7003 nor 7004,
     * and the limit ratio exceeds 0.15. For example, a ratio of 0.2 passes, while exactly 0.15
     * fails.
     */
    public static boolean isSurgingStock(Session2 session) {
        if (session == null) {
            return false;
        }
        if (session.setCode == 0 && session.category == 9) {
            if (session.subCode != 7003 && session.subCode != 7004 && session.limitRatio > 0.15) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSpecialCategory(int category) {
        return StatusCodes.isCode80(category) || StatusCodes.isCode27(category);
    }

    public static boolean isMainBoardStock(Session2 session) {
        if (session == null) {
            return false;
        }
        if (!StatusCodes.isCodeZeroOrOne(session.setCode)) {
            return false;
        }
        // Reached only after the set code passes StatusCodes.isCodeZeroOrOne. The category must
        // then pass StockUtils.isCategory1To4 or equal 17 or 9.
        return StockUtils.isCategory1To4(session.category) || session.category == 17 || session.category == 9;
    }

    public static boolean isValidForFilter(Session2 session) {
        if (session == null) {
            return false;
        }
        // Checks run in order and the first match returns true, so a session matching none falls
        // through to false. Set code 47 counts only when the sub code is not 3006.
        if (StockUtils.isCategory1To4(session.category)) {
            return true;
        }
        if (session.setCode == 2) {
            return true;
        }
        if (StatusCodes.isCode20To22(session.category)) {
            return true;
        }
        if (session.setCode == 69) {
            return true;
        }
        if (session.category == 17 || session.category == 9 || session.category == 13 || session.category == 14) {
            return true;
        }
        if (session.category == 23) {
            return true;
        }
        if (session.setCode == 47 && session.subCode != 3006) {
            return true;
        }
        if (StatusCodes.isCode13To15(session.setCode)) {
            return true;
        }
        if (session.setCode == 7) {
            return true;
        }
        return false;
    }
}
