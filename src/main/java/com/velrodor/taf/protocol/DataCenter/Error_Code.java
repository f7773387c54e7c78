/*
 * Groups eleven int codes as compile-time constants: one zero value and ten negative values, -1
 * and -101 through -109. The class has no other fields and no methods, so it holds no state.
 */
package com.velrodor.taf.protocol.DataCenter;

import java.io.Serializable;

public final class Error_Code
  implements Serializable
{
  public static final int _E_Lhb_Err = -1;
  public static final int _E_Lhb_Null = -101;
  public static final int _E_Lhb_Ok = 0;
  public static final int _E_Lhb_Org_Computing = -109;
  public static final int _E_Lhb_Org_Not_Found = -105;
  public static final int _E_Lhb_Org_Not_OnList = -107;
  public static final int _E_Lhb_Params_Err = -103;
  public static final int _E_Lhb_Stk_Computing = -108;
  public static final int _E_Lhb_Stk_Not_Found = -104;
  public static final int _E_Lhb_Stk_Not_OnList = -106;
  public static final int _E_Lhb_GetTradeDate_Err = -102;
}
