// Stand-in for the Mitake market SDK (com.mitake.core), which is not served from any public
// repository: only the members the app calls, with no server behind them.
package com.mitake.core.listener;

import com.mitake.core.network.NetworkManager;

/**
 * Receiver of thousand-level order book pushes.
 */
public interface IThousandsPush extends NetworkManager.IPush {
}
