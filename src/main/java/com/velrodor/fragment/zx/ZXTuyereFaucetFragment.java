/*
 * Loads three lists for one screen from a single request and fills a theme list plus two
 * lead-stock views. startRefreshData asks mMonitor for data with request id 0, reads three JSON
 * strings from the response map and hands each one to a parser. Each parser turns its JSON array
 * into model objects and shows them at once. It then asks mHqMonitor for quotes keyed by pairs
 * taken from those objects and pushes the returned board list into the same view. initView must
 * run first because it creates both monitors and finds the views; stopRefreshData cancels request
 * 0 and clears mHqMonitor.
 */
package com.velrodor.fragment.zx;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.adapter.ZXThemeAdapter;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.home.view.ZXFenKouView;
import com.velrodor.home.view.ZXPopLeadView;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.znz.goldfinger.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.market.data.RequestManager;

import app.quote.model.Session2;
import app.quote.model.StockQuoteData;

import model.Result;
import model.Target2;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZXTuyereFaucetFragment extends UPCommonFragment {

    RecyclerView mRecyclerView;

    private UPEmptyView mEmptyView;
    private ZXThemeAdapter mAdapter;
    private RequestManager mMonitor;
    private ZXFenKouView mZxLeadView;
    private ZXPopLeadView mZxPopLeadView;
    private UPMarketMonitorAgent mHqMonitor;

    /**
     * Missing fields fall back to an empty string or 0 through the opt getters. Only a broken
     * array, a non-object element or a failure before the quote request lands in the catch, which
     * shows the view's no-data state.
     */
    private void parseStockData(int requestType, String result, ZXFenKouView view) {
        try {
            JSONArray dataArray = new JSONArray(result);
            List<Target2> targetList = new ArrayList<>();
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject obj = dataArray.getJSONObject(i);
                String name = obj.optString("name", "");
                double chgRatio = obj.optDouble("stkChgRatio", 0D);
                int strongWeakNum = obj.optInt("iStrongWeakNum", 0);
                int ZDTNum = obj.optInt("iZDTNum", 0);
                int oneNum = obj.optInt("iOneNum", 0);
                int market = obj.optInt("market", 0);
                String code = obj.optString("code", "");
                targetList.add(new Target2(name, chgRatio, strongWeakNum, ZDTNum, oneNum, market, code));
            }
            // The list is shown before any quote arrives; changes are filled in later by the
            // fetchCached callback.
            view.setData(targetList);
            StockQuoteData mStockQuoteData = new StockQuoteData();
            for (int i = 0; i < targetList.size(); i++) {
                // One pair per target, in list order, built from its getMax and getNote values.
                mStockQuoteData.addPair(targetList.get(i).getMax(), targetList.get(i).getNote());
            }
            // requestType keeps the two lead views' quote requests apart: startRefreshData passes
            // 1 for the market-leading view and 2 for the popular view, while themes use 0.
            mHqMonitor.fetchCached(requestType, mStockQuoteData, data -> {
                // Board data reaches the view only when the callback's data reports isDefaultMode;
                // otherwise it is dropped.
                if (data.isDefaultMode()) {
                    List<Session2> mBoardList = data.getBoardList();
                    view.updateChange(mBoardList);
                }
            });
        } catch (Exception e) {
            view.showNoData();
        }
    }

    /**
     * Same parse, show and quote steps as parseStockData, but for theme rows in mAdapter. Success
     * shows the list and hides the empty view; any exception hides the list and shows the empty
     * view's data type instead.
     */
    private void parseThemeData(String result) {
        try {
            JSONArray dataArray = new JSONArray(result);
            List<Result> list = new ArrayList<>();
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject obj = dataArray.getJSONObject(i);
                String blksp = obj.optString("blkname", "");
                String blksCode = obj.optString("blkcode", "");
                double chgRatio = obj.optDouble("chgRatio", 0D);
                int ZTNum = obj.optInt("iZTStkNum", 0);
                int accZTNum = obj.optInt("iAccZTStkNum", 0);
                list.add(new Result(blksp, chgRatio, ZTNum, accZTNum, blksCode));
            }
            mAdapter.setData(list);
            StockQuoteData mStockQuoteData = new StockQuoteData();
            for (int i = 0; i < list.size(); i++) {
                // Every theme uses 1 as the first value of its pair, unlike the lead views, which
                // take that value from each Target2.
                mStockQuoteData.addPair(1, list.get(i).getComment());
            }
            mHqMonitor.fetchCached(0, mStockQuoteData, data -> {
                if (data.isDefaultMode()) {
                    List<Session2> mBoardList = data.getBoardList();
                    mAdapter.refreshHQData(mBoardList);
                }
            });
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        } catch (Exception e) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.showType(UPEmptyView.UPEmptyType.UPEmptyTypeData);
        }
    }

    /**
     * Same steps as parseStockData, for the popular lead view; a failure shows that view's no-data
     * state without touching the others.
     */
    private void parsePopStockData(int requestType, String result, ZXPopLeadView view) {
        try {
            JSONArray dataArray = new JSONArray(result);
            List<Target2> targetList = new ArrayList<>();
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject obj = dataArray.getJSONObject(i);
                String name = obj.optString("name", "");
                double chgRatio = obj.optDouble("stkChgRatio", 0D);
                int strongWeakNum = obj.optInt("iStrongWeakNum", 0);
                int ZDTNum = obj.optInt("iZDTNum", 0);
                int oneNum = obj.optInt("iOneNum", 0);
                int market = obj.optInt("market", 0);
                String code = obj.optString("code", "");
                targetList.add(new Target2(name, chgRatio, strongWeakNum, ZDTNum, oneNum, market, code));
            }
            view.setData(targetList);
            StockQuoteData mStockQuoteData = new StockQuoteData();
            for (int i = 0; i < targetList.size(); i++) {
                mStockQuoteData.addPair(targetList.get(i).getMax(), targetList.get(i).getNote());
            }
            mHqMonitor.fetchCached(requestType, mStockQuoteData, data -> {
                if (data.isDefaultMode()) {
                    List<Session2> mBoardList = data.getBoardList();
                    view.updateChange(mBoardList);
                }
            });
        } catch (Exception e) {
            view.showNoData();
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_zx_tuyere_faucet;
    }

    @Override
    public void initView(View root) {
        // Both monitors are created here, so startRefreshData needs initView to have run, and
        // stopRefreshData checks them for null.
        mMonitor = new RequestManager(getContext(), 30000);
        mHqMonitor = new UPMarketMonitorAgent(getContext());
        mEmptyView = root.findViewById(R.id.empty_view);
        mZxLeadView = root.findViewById(R.id.fk_lead_view);
        mZxPopLeadView = root.findViewById(R.id.popular_lead_view);
        mRecyclerView = root.findViewById(R.id.recycle_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new ZXThemeAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void startRefreshData(int refreshCode) {
        StockQuoteData mStockQuoteData = new StockQuoteData();
        mStockQuoteData.setCode(0);
        // Request id 0 is the one stopRefreshData cancels.
        mMonitor.fetchMinute(0, mStockQuoteData, response -> {
            // The callback can arrive after the fragment is detached; returning here keeps the
            // parsers from touching its views then.
            if (!isAdded()) return;

            // Only a response marked isFirstRequest is parsed; any other response is ignored.
            if (response.isFirstRequest()) {
                Map<String, String> result = response.getSmartSelection().result;
                // A missing key gives null, which the parser passes to new JSONArray and which
                // ends in that parser's catch branch.
                String themeStormList = result.get("themeStormList");
                String marketLeadingStockList = result.get("marketLeadingStockList");
                String popularStockList = result.get("popularStockList");
                // The three parsers run in turn, each with its own try, so one bad list does not
                // stop the other two.
                parseThemeData(themeStormList);
                parseStockData(1, marketLeadingStockList, mZxLeadView);
                parsePopStockData(2, popularStockList, mZxPopLeadView);
            }
        });
    }

    @Override
    public void stopRefreshData() {
        super.stopRefreshData();
        if (mMonitor != null) {
            mMonitor.cancel(0);
        }
        if (mHqMonitor != null)
            mHqMonitor.clearAll();
    }
}
