/*
 * Builds one chip (cost) distribution per K-line bar on a background HandlerThread and posts the
 * finished list to the caller's Handler. submit copies the bars into message 10, handleMessage
 * decides between a full and an incremental run, and computeChips walks the bars in order. For
 * each bar, accumulateBucket merges the previous bar's distribution, decayed by the bar's
 * turnover, with the day's volume spread evenly from low to high, before percentiles and ratios
 * are derived. The bars, the buckets and the period of each run are kept for the next call, and
 * the scratch arrays are reused across bars and calls on the work thread.
 */
package app.market.chip;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import chip.ChipBucket;

import com.velrodor.sdk.market.data.UPMarketKLineData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 筹码数据计算类，主要用于计算筹码数据数据，计算结果是异步返回。
 */
public class ChipCalculator implements Handler.Callback {
    /**
     * Receives message what 0 whose obj is the List<ChipBucket> of a run.
     */
    private final Handler resultHandler;
    private HandlerThread workThread;
    private final Handler workHandler;

    /**
     * Volatile because stop runs on the caller's thread while the loops read it on the work
     * thread; nothing in this class sets it back to false.
     */
    private volatile boolean cancelled; // 取消状态
    private List<UPMarketKLineData> prevKLines; // 上次传入的K线数据
    private List<ChipBucket> prevChips; // 上次计算结果
    /**
     * Period of the previous run; a different period forces a full recomputation.
     */
    private int lastArg = 0;

    /**
     * Scratch output of accumulateBucket, grown only when too short and dropped after a cancelled
     * run.
     */
    private int[] priceIndex = null, counts = null;
    private float[] volumes = null;

    public ChipCalculator(@NonNull Handler resultHandler) {
        this.cancelled = false;
        this.resultHandler = resultHandler;

        workThread = new HandlerThread("UPMarketChipCalc_WorkThread");
        workThread.start();
        workHandler = new Handler(workThread.getLooper(), this);
    }

    /**
     * 计算筹码
     *
     * @param sections K线数据
     * @param reset    是否全部重新计算
     * @return 计算结果
     */
    private List<ChipBucket> computeChips(List<UPMarketKLineData> sections, boolean reset) {
        // Prices are held as integer ticks of 0.01, so 12.34 becomes tick 1234 and dividing by 100
        // turns a tick back into a price.
        final int priceFactor = 100;
        int startIndex;

        // 筹码计算结果
        List<ChipBucket> results = new ArrayList<>(sections.size());
        long time = System.currentTimeMillis(), totalSize = 0;
        // The last cached bucket is dropped and recomputed together with any new bars: with 300
        // cached buckets, 299 are kept and the loop starts at index 299.
        if (!reset && prevChips != null && prevChips.size() > 1) {
            // 复用上次的结果，从最后一条开始重新计算
            results = new ArrayList<>(prevChips.subList(0, prevChips.size() - 1));
            startIndex = results.size();
        } else {
            startIndex = 0;
        }

        ChipBucket curChip, prevChip;
        for (int i = startIndex; i < sections.size(); i++) {
            // A cancelled run returns the buckets built so far, so the list can be shorter than
            // the bars.
            if (cancelled) {
                return results; // 取消状态
            }
            UPMarketKLineData data = sections.get(i);
            // keepPerc is the share of older chips still held, e.g. turnoverRate 0.05 keeps 0.95;
            // keepShare starts as the day's volume and becomes a per-tick amount below.
            float keepPerc = 1 - data.turnoverRate * 1F,
                keepShare = data.dealVol;
            // Close price in ticks; ticks strictly below it count as profitable chips.
            int round = (int) Math.round(data.closePrice * 100.0);

            curChip = new ChipBucket(data.date);
            results.add(curChip);

            // After the add, results holds i + 1 entries, so for i > 0 this is always the bucket
            // of bar i - 1, which on the incremental path may be a cached one.
            prevChip = i > 0 && results.size() > i - 1 ? results.get(i - 1) : null;

            // 获取最高，最低的箱子
            curChip.highTick = (int) Math.round(data.highPrice * 100.0);
            curChip.lowTick = (int) Math.round(data.lowPrice * 100.0);
            curChip.highPrice = data.highPrice;
            curChip.lowPrice = data.lowPrice;
            // 避免最低和最高价格在同一个箱子导致箱子数量为0问题
            int count = curChip.highTick - curChip.lowTick + 1;

            // The day's volume is spread evenly, e.g. dealVol 6000 over 6 ticks puts 1000 on each
            // tick.
            keepShare = keepShare / count;
            accumulateBucket(keepPerc, prevChip, curChip.lowTick, keepShare, count, curChip);
            curChip.totalVolume = keepShare * count; // 当日的筹码量
            // 当日成本按最低价与最高价的均值估算
            double price = (data.lowPrice + data.highPrice) * curChip.totalVolume / 2;
            curChip.totalCost = price;
            if (prevChip != null) {
                // 叠加上一日按换手衰减后的筹码量和成本
                curChip.totalVolume += prevChip.totalVolume * keepPerc;
                curChip.totalCost += prevChip.totalCost * keepPerc;
            }

            // startTicks stays null only when accumulateBucket returned early on cancellation, and
            // then no statistics are derived.
            if (curChip.startTicks != null) {
                // 5%、95%、15%、85% 分位的价格
                curChip.price5 = -1;
                curChip.price95 = -1;
                curChip.price15 = -1;
                curChip.price85 = -1;

                // Segments come out of accumulateBucket in ascending tick order, so a running sum
                // gives percentiles. With totalVolume 1000 and 100 on each of ticks 1000 to 1009,
                // price5 is 10.00 and price95 is 10.09. A percentile stays -1 when the running sum
                // never reaches its threshold. The concentration ratios below are (high - low) /
                // (low + high) * 100, so 10.00 and 11.00 give about 4.76.
                double total = 0, max = curChip.totalVolume;

                for (int i2 = 0; i2 < curChip.volumes.length; i2++) {
                    float share = curChip.volumes[i2];
                    for (int j2 = 0; j2 < curChip.tickCounts[i2]; j2++) {
                        int price2 = curChip.startTicks[i2] + j2;
                        total += share;
                        // Each percentile takes the first tick whose running total meets its
                        // threshold, so one tick may set several percentiles.
                        if (total >= max * 0.05 && curChip.price5 < 0) {
                            curChip.price5 = price2 / (double) priceFactor;
                        }
                        if (total >= max * 0.15 && curChip.price15 < 0) {
                            curChip.price15 = price2 / (double) priceFactor;
                        }
                        if (total >= max * 0.85 && curChip.price85 < 0) {
                            curChip.price85 = price2 / (double) priceFactor;
                        }
                        if (total >= max * 0.95 && curChip.price95 < 0) {
                            curChip.price95 = price2 / (double) priceFactor;
                        }
                        if (price2 < round) {
                            // 收盘价以下的筹码，即获利筹码
                            curChip.profitVolume = curChip.profitVolume + share;
                        }
                    }
                }
                if (curChip.totalVolume != 0) {
                    curChip.avgCost = curChip.totalCost / curChip.totalVolume; // 平均成本
                    // 获利比例
                    if (curChip.totalVolume >= curChip.profitVolume) {
                        curChip.profitRatio = curChip.profitVolume / curChip.totalVolume;
                    } else {
                        curChip.profitRatio = 1;
                    }
                }

                // 90%筹码集中度(5%与95%分位价格)
                curChip.concentration90 = ((curChip.price95 - curChip.price5) / (curChip.price5 + curChip.price95)) * 100;
                // 70%筹码集中度(15%与85%分位价格)
                curChip.concentration70 = ((curChip.price85 - curChip.price15) / (curChip.price15 + curChip.price85)) * 100;
            }
            // Number of segments over all bars; it is only used in the log line.
            totalSize += curChip.volumes == null ? 0 : curChip.volumes.length;
        }

        // prevKLines already holds the full input here, so size is the bar count of the request
        // rather than of the computed slice.
        Log.d("MarketChipCalc", "Cost time:" + (System.currentTimeMillis() - time)
            + "ms, size:" + prevKLines.size() + "|totalSize:" + totalSize);

        return results;
    }

    public void stop() {
        // Drops queued submissions; the flag then makes a running computation return early, and
        // quitSafely ends the thread after messages that are already due.
        workHandler.removeMessages(10);
        cancelled = true;

        if (workThread != null) {
            workThread.quitSafely();
            workThread = null;
        }
    }

    /**
     * Merges the previous distribution (run-length segments: startTicks, tickCounts, volumes),
     * scaled by rate, with share placed on each of count ticks from start, walking both in
     * ascending tick order like a two-pointer merge.
     */
    private void accumulateBucket(float rate, ChipBucket prevChip, int start, float share, int count, ChipBucket chipBucket) {
        if (cancelled) {
            // 取消状态，分桶结果没用，不需要进行转换。
            return;
        }
        // With no usable previous bucket, today's volume alone forms a single segment.
        if (prevChip == null || prevChip.volumes == null || prevChip.volumes.length == 0) {
            // 没有上一条筹码数据，当日成交即筹码分布
            chipBucket.volumes = new float[]{share};
            chipBucket.startTicks = new int[]{start};
            chipBucket.tickCounts = new int[]{count};
            chipBucket.tickTotal = count;
            return;
        }
        // Every output tick comes from at least one input tick, so prevCount + count bounds the
        // number of output segments.
        int prevCount = prevChip.tickTotal;
        int size = prevCount + count;

        if (priceIndex == null || priceIndex.length < size) {
            // 缓冲区长度不够时重新分配
            priceIndex = new int[size];
            volumes = new float[size];
            counts = new int[size];
        }
        int prevIndex = 0, nextIndex = 0;
        int lastPrice = 0;
        float lastShare = 0;
        // 旧筹码当前分段结束位置的累计箱子数
        int chipNumber = prevChip.tickCounts[0], chipCount = 0, operCount = 0;
        int i = 0;
        while (prevIndex < prevCount || nextIndex < count) {
            if (cancelled) {
                return; // 取消状态
            }
            // 进入旧筹码的下一个分段
            if (prevIndex == chipNumber && i <= prevChip.tickCounts.length - 2) {
                i++;
                chipNumber = chipNumber + prevChip.tickCounts[i];
            }

            // 旧数据的价位
            int oldPrice = Integer.MAX_VALUE;
            // 新数据的价位
            int newPrice = Integer.MAX_VALUE;

            if (nextIndex < count) {
                newPrice = nextIndex + start;
            }
            if (prevIndex < prevCount) {
                // Offset of prevIndex inside segment i. With segments 1000 x3 and 1010 x2,
                // prevIndex 4 gives i 1, chipNumber 5 and offset 2 + 4 - 5 = 1, so tick 1011.
                oldPrice = prevChip.startTicks[i] + (prevChip.tickCounts[i] + prevIndex - chipNumber);
            }

            // 取较低的价位
            int minNumber = Math.min(oldPrice, newPrice);
            float newShare = 0F;
            if (minNumber == oldPrice) {
                // 旧筹码按换手衰减
                newShare += prevChip.volumes[i] * rate;
                prevIndex = prevIndex + 1;
            }
            if (minNumber == newPrice) {
                // 叠加当日的新筹码
                nextIndex = nextIndex + 1;
                newShare = newShare + share;
            }
            // 忽略小于1的筹码
            if (newShare >= 1F) {
                // A tick joins the last segment only if it directly follows it and carries the
                // same share; the first kept tick never joins because lastShare is 0 and newShare
                // is at least 1. For example, old 1000 x3 at 100 with rate 0.9, plus new 1002 to
                // 1003 at 50, gives 1000 x2 at 90, 1002 at 140 and 1003 at 50.
                if (++lastPrice == minNumber && lastShare == newShare) {
                    // 与上一价位连续且筹码量相同，合并到同一分段
                    counts[operCount - 1]++;
                } else {
                    priceIndex[operCount] = minNumber;
                    volumes[operCount] = newShare;
                    counts[operCount] = 1; // 相同箱子个数统计
                    operCount++;
                }
                // Counts kept ticks, not segments; it becomes tickTotal, which the next bar reads
                // as prevCount.
                chipCount++;

                chipBucket.maxVolume = Math.max(newShare, chipBucket.maxVolume);
                lastPrice = minNumber;
                lastShare = newShare;
            }
        }

        // 将记录的分布情况数据复制出来
        chipBucket.volumes = Arrays.copyOf(volumes, operCount);
        chipBucket.startTicks = Arrays.copyOf(priceIndex, operCount);
        chipBucket.tickCounts = Arrays.copyOf(counts, operCount);
        chipBucket.tickTotal = chipCount;
    }

    /**
     * The list is copied, so later changes by the caller don't reach the work thread; queued
     * submissions run in order.
     */
    public void submit(int period, List<UPMarketKLineData> kLines) {
        Message msg = workHandler.obtainMessage(10);
        msg.obj = new ArrayList<>(kLines);
        msg.arg1 = period;
        workHandler.sendMessage(msg);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what != 10) {
            return false;
        }
        if (!(msg.obj instanceof List<?>)) {
            return false;
        }

        // Runs on the work thread, so the scratch arrays and caches are only touched here.
        List<UPMarketKLineData> data = (List<UPMarketKLineData>) msg.obj;
        int period = msg.arg1;
        // 是否要重设
        boolean reset =
            prevKLines == null || prevKLines.isEmpty()
                // k线第一条不同，重新计算
                || data.isEmpty() || prevKLines.get(0).date != data.get(0).date
                // 缓存的筹码数据为空，重新计算
                || prevChips == null || prevChips.isEmpty()
                // 或周期类型不同，重新计算
                || lastArg != period;


        // Example: a reset of 800 bars with a cache of the same period computes bars 0 to 259,
        // then appends the cached buckets after the date of bar 259.
        List<UPMarketKLineData> target = new ArrayList<>(data);
        // 数据过多且有同一周期类型的缓存时，只计算前一部分，其余沿用缓存结果
        boolean part = false;
        // A long reset with a cache of the same period type computes only the first 260 bars and
        // appends cached buckets after the matching date.
        if (reset && lastArg == period && data.size() > 500 && prevChips != null && !prevChips.isEmpty()) {
            target = data.subList(0, 260);
            part = true;
        }

        // Both are stored before the computation, and the log line in computeChips reads
        // prevKLines.
        this.lastArg = period;
        // 缓存数据源
        this.prevKLines = new ArrayList<>(data);
        // 计算筹码
        List<ChipBucket> chips = computeChips(target, reset);
        // 将缓存中该日期之后的筹码接到结果后面
        if (part) {
            // If the date is not found, the loop stops at the last index, nothing is appended, and
            // the size check below triggers a full run.
            int date = chips.get(chips.size() - 1).date, index;
            for (index = 0; index < prevChips.size() - 1; index++) {
                if (prevChips.get(index).date == date) {
                    break;
                }
            }

            chips.addAll(prevChips.subList(index + 1, prevChips.size()));
            // When the buckets do not then cover every bar, the whole series is computed instead.
            if (chips.size() != data.size()) {
                chips = computeChips(data, true);
            }
        }
        // A cancelled run's partial list is cached and posted like any other.
        this.prevChips = new ArrayList<>(chips);

        // 受取消而被动终止，清空缓存，数组不完整不可用。
        if (cancelled) {
            volumes = null;
            priceIndex = null;
            counts = null;
        }

        // The result goes out as what 0 with the bucket list as obj.
        Message result = resultHandler.obtainMessage(0);
        result.obj = chips;
        resultHandler.sendMessage(result);
        return false;
    }
}
