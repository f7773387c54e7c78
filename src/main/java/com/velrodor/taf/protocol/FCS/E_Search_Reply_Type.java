/*
 * Two integer codes, 1 and 2, for a complex or a separate search reply.
 */
package com.velrodor.taf.protocol.FCS;

import java.io.Serializable;

public final class E_Search_Reply_Type implements Serializable {
	public static final int _ESRT_COMPLEX            = 1;
	public static final int _ESRT_SEPARATE         	 = 2;
}
