// Stand-in for the Mitake market SDK (com.mitake.core), which is not served from any public
// repository: only the members the app calls, with no server behind them.
package com.mitake.core.network;

import com.mitake.core.listener.LevelAndIpChangedListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkManager {
    /**
     * Receiver of server pushes.
     */
    public interface IPush {
    }

    private static final NetworkManager INSTANCE = new NetworkManager();

    private final List<IPush> pushes = new CopyOnWriteArrayList<>();
    private LevelAndIpChangedListener levelListener;

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public void SetInfoLevelListener(LevelAndIpChangedListener listener) {
        levelListener = listener;
    }

    public void addIPush(IPush push) {
        if (push != null && !pushes.contains(push)) {
            pushes.add(push);
        }
    }

    public List<IPush> getPushes() {
        return pushes;
    }
}
