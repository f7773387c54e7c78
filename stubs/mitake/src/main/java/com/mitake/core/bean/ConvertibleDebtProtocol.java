// Stand-in for the Mitake market SDK (com.mitake.core), which is not served from any public
// repository: only the members the app calls, with no server behind them.
package com.mitake.core.bean;

import com.mitake.core.QuoteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Convertible bonds bound to one stock.
 */
public class ConvertibleDebtProtocol {
    public List<QuoteItem> items = new ArrayList<>();
}
