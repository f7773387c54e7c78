/*
 * Builds a fixed list of service entries, each a SparseArray holding a drawable id stored as a
 * string, a label and a tip flag. Clicks are reported by parsing that stored id back to an int and
 * passing it to ItemClickListener as the action. In night mode the serviceIconOneId entry takes
 * the alternate icon and text, so the action reported for it changes to the alternate drawable id.
 */
package com.velrodor.user.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.user.UserDrawableIds;
import com.velrodor.user.UserLayoutIds;
import com.velrodor.user.UserResourceIdsPrimary;

import java.util.ArrayList;
import java.util.List;

import app.theme.ThemeManager;

public class UserMyServiceAdapter extends RecyclerView.Adapter {
    /**
     * SparseArray keys for each entry's fields.
     */
    private final static int ICON_KEY = 0;
    private final static int TEXT_KEY = 1;
    private static final int TIP_KEY = 2;
    private List<SparseArray<String>> mList;
    private ItemClickListener mItemClick;

    /**
     * Paired by index with mTextIds; both arrays must have the same length or the constructor
     * reads past the end of one.
     */
    private final int[] mIconIds = {
            UserDrawableIds.serviceIconOneId,
            UserDrawableIds.serviceIconTwoId
    };

    private final int[] mTextIds = {
            UserResourceIdsPrimary.serviceTextOneId,
            UserResourceIdsPrimary.serviceTextTwoId
    };

    public UserMyServiceAdapter(Context context, ItemClickListener itemClick) {
        mItemClick = itemClick;
        mList = new ArrayList<>();
        for (int index = 0; index < mIconIds.length; index++) {
            SparseArray<String> pair = new SparseArray<>();
            pair.put(ICON_KEY, String.valueOf(mIconIds[index]));
            pair.put(TEXT_KEY, context.getString(mTextIds[index]));
            // "0" marks an entry as having no tip.
            pair.put(TIP_KEY, "0");// 默认都不提示
            if (mIconIds[index] == UserDrawableIds.serviceIconOneId || mIconIds[index] == UserDrawableIds.serviceIconAltId) {
                // In night mode the icon and text are replaced together, so the action passed on
                // click becomes the alternate drawable id.
                if(ThemeManager.isNightMode(context)){
                    pair.put(ICON_KEY, String.valueOf(UserDrawableIds.serviceIconAltId));
                    pair.put(TEXT_KEY, context.getString(UserResourceIdsPrimary.serviceTextAltId));
                }
            }
            mList.add(pair);
        }
    }

    public List<SparseArray<String>> getData() {
        return mList;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vHolder = (ViewHolder) holder;
        SparseArray<String> item = mList.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(UserLayoutIds.myServiceLayoutId, parent, false);
        return new ViewHolder(itemView);
    }

    public interface ItemClickListener {
        /**
         * The action is the drawable resource id stored under ICON_KEY.
         */
        void OnServiceItemClick(int action);
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int index = getAdapterPosition();
            // getAdapterPosition returns -1 when the holder is not bound, and that is clamped to
            // 0, so the first entry is reported.
            index = index < 0 ? 0 : index;
            if (mItemClick != null) {
                if (null != mList && mList.size() > (index)) {
                    try {
                        // valueAt takes an index, not a key; keys 0, 1 and 2 are kept sorted, so
                        // index 0 holds the ICON_KEY value. Parse errors are swallowed and no
                        // callback is made.
                        mItemClick.OnServiceItemClick(Integer.parseInt(mList.get(index).valueAt(ICON_KEY)));
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
