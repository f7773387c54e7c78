/*
 * Lists running-information entries, where an item type of 0 marks a bold section header and any
 * other type marks a content row with title and explain text. The item type also serves as the
 * RecyclerView view type. Taps pass the whole RunInfoItem to OnRunInfoClickListener after a bounds
 * check.
 */
package com.velrodor.settings.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.settings.RunInfoItem;
import com.znz.goldfinger.R;

import java.util.List;

/**
 * 运行信息适配器
 *
 */
public class SettingsRunInfoAdapter extends RecyclerView.Adapter<SettingsRunInfoAdapter.SettingViewHolder> {

    private Context mContext;
    private List<RunInfoItem> mDataList;
    private OnRunInfoClickListener mOnItemClickListener;

    public interface OnRunInfoClickListener {
        void onItemClick(RunInfoItem type);
    }

    public SettingsRunInfoAdapter(List<RunInfoItem> list, OnRunInfoClickListener listener, Context context) {
        mOnItemClickListener = listener;
        mContext = context;
        // Keeps the caller's list itself rather than a copy, so changes to it show up only after
        // the caller notifies the adapter.
        mDataList = list;
    }

    public class SettingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleView;
        private TextView explainView;
        private ImageView moreView;

        private SettingViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.settings_list_title_tv);
            explainView = (TextView) itemView.findViewById(R.id.settings_list_explain_tv);
            moreView = (ImageView) itemView.findViewById(R.id.settings_list_arrow);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            // getAdapterPosition returns -1 when the row is no longer bound, so this check keeps a
            // stale tap from reaching the list.
            if (pos >= 0 && pos <= mDataList.size() - 1) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mDataList.get(pos));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Because each type is its own view type, RecyclerView recycles a holder only among rows
        // of the same type, so header and content styling do not mix.
        return mDataList.get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull SettingViewHolder holder, int position) {
        RunInfoItem item = mDataList.get(position);
        int textSizeRes = R.dimen.settings_content_text_size;
        if (getItemViewType(position) == 0) {
            holder.titleView.setTextColor(ContextCompat.getColor(mContext, R.color.settings_title_item_text_color));
            holder.titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            holder.explainView.setVisibility(View.GONE);
            textSizeRes = R.dimen.settings_title_text_size;
        } else {
            holder.titleView.setTextColor(ContextCompat.getColor(mContext, R.color.up_common_text_primary_color));
            holder.titleView.setTypeface(Typeface.DEFAULT);
            holder.explainView.setText(item.explain);
            holder.explainView.setVisibility(View.VISIBLE);
            // The arrow is switched on only for the row whose title equals the app_running_log
            // string.
            if (TextUtils.equals(item.title, mContext.getResources().getString(R.string.app_running_log))) {
                holder.moreView.setVisibility(View.VISIBLE);
            }
        }
        // The pixel size from getDimensionPixelSize is applied as px so it is not scaled again.
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSizeRes));
        holder.titleView.setText(item.title);
    }

    @NonNull
    @Override
    public SettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with mContext rather than the parent's context; viewType does not change the
        // layout.
        return new SettingViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.settings_run_info_item, parent, false));
    }
}
