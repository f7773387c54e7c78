/*
 * Builds rows of a generic list, each with a center title between two horizontally scrolling cell
 * strips whose positions follow a shared reference scroll view. Left strips scroll to the
 * reference's x, and right strips scroll to the mirrored offset, content width minus viewport
 * width minus x. Column titles, weights, gravities and double-line flags must be set through
 * initLeftTitle and initRightTitle before the first view is created, because onCreateViewHolder
 * builds the cells from them. Cells are tagged with their title, and binding finds them by tag and
 * hands them to MirrorCallback. Clicks on either strip reach MirrorClickListener along with the
 * row's position.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.widget.UPHScrollView;
import app.res.ColorRes2;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.SecondaryResIds;
import com.velrodor.market.TertiaryResIds;
import app.util3.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketMirrorAdapter<T> extends RecyclerView.Adapter<MarketMirrorAdapter.MarketMirrorViewHolder> {

    /**
     * Held by reference and not copied, so changes the caller makes show up on the next rebind.
     */
    private List<T> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Per side, arrays with the same index describe one column: title, width weight, double-line
     * flag and gravity. Titles also serve as view tags, so they should be distinct within a side.
     */
    private String[] mLeftTitles;
    private float[] mLeftWeights;
    private boolean[] mRightDouble;
    private int[] mRightGravitys;
    private String[] mRightTitles;
    private float[] mRightWeights;
    private boolean[] mLeftDouble;
    private int[] mLeftGravitys;

    private UPHScrollView mReferenceScrollView;
    private MirrorCallback<T> mCallback;
    /**
     * Holds the scroll listeners of the rows currently attached to the window, and receives every
     * scroll of the reference view.
     */
    private final List<UPHScrollView.ScrollListener> mRowScrollListeners = new ArrayList<>();

    public MarketMirrorAdapter(Context context, UPHScrollView referenceScrollView) {
        mReferenceScrollView = referenceScrollView;
        // A single listener on the reference view forwards each scroll change to every attached
        // row.
        mReferenceScrollView.addScrollListener(new UPHScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldL, int oldT) {
                for (UPHScrollView.ScrollListener listener : mRowScrollListeners) {
                    listener.onScrollChanged(l, t, oldL, oldT);
                }
            }
        });
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mLeftOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the adapter position set in onBindViewHolder, and it is used to pick
                // the data item for the callback.
                int position = (int) v.getTag();
                if (onMirrorClickListener != null) {
                    onMirrorClickListener.onClickLeft(mDatas.get(position), position);
                }
            }
        };
        mRightOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (onMirrorClickListener != null) {
                    onMirrorClickListener.onClickRight(mDatas.get(position), position);
                }
            }
        };
    }

    /**
     * 获取单标题的布局参数
     */
    private ViewGroup.LayoutParams getTitleLayoutParams(float weight) {
        // Width is the screen width times the weight; a weight of 0.25 on a 1080 px screen gives
        // 270 px.
        return new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth(mContext) * weight), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 获取双标题的布局参数
     */
    private LinearLayout.LayoutParams getDoubleTitleLayoutParams() {
        // With weight 1 each, the two stacked lines of a double title share the wrapper's height
        // equally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1f;
        return params;
    }

    private void initTitleView(UPHScrollView scrollView, boolean hasReferenceView, String[] titles, float[] weights, boolean[] doubleFlags, int[] gravitys) {
        // Clears old children, then lazily creates one horizontal row on the first title; with no
        // titles, nothing is added.
        scrollView.removeAllViews();
        LinearLayout rowView = null;
        int count = titles.length;
        for (int i = 0; i < count; i++) {
            if (rowView == null) {
                rowView = new LinearLayout(mContext);
                rowView.setOrientation(LinearLayout.HORIZONTAL);
                rowView.setBackgroundResource(TertiaryResIds.titleRowBackground);
                scrollView.addView(rowView);
            }

            String title = titles[i];
            boolean doubleFlag = doubleFlags[i];
            int gravity = gravitys[i];
            // A double title wraps two text views carrying the same tag as the wrapper.
            // findViewWithTag checks a view before its children, so binding receives the wrapper.
            if (doubleFlag) {
                //建立双标题
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                // The upper line sits at the bottom of its half and the lower line at the top,
                // which pulls the two lines together in the middle.
                linearLayout.addView(onCreateDoubleTitleTextView(title, Gravity.BOTTOM | gravity, SecondaryResIds.doubleTitleUpperTextSize), getDoubleTitleLayoutParams());
                linearLayout.addView(onCreateDoubleTitleTextView(title, Gravity.TOP | gravity, SecondaryResIds.doubleTitleLowerTextSize), getDoubleTitleLayoutParams());
                linearLayout.setTag(title);
                rowView.addView(linearLayout, getTitleLayoutParams(weights[i]));
            } else {
                //单标题
                rowView.addView(onCreateTextView(title, gravity), getTitleLayoutParams(weights[i]));
            }
        }
    }

    private View onCreateDoubleTitleTextView(String tag, int gravity, @DimenRes int textSizeId) {
        // Inflated without a parent; the layout params come from the addView call in
        // initTitleView.
        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(MarketLayoutIds.titleTextView, null);
        textView.setTag(tag);
        textView.setPadding(0, 0, 0, 0);
        textView.setGravity(gravity);
        textView.setTextColor(mContext.getResources().getColor(ColorRes2.titleTextColor));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSizeId));
        //清除文字周围的图标
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        return textView;
    }

    private View onCreateTextView(String title, int gravity) {
        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(MarketLayoutIds.titleTextView, null);
        textView.setTag(title);
        textView.setPadding(0, 0, 0, 0);
        textView.setGravity(gravity);
        textView.setTextColor(mContext.getResources().getColor(ColorRes2.titleTextColor));
        // Single titles use a float dimension here, while double titles use getDimensionPixelSize.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(SecondaryResIds.titleTextSize));
        //清除文字周围的图标
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        return textView;
    }

    @Override
    public int getItemCount() {
        // A null data list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Only stores the arrays; they take effect for holders created after this call.
     */
    public void initLeftTitle(String[] leftTitles, float[] leftWeights, int[] leftGravitys, boolean[] doubleFlags) {
        mLeftTitles = leftTitles;
        mLeftWeights = leftWeights;
        mLeftDouble = doubleFlags;
        mLeftGravitys = leftGravitys;
    }

    public void initRightTitle(String[] rightTitles, float[] rightWeights, int[] rightGravitys, boolean[] rightDouble) {
        mRightTitles = rightTitles;
        mRightWeights = rightWeights;
        mRightDouble = rightDouble;
        mRightGravitys = rightGravitys;
    }

    public void setCallback(MirrorCallback<T> mCallback) {
        this.mCallback = mCallback;
    }

    public void setDatas(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MarketMirrorAdapter.MarketMirrorViewHolder holder, int position) {
        // Without a callback, rows are neither filled nor made clickable.
        if (mCallback != null) {
            T t = mDatas.get(position);
            // The index passed on is the column index, not the row position; t is the row's data
            // item.
            for (int i = 0; i < mLeftTitles.length; i++) {
                String title = mLeftTitles[i];
                View titleView = holder.mLeftScrollView.findViewWithTag(title);
                mCallback.onBindLeftView(titleView, i, title, t);
            }

            mCallback.onBindCenterView(holder.mCenterTitle, t);

            //右边滚动部分
            for (int i = 0; i < mRightTitles.length; i++) {
                String title = mRightTitles[i];
                View titleView = holder.mRightScrollView.findViewWithTag(title);
                mCallback.onBindRightsView(titleView, i, title, t);
            }

            // Child 0 is the row LinearLayout built by initTitleView. Tagging it on each bind
            // keeps the position correct for recycled holders.
            holder.mLeftScrollView.getChildAt(0).setTag(position);
            holder.mRightScrollView.getChildAt(0).setTag(position);

            holder.mLeftScrollView.getChildAt(0).setOnClickListener(mLeftOnClickListener);
            holder.mRightScrollView.getChildAt(0).setOnClickListener(mRightOnClickListener);
        }
    }

    @NonNull
    @Override
    public MarketMirrorViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View layoutView = mInflater.inflate(MarketLayoutIds.mirrorListItem, parent, false);
        TextView centerTitle = (TextView) layoutView.findViewById(MarketViewIds.mirrorCenterTitle);
        final UPHScrollView leftScrollView = (UPHScrollView) layoutView.findViewById(MarketViewIds.mirrorLeftScroll);
        final UPHScrollView rightScrollView = (UPHScrollView) layoutView.findViewById(MarketViewIds.mirrorRightScroll);
        //初始化标题
        initTitleView(leftScrollView, true, mLeftTitles, mLeftWeights, mLeftDouble, mLeftGravitys);
        initTitleView(rightScrollView, false, mRightTitles, mRightWeights, mRightDouble, mRightGravitys);

        // Runs once, after the first layout, to line a new left strip up with the reference's
        // current x, then removes itself.
        leftScrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int oldLeft, int oldTop, int oldRight, int oldBottom, int newLeft, int newTop, int newRight, int newBottom) {
                leftScrollView.removeOnLayoutChangeListener(this);
                leftScrollView.scrollTo(mReferenceScrollView.getScrollX(), 0);
            }
        });

        rightScrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int oldLeft, int oldTop, int oldRight, int oldBottom, int newLeft, int newTop, int newRight, int newBottom) {
                rightScrollView.removeOnLayoutChangeListener(this);
                // Measured sizes only exist after layout. With content 900 px, viewport 300 px and
                // reference x of 100, the strip goes to 500, and a reference at 0 puts it at its
                // far end, 600.
                rightScrollView.scrollTo((rightScrollView.getChildAt(0).getMeasuredWidth() - rightScrollView.getWidth()) - mReferenceScrollView.getScrollX(), 0);
            }
        });

        //set listener
        final UPHScrollView.ScrollListener leftListener = new ScrollSyncListener(leftScrollView);
        final UPHScrollView.ScrollListener rightListener = new MirroredScrollListener(rightScrollView);
        // Rows receive scrolls only while attached, so detached or recycled rows drop out. On
        // attach they are synced at once to the reference's current position.
        layoutView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                mRowScrollListeners.add(leftListener);
                mRowScrollListeners.add(rightListener);
                leftListener.onScrollChanged(mReferenceScrollView.getScrollX(), mReferenceScrollView.getScrollY(), 0, 0);
                rightListener.onScrollChanged(mReferenceScrollView.getScrollX(), mReferenceScrollView.getScrollY(), 0, 0);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mRowScrollListeners.remove(leftListener);
                mRowScrollListeners.remove(rightListener);
            }
        });

        return new MarketMirrorViewHolder(layoutView, centerTitle, leftScrollView, rightScrollView);
    }

    public static class MarketMirrorViewHolder extends RecyclerView.ViewHolder {
        public TextView mCenterTitle;
        public UPHScrollView mLeftScrollView;
        public UPHScrollView mRightScrollView;

        public MarketMirrorViewHolder(View itemView, TextView centerTitle, UPHScrollView leftScrollView, UPHScrollView rightScrollView) {
            super(itemView);
            mCenterTitle = centerTitle;
            mLeftScrollView = leftScrollView;
            mRightScrollView = rightScrollView;
        }
    }

    private class ScrollSyncListener implements UPHScrollView.ScrollListener {
        private UPHScrollView scrollView;

        ScrollSyncListener(UPHScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldL, int oldT) {
            // Follows the reference one to one on both axes.
            scrollView.smoothScrollTo(l, t);
        }
    }

    private class MirroredScrollListener implements UPHScrollView.ScrollListener {
        private UPHScrollView scrollView;

        MirroredScrollListener(UPHScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldL, int oldT) {
            // Scrolls to the mirror image of the reference's x within this strip's scroll range,
            // so both sides move apart or together.
            scrollView.smoothScrollTo(scrollView.getChildAt(0).getMeasuredWidth() - scrollView.getWidth() - l, t);
        }
    }

    /**
     * Created in the constructor and shared by every row; they take the row position from the tag
     * on the clicked row view.
     */
    private View.OnClickListener mLeftOnClickListener;
    private View.OnClickListener mRightOnClickListener;

    private MirrorClickListener onMirrorClickListener;

    public void setOnMirrorClickListener(MirrorClickListener mirrorClickListener) {
        this.onMirrorClickListener = mirrorClickListener;
    }

    /**
     * Receives each cell view found by tag, together with its column index, title and the row's
     * item, and fills it.
     */
    public interface MirrorCallback<T> {
        /**
         * 左边标题栏需要显示的数据
         */
        void onBindLeftView(View view, int position, String title, T t);

        /**
         * 中间View需要显示的数据
         */
        void onBindCenterView(View view, T t);

        /**
         * 右边标题栏需要显示的数据
         */
        void onBindRightsView(View view, int position, String title, T t);
    }

    /**
     * Called with the row's item and adapter position when the left or right strip of a row is
     * clicked.
     */
    public interface MirrorClickListener<T> {
        /**
         * 点击左边滚动栏的回调
         */
        void onClickLeft(T t, int position);

        /**
         * 点击右边滚动栏的回调
         */
        void onClickRight(T t, int position);
    }
}
