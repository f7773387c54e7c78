/*
 * Plain holder of public fields with no methods: several dozen numbers, flags and strings, two
 * nested entry types, and lists, arrays and a SparseArray of related values. The class is
 * abstract, so objects exist only as subclasses, which add their own fields on top of these.
 * Strings start as empty text, while lists, arrays and nested objects start null and numbers and
 * flags start at zero or false, so readers can use strings directly but must null-check
 * collections.
 */
package app.quote.api;

import android.util.SparseArray;

import java.util.List;

public abstract class BaseConfig {
    /**
     * Entry type of the segments list; every field starts at zero or empty text.
     */
    public static final class Tag {
        public int number = 0;
        public String text = "";
        public String extra = "";
        public int priority = 0;
    }
    /**
     * Entry type of the details list; layout, style and metrics point to other holder types and
     * start null, while kind, size and rank have no initializer and so start at zero.
     */
    public static final class Detail {
        public int id = 0;
        public String name = "";
        public String description = "";
        public int position = 0;
        public short kind;
        public int length = 0;
        public int size;
        public Layout2 layout = null;
        public FxInfo style = null;
        public Timing metrics = null;
        public short rank;
        public String displayValue = "";
    }
    public int setCode = 0;
    public String code = "";
    public String name = "";
    public int matchFlag = 0;
    public String label = "";
    public int precision = 0;
    public double nowPrice = 0.0;
    public double change = 0.0;
    public double changeRatio = 0.0;
    public double refPrice = 0.0;
    public int tradeStatus = 0;
    public int height = 0;
    public int category = 0;
    public int subCode = 0;
    public int origCategory = 0;
    public int subType = 0;
    public int everyHand = 0;
    public boolean statusFlag = false;
    public String nameEx = "";
    public int coinType = 0;
    public double eps = 0.0;
    public double netValue = 0.0;
    public double netAssets = 0.0;
    public double peDynamic = 0.0;
    public double peStatic = 0.0;
    public double peTtm = 0.0;
    public double pbRatio = 0.0;
    public double totalShares = 0.0;
    public double floatShares = 0.0;
    public int tagFlag = 0;
    /**
     * Starts null, separate from the int tagFlag above; nothing here ties the two together.
     */
    public int[] stockTag = null;
    public boolean isMarginable = false;
    public boolean isShortable = false;
    public boolean isTarget = false;
    public boolean hasVoteDiff = false;
    public boolean isCdr = false;
    public boolean isGdr = false;
    public boolean ipoPrime = false;
    public boolean ipoFlag = false;
    public int ipoDate = 0;
    public double issuePrice = 0.0;
    public double issueShares = 0.0;
    public double dividendTtm = 0.0;
    public double dividendLfy = 0.0;
    public double dividendRateTtm = 0.0;
    public double dividendRateLfy = 0.0;
    /**
     * limitRatio and the later limitR are two separate fields, each starting at 0.0.
     */
    public double limitRatio = 0.0;
    public boolean deficit = false;
    public boolean proControl = false;
    public boolean switchOn = false;
    public double debtRatio = 0.0;
    public String industryBlockCode = "";
    public String industryBlockName = "";
    public boolean infoFlag = false;
    public long endDate = 0L;
    public String relationBlockId = "";
    public boolean cas = false;
    public boolean vcm = false;
    public boolean pos = false;
    public double openHighLimitPrice = 0.0;
    public double openLowLimitPrice = 0.0;
    public int warrantType = 0;
    public boolean tszlsrFlag = false;
    public int cqcxStatus = 0;
    public int marketMakeCount = 0;
    public boolean sellBack = false;
    public boolean transferShare = false;
    public double convStockPrice = 0.0;
    public int convStockEndDate = 0;
    public int tradeType = 0;
    public double sellBackPrice = 0.0;
    public double redemptionPrice = 0.0;
    public double issueAmount = 0.0;
    public double remainAmount = 0.0;
    public String bondRating = "";
    public boolean isZqxq = false;
    public int tradePrecision = 0;
    public double sellBackTriggerPrice = 0.0;
    public double forceRedemptionTriggerPrice = 0.0;
    public boolean isRegistered = false;
    public double minPriceChange = 0.0;
    public boolean dayTrading = false;
    public boolean gageFlag = false;
    public String marketSuffix = "";
    public int[] reitsBusinessStatus = null;
    public int depth = 0;
    public double ratio = 0.0;
    public int count = 0;
    public double startX = 0.0;
    public double startY = 0.0;
    public double endX = 0.0;
    public double endY = 0.0;
    public double offsetX = 0.0;
    public double offsetY = 0.0;
    public double totalMarketValue = 0.0;
    public double circulationValue = 0.0;
    public boolean debug = false;
    public boolean verbose = false;
    public boolean strict = false;
    /**
     * segments and details both start null, so a missing list and an empty list are different
     * states for readers.
     */
    public List<Tag> segments = null;
    /**
     * SparseArray maps int keys to strings without boxing the keys; null until assigned.
     */
    public SparseArray<String> names = null;
    public boolean cached = false;
    public int version = 0;
    public boolean ready = false;
    public boolean closed = false;
    public boolean locked = false;
    public int index = 0;
    public double threshold = 0.0;
    public double limitR = 0.0;
    public double speed = 0.0;
    public double accel = 0.0;
    public double decel = 0.0;
    public int slot = 0;
    public boolean paused = false;
    public boolean hidden = false;
    /**
     * The only field here that starts true; hidden starts false on its own, and nothing keeps the
     * two opposite.
     */
    public boolean visible = true;
    public List<Detail> details = null;
    public double factor = 0.0;
    public String title = "";
    public String subtitle = "";
    public boolean inverted = false;
    public long timestamp = 0L;
    public String tag = "";
    public String holdInfo = "";
    public double navPerShare = 0.0;
    public double roe = 0.0;
    public double revenueGrowth3y = 0.0;
    public double profitGrowth3y = 0.0;
    public boolean flagA = false;
    public boolean flagB = false;
    public boolean flagC = false;
    public double gamma = 0.0;
    public double delta = 0.0;
    public int mask = 0;
    public boolean armed = false;
    public int group = 0;
    public boolean selected = false;
    public boolean checked = false;
    public double alpha = 0.0;
    public int rowCount = 0;
    public int colCount = 0;
    public double hueShift = 0.0;
    public double saturationShift = 0.0;
    public double valueShift = 0.0;
    public double bias = 0.0;
    public String key = "";
    public boolean loaded = false;
    public boolean saved = false;
    public int level2 = 0;
    public double radius = 0.0;
    public double angle = 0.0;
    public boolean smooth = false;
    /**
     * A float, separate from the double scale at the end of the class.
     */
    public float scaleF = 0.0F;
    public int upDays = 0;
    /**
     * A short, unlike the int upDays, so it holds at most 32767.
     */
    public short thisYearUpDays = 0;
    public boolean filled = false;
    public boolean flagE = false;
    public boolean flagF = false;
    public String path = "";
    public int[] ids = null;
    /**
     * These last five fields have no initializer and rely on Java defaults, false and 0.0.
     */
    public boolean enabled;
    public boolean active;
    public double maxSpeed;
    public double weight;
    public double scale;
}
