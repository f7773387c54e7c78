/*
 * Hosts an H5 page for one security inside the shared web fragment. The page is chosen by an
 * integer type fixed at creation. The type selects the title and, in startRefreshData, the address
 * to load. For the F10 type, the address carries the security code and a market value derived from
 * the config's category and setCode. Loading is tried again each time the fragment is shown, but
 * only while the base class reports load state 0 or 3.
 */
package com.velrodor.market.stock.fragment;

import app.quote.api.BaseConfig;
import app.quote.model.Session2;
import app.quote.model.StatusCodes;
import app.user.model.RightsInfo;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.velrodor.market.MarketBaseWebFragment;
import com.velrodor.market.MarketStringRes;

import user.UserManager;

/**
 * 个股 H5 页面Fragment。
 */
public class MarketStockWebFragment extends MarketBaseWebFragment {

    /**
     * A type value outside these constants gives a null title.
     */
    public static final int WEB_TYPE_YD = 1;
    public static final int WEB_TYPE_F10 = 2;
    public static final int WEB_TYPE_DXJL = 5;
    public static final int WEB_TYPE_BLOCK_JK = 6;
    public static final int WEB_TYPE_BLOCK_ZTGJ = 7;

    private int mWebType;

    /**
     * mData belongs to the base class and is assigned directly here, next to the page type.
     */
    public static MarketStockWebFragment newInstance(int type, Session2 data) {
        MarketStockWebFragment fragment = new MarketStockWebFragment();
        fragment.mWebType = type;
        fragment.mData = data;
        return fragment;
    }

    /**
     * Maps each known type to its title string; any other type returns null.
     */
    @Override
    public String getFragmentTitle(Context context) {
        if (mWebType == WEB_TYPE_YD) {
            return context.getString(MarketStringRes.stockWebYdTitle);
        } else if (mWebType == WEB_TYPE_F10) {
            return context.getString(MarketStringRes.stockWebF10Title);
        } else if (mWebType == WEB_TYPE_DXJL) {
            return context.getString(MarketStringRes.stockWebDxjlTitle);
        } else if (mWebType == WEB_TYPE_BLOCK_JK) {
            return context.getString(MarketStringRes.stockWebBlockJkTitle);
        } else if (mWebType == WEB_TYPE_BLOCK_ZTGJ) {
            return context.getString(MarketStringRes.stockWebBlockZtgjTitle);
        }
        return null;
    }

    public int getWebType() {
        return mWebType;
    }

    /**
     * Runs after super has built the view, so hiding the header and setting the error view type
     * act on views that already exist.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideHeader(true);
        setErrorViewType(1);
    }

    /**
     * Reloads each time the fragment is shown again; hiding it does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            startRefreshData(1);
        }
    }

    @Override
    public void startRefreshData(int refreshLayoutType) {
        if (mData == null) {
            return;
        }
        // Any load state other than 0 or 3 returns early, so a new load starts only from those two
        // states.
        int loadState = getLoadState();
        if (loadState != 0 && loadState != 3) {
            return;
        }
        String url = null;
        if (mWebType == WEB_TYPE_YD) {
            RightsInfo rightsInfo = UserManager.getUser(getContext());
            if (rightsInfo != null) {
                String token = rightsInfo.getUserId();
                String keys = rightsInfo.buildSignedKeys()[0];
            }
        } else if (mWebType == WEB_TYPE_F10) {
            BaseConfig quoteData = mData;
            String code = quoteData.code;
            // The first matching branch wins. Category tested with StatusCodes.isCode1To4 gives
            // "0" when setCode is 0 and "1" otherwise. Next, setCode passing isCode7 gives "7",
            // setCode 47 gives "47", and category 9 gives "46". Category passing isCode20To22
            // gives "2". Anything else uses setCode as text, so setCode 3 becomes "3".
            int minLevel = quoteData.category;
            String marketType;
            if (StatusCodes.isCode1To4(minLevel)) {
                marketType = mData.setCode == 0 ? "0" : "1";
            } else if (StatusCodes.isCode7(mData.setCode)) {
                marketType = "7";
            } else if (mData.setCode == 47) {
                marketType = "47";
            } else if (minLevel == 9) {
                marketType = "46";
            } else {
                if (StatusCodes.isCode20To22(minLevel)) {
                    marketType = "2";
                } else {
                    marketType = String.valueOf(mData.setCode);
                }
            }
            // The code and the derived market are appended as query parameters, with Uri handling
            // the encoding.
            url = Uri.parse("https://f10.example/newf10/mobile").buildUpon().appendQueryParameter("code", code).appendQueryParameter("market", marketType).toString();
        } else if (mWebType == WEB_TYPE_DXJL) {
            url = "https://signal.example/elves/ListForApp";
        }
        // A type that produced no address leaves url null, and loadUrl is skipped.
        if (url != null) {
            loadUrl(url);
        }
    }

    @Override
    public void stopRefreshData() {

    }
}
