/*
 * An activity that shows one stock's remark fragment. onCreate and onNewIntent both pass the
 * intent to initMarketData. initMarketData reads the market set code, stock code and name, either
 * from the URI query or from extras, and builds a Session2. When that succeeds, initFragment
 * replaces the remark container with a StockFragmentHelper for that stock. finish always reports
 * RESULT_OK to the caller.
 */
package com.velrodor.market.stock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.UPToastUtil;
import com.velrodor.market.MarketAttrIds;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.stock.fragment.StockFragmentConfig;
import com.velrodor.market.stock.fragment.StockFragmentHelper;

import app.user.model.UserProfile;

import app.quote.model.Session2;

import user.UserManager;

/**
 * 点评页容器
 */
public class MarketRemarkActivity extends UPBaseActivity {
    /**
     * Built only by initMarketData, and it stays null when the intent lacks a valid set code or
     * stock code.
     */
    private Session2 mMarketData;
    private StockFragmentConfig mMarketRemarkFragment;
    private StockFragmentHelper allRemarkFragment;//全量点评.

    /**
     * Builds the argument bundle and shows the stock's full remark fragment in the page.
     */
    private void initFragment() {
        Bundle args = new Bundle();
        args.putParcelable("mMarketData", mMarketData);
        allRemarkFragment = StockFragmentHelper.newInstance(mMarketData);
        allRemarkFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(MarketViewIds.remark_fragment_container, allRemarkFragment).commitAllowingStateLoss();
        // The fragment is marked active right after its transaction is scheduled.
        allRemarkFragment.setActiveState(true);
    }

    @Override
    public void showToast(@StringRes int resId) {
        UPToastUtil.show(MarketRemarkActivity.this, resId);
    }

    @Override
    public void finish() {
        setResult(Activity.RESULT_OK);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resets the inherited destroyed flag for this new instance.
        mIsDestroyed = false;

        // This runs before setContentView. The fragment commit inside is only scheduled, so the
        // transaction executes after the layout and its container exist.
        initMarketData(getIntent());

        setContentView(MarketLayoutIds.remarkActivity);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity reparses the new intent and, if it is valid, replaces the shown
        // fragment with one for the new stock.
        initMarketData(intent);
    }

    /**
     * Reads the stock identity and stops silently when the intent is null, the set code is empty
     * or "-1", or the stock code is empty. In those cases no fragment is shown. A URI takes
     * priority over extras. A missing or "null" name becomes "--".
     */
    private void initMarketData(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }

        String setCode;
        String stockCode;
        String stockName;

        Uri uri = intent.getData();
        if (uri != null) {
            setCode = uri.getQueryParameter("setcode");
            stockCode = uri.getQueryParameter("code");
            stockName = uri.getQueryParameter("name");
        } else {
            // A missing int extra gives -1, which becomes "-1" here so the extras path and the URI
            // path share the same validation below.
            setCode = String.valueOf(intent.getIntExtra("setcode", -1));
            stockCode = intent.getStringExtra("code");
            stockName = intent.getStringExtra("name");
        }

        if (TextUtils.isEmpty(setCode) || setCode.equals("-1")) {
            return;
        }
        if (TextUtils.isEmpty(stockCode)) {
            return;
        }

        mMarketData = new Session2();
        mMarketData.setCode = Integer.parseInt(setCode);
        mMarketData.code = stockCode;
        mMarketData.name = TextUtils.isEmpty(stockName) || stockName.equals("null") ? "--" : stockName;

        initFragment();
    }

    private void setShowEffect() {
        overridePendingTransition(MarketAttrIds.primaryAttrId, MarketAttrIds.secondaryAttrId);
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onLoginStateChange(final UserProfile oldProfile) {
        // Refreshes the cached user whenever the login state changes.
        UserManager.refreshUser(this);
    }

    public void showAllRemark() {
        // Without a logged-in user, this opens the login page and returns.
        if (UserManager.getUser(mActivity) == null) {
            UPRouterUtil.openUserLogin(mActivity);
            return;
        }
    }


}
