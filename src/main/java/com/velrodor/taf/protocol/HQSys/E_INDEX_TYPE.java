/*
 * Gives each index kind a fixed int code, held as public static final int constants in a class
 * whose only other member is an empty constructor. Callers pass and compare the plain int values,
 * so nothing here checks that an int received elsewhere matches one of these names. The constants
 * are compile-time constants that javac copies into every class that reads them, so a changed
 * value reaches other classes only after they are recompiled. Related names often take runs of
 * consecutive codes, but no single rule gives a variant's code from its base name's code, as the
 * examples below show.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

/**
 * Declared final so no subclass can add codes, and Serializable even though it has no instance
 * fields, so a serialized instance carries no data beyond its class.
 */
public final class E_INDEX_TYPE implements Serializable {
   public static final int _E_INDEX_ALLRG = 193;
   /**
    * The AX_XYBJX family takes consecutive codes 255, 256 and 257, but declaration order does not
    * follow value order: _HIS (257) is declared before _TENDAYS (256).
    */
   public static final int _E_INDEX_AX_WXCP = 254;
   public static final int _E_INDEX_AX_XYBJX = 255;
   public static final int _E_INDEX_AX_XYBJX_HIS = 257;
   public static final int _E_INDEX_AX_XYBJX_TENDAYS = 256;
   public static final int _E_INDEX_BDGZ = 81;
   public static final int _E_INDEX_BDKX = 299;
   public static final int _E_INDEX_BDLT = 52;
   /**
    * Codes 219 to 221 form one block, yet _CFGC (221) is declared before _DTGC (220), so
    * neighbours in the source are not always neighbours in value.
    */
   public static final int _E_INDEX_BLK_DDERANK = 219;
   public static final int _E_INDEX_BLK_QJCMN_CFGC = 221;
   public static final int _E_INDEX_BLK_QJCMN_DTGC = 220;
   /**
    * The base code is 11 while its variants use 98, 99, 100 and 166, so look each variant up by
    * name rather than computing it from 11.
    */
   public static final int _E_INDEX_BSJK = 11;
   public static final int _E_INDEX_BSJK_BDJK = 98;
   public static final int _E_INDEX_BSJK_SBFZJK = 100;
   public static final int _E_INDEX_BSJK_WXJK = 99;
   public static final int _E_INDEX_BSJK_WXJK_MRJG = 166;
   public static final int _E_INDEX_CDJJJGC = 236;
   public static final int _E_INDEX_CDLT = 53;
   public static final int _E_INDEX_CDQB = 208;
   /**
    * _E_INDEX_CF_n equals 310 + n for n from 6 to 20, for example CF_12 = 322. Together with _CX
    * to _JGDY at 311 to 315, the CF names fill 311 to 330 with no gaps. CF_6 (316) is declared
    * after CF_20 (330), so source order is not value order.
    */
   public static final int _E_INDEX_CF_10 = 320;
   public static final int _E_INDEX_CF_11 = 321;
   public static final int _E_INDEX_CF_12 = 322;
   public static final int _E_INDEX_CF_13 = 323;
   public static final int _E_INDEX_CF_14 = 324;
   public static final int _E_INDEX_CF_15 = 325;
   public static final int _E_INDEX_CF_16 = 326;
   public static final int _E_INDEX_CF_17 = 327;
   public static final int _E_INDEX_CF_18 = 328;
   public static final int _E_INDEX_CF_19 = 329;
   public static final int _E_INDEX_CF_20 = 330;
   public static final int _E_INDEX_CF_6 = 316;
   public static final int _E_INDEX_CF_7 = 317;
   public static final int _E_INDEX_CF_8 = 318;
   public static final int _E_INDEX_CF_9 = 319;
   /**
    * These five names take 311 to 315, sitting directly below CF_6 at 316.
    */
   public static final int _E_INDEX_CF_CX = 311;
   public static final int _E_INDEX_CF_DX = 313;
   public static final int _E_INDEX_CF_JGDY = 315;
   public static final int _E_INDEX_CF_LH = 314;
   public static final int _E_INDEX_CF_ZX = 312;
   /**
    * The base CJDD is 217, but its variants sit at 243 to 246, and _MARKET_HOT (243) is lower than
    * _ALL (244).
    */
   public static final int _E_INDEX_CJDD = 217;
   public static final int _E_INDEX_CJDD_ALL = 244;
   public static final int _E_INDEX_CJDD_CDDD = 246;
   public static final int _E_INDEX_CJDD_MARKET_HOT = 243;
   public static final int _E_INDEX_CJDD_TPDD = 245;
   public static final int _E_INDEX_CPXHD = 127;
   public static final int _E_INDEX_CWML = 32;
   public static final int _E_INDEX_CWPGJGG = 23;
   /**
    * Along with _E_INDEX_FGPH (1401) and _E_INDEX_SJNX (1400), this forms a block of three codes
    * at 1400 to 1402, far above the main range that ends near 373.
    */
   public static final int _E_INDEX_CWPZ = 1402;
   public static final int _E_INDEX_CZLT = 54;
   public static final int _E_INDEX_C_POINT = 356;
   public static final int _E_INDEX_DBKX = 260;
   public static final int _E_INDEX_DDCM = 229;
   public static final int _E_INDEX_DDDN = 230;
   public static final int _E_INDEX_DDLD = 266;
   public static final int _E_INDEX_DDLDJ = 207;
   public static final int _E_INDEX_DDTJ = 228;
   public static final int _E_INDEX_DDX_RED = 36;
   public static final int _E_INDEX_DJPD = 133;
   public static final int _E_INDEX_DMGC = 242;
   public static final int _E_INDEX_DN_QSQD = 215;
   public static final int _E_INDEX_DPFX = 31;
   public static final int _E_INDEX_DXJJ = 4;
   /**
    * The _HIS variants do not use one fixed offset from their base: DXJJ 4 maps to 128 (offset
    * 124), while DYYH 37, DYEH 38, HJY 39 and PKS 40 map to 129 to 132 (offset 92).
    */
   public static final int _E_INDEX_DXJJ_HIS = 128;
   public static final int _E_INDEX_DXJL_DJGD = 185;
   public static final int _E_INDEX_DXLS = 82;
   public static final int _E_INDEX_DYDZ = 48;
   public static final int _E_INDEX_DYEH = 38;
   public static final int _E_INDEX_DYEH_HIS = 130;
   public static final int _E_INDEX_DYGZMX = 12;
   public static final int _E_INDEX_DYYH = 37;
   public static final int _E_INDEX_DYYH_HIS = 129;
   public static final int _E_INDEX_DYZCMX = 13;
   public static final int _E_INDEX_DZZJ = 41;
   public static final int _E_INDEX_EBDL = 223;
   /**
    * The FCT names fill 89 to 94, followed by the _DSX names at 95 to 97, except _FCT_VOL, which
    * sits apart at 167.
    */
   public static final int _E_INDEX_FCT_BOLL = 89;
   public static final int _E_INDEX_FCT_DKX = 93;
   public static final int _E_INDEX_FCT_DYZCMX_JGYW = 94;
   public static final int _E_INDEX_FCT_KDJ = 90;
   public static final int _E_INDEX_FCT_MACD = 91;
   public static final int _E_INDEX_FCT_RSI = 92;
   public static final int _E_INDEX_FCT_VOL = 167;
   public static final int _E_INDEX_FGPH = 1401;
   public static final int _E_INDEX_FJLD = 248;
   public static final int _E_INDEX_FLXG12 = 34;
   public static final int _E_INDEX_FLXG13 = 35;
   public static final int _E_INDEX_FLZT = 84;
   public static final int _E_INDEX_FTJK = 262;
   public static final int _E_INDEX_FZXZ = 83;
   public static final int _E_INDEX_GDS_BT = 273;
   public static final int _E_INDEX_GDS_LTSYB = 274;
   public static final int _E_INDEX_GDS_YZGC = 275;
   public static final int _E_INDEX_GKQB = 335;
   public static final int _E_INDEX_GKSH = 336;
   public static final int _E_INDEX_GKZZ = 334;
   /**
    * The GNN names are spread over 226, 227, 239 to 241 and 250 to 253, with no shared base code.
    */
   public static final int _E_INDEX_GNN_DBDX_HIS = 250;
   public static final int _E_INDEX_GNN_LBYCBB = 251;
   public static final int _E_INDEX_GNN_LBYCCGL = 253;
   public static final int _E_INDEX_GNN_LBYCZJB = 252;
   public static final int _E_INDEX_GNN_TOP = 241;
   public static final int _E_INDEX_GNN_ZJB = 239;
   public static final int _E_INDEX_GNN_ZJBB = 240;
   public static final int _E_INDEX_GNN_ZJWW = 226;
   public static final int _E_INDEX_GNN_ZTXN = 227;
   public static final int _E_INDEX_GPT_CJDD = 340;
   public static final int _E_INDEX_GRZMR = 42;
   public static final int _E_INDEX_GSDGC = 359;
   public static final int _E_INDEX_GSZG = 43;
   public static final int _E_INDEX_GZKX = 370;
   public static final int _E_INDEX_GZZZ = 213;
   /**
    * The base HHBZTYZ is 265 and its variants are 279 to 281 and 301, so _HIS (280) and _HIS_B
    * (301) are not adjacent.
    */
   public static final int _E_INDEX_HHBZTYZ = 265;
   public static final int _E_INDEX_HHBZTYZ_HIS = 280;
   public static final int _E_INDEX_HHBZTYZ_HIS_B = 301;
   public static final int _E_INDEX_HHBZTYZ_STATIS = 281;
   public static final int _E_INDEX_HHBZTYZ_ZJB = 279;
   public static final int _E_INDEX_HJHC = 214;
   public static final int _E_INDEX_HJJC = 7;
   /**
    * ZLGJ 5, ZLCT 6, HJJC 7 and SWJC 8 map to _HIS codes 172 to 175, an offset of 167, but DXJJ 4
    * maps to 128. A _HIS code therefore cannot be computed from its base code.
    */
   public static final int _E_INDEX_HJJC_HIS = 174;
   public static final int _E_INDEX_HJY = 39;
   public static final int _E_INDEX_HJY_HIS = 131;
   public static final int _E_INDEX_HQQSG = 194;
   public static final int _E_INDEX_HWKYY_CDDS = 224;
   public static final int _E_INDEX_HWKYY_ZZLS = 225;
   public static final int _E_INDEX_HZQB = 332;
   public static final int _E_INDEX_HZZZ = 331;
   /**
    * The sub-codes of XTXG (14), TSXG (15), JDXG (16), YHXG (17) and MJXG (18) fill 101 to 125
    * with no gaps, but in the block order TSXG 101–106, XTXG 107–114, MJXG 115–117, YHXG 118–119
    * and JDXG 120–125, which is not the order of their base codes.
    */
   public static final int _E_INDEX_JDXG = 16;
   public static final int _E_INDEX_JDXG_BHLCT = 120;
   public static final int _E_INDEX_JDXG_BTX = 124;
   public static final int _E_INDEX_JDXG_CYHT = 123;
   public static final int _E_INDEX_JDXG_MMPP = 121;
   public static final int _E_INDEX_JDXG_QLDX = 125;
   public static final int _E_INDEX_JDXG_QSDD = 122;
   public static final int _E_INDEX_JGYZG = 44;
   public static final int _E_INDEX_JYAQJGG = 22;
   public static final int _E_INDEX_JZLT = 55;
   public static final int _E_INDEX_JZLT_DN = 289;
   public static final int _E_INDEX_JZLT_XH = 291;
   public static final int _E_INDEX_JZRG = 192;
   public static final int _E_INDEX_JZXL = 189;
   public static final int _E_INDEX_KDJ_DSX = 95;
   public static final int _E_INDEX_KXCL = 337;
   /**
    * _LB and _LB_RTMIN take 155 and 156, next to the ZLT0 trio at 152 to 154, where _RTMIN (153)
    * sits below _DAY (154).
    */
   public static final int _E_INDEX_LB = 155;
   public static final int _E_INDEX_LB_RTMIN = 156;
   public static final int _E_INDEX_LHB_CBQC = 183;
   public static final int _E_INDEX_LHB_CBQC_HIS = 188;
   public static final int _E_INDEX_LHB_JGWM = 181;
   public static final int _E_INDEX_LHB_JGWM_HIS = 186;
   public static final int _E_INDEX_LHB_YGTC = 182;
   public static final int _E_INDEX_LHB_YGTC_HIS = 187;
   public static final int _E_INDEX_LHXF = 85;
   /**
    * Code order is not day order here: 1D is 338, 3D is 302, 5D to 20D are 308 to 310. Comparing
    * these codes therefore does not rank the periods.
    */
   public static final int _E_INDEX_LHZY_10D = 309;
   public static final int _E_INDEX_LHZY_1D = 338;
   public static final int _E_INDEX_LHZY_20D = 310;
   public static final int _E_INDEX_LHZY_3D = 302;
   public static final int _E_INDEX_LHZY_5D = 308;
   public static final int _E_INDEX_LS_F = 9;
   public static final int _E_INDEX_LTJB = 222;
   /**
    * The base LTJJ is 269, with variants at 270 to 272 and 276, then _HIS_B at 300 and _GG_TSTC at
    * 1250.
    */
   public static final int _E_INDEX_LTJJ = 269;
   public static final int _E_INDEX_LTJJ_GG = 276;
   /**
    * 1250, 1251 (QLSBF) and 1255 (WXGPC_MMD) form a small block; 1252 to 1254 have no name in this
    * class.
    */
   public static final int _E_INDEX_LTJJ_GG_TSTC = 1250;
   public static final int _E_INDEX_LTJJ_HIS = 271;
   public static final int _E_INDEX_LTJJ_HIS_B = 300;
   public static final int _E_INDEX_LTJJ_STATIS = 272;
   public static final int _E_INDEX_LTJJ_ZJB = 270;
   public static final int _E_INDEX_LTQDJK = 277;
   public static final int _E_INDEX_LTQDXH = 278;
   /**
    * This variant is 290, while LTQDXH itself is 278, so the _HTTP suffix does not follow any
    * fixed offset.
    */
   public static final int _E_INDEX_LTQDXH_HTTP = 290;
   public static final int _E_INDEX_LTZSJK = 259;
   public static final int _E_INDEX_LTZSXH = 258;
   public static final int _E_INDEX_LZJJ = 170;
   public static final int _E_INDEX_LZJJ_HIS = 171;
   public static final int _E_INDEX_MACD_DSX = 97;
   public static final int _E_INDEX_MA_DSX = 96;
   public static final int _E_INDEX_MHDZ = 126;
   public static final int _E_INDEX_MJ60 = 19;
   public static final int _E_INDEX_MJDY = 45;
   public static final int _E_INDEX_MJXG = 18;
   public static final int _E_INDEX_MJXG_DXLS = 115;
   public static final int _E_INDEX_MJXG_SSQL = 116;
   public static final int _E_INDEX_MJXG_YXQN = 117;
   public static final int _E_INDEX_MMRQJGG = 21;
   public static final int _E_INDEX_NBXZJYD = 288;
   public static final int _E_INDEX_NEWHHBGC = 341;
   public static final int _E_INDEX_NEWHHBGC_HIS = 342;
   public static final int _E_INDEX_NEWHHBGG = 343;
   /**
    * Zero is the lowest code here, so an int field left at Java's default of 0 equals
    * _E_INDEX_NONE.
    */
   public static final int _E_INDEX_NONE = 0;
   public static final int _E_INDEX_PJDS = 46;
   public static final int _E_INDEX_PKS = 40;
   public static final int _E_INDEX_PKS_HIS = 132;
   /**
    * The eleven PYTHON names fill 140 to 150 with no gaps, from _HSB at 140 up to _XSYJ at 150.
    */
   public static final int _E_INDEX_PYTHON_DFP = 145;
   public static final int _E_INDEX_PYTHON_DWBPYX = 149;
   public static final int _E_INDEX_PYTHON_DWCZX = 142;
   public static final int _E_INDEX_PYTHON_HSB = 140;
   public static final int _E_INDEX_PYTHON_KZTM = 143;
   public static final int _E_INDEX_PYTHON_PTDB = 148;
   public static final int _E_INDEX_PYTHON_QMZX = 141;
   public static final int _E_INDEX_PYTHON_SGCX = 144;
   public static final int _E_INDEX_PYTHON_SKYX = 147;
   public static final int _E_INDEX_PYTHON_SSSF = 146;
   public static final int _E_INDEX_PYTHON_XSYJ = 150;
   public static final int _E_INDEX_QBDH = 267;
   public static final int _E_INDEX_QDYCL = 159;
   public static final int _E_INDEX_QJCMN = 218;
   public static final int _E_INDEX_QKJCY = 2;
   /**
    * The QLGC names are spread over 198, 202, 206, 209, 231 and 232, with the WXQL names at 203 to
    * 205 placed between them.
    */
   public static final int _E_INDEX_QLGC_WPQL = 202;
   public static final int _E_INDEX_QLGC_WXQL = 206;
   public static final int _E_INDEX_QLGC_XSBDW = 231;
   public static final int _E_INDEX_QLGC_XSBDW_HIS = 232;
   public static final int _E_INDEX_QLGC_ZPZY = 198;
   public static final int _E_INDEX_QLGC_ZTJB = 209;
   public static final int _E_INDEX_QLSBF = 1251;
   public static final int _E_INDEX_QSABC = 362;
   public static final int _E_INDEX_QSAQPF = 25;
   public static final int _E_INDEX_QSAQZCYL = 26;
   public static final int _E_INDEX_QSAQZT = 27;
   public static final int _E_INDEX_QSDXJGG = 20;
   public static final int _E_INDEX_QSLT = 56;
   public static final int _E_INDEX_QSQB = 212;
   public static final int _E_INDEX_QSQD = 357;
   public static final int _E_INDEX_QSQDGC = 360;
   public static final int _E_INDEX_QSQRGC = 361;
   public static final int _E_INDEX_QSRG = 191;
   public static final int _E_INDEX_QSYBP = 238;
   public static final int _E_INDEX_QSYHCD = 210;
   /**
    * The QUANT names fill 282 to 286. _QUANT_TPDD (283) and _QUANT_CDDD (284) are separate codes
    * from _CJDD_TPDD (245) and _CJDD_CDDD (246).
    */
   public static final int _E_INDEX_QUANT_BDDD = 282;
   public static final int _E_INDEX_QUANT_CDDD = 284;
   public static final int _E_INDEX_QUANT_CJDD_ALL = 285;
   public static final int _E_INDEX_QUANT_CJDD_FCT = 286;
   public static final int _E_INDEX_QUANT_TPDD = 283;
   public static final int _E_INDEX_RDLT = 57;
   public static final int _E_INDEX_SCRMGZ = 47;
   public static final int _E_INDEX_SDJJ = 211;
   public static final int _E_INDEX_SGXN = 354;
   public static final int _E_INDEX_SHGD = 333;
   public static final int _E_INDEX_SHZS = 268;
   public static final int _E_INDEX_SJNX = 1400;
   public static final int _E_INDEX_SSZF = 33;
   public static final int _E_INDEX_STJGC = 235;
   public static final int _E_INDEX_SWJC = 8;
   public static final int _E_INDEX_SWJC_HIS = 175;
   public static final int _E_INDEX_SZZL = 297;
   public static final int _E_INDEX_TPFB = 261;
   public static final int _E_INDEX_TSXG = 15;
   public static final int _E_INDEX_TSXG_CPLS = 101;
   public static final int _E_INDEX_TSXG_DKLC = 105;
   public static final int _E_INDEX_TSXG_GSBD = 104;
   public static final int _E_INDEX_TSXG_HCNLBY = 106;
   public static final int _E_INDEX_TSXG_MACDDZQGZ = 103;
   public static final int _E_INDEX_TSXG_ZJBY = 102;
   public static final int _E_INDEX_TS_F = 10;
   public static final int _E_INDEX_WJCP = 87;
   public static final int _E_INDEX_WJJ = 86;
   public static final int _E_INDEX_WPQL = 169;
   public static final int _E_INDEX_WPQLNEW = 199;
   public static final int _E_INDEX_WXCP = 1;
   /**
    * This name is at 373, the highest code outside the 1250 and 1400 blocks, while the base WXCP
    * is 1. Its _B variants sit at 134 to 136.
    */
   public static final int _E_INDEX_WXCPX_NEW = 373;
   public static final int _E_INDEX_WXCP_B = 134;
   public static final int _E_INDEX_WXCP_BT = 136;
   public static final int _E_INDEX_WXCP_B_HIS = 135;
   public static final int _E_INDEX_WXGPC = 358;
   public static final int _E_INDEX_WXGPC_MMD = 1255;
   public static final int _E_INDEX_WXQL_DWCD = 205;
   public static final int _E_INDEX_WXQL_SQFZ = 203;
   public static final int _E_INDEX_WXQL_SZTD = 204;
   public static final int _E_INDEX_XBLD = 247;
   /**
    * _E_INDEX_XGZBn equals 60 + n for n from 1 to 20, for example XGZB14 = 74, filling 61 to 80.
    * XGZB10 (70) is declared right after XGZB1 (61).
    */
   public static final int _E_INDEX_XGZB1 = 61;
   public static final int _E_INDEX_XGZB10 = 70;
   public static final int _E_INDEX_XGZB11 = 71;
   public static final int _E_INDEX_XGZB12 = 72;
   public static final int _E_INDEX_XGZB13 = 73;
   public static final int _E_INDEX_XGZB14 = 74;
   public static final int _E_INDEX_XGZB15 = 75;
   public static final int _E_INDEX_XGZB16 = 76;
   public static final int _E_INDEX_XGZB17 = 77;
   public static final int _E_INDEX_XGZB18 = 78;
   public static final int _E_INDEX_XGZB19 = 79;
   public static final int _E_INDEX_XGZB2 = 62;
   public static final int _E_INDEX_XGZB20 = 80;
   public static final int _E_INDEX_XGZB3 = 63;
   public static final int _E_INDEX_XGZB4 = 64;
   public static final int _E_INDEX_XGZB5 = 65;
   public static final int _E_INDEX_XGZB6 = 66;
   public static final int _E_INDEX_XGZB7 = 67;
   public static final int _E_INDEX_XGZB8 = 68;
   public static final int _E_INDEX_XGZB9 = 69;
   public static final int _E_INDEX_XSBDW = 139;
   public static final int _E_INDEX_XSBDW_PZ = 180;
   public static final int _E_INDEX_XSBDW_YJ = 161;
   public static final int _E_INDEX_XSBDXG = 157;
   public static final int _E_INDEX_XSBDXG_HIS = 158;
   public static final int _E_INDEX_XTXG = 14;
   /**
    * XTXG variants use 107 to 114, and their _HIS forms use 176 to 179. For example, MACDJX 107
    * maps to 176 and LNJB 112 maps to 179, so there is no fixed offset.
    */
   public static final int _E_INDEX_XTXG_DBHSB = 108;
   public static final int _E_INDEX_XTXG_DBHSB_HIS = 177;
   public static final int _E_INDEX_XTXG_DFP = 111;
   public static final int _E_INDEX_XTXG_JDXG = 110;
   public static final int _E_INDEX_XTXG_LNJB = 112;
   public static final int _E_INDEX_XTXG_LNJB_HIS = 179;
   public static final int _E_INDEX_XTXG_MACDJX = 107;
   public static final int _E_INDEX_XTXG_MACDJX_HIS = 176;
   public static final int _E_INDEX_XTXG_PZTP = 113;
   public static final int _E_INDEX_XTXG_SDHT = 109;
   public static final int _E_INDEX_XTXG_SDHT_HIS = 178;
   public static final int _E_INDEX_XTXG_XBSY = 114;
   public static final int _E_INDEX_YHXG = 17;
   public static final int _E_INDEX_YHXG_HJZ = 119;
   public static final int _E_INDEX_YHXG_ZJXB = 118;
   public static final int _E_INDEX_YJYZ = 49;
   public static final int _E_INDEX_YPZTYC = 50;
   public static final int _E_INDEX_YQNG = 51;
   public static final int _E_INDEX_YQRG = 190;
   public static final int _E_INDEX_YYFZ = 264;
   public static final int _E_INDEX_YY_HB = 295;
   public static final int _E_INDEX_YY_HHB = 294;
   public static final int _E_INDEX_YZJGC = 237;
   public static final int _E_INDEX_YZQD = 88;
   public static final int _E_INDEX_ZBTP = 263;
   public static final int _E_INDEX_ZB_ZT = 287;
   public static final int _E_INDEX_ZCLD = 355;
   public static final int _E_INDEX_ZCLT = 58;
   public static final int _E_INDEX_ZCYL = 164;
   public static final int _E_INDEX_ZCYL_DAY = 165;
   public static final int _E_INDEX_ZGB_LZYH = 233;
   public static final int _E_INDEX_ZGB_LZYH_YZGC = 234;
   public static final int _E_INDEX_ZHPXJGG = 24;
   public static final int _E_INDEX_ZJDL = 28;
   /**
    * The L2 variants are 160, 162 and 163, and 161 belongs to _XSBDW_YJ, so the trio is not
    * contiguous.
    */
   public static final int _E_INDEX_ZJDL_L2 = 160;
   public static final int _E_INDEX_ZJDL_L2_DAY = 163;
   public static final int _E_INDEX_ZJDL_L2_RTMIN = 162;
   public static final int _E_INDEX_ZJKP = 29;
   public static final int _E_INDEX_ZJLT = 60;
   public static final int _E_INDEX_ZJLX = 30;
   public static final int _E_INDEX_ZJ_ZPZY = 216;
   public static final int _E_INDEX_ZLCB = 298;
   public static final int _E_INDEX_ZLCT = 6;
   public static final int _E_INDEX_ZLCT_HIS = 173;
   public static final int _E_INDEX_ZLGJ = 5;
   public static final int _E_INDEX_ZLGJ_HIS = 172;
   public static final int _E_INDEX_ZLGZ = 151;
   public static final int _E_INDEX_ZLT0 = 152;
   public static final int _E_INDEX_ZLT0_DAY = 154;
   public static final int _E_INDEX_ZLT0_RTMIN = 153;
   public static final int _E_INDEX_ZLZD = 249;
   public static final int _E_INDEX_ZPZY = 168;
   public static final int _E_INDEX_ZPZY_RQBS = 195;
   public static final int _E_INDEX_ZPZY_YZWM = 196;
   public static final int _E_INDEX_ZPZY_ZJQY = 197;
   public static final int _E_INDEX_ZTGG = 339;
   public static final int _E_INDEX_ZTJB = 3;
   public static final int _E_INDEX_ZTJBNEW = 137;
   public static final int _E_INDEX_ZTJB_APP = 138;
   public static final int _E_INDEX_ZTLT = 59;
   public static final int _E_INDEX_ZT_FORECAST = 296;
   public static final int _E_INDEX_ZXJT_LS_F = 292;
   public static final int _E_INDEX_ZXJT_TS_F = 293;

   /**
    * There are no fields to set; an instance holds no state, and every value is reached through
    * the class name.
    */
   public E_INDEX_TYPE() {
   }
}
