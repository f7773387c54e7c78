/*
 * Names three int codes as compile-time constants: 0 general, 1 star and 2 all.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

public final class E_JG_Type implements Serializable {
   public static final int _E_JG_TYPE_ALL = 2;
   public static final int _E_JG_TYPE_GENERAL = 0;
   public static final int _E_JG_TYPE_STAR = 1;

   public E_JG_Type() {
   }
}
