/*
 * Integer codes for a date range filter, numbered from 0 for all through 7 for detailed; the class
 * holds only these constants.
 */
package com.velrodor.taf.protocol.FCS;

import java.io.Serializable;

public final class DATE_RANGE implements Serializable {
	public static final int _ALL             	= 0;
	public static final int _TODAY          	= 1;
	public static final int _WEEK           	= 2;
	public static final int _MONTH          	= 3;
	public static final int _THREE_MONTH    	= 4;
	public static final int _SIX_MONTH      	= 5;
	public static final int _YEAR           	= 6;
	public static final int _DETAILED       	= 7;
}
