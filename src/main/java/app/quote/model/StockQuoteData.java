/*
 * Holds the parameters and working state of a quote request as a mutable object. At its core are a
 * list of int ids paired index by index with a list of names, a set of hashes of those pairs for
 * membership tests, and a separate set of id_name string keys. Around them sit an int array of
 * codes and many paging, mode and flag values with plain getters and setters. addPair, addAllPairs
 * and clearPairs keep the two lists and the hash set in step, and containsPair answers from the
 * hashes alone. clone copies the pair data into new collections but hands several other slots,
 * such as the code array and the key set, to the copy by reference.
 */
package app.quote.model;

import app.hq.request.AddressCache;
import app.hq.request.SdkConfig;
import app.quote.api.Frame;
import app.quote.api.Waveform;

import com.mitake.core.QuoteItem;
import com.mitake.core.bean.TimeData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StockQuoteData {
    private long timestamp;
    private int startNo;
    private Map<String, Double> valueMap;
    private int period;
    /**
     * ids and names are final parallel lists: entry i of one belongs with entry i of the other,
     * and hashes holds one value per distinct pair.
     */
    private final List<Integer> ids;
    private final List<String> names;
    private List<Frame> klines;
    /**
     * Null until setCode or setCodes is called; getFirstCode treats null and an empty array alike.
     */
    private int[] codeArray;
    private QuoteItem quote;
    private boolean enabled;
    private boolean checked;
    private int level;
    /**
     * Built with AddressCache.makeCacheKey for each pair. Because it is a set, a pair added twice
     * appears twice in the lists but only once here.
     */
    private Set<Integer> hashes;
    private int mode;
    private int[] ranges;
    private boolean visible;
    private double ratio;
    private Map<String, String> textMap;
    private boolean hasMore;
    /**
     * kind and flag are separate bytes: setFlagBool writes kind, while isSingleShot reads flag.
     */
    private byte kind;
    /**
     * Strings of the form id_name, e.g. id 5 with name abc gives 5_abc. Kept apart from the pair
     * lists and added to only by putKeys.
     */
    private Set<String> keys;
    private int priceIndex;
    private boolean hasSource;
    private boolean loaded;
    private String remark;
    private int start;
    private int span;
    private int selectedIndex;
    private boolean selected;
    private String title;
    private String label;
    private int end;
    private String source;
    private int total;
    private List<Waveform> items;
    private double price;
    private int version;
    private int gear;
    private int slot;
    private boolean hasCache;
    private int step;
    private int wantNum;
    private int dayOffset;
    private int[] ranks;
    private int sortKey;
    private boolean active;
    private int pageSize;
    private boolean dirty;
    private boolean ready;
    private byte flag;
    private boolean finished;
    private boolean debug;
    private int pos;
    private byte scale;
    private boolean locked;
    private String name;
    private boolean sorted;
    private boolean orderQueue;
    private double prevClosePrice;
    private double highPrice;
    private double lowPrice;
    private int specialMark;
    private int firstUp;
    private int firstDown;
    private int buyCount;
    private int sellCount;
    private TimeData timeData;

    public StockQuoteData() {
        this(-1, null);
    }

    /**
     * An id of 0 or more seeds the first pair through addPair, so the hash set matches the lists
     * from the start; the no-argument form passes -1 and starts with no pairs.
     */
    public StockQuoteData(int id, String name) {
        this.ids = new ArrayList<Integer>(1);
        this.names = new ArrayList<String>(1);
        // selectedIndex, timestamp, slot, sortKey, pos and priceIndex start at -1; period, version
        // and step start at 1; enabled and active start true. The rest start empty, zero, false or
        // null.
        this.selectedIndex = -1;
        this.keys = new HashSet<String>();
        this.startNo = 0;
        this.wantNum = 0;
        this.span = 0;
        this.timestamp = -1L;
        this.enabled = true;
        this.period = 1;
        this.level = 0;
        this.mode = 0;
        this.kind = 0;
        this.flag = 0;
        this.version = 1;
        this.sorted = false;
        this.pageSize = 0;
        this.hasSource = false;
        this.loaded = false;
        this.source = null;
        this.hashes = new HashSet<Integer>();
        this.slot = -1;
        this.start = 0;
        this.end = 0;
        this.total = 0;
        this.finished = false;
        this.title = null;
        this.visible = false;
        this.locked = false;
        this.step = 1;
        this.scale = 0;
        this.gear = 0;
        this.name = null;
        this.ready = false;
        this.dayOffset = 0;
        this.hasMore = false;
        this.sortKey = -1;
        this.selected = false;
        this.dirty = false;
        this.pos = -1;
        this.active = true;
        this.price = 0.0;
        this.ratio = 0.0;
        this.priceIndex = -1;
        this.hasCache = false;
        this.checked = false;
        this.debug = false;
        if (id >= 0) {
            this.addPair(id, name);
        }
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setHasMore(final boolean hasMore) {
        this.hasMore = hasMore;
    }

    public byte getScale() {
        return this.scale;
    }

    public void setLocked(final boolean locked) {
        this.locked = locked;
    }

    public byte getFlag() {
        return this.flag;
    }

    public void setReady(final boolean ready) {
        this.ready = ready;
    }

    public int getPriceIndex() {
        return this.priceIndex;
    }

    public void setDebug(final boolean debug) {
        this.debug = debug;
    }

    public String getName() {
        return this.name;
    }

    public void setSortKey(final int sortKey) {
        this.sortKey = sortKey;
    }

    public QuoteItem getQuote() {
        return this.quote;
    }

    public void setPeriod(final int period) {
        this.period = period;
    }

    public int getGear() {
        return this.gear;
    }

    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setFlag(final byte flag) {
        this.flag = flag;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void setGear(final int gear) {
        this.gear = gear;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    public int getPos() {
        return this.pos;
    }

    /**
     * No bounds check against the pair count is made here.
     */
    public void setSelectedIndex(final int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Only the upper bound is checked: with two pairs, getId(1) returns the second id and getId(2)
     * returns 0 rather than throwing.
     */
    public int getId(final int idx) {
        if (idx < this.getIdCount()) {
            return this.ids.get(idx);
        }
        return 0;
    }

    /**
     * Walks both lists only up to the shorter length, so ids [1, 2, 3] with names [a, b] add 1_a
     * and 2_b; a null name becomes the text null inside the key.
     */
    public void putKeys(final List<Integer> ids, final List<String> names) {
        for (int i = 0; i < ids.size() && i < names.size(); ++i) {
            this.keys.add(ids.get(i) + "_" + names.get(i));
        }
    }

    public List<Integer> getIds() {
        return this.ids;
    }

    public void setPageSize(final int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setSorted(final boolean sorted) {
        this.sorted = sorted;
    }

    public int getLevel() {
        return this.level;
    }

    /**
     * Stores the boolean as 1 or 0 in kind through setKind; the flag field is left untouched.
     */
    public void setFlagBool(final boolean flag) {
        this.setKind((byte)(flag ? 1 : 0));
    }

    public String getRemark() {
        return this.remark;
    }

    public void setLevel(final int level) {
        this.level = level;
    }

    public int getMode() {
        return this.mode;
    }

    public void setMode(final int mode) {
        this.mode = mode;
    }

    public int getStart() {
        return this.start;
    }

    public void setStart(final int start) {
        this.start = start;
    }

    public int getStartNo() {
        return this.startNo;
    }

    public void setStartNo(final int startNo) {
        this.startNo = startNo;
    }

    public int getSlot() {
        return this.slot;
    }

    public void setSlot(final int slot) {
        this.slot = slot;
    }

    /**
     * Returns 0 when no array is set or it is empty, otherwise the element at index 0.
     */
    public int getFirstCode() {
        return (this.codeArray != null && this.codeArray.length != 0) ? this.codeArray[0] : 0;
    }

    /**
     * Replaces any earlier array with a new one-element array, e.g. setCode(7) makes getCodes
     * return [7] and getFirstCode return 7.
     */
    public void setCode(final int code) {
        this.codeArray = new int[] { code };
    }

    public int[] getCodes() {
        return this.codeArray;
    }

    /**
     * Keeps the caller's array itself, so later writes to it show through getCodes and
     * getFirstCode.
     */
    public void setCodes(final int[] codes) {
        this.codeArray = codes;
    }

    public String getLabel() {
        return this.label;
    }

    public void setWantNum(final int wantNum) {
        this.wantNum = wantNum;
    }

    public int getWantNum() {
        return this.wantNum;
    }

    public int getIdCount() {
        return this.ids.size();
    }

    public int getDayOffset() {
        return this.dayOffset;
    }

    public boolean hasKeys() {
        return !this.keys.isEmpty();
    }

    /**
     * The single-pair path that updates all three structures together; containsPair relies on the
     * hash added here.
     */
    public void addPair(final int id, final String name) {
        this.ids.add(id);
        this.names.add(name);
        this.hashes.add(AddressCache.makeCacheKey(id, name));
    }

    public boolean isActive() {
        return this.active;
    }

    /**
     * Appends both lists whole, then hashes pair by pair, reading names.get(i) for each id index.
     * So names must be at least as long as ids, and callers pass equal lengths to keep the two
     * lists parallel.
     */
    public void addAllPairs(final List<Integer> ids, final List<String> names) {
        this.ids.addAll(ids);
        this.names.addAll(names);
        for (int i = 0; i < ids.size(); ++i) {
            this.hashes.add(AddressCache.makeCacheKey(ids.get(i), names.get(i)));
        }
    }

    public boolean hasSource() {
        return this.hasSource;
    }

    /**
     * Clears all three together so containsPair cannot report a pair that getIds no longer lists;
     * the string keys are cleared separately by clearKeys.
     */
    public void clearPairs() {
        this.ids.clear();
        this.names.clear();
        this.hashes.clear();
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void clearKeys() {
        this.keys.clear();
    }

    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public StockQuoteData clone() {
        // Starts from the no-argument constructor, so the copy holds no pair until the lists are
        // copied below.
        final StockQuoteData obj = new StockQuoteData();
        // ids, names and hashes are copied into the copy's own collections, so adding or clearing
        // pairs on one object leaves the other alone.
        if (!this.ids.isEmpty()) {
            obj.ids.addAll(this.ids);
        }
        if (!this.names.isEmpty()) {
            obj.names.addAll(this.names);
        }
        // codeArray is shared rather than copied, as are keys, items, klines, ranges, ranks,
        // textMap and valueMap further down, so a change inside any of them is seen by both
        // objects.
        obj.codeArray = this.codeArray;
        obj.startNo = this.startNo;
        obj.wantNum = this.wantNum;
        obj.span = this.span;
        obj.timestamp = this.timestamp;
        obj.period = this.period;
        obj.level = this.level;
        obj.mode = this.mode;
        obj.kind = this.kind;
        obj.flag = this.flag;
        obj.version = this.version;
        obj.hasSource = this.hasSource;
        obj.source = this.source;
        obj.hashes.addAll(this.hashes);
        obj.slot = this.slot;
        obj.start = this.start;
        obj.end = this.end;
        obj.total = this.total;
        obj.finished = this.finished;
        obj.loaded = this.loaded;
        obj.title = this.title;
        obj.sorted = this.sorted;
        obj.pageSize = this.pageSize;
        obj.visible = this.visible;
        // Because the set itself is assigned, putKeys, removeKey and clearKeys on either object
        // act on the one shared set.
        obj.keys = this.keys;
        obj.selectedIndex = this.selectedIndex;
        obj.enabled = this.enabled;
        obj.locked = this.locked;
        obj.checked = this.checked;
        obj.debug = this.debug;
        obj.step = this.step;
        obj.scale = this.scale;
        obj.gear = this.gear;
        obj.name = this.name;
        obj.items = this.items;
        obj.klines = this.klines;
        obj.ready = this.ready;
        obj.dayOffset = this.dayOffset;
        obj.hasMore = this.hasMore;
        obj.sortKey = this.sortKey;
        obj.ranges = this.ranges;
        obj.ranks = this.ranks;
        obj.textMap = this.textMap;
        obj.selected = this.selected;
        obj.valueMap = this.valueMap;
        obj.dirty = this.dirty;
        obj.active = this.active;
        obj.label = this.label;
        obj.pos = this.pos;
        obj.remark = this.remark;
        obj.orderQueue = this.orderQueue;
        // quote-related fields are only copied when the SDK supports them
        if (SdkConfig.isSupportShySdk()) {
            obj.quote = this.quote;
            obj.priceIndex = this.priceIndex;
            obj.price = this.price;
            obj.ratio = this.ratio;
            obj.hasCache = this.hasCache;
        }
        // When the SDK check above fails, the copy keeps the constructor's quote null, priceIndex
        // -1, price and ratio 0.0 and hasCache false.
        return obj;
    }

    public boolean isFinished() {
        return this.finished;
    }

    /**
     * Answers from the hash of the pair alone, without scanning ids or names.
     */
    public boolean containsPair(final int id, final String name) {
        return this.hashes.contains(AddressCache.makeCacheKey(id, name));
    }

    public boolean hasCache() {
        return this.hasCache;
    }

    public int getStep() {
        return this.step;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public int[] getTypeList() {
        return this.ranges;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    public List<Frame> getKLines() {
        return this.klines;
    }

    public boolean isLocked() {
        return this.locked;
    }

    /**
     * Bounded by the id count, not by the names list; an index at or beyond that count returns
     * null.
     */
    public String getNameAt(final int idx) {
        if (idx < this.getIdCount()) {
            return this.names.get(idx);
        }
        return null;
    }

    public boolean isReady() {
        return this.ready;
    }

    public List<String> getNames() {
        return this.names;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public byte getKind() {
        return this.kind;
    }

    /**
     * Builds the same id_name text as putKeys, e.g. 5 and abc test for 5_abc, so it matches only
     * keys added that way.
     */
    public boolean containsKey(final int id, final String name) {
        return this.keys.contains(id + "_" + name);
    }

    public int getSpan() {
        return this.span;
    }

    public boolean isSorted() {
        return this.sorted;
    }

    public int getTotal() {
        return this.total;
    }

    /**
     * True for a fresh object, since the constructor sets version to 1.
     */
    public boolean isVersionOne() {
        return this.version == 1;
    }

    public int getEnd() {
        return this.end;
    }

    /**
     * Removing a key that is not present leaves the set unchanged.
     */
    public void removeKey(final int id, final String name) {
        this.keys.remove(id + "_" + name);
    }

    public int getVersion() {
        return this.version;
    }

    public void setStep(final int step) {
        this.step = step;
    }

    public int[] getRanks() {
        return this.ranks;
    }

    public void setKind(final byte kind) {
        this.kind = kind;
    }

    public String getSource() {
        return this.source;
    }

    public void setSpan(final int span) {
        this.span = span;
    }

    public Map<String, String> getTextMap() {
        return this.textMap;
    }

    public void setTotal(final int total) {
        this.total = total;
    }

    public Map<String, Double> getValueMap() {
        return this.valueMap;
    }

    public void setEnd(final int end) {
        this.end = end;
    }

    public List<Waveform> getItems() {
        return this.items;
    }

    public void setVersion(final int version) {
        this.version = version;
    }

    public double getRatio() {
        return this.ratio;
    }

    /**
     * Sets the flag and the string together; hasSource reports the flag without looking at whether
     * source is null.
     */
    public void setSource(final boolean hasSource, final String source) {
        this.hasSource = hasSource;
        this.source = source;
    }

    public double getPrice() {
        return this.price;
    }

    public void setChecked(final boolean checked) {
        this.checked = checked;
    }

    public String getTitle() {
        return this.title;
    }

    public void setVisible(final boolean visible) {
        this.visible = visible;
    }

    public int getSortKey() {
        return this.sortKey;
    }

    public void setFinished(final boolean finished) {
        this.finished = finished;
    }

    public int getPeriod() {
        return this.period;
    }

    public void setHasCache(final boolean hasCache) {
        this.hasCache = hasCache;
    }

    /**
     * A request is sent once unless its flag asks for pushes (1).
     */
    public boolean isSingleShot() {
        // For example, flag 0 from the constructor gives true, and after setFlag with 1 it gives
        // false.
        return this.flag != 1;
    }

    /**
     * Stores the array by reference in ranges, the same field getTypeList returns.
     */
    public void setTypes(final int[] types) {
        this.ranges = types;
    }

    public void setActive(final boolean active) {
        this.active = active;
    }

    /**
     * The constructor does not set orderQueue, so it starts false; clone carries it over.
     */
    public void setOrderQueue(final boolean orderQueue) {
        this.orderQueue = orderQueue;
    }

    public boolean isOrderQueue() {
        return this.orderQueue;
    }

    public double getPrevClosePrice() {
        return this.prevClosePrice;
    }

    public double getHighPrice() {
        return this.highPrice;
    }

    public double getLowPrice() {
        return this.lowPrice;
    }

    public int getSpecialMark() {
        return this.specialMark;
    }

    public int getFirstUp() {
        return this.firstUp;
    }

    public int getFirstDown() {
        return this.firstDown;
    }

    public int getBuyCount() {
        return this.buyCount;
    }

    public int getSellCount() {
        return this.sellCount;
    }

    public TimeData getTimeData() {
        return this.timeData;
    }
}
