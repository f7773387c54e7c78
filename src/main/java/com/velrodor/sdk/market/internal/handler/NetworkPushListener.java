/*
 * Holds a UPMarketSHYHandler for NetworkManager push callbacks and adds no methods of its own.
 */
package com.velrodor.sdk.market.internal.handler;

import com.mitake.core.network.NetworkManager;

public final class NetworkPushListener implements NetworkManager.IPush {
    public final UPMarketSHYHandler handler;

    public NetworkPushListener(UPMarketSHYHandler handler) {
        this.handler = handler;
    }
}
