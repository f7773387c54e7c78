/*
 * Backs a RecyclerView list of market-index settings in which each row shows an index name, status
 * icons and an on/off switch, while rows flagged selected render as plain header rows. Callers
 * load rows with setData and mark the current index with setCurrentIndexId; both rebind the whole
 * list. Switch changes and clicks on the settings or help views are passed to the
 * OnIndexSettingListener, so setSettingClick should be called before rows can be toggled. Turning
 * a switch off is refused when getIndexShowNum reports only one enabled index left in that row's
 * group.
 */
package com.velrodor.market.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.indexchart.IndexItem;
import app.indexchart.IndexManager;
import app.market.chip.MarketFactory;

import com.velrodor.base2.ui.widget.UPSwitchButton;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStringRes;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.TertiaryResIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 大盘配置二级界面适配器
 *
 */
public class MarketIndexListAdapter extends RecyclerView.Adapter<MarketIndexListAdapter.ViewHolder> {
    private Context mContext;
    private List<MarketSettingItem> mData;
    /**
     * Category passed to IndexManager when the index groups are looked up for the show count.
     */
    private int mCategory;
    /**
     * Code of the index whose row shows the select mark; compared with each item's code during
     * binding.
     */
    private int mCurrentIndexId;

    private OnIndexSettingListener mSettingClick;
    private BaseMarketHandler mItemClick;

    public MarketIndexListAdapter(Context context, int category) {
        mContext = context;
        mCategory = category;
    }

    /**
     * 获取某个位置的数据
     *
     * @param position 位置
     * @return 配置的大盘对象
     */
    private MarketSettingItem getItem(int position) {
        // Returns null when no data is loaded; a position outside a non-empty list still throws
        // from List.get.
        if (mData == null || mData.isEmpty()) {
            return null;
        }
        return mData.get(position);
    }

    public List<MarketSettingItem> getData() {
        return mData;
    }

    /**
     * 获取某页大盘的code列表
     *
     * @return 列表
     */
    public ArrayList<Integer> getIndexList(boolean locked) {
        // Collects codes in list order from only those rows whose locked flag equals the argument,
        // so true and false split the list into two disjoint code lists.
        ArrayList<Integer> ret = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).locked == locked) {
                ret.add(mData.get(i).code);
            }
        }
        return ret;
    }

    /**
     * 获取指标显示的数量
     *
     * @param data 指标
     * @return 显示的数量
     */
    public int getIndexShowNum(MarketSettingItem data) {
        int num = 0;
        List<IndexItem> indexItemList;
        ArrayList<MarketSettingItem> settingItems = new ArrayList<>();
        // Locked rows count group key 2 and unlocked rows count group key 1, each built for the
        // row's checked flag. For example, if group 1 yields three items with two enabled and
        // unlocked, the result is 2.
        Map<Integer, List<IndexItem>> groups = IndexManager.getIndexGroups(mCategory, data.checked);
        if (data.locked) {
            indexItemList = groups.get(2);
            if (indexItemList != null && !indexItemList.isEmpty()) {
                for (IndexItem indexItem : indexItemList) {
                    settingItems.add(new MarketSettingItem(indexItem, data.checked));
                }
            }
            for (int i = 0; i < settingItems.size(); i++) {
                // Each group item is wrapped in a new MarketSettingItem, and only those whose
                // locked flag matches the branch and that are enabled are counted.
                if (settingItems.get(i).locked && settingItems.get(i).enabled) {
                    num++;
                }
            }
        } else {
            indexItemList = groups.get(1);
            if (indexItemList != null && !indexItemList.isEmpty()) {
                for (IndexItem indexItem : indexItemList) {
                    settingItems.add(new MarketSettingItem(indexItem, data.checked));
                }
            }
            for (int i = 0; i < settingItems.size(); i++) {
                if (!settingItems.get(i).locked && settingItems.get(i).enabled) {
                    num++;
                }
            }
        }
        return num;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        MarketSettingItem item = getItem(position);
        if (item != null) {
            // Selected rows get type 1, which onCreateViewHolder inflates as a header; every other
            // row gets type 0.
            return item.selected ? 1 : 0;
        }
        return super.getItemViewType(position);
    }

    public void setCurrentIndexId(int currentIndexId) {
        mCurrentIndexId = currentIndexId;
        // Rebinds every row so the select mark moves to the new index.
        notifyDataSetChanged();
    }

    public void setData(List<MarketSettingItem> data) {
        // Null or empty input is ignored and the previously loaded rows stay; otherwise the rows
        // are copied into the adapter's own list, replacing the old contents.
        if (data != null && !data.isEmpty()) {
            if (mData == null) {
                mData = new ArrayList<>();
            } else {
                mData.clear();
            }
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setItemClick(BaseMarketHandler itemClick) {
    }

    public void setSettingClick(OnIndexSettingListener settingClick) {
        mSettingClick = settingClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header holders are built without click listeners, so header rows never reach onClick.
        if (viewType == 1) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(MarketLayoutIds.headerItem, parent, false), true);
        } else {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(MarketLayoutIds.item, parent, false), false);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MarketSettingItem item;
        item = mData.get(position);
        if (item == null) {
            return;
        }
        holder.itemView.setTag(item);
        holder.name.setText(item.name);
        // Header rows show only their name and skip all icon and switch setup.
        if (item.selected) {
            return;
        }
        // The tag is shown only for future-type codes and hidden for all others.
        holder.tag.setVisibility(View.VISIBLE);
        if (MarketFactory.isFutureType(item.code)) {
            holder.tag.setText(mContext.getString(MarketStringRes.futureTypeTag));
        } else {
            holder.tag.setVisibility(View.GONE);
        }
        if (mCurrentIndexId == item.code) {
            holder.selectIv.setVisibility(View.VISIBLE);
        } else {
            holder.selectIv.setVisibility(View.GONE);
        }
        // The help icon appears only when the item has a value and its code is not a supported
        // one.
        holder.helpIv.setVisibility(item.value != null && !MarketFactory.isSupportedCode(item.code) ? View.VISIBLE : View.GONE);
        holder.helpIv.setImageResource(TertiaryResIds.helpIcon);

        if (MarketFactory.isSupportedCode(item.code)) {
            holder.settingIv.setVisibility(View.VISIBLE);
            holder.settingIv.setImageResource(TertiaryResIds.settingIcon);
        }
        holder.vip.setVisibility(MarketFactory.hasPermissions(item.code) ? View.VISIBLE : View.GONE);

        // This later setting decides the settings icon: it and the switch are hidden only for code
        // 1 when locked and unchecked, and shown in every other case.
        holder.settingIv.setVisibility(item.code == 1 && item.locked && !item.checked ? View.GONE : View.VISIBLE);
        holder.showIndex.setVisibility(item.code == 1 && item.locked && !item.checked ? View.GONE : View.VISIBLE);

        // The old listener is removed first so that setting the checked state on a recycled holder
        // does not fire a callback for another row.
        holder.showIndex.setOnCheckedChangeListener(null);
        holder.showIndex.setChecked(item.getEnabled());
        holder.showIndex.setOnCheckedChangeListener((button, isChecked) -> {
            // Example: if this row's group has only this one index enabled and the user turns it
            // off, the count is 1, so the item is set back to enabled and the row rebound to
            // restore the switch, with a toast.
            if (getIndexShowNum(item) == 1 && !isChecked) {
                item.setEnabled(true);
                notifyItemChanged(position);
                UPToastUtil.show(mContext, "最少保持开启一个指标");
            } else {
                item.setEnabled(isChecked);
                // Only accepted changes reach the listener, after the item's enabled flag is
                // updated.
                mSettingClick.onSwitchClick(item, isChecked);
            }
        });
    }

    public interface BaseMarketHandler {
    }

    public interface OnIndexSettingListener {
        void onSettingClick(MarketSettingItem item, int index);

        void onSwitchClick(MarketSettingItem item, boolean isChecked);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView name;
        final TextView tag;
        final RelativeLayout settingLayout;
        final ImageView selectIv;
        final ImageView settingIv;
        final ImageView helpIv;
        final ImageView vip;
        final UPSwitchButton showIndex;

        ViewHolder(View itemView, boolean isHeader) {
            super(itemView);
            name = (TextView) itemView.findViewById(MarketViewIds.nameId);
            tag = (TextView) itemView.findViewById(MarketViewIds.tagId);
            settingLayout = (RelativeLayout) itemView.findViewById(MarketViewIds.settingLayoutId);
            selectIv = (ImageView) itemView.findViewById(MarketViewIds.selectId);
            settingIv = (ImageView) itemView.findViewById(MarketViewIds.settingId);
            helpIv = (ImageView) itemView.findViewById(MarketViewIds.helpId);
            vip = (ImageView) itemView.findViewById(MarketViewIds.vipId);
            // 开关按钮
            showIndex = (UPSwitchButton) itemView.findViewById(MarketViewIds.showIndexId);

            // Only non-header rows register clicks on the row, the settings layout and the help
            // icon.
            if (!isHeader) {
                itemView.findViewById(MarketViewIds.itemId).setOnClickListener(this);
                itemView.findViewById(MarketViewIds.settingLayoutId).setOnClickListener(this);
                itemView.findViewById(MarketViewIds.helpId).setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            final int pos = getAdapterPosition();
            // A negative adapter position means the holder is not currently bound to a list
            // position, so the click is dropped.
            if (pos < 0) {
                return;
            }
            // Clicks on the settings layout and the help icon both go to onSettingClick with the
            // row's item and position; row clicks are not handled here.
            if (v.getId() == MarketViewIds.settingLayoutId || v.getId() == MarketViewIds.helpId) {
                if (mSettingClick != null) {
                    MarketSettingItem item = getItem(pos);
                    mSettingClick.onSettingClick(item, pos);
                }
            }
        }
    }
}
