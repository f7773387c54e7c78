/*
 * Shows Holding rows with a code, two amounts and a set of labels, and opens a label's detail page
 * on tap. setData keeps the caller's list object. Each bind fills the amounts, gives zero values
 * the equal color and rebuilds the labels from the comma- or semicolon-separated text. It also
 * sets a new label-click listener that checks login first and then the feature state at click
 * time.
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

public class UPLhbDetailSellMxq5Adapter extends RecyclerView.Adapter<UPLhbDetailSellMxq5Adapter.ViewHolder> {

  private List<Holding> mTopFiveList;
  private Context mContext;

  public UPLhbDetailSellMxq5Adapter(Context context) {
    mTopFiveList = new ArrayList<>();
    mContext = context;
  }

  @Override
  public int getItemCount() {
    return mTopFiveList.size();
  }

  public void setData(List<Holding> holdings) {
    // The adapter uses the caller's list directly, so edits made to it elsewhere appear after the
    // next refresh.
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
    View itemView = inflater.inflate(LayoutRes2.c0, parent, false);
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
      // Cost fills the buy view and shares the sell view. Only a zero value has its color changed
      // here.
      ListCellTextBinder.setAmountTextOnly(tvBuyAmount, datas.getCost());
      ListCellTextBinder.setAmountTextOnly(tvSellAmount, datas.getShares());
      if (datas.getCost() == 0) {
        tvBuyAmount.setTextColor(ChangeColors.getEqualColor(mContext));
      }
      if (datas.getShares() == 0) {
        tvSellAmount.setTextColor(ChangeColors.getEqualColor(mContext));
      }

      // Labels may be separated by ';' or ','
      List<String> labels = new ArrayList<>();
      if (!TextUtils.isEmpty(datas.getCurrency())) {
        // "X;Y" and "X,Y" both split into X and Y, because semicolons are turned into commas
        // first.
        String[] cons = datas.getCurrency().replaceAll(";", ",").split(",");
        for (int i = 0; i < cons.length; i++) {
          // The feature is read for each label. When it is off, each entry becomes "***", so two
          // entries give two masked labels.
          labels.add(FeatureSwitch.isFeature1003Active(mContext) ? cons[i] : "***");
        }
      }
      // An empty list is still set when there is no label text, so a recycled row drops the labels
      // of its earlier item.
      labelView.setLabels(labels);
      // Login is opened and the click ends there. Otherwise the feature check decides whether the
      // detail page opens.
      labelView.setOnLabelClickListener((view, o, position) -> {
        if (!UserManager.isLoggedIn(mContext)) {
          UPRouterUtil.openUserLogin(mContext);
          return;
        }
        if (FeatureSwitch.isFeature1003Active(mContext)) {
          // The tapped label object's toString() becomes the id opened on the detail page.
          String tpId = o.toString();
          UPYzTpDetailActivity.startActivity(mContext, tpId);
        }
      });
    }

  }

}
