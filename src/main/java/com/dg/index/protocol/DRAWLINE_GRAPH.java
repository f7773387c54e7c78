/*
 * Integer codes selecting the target graph: 0 for none, 1 for the second graph and 2 for the main
 * graph.
 */
package com.dg.index.protocol;

import java.io.Serializable;

public final class DRAWLINE_GRAPH implements Serializable {
    public static final int _DRAWLINE_GRAPH_NONE	      = 0;
    public static final int _E_SECOND_GRAPH			      = 1; // 第二图形
    public static final int _E_MAIN_GRAPH				  = 2; // 主图形
}
