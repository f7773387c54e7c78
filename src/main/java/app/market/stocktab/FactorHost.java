/*
 * setup adds a hidden FrameLayout to the root view, and showQlhj later places a
 * MarketStrategyFragment into it as a child fragment of parentFragment. The host caches the last
 * data and active state so that a fragment created later starts from them, and it forwards each
 * update to a fragment that already exists. setup must run before showQlhj, because showQlhj does
 * nothing without the container. After release the container is gone, so setup has to run again
 * before the panel can show.
 */
package app.market.stocktab;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.quote.model.Session2;

import com.velrodor.market.stock.fragment.MarketStrategyFragment;

/**
 * Hosts the "擒龙环境" (market strategy) panel under the charts of the portrait stock screen. The
 * panel is created on the first showQlhj, or at setup in the dragon style that the "擒龙环境"
 * entry opens; release removes the panel and its container.
 */
public final class FactorHost {
    private final Fragment parentFragment;
    private final boolean dragonStyle;
    private ViewGroup container;
    private MarketStrategyFragment strategyFragment;
    private Session2 stockData;
    /**
     * Keeps the last setActiveState value so that a fragment created later in showQlhj starts in
     * the same state.
     */
    private boolean active;

    public FactorHost(Fragment parentFragment, boolean dragonStyle) {
        this.parentFragment = parentFragment;
        this.dragonStyle = dragonStyle;
    }

    public void setup(View rootView, Session2 data) {
        stockData = data;
        // With a root that is not a ViewGroup, container stays null and showQlhj never shows
        // anything; stockData is still kept for later.
        if (!(rootView instanceof ViewGroup)) {
            return;
        }
        container = new FrameLayout(rootView.getContext());
        // A generated id is needed because the fragment transaction addresses the container by its
        // id.
        container.setId(View.generateViewId());
        container.setVisibility(View.GONE);
        ((ViewGroup) rootView).addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (dragonStyle) {
            showQlhj();
        }
    }

    public void setActiveState(boolean active) {
        this.active = active;
        if (strategyFragment != null) {
            strategyFragment.setActiveState(active);
        }
    }

    public void onActive() {
        // Forwards only while the panel is shown; a hidden panel, or one not yet created, ignores
        // the call.
        if (strategyFragment != null && container.getVisibility() == View.VISIBLE) {
            strategyFragment.onActive();
        }
    }

    public void setData(Session2 data) {
        stockData = data;
        if (strategyFragment != null) {
            strategyFragment.setData(data);
        }
    }

    /**
     * Shows the panel, creating it on first use, and scrolls it into view.
     */
    public void showQlhj() {
        // Without a container or data no fragment can be created; the call is dropped rather than
        // remembered.
        if (container == null || stockData == null) {
            return;
        }
        if (strategyFragment == null) {
            strategyFragment = MarketStrategyFragment.instance(stockData);
            parentFragment.getChildFragmentManager().beginTransaction()
                    .replace(container.getId(), strategyFragment)
                    .commitAllowingStateLoss();
            // Applied right after the commit so the new fragment picks up the host's current
            // active state.
            strategyFragment.setActiveState(active);
        }
        container.setVisibility(View.VISIBLE);
        // Posted so the visible rectangle uses the container's size after layout has run.
        container.post(() -> container.requestRectangleOnScreen(new Rect(0, 0, container.getWidth(), container.getHeight())));
    }

    public void release() {
        if (strategyFragment != null) {
            FragmentManager fm = parentFragment.getChildFragmentManager();
            // Skips the transaction once the manager is destroyed, but the reference is dropped
            // either way.
            if (!fm.isDestroyed()) {
                fm.beginTransaction().remove(strategyFragment).commitAllowingStateLoss();
            }
            strategyFragment = null;
        }
        if (container != null && container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        // Nulled after removal, so later showQlhj calls return early until setup runs again.
        container = null;
    }
}
