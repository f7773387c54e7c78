/*
 * Holds one set of indicator results for a date and minute as public mutable fields, with no
 * methods or synchronization. Each indicator sits in its own nested holder that stays null until a
 * producer assigns it, and the holders' numbers and flags start at zero or false. Since a zero or
 * false looks the same whether it was written or never set, a reader can only tell a holder was
 * filled by checking it for null.
 */
package com.velrodor.sdk.market.data;

import java.util.Map;

public final class UPMarketIndexData {
    /**
     * date and minutes are value fields defaulting to 0; minutes is a short, so anything above
     * 32767 cannot be stored in it.
     */
    public int date = 0;
    public short minutes = 0;
    /**
     * This field and every nested holder after it through ggtHoldInfo starts as null, so each read
     * such as wxcp.count needs a null check first or it throws NullPointerException.
     */
    public WxcpInfo wxcp = null;
    public CpxhdInfo cpxhd = null;
    public DjwtdInfo djwtd = null;
    public XsbdwInfo xsbdw = null;
    public Zlt0Info zlt0 = null;
    public QkjcyInfo qkjcy = null;
    public ZjdlInfo zjdl = null;
    public XsrttpInfo xsrttp = null;
    public DpylzcInfo dpylzc = null;
    public JzxlInfo jzxl = null;
    public DdldjInfo ddldj = null;
    public DdtjInfo ddtj = null;
    public DdcmInfo ddcm = null;
    public DddnInfo dddn = null;
    public FztInfo fzt = null;
    public LhbInfo lhb = null;
    public XbldInfo xbld = null;
    public FjldInfo fjld = null;
    public ZlzdInfo zlzd = null;
    public MainDdldInfo mainDDLD = null;
    public LtjjInfo ltjj = null;
    public HhbInfo hhb = null;
    public ZtkLineInfo ztkLine = null;
    public BdkxInfo bdkx = null;
    public GgtHoldInfo ggtHoldInfo = null;
    /**
     * Has no initializer, so Java leaves it null; unlike the typed holders it carries any number
     * of doubles under string keys, and callers must create the map before putting into it.
     */
    public Map<String, Double> otherData;

    /**
     * The nested classes are static, so an instance can be created without an enclosing
     * UPMarketIndexData and assigned to the matching field of any record.
     */
    public static final class BdkxInfo {
        public double value = 0.0D;
    }

    /**
     * ratio is a float while amount and total are doubles, so ratio keeps fewer significant digits
     * than the other numbers here.
     */
    public static final class GgtHoldInfo {
        public int count = 0;
        public long time = 0L;
        public float ratio = 0.0F;
        public double amount = 0.0D;
        public double total = 0.0D;
    }

    public static final class HhbInfo {
        public boolean flagA = false;
        public boolean flagB = false;
    }

    public static final class ZtkLineInfo {
        public boolean flagA = false;
        public boolean flagB = false;
        public int count = 0;
    }
    public static final class LtjjInfo {
        public boolean flagA = false;
        public boolean flagB = false;
        public int count = 0;
    }
    public static final class MainDdldInfo {
        public double valueA = 0.0D;
        public double valueB = 0.0D;
        public boolean flagA = false;
        public boolean flagB = false;
    }
    public static final class ZlzdInfo {
        public int count = 0;
        public double valueA = 0.0D;
        public double valueB = 0.0D;
        public double valueC = 0.0D;
    }

    public static final class FjldInfo {
        public double valueA = 0.0D;
        public double valueB = 0.0D;
        public double valueC = 0.0D;
        public double valueD = 0.0D;
        public boolean flag = false;
    }

    public static final class XbldInfo {
        public double valueA = 0.0D;
        public double valueB = 0.0D;
        public int count = 0;
    }

    /**
     * label starts as an empty string rather than null, so it can be read without a null check
     * until something assigns null to it.
     */
    public static final class LhbInfo {
        public int countA = 0;
        public int countB = 0;
        public double ratio = 0.0D;
        public long time = 0L;
        public String label = "";
    }

    /**
     * As in LhbInfo, label is initialized non-null, while the four int fields default to 0.
     */
    public static final class FztInfo {
        public int typeA = 0;
        public int typeB = 0;
        public int countA = 0;
        public int countB = 0;
        public String label = "";
    }

    public static final class DddnInfo {
        public double valueA = 0.0D;
        public double valueB = 0.0D;
        public boolean flagA = false;
        public boolean flagB = false;
    }

    public static final class DdcmInfo {
        public double valueA = 0.0D;
        public double valueB = 0.0D;
        public boolean flagA = false;
        public boolean flagB = false;
        public double valueC = 0.0D;
        public double valueD = 0.0D;
        public double valueE = 0.0D;
    }

    public static final class DdtjInfo {
        public boolean flagA = false;
        public boolean flagB = false;
    }

    public static final class DdldjInfo {
        public double valueA = 0.0D;
        public double valueB = 0.0D;
        public boolean flagA = false;
        public boolean flagB = false;
    }

    public static final class JzxlInfo {
        public boolean flagA = false;
        public boolean flagB = false;
        public int count = 0;
    }


    public static final class DpylzcInfo {
        public double valueA = 0.0D;
        public double valueB = 0.0D;
    }

    public static final class XsrttpInfo {
        public boolean flagA = false;
        public boolean flagB = false;
    }

    public static final class ZjdlInfo {
        public double valueA = 0.0D;
        public double valueB = 0.0D;
        public double valueC = 0.0D;
        public double valueD = 0.0D;
    }

    public static final class QkjcyInfo {
        public boolean flagA = false;
        public boolean flagB = false;
        public int count = 0;
    }

    public static final class Zlt0Info {
        public double valueA = 0.0D;
        public double valueB = 0.0D;
        public boolean flagA = false;
        public boolean flagB = false;
    }

    public static final class XsbdwInfo {
        public boolean flagA = false;
        public boolean flagB = false;
    }

    public static final class DjwtdInfo {
        public double valueA = 0.0D;
        public double valueB = 0.0D;
        public double valueC = 0.0D;
        public double valueD = 0.0D;
        public double valueE = 0.0D;
    }

    /**
     * Ten doubles, valueA through valueJ, all start at 0.0, so an unwritten value reads the same
     * as a written zero.
     */
    public static final class CpxhdInfo {
        public double valueA = 0.0D;
        public double valueB = 0.0D;
        public double valueC = 0.0D;
        public double valueD = 0.0D;
        public double valueE = 0.0D;
        public double valueF = 0.0D;
        public double valueG = 0.0D;
        public double valueH = 0.0D;
        public double valueI = 0.0D;
        public double valueJ = 0.0D;
    }

    public static final class WxcpInfo {
        public boolean flagA = false;
        public boolean flagB = false;
        public int count = 0;
    }
}
