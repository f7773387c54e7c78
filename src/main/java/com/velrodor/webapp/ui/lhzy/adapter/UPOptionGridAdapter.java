/*
 * Shows the condition choices of one FSearchFactor as a grid, each option string holding a label
 * and a condition separated by a vertical bar. bind highlights the option whose condition equals
 * the factor's current condition, and a click either clears or sets that condition on the same
 * factor object handed to the constructor, then passes it to OnOptionSelectedListener. The adapter
 * never redraws itself after a click, so the highlight changes only when the grid is rebound.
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

import com.velrodor.taf.protocol.DFD.FSearchFactor;

import com.znz.goldfinger.R;

public class UPOptionGridAdapter extends BaseAdapter {
    private Context context;
    private String[] options;
    private FSearchFactor factor;
    /**
     * Must be set, directly or through setListener, before any option is tapped, since the click
     * handler calls it without a check.
     */
    public OnOptionSelectedListener listener;

    public UPOptionGridAdapter(Context context, String[] options, FSearchFactor factor) {
        this.context = context;
        this.options = options;
        this.factor = factor;
    }

    public void setListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null options array yields an empty grid rather than a crash.
        return options == null ? 0 : options.length;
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
        OptionViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_stock_panel_factor, parent, false);
            viewHolder = new OptionViewHolder();
            viewHolder.nameView = convertView.findViewById(R.id.up_stock_factor_item_name);
            // The condition text view is held as countView and is always hidden, so each cell
            // shows only the label.
            viewHolder.countView = convertView.findViewById(R.id.up_stock_factor_item_condition);
            viewHolder.container = convertView.findViewById(R.id.up_stock_factor_item_container);
            viewHolder.checkView = convertView.findViewById(R.id.up_stock_factor_item_check);
            viewHolder.rootView = convertView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OptionViewHolder) convertView.getTag();
        }

        viewHolder.bind(options[position]);
        return convertView;
    }

    public interface OnOptionSelectedListener {
        void onFactorSelected(FSearchFactor factor);
    }

    class OptionViewHolder {
        TextView nameView;
        TextView countView;
        ConstraintLayout container;
        ImageView checkView;
        View rootView;

        void bind(String display) {
            // Each option is "label|condition"
            String[] option = display.split("\\|");
            // The bar is escaped because split takes a regular expression; "A|x" gives label "A"
            // and condition "x", and a string without a bar has no option[1], so the lookup below
            // throws ArrayIndexOutOfBoundsException.
            nameView.setText(option[0]);
            countView.setVisibility(View.GONE);
            // An empty factor condition never matches, so no option is highlighted for a factor
            // without a chosen condition.
            boolean isCurrentChecked = !TextUtils.isEmpty(factor.condition) && factor.condition.equals(option[1]);

            if (isCurrentChecked) {
                nameView.setTextColor(context.getResources().getColor(R.color.up_lhzy_theme_color));
                container.setBackgroundResource(R.drawable.up_stock_factor_item_background);
                checkView.setVisibility(View.VISIBLE);
            } else {
                nameView.setTextColor(context.getResources().getColor(R.color.up_lhzy_subtitle_text_color));
                container.setBackgroundResource(R.drawable.up_stock_factor_tab_background);
                checkView.setVisibility(View.GONE);
            }

            // The listener is set again on every bind, replacing the one from the cell's previous
            // option, so a recycled cell acts on its current option.
            rootView.setOnClickListener(v -> {
                // isCurrentChecked is the value from bind time; tapping the highlighted option
                // clears the selection, and tapping any other option selects it.
                if (isCurrentChecked) {
                    factor.setCheck(false);
                    factor.setShow_condition("");
                    factor.condition = "";
                } else {
                    factor.setCheck(true);
                    // The label becomes the shown condition, which FactorGridAdapter displays
                    // under the factor name.
                    factor.setShow_condition(option[0]);
                    factor.condition = option[1];
                }
                listener.onFactorSelected(factor);
            });
        }
    }
}
