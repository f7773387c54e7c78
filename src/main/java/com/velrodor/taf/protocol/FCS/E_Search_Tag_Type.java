/*
 * Integer codes 1 to 7 for search tag kinds; five concern reports (class, rate, rate change,
 * source, industry) and two concern notices (impact, type).
 */
package com.velrodor.taf.protocol.FCS;

import java.io.Serializable;

public final class E_Search_Tag_Type implements Serializable {
	public static final int _ESTT_REPORT_CLASS             	= 1;
	public static final int _ESTT_REPORT_RATE          		= 2;
	public static final int _ESTT_REPORT_RATE_CHANGE        = 3;
	public static final int _ESTT_REPORT_SOURCE     		= 4;
	public static final int _ESTT_REPORT_INDUSTRY           = 5;
	public static final int _ESTT_NOTICE_IMPACT             = 6;
	public static final int _ESTT_NOTICE_TYPE  				= 7;
}
