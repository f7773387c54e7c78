/*
 * Holds a UPMarketSHYHandler for IThousandsPush callbacks and adds no methods of its own.
 */
package com.velrodor.sdk.market.internal.handler;

import com.mitake.core.listener.IThousandsPush;

public final class ThousandsPushListener implements IThousandsPush {
    public final UPMarketSHYHandler handler;

    public ThousandsPushListener(UPMarketSHYHandler handler) {
        this.handler = handler;
    }
}
