/*
 * Lists Section entries as cards showing a title, an optional summary and up to three Item rows,
 * with paging through addData. Each card ViewHolder keeps its own list of ChildViewHolder rows,
 * inflating new ones into llContainer only when a section needs more than it already has and
 * hiding the surplus when it needs fewer. Taps open a summary dialog, a section detail screen, or,
 * for a logged-in user with the feature switch on, an item detail screen built from the item's
 * weight string. When the feature switch is off, item labels and values are masked.
 */
package com.velrodor.webapp.ui.lhzy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.dialog.UPReasonDialog;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.market.list.ListCellTextBinder;
import com.velrodor.webapp.ui.lhzy.activity.UPLhbDetailActivity;
import com.velrodor.webapp.ui.lhzy.activity.UPYzTpDetailActivity;

import java.util.ArrayList;
import java.util.List;

import user.UserManager;

import com.znz.goldfinger.R;

import app.market.ChangeColors;

import app.model3.Item;
import app.model3.Section;

public class UPYzAtlasAdapter extends RecyclerView.Adapter<UPYzAtlasAdapter.ViewHolder> {
    private List<Section> mYzBeanList = new ArrayList<>();
    private Context mContext;
    /**
     * Shared by every card; setShowDesc toggles all summaries at once and redraws.
     */
    private boolean mIsShowDesc = true;
    private FragmentManager fragmentManager;

    public UPYzAtlasAdapter(Context context, FragmentManager fragmentManager) {
        this.mContext = context;
        this.fragmentManager = fragmentManager;
    }

    /**
     * An offset at or past the current size appends a page, and any smaller offset replaces the
     * list; with 20 sections loaded, offset 20 appends while offset 0 starts over with only the
     * new list.
     */
    public void addData(int offset, List<Section> list) {
        if (offset >= getItemCount()) {
            this.mYzBeanList.addAll(list);
        } else {
            this.mYzBeanList.clear();
            this.mYzBeanList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mYzBeanList.size();
    }

    public void setShowDesc(boolean isShowDesc) {
        this.mIsShowDesc = isShowDesc;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindView(mYzBeanList.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.up_yz_module_atlas, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvDesc;
        LinearLayout llContainer;
        List<ChildViewHolder> childViewList = new ArrayList<>();

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            llContainer = itemView.findViewById(R.id.ll_container);
        }

        private void bindView(Section section) {
            tvName.setText(section.getTitle());
            tvDesc.setText(section.getSummary());
            tvDesc.setOnClickListener((v) -> {
                // Tapping the summary opens it in UPReasonDialog under the fixed title "简介", while
                // a tap elsewhere on the card opens the section detail screen by title.
                UPReasonDialog dialog = new UPReasonDialog("简介",section.getSummary());
                dialog.show(fragmentManager);
            });
            tvDesc.setVisibility(mIsShowDesc ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener((v) -> {
                UPYzTpDetailActivity.startActivity(mContext, section.getTitle());
            });

            // A null item list counts as empty, and at most three items are shown, so a section
            // with five items fills three rows.
            int count = Math.min(section.getItems() != null ? section.getItems().size() : 0, 3);
            for (int i = 0; i < count; i++) {
                Item item = section.getItems().get(i);
                ChildViewHolder holder = getChildViewHolder(i);
                // Made visible again because an earlier bind of this recycled card may have hidden
                // it.
                holder.rootView.setVisibility(View.VISIBLE);
                holder.bind(item);
            }

            // Reset
            if (childViewList.size() > count) {
                // Rows beyond count stay attached but hidden; a card that showed three items and
                // is rebound to a one-item section hides rows 1 and 2.
                for (int i = count; i < childViewList.size(); i++) {
                    ChildViewHolder holder = childViewList.get(i);
                    holder.rootView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Returns the existing row for the index or inflates a new one; bindView asks for indexes
         * in order from 0, so a new row's index always equals the list size and the list stays in
         * the same order as llContainer's children.
         */
        private ChildViewHolder getChildViewHolder(int index) {
            if (index < childViewList.size()) {
                return childViewList.get(index);
            }

            View childView = LayoutInflater.from(mContext).inflate(R.layout.up_yz_module_atlas_child, llContainer, false);
            llContainer.addView(childView);

            ChildViewHolder holder = new ChildViewHolder(childView);
            childViewList.add(index, holder);
            return holder;
        }
    }

    class ChildViewHolder {
        View rootView;
        TextView nameView;
        TextView valueView;
        TextView changeView;
        TextView extraView;
        TextView tagView;

        ChildViewHolder(View rootView) {
            this.rootView = rootView;
            nameView = rootView.findViewById(R.id.tv_name);
            valueView = rootView.findViewById(R.id.tv_value);
            changeView = rootView.findViewById(R.id.tv_rate);
            extraView = rootView.findViewById(R.id.tv_extra);
            tagView = rootView.findViewById(R.id.tv_tag);
        }

        void bind(Item item) {
            boolean isFeatureActive = FeatureSwitch.isFeature1003Active(mContext);

            // With the feature off, label and value show "****" while the tag, change and code
            // text still appear.
            nameView.setText(isFeatureActive ? item.getLabel() : "****");
            if (isFeatureActive) {
                // Passes the price divided by 100 as the first value, so 1234 becomes 12.34, and
                // the raw price for the other two arguments.
                ListCellTextBinder.setChangeTextAndColor(mContext, valueView, item.getPrice() / 100d, item.getPrice(), item.getPrice());
            } else {
                valueView.setText("****");
            }
            // INVISIBLE rather than GONE keeps the tag's space so rows line up; the tag shows only
            // when the item's index equals 6.
            tagView.setVisibility(item.getIndex() == 6 ? View.VISIBLE : View.INVISIBLE);
            ListCellTextBinder.setAmountTextOnly(changeView, item.getTag());
            // The change text colour is chosen from the same tag value as its text.
            changeView.setTextColor(ChangeColors.colorFor(mContext, item.getTag()));
            extraView.setText(item.getCode());

            rootView.setOnClickListener(v -> {
                if (!UserManager.isLoggedIn(mContext)) {
                    UPRouterUtil.openUserLogin(mContext);
                    return;
                }

                if (FeatureSwitch.isFeature1003Active(mContext)) {
                    // The weight string must hold at least two parts split by "_", the first an
                    // integer; "12_ABC" gives 12 and "ABC" for the detail screen, while a
                    // non-numeric first part makes parseInt throw NumberFormatException.
                    String[] weightArr = item.getWeight().split("_");
                    int hs300cons = Integer.parseInt(weightArr[0]);
                    String hs300conscode = weightArr[1];
                    UPLhbDetailActivity.startActivity(mContext, hs300cons, hs300conscode);
                }
            });
        }
    }
}
