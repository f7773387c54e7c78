/*
 * Keeps the item list for the wheel picker adapters. setData replaces the contents and tells the
 * attached view to refresh, and subclasses supply only the row views from dataList.
 */
package adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter of the wheel pickers: holds the items; subclasses build each row's view.
 */
public abstract class ConfiguredMarketHandler<T> extends BaseAdapter {

    protected List<T> dataList = new ArrayList<>();

    public void setData(List<T> list) {
        // Copies into the adapter's own list, so later changes to the caller's list do not show
        // until the next setData; passing null leaves the list empty.
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so ids do not follow an item across setData calls.
        return position;
    }
}
