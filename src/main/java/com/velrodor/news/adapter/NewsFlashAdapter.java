/*
 * Shows a timeline of news flash rows by supplying getDataCount, createHolder and bindHolder to
 * UPHeaderAndFooterAdapter. Each row gets its time, a title color chosen by station, a summary
 * that collapses and expands, up to two linked stocks, up to four tags, and a date header wherever
 * the day differs from the previous item. Expanded state per position lives in mMaxLines and
 * survives rebinding until a non-refresh setDataList clears it. Sharing renders an off-screen
 * layout to a bitmap and, when storage write permission is granted, runs BitmapSaveTask on
 * AsyncTask's pool, which posts back through mHandler.
 */
package com.velrodor.news.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.news.feed.NewsItem;
import app.news.feed.StockItem;
import app.news.feed.TagItem;
import app.res.ColorRes2;
import com.velrodor.common.DimenRes2;
import resources.IdRes2;
import resources.LayoutRes2;
import resources.StringRes2;
import app.sdk.open.SdkFacade;
import com.velrodor.common.util.DateUtils;
import app.util3.NumberFormatter;

import com.velrodor.base2.ui.recyclerview.UPHeaderAndFooterAdapter;
import com.velrodor.common.UPApplication2;
import com.velrodor.common.share.UPShareDialog;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.news.view.FlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.share.ShareContent;

public class NewsFlashAdapter extends UPHeaderAndFooterAdapter<NewsFlashAdapter.NewsFlashViewHolder> {
    private Context mContext;
    private List<NewsItem> mDataList;
    /**
     * Shared by every instance and used only by getDate, with minute precision.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public static final int FONT_SIZE_LARGE = 0;
    public static final int FONT_SIZE_MEDIUM = 1;
    public static final int FONT_SIZE_SMALL = 2;

    public int mFontSizeType = FONT_SIZE_MEDIUM; // 0 - 大，1 - 中，2 - 小
    /**
     * Maps a data position to the summary's max lines; a missing key reads as 0, which binding
     * treats as the collapsed 3 lines.
     */
    private SparseIntArray mMaxLines = new SparseIntArray();

    private float mTitleSize;
    private float mContentSize;

    private UPShareDialog mShareDialog;

    private String mCurrentAudioUrl;
    /**
     * Created with no arguments, so it is bound to the constructing thread's Looper;
     * BitmapSaveTask posts its completion runnable here.
     */
    Handler mHandler = new Handler();

    public NewsFlashAdapter(Context context) {
        mDataList = new ArrayList<>();
        mContext = context;
        setFontSize(mFontSizeType);
    }

    /**
     * Shares a ShareContent of type 2 whose imageUrl is the local bitmap path. Success and failure
     * are ignored; on cancel, target 0 shows a toast if QQ is missing, and targets 1 and 2 show
     * one if WeChat is missing.
     */
    final void doShare(int shareType, String bitmapPathName) {
        ShareContent shareContent = new ShareContent(2);
        shareContent.imageUrl = bitmapPathName;
        SdkFacade.share(mContext, shareType, shareContent, new SdkFacade.ResultCallback() {
            @Override
            public void onSuccess(int sharedTo) {

            }

            @Override
            public void onFailure(int sharedTo) {

            }

            @Override
            public void onCancel(int sharedTo) {
                if (sharedTo == 0) {
                    if (!SdkFacade.isQqInstalled(mContext)) {
                        UPToastUtil.show(mContext, StringRes2.qq_not_installed);
                    }
                } else if (sharedTo == 1 || sharedTo == 2) {
                    if (!SdkFacade.isWeChatInstalled(mContext)) {
                        UPToastUtil.show(mContext, StringRes2.wechat_not_installed);
                    }
                }
            }
        });
    }

    /**
     * Formats the same instant twice, once as the "yyyy-MM-dd HH:mm" text and once as a weekday
     * name, and passes both as the two arguments of the flash_share_date_format string.
     */
    private String getDate(long milliseconds) {
        String time = timeFormat.format(new Date(milliseconds));
        String weekday = DateUtils.weekdayName(new Date(milliseconds));
        return mContext.getResources().getString(StringRes2.flash_share_date_format, time, weekday);
    }

    @Override
    public int getDataCount() {
        if (mDataList != null) {
            return mDataList.size();
        } else {
            return 0;
        }
    }

    public List<NewsItem> getDataList() {
        return mDataList;
    }

    /**
     * Returns null at or past the end; with 5 items, position 5 gives null.
     */
    public NewsItem getItem(int position) {
        if (getDataCount() > 0 && position < getDataCount()) {
            return mDataList.get(position);
        } else {
            return null;
        }
    }

    /**
     * Created lazily on first use and then reused for every share.
     */
    private UPShareDialog getShareDialog() {
        if (mShareDialog == null) {
            mShareDialog = new UPShareDialog(mContext);
        }
        return mShareDialog;
    }

    /**
     * With refresh true the items are appended and expanded states are kept; with refresh false
     * the list and mMaxLines are cleared first, so [A, B] plus [C] gives [A, B, C] or [C].
     * dataList must not be null, because addAll would throw.
     */
    public void setDataList(List<NewsItem> dataList, boolean refresh) {
        if (!refresh) {
            mMaxLines.clear();
            mDataList.clear();
        }
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * onItemClick passes the share dialog's resId in the position slot, so the task carries that
     * id to SaveDoneRunnable.
     */
    private void saveBitmap(int position, Bitmap bitmap, String filePath) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new BitmapSaveTask(this, filePath, bitmap, position));
    }

    /**
     * Index 2 selects the small dimensions and index 0 the large ones; any other value, including
     * 1, falls back to medium. The sizes are read as pixels.
     */
    private void setFontSize(int index) {
        mFontSizeType = index;
        int titleSizeTemp = DimenRes2.news_flash_title_medium;
        int contentSizeTemp = DimenRes2.news_flash_content_medium;
        if (mFontSizeType == FONT_SIZE_SMALL) {
            titleSizeTemp = DimenRes2.news_flash_title_small;
            contentSizeTemp = DimenRes2.news_flash_content_small;
        } else if (mFontSizeType == FONT_SIZE_LARGE) {
            titleSizeTemp = DimenRes2.news_flash_title_large;
            contentSizeTemp = DimenRes2.news_flash_content_large;
        }

        mTitleSize = mContext.getResources().getDimension(titleSizeTemp);
        mContentSize = mContext.getResources().getDimension(contentSizeTemp);

    }

    /**
     * Stores the stock as the layout's tag, so onClick can read it back; a null item hides the
     * layout. A sortIndex of 3 shows "--" in place of a percentage, and the color always follows
     * rawChangeRate.
     */
    private void setStockView(View stock, TextView stockName, TextView stockRate, StockItem stockItem) {
        if (stockItem == null) {
            stock.setVisibility(View.GONE);
            return;
        }
        stock.setVisibility(View.VISIBLE);
        stock.setTag(stockItem);
        stockName.setText(stockItem.stockName);
        stockRate.setText(stockItem.sortIndex == 3 ? "--" : NumberFormatter.formatPercent(stockItem.changeRate, true));
        stockRate.setTextColor(StockUtils.getChangeColor(mContext, stockItem.rawChangeRate));
    }

    /**
     * A null tag item also clears the view's tag, so a recycled view keeps no stale item.
     */
    private void setTagView(TextView tv, TagItem tagItem) {
        if (null != tagItem) {
            tv.setTag(tagItem);
            tv.setText(tagItem.title);
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setTag(null);
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * Rebinds every row only when the size actually changes.
     */
    public void setTextSize(int fontSizeIndex) {
        if (mFontSizeType != fontSizeIndex) {
            setFontSize(fontSizeIndex);
            notifyDataSetChanged();
        }
    }

    @Override
    public void bindHolder(NewsFlashViewHolder holder, int position) {
        // Passes the whole list so the holder can compare this item's day with the previous
        // item's.
        holder.bindView(position, mDataList);
    }

    @Override
    public NewsFlashViewHolder createHolder(ViewGroup parent, int viewType) {
        return new NewsFlashViewHolder(LayoutInflater.from(mContext).inflate(LayoutRes2.news_flash_item, parent, false));
    }

    class NewsFlashViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, UPShareDialog.ShareDialogListener {

        private View mStockOneLayout;
        private View mStockTwoLayout;
        private TextView mStockOneNameView;
        private TextView mStockOneRadioView;
        private TextView mStockTwoNameView;
        private TextView mStockTwoRadioView;
        private FlowLayout mTagsContainer;
        private TextView mContentView;
        private TextView mTitleView;
        private TextView mTimeView;
        private View mShare;
        private View mSpace;
        private TextView mHeadTimeView;
        private View mTimeIndicator;

        NewsFlashViewHolder(View v) {
            super(v);
            mSpace = v.findViewById(IdRes2.flash_space);
            mTimeView = (TextView) v.findViewById(IdRes2.flash_time);
            mTitleView = (TextView) v.findViewById(IdRes2.flash_title);
            mContentView = (TextView) v.findViewById(IdRes2.flash_content);
            mStockOneLayout = v.findViewById(IdRes2.flash_stock_one);
            mStockOneNameView = (TextView) v.findViewById(IdRes2.flash_stock_one_name);
            mStockOneRadioView = (TextView) v.findViewById(IdRes2.flash_stock_one_ratio);
            mStockTwoLayout = v.findViewById(IdRes2.flash_stock_two);
            mStockTwoNameView = (TextView) v.findViewById(IdRes2.flash_stock_two_name);
            mStockTwoRadioView = (TextView) v.findViewById(IdRes2.flash_stock_two_ratio);
            mTagsContainer = (FlowLayout) v.findViewById(IdRes2.flash_tags);
            mShare = v.findViewById(IdRes2.flash_share);
            mShare.setVisibility(View.GONE);

            mContentView.setOnClickListener(this);
            mStockOneLayout.setOnClickListener(this);
            mStockTwoLayout.setOnClickListener(this);
            mShare.setOnClickListener(this);

            mTimeIndicator = v.findViewById(IdRes2.flash_time_indicator);
            mHeadTimeView = (TextView) v.findViewById(IdRes2.flash_head_time);
        }

        /**
         * Converts seconds to milliseconds for the date utilities.
         */
        private long getTimeMills(long timestamp) {
            return timestamp * 1000;
        }

        void bindView(int position, List<NewsItem> dataList) {
            NewsItem newsItem = dataList.get(position);
            // onItemClick reads the item back from this tag when building the share image.
            itemView.setTag(newsItem);

            mTimeView.setText(DateUtils.formatShortTime(getTimeMills(newsItem.timestamp)));

            // Items with stationId 6010 get the highlight color; every other item resets to
            // normal, which recycled holders need.
            if (newsItem.stationId == 6010){
                mTitleView.setTextColor(mContext.getResources().getColor(ColorRes2.text_color_highlight));
                mContentView.setTextColor(mContext.getResources().getColor(ColorRes2.text_color_highlight));
            }else {
                mTitleView.setTextColor(mContext.getResources().getColor(ColorRes2.text_color_normal));
                mContentView.setTextColor(mContext.getResources().getColor(ColorRes2.text_color_normal));
            }

            // The default 0 means 3 lines; after one tap the stored value is Integer.MAX_VALUE, so
            // the full summary shows.
            int maxLine = mMaxLines.get(position);
            mContentView.setMaxLines(maxLine <= 0 ? 3 : maxLine);
            mContentView.setText(newsItem.summary);
            mContentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContentSize);// 设置文字大小
            // onClick reads this position back to toggle and store the expanded state for this
            // row.
            mContentView.setTag(position);

            int stocksCount = 0;
            if (newsItem.stocks != null) {
                stocksCount = newsItem.stocks.size();
            }
            // Only the first two stocks are shown; any further ones are ignored.
            StockItem item = stocksCount > 0 ? newsItem.stocks.get(0) : null;
            NewsFlashAdapter.this.setStockView(mStockOneLayout, mStockOneNameView, mStockOneRadioView, item);

            item = stocksCount > 1 ? newsItem.stocks.get(1) : null;
            NewsFlashAdapter.this.setStockView(mStockTwoLayout, mStockTwoNameView, mStockTwoRadioView, item);

            // Hidden first because holders are recycled. Position 0 always shows a header, and
            // position 3 shows one only when item 2 falls on a different day.
            mTimeIndicator.setVisibility(View.GONE);
            if (position == 0 || !DateUtils.isSameDay(getTimeMills(dataList.get(position - 1).timestamp), getTimeMills(newsItem.timestamp))) {
                // 显示时间
                mTimeIndicator.setVisibility(View.VISIBLE);
                // The pattern drops the year when the item falls in the current year and includes
                // it otherwise, followed by the weekday.
                SimpleDateFormat format = new SimpleDateFormat(DateUtils.isSameYear(getTimeMills(newsItem.timestamp), System.currentTimeMillis()) ? "MM月dd日 EE" : "yyyy年MM月dd日 EE", Locale.getDefault());
                String text = format.format(new Date(getTimeMills(newsItem.timestamp)));
                mHeadTimeView.setText(text);
            }

            int count = 0;
            if (newsItem.tags != null) {
                count = newsItem.tags.size();
            }

            // Cleared on every bind because a recycled holder still holds the previous item's
            // tags; each tag view is inflated fresh.
            mTagsContainer.removeAllViews();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    TagItem tagItem = newsItem.tags.get(i);
                    if (tagItem != null) {
                        String title = tagItem.title;
                        if (!TextUtils.isEmpty(title)) {
                            TextView textView = (TextView) LayoutInflater.from(mContext).inflate(LayoutRes2.news_flash_tag_item, mTagsContainer, false);
                            mTagsContainer.addView(textView);
                            textView.setVisibility(View.VISIBLE);
                            textView.setText(title);
                            // Null tags and empty titles add no child, so they do not count toward
                            // the limit: tags [A, "", B, C, D, E] show A, B, C and D.
                            if (mTagsContainer.getChildCount() >= 4) { // 最多显示四个标签
                                break;
                            }
                        }
                    }
                }
            }
            mTagsContainer.setVisibility(mTagsContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == IdRes2.flash_share) {
                // mContext must be an Activity, or this cast throws.
                getShareDialog().show((Activity) mContext, this);
            } else if (id == IdRes2.flash_stock_one || id == IdRes2.flash_stock_two) {
                // Null when setStockView hid the layout for a missing stock.
                StockItem item = (StockItem) v.getTag();
                if (null == item) {
                    return;
                }
                UPRouterUtil.openSingleStockQuick(mContext, item.market, item.stockCode);
            } else if (id == IdRes2.flash_content) {
                if (null == v.getTag()) {
                    return;
                }
                int position = (int) v.getTag();
                // Toggles on the stored value: 0 or 3 expands to Integer.MAX_VALUE, and anything
                // above 3 collapses to 3. The first tap therefore expands the summary and the
                // second collapses it.
                int previousMaxLine = mMaxLines.get(position);
                int maxLine;
                if (previousMaxLine > 3) {
                    maxLine = 3;
                } else {
                    maxLine = Integer.MAX_VALUE;
                }
                mContentView.setMaxLines(maxLine);
                // Stored as well as applied, so rebinding this position keeps the state.
                mMaxLines.put(position, maxLine);
            }
        }

        @Override
        public void onItemClick(UPShareDialog dialog, int resId) {
            // The tag is set in bindView; without it there is nothing to render.
            if (null == itemView.getTag()) {
                dialog.dismiss();
                return;
            }
            NewsItem item = (NewsItem) itemView.getTag();
            DisplayMetrics dm = new DisplayMetrics();
            Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
            display.getMetrics(dm);
            int windowWidth = dm.widthPixels;
            int windowHeight = dm.heightPixels;

            View view = LayoutInflater.from(mContext).inflate(LayoutRes2.news_flash_share_view, null);
            TextView titleView = (TextView) view.findViewById(IdRes2.share_title);
            TextView tvContent = (TextView) view.findViewById(IdRes2.share_content);
            TextView tvDate = (TextView) view.findViewById(IdRes2.news_time);
            titleView.setText(item.title);
            tvContent.setText(item.summary);
            tvDate.setText(getDate(item.timestamp * 1000L));

            // Lays out at window size, then measures with the exact window width and at most 10000
            // px of height, then lays out again at the measured size, so share_container has a
            // real width and height to read.
            view.layout(0, 0, windowWidth, windowHeight);
            view.measure(View.MeasureSpec.makeMeasureSpec(windowWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

            View shareContent = view.findViewById(IdRes2.share_container);
            int width = shareContent.getWidth();
            int height = shareContent.getHeight();
            // share_container must have a non-zero width and height after that layout, because
            // createBitmap rejects a zero dimension.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Painted white first, because a new ARGB_8888 bitmap starts transparent.
            canvas.drawColor(Color.WHITE);
            shareContent.layout(0, 0, width, height);
            shareContent.draw(canvas);

            // Without write permission the bitmap is neither saved nor recycled, and no save task
            // is started.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                String path = UPApplication2.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
                // A fixed file name, so each share replaces the previous image, which
                // BitmapSaveTask deletes before writing.
                String filePath = path + "/flash_share.png";
                saveBitmap(resId, bitmap, filePath);
            }

            // Dismissed on both paths, whether or not a save was started.
            dialog.dismiss();
        }
    }

}
