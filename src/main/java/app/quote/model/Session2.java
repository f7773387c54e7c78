/*
 * Holds one quote or search entry: the values inherited from BaseConfig, plus a long list of
 * public fields and nested holder classes that other code fills in directly. Only a fixed set of
 * 30 values travels through a Parcel. The Parcel constructor reads exactly what writeToParcel
 * writes, in the same order, and CREATOR builds instances through that constructor. The copy
 * constructor copies the same set, so in parcelled and copied objects the nested holders, the
 * arrays and most of this class's own fields start at their defaults.
 */
package app.quote.model;

import app.quote.api.BaseConfig;
import app.quote.api.OptionBaseInfo;
import app.quote.api.Schedule;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Inherits setCode, code, name, label, stockTag and the other values that the parcel and copy
 * paths use without declaring them here.
 */
public final class Session2 extends BaseConfig implements Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them. Parcel data carries no names, so
     * adding, removing or reordering a read without the matching write shifts every later value.
     * The constructor is reached through CREATOR.
     */
    protected Session2(Parcel in) {
        setCode = in.readInt();
        code = in.readString();
        name = in.readString();
        label = in.readString();
        category = in.readInt();
        origCategory = in.readInt();
        subCode = in.readInt();
        depth = in.readInt();
        slot = in.readInt();
        precision = in.readInt();
        refPrice = in.readDouble();
        // Each boolean travels as one byte: writeToParcel stores 1 or 0, and any non-zero byte
        // reads back as true.
        debug = in.readByte() != 0;
        strict = in.readByte() != 0;
        tradeStatus = in.readInt();
        tradeDate = in.readInt();
        tradeTime = in.readInt();
        nowPrice = in.readDouble();
        change = in.readDouble();
        changeRatio = in.readDouble();
        highPrice = in.readDouble();
        lowPrice = in.readDouble();
        openPrice = in.readDouble();
        prevSettlePrice = in.readDouble();
        amount = in.readDouble();
        volume = in.readLong();
        turnoverRate = in.readDouble();
        height = in.readInt();
        // createIntArray restores the length-prefixed array written by writeIntArray, and a null
        // array comes back as null.
        stockTag = in.createIntArray();
        closed = in.readByte() != 0;
        locked = in.readByte() != 0;
    }

    /**
     * No file descriptors are written, so the contents mask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted, and every call writes the same 30 values. Keep this sequence in step
     * with the Parcel constructor, field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(setCode);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(label);
        dest.writeInt(category);
        dest.writeInt(origCategory);
        dest.writeInt(subCode);
        dest.writeInt(depth);
        dest.writeInt(slot);
        dest.writeInt(precision);
        dest.writeDouble(refPrice);
        dest.writeByte((byte) (debug ? 1 : 0));
        dest.writeByte((byte) (strict ? 1 : 0));
        dest.writeInt(tradeStatus);
        dest.writeInt(tradeDate);
        dest.writeInt(tradeTime);
        dest.writeDouble(nowPrice);
        dest.writeDouble(change);
        dest.writeDouble(changeRatio);
        dest.writeDouble(highPrice);
        dest.writeDouble(lowPrice);
        dest.writeDouble(openPrice);
        dest.writeDouble(prevSettlePrice);
        dest.writeDouble(amount);
        dest.writeLong(volume);
        dest.writeDouble(turnoverRate);
        dest.writeInt(height);
        dest.writeIntArray(stockTag);
        dest.writeByte((byte) (closed ? 1 : 0));
        dest.writeByte((byte) (locked ? 1 : 0));
    }

    /**
     * The Android framework looks up this static field by the name CREATOR to unparcel Session2,
     * so it must stay public, static and named CREATOR.
     */
    public static final Creator<Session2> CREATOR = new Creator<Session2>() {
        @Override
        public Session2 createFromParcel(Parcel in) {
            return new Session2(in);
        }

        @Override
        public Session2[] newArray(int size) {
            return new Session2[size];
        }
    };

    /**
     * The holder reached through hkData; every number starts at 0, and neither the parcel path nor
     * the copy constructor carries any of it.
     */
    public static final class SummaryStats {
        public double balancePrice = 0;
        public long balanceVolume = 0;
        public double referencePrice = 0;
        public double lowLimitPrice = 0;
        public double highLimitPrice = 0;
        public short direction = 0;
        public long imbalanceVolume = 0;
        public double buyLowLimitPrice = 0;
        public double buyHighLimitPrice = 0;
        public double sellLowLimitPrice = 0;
        public double sellHighLimitPrice = 0;
    }

    /**
     * The holder stored in prePostQuote: four zero-initialised values, also outside the parcel and
     * copy paths.
     */
    public static final class SensorPoint {
        public short status = 0;
        public double nowPrice = 0;
        public double changeRatio = 0;
        public double change = 0;
    }

    /**
     * Stored in the settings field and filled from outside. name and code start as empty strings
     * rather than null, so length checks work before any assignment.
     */
    public static final class Settings {
        /**
         * How much of the matched text the search covers, in percent; 100 is a full match.
         */
        public int percent = 0;
        /**
         * First and last matched character of the code or name; -1 while nothing matched.
         */
        public int start = -1;
        public int end = -1;
        /**
         * 0 matched the code, 1 the name, 2 the pinyin.
         */
        public int type = 0;
        public String name = "";
        public String code = "";
    }

    /**
     * The holder behind the flags field. Most entries are single bytes that default to 0;
     * recordVersion and marketMakeCount are ints.
     */
    public static final class Flags {
        public byte transferType = 0;
        public byte transferStatus = 0;
        public byte tier = 0;
        public byte type = 0;
        public byte tpStatus = 0;
        public byte cqcxStatus = 0;
        public byte hasElevation = 0;
        public int recordVersion = 0;
        public byte isValid = 0;
        public int marketMakeCount = 0;
        public byte diffRight = 0;
    }

    /**
     * The holder behind the extras field; every value is a double that starts at 0.
     */
    public static final class Extras {
        public double netInflow = 0;
        public double netInflow3Day = 0;
        public double lapAvgSpeed = 0;
        public double netInflow10Day = 0;
        public double mainRatio3Day = 0;
        public double mainInflow5Day = 0;
        public double splitAvgSpeed = 0;
        public double splitAvgValue = 0;
        public double bestLapTime = 0;
        public double mainInflow10Min = 0;
        public double mainRatio5Min = 0;
        public double maxSpeed = 0;
        public double mainRatio10Min = 0;
        public double mainInflow30Min = 0;
        public double mainRatio30Min = 0;
        public double mainInflow60Min = 0;
        public double restValue = 0;
        public double minElevation = 0;
        public double maxElevation = 0;
        public double avgElevation = 0;
        public double elevationRange = 0;
        public double mainInflow = 0;
        public double mainRatio = 0;
        public double mainInflow3Day = 0;
        public double netInflow20Day = 0;
        public double mainRatio5Day = 0;
        public double mainInflow3Min = 0;
        public double mainRatio3Min = 0;
        public double mainInflow5Min = 0;
        public double mainRatio60Min = 0;
        public double netInflow5Day = 0;
        /**
         * Net inflow of the column a money-flow list is showing.
         */
        public double value = 0;
    }

    /**
     * The holder behind the metrics field, mixing doubles, ints and two shorts that all start at
     * 0.
     */
    public static final class Metrics {
        public double rorPerYear = 0;
        public double ratePer100k = 0;
        public double ratePer1k = 0;
        public short balance = 0;
        public short kmPace = 0;
        public int grade = 0;
        public int fatigue = 0;
        public int breathRate = 0;
        public int maxBreath = 0;
        public int bodyFat = 0;
        public double fatPercent = 0;
        public double bodyWeight = 0;
        public double startHeartRate = 0;
        public double leadHeartRate = 0;
        public double averageCadence = 0;
        public double underlyingPrice = 0;
        public double averagePowerValue = 0;
        public double conversionPremium = 0;
        public int todayBuy = 0;
        public int fundFetchDay = 0;
        public int interestTo = 0;
        public int fundUseDay = 0;
        public int days = 0;
        public int interestFrom = 0;
        public int occupyDays = 0;
        public double conversionValue = 0;
        public double financingValue = 0;
        public double lendingValue = 0;
        public double priceValue = 0;
        public double rate = 0;
        public double rateValue = 0;
        public int settleDate = 0;
    }

    /**
     * The holder behind details2. Its array fields start null rather than empty, so readers must
     * check for null before taking a length or an index.
     */
    public static final class Details {
        public double[] latList = null;
        public long[] timeList = null;
        public double[] heightList = null;
        public long[] segmentNumList = null;
        public int[] zoneList = null;
        public int[] cadSmoothArray = null;
        public double cadenceTurnAndStepLength = 0;
        public double cadenceTurnAndStepLengthAvg = 0;
        public double avePace = 0;
        public double avePaceIdeal = 0;
        public double flightTime = 0;
        public double stepLengthMm = 0;
        public double gctBalanceLeft = 0;
        public long start_Timestamp = 0;
        public long end_Timestamp = 0;
        public double aveHeight2 = 0;
        public long sessionStartTimeStamp = 0;
        public int lapId = 0;
        public int aveStepFrequence = 0;
        public double strideVariability = 0;
        public double paceVariability = 0;
        public double powerBalance = 0;
        public double dynamicIndex = 0;
        public double loadIntensity = 0;
        public double loadIntensityVeryHigh = 0;
        public double loadIntensityHigh = 0;
        public double loadIntensityMedium = 0;
        public long timestamp = 0;
        public long timestamppprev = 0;
        public double loadIntensityLow = 0;
        public double stepLengthPrevColor = 0;
        public double cadenceProgress = 0.0;
        public double cadenceInterlock = 0.0;
        public double stepLengthMaxlevel = 0.0;
        public double stepLengthMinlevel = 0.0;
        public double stepLengthAve = 0.0;
        public byte pattern = 0;
        public double partialLapDistance = 0.0;
        public boolean completed = false;
        public double partialAltitudeDifference = 0;
        public double strideResult = 0;
        // 五档/十档: prices, volumes and order counts per level
        public double[] buyPrices = null;
        public double[] sellPrices = null;
        public long[] buyVolumes = null;
        public long[] sellVolumes = null;
        public int[] buyOrders = null;
        public int[] sellOrders = null;
        // 委比: (buy - sell) / (buy + sell) of the entrusted volumes
        public double entrustRatio = 0;
        /**
         * These buyVolume and sellVolume fields are separate from the top-level fields of the same
         * names, and writing one does not update the other.
         */
        public long buyVolume = 0;
        public long sellVolume = 0;
        public double totalEntrustVolume = 0;
        public double netEntrustVolume = 0;
        public double buyAvgPrice = 0;
        public double sellAvgPrice = 0;
        public long buyPriceCount = 0;
        public long sellPriceCount = 0;
        public double iopv = 0;
        public long matchVolume = 0;
        public long unmatchedVolume = 0;
        public double matchPrice = 0;
        public double refOpenPrice = 0;
        public double refClosePrice = 0;
        public double refHighPrice = 0;
        public double refLowPrice = 0;
        public double indicativePrice = 0;
        public boolean hasAuction = false;
        public double historyHigh = 0;
        public double historyLow = 0;
        public double weekHigh52 = 0;
        public double weekLow52 = 0;
        public double totalChangeRatio = 0;
        public double return10Day = 0;
        public boolean blockTrade = false;
        public byte activeBsFlag = 0;
        public double lastChange = 0;
        public int repoBuyPrice = 0;
        public int repoAvgBuyPrice = 0;
        public double afterHoursAmount = 0;
        public long afterHoursVolume = 0;
        public double change5Day = 0;
        public double change10Day = 0;
        public double change20Day = 0;
        public double changeMonth = 0;
        public double changeSeason = 0;
        public double changeYear = 0;
        public double changeThisYear = 0;
        public double basePrice = 0;
        public double buyValue = 0;
        public double sellValue = 0;
        public double unfilledValue = 0;
        public double inflow = 0;
        public double outflow = 0;
        /**
         * Details.netInflow is independent of Extras.netInflow and MoneyFlow.netInflow; each
         * holder keeps its own value.
         */
        public double netInflow = 0;
        public double netInflowRatio = 0;
        /**
         * Separate from the outer turnoverRate, and only the outer one is parcelled and copied.
         */
        public double turnoverRate = 0;
        public double volumeRatio = 0;
        public double pbRatio = 0;
        public double peDynamic = 0;
        public double avgPrice = 0;
        public double value = 0;
    }

    /**
     * The holder behind limitInfo, which is null on a new Session2.
     */
    public static final class LimitInfo {
        public double sealAmount = 0;
        public double sealRatio = 0;
    }

    /**
     * The holder behind orderData, which is null until it is assigned.
     */
    public static final class OrderData {
        public double buyAmount = 0;
        public double successRate = 0;
    }

    /**
     * The holder behind moneyFlow; its single value starts at 0.
     */
    public static final class MoneyFlow {
        public double netInflow = 0;
    }

    /**
     * status and openVolume have no initializer and rely on Java's default of 0; the other numeric
     * fields state the 0 explicitly.
     */
    public int status;
    public int attribute = 0;
    // 买卖盘标志 of the latest trade
    public int bsFlag = 0;
    public long innerValue = 0;
    public long openInterest = 0;
    public double positionIncrease = 0;
    public double settlePrice = 0;
    public double premiumRate = 0;
    public double impliedVolatility = 0;
    public double intrinsicValue = 0;
    public double timeValue = 0;
    public double leadChangeValue = 0;
    public int leadSetCode = 0;
    /**
     * String fields here default to empty strings, so callers can test their length before any
     * assignment; they become null only if something sets them to null.
     */
    public String leadName = "";
    public double peRatio = 0;
    public double peValue = 0;
    public long freeFloatShares = 0;
    public double bidPrice = 0;
    public long buyVolume = 0;
    public long sellVolume = 0;
    public long avgVolume = 0;
    public long upperVolume = 0;
    public long lowerVolume = 0;
    public double upperPrice = 0;
    public double lowerPrice = 0;
    public double limitPrice = 0;
    public double chipAmount = 0;
    public long chipVolume = 0;
    public double spreadValue = 0;
    public double rate = 0;
    public double plainValue = 0;
    public double inflow = 0;
    public double outflow = 0;
    public double mainMoney = 0;
    public double activeDegree = 0;
    public double enhanceRatio = 0;
    public double fiveMinChangeRatio = 0;
    public double transferValue = 0;
    public double wbValue = 0;
    public double qbValue = 0;
    public double buyPrice5 = 0;
    public double sellPrice5 = 0;
    public double buyVolume5 = 0;
    public double sellVolume5 = 0;
    public double posX = 0;
    public double posY = 0;
    public double capital = 0;
    public boolean hasExtraInfo = false;
    public boolean hasSpecialShare = false;
    public boolean hasVie = false;
    public boolean isProfitable = false;
    public boolean tradeAllowed = false;
    public boolean halted = false;
    public boolean suspended = false;
    public boolean pending = false;
    public boolean marked = false;
    public boolean flagged = false;
    public boolean tsFlag = false;
    public boolean tradingFlag = false;
    public boolean specialFlag = false;
    public int stockFlag = 0;
    public int flagCode = 0;
    public int tradeCount = 0;
    public int suffixType = 0;
    public int revision = 0;
    public int period = 0;
    public int flag = 0;
    public int latestFlag = 0;
    public int alarmType = 0;
    public String alias = "";
    public String shortName = "";
    public String label2 = "";
    public String remark = "";
    public String note = "";
    public String tradeName = "";
    public String exchange = "";
    public String extendInfo = "";
    public String firstLimitTime = "";
    public long seq = 0;
    public long sequence = 0;
    /**
     * Array fields start null, so an empty array and a missing one are distinct states.
     */
    public int[] types = null;
    public int[] tags = null;
    public int[] tagFlags = null;
    public int[] levels = null;
    /**
     * These holder objects start null, and neither the parcel path nor the copy constructor sets
     * them, so parcelled or copied objects never carry them.
     */
    public LimitInfo limitInfo = null;
    public OrderData orderData = null;
    public MoneyFlow moneyFlow = null;
    /**
     * detailList starts null, not as an empty list.
     */
    public List<Detail> detailList = null;
    public long openVolume;
    public double amplitude = 0;
    /**
     * openPrice, highPrice, lowPrice, prevSettlePrice, volume, amount, turnoverRate, tradeDate and
     * tradeTime are the only fields declared in this class that the parcel and copy paths carry.
     */
    public double openPrice = 0;
    public double highPrice = 0;
    public double lowPrice = 0;
    public double prevSettlePrice = 0;
    public double avgPrice = 0;
    public double limitUpPrice = 0;
    public double limitDownPrice = 0;
    public double turnoverRate = 0;
    public long nowVolume = 0;
    public int riseCount = 0;
    public long volume = 0;
    public double amount = 0;
    public long outerValue = 0;
    public double volumeRatio = 0;
    public double riseSpeed = 0;
    public long pauseTimeTotal = 0;
    public long startPauseTime = 0;
    public byte limitMark = 0;
    public int tradeDate = 0;
    public int tradeTime = 0;
    public double openAmount = 0;
    /**
     * details2 through prePostQuote hold the nested holder classes declared above, except zone,
     * which takes a Schedule; each starts null.
     */
    public Details details2 = null;
    public Settings settings = null;
    public Extras extras = null;
    public Flags flags = null;
    public Metrics metrics = null;
    public Schedule zone = null;
    public SummaryStats hkData = null;
    public SensorPoint prePostQuote = null;
    public double leverageRatio = 0;
    public double leadPrice = 0;
    public double heart_rate = 0;
    public double totalImpact = 0;
    public double cadence = 0;
    /**
     * profile takes an OptionBaseInfo and starts null, like the other object fields.
     */
    public OptionBaseInfo profile = null;
    public int paceTime = 0;
    public int cadenceTime = 0;
    public int stockCount = 0;
    public int limitUpCount = 0;
    public int equalCount = 0;
    public int fallCount = 0;
    public String leadCode = "";
    public String dateTime = "";
    public double enQuality = 0;
    public double enQualityStandard = 0;
    public double leadChangeRatio = 0;
    public int item = 0;

    /**
     * Leaves this class's fields at their declared defaults; inherited values are whatever
     * BaseConfig's no-argument constructor sets.
     */
    public Session2() {
    }

    /**
     * Sets only setCode from id and code from host; every other field keeps its default.
     */
    public Session2(int id, String host) {
        this.setCode = id;
        this.code = host;
    }

    /**
     * Copies the same field set as the parcel path; stockTag is shared by reference, so changing
     * the array through either object affects both.
     */
    public Session2(Session2 other) {
        // Fields outside this list, such as status, the holder objects and most of this class's
        // own values, keep their defaults in the copy rather than taking the values of other.
        this.setCode = other.setCode;
        this.code = other.code;
        this.name = other.name;
        this.label = other.label;
        this.category = other.category;
        this.origCategory = other.origCategory;
        this.subCode = other.subCode;
        this.depth = other.depth;
        this.slot = other.slot;
        this.precision = other.precision;
        this.refPrice = other.refPrice;
        this.debug = other.debug;
        this.strict = other.strict;
        this.tradeStatus = other.tradeStatus;
        this.tradeDate = other.tradeDate;
        this.tradeTime = other.tradeTime;
        this.nowPrice = other.nowPrice;
        this.change = other.change;
        this.changeRatio = other.changeRatio;
        this.highPrice = other.highPrice;
        this.lowPrice = other.lowPrice;
        this.openPrice = other.openPrice;
        this.prevSettlePrice = other.prevSettlePrice;
        this.amount = other.amount;
        this.volume = other.volume;
        this.turnoverRate = other.turnoverRate;
        this.height = other.height;
        this.stockTag = other.stockTag;
        this.closed = other.closed;
        this.locked = other.locked;
    }
}
