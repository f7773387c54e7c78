/*
 * Integer codes 1 to 3 for search ordering: default, by time, or by page number.
 */
package com.velrodor.taf.protocol.FCS;

import java.io.Serializable;

public final class E_Search_Sort_Type implements Serializable {
	public static final int _ESST_DEFAULT            = 1;
	public static final int _ESST_TIME          	 = 2;
	public static final int _PAGE_NUM             	 = 3;

}
