/*
 * Shows a horizontal row of indicator templates for the current stock and tracks which main
 * indicator and which numbered sub-indicator slots are selected. Selections are saved through
 * MarketSettings and pushed to the chart fragment that the callback returns. bindView must run
 * first, because the view-touching methods do nothing while the container is null. setStockInfo,
 * setSelectedIndex and refresh then go through updateMode, which reloads the ID pools from
 * IndexManager, rebuilds the item views and re-reads the saved selection. The selection is held in
 * ChosenIndexState and mirrored as id_name keys in selectedKeys, which drive text colours and
 * click filtering. The choose, type and multi-select dialog callbacks feed back into the same
 * updateSelectionState and rebuildToolbar path.
 */
package app.market.stocktab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.UPRouterUtil;
import app.res.ColorRes2;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketSettings;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.dialog.MarketSelectIndexTypeDialog;
import com.velrodor.market.dialog.MarketSelectIndexTypeDialog.INDEX_TYPE_ENUM;
import com.velrodor.market.dialog.MultiSelectDialog;
import com.velrodor.market.stock.fragment.MarketStockKLineFragment;
import com.velrodor.market.stock.fragment.MarketStockMinuteFragment;
import com.velrodor.market.view.UPMarketStockIndexNewChooseDialog;
import com.velrodor.market.view.UPMarketStockIndexNewChooseDialog.IndexChooseState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.indexchart.IndexManager;
import app.indexchart.IndexTemplateData;
import app.market.chip.MarketFactory;
import app.market.chip.StockTextUtil;
import app.quote.model.Session2;
import app.user.model.RightsInfo;
import user.UserManager;

/**
 * 指标选择面板管理器：负责在各 Toolbar 容器中渲染指标项、选中态管理及 UI 交互。
 * 不持有 MarketStockKLineFragment / MarketStockMinuteFragment 的直接引用，
 * 只通过 Callback 接口回传 Activity 侧需要处理的逻辑（如是否允许展示、通知 Fragment 刷新、Fragment 查询等）。
 */
public final class IndexSelectorPanel implements
        UPMarketStockIndexNewChooseDialog.IndexChoseListener,
        View.OnClickListener,
        MarketSelectIndexTypeDialog.IndexTypeListener,
        MultiSelectDialog.OnSubmitListener {

    /**
     * Gives the panel its market context and the current chart fragment. If getCurrentFragment
     * returns null or an unrelated fragment, the push to the chart is skipped while the stored
     * selection still changes.
     */
    public interface IndexPanelCallback {

        int getMarketType();

        /**
         * Consulted only in minute mode; in K-line mode the toolbar is shown whenever the stock
         * passes canShowIndexBar.
         */
        boolean canShowToolbar();

        Fragment getCurrentFragment();

        void clickDefaultIndex();

        void clickQlhjIndex();

        int getCategory();

        /**
         * Called only from applySelection, after the settings are written and the selection is
         * re-read.
         */
        void notifyIndexChanged();

    }

    /** -1 表示尚未设置 */
    private int selectedIndex = -1;
    /**
     * While this is null, updateMode only records the mode. setStockInfo compares its setCode to
     * decide on a full rebuild.
     */
    private Session2 stockInfo;
    /**
     * The current mode. It is read by selectItem, buildIndexList, the dialogs and settings
     * routing, and updateMode overwrites it.
     */
    private boolean isKline;
    private Context context;
    private IndexPanelCallback callback;

    /**
     * Holds item views with separator views between them, so n items make 2n-1 children. It is
     * null until bindView.
     */
    private ViewGroup container;
    private HorizontalScrollView scrollView;
    private View toolbar;
    private ImageView editButton;

    // K线主指标ID列表
    private Integer[] klineMainIds;
    // K线副指标ID列表
    private Integer[] klineViceIds;
    // 分时主指标ID列表
    private Integer[] minuteMainIds;
    // 分时副指标ID列表
    private Integer[] minuteViceIds;
    // 指标选择对话框
    private UPMarketStockIndexNewChooseDialog chooseDialog;
    /**
     * Remembers which slot the choose dialog was opened for, so onIndexSettingChanged can rebuild
     * the dialog state for the same slot.
     */
    private boolean isMainSelect;
    private int slotIndex;

    private TextView typeLabel;
    /**
     * Keyed by indexKey. The LinkedHashMap keeps display order, so in TEMP_INDEX mode
     * refreshSelectedKeys marks the first match shown. A repeated key replaces the value but keeps
     * its first position.
     */
    private final Map<String, IndexTemplateData> indexMap = new LinkedHashMap<>();
    private final ChosenIndexState selection = new ChosenIndexState();
    private INDEX_TYPE_ENUM indexType = INDEX_TYPE_ENUM.TEMP_INDEX;
    /**
     * Contains the indexKey strings of templates that match the current selection. It sets the
     * item colours, and clicks on items already in it are ignored.
     */
    private final Set<String> selectedKeys = new HashSet<>();
    private final View.OnClickListener itemClickListener = this::onItemClicked;
    /**
     * A one-shot flag. It is cleared only by a rebuildToolbar call that gets past the visibility
     * and empty-list checks; earlier returns leave it set.
     */
    private boolean pendingAutoSelect;

    /**
     * Does no view work; bindView must follow before any rebuild can happen.
     */
    IndexSelectorPanel(Context context, IndexPanelCallback callback, boolean defaultSelected) {
        this.context = context;
        this.callback = callback;
        this.pendingAutoSelect = defaultSelected;
    }

    /**
     * 刷新指标列表。
     */
    private void updateMode(boolean kline, boolean refresh) {
        // The mode is recorded even when there is no stock yet, so later calls see the right mode.
        isKline = kline;
        if (stockInfo == null) {
            return;
        }

        // A refresh reloads the pools and rebuilds the item views. Without a refresh, only the
        // saved selection is re-read and pushed to the fragment.
        if (refresh) {
            reloadIdLists(kline, stockInfo);
            rebuildToolbar(stockInfo);
        }

        reloadSelection(kline);
    }

    @SuppressLint("ResourceType")
    private void scrollToFirstItem() {
        // Fewer than 3 children means at most one item, since two items give item, separator,
        // item, so there is nothing to scroll to.
        if (container == null || container.getChildCount() < 3) {
            return;
        }
        View child = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            View candidate = container.getChildAt(i);
            // Takes the first child whose view id is positive.
            if (candidate.getId() > 0) {
                child = candidate;
                break;
            }
        }
        View finalChild = child;
        // Posting defers the scroll until layout has run, so getLeft returns the real position.
        container.post(() -> scrollToItem(finalChild));
    }

    private void persistIndex(boolean kline, boolean isMain, int slotIndex, int indexId) {
        MarketSettings.setIndexCurrentId(context, isMain, slotIndex, kline, indexId);
    }

    /**
     * A null item, for example when no template has the literal name, changes nothing but still
     * returns true. Kind 1 applies a single indicator: the main one if mainIndex is positive,
     * otherwise the first sub-indicator into slot 0. It bypasses notifyIndexChanged. Any other
     * kind applies the whole template.
     */
    private boolean selectItem(IndexTemplateData item) {
        if (item != null) {
            if (item.kind == 1) {
                if (item.mainIndex > 0) {
                    MarketSettings.setIndexCurrentId(context, true, 0, isKline, item.mainIndex);
                    updateSelectionState(true, 0, item.mainIndex);
                } else if (!item.viceIndexes.isEmpty()) {
                    MarketSettings.setIndexCurrentId(context, false, 0, isKline, item.viceIndexes.get(0));
                    updateSelectionState(false, 0, item.viceIndexes.get(0));
                }
            } else {
                applySelection(isKline, item.mainIndex, item.getViceIndexes());
            }
        }
        return true;
    }

    private void applySelection(boolean kline, int mainId, int... subIds) {
        // If mainId is not positive, the saved main indicator is left as it is.
        if (mainId > 0) {
            MarketSettings.setIndexCurrentId(context, true, 0, kline, mainId);
        }
        // Writes the count and then slots 0 to n-1. The K-line default template {101,102} sets the
        // count to 2, slot 0 to 101 and slot 1 to 102.
        if (subIds != null && subIds.length > 0) {
            MarketSettings.setViceIndexNumber(context, kline, subIds.length);
            for (int i = 0; i < subIds.length; i++) {
                MarketSettings.setIndexCurrentId(context, false, i, kline, subIds[i]);
            }
        }

        // Re-reads through resolveIndexId, so a saved ID missing from the pool is replaced by a
        // pool fallback. This uses the isKline field, not the kline argument.
        reloadSelection(isKline);
        callback.notifyIndexChanged();
    }

    private void updateTextColors() {
        if (container == null) {
            return;
        }
        final int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            // Separator children have no such text view and are skipped.
            TextView text = child.findViewById(MarketViewIds.tg);
            if (text == null) {
                continue;
            }
            IndexTemplateData indexTemp = (IndexTemplateData) child.getTag();
            if (indexTemp != null) {
                if (selectedKeys.contains(indexTemp.id + "_" + indexTemp.name)) {
                    text.setTextColor(context.getResources().getColor(ColorRes2.r));
                } else {
                    text.setTextColor(context.getResources().getColor(ColorRes2.y));
                }
            }
        }
    }

    /**
     * isMask matters only for the K-line fragment; the minute fragment always receives
     * setMainIndex.
     */
    private void setMainIndexOnFragment(int id, boolean isMask) {
        Fragment fragment = callback.getCurrentFragment();
        if (fragment instanceof MarketStockMinuteFragment) {
            ((MarketStockMinuteFragment) fragment).setMainIndex(id);
        } else if (fragment instanceof MarketStockKLineFragment) {
            if (isMask) {
                ((MarketStockKLineFragment) fragment).setMaskIndex(id);
            } else {
                ((MarketStockKLineFragment) fragment).setMainIndex(id);
            }
        }
    }

    private void setViceIndexOnFragment(int slot, int id) {
        Fragment fragment = callback.getCurrentFragment();
        if (fragment instanceof MarketStockMinuteFragment) {
            ((MarketStockMinuteFragment) fragment).setViceIndex(slot, id);
        } else if (fragment instanceof MarketStockKLineFragment) {
            ((MarketStockKLineFragment) fragment).setViceIndex(slot, id);
        }
    }

    private void reloadSelection(boolean kline) {
        // Clears the selection, then resolves main slot 0 and each sub slot from 0 to count-1.
        // With a count of 2 it resolves main 0, sub 0 and sub 1. Each step recomputes the keys,
        // and the last step reflects the full selection.
        selection.reset();
        final boolean[] mainFlags = new boolean[]{true, false};
        final int[] mainCounts = new int[]{1, MarketSettings.getViceIndexNumber(context, kline)};
        for (int j = 0; j < mainFlags.length; j++) {
            for (int i = 0; i < mainCounts[j]; i++) {
                int id = resolveIndexId(kline, mainFlags[j], i);
                updateSelectionState(mainFlags[j], i, id);
            }
        }
    }

    private void updateSelectionState(boolean isMain, int slotIndex, int id) {
        // For the main indicator the slot number is ignored and only selectedType is set. A sub
        // slot overwrites any earlier ID stored for that slot.
        if (isMain) {
            setMainIndexOnFragment(id, false);
            selection.selectedType = id;
        } else {
            setViceIndexOnFragment(slotIndex, id);
            selection.selectedIndexes.put(slotIndex, id);
        }
        refreshSelectedKeys();
    }

    private void refreshSelectedKeys() {
        selectedKeys.clear();
        for (Map.Entry<String, IndexTemplateData> it : indexMap.entrySet()) {
            IndexTemplateData item = it.getValue();
            if (selection.matchesSelection(item)) {
                selectedKeys.add(item.id + "_" + item.name);
                // In TEMP_INDEX mode only one template is marked; in the other mode every matching
                // template is marked.
                if (indexType == INDEX_TYPE_ENUM.TEMP_INDEX) {
                    break;
                }
            }
        }
        updateTextColors();
    }

    private int resolveIndexId(boolean kline, boolean isMain, int slotIndex) {
        int id;
        Integer[] ids;
        if (isMain) {
            ids = getMainIdPool(kline);
            // The defaults depend on mode and slot. Slot 0 and any slot above 3 fall to the final
            // branch.
            id = kline ? 2 : 1455;
        } else {
            ids = getViceIdPool(kline);
            if (slotIndex == 1) {
                id = kline ? 102 : 15;
            } else if (slotIndex == 2) {
                id = kline ? 103 : 114;
            } else if (slotIndex == 3) {
                id = kline ? 104 : 14;
            } else {
                id = kline ? 101 : 1456;
            }
        }

        // The saved ID wins only when it is in the pool.
        int savedId = MarketSettings.getIndexCurrentId(context, isMain, slotIndex, kline, id);
        if (containsId(savedId, ids)) {
            id = savedId;
        }
        // If neither the saved nor the default ID is in the pool, the pool entry at the slot
        // position is used, or the first entry if the pool is shorter. For K-line sub slot 2 with
        // pool [101,102], default 103 is absent and 2 is not below the length, so the result is
        // 101. An empty pool returns the default unchecked.
        if (!containsId(id, ids)) {
            if (ids.length == 0) {
                return id;
            }
            id = ids.length > slotIndex ? ids[slotIndex] : ids[0];
        }

        return id;
    }

    private List<IndexTemplateData> loadIndexList(@NonNull Session2 stockInfo) {
        List<IndexTemplateData> items = null;
        // TEMP_INDEX uses the user's list with an optional default entry; the other type fetches
        // templates with an empty user ID and flag 1. The map is cleared on every load.
        if (this.indexType == INDEX_TYPE_ENUM.TEMP_INDEX) {
            items = buildIndexList(stockInfo);
        } else {
            items = IndexManager.getTemplates("", callback.getMarketType(), 1, stockInfo);
        }
        indexMap.clear();
        if (items != null) {
            for (IndexTemplateData item : items) {
                indexMap.put(indexKey(item), item);
            }
        }
        return items;
    }

    private Integer[] getMainIdPool(boolean kline) {
        return kline ? klineMainIds : minuteMainIds;
    }

    private List<IndexTemplateData> buildIndexList(@NonNull Session2 stockInfo) {
        // With no user rights the user ID is empty.
        RightsInfo rights = UserManager.getUser(context);
        String userId = rights == null ? "" : rights.userId;

        List<IndexTemplateData> items = new ArrayList<>();
        IndexTemplateData defaultData = null;
        // A default entry with id -1 is put first, in K-line mode or for market type 100 in minute
        // mode; otherwise the list starts with the fetched templates.
        if (isKline) {
            defaultData = new IndexTemplateData();
            defaultData.id = -1;
            defaultData.name = "默认";
            defaultData.mainIndex = 2;
            List<Integer> indexList = new ArrayList<>();
            indexList.add(101);
            indexList.add(102);
            defaultData.viceIndexes = indexList;
        } else if (callback.getMarketType() == 100) {
            defaultData = new IndexTemplateData();
            defaultData.id = -1;
            defaultData.name = "默认";
            defaultData.mainIndex = 1;
            List<Integer> indexList = new ArrayList<>();
            indexList.add(14);
            indexList.add(15);
            defaultData.viceIndexes = indexList;
        }
        if (defaultData != null) {
            items.add(defaultData);
        }

        List<IndexTemplateData> datas = IndexManager.getTemplates(userId, callback.getMarketType(), 0, stockInfo);
        if (datas != null) {
            items.addAll(datas);
        }
        return items;
    }

    private Integer[] getViceIdPool(boolean kline) {
        return kline ? klineViceIds : minuteViceIds;
    }

    private void reloadIdLists(boolean kline, @NonNull Session2 stockInfo) {
        // If IndexManager returns null, the previous pool for that mode is kept.
        loadMainIds(kline, stockInfo);
        loadViceIds(kline, stockInfo);
    }

    private void rebuildToolbar(@NonNull Session2 session2) {
        if (container == null) {
            return;
        }

        // 不满足展示条件时隐藏
        if (!canShowIndexBar(session2)) {
            // Hides the toolbar but leaves the existing item views in the container.
            toolbar.setVisibility(View.GONE);
            return;
        }

        container.removeAllViews();
        // Visible in K-line mode, or in minute mode when the callback allows it.
        toolbar.setVisibility((isKline || callback.canShowToolbar()) ? View.VISIBLE : View.GONE);
        // The edit button appears only for TEMP_INDEX templates.
        editButton.setVisibility(indexType == INDEX_TYPE_ENUM.TEMP_INDEX ? View.VISIBLE : View.GONE);
        List<IndexTemplateData> items = loadIndexList(session2);
        if (items == null || items.isEmpty()) {
            return;
        }

        final int size = items.size();
        IndexTemplateData qlhjItem = null;
        for (int i = 0; i < size; i++) {
            // A separator goes before every item except the first.
            if (i > 0) {
                container.addView(LayoutInflater.from(context).inflate(MarketLayoutIds.V2, container, false));
            }
            View child = LayoutInflater.from(context).inflate(MarketLayoutIds.W2, container, false);
            final IndexTemplateData item = items.get(i);
            // If several items have this literal name, the last one is kept for auto-selection.
            if ("擒龙环境".equals(item.name)) {
                qlhjItem = item;
            }
            child.setTag(item);
            child.setOnClickListener(itemClickListener);
            TextView text = child.findViewById(MarketViewIds.tg);
            ImageView flagView = child.findViewById(MarketViewIds.cj);
            // The flag shows when the template has labels, which onItemClicked treats as gated.
            flagView.setVisibility(item.labels != null && !item.labels.isEmpty() ? View.VISIBLE : View.GONE);
            text.setText(item.name);
            // Every item starts in the unselected colour, so refreshSelectedKeys must run
            // afterwards; updateMode does this through reloadSelection.
            text.setTextColor(child.getContext().getResources().getColor(ColorRes2.y));
            container.addView(child);
        }

        // The item with the literal name is auto-selected only once, on the first rebuild that
        // lists items.
        if (pendingAutoSelect) {
            selectItem(qlhjItem);
            this.pendingAutoSelect = false;
        }
    }

    private void loadMainIds(boolean kline, @NonNull Session2 stockInfo) {
        // Passing true fetches the main pool and false the sub pool, for the market type and stock
        // given.
        List<Integer> ids = IndexManager.getSelectedIds(callback.getMarketType(), true, stockInfo);
        if (ids != null) {
            if (kline) {
                klineMainIds = ids.toArray(new Integer[0]);
            } else {
                minuteMainIds = ids.toArray(new Integer[0]);
            }
        }
    }

    private void loadViceIds(boolean kline, @NonNull Session2 stockInfo) {
        List<Integer> ids = IndexManager.getSelectedIds(callback.getMarketType(), false, stockInfo);
        if (ids != null) {
            if (kline) {
                klineViceIds = ids.toArray(new Integer[0]);
            } else {
                minuteViceIds = ids.toArray(new Integer[0]);
            }
        }
    }

    private boolean containsId(int id, Integer[] ids) {
        for (Integer hkId : ids) {
            if (id == hkId) {
                return true;
            }
        }
        return false;
    }

    private boolean canShowIndexBar(Session2 info) {
        // Special stocks always qualify; otherwise only these four exact setCode and code pairs
        // do.
        if (MarketFactory.isSpecialStock(info)) {
            return true;
        }
        return (info.setCode == 1 && "000001".equals(info.code))
                || (info.setCode == 0 && "399001".equals(info.code))
                || (info.setCode == 0 && "399006".equals(info.code))
                || (info.setCode == 1 && "888883".equals(info.code));
    }

    private void onItemClicked(View item) {
        IndexTemplateData data = (IndexTemplateData) item.getTag();
        if (data == null) {
            return;
        }
        // Clicking an item that is already selected does nothing.
        if (selectedKeys.contains(data.id + "_" + data.name)) {
            return;
        }
        // For labelled items a login is required first. If none of the labels is installed and a
        // tag exists, the tag URL opens instead of selecting.
        if (data.labels != null && !data.labels.isEmpty()) {
            if (!UserManager.isLoggedIn(context)) {
                UPRouterUtil.openUserLogin(context);
                return;
            }
            if (!MarketFactory.hasAnyInstalled(context, data.labels) && !TextUtils.isEmpty(data.tag)) {
                UrlRouter.openUrl(context, data.tag);
                return;
            }
        }
        boolean shouldChange = selectItem(data);
        // The default entry (id -1) reports clickDefaultIndex unless its name is the literal; an
        // item with the literal name reports clickQlhjIndex instead.
        if (data.id == -1 && this.callback != null) {
            if (!data.name.equals("擒龙环境")) {
                this.callback.clickDefaultIndex();
            }
        }
        if (data.name.equals("擒龙环境")) {
            if (this.callback != null) {
                this.callback.clickQlhjIndex();
            }
        }

        // selectItem always returns true, so the keys are always recomputed here.
        if (shouldChange) {
            refreshSelectedKeys();
        }
    }

    private void scrollToItem(View item) {
        scrollView.smoothScrollTo(item.getLeft(), 0);
    }

    /**
     * Returns the ID after curId and wraps to the start: with pool [101,102,103], 103 gives 101.
     * An ID not in the pool comes back unchanged, and a one-entry pool returns the same ID.
     */
    private int nextIdInPool(int curId, Integer[] ids) {
        boolean matched = false;
        for (int i = 0; i < ids.length; i++) {
            if (curId == ids[i]) {
                matched = true;
            }

            if (matched) {
                return ids[i < ids.length - 1 ? i + 1 : 0];
            }
        }
        return curId;
    }

    void setSelectedIndex(boolean kline, int index, boolean forceRefresh) {
        // The initial -1 forces a full refresh on the first call. The same position without
        // forceRefresh only re-reads the selection.
        boolean changed = selectedIndex != index;
        selectedIndex = index;
        updateMode(kline, changed || forceRefresh);
    }

    void setStockInfo(Session2 stockInfo) {
        // A previous null stock counts as setCode 0, so a first stock with setCode 0 does not
        // refresh. A null new stock is stored without a refresh.
        final int market = this.stockInfo != null ? this.stockInfo.setCode : 0;
        this.stockInfo = stockInfo;
        if (this.stockInfo != null && this.stockInfo.setCode != market) {
            updateMode(isKline, true);
        }
    }

    /**
     * Moves the slot to the next pool ID. The fragment and state update before the setting is
     * saved, and the call returns early when the ID would not change.
     */
    void changeSlotIndex(boolean isMain, int slotIndex) {
        final int curId = resolveIndexId(this.isKline, isMain, slotIndex);
        Integer[] ids = isMain ? getMainIdPool(this.isKline) : getViceIdPool(this.isKline);
        int nextId = nextIdInPool(curId, ids);
        if (curId == nextId) {
            return;
        }
        updateSelectionState(isMain, slotIndex, nextId);
        persistIndex(this.isKline, isMain, slotIndex, nextId);
    }

    @Override
    public void onSubmit(IndexTemplateData indexTemp) {
        // Rebuilds from the current stock, reapplies colours, then scrolls the row to its first
        // item.
        rebuildToolbar(this.stockInfo);
        refreshSelectedKeys();
        scrollToFirstItem();
    }

    @Override
    public void onIndexTypeSelected(INDEX_TYPE_ENUM indexType) {
        // Switches the list source; the rebuild reads the new type.
        this.indexType = indexType;
        rebuildToolbar(this.stockInfo);
        refreshSelectedKeys();
        this.typeLabel.setText(indexType == INDEX_TYPE_ENUM.FEATURE_INDEX
                ? context.getString(MarketStringRes.v)
                : context.getString(MarketStringRes.w));
    }

    void showChooseDialog(boolean isMain, int slotIndex) {
        // The slot is stored so onIndexSettingChanged can resync the open dialog.
        this.isMainSelect = isMain;
        this.slotIndex = slotIndex;

        boolean kline = this.isKline;
        Integer[] ids = isMain ? getMainIdPool(kline) : getViceIdPool(kline);
        ArrayList<Integer> indexIds = new ArrayList<>(Arrays.asList(ids));
        int selectedId = resolveIndexId(this.isKline, isMain, slotIndex);
        // The dialog is created once and reused, with fresh state on each show.
        if (this.chooseDialog == null) {
            this.chooseDialog = new UPMarketStockIndexNewChooseDialog(context, this);
        }
        IndexChooseState state = new IndexChooseState();
        state.indexIds = indexIds;
        state.selectedId = selectedId;
        // The category, and showing settings, apply only to the main slot; sub slots get 0 and
        // false.
        state.selectedHkId = isMain ? callback.getCategory() : 0;
        state.showSettings = isMain;
        state.selectedSub = slotIndex;
        state.klineMode = this.isKline;
        state.category = this.stockInfo != null ? this.stockInfo.category : 0;
        this.chooseDialog.setState(state);

        // A landscape host opens the dialog at the right; any other host opens it at the bottom.
        if (StockTextUtil.isInStockLandActivity(context)) {
            this.chooseDialog.showAtRight();
        } else {
            this.chooseDialog.showAtBottom();
        }
    }

    /**
     * Same id_name format used for selectedKeys and the colour checks.
     */
    public String indexKey(IndexTemplateData item) {
        return item.id + "_" + item.name;
    }

    @Override
    public void onClick(View v) {
        // The edit button seeds a multi-select dialog with the main ID and the sub IDs in
        // ascending slot order, after login. The type label casts the context to FragmentActivity
        // to show its dialog.
        if (v.getId() == MarketViewIds.U5) {
            if (!UserManager.isLoggedIn(context)) {
                UPRouterUtil.openUserLogin(context);
            } else {
                final MultiSelectDialog dialog = new MultiSelectDialog(context, this);
                dialog.setData(selection.selectedType, selection.selectedList(), this.callback.getCategory());
                dialog.show2();
            }
        } else if (v.getId() == MarketViewIds.xf) {
            new MarketSelectIndexTypeDialog(context, indexType, this).show(((FragmentActivity) context).getSupportFragmentManager());
        } else if (v.getId() == MarketViewIds.x3) {
            openSettings();
        }
    }

    @Override
    public void onIndexChose(int index, boolean first, int slotIndex, boolean isMask) {
        // A mask choice on the main slot only goes to the fragment and is neither stored nor
        // saved.
        if (first && isMask) {
            setMainIndexOnFragment(index, true);
            return;
        }

        // If the chosen ID is already the resolved current one, nothing is written.
        final int curId = resolveIndexId(this.isKline, first, slotIndex);
        if (curId == index) {
            return;
        }
        updateSelectionState(first, slotIndex, index);
        persistIndex(this.isKline, first, slotIndex, index);
    }

    /**
     * 指标选集对象
     */
    private static final class ChosenIndexState {
        int selectedType = 0;
        SparseIntArray selectedIndexes = new SparseIntArray();

        /**
         * Kind 1 matches on any overlap. Other kinds need the same main ID, the same sub count,
         * and every template sub ID among the selected ones, in any order. Main 2 with [101,102]
         * matches a selection of main 2 with slots {0:102,1:101}, but not one with only {0:101}.
         */
        boolean matchesSelection(IndexTemplateData data) {
            if (data.kind == 1) {
                return containsAnyIndex(data);
            } else {
                if (data.mainIndex != selectedType) {
                    return false;
                }
                if (data.viceIndexes.size() != selectedIndexes.size()) {
                    return false;
                }
                for (Integer id : data.viceIndexes) {
                    if (selectedIndexes.indexOfValue(id) < 0) {
                        return false;
                    }
                }
                return true;
            }
        }

        boolean containsAnyIndex(IndexTemplateData data) {
            if (selectedType == data.mainIndex) {
                return true;
            }
            for (Integer id : data.viceIndexes) {
                if (selectedIndexes.indexOfValue(id) >= 0) {
                    return true;
                }
            }
            return false;
        }

        void reset() {
            selectedType = 0;
            selectedIndexes.clear();
        }

        /**
         * SparseIntArray iterates by ascending key, so the list follows slot order.
         */
        List<Integer> selectedList() {
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < selectedIndexes.size(); i++) {
                list.add(selectedIndexes.valueAt(i));
            }
            return list;
        }
    }

    void bindView(View view, Session2 session2) {
        // Finds and wires the views but builds no items; call refresh or setSelectedIndex
        // afterwards. The edit button and the settings view are optional in the layout.
        this.stockInfo = session2;
        container = view.findViewById(MarketViewIds.rg);
        scrollView = view.findViewById(MarketViewIds.sg);

        toolbar = view.findViewById(MarketViewIds.yf);
        editButton = view.findViewById(MarketViewIds.U5);
        if (editButton != null) {
            editButton.setOnClickListener(this);
        }
        if (view.findViewById(MarketViewIds.x3) != null) {
            view.findViewById(MarketViewIds.x3).setOnClickListener(this);
        }

        typeLabel = view.findViewById(MarketViewIds.xf);
        if (typeLabel != null) {
            typeLabel.setText(indexType == INDEX_TYPE_ENUM.FEATURE_INDEX
                    ? context.getString(MarketStringRes.v)
                    : context.getString(MarketStringRes.w));
            typeLabel.setOnClickListener(this);
        }

    }

    /**
     * Opens the market setting route. Here island is always "0", and indexType is "1" for every
     * type except FEATURE_INDEX.
     */
    void openSettings() {
        Map<String, String> params = new HashMap<>();
        params.put("type", isKline ? "kline" : "minute");
        params.put("island", "0");
        params.put("is_hsj_a", MarketFactory.isSpecialStock(stockInfo) ? "1" : "0");
        params.put("category", String.valueOf(this.stockInfo.category));
        params.put("indexType", this.indexType != INDEX_TYPE_ENUM.FEATURE_INDEX ? "1" : "0");

        UPRouterUtil.openUri(context, "market", "setting", params);
    }

    void onIndexSettingChanged(boolean isKline, int position) {
        // 重新加载指标ID列表，并同步已打开的选择对话框
        if (this.stockInfo != null) {
            // Reloads the pools for the mode given. If the choose dialog is showing, its state is
            // rebuilt for the slot stored by showChooseDialog, here always with the category.
            reloadIdLists(isKline, this.stockInfo);
            if (this.chooseDialog != null && this.chooseDialog.isShowing()) {
                final int curId = resolveIndexId(this.isKline, this.isMainSelect, this.slotIndex);
                Integer[] ids = this.isMainSelect ? getMainIdPool(this.isKline) : getViceIdPool(this.isKline);
                ArrayList<Integer> indexIds = new ArrayList<>(Arrays.asList(ids));
                IndexChooseState state = new IndexChooseState();
                state.indexIds = indexIds;
                state.selectedId = curId;
                state.selectedHkId = callback.getCategory();
                state.showSettings = this.isMainSelect;
                state.selectedSub = this.slotIndex;
                state.klineMode = this.isKline;
                state.category = this.stockInfo != null ? this.stockInfo.category : 0;
                this.chooseDialog.setState(state);
            }
        }

        // Goes through setSelectedIndex without forcing, so the views are rebuilt only when the
        // position changes.
        this.applyIndex(isKline, position);
    }

    /**
     * Opens the same route as openSettings, with the caller's island flag and without an
     * indexType.
     */
    void reportSettingEvent(boolean island) {
        Map<String, String> params = new HashMap<>();
        params.put("type", this.isKline ? "kline" : "minute");
        params.put("island", island ? "1" : "0");
        params.put("is_hsj_a", MarketFactory.isSpecialStock(stockInfo) ? "1" : "0");
        params.put("category", String.valueOf(this.stockInfo.category));

        UPRouterUtil.openUri(context, "market", "setting", params);
    }

    public void refresh() {
        // Forces a full reload of the pools, the views and the selection in the current mode.
        updateMode(this.isKline, true);
    }

    void applyIndex(boolean isKline, int position) {
        setSelectedIndex(isKline, position, false);
    }
}
