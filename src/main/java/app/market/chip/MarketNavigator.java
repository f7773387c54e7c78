/*
 * Builds explicit intents for a set of market screens and starts them from the given context, with
 * each static method filling in its own extra keys. Optional arguments are added only when set: a
 * security type only if it is above zero, and a title only if it is non-null. The two stock-list
 * openers return early on a null or empty list. They shrink lists of more than 200 entries to a
 * window around the chosen row before sending them as a parcelable list, and the single-stock
 * opener wraps one session and reuses that path.
 */
package app.market.chip;

import android.content.Context;
import android.content.Intent;

import app.layout.LayoutRect;
import app.quote.model.Session2;

import com.velrodor.market.hq.MarketBlockActivity;
import com.velrodor.market.hq.MarketMoreRiseFallActivity;
import com.velrodor.market.hq.MarketRiseFallActivity;
import com.velrodor.market.hq.MarketTopActivity;
import com.velrodor.market.money.MarketZJFYConstituentActivity;
import com.velrodor.market.stock.MarketStockActivity;
import com.velrodor.market.stock.MarketThousandActivity;
import com.velrodor.market.stock.MarketTransActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static launchers and keeps no state between calls.
 */
public final class MarketNavigator {

    /**
     * Copies three fields of the rect into extras: label as "name", depth as "setcode" and tag as
     * "code". The rect must be non-null, because reading its fields would throw.
     */
    public static void openMoneyFlowConstituents(Context context, LayoutRect rect) {
        Intent intent = new Intent(context, MarketZJFYConstituentActivity.class);
        intent.putExtra("name", rect.label);
        intent.putExtra("setcode", rect.depth);
        intent.putExtra("code", rect.tag);
        context.startActivity(intent);
    }

    public static void openBlockList(Context context, int type) {
        Intent intent = new Intent(context, MarketBlockActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Besides the caller's values, "columnType" is always set to 1, so this method cannot send the
     * receiving screen any other value for it.
     */
    public static void openMoreRiseFall(Context context, boolean isHk, String columnDef, String[] titles, int[] columnTypes, int currentColumn) {
        Intent intent = new Intent(context, MarketMoreRiseFallActivity.class);
        intent.putExtra("type", isHk);
        intent.putExtra("title", columnDef);
        intent.putExtra("titles", titles);
        intent.putExtra("types", columnTypes);
        intent.putExtra("currentType", currentColumn);
        intent.putExtra("columnType", 1);
        context.startActivity(intent);
    }

    public static void openRiseFallList(Context context, int secType, String title, Session2 block) {
        Intent intent = new Intent(context, MarketRiseFallActivity.class);
        // A zero or negative type leaves "business" out entirely rather than sending a value, so
        // the receiver finds it not supplied.
        if (secType > 0) {
            intent.putExtra("business", secType);
        }
        if (title != null) {
            intent.putExtra("title", title);
        }
        if (block != null) {
            intent.putExtra("data", block);
        }
        context.startActivity(intent);
    }

    /**
     * Works like openRiseFallList, but it carries the market flag under "type" and sends no
     * session block.
     */
    public static void openRiseFallByType(Context context, boolean isHk, int secType, String title) {
        Intent intent = new Intent(context, MarketRiseFallActivity.class);
        intent.putExtra("type", isHk);
        if (secType > 0) {
            intent.putExtra("business", secType);
        }
        if (title != null) {
            intent.putExtra("title", title);
        }
        context.startActivity(intent);
    }

    public static void openStockList(Context context, ArrayList<Session2> stocks, int position) {
        if (stocks == null || stocks.isEmpty()) {
            return;
        }
        // Large lists are cut down to a window of up to 200 items around the selected position.
        if (stocks.size() > 200) {
            // Worked example: 500 stocks with position 350 give start 250 and end 450, so 200
            // items. Position 40 gives start 0 and end 140. Position 450 gives start 350 and end
            // 500, so only 150 items.
            int start = Math.max(0, position - 100);
            int end = Math.min(position + 100, stocks.size());
            List<Session2> limitedStocks = stocks.subList(start, end);
            // subList is a view over the caller's list, and copying it into a new ArrayList gives
            // putParcelableArrayListExtra the ArrayList type it requires.
            stocks = new ArrayList<>(limitedStocks);
            // Maps the index into the window. Below 100 the window starts at 0, so the index is
            // unchanged; otherwise the window starts 100 before the selection, which lands at
            // index 100.
            position = Math.min(100, position);
        }
        Intent intent = new Intent(context, MarketStockActivity.class);
        intent.putParcelableArrayListExtra("data", stocks);
        intent.putExtra("default", position);
        context.startActivity(intent);
    }

    /**
     * Applies the same trimming as openStockList and adds three scene extras, with sessionType
     * sent under the key "eventid".
     */
    public static void openStockListWithScene(Context context, ArrayList<Session2> stocks, int position,
                                              int sessionType, int sceneType, String sceneId) {
        if (stocks == null || stocks.isEmpty()) {
            return;
        }
        // Large lists are cut down to a window of up to 200 items around the selected position.
        if (stocks.size() > 200) {
            int start = Math.max(0, position - 100);
            int end = Math.min(position + 100, stocks.size());
            List<Session2> limitedStocks = stocks.subList(start, end);
            stocks = new ArrayList<>(limitedStocks);
            position = Math.min(100, position);
        }
        Intent intent = new Intent(context, MarketStockActivity.class);
        intent.putParcelableArrayListExtra("data", stocks);
        intent.putExtra("default", position);
        intent.putExtra("eventid", sessionType);
        intent.putExtra("scenetype", sceneType);
        intent.putExtra("scene_id", sceneId);
        context.startActivity(intent);
    }

    /**
     * A null session does nothing; otherwise this goes through openStockList with a one-item list
     * at index 0, so the trimming step never applies.
     */
    public static void openSingleStock(Context context, Session2 session) {
        if (session == null) {
            return;
        }
        ArrayList<Session2> stocks = new ArrayList<>(1);
        stocks.add(session);
        openStockList(context, stocks, 0);
    }

    public static void openThousandList(Context context, Session2 session, boolean isHk) {
        if (session == null) {
            return;
        }
        Intent intent = new Intent(context, MarketThousandActivity.class);
        intent.putExtra("data", session);
        // The isHk flag is stored under the key "is_landscape".
        intent.putExtra("is_landscape", isHk);
        context.startActivity(intent);
    }

    public static void openTopList(Context context, int secType, int edgeType, String title) {
        Intent intent = new Intent(context, MarketTopActivity.class);
        if (secType > 0) {
            intent.putExtra("business", secType);
        }
        // edgeType is always sent, unlike secType and title, which are optional.
        intent.putExtra("src_type", edgeType);
        if (title != null) {
            intent.putExtra("title", title);
        }
        context.startActivity(intent);
    }

    public static void openTopListByCode(Context context, int secType, int setCode, String code, String title) {
        Intent intent = new Intent(context, MarketTopActivity.class);
        if (secType > 0) {
            intent.putExtra("business", secType);
        }
        // The source type is fixed at 5 here and is sent together with the set code and code
        // passed by the caller.
        intent.putExtra("src_type", 5);
        intent.putExtra("setCode", setCode);
        intent.putExtra("code", code);
        if (title != null) {
            intent.putExtra("title", title);
        }
        context.startActivity(intent);
    }

    public static void openTransList(Context context, Session2 session, int tabIndex) {
        // Unlike the other launchers, this one also returns silently on a null context.
        if (session == null || context == null) {
            return;
        }
        Intent intent = new Intent(context, MarketTransActivity.class);
        intent.putExtra("data", session);
        intent.putExtra("tab", tabIndex);
        context.startActivity(intent);
    }
}
