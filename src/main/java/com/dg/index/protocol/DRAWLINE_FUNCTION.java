/*
 * Integer codes naming drawing operations (line, number, color stick, stick line, title, vertical
 * line, icon, text, band, dot and others), each described by its inline note. The class holds only
 * constants and is Serializable.
 */
package com.dg.index.protocol;

import java.io.Serializable;

public final class DRAWLINE_FUNCTION implements Serializable {
    /**
     * Codes run without gaps from 1 to 19, and no code is 0, so a value of 0 matches none of them.
     */
    public static final int _E_DRAW_LINE = 1;	   // 画线
    public static final int _E_DRAW_NUMBER = 2;	   // 画数字
    public static final int _E_DRAW_COLORSTICK = 3;   // 色彩柱
    public static final int _E_DRAW_STICKLINE = 4;	   // 柱线
    public static final int _E_DRAW_TITLE = 5;	   // 画标题
    public static final int _E_DRAW_VERLINE = 6;	   // 画垂线
    public static final int _E_DRAW_ICON = 7;	   // ICO
    public static final int _E_DRAW_ELLIPTICCYLINDER= 8;  //画圆柱
    public static final int _E_DRAW_TEXT = 9;	   // 画文字
    public static final int _E_DRAW_STICKLINE_U2D_MAGIC = 10; // 垂直绘图
    public static final int _E_DRAW_STICKLINE_L2R_MAGIC = 11;// 水平绘图
    public static final int _E_DRAW_GBK				    = 12;// 画中文
    public static final int _E_DRAW_BAND				= 13;// 画通道
    public static final int _E_DRAW_SLASH				= 14;// 画背景
    public static final int _E_DRAW_IFLINE			= 15;// 画ife函数输出线
    public static final int _E_DRAW_FIX_TEXT			= 16;// 画固定文字
    public static final int _E_DRAW_DG_BAND			= 17;// 画dgband
    public static final int _E_DRAW_KLINE			= 18;// 画kline,pointdot
    public static final int _E_DRAW_POINT_DOT			= 19;// 画小圆点圆点
}
