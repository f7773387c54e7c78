/*
 * Lists the chosen FSearchFactor entries, each drawn with the selected background and its shown
 * condition. Clicking a factor with conditionMultiple opens an UPSelectFactorDialog whose result
 * is posted to UPLiveDataBus under UPStockFactorFragment.TAG; clicking any other factor flips its
 * check flag in place and posts that same object on the same channel. Changes therefore leave this
 * adapter only through the bus, not through its own redraws.
 */
package com.velrodor.webapp.ui.lhzy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.velrodor.common.util.UPLiveDataBus;
import com.velrodor.taf.protocol.DFD.FSearchFactor;
import com.velrodor.webapp.ui.lhzy.dialog.UPSelectFactorDialog;
import com.velrodor.webapp.ui.lhzy.fragment.UPStockFactorFragment;

import java.util.List;

import com.znz.goldfinger.R;

public class UPStockSelectedParamAdapter extends BaseAdapter {

    private List<FSearchFactor> factors;
    private Context context;

    public UPStockSelectedParamAdapter(Context context) {
        this.context = context;
    }

    /**
     * Redraws at once; the list must be non-null because getCount reads its size.
     */
    public void setFactors(List<FSearchFactor> factors) {
        this.factors = factors;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return factors.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FactorViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates item_stock_factor, a different layout from the grid adapters'
            // item_stock_panel_factor, but looks up the same view ids.
            convertView = inflater.inflate(R.layout.item_stock_factor, parent, false);
            viewHolder = new FactorViewHolder();
            viewHolder.nameView = convertView.findViewById(R.id.up_stock_factor_item_name);
            viewHolder.conditionView = convertView.findViewById(R.id.up_stock_factor_item_condition);
            viewHolder.checkView = convertView.findViewById(R.id.up_stock_factor_item_check);
            viewHolder.container = convertView.findViewById(R.id.up_stock_factor_item_container);
            viewHolder.rootView = convertView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FactorViewHolder) convertView.getTag();
        }

        viewHolder.bind(factors.get(position));
        return convertView;
    }

    class FactorViewHolder {
        TextView nameView;
        TextView conditionView;
        ImageView checkView;
        ConstraintLayout container;
        View rootView;

        /**
         * Used by the dialog callback as a method reference, so dialog picks and plain toggles go
         * out on one channel.
         */
        private static void postToLiveData(FSearchFactor fSearchFactor) {
            UPLiveDataBus.getInstance().with(UPStockFactorFragment.TAG)
                    .postValue(fSearchFactor);
        }

        void bind(FSearchFactor factor) {
            nameView.setText(factor.displayName);
            // Every row uses the selected background, since this list holds only chosen factors.
            container.setBackgroundResource(R.drawable.up_stock_factor_item_background);
            conditionView.setText(factor.getShow_condition());
            conditionView.setVisibility(TextUtils.isEmpty(factor.getShow_condition()) ? View.GONE : View.VISIBLE);

            // The lambda captures the factor of this bind, so a recycled row's new listener
            // replaces the old one and acts on the row's current factor.
            rootView.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(factor.conditionMultiple)) {
                    UPSelectFactorDialog dialog = new UPSelectFactorDialog(factor.conditionMultiple, factor);
                    // Requires the context given to the constructor to be a FragmentActivity for
                    // this cast to succeed.
                    dialog.show(((FragmentActivity) context).getSupportFragmentManager());
                    dialog.setOnItemClickListener(FactorViewHolder::postToLiveData);
                } else {
                    // Mutates the object held in the list itself, so the adapter's data already
                    // carries the toggle when the bus value is observed.
                    factor.setCheck(!factor.isCheck());
                    UPLiveDataBus.getInstance().with(UPStockFactorFragment.TAG)
                            .postValue(factor);
                }
            });
        }
    }
}
