/*
 * Names eight int codes 0 through 7 with no gaps; if each is used as a shift, such as 1 <<
 * _EBIT_KLINE_ZF giving 64, all eight fit in one byte.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

public final class E_KLINE_BITMAP implements Serializable {
   public static final int _EBIT_KLINE_AMT = 1;
   public static final int _EBIT_KLINE_DAY = 2;
   public static final int _EBIT_KLINE_DOWN = 5;
   public static final int _EBIT_KLINE_TIME = 3;
   public static final int _EBIT_KLINE_TUR = 7;
   public static final int _EBIT_KLINE_UP = 4;
   public static final int _EBIT_KLINE_VOL = 0;
   public static final int _EBIT_KLINE_ZF = 6;

   public E_KLINE_BITMAP() {
   }
}
