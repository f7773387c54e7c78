/*
 * Feeds a grid of exactly three ranked cells, each showing a Session2 quote or an empty
 * placeholder. getView inflates a cell on first use and stores a SelectItemHolder in its tag, then
 * reuses that holder when the view is recycled. bindItem picks the rank icon from the cell index.
 * It gives the cell at selectedIndex the selected background and a taller frame. It then fills
 * name, code and a coloured change ratio, or shows the empty layout when no item exists for that
 * index.
 */
package com.velrodor.webapp.ui.ltmx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.market.ChangeColors;
import app.quote.model.Session2;
import app.util3.ScreenUtils;
import com.velrodor.common.util.ChangeFormatUtil;
import app.market.chip.StockTextUtil;
import com.velrodor.common.DrawableRes2;
import resources.IdRes2;
import resources.LayoutRes2;

public class UPGridViewSelectAdapter extends BaseAdapter {

    /**
     * Entries are matched to cells by index; any cell whose index is at or past the end of this
     * list is bound with null and shows the empty layout.
     */
    private List<Session2> items = new ArrayList<>(3);

    private Context context;

    /**
     * Index of the highlighted cell: it gets the selected background and a 75dp frame, while every
     * other cell gets the normal background and 70dp.
     */
    private int selectedIndex = 0;

    public UPGridViewSelectAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is fixed at three regardless of how many items exist, so getView is always
        // asked for positions 0, 1 and 2.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as a boxed Integer, not the Session2 at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SelectItemHolder holder = null;
        // A null convertView means a fresh cell, so the views are looked up once and cached in the
        // tag; recycled cells read the holder back from the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(LayoutRes2.grid_select_item, parent, false);
            holder = new SelectItemHolder();
            holder.icon = convertView.findViewById(IdRes2.rank_icon);
            holder.nameText = convertView.findViewById(IdRes2.stock_name);
            holder.codeText = convertView.findViewById(IdRes2.stock_code);
            holder.ratioText = convertView.findViewById(IdRes2.stock_change);

            holder.emptyLayout = convertView.findViewById(IdRes2.empty_layout);
            holder.dataLayout = convertView.findViewById(IdRes2.data_layout);
            holder.itemFrame = convertView.findViewById(IdRes2.item_frame);
            convertView.setTag(holder);
        } else {
            holder = (SelectItemHolder) convertView.getTag();
        }

        if (position < items.size()) {
            holder.bindItem(items.get(position), position);
        } else {
            holder.bindItem(null, position);
        }
        return convertView;

    }

    class SelectItemHolder {

        FrameLayout itemFrame;
        LinearLayout emptyLayout;
        LinearLayout dataLayout;
        ImageView icon;
        TextView nameText, codeText, ratioText;

        void bindItem(@Nullable Session2 item, int index) {
            // Index 0 and 1 have their own icons; every other index, including 2, falls through to
            // the third icon.
            if (index == 0){
                icon.setImageResource(DrawableRes2.rank_first_icon);
            }else if (index == 1){
                icon.setImageResource(DrawableRes2.rank_second_icon);
            }else {
                icon.setImageResource(DrawableRes2.rank_third_icon);
            }

            if (index == selectedIndex) {
                itemFrame.setBackgroundResource(DrawableRes2.item_selected_bg);
                // The frame's layout params are replaced on every bind, so a recycled cell that
                // was once selected shrinks back to 70dp when it is not.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(75f));
                itemFrame.setLayoutParams(layoutParams);
            } else {
                itemFrame.setBackgroundResource(DrawableRes2.item_normal_bg);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(70f));
                itemFrame.setLayoutParams(layoutParams);
            }

            // A null item hides the data layout entirely, so stale name, code and ratio text from
            // a recycled cell is never visible.
            if (item == null) {
                emptyLayout.setVisibility(View.VISIBLE);
                dataLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.VISIBLE);

                nameText.setText(item.name);
                codeText.setText(item.code);
                // The text is built from both the ratio and the absolute change, but the colour
                // comes from the ratio alone.
                ratioText.setText(StockTextUtil.formatSignedPercent(item.changeRatio, item.change));
                int color = ChangeColors.colorFor(context, item.changeRatio);
                ratioText.setTextColor(color);
            }
        }
    }
}
