/*
 * Shows news notices in a RecyclerView, one row per item with a title, an optional tag and a time,
 * and greys the titles whose ids are in the read-id list loaded from NewsDatabase. That list is
 * loaded asynchronously when the adapter is built and again after a click on an unread row; the
 * callback stores it and posts MSG_NOTIFY, so the refresh runs in handleMessage on the Handler's
 * thread. Clicking a row opens the item's url. A title with a full-width colon gets the first
 * stock's code inserted before the colon as a span that opens that stock.
 */
package com.velrodor.news.adapter;

import app.news.NewsDatabase;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.news.feed.NewsItem;
import app.news.feed.StockItem;
import app.news.feed.TagItem;

import com.velrodor.common.UrlRouter;
import com.velrodor.common.util.AndroidUtils;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.widget.UPNewsTagView;
import android.text.method.LinkMovementMethod;

import java.util.ArrayList;
import java.util.List;

import app.res.ColorRes2;
import resources.IdRes2;
import resources.LayoutRes2;

public class NewsNoticeAdapter extends RecyclerView.Adapter<NewsNoticeAdapter.ViewHolder> implements Handler.Callback {
	public static final int TYPE_HEAD = 0;
	public static final int TYPE_BODY = 1;

	private static final int MSG_NOTIFY = 0;
	private Context mContext;
	private List<NewsItem> mNewsList;
	/**
	 * Null until the first database callback, then replaced as a whole on each reload; it is
	 * matched against newsId with contains.
	 */
	private List mIsReadNewsIds;
	private int mListType;
	private Handler mHandler;

	public NewsNoticeAdapter(Context context, int listType) {
		mContext = context;
		mListType = listType;
		// Handler(Callback) binds to the looper of the thread that builds the adapter, so whatever
		// thread the read-id callback arrives on, notifyDataSetChanged runs on this one.
		mHandler = new Handler(this);
		notifyIsReadDataSetChanged();
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case MSG_NOTIFY:
				if (mNewsList != null && !mNewsList.isEmpty()) {
					notifyDataSetChanged();
				}
				break;
		}
		return true;
	}

	/**
	 * Clears and refills the same list object, so a reference taken from getNewsListData sees the
	 * new contents.
	 */
	public void setNewsListData(List<NewsItem> newsItems) {
		if (mNewsList == null) {
			mNewsList = new ArrayList<>();
		} else {
			mNewsList.clear();
		}
		if (newsItems != null && !newsItems.isEmpty()) {
			mNewsList.addAll(newsItems);
		}
		notifyDataSetChanged();
	}

	public void addNewsListData(List<NewsItem> newsItems, int index) {
		if (mNewsList == null) {
			mNewsList = new ArrayList<>();
		}
		if (newsItems != null && !newsItems.isEmpty()) {
			// Index 0 prepends the batch; any other index appends it at the end and its value is
			// otherwise ignored.
			if (index == 0) {
				mNewsList.addAll(index, newsItems);
			} else {
				mNewsList.addAll(newsItems);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns the live list rather than a copy, or null before any data has been set.
	 */
	public List<NewsItem> getNewsListData() {
		return mNewsList;
	}

	@Override
	public int getItemCount() {
		return mNewsList == null ? 0 : mNewsList.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Every row reports the same type, -1, so one layout serves all rows and viewType in the
		// holder is always -1.
		return -1;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.news_notice_item, parent, false), viewType);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		NewsItem item = mNewsList.get(position);
		if (item == null) {
			return;
		}
		setTitleView(holder.titleTv, item);
		setTagView(holder.tagView, item);
		setTimeView(holder.timeTv, item);

		// Already-read items are shown in grey
		if (mIsReadNewsIds != null && !mIsReadNewsIds.isEmpty() && mIsReadNewsIds.contains(item.newsId)) {
			holder.titleTv.setTextColor(Color.parseColor("#999999"));
		} else {
			holder.titleTv.setTextColor(Color.parseColor("#000000"));
		}
	}

	private void setTimeView(TextView timeTv, NewsItem item) {
		if (item == null) {
			return;
		}
		if (TextUtils.isEmpty(item.formattedTime)) {
			// The timestamp is in seconds; 1000L turns it into milliseconds in long arithmetic,
			// and the result is cached on the item so it is formatted once.
			item.formattedTime = AndroidUtils.formatTime(item.timestamp * 1000L);
		}
		timeTv.setText(item.formattedTime);
	}

	final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private TextView titleTv;
		private TextView timeTv;
		private UPNewsTagView tagView;

		public ViewHolder(View itemView, int type) {
			super(itemView);
			itemView.setOnClickListener(this);
			titleTv = itemView.findViewById(IdRes2.news_notice_title);
			timeTv = itemView.findViewById(IdRes2.news_notice_time);
			tagView = itemView.findViewById(IdRes2.news_notice_tag);
		}

		@Override
		public void onClick(View v) {
			if (mNewsList == null || mNewsList.isEmpty()) {
				return;
			}
			// The position can be NO_POSITION (-1) while the layout is changing, which the bounds
			// check rejects.
			int index = getAdapterPosition();
			if (index < 0 || index >= mNewsList.size()) {
				return;
			}
			NewsItem item = mNewsList.get(index);
			if (item == null) {
				return;
			}
			UrlRouter.openUrl(mContext, item.toUrl);
			String id = item.newsId;

			// An item already read needs no database write and no reload.
			if (mIsReadNewsIds != null && !mIsReadNewsIds.isEmpty() && mIsReadNewsIds.contains(id)) {
				return;
			}
			NewsDatabase.getInstance(mContext).insertReadIdAsync(id);
			// Reloads the read ids so the row turns grey once the new list arrives through
			// MSG_NOTIFY.
			notifyIsReadDataSetChanged();
		}
	}

	private void notifyIsReadDataSetChanged() {
		NewsDatabase.getInstance(mContext).queryReadIdsAsync(new NewsDatabase.ReadIdsCallback() {
			@Override
			public void onReadIdsLoaded(List<String> ids) {
				mIsReadNewsIds = ids;
				mHandler.sendEmptyMessage(MSG_NOTIFY);
			}
		});
	}

	private void setTagView(UPNewsTagView tagView, NewsItem item) {
		if (item == null) {
			return;
		}
		// Only list type 16 shows a tag; its value defaults to 3 and is replaced by the value of
		// the first tag whose type is 1.
		if (mListType == 16) {
			tagView.setVisibility(View.VISIBLE);
			int type = 3;
			if (item.tags != null && !item.tags.isEmpty()) {
				for (TagItem tagItem : item.tags) {
					if (tagItem.type == 1) {
						type = tagItem.value;
						break;
					}
				}
			}
			tagView.setTagType(1, type);
		} else {
			tagView.setVisibility(View.GONE);
		}
	}

	private void setTitleView(TextView titleTv, NewsItem item) {
		if (item == null || TextUtils.isEmpty(item.title)) {
			return;
		}
		StringBuilder builder = new StringBuilder();
		int index1 = -1;
		int index2 = -1;
		// Example: title "ABC：rise" with stock code 600000 becomes "ABC(600000)：rise", with index1
		// = 3 and index2 = 11 so the span covers "(600000)".
		int indexOf = item.title.indexOf("：");
		StockItem stockItem = null;
		if (indexOf == -1) {
			builder.append(item.title);
		} else {
			builder.append(item.title.substring(0, indexOf));
			// Insert the first stock's code in parentheses before the colon as a clickable link
			List<StockItem> stockList = item.stocks;
			if (stockList != null && !stockList.isEmpty()) {
				stockItem = stockList.get(0);
				if (!TextUtils.isEmpty(stockItem.stockName) && !TextUtils.isEmpty(stockItem.stockCode)) {
					index1 = builder.length();
					builder.append("(");
					builder.append(stockItem.stockCode);
					builder.append(")");
					index2 = builder.length();
				}
			}
			// substring(indexOf) keeps the colon itself in the remaining text.
			builder.append(item.title.substring(indexOf));
		}
		SpannableString ss = new SpannableString(builder.toString());
		if (index1 != -1 && index2 != -1) {
			ss.setSpan(new ListenerSpan(clickListener), index1, index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// The shared clickListener reads the stock from this tag, because the span hands the
		// TextView to onClick; with no stock the tag is null.
		titleTv.setTag(stockItem);
		titleTv.setText(ss);
		// LinkMovementMethod lets the span receive touches, and setMovementMethod also makes the
		// view focusable and clickable, which the next three calls reset.
		titleTv.setMovementMethod(LinkMovementMethod.getInstance());
		titleTv.setFocusable(false);
		titleTv.setClickable(false);
		titleTv.setLongClickable(false);
	}

	class ListenerSpan extends ClickableSpan {
		private final View.OnClickListener listener;

		public ListenerSpan(View.OnClickListener listener) {
			this.listener = listener;
		}

		@Override
		public void onClick(View widget) {
			listener.onClick(widget);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// Overriding without calling super skips the default underline and uses the resource
			// colour for the code.
			ds.setColor(mContext.getResources().getColor(ColorRes2.news_stock_link_color));
		}
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// instanceof is false for a null tag, so titles without an inserted stock open
			// nothing.
			if (v.getTag() instanceof StockItem) {
				StockItem stockItem = (StockItem) v.getTag();
				UPRouterUtil.openSingleStockQuick(mContext, stockItem.market, stockItem.stockCode);
			}
		}
	};
}
