/*
 * Names three int match codes, where an int left at Java's default of 0 equals _E_MATCH_DEFAULT.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

public final class E_JPJL_MATCH_TYPE implements Serializable {
   public static final int _E_MATCH_CODE_EX = 1;
   public static final int _E_MATCH_DEFAULT = 0;
   public static final int _E_MATCH_NAME_USED = 2;

   public E_JPJL_MATCH_TYPE() {
   }
}
