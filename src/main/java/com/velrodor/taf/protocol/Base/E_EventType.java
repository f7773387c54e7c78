/*
 * Int codes 0 to 10 for event types, with no gaps: view enter and exit, click, scroll, H5 enter
 * and exit, pay OK and failed, right-click, double-click and hot-click. These numbers differ from
 * the ones in E_EventDetail_EventType for the same click kinds.
 */
package com.velrodor.taf.protocol.Base;

import java.io.Serializable;

public final class E_EventType implements Serializable {
  public static final int _E_ET_CLICK = 2;
  public static final int _E_ET_DOUBLE_CLICK = 9;
  public static final int _E_ET_H5_ENTER = 4;
  public static final int _E_ET_H5_EXIT = 5;
  public static final int _E_ET_HOT_CLICK = 10;
  public static final int _E_ET_PAY_FAILED = 7;
  public static final int _E_ET_PAY_OK = 6;
  public static final int _E_ET_RIGHT_CLICK = 8;
  public static final int _E_ET_SCROLL = 3;
  public static final int _E_ET_VIEW_ENTER = 0;
  public static final int _E_ET_VIEW_EXIT = 1;
}
