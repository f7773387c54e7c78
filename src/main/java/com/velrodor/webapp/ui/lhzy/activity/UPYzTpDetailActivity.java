/*
 * Loads in two steps through WeAppDataRequests: first the tag's active dates, then pages of its
 * trades for the current date into UPSaleDpAdapter. Picking another date in the wheel dialog
 * restarts at offset 0, and load-more continues at the adapter's item count. Pull-to-refresh stays
 * off and onRefresh() does nothing; mDates feeds the dialog once it is non-empty.
 */
package com.velrodor.webapp.ui.lhzy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.webapp.base.UPBaseWebAppActivity;
import com.velrodor.webapp.data.WeAppDataRequests;
import com.velrodor.webapp.ui.lhzy.adapter.UPSaleDpAdapter;
import com.velrodor.webapp.ui.lhzy.dialog.UPWheelDateDialog;
import com.znz.goldfinger.R;

import java.util.ArrayList;
import java.util.List;

import app.date.DateUtil;

/**
 * Detail of one hot-money tag: its description and seats, and day by day the stocks it traded on
 * or before the chosen date, paged PAGE_SIZE days at a time.
 */
public class UPYzTpDetailActivity extends UPBaseWebAppActivity implements UPRefreshLayout.RefreshListener {
    private static final String PARAMS_CAPITAL = "capital";
    private static final int PAGE_SIZE = 10;

    private String mCapital;
    private final List<Integer> mDates = new ArrayList<>();
    private int mDate;
    private TextView mDescView;
    private TextView mOrgsView;
    private TextView mDateView;
    private UPEmptyView mEmptyView;
    private UPRefreshLayout mRefreshLayout;
    private UPSaleDpAdapter mAdapter;
    private UPWheelDateDialog mDateDialog;

    /**
     * An empty or null tag opens nothing; the stored extra is trimmed, and a context that is not
     * an Activity gets FLAG_ACTIVITY_NEW_TASK, which Android requires to start an activity from
     * outside one.
     */
    public static void startActivity(Context context, String capital) {
        if (TextUtils.isEmpty(capital)) {
            return;
        }
        Intent intent = new Intent(context, UPYzTpDetailActivity.class);
        intent.putExtra(PARAMS_CAPITAL, capital.trim());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.webapp_yztp_detail;
    }

    @Override
    public String getTitleId() {
        // Also stores the extra in mCapital: the base onCreate reaches this through
        // setTitleLayout() before initData(), and initData() depends on mCapital being set here.
        mCapital = getIntent().getStringExtra(PARAMS_CAPITAL);
        return mCapital == null ? "" : mCapital;
    }

    @Override
    public void initView() {
        mDescView = findViewById(R.id.yztp_desc);
        mOrgsView = findViewById(R.id.yztp_orgs);
        mDateView = findViewById(R.id.yztp_date);
        mEmptyView = findViewById(R.id.yztp_empty);
        mRefreshLayout = findViewById(R.id.yztp_refresh);
        // Both stay off until loadPage() finds a full page, which turns load-more on.
        mRefreshLayout.setRefreshEnabled(false);
        mRefreshLayout.setLoadMoreEnabled(false);
        mRefreshLayout.setRefreshListener(this);
        RecyclerView list = findViewById(R.id.yztp_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UPSaleDpAdapter(this);
        list.setAdapter(mAdapter);

        mDateDialog = new UPWheelDateDialog();
        mDateDialog.setListener(dateText -> {
            // Dashes are stripped so the picked text parses as the compact integer date the
            // requests use.
            mDate = Integer.parseInt(dateText.replaceAll("-", ""));
            showDate();
            showProgress();
            loadPage(0);
        });
        mDateView.setOnClickListener(v -> {
            if (!mDates.isEmpty()) {
                mDateDialog.setDate(mDates);
                mDateDialog.show(getSupportFragmentManager());
            }
        });
    }

    @Override
    public void initData() {
        // Without a tag nothing can be queried, so the screen closes.
        if (TextUtils.isEmpty(mCapital)) {
            finish();
            return;
        }
        showProgress();
        WeAppDataRequests.queryCapitalDates(this, mCapital, data -> {
            mDates.clear();
            if (data.isOk() && data.selectedIds != null) {
                mDates.addAll(data.selectedIds);
            }
            if (mDates.isEmpty()) {
                hideProgress();
                showEmpty();
                return;
            }
            // Starts at the first returned date, which the request documents as the newest.
            mDate = mDates.get(0);
            showDate();
            loadPage(0);
        });
    }

    private void showDate() {
        mDateView.setText(DateUtil.reformatIntDate(mDate, DateUtil.COMPACT_DATE_FORMAT, DateUtil.DASH_DATE_FORMAT) + " \u25BE");
    }

    private void loadPage(int offset) {
        WeAppDataRequests.queryCapitalList(this, mCapital, mDate, offset, PAGE_SIZE, data -> {
            // The reply may arrive after the screen has begun finishing; its views are left alone
            // then.
            if (isFinishing()) {
                return;
            }
            hideProgress();
            mRefreshLayout.stop();
            if (data.isOk() && data.config != null) {
                // The first page always sets the description, even to empty; later pages change it
                // only when they carry one.
                if (offset == 0 || !TextUtils.isEmpty(data.config.description)) {
                    mDescView.setText(data.config.description);
                }
                if (!TextUtils.isEmpty(data.config.orgShortNames)) {
                    // Either separator becomes two spaces, so "A;B,C" shows as "A  B  C".
                    mOrgsView.setText(data.config.orgShortNames.replaceAll("[;,]", "  "));
                }
                mAdapter.addData(offset, data.config.sections);
                // A full page may have more behind it: 10 sections keep load-more on, 7 turn it
                // off.
                mRefreshLayout.setLoadMoreEnabled(data.config.sections.size() >= PAGE_SIZE);
                mEmptyView.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.VISIBLE);
            } else if (offset == 0) {
                showEmpty();
            } else {
                mRefreshLayout.setLoadMoreEnabled(false);
            }
        });
    }

    private void showEmpty() {
        mRefreshLayout.setVisibility(View.GONE);
        mEmptyView.showType(UPEmptyView.UPEmptyType.UPEmptyTypeData);
    }

    @Override
    public void onRefresh(UPRefreshLayout layout) {
    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {
        // The rows already held are the offset of the next page.
        loadPage(mAdapter.getItemCount());
    }
}
