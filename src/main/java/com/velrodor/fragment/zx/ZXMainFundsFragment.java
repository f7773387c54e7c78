/*
 * Shows main-fund and northbound-fund panels from one quote request. startRefreshData reads five
 * strings from the response map and routes them to three parsers: daily totals, sector rank lists
 * and minute series. Each parser fills both panels or a single panel and handles its own failures.
 * The RequestManager is created in initView, and stopRefreshData cancels the request it started.
 */
package com.velrodor.fragment.zx;

import android.view.View;

import com.google.gson.Gson;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.home.view.ZXMainFoundView;
import com.znz.goldfinger.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.market.data.RequestManager;

import org.json.JSONArray;
import org.json.JSONObject;

import model.Bundle2;

import app.quote.model.StockQuoteData;

/**
 * 描    述：主力资金、北向资金界面
 */

public class ZXMainFundsFragment extends UPCommonFragment {

    /**
     * Created in initView, so startRefreshData and stopRefreshData depend on initView having run.
     */
    private RequestManager mMonitor;

    private ZXMainFoundView mZxMainView;
    private ZXMainFoundView mZxNorthView;

    /**
     * 解析主力日资金流入包和北向日资金流入包
     * @param info 资金json
     */
    private void parseFundData(String info) {
        try {
            JSONObject object = new JSONObject(info);
            // The explicit default makes a missing key show as 0 rather than NaN.
            double mainFund = object.optDouble("mainFund", 0);
            double northFund = object.optDouble("northFund", 0);
            mZxMainView.setMainMoney(mainFund);
            mZxNorthView.setMainMoney(northFund);
        } catch (Exception e){
            // Reached when the JSON is null or malformed. Both panels reset together, even if only
            // one value was bad.
            mZxMainView.resetMainMoney();
            mZxNorthView.resetMainMoney();
        }
    }

    /**
     * 解析主力和北向的分时图包
     * @param view 分时图view
     * @param fundInfo 解析内容
     */
    private void parseMinuteData(ZXMainFoundView view, String fundInfo) {
        try {
            Gson gson = new Gson();
            // Gson maps a JSON number array straight to a primitive array, for example "[1.5,-2]"
            // to {1.5, -2.0}. A parse failure leaves the panel's previous minute data.
            double[] mainNums = gson.fromJson(fundInfo, double[].class);
            view.setMinuteData(mainNums);
        } catch (Exception ignore) {

        }
    }

    /**
     * 解析主力板块包和北向板块包
     * @param view 板块view
     * @param json 板块json
     */
    private void parseMoneyData(ZXMainFoundView view, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            Bundle2 bundle2 = new Bundle2();

            // The trade date is stored through setCount on the bundle, defaulting to 0 when
            // absent.
            int tradeDay = jsonObject.optInt("tradeDate", 0);
            bundle2.setCount(tradeDay);

            //处理fieldIndex
            String modelInfo = jsonObject.optString("schemaInfo");
            // schemaInfo lists column names with a fieldIndex into each stock's value arrays. For
            // example, with sName at 0 and BM_flow at 2, vStrColumn ["A"] and vDblColumn [x, y,
            // 3.5] give name "A" and weight 3.5.
            JSONArray modelArray = new JSONArray(modelInfo);
            //处理items
            String totalObj = jsonObject.optString("vStock");
            JSONArray dataArray = new JSONArray(totalObj);
            List<Bundle2.Item> bundleItemList = new ArrayList<>();
            for (int i = 0; i < dataArray.length(); i++) {
                Bundle2.Item item = new Bundle2.Item();
                JSONObject data = dataArray.getJSONObject(i);
                int market = data.optInt("market");
                String code = data.optString("code");
                // The market number is stored as the rank and the code as the tag.
                item.setRank(market);
                item.setTag(code);

                for (int j = 0; j < modelArray.length(); j++) {
                    JSONObject model = modelArray.getJSONObject(j);
                    String modelName = model.optString("name");
                    int fieldIndex = model.optInt("fieldIndex");

                    // The numeric and string columns of this stock row are parsed inside the
                    // schema loop, once for each schema entry.
                    JSONArray vDblColumn = new JSONArray(data.optString("vDblColumn"));
                    int length = vDblColumn.length();
                    double[] allResult = new double[length];
                    for (int a = 0; a < length; a++) {
                        allResult[a] = vDblColumn.getDouble(a);
                    }
                    JSONArray vStrColumn = new JSONArray(data.optString("vStrColumn"));
                    String[] weightResult = new String[vStrColumn.length()];
                    for (int b = 0; b < vStrColumn.length(); b++) {
                        weightResult[b] = vStrColumn.getString(b);
                    }

                    // Either net-flow column name sets the weight, so the same parser serves both
                    // the main and northbound packages.
                    if (modelName.equals("netBuy") ||  // 板块北向资金净流入
                            modelName.equals("BM_flow")) {  // 板块主力资金净流入
                        double weight = allResult[fieldIndex];
                        item.setWeight(weight);
                    } else if (modelName.equals("sName")) {  // 板块名称
                        String sName = weightResult[fieldIndex];
                        item.setName(sName);
                    }
                }
                bundleItemList.add(item);
            }

            bundle2.setItems(bundleItemList);
            view.setData(bundle2);
        } catch (Exception e){
            view.showNoData();
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_zx_main_found;
    }

    @Override
    public void initView(View view) {
        mMonitor = new RequestManager(mActivity, 30000);
        mZxMainView = (ZXMainFoundView) view.findViewById(R.id.zx_main_view);
        mZxNorthView = (ZXMainFoundView) view.findViewById(R.id.zx_north_view);
    }

    @Override
    public void startRefreshData(int action) {
        StockQuoteData mQuoteData = new StockQuoteData();
        mQuoteData.setCode(1);
        // Request key 0 here is the same key that stopRefreshData cancels.
        mMonitor.fetchMinute(0, mQuoteData, response -> {
            if (!isAdded()) {
                return;
            }
            // The map is applied only when isFirstRequest() is true; other responses are ignored.
            if (response.isFirstRequest()) {
                Map<String, String> info = response.getSmartSelection().result;
                String fundInfo = info.get("fundData");  // 主力日、北向日资金流入字段
                String mainInfo = info.get("mainBuyList");  // 主力板块包
                String northInfo = info.get("northBuyList");  // 北向板块包
                String mainMinuteInfo = info.get("mainFundFlowData");  // 主力分时包
                String northMinuteInfo = info.get("northFundFlowData");  // 北向分时包

                parseFundData(fundInfo);
                parseMoneyData(mZxMainView, mainInfo);
                parseMoneyData(mZxNorthView, northInfo);
                parseMinuteData(mZxMainView, mainMinuteInfo);
                parseMinuteData(mZxNorthView, northMinuteInfo);
            }
        });
    }

    @Override
    public void stopRefreshData() {
        super.stopRefreshData();
        // Cancels the request started under key 0 so that no further callbacks arrive after
        // refreshing stops.
        mMonitor.cancel(0);
    }
}
