/*
 * Holds a pending tab in two static fields. setDefaultTab sets both together, and they are
 * consumed separately: the number by takeDefaultTab and the raw string by takeDefaultTabName.
 */
package app.market.stocktab;

/**
 * Tab that the next stock detail screen opens on, as given by a link's "tab" parameter: a number
 * picks one of the quote tabs (five/tick or ten/trans), a name one of the detail tabs below the
 * charts (StockFragmentConfig); it applies once and is then cleared.
 */
public final class StockTabSettings {
    private static int pendingTab = -1;
    private static String pendingName;

    private StockTabSettings() {
    }

    /**
     * A missing or non-numeric value clears the pending tab.
     */
    public static void setDefaultTab(String tab) {
        // The raw string is kept even when it is numeric, so a name taker also sees a value such
        // as "1".
        pendingName = tab;
        try {
            pendingTab = tab == null ? -1 : Integer.parseInt(tab.trim());
        } catch (NumberFormatException e) {
            pendingTab = -1;
        }
    }

    /**
     * Returns the pending tab when it is below tabCount, else -1; clears it either way.
     */
    /**
     * The detail tab a link names (e.g. "news"), once; null when none.
     */
    public static String takeDefaultTabName() {
        String name = pendingName;
        pendingName = null;
        return name;
    }

    static int takeDefaultTab(int tabCount) {
        int tab = pendingTab;
        pendingTab = -1;
        // e.g. pending 2 with tabCount 2 returns -1, yet the pending value is still cleared.
        return tab >= 0 && tab < tabCount ? tab : -1;
    }
}
