/*
 * Fetches one smart-selection payload and fills a dragon-tiger board screen from it: a deal
 * summary, two stock lists, a theme list and the trade date in the title. startRefreshData pulls
 * the "lhb" string from the response map and hands the same JSON to four parsers, each reading its
 * own keys and catching its own errors. The view fields are bound in initView, so that must run
 * before any refresh result arrives. initView also wires four shortcut tiles to onClick, which
 * opens a route and logs a statistics event.
 */
package com.velrodor.fragment.zx;

import android.view.View;

import com.velrodor.common.UrlRouter;
import com.velrodor.common.dn.statistics.UPThirdStatistics;
import com.velrodor.common.util.DateUtils;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPHomeCommTitleView;
import com.velrodor.home.view.ZXCommView;
import com.velrodor.home.view.ZXLhbDealView;
import com.znz.goldfinger.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import model.GeoPoint;

import center.CenterApi;

/**
 * Description：资讯 捕捉龙虎榜 Fragment
 */
public class ZXLhbFragment extends UPCommonFragment implements View.OnClickListener {

    /**
     * The view fields are bound once in initView and written only from the refresh callback, so
     * they are null until the layout has been inflated.
     */
    private UPHomeCommTitleView mHomeTitleView;
    private ZXLhbDealView mLhbDealView;
    private ZXCommView mLhbJgView;
    private ZXCommView mLhbYzView;
    private ZXCommView mLhbThemeView;

    /**
     * 解析龙虎榜概览
     */
    private void parseDealLhbJson(String lhbJson) {
        try {
            // Reads the four totals from the top-level lhb object itself, not from a nested key.
            // With no default given, optDouble yields NaN for a missing key, and a parse failure
            // leaves the deal view showing its previous values.
            JSONObject lhbObject = new JSONObject(lhbJson);
            double totalOrgNetBuy1 = lhbObject.optDouble("totalOrgNetBuy");
            double totalOrgAmount1 = lhbObject.optDouble("totalOrgAmount");
            double totalCapitalNetBuy1 = lhbObject.optDouble("totalCapitalNetBuy");
            double totalCapitalAmount1 = lhbObject.optDouble("totalCapitalAmount");
            mLhbDealView.setValues(totalOrgNetBuy1, totalOrgAmount1, totalCapitalNetBuy1, totalCapitalAmount1);
        } catch (Exception ignore) {

        }
    }

    /**
     * 解析龙虎榜个股列表(机构、游资)
     */
    private void parseMoneyLhbJson(ZXCommView view, String json) {
        try {
            // Each array element becomes one GeoPoint of code, name, net buy and balance, in
            // server order. An empty array still reaches setData, with an empty list.
            JSONArray dataArray = new JSONArray(json);
            List<GeoPoint> lhbList = new ArrayList<>();
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject data1 = dataArray.getJSONObject(i);
                String innerCode = data1.optString("innerCode");

                String stockName = data1.optString("stockName");
                double netBuy = data1.optDouble("netBuy");
                double balance = data1.optDouble("balance");
                GeoPoint geoPoint = new GeoPoint(innerCode, stockName, netBuy, balance);

                lhbList.add(geoPoint);
            }
            view.setData(lhbList);
        } catch (Exception ignore) {
            // A missing list key reaches this method as the empty string from optString. JSONArray
            // rejects that, so the view switches to its no-data state.
            view.showNoData();
        }
    }

    /**
     * 解析龙虎榜(题材上榜数量)
     */
    private void parseThemeLhbJson(ZXCommView view, String json) {
        try {
            JSONArray dataArray = new JSONArray(json);
            List<GeoPoint> lhbList = new ArrayList<>();
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject data = dataArray.getJSONObject(i);
                String themeCode = data.optString("themeCode");

                String themeName = data.optString("themeName");
                int topNum = data.optInt("topNum"); // 题材上榜数量
                // Theme rows use the three-argument GeoPoint, carrying the integer count instead
                // of two amounts.
                GeoPoint geoPoint = new GeoPoint(themeCode, themeName, topNum);

                lhbList.add(geoPoint);
            }
            view.setData(lhbList);
        } catch (Exception ignore) {
            view.showNoData();
        }
    }

    /**
     * 解析龙虎榜交易日
     */
    private void parseTradeDate(String json) {
        try {
            JSONObject object = new JSONObject(json);
            String tradeDate = object.optString("date");
            // The raw "date" value is converted from DateUtils.TRADE_DATE_FORMAT to
            // TITLE_DATE_FORMAT. If the conversion throws, the title keeps its previous date.
            String dateFormat = DateUtils.convertFormat(tradeDate,DateUtils.TRADE_DATE_FORMAT,DateUtils.TITLE_DATE_FORMAT);
            mHomeTitleView.setDate(dateFormat);
        } catch (Exception ignore) {

        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_zx_lhb;
    }

    @Override
    public void initView(View view) {
        // All four shortcut tiles share this fragment as their listener, so onClick only ever
        // receives one of these ids.
        view.findViewById(R.id.fl_yzgm).setOnClickListener(this);
        view.findViewById(R.id.fl_yzls).setOnClickListener(this);
        view.findViewById(R.id.fl_yztp).setOnClickListener(this);
        view.findViewById(R.id.fl_lhfp).setOnClickListener(this);

        mHomeTitleView = (UPHomeCommTitleView) view.findViewById(R.id.home_title_view);
        mLhbDealView = (ZXLhbDealView) view.findViewById(R.id.zx_lhb_deal_view);
        mLhbJgView = (ZXCommView) view.findViewById(R.id.zx_jg_lhb_view);
        mLhbYzView = (ZXCommView) view.findViewById(R.id.zx_yz_lhb_view);
        mLhbThemeView = (ZXCommView) view.findViewById(R.id.zx_lhb_theme_view);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_yzgm) {
            //游资个股
            UrlRouter.openUrl(mActivity, "velrodor://lhzy/main?type=yzgm");
        } else if (id == R.id.fl_yzls) {
            //游资历史
            UrlRouter.openUrl(mActivity, "velrodor://lhzy/main?type=yzls");
        } else if (id == R.id.fl_yztp) {
            UrlRouter.openUrl(mActivity, "velrodor://lhzy/main?type=yztp");
        } else if (id == R.id.fl_lhfp) {
            UrlRouter.openUrl(mActivity, "velrodor://lhzy/main?type=lhfp");
        }
        // Logged after every click, whichever tile was tapped.
        UPThirdStatistics.onClickEvent("zx_kjcd", 1, 31);
    }

    @Override
    public void startRefreshData(int actionFrom) {
        CenterApi.fetchSmartSelection(mActivity, 2, response -> {
            // The callback may arrive after the fragment is detached, and touching the views then
            // is skipped.
            if (!isAdded()) {
                return;
            }
            if (response.isSuccess()) {
                Map<String, String> info = response.getSmartSelection().result;
                //lhb龙虎榜
                String totalObj = info.get("lhb");
                try {
                    // Parsed up front only to extract the nested list strings. If "lhb" is absent
                    // or malformed, this throws before any parser runs, so all three lists show no
                    // data while the deal view and title keep their old content.
                    JSONObject object = new JSONObject(totalObj);
                    parseDealLhbJson(totalObj);

                    String jgTopList = object.optString("orgTopList");  // 机构榜单
                    // Each parser catches its own exceptions, so one malformed list does not blank
                    // the other views.
                    parseMoneyLhbJson(mLhbJgView, jgTopList);

                    String yzTopList = object.optString("capitalTopList");  // 游资榜单
                    parseMoneyLhbJson(mLhbYzView, yzTopList);

                    String themeTopList = object.optString("themeTopList");  // 题材榜单
                    parseThemeLhbJson(mLhbThemeView, themeTopList);

                    parseTradeDate(totalObj);  // 交易日

                } catch (Exception e) {
                    mLhbYzView.showNoData();
                    mLhbJgView.showNoData();
                    mLhbThemeView.showNoData();
                }
            }
        });
    }
}
