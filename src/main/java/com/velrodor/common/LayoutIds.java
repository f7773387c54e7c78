/*
 * Re-exports one list cell layout id from the generated R class.
 */
package com.velrodor.common;

import com.znz.goldfinger.R;

public final class LayoutIds {
    public static final int list_cell_text_view = R.layout.list_cell_text_view;
}
