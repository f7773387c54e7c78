/*
 * Shows a paged list of capital labels for a trade date, sorted by net buy or by list count. Every
 * request goes through getLhbYztp with an item offset. The offset is 0 for the first load, a sort
 * change or a date change, and the adapter's current item count for load-more. Each successful
 * reply fills mTradeDate if it was 0, gives the labels and the offset to the adapter, and turns
 * load-more on or off by comparing the reply's pageSize with the item count. A switch flips
 * whether descriptions are shown, and a login-state broadcast rebinds all rows.
 */
package com.velrodor.webapp.ui.lhzy.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.dialog.UPCalenderPickDialog;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPDateView;
import com.velrodor.webapp.data.WeAppDataRequests;
import com.velrodor.webapp.ui.lhzy.adapter.UPYzAtlasAdapter;

import app.res.ColorRes2;
import com.velrodor.common.DrawableRes2;
import resources.IdRes2;
import resources.LayoutRes2;
import resources.StringRes2;

/**
 * 龙虎智盈-游资图谱页面
 */
public class UPYzAtlasFragment extends UPCommonFragment implements View.OnClickListener, UPRefreshLayout.RefreshListener, UPDateView.OnCalenderListener {
    /**
     * Labels asked for per request.
     */
    private static final int REQ_NUM = 10;
    /**
     * These two values are sent as the sort field; mSortFile starts with net buy.
     */
    private static final String PARAMS_TOTAL_NET_BUY = "total_net_buy";
    private static final String PARAMS_TOTAL_LIST_NUM = "total_list_num";
    private BroadcastReceiver mReceiver;

    private UPDateView mDateView;
    private RecyclerView mStockRv;
    private UPRefreshLayout mRefreshLayout;
    private UPYzAtlasAdapter mAtlasAdapter;
    private ImageView mImgDescLeft, mImgDescRight;
    private TextView mTvDesc;
    /**
     * Starts true, and setDescStatue in initView draws the matching shown state.
     */
    private boolean mIsShowDesc = true;
    private String mSortFile = PARAMS_TOTAL_NET_BUY;
    private int mTradeDate = 0;

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.fragment_yz_atlas;
    }

    @Override
    public void initView(View view) {
        mStockRv = view.findViewById(IdRes2.stock_list);
        mRefreshLayout = view.findViewById(IdRes2.refresh_layout);
        mRefreshLayout.setRefreshEnabled(false);
        mRefreshLayout.setLoadMoreEnabled(true);
        mRefreshLayout.setRefreshListener(this);
        mAtlasAdapter = new UPYzAtlasAdapter(mActivity,  getChildFragmentManager());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mStockRv.setLayoutManager(layoutManager);
        mStockRv.setAdapter(mAtlasAdapter);

        View descView = view.findViewById(IdRes2.desc_switch);
        descView.setOnClickListener(this);
        mDateView = view.findViewById(IdRes2.date_view);
        mDateView.setStyle(UPDateView.DATE_STYLE.DATE_STYLE_ICON);
        mDateView.setOnCalenderListener(this);
        mImgDescLeft = view.findViewById(IdRes2.desc_left_icon);
        mTvDesc = view.findViewById(IdRes2.desc_text);
        mImgDescRight = view.findViewById(IdRes2.desc_right_icon);
        // Applies the starting state to the switch views before any click.
        setDescStatue();

        RadioGroup radioGroup = view.findViewById(IdRes2.sort_group);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == IdRes2.sort_net_buy) {
                mSortFile = PARAMS_TOTAL_NET_BUY;
            } else {
                mSortFile = PARAMS_TOTAL_LIST_NUM;
            }
            // A sort change restarts the list at offset 0 with the new sort field.
            getLhbYztp(0);
        });
        registerBroadcastReceiver();
    }

    @Override
    public void startRefreshData(int number) {
        // Runs the first request only while the adapter holds no items, so returning to the page
        // does not reload it.
        if (mAtlasAdapter.getItemCount() == 0) {
            getLhbYztp(0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes2.desc_switch) {
            // Flips the flag, tells the adapter, then redraws the switch to match.
            mIsShowDesc = !mIsShowDesc;
            mAtlasAdapter.setShowDesc(mIsShowDesc);
            setDescStatue();
        }
    }

    /**
     * Sets both icons, the text and its colour from mIsShowDesc; both icons get the same tint as
     * the text.
     */
    private void setDescStatue() {
        mImgDescLeft.setImageResource(mIsShowDesc ? DrawableRes2.ic_desc_left_shown : DrawableRes2.ic_desc_left_hidden);
        mTvDesc.setText(getString(mIsShowDesc ? StringRes2.desc_text_shown : StringRes2.desc_text_hidden));
        mTvDesc.setTextColor(getResources().getColor(mIsShowDesc ? ColorRes2.desc_color_shown : ColorRes2.desc_color_hidden));
        mImgDescRight.setImageResource(mIsShowDesc ? DrawableRes2.ic_desc_right_shown : DrawableRes2.ic_desc_right_hidden);
        mImgDescLeft.setColorFilter(getResources().getColor(mIsShowDesc ? ColorRes2.desc_color_shown : ColorRes2.desc_color_hidden));
        mImgDescRight.setColorFilter(getResources().getColor(mIsShowDesc ? ColorRes2.desc_color_shown : ColorRes2.desc_color_hidden));
    }

    private void getLhbYztp(int pageOffsize) {
        WeAppDataRequests.queryCapitalDesc(mActivity, mTradeDate, mSortFile, pageOffsize, REQ_NUM, searchDataT -> {
            // The spinner stops on every reply. A failed reply, or one without labels, leaves the
            // list and the load-more state unchanged.
            mRefreshLayout.stop();
            if (searchDataT.isOk() && searchDataT.getLabels() != null) {
                // With no chosen date, the reply's pageIndex becomes the trade date and is shown
                // in the date view.
                if (mTradeDate == 0) {
                    mTradeDate = searchDataT.pageIndex;
                    mDateView.setDate(mTradeDate);
                }
                // The offset the request used is passed along with the labels.
                mAtlasAdapter.addData(pageOffsize, searchDataT.getLabels());
                // Load-more stays on while the reply's pageSize is above the adapter's count. For
                // example, pageSize 25 with 20 items keeps it on, and reaching 25 items turns it
                // off.
                mRefreshLayout.setLoadMoreEnabled(searchDataT.pageSize > mAtlasAdapter.getItemCount());
            }
        });
    }

    @Override
    public void onRefresh(UPRefreshLayout layout) {

    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {
        // The offset is the number of items already held: with 10 items, the next request starts
        // at 10.
        getLhbYztp(mAtlasAdapter.getItemCount());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiver != null)
            mActivity.unregisterReceiver(mReceiver);
    }

    /**
     * 登录广播注册
     */
    public void registerBroadcastReceiver() {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (null == intent) {
                        return;
                    }
                    String action = intent.getAction();
                    if ("USER_LOGIN_STATE_CHANGE_ACTION".equals(action)) {
                        // A login change rebinds every row.
                        mAtlasAdapter.notifyDataSetChanged();
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
        // API 33 (Tiramisu) and later take an export flag; RECEIVER_NOT_EXPORTED limits delivery
        // to broadcasts sent within this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mActivity.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mActivity.registerReceiver(mReceiver, filter);
        }
    }


    @Override
    public void onCalenderChanged(int date) {
        // A date change restarts at offset 0 with the picked date.
        mTradeDate = date;
        getLhbYztp(0);
    }

    @Override
    public void onCalenderDialogShow(UPCalenderPickDialog calenderPickDialog) {
        calenderPickDialog.show(getChildFragmentManager());
    }
}
