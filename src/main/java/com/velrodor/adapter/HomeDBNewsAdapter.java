/*
 * Lists news items as a title plus a relative-time-and-source line, and opens each item's url on
 * click. setData either appends to or replaces the held list, then refreshes every row.
 */
package com.velrodor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.news.feed.NewsItem;

import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.DateUtils;
import com.znz.goldfinger.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页新闻列表
 */
public class HomeDBNewsAdapter extends RecyclerView.Adapter<HomeDBNewsAdapter.ViewHolder> {

    private List<NewsItem> mNewsList = new ArrayList<>();

    /**
     * needClear false appends the new items after the existing ones, as when loading further
     * pages; true replaces the list.
     */
    public void setData(List<NewsItem> data, boolean needClear) {
        if (needClear) {
            mNewsList.clear();
        }
        mNewsList.addAll(data);
        notifyDataSetChanged();
    }

    public NewsItem getItem(int position) {
        // Returns null for any position outside the list instead of throwing.
        if (position >= 0 && position < mNewsList.size()) {
            return mNewsList.get(position);
        } else {
            return null;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_news_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewsItem newsItem = mNewsList.get(position);
        holder.tvTitle.setText(newsItem.title);
        // timestamp is in seconds. Multiplying by 1000L converts it to milliseconds in long
        // arithmetic, so large values cannot overflow the way an int product could.
        holder.tvTime.setText(DateUtils.formatRelativeTime(holder.itemView.getContext(), newsItem.timestamp * 1000L) + " " + newsItem.source);

        // The listener is reset on every bind, so a recycled view always opens the item now at its
        // position.
        holder.itemView.setOnClickListener(v -> UrlRouter.openUrl(v.getContext(), newsItem.toUrl));
    }

    @Override
    public int getItemCount() {
        return mNewsList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.home_news_title_view);
            tvTime = itemView.findViewById(R.id.home_news_time_view);
        }
    }
}
