// Stand-in for the Mitake market SDK (com.mitake.core), which is not served from any public
// repository: only the members the app calls, with no server behind them.
package com.mitake.core.network;

import com.mitake.core.QuoteItem;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the subscriptions the app asked for. Without a server no push ever arrives.
 */
public final class TCPManager {
    private static final TCPManager INSTANCE = new TCPManager();

    private final Set<String> subscribed = Collections.synchronizedSet(new HashSet<>());
    private final Set<String> thousands = Collections.synchronizedSet(new HashSet<>());

    public static TCPManager getInstance() {
        return INSTANCE;
    }

    public void subscribe(String[] codes) {
        if (codes != null) {
            Collections.addAll(subscribed, codes);
        }
    }

    public void unsubscribe(String[] codes) {
        if (codes != null) {
            for (String code : codes) {
                subscribed.remove(code);
            }
        }
    }

    public void subscribeThousands(QuoteItem item) {
        if (item != null && item.id != null) {
            thousands.add(item.id);
        }
    }

    public void unsubscribeThousands(String code) {
        thousands.remove(code);
    }

    /**
     * Moves the last short tick kept for the item to the given day; nothing is kept here.
     */
    public void updateEndShortTick(QuoteItem item, String date) {
    }

    public boolean isSubscribed(String code) {
        return subscribed.contains(code) || thousands.contains(code);
    }
}
