/*
 * Shows a dialog with a three-column grid of index ids taken from a caller-supplied
 * IndexChooseState, plus two tabs (A and HK) that share the same id list but keep separate
 * selected ids. Tapping a grid item tells the listener when the choice differs from the current
 * tab's selection, writes the new id back into the shared state and redraws the grid. Each item's
 * gear icon opens MarketIndexSettingActivity for that id, and the dialog's setting view opens the
 * market setting route. setState relies on initView having already created the recycler view,
 * adapter and tabs, and the adapter reads state directly, so the grid must not be bound before
 * setState has run.
 */
package com.velrodor.market.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.UPMaxHRecyclerView;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.widget.GridSpaceItemDecoration;
import com.znz.goldfinger.R;
import com.velrodor.market.setting.MarketIndexSettingActivity;
import com.velrodor.market.setting.MarketSettingItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.util3.ScreenUtils;
import app.indexchart.IndexManager;
import app.market.chip.MarketFactory;

public class UPMarketStockIndexNewChooseDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Held by reference, not copied: the adapter writes selected ids into it, so the caller's
     * object reflects each tap.
     */
    private IndexChooseState state;
    private final IndexChoseListener listener;  // 可能为空
    /**
     * 0 selects the A tab and 1 the HK tab; this value decides which selected id is read,
     * highlighted and written.
     */
    private int tabIndex = 0;
    private TabHolder[] tabs;
    private UPMaxHRecyclerView recyclerView;
    public IndexChooseAdapter adapter;

    private static class IndexChooseHolder extends RecyclerView.ViewHolder {
        TextView indexNameView;
        TextView tagView;
        ImageView indexVip;
        ImageView indexSetting;

        IndexChooseHolder(@NonNull View itemView) {
            super(itemView);
            indexNameView = itemView.findViewById(R.id.up_mk_index_new_choose_item_name_view);
            tagView = itemView.findViewById(R.id.up_mk_index_new_choose_item_tag_view);
            indexVip = itemView.findViewById(R.id.up_mk_index_new_choose_item_vip_view);
            indexSetting = itemView.findViewById(R.id.up_mk_index_new_choose_item_setting_view);
        }
    }

    /**
     * Binds one cell per entry of state.indexIds; a single instance of this adapter is the click
     * listener for every cell.
     */
    public class IndexChooseAdapter extends RecyclerView.Adapter<IndexChooseHolder> implements View.OnClickListener {

        IndexChooseAdapter() {}

        @Override
        public int getItemCount() {
            // A null id list shows an empty grid rather than failing.
            return state.indexIds == null ? 0 : state.indexIds.size();
        }

        @Override
        public void onClick(View v) {
            // The tag is the index id stored by onBindViewHolder; the cast unboxes that Integer.
            int indexId = (int) v.getTag();
            if (listener != null) {
                // The listener fires only when the tapped id differs from the current tab's
                // selection, so tapping the already-selected cell just redraws.
                int selectedId = isHkTab() ? state.selectedHkId : state.selectedId;
                if (selectedId != indexId) {
                    listener.onIndexChose(indexId, state.showSettings, state.selectedSub, isHkTab());
                }
            }
            // The state is updated after the listener call, so during onIndexChose the state still
            // holds the previous selection.
            if (isHkTab()) {
                state.selectedHkId = indexId;
            } else {
                state.selectedId = indexId;
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull IndexChooseHolder holder, int position) {
            // Guards against a position beyond the current list size.
            if (getItemCount() > position) {
                int indexId = state.indexIds.get(position);
                holder.indexNameView.setText(IndexManager.getIndexName(context, indexId));
                holder.indexVip.setVisibility(MarketFactory.hasPermissions(indexId) ? View.VISIBLE : View.GONE);

                // Highlight is per tab: with selectedId 5 and selectedHkId 7, cell 5 is
                // highlighted on tab 0 and cell 7 on tab 1.
                if ((tabIndex == 0 && state.selectedId == indexId) || (tabIndex == 1 && state.selectedHkId == indexId)) {
                    holder.indexNameView.setSelected(true);
                    holder.itemView.setBackgroundResource(R.drawable.up_mk_index_new_choose_selected_bg);
                } else {
                    holder.indexNameView.setSelected(false);
                    holder.itemView.setBackgroundResource(R.drawable.up_mk_index_new_choose_normal_bg);
                }
                if (MarketFactory.isSupportedCode(indexId)) {
                    holder.indexSetting.setImageResource(R.drawable.up_mk_ic_index_new_choose_setting);
                } else {
                    holder.indexSetting.setImageResource(R.drawable.up_mk_ic_index_new_choose_setting_disable);
                }
                // Id 1 gets no visible gear; every other id shows it, enabled or disabled per
                // isSupportedCode.
                holder.indexSetting.setVisibility(indexId == 1 ? View.GONE : View.VISIBLE);
                // The lambda captures this cell's indexId; rebinding a recycled holder replaces it
                // with the new id.
                holder.indexSetting.setOnClickListener(v -> {
                    MarketSettingItem item = MarketFactory.createSettingItem(context, state.showSettings, state.klineMode, 0, indexId);
                    Intent intent = new Intent(context, MarketIndexSettingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("index", item);
                    intent.putExtras(bundle);
                    intent.putExtra("is_landscape", false);
                    intent.putExtra("send_broadcast", true);
                    context.startActivity(intent);
                });
                if (MarketFactory.isFutureType(indexId)) {
                    holder.tagView.setVisibility(View.VISIBLE);
                    holder.tagView.setText(context.getString(R.string.up_mk_index_new_choose_active_contract));
                } else {
                    holder.tagView.setVisibility(View.GONE);
                }
                // Read back by onClick to know which id was tapped.
                holder.itemView.setTag(indexId);
            }
        }

        @NonNull
        @Override
        public IndexChooseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.up_mk_index_new_choose_item_view, parent, false);
            view.setOnClickListener(this);
            return new IndexChooseHolder(view);
        }
    }

    private boolean isHkTab() {
        return tabIndex == 1;
    }

    public UPMarketStockIndexNewChooseDialog(Context context, IndexChoseListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Returns the first position holding indexId, or 0 when it is absent, so a missing selection
     * scrolls to the top.
     */
    private int indexOf(ArrayList<Integer> indexIds, int indexId) {
        int index = 0;
        for (int i = 0; i < indexIds.size(); i++) {
            if (indexIds.get(i) == indexId) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Passes "kline" or "minute" from klineMode and the numeric category as string route
     * parameters.
     */
    private void onSettingClick(View view) {
        Map<String, String> params = new HashMap<>();
        params.put("type", state.klineMode ? "kline" : "minute");
        params.put("category", String.valueOf(state.category));
        UPRouterUtil.openUri(context, "market", "setting", params);
    }

    /**
     * Restyles every tab, and shows the tabs after the first only when showSettings and klineMode
     * are both true; then rebinds the grid so highlights follow the active tab.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void refreshTabs() {
        for (int i = 0; i < tabs.length; i++) {
            boolean checked = (i == tabIndex);
            tabs[i].applyStyle(checked);
            if (i > 0) {
                tabs[i].label.setVisibility(state.showSettings ? (state.klineMode ? View.VISIBLE : View.GONE) : View.GONE);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    int getLayoutId() {
        return R.layout.up_mk_index_new_choose_view;
    }

    @Override
    void initView(View view) {
        recyclerView = view.findViewById(R.id.up_mk_index_new_choose_recycler_view);
        adapter = new IndexChooseAdapter();
        // Three columns, matching the span count of 3 given to the 15dp spacing decoration.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(3, ScreenUtils.dpToPx(15.0F), ScreenUtils.dpToPx(15.0F)));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.up_mk_index_new_choose_setting_view).setOnClickListener(v -> onSettingClick(v));
        // Array order must match tabIndex values: position 0 is the A tab, position 1 the HK tab.
        tabs = new TabHolder[]{
                new TabHolder(view.findViewById(R.id.up_mk_index_new_choose_tab_a)),
                new TabHolder(view.findViewById(R.id.up_mk_index_new_choose_tab_hk)),
        };
    }

    /**
     * Scrolls to the A-tab selection (selectedId) whichever tab is active.
     */
    public void setState(IndexChooseState state) {
        this.state = state;
        refreshTabs();
        recyclerView.scrollToPosition(indexOf(state.indexIds, state.selectedId));
    }

    /**
     * Clicks from views other than the two tabs leave tabIndex unchanged and trigger no refresh.
     */
    @Override
    public void onClick(View v) {
        int oldTab = tabIndex;
        if (v.getId() == R.id.up_mk_index_new_choose_tab_a) {
            tabIndex = 0;
        } else if (v.getId() == R.id.up_mk_index_new_choose_tab_hk) {
            tabIndex = 1;
        }
        if (oldTab != tabIndex) {
            refreshTabs();
        }
    }

    private class TabHolder {
        TextView label;

        TabHolder(TextView label) {
            this.label = label;
            // Routes tab clicks to the dialog's onClick, which switches tabIndex.
            this.label.setOnClickListener(UPMarketStockIndexNewChooseDialog.this);
        }

        /**
         * Selected tabs get the larger text size, focus colour and bold face; others get the
         * normal size, colour and face.
         */
        void applyStyle(boolean selected) {
            Resources res = context.getResources();
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? res.getDimensionPixelSize(R.dimen.up_mk_index_new_choose_tab_selected_text_size) : res.getDimensionPixelSize(R.dimen.up_mk_index_new_choose_tab_normal_text_size));
            label.setTextColor(selected ?  res.getColor(R.color.upFocusLabelColor) :  res.getColor(R.color.upNormalLabelColor));
            label.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    /**
     * Shared between the caller and the dialog; selectedId and selectedHkId are changed by the
     * grid.
     */
    public static class IndexChooseState {
        public boolean klineMode; // 是否是分时k线模式，true-k线，false-分时
        public int category;
        public int selectedSub;
        public boolean showSettings;
        public ArrayList<Integer> indexIds;
        public int selectedId;
        public int selectedHkId;
    }

    public interface IndexChoseListener {
        /**
         * Receives the chosen id, the state's showSettings and selectedSub, and whether the HK tab
         * was active.
         */
        void onIndexChose(int indexId, boolean showSetting, int indicatorId, boolean onlyHK);
    }
}
