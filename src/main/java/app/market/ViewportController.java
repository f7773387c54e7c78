/*
 * Keeps the visible bar window [start, end) over totalCount bars together with a zoom scale,
 * turning pinch factors, pixel drags and data-size changes into new windows. Window and scale
 * changes go to the ChangeListener, while edge hits and each scroll go to the BoundaryListener.
 * applyScale works from the snapshot taken by saveState, so they must be called in that order, as
 * zoom does, and scroll and zoom limits rely on setTotalCount having run first.
 */
package app.market;

import app.chart2.ChartRenderer;

/**
 * Tracks the visible window [start,end) and the plot scale.
 * Scale: capped at 2, 1 by default, never below minScale.
 */
public final class ViewportController {

    /**
     * Static, so the two-second edge throttle is shared by every controller instance.
     */
    private static long lastRequestTime = 0;
    private final boolean wide;
    private float scale = 1f;      // current applied scale
    private float prevScale = 1f;  // scale before a transient change
    private float minScale = 1f;   // lower bound for scale
    private int visibleCount;      // nominal bar count
    private int start;             // index of first visible bar
    private int end;               // index after the last visible bar
    private int prevStart;         // state snapshot taken before scaling
    private int prevEnd;
    private int anchorEnd;         // anchor end used while scaling
    private float pendingDelta;    // fractional accumulated scroll pixels
    private int totalCount;

    private ChangeListener changeListener;
    private BoundaryListener boundaryListener;

    public ViewportController(boolean wide) {
        this.wide = wide;
        visibleCount = baseCount();
    }

    /**
     * Snapshot that applyScale measures from; anchorEnd is the index the zoomed window is pinned
     * toward.
     */
    public void saveState(int anchorEnd) {
        prevStart = start;
        prevEnd = end;
        prevScale = scale;
        this.anchorEnd = anchorEnd;
    }

    /**
     * Wide off, prevScale 1, factor 2, saved window [40,100), anchorEnd 100 and 1000 bars: scale 2
     * gives 30 bars, 60 / 2 = 30 meets the 30-bar floor, and the window becomes [70,100) since 100
     * - (int)(60 * 0.5) = 70.
     */
    public void applyScale(float factor) {
        float newScale = prevScale * factor;
        if (newScale > 2f) newScale = 2f;
        if (newScale < minScale) newScale = minScale;

        int newCount = visibleCountForScale(newScale);
        float baseCount = (prevEnd - prevStart);
        int defCount = (int) (baseCount / factor);
        int min = wide ? 60 : 30;
        if (defCount < min) {
            defCount = min;
        }

        if (newCount <= defCount) {
            newCount = defCount;
        }

        // Cap at 500 bars when data is large
        int maxBars = Math.min(totalCount, 500);
        if (newCount > maxBars) {
            newCount = maxBars;
        }
        boolean changed = this.scale != newScale;
        this.scale = newScale;

        if (newCount != this.visibleCount) {
            this.visibleCount = newCount;
            float k = newCount / baseCount;
            int newStart = anchorEnd - (int) ((anchorEnd - prevStart) * k);
            start = newStart <= 0 ? 0 : newStart;
            end = start + newCount;
            // newCount never exceeds totalCount here, so shifting back from the right edge keeps
            // start at or above 0.
            if (end > totalCount) {
                end = totalCount;
                start = totalCount - newCount;
            }
            changed = true;
        }
        if (changed && changeListener != null) {
            changeListener.onChanged(start, end, scale, true);
        }
    }

    public int getEnd() {
        return end;
    }

    public float getScale() {
        return scale;
    }

    public int getVisibleCount() {
        return visibleCount;
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    private int visibleCountForScale(float scaleFactor) {
        if (scaleFactor > 2f) scaleFactor = 2f;
        // With wide off and scale=2 this gives floor(60/2) = 30 bars; scale=0.5 gives 120.
        return (int) Math.floor(baseCount() / scaleFactor);
    }

    private int baseCount() {
        return wide ? 120 : 60;
    }

    /**
     * Per-bar pixel width: the int argument is divided by the bar count at the current scale, e.g.
     * 600 / 60 = 10.
     */
    private float itemSize(int scale) {
        return (float) scale / visibleCountForScale(this.scale);
    }

    /**
     * Only whole bars move; the fraction, and any part refused at an edge, stays in pendingDelta.
     * With 10 px bars, a 25 px drag moves 2 bars and leaves 5.
     */
    public void scrollByPixels(float dxPixels, int scale) {
        pendingDelta += dxPixels;

        float itemW = itemSize(scale);

        int ticks = (int) (pendingDelta / itemW);

        int moved = scrollBy(ticks, false);

        pendingDelta -= moved * itemW;
    }

    /**
     * Factor is current count over requested count, anchored at the present end: 60 bars asking
     * for 30 gives factor 2.
     */
    public void zoom(int xCount) {
        int curCount = visibleCountForScale(scale);
        float k = curCount / (float) xCount;
        saveState(end);
        applyScale(k);
    }

    public void setTotalCount(int count) {
        if (count != 0 && this.totalCount != count) {
            int maxBars = Math.min(count, 500);
            // Limits zoom-out to 500 bars: 1000 bars with base 60 gives minScale 0.12.
            minScale = Math.min((float) baseCount() / maxBars, 1f);

            // First data, or data shrunk below end, shows the newest baseCount bars at scale 1.
            if (end == 0 || end > count) {
                end = Math.max(0, count);
                start = Math.max(0, end - baseCount());
                scale = 1f;
            } else if (totalCount > 0 && totalCount < count) {
                int curVisible = visibleCountForScale(scale);
                int curEnd = end;
                int diff = totalCount - curEnd;
                end = count - diff;
                start = Math.max(0, end - curVisible);
            }

            totalCount = count;
            visibleCount = Math.min(end - start, count);

            if (changeListener != null) {
                changeListener.onChanged(start, end, scale, false);
            }
        }
    }

    // Advance the visible window by delta bars. Returns the actual move.
    public int scrollBy(int delta, boolean notify) {
        // Moves stop at bar 0 and at totalCount. A partial right move fires onRightEnd without the
        // throttle or notify check, and onMove fires on every call, even with no movement.
        if (delta < 0) {
            if (start + delta < 0) {
                delta = -start;
                if (!isEdgeThrottled() && boundaryListener != null) {
                    boundaryListener.onLeftEnd();
                }
            }
        } else {
            int remaining = totalCount - end;
            if (remaining <= 0) {
                delta = 0;
                if (!isEdgeThrottled() && notify && boundaryListener != null) {
                    boundaryListener.onRightEnd();
                }
            } else if (remaining < delta) {
                delta = remaining;
                if (boundaryListener != null) {
                    boundaryListener.onRightEnd();
                }
            }
        }

        if (delta != 0) {
            start += delta;
            end += delta;

            if (changeListener != null) {
                changeListener.onChanged(start, end, scale, false);
            }
        }

        if (boundaryListener != null) {
            boundaryListener.onMove(end);
        }
        return delta;
    }

    public int indexAt(int scale, float x) {
        return (int) (x / itemSize(scale)) + start;
    }

    /**
     * The timestamp only advances when a call passes, so edge hits within 2000 ms after it are
     * dropped.
     */
    private boolean isEdgeThrottled() {
        long now = System.currentTimeMillis();
        if (now - lastRequestTime < 2000) return true;   // 2초 안에는 무시
        lastRequestTime = now;
        return false;
    }

    public void resetPendingDelta() {
        pendingDelta = 0;
    }

    public int getStart() {
        return start;
    }

    /**
     * An empty window is ignored; visibleCount and totalCount stay unchanged.
     */
    public void setRange(int newStart, int newEnd, float newScale) {
        if (newStart == newEnd) {
            return;
        }

        if (start != newStart || end != newEnd || scale != newScale) {
            boolean scaleChanged = scale != newScale;

            start = newStart;
            end = newEnd;
            scale = newScale;

            if (changeListener != null) {
                changeListener.onChanged(newStart, newEnd, newScale, scaleChanged);
            }
        }
    }

    public void setBoundaryListener(BoundaryListener l) {
        this.boundaryListener = l;
    }

    public boolean isAtStart() {
        return start == 0;
    }

    public boolean isAtEnd() {
        // Also needs at least a full screen of bars at the current scale.
        return end == totalCount && end >= visibleCountForScale(scale);
    }

    public void applyTo(ChartRenderer r) {
        r.onScaleChanged(start, end, scale);
    }

    public interface BoundaryListener {
        void onLeftEnd();

        void onMove(int end);

        void onRightEnd();
    }

    public interface ChangeListener {
        void onChanged(int newStart, int newEnd, float newScale, boolean scaleChanged);
    }
}
