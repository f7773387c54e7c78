/*
 * Shows ranked case items for one pool id in a vertical list. initView maps the pool id to a scene
 * id for the adapter and a click id for the service button. It requests the ranking list for that
 * pool and fills the adapter with the items sorted by choosenDate, newest first. The service
 * button records a click event and opens the login page for users who are not logged in.
 */
package com.velrodor.webapp.ui.ltmx.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.dn.statistics.UPThirdStatistics;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.widget.UPCommonFragment;
import com.velrodor.taf.protocol.IndicatorSys.RankingListItem;
import com.velrodor.webapp.data.WeAppDataRequests;
import com.velrodor.webapp.ui.ltmx.adapter.UPNewCaseAdapter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import user.UserManager;

import resources.IdRes2;
import resources.LayoutRes2;

/**
 * 案例列表
 */
public class UPNewCaseFragment extends UPCommonFragment {

    private int mPoolId;

    public static UPNewCaseFragment newInstance(int poolId) {
        UPNewCaseFragment fragment = new UPNewCaseFragment();
        fragment.mPoolId = poolId;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutRes2.up_new_case_fragment;
    }

    @Override
    public void initView(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(IdRes2.case_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        final UPNewCaseAdapter newCaseAdapter = new UPNewCaseAdapter(mActivity);
        recyclerView.setAdapter(newCaseAdapter);

        String sceneId = "";
        String clickId = "";
        // Pool ids outside these six keep both ids empty.
        if (mPoolId == 277) { // 龙头启动
            sceneId = "ltmx_ltqd_alb";
            clickId = "ltmx_ltqd_zxkf";
        } else if (mPoolId == 258) {
            sceneId = "ltmx_ltzs_alb";
            clickId = "ltmx_ltzs_zxkf";
        } else if (mPoolId == 223) {
            sceneId = "ltmx_lteb_alb";
            clickId = "ltmx_lteb_zxkf";
        } else if (mPoolId == 13) {
            sceneId = "ltmx_ltjy_alb";
            clickId = "ltmx_ltjy_zxkf";
        } else if (mPoolId == 344) {
            sceneId = "ltmx_qslt_alb";
            clickId = "ltmx_qslt_zxkf";
        } else if (mPoolId == 1498) {
            sceneId = "ltmx_zclt_alb";
            clickId = "ltmx_zclt_zxkf";
        }

        newCaseAdapter.setSceneId(sceneId);

        // Pool 13 queries with range type 2, every other pool with 0.
        int rangeType = mPoolId == 13 ? 2 : 0;
        WeAppDataRequests.queryRankingList(mActivity, rangeType, mPoolId, data -> {
            if (!isAdded()) {
                return;
            }
            if (data.isOk()) {
                RankingListItem[] tempArray = null;
                // A failing getRankingList is treated like an empty reply, so the adapter gets no
                // data.
                try {
                    tempArray = data.getRankingList().vRankingItem;
                } catch (Exception ignore) {
                }
                if (tempArray != null) {
                    // Arrays.asList wraps the array, so the sort reorders the received array
                    // itself. The reversed comparison puts a choosenDate of 5 before one of 3.
                    List<RankingListItem> dataList = Arrays.asList(tempArray);
                    Collections.sort(dataList, (lValue, rValue) -> Integer.compare(rValue.choosenDate, lValue.choosenDate));
                    newCaseAdapter.setData(dataList);
                }
            }
        });

        // clickId is reassigned in the branches above, so the listener needs this final copy.
        final String finalClickId = clickId;
        rootView.findViewById(IdRes2.online_service_button).setOnClickListener(v -> {
            UPThirdStatistics.onClickEvent(mActivity, finalClickId, 1, 32);
            // The click event is recorded before the login check, so it is recorded for logged-in
            // users too.
            if (!UserManager.isLoggedIn(mActivity)) {
                UPRouterUtil.openUserLogin(mActivity);
            }
        });
    }
}
