/*
 * Binds news items to list rows showing title, optional source, time and an optional resized
 * thumbnail, and colors each title by whether its id is in a list of read ids. That list is loaded
 * asynchronously from NewsDatabase at construction and again after each click on an unread row.
 * The database callback sends MSG_NOTIFY to a Handler whose callback is this adapter, and
 * handleMessage then rebinds all rows. A row click opens the item's toUrl through UrlRouter before
 * marking the item read. onStart and onStop are forwarded to the banner view when one is set.
 */
package com.velrodor.news.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.news.NewsDatabase;
import app.news.feed.NewsItem;
import app.res.ColorRes2;
import com.velrodor.common.DimenRes2;
import com.velrodor.common.DrawableRes2;
import resources.IdRes2;
import resources.LayoutRes2;

import com.velrodor.base2.ui.imageloader.UPImageLoader;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.AndroidUtils;
import com.velrodor.news.view.NewsCommonBannerView;

import java.util.ArrayList;
import java.util.List;

public class NewsCommonListAdapter extends RecyclerView.Adapter<NewsCommonListAdapter.ViewHolder> implements Handler.Callback {

    /**
     * The what value of the only message this adapter sends itself; handleMessage ignores every
     * other value.
     */
    private static final int MSG_NOTIFY = 2;

    private Context mContext;
    private LayoutInflater mInflater;

    private List<NewsItem> mNewsList;
    private List<NewsItem> mBannerList;

    private final int mImageWidth;
    private final int mImageHeight;

    private int mListType;

    private View.OnClickListener mTabClickListener;

    /**
     * Null until the first database query returns; each query result replaces the reference rather
     * than being merged into it.
     */
    private List<String> mIsReadNewsIds;

    private NewsCommonBannerView mBannerView;

    private Handler mHandler;

    private int mUnReadTextColor;
    private int mReadTextColor;

    public NewsCommonListAdapter(Context context, int type) {
        mContext = context;
        mListType = type;
        mInflater = LayoutInflater.from(context);
        mImageWidth = context.getResources().getDimensionPixelOffset(DimenRes2.news_common_image_width);
        mImageHeight = context.getResources().getDimensionPixelOffset(DimenRes2.news_common_image_height);
        // Handler(Callback) binds to the constructing thread's Looper, so handleMessage runs there
        // whichever thread delivers the database callback.
        mHandler = new Handler(this);
        mUnReadTextColor = ContextCompat.getColor(context, ColorRes2.text_color_normal);
        mReadTextColor = ContextCompat.getColor(context, ColorRes2.text_color_read);
        // Rows bound before this first query completes show the unread color.
        notifyIsReadDataSetChanged();
    }

    /**
     * Re-queries all read ids; the callback stores the list and sends MSG_NOTIFY instead of
     * notifying directly, which moves the refresh onto the handler's thread.
     */
    private void notifyIsReadDataSetChanged() {
        NewsDatabase.getInstance(mContext).queryReadIdsAsync(new NewsDatabase.ReadIdsCallback() {
            @Override
            public void onReadIdsLoaded(List<String> list) {
                mIsReadNewsIds = list;
                mHandler.sendEmptyMessage(MSG_NOTIFY);
            }
        });
    }

    /**
     * Position 0 prepends and any other value appends: with [A, B], adding [C] at 0 gives [C, A,
     * B], and at 5 gives [A, B, C]. Null or empty input leaves the list unchanged but still
     * triggers a full refresh.
     */
    public void addNewsListData(List<NewsItem> newsItemList, int position) {
        if (mNewsList == null) {
            mNewsList = new ArrayList<>();
        }
        if (newsItemList != null && !newsItemList.isEmpty()) {
            if (position == 0) {
                mNewsList.addAll(0, newsItemList);
            } else {
                mNewsList.addAll(newsItemList);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mNewsList != null && !mNewsList.isEmpty() ? mNewsList.size() : 0;
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made by a caller reach the rows only
     * after a notify.
     */
    public List<NewsItem> getNewsListData() {
        return mNewsList;
    }

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        // Skipped while there are no rows. Returning false lets the Handler's own handleMessage
        // receive the message as well.
        if (what == MSG_NOTIFY && (mNewsList != null && !mNewsList.isEmpty())) {
            notifyDataSetChanged();
        }
        return false;
    }

    public void onStart() {
        if (mBannerView != null) {
            mBannerView.start();
        }
    }

    public void onStop() {
        if (mBannerView != null) {
            mBannerView.stop();
        }
    }

    public void setListType(int type) {
        mListType = type;
        notifyDataSetChanged();
    }

    public void setNewsBannerData(List<NewsItem> newsItemList) {
        if (mBannerList == null) {
            mBannerList = new ArrayList<>();
        } else {
            mBannerList.clear();
        }
        if (newsItemList != null && !newsItemList.isEmpty()) {
            mBannerList.addAll(newsItemList);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the existing list instead of replacing it, so a list previously returned
     * by getNewsListData stays the one being shown.
     */
    public void setNewsListData(List<NewsItem> newsItemList) {
        if (mNewsList == null) {
            mNewsList = new ArrayList<>();
        } else {
            mNewsList.clear();
        }
        if (newsItemList != null && !newsItemList.isEmpty()) {
            mNewsList.addAll(newsItemList);
        }
        notifyDataSetChanged();
    }

    public void setTabClickListener(View.OnClickListener listener) {
        mTabClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewsItem newsItem = mNewsList.get(position);
        if (newsItem != null) {
            holder.intro.setText(newsItem.title);

            if (!TextUtils.isEmpty(newsItem.source)) {
                holder.source.setText(newsItem.source);
                holder.source.setVisibility(View.VISIBLE);
            } else {
                holder.source.setVisibility(View.GONE);
            }

            // The timestamp is in seconds; multiplying by 1000L makes the product a long, so
            // 1,700,000,000 becomes 1,700,000,000,000 ms.
            holder.time.setText(AndroidUtils.formatTime(newsItem.timestamp * 1000L));
            String urlStr = newsItem.getFirstImageUrl();
            // Visibility is set in both branches because a recycled holder keeps whatever the
            // previous item left.
            if(TextUtils.isEmpty(urlStr)) {
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                UPImageLoader.load(mContext, urlStr).resize(mImageWidth, mImageHeight)
                        .placeholder(DrawableRes2.image_placeholder).error(DrawableRes2.image_placeholder).into(holder.imageView);
            }

            // Both branches set a color for the same reason; while the read list is null or empty,
            // every title uses the unread color.
            if (mIsReadNewsIds != null && !mIsReadNewsIds.isEmpty() && mIsReadNewsIds.contains(newsItem.newsId)) {
                holder.intro.setTextColor(mReadTextColor);
            } else {
                holder.intro.setTextColor(mUnReadTextColor);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(LayoutRes2.news_common_list_item, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;
        TextView intro;
        TextView source;
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imageView = (ImageView) itemView.findViewById(IdRes2.news_image);
            intro = (TextView) itemView.findViewById(IdRes2.news_intro);
            source = (TextView) itemView.findViewById(IdRes2.news_source);
            time = (TextView) itemView.findViewById(IdRes2.news_time);
        }

        @Override
        public void onClick(View v) {
            if (mNewsList == null || mNewsList.isEmpty()) {
                return;
            }
            // getAdapterPosition returns -1 while the position is pending a layout pass, and the
            // upper bound check also covers a list that has shrunk since binding.
            int position = getAdapterPosition();
            if (position < 0 || position >= mNewsList.size()) {
                return;
            }
            NewsItem newsItem = mNewsList.get(position);
            UrlRouter.openUrl(mContext, newsItem.toUrl);
            String newsId = newsItem.newsId;
            // Already-read items only open the URL, skipping both the insert and the reload.
            if (mIsReadNewsIds != null && !mIsReadNewsIds.isEmpty() && mIsReadNewsIds.contains(newsId)) {
                return;
            }
            // Records the id, then reloads the read list; the reload's MSG_NOTIFY is what recolors
            // the title.
            NewsDatabase.getInstance(mContext).insertReadIdAsync(newsId);
            notifyIsReadDataSetChanged();
        }
    }
}
