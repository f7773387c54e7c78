package com.velrodor.market.stock.fragment;

import app.quote.model.Session2;
import app.quote.model.StatusCodes;

/**
 * The tabs below the charts of the stock detail, by the kind of security: an index gets its
 * constituents and news, a block its constituents, its stocks' limit-up list and news, any other
 * security news, notices, fund flow and F10. A link's "tab" parameter names one of them.
 */
public class StockFragmentConfig {
    public static final String TAB_CONSTITUENT = "constituent";
    public static final String TAB_BLOCK_STOCK = "block";
    public static final String TAB_NEWS = "news";
    public static final String TAB_NOTICE = "notice";
    public static final String TAB_MONEY = "money";
    public static final String TAB_F10 = "f10";

    public static String[] getTabs(Session2 data) {
        if (isBlock(data)) {
            return new String[]{TAB_CONSTITUENT, TAB_BLOCK_STOCK, TAB_NEWS};
        }
        if (isIndex(data)) {
            return new String[]{TAB_CONSTITUENT, TAB_NEWS};
        }
        return new String[]{TAB_NEWS, TAB_NOTICE, TAB_MONEY, TAB_F10};
    }

    /** An SH/SZ index or a share-transfer system (setcode 47) one: the constituents list has headings for both. */
    static boolean isIndex(Session2 data) {
        return StatusCodes.isLevelZeroOrOneWithFive(data.setCode, data.category) || data.setCode == 47 && data.category == 5;
    }

    static boolean isBlock(Session2 data) {
        return StatusCodes.isCode6To8(data.category);
    }
}
