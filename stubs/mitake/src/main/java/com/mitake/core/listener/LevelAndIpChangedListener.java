// Stand-in for the Mitake market SDK (com.mitake.core), which is not served from any public
// repository: only the members the app calls, with no server behind them.
package com.mitake.core.listener;

public abstract class LevelAndIpChangedListener {
    protected abstract void levelChanged(String newLevel);

    protected abstract void ipChanged(String host, int port);
}
