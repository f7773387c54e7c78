/*
 * Draws a vertical stack of chart renderers, with the main chart first and sub-charts below it,
 * and turns touches into horizontal scrolling, pinch zoom, a crosshair and a draggable two-handle
 * interval selection. Data setters pass each payload to every renderer, then redraw unless the
 * crosshair is showing. A ViewportController owns the visible item window, and its onChanged
 * callback pushes the new start, end and scale back into the renderers. onMeasure and
 * layoutRenders split the height into per-renderer rects, either by fixed ratio tables or by
 * heights given through setGaps. onDraw paints in layers and reuses a cached bitmap of the
 * drawMain output while the long-press crosshair is up or the content is pulled past an edge.
 */
package com.velrodor.sdk.marketui;

import app.model.TileInfo;
import app.quote.api.Batch;
import app.quote.api.Curve;
import app.quote.api.Schedule;
import app.quote.api.Zone;
import app.quote.model.Session2;
import app.theme.ThemeManager;
import com.velrodor.common.AppConfig;
import app.util3.ScreenUtils;
import app.chart2.ChartPaints;
import app.chart2.ChartRenderer;
import app.chart2.ChartResources;
import app.chart3.KLineChart;
import app.market.ViewportController;
import com.velrodor.common.DimenRes2;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.Xfermode;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.widget.Scroller;
import android.widget.Toast;

import com.velrodor.base2.ui.font.FontScaleContainer;
import com.velrodor.base2.ui.font.FontScaleState;
import com.velrodor.base2.ui.font.FontScaleUtils;
import com.velrodor.base2.ui.widget.ToastMaker;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The view registers itself as its own click and long-click listener and as the controller's
 * change and boundary listener, so gestures detected by View and viewport moves all come back into
 * methods of this class.
 */
public class UPMarketUIStockTrendView extends View implements FontScaleContainer, View.OnClickListener, View.OnLongClickListener, ChartRenderer.ChartCallback, ViewportController.ChangeListener, ViewportController.BoundaryListener {

    /**
     * Host hooks for taps that onClick routes, for crosshair and statistics updates, and for
     * feature switches; supportChip, supportSettings and supportIntervalStats below return false
     * whenever no callback is set.
     */
    public interface StockTrendCallback {
        void onClickMainGraph();

        void onClickViceGraph(int index);

        Session2 getMaskData();

        void onSwitchLandPort();

        void onCrossStateChanged(int state);

        void onClickIndexName(boolean main, int index);

        void setMaskData(Session2 maskData);

        void updateIndexData(ChartRenderer.LabelData labelData);

        void onClickIndexSetting();

        void onClickLockView(int type);

        void onClickIntervalStatsCloseIcon();

        void regionStatsSwitchChanged(boolean isChecked);

        void updateStatsDataView(int startIndex, int endIndex);

        void updateTrendLongClickView(ChartRenderer.ItemData item, boolean longClick);

        boolean supportChip();

        boolean supportSettings();

        boolean supportIntervalStats();

        void onQXIconClicked(SparseArray<Curve.Band> chipBands, SparseArray<Curve.Band> qxBands);
    }

    /**
     * onGraphHeightChanged fires from onMeasure only in fixed-height mode and only when the height
     * differs from the last one; onMainGraphChanged fires from layoutRenders whenever the main
     * graph rect moved.
     */
    public interface SizeChangeListener {
        void onGraphHeightChanged(int newHeight);

        void onMainGraphChanged(Rect newRect);
    }

    /**
     * onChanged mirrors every accepted viewport change, onCrossStateChanged receives true for any
     * crosshair state other than 1, and onChipIconClicked is sent from onClick.
     */
    public interface DisplayChangeListener {
        void onChanged(int start, int end, float scale, boolean touchScale);

        void onCrossStateChanged(boolean hasChange);

        void onMaxMinChanged(double maxValue, double minValue, int precise);

        void onChipIconClicked();
    }

    /**
     * onLeftEnd and onRightEnd are rate-limited through edgeState and isRapidClick, so holding a
     * drag at an edge reports it once rather than on every move.
     */
    public interface MoveEndListener {
        void onMove(int position);

        void onLeftEnd();

        void onRightEnd();

        void onScrollToStart();
    }

    /**
     * Index 0 is the main renderer and every later entry is a sub-chart laid out below it in list
     * order; most helpers treat an empty list as having no main renderer.
     */
    private final List<ChartRenderer> renders = new ArrayList<>();
    private MoveEndListener moveEndListener;
    private DisplayChangeListener displayChangeListener;
    /**
     * Holds the visible start, end and scale for all renderers; setRenderers and addExtraRender
     * apply it to each renderer so they share one window.
     */
    private ViewportController zoomController;
    /**
     * Kept so that renderers installed later by setRenderers receive the same curves.
     */
    private List<Curve> qxData;
    private boolean dragScaleEnabled; // 是否支持拖动和缩放
    private SizeChangeListener sizeChangeListener;

    private StockTrendCallback callback;

    /**
     * Crosshair state: 1 is the default that resetCrossRunnable returns to, onLongClick moves 1 to
     * 2, and onClick moves 2 to 4; isAnyEnabled treats 2 and 4 as showing.
     */
    private int crossState = 1;

    /**
     * Not final because layoutRenders swaps it between the normal and the extended header
     * dimension.
     */
    private int headerHeight;
    private final int renderSpacing; // 上下区域之间的间隔
    private final int labelHeight; // isHidden时主图底部预留的高度
    private final int rightMargin;
    /**
     * Only read when fixedGraphHeight is set, and by the header-change remeasure in layoutRenders;
     * otherwise layoutRenders computes local heights from ratios.
     */
    private int gapTop; // 指定主图的高度
    private int gapBottom; // 指定副图的高度
    /**
     * Last touch position in view coordinates; drawCrossLine clamps it into the target graph and
     * moveCrossToOffset shifts it by whole items.
     */
    private final PointF touchPoint = new PointF();
    /**
     * Where the crosshair was drawn last; onClick snaps the touch back to it when locking, and
     * moveCrossToOffset steps from it.
     */
    private final PointF crossPoint = new PointF();
    private final Xfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    /**
     * Canvas bound to cacheBitmap; updateCacheBitmap rebinds it on resize and releaseCacheBitmap
     * detaches it.
     */
    private final Canvas cacheCanvas = new Canvas();
    private Bitmap cacheBitmap;

    private final Paint paint = new Paint();
    private final ChartResources colorTheme = new ChartResources();
    private boolean attached;
    /**
     * Once set by setRenderRect nothing in this class resets it, so onMeasure stops laying out,
     * drawBackground skips borders and body drawing is not shifted by graph left.
     */
    private boolean rectOverride; // 直接指定Render使用的范围
    /**
     * Gates setDisplayArguments, so a saved window is applied only when syncing has been switched
     * on.
     */
    private boolean syncKLineView = false;
    private boolean fixedGraphHeight = false;
    private boolean scrolling;
    private boolean pinching;
    /**
     * Zero means no precision received yet, and getPrecise then reports 2.
     */
    private int precise;
    /**
     * Finger distance captured at the second pointer down; every pinch move scales by the ratio to
     * this fixed value, not to the previous move.
     */
    private float pinchSpan;
    /**
     * Touch positions rounded to the nearest pixel by adding 0.5 before truncating; during a
     * horizontal drag they advance with each move.
     */
    private int lastTouchX;
    private int lastTouchY;
    private boolean touchingGraph; // 是否是在图形区域触摸
    private int lastGraphHeight;
    private int edgeState = -1; // 滚动到边界处理，防止连续多次回调onLeftEnd和onRightEnd，-1：中间 2：左边 1：右边

    /**
     * Extra text size given to renderers, used only when AppConfig reports a font size above zero;
     * a positive scaleFactor from the attributes replaces the default of 2.
     */
    private float bigFontDiff = 2f;

    private boolean regionStatsEnabled = false;
    /**
     * Pending flags set by onChanged and onClick and consumed by the next drawRegionStats; they
     * stay set while region statistics are off, because that method returns before clearing them.
     */
    private boolean scrollRedrawPending = false;
    private boolean crossRedrawPending = false;
    private boolean chipRedrawPending = false;
    /**
     * When true the crosshair always targets the main renderer and its y comes from the renderer's
     * low value instead of the finger.
     */
    private boolean crossLineMainOnly;

    /**
     * Handle positions of the interval selection in screen space; the start and end indices below
     * are absolute item indices, with -1 meaning no selection or no handle being dragged.
     */
    private PointF regionStart = new PointF();
    private PointF regionEnd = new PointF();
    private static final int DRAG_START = 0, DRAG_END = 1;
    private int regionStartIndex = -1, regionEndIndex = -1, dragHandle = -1; // 拖拽的点索引
    /**
     * Posted with a 10 second delay when a finger lifts while the long-press crosshair is up;
     * onClick and onLongClick remove it so a new interaction keeps the crosshair.
     */
    private final Runnable resetCrossRunnable = new Runnable() {
        @Override
        public void run() {
            setCrossState(1);
        }
    };

    private final FontScaleState fontConfig;
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private Scroller scroller;
    private int lastScrollX;
    private Animator reboundAnimator;
    /**
     * Horizontal overscroll in pixels, set while the content is pulled past an end; onDraw
     * translates the cached layer by it, onChanged ignores viewport changes while it is nonzero,
     * and the rebound animation brings it back to 0.
     */
    private float scrollOffset;
    private boolean longPressing;

    public UPMarketUIStockTrendView(Context context) {
        this(context, null);
    }

    /**
     * The controller receives isSupportedChip at construction time, so it sees the orientation of
     * that moment; touch slop and fling limits come from the platform configuration scaled for the
     * screen.
     */
    public UPMarketUIStockTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fontConfig = FontScaleUtils.parseState(context, attrs, 10f);
        if (fontConfig.scaleFactor > 0) {
            this.bigFontDiff = fontConfig.scaleFactor;
        }
        Resources res = getResources();
        this.headerHeight = res.getDimensionPixelSize(DimenRes2.trend_header_height);
        this.renderSpacing = res.getDimensionPixelSize(DimenRes2.trend_render_spacing);
        this.labelHeight = res.getDimensionPixelSize(DimenRes2.trend_label_height);
        this.rightMargin = res.getDimensionPixelSize(DimenRes2.trend_right_margin);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        this.touchSlop = configuration.getScaledTouchSlop();
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        this.maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

        this.paint.setAntiAlias(true);
        this.zoomController = new ViewportController(isSupportedChip());
        this.zoomController.setChangeListener(this);
        this.zoomController.setBoundaryListener(this);

        this.scroller = new Scroller(getContext());
        // Registering these listeners makes View's own tap and long-press detection, run in
        // super.onTouchEvent, call onClick and onLongClick here.
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    /**
     * Hit test against the main renderer's settings area; false when there are no renderers.
     */
    private boolean isTouchInMainRender() {
        if (getMainRender() != null && getMainRender().isTouchOnSettings((int) touchPoint.x, (int) touchPoint.y)) {
            return true;
        }

        return false;
    }

    /**
     * Only a KLineChart main renderer has the close area; dragRect holds x in view space but y
     * relative to contentRect.bottom, so a dragRect of (10,5,40,25) with contentRect.bottom 60
     * matches x 10..40 and y 65..85.
     */
    private boolean isTouchInIntervalStats() {
        boolean ret = false;
        ChartRenderer renderer = getMainRender();
        if (!(renderer instanceof KLineChart)) {
            return ret;
        }
        Rect rect = ((KLineChart) renderer).dragRect;
        float startX = rect.left;
        float endX = rect.right;

        float startY = rect.top + renderer.contentRect.bottom;
        float endY = rect.bottom + renderer.contentRect.bottom;
        if (touchPoint.x >= startX && touchPoint.x <= endX && touchPoint.y >= startY && touchPoint.y <= endY) {
            ret = true;
        }
        return ret;
    }

    /**
     * Returns getItemCount of the first renderer whose close rect holds the touch, and 0 when none
     * does, so a hit on a renderer reporting 0 reads the same as a miss.
     */
    private int getTouchedLockType() {
        for (int i = 0; i < renders.size(); i++) {
            ChartRenderer render = renders.get(i);
            if (render.closeRect.contains((int)touchPoint.x, (int)touchPoint.y)) {
                return render.getItemCount();
            }
        }
        return 0;
    }

    /**
     * 判断触摸点是否在主图区域
     * @return 是否在主图区域
     */
    private boolean isTouchInMainGraph() {
        return getMainGraphRect().contains((int) touchPoint.x, (int) touchPoint.y);
    }
    /**
     * Starts at 1 so the main renderer is skipped; the result is the list index, and onClick
     * subtracts 1 before reporting it as a sub-chart index.
     */
    private int getTouchedViceGraphIndex() {
        for (int i = 1; i < renders.size(); i++) {
            ChartRenderer render = renders.get(i);
            if (render.graphRect.contains((int) touchPoint.x, (int) touchPoint.y)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Runs at the end of every onDraw; the width passed is graph width minus 2, the same width the
     * drawing passes give the renderers.
     */
    private void updateIndexDataView() {
        if (renders.isEmpty()) {
            return;
        }
        ChartRenderer.LabelData labelData = getMainRender().getLabelInfo(getMainGraphRect().width() - 2);
        if (callback != null && labelData != null) {
            callback.updateIndexData(labelData);
        }
    }

    /**
     * Reports the item under the crosshair at the same width as drawing; callers pass true while
     * the crosshair is moving and false for taps and long presses.
     */
    private void notifyLongClickView(boolean longClick) {
        if (renders.isEmpty()) {
            return;
        }
        ChartRenderer.ItemData item = getMainRender().getDataAt(getMainGraphRect().width() - 2);
        if (callback != null && item != null) {
            callback.updateTrendLongClickView(item, longClick);
        }
    }

    private void notifyScrollToStart() {
        if (moveEndListener != null) {
            moveEndListener.onScrollToStart();
        }
    }

    /**
     * Static, so the one-second window is shared by every instance of this view in the process.
     */
    private static long lastRapidClickTime = 0;

    /**
     * The stored time is updated only when returning false, so calls at t, t+400 and t+900 ms
     * return false, true, true, and a call at t+1100 returns false and starts a new window.
     */
    public static boolean isRapidClick() {
        long time = System.currentTimeMillis();
        if (time - lastRapidClickTime < 1000) {
            return true;
        }
        lastRapidClickTime = time;
        return false;
    }

    /**
     * Converts handle x positions into absolute indices by adding the visible start, then clamps.
     * With start 100 and end 160, handles at items 5 and 70 give 105 and 169, clamped to 159;
     * handles at items 60 and 58 give 160 and 158, and the start is pulled to 157. Both indices
     * are reset to -1 first, so when statistics are off or the main renderer is not a KLineChart
     * the callback receives -1 and -1.
     */
    private void updateStatsDataView2() {
        regionStartIndex = -1;
        regionEndIndex = -1;
        ChartRenderer renderer = getMainRender();
        if (regionStatsEnabled && renderer instanceof KLineChart) {
            int start = ((KLineChart) renderer).getStartIndex();
            int end = ((KLineChart) renderer).getEndIndex();
            regionStartIndex =
                    getIndexAtX(regionStart.x, getMainGraphRect().width()) + start;
            regionEndIndex =
                    getIndexAtX(regionEnd.x, getMainGraphRect().width()) + start;
            if (regionEndIndex >= end) {
                regionEndIndex = end - 1;
            }
            if (regionStartIndex >= regionEndIndex) {
                regionStartIndex = regionEndIndex - 1;
            }
            if (regionStartIndex < start - 1) {
                regionStartIndex = start - 1;
            }
        }
        if (callback != null) {
            callback.updateStatsDataView(regionStartIndex, regionEndIndex);
        }
    }

    /**
     * Hit test of the main renderer's isTouchOnMain area; onClick treats a hit as a tap on the
     * chip icon.
     */
    private boolean isTouchInChipArea() {
        if (getMainRender() != null) {
            ChartRenderer renderer = getMainRender();
            return renderer.isTouchOnMain((int) touchPoint.x, (int) touchPoint.y);
        }
        return false;
    }

    /**
     * Hit test of the main renderer's legend area; onClick uses it to decide whether a tap locks
     * the crosshair.
     */
    private boolean isTouchInQxArea() {
        if (getMainRender() != null) {
            ChartRenderer renderer = getMainRender();
            return renderer.isTouchOnLegend((int) touchPoint.x, (int) touchPoint.y);
        }
        return false;
    }

    /**
     * First renderer whose tag area holds the touch; index 0 is reported to the callback as the
     * main chart.
     */
    private int getTouchedNameIndex() {
        for (int i = 0; i < renders.size(); i++) {
            ChartRenderer render = renders.get(i);
            if (render.isTouchOnTag(touchPoint.x, touchPoint.y)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * First renderer whose title area holds the touch; onClick acts only when that is the main
     * renderer at index 0.
     */
    private int getTouchedSettingIndex() {
        for (int i = 0; i < renders.size(); i++) {
            ChartRenderer render = renders.get(i);
            if (render.isTouchOnTitle(touchPoint.x, touchPoint.y)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * First renderer whose toggleSelectionAt reports a hit; onClick redraws only for results above
     * 0, so a hit on the main renderer falls through to the later checks.
     */
    private int getTouchedActionIndex() {
        for (int i = 0; i < renders.size(); i++) {
            ChartRenderer render = renders.get(i);
            if (render.toggleSelectionAt(touchPoint.x, touchPoint.y)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Steps the crosshair by relativeOffset items. The current index comes from findItemIndex at
     * graph width; a target outside the loaded list is ignored. Inside the visible window the
     * touch moves from crossPoint by whole item widths, so with item width 8, crossPoint.x 200 and
     * offset -1 the touch lands at 192. Outside the window the viewport scrolls by the offset and
     * the crosshair keeps its screen position.
     */
    public void moveCrossToOffset(int relativeOffset) {
        ChartRenderer renderer = getMainRender();
        if (!(renderer instanceof KLineChart)) {
            return;
        }
        float itemWidth = ((KLineChart) renderer).getItemWidth(renderer.graphRect.width());
        int newIndex = ((KLineChart) renderer).findItemIndex(((KLineChart) renderer).itemList, getMainGraphRect().width()) + relativeOffset;
        if (newIndex < 0 || newIndex >= ((KLineChart) renderer).itemList.size()) {
            return;
        }
        int startIndex = ((KLineChart) renderer).getStartIndex();
        int endIndex = ((KLineChart) renderer).getEndIndex();
        if (newIndex >= startIndex && newIndex < endIndex) {
            touchPoint.set(crossPoint.x + relativeOffset * itemWidth, crossPoint.y);
            invalidate();
        } else {
            zoomController.scrollBy(relativeOffset, false);
        }
        notifyLongClickView(true);
    }

    /**
     * Re-reports the selection only when it ends on the last visible item (end minus 1), so
     * updates to that item reach the statistics view without moving the handles.
     */
    public void refreshStatsOnLastIndex() {
        ChartRenderer renderer = getMainRender();
        if (renderer instanceof KLineChart && regionStatsEnabled) {
            int endIndex = ((KLineChart) renderer).getEndIndex();
            if (regionEndIndex != endIndex - 1) {
                return;
            }
            if (callback != null) {
                callback.updateStatsDataView(regionStartIndex, regionEndIndex);
            }
        }
    }

    /**
     * onDraw creates a new bitmap through updateCacheBitmap when this has left it null or
     * recycled.
     */
    public void releaseCacheBitmap() {
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
        cacheCanvas.setBitmap(null);
    }

    /**
     * Hides the crosshair before moving, so a shown crosshair does not stay on a stale item; the
     * index goes to scrollBy, the same call moveCrossToOffset uses for item steps.
     */
    public void moveToIndex(int index, boolean smooth) {
        if (isAnyEnabled()) {
            setCrossState(1);
        }
        zoomController.scrollBy(index, smooth);
    }

    /**
     * The override flag is set even when the index is out of range and the rect is ignored.
     */
    public void setRenderRect(int index, Rect rect) {
        rectOverride = true;
        if (index < renders.size()) {
            renders.get(index).graphRect.set(rect);
        }
    }

    /**
     * Like the other data setters below, it hands the payload to every renderer and skips the
     * redraw while the crosshair is showing, so the crosshair is not repainted under the finger.
     */
    public void setExtraData(List<Zone> data, int index) {
        for (ChartRenderer render : renders) {
            render.setSeriesWithSize(data, index);
        }
        if (!isAnyEnabled()) {
            invalidate();
        }
    }

    /**
     * 设置主图指标高度，副图指标高度
     * 该方法的使用不是必须的，如果没有在外部指定高度，那么指标将按照默认的主副图比例分配剩余的高度。
     *
     * @param minTopHeight  指定主图的高度
     * @param minBottomHeight 指定副图的高度
     */
    public void setGaps(int minTopHeight, int minBottomHeight) {
        // Both values must be positive; otherwise the call is ignored and the ratio layout stays
        // in effect.
        if (minTopHeight > 0 && minBottomHeight > 0) {
            this.gapTop = minTopHeight;
            this.gapBottom = minBottomHeight;
            this.fixedGraphHeight = true;
        }
    }

    public void setPaddingRight(int paddingRight) {
        setPadding(getPaddingLeft(), getPaddingTop(), paddingRight, getPaddingBottom());
    }

    /**
     * The non-short-circuit |= makes every renderer receive setSettings even after one has
     * reported a change; a new precision alone also forces a redraw.
     */
    public void setData(Session2 sessionData) {
        if (sessionData == null) {
            return;
        }
        boolean shouldRedraw = false;
        for (ChartRenderer render : renders) {
            shouldRedraw |= render.setSettings(sessionData);
        }
        if (sessionData.precision != precise) {
            precise = sessionData.precision;
            shouldRedraw = true;
        }
        if (shouldRedraw && !isAnyEnabled()) {
            invalidate();
        }
    }

    public void setAuctionData(Batch batch) {
        for (ChartRenderer render : renders) {
            render.setIndicator(batch);
        }
        if (!isAnyEnabled()) {
            invalidate();
        }
    }

    public void setIndexData(Session2 sessionData, int dataType, List<UPMarketIndexData> data) {
        if (sessionData == null) {
            return;
        }
        for (ChartRenderer render : renders) {
            render.isIndexMatch(dataType, data);
        }
        if (!isAnyEnabled()) {
            invalidate();
        }
    }

    public void setHoldCostData(double cost) {
        for (ChartRenderer render : renders) {
            render.setMarkValue(cost);
        }
        if (!isAnyEnabled()) {
            invalidate();
        }
    }

    /**
     * The total count is updated before the renderers load the list, and a null list counts as 0
     * items.
     */
    public void setKLineData(Session2 sessionData, int dataType, List<UPMarketKLineData> data) {
        if (sessionData == null) {
            return;
        }
        zoomController.setTotalCount(data != null ? data.size() : 0);
        for (ChartRenderer render : renders) {
            render.onKLineDataLoaded(dataType, data);
        }
        if (!isAnyEnabled()) {
            invalidate();
        }
    }

    /**
     * When appending, both stored region indices move by the size of the list passed, for example
     * 10 and 20 become 60 and 70 for 50 items, before the list is loaded through setKLineData.
     */
    public void appendKLineData(Session2 sessionData, int dataType, List<UPMarketKLineData> data, boolean append) {
        if (append && data != null) {
            if (regionStatsEnabled) {
                regionEndIndex += data.size();
                regionStartIndex += data.size();
            }
        }
        setKLineData(sessionData, dataType, data);
    }

    public void setMinuteData(int dataType, List<Schedule> data) {
        for (ChartRenderer render : renders) {
            render.setSignalsAt(dataType, data);
        }
        if (!isAnyEnabled()) {
            invalidate();
        }
    }

    public void setBSData(SparseArray<TileInfo> colors) {
        for (ChartRenderer render : renders) {
            render.setColors(colors);
        }
        if (!isAnyEnabled()) {
            invalidate();
        }
    }

    public void setMaskKLineData(List<UPMarketKLineData> maskData) {
        for (ChartRenderer render : renders) {
            render.onKLineDataChanged(maskData);
        }
        if (!isAnyEnabled()) {
            invalidate();
        }
    }

    public void setMaskMinuteData(List<Schedule> maskData) {
        for (ChartRenderer render : renders) {
            render.setSignals(maskData);
        }
        if (!isAnyEnabled()) {
            invalidate();
        }
    }

    /**
     * Size excludes padding. On a size change with a positive size a new ARGB_4444 bitmap replaces
     * the old one, which uses half the memory of ARGB_8888; otherwise the existing bitmap is wiped
     * with the CLEAR transfer mode, and the paint's previous mode is restored so later drawing is
     * not affected.
     */
    private void updateCacheBitmap() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        boolean sizeChanged = cacheBitmap == null || cacheBitmap.isRecycled() || width != cacheBitmap.getWidth() || height != cacheBitmap.getHeight();
        if (sizeChanged && width > 0 && height > 0) {
            releaseCacheBitmap();
            cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            cacheCanvas.setBitmap(cacheBitmap);
        } else {
            Xfermode old = paint.getXfermode();
            paint.setXfermode(clearMode);
            cacheCanvas.drawPaint(paint);
            paint.setXfermode(old);
        }
    }

    /**
     * Validates against the visible window: with start 100 and end 160 there are 60 visible items,
     * so (0,59) is accepted while (5,60), (7,7) and any request when at most 1 item is visible are
     * rejected. Only the handle x values change; their y positions are kept. The crosshair is
     * hidden and absolute indices are recomputed before redraw.
     */
    public boolean selectStatsRegion(int startIndex, int endIndex) {
        ChartRenderer renderer = getMainRender();
        if (renderer instanceof KLineChart && regionStatsEnabled) {
            int start = ((KLineChart) renderer).getStartIndex();
            int end = ((KLineChart) renderer).getEndIndex();
            int dataCount = end - start;
            if (dataCount <= 1) {
                return false;
            } else if (endIndex - startIndex < 1) {
                return false;
            } else if (endIndex > dataCount-1 || startIndex < 0) {
                return false;
            }
            // 参数为可见区间内的相对索引
            regionEnd.x = getQXValueAt(endIndex);
            regionStart.x = getQXValueAt(startIndex);
            ((KLineChart) renderer).setTouchPoints(regionStart, regionEnd);
            setCrossState(1);
            updateStatsDataView2();
            invalidate();
            return true;
        }
        return false;
    }

    /**
     * Replaces every renderer, then reapplies the stored curves, layout, zoom window and text
     * offset; if region statistics were on, toggleRegionStats(true) takes its already-open branch
     * and reinstalls the handles on the new main renderer.
     */
    public void setRenderers(ChartRenderer master, ChartRenderer... slaves) {
        renders.clear();
        float textSizeOffset = AppConfig.getFontSize(getContext()) > 0 ? bigFontDiff : 0;
        this.renders.add(master);
        if (slaves != null) {
            renders.addAll(Arrays.asList(slaves));
        }
        setQXData(qxData);
        layoutRenders();
        for (ChartRenderer render : renders) {
            zoomController.applyTo(render);
            render.setTextSizeOffset(textSizeOffset);
        }
        if (regionStatsEnabled) {
            toggleRegionStats(true);
        }
    }

    /**
     * Appends a render after the current ones; it is laid out and zoomed like them.
     */
    public void addExtraRender(ChartRenderer render) {
        renders.add(render);
        layoutRenders();
        zoomController.applyTo(render);
        // Uses the same font-size rule as setRenderers, so an added renderer matches the text size
        // of the others.
        render.setTextSizeOffset(AppConfig.getFontSize(getContext()) > 0 ? bigFontDiff : 0);
        invalidate();
    }

    /**
     * Returns true only when the state really switches. Opening while open just reapplies the
     * handles; closing while closed does nothing. At least 2 visible items are needed, otherwise a
     * toast is shown. A new selection puts the end handle on the last visible item at one third of
     * the graph height and the start handle 10 items earlier, clamped to the first visible item:
     * with start 100 and end 160 the handles sit on relative items 59 and 50.
     */
    public boolean toggleRegionStats(boolean open) {
        ChartRenderer renderer = getMainRender();
        if (renderer instanceof KLineChart && (open || regionStatsEnabled)) {
            if (open && regionStatsEnabled) {
                renderer.setLandscape(true);
                ((KLineChart) renderer).setTouchPoints(regionStart, regionEnd);
                invalidate();
                return false;
            }
            int start = ((KLineChart) renderer).getStartIndex();
            int end = ((KLineChart) renderer).getEndIndex();
            if (end - start <= 1) {
                ToastMaker.makeText(getContext(), "K线数据不足, 暂无区间统计数据", Toast.LENGTH_SHORT).show();
                return false;
            }
            callback.regionStatsSwitchChanged(open);
            regionStatsEnabled = open;
            renderer.setLandscape(open);
            if (!regionStatsEnabled) {
                ((KLineChart) renderer).setTouchPoints(null, null);
            } else {
                int offset = 10;
                int height = renderer.graphRect.height() / 3;
                float endX = getQXValueAt(end - 1 - start);
                end -= offset;
                float startX = getQXValueAt(Math.max(end - start, 0));
                // The start y is measured up from graph bottom, while the end y is the plain
                // one-third height without the graph top added.
                regionStart.set(startX, renderer.graphRect.bottom - height);
                regionEnd.set(endX, height);
                ((KLineChart) renderer).setTouchPoints(regionStart, regionEnd);
            }
            setCrossState(1);
            updateStatsDataView2();
            invalidate();
            return true;
        }
        return false;
    }

    /**
     * Only flips the attached flag; no resources are acquired or released here.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!attached) {
            attached = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (attached) {
            attached = false;
        }
    }

    /**
     * Drives flings: each frame passes the change in scroller x since the last frame to
     * moveContent. The fling is cut off once its speed drops under the minimum fling velocity, and
     * lastScrollX returns to 0 afterwards because every fling starts at x 0.
     */
    @Override
    public void computeScroll() {
        // 判断滚动是否完成
        if (scroller.computeScrollOffset()) {
            int scrollX = scroller.getCurrX();
            moveContent(scrollX - lastScrollX);
            lastScrollX = scrollX;
            if (scroller.getCurrVelocity() < minFlingVelocity) {
                scroller.abortAnimation();
            }
        } else {
            lastScrollX = 0;
        }
    }

    /**
     * Moves content by a finger delta, where positive means rightward. At an end of the data, a
     * move that would go past it goes into scrollOffset instead of the viewport, fires the edge
     * callback and zeroes the delta. A move back from overscroll snaps scrollOffset to 0 and
     * passes the delta to the viewport. Any remaining delta scrolls the viewport by pixels across
     * the main graph width.
     */
    private void moveContent(float offsetX) {
        float lastScrollOffset = scrollOffset;
        float originalOffsetX = offsetX;
        float destX = scrollOffset + offsetX;
        if (zoomController.isAtEnd()) {
            boolean draggedBeyondEnd = destX < 0f;
            if (draggedBeyondEnd) {
                scrollOffset = destX;
                if (!isRapidClick()) {
                    onRightEnd();
                }
                offsetX = 0f;
            } else if (scrollOffset < 0f) {
                scrollOffset = 0f;
                offsetX += 0f;
            }
        }
        if (zoomController.isAtStart()) {
            boolean draggedBeyondStart = destX > 0f;
            if (draggedBeyondStart) {
                scrollOffset = destX;
                if (!isRapidClick()) {
                    onLeftEnd();
                }
                notifyScrollToStart();
                offsetX = 0f;
            } else if (scrollOffset > 0f) {
                scrollOffset = 0f;
                offsetX += 0f;
            }
        }

        // Moving further out is damped to a third of the finger move: with a last offset of -30
        // and a move of -12, the destination -42 is larger in size, so the offset becomes -34. If
        // a fling is still running the overscroll is dropped and the fling stopped, so flings
        // never leave the content pulled out. Moves back toward zero keep the undamped
        // destination.
        if (offsetX == 0) {
            // 超出边界时按1/3阻尼拖动
            float moveX = Math.abs(destX);
            float scrollX = Math.abs(lastScrollOffset);
            if (moveX > scrollX) {
                if (scroller.isFinished()) {
                    scrollOffset = lastScrollOffset + originalOffsetX / 3f;
                } else {
                    scrollOffset = 0f;
                    scroller.abortAnimation();
                }
                postInvalidate();
            }
        } else {
            zoomController.scrollByPixels(-offsetX, getMainGraphRect().width());
        }
    }

    /**
     * Animates the property named scrollX, which resolves to setScrollX(float) below, from the
     * current offset through 0.1 to 0 over 200 ms with accelerating speed.
     */
    private void startReboundAnimation() {
        if (scrollOffset == 0f) {
            return;
        }
        reboundAnimator = ObjectAnimator.ofFloat(this, "scrollX", scrollOffset, 0.1f, 0f);
        reboundAnimator.setDuration(200);
        reboundAnimator.setInterpolator(new AccelerateInterpolator());
        reboundAnimator.start();
    }

    /**
     * Clamps x between the first and last visible item positions and y between 0 and the graph
     * bottom, then moves the grabbed handle only if at least one item width stays between the
     * handles: with item width 8 and the end handle at 200, the start handle accepts x below 192.
     * Returns false without moving when item positions are unavailable (-1).
     */
    private boolean dragRegionHandle(float x, float y) {
        float itemWidth = getItemWidth();
        ChartRenderer renderer = getMainRender();
        if (!(renderer instanceof KLineChart)) {
            return false;
        }
        int start = ((KLineChart) renderer).getStartIndex();
        int itemCount = ((KLineChart) renderer).getEndIndex() - start;
        float endBound = getQXValueAt(itemCount - 1);
        float startBound = getQXValueAt(0);
        if (endBound < 0 || startBound < 0) {
            return false;
        }
        y = Math.max(Math.min(y, getMainGraphRect().bottom), 0);
        x = Math.max(Math.min(x, endBound), startBound);
        boolean hasChange = false;
        if (dragHandle == DRAG_START) { // left, start
            hasChange = x + itemWidth < regionEnd.x;
            if (hasChange) {
                regionStart.set(x, y);
            }
        }
        if (dragHandle == DRAG_END) { // right, end
            hasChange = regionStart.x + itemWidth < x;
            if (hasChange) {
                regionEnd.set(x, y);
            }
        }
        return hasChange;
    }

    /**
     * Runs after a scroll or zoom: keeps the absolute indices but clamps them into the visible
     * window, then recomputes handle x from the relative indices. With start 100, last visible 159
     * and a selection 90..130, the start becomes 100, giving relative 0 and 30. If both collapse
     * onto the last visible item the start moves one left; on the first item the end moves one
     * right.
     */
    private void clampRegionSelection() {
        if (regionStartIndex < 0 || regionEndIndex < 0) {
            return;
        }
        ChartRenderer renderer = getMainRender();
        if (!(renderer instanceof KLineChart)) {
            return;
        }
        int start = ((KLineChart) renderer).getStartIndex();
        int end = ((KLineChart) renderer).getEndIndex();
        end -= 1;
        int realStart = regionStartIndex - start;
        int realEnd = regionEndIndex - start;
        if (realStart < 0) {
            realStart = 0;
            regionStartIndex = start;
        }
        if (realStart > end - start) {
            realStart = end - start;
            regionStartIndex = end;
        }
        if (realEnd < 0) {
            realEnd = 0;
            regionEndIndex = start;
        }
        if (realEnd > end - start) {
            realEnd = end - start;
            regionEndIndex = end;
        }
        if (regionStartIndex == regionEndIndex) {
            if (regionEndIndex == end) {
                regionStartIndex = end - 1;
                realStart -= 1;
            } else if (regionEndIndex == start) {
                regionEndIndex = start + 1;
                realEnd += 1;
            }
        }
        regionStart.x = getQXValueAt(realStart);
        regionEnd.x = getQXValueAt(realEnd);
        ((KLineChart) renderer).setTouchPoints(regionStart, regionEnd);
        if (callback != null) {
            callback.updateStatsDataView(regionStartIndex, regionEndIndex);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                boolean shouldHold = false;
                boolean inGraphRegion = false;
                // On down, a pending rebound is cancelled so a new drag continues from the current
                // overscroll instead of racing the animation.
                lastTouchX = (int) (event.getX() + 0.5f);
                lastTouchY = (int) (event.getY() + 0.5f);
                pinchSpan = 0.0f;

                if (reboundAnimator != null && reboundAnimator.isRunning()) {
                    reboundAnimator.cancel();
                    reboundAnimator = null;
                }
                trackVelocity(event);

                touchPoint.set(event.getX(), event.getY());
                // Handles can be grabbed only when the touch is outside the settings and
                // close-icon areas, so taps on those still reach onClick.
                if (!isTouchInMainRender() && regionStatsEnabled && !isTouchInIntervalStats()) {
                    shouldHold = findRegionHandleAt(event.getX(), event.getY());
                }
                // Graph gestures need drag and scale enabled, a touch inside the main graph,
                // outside the crosshair text box, and no handle grabbed.
                inGraphRegion = dragScaleEnabled && getMainGraphRect().contains(lastTouchX, lastTouchY) && !getCrossTextRect().contains(lastTouchX, lastTouchY) && !shouldHold;
                touchingGraph = inGraphRegion;

                if (shouldHold) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                } else if (inGraphRegion) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // A tap on the graph while the long-press crosshair is up hides it and
                    // consumes the event, so it does not also count as a click.
                    if (crossState == 2) {
                        setCrossState(1);
                        return true;
                    }
                }

                // A touch during a fling stops the fling and consumes the event, so it only stops
                // the motion.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    return true;
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                touchPoint.set(event.getX(), event.getY());
                trackVelocity(event);
                // A grabbed handle takes priority over crosshair and scrolling; the parent is kept
                // from intercepting, and the indices and renderer handles are refreshed on each
                // move.
                if (regionStatsEnabled && dragHandle != -1) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    dragRegionHandle(touchPoint.x, touchPoint.y);
                    updateStatsDataView2();
                    if (getMainRender() instanceof KLineChart) {
                        ((KLineChart) getMainRender()).setTouchPoints(regionStart, regionEnd);
                    }
                    invalidate();
                    return true;
                } else if (longPressing) {
                    invalidate();
                } else if (touchingGraph) {
                    // A locked crosshair (state 4) consumes moves, so the chart neither scrolls
                    // nor zooms.
                    if (crossState == 4) {
                        return true;
                    }
                    int currentMovedX;
                    int currentMovedY;
                    // Zoom changes only after the span differs from the starting span by at least
                    // 10 px, and the ratio is always against the starting span: 200 px growing to
                    // 260 px applies a scale of 1.3.
                    if (pinching) {
                        float span = getPinchSpan(event);
                        if (span > 0) {
                            float distance = span - pinchSpan;
                            if (Math.abs(distance) >= 10) {
                                zoomController.applyScale(span / pinchSpan);
                            }
                        }
                    } else {
                        currentMovedX = (int) (event.getX() + 0.5f);
                        currentMovedY = (int) (event.getY() + 0.5f);
                        int offsetX = currentMovedX - lastTouchX;
                        int offsetY = currentMovedY - lastTouchY;
                        // Until a direction is chosen, lastTouchX stays at the down position: a
                        // vertical move past the slop hands the gesture back to the parent, and a
                        // horizontal one starts scrolling, so the first scroll step includes the
                        // slop distance.
                        if (!scrolling) {
                            float horizontalMoved = Math.abs(offsetX);
                            float verticalMoved = Math.abs(offsetY);
                            if (verticalMoved > touchSlop && verticalMoved > horizontalMoved) {
                                getParent().requestDisallowInterceptTouchEvent(false);
                            } else if (horizontalMoved > touchSlop && verticalMoved < horizontalMoved) {
                                scrolling = true;
                                zoomController.resetPendingDelta();
                            }
                        } else {
                            moveContent(offsetX);
                            lastTouchX = currentMovedX;
                            lastTouchY = currentMovedY;
                        }
                    }
                }
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP: {
                // A fling starts only on a real up, with no overscroll and no locked crosshair;
                // velocity is measured in pixels per second, capped at the maximum fling velocity.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && velocityTracker != null) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int xVelocity = (int) velocityTracker.getXVelocity();
                    if (scrollOffset == 0 && Math.abs(xVelocity) > minFlingVelocity && crossState != 4) {
                        scroller.fling(0, 0, xVelocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                        lastScrollX = 0;
                        postInvalidate();
                    }
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                recycleVelocityTracker();
                if (scrolling || pinching) {
                    // Turning the event into a cancel before super.onTouchEvent keeps a finished
                    // drag or pinch from being taken as a click.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
                // Overscroll left without a running fling springs back to 0.
                if (scroller.isFinished() && scrollOffset != 0) {
                    startReboundAnimation();
                }
                touchingGraph = false;
                longPressing = false;
                scrolling = false;
                pinching = false;
                // Resetting these per-gesture fields lets the next gesture report an edge again
                // and start without a grabbed handle.
                edgeState = -1;
                dragHandle = -1;
                if (crossState == 2) {
                    postDelayed(resetCrossRunnable, 10000L);
                }
            }
            break;
            // A second finger marks the gesture as a pinch if either finger is on the main graph;
            // the item under the midpoint of the two fingers is saved as the zoom focus.
            case MotionEvent.ACTION_POINTER_DOWN: {
                if (dragScaleEnabled && (getMainGraphRect().contains((int) event.getX(0), (int) event.getY(0)) || getMainGraphRect().contains((int) event.getX(1), (int) event.getY(1)))) {
                    touchingGraph = true;
                } else {
                    touchingGraph = false;
                }
                if (touchingGraph) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (crossState == 4) {
                    return true;
                }
                pinching = true;
                pinchSpan = getPinchSpan(event);
                float focusX = (event.getX(0) + event.getX(1)) / 2;
                int focusIndex = zoomController.indexAt(getMainGraphRect().width(), focusX - getMainGraphRect().left);
                zoomController.saveState(focusIndex);
            }
            break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Each handle owns a 30 dp box around its point; the start handle is tested first, so it wins
     * where the boxes overlap.
     */
    private boolean findRegionHandleAt(float x, float y) {
        boolean match = false;
        if (Math.abs(regionStart.x - x) < ScreenUtils.dpToPx(30f) && Math.abs(regionStart.y - y) < ScreenUtils.dpToPx(30f)) {
            dragHandle = DRAG_START;
            match = true;
        } else if (Math.abs(regionEnd.x - x) < ScreenUtils.dpToPx(30f) && Math.abs(regionEnd.y - y) < ScreenUtils.dpToPx(30f)) {
            dragHandle = DRAG_END;
            match = true;
        }
        return match;
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public int getCrossState() {
        return crossState;
    }

    /**
     * Distance between the first two pointers, or 0 with fewer than two, which the move handler
     * treats as no pinch data.
     */
    private float getPinchSpan(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return 0.0f;
        }
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Its keys match those read by setDisplayArguments, so one view's window can be copied into
     * another.
     */
    public Bundle getDisplayArguments() {
        Bundle args = new Bundle();
        args.putInt("display_start_index", zoomController.getStart());
        args.putInt("display_end_index", zoomController.getEnd());
        args.putFloat("display_scale", zoomController.getScale());
        return args;
    }

    public ChartRenderer getMainRender() {
        return renders.isEmpty() ? null : renders.get(0);
    }

    @Override
    public int getPrecise() {
        return precise == 0 ? 2 : precise;
    }

    @Override
    public int getSupportFontLevel() {
        return fontConfig.maxLevel;
    }

    @Override
    public float getTouchX() {
        return touchPoint.x;
    }

    /**
     * Viewport changes are ignored while content is overscrolled. A touch-driven change marks the
     * selection for clamping on the next draw, while other changes mark it for recomputing from
     * handle positions. At either end the redraw is immediate; otherwise it is posted.
     */
    @Override
    public void onChanged(int start, int end, float scale, boolean touchScale) {
        if (scrollOffset != 0) {
            return;
        }
        for (ChartRenderer render : renders) {
            render.onScaleChanged(start, end, scale);
        }
        if (touchScale) {
            scrollRedrawPending = true;
        } else {
            crossRedrawPending = true;
        }
        if (zoomController.isAtStart() || zoomController.isAtEnd()) {
            invalidate();
        } else {
            postInvalidate();
        }
        if (displayChangeListener != null) {
            displayChangeListener.onChanged(start, end, scale, touchScale);
        }
    }

    /**
     * Taps are ignored mid-scroll. With the crosshair up, a tap in state 2 locks it (state 4) only
     * outside chip mode, on the legend, when the item's hitType is 1, snapping the touch to the
     * drawn crosshair; any other tap in state 2 hides it. Otherwise hit tests run in order: name
     * tag, main settings title, action, lock icon, statistics close icon, main graph, sub-chart,
     * chip area, settings area.
     */
    @Override
    public void onClick(View v) {
        if (scrolling) {
            return;
        }

        if (isAnyEnabled()) {
            removeCallbacks(resetCrossRunnable);
            if (crossState == 2) {
                ChartRenderer.ItemData item = getMainRender().getDataAt(getMainGraphRect().width() - 2);
                if (item != null && !isSupportedChip() && isTouchInQxArea() && item.hitType == 1) {
                    setCrossState(4);
                    touchPoint.set(crossPoint.x, crossPoint.y);
                    notifyLongClickView(false);
                } else {
                    setCrossState(1);
                }
            } else {
                if (!isTouchInQxArea()) {
                    notifyLongClickView(false);
                    invalidate();
                }
            }
        } else if (callback != null) {
            int indexValue = getTouchedNameIndex();
            if (indexValue >= 0) {
                // For list index 2 this reports isMain false with sub index 1; a hit on the main
                // renderer reports index 0.
                boolean isMain = indexValue == 0;
                int vice = isMain ? indexValue : indexValue - 1;
                callback.onClickIndexName(isMain, vice);
            } else {
                int settingIndex = getTouchedSettingIndex();
                if (settingIndex == 0) {
                    callback.onClickIndexSetting();
                } else {
                    int actionIndex = getTouchedActionIndex();
                    if (actionIndex > 0) {
                        invalidate();
                    } else {
                        int lockType = getTouchedLockType();
                        if (lockType != 0) {
                            callback.onClickLockView(lockType);
                        } else if (isTouchInIntervalStats()) {
                            callback.onClickIntervalStatsCloseIcon();
                            toggleRegionStats(false);
                        } else if (isTouchInMainGraph()) {
                            if (getMainRender() instanceof KLineChart) {
                                KLineChart chart = (KLineChart) getMainRender();
                                // The chip lookup covers items within 20 dp either side of the
                                // tap, and counts only when the graph height minus the touch y is
                                // under 20 dp; the first indicator curve's bands are sent with the
                                // result.
                                float chipStartX = touchPoint.x - ScreenUtils.dpToPx(20f);
                                float chipEndX = touchPoint.x + ScreenUtils.dpToPx(20f);
                                final SparseArray<Curve.Band> ret = chart.findChipData(getIndexAtX(chipStartX, getMainGraphRect().width()), getIndexAtX(chipEndX, getMainGraphRect().width()));
                                if (ret != null && ret.size() > 0 && chart.graphRect.height() - touchPoint.y < ScreenUtils.dpToPx(20f)){
                                    callback.onQXIconClicked(ret, chart.indicatorData.get(0).bands);
                                } else {
                                    callback.onClickMainGraph();
                                }
                            } else {
                                callback.onClickMainGraph();
                            }
                        } else {
                            int index = getTouchedViceGraphIndex();
                            if (index >= 0) {
                                callback.onClickViceGraph(index - 1);
                            } else if (isTouchInChipArea()) {
                                chipRedrawPending = true;
                                if (displayChangeListener != null) {
                                    displayChangeListener.onChipIconClicked();
                                }
                            } else if (isTouchInMainRender()) {
                                toggleRegionStats(!regionStatsEnabled);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Suppressed while statistics are on; edgeState 2 blocks repeats until onMove or a finger lift
     * resets it. onRightEnd works the same with edgeState 1.
     */
    @Override
    public void onLeftEnd() {
        if (!regionStatsEnabled && moveEndListener != null && edgeState != 2) {
            moveEndListener.onLeftEnd();
            edgeState = 2;
        }
    }

    @Override
    public void onRightEnd() {
        if (!regionStatsEnabled && moveEndListener != null && edgeState != 1) {
            moveEndListener.onRightEnd();
            edgeState = 1;
        }
    }

    /**
     * Refused during scroll, pinch or interval statistics. Returning true consumes the long press,
     * which makes View perform the long-press haptic feedback adjusted below.
     */
    @Override
    public boolean onLongClick(View v) {
        if (scrolling || pinching || regionStatsEnabled) {
            return false;
        }
        longPressing = true;
        getParent().requestDisallowInterceptTouchEvent(true);
        removeCallbacks(resetCrossRunnable);
        if (crossState == 1) {
            setCrossState(2);
        } else if (crossState == 4 || !touchingGraph) {
            invalidate();
        }
        notifyLongClickView(false);
        return true;
    }

    @Override
    public void onMaxMinChanged(double maxValue, double minValue, int precise) {
        if (displayChangeListener != null) {
            displayChangeListener.onMaxMinChanged(maxValue, minValue, precise);
        }
    }

    /**
     * In fixed-height mode the height is padding plus header (skipped when the main renderer has
     * flag 128) plus gapTop plus spacing and gapBottom for each sub-chart: with header 40, 3
     * renderers, spacing 10, gapTop 300 and gapBottom 100 that is 40 + 20 + 300 + 200 = 560.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (rectOverride) {
            return;
        }
        if (renders.isEmpty()) {
            return;
        }
        if (this.fixedGraphHeight) {
            ChartRenderer render = getMainRender();
            int contentHeight = getPaddingTop() + getPaddingBottom() + (render.hasFlag128() ? 0 : headerHeight) +
                    (renders.size() - 1) * renderSpacing + gapTop + (renders.size() - 1) * gapBottom;
            setMeasuredDimension(getMeasuredWidth(), contentHeight);
            if (sizeChangeListener != null && contentHeight != lastGraphHeight) {
                sizeChangeListener.onGraphHeightChanged(contentHeight);
            }
            lastGraphHeight = contentHeight;
        }
        layoutRenders();
    }

    @Override
    public boolean performHapticFeedback(int feedbackConstant, int flags) {
        // 长按反馈忽略系统全局设置
        return super.performHapticFeedback(feedbackConstant,
                feedbackConstant == HapticFeedbackConstants.LONG_PRESS ?
                        flags | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING :
                        flags
        );
    }

    /**
     * Any viewport move clears edgeState, so a later arrival at an edge is reported again.
     */
    @Override
    public void onMove(int position) {
        if (moveEndListener == null) {
            return;
        }
        moveEndListener.onMove(position);
        edgeState = -1;
    }

    /**
     * Layers are painted in order: borders, bodies, the cached icon layer, lines, crosshair labels
     * and lines when shown, texts, statistics. The cache is redrawn only when the crosshair is not
     * in state 2 and there is no overscroll; otherwise the old bitmap is reused, shifted by
     * scrollOffset, so those frames skip drawMain. Alpha is reset to 255 because earlier passes
     * may leave it changed.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas, paint);
        drawRenderBodies(canvas);
        paint.setAlpha(255);
        if (crossState == 2 || scrollOffset != 0) {
            if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                canvas.save();
                canvas.translate(scrollOffset, 0.0f);
                canvas.drawBitmap(cacheBitmap, getPaddingLeft(), getPaddingTop(), paint);
                canvas.restore();
            }
        } else {
            updateCacheBitmap();
            drawRenderIcons(cacheCanvas);
            if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                canvas.drawBitmap(cacheBitmap, getPaddingLeft(), getPaddingTop(), paint);
            }
        }
        drawRenderLines(canvas);
        if (isAnyEnabled()) {
            drawRenderLabels(canvas, paint);
            drawCrossLine(canvas, paint);
        }
        drawRenderTexts(canvas);
        drawRegionStats(canvas, paint);
        updateIndexDataView();
    }


    // 计算各Render的绘制区域
    private void layoutRenders() {
        if (renders.isEmpty() || getMeasuredWidth() == 0 || getMeasuredHeight() == 0) {
            return;
        }
        boolean chip = isSupportedChip();
        ChartRenderer render = getMainRender();
        int minGapTop = gapTop, minGapBottom = gapBottom;
        int lastHeaderHeight = headerHeight;
        if (!chip && (render instanceof KLineChart) && ((KLineChart) render).getIndicatorIndex() > 4) {
            headerHeight = getResources().getDimensionPixelSize(DimenRes2.trend_header_height_extended);
        } else {
            headerHeight = getResources().getDimensionPixelSize(DimenRes2.trend_header_height);
        }

        if (lastHeaderHeight != headerHeight && !chip) {
            int contentHeight = getPaddingTop() + getPaddingBottom() + (render.hasFlag128() ? 0 : headerHeight) +
                    renderSpacing * (renders.size() - 1) + gapTop + gapBottom * (renders.size() - 1);
            setMeasuredDimension(getMeasuredWidth(), contentHeight);
            lastGraphHeight = contentHeight;
        }
        // Without fixed heights the space left after header and spacing is split by ratio: 2
        // renderers outside chip mode use 231 to 84, so 630 px gives 462 for the main chart and
        // 168 for the sub-chart. Chip mode uses smaller main shares, and 5 or more renderers use
        // the last pair.
        if (!fixedGraphHeight) {
            int superRatio;
            int subRatio;
            if (renders.size() == 2) {
                superRatio = chip ? 176 : 231;
                subRatio = chip ? 60 : 84;
            } else if (renders.size() == 3) {
                superRatio = chip ? 130 : 171;
                subRatio = chip ? 45 : 65;
            } else if (renders.size() == 4) {
                superRatio = chip ? 99 : 135;
                subRatio = chip ? 35 : 50;
            } else {
                superRatio = chip ? 72 : 109;
                subRatio = chip ? 29 : 40;
            }
            int totalHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - (render.hasFlag128() ? 0 : headerHeight) - renderSpacing * (renders.size() - 1);
            float totalRatio = subRatio * (renders.size() - 1) + superRatio;
            minGapTop = (int) (superRatio * totalHeight / totalRatio);
            minGapBottom = (int) (totalHeight * subRatio / totalRatio);
        }
        // The main graph gives up the hidden offset at its bottom, and dateRect fills that strip,
        // so a hidden main chart keeps room for its labels.
        int offset = getHiddenOffset(render);
        Rect lastMainRect = new Rect(render.graphRect);
        if (!render.hasFlag128()) {
            render.contentRect.set(getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingLeft(), getPaddingTop() + headerHeight);
        }
        render.graphRect.set(getPaddingLeft(), render.contentRect.bottom, getMeasuredWidth() - getPaddingRight(), render.contentRect.bottom + minGapTop - offset);
        render.dateRect.set(getPaddingLeft(), render.graphRect.bottom, getMeasuredWidth() - getPaddingRight(), render.contentRect.bottom + minGapTop);

        // Each sub-chart gets a label strip of renderSpacing height with a price box in the right
        // margin beside it, then its graph of minGapBottom; sub-chart i starts (spacing +
        // minGapBottom) times (i - 1) below the main date strip.
        for (int i = 1; i < renders.size(); i++) {
            ChartRenderer sv = renders.get(i);
            sv.contentRect.set(getPaddingLeft(), render.dateRect.bottom + (renderSpacing + minGapBottom) * (i - 1), getMeasuredWidth() - getPaddingRight() - rightMargin, render.dateRect.bottom + renderSpacing * i + minGapBottom * (i - 1));
            sv.priceRect.set(sv.contentRect.right, render.dateRect.bottom + (renderSpacing + minGapBottom) * (i - 1), getMeasuredWidth() - getPaddingRight(), render.dateRect.bottom + renderSpacing * i + minGapBottom * (i - 1));
            sv.graphRect.set(getPaddingLeft(), sv.contentRect.bottom, getMeasuredWidth() - getPaddingRight(), sv.contentRect.bottom + minGapBottom);
        }
        if (sizeChangeListener != null && !render.graphRect.equals(lastMainRect)) {
            sizeChangeListener.onMainGraphChanged(render.graphRect);
        }
    }

    public void setSizeChangeListener(SizeChangeListener listener) {
        this.sizeChangeListener = listener;
    }

    @Override
    public boolean isAnyEnabled() {
        return crossState == 2 || crossState == 4;
    }

    private int getHiddenOffset(ChartRenderer render) {
        return render.isHidden() ? labelHeight : 0;
    }

    /**
     * x is measured from the graph left plus the renderer's left offset; positions left of that
     * map to item 0 and a zero item width gives -1. With left offset 10 and item width 8, screen x
     * 50 on a graph at 0 gives item 5.
     */
    private int getIndexAtX(float screenX, int width) {
        ChartRenderer renderer = getMainRender();
        if (renderer == null) {
            return -1;
        }
        float x = screenX - renderer.graphRect.left - renderer.getLeftOffset();
        if (x < 0f) {
            return 0;
        }
        float itemWidth = renderer.getItemWidth(width);
        return itemWidth == 0 ? -1 : (int) Math.floor(x / itemWidth);
    }

    /**
     * An empty rect when there are no renderers, so contains checks fail and widths read 0 instead
     * of needing null checks.
     */
    private Rect getMainGraphRect() {
        ChartRenderer render = getMainRender();
        return render != null ? render.graphRect : new Rect();
    }

    /**
     * Setting the current state again does nothing. The callback hears of the change only when the
     * main renderer has an item at the current position, and the display listener gets true for
     * any state but 1. A switch into state 4 does not redraw here.
     */
    public void setCrossState(int crossState) {
        if (this.crossState == crossState) {
            return;
        }
        this.crossState = crossState;
        ChartRenderer.ItemData item = getMainRender().getDataAt(getMainGraphRect().width() - 2);
        if (callback != null && item != null) {
            callback.onCrossStateChanged(crossState);
        }
        if (displayChangeListener != null) {
            displayChangeListener.onCrossStateChanged(crossState != 1);
        }
        if (this.crossState != 4) {
            invalidate();
        }
    }

    /**
     * Reads the x position of a relative item from the main renderer's highValues, clamping the
     * index into range (75 becomes 59 for 60 entries); -1 means no data or a non-Float entry.
     */
    private float getQXValueAt(int index) {
        ChartRenderer renderer = getMainRender();
        if (renderer == null || renderer.highValues.isEmpty()) {
            return -1;
        }
        index = Math.min(Math.max(index, 0), renderer.highValues.size() - 1);
        Object value = renderer.highValues.get(index);
        if (value instanceof Float) {
            return (Float) value;
        }
        return -1;
    }

    private float getItemWidth() {
        ChartRenderer renderer = getMainRender();
        if (renderer == null) {
            return 0.0f;
        }
        return renderer.getItemWidth(getMainGraphRect().width());
    }

    /**
     * The hit rect keeps its x values and has its y values shifted by the graph top, matching the
     * view coordinates used in onTouchEvent.
     */
    private RectF getCrossTextRect() {
        RectF rectF;
        ChartRenderer render = getMainRender();
        if (render != null) {
            rectF = new RectF(render.hitRectF.left, render.graphRect.top + render.hitRectF.top, render.hitRectF.right, render.graphRect.top + render.hitRectF.bottom);
        } else {
            rectF = new RectF();
        }
        return rectF;
    }

    /**
     * Color and stroke width are set before the early return, so later passes start from them even
     * when the borders are skipped.
     */
    private void drawBackground(Canvas canvas, Paint paint) {
        paint.setColor(colorTheme.getTrendBorderColor(getContext()));
        paint.setStrokeWidth(1.0f);
        if (rectOverride) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        for (ChartRenderer render : renders) {
            canvas.drawRect(render.graphRect, this.paint);
        }
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Each body is drawn with the origin at its graph corner and a width 2 px narrower than the
     * graph, the same width the other passes use.
     */
    private void drawRenderBodies(Canvas canvas) {
        for (ChartRenderer render : renders) {
            canvas.save();
            canvas.translate(rectOverride ? 0 : render.graphRect.left, render.graphRect.top);
            render.drawBackground(canvas, paint, render.graphRect.width() - 2, render.graphRect.height());
            canvas.restore();
        }
    }

    private void drawRenderLines(Canvas canvas) {
        for (ChartRenderer render : renders) {
            canvas.save();
            canvas.translate(rectOverride ? 0 : render.graphRect.left, render.graphRect.top);
            render.drawForeground(canvas, paint, render.graphRect.width() - 2, render.graphRect.height());
            canvas.restore();
        }
    }

    /**
     * The cache canvas origin is the view's padding corner, so the padding is subtracted before
     * moving to the graph corner; the extra 1 px and the 2 px smaller size keep drawing inside the
     * border.
     */
    private void drawRenderIcons(Canvas canvas) {
        for (ChartRenderer render : renders) {
            canvas.save();
            canvas.translate(-getPaddingLeft(), -getPaddingTop());
            canvas.translate(render.graphRect.left + 1, render.graphRect.top + 1);
            render.drawMain(canvas, paint, render.graphRect.width() - 2, render.graphRect.height() - 2);
            canvas.restore();
        }
    }

    /**
     * Uses the same translation as the icon pass but draws on the view canvas.
     */
    private void drawRenderTexts(Canvas canvas) {
        for (ChartRenderer render : renders) {
            canvas.save();
            canvas.translate(-getPaddingLeft(), -getPaddingTop());
            canvas.translate(render.graphRect.left + 1, render.graphRect.top + 1);
            render.drawOverlayIfNeeded(canvas, paint, render.graphRect.width() - 2, render.graphRect.height() - 2);
            canvas.restore();
        }
    }

    /**
     * Labels are shifted down by half the height of the shared temp rect minus 6 px from each
     * graph top.
     */
    private void drawRenderLabels(Canvas canvas, Paint paint) {
        for (ChartRenderer render : renders) {
            canvas.save();
            canvas.translate(-getPaddingLeft(), -getPaddingTop());
            canvas.translate(render.graphRect.left, render.graphRect.top + ChartPaints.tempRect.height() / 2f - 6f);
            render.drawTopList(canvas, paint);
            canvas.restore();
        }
    }

    /**
     * Picks the renderer the crosshair follows: touches above main bottom plus hidden offset plus
     * half the spacing go to the main chart; lower ones go to a renderer found by dividing the
     * distance by the last sub-chart's block height. With minTop 505, block 110 and y 560 that is
     * ceil(55 / 110) = 1. The touch is then clamped into that renderer's graph.
     */
    private void drawCrossLine(Canvas canvas, Paint paint) {
        if (renders.isEmpty()) {
            return;
        }
        paint.setColor(colorTheme.getTrendCrossColor(getContext()));
        paint.setStrokeWidth(1.0f);
        ChartRenderer render = getMainRender();
        float minTop = render.graphRect.bottom + getHiddenOffset(render) + this.renderSpacing / 2f;
        render.setLocked(crossLineMainOnly);
        ChartRenderer targetRender;
        if (touchPoint.y < minTop || crossLineMainOnly) {
            targetRender = render;
        } else {
            targetRender = renders.get(renders.size() - 1);
            if (touchPoint.y <= targetRender.graphRect.bottom) {
                targetRender = renders.get((int) Math.ceil((touchPoint.y - minTop) / (targetRender.graphRect.bottom - targetRender.contentRect.top)));
            }
        }
        if (touchPoint.x < targetRender.graphRect.left + targetRender.getLeftOffset()) {
            touchPoint.x = targetRender.graphRect.left + targetRender.getLeftOffset();
        } else if (touchPoint.x > targetRender.graphRect.right) {
            touchPoint.x = targetRender.graphRect.right;
        }
        if (touchPoint.y < targetRender.graphRect.top) {
            touchPoint.y = targetRender.graphRect.top;
        } else if (touchPoint.y > targetRender.graphRect.bottom) {
            touchPoint.y = targetRender.graphRect.bottom;
        }
        // The crosshair x always comes from the main renderer, snapped to an item position and
        // shifted by graph left, or the graph left when no position exists; every renderer draws
        // the same x.
        float highValue = render.getHighValueAt(render.graphRect.width() - 2); // 矫正十字线x值的坐标
        float crossX = highValue < 0f ? render.graphRect.left : (highValue + render.graphRect.left);
        float crossY = touchPoint.y;
        // 只在主图中展示，十字线y坐标矫正对齐
        if (crossLineMainOnly) {
            float lowValue = render.getLowValueAt(render.graphRect.width() - 2);
            crossY = lowValue < 0F ? ((render.graphRect.top + render.graphRect.bottom) / 2f) : (lowValue + render.graphRect.top);
        }
        // Reports a moving crosshair whenever its x differs from the last drawn x, then stores the
        // new point for onClick and moveCrossToOffset.
        notifyLongClickView(crossPoint.x != crossX);

        crossPoint.set(crossX, crossY);
        for (ChartRenderer sv : renders) {
            canvas.save();
            canvas.translate(sv.graphRect.left, sv.graphRect.top);
            sv.drawCrosshair(canvas, paint, crossX, crossY);
            // y轴价格标签绘制
            sv.drawYLabel(canvas, paint, crossX, crossY);
            // x轴日期标签绘制
            sv.drawXLabel(canvas, paint, crossX);
            canvas.restore();
        }

    }

    public void setCrossLineTraceMainRender(boolean crossLineMainOnly) {
        this.crossLineMainOnly = crossLineMainOnly;
    }

    /**
     * Pending scroll or chip changes keep the absolute indices and clamp them; a pending non-touch
     * change recomputes indices from the handles. Each renderer then draws its statistics clipped
     * to its own graph.
     */
    private void drawRegionStats(Canvas canvas, Paint paint) {
        if (!regionStatsEnabled) {
            return;
        }
        if (scrollRedrawPending || chipRedrawPending) {
            clampRegionSelection();
        } else if (crossRedrawPending) {
            updateStatsDataView2();
        }
        crossRedrawPending = false;
        scrollRedrawPending = false;
        chipRedrawPending = false;
        for (ChartRenderer render : renders) {
            canvas.save();
            canvas.translate(render.graphRect.left, render.graphRect.top);
            canvas.clipRect(0, 0, render.graphRect.width(), render.graphRect.height());
            render.drawExtra(canvas, paint, render.graphRect.width(), render.graphRect.height());
            canvas.restore();
        }
    }

    public void setFontScaleLevel(int level) {
        this.fontConfig.maxLevel = level;
    }

    public void setPaintFont(Typeface regionFont) {
        paint.setTypeface(regionFont);
    }

    public void setCallback(StockTrendCallback callback) {
        this.callback = callback;
    }

    public void setCustomData(Object data) {
        for (ChartRenderer render : renders) {
            render.onDataSet(data);
        }
        if (!isAnyEnabled()) {
            invalidate();
        }
    }

    /**
     * Only applies when syncing is on; missing keys default to 0, 0 and scale 1.
     */
    public void setDisplayArguments(Bundle args) {
        if (args != null && syncKLineView) {
            int start = args.getInt("display_start_index", 0);
            int end = args.getInt("display_end_index", 0);
            float scale = args.getFloat("display_scale", 1.0f);
            zoomController.setRange(start, end, scale);
        }
    }

    public void setDisplayChangeListener(DisplayChangeListener listener) {
        this.displayChangeListener = listener;
    }

    public void setSupportDragAndScale(boolean enabled) {
        this.dragScaleEnabled = enabled;
    }

    public void setMoveEndCallBackListener(MoveEndListener listener) {
        this.moveEndListener = listener;
    }

    /**
     * Stored as well as applied, so later setRenderers calls pass the same curves on.
     */
    public void setQXData(List<Curve> qxData) {
        this.qxData = qxData;
        for (ChartRenderer render : renders) {
            render.setIndicatorData(qxData);
        }
    }

    /**
     * Target of the rebound animator; posting the redraw lets it be called off the UI thread.
     */
    public void setScrollX(float scrollX) {
        this.scrollOffset = scrollX;
        postInvalidate();
    }

    public void setSyncKLineView(boolean syncKLineView) {
        this.syncKLineView = syncKLineView;
    }

    @Override
    public boolean supportChip() {
        return callback != null && callback.supportChip();
    }

    @Override
    public boolean supportSettings() {
        return callback != null && callback.supportSettings();
    }

    @Override
    public boolean supportIntervalStats() {
        return callback != null && callback.supportIntervalStats();
    }

    /**
     * Landscape counts as chip mode: an Activity context must request exactly
     * SCREEN_ORIENTATION_LANDSCAPE, while other contexts use the current configuration. Layout
     * ratios, header height, zoom steps and crosshair locking all depend on it.
     */
    @Override
    public boolean isSupportedChip() {
        boolean isLandMode = false;
        Context c = getContext();
        if (c instanceof Activity) {
            Activity activity = (Activity) c;
            isLandMode = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            isLandMode = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        }
        return isLandMode;
    }

    /**
     * Acts on the main renderer only, so renderers must already be installed.
     */
    public void setChipShow(boolean isShow){
        ChartRenderer render = getMainRender();
        render.setUseAltBitmap(isShow);
    }

    public void setLongClickEnabled(boolean enabled) {
        setOnLongClickListener(enabled ? this : null);
    }

    public void setBigFontDiff(float diff) {
        this.bigFontDiff = diff;
    }

    /**
     * Steps the visible count down one level: 200 becomes 120 and 60 becomes 30 outside chip mode,
     * while in chip mode 60 stays 60; counts above 500 pass through unchanged.
     */
    public void zoomIn() {
        if (isAnyEnabled()) {
            setCrossState(1);
        }
        int count = zoomController.getVisibleCount();
        if (count <= 60 && !isSupportedChip()) {
            count = 30;
        } else if (count <= 120) {
            count = 60;
        } else if (count <= 240) {
            count = 120;
        } else if (count <= 360) {
            count = 240;
        } else if (count <= 500) {
            count = 360;
        }
        zoomController.zoom(count);
    }

    /**
     * Steps the visible count up one level: 45 becomes 60 outside chip mode but 120 in chip mode,
     * and 500 or more passes through unchanged.
     */
    public void zoomOut() {
        if (isAnyEnabled()) {
            setCrossState(1);
        }
        int count = zoomController.getVisibleCount();
        if (count < 60 && !isSupportedChip()) {
            count = 60;
        } else if (count < 120) {
            count = 120;
        } else if (count < 240) {
            count = 240;
        } else if (count < 360) {
            count = 360;
        } else if (count < 500) {
            count = 500;
        }
        zoomController.zoom(count);
    }

}
