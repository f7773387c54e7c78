/*
 * Fills a grid with search factors from an FSearchFactor list, showing at most six cells until
 * expanded, and lets the user toggle a factor or, for factors carrying conditionMultiple, pick a
 * condition in an UPSelectFactorDialog. getView reuses one FactorItemViewHolder per cell; bind
 * writes the position into the container tag, and onClick reads it back to find the list entry.
 * Each change builds a new FSearchFactor from the entry, repaints the cell, stores it back in the
 * shared list and reports it through OnStockFactorChangedListener. setFactors must be called
 * before the grid asks for a count, since getCount reads the list directly.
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

import com.velrodor.taf.protocol.DFD.FSearchFactor;
import com.velrodor.webapp.ui.lhzy.dialog.UPSelectFactorDialog;

import java.util.List;

import com.znz.goldfinger.R;

public class FactorGridAdapter extends BaseAdapter {
    private final Context context;
    private final OnStockFactorChangedListener listener;
    private List<FSearchFactor> factors;
    /**
     * When false, getCount caps the grid at six cells.
     */
    private boolean expanded;

    public FactorGridAdapter(Context context, OnStockFactorChangedListener listener, boolean expand) {
        this.context = context;
        this.listener = listener;
        this.expanded = expand;
    }

    /**
     * Does not notify the grid; a later setExpanded or notifyDataSetChanged call is what makes the
     * new list visible.
     */
    public void setFactors(List<FSearchFactor> factors) {
        this.factors = factors;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, 10 factors give 6 cells collapsed and 10 expanded, while 4 factors give 4
        // either way.
        return expanded ? factors.size() : Math.min(factors.size(), 6);
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the FSearchFactor at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FactorItemViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_stock_panel_factor, parent, false);
            holder = new FactorItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FactorItemViewHolder) convertView.getTag();
        }

        holder.bind(position);
        return convertView;
    }

    public interface OnStockFactorChangedListener {
        void onStockFactorChanged(FSearchFactor factor);
    }

    class FactorItemViewHolder implements View.OnClickListener {
        ConstraintLayout container;
        TextView nameView;
        TextView conditionView;
        ImageView checkView;

        FactorItemViewHolder(View rootView) {
            container = rootView.findViewById(R.id.up_stock_factor_item_container);
            nameView = rootView.findViewById(R.id.up_stock_factor_item_name);
            conditionView = rootView.findViewById(R.id.up_stock_factor_item_condition);
            checkView = rootView.findViewById(R.id.up_stock_factor_item_check);
            // Both the check icon and the whole cell route to the same onClick, which tells them
            // apart by view id.
            checkView.setOnClickListener(this);
            container.setOnClickListener(this);
        }

        void bind(int position) {
            FSearchFactor factor = factors.get(position);
            nameView.setText(factor.displayName);
            refreshItem(factor);
            // The tag is the only link from a click back to the list; it is rewritten on every
            // bind so a recycled cell points at its current row.
            container.setTag(position);
        }

        private void refreshItem(FSearchFactor factor) {
            conditionView.setText(factor.getShow_condition());
            // An empty or null shown condition hides the second text line instead of leaving a
            // blank gap.
            conditionView.setVisibility(TextUtils.isEmpty(factor.getShow_condition()) ? View.GONE : View.VISIBLE);
            // The checked state drives four things together: background, both text colours and the
            // check icon.
            container.setBackgroundResource(factor.isCheck() ? R.drawable.up_stock_factor_item_background : R.drawable.up_stock_factor_tab_background);
            nameView.setTextColor(factor.isCheck() ? context.getResources().getColor(R.color.up_lhzy_theme_color) : context.getResources().getColor(R.color.up_lhzy_subtitle_text_color));
            conditionView.setTextColor(factor.isCheck() ? context.getResources().getColor(R.color.up_lhzy_theme_color) : context.getResources().getColor(R.color.up_lhzy_subtitle_text_color));
            checkView.setVisibility(factor.isCheck() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            // A cell clicked before its first bind has no tag, and a position past the end can
            // remain after the list was replaced with a shorter one, so both cases are ignored.
            if (container.getTag() == null) return;
            int position = (int) container.getTag();
            if (position >= factors.size()) return;

            // Tapping the check icon toggles the factor and drops its shown condition; for
            // multi-option factors the chosen condition is cleared too, so re-checking starts with
            // nothing selected.
            if (v.getId() == R.id.up_stock_factor_item_check) {
                FSearchFactor factor = new FSearchFactor(factors.get(position));
                factor.setCheck(!factor.isCheck());
                factor.setShow_condition("");
                if (!TextUtils.isEmpty(factor.conditionMultiple)) {
                    factor.condition = "";
                }
                // Only this cell is repainted here; the grid is not notified, so other cells keep
                // their current drawing.
                refreshItem(factor);
                factors.set(position, factor);
                listener.onStockFactorChanged(factor);
            } else if (v.getId() == R.id.up_stock_factor_item_container) {
                FSearchFactor factor = new FSearchFactor(factors.get(position));
                if (!TextUtils.isEmpty(factor.conditionMultiple)) {
                    // The dialog gets the new factor, and the list is only changed once the dialog
                    // reports a choice through replaceFactor.
                    UPSelectFactorDialog dialog = new UPSelectFactorDialog(factor.conditionMultiple, factor);
                    // Requires the adapter's context to be a FragmentActivity; any other Context
                    // makes this cast throw ClassCastException.
                    dialog.show(((FragmentActivity) context).getSupportFragmentManager());
                    dialog.setOnItemClickListener(newFactor -> replaceFactor(position, newFactor));
                } else {
                    // A factor without condition choices simply flips between checked and
                    // unchecked.
                    factor.setCheck(!factor.isCheck());
                    refreshItem(factor);
                    factors.set(position, factor);
                    listener.onStockFactorChanged(factor);
                    notifyDataSetChanged();
                }
            }
        }

        /**
         * Called from the dialog callback with the position captured when the cell was clicked; it
         * repaints, stores, reports, then redraws the whole grid.
         */
        private void replaceFactor(int position, FSearchFactor newFactor) {
            refreshItem(newFactor);
            factors.set(position, newFactor);
            listener.onStockFactorChanged(newFactor);
            notifyDataSetChanged();
        }
    }
}
