/*
 * Provides static helpers for quote screens: measuring text in double-byte units, shrinking label
 * widths, building Session2 lists from parallel arrays, and merging newly loaded chart data into
 * cached lists. mergeMinuteBars, mergeIndexData and mergeKLineData share one pattern: the new
 * batch overrides the cached tail from where the batch starts, then the result is cut to the
 * newest maxSize entries. mergeSeries instead either appends whole Schedules or splices minute
 * slots inside the last cached Schedule. appendLatestBar turns a live Session2 quote into a
 * one-slot Schedule and passes it through mergeSeries. The merge methods mutate the cached list
 * and may return it, the new list or a trimmed copy.
 */
package app.market.chip;

import app.quote.api.BaseConfig;
import app.quote.api.Schedule;
import app.quote.api.Zone;
import app.quote.model.Messenger;
import app.quote.model.Session2;
import app.util3.ScreenUtils;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.common.util.AndroidUtils;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class MarketDataUtils {

    /**
     * Encodes in GB2312, then decodes as ISO-8859-1 so each byte becomes one char; the length is
     * therefore the byte count, halved and truncated. Two ASCII letters plus one Chinese character
     * are 1+1+2 = 4 bytes, giving 2, while a single ASCII letter gives 0. Null, empty text or an
     * encoding failure gives 0.
     */
    public static int getByteWidth(String text) {
        try {
            if (text != null && text.length() != 0) {
                return (int) (new String(text.getBytes("GB2312"), StandardCharsets.ISO_8859_1).length() / 2d);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static Session2 findByCode(List<Session2> stocks, String code) {
        // Returns the first element whose code matches by TextUtils.equals, so a null code matches
        // an element with a null code; a null or empty list gives null.
        if (stocks != null && !stocks.isEmpty()) {
            for (Session2 stock : stocks) {
                if (TextUtils.equals(stock.code, code)) {
                    return stock;
                }
            }
        }

        return null;
    }

    public static String formatKLineDate(List<UPMarketKLineData> kDatas, int index, String separator) {
        // The index as text is the fallback when index is outside kDatas.
        String date = String.valueOf(index);
        if (AndroidUtils.isValidIndex(kDatas, index)) {
            date = String.valueOf(kDatas.get(index).date);
            // Only the first eight digits are used: 12345678 with separator "-" becomes
            // "1234-56-78", while shorter values come back as plain digits.
            if (date.length() >= 8) {
                date = date.substring(0, 4) + separator + date.substring(4, 6) + separator + date.substring(6, 8);
            }
        }

        return date;
    }

    /**
     * Width shrinks by a dp step chosen from the GB length of name: over 10 gives 9dp, 8 to 10
     * gives 7dp, 7 gives 5dp, 6 gives 3dp, 5 gives 2dp, below 5 nothing. The result never drops
     * under 14, so a width of 20 minus 9dp at a density where that is 18px returns 14 rather than
     * 2.
     */
    public static float adjustLabelWidth(float width, String name) {
        if (!TextUtils.isEmpty(name)) {
            int len = AndroidUtils.getGbLength(name);
            int offset = 0;
            if (len > 10) {
                offset = 9;
            } else if (len >= 8) {
                offset = 7;
            } else if (len == 7) {
                offset = 5;
            } else if (len == 6) {
                offset = 3;
            } else if (len == 5) {
                offset = 2;
            }

            width -= (float) ScreenUtils.dpToPx(offset);
        }

        return Math.max(14.0F, width);
    }

    /**
     * Same shrink pattern keyed on digit count: above 8 gives 9dp, 8 gives 8dp, 7 gives 6dp, 6
     * gives 4dp, 5 gives 2dp, fewer nothing, then clamped to at least 14.
     */
    public static float adjustByDigits(float width, int digits) {
        int offset = 0;
        if (digits > 8) {
            offset = 9;
        } else if (digits == 8) {
            offset = 8;
        } else if (digits == 7) {
            offset = 6;
        } else if (digits == 6) {
            offset = 4;
        } else if (digits == 5) {
            offset = 2;
        }

        return Math.max(14.0F, width - ScreenUtils.dpToPx(offset));
    }

    /**
     * Builds one Session2 per hostArr entry, with hostArr[i] as code, ids[i] as name and the same
     * setCode for all; ids must be non-null and at least as long as hostArr, and a null hostArr
     * yields null, not an empty list.
     */
    public static ArrayList<Session2> toStockList(int rawType, String[] hostArr, String[] ids) {
        if (hostArr == null) {
            return null;
        } else {
            ArrayList<Session2> list = new ArrayList(hostArr.length);
            int length = hostArr.length;
            for (int index = 0; index < length; ++index) {
                Session2 config = new Session2();
                config.setCode = rawType;
                config.code = hostArr[index];
                config.name = ids[index];
                list.add(config);
            }
            return list;
        }
    }

    /**
     * hostArr drives the count, so typeArr must be at least that long; ids may be null to leave
     * names unset, and every entry gets rawType as category.
     */
    public static ArrayList<Session2> toStockListWithType(int[] typeArr, String[] hostArr, String[] ids, int rawType) {
        if (hostArr == null) {
            return null;
        } else {
            ArrayList<Session2> list = new ArrayList(hostArr.length);
            int length = hostArr.length;
            for (int index = 0; index < length; ++index) {
                Session2 config = new Session2();
                config.setCode = typeArr[index];
                config.code = hostArr[index];
                if (ids != null) {
                    config.name = ids[index];
                }
                config.category = rawType;
                list.add(config);
            }
            return list;
        }
    }

     public static ArrayList<Session2> parseStockList(String[] typeStrs, String[] codes) {
        if (typeStrs == null) {
            return null;
        } else {
            // typeArr is sized from typeStrs but toStockListWithType iterates codes, so codes must
            // not be longer than typeStrs; an entry that fails to parse stays 0, and every result
            // has no name and category 0.
            int[] typeArr = new int[typeStrs.length];
            for (int index = 0; index < typeStrs.length; ++index) {
                try {
                    typeArr[index] = Integer.parseInt(typeStrs[index]);
                } catch (NumberFormatException e) {
                }
            }
            return toStockListWithType(typeArr, codes, null, 0);
        }
    }

    /**
     * Drops cached bars from the end while their startIndex is at or after the first new bar's,
     * then appends the new batch. For cached startIndex 1,2,3,4 and new 3,4,5, bars 4 and 3 go,
     * the list becomes 1,2,3,4,5, and with maxSize 4 a copy holding 2,3,4,5 is returned.
     */
    public static List<Zone> mergeMinuteBars(List<Zone> existingList, List<Zone> totalZones, int maxSize) {
        // With nothing new the cached list comes back as is; with nothing cached the new list
        // itself is returned untrimmed.
        if (totalZones != null && !totalZones.isEmpty()) {
            if (existingList != null && !existingList.isEmpty()) {
                Zone lastMinuteBar = totalZones.get(0);
                for (int index = existingList.size() - 1; index >= 0; --index) {
                    Zone minuteBar = existingList.get(index);
                    if (minuteBar.startIndex < lastMinuteBar.startIndex) {
                        break;
                    }
                    existingList.remove(minuteBar);
                }
                existingList.addAll(totalZones);
                // Trimming copies the newest maxSize entries into a fresh ArrayList; otherwise the
                // mutated input list is returned, and a negative maxSize makes subList throw.
                return existingList.size() > maxSize ? new ArrayList(existingList.subList(existingList.size() - maxSize, existingList.size())) : existingList;
            } else {
                return totalZones;
            }
        } else {
            return existingList;
        }
    }

    /**
     * Same tail replacement keyed on date and minutes instead of startIndex.
     */
    public static List<UPMarketIndexData> mergeIndexData(List<UPMarketIndexData> existingList, List<UPMarketIndexData> totalZones, int maxSize) {
        if (totalZones != null && !totalZones.isEmpty()) {
            if (existingList != null && !existingList.isEmpty()) {
                UPMarketIndexData lastIndexData = totalZones.get(0);
                for (int index = existingList.size() - 1; index >= 0; --index) {
                    UPMarketIndexData indexData = existingList.get(index);
                    // Either field being lower ends the scan, so a cached entry with a later date
                    // but an earlier minutes value is kept.
                    if (indexData.date < lastIndexData.date || indexData.minutes < lastIndexData.minutes) {
                        break;
                    }
                    existingList.remove(indexData);
                }
                existingList.addAll(totalZones);
                // A maxSize of 0 or below turns trimming off here, unlike mergeMinuteBars and
                // mergeKLineData.
                return maxSize > 0 && existingList.size() > maxSize ? new ArrayList(existingList.subList(existingList.size() - maxSize, existingList.size())) : existingList;
            } else {
                return totalZones;
            }
        } else {
            return existingList;
        }
    }

    /**
     * Identical to mergeIndexData except that trimming always applies, so maxSize must not be
     * negative.
     */
    public static List<UPMarketKLineData> mergeKLineData(List<UPMarketKLineData> existingList, List<UPMarketKLineData> totalZones, int maxSize) {
        if (totalZones != null && !totalZones.isEmpty()) {
            if (existingList != null && !existingList.isEmpty()) {
                UPMarketKLineData lastKLineData = totalZones.get(0);
                for (int index = existingList.size() - 1; index >= 0; --index) {
                    UPMarketKLineData kLineData = existingList.get(index);
                    if (kLineData.date < lastKLineData.date || kLineData.minutes < lastKLineData.minutes) {
                        break;
                    }
                    existingList.remove(kLineData);
                }

                existingList.addAll(totalZones);
                return existingList.size() > maxSize ? new ArrayList(existingList.subList(existingList.size() - maxSize, existingList.size())) : existingList;
            } else {
                return totalZones;
            }
        } else {
            return existingList;
        }
    }

    /**
     * Chooses between two modes by comparing the start of the last cached Schedule with the start
     * of the last new one. A non-zero, different start means a new period: all new zones are
     * appended and the oldest removed from the front, in place, until at most maxSize remain.
     * Otherwise only the last new zone's slots are merged into the last cached zone, and any other
     * new zones are ignored.
     */
    public static List<Schedule> mergeSeries(List<Schedule> existingList, List<Schedule> totalZones, int maxSize) {
        if (totalZones != null && !totalZones.isEmpty()) {
            if (existingList != null && !existingList.isEmpty()) {
                Schedule lastZone = existingList.get(existingList.size() - 1);
                Schedule newLastZone = totalZones.get(totalZones.size() - 1);
                if (newLastZone.start != 0 && newLastZone.start != lastZone.start) {
                    existingList.addAll(totalZones);
                    while (existingList.size() > maxSize) {
                        existingList.remove(0);
                    }
                    return existingList;
                } else {
                    Schedule.Slot[] newLastZoneSlots = newLastZone.slots;
                    // A new zone without slots leaves the cache unchanged; a cached zone without
                    // slots simply takes the new slots.
                    if (newLastZoneSlots != null && newLastZoneSlots.length != 0) {
                        Schedule.Slot[] slots = lastZone.slots;
                        if (slots != null && slots.length != 0) {
                            Schedule.Slot lastSlot = slots[slots.length - 1];
                            Schedule.Slot newLastSlot = newLastZoneSlots[0];
                            // When the cached zone repeats and the new one does not, new slots
                            // with a lower date are raised to the cached last slot's date
                            // before comparison.
                            if (lastZone.repeating && !newLastZone.repeating && newLastSlot.date < lastSlot.date) {
                                Schedule.Slot[] slotArray = newLastZoneSlots;
                                int slotCount = newLastZoneSlots.length;
                                for (int index = 0; index < slotCount; ++index) {
                                    Schedule.Slot slot = slotArray[index];
                                    slot.date = lastSlot.date;
                                }
                            }
                            // A single new slot at the cached last minute replaces the cached last
                            // slot object; here newLastSlot, taken from index 0, is also the only
                            // new slot.
                            if (newLastZone.slots.length == 1 && lastSlot.minute == newLastSlot.minute) {
                                Schedule.Slot[] newLastSlots = newLastZone.slots;
                                lastZone.slots[lastZone.slots.length - 1] = newLastSlots[newLastSlots.length - 1];
                                return existingList;
                            }

                            // number of existing slots to keep and number of new slots to skip
                            int keepEnd = lastZone.slots.length - 1;
                            // keepEnd is the index of the last cached slot kept, so keepEnd + 1
                            // slots survive, and skipCount counts leading new slots dropped. A new
                            // slot with date and minute both at or above the cached last slot, but
                            // not a later minute, replaces one cached slot; a lower date or minute
                            // is skipped.
                            int skipCount = 0;
                            Schedule.Slot[] newSlots = newLastZone.slots;
                            int newSlotCount = newSlots.length;
                            for (int index = 0; index < newSlotCount; ++index) {
                                Schedule.Slot slot = newSlots[index];
                                // Scanning stops at the first new slot for a later day at or above
                                // the last slot's date; new slots before it either replace
                                // cached slots from the end or are skipped.
                                if (slot.date >= lastSlot.date && slot.minute > lastSlot.minute) {
                                    break;
                                }
                                if (slot.date >= lastSlot.date && slot.minute >= lastSlot.minute) {
                                    --keepEnd;
                                } else {
                                    ++skipCount;
                                }
                            }
                            // For cached minutes 570,571,572 and new 571,572,573 on one date: 571
                            // is skipped, 572 lowers keepEnd from 2 to 1, and 573 ends the scan.
                            // That gives 3 + 2 - 1 = 4 slots: cached 570,571, then new 572,573.
                            Schedule.Slot[] newSlotsArray = new Schedule.Slot[newLastZone.slots.length + (keepEnd + 1) - skipCount];
                            System.arraycopy(lastZone.slots, 0, newSlotsArray, 0, keepEnd + 1);
                            System.arraycopy(newLastZone.slots, skipCount, newSlotsArray, keepEnd + 1, newLastZone.slots.length - skipCount);
                            // Only the last zone's slot array changes; existingList keeps its size
                            // and order.
                            lastZone.slots = newSlotsArray;
                            return existingList;
                        } else {
                            lastZone.slots = newLastZoneSlots;
                            return existingList;
                        }
                    } else {
                        return existingList;
                    }
                }
            } else {
                return totalZones;
            }
        } else {
            return existingList;
        }
    }

    /**
     * Returns a copy made by the Session2 copy constructor, overlaid with name, trade status,
     * category, original category and precision from the record found by setCode and code. Without
     * a record the copy is returned unchanged; a null stock gives null.
     */
    public static Session2 fillFromSettings(Context context, Session2 stock) {
        if (stock == null) {
            return null;
        } else {
            Session2 out = new Session2(stock);
            BaseConfig settings = Messenger.fetchRecord(context, stock.setCode, stock.code);
            if (settings != null) {
                out.name = settings.name;
                out.tradeStatus = settings.tradeStatus;
                out.category = settings.category;
                out.origCategory = settings.origCategory;
                out.precision = settings.precision;
            }
            return out;
        }
    }

    /**
     * Returns null whenever the live quote cannot extend the series: null or empty list, null
     * stock, zero price, a different trade date, an empty last zone, or a minute gap other than
     * one.
     */
    public static List<Schedule> appendLatestBar(List<Schedule> out, Session2 stock, int maxSize) {
        // A nowPrice of 0 counts as no live value.
        if (out != null && !out.isEmpty() && stock != null && stock.nowPrice != 0.0D) {
            Schedule last = out.get(out.size() - 1);
            // The stock's tradeDate must match the last schedule's start, or the series belongs to
            // another period.
            if (last.start != stock.tradeDate) {
                return null;
            } else {
                Schedule.Slot[] slots = last.slots;
                if (slots != null && slots.length > 0) {
                    Schedule.Slot prev = slots[slots.length - 1];
                    // Same minute as the last slot: only price and avgPrice are updated in place.
                    if (prev.minute == stock.status) {
                        prev.price = stock.nowPrice;
                        prev.avgPrice = stock.avgPrice;
                        return out;
                    }

                    // The gap must be exactly 1, either directly or wrapping at 1440: prev.minute
                    // 1439 and status 0 give 1440 + 0 - 1439 = 1.
                    int interval = stock.status - prev.minute;
                    if (interval != 1) {
                        interval = 1440 + stock.status - prev.minute;
                        if (interval != 1) {
                            return null;
                        }
                    }

                    // Sums volume and amount over the last zone's slots, so the new slot receives
                    // only the part of the cumulative totals not yet recorded.
                    long elapsed = 0L;
                    double distance = 0.0D;
                    Schedule.Slot[] slotArr = slots;
                    int slotCount = slots.length;
                    for (int index = 0; index < slotCount; ++index) {
                        Schedule.Slot slot = slotArr[index];
                        elapsed += slot.volume;
                        distance += slot.amount;
                    }

                    Schedule.Slot slot = new Schedule.Slot();
                    slot.minute = (short) stock.status;
                    slot.price = stock.nowPrice;
                    slot.avgPrice = stock.avgPrice;
                    if (stock.details2 != null) {
                        slot.buyVolume = stock.details2.buyVolume;
                        slot.sellVolume = stock.details2.sellVolume;
                    }

                    // Cached volumes 100 and 250 with a cumulative stock.volume of 400 give a slot
                    // volume of 50; a total below the sum is clamped to 0.
                    slot.volume = Math.max(stock.volume - elapsed, 0L);
                    slot.amount = Math.max(stock.amount - distance, 0.0D);
                    slot.date = stock.tradeDate;

                    // The wrapping zone carries the last zone's start, so mergeSeries takes its
                    // slot-merge path rather than appending a new zone.
                    Schedule zone = new Schedule();
                    zone.start = stock.tradeDate;
                    zone.interval = stock.refPrice;
                    zone.slots = new Schedule.Slot[]{slot};

                    List<Schedule> zoneList = new ArrayList(1);
                    zoneList.add(zone);

                    return mergeSeries(out, zoneList, maxSize);
                } else {
                    return null;
                }
            }
        } else {
            return null;
        }
    }
}
