/*
 * Shows the current user's stock-visit history ("footprints") from a local database, refreshed
 * with live quote fields and grouped by visit date. onStart reloads the list each time the screen
 * becomes visible, and onStop clears the market monitor so no quote requests outlive visibility.
 * The clear action wipes the database behind a confirmation dialog, then reloads, which brings up
 * the empty view. initData filters the records by user id and hands them to startMonitor.
 * startMonitor fills in quote data and passes a date-keyed map to the adapter.
 */
package com.velrodor.user.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.db.UPFootPrintDBManager;
import com.velrodor.common.dialog.AppDialogs;
import com.velrodor.common.dialog.CommonAlertDialog;
import com.velrodor.common.entity.UPFootPrintEntity;
import com.velrodor.common.util.StockUtils;
import com.velrodor.common.widget.UPEmptyView;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.user.UserLayoutIds;
import com.velrodor.user.UserResourceIds;
import com.velrodor.user.adapter.MineFootPrintAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.velrodor.common.util.DateUtils;

import app.quote.api.BaseConfig;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;

import app.user.model.RightsInfo;

import user.UserManager;

public class UserFootPrintActivity extends UserBaseActivity implements View.OnClickListener {
    private RecyclerView mUserRvFootPrint;
    private MineFootPrintAdapter mMineFootPrintAdapter;
    private UPEmptyView mUPEmptyView;
    /**
     * Created in initView, used by startMonitor and cleared in onStop.
     */
    private UPMarketMonitorAgent mMonitor;

    @Override
    public int getLayoutId() {
        return UserLayoutIds.user_activity_foot_print_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mMonitor = new UPMarketMonitorAgent(mActivity);
        mUserRvFootPrint = (RecyclerView) findViewById(UserResourceIds.user_rv_foot_print);
        ImageView backImg = (ImageView) findViewById(UserResourceIds.user_back_img);
        TextView clearTv = (TextView) findViewById(UserResourceIds.user_clear_tv);
        mUPEmptyView = (UPEmptyView) findViewById(UserResourceIds.user_empty_view);

        backImg.setOnClickListener(this);
        clearTv.setOnClickListener(this);

        mUserRvFootPrint.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Visibility is chosen by the total record count before filtering by user. Each call builds a
     * new adapter, so data from an earlier load is not kept.
     */
    private void initData() {
        List<UPFootPrintEntity> entityList = UPFootPrintDBManager.getInstance(mActivity).getRecords();
        if ((null != entityList) && entityList.size() > 0) {
            mUPEmptyView.setVisibility(View.GONE);
            mUserRvFootPrint.setVisibility(View.VISIBLE);

            RightsInfo info = UserManager.getUser(mActivity);
            // With no user info the id is an empty string, and only records whose uid equals it
            // are kept; a null uid never matches because equals is called on userId.
            String userId = (null == info ? "" : info.userId);
            List<UPFootPrintEntity> currentUserEntityList = new ArrayList<>();
            for (UPFootPrintEntity entity : entityList) {
                String uid = entity.getUid();
                if (userId.equals(uid)) {
                    currentUserEntityList.add(entity);
                }
            }

            mMineFootPrintAdapter = new MineFootPrintAdapter(this);
            mUserRvFootPrint.setAdapter(mMineFootPrintAdapter);
            startMonitor(currentUserEntityList);
        } else {
            mUserRvFootPrint.setVisibility(View.GONE);
            mUPEmptyView.showType(UPEmptyView.UPEmptyType.UPEmptyTypeData);
        }
    }

    /**
     * Requests quote data for every (setCode, stockId) pair in the list. The callback writes
     * results into these same entity objects, then groups them and hands them to the adapter.
     */
    private void startMonitor(final List<UPFootPrintEntity> entityList) {
        StockQuoteData stockIds = new StockQuoteData();
        stockIds.setFlagBool(true);
        int size = entityList.size();
        for (int i = 0; i < size; i++) {
            stockIds.addPair(entityList.get(i).getSetCode(), entityList.get(i).getStockId());
        }

        mMonitor.fetchCode26(0, stockIds, code26Result -> {
            // The adapter gets data only for a default-mode result with a non-null board list;
            // otherwise the new adapter stays empty.
            if (code26Result.isDefaultMode()) {
                if (null != code26Result.getBoardList()) {
                    // Keys use StockUtils.combineKey on the same pair as the entities, so lookups
                    // line up; if two configs share a key, the later one wins.
                    Map<String, BaseConfig> dataMap = new HashMap<>();
                    for (BaseConfig config : code26Result.getBoardList()) {
                        dataMap.put(StockUtils.combineKey(config.setCode, config.code), config);
                    }
                    for (int i = 0; i < entityList.size(); i++) {
                        UPFootPrintEntity footPrintEntity = entityList.get(i);
                        BaseConfig data = dataMap.get(StockUtils.combineKey(footPrintEntity.getSetCode(), footPrintEntity.getStockId()));
                        // An entity with no matching quote keeps the values it was stored with.
                        if (data != null) {
                            footPrintEntity.setPrecise(data.precision);
                            footPrintEntity.setNowPrice(data.nowPrice);
                            footPrintEntity.setYClosePrice(data.refPrice);
                            footPrintEntity.setChangeValue(data.change);
                            footPrintEntity.setChangeRatio(data.changeRatio);
                            footPrintEntity.setStockName(StockUtils.getDisplayName((Session2) data));
                        }
                    }
                    // 按访问日期分组
                    HashMap<String, List<UPFootPrintEntity>> groupMap = new HashMap<>();
                    for (int i = 0; i < entityList.size(); i++) {
                        // The key is the access time formatted with DateUtils.dateFormat, so every
                        // visit that formats to the same text shares one list, kept in the order
                        // of entityList. The HashMap holds groups in no set order.
                        String key = DateUtils.dateFormat.format(new Date(entityList.get(i).getAccessTime()));
                        List<UPFootPrintEntity> accessTimeEntities = groupMap.get(key);
                        if (null == accessTimeEntities) {
                            accessTimeEntities = new ArrayList<>();
                            groupMap.put(key, accessTimeEntities);
                        }
                        accessTimeEntities.add(entityList.get(i));
                    }
                    mMineFootPrintAdapter.setDataMap(groupMap);
                }
            }
        });
    }

    @Override
    public boolean isLayoutFullscreen() {
        return false;
    }

    // 清空足迹
    public void showClearFootPrintDialog() {
        // On confirm it clears the database, then the adapter if one exists, then reloads; with no
        // records left, initData shows the empty view.
        CommonAlertDialog clearDialog = AppDialogs.createClearFootprintDialog(this, false, new AppDialogs.DialogCallback() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onConfirm() {
                UPFootPrintDBManager.getInstance(mActivity).clearRecords();
                if (null != mMineFootPrintAdapter) {
                    mMineFootPrintAdapter.clearData();
                }
                initData();
            }

            @Override
            public void onCancel() {
            }
        });
        // The dialog is shown only if the factory returned one.
        if (null != clearDialog) {
            clearDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == UserResourceIds.user_back_img) {
            this.finish();
        } else if (v.getId() == UserResourceIds.user_clear_tv) {
            showClearFootPrintDialog();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading here, rather than only in initView, refreshes the history each time the user
        // returns to the screen.
        initData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != mMonitor) {
            // Stops quote requests while hidden; the next onStart starts them again through
            // initData.
            mMonitor.clearAll();
        }
    }
}
