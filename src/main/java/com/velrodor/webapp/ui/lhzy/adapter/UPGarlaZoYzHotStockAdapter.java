/*
 * Shows TradeOrder rows with symbol, side and a colored percentage, plus up to three text pairs
 * parsed from the order's status string, and opens a detail page on tap. The adapter keeps its own
 * list: setData refills it by copying and clearData empties it, each followed by a full refresh.
 * Every bind resets all views, including the visibility of all three pairs, because rows are
 * recycled. Login is checked first on tap, and a feature check masks symbol and side and gates
 * navigation.
 */
package com.velrodor.webapp.ui.lhzy.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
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

import app.model3.TradeOrder;

import resources.IdRes2;
import resources.LayoutRes2;

public class UPGarlaZoYzHotStockAdapter extends RecyclerView.Adapter<UPGarlaZoYzHotStockAdapter.ViewHolder> {

  private List<TradeOrder> mStockBeanList;
  private Context mContext;

  public UPGarlaZoYzHotStockAdapter(Context context) {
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

  public void setData(List<TradeOrder> stockItems) {
    mStockBeanList.clear();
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
    View itemView = inflater.inflate(LayoutRes2.V, parent, false);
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

    private void bindView(TradeOrder stockBean) {

      tvStockName.setText(FeatureSwitch.isFeature1003Active(mContext) ? stockBean.getSymbol() : "*****");
      tvStockCode.setText(FeatureSwitch.isFeature1003Active(mContext) ? stockBean.getSide() : "*****");

      // The amount is scaled the same way for both the text and the color: an amount of 250 is
      // formatted and colored as 2.5.
      tvChangeRadio.setText(NumberFormatter.formatPercent(stockBean.getAmount() / 100.0));
      int color = ChangeColors.colorFor(mContext, stockBean.getAmount() / 100.0);
      tvChangeRadio.setTextColor(color);

      // Entries are separated by ';' and their fields by '|'; at most three are shown
      String status = stockBean.getStatus();
      // An empty or null status hides all three pairs.
      if (!TextUtils.isEmpty(status)) {
        String[] datas = status.split(";");
        // Caps the entry count at the three slots. For example, "a|x|2;b|y|5" yields two entries,
        // so slots 0 and 1 show and slot 2 is hidden. Five entries still fill only three slots.
        int start = datas.length > 3 ? 3 : datas.length;
        for (int i = 0; i < tvAddressArray.length; i++) {
          if (i < start) {
            // Field 1 is the shown text and field 2 the count, while field 0 is not displayed. For
            // "b|y|5" the first view shows "y" and the second shows 参与 5次 with the count in red.
            String[] singleData = datas[i].split("\\|");
            tvAddressArray[i].setVisibility(View.VISIBLE);
            tvNumArray[i].setVisibility(View.VISIBLE);
            // An entry with fewer than three fields throws on indexing, and the exception is
            // swallowed. The slot stays visible, and any view not yet set keeps its earlier text.
            try {
              tvAddressArray[i].setText(singleData[1]);
              String html = "参与 <font color='#F54949'>" + singleData[2] + "次</font>";
              tvNumArray[i].setText(Html.fromHtml(html));
            } catch (Exception e) {
            }
          } else {
            tvAddressArray[i].setVisibility(View.GONE);
            tvNumArray[i].setVisibility(View.GONE);
          }
        }
      } else {
        for (int i = 0; i < tvAddressArray.length; i++) {
          tvAddressArray[i].setVisibility(View.GONE);
          tvNumArray[i].setVisibility(View.GONE);
        }
      }

      // Without login, only the login screen opens. With the feature off, the tap is ignored.
      // Otherwise the detail page receives the order's quantity and side.
      itemView.setOnClickListener((v) -> {
        if (!UserManager.isLoggedIn(mContext)) {
          UPRouterUtil.openUserLogin(mContext);
          return;
        }
        if (FeatureSwitch.isFeature1003Active(mContext)) {
          UPLhbDetailActivity.startActivity(mContext, stockBean.getQuantity(), stockBean.getSide());
        }
      });
    }

  }

}
