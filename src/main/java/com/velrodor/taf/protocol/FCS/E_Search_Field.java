/*
 * Integer codes 0 to 4 for which field a search covers: all, title, summary, content, or title
 * plus author.
 */
package com.velrodor.taf.protocol.FCS;

import java.io.Serializable;

public final class E_Search_Field implements Serializable {
	public static final int _ESIT_ALL            	= 0;
	public static final int _ESTT_TITLE          	= 1;
	public static final int _ESTT_SUMMARY        	= 2;
	public static final int _ESTT_CONTENT        	= 3;
	public static final int _ESTT_TITLE_AUTHOR     	= 4;
}
