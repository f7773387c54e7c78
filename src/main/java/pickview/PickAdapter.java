/*
 * Read-only adapter that copies the items once and labels each position with its toString().
 */
package pickview;

import java.util.ArrayList;
import java.util.List;

/**
 * Items shown by a UPPickView; each item is shown as its toString().
 */
public class PickAdapter<T> {
    private final List<T> mItems;

    public PickAdapter(List<T> items) {
        // The list is copied, so later changes to the caller's list do not show here. A null list
        // gives an empty adapter with getCount() of 0.
        mItems = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    public int getCount() {
        return mItems.size();
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    public String getLabel(int position) {
        T item = mItems.get(position);
        // A null item is labelled with an empty string instead of throwing. A position outside
        // 0..getCount()-1 throws from the list.
        return item == null ? "" : item.toString();
    }
}
