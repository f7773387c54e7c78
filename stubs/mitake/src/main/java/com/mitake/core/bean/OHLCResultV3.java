// Stand-in for the Mitake market SDK (com.mitake.core), which is not served from any public
// repository: only the members the app calls, with no server behind them.
package com.mitake.core.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bars of one K-line reply, oldest first.
 */
public class OHLCResultV3 {
    public List<OHLCItem> body = new ArrayList<>();
}
