/*
 * Keeps StockDetail rows in mData, which addData fills, and binds each through a ViewHolder whose
 * row is a horizontal LinearLayout built in code with four weighted columns. The 1003 right is
 * read at bind time for masking and again at click time, and a click first sends a logged-out user
 * to the login page.
 */
package com.velrodor.webapp.ui.lhzy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.util.FeatureSwitch;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.list.ListCellTextBinder;
import com.velrodor.webapp.ui.lhzy.activity.UPLhbDetailActivity;

import java.util.ArrayList;
import java.util.List;

import app.model3.StockDetail;
import user.UserManager;

/**
 * Rows of active stocks: name and code (masked without the 1003 right), change ratio, seat and
 * institution net buy. A click opens the stock's list detail after login with the right.
 */
public class UPActiveStockAdapter extends RecyclerView.Adapter<UPActiveStockAdapter.ViewHolder> {
    private final Context mContext;
    private final List<StockDetail> mData = new ArrayList<>();

    public UPActiveStockAdapter(Context context) {
        mContext = context;
    }

    /**
     * A start at or past the rows held appends the page; a smaller start replaces the rows.
     */
    public void addData(int start, List<StockDetail> data) {
        // With 20 rows held, start 20 appends the next page and start 0 clears first, so reloading
        // from 0 replaces the list; every change redraws the whole list.
        if (start < mData.size()) {
            mData.clear();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(new LinearLayout(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mData.get(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView changeView;
        final TextView seatView;
        final TextView orgView;

        ViewHolder(LinearLayout root) {
            super(root);
            // 12 dp at the sides, half that at top and bottom; at density 2.0 that is 24 px and 12
            // px.
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            root.setPadding(padding, padding / 2, padding, padding / 2);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            nameView = text(14);
            nameView.setMaxLines(2);
            changeView = text(14);
            seatView = text(14);
            orgView = text(14);
            // Weights 1.4:1:1:1 give the name column 1.4 / 4.4, about 32 % of the row, and the
            // others about 23 % each.
            root.addView(nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.4f));
            root.addView(changeView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            root.addView(seatView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            root.addView(orgView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        private TextView text(int sp) {
            TextView tv = new TextView(mContext);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            tv.setTextColor(Color.BLACK);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            return tv;
        }

        void bind(StockDetail stock) {
            // Masking follows the right as it stood when the row was bound; a row shows a change
            // only after it is bound again.
            boolean visible = FeatureSwitch.isFeature1003Active(mContext);
            // Masked rows keep two lines of asterisks so they are as tall as unmasked ones.
            nameView.setText(visible ? stock.getSymbol() + "\n" + stock.getExchange() : "*****\n*****");
            ListCellTextBinder.setChangeTextAndColor(mContext, changeView, stock.getHigh() / 100.0, stock.getHigh(), stock.getHigh());
            ListCellTextBinder.setAmountTextOnly(seatView, stock.getLow());
            // Each amount column is coloured by the sign of its own value through
            // StockUtils.getChangeColor.
            seatView.setTextColor(StockUtils.getChangeColor(mContext, stock.getLow()));
            ListCellTextBinder.setAmountTextOnly(orgView, stock.getOpen());
            orgView.setTextColor(StockUtils.getChangeColor(mContext, stock.getOpen()));
            // Set on every bind so a recycled holder opens the stock it now shows, not the one it
            // showed before.
            itemView.setOnClickListener(v -> {
                // A logged-out tap only opens login; a logged-in user without the right gets no
                // response.
                if (!UserManager.isLoggedIn(mContext)) {
                    UPRouterUtil.openUserLogin(mContext);
                    return;
                }
                if (FeatureSwitch.isFeature1003Active(mContext)) {
                    UPLhbDetailActivity.startActivity(mContext, stock.getSeq(), stock.getExchange());
                }
            });
        }
    }
}
