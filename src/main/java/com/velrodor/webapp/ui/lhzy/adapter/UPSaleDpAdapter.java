/*
 * Shows a list of groups, each with a date, a name and a variable number of child rows stacked in
 * a LinearLayout inside one RecyclerView item. The adapter holds the group list. Each ViewHolder
 * keeps its own pool of child row holders: it reuses them, grows the pool when needed and hides
 * the rows a shorter group does not use. A child row stores its Item as the view tag, so a click
 * can read it back, check login and the feature switch, and open the detail screen with two values
 * parsed from the item's weight string.
 */
package com.velrodor.webapp.ui.lhzy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.date.DateUtil;
import app.market.ChangeColors;
import app.model3.Item;
import app.model3.SectionGroup;
import app.util3.NumberFormatter;

import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.list.ListCellTextBinder;
import com.velrodor.webapp.ui.lhzy.activity.UPLhbDetailActivity;

import java.util.ArrayList;
import java.util.List;

import user.UserManager;

import resources.IdRes2;
import resources.LayoutRes2;

public class UPSaleDpAdapter extends RecyclerView.Adapter<UPSaleDpAdapter.ViewHolder> {
    private Context mContext;
    private List<SectionGroup> mListData = new ArrayList<>();

    public UPSaleDpAdapter(Context context) {
        mContext = context;
    }

    /**
     * When type is at least the current size the new groups are appended; otherwise the old groups
     * are replaced. Example: with 20 groups loaded, type 20 appends and type 0 replaces. Both
     * paths redraw the whole list.
     */
    public void addData(int type, List<SectionGroup> list) {
        if (type >= getItemCount()) {
            mListData.addAll(list);
        } else {
            mListData.clear();
            mListData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * No change notification is sent here, so the shown rows change only at a later notify, such
     * as the one addData sends.
     */
    public void clearData(){
        mListData.clear();
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindView(mListData.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.zlhb_sale_dp_item, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvDate;
        TextView tvName;
        LinearLayout llContainer;

        /**
         * Child holders in display order; entry i is always the i-th view in llContainer, because
         * rows are only ever appended and never removed.
         */
        List<SaleChildHolder> childViewList = new ArrayList<>();

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(IdRes2.tvDate);
            tvName = itemView.findViewById(IdRes2.tvName);
        
            llContainer = itemView.findViewById(IdRes2.ll_leftContainer);
        }

        // Reuses an existing child row or inflates and appends a new one.
        private SaleChildHolder getChildViewHolder(int index) {
            if (index < childViewList.size()) {
                return childViewList.get(index);
            }
            // The row is inflated with attachToRoot false and then added explicitly, so it lands
            // at the end of llContainer, matching its slot in childViewList. bindView asks for
            // indexes counting up from 0, so index equals the pool size at this point.
            View itemView = LayoutInflater.from(mContext).inflate(LayoutRes2.zlhb_sale_dp_child_item, llContainer, false);
            llContainer.addView(itemView);
            SaleChildHolder childHolder = new SaleChildHolder(itemView);
            childViewList.add(index, childHolder);
            return childHolder;
        }

        public void bindView(SectionGroup group) {
            // getCount() carries a compact integer date that is reformatted to the dash form; the
            // same value is passed to each child as its dataPosition.
            String reformatIntDate = DateUtil.reformatIntDate(group.getCount(), DateUtil.COMPACT_DATE_FORMAT,
                    DateUtil.DASH_DATE_FORMAT);
            tvDate.setText(reformatIntDate);
            tvName.setText(group.getName());

            // Null entries count as zero children, which makes the loop below hide every pooled
            // row.
            int childCount;
            if (group.getEntries() != null) {
                childCount = group.getEntries().size();
            } else {
                childCount = 0;
            }
            for (int i = 0; i < childCount; i++) {
                Item item = group.getEntries().get(i);
                SaleChildHolder holder = getChildViewHolder(i);
                // A row hidden by an earlier bind for a shorter group must be made visible again
                // when it is reused.
                holder.rootView.setVisibility(View.VISIBLE);
                holder.bindData(item, group.getCount());
            }

            // Surplus rows are hidden rather than removed so a later, longer group can reuse them.
            // Example: a pool of 5 rows and a group of 3 entries leaves rows 3 and 4 GONE.
            if (childViewList.size() > childCount) {
                int index = childCount;
                while (index < childViewList.size()) {
                    SaleChildHolder holder = childViewList.get(index);
                    holder.rootView.setVisibility(View.GONE);
                    index++;
                }
            }

        }

    }


    class SaleChildHolder implements View.OnClickListener {
        TextView tvNameValue;
        TextView tvFlag;
        TextView tvChangeRate;
        TextView tvBuyAmount;
        TextView tvSellAmount;

        View rootView;

        int dataPosition;

        SaleChildHolder(View itemView) {
            rootView = itemView;
            tvNameValue = itemView.findViewById(IdRes2.tvName);
            tvFlag = itemView.findViewById(IdRes2.tvFlag);
            tvChangeRate = itemView.findViewById(IdRes2.tv_changeRate);
            tvBuyAmount = itemView.findViewById(IdRes2.tvBuyAmount);
            tvSellAmount = itemView.findViewById(IdRes2.tvSellAmount);
            itemView.setOnClickListener(this);
        }

        void bindData(Item item, int dataPosition) {
            this.dataPosition = dataPosition;
            // The item is kept as the tag so onClick reads whichever item is currently bound to
            // this recycled row.
            rootView.setTag(item);
            // The flag shows only when getIndex() is 6; INVISIBLE rather than GONE keeps its space
            // in the row.
            tvFlag.setVisibility(item.getIndex() == 6 ? View.VISIBLE : View.INVISIBLE);
            // With feature 1003 off, the name and the rate are masked with asterisks and the rate
            // color is left as it was.
            tvNameValue.setText(FeatureSwitch.isFeature1003Active(mContext) ? item.getLabel() : "****");
            if (FeatureSwitch.isFeature1003Active(mContext)) {
                // The price is scaled by 100, so 1234 is formatted as 12.34; the color is chosen
                // from the raw value.
                tvChangeRate.setText(NumberFormatter.formatAmount(item.getPrice() / 100.0));
                int color = ChangeColors.colorFor(mContext, item.getPrice());
                tvChangeRate.setTextColor(color);
            } else {
                tvChangeRate.setText("****");
            }
            ListCellTextBinder.setAmountTextOnly(tvBuyAmount, item.getChange());
            ListCellTextBinder.setAmountTextOnly(tvSellAmount, item.getRatio());

            // A zero amount gets a fixed color, replacing any color left on this recycled view.
            if (item.getChange() == 0) {
                tvBuyAmount.setTextColor(Color.parseColor("#222222"));
            }

            if (item.getRatio() == 0) {
                tvSellAmount.setTextColor(Color.parseColor("#222222"));
            }
        }

        @Override
        public void onClick(View v) {
            // A user who is not logged in is sent to the login screen and nothing else happens.
            if (!UserManager.isLoggedIn(mContext)) {
                UPRouterUtil.openUserLogin(mContext);
                return;
            }
            if (FeatureSwitch.isFeature1003Active(mContext)) {
                Item item = (Item) v.getTag();
                // The weight is read as "tradeId_keyId": "12_AB" gives 12 and "AB". A first part
                // that is not a number makes parseInt throw, and a string with no "_" makes
                // split[1] throw.
                String[] split = item.getWeight().split("_");
                int tradeId = Integer.parseInt(split[0]);
                String keyId = split[1];
                UPLhbDetailActivity.startActivity(mContext, tradeId, keyId);
            }
        }
    }

}
