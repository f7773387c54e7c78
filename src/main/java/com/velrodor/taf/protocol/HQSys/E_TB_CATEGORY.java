/*
 * Holds int category codes as constants, starting at 1 rather than 0, so an unset int field
 * matches none of them.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

public final class E_TB_CATEGORY implements Serializable {
   public static final int _E_TB_LW = 1;
   public static final int _E_TB_XYZR_A = 2;
   public static final int _E_TB_ZSZR_A = 3;
   public static final int _E_TB_XYZR_B = 4;
   public static final int _E_TB_ZSZR_B = 5;
   public static final int _E_TB_ZS = 6;
   public static final int _E_TB_YZB = 7;
   public static final int _E_TB_DSC = 8;
   public static final int _E_TB_DGP = 9;
   public static final int _E_TB_YXG = 10;
   public static final int _E_TB_JJZRGP = 11;
   public static final int _E_TB_LXJJZRGP = 12;
   public static final int _E_TB_JJZRQQ = 13;
   public static final int _E_TB_ZXJJZRQQ = 14;
   public static final int _E_TB_YYSG = 15;
   public static final int _E_TB_YYHG = 16;
   public static final int _E_TB_FX = 17;
   public static final int _E_TB_LWB = 18;
   public static final int _E_TB_FXSG = 19;
   public static final int _E_TB_ZQ = 20;
   public static final int _E_TB_KZZ = 21;
   /**
    * The codes run from 1 to 21 without gaps, skip 22, use 23 for _E_TB_TSKZZ, then skip 24 to 32
    * and use 33 for _E_TB_JXC; a new code placed in a gap must not reuse a listed value.
    */
   public static final int _E_TB_TSKZZ = 23;
   public static final int _E_TB_JXC = 33;
}
