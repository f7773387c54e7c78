/*
 * Shows a market index panel: an intraday trend chart for the selected index, six summary rows
 * drawn beside it, a header with a time, name and status label, up to three tabs that switch the
 * index, and an optional statistics strip. Tabs are filled from resource arrays chosen by the
 * index-set code. Picking a tab goes through setIndexData, which highlights the tab, stores the
 * choice in static fields shared by every instance, and requests trend data. startUpdates and
 * stopUpdates gate all network work through the active flag together with visibility. Each trend
 * result triggers a header quote request, and setHqData supplies the snapshot drawn in the summary
 * rows.
 */
package com.velrodor.common.market.indexView;

import app.market.ChangeColors;
import app.market.data.MarketRequests;
import app.market.data.RequestManager;
import app.market.data.ResponseData;
import app.market.data.ResultCallback;
import app.model2.ConfigInfo;
import app.quote.api.Device;
import app.quote.api.Schedule;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.util3.NumberFormatter;
import app.util3.ScreenUtils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.common.ArrayIds;
import com.velrodor.common.ColorIds;
import com.velrodor.common.CommonIds;
import com.velrodor.common.DimenRes2;
import resources.LayoutRes2;
import com.velrodor.common.StringIds;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.MarketDataUtils;
import com.velrodor.common.util.FontUtils;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as its own click listener for the chart, the monitor button, the three tabs and the
 * statistics container, and dispatches on view id in onClick.
 */
public class UPMarketIndexExpandView extends LinearLayout implements View.OnClickListener {

    /**
     * Receives the newly chosen index each time setIndexData accepts an index that differs from
     * the current one.
     */
    public interface OnIndexChangedListener {
        void onIndexChanged(Session2 index);
    }

    /**
     * Subscription key passed to the monitor agent for both fetching and removing the trend
     * subscription. It is static, so every instance uses the same key.
     */
    private static int monitorType = 1;

    /**
     * Holds the last chosen index for each set and survives across instances; getIndex creates a
     * starting value lazily while it is null. alternateIndex holds the choice for set code 2, and
     * defaultIndex holds it for any other code.
     */
    private static Session2 defaultIndex;
    private static Session2 alternateIndex;

    private UPMarketUIStockTrendView trendView;
    private View chartArea;

    private TextView timeText;
    private TextView nameText;
    private TextView labelText;

    private UPHSStatisticsContainer statisticsContainer;

    private boolean showHSStatistics;

    private Paint gridPaint;
    private Paint labelPaint;
    private Paint valuePaint;

    /**
     * Selects which resource arrays fill the tabs and which static slot stores the choice: 2
     * selects the alternate set and any other value the default.
     */
    private int indexSetCode = 0;

    /**
     * Minute trend currently shown. It is cleared when a new request starts and replaced by the
     * merged list on each result.
     */
    private List<Schedule> trendPoints;
    private UPMarketMonitorAgent monitorAgent;

    private OnIndexChangedListener callback;
    protected Session2 currentIndex;

    private RequestManager quoteRequester;
    /**
     * Start of the newest trading date seen, in millis. It is reset to 0 at the start of each
     * request and set when a result begins on a later date than the held list.
     */
    private long lastDateMillis;

    /**
     * Scratch arrays for the six summary rows, reused by both the label pass and the value pass on
     * every draw.
     */
    private String[] rowLabels = new String[6];
    private int[] rowColors = new int[6];
    private float[] rowBaselines = new float[6];
    /**
     * Latest snapshot for the current index from setHqData. Null makes the rows show dashes, and
     * it is reset whenever the index changes.
     */
    private Session2 hqIndex;
    /**
     * Maps each visible tab view to the index it selects; refreshTabs rebuilds it.
     */
    private Map<TextView, Session2> tabIndexMap = new HashMap<>();
    /**
     * Set by startUpdates and cleared by stopUpdates; requestTrend and setVisibility fetch only
     * while it is true.
     */
    private boolean active = false;
    /**
     * Shared by the two date conversions; the pattern reads and writes an eight-digit
     * year-month-day integer.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    private View indexBar;
    /**
     * Lets asynchronous callbacks drop their results once the view has left the window.
     */
    private boolean windowAttached = false;
    /**
     * Read when inflation finishes and by refreshTabs; when true, the right margin is dropped from
     * the chart render width.
     */
    private boolean hideIndexLayout = false;

    public UPMarketIndexExpandView(Context context) {
        this(context, null);
    }

    public UPMarketIndexExpandView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        windowAttached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        windowAttached = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Inflates the content into this layout itself, so every findViewById below finds children
        // of this view.
        LayoutInflater.from(getContext()).inflate(LayoutRes2.t, this);

        trendView = findViewById(CommonIds.D3);
        trendView.setPaintFont(FontUtils.getDefaultTypeface(getContext()));
        trendView.setOnClickListener(this);

        chartArea = findViewById(CommonIds.y3);

        timeText = findViewById(CommonIds.C3);
        nameText = findViewById(CommonIds.A3);
        labelText = findViewById(CommonIds.B3);

        // isMonitorEnabled returns true here, so the button is wired; the else branch hides the
        // button whenever the method returns false.
        if(isMonitorEnabled()){
            findViewById(CommonIds.z3).setOnClickListener(this);
        }else{
            findViewById(CommonIds.z3).setVisibility(GONE);
        }

        statisticsContainer = findViewById(CommonIds.o3);
        indexBar = findViewById(CommonIds.x3);
        indexBar.setVisibility(hideIndexLayout ? GONE : VISIBLE);

        // Runs before monitorAgent and quoteRequester exist. requestTrend does nothing until
        // startUpdates sets active, so the agent is not reached from here.
        refreshTabs();

        trendView.setLongClickEnabled(false);

        MarketIndexChartView mciv = new MarketIndexChartView(getContext(), trendView, 3);
        trendView.addExtraRender(mciv);

        Resources res = getResources();
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(res.getColor(ColorIds.j));
        gridPaint.setStyle(Paint.Style.STROKE);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(res.getColor(ColorIds.H));

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(-702906);
        valuePaint.setTypeface(FontUtils.getDefaultTypeface(getContext()));

        final int textSize = res.getDimensionPixelSize(DimenRes2.A);
        labelPaint.setTextSize(textSize);
        valuePaint.setTextSize(textSize);

        monitorAgent = new UPMarketMonitorAgent(getContext());

        quoteRequester = new RequestManager(getContext(), 3000);

    }

    /**
     * Ignores null, and ignores an index whose set code and code match the current one, so
     * re-selecting the active tab does nothing. Otherwise it stores the index in the static slot
     * for the current set, updates tab highlighting and chart data, clears the minute line and
     * snapshot, requests a fresh trend and notifies the callback.
     */
    public void setIndexData(Session2 index) {
        if(index == null) {
            return;
        }

        boolean changed = currentIndex == null ||
                index.setCode != currentIndex.setCode ||
                !TextUtils.equals(index.code, currentIndex.code);

        if(!changed) return;

        currentIndex = index;
        if(indexSetCode == 2) {
            alternateIndex = index;
        } else {
            defaultIndex = index;
        }

        Iterator<Map.Entry<TextView, Session2>> iterator = tabIndexMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<TextView, Session2> entry = iterator.next();
            TextView key = entry.getKey();
            Session2 value = entry.getValue();
            // Matches tabs by set code and code rather than by identity, so an index object built
            // elsewhere still highlights its tab. If no tab matches, no tab is selected and the
            // chart data is not replaced in this loop.
            if(value.setCode == index.setCode && TextUtils.equals(value.code, index.code)) {
                key.setSelected(true);
                trendView.setData(index);
                key.setTextColor(getContext().getResources().getColor(ColorIds.i));
            }else{
                key.setSelected(false);
                key.setTextColor(getContext().getResources().getColor(ColorIds.h));
            }
        }

        requestTrend();

        // Clears the old index's minute line and snapshot at once, so its values are not drawn
        // while the new request is pending.
        trendView.setMinuteData(1, null);
        hqIndex = null;
        invalidate();

        if(callback != null) {
            callback.onIndexChanged(index);
        }
    }

    /**
     * Switching sets rebuilds the tabs and reselects the stored index for the new set.
     */
    public void setIndexSetCode(int code) {
        indexSetCode = code;
        refreshTabs();
    }

    /**
     * Also wires the container's click; it must be called after inflation, because the container
     * is looked up then.
     */
    public void setShowHSStatistics(boolean showStatistics) {
        statisticsContainer.setVisibility(showStatistics ? VISIBLE : GONE);
        statisticsContainer.setOnClickListener(this);
        showHSStatistics = showStatistics;
    }

    /**
     * Acts only when the visibility actually changes. Any change drops the trend subscription and
     * cancels statistics, and becoming visible while active restarts both. Hiding the view
     * therefore stops network updates without clearing active, so showing it again resumes them.
     */
    @Override
    public void setVisibility(int visibility) {
        if(getVisibility() != visibility) {
            super.setVisibility(visibility);
            unsubscribeMonitor();
            cancelStatistics();
            if(active && visibility == VISIBLE) {
                requestTrend();
                loadStatistics();
            }
        }
    }

    public boolean hasStatistics() {
        return showHSStatistics;
    }

    public boolean isMonitorEnabled(){
        return true;
    }

    public void startUpdates() {
        active = true;
        requestTrend();
        loadStatistics();
    }

    public void stopUpdates() {
        active = false;
        unsubscribeMonitor();
        cancelStatistics();
    }

    /**
     * Starts a fresh trend subscription for the current index and needs active, visible and a
     * non-null current index. The held list is cleared first, so the start number computed from it
     * is 0.
     */
    public void requestTrend() {
        if(active && getVisibility() == View.VISIBLE && currentIndex != null) {
            lastDateMillis = 0;
            if(trendPoints != null) {
                trendPoints.clear();
            }
            StockQuoteData data = new StockQuoteData(currentIndex.setCode, currentIndex.code);
            data.setStartNo(getLastValueIndex(trendPoints));
            if(lastDateMillis > 0) {
                data.setSpan(millisToDateInt(lastDateMillis));
            }
            monitorAgent.fetchCode9(monitorType, data, new QuoteCallback() {
                @Override
                public void onResult(MarketDataResult result) {
                    // Results for a detached view, or results not in default mode, are dropped
                    // before any state is touched.
                    if(!windowAttached) {
                        return;
                    }
                    if(!result.isDefaultMode()) {
                        return;
                    }
                    List<Schedule> points = result.getIndexList();
                    // Compares first entries: if the held list starts earlier than the new one,
                    // the new start date is recorded. A date that fails to parse gives 0 and is
                    // ignored.
                    if(isTrendStale(trendPoints, points)) {
                        long millis = parseDateToMillis(points.get(0).start);
                        if(millis > 0) {
                            lastDateMillis = millis;
                        }
                    }
                    // Merging with the previous list keeps points already shown; the result is
                    // handed back to the chart and also sets the monitor start position to the last
                    // slot index.
                    trendPoints = ChangeFormatUtil.mergeMinuteData(trendPoints, points, 1);
                    trendView.setMinuteData(1, trendPoints);
                    monitorAgent.setStartNo(monitorType, getLastValueIndex(trendPoints));
                    // Every trend update also refreshes the header quote.
                    loadIndexQuote();
                }
            });
        }
    }

    /**
     * True only when both lists are non-empty and the held list's first start value is smaller
     * than the new list's; a null or empty list on either side gives false.
     */
    private boolean isTrendStale(List<Schedule> from, List<Schedule> to) {
        if(from == null || from.isEmpty() || to == null || to.isEmpty()) {
            return false;
        }
        Schedule first = from.get(0);
        Schedule other = to.get(0);
        return first.start < other.start;
    }

    /**
     * Cancels request id 2, the same id loadStatistics uses, and does nothing while statistics are
     * hidden.
     */
    public void cancelStatistics() {
        if(quoteRequester != null && hasStatistics()) {
            quoteRequester.cancel(2);
        }
    }

    public void unsubscribeMonitor() {
        monitorAgent.removeItem(monitorType);
    }

    /**
     * Returns the index of the last slot in the list's last entry; for example, 5 slots give 4. A
     * null or empty list, or a last entry without slots, gives 0.
     */
    private int getLastValueIndex(List<Schedule> trends) {
        if(trends != null && !trends.isEmpty()) {
            Schedule point = trends.get(trends.size() - 1);
            if(point.slots != null && point.slots.length != 0) {
                return point.slots.length - 1;
            }
        }

        return 0;
    }

    /**
     * A null entry clears all three header texts. The context check guards against callbacks that
     * arrive late.
     */
    private void updateHeader(Device day) {
        Context context = getContext();
        if(context == null) {
            return;
        }

        if(day != null) {
            // rows is formatted as an HHmmss time, so 93000 shows as 09:30.
            timeText.setText(formatTime(day.rows));
            nameText.setText(day.model);

            updateLabel(context, labelText, day.cols);
        }else {
            timeText.setText(null);
            nameText.setText(null);
            labelText.setText(null);
        }
    }

    /**
     * Codes 3 and 4 share one colour and code 5 uses another; any other code clears the text and
     * applies the fallback colour.
     */
    private void updateLabel(Context context, TextView labelText, int label) {
        if(label == 3) {
            labelText.setText(StringIds.Z0);
            labelText.setTextColor(ContextCompat.getColor(context, ColorIds.v));
        } else if(label == 4) {
            labelText.setText(StringIds.X0);
            labelText.setTextColor(ContextCompat.getColor(context, ColorIds.v));
        } else if(label == 5) {
            labelText.setText(StringIds.Y0);
            labelText.setTextColor(ContextCompat.getColor(context, ColorIds.n));
        } else {
            labelText.setText(null);
            labelText.setTextColor(ContextCompat.getColor(context, ColorIds.l));
        }
    }

    /**
     * Requests with id 2 so that cancelStatistics can cancel it. Only the first statistics item is
     * shown, and a missing or empty list leaves the previous numbers in place.
     */
    public void loadStatistics() {
        if(quoteRequester == null || !hasStatistics()) {
            return;
        }

        StockQuoteData data = new StockQuoteData();
        data.setCode(12);
        quoteRequester.fetchDetail(2, data, new ResultCallback() {
            @Override
            public void onResult(ResponseData data) {
                ConfigInfo config = data.getConfig();
                if(config != null && config.statisticsList != null && !config.statisticsList.isEmpty()) {
                    ConfigInfo.StatisticsItem item = config.statisticsList.get(0);
                    statisticsContainer.setStatistics(item.zNum, item.ppNum, item.dNum);
                }
            }
        });
    }

    /**
     * Asks for a single board entry. Only the response to the first request updates the header,
     * and only while the view is attached.
     */
    private void loadIndexQuote() {
        if(getContext() == null) {
            return;
        }

        StockQuoteData data = new StockQuoteData();
        data.setCode(0);
        data.setWantNum(1);
        MarketRequests.fetchBoardList(getContext(), data, new ResultCallback() {
            @Override
            public void onResult(ResponseData data) {
                if(windowAttached && data.isFirstRequest()) {
                    List<Device> values = data.getDays();
                    if(values != null && !values.isEmpty()) {
                        updateHeader(values.get(0));
                    } else {
                        updateHeader(null);
                    }
                }
            }
        });
    }

    /**
     * Draws after the children so the lines sit on top: one across the top, one vertical at the
     * chart area's left edge and one across at its bottom. The summary rows are drawn after the
     * lines.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        final int chartLeft = chartArea.getLeft();
        final int chartBottom = chartArea.getBottom();
        canvas.drawLine(0, 0, getWidth(), 0, gridPaint);
        canvas.drawLine(chartLeft, 0, chartLeft, chartBottom, gridPaint);
        canvas.drawLine(0, chartBottom, getWidth(), chartBottom, gridPaint);

        drawRows(canvas);
    }

    /**
     * Splits the chart area's padded height into six equal rows and draws each label at x 0 and
     * each value after the label column, both centred vertically. The canvas is translated to the
     * padded top-left corner and restored at the end, so the translation does not carry into later
     * drawing.
     */
    private void drawRows(Canvas canvas) {
        final Context context = getContext();
        Resources res = getResources();

        final int left = chartArea.getLeft() + chartArea.getPaddingLeft();
        final int top = chartArea.getTop() + chartArea.getPaddingTop();
        final int right = chartArea.getRight() + chartArea.getPaddingRight();
        final int bottom = chartArea.getBottom() - chartArea.getPaddingBottom();

        final float rowHeight = (bottom - top) / 6F;

        int saveCount = canvas.getSaveCount();
        canvas.translate(left, top);

        rowLabels[0] = res.getString(StringIds.w);
        rowLabels[1] = res.getString(StringIds.x);
        rowLabels[2] = res.getString(StringIds.z);
        rowLabels[3] = res.getString(StringIds.y);
        rowLabels[4] = res.getString(StringIds.u);
        rowLabels[5] = res.getString(StringIds.v);

        Paint.FontMetrics fm = labelPaint.getFontMetrics();
        float headCenterY = rowHeight / 2F;
        // Centres text in a row with baseline = row centre − (ascent + descent) / 2. With a 60px
        // row, ascent −28 and descent 8, the first baseline is 30 + 10 = 40.
        rowBaselines[0] = headCenterY - (fm.ascent + fm.descent) / 2F;
        rowBaselines[1] = headCenterY + rowHeight - (fm.ascent + fm.descent) / 2F;
        rowBaselines[2] = headCenterY + rowHeight * 2 - (fm.ascent + fm.descent) / 2F;
        rowBaselines[3] = headCenterY + rowHeight * 3 - (fm.ascent + fm.descent) / 2F;
        rowBaselines[4] = headCenterY + rowHeight * 4 - (fm.ascent + fm.descent) / 2F;
        rowBaselines[5] = headCenterY + rowHeight * 5 - (fm.ascent + fm.descent) / 2F;
        // Replaces the label colour set during inflation, on every draw.
        labelPaint.setColor(ContextCompat.getColor(getContext(), ColorIds.J));

        drawTextRows(canvas, rowLabels, null, 0, rowBaselines, labelPaint);

        int upColor = ChangeColors.getRiseColor(context);
        int equalColor = res.getColor(ColorIds.H);
        int downColor = ChangeColors.getFallColor(context);

        Session2 data = hqIndex;

        // Without a snapshot, each value is a dash in a fixed colour for its row.
        if(data == null) {
            rowLabels[0] = "-";
            rowLabels[1] = "-";
            rowLabels[2] = "-";
            rowLabels[3] = "-";
            rowLabels[4] = "-";
            rowLabels[5] = "-";

            rowColors[0] = upColor;
            rowColors[1] = downColor;
            rowColors[2] = equalColor;
            rowColors[3] = upColor;
            rowColors[4] = equalColor;
            rowColors[5] = downColor;
        } else {
            // High and low are formatted to the index's precision and coloured against the
            // reference price; the amount and the three counts use fixed colours.
            rowLabels[0] = NumberFormatter.formatDecimal(data.highPrice, data.precision);
            rowLabels[1] = NumberFormatter.formatDecimal(data.lowPrice, data.precision);
            rowLabels[2] = NumberFormatter.formatAmount(data.amount);
            rowLabels[3] = String.valueOf(data.riseCount);
            rowLabels[4] = String.valueOf(data.equalCount);
            rowLabels[5] = String.valueOf(data.fallCount);

            rowColors[0] = ChangeColors.colorOrDefault(context, data.highPrice, data.refPrice);
            rowColors[1] = ChangeColors.colorOrDefault(context, data.lowPrice, data.refPrice);
            rowColors[2] = equalColor;
            rowColors[3] = upColor;
            rowColors[4] = equalColor;
            rowColors[5] = downColor;
        }

        fm = valuePaint.getFontMetrics();
        headCenterY = rowHeight / 2F;
        float rowStartY = headCenterY - (fm.ascent + fm.descent) / 2F;
        // Values start right after the widest label column plus a gap
        String labelWidthText = res.getString(StringIds.w);
        Rect bounds = new Rect();
        labelPaint.getTextBounds(labelWidthText, 0, labelWidthText.length(), bounds);
        int textWidth = bounds.width() + res.getDimensionPixelSize(DimenRes2.w);

        // Value baselines reuse the array, now centred with the value paint's metrics, which can
        // differ from the label paint's.
        rowBaselines[0] = rowStartY;
        rowBaselines[1] = rowStartY + rowHeight;
        rowBaselines[2] = rowStartY + rowHeight * 2;
        rowBaselines[3] = rowStartY + rowHeight * 3;
        rowBaselines[4] = rowStartY + rowHeight * 4;
        rowBaselines[5] = rowStartY + rowHeight * 5;

        drawTextRows(canvas, rowLabels, rowColors, textWidth, rowBaselines, valuePaint);

        canvas.restoreToCount(saveCount);
    }

    /**
     * A null colour array keeps the paint's current colour for every row. colors, when given, and
     * baseLines are read with the same index as rows, so they must be at least as long as rows.
     */
    private void drawTextRows(Canvas canvas, String[] rows, int[] colors, int x, float[] baseLines, Paint paint) {
        for(int i = 0; i < rows.length; i++) {
            if(colors != null) {
                paint.setColor(colors[i]);
            }
            canvas.drawText(rows[i], x, baseLines[i], paint);

        }
    }

    // Turns an HHmmss time value into "HH:mm"
    private String formatTime(int time) {
        // Drops the seconds, pads to four digits on the left, then inserts the colon: 93015
        // becomes 930, then 0930, then 09:30.
        StringBuilder sb = new StringBuilder(5);
        sb.append(time / 100);
        for(int index = 0, length = 4 - sb.length(); index < length; index ++) {
            sb.insert(0, '0');
        }
        sb.insert(2, ':');
        return sb.toString();
    }

    /**
     * The chart opens the current index's quote page, and the three tabs select their mapped index
     * through setIndexData. The monitor button and the statistics container open router targets.
     */
    @Override
    public void onClick(View v) {
        Context context = getContext();
        int id = v.getId();
        if(id == CommonIds.D3) {
            UPRouterUtil.openSingleStockQuick(context, currentIndex.setCode, currentIndex.code);
        } else if(id == CommonIds.z3) {
            UPRouterUtil.openMarketSubject(context, "change");
        } else if(id == CommonIds.u3){
            setIndexData(tabIndexMap.get((TextView) v));
        } else if(id == CommonIds.v3){
            setIndexData(tabIndexMap.get((TextView) v));
        } else if(id == CommonIds.w3){
            setIndexData(tabIndexMap.get((TextView) v));
        } else if(id == CommonIds.o3) {
            UrlRouter.openUrl(getContext(), "");
        }
    }
    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setCallback(OnIndexChangedListener l) {
        callback = l;
    }

    /**
     * Ignored while the view is not visible, and for data whose set code and code differ from the
     * current index, so a snapshot for a previous tab is never drawn. It dereferences both data
     * and currentIndex, so both must be non-null.
     */
    public void setHqData(Session2 data) {
        if(getVisibility() != View.VISIBLE) {
            return;
        }

        if(data.setCode == currentIndex.setCode && TextUtils.equals(data.code, currentIndex.code)) {
            hqIndex = data;
            trendView.setData(data);
            invalidate();
        }
    }

    /**
     * Set code 2 reads one triple of resource arrays and any other code reads another; the utility
     * turns each triple into index entries, with 5 passed as its last argument.
     */
    private List<Session2> getIndexListBySetCode() {
        if(indexSetCode == 2) {
            return MarketDataUtils.toStockListWithType(getResources().getIntArray(ArrayIds.l), getResources().getStringArray(ArrayIds.j), getResources().getStringArray(ArrayIds.k), 5);
        } else {
            return MarketDataUtils.toStockListWithType(getResources().getIntArray(ArrayIds.o), getResources().getStringArray(ArrayIds.m), getResources().getStringArray(ArrayIds.n), 5);
        }
    }

    /**
     * Fills at most three tabs in list order; entries after the third get no tab, and tabs without
     * an entry stay hidden from resetTabs. Each entry's precision is forced to 2. It then
     * reselects the stored index for the current set and sizes the chart's render area.
     */
    private void refreshTabs() {
        resetTabs();

        List<Session2> indexList = getIndexListBySetCode();
        int maxNameLength = 1;
        for(int i = 0; i < indexList.size(); i++){
            Session2 index = indexList.get(i);
            index.precision = 2;

            if(!TextUtils.isEmpty(index.name)) {
                maxNameLength = Math.max(maxNameLength, index.name.length());
            }

            if(i == 0){
                TextView tab = findViewById(CommonIds.u3);
                tab.setText(index.name);
                tab.setOnClickListener(this);
                tab.setVisibility(VISIBLE);
                tabIndexMap.put(tab, index);
            }else if(i == 1){
                TextView tab = findViewById(CommonIds.v3);
                tab.setText(index.name);
                tab.setOnClickListener(this);
                tab.setVisibility(VISIBLE);
                tabIndexMap.put(tab, index);
            }else if(i == 2){
                TextView tab = findViewById(CommonIds.w3);
                tab.setText(index.name);
                tab.setOnClickListener(this);
                tab.setVisibility(VISIBLE);
                tabIndexMap.put(tab, index);
            }
        }

        // setIndexData returns early when the stored index matches the current one, so tab
        // highlighting is refreshed only when the index actually changes.
        setIndexData(getIndex(indexSetCode));
        int height = getResources().getDimensionPixelSize(DimenRes2.y);
        int width = getResources().getDimensionPixelSize(DimenRes2.x);
        int marginRight = getResources().getDimensionPixelSize(DimenRes2.v);
        if(hideIndexLayout){
            marginRight = 0;
        }
        // Width is screen width minus a fixed width and the margin: a 1080 screen, width 300 and
        // margin 20 give 760, or 780 with the index bar hidden.
        Rect r = new Rect(0, 0, ScreenUtils.getScreenWidth(getContext()) - width - marginRight, height);
        trendView.setRenderRect(0, r);
        trendView.setData(getIndex(indexSetCode));
    }

    /**
     * Clears the map, then blanks, hides and unhooks all three tabs so that refreshTabs starts
     * from nothing.
     */
    private void resetTabs() {
        tabIndexMap.clear();
        TextView tab = findViewById(CommonIds.u3);
        tab.setText("");
        tab.setOnClickListener(null);
        tab.setVisibility(GONE);
        TextView tab1 = findViewById(CommonIds.v3);
        tab1.setText("");
        tab1.setOnClickListener(null);
        tab1.setVisibility(GONE);
        TextView tab2 = findViewById(CommonIds.w3);
        tab2.setText("");
        tab2.setOnClickListener(null);
        tab2.setVisibility(GONE);
    }

    /**
     * Returns the stored index for the default slot, creating it if needed.
     */
    public static Session2 getGlobalIndex() {
        return getIndex(0);
    }

    /**
     * Lazily creates the same starting index for either slot, with set code 1, code 000001 and
     * precision 2; later setIndexData calls replace it. Being static, the result is shared by
     * every instance.
     */
    public static Session2 getIndex(int indexSetCode) {
        if(indexSetCode == 2){
           if(alternateIndex == null){
               alternateIndex = new Session2();
               alternateIndex.setCode = 1;
               alternateIndex.code = "000001";
               alternateIndex.name = "沪";
               alternateIndex.precision = 2;
           }
           return alternateIndex;
        }
        if(defaultIndex == null){
            defaultIndex = new Session2();
            defaultIndex.setCode = 1;
            defaultIndex.code = "000001";
            defaultIndex.name = "沪";
            defaultIndex.precision = 2;
        }
        return defaultIndex;
    }

    /**
     * May be called before inflation: the flag is kept and applied when inflation finishes. Called
     * afterwards, it toggles the bar, but the render width changes only on the next refreshTabs.
     */
    public void setHideIndexLayout(boolean hide) {
        if(indexBar != null){
            indexBar.setVisibility(hide ? GONE : VISIBLE);
        }
        hideIndexLayout = hide;
    }

    /**
     * Reads an eight-digit year-month-day integer as the start of that day in the default time
     * zone. Input that fails to parse returns 0, which the trend callback treats as unknown.
     */
    private long parseDateToMillis(int date) {
        try {
            return dateFormat.parse(String.valueOf(date)).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    /**
     * Inverse of parseDateToMillis: formats the millis as year-month-day digits and reads them
     * back as an int.
     */
    private int millisToDateInt(long millis) {
        try {
            return Integer.parseInt(dateFormat.format(new Date(millis)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
