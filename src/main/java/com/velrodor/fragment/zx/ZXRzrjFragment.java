/*
 * Fills a margin-trading screen from one smart-selection payload: a balance summary, three ranking
 * lists and the trade date in the title. startRefreshData calls getSmartSelectionList, which takes
 * the "rzrq" string and passes it to separate parsers. Each parser catches its own errors. A
 * single list parser serves all three rankings, and a type argument chooses which fields fill each
 * row.
 */
package com.velrodor.fragment.zx;

import android.view.View;

import com.velrodor.common.util.AndroidUtils;
import com.velrodor.common.util.DateUtils;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.common.widget.UPHomeCommTitleView;
import com.velrodor.home.view.ZXCommView;
import com.velrodor.home.view.ZXRzRjView;
import com.znz.goldfinger.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import model.GeoPoint;

import center.CenterApi;

/**
 * Description：资讯 融资融券 Fragment
 */
public class ZXRzrjFragment extends UPCommonFragment {

    private UPHomeCommTitleView mHomeTitleView;
    private ZXRzRjView mZXRzRjView;
    private ZXCommView mZxNetBuyView;  // 净流入资金排行榜
    private ZXCommView mZxBalanceView;  // 融资余额排行榜
    private ZXCommView mZxIndustryView;  // 行业资金净流入排行榜

    private void getSmartSelectionList() {
        // The isAdded check drops results that arrive after the fragment is detached.
        CenterApi.fetchSmartSelection(mActivity, 3, response -> {
            if (!isAdded()) {
                return;
            }
            if (response.isSuccess()) {
                Map<String, String> info = response.getSmartSelection().result;
                String rzrqInfo = info.get("rzrq");
                // Called before the outer try and guarded by its own catch, so the summary updates
                // even when the list parsing below fails.
                parseBalanceJson(rzrqInfo);
                try {
                    // If "rzrq" is missing or malformed, this throws and all three lists show no
                    // data; the summary and title are left as they were.
                    JSONObject rqObject = new JSONObject(rzrqInfo);

                    String netBuyList = rqObject.optString("netbuyList");  // 净流入资金排行榜
                    parseMoneyJson(mZxNetBuyView, netBuyList, 0);

                    String blanceList = rqObject.optString("blanceList");  // 融资余额排行榜
                    parseMoneyJson(mZxBalanceView, blanceList, 1);

                    String induNetbuyList = rqObject.optString("induNetbuyList");  // 行业资金净流入排行榜
                    parseMoneyJson(mZxIndustryView, induNetbuyList, 2);

                    parseTradeDate(rzrqInfo);  // 交易日

                } catch (Exception e) {
                    mZxNetBuyView.showNoData();
                    mZxBalanceView.showNoData();
                    mZxIndustryView.showNoData();
                }
            }
        });
    }

    /**
     * 解析融资融券余额
     */
    private void parseBalanceJson(String blanceInfo) {
        try {
            JSONObject blanceObject = new JSONObject(blanceInfo);
            // optDouble without a default returns NaN for any of these four keys when it is
            // absent.
            double balance = blanceObject.optDouble("balance");
            double balanceRatio = blanceObject.optDouble("balanceRatio");

            double turnover = blanceObject.optDouble("turnover");
            double turnoverRatio = blanceObject.optDouble("turnoverRatio");
            mZXRzRjView.setValues(balance, balanceRatio, turnover, turnoverRatio);
        } catch (Exception ignore) {

        }
    }

    /**
     * 解析融资融券净流入排行榜，融资排行榜，板块排行榜
     * @param view 排行榜view
     * @param listInfo 排行榜json
     * @param type 0净流入排行，1融资余额排行，2行业排行
     */
    private void parseMoneyJson(ZXCommView view, String listInfo, int type) {
        // All six fields are read for every row, and type then decides which of them reach the
        // GeoPoint.
        List<GeoPoint> newsList = new ArrayList<>();
        try {
            JSONArray blanceArray = new JSONArray(listInfo);
            for (int i = 0; i < blanceArray.length(); i++) {
                JSONObject news = blanceArray.getJSONObject(i);
                String innerCode = news.optString("innerCode");  // 股票代码
                String stockName = news.optString("stockName");  // 股票名称
                double netBuy = news.optDouble("netBuy", 0);  // 融资净买入额
                double balance = news.optDouble("balance", 0);  // 融资余额
                String induName = news.optString("induName");  // 行业名称
                String induCode = news.optString("induCode", "");  // 行业code
                // For the balance ranking, the displayed amount becomes the balance, so netBuy and
                // balance are equal in each row.
                if (type == 1) {
                    netBuy = balance;
                } else if (type == 2) {
                    stockName = induName;
                    // Industry rows take the industry name, and their code is built by appending
                    // ".sh": an induCode of "X1" becomes "X1.sh".
                    innerCode = induCode + ".sh";
                }
                GeoPoint geoPoint = new GeoPoint(innerCode, stockName, netBuy, balance);
                newsList.add(geoPoint);
            }
            view.setData(newsList);

            // An empty array still reaches setData with an empty list, then the view is switched
            // to no data.
            if (AndroidUtils.isEmpty(newsList)) {
                view.showNoData();
            }
        } catch (Exception ignore) {
            // A missing list key arrives as the empty string, which JSONArray rejects, and the
            // view shows no data.
            view.showNoData();
        }

    }

    /**
     * 解析融资融券交易日
     * @param json RZRQ交易日json 包
     */
    private void parseTradeDate(String json) {
        try {
            JSONObject object = new JSONObject(json);
            String tradeDate = object.optString("date");  // 交易日期
            // The "date" value is converted between the two DateUtils formats. If this fails, the
            // title keeps its previous date.
            String dateFormat = DateUtils.convertFormat(tradeDate,DateUtils.TRADE_DATE_FORMAT,DateUtils.TITLE_DATE_FORMAT);
            mHomeTitleView.setDate(dateFormat);
        } catch (Exception ignore) {

        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_zx_rzrj;
    }

    @Override
    public void initView(View view) {
        mHomeTitleView = (UPHomeCommTitleView) view.findViewById(R.id.home_title_view);
        mZXRzRjView = (ZXRzRjView) view.findViewById(R.id.zx_rz_rj_view);  // 融资融券余额
        mZxNetBuyView = (ZXCommView) view.findViewById(R.id.zx_net_buy_view);
        mZxBalanceView = (ZXCommView) view.findViewById(R.id.zx_balance_view);
        mZxIndustryView = (ZXCommView) view.findViewById(R.id.zx_industry_view);
    }

    @Override
    public void startRefreshData(int action) {
        // Each refresh issues a new fetch; nothing here cancels an earlier one.
        getSmartSelectionList();
    }
}
