/*
 * Shows IndexItem rows with a title, subtitle and colored percentage in a RecyclerView, and opens
 * a detail page when a row is tapped. The adapter owns its ArrayList. setData copies into it and
 * clearData empties it, and each then triggers a full refresh. onCreateViewHolder inflates a row
 * and looks up its views once. The holder then fills the row on every bind. Login is required
 * before any navigation, and a feature check both masks the text and gates the detail page.
 */
package com.velrodor.webapp.ui.lhzy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.webapp.ui.lhzy.activity.UPLhbDetailActivity;

import java.util.ArrayList;
import java.util.List;

import user.UserManager;

import app.util3.NumberFormatter;

import app.market.ChangeColors;

import app.model3.IndexItem;

import resources.IdRes2;
import resources.LayoutRes2;

public class UPGarlaZoJgHotStockAdapter extends RecyclerView.Adapter<UPGarlaZoJgHotStockAdapter.ViewHolder> {

  private List<IndexItem> mStockBeanList;
  private Context mContext;

  public UPGarlaZoJgHotStockAdapter(Context context) {
    mStockBeanList = new ArrayList<>();
    mContext = context;
  }

  public void clearData() {
    mStockBeanList.clear();
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return mStockBeanList.size();
  }

  public void setData(List<IndexItem> stockItems) {
    mStockBeanList.clear();
    // Copies the elements rather than keeping stockItems, so later changes to the caller's list
    // reach the adapter only through another setData.
    mStockBeanList.addAll(stockItems);
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    holder.bindView(mStockBeanList.get(position));
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View itemView = inflater.inflate(LayoutRes2.U, parent, false);
    return new ViewHolder(itemView);
  }

  class ViewHolder extends RecyclerView.ViewHolder {

    TextView tvStockName, tvStockCode, tvChangeRadio;
    TextView[] tvAddressArray, tvNumArray;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
      tvStockName = itemView.findViewById(IdRes2.D3);
      tvStockCode = itemView.findViewById(IdRes2.y3);
      tvChangeRadio = itemView.findViewById(IdRes2.a2);
      tvAddressArray = new TextView[] { itemView.findViewById(IdRes2.S1), itemView.findViewById(IdRes2.T1), itemView.findViewById(IdRes2.U1) };
      tvNumArray = new TextView[] { itemView.findViewById(IdRes2.T2), itemView.findViewById(IdRes2.U2), itemView.findViewById(IdRes2.V2) };
    }

    private void bindView(IndexItem stockBean) {

      // Name and code are masked unless the feature is active
      boolean isVisibleSaleOut = FeatureSwitch.isFeature1003Active(mContext);
      tvStockName.setText(isVisibleSaleOut ? stockBean.getTitle() : "*****");
      tvStockCode.setText(isVisibleSaleOut ? stockBean.getSubtitle() : "*****");

       // The weight is divided by 100 before formatting, so a weight of 250 is passed as 2.5. The
       // color below is taken from the unscaled weight.
       tvChangeRadio.setText(NumberFormatter.formatPercent(stockBean.getWeight() / 100.0));
       int color = ChangeColors.colorFor(mContext, stockBean.getWeight());
       tvChangeRadio.setTextColor(color);

      // A new listener is set on each bind, so a recycled row opens the item it now shows. Without
      // login, only the login screen opens. With login but the feature off, the tap does nothing.
      itemView.setOnClickListener(v -> {
        if (!UserManager.isLoggedIn(mContext)) {
          UPRouterUtil.openUserLogin(mContext);
          return;
        }
        if (FeatureSwitch.isFeature1003Active(mContext)) {
          UPLhbDetailActivity.startActivity(mContext, stockBean.getRank(), stockBean.getSubtitle());
        }
      });
    }

  }

}
