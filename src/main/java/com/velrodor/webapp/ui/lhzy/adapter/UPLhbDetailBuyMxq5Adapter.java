/*
 * Shows Holding rows with a code, two amounts and a set of labels, and opens a label's detail page
 * when it is tapped. setData keeps the caller's list object instead of copying it. Each bind sets
 * the texts, gives zero amounts the equal color, rebuilds the labels and sets a fresh label-click
 * listener. The feature check is read once per bind to mask label text. At click time it is read
 * again to decide navigation.
 */
package com.velrodor.webapp.ui.lhzy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.widget.UPLabelsView;
import com.velrodor.market.list.ListCellTextBinder;
import com.velrodor.webapp.ui.lhzy.activity.UPYzTpDetailActivity;

import java.util.ArrayList;
import java.util.List;

import user.UserManager;

import app.market.ChangeColors;

import app.model3.Holding;

import resources.IdRes2;
import resources.LayoutRes2;

public class UPLhbDetailBuyMxq5Adapter extends RecyclerView.Adapter<UPLhbDetailBuyMxq5Adapter.ViewHolder> {

  private List<Holding> mTopFiveList;
  private Context mContext;

  public UPLhbDetailBuyMxq5Adapter(Context context) {
    mTopFiveList = new ArrayList<>();
    mContext = context;
  }

  @Override
  public int getItemCount() {
    return mTopFiveList.size();
  }

  public void setData(List<Holding> holdings) {
    // Stores the reference without copying, so changes the caller makes to this list show only
    // after a refresh.
    mTopFiveList = holdings;
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    holder.bindView(mTopFiveList.get(position));
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View itemView = inflater.inflate(LayoutRes2.b0, parent, false);
    return new ViewHolder(itemView);
  }

  class ViewHolder extends RecyclerView.ViewHolder {

    TextView tvJgName;
    TextView tvBuyAmount, tvSellAmount;
    UPLabelsView labelView;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      tvJgName = itemView.findViewById(IdRes2.B2);
      tvBuyAmount = itemView.findViewById(IdRes2.X1);
      tvSellAmount = itemView.findViewById(IdRes2.s3);
      labelView = itemView.findViewById(IdRes2.X);
    }

    public void bindView(Holding datas) {
      tvJgName.setText(datas.getCode());
      // Cost goes to the buy view and shares to the sell view, both written as text only. A zero
      // value is then given the equal color below.
      ListCellTextBinder.setAmountTextOnly(tvBuyAmount, datas.getCost());
      ListCellTextBinder.setAmountTextOnly(tvSellAmount, datas.getShares());
      if (datas.getShares() == 0) {
        tvSellAmount.setTextColor(ChangeColors.getEqualColor(mContext));
      }
      if (datas.getCost() == 0) {
        tvBuyAmount.setTextColor(ChangeColors.getEqualColor(mContext));
      }
      // Labels may be separated by ';' or ','
      List<String> labels = new ArrayList<>();
      // With no label text, an empty list is set, so a recycled row drops its old labels.
      if (!TextUtils.isEmpty(datas.getCurrency())) {
        // For "A;B,C", the semicolons become commas and the split yields A, B and C. Masking keeps
        // the count, so three entries become three "***" labels.
        String[] cons = datas.getCurrency().replaceAll(";", ",").split(",");
        boolean isVisibleSaleOut = FeatureSwitch.isFeature1003Active(mContext);
        for (int i = 0; i < cons.length; i++) {
          labels.add(isVisibleSaleOut ? cons[i] : "***");
        }
      }
      labelView.setLabels(labels);
      // With no login, this opens login and returns without opening the label's detail page.
      labelView.setOnLabelClickListener((view, o, position) -> {
        if (!UserManager.isLoggedIn(mContext)) {
          UPRouterUtil.openUserLogin(mContext);
          return;
        }
        if (FeatureSwitch.isFeature1003Active(mContext)) {
          // The clicked label object's toString() is used as the id passed to the detail page.
          String tpId = o.toString();
          UPYzTpDetailActivity.startActivity(mContext, tpId);
        }
      });
    }

  }

}
